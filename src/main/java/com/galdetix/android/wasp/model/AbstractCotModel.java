/*
 * Serves as the shared base for map objects that are stored in an ObjectBox database and exchanged
 * with other devices as Cursor-on-Target events. Each instance records its creator and last
 * updater, a position, notes, and a callsign built from a subclass prefix, an optional local
 * prefix and a network identifier. Outbound, generateCotEvent builds an event whose wasp detail is
 * filled by reflectively reading every CotField-marked field across the class hierarchy, following
 * ToMany and ToOne relations recursively. Inbound, fromCotDetail and objectFromCotDetail reverse
 * that mapping by matching attribute names to annotated fields and parsing the text by field type,
 * then populateCotRelations merges received requests into the existing list.
 */
package com.galdetix.android.wasp.model;

import android.graphics.Bitmap;

import talvator.WASP.FeatureFlags;
import talvator.WASP.Logger;
import talvator.WASP.WaspConstants2;
import talvator.WASP.ElevationLookup;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.wasp.map.WaspMarker;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.cot.event.CotAttribute;
import com.galdetix.coremap.cot.event.CotDetail;
import com.galdetix.coremap.cot.event.CotEvent;
import com.galdetix.coremap.cot.event.CotPoint;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;
import com.galdetix.coremap.maps.time.CoordinatedTime;

import io.objectbox.annotation.BaseEntity;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Marked as an ObjectBox base entity, so the persisted fields declared here become columns of each
 * concrete subclass entity rather than a table of their own.
 */
@BaseEntity
public abstract class AbstractCotModel implements Serializable {

    private static final String TAG = "AbstractCotModel";
    public static final String BASE_COT_TYPE = "a-f-G-";
    /**
     * Built by appending a further suffix to BASE_COT_TYPE, so both constants share the same
     * leading text.
     */
    public static final String BASE_OTHER_COT_TYPE = BASE_COT_TYPE + "wasp-other-";

    /**
     * Written as the version attribute of every wasp detail built by generateWaspCotDetail, so
     * changing it changes what receivers see there.
     */
    public static final int WASP_COT_VERSION = 3;

    /**
     * Fills the creator and last-update fields from the running device through the MapView
     * singleton, so a map view with a self marker must already exist when this runs. The last
     * updater callsign starts equal to the creator callsign, and a fresh local callsign prefix is
     * drawn for createCallsign to use.
     */
    public AbstractCotModel() {
        this.creatorUid = MapView.getDeviceUid();
        this.creatorType = MapView.getMapView().getSelfMarker().getType();
        this.creatorCallsign = MapView.getMapView().getDeviceCallsign();
        this.lastUpdateCallsign = MapView.getMapView().getDeviceCallsign();
        this.lastUpdateTeam = getDeviceTeam();
        this.localIdCallsignPrefix = FeatureFlags.generateCallsignPrefix();
    }

    /**
     * Takes the creator and last-update values as given instead of reading them from the device,
     * but still draws a new local callsign prefix exactly as the default constructor does.
     */
    public AbstractCotModel(String creatorUid, String creatorType, String creatorCallsign, String lastUpdateCallsign, String lastUpdateTeam) {
        this.creatorUid = creatorUid;
        this.creatorType = creatorType;
        this.creatorCallsign = creatorCallsign;
        this.lastUpdateCallsign = lastUpdateCallsign;
        this.lastUpdateTeam = lastUpdateTeam;
        this.localIdCallsignPrefix = FeatureFlags.generateCallsignPrefix();
    }

    /**
     * @return The active device team.
     */
    private String getDeviceTeam() {
        // Reads the team meta value of the self marker and falls back to "Cyan" when the marker
        // has none; used by the default constructor and by resetLastUpdateTeam.
        return MapView.getMapView().getSelfMarker().getMetaString("team", "Cyan");
    }

    // Primary key field in the database
    @Id
    protected long id;

    /**
     * Transient and not a CotField, so this flag lives only in memory: ObjectBox does not store it
     * and the wasp detail never carries it.
     */
    @Transient
    protected boolean sendCot = true;

    /**
     * Indexed for database lookups; it is also the event UID through getCotUid, and equals
     * compares objects by this value alone.
     */
    @Index
    @CotField
    protected String uid;

    /**
     * Normally composed by createCallsign rather than set directly; initializeRemoteCallsignId and
     * processLegacyCot later take the text apart again to recover its pieces.
     */
    @CotField
    protected String callsign;

    /**
     * The network identifier that ends the callsign. It can be null on objects that arrive with
     * only a callsign, in which case processLegacyCot tries to recover it from the text after the
     * last dot.
     */
    @CotField
    protected String callsignId;

    //the current cot prefix, if any
    protected String localIdCallsignPrefix;

