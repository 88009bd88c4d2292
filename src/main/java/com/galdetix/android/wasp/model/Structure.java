/*
 * Structure is a stored map entity that extends the victims-aware CoT model. It holds relations to
 * victims, requests, searches, floors and one entry, plus damage level, type, construction type
 * and hazards, with the enums stored as strings through converters. populateCotRelations merges an
 * incoming CoT detail into the entry, floor and search relations and saves changed children
 * through DatabaseWrapper. Callsign prefix, dashboard title and the icon and marker choices are
 * worked out from the latest search, feature flags, victim and casualty counts, type and damage
 * level. Most of these dereference damageLevel without a null check, so a damage level must be set
 * before they are called.
 */
package com.galdetix.android.wasp.model;

import android.content.Intent;

import talvator.WASP.FeatureFlags;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.map.StructureMarker;
import com.galdetix.android.wasp.map.WaspMarker;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.cot.event.CotDetail;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Entity
public class Structure extends AbstractCotModelWithVictims implements Serializable {
    /**
     * Assigned by StructureCursor.attachEntity on each put; the ObjectBox relations on this entity
     * use it to load their targets.
     */
    transient BoxStore __boxStore;

    /**
     * The backlink means the link is stored on each Victim's structure ToOne; this list is the
     * reverse view of those links.
     */
    @CotField
    @Backlink
    private ToMany<Victim> victims = new ToMany<>(this, Structure_.victims);

    /**
     * Gives the base class the victim's own ToOne back to this structure, so linking or unlinking
     * a victim is done on the victim side.
     */
    @Override
    public ToOne getVictimModelRelationship(Victim victim) {
        return victim.getStructure();
    }

    @Override
    public ToMany<Victim> getVictims() {
        return victims;
    }

    /**
     * Stored as the structureEntryId property; StructureCursor.put writes the target id, which is
     * 0 while no entry is attached.
     */
    @CotField
    private ToOne<StructureEntry> structureEntry = new ToOne<StructureEntry>(this, Structure_.structureEntry);

    /**
     * Like the other backlinked lists, membership is persisted through the child's ToOne to this
     * structure, not through a column here.
     */
    @CotField
    @Backlink
    private ToMany<StructureFloor> structureFloors = new ToMany<>(this, Structure_.structureFloors);;

    @CotField
    @Backlink
    private ToMany<Request> requests = new ToMany<>(this, Structure_.requests);

    @CotField
    @Backlink
    private ToMany<Search> searches = new ToMany<>(this, Structure_.searches);

    @Override
    public ToMany<Request> getRequests() {
        return requests;
    }

    /**
     * Returns the request's ToOne to this structure, for the same reason as
     * getVictimModelRelationship.
     */
    @Override
    public ToOne getRequestRelationship(Request request) {
        return request.getStructure();
    }

    /**
     * Not persisted; it only holds a damage level through its getter and setter, separate from
     * damageLevel.
     */
    @Transient
    private StructureDamageLevel tempStructDamageLevel;

    /**
     * Has no default, so it stays null until set or loaded; the converter stores it by string.
     */
    @CotField
    @Convert(converter= StructureDamageLevel.StructureDamageLevelConverter.class, dbType = String.class)
    private StructureDamageLevel damageLevel;

    @CotField
    @Convert(converter= StructureType.TypeConverter.class, dbType = String.class)
    private StructureType type = StructureType.NOT_SET;

    @CotField
    @Convert(converter= StructureConstructionType.ConstructionTypeConverter.class, dbType = String.class)
    private StructureConstructionType constructionType = StructureConstructionType.NOT_SET;

    @CotField
    private String hazards = "";

    public Structure() {
        super();
    }

    public Structure(String uid, String callsign, String notes, String creatorUid, String lastUpdateCallsign) {
        super(uid, callsign, notes, creatorUid, lastUpdateCallsign);
    }

