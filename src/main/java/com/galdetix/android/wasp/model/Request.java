/*
 * A request tied to at most one parent of each kind (structure parts, alert task, victim, other
 * and so on), persisted by ObjectBox. A request is identified by its uid, not by its database id:
 * equals and hashCode use only uid. It keeps request and resolve times and turns them into
 * localized "time ago" text through the plugin context. It also holds a back-linked list of status
 * updates.
 */
package com.galdetix.android.wasp.model;

import android.content.Context;

import talvator.WASP.TimeAgoFormatter;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.util.Comparator;
import java.util.Objects;
import java.util.UUID;

@Entity
public class Request {

    /**
     * Uses Long.compareTo instead of subtracting the two longs, so large time differences cannot
     * overflow into a wrong sign. With times 100 and 200 it returns a negative value, which puts
     * 100 first.
     */
    public static final Comparator<Request> ASCENDING_COMPARATOR = new Comparator<Request>() {
        @Override
        public int compare(Request request, Request request1) {
            return (Long.valueOf(request.getRequestTime()).compareTo(request1.getRequestTime()));
        }
    };

    /**
     * Swaps the arguments of the ascending rule, so with times 100 and 200 the request at 200
     * sorts first.
     */
    public static final Comparator<Request> DESCENDING_COMPARATOR = new Comparator<Request>() {
        @Override
        public int compare(Request request, Request request1) {
            return Long.valueOf(request1.getRequestTime()).compareTo(request.getRequestTime());
        }
    };

    /**
     * Database key set by ObjectBox; 0 until the request is first stored.
     */
    @Id
    long id;

    @AbstractCotModel.CotField
    private String uid;
    @AbstractCotModel.CotField
    private String notes;
    /**
     * Both times start at 0, so a new request has neither a request time nor a resolved time until
     * a setter is called.
     */
    @AbstractCotModel.CotField
    private long requestTime = 0;
    @AbstractCotModel.CotField
    private long resolvedTime = 0;
    @AbstractCotModel.CotField
    private String requestNeed;
    /**
     * Starts as an empty string, so getTeam() returns non-null unless setTeam(null) is called.
     */
    @AbstractCotModel.CotField
    private String team = "";

    /**
     * A backlink list: it is filled from the to-one on each RequestStatusUpdate that points at
     * this request, not stored on this row.
     */
    @Backlink
    private ToMany<RequestStatusUpdate> requestStatusUpdates = new ToMany<>(this, Request_.requestStatusUpdates);

    private ToOne<AlertTask> alertTask = new ToOne<>(this, Request_.alertTask);
    private ToOne<StructureFloor> structureFloor = new ToOne<>(this, Request_.structureFloor);
    private ToOne<StructureRoom> structureRooms = new ToOne<>(this, Request_.structureRooms);
    private ToOne<StructurePartition> structurePartition = new ToOne<>(this, Request_.structurePartition);
    private ToOne<TargetedSearch> targetedSearch = new ToOne<>(this, Request_.targetedSearch);

    /**
     * The to-one that Other.requests is built from, through Request_.otherId.
     */
    private ToOne<Other> other = new ToOne<>(this, Request_.other);
    private ToOne<Flood> flood = new ToOne<>(this, Request_.flood);
    private ToOne<Helicopter> helicopter = new ToOne<>(this, Request_.helicopter);
    private ToOne<Shelter> shelter = new ToOne<>(this, Request_.shelter);
    private ToOne<Extra> extra = new ToOne<>(this, Request_.extra);
    private ToOne<Hazard> hazard = new ToOne<>(this, Request_.hazard);
    private ToOne<Vehicle> vehicle = new ToOne<>(this, Request_.vehicle);
    private ToOne<Victim> victim = new ToOne<>(this, Request_.victim);
    private ToOne<Structure> structure = new ToOne<>(this, Request_.structure);


    /**
     * Transient, so it is never persisted; ObjectBox uses it to resolve the relations of a request
     * that is attached to a store.
     */
    transient BoxStore __boxStore;

    /**
     * A random UUID gives each new request a distinct identity for equals and hashCode before it
     * is ever stored.
     */
    public Request() {
        uid = UUID.randomUUID().toString();
    }

    /**
     * Reuses a known uid, so this object equals any other Request carrying the same uid.
     */
    public Request(String uid) {
        this.uid = uid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Request request = (Request) o;
        // Two Request objects with different database ids but the same uid count as equal.
        return uid.equals(request.uid);
    }

