/*
 * Persisted hazard report that fills the shared AbstractCotModel hooks with hazard-specific
 * values. The user icon file, icon resource and marker resource all come from its HazardType,
 * while the type string, prefixes and dashboard action are fixed. hazardType defaults to GENERIC
 * and is stored as a String through HazardConverter. Requests reach a hazard through a backlinked
 * ToMany whose other end is Request.getHazard().
 */
package com.galdetix.android.wasp.model;

import android.content.Intent;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.map.HazardMarker;
import com.galdetix.android.wasp.map.WaspMarker;
import com.galdetix.android.wasp.plugin.ResourceIds;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

@Entity
public class Hazard extends AbstractCotModel implements Serializable{

    /**
     * Transient store reference, excluded from Java serialization, like the field of the same name
     * in Flood.
     */
    transient BoxStore __boxStore;

    /**
     * Backlink: filled from Request objects that point at this hazard, not stored on Hazard
     * itself.
     */
    @SuppressWarnings("NullableProblems")
    @Backlink
    @CotField
    private ToMany<Request> requests = new ToMany<>(this, Hazard_.requests);

    /**
     * Marked as a CoT field and converted to a String column; a new Hazard starts as GENERIC until
     * setHazardType changes it.
     */
    @CotField
    @Convert(converter = HazardType.HazardConverter.class, dbType = String.class)
    private HazardType hazardType = HazardType.GENERIC;

    public Hazard() {
        super();
    }

    public Hazard(String cotUid, String callsign, String lastUpdateCallsign, String lastUpdateTeam, String notes) {
        super(cotUid, callsign, lastUpdateCallsign, lastUpdateTeam, notes);
    }

    @Override
    public String getCallSignPrefix() {
        return WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.hazard_callsign_prefix);
    }

    @Override
    public String getNetworkIdPrefix() {
        return WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.hazard_callsign_prefix);
    }

    @Override
    public String getUserIconTag() {
        // The icon file name comes from the hazard type, so a different type gives a different
        // icon. This method, getIconResourceId and getMarkerResourceId all call methods on
        // hazardType, so it must not be null when they run.
        return "771ba1a6-e1b6-475a-ba75-fea523d96e23/WASP Icons/" + getHazardType().getUserIcon();
    }

    @Override
    public int getIconResourceId() {
        return getHazardType().getIcon();
    }

    @Override
    public String getCotType() {
        return "a-f-G-wasp-haz";
    }

    @Override
    public ToMany<Request> getRequests() {
        return requests;
    }

    @Override
    public ToOne getRequestRelationship(Request request) {
        return request.getHazard();
    }

    public void setRequests(ToMany<Request> requests) {
        this.requests = requests;
    }

    /**
     * The hazard type is stored in the database as a string through {@link HazardType.HazardConverter}.
     * @return returns the hazard type
     */
    public HazardType getHazardType() {
        return hazardType;
    }

    public void setHazardType(HazardType hazardType) {
        this.hazardType = hazardType;
    }

    @Override
    public String getDashboardTitle() {
        // Uses a hazard "postfix" resource appended straight after the callsign with no separator
        // added.
        return getCallsign() + WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.hazard_callsign_postfix);
    }

    @Override
    public void fireOpenDashboardIntent() {
        Intent intent = new Intent("com.galdetix.android.wasp.dashboard.SHOW_HAZARD_DASHBOARD");
        // The receiver finds the hazard by its CoT uid, sent under the "uid" extra.
        intent.putExtra("uid", getCotUid());

        AtakBroadcast.getInstance().sendBroadcast(intent);
    }

    @Override
    public WaspMarker newMarkerInstance() {
        return new HazardMarker(this);
    }

    @Override
    public int getMarkerResourceId() {
        // The marker drawable depends on the hazard type, unlike Flood, which uses one fixed
        // marker.
        return getHazardType().getMarker();
    }
}