    /**
     * Builds the prefix from the damage level, so a level whose name prefix is "X" gives "X.". It
     * throws if damageLevel is null.
     */
    @Override
    public String getCallSignPrefix() {
        return getDamageLevel().getNamePrefix() + ".";
    }

    /**
     * Unlike the callsign prefix, this comes from a fixed plugin string resource and does not
     * change with the damage level.
     */
    @Override
    public String getNetworkIdPrefix() {
        return WaspMapComponent.getPluginContext()
                .getString(ResourceIds.StringRes.structure_callsign_prefix);
    }

    @Override
    public String getCotType() {
        return "a-f-G-wasp-struct";
    }

    /**
     * Only the uid travels in the intent; whatever receives it must look the structure up by that
     * uid.
     */
    @Override
    public void fireOpenDashboardIntent() {
        Intent showInfoIntent = new Intent("com.galdetix.android.wasp.dashboard.SHOW_STRUCTURE_DASHBOARD");
        showInfoIntent.putExtra("uid", this.getCotUid());
        AtakBroadcast.getInstance().sendBroadcast(showInfoIntent);
    }

    @Override
    public String getDashboardTitle() {
        return getCallsign() + " - " + getDamageLevel().toString();
    }

    /**
     * The parent merges its own relations first; this method then handles the entry, floors and
     * searches, and skips each one if its child element is absent.
     */
    @Override
    public void populateCotRelations(CotDetail detail) {
        super.populateCotRelations(detail);

        // With no entry attached (target id 0), the incoming entry becomes the target. Otherwise
        // only level and wall are copied onto the existing entry, which keeps its stored id and is
        // saved directly.
        CotDetail entryDetail = detail.getFirstChildByName(0, "structureEntry");
        if(entryDetail != null) {
            StructureEntry incomingEntry = (StructureEntry) objectFromCotDetail(entryDetail, StructureEntry.class);
            if (incomingEntry != null) {
                if (this.structureEntry.getTargetId() == 0) {
                    this.structureEntry.setTarget(incomingEntry);
                } else {
                    this.structureEntry.getTarget().setLevel(incomingEntry.getLevel());
                    this.structureEntry.getTarget().setWall(incomingEntry.getWall());
                    DatabaseWrapper.getInstance().saveStructureEntry(this.structureEntry.getTarget());
                }
            }
        }

        // Floors are synced in two passes: any incoming floor not already present (by equals) is
        // added, then any local floor missing from the incoming set is removed. For example, local
        // {1,2,3} with incoming {2,3,4} ends as {2,3,4}.
        CotDetail floorsDetail = detail.getFirstChildByName(0, "structureFloors");
        if(floorsDetail != null) {
            List<StructureFloor> incomingFloors = new ArrayList<>();
            for (int i = 0; i < floorsDetail.childCount(); i++) {
                StructureFloor incomingFloor = (StructureFloor) objectFromCotDetail(floorsDetail.getChild(i), StructureFloor.class);
                if (!this.structureFloors.contains(incomingFloor)) {
                    this.structureFloors.add(incomingFloor);
                }
                incomingFloors.add(incomingFloor);
            }

            // Drop local floors that are no longer in the incoming detail
            List<StructureFloor> currentFloors = new ArrayList<>(this.structureFloors);
            // Looping over a copy lets structureFloors be changed inside the loop without
            // disturbing the iteration.
            for (StructureFloor floor : currentFloors) {
                if (!incomingFloors.contains(floor)) {
                    this.structureFloors.remove(floor);
                    // The floor is deleted from storage too, not only unlinked from this relation.
                    DatabaseWrapper.getInstance().removeStructureFloor(floor);
                }
            }
        }

        // Each new search gets its ToOne pointed at this structure before it is added, because the
        // backlink is stored on that side. A search that is already present is updated in place
        // with end time, status and team, then saved.
        CotDetail searchDetail = detail.getFirstChildByName(0, "searches");
        if(searchDetail != null) {
            for (int i = 0; i < searchDetail.childCount(); i++) {
                Search incomingSearch = (Search) objectFromCotDetail(searchDetail.getChild(i), Search.class);
                if(!this.searches.contains(incomingSearch)) {
                    incomingSearch.getStructure().setTarget(this);
                    this.searches.add(incomingSearch);
                } else {
                    for(Search search: this.searches) {
                        if(incomingSearch.equals(search)) {
                            search.setEndTime(incomingSearch.getEndTime());
                            search.setSearchStatus(incomingSearch.getSearchStatus());
                            search.setByTeam(incomingSearch.getByTeam());
                            DatabaseWrapper.getInstance().saveSearch(search);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public WaspMarker newMarkerInstance() {
        return new StructureMarker(this);
    }

    public StructureDamageLevel getDamageLevel() {
        return damageLevel;
    }

    /**
     * Once a callsign exists it is rebuilt, because its prefix comes from the damage level. A
     * blank or null callsign is left for later creation.
     */
    public void setDamageLevel(StructureDamageLevel damageLevel) {
        this.damageLevel = damageLevel;
        if(getCallsign() != null && !getCallsign().trim().isEmpty()) {
            createCallsign(callsignId);
        }
    }

    public String getHazards() {
        return hazards;
    }

    public void setHazards(String hazards) {
        this.hazards = hazards;
    }

    /**
     * The last search in the list counts as the latest, and its status icon wins. Without
     * searches, the multi-residential icon is used only when the flag is on and the type is
     * RESIDENTIAL_MULTI; otherwise the damage level icon is used.
     */
    @Override
    public int getIconResourceId() {
        if(getSearches().size() > 0) {
            Search lastSearch = getSearches().get(getSearches().size() - 1);
            return lastSearch.getSearchStatus().getIconResourceId();
        } else if(FeatureFlags.isMultiResidentialIconsEnabled() && type == StructureType.RESIDENTIAL_MULTI) {
            return getDamageLevel().getMrIconId();
        } else {
            return getDamageLevel().getIconId();
        }
    }

    /**
     * Priority: victims (if enabled), then casualties (if enabled), then the last search's status,
     * then the multi-residential marker, then damage level. Confirmed beats potential within each
     * group.
     */
    @Override
    public int getMarkerResourceId() {
        boolean showVictimMarkers = FeatureFlags.showContainedIcons();
        boolean showCasualtyMarkers = FeatureFlags.showCasualties();
        // For example, with both flags on, 0 confirmed and 2 potential victims, the
        // potential-victim marker is returned even if there are confirmed casualties.
        if(showVictimMarkers && (getConfirmedVictimCount() > 0 || getPotentialVictimCount() > 0)) {
            if(getConfirmedVictimCount() > 0) {
                return ResourceIds.DrawableRes.marker_inside_structure_victim_confirmed;
            } else {
                return ResourceIds.DrawableRes.marker_inside_structure_victim_potential;
            }
        } else if(showCasualtyMarkers && (getConfirmedCasualtiesCount() > 0 || getPotentialCasualtiesCount() > 0)) {
            if(getConfirmedCasualtiesCount() > 0) {
                return ResourceIds.DrawableRes.marker_inside_structure_victim_ftl_confirmed;
            } else {
                return ResourceIds.DrawableRes.marker_inside_structure_victim_ftl_potential;
            }
        } else if(getSearches().size() > 0) {
            Search lastSearch = getSearches().get(getSearches().size() - 1);
            return lastSearch.getSearchStatus().getMarkerResourceId();
        } else if(FeatureFlags.isMultiResidentialIconsEnabled() && type == StructureType.RESIDENTIAL_MULTI) {
            return getDamageLevel().getMrMarkerId();
        } else {
            return getDamageLevel().getMarkerIconId();
        }
    }

    public ToMany<StructureFloor> getStructureFloors() {
        return structureFloors;
    }

    public ToMany<Search> getSearches() {
        return searches;
    }

    /**
     * The tag is a path under a fixed icon-set prefix. With searches, the latest search's status
     * picks the file, NOT_SET falls back to the damage level icon, and any other status returns
     * the bare folder path. Without searches, it follows the same multi-residential rule as
     * getIconResourceId.
     */
    @Override
    public String getUserIconTag() {
        if(this.searches.size()>0) {
            Search search = this.searches.get(this.searches.size()-1);
            switch (search.getSearchStatus()) {
                case NOT_SET:
                    return "771ba1a6-e1b6-475a-ba75-fea523d96e23/WASP Icons/" + this.getDamageLevel().getUserIcon();
                case INCOMPLETE:
                    return "771ba1a6-e1b6-475a-ba75-fea523d96e23/WASP Icons/" + "search_incomplete.png";
                case COMPLETE:
                    return "771ba1a6-e1b6-475a-ba75-fea523d96e23/WASP Icons/" + "search_complete.png";
                case PARTIAL:
                    return "771ba1a6-e1b6-475a-ba75-fea523d96e23/WASP Icons/" + "search_partial.png";
                default:
                    return "771ba1a6-e1b6-475a-ba75-fea523d96e23/WASP Icons/";
            }
        } else {
            if(FeatureFlags.isMultiResidentialIconsEnabled() && type == StructureType.RESIDENTIAL_MULTI) {
                return "771ba1a6-e1b6-475a-ba75-fea523d96e23/WASP Icons/" + this.getDamageLevel().getMrUserIcon();
            }
            else {
                return "771ba1a6-e1b6-475a-ba75-fea523d96e23/WASP Icons/" + this.getDamageLevel().getUserIcon();
            }
        }
    }

    public StructureType getType() {
        return type;
    }

    public StructureConstructionType getConstructionType() {
        return constructionType;
    }

    public ToOne<StructureEntry> getStructureEntry() {
        return structureEntry;
    }

    public StructureDamageLevel getTempStructDamageLevel() {
        return tempStructDamageLevel;
    }

    /**
     * Builds a new list on each call; getBelowGroundFloors takes the complement, so each floor
     * falls in exactly one of the two lists.
     */
    public List<StructureFloor> getAboveGroundFloors() {
        List<StructureFloor> floors = new ArrayList<>();
        for(StructureFloor floor : this.structureFloors) {
            if(floor.isAboveGround()) {
                floors.add(floor);
            }
        }
        return floors;
    }

    public List<StructureFloor> getBelowGroundFloors() {
        List<StructureFloor> floors = new ArrayList<>();
        for(StructureFloor floor : this.structureFloors) {
            if(!floor.isAboveGround()) {
                floors.add(floor);
            }
        }
        return floors;
    }

    /**
     * Returns null rather than throwing when there are no searches, unlike the icon methods, which
     * check size first.
     */
    public Search getLatestSearch() {
        if(!searches.isEmpty()) {
            return searches.get(searches.size() - 1);
        }
        return null;
    }

    public void setType(StructureType type) {
        this.type = type;
    }

    public void setConstructionType(StructureConstructionType constructionType) {
        this.constructionType = constructionType;
    }

    /**
     * These relation setters replace the relation object itself; StructureCursor.put reads
     * whichever object is set through the getters.
     */
    public void setVictims(ToMany<Victim> victims) {
        this.victims = victims;
    }

    public void setStructureEntry(ToOne<StructureEntry> structureEntry) {
        this.structureEntry = structureEntry;
    }

    public void setStructureFloors(ToMany<StructureFloor> structureFloors) {
        this.structureFloors = structureFloors;
    }

    public void setRequests(ToMany<Request> requests) {
        this.requests = requests;
    }

    public void setSearches(ToMany<Search> searches) {
        this.searches = searches;
    }

    public void setTempStructDamageLevel(StructureDamageLevel tempStructDamageLevel) {
        this.tempStructDamageLevel = tempStructDamageLevel;
    }
}
