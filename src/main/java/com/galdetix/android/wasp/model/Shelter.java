/*
 * Shelter is a persisted map entity that extends the base victim-holding model and fills in what
 * is specific to shelters: its type string, callsign and network prefixes, dashboard title and
 * intent, and which marker and icon to draw. When the feature flags allow it, the drawn marker
 * comes from the victim and casualty counts; otherwise it comes from the stored health state.
 * Requests and victims are linked through to-many backlinks whose owning side is the shelter
 * reference on each Request or Victim. For that reason ShelterCursor assigns the shelter's id
 * before it writes these lists.
 */
package com.galdetix.android.wasp.model;

import talvator.WASP.FeatureFlags;

import android.content.Intent;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.map.ShelterMarker;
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
public class Shelter extends AbstractCotModelWithVictims implements Serializable {
    /**
     * Default constructor.
     */
    public Shelter() {
        super();
    }

    /**
     * Public constructor
     *
     * @param uid                  the UID
     * @param callsign             the callsign
     * @param creatorUid           the UID of the creator
     * @param notes                any notes about the entity
     * @param lastUpdateCallsignId the Callsign UID of the user who made the last update
     */
    public Shelter(String uid, String callsign, String notes,
                   String creatorUid, String lastUpdateCallsignId) {
        super(uid, callsign, notes, creatorUid, lastUpdateCallsignId);
    }

    @Override
    public void fireOpenDashboardIntent() {
        // The intent identifies the shelter by its CoT uid, placed under the "uid" extra, rather
        // than by its database id.
        Intent showShelterDashboardIntent = new Intent("com.galdetix.android.wasp.dashboard.SHOW_SHELTER_DASHBOARD");
        showShelterDashboardIntent.putExtra("uid", getCotUid());
        AtakBroadcast.a().a(showShelterDashboardIntent);
    }

    @Override
    public String getCallSignPrefix() {
        return WaspMapComponent.getPluginContext().
                getString(ResourceIds.StringRes.shelter_callsign_prefix);
    }

    @Override
    public String getCotType() {
        return "a-f-G-wasp-shelter";
    }

    @Override
    public String getDashboardTitle() {
        // The title is the callsign followed directly by the localized suffix, with no separator
        // added here.
        return getCallsign() + WaspMapComponent.getPluginContext().
                getString(ResourceIds.StringRes.shelter_dashboard_title);
    }

    public ShelterHealthState getHealthState() {
        return healthState;
    }

    @Override
    public int getIconResourceId() {
        return healthState.getIconResource();
    }

    @Override
    public int getMarkerResourceId() {
        boolean showVictims = FeatureFlags.showContainedIcons();
        boolean showCasualties = FeatureFlags.showCasualties();

        // Victim counts take priority over casualty counts. For example, with showContainedIcons
        // on, confirmed 0 and potential 2, the potential-victim marker is returned even if
        // casualties exist. A confirmed count above 0 picks the confirmed variant.
        if (showVictims && (getConfirmedVictimCount() > 0 || getPotentialVictimCount() > 0)) {
            if (getConfirmedVictimCount() > 0) {
                return ResourceIds.DrawableRes.marker_inside_structure_victim_confirmed;
            }
            return ResourceIds.DrawableRes.marker_inside_structure_victim_potential;
        }

        // Reached only when victims are not shown or none are counted. For example, with
        // showCasualties on and confirmed casualties 1, the confirmed casualty marker is returned.
        if (showCasualties && (getConfirmedCasualtiesCount() > 0 || getPotentialCasualtiesCount() > 0)) {
            if (getConfirmedCasualtiesCount() > 0) {
                return ResourceIds.DrawableRes.marker_inside_structure_victim_ftl_confirmed;
            }
            return ResourceIds.DrawableRes.marker_inside_structure_victim_ftl_potential;
        }

        // When both checks fail, the marker follows the health state; for example, CRITICAL gives
        // the critical shelter marker.
        return healthState.getMarkerResource();
    }

    @Override
    public String getNetworkIdPrefix() {
        // Uses the same string resource as getCallSignPrefix, so network ids and callsigns share
        // one prefix.
        return WaspMapComponent.getPluginContext().
                getString(ResourceIds.StringRes.shelter_callsign_prefix);
    }

    @Override
    public ToOne getRequestRelationship(Request request) {
        // Returns the Request's to-one link back to a shelter, which is the side the requests
        // backlink is built on.
        return request.getShelter();
    }

    @Override
    public ToMany<Request> getRequests() {
        return requests;
    }

    @Override
    public String getUserIconTag() {
        // A fixed icon-set path followed by the PNG file name of the current health state.
        return "771ba1a6-e1b6-475a-ba75-fea523d96e23/WASP Icons/" + healthState.getUserIcon();
    }

    @Override
    public ToOne getVictimModelRelationship(Victim v) {
        return v.getShelter();
    }

    @Override
    public ToMany<Victim> getVictims() {
        return victims;
    }

    @Override
    public WaspMarker newMarkerInstance() {
        return new ShelterMarker(this);
    }

    public void setHealthState(ShelterHealthState healthState) {
        this.healthState = healthState;
    }

    public void setRequests(ToMany<Request> requests) {
        this.requests = requests;
    }

    public void setVictims(ToMany<Victim> victims) {
        this.victims = victims;
    }

    /**
     * ShelterCursor sets this when the entity is put, giving the to-many relations a store to load
     * from. It is transient, so Java serialization leaves it out.
     */
    transient BoxStore __boxStore;

    @CotField
    @Backlink
    private ToMany<Request> requests = new ToMany<>(this, Shelter_.requests);

    @CotField
    @Convert(converter = ShelterHealthState.ShelterHealthStateConverter.class, dbType = String.class)
    private ShelterHealthState healthState = ShelterHealthState.HEALTHY;

    @CotField
    @Backlink
    private ToMany<Victim> victims = new ToMany<>(this, Shelter_.victims);
}
