/*
 * Edits one shelter's health state and notes and shows its last update time and callsign. initView
 * finds the spinner, notes field and timestamp view and adds a text watcher; setModel stores the
 * shelter and calls populate to fill them; saveNotes writes the shelter to the database and hands
 * it back to the dashboard. A state change saves at once, while note edits only set notesChanged
 * until saveIfChanged runs on close. initView must run before any setModel.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import talvator.WASP.ShelterStateAdapter;
import talvator.WASP.NotesBinder;
import talvator.WASP.WaspConstants2;
import talvator.WASP.ViewHelper;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.Shelter;
import com.galdetix.android.wasp.model.ShelterHealthState;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.storage.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class ShelterInfoTab extends RelativeLayout {
    private static final String TAG = "VehicleInfoTab";
    private Context context;
    private ShelterDashboardDropdown dashboard;
    private Shelter shelter;
    private EditText notesField;
    private Spinner stateSpinner;
    private NotesBinder modelBinder;
    private TextView lastUpdatedView;
    /**
     * True after a typed edit differs from the shelter's notes; reset only once saveIfChanged has
     * saved.
     */
    private boolean notesChanged;

    public ShelterInfoTab(Context context) {
        super(context);
        this.notesChanged = false;
    }

    public ShelterInfoTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.notesChanged = false;
    }

    public ShelterInfoTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.notesChanged = false;
    }

    private void saveNotes() {
        // Copying the field text first means a health-state save also stores any notes typed since
        // the last save.
        this.shelter.setNotes(this.notesField.getText().toString());
        DatabaseWrapper.getInstance().saveAbstractModel(this.shelter, UpdateType.LOCAL);
        this.dashboard.setModel(this.shelter);
    }

    public void saveIfChanged() {
        // Clearing the flag after saving means a second close with no new typing writes nothing.
        if (this.notesChanged) {
            this.saveNotes();
            this.notesChanged = false;
        }

    }

    public void initView(ShelterDashboardDropdown dashboard) {
        this.dashboard = dashboard;
        this.context = WaspMapComponent.getPluginContext();
        this.stateSpinner = (Spinner) this.findViewById(ResourceIds.ViewIdRes.shelter_state_spinner);
        this.stateSpinner.getBackground().setColorFilter(WaspConstants2.grayColor, PorterDuff.Mode.MULTIPLY);
        this.notesField = (EditText) this.findViewById(ResourceIds.ViewIdRes.shelter_notes);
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
                // The model comparison stops populate's setText, which puts the shelter's own
                // notes into the field, from counting as an edit.
                if (!ShelterInfoTab.this.shelter.getNotes().equals(newNotes)) {
                    ShelterInfoTab.this.shelter.setNotes(s.toString());
                    ShelterInfoTab.this.notesChanged = true;
                }
            }
        });
        this.modelBinder = new NotesBinder(this);
        this.lastUpdatedView = (TextView) this.findViewById(ResourceIds.ViewIdRes.shelter_info_last_updated);
    }

    public void populate() {
        ArrayList<ShelterHealthState> healthStateList = new ArrayList<>();
        // Built in enum order, so each list position is that state's ordinal, matching the
        // setSelection call below.
        Collections.addAll(healthStateList, ShelterHealthState.values());
        // Unlike the hazard adapter, this adapter is also given the shelter itself.
        ShelterStateAdapter adapter = new ShelterStateAdapter(this.context, healthStateList, this.shelter);
        this.stateSpinner.setAdapter(adapter);
        this.stateSpinner.setSelection(this.shelter.getHealthState().ordinal());
        this.stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ShelterHealthState selectedState = (ShelterHealthState) ShelterInfoTab.this.stateSpinner.getItemAtPosition(position);
                // Skips the case where the spinner reports the state already set, as setSelection
                // can, so only a new choice is saved.
                if (!ShelterInfoTab.this.shelter.getHealthState().equals(selectedState)) {
                    ShelterInfoTab.this.shelter.setHealthState(selectedState);
                    ShelterInfoTab.this.saveNotes();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.notesField.setText(this.shelter.getNotes());
        ViewHelper.refresh(this.modelBinder);
        String updateText = String.format(this.context.getString(ResourceIds.StringRes.last_updated), new Object[]{WaspConstants2.dateTimeFormat.format(new Date(this.shelter.getLastUpdateMillis()))});
        // When a callsign is known, the time text is wrapped by updated_by with the callsign as
        // second argument.
        if (this.shelter.getLastUpdateCallsign() != null) {
            updateText = String.format(this.context.getString(ResourceIds.StringRes.updated_by), new Object[]{updateText, this.shelter.getLastUpdateCallsign()});
        }

        this.lastUpdatedView.setText(updateText);
    }

    public void setModel(Shelter shelter) {
        this.shelter = shelter;
        this.modelBinder.setModel(shelter);
        this.populate();
    }
}