    /**
     * Sent in the wasp detail; processLegacyCot overwrites it when an incoming detail names a
     * different updater.
     */
    @CotField
    protected String lastUpdateCallsign;

    /**
     * Not a CotField, so the team is kept on this device only and never written into the wasp
     * detail.
     */
    protected String lastUpdateTeam;

    @CotField
    protected long lastUpdateMillis;

    /**
     * Boxed so that a missing coordinate is null; validPosition and getLocation both require lat
     * and lon to be non-null together.
     */
    @CotField
    protected Double lat;

    @CotField
    protected Double lon;

    /**
     * Starts empty rather than null. When it is read back from a detail, each NEW_LINE token in
     * the text is turned into a real line break.
     */
    @CotField
    protected String notes = "";

    /**
     * Compared without regard to case against the device UID by processLegacyCot to decide whether
     * the object was created elsewhere.
     */
    @CotField
    protected String creatorUid;

    /**
     * Not CotFields; these three travel as attributes of the link detail built by
     * generateLinkDetail instead. creatorRelation defaults to "p-p", while the other two come from
     * the constructor.
     */
    protected String creatorType, creatorRelation = "p-p", creatorCallsign;

    /**
     * While true, createCallsign inserts the local prefix and a dot between the subclass prefix
     * and the network identifier.
     */
    @CotField
    protected boolean createdOffline = true;

    //internal bookkeeping
    @Convert(converter = UpdateType.CotUpdateTypeConverter.class, dbType = String.class)
    protected UpdateType updateType = UpdateType.LOCAL;

    /**
     * Set by initializeRemoteCallsignId and recomputed by processLegacyCot; while true,
     * triggerLocalCallsignPrefixUpdate leaves the prefix alone and only logs an error.
     */
    protected boolean createdRemotely = false;

    /**
     * Private and not a CotField, so it is reachable only through isCreatedByUser and
     * setCreatedByUser and never goes into the wasp detail.
     */
    private boolean createdByUser = false;

    /**
     * Gets the Call Sign of the object
     *
     * @return The Call Sign of the object
     */
    public final String getCallsign() {
        return this.callsign;
    }

    /**
     * Leading text of every callsign. createCallsign prepends it and initializeRemoteCallsignId
     * strips it back out, so a subclass must return the same value each time.
     */
    public abstract String getCallSignPrefix();

    /**
     * Stores the identifier and rebuilds the callsign from parts. With prefix "X-", local prefix
     * "AB" and identifier "12", the result is "X-AB.12" when createdOffline is true and "X-12"
     * otherwise.
     */
    public final void createCallsign(String networkIdentifier) {
        this.callsignId = networkIdentifier;
        String local = "";
        if (createdOffline) {
            local = this.localIdCallsignPrefix + ".";
        }
        this.callsign = getCallSignPrefix() + local + networkIdentifier;
    }

    public final String getCallsignId() {
        return this.callsignId;
    }

    /**
     * Gets the CoT UID of this object
     */
    public final String getCotUid() {
        return this.getUid();
    }

    public abstract String getCotType();

    /**
     * Looks up this concrete class in WaspConstants2.modelClassNames. When the class is not listed
     * the result is null, and detailFromClass then builds an unnamed detail.
     */
    public final String getCotDetailName() {
        return WaspConstants2.modelClassNames.get(getClass());
    }

    public final String getCotCallsign() {
        return this.getCallsign();
    }

    /**
     * Gets the time this object was last updated
     *
     * @return The last update time in milliseconds
     */
    public long getLastUpdateMillis() {
        return this.lastUpdateMillis;
    }

    public String getLastUpdateTeam() {
        return this.lastUpdateTeam;
    }

    /**
     * Re-reads the team from the self marker, replacing whatever team a previous update stored.
     */
    public final void resetLastUpdateTeam() {
        this.lastUpdateTeam = getDeviceTeam();
    }

    /**
     * Gets the last callsign that updated this object
     */
    public final String getLastUpdateCallsign() {
        return this.lastUpdateCallsign;
    }

    /**
     * Gets the location of this place object
     *
     * @return The location of this place object, or null if it has no valid position
     */
    public final GeoPointMetaData getLocation() {
        // Elevation is looked up from the two stored coordinates on every call; when either one is
        // missing the result is null, and generateCotEvent then leaves out the point.
        if (this.lat != null && this.lon != null) {
            return ElevationLookup.lookupElevation(this.lat, this.lon);
        }
        return null;
    }

    /**
     * Gets the latitude this place object is located at
     *
     * @return The latitude this place object is located at
     */
    public final Double getLat() {
        return this.lat;
    }

    /**
     * Gets the longitude this place object is located at
     *
     * @return The longitude this place object is located at
     */
    public final Double getLon() {
        return this.lon;
    }

