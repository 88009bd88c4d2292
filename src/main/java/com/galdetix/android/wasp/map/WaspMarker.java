package com.galdetix.android.wasp.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;

import talvator.WASP.Logger;
import talvator.WASP.ViewHelper;

import com.galdetix.android.maps.MapEventDispatcher;
import com.galdetix.android.maps.MapGroup;
import com.galdetix.android.maps.Marker;
import com.galdetix.android.maps.PointMapItem;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.AbstractCotModelWithVictims;
import com.galdetix.android.wasp.model.Request;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.maps.assets.Icon;
import com.galdetix.coremap.maps.coords.GeoPoint;

import java.io.ByteArrayOutputStream;

public abstract class WaspMarker extends Marker {

    protected Context pluginContext;
    private AbstractCotModel model;
    private boolean modelDeleted = false;

    private static final String TAG = "WaspMarker";

    private DatabaseWrapper.ModelUpdatedListener modelUpdatedListener = new DatabaseWrapper.ModelUpdatedListener() {
        @Override
        public void modelUpdated(String uid, AbstractCotModel newModel, boolean fromContainedVictim) {
            updateModel(newModel);
        }

        @Override
        public void modelDeleted(String uid) {
            // Set before the marker is removed so that onRemoved, if it follows, skips deleting a
            // model the database already dropped.
            modelDeleted = true;

            //Need to remove the marker
            WaspMapComponent.getMapController().removeMarker(model);
        }
    };

    /**
     * Handles when the marker is dragged to a new position
     */
    private PointMapItem.OnPointChangedListener markerPointChanged = new PointMapItem.OnPointChangedListener() {

        @Override
        public void onPointChanged(PointMapItem item) {

            //Grab an up to date copy of the model from the database
            AbstractCotModel newModel = DatabaseWrapper.getInstance().getModelByUid(model.getClass(), getUID());

            if(newModel != null) {
                //Update the model
                newModel.setLat(item.getPoint().getLatitude());
                newModel.setLon(item.getPoint().getLongitude());

                if(model instanceof AbstractCotModelWithVictims) {

                    // Victims are read from the held model, not the fresh copy, and all get the
                    // parent's new position. They are saved before the parent.
                    AbstractCotModelWithVictims victimsParent = (AbstractCotModelWithVictims) model;

                    //Also update victims
                    if(victimsParent.getVictims().size() > 0) {
                        for(Victim victim : victimsParent.getVictims()) {

                            victim.setLat(item.getPoint().getLatitude());
                            victim.setLon(item.getPoint().getLongitude());
                        }
                        DatabaseWrapper.getInstance().saveAbstractModels(Victim.class, victimsParent.getVictims(), UpdateType.LOCAL);
                    }
                }

                DatabaseWrapper.getInstance().saveAbstractModel(newModel, UpdateType.LOCAL);

            }
        }
    };

    /**
     * Load a marker based on the model type. Calls abstract methods to retrieve the various
     * properties/etc on the marker.
     * @param newModel the model to load
     */
    protected WaspMarker(AbstractCotModel newModel) {
        super(newModel.getCotUid());
        this.model = newModel;
        this.pluginContext = WaspMapComponent.getPluginContext();

        setMetaBoolean("ready_to_nav", true);
        setMovable(true); //allow for the marker to be moved

        ViewHelper.prepareUid(model.getCotUid());

        setTitle(model.getCotCallsign());
        // getSummary reads pluginContext and the model's requests, so both must be assigned above
        // first.
        setSummary(getSummary());
        setPoint(model.getLocation());
        setMetaString("menu", getMenu());
        setType("wasp-marker-" + model.getCotType());
        setMetaBoolean("ignoreOffscreen", true);    //don't render if off screen
        setMetaBoolean("removable", false);         //don't allow the marker to be removed
        setMetaLong("lastUpdateTime", model.getLastUpdateMillis());

        //Mark the marker to be archived
        setMetaBoolean("archive", true);

        //If the model was created locally (by us) then show them in the "user marker" area
        if(model.getUpdateType() == UpdateType.LOCAL && model.isCreatedByUser()) {
            setMetaString("entry", "user");
        } else {
            setMetaString("entry", null);
        }
        //No longer new, remove the flag
        model.setCreatedByUser(false);

        updateIcon();

        //Add movement listener
        addOnPointChangedListener(markerPointChanged);

        //Add model change listener
        DatabaseWrapper.getInstance().addModelUpdateListener(model.getUid(), modelUpdatedListener);

    }

