/*
 * Builds the quick-edit panel for a Victim and ties each control directly to the model.
 * inflateContent must run before bindContent, because bindContent looks up views that exist only
 * after the layout is inflated into the container. bindContent wires each control to write its
 * choice straight into the Victim. onModelBound later pushes the model's current values back into
 * those controls, so it needs the fields bindContent set. onAttach stores the dropdown that the
 * type spinner uses to reset the form. onSave passes this provider and the model on to
 * QuickEditBinder.bindModel.
 */
package com.galdetix.android.wasp.quickedit;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import talvator.WASP.QuickEditBinder;
import talvator.WASP.VictimStateAdapter;
import talvator.WASP.WaspConstants2;

import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.model.VictimAge;
import com.galdetix.android.wasp.model.VictimMovementStatus;
import com.galdetix.android.wasp.model.VictimSex;
import com.galdetix.android.wasp.model.VictimState;
import com.galdetix.android.wasp.model.VictimTriageState;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.view.EnumToggleButtonGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VictimQuickEdit implements QuickEditDropdown.ViewProvider {

    private static final String TAG = "VictimQuickEditDropdown";
    private Context context;
    private QuickEditDropdown dropdown;
    private ImageView placementIcon;
    private Spinner typeSpinner;
    private EnumToggleButtonGroup<VictimMovementStatus> movementStatusGroup;
    private EnumToggleButtonGroup<VictimAge> ageGroup;
    private EnumToggleButtonGroup<VictimSex> sexGroup;
    private EnumToggleButtonGroup<VictimTriageState> triageGroup;

    public VictimQuickEdit(Context context) {
        this.context = context;
    }

    @Override
    public void bindContent(LinearLayout container,
            final AbstractCotModel waspModel) {
        // The cast throws ClassCastException if the dropdown binds this provider to a model that
        // is not a Victim.
        final Victim victim = (Victim) waspModel;

        placementIcon = container.findViewById(
                ResourceIds.ViewIdRes.victim_placement_icon);

        typeSpinner = container.findViewById(
                ResourceIds.ViewIdRes.victim_type_spinner);
        // All VictimState values are listed in declaration order, so a spinner position equals the
        // enum ordinal. The setSelection calls here and in onModelBound rely on that.
        ArrayList<VictimState> victimTypes = new ArrayList<>();
        Collections.addAll(victimTypes, VictimState.values());
        VictimStateAdapter adapter = new VictimStateAdapter(context,
                victimTypes, victim);
        typeSpinner.setAdapter(adapter);
        typeSpinner.setSelection(victim.getVictimState().ordinal());
        // Tints the spinner's background by multiplying it with the shared gray colour.
        typeSpinner.getBackground().setColorFilter(WaspConstants2.grayColor,
                PorterDuff.Mode.MULTIPLY);
        typeSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                            int position, long id) {
                        VictimState state = (VictimState) getTypeSpinner()
                                .getItemAtPosition(position);
                        // Spinners report the current item when a selection is set, so without
                        // this check selecting the same state would reset the form for no change.
                        // Only a real change writes the state and resets.
                        if (!victim.getVictimState().equals(state)) {
                            victim.setVictimState(state);
                            // The dropdown comes from onAttach, so onAttach must have run before
                            // the user can change the type.
                            getDropdown().resetForm();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        movementStatusGroup = container.findViewById(
                ResourceIds.ViewIdRes.victim_movement_status_group);
        ageGroup = container.findViewById(
                ResourceIds.ViewIdRes.victim_age_group);
        sexGroup = container.findViewById(
                ResourceIds.ViewIdRes.victim_sex_group);
        triageGroup = container.findViewById(
                ResourceIds.ViewIdRes.victim_evacuation_status_group);

        movementStatusGroup.setValues(VictimMovementStatus.values(),
                ResourceIds.LayoutRes.enum_toggle_button);
        // Each toggle group writes its selection into the Victim as soon as it changes, through
        // these method references; there is no separate copy step.
        movementStatusGroup.setListener(victim::setMovementStatus);

        ageGroup.setValues(VictimAge.values(),
                ResourceIds.LayoutRes.enum_toggle_button);
        ageGroup.setListener(victim::setAge);

        sexGroup.setValues(VictimSex.values(),
                ResourceIds.LayoutRes.enum_toggle_button);
        sexGroup.setListener(victim::setSex);

        // Triage uses the large button layout and passes four colours along with the enum values,
        // unlike the three plain groups above.
        triageGroup.populate(VictimTriageState.values(),
                ResourceIds.LayoutRes.enum_toggle_button_large,
                new int[] {
                        WaspConstants2.redColor,
                        WaspConstants2.orangeColor,
                        WaspConstants2.greenColor,
                        WaspConstants2.blackColor
                });
        triageGroup.setListener(victim::setTriageState);
    }

    @Override
    public void inflateContent(LinearLayout view) {
        LayoutInflater.from(context).inflate(
                ResourceIds.LayoutRes.victim_quick_edit_content, view,
                true);
    }

    @Override
    public EditText getNotesEditor() {
        // Returns null, so this provider supplies no notes editor.
        return null;
    }

    @Override
    public void onAttach(QuickEditDropdown dropdown) {
        this.dropdown = dropdown;
    }

    @Override
    public void onSave(final AbstractCotModel waspModel) {
        QuickEditBinder.bindModel(this, waspModel);
    }

    @Override
    public void onModelBound(AbstractCotModel model) {
        final Victim victim = (Victim) model;
        // The placement icon follows the victim state, so it changes whenever the type spinner
        // changes the state and the model is bound again.
        placementIcon.setImageResource(victim.getVictimState().getMarker());

        typeSpinner.setSelection(victim.getVictimState().ordinal());
        movementStatusGroup.setSelectedValue(victim.getMovementStatus());
        ageGroup.setSelectedValue(victim.getAge());
        sexGroup.setSelectedValue(victim.getSex());
        triageGroup.setSelectedValue(victim.getTriageState());
    }

    private QuickEditDropdown getDropdown() {
        return dropdown;
    }

    private Spinner getTypeSpinner() {
        return typeSpinner;
    }

}