    /**
     * Gets the notes of this place Object
     *
     * @return The notes of this place object
     */
    public final String getNotes() {
        return this.notes;
    }

    /**
     * Gets the UID of this place object
     */
    public final String getUid() {
        return this.uid;
    }

    public String getCreatorUid() {
        return this.creatorUid;
    }

    public final boolean getCreatedOffline() {
        return this.createdOffline;
    }

    public String getCreatorType() {
        return this.creatorType;
    }

    public String getCreatorCallsign() {
        return this.creatorCallsign;
    }

    public String getCreatorRelation() {
        return this.creatorRelation;
    }

    /**
     * Gets the update type of this place object
     *
     * @return The update type of this place object
     */
    public final UpdateType getUpdateType() {
        return this.updateType;
    }

    /**
     * Sets the time this object was last updated
     *
     * @param inDate The new last update time in milliseconds
     */
    public final void setLastUpdateMillis(long inDate) {
        this.lastUpdateMillis = inDate;
    }

    /**
     * Sets the callsign that last updated this object
     *
     * @param inCallsign The callsign that last updated this object
     */
    public final void setLastUpdateCallsign(String inCallsign) {
        this.lastUpdateCallsign = inCallsign;
    }

    /**
     * Sets the latitude this place object is located at
     *
     * @param inLat The new latitude this place object is located at
     */
    public final void setLat(Double inLat) {
        this.lat = inLat;
    }

    /**
     * Sets the longitude this place object is located at
     *
     * @param inLon The new longitude this PlaceObject is located at
     */
    public final void setLon(Double inLon) {
        this.lon = inLon;
    }

    /**
     * Sets the notes of this place Object
     *
     * @param inNotes The new notes for the place object
     */
    public final void setNotes(String inNotes) {
        this.notes = inNotes;
    }

    /**
     * Sets the UID of this place object
     *
     * @param inUid The new UID of this place object
     */
    public final void setUid(String inUid) {
        this.uid = inUid;
    }

    /**
     * Sets the UID of the creator of this object
     *
     * @param inUid The UID of the creator of this object
     */
    public final void setCreatorUid(String inUid) {
        this.creatorUid = inUid;
    }

    public final void setCreatedOffline(boolean inCreatedOffline) {
        this.createdOffline = inCreatedOffline;
    }

    public void setCreatorType(String inType) {
        this.creatorType = inType;
    }

    public void setCreatorCallsign(String inCreatorCallsign) {
        this.creatorCallsign = inCreatorCallsign;
    }

    public void setCreatorRelation(String inCreatorRelation) {
        this.creatorRelation = inCreatorRelation;
    }

    /**
     * Sets the update type of this place object
     *
     * @param inUpdateType update type object that will be set to the place object
     */
    public final void setUpdateType(UpdateType inUpdateType) {
        this.updateType = inUpdateType;
    }

    /**
     * Draws a new local prefix and rebuilds the callsign around the unchanged callsignId. This
     * only happens for objects made on this device; remote objects keep the prefix recovered from
     * their callsign.
     */
    public final void triggerLocalCallsignPrefixUpdate() {
        if (!this.createdRemotely) {
            this.localIdCallsignPrefix = FeatureFlags.generateCallsignPrefix();
            createCallsign(callsignId);
        } else {
            Logger.e(TAG, "triggerLocalCallsignPrefixUpdate " + getCallsign() + " should not be here!");
        }
    }

    /**
     * Checks if the current business object has a valid position in the world.
     *
     * @return True is position is valid, false otherwise.
     */
    public final boolean validPosition() {
        // Same test that getLocation uses before it returns a location.
        return this.lat != null && this.lon != null;
    }

    /**
     * Checks if the current object is fit to be transmitted over the network.
     *
     * @return True if can be sent, false otherwise.
     */
    public boolean isNetworkReady() {
        // An object is held back from sending when it arrived as a remote update or when its
        // callsign still contains the marker "#PEND#".
        return this.updateType != UpdateType.REMOTE && !this.callsign.contains("#PEND#");
    }

    @Override
    public boolean equals(Object object) {
        // Equality rests only on the CoT UID, so two instances of different subclasses that carry
        // the same uid compare equal.
        return (object instanceof AbstractCotModel) && this.getCotUid().equals(((AbstractCotModel) object).getCotUid());
    }

    /**
     * Retrieves the bitmap that the Marker should display.
     *
     * @return The Bitmap to display on the ATAK map.
     */
    public Bitmap getIconBitmap() {
        // Default of no bitmap; subclasses may override it to supply one.
        return null;
    }

    /**
     * Obtains the resource id to use for the Marker's icon.
     *
     * @return The Resource ID to be used.
     */
    public abstract int getIconResourceId();

