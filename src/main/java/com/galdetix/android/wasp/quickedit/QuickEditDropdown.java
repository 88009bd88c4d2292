/*
 * Quick-edit form that places one model on the map and saves it. initialize wires the views and
 * buttons, setModel supplies the model, and startPlacement begins listening for a map tap, which
 * saves the model. The coordinate picker and the my-location button also save it. An optional
 * ViewProvider replaces the default notes content and takes part in binding and saving. The
 * placing and cancelled flags record an active placement and a user cancel; focus changes and
 * releaseListeners use them.
 */
package com.galdetix.android.wasp.quickedit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talvator.WASP.CoordPicker;

import com.galdetix.android.dropdown.DropDownReceiver;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.interop.NetworkIdManager;
import com.galdetix.android.wasp.map.MapPlacementHelper;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

public class QuickEditDropdown extends RelativeLayout {
    private static final String TAG = "QuickEditDropdown";

    private boolean ready = false;
    private ViewProvider viewProvider = null;
    private Context context;
    private TextView titleText;
    private LinearLayout contentLayout;
    private ImageView clearIcon;
    private Button coordButton;
    private Button myLocationButton;
    private AbstractCotModel model;
    private DropDownReceiver dropDown;
    /**
     * True from startPlacement until a save or a cancel; onFocusChanged only pauses or resumes map
     * listeners while this is set.
     */
    private boolean placing = false;
    /**
     * Cleared at each startPlacement and set by the back key or the clear icon; releaseListeners
     * reports cancellation only when it is set.
     */
    private boolean cancelled = false;
    protected EditText notesEditText;

    public QuickEditDropdown(Context context) {
        super(context);
    }

    public QuickEditDropdown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickEditDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Shared cancel path for the back key and the clear icon.
     */
    private void closeAndCancel() {
        placing = false;
        dropDown.closeDropDown();
        cancelled = true;
    }

    private EditText getNotesEditText() {
        // The provider's editor takes precedence; notesEditText is only assigned in the default
        // branch of bindNotesView, so this can return null.
        return viewProvider != null ? viewProvider.getNotesEditor() : notesEditText;
    }


    private final View.OnKeyListener keyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // The back key is consumed only while the dropdown is visible; otherwise false lets
            // other listeners handle it.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (dropDown.isVisible()) {
                    closeAndCancel();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Release any map listeners or Location Marker placement
     */
    public final void releaseListeners() {
        // Notes are copied into the model even when the placement was cancelled.
        if (getNotesEditText() != null) {
            model.setNotes(getNotesEditText().getText().toString());
        }

        MapPlacementHelper.closeMapListeners();
        MapView.getMapView().removeOnKeyListener(keyListener);

        if (cancelled) {
            WaspMapComponent.getInstance().onQuickEditCancelled();
        }
    }

