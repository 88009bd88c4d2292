package com.galdetix.android.wasp.model;

import talvator.WASP.FeatureFlags;

import android.content.Intent;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.map.VehicleMarker;
import com.galdetix.android.wasp.map.WaspMarker;
import com.galdetix.android.wasp.plugin.ResourceIds;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

/**
 * A model representing a vehicle.  A vehicle can have victims in it and is linked to requests.  This class inherits
 * many fields from the {@link AbstractCotModelWithVictims} and {@link AbstractCotModel} classes.
 */
@Entity
public class Vehicle extends AbstractCotModelWithVictims implements Serializable {
    /**
     * The group of victims in the vehicle.
     */
    @CotField
    @Backlink
    private ToMany<Victim> victims = new ToMany<>(this, Vehicle_.victims);

    /**
     * The group of requests associated with the vehicle.
     */
    @CotField
    @Backlink
    private ToMany<Request> requests = new ToMany<>(this, Vehicle_.requests);

    /**
     * The enumerated type that describes the vehicle.
     */
    @CotField
    @Convert(converter = VehicleType.VehicleTypeConverter.class, dbType = String.class)
    private VehicleType vehicleType = VehicleType.NOT_SET;

    /**
     * Any characteristics of the vehicle that might be relevant.  Colors, signage, etc.
     */
    @CotField
    private String characteristics = "";

    /**
     * Any damage that has been inflicted on the vehicle.
     */
    @CotField
    private String damage = "";

    /**
     * Any hazards in the vehicle.
     */
    @CotField
    private String hazards = "";

    /**
     * The make of the vehicle.
     */
    @CotField
    private String make = "";

    /**
     * The model of the vehicle.
     */
    @CotField
    private String model = "";

    /**
     * The year that the vehicle was produced.
     */
    @CotField
    private String year = "";

    /**
     * The vehicle's official license plate string.
     */
    @CotField
    private String license = "";

    // This Store object is obtained automatically by ObjectBox at runtime.
    // ObjectBox uses this store for actions the object itself can perform,
    // like obtaining a box (collection of data) for lazy loading related objects.
    // transient: no need to persist this
    transient BoxStore __boxStore;

    /**
     * No-argument constructor, which ObjectBox uses when it builds entities read from the
     * database.
     */
    public Vehicle(){
        super();
    }

    public Vehicle(String id, String uid, String callsign, String callsignId, String creatorUid) {
        super(id, uid, callsign, callsignId, creatorUid);
    }

    @Override
    public String getNetworkIdPrefix() {
        // Uses the same string resource as getCallSignPrefix, so network ids and callsigns share
        // one prefix.
        return WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.vehicle_callsign_prefix);
    }

    @Override
    public String getCallSignPrefix() {
        return WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.vehicle_callsign_prefix);
    }

    @Override
    public WaspMarker newMarkerInstance() {
        return new VehicleMarker(this);
    }

    @Override
    public int getIconResourceId() {
        return ResourceIds.DrawableRes.ic_vehicle;
    }

    @Override
    public void fireOpenDashboardIntent() {
        // The dashboard finds the vehicle by the "uid" extra, which must carry the CoT uid rather
        // than the database id.
        final Intent intent = new Intent("com.galdetix.android.wasp.dashboard.SHOW_VEHICLE_DASHBOARD");
        intent.putExtra("uid", getCotUid());
        AtakBroadcast.getInstance().sendBroadcast(intent);
    }

    @Override
    public ToMany<Victim> getVictims() {
        return victims;
    }

    @Override
    public ToOne getVictimModelRelationship(Victim victim) {
        // The victim's ToOne back to its vehicle; it is the target of the @Backlink on victims.
        return victim.getVehicle();
    }

    @Override
    public ToMany<Request> getRequests() {
        return requests;
    }

    @Override
    public ToOne getRequestRelationship(Request request) {
        // The request's ToOne back to its vehicle; it is the target of the @Backlink on requests.
        return request.getVehicle();
    }

    public void setVictims(ToMany<Victim> victims) {
        this.victims = victims;
    }

    public void setRequests(ToMany<Request> requests) {
        this.requests = requests;
    }

    public VehicleType getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(VehicleType vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getCharacteristics() {
        return characteristics;
    }

    public void setCharacteristics(String characteristics) {
        this.characteristics = characteristics;
    }

    public String getDamage() {
        return damage;
    }

    public void setDamage(String damage) {
        this.damage = damage;
    }

    public String getHazards() {
        return hazards;
    }

    public void setHazards(String hazards) {
        this.hazards = hazards;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    @Override
    public String getCotType() {
        // Fixed CoT type that identifies vehicle entities.
        return "a-f-G-E-V-wasp-veh";
    }

    @Override
    public String getDashboardTitle() {
        // Example: callsign "V1" followed by the resource postfix.
        return getCallsign() + WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.vehicle_callsign_postfix);
    }

    @Override
    public int getMarkerResourceId() {
        // The injury check comes first, so it takes priority over the casualty check, and a
        // confirmed count takes priority over a potential one. For example, with injuries shown,
        // 0 confirmed victims, 0 potential victims and 1 potential casualty, this returns the
        // potential-casualty marker.
        final boolean showInjuriesOnMap = FeatureFlags.showContainedIcons();
        final boolean showCasualtiesOnMap = FeatureFlags.showCasualties();
        if (showInjuriesOnMap && (getConfirmedVictimCount() > 0 || getPotentialVictimCount() > 0)) {
            if (getConfirmedVictimCount() > 0) {
                return ResourceIds.DrawableRes.marker_inside_vehicle_victim_confirmed;
            } else {
                return ResourceIds.DrawableRes.marker_inside_vehicle_victim_potential;
            }
        } else if (showCasualtiesOnMap && (getConfirmedCasualtiesCount() > 0 || getPotentialCasualtiesCount() > 0)) {
            if (getConfirmedCasualtiesCount() > 0) {
                return ResourceIds.DrawableRes.marker_inside_vehicle_victim_ftl_confirmed;
            } else {
                return ResourceIds.DrawableRes.marker_inside_vehicle_victim_ftl_potential;
            }
        }
        // Returned when both map toggles are off, or when no count for an enabled toggle is above
        // zero.
        return ResourceIds.DrawableRes.marker_vehicle;
    }

    @Override
    public String getUserIconTag() {
        return "771ba1a6-e1b6-475a-ba75-fea523d96e23/WASP Icons/vehicle.png";
    }

}