    /**
     * Obtains the resource id to use for the map point that this point is represented by
     *
     * @return The Resource ID to be used.
     */
    public abstract int getMarkerResourceId();

    /**
     * Returns the ToOne on the given request that points back at its owner; populateCotRelations
     * sets it to this object before appending a new request.
     */
    public abstract ToOne getRequestRelationship(Request request);


    /**
     * The live request list that populateCotRelations searches, updates and appends to.
     */
    public abstract ToMany<Request> getRequests();

    /**
     * Marker to be placed on map when this object is created
     */
    public abstract WaspMarker newMarkerInstance();

    /**
     * Get the prefix of UserIcon requests that will be handled within this plugin
     *
     * @return the prefix of the UserIcon tag that WASP will obey
     */
    public abstract String getUserIconTag();

    /**
     * Get the dashboard title that will be shown to the user when receiving an intent
     *
     * @return the desired title
     */
    public abstract String getDashboardTitle();

    /**
     * Get the intent that will be fired in order to open the app and change the default dashboard
     * view to the intent tab
     */
    public abstract void fireOpenDashboardIntent();

    /**
     * Marks the object as remote and recovers the sender's local prefix by stripping the subclass
     * prefix, the identifier and the dots from the callsign.
     */
    public void initializeRemoteCallsignId() {
        this.createdRemotely = true;

        // Example: callsign "X-AB.12" with prefix "X-" and identifier "12" becomes "AB.12", then
        // "AB.", and finally "AB".
        String testPrefix = callsign;
        testPrefix = testPrefix.replace(getCallSignPrefix(), "");
        testPrefix = testPrefix.replace(callsignId, "");
        testPrefix = testPrefix.replace(".", "");

        // A callsign made of only the prefix and the identifier leaves nothing behind, so the
        // prefix drawn at construction is kept.
        if (!testPrefix.isEmpty()) {
            this.localIdCallsignPrefix = testPrefix;
            Logger.d(TAG, "Initialized remote callsign prefix to: " + this.localIdCallsignPrefix);
        }
    }

    public boolean isSendCot() {
        return sendCot;
    }

    public void setSendCot(boolean sendCot) {
        this.sendCot = sendCot;
    }

    public boolean isCreatedRemotely() {
        return createdRemotely;
    }

    public abstract String getNetworkIdPrefix();

    /**
     * Builds a complete event stamped with the current time. It combines the subclass type, the
     * UID, an optional point and a detail node that holds the wasp, contact, usericon and link
     * children in that order.
     */
    public CotEvent generateCotEvent() {
        CotEvent cotEvent = new CotEvent();
        CotPoint cotPoint;
        cotEvent.setType(getCotType());

        cotEvent.setUID(getCotUid());

        CoordinatedTime now = new CoordinatedTime();
        cotEvent.setTime(now);
        cotEvent.setStart(now);
        // The stale time is one day after now, copied from a separate CoordinatedTime so that the
        // time and start values are not shifted.
        cotEvent.setStale(new CoordinatedTime(now.getMilliseconds()).addDays(1));

        GeoPointMetaData location = getLocation();
        GeoPoint point = location != null ? location.get() : null;
        // The same how value is used for every event built here, whatever the position source is.
        cotEvent.setHow("h-g-i-g-o");
        // The point is attached only when both coordinates exist; an event without a position has
        // no point set.
        if (point != null) {
            cotPoint = new CotPoint(point);
            cotEvent.setPoint(cotPoint);
        }

        CotDetail cotEventDetail = new CotDetail("detail");
        cotEventDetail.addChild(generateWaspCotDetail());

        cotEventDetail.addChild(generateContactDetail());
        cotEventDetail.addChild(generateUserIconDetail());
        cotEventDetail.addChild(generateLinkDetail());

        cotEvent.setDetail(cotEventDetail);

        return cotEvent;
    }

    /**
     * Carries the creator fields that are not CotFields, so a receiver can see who created the
     * object.
     */
    public CotDetail generateLinkDetail() {
        CotDetail returnVal = new CotDetail("link");

        returnVal.setAttribute("uid", getCreatorUid());
        returnVal.setAttribute("type", getCreatorType());
        returnVal.setAttribute("relation", getCreatorRelation());
        returnVal.setAttribute("parent_callsign", getCreatorCallsign());

        return returnVal;
    }

    /**
     * Tells receivers which icon set to draw, using the subclass tag.
     */
    public CotDetail generateUserIconDetail() {
        CotDetail returnVal = new CotDetail("usericon");

        returnVal.setAttribute("iconsetpath", getUserIconTag());

        return returnVal;
    }

    /**
     * Uses the composed callsign, which includes the local prefix when the object was created
     * offline.
     */
    public CotDetail generateContactDetail() {
        CotDetail returnVal = new CotDetail("contact");

        returnVal.setAttribute("callsign", getCotCallsign());

        return returnVal;
    }

