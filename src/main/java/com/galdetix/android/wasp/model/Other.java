/*
 * Persisted map-item model whose appearance and behaviour come from an icon definition, looked up
 * in IconSetRegistry by yamlCotType. Prefixes, titles, bitmaps, subtypes, workflow, and the hazard
 * and victim flags all go through getWaspIcon, so yamlCotType must name a registered icon before
 * any of them is called. Requests and victims are ObjectBox backlinks filled in from the Request
 * and Victim sides. __boxStore is set by OtherCursor.put, which is what lets those ToMany lists
 * load and save related objects. The dashboard intent carries the CoT UID so the receiver can find
 * this item.
 */
package com.galdetix.android.wasp.model;

import android.content.Intent;
import android.graphics.Bitmap;

import talvator.WASP.IconSetRegistry;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.wasp.iconset.model.Subtype;
import com.galdetix.android.wasp.iconset.model.WaspIcon;
import com.galdetix.android.wasp.map.OtherMarker;
import com.galdetix.android.wasp.map.WaspMarker;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

@Entity
public class Other extends AbstractCotModelWithVictims implements Serializable {

    transient BoxStore __boxStore;

    /**
     * Backlink list. Its entries come from each Request's ToOne to an Other, the same link
     * getRequestRelationship returns, and not from a column on this entity.
     */
    @AbstractCotModel.CotField
    @Backlink
    private ToMany<Request> requests = new ToMany<>(this, Other_.requests);

    @AbstractCotModel.CotField
    @Backlink
    private ToMany<Victim> victims = new ToMany<>(this, Other_.victims);

    /**
     * Defaults to empty, so a new Other yields the CoT type "a-f-G-wasp-other-" rather than one
     * ending in "null".
     */
    @AbstractCotModel.CotField
    private String yamlCotType = "";

    @AbstractCotModel.CotField
    private String hazards = "";

    @AbstractCotModel.CotField
    private String subtype;

    /**
     * The registry lookup and cast are repeated on every call with nothing cached, so a new
     * yamlCotType takes effect at once.
     */
    private WaspIcon getWaspIcon() {
        return (WaspIcon) IconSetRegistry.Companion.getIcons().get(yamlCotType);
    }

    @Override
    public void fireOpenDashboardIntent() {
        Intent intent = new Intent("com.galdetix.android.wasp.dashboard.SHOW_OTHER_DASHBOARD");
        intent.putExtra("uid", getCotUid());
        AtakBroadcast.getInstance().sendBroadcast(intent);
    }

    @Override
    public String getCallSignPrefix() {
        return getWaspIcon().getPrefix() + ".";
    }

    @Override
    public String getCotType() {
        // For example, yamlCotType "fire" gives "a-f-G-wasp-other-fire".
        return "a-f-G-wasp-other-" + yamlCotType;
    }

    @Override
    public String getUserIconTag() {return "";}

    @Override
    public String getDashboardTitle() {
        return getCallsign() + " - " + getWaspIcon().getName();
    }

    public Boolean getHasHazardView() {
        // Comparing with Objects.equals against TRUE turns a null hazard flag from the icon into
        // false instead of failing on unboxing.
        return Objects.equals(getWaspIcon().getHazard(), Boolean.TRUE);
    }

    public String getHazards() {
        return hazards;
    }

    @Override
    public Bitmap getIconBitmap() {
        // A subtype-specific bitmap wins when subtype is set and the icon lists subtypes. For
        // example, subtype "b" with subtypes a and b returns b's bitmap. With no matching id, no
        // subtype, or no list, the icon's own bitmap is used.
        if (subtype != null && getWaspIcon().getSubtypes() != null) {
            for (Subtype subtype : getWaspIcon().getSubtypes()) {
                if (subtype.getId().equals(this.subtype)) {
                    return subtype.getIconBitmap();
                }
            }

        }

        return getWaspIcon().getIconBitmap();
    }

    @Override
    public int getIconResourceId() {
        return -1;
    }

    public String getIconPath() {
        return getWaspIcon().getPath();
    }

    @Override
    public ToOne getRequestRelationship(Request request){
        return request.getOther();
    }

    @Override
    public ToOne getVictimModelRelationship(Victim victim){
        return victim.getOther();
    }

    @Override
    public String getNetworkIdPrefix() {
        return getWaspIcon().getPrefix() + ".";
    }

    @Override
    public String getQuickEditTitle() {
        return getWaspIcon().getName() + " - " + getCallsign();
    }

    @Override
    public int getMarkerResourceId() {
        return -1;
    }

    public String getNetworkPrefix() {
        return getWaspIcon().getPrefix();
    }

    @Override
    public ToMany<Request> getRequests() {
        return requests;
    }

    public String getSubtype(){
        return subtype;
    }

    /**
     * Returns 0 both when subtype matches the first entry and when nothing matches or the list is
     * null, so those cases look alike. With subtypes a, b, c, a subtype of "c" gives 2 and "z"
     * gives 0.
     */
    public int getSubtypeIndex() {
        for(int i = 0; getSubtypes() != null && i < getSubtypes().size(); i++){
            if (getSubtypes().get(i).getId().equals(subtype)) {
                return i;
            }
        }
        return 0;
    }

    public List<Subtype> getSubtypes() {
        return getWaspIcon().getSubtypes();
    }

    @Override
    public ToMany<Victim> getVictims() {
        return victims;
    }

    public List<String> getWorkflow() { return getWaspIcon().getWorkflow(); }

    public Integer getWorkflowId() {
        return getWaspIcon().getWorkflowID();
    }

    public String getYamlCotType() {
        return yamlCotType;
    }

    /**
     * An empty subtype list still counts as having subtypes; only a null list gives false.
     */
    public Boolean hasSubtypes() {
        return getWaspIcon().getSubtypes() != null;
    }

    public Boolean hasVictims() {
        // A null victims flag from the icon becomes false rather than failing on unboxing.
        return Objects.equals(getWaspIcon().getVictims(), Boolean.TRUE);
    }

    @Override
    public WaspMarker newMarkerInstance() {
        return new OtherMarker(this);
    }

    public void setHazards(String hazards) {
        this.hazards = hazards;
    }

    public void setRequests(ToMany<Request> requests) {
        this.requests = requests;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setVictims(ToMany<Victim> victims) {
        this.victims = victims;
    }

    public void setYamlCotType(String yamlCotType) {
        this.yamlCotType = yamlCotType;
    }

    public Other() {}

    public Other(String yamlCotType) {
        this.yamlCotType = yamlCotType;
    }

    /**
     * Stores hazards on this class as well as passing it to the superclass, so getHazards returns
     * it whatever the superclass does with that argument.
     */
    public Other(String uid, String callsign, String hazards, String networkId, String user, String yamlCotType) {
        super(uid, callsign, hazards, networkId, user);
        this.hazards = hazards;
        this.yamlCotType = yamlCotType;
    }
}