    protected void fillContent(final LinearLayout contentLayout) {
        if (viewProvider != null) {
            viewProvider.inflateContent(contentLayout);
        } else {
            // With attachToRoot true, the default content is added straight into contentLayout
            // using the plugin context, so the plugin's layout resource resolves.
            LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.generic_quick_edit_content, contentLayout, true);
        }
    }

    private void bindNotesView() {
        // Must run after fillContent: the default branch looks up the notes field inside the
        // content that fillContent inflated.
        if (viewProvider != null) {
            viewProvider.bindContent(contentLayout, model);
        } else {
            this.notesEditText = (EditText) contentLayout.findViewById(ResourceIds.ViewIdRes.placement_notes_text);
       }
    }

    private void saveModel() {
        if (getNotesEditText() != null) {
            model.setNotes(getNotesEditText().getText().toString());
        }

        // The provider's onSave runs before the database write, so its changes to the model are
        // persisted.
        if (viewProvider != null) {
            viewProvider.onSave(model);
        }
        // The model gets a local id and the user-created flag before it is stored as a LOCAL
        // update; the form then closes.
        NetworkIdManager.getLocalIdImmediately(model);
        model.setCreatedByUser(true);
        DatabaseWrapper.getInstance().saveAbstractModel(model, UpdateType.LOCAL);

        placing = false;
        dropDown.closeDropDown();
    }

    /**
     * Shared initialization code to be called by all QE implementations
     */
    public final void initialize(final DropDownReceiver dropDownReceiver) {
        dropDown = dropDownReceiver;
        // The plugin context has to be set before fillContent, which inflates with it in the
        // default case.
        context = WaspMapComponent.getPluginContext();

        titleText = (TextView) findViewById(ResourceIds.ViewIdRes.placement_title);
        contentLayout = (LinearLayout) findViewById(ResourceIds.ViewIdRes.placement_content);

        fillContent(contentLayout);

        clearIcon = (ImageView) findViewById(ResourceIds.ViewIdRes.placement_clear_icon);
        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAndCancel();
            }
        });

        coordButton = (Button) findViewById(ResourceIds.ViewIdRes.placement_coord_button);
        coordButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new CoordPicker().pick(new CoordPicker.Callback() {
                    @Override
                    public void onPicked(GeoPointMetaData point) {
                        // A null point leaves the model unchanged and placement still active.
                        if (point != null) {
                            model.setLat(point.get().getLatitude());
                            model.setLon(point.get().getLongitude());
                            saveModel();
                        }
                    }
                });
            }
        });

        myLocationButton = (Button) findViewById(ResourceIds.ViewIdRes.placement_my_location_button);
        myLocationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GeoPoint point = MapView.getMapView().getSelfMarker().getPoint();
                // A self marker without a valid point does nothing, so the form stays open.
                if (point != null && point.isValid()) {
                    model.setLat(point.getLatitude());
                    model.setLon(point.getLongitude());
                    saveModel();
                }
            }
        });

        bindNotesView();

        ready = true;
    }

    /**
     * Register listeners for map interaction and the back key
     */
    public final void startPlacement() {
        // My-location is enabled only when the self marker has an icon, the same test
        // SortByDistance uses for a known location.
        if (WaspMapComponent.getMapView().getSelfMarker().getIcon() != null) {
            myLocationButton.setEnabled(true);
        } else {
            myLocationButton.setEnabled(false);
        }

        cancelled = false;
        // resetForm reads the model, so setModel must come before startPlacement.
        resetForm();

        MapPlacementHelper.placeModel(model, new MapPlacementHelper.MapPlacementCallback() {
            @Override
            public void itemPlaced(GeoPoint point) {
                // The tapped point is not read here; saveModel stores whatever coordinates the
                // model holds.
                saveModel();
            }
        });
        // Added here and removed in releaseListeners.
        MapView.getMapView().addOnKeyListener(keyListener);
        MapPlacementHelper.updatePrompt(model.getCotCallsign());

        placing = true;
    }

    /**
     * Reset the text fields when starting a new placement.
     */
    public final void resetForm() {
        titleText.setText(model.getQuickEditTitle());

        if (getNotesEditText() != null) {
            // Clears the provider's editor when it has one, otherwise the default notes field.
            getNotesEditText().setText("");
        }

        bindModel(model);
    }

    protected void bindModel(AbstractCotModel model) {
        if (viewProvider != null) {
            viewProvider.onModelBound(model);
        }
    }

    public void setModel(AbstractCotModel model) {
        this.model = model;
    }

    /**
     * restart the listeners for the map
     */
    public final void restartPlacement() {
        // Re-registers the same save callback as startPlacement but leaves the form and the
        // cancelled flag untouched.
        MapPlacementHelper.updatePrompt(model.getCotCallsign());
        MapPlacementHelper.placeModel(model, new MapPlacementHelper.MapPlacementCallback() {
            @Override
            public void itemPlaced(GeoPoint point) {
                saveModel();
            }
        });
    }

    /**
     * Stop the listeners so the user can interact with the map again
     */
    public final void stopPlacement() {
        MapPlacementHelper.closeMapListeners();
    }

    public final void onFocusChanged(boolean hasFocus) {
        // Losing focus pauses the map listeners so the map can be used normally; regaining focus
        // restarts them, but only during an active placement.
        if (hasFocus) {
            if (placing) {
                restartPlacement();
            }
        } else {
            if (placing) {
                stopPlacement();
            }
        }
    }


    /**
     * Sets a provider that changes the form inflation and event behavior
     */
    public final void setViewProvider(ViewProvider viewProvider) {
        this.viewProvider = viewProvider;

        // onAttach runs as soon as the provider is set; setting it before initialize lets
        // fillContent and bindNotesView use it.
        if (viewProvider != null) {
            viewProvider.onAttach(this);
        }
    }

    public interface ViewProvider {
        void inflateContent(LinearLayout containerLayout);
        void onAttach(QuickEditDropdown dropdown);
        void onModelBound(AbstractCotModel model);
        EditText getNotesEditor();
        void onSave(AbstractCotModel model);
        void bindContent(LinearLayout containerLayout, AbstractCotModel model);
    }
}