    /**
     * Wraps the reflected model detail in a wasp node tagged with WASP_COT_VERSION.
     */
    public CotDetail generateWaspCotDetail() {
        CotDetail returnVal = new CotDetail("wasp");
        returnVal.setAttribute("version", Integer.toString(WASP_COT_VERSION));

        CotDetail waspInfo;
        // Serializes this object's runtime class, so fields declared in subclasses are included
        // along with the ones declared here.
        waspInfo = detailFromClass(getClass(), getCotDetailName(), this);

        returnVal.addChild(waspInfo);

        return returnVal;
    }

    /**
     * Creates a fresh instance through the no-arg constructor, even a private one, and then copies
     * matching annotated attributes into it. If construction fails, every error is logged and the
     * method returns null without reading any attributes.
     */
    protected <T> Object objectFromCotDetail(CotDetail cotDetail, Class<T> inClass) {
        Object returnVal = null;
        try {
            Constructor<T> constructor = inClass.getDeclaredConstructor();

            constructor.setAccessible(true);

            returnVal = constructor.newInstance();
        } catch (InstantiationException e) {
            Logger.e(TAG, "Error creating new object of type: " + inClass.getSimpleName());
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Logger.e(TAG, "No available 0-arg constructor for type: " + inClass.getSimpleName());
            e.printStackTrace();
        } catch (SecurityException e) {
            Logger.e(TAG, "Could not access 0-arg constructor for type: " + inClass.getSimpleName());
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "No available 0-arg constructor for type: " + inClass.getSimpleName());
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            Logger.e(TAG, "No available 0-arg constructor for type: " + inClass.getSimpleName());
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            Logger.e(TAG, "No available 0-arg constructor for type: " + inClass.getSimpleName());
            e.printStackTrace();
        }

