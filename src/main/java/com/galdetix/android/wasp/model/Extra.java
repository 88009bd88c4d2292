/*
 * CoT map model for an "extra" item, classed by ExtraType. The type decides the callsign prefix,
 * the dashboard title, the icon, the map marker and the user icon path. Requests link to an Extra
 * through their own ToOne, which this entity sees as a backlinked ToMany. Opening the dashboard
 * sends a broadcast intent that carries this model's CoT uid.
 */
package com.galdetix.android.wasp.model;

import android.content.Intent;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.map.ExtraMarker;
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
public class Extra extends AbstractCotModel implements Serializable {

    public Extra() {
    }

    public Extra(String cotUid, String callsign, String notes, String uidOfAtakDeviceSender, String callsignOfAtakDeviceSender) {
        super(cotUid, callsign, notes, uidOfAtakDeviceSender, callsignOfAtakDeviceSender);
    }

    /**
     * Set by ExtraCursor after each put.
     */
    transient BoxStore __boxStore;

    /**
     * Filled from each Request's extra ToOne, and ExtraCursor applies pending changes after the
     * Extra itself is written.
     */
    @CotField
    @Backlink
    private ToMany<Request> requests = new ToMany<>(this, Extra_.requests);
    @CotField
    @Convert(converter = ExtraType.ExtraTypeConverter.class, dbType = String.class)
    private ExtraType type;

    /**
     * Returns the request's own ToOne that points at an Extra, the counterpart of the requests
     * backlink.
     */
    @Override
    public ToOne getRequestRelationship(Request request) {
        return request.getExtra();
    }

    @Override
    public void fireOpenDashboardIntent() {
        // The action is the package name followed by the dashboard suffix, and the "uid" extra
        // lets the receiver find this Extra by its CoT uid.
        Intent showDetails = new Intent("com.galdetix.android.wasp" + ".dashboard.SHOW_EXTRA_DASHBOARD");
        showDetails.putExtra("uid", getCotUid());
        AtakBroadcast.getInstance().a(showDetails);
    }

    @Override
    public String getCallSignPrefix() {
        // Type must be set, since getType() is dereferenced. For TYPE_22 the result is the
        // localized prefix followed by "22.".
        return WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.extra_callsign_prefix) + getType().toString() + ".";
    }

    @Override
    public String getCotType() {
        return "a-f-G-wasp-extra";
    }

    @Override
    public String getDashboardTitle() {
        // Produces the callsign, then " - Extra ", then the type's display text, e.g. "<callsign>
        // - Extra 23".
        return getCallsign() + " - Extra " + getType().toString();
    }

    @Override
    public int getIconResourceId() {
        return getType().getIcon();
    }

    @Override
    public int getMarkerResourceId() {
        return getType().getMarker();
    }

    @Override
    public String getNetworkIdPrefix() {
        return WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.extra_callsign_prefix);
    }

    @Override
    public ToMany<Request> getRequests() {
        return requests;
    }

    public ExtraType getType() {
        return type;
    }

    @Override
    public String getUserIconTag() {
        // A fixed icon-set prefix joined with the type's file name, e.g. TYPE_21 ends in
        // "extra_21.png".
        return "771ba1a6-e1b6-475a-ba75-fea523d96e23/WASP Icons/" + getType().getUserIcon();
    }

    @Override
    public WaspMarker newMarkerInstance() {
        return new ExtraMarker(this);
    }

    public void setRequests(ToMany<Request> requests) {
        this.requests = requests;
    }

    public void setType(ExtraType type) {
        this.type = type;
    }
}
