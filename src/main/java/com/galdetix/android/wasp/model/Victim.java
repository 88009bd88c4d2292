/*
 * Stores a victim record with ObjectBox and feeds it to the map and CoT layers: @CotField fields
 * hold personal, triage and rescue data, ToOne links can place the victim inside a structure,
 * vehicle, shelter or other container, and backlinks collect its requests and status updates. The
 * container links drive most behaviour: being contained picks the icon and marker resources, hides
 * the map marker and changes when the victim counts as network ready. Changing victimState calls
 * createCallsign, and the callsign prefix comes from the state. removeFromParentModel clears one
 * container link, then saves the victim and its parent and persists the parent's marker again.
 */
package com.galdetix.android.wasp.model;

import android.content.Intent;

import talvator.WASP.FeatureFlags;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.map.VictimMarker;
import com.galdetix.android.wasp.map.WaspMarker;
import com.galdetix.android.wasp.plugin.R;
import com.galdetix.android.wasp.storage.DatabaseWrapper;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Index;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.io.Serializable;
import java.util.Comparator;

@Entity
public class Victim extends AbstractCotModel implements Serializable {

	/**
	 * Orders by declaration order of VictimState, since enum compareTo follows ordinal.
	 */
	public static Comparator<Victim> STATE_COMPARATOR = new Comparator<Victim>() {
		@Override
		public int compare(Victim o1, Victim o2) {
			return o1.getVictimState().compareTo(o2.getVictimState());
		}
	};
	/**
	 * Newest first: o2's time is compared against o1's, so with times 200 and 100 the 200 record
	 * sorts ahead; equal times fall back to callsign, ignoring case, in reverse order.
	 */
	public static Comparator<Victim> LAST_UPDATED_COMPARATOR = new Comparator<Victim>() {
		@Override
		public int compare(Victim o1, Victim o2) {
			int ret = Long.compare(o2.getLastUpdateMillis(), o1.getLastUpdateMillis());
			if (ret == 0) {
				//if timestamps are the same, break the tie with callsign in DESCENDING order
				ret = o2.getCallsign().compareToIgnoreCase(o1.getCallsign());
			}
			return ret;
		}
	};
	/**
	 * Transient keeps the store reference out of Java serialization of this Serializable entity.
	 */
	transient BoxStore __boxStore;

	/**
	 * Each ToOne is bound to this entity and its relation info; a target id of 0 means no link,
	 * which the containment checks below depend on.
	 */
	private ToOne<StructureRoom> structureRoom = new ToOne<>(this, Victim_.structureRoom);
	private ToOne<StructurePartition> structurePartition = new ToOne<>(this, Victim_.structurePartition);
	private ToOne<StructureFloor> structureFloor = new ToOne<>(this, Victim_.structureFloor);
	private ToOne<Shelter> shelter = new ToOne<>(this, Victim_.shelter);
	private ToOne<Structure> structure = new ToOne<>(this, Victim_.structure);
	private ToOne<Vehicle> vehicle = new ToOne<>(this, Victim_.vehicle);
	private ToOne<Other> other = new ToOne<>(this, Victim_.other);

	/**
	 * Backlinks are filled from the Request and VictimStatusUpdate side, whose own links point at
	 * this victim.
	 */
	@CotField @Backlink
	private ToMany<Request> requests = new ToMany<>(this, Victim_.requests);

	@CotField @Backlink
	private ToMany<VictimStatusUpdate> statusUpdates = new ToMany<>(this, Victim_.statusUpdates);

	/**
	 * Indexed for barcode queries; starts empty rather than null.
	 */
	@CotField @Index
	private String barcodeId = "";

	@CotField
	private String first = "";

	@CotField
	private String last = "";

	/**
	 * Each enum field is stored as a String through its converter; these defaults are what a new
	 * Victim holds before any update.
	 */
	@CotField @Convert(converter = VictimState.VictimStateConverter.class, dbType = String.class)
	private VictimState victimState = VictimState.POTENTIAL;

	@CotField @Convert(converter = VictimSex.SexConverter.class, dbType = String.class)
	private VictimSex sex = VictimSex.UNKNOWN;

	@CotField @Convert(converter = VictimMovementStatus.MovementStatusConverter.class, dbType = String.class)
	private VictimMovementStatus movementStatus = VictimMovementStatus.UNKNOWN;