        // Each attribute is handled on its own, so one bad value is logged and skipped without
        // stopping the rest.
        if (returnVal != null) {
            CotAttribute[] cotAttributes = cotDetail.getAttributes();
            for (CotAttribute cotAttribute : cotAttributes) {
                Class currentClass = inClass;
                Field tempField = null;
                String cotAttributeName = cotAttribute.getName();
                try {
                    // Walks from inClass up through its superclasses, stopping before Object, so
                    // an inherited field such as notes is found by name from any subclass.
                    while (currentClass.getSuperclass() != null) {
                        try {
                            tempField = currentClass.getDeclaredField(cotAttributeName);
                            break;
                        } catch (NoSuchFieldException e) {
                            currentClass = currentClass.getSuperclass();
                        }
                    }

                    // An attribute that has no field, or whose field is not a CotField, is logged
                    // and ignored; fields of types not listed below are silently left at their
                    // default.
                    if (tempField != null && tempField.isAnnotationPresent(CotField.class)) {
                        tempField.setAccessible(true);
                        Class<?> fieldClass = tempField.getType();
                        // Text is parsed by the declared field type. Text that does not parse,
                        // such as "null" written for an unset number, throws
                        // NumberFormatException, which is caught below as an
                        // IllegalArgumentException.
                        if (fieldClass == int.class || fieldClass == Integer.class) {
                            tempField.set(returnVal, Integer.valueOf(cotDetail.getAttribute(cotAttributeName)));
                        } else if (fieldClass == float.class || fieldClass == Float.class) {
                            tempField.set(returnVal, Float.parseFloat(cotDetail.getAttribute(cotAttributeName)));
                        } else if (fieldClass == long.class || fieldClass == Long.class) {
                            tempField.set(returnVal, Long.parseLong(cotDetail.getAttribute(cotAttributeName)));
                        } else if (fieldClass == double.class || fieldClass == Double.class) {
                            tempField.set(returnVal, Double.parseDouble(cotDetail.getAttribute(cotAttributeName)));
                        } else if (fieldClass == short.class || fieldClass == Short.class) {
                            tempField.set(returnVal, Short.parseShort(cotDetail.getAttribute(cotAttributeName)));
                        } else if (fieldClass == String.class) {
                            // Only the notes field gets the NEW_LINE to line-break substitution;
                            // every other string is copied as it is.
                            if (cotAttributeName.equals("notes")) {
                                if (cotDetail.getAttribute("notes").contains("NEW_LINE")) {
                                    tempField.set(returnVal, cotDetail.getAttribute("notes").replaceAll("NEW_LINE", "\n"));
                                } else {
                                    tempField.set(returnVal, cotDetail.getAttribute(cotAttributeName));
                                }
                            } else {
                                tempField.set(returnVal, cotDetail.getAttribute(cotAttributeName));
                            }
                        } else if (fieldClass == Boolean.class || fieldClass == boolean.class) {
                            tempField.set(returnVal, Boolean.valueOf(cotDetail.getAttribute(cotAttributeName)));
                        } else if (fieldClass.isEnum()) {
                            // The enum constant must match the text exactly by name, otherwise
                            // valueOf throws and the field keeps its default.
                            tempField.set(returnVal, Enum.valueOf((Class<Enum>) fieldClass, cotDetail.getAttribute(cotAttributeName)));
                        }
                    } else {
                        Logger.w(TAG, "Field in CoT that does not match field in object.\nType: " + inClass.getSimpleName() + "\nCot Field: " + cotAttributeName);
                    }

                } catch (SecurityException e) {
                    Logger.e(TAG, "Security exception accessing field in type: " + getClass().getSimpleName());
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    if (tempField != null) {
                        Logger.e(TAG, "Error with DB field (" + cotAttributeName + ") value being put in class (" + getClass().getSimpleName() + ") field (" + tempField.getName() + ")");
                    }
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return returnVal;
    }

    /**
     * Collects every CotField across the class chain and writes each one as a string attribute of
     * a new detail. ToMany and ToOne fields become nested child details through recursion, each
     * built from its element's own class.
     */
    CotDetail detailFromClass(Class inClass, String targetDetailName, Object inObject) {

        CotDetail returnVal;
        if (targetDetailName != null)
            returnVal = new CotDetail(targetDetailName);
        else
            returnVal = new CotDetail();
        List<Field> fields = new ArrayList<>(30);


        Class classTemp = inClass;
        // Walks from the given class up through its superclasses, stopping before Object, so
        // subclass fields are listed before the ones declared here.
        while (classTemp.getSuperclass() != null) {
            Field[] classFields = classTemp.getDeclaredFields();
            for (Field inField : classFields) {
                if (inField.isAnnotationPresent(CotField.class)) {
                    fields.add(inField);
                }
            }
            classTemp = classTemp.getSuperclass();
        }

        // Every scalar type below is written the same way with String.valueOf, so a null boxed
        // value or null string becomes the text "null".
        for (Field field : fields) {
            field.setAccessible(true);
            Class<?> fieldClass = field.getType();
            try {
                if (fieldClass == int.class || fieldClass == Integer.class) {
                    returnVal.setAttribute(field.getName(), String.valueOf(field.get(inObject)));
                } else if (fieldClass == float.class || fieldClass == Float.class) {
                    returnVal.setAttribute(field.getName(), String.valueOf(field.get(inObject)));
                } else if (fieldClass == long.class || fieldClass == Long.class) {
                    returnVal.setAttribute(field.getName(), String.valueOf(field.get(inObject)));
                } else if (fieldClass == double.class || fieldClass == Double.class) {
                    returnVal.setAttribute(field.getName(), String.valueOf(field.get(inObject)));
                } else if (fieldClass == short.class || fieldClass == Short.class) {
                    returnVal.setAttribute(field.getName(), String.valueOf(field.get(inObject)));

                } else if (fieldClass == String.class) {
                    returnVal.setAttribute(field.getName(), String.valueOf(field.get(inObject)));

                } else if (fieldClass == Boolean.class || fieldClass == boolean.class) {
                    returnVal.setAttribute(field.getName(), String.valueOf(field.get(inObject)));

                } else if (fieldClass.isEnum()) {
                    // Enums are written by constant name, which is the form that Enum.valueOf
                    // expects when the value is read back.
                    String theVal = ((Enum<?>) field.get(inObject)).name();
                    returnVal.setAttribute(field.getName(), theVal);
                } else if (fieldClass == ToMany.class) {
                    Object fieldObject = field.get(inObject);
                    if (fieldObject != null) {
                        ToMany<?> fieldToMany = (ToMany<?>) fieldObject;

                        if (fieldToMany.size() > 0) {
                            String toManyName = field.getName();

                            CotDetail subDetail = new CotDetail(toManyName);

                            ParameterizedType type = (ParameterizedType) field.getGenericType();
                            Class<?> toManyType = (Class<?>) type.getActualTypeArguments()[0];
                            for (Object toManyObject : fieldToMany) {
                                // Child names drop the last character of the field name, so a
                                // field named requests yields request children under a requests
                                // node.
                                subDetail.addChild(detailFromClass(toManyType, toManyName.substring(0, toManyName.length() - 1), toManyObject));
                            }
                            returnVal.addChild(subDetail);
                        }
                    }
                } else if (fieldClass == ToOne.class) {
                    Object fieldObject = field.get(inObject);
                    if (fieldObject != null) {
                        ToOne<?> fieldToOne = (ToOne<?>) fieldObject;
                        // Resolves the current target by its id; when there is none, no child
                        // detail is added.
                        Object toOneObject = fieldToOne.getTarget(fieldToOne.getTargetId());

                        if (toOneObject != null) {
                            String toOneName = field.getName();

                            CotDetail subDetail = detailFromClass(toOneObject.getClass(), toOneName, toOneObject);
                            returnVal.addChild(subDetail);
                        } else {
                            // No target available, nothing to add
                            fieldToOne.getTargetId();
                        }
                    }
                } else {
                    // Field types that this method does not handle are logged and left out of the
                    // detail.
                    Logger.w(TAG, "Field (" + field.getName() + ") of type (" + fieldClass.getSimpleName() + ") in class (" + getClass().getSimpleName() + ") is not able to be generated");
                }
            } catch (IllegalArgumentException e) {
                Logger.e(TAG, "Error getting field (" + field.getName() + ") from object (" + this.toString() + ") of type class (" + getClass().getSimpleName() + ")", e);
            } catch (IllegalAccessException e) {
                Logger.e(TAG, "error", e);
            }
        }
        return returnVal;
    }

    /**
     * Applies a received detail to this existing object, using the same name matching and type
     * parsing as objectFromCotDetail, and then merges any nested requests.
     */
    public void fromCotDetail(CotDetail inDetail) {
        CotAttribute[] cotAttributes = inDetail.getAttributes();
        for (CotAttribute cotAttribute : cotAttributes) {
            Field field = null;
            String cotAttributeName = cotAttribute.getName();
            try {
                Class currentClass = getClass();
                // The search starts at the runtime class, so fields declared in subclasses take
                // precedence over same-named fields further up the chain.
                while (currentClass.getSuperclass() != null) {
                    try {
                        field = currentClass.getDeclaredField(cotAttributeName);
                        break;
                    } catch (NoSuchFieldException e) {
                        currentClass = currentClass.getSuperclass();
                    }
                }

                // Attributes without a matching CotField are logged and skipped, so extra
                // attributes from a newer sender do not stop the rest from being applied.
                if (field == null || !field.isAnnotationPresent(CotField.class)) {
                    Logger.w(TAG, "Field in CoT that does not match field in object.\nType: " + getClass().getSimpleName() + "\nCot Field: " + cotAttributeName);
                } else {
                    field.setAccessible(true);
                    Class<?> fieldClass = field.getType();
                    // A value that fails to parse throws, the catch below logs it, and this field
                    // keeps its previous value.
                    if (fieldClass == int.class || fieldClass == Integer.class) {
                        field.set(this, Integer.valueOf(inDetail.getAttribute(cotAttributeName)));
                    } else if (fieldClass == float.class || fieldClass == Float.class) {
                        field.set(this, Float.parseFloat(inDetail.getAttribute(cotAttributeName)));
                    } else if (fieldClass == long.class || fieldClass == Long.class) {
                        field.set(this, Long.parseLong(inDetail.getAttribute(cotAttributeName)));
                    } else if (fieldClass == double.class || fieldClass == Double.class) {
                        field.set(this, Double.parseDouble(inDetail.getAttribute(cotAttributeName)));
                    } else if (fieldClass == short.class || fieldClass == Short.class) {
                        field.set(this, Short.parseShort(inDetail.getAttribute(cotAttributeName)));
                    } else if (fieldClass == String.class) {
                        // Only notes gets the NEW_LINE to line-break substitution, mirroring
                        // objectFromCotDetail.
                        if (cotAttributeName.equals("notes")) {
                            if (inDetail.getAttribute("notes").contains("NEW_LINE")) {
                                field.set(this, inDetail.getAttribute("notes").replaceAll("NEW_LINE", "\n"));
                            } else {
                                field.set(this, inDetail.getAttribute(cotAttributeName));
                            }
                        } else {
                            field.set(this, inDetail.getAttribute(cotAttributeName));
                        }
                    } else if (fieldClass == Boolean.class || fieldClass == boolean.class) {
                        field.set(this, Boolean.valueOf(inDetail.getAttribute(cotAttributeName)));
                    } else if (fieldClass.isEnum()) {
                        field.set(this, Enum.valueOf((Class<Enum>) fieldClass, inDetail.getAttribute(cotAttributeName)));
                    }
                }
            } catch (SecurityException e) {
                Logger.e(TAG, "Security exception accessing field in type: " + getClass().getSimpleName());
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                if (field != null) {
                    Logger.e(TAG, "Error with DB field (" + cotAttributeName + ") value being put in class (" + getClass().getSimpleName() + ") field (" + field.getName() + ")");
                }
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Runs after the scalar fields are set, so the requests are merged into an object that
        // already carries the received values.
        populateCotRelations(inDetail);
    }

    /**
     * Each child of the first requests node is rebuilt as a Request. A match in the current list
     * is updated in place and saved, while an unknown request is linked to this object and
     * appended.
     */
    public void populateCotRelations(CotDetail inDetail) {
        // The search starts at child index 0 and takes the first node named requests; when there
        // is none, the request list is left untouched.
        CotDetail requestsDetail = inDetail.getFirstChildByName(0, "requests");

        if (requestsDetail != null) {
            for (int i = 0; i < requestsDetail.childCount(); i++) {
                CotDetail requestDetail = requestsDetail.getChild(i);
                // Uses the reflective builder with Request.class as the target, so only CotField
                // attributes of Request are filled in.
                Request incoming = (Request) objectFromCotDetail(requestDetail, Request.class);

                // Matching relies on Request.equals; only the first equal element is updated.
                if (getRequests().contains(incoming)) {
                    boolean found = false;
                    for (Request existing : getRequests()) {
                        if (incoming.equals(existing) && !found) {
                            found = true;

                            // Only the need, resolved time, notes and team are copied across; the
                            // other fields of the existing request stay as they were.
                            existing.setRequestNeed(incoming.getRequestNeed());
                            existing.setResolvedTime(incoming.getResolvedTime());
                            existing.setNotes(incoming.getNotes());
                            existing.setTeam(incoming.getTeam());

                            // The updated request is saved right away through the database
                            // wrapper, whereas new requests are only appended to the ToMany here.
                            DatabaseWrapper.getInstance().saveRequest(existing);

                            break;
                        }
                    }

                } else {
                    // Set the request's ToOne before adding it to the ToMany
                    getRequestRelationship(incoming).setTarget(this);

                    // The back-reference is set on the line above before this append, so the new
                    // request already points at this owner when it joins the list.
                    getRequests().add(incoming);
                }
            }
        }
    }

    /**
     * Fills in bookkeeping that a detail without callsignId leaves unset. It returns false only
     * when the identifier cannot be recovered from the callsign.
     */
    public final boolean processLegacyCot(CotDetail inDetail) {
        Logger.d(TAG, "Processing legacy wasp cot message for " + getCallsign());

        // Example: callsign "X-AB.12" splits on literal dots into "X-AB" and "12", and "12" parses
        // as an integer, so it becomes the callsignId.
        if (this.callsignId == null) {
            Logger.d(TAG, "Attempt to infer callsignId");
            //infer the callsign id from the last part of the callsign
            String[] splitId = this.callsign.split(Pattern.quote("."));

            if (splitId.length > 0) {
                String parsedCallsignId = splitId[splitId.length - 1];
                //we have an id, well lets make sure it parsed correctly
                Logger.d(TAG, "Parsing legacy id: " + parsedCallsignId);
                try {
                    // The parse only checks that the text is an integer; the stored identifier is
                    // the original text, not the parsed number.
                    Integer.parseInt(parsedCallsignId);
                    //if we successfully parsed the current callsign id, lets cross our fingers and set it
                    this.callsignId = parsedCallsignId;
                    Logger.d(TAG, "Parsed legacy callsign ID: " + this.callsignId);
                } catch (Exception e) {
                    //if an invalid callsign, we can't really use this cot to initialize our object
                    Logger.e(TAG, "Invalid callsign ID parsed: " + parsedCallsignId + ", legacy parsing failed");
                    return false;
                }
            }
        }

        //handles legacy callsign updating
        String newUpdateCallsign = inDetail.getAttribute("lastUpdateCallsign");
        // The updater is replaced only when the incoming name differs from the current one,
        // ignoring case.
        if (newUpdateCallsign != null && !this.lastUpdateCallsign.equalsIgnoreCase(newUpdateCallsign)) {
            Logger.d(TAG, "Overwriting last update callsign from: " + this.lastUpdateCallsign + " to " + newUpdateCallsign);
            this.lastUpdateCallsign = newUpdateCallsign;
        }

        // The object counts as remote whenever its creator UID differs from this device's UID,
        // ignoring case.
        this.createdRemotely = !this.creatorUid.equalsIgnoreCase(MapView.getDeviceUid());
        Logger.d(TAG, "Created by " + this.creatorUid + ", my uid: " + MapView.getDeviceUid() + ", Inferring createdRemotely to: " + this.createdRemotely);

        return true;

    }

    /**
     * Runtime retention is required because the reflective readers and writers test each field
     * with isAnnotationPresent while the program runs.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface CotField {

    }

    /**
     * Generates a full quick edit title for use in the quick edit tab view
     *
     * @return The full title to be displayed
     */
    public String getQuickEditTitle() {
        // Example: an instance of class Foo with callsign "X-12" gives "Foo - X-12".
        return getClass().getSimpleName() + " - " + getCallsign();
    }

    public boolean isCreatedByUser() {
        return this.createdByUser;
    }

    public void setCreatedByUser(boolean inCreatedByUser) {
        this.createdByUser = inCreatedByUser;
    }
}
