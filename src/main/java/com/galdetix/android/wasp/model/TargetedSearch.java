/*
 * A targeted search stored through ObjectBox as a CoT-backed model. It supplies the fixed CoT
 * type, the callsign and network prefixes, the marker and icon resources and the dashboard title
 * that AbstractCotModel's members ask for. It also keeps the requests linked to it. Opening its
 * dashboard sends a broadcast carrying its CoT uid.
 */
package com.galdetix.android.wasp.model;

import android.content.Intent;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.map.TargetedSearchMarker;
import com.galdetix.android.wasp.map.WaspMarker;
import com.galdetix.android.wasp.plugin.ResourceIds;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

@Entity
public class TargetedSearch extends AbstractCotModel implements Serializable {
    /**
     * Backlink list made of the Request rows whose targetedSearch to-one points here; this row
     * does not store it.
     */
    @Backlink
    @AbstractCotModel.CotField
    private ToMany<Request> requests = new ToMany<>(this, TargetedSearch_.requests);
    /**
     * Set by TargetedSearchCursor.attachEntity on each put so the relations can reach the store;
     * transient keeps it out of Java serialization.
     */
    transient BoxStore __boxStore;

    public TargetedSearch() {
        super();
    }

    public TargetedSearch(String uid, String callsign, String creatorUid, String callsignId, String notes) {
        super(uid, callsign, creatorUid, callsignId, notes);
    }

    @Override
    public ToMany<Request> getRequests() {
        return this.requests;
    }


    public void setRequests(ToMany<Request> requests) {
        this.requests = requests;
    }

    @Override
    public String getCotType() {
        return "a-f-G-wasp-targeted-search";
    }

    @Override
    public String getCallSignPrefix() {
        // Reads the prefix from the plugin's string resources on each call, so WaspMapComponent's
        // plugin context must already be available.
        return WaspMapComponent
                .getPluginContext()
                .getString(ResourceIds.StringRes.targeted_search_callsign_prefix);
    }

    @Override
    public String getNetworkIdPrefix() {
        // Uses the same string resource as getCallSignPrefix, so network IDs and callsigns share
        // one prefix.
        return WaspMapComponent
                .getPluginContext()
                .getString(ResourceIds.StringRes.targeted_search_callsign_prefix);
    }

    @Override
    public int getMarkerResourceId() {
        return ResourceIds.DrawableRes.marker_targeted_search;
    }

    @Override
    public int getIconResourceId() {
        return ResourceIds.DrawableRes.ic_targeted_search;
    }

    @Override
    public String getDashboardTitle() {
        // Appends the localized postfix directly to the callsign; no separator is added here.
        return this.getCallsign() + WaspMapComponent
                .getPluginContext()
                .getString(ResourceIds.StringRes.targeted_search_callsign_postfix);
    }

    @Override
    public WaspMarker newMarkerInstance() {
        return new TargetedSearchMarker(this);
    }

    @Override
    public String getUserIconTag() {
        return "771ba1a6-e1b6-475a-ba75-fea523d96e23/WASP Icons/targeted_search.png";
    }

    @Override
    public void fireOpenDashboardIntent() {
        // The receiver gets this object's getCotUid() value under the "uid" extra.
        Intent intent = new Intent("com.galdetix.android.wasp.dashboard.SHOW_TARGETED_SEARCH_DASHBOARD");
        intent.putExtra("uid", this.getCotUid());
        AtakBroadcast.getInstance().sendBroadcast(intent);
    }

    @Override
    public ToOne getRequestRelationship(Request request) {
        // Picks, from the given Request, the to-one that targets a TargetedSearch, so code holding
        // only the base model type can reach the matching side of the link.
        return request.getTargetedSearch();
    }
}
