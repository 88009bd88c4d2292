/*
 * Represents a helicopter on the map as an ObjectBox entity built on AbstractCotModel. It supplies
 * the helicopter-specific parts: the Request backlink, drawable resource ids, the marker class,
 * the CoT type, the name prefixes, and the intent that opens its dashboard. HelicopterCursor fills
 * in __boxStore each time the entity is stored.
 */
package com.galdetix.android.wasp.model;

import android.content.Intent;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.map.HelicopterMarker;
import com.galdetix.android.wasp.map.WaspMarker;
import com.galdetix.android.wasp.plugin.ResourceIds;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

/**
 * Represents our Helicopter model.
 */
@Entity
public class Helicopter extends AbstractCotModel implements Serializable {

    @CotField
    @Backlink
    private ToMany<Request> requests = new ToMany<>(this, Helicopter_.requests);

    /**
     * transient keeps the store handle out of Java serialization; HelicopterCursor sets it after
     * each put.
     */
    transient BoxStore __boxStore;

    /**
     * ObjectBox uses the no-argument constructor when it creates instances on read.
     */
    public Helicopter() {

    }

    public Helicopter(String cotUid, String callsign, String lat, String lon, String notes) {
        super(cotUid, callsign, lat, lon, notes);
    }

    @Override
    public ToMany<Request> getRequests() {
        return requests;
    }

    @Override
    public void fireOpenDashboardIntent() {
        // The dashboard finds the helicopter by its CoT uid, which is carried in the "uid" extra.
        Intent intent = new Intent("com.galdetix.android.wasp.dashboard.SHOW_HELICOPTER_DASHBOARD");
        intent.putExtra("uid", getCotUid());
        AtakBroadcast.getInstance().a(intent);
    }

    @Override
    public String getDashboardTitle() {
        return getCallsign() + WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.helicopter_callsign_postfix);
    }

    @Override
    public ToOne getRequestRelationship(Request request) {
        return request.getHelicopter();
    }

    @Override
    public int getIconResourceId() {
        return ResourceIds.DrawableRes.ic_helo_landing_site;
    }

    @Override
    public int getMarkerResourceId() {
        return ResourceIds.DrawableRes.marker_helicopter;
    }

    @Override
    public WaspMarker newMarkerInstance() {
        return new HelicopterMarker(this);
    }

    @Override
    public String getCallSignPrefix() {
        return WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.helicopter_callsign_prefix);
    }

    /**
     * Uses the same string resource as getCallSignPrefix, so network ids and callsigns share one
     * prefix.
     */
    @Override
    public String getNetworkIdPrefix() {
        return WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.helicopter_callsign_prefix);
    }

    @Override
    public String getCotType() {
        return "a-f-G-wasp-helicopter";
    }

    @Override
    public String getUserIconTag() {
        return "771ba1a6-e1b6-475a-ba75-fea523d96e23/WASP Icons/helicopter.png";
    }

    public void setRequests(ToMany<Request> requests) {
        this.requests = requests;
    }
}
