/*
 * Builds and drives the vehicle quick-edit panel: inflateContent adds the layout, bindContent
 * looks up its views and wires the hazard icon and victim area, and onModelBound fills the type
 * spinner, counters and hazard icon. onModelBound uses views that bindContent looks up, so
 * bindContent must run first. Victim counts live in four fields of the panel, start at zero and
 * change only when VictimCountDialog reports confirmed values through countListener. onSave turns
 * the counts into victim records at the vehicle's position, stores them, and copies all four
 * counts onto the vehicle.
 */
package com.galdetix.android.wasp.quickedit;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import talvator.WASP.QuickEditBinder;
import talvator.WASP.WaspConstants2;

import com.galdetix.android.wasp.interop.NetworkIdManager;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.model.Vehicle;
import com.galdetix.android.wasp.model.VehicleType;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.model.VictimState;
import com.galdetix.android.wasp.plugin.ResourceIds.DrawableRes;
import com.galdetix.android.wasp.plugin.ResourceIds.LayoutRes;
import com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.locale.LocaleUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VehicleQuickEdit implements QuickEditDropdown.ViewProvider {
	private static final String TAG = "VehicleQuickEditDropdown";

	private Context context;
	private Spinner typeSpinner;
	private EditText notesText;
	private ImageView placementIcon, hazardIcon;
	private ImageView potentialIcon, confirmedIcon;
	private TextView potVictimCounter, cnfVictimCounter;
	private ImageView fatalPotentialIcon, fatalConfirmedIcon;
	private TextView potFatalCounter, cnfFatalCounter;
	private LinearLayout victimsLayout;

	private boolean enabled = false;

	private int potentialVictims, confirmedVictims;
	private int potentialCasualties, confirmedCasualties;

	/**
	 * Receives the dialog's confirmed counts in the order potential victims, confirmed victims,
	 * potential fatal, confirmed fatal; they stay in this panel and reach the vehicle only in
	 * onSave.
	 */
	private VictimCountDialog.VictimCountListener countListener = new VictimCountDialog.VictimCountListener() {
		@Override
		public void onCountsConfirmed(int potVic, int cnfVic, int potFtl, int cnfFtl) {
			potentialVictims = potVic;
			confirmedVictims = cnfVic;
			potentialCasualties = potFtl;
			confirmedCasualties = cnfFtl;
			updateCounters();
		}
	};
	
	public VehicleQuickEdit(Context context) {
		this.context = context;
		potentialVictims = 0;
		potentialCasualties = 0;
		confirmedVictims = 0;
		confirmedCasualties = 0;
	}

	// Lets the hazard dialog callback refresh the hazard icon.
	static void updateHazards(VehicleQuickEdit panel, Vehicle vehicle) {
		panel.updateHazardIcon(vehicle);
	}

	@Override
	public void onSave(AbstractCotModel model) {
		// The cast is unchecked, so model must be a Vehicle; the type saved is whatever the
		// spinner currently shows.
		Vehicle v = (Vehicle) model;

		VehicleType vehicleType = (VehicleType) typeSpinner.getSelectedItem();
		v.setVehicleType(vehicleType);

		List<Victim> localVictims = new ArrayList<Victim>();

		// Potential victims are kept as a count only; the other counts get victim records.
		for (int i = 0; i < confirmedVictims; i++) {
			Victim vic = new Victim();
			vic.setUid(UUID.randomUUID().toString());
			vic.setVictimState(VictimState.CONFIRMED);
			vic.createCallsign("#PEND#");
			vic.setLat(v.getLat());
			vic.setLon(v.getLon());
			vic.getVehicle().setTarget(v);
			NetworkIdManager.getLocalIdImmediately(vic);

			localVictims.add(vic);
		}

		for (int i = 0; i < potentialCasualties; i++) {
			Victim vic = new Victim();
			vic.setUid(UUID.randomUUID().toString());
			vic.setVictimState(VictimState.FATAL_POTENTIAL);
			vic.createCallsign("#PEND#");
			vic.setLat(v.getLat());
			vic.setLon(v.getLon());
			vic.getVehicle().setTarget(v);
			NetworkIdManager.getLocalIdImmediately(vic);

			localVictims.add(vic);
		}

		for (int i = 0; i < confirmedCasualties; i++) {
			Victim vic = new Victim();
			vic.setUid(UUID.randomUUID().toString());
			vic.setVictimState(VictimState.FATAL_CONFIRMED);
			vic.createCallsign("#PEND#");
			vic.setLat(v.getLat());
			vic.setLon(v.getLon());
			vic.getVehicle().setTarget(v);
			NetworkIdManager.getLocalIdImmediately(vic);

			localVictims.add(vic);
		}

		// Skips the store call when the three record-making counts are all zero, so a vehicle with
		// only potential victims writes no records.
		if (localVictims.size() > 0) {
			DatabaseWrapper.getInstance().saveAbstractModels(Victim.class, localVictims, UpdateType.LOCAL);
		}

		// Re-read from the store, which holds the new records for the full current counts beside
		// those already on the vehicle.
		v.getVictims().reset();
		// All four counts are copied onto the vehicle whether or not any records were made above.
		v.setPotentialVictimCount(potentialVictims);
		v.setPotentialCasualtiesCount(potentialCasualties);
		v.setConfirmedVictimCount(confirmedVictims);
		v.setConfirmedCasualtiesCount(confirmedCasualties);
	}

	@Override
	public void onAttach(QuickEditDropdown dropdown) {
		QuickEditBinder.bindDropdown(this, dropdown);
	}

	@Override
	public EditText getNotesEditor() {
		return notesText;
	}
	
	@Override
	public void onModelBound(AbstractCotModel model) {
		final Vehicle vehicle = (Vehicle) model;

		// Hides the confirmed rows first; updateCounters below shows each again only when its
		// count is above zero.
		confirmedIcon.setVisibility(View.GONE);
		cnfVictimCounter.setVisibility(View.GONE);
		cnfFatalCounter.setVisibility(View.GONE);
		fatalConfirmedIcon.setVisibility(View.GONE);

		// The adapter lists VehicleType.values() in declaration order, so a type's ordinal is its
		// spinner position; for example the third constant has ordinal 2 and selects row 2.
		ArrayAdapter<VehicleType> adapter = new ArrayAdapter<VehicleType>(context, LayoutRes.spinner_item,
				VehicleType.values());
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(adapter);
		typeSpinner.setSelection(vehicle.getVehicleType().ordinal());
		// Writes each pick straight into the bound vehicle, so the type changes there before
		// onSave runs.
		typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				VehicleType selected = (VehicleType) typeSpinner.getItemAtPosition(position);
				vehicle.setVehicleType(selected);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});

		updateCounters();
		updateHazardIcon(vehicle);
	}
	
	@Override
	public void bindContent(LinearLayout layout, AbstractCotModel model) {
		final Vehicle vehicle = (Vehicle) model;
		
		placementIcon = (ImageView) layout.findViewById(ViewIdRes.vehicle_placement_icon);
		typeSpinner = (Spinner) layout.findViewById(ViewIdRes.vehicle_type_spinner);

		// Tints the spinner background by multiplying it with the gray color.
		typeSpinner.getBackground().setColorFilter(WaspConstants2.grayColor, PorterDuff.Mode.MULTIPLY);
		
		notesText = (EditText) layout.findViewById(ViewIdRes.vehicle_placement_notes_text);

		hazardIcon = (ImageView) layout.findViewById(ViewIdRes.vehicle_placement_hazard_icon);
		// The listener keeps this panel and this vehicle, so a hazard chosen later is written into
		// this vehicle and redrawn on this panel.
		hazardIcon.setOnClickListener(new HazardClickListener(this, vehicle));
		
		victimsLayout = (LinearLayout) layout.findViewById(ViewIdRes.vehicle_placement_victims_layout);

		potentialIcon = (ImageView) layout.findViewById(ViewIdRes.vehicle_placement_victim_potential_icon);
		potVictimCounter = (TextView) layout.findViewById(ViewIdRes.vehicle_placement_pot_vic_counter);
		confirmedIcon = (ImageView) layout.findViewById(ViewIdRes.vehicle_placement_victim_confirmed_icon);
		cnfVictimCounter = (TextView) layout.findViewById(ViewIdRes.vehicle_placement_cnf_vic_counter);
		fatalPotentialIcon = (ImageView) layout.findViewById(ViewIdRes.vehicle_placement_victim_fatal_potential_icon);
		potFatalCounter = (TextView) layout.findViewById(ViewIdRes.vehicle_placement_pot_ftl_vic_counter);
		fatalConfirmedIcon = (ImageView) layout.findViewById(ViewIdRes.vehicle_placement_victim_fatal_confirmed_icon);
		cnfFatalCounter = (TextView) layout.findViewById(ViewIdRes.vehicle_placement_cnf_ftl_vic_counter);
		
		// Opens the count dialog seeded with the panel's current four counts; edits come back
		// through countListener only when the dialog is confirmed.
		victimsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VictimCountDialog dialog = new VictimCountDialog(countListener, potentialVictims, confirmedVictims, potentialCasualties, confirmedCasualties);

				dialog.showDialog();
			}
		});
	}
	
	@Override
	public void inflateContent(LinearLayout layout) {
        // The third argument true attaches the inflated content to layout instead of returning it
        // as a separate view.
        LayoutInflater.from(context).inflate(
				LayoutRes.vehicle_quick_edit_content, layout, true);
	}

	/**
	 * Any non-blank hazard text shows the generic hazard icon; null, empty or whitespace-only
	 * text, such as three spaces, shows the blank icon.
	 */
	private void updateHazardIcon(Vehicle vehicle) {
		String hazards = vehicle.getHazards();
		if (hazards != null && !hazards.trim().isEmpty())
			hazardIcon.setImageResource(DrawableRes.ic_hazard_generic);
		else
			hazardIcon.setImageResource(DrawableRes.ic_hazard_blank);
	}
	
	/**
	 * Rewrites all four labels in the current locale; potential rows stay visible, while each
	 * confirmed row shows only for a count above zero, so 0 confirmed victims hides that icon and
	 * counter.
	 */
	private void updateCounters() {
		potVictimCounter.setText(String.format(LocaleUtil.getCurrent(), "%d", potentialVictims));
		cnfVictimCounter.setText(String.format(LocaleUtil.getCurrent(), "%d", confirmedVictims));
		potFatalCounter.setText(String.format(LocaleUtil.getCurrent(), "%d", potentialCasualties));
		cnfFatalCounter.setText(String.format(LocaleUtil.getCurrent(), "%d", confirmedCasualties));
		if (confirmedVictims > 0) {
			cnfVictimCounter.setVisibility(View.VISIBLE);
			confirmedIcon.setVisibility(View.VISIBLE);
		} else {
			cnfVictimCounter.setVisibility(View.GONE);
			confirmedIcon.setVisibility(View.GONE);
		}
		if (confirmedCasualties > 0) {
			cnfFatalCounter.setVisibility(View.VISIBLE);
			fatalConfirmedIcon.setVisibility(View.VISIBLE);
		} else {
			cnfFatalCounter.setVisibility(View.GONE);
			fatalConfirmedIcon.setVisibility(View.GONE);
		}
	}
}
