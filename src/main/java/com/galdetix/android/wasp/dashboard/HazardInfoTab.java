/*
 * Edits one hazard's type and notes and shows when, and by whom, it was last updated. initView
 * looks up the child views and hooks a text watcher, setModel stores the hazard and calls populate
 * to fill the spinner, icon, notes and timestamp, and saveNotes writes the hazard to the database
 * and hands it back to the dashboard. A type change saves at once, while note edits only set
 * notesChanged and are written when saveIfChanged runs on close. initView must come before
 * setModel, since populate uses the views it finds.
 */
package com.galdetix.android.wasp.dashboard;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import talvator.WASP.HazardTypeAdapter;
import talvator.WASP.NotesBinder;
import talvator.WASP.WaspConstants2;
import talvator.WASP.ViewHelper;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.Hazard;
import com.galdetix.android.wasp.model.HazardType;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.storage.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class HazardInfoTab extends RelativeLayout {
    private static final String TAG = "HazardInfoTab";
    private Context context;
    private HazardDashboardDropdown dashboard;
    private ImageView placementIcon;
    private Spinner typeSpinner;
    private EditText notesField;
    private NotesBinder modelBinder;
    private TextView lastUpdatedView;
    private Hazard hazard;
    /**
     * Set by the text watcher when the typed notes differ from the model; cleared only by
     * saveIfChanged after a save.
     */
    private boolean notesChanged;

    public HazardInfoTab(Context context) {
        super(context);
        this.notesChanged = false;
    }

    public HazardInfoTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.notesChanged = false;
    }

    public HazardInfoTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.notesChanged = false;
    }

    /**
     * Copies the field text into the hazard before saving, so a type change also persists whatever
     * notes are currently typed.
     */
    private void saveNotes() {
        this.hazard.setNotes(this.notesField.getText().toString());
        DatabaseWrapper.getInstance().saveAbstractModel(this.hazard, UpdateType.LOCAL);
        // Passes the saved hazard back to the dashboard so it works from the stored model.
        this.dashboard.setModel(this.hazard);
    }

    /**
     * notesChanged is cleared once saved, so a later close without a new edit saves nothing.
     */
    public void saveIfChanged() {
        if (this.notesChanged) {
            this.saveNotes();
            this.notesChanged = false;
        }

    }

    public void initView(HazardDashboardDropdown dashboard) {
        this.dashboard = dashboard;
        this.context = WaspMapComponent.getPluginContext();
        this.placementIcon = (ImageView) this.findViewById(ResourceIds.ViewIdRes.hazard_info_placement_icon);
        this.typeSpinner = (Spinner) this.findViewById(ResourceIds.ViewIdRes.hazard_info_type_spinner);
        // MULTIPLY tints the spinner's background drawable with the gray color.
        this.typeSpinner.getBackground().setColorFilter(WaspConstants2.grayColor, PorterDuff.Mode.MULTIPLY);
        this.notesField = (EditText) this.findViewById(ResourceIds.ViewIdRes.hazard_dashboard_info_details);
        this.notesField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newNotes = s.toString();
                // Comparing against the model stops populate's setText, which writes the model's
                // own notes into the field, from marking the notes as changed.
                if (!HazardInfoTab.this.hazard.getNotes().equals(newNotes)) {
                    // The model takes every real edit at once, but nothing reaches the database
                    // until saveIfChanged or a type change calls saveNotes.
                    HazardInfoTab.this.hazard.setNotes(s.toString());
                    HazardInfoTab.this.notesChanged = true;
                }
            }
        });
        this.modelBinder = new NotesBinder(this);
        this.lastUpdatedView = (TextView) this.findViewById(ResourceIds.ViewIdRes.hazard_info_last_updated);
    }

    public void populate() {
        ArrayList<HazardType> hazardTypeList = new ArrayList<>();
        // The list follows enum declaration order, so spinner positions equal ordinals: the
        // constant with ordinal 2 sits at position 2, which the setSelection call below relies on.
        Collections.addAll(hazardTypeList, HazardType.values());
        HazardTypeAdapter adapter = new HazardTypeAdapter(this.context, hazardTypeList);
        this.typeSpinner.setAdapter(adapter);
        this.typeSpinner.setSelection(this.hazard.getHazardType().ordinal());
        this.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                HazardType selectedType = (HazardType) HazardInfoTab.this.typeSpinner.getItemAtPosition(position);
                // setSelection can report the current item to this listener; the equality check
                // makes that a no-op, so only a real choice changes the icon, the type and the
                // stored record.
                if (!HazardInfoTab.this.hazard.getHazardType().equals(selectedType)) {
                    HazardInfoTab.this.placementIcon.setImageResource(selectedType.getIcon());
                    HazardInfoTab.this.hazard.setHazardType(selectedType);
                    HazardInfoTab.this.saveNotes();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.placementIcon.setImageResource(this.hazard.getHazardType().getIcon());
        this.notesField.setText(this.hazard.getNotes());
        ViewHelper.refresh(this.modelBinder);
        // The last_updated string is filled with the last update time, formatted by the shared
        // date-time format.
        String updateText = String.format(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.last_updated), new Object[]{WaspConstants2.dateTimeFormat.format(new Date(this.hazard.getLastUpdateMillis()))});
        // With a callsign, the finished time text becomes the first argument of updated_by and the
        // callsign the second; without one, only the time text is shown.
        if (this.hazard.getLastUpdateCallsign() != null) {
            updateText = String.format(this.context.getString(ResourceIds.StringRes.updated_by), new Object[]{updateText, this.hazard.getLastUpdateCallsign()});
        }

        this.lastUpdatedView.setText(updateText);
    }

    public void setModel(Hazard hazard) {
        this.hazard = hazard;
        // The hazard must be stored before populate, which reads it throughout.
        this.modelBinder.setModel(hazard);
        this.populate();
    }
}
