/*
 * Persisted flood report that fills the shared AbstractCotModel hooks with flood-specific values:
 * prefixes and the dashboard title suffix from plugin string resources, a fixed type string, icon
 * and marker resources, and a FloodMarker for drawing it. The Request objects tied to a flood are
 * reached through a backlinked ToMany whose other end is Request.getFlood().
 * fireOpenDashboardIntent broadcasts a flood dashboard action that carries the flood's uid.
 */
package com.galdetix.android.wasp.model;

import android.content.Intent;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.map.FloodMarker;
import com.galdetix.android.wasp.map.WaspMarker;
import com.galdetix.android.wasp.plugin.ResourceIds;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

@Entity
public class Flood extends AbstractCotModel implements Serializable {

    /**
     * Set by FloodCursor.attachEntity on every put; transient, so Java serialization leaves it
     * out.
     */
    transient BoxStore __boxStore;

    /**
     * Backlink: this list is not stored on Flood. It is filled from Request objects whose floodId
     * refers to this flood, as Flood_.requests defines.
     */
    @SuppressWarnings("NullableProblems")
    @Backlink
    @CotField
    private ToMany<Request> requests = new ToMany<>(this, Flood_.requests);

    public Flood() {
        super();
    }

    public Flood(String cotUid, String callsign, String lastUpdateCallsign, String lastUpdateTeam, String notes) {
        super(cotUid, callsign, lastUpdateCallsign, lastUpdateTeam, notes);
    }

    @Override
    public String getCallSignPrefix() {
        // Reads the string resource each time it is called, so the plugin context must already be
        // available.
        return WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.flood_callsign_prefix);
    }

    @Override
    public String getNetworkIdPrefix() {
        // Returns the same resource as getCallSignPrefix.
        return WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.flood_callsign_prefix);
    }

    @Override
    public String getUserIconTag() {
        // Fixed for every flood, unlike Hazard, whose icon file changes with its hazard type.
        return "771ba1a6-e1b6-475a-ba75-fea523d96e23/WASP Icons/flood_water_level.png";
    }


    @Override
    public int getIconResourceId() {
        return ResourceIds.DrawableRes.ic_flood_water_level;
    }

    @Override
    public String getCotType() {
        return "a-f-G-wasp-flood";
    }

    @Override
    public ToMany<Request> getRequests() {
        return requests;
    }

    public void setRequests(ToMany<Request> requests) {
        this.requests = requests;
    }

    @Override
    public String getDashboardTitle() {
        // No separator is inserted, so any space or punctuation between the callsign and the title
        // must be part of the resource text.
        return getCallsign() + WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.flood_dashboard_title);
    }

    @Override
    public void fireOpenDashboardIntent() {
        Intent intent = new Intent("com.galdetix.android.wasp.dashboard.SHOW_FLOOD_DASHBOARD");
        // The receiver looks the flood up by this "uid" extra, which is the object's CoT uid, not
        // its database id.
        intent.putExtra("uid", getCotUid());

        AtakBroadcast.getInstance().sendBroadcast(intent);
    }

    @Override
    public WaspMarker newMarkerInstance() {
        return new FloodMarker(this);
    }

    @Override
    public ToOne getRequestRelationship(Request request) {
        // Lets shared code attach a request to this entity type through the Request's to-one link
        // toward Flood.
        return request.getFlood();
    }

    @Override
    public int getMarkerResourceId() {
        return ResourceIds.DrawableRes.marker_flood;
    }
}