    /**
     * @return true if the given point differs from the position of the given model,
     * false otherwise.
     */
    private boolean positionChanged(GeoPoint point, AbstractCotModel newModel) {
        // Exact double comparison, so any difference in either coordinate counts as a move.
        return point.getLatitude() != newModel.getLat() || point.getLongitude() != newModel.getLon();
    }

    /**
     * Updates the model and the marker if the update should be processed
     * @param newModel the new model
     */
    private void updateModel(AbstractCotModel newModel) {
        if(shouldProcessUpdate(newModel)) {
            this.model = newModel;
            updateMarkerFromModel();
        }
    }

    public AbstractCotModel getModel() {
        return model;
    }

    /**
     * @return the menu xml to load for the marker
     */
    protected abstract String getMenu();

    /**
     * Loads the model data into the marker
     */
    private void updateMarkerFromModel() {

        setTitle(model.getCotCallsign());
        setSummary(getSummary());
        updateIcon();

        setMetaLong("lastUpdateTime", model.getLastUpdateMillis());

        //Update position
        if(model.validPosition()) {
            //Remove point change listener and reset it after moving the marker
            removeOnPointChangedListener(markerPointChanged);
            setPoint(model.getLocation());
            addOnPointChangedListener(markerPointChanged);
        }
    }

    @Override
    public void onAdded(MapGroup target) {
        super.onAdded(target);
    }

    @Override
    public void onRemoved(MapGroup group) {
        super.onRemoved(group);

        //Remove listeners
        DatabaseWrapper.getInstance().removeModelUpdateListener(model.getUid(), modelUpdatedListener);

        //Try to remove from database if this was a deleted marker
        if(!modelDeleted) {
            Logger.log(TAG, "Removed " + model.getClass().getSimpleName() + " marker for " + model.getCotCallsign());
            DatabaseWrapper.getInstance().removeAbstractModel(model);
            modelDeleted = true;
            this.model = null; //free the memory
        }
    }

    @Override
    public void persist(MapEventDispatcher ref, Bundle data, Class clazz) {
        super.persist(ref, data, clazz);
    }

    //Only process the update if its update time or position differs from what the marker shows
    protected boolean shouldProcessUpdate(AbstractCotModel newModel) {
        // Missing metadata reads as 0. An update with the same timestamp and an identical position
        // is ignored, so re-saving unchanged data does not refresh the marker.
        return newModel.getLastUpdateMillis() != getMetaLong("lastUpdateTime", 0)
                || positionChanged(getPoint(), newModel);
    }

    /**
     * Updates the icon on the marker from a bundled resource, or from the model's bitmap if no
     * resource is set
     */
    public void updateIcon() {

        if(model != null) {
            // A resource id of -1 or lower means no bundled icon, so the model's bitmap is used
            // instead.
            if (model.getMarkerResourceId() > -1) {
                String props = "android.resource://" + WaspMapComponent.getPluginContext().getPackageName() + "/" + model.getMarkerResourceId();
                setIcon(new Icon(props));
            } else {
                Logger.log(TAG, "Using bitmap for marker icon");
                //Load from the embedded blob
                Bitmap bitmap = model.getIconBitmap();
                if(bitmap != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();

                    // NO_WRAP keeps the encoding on one line so the URI has no line breaks.
                    // URL_SAFE uses '-' and '_' in place of '+' and '/'.
                    String props = "base64://" + Base64.encodeToString(byteArray, Base64.URL_SAFE | Base64.NO_WRAP);
                    Icon.Builder iconUri = new Icon.Builder().setImageUri(0, props);
                    iconUri.setSize(32, 32);
                    setIcon(iconUri.build());
                }
            }
            setSummary(getSummary());
        }
    }

    protected int getNumberOfRequest() {
        int count = 0;
        for(Request request : model.getRequests()) {
            // A resolved time of 0 marks a request that is still open.
            if (request.getResolvedTime() == 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns a summary string for the marker.
     * @return the summary as a string
     */
    public String getSummary() {
        if (getNumberOfRequest() > 0) {
            // For example, 3 open requests give the abbreviation string followed by "3". No open
            // requests give an empty summary.
            return pluginContext.getString(ResourceIds.StringRes.wasp_marker_summary_requests_abreviation) + getNumberOfRequest();
        } else {
            return "";
        }
    }
}
