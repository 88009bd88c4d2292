/*
 * Base class for CoT models that carry a list of victims, which subclasses supply through
 * getVictims and getVictimModelRelationship. Three of the four count getters scan that relation
 * and tally victims by state, so those counts are never stored. populateCotRelations merges an
 * incoming "victims" detail into the relation. A victim that equals a known one has its fields
 * copied onto the existing instance, a new victim is linked back to this parent and added, and
 * every touched victim is saved in one REMOTE batch. A missing "victims" element empties the
 * relation.
 */
package com.galdetix.android.wasp.model;

import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.cot.event.CotDetail;

import io.objectbox.annotation.BaseEntity;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.util.ArrayList;
import java.util.List;

@BaseEntity()
public abstract class AbstractCotModelWithVictims extends AbstractCotModel {

    @CotField
    protected int potentialVictimCount = 0;
    @CotField
    protected int confirmedVictimCount = 0;
    @CotField
    protected int potentialCasualtiesCount = 0;
    @CotField
    protected int confirmedCasualtiesCount = 0;

    public AbstractCotModelWithVictims(String cotUid, String callsign, String notes, String uidOfAtakDeviceSender, String callsignOfAtakDeviceSender) {
        super(cotUid, callsign, notes, uidOfAtakDeviceSender, callsignOfAtakDeviceSender);
    }

    public AbstractCotModelWithVictims() {}

    @Override
    public boolean isNetworkReady() {
        return super.isNetworkReady();
    }

    /**
     * Subclasses return their own victims relation, and every tally and the merge in
     * populateCotRelations read and change it through this call.
     */
    public abstract ToMany<Victim> getVictims();

    /**
     * Must return the victim's ToOne that points at its parent model, because new victims from a
     * detail get this object set as that target.
     */
    public abstract ToOne getVictimModelRelationship(Victim victim);

    /**
     * Counts FATAL_CONFIRMED victims on each call, e.g. states [CONFIRMED, FATAL_CONFIRMED,
     * CONFIRMED] give 1, while getConfirmedVictimCount gives 2 for the same list.
     */
    public int getConfirmedCasualtiesCount() {
        int confirmedFatalityCount = 0;
        for (Victim victim : getVictims()) {
            if (victim.getVictimState() == VictimState.FATAL_CONFIRMED) {
                confirmedFatalityCount++;
            }
        }
        return confirmedFatalityCount;
    }

    public int getConfirmedVictimCount() {
        int confirmedVictimCount = 0;
        for (Victim victim : getVictims()) {
            if (victim.getVictimState() == VictimState.CONFIRMED) {
                confirmedVictimCount++;
            }
        }
        return confirmedVictimCount;
    }

    public int getPotentialCasualtiesCount() {
        int potentialFatalities = 0;
        for (Victim victim : getVictims()) {
            if (victim.getVictimState() == VictimState.FATAL_POTENTIAL) {
                potentialFatalities++;
            }
        }
        return potentialFatalities;
    }

    /**
     * Unlike the other three counts, this returns the stored field set through
     * setPotentialVictimCount rather than tallying FATAL_POTENTIAL-style states.
     */
    public int getPotentialVictimCount() {
        return potentialVictimCount;
    }

    @Override
    public void populateCotRelations(CotDetail models) {
        super.populateCotRelations(models);

        CotDetail victimsDetail = models.getFirstChildByName(0, "victims");

        if (victimsDetail != null) {
            List<Victim> victims = new ArrayList<>();
            // The label lets the inner scan jump straight to the next detail child once a matching
            // victim has been updated.
            loop:
            for (int i = 0; i < victimsDetail.childCount(); i++) {
                CotDetail modelDetail = victimsDetail.getChild(i);
                Victim victimFromDetail = (Victim) objectFromCotDetail(modelDetail, Victim.class);
                // contains and the inner equals check both rely on Victim.equals, so a matching
                // entry updates the known instance in place instead of adding a duplicate. Known
                // victims that are absent from the detail are left in the relation.
                if (this.getVictims().contains(victimFromDetail)) {
                    for (Victim victim : this.getVictims()) {
                        if (victimFromDetail.equals(victim)) {
                            victim.setLat(victimFromDetail.getLat());
                            victim.setLon(victimFromDetail.getLon());
                            victim.setNotes(victimFromDetail.getNotes());
                            victim.setVictimState(victimFromDetail.getVictimState());
                            victim.setCallsign(victimFromDetail.getCallsign());
                            victim.setFirst(victimFromDetail.getFirst());
                            victim.setLast(victimFromDetail.getLast());
                            victim.setBarcodeId(victimFromDetail.getBarcodeId());
                            victim.setVictimRescueState(victimFromDetail.getVictimRescueState());
                            victim.setMovementStatus(victimFromDetail.getMovementStatus());
                            victim.setAge(victimFromDetail.getAge());
                            victim.setSex(victimFromDetail.getSex());
                            victim.setNewRescueLocation(victimFromDetail.getNewRescueLocation());
                            victim.setTriageState(victimFromDetail.getTriageState());
                            victim.setLastUpdateMillis(victimFromDetail.getLastUpdateMillis());
                            // Nested relations are refreshed from the same child detail after the
                            // scalar fields are copied.
                            victim.populateCotRelations(modelDetail);
                            victims.add(victim);
                            continue loop;
                        }
                    }
                } else {
                    // The back-reference is set to this parent before the victim joins the
                    // relation, so the saved victim is linked to its owner.
                    ToOne victimModelRelationship = this.getVictimModelRelationship(victimFromDetail);
                    victimModelRelationship.setTarget(this);
                    victimFromDetail.populateCotRelations(modelDetail);
                    getVictims().add(victimFromDetail);
                    victims.add(victimFromDetail);
                }

            }
            // The list holds both updated and newly added victims, and it is saved only when at
            // least one child was processed.
            if (victims.size() > 0) {
                DatabaseWrapper.getInstance().saveAbstractModels(Victim.class, victims, UpdateType.REMOTE);
            }
        } else {
            // If no victims are found in the update, then all known victims should be deleted.
            if (!getVictims().isEmpty()) {
                getVictims().removeAll(getVictims());
            }
        }
    }

    /**
     * @deprecated No longer needs to be called, victim count is tallied when needed.
     */
    @kotlin.Deprecated(message = "No longer needs to be called, victim count is tallied when needed.")
    public void setConfirmedCasualtiesCount(int confirmedCasualtiesCount) {
        this.confirmedCasualtiesCount = confirmedCasualtiesCount;
    }

    /**
     * @deprecated No longer needs to be called, victim count is tallied when needed.
     */
    @kotlin.Deprecated(message = "No longer needs to be called, victim count is tallied when needed.")
    public void setConfirmedVictimCount(int confirmedVictimCount) {
        this.confirmedVictimCount = confirmedVictimCount;
    }

    /**
     * @deprecated No longer needs to be called, victim count is tallied when needed.
     */
    @kotlin.Deprecated(message = "No longer needs to be called, victim count is tallied when needed.")
    public void setPotentialCasualtiesCount(int potentialCasualtiesCount) {
        this.potentialCasualtiesCount = potentialCasualtiesCount;
    }

    public void setPotentialVictimCount(int potentialVictimCount) {
        this.potentialVictimCount = potentialVictimCount;
    }

}