	@CotField @Convert(converter = VictimAge.AgeConverter.class, dbType = String.class)
	private VictimAge age = VictimAge.UNKNOWN;

	@CotField @Convert(converter = VictimTriageState.TriageStateConverter.class, dbType = String.class)
	private VictimTriageState triageState = VictimTriageState.UNKNOWN;

	@CotField @Convert(converter = VictimRescueState.VictimRescueStateConverter.class, dbType = String.class)
	private VictimRescueState victimRescueState = VictimRescueState.EMPTY;

	@CotField
	private String newRescueLocation = "";

	@SuppressWarnings("unused")
	public Victim() {}

	public Victim(String uid, String callSign, String lat, String lon, String notes){
		super(uid,callSign,lat,lon,notes);
	}

	@Override
	public boolean equals(Object obj) {
		// Equality rests on uid alone, so two copies loaded separately with the same uid compare
		// equal.
		return (obj instanceof Victim) && (uid.equals(((Victim) obj).uid));
	}

	// Contained victims are ready once their pending callsign is resolved
	@Override
	public boolean isNetworkReady() {
		// Shelter is not among these checks, so a victim linked only to a shelter takes the
		// inherited readiness rule.
		if (structure.getTargetId() == 0 && vehicle.getTargetId() == 0 && other.getTargetId() == 0) {
			return super.isNetworkReady();
		}
		// A callsign still containing "#PEND#" is unresolved, so the contained victim is not
		// ready.
		return !callsign.contains("#PEND#");
	}

	// ----- Getters and setters for all fields -----

	public String getBarcodeId() {
		return barcodeId;
	}

	public String getFirst() {
		return first;
	}

	public String getLast() {
		return last;
	}

	public VictimState getVictimState() {
		return victimState;
	}

	public VictimSex getSex() {
		return sex;
	}

	public VictimMovementStatus getMovementStatus() {
		return movementStatus;
	}

	public VictimAge getAge() {
		return age;
	}

	public VictimTriageState getTriageState() {
		return triageState;
	}

	public VictimRescueState getVictimRescueState() {
		return victimRescueState;
	}

	public String getNewRescueLocation() {
		return newRescueLocation;
	}

	@Override
	public ToMany<Request> getRequests() {
		return requests;
	}

	public ToMany<VictimStatusUpdate> getStatusUpdates() {
		return statusUpdates;
	}

	public ToOne<StructureRoom> getStructureRoom() {
		return structureRoom;
	}

	public ToOne<StructurePartition> getStructurePartition() {
		return structurePartition;
	}

	public ToOne<StructureFloor> getStructureFloor() {
		return structureFloor;
	}

	public ToOne<Structure> getStructure() {
		return structure;
	}

	public ToOne<Vehicle> getVehicle() {
		return vehicle;
	}

	public ToOne<Shelter> getShelter() {
		return shelter;
	}

	public ToOne<Other> getOther() {
		return other;
	}


	public boolean isContained() {
		// Any non-zero target id among the four container links counts; room, partition and floor
		// links alone do not make a victim contained.
		return getStructure().getTargetId() != 0 || getVehicle().getTargetId() != 0 || getShelter().getTargetId() != 0 || getOther().getTargetId() != 0;
	}