    public ToOne<AlertTask> getAlertTask() {
        return alertTask;
    }

    public ToOne<Extra> getExtra() {
        return extra;
    }

    public ToOne<Flood> getFlood() {
        return flood;
    }

    public ToOne<Hazard> getHazard() {
        return hazard;
    }

    public ToOne<Helicopter> getHelicopter() {
        return helicopter;
    }

    public long getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public ToOne<Other> getOther() {
        return other;
    }

    public String getRequestNeed() {
        return requestNeed;
    }

    public ToMany<RequestStatusUpdate> getRequestStatusUpdates() {
        return requestStatusUpdates;
    }

    public long getRequestTime() {
        return requestTime;
    }

    /**
     * Needs WaspMapComponent to supply a plugin context. The prefix string is used as a format
     * template with one argument, the text TimeAgoFormatter builds from requestTime.
     */
    public String getRequestedTimeAgo() {
        Context context = WaspMapComponent.getPluginContext();
        String template = context.getString(ResourceIds.StringRes.request_requested_prefix);

        return String.format(template, TimeAgoFormatter.format(requestTime));
    }

    public long getResolvedTime() {
        return resolvedTime;
    }

    /**
     * Works like getRequestedTimeAgo but with the resolved prefix and resolvedTime.
     */
    public String getResolvedTimeAgo() {
        Context context = WaspMapComponent.getPluginContext();
        String template = context.getString(ResourceIds.StringRes.request_resolved_prefix);

        return String.format(template, TimeAgoFormatter.format(resolvedTime));
    }

    public ToOne<Shelter> getShelter() {
        return shelter;
    }

    public ToOne<Structure> getStructure() {
        return structure;
    }

    public ToOne<StructureFloor> getStructureFloor() {
        return structureFloor;
    }

    public ToOne<StructurePartition> getStructurePartition() {
        return structurePartition;
    }

    public ToOne<StructureRoom> getStructureRooms() {
        return structureRooms;
    }

    public ToOne<TargetedSearch> getTargetedSearch() {
        return targetedSearch;
    }

    public String getTeam() {
        return team;
    }

    public String getUid() {
        return uid;
    }

    public ToOne<Vehicle> getVehicle() {
        return vehicle;
    }

    public ToOne<Victim> getVictim() {
        return victim;
    }

    /**
     * Hashes only uid, to stay consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(uid);
    }

    /**
     * These setters replace the whole relation holder instead of changing its target; to point at
     * a different parent, call setTarget on the holder returned by the getter.
     */
    public void setAlertTask(ToOne<AlertTask> alertTask) {
        this.alertTask = alertTask;
    }

    public void setExtra(ToOne<Extra> extra) {
        this.extra = extra;
    }

    public void setFlood(ToOne<Flood> flood) {
        this.flood = flood;
    }

    public void setHazard(ToOne<Hazard> hazard) {
        this.hazard = hazard;
    }

    public void setHelicopter(ToOne<Helicopter> helicopter) {
        this.helicopter = helicopter;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOther(ToOne<Other> other) {
        this.other = other;
    }

    public void setRequestNeed(String requestNeed) {
        this.requestNeed = requestNeed;
    }

    public void setRequestStatusUpdates(ToMany<RequestStatusUpdate> requestStatusUpdates) {
        this.requestStatusUpdates = requestStatusUpdates;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setResolvedTime(long resolvedTime) {
        this.resolvedTime = resolvedTime;
    }

    public void setShelter(ToOne<Shelter> shelter) {
        this.shelter = shelter;
    }

    public void setStructure(ToOne<Structure> structure) {
        this.structure = structure;
    }

    public void setStructureFloor(ToOne<StructureFloor> structureFloor) {
        this.structureFloor = structureFloor;
    }

    public void setStructurePartition(ToOne<StructurePartition> structurePartition) {
        this.structurePartition = structurePartition;
    }

    public void setStructureRooms(ToOne<StructureRoom> structureRooms) {
        this.structureRooms = structureRooms;
    }

    public void setTargetedSearch(ToOne<TargetedSearch> targetedSearch) {
        this.targetedSearch = targetedSearch;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setVehicle(ToOne<Vehicle> vehicle) {
        this.vehicle = vehicle;
    }

    public void setVictim(ToOne<Victim> victim) {
        this.victim = victim;
    }
}