	public void setBarcodeId(String barcodeId) {
		this.barcodeId = barcodeId;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public void setLast(String last) {
		this.last = last;
	}

	public void setVictimState(VictimState victimState) {
		// Only a real change does any work, so setting the same state twice leaves the callsign
		// alone.
		if (this.victimState != victimState){
			this.victimState = victimState;
			// A null or blank callsign is left as is; otherwise createCallsign runs with the
			// current callsignId after the state has changed, so getCallSignPrefix already
			// reflects the new state.
			if (getCallsign() != null && ! getCallsign().trim().isEmpty()){
				createCallsign(callsignId);
			}

		}
	}

	public void setSex(VictimSex sex) {
		this.sex = sex;
	}

	public void setMovementStatus(VictimMovementStatus movementStatus) {
		this.movementStatus = movementStatus;
	}

	public void setAge(VictimAge age) {
		this.age = age;
	}

	public void setTriageState(VictimTriageState triageState) {
		this.triageState = triageState;
	}

	public void setVictimRescueState(VictimRescueState victimRescueState) {
		this.victimRescueState = victimRescueState;
	}

	public void setNewRescueLocation(String newRescueLocation) {
		this.newRescueLocation = newRescueLocation;
	}

	// ---- Objectbox setters for relationships ----

	public void setRequests(ToMany<Request> requests) {
		this.requests = requests;
	}

	public void setStatusUpdates(ToMany<VictimStatusUpdate> statusUpdates) {
		this.statusUpdates = statusUpdates;
	}

	public void setStructureRoom(ToOne<StructureRoom> structureRoom) {
		this.structureRoom = structureRoom;
	}

	public void setStructurePartition(ToOne<StructurePartition> structurePartition) {
		this.structurePartition = structurePartition;
	}

	public void setStructureFloor(ToOne<StructureFloor> structureFloor) {
		this.structureFloor = structureFloor;
	}

	public void setStructure(ToOne<Structure> structure) {
		this.structure = structure;
	}

	public void setVehicle(ToOne<Vehicle> vehicle) {
		this.vehicle = vehicle;
	}

	public void setShelter(ToOne<Shelter> shelter) {
		this.shelter = shelter;
	}

	public void setOther(ToOne<Other> other) {
		this.other = other;
	}


	public void setCallsign(String callsign) {
		// Plain assignment with no regeneration, unlike setVictimState.
		this.callsign = callsign;
	}

	@Override
	public String getNetworkIdPrefix() {
		return WaspMapComponent.getPluginContext().getString(R.string.victim_callsign_prefix);
	}

	@Override
	public String getCallSignPrefix() {
		// The prefix is the state's prefix plus a trailing dot, which is why a state change calls
		// createCallsign.
		return getVictimState().getCallsignPrefix() + ".";
	}


	@Override
	public int getIconResourceId(){
		// Container icons apply only with the feature flag on; vehicle takes precedence over
		// structure, and a shelter reuses the structure icon. A victim contained only through
		// Other falls through to the state's normal icon.
		if (isContained() && FeatureFlags.showContainedIcons()){
			if (getVehicle().getTargetId() != 0){
				return getVictimState().getContainedVehicleIcon();
			}else if (getStructure().getTargetId() != 0){
				return getVictimState().getContainedStructureIcon();
			}else if (getShelter().getTargetId() != 0){
				return getVictimState().getContainedStructureIcon();
			}
		}

		return getVictimState().getIcon();
	}
	@Override
	public int getMarkerResourceId(){

		// Same precedence as getIconResourceId, returning marker resources instead of icons.
		if (isContained() && FeatureFlags.showContainedIcons()){
			if (getVehicle().getTargetId() != 0){
				return getVictimState().getContainedVehicleMarker();
			}else if (getStructure().getTargetId() != 0){
				return getVictimState().getContainedStructureMarker();
			}else if (getShelter().getTargetId() != 0){
				return getVictimState().getContainedStructureMarker();
			}
		}

		return getVictimState().getMarker();
	}

	@Override
	public String getDashboardTitle() {
		return getCallsign() + " - " + getVictimState().toString();
	}

	@Override
	public String getCotType() {
		return "a-f-G-wasp-vic";
	}

	@Override
	public void fireOpenDashboardIntent(){

		Intent i = new Intent("com.galdetix.android.wasp.dashboard.SHOW_VICTIM_DASHBOARD");
		// The CoT uid is the only extra, under the key "uid".
		i.putExtra("uid", getCotUid());
		AtakBroadcast.getInstance().sendBroadcast(i);
	}

	@Override
	public String getUserIconTag(){
		// A fixed icon-set path followed by the state's user icon name, so the tag changes with
		// victimState.
		return "771ba1a6-e1b6-475a-ba75-fea523d96e23/WASP Icons/" + this.getVictimState().getUserIcon();
	}

	/**
	 * Get the victim details string.  Defaults to longer verstion of string.
	 */
	public String getDetails() {
		// Long form adds notes and uses " - " before triage.
		return this.getDetails(true);
	}

	/**
	 * Parts are appended in fixed order: movement status and age each with a trailing space, sex
	 * as its abbreviation in parentheses, then triage. With all four known, long form gives
	 * movement, age, "(" abbreviation ")", " - ", triage, a newline, then notes; short form puts a
	 * newline before triage and drops notes. With none known, long form returns just the notes and
	 * short form an empty string.
	 */
	public String getDetails(boolean isLongDetails) {

		boolean hasDetail = false;
		String detailString = "";

		// Patient sex, age, and movement status
		if (getMovementStatus() != VictimMovementStatus.UNKNOWN) {
			detailString += getMovementStatus().toString() + " ";
			hasDetail = true;
		}

		// Add victim age
		if (getAge() != VictimAge.UNKNOWN) {
			detailString += getAge().toString() + " ";
			hasDetail = true;
		}

		// Add patient sex
		if (getSex() != VictimSex.UNKNOWN) {
			String genderAbbrev;
			// Any known sex other than MALE takes the female abbreviation.
			if (getSex() == VictimSex.MALE) {
				genderAbbrev = WaspMapComponent.getPluginContext().getString(R.string.victim_male_abreviation);
			} else {
				genderAbbrev = WaspMapComponent.getPluginContext().getString(R.string.victim_female_abreviation);
			}
			detailString += "(" + genderAbbrev + ")";
			hasDetail = true;
		}

		// Triage status
		if (getTriageState() != VictimTriageState.UNKNOWN) {
			// A separator is added only when something precedes triage, so triage alone has no
			// leading dash or newline.
			if (detailString.length() > 0) {
				detailString += isLongDetails ? " - " : "\n";
			}
			detailString += getTriageState().toString();
			hasDetail = true;
		}

		// Add notes
		if (isLongDetails) {
			if (hasDetail && notes.length() > 0) {
				//add newline only if we already have some detail
				detailString += "\n";
			}
			detailString += notes;
		}

		return detailString;
	}

	@Override
	public String toString() {
		// Shows database id, names and barcode; the barcode part is skipped only when null, so the
		// default empty barcode still prints its label.
		return "[" + id + "] " + first + " " + last + (barcodeId != null ? " [barcode: " + barcodeId : "");
	}

	@Override
	public ToOne getRequestRelationship(Request request) {
		// Hands back the request's own victim link.
		return request.getVictim();
	}

    public AbstractCotModelWithVictims getParentModel() {
	    // Checked in a fixed order, structure, vehicle, shelter, other; the first non-zero link
	    // wins, and null means the victim is not contained.
	    if (getStructure().getTargetId() != 0) {
	        return getStructure().getTarget();
        } else if (getVehicle().getTargetId() != 0) {
	        return getVehicle().getTarget();
        } else if (getShelter().getTargetId() != 0) {
	        return getShelter().getTarget();
        } else if (getOther().getTargetId() != 0) {
	        return getOther().getTarget();
        }
        return null;
    }

    public void removeFromParentModel() {
	    // The parent is captured before the link is cleared, since getParentModel returns null
	    // once the link is gone.
	    AbstractCotModel parent = getParentModel();

	    // Only the first set link, in the same order as getParentModel, is cleared, so the cleared
	    // link and the captured parent are the same container.
	    if (getStructure().getTargetId() != 0) {
            getStructure().setTargetId(0);
        } else if (getVehicle().getTargetId() != 0) {
            getVehicle().setTargetId(0);
        } else if (getShelter().getTargetId() != 0) {
            getShelter().setTargetId(0);
        } else if (getOther().getTargetId() != 0) {
            getOther().setTargetId(0);
        }

        // Update both victim and parent model in database and on map
        setSendCot(false);
        // sendCot is turned off for this LOCAL save and restored right after, so the flag is true
        // again whatever it was before.
        DatabaseWrapper.getInstance().saveAbstractModel(this, UpdateType.LOCAL);
        setSendCot(true);
        // A null parent means the victim had no container, so only the victim itself is saved.
        if (parent != null) {
            parent.setSendCot(false);
            DatabaseWrapper.getInstance().saveAbstractModel(parent, UpdateType.LOCAL);
            parent.setSendCot(true);
            WaspMarker parentMarker = WaspMapComponent.getMapController().getMarker(parent);
            // The marker lookup can return null when the parent has no marker; persisting is
            // skipped then.
            if (parentMarker != null) {
                parentMarker.persist(WaspMapComponent.getMapView().getMapEventDispatcher(), null, parentMarker
                        .getClass());
            }
        }
    }

    @Override
    public WaspMarker newMarkerInstance() {
		VictimMarker marker = new VictimMarker(this);
		// Contained victims start with a hidden marker.
		marker.setVisible(!isContained());
        return marker;
    }

}
