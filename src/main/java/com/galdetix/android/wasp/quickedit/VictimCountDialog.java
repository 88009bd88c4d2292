/*
 * Shows a dialog for editing four victim counts, potential and confirmed victims and potential and
 * confirmed fatal, each through a minus button, a plus button and a text field. Edits change only
 * this object's copies of the counts, which the constructor seeds from the caller; the listener
 * gets them when the confirm button is pressed, and cancel drops them. Plus presses and typed
 * values are refused with a toast when the sum of all four would pass MAX_COUNT, minus presses
 * stop at zero, and typed negatives become zero. Button handlers rewrite the field text, which
 * runs that field's text watcher again with an unchanged value.
 */
package com.galdetix.android.wasp.quickedit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import talvator.WASP.Logger;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds.LayoutRes;
import com.galdetix.android.wasp.plugin.ResourceIds.StringRes;
import com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes;
import com.galdetix.coremap.locale.LocaleUtil;

public class VictimCountDialog {
	private static final String TAG = "VictimCountDialog";

	private Context viewContext;
	private Context appContext;
	private LayoutInflater inflater;
	
	private VictimCountListener listener;

	private int potentialVictims;
	private int confirmedVictims;
	private int potentialCasualties;
	private int confirmedCasualties;

	/**
	 * When false, showDialog hides the vic_count_pot_layout row; the potential counts are still
	 * reported on confirm.
	 */
	private boolean showPotential;

	/**
	 * Caps the sum of all four counts, not each one: with 40, 30, 20 and 10 the total is already
	 * 100, so every plus press is refused.
	 */
	private static final int MAX_COUNT = 100;

	/**
	 * Shows the potential row by default.
	 */
	public VictimCountDialog(VictimCountListener vcl, int potVic, int cnfVic, int potFtl, int cnfFtl) {
		this(vcl, potVic, cnfVic, potFtl, cnfFtl, true);
	}

	public VictimCountDialog(VictimCountListener vcl, int potVic, int cnfVic,
							 int potFtl, int cnfFtl, boolean showPotential) {
		listener = vcl;

		potentialVictims = potVic;
		confirmedVictims = cnfVic;
		potentialCasualties = potFtl;
		confirmedCasualties = cnfFtl;

		this.showPotential = showPotential;

		// The map view's context hosts the dialog and toasts, while the plugin context inflates
		// the layout and supplies the strings.
		viewContext = WaspMapComponent.getMapView().getContext();
		appContext = WaspMapComponent.getPluginContext();
		inflater = LayoutInflater.from(appContext);

	}
	
	public void showDialog() {
		// Inflated with no parent; the AlertDialog below takes it as its content.
		View v = inflater.inflate(LayoutRes.dialog_victim_count_entry, null);
		
		LinearLayout potLayout;
		potLayout = (LinearLayout) v.findViewById(ViewIdRes.vic_count_pot_layout);

		if (!showPotential) {
			potLayout.setVisibility(View.GONE);
		}

		Button addPotVic = (Button) v.findViewById(ViewIdRes.vic_count_pot_inc);
		Button subPotVic = (Button) v.findViewById(ViewIdRes.vic_count_pot_dec);
		Button addCnfVic = (Button) v.findViewById(ViewIdRes.vic_count_cnf_inc);
		Button subCnfVic = (Button) v.findViewById(ViewIdRes.vic_count_cnf_dec);
		Button addPotCas = (Button) v.findViewById(ViewIdRes.vic_count_ftl_pot_inc);
		Button subPotCas = (Button) v.findViewById(ViewIdRes.vic_count_ftl_pot_dec);
		Button addCnfCas = (Button) v.findViewById(ViewIdRes.vic_count_ftl_cnf_inc);
		Button subCnfCas = (Button) v.findViewById(ViewIdRes.vic_count_ftl_cnf_dec);
		
		final EditText potVic = (EditText) v.findViewById(ViewIdRes.vic_count_pot_count);
		final EditText cnfVic = (EditText) v.findViewById(ViewIdRes.vic_count_cnf_count);
		final EditText potCas = (EditText) v.findViewById(ViewIdRes.vic_count_ftl_pot_count);
		final EditText cnfCas = (EditText) v.findViewById(ViewIdRes.vic_count_ftl_cnf_count);
		
		// Minus stops at zero without a toast and rewrites the field even when the count did not
		// change.
		subPotVic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (potentialVictims > 0)
					potentialVictims--;
				potVic.setText(String.format(LocaleUtil.getCurrent(), "%d", potentialVictims));
			}
		});
		addPotVic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks the total after adding one: at a total of 100, 101 exceeds MAX_COUNT, so
				// the toast shows and the count stays.
				int changedTotal = totalIfChanged(1);
				if (changedTotal > MAX_COUNT) {
					showMaxToast();
				} else {
					potentialVictims++;
					potVic.setText(String.format(LocaleUtil.getCurrent(), "%d", potentialVictims));
				}
			}
		});
		subCnfVic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (confirmedVictims > 0)
					confirmedVictims--;
				cnfVic.setText(String.format(LocaleUtil.getCurrent(), "%d", confirmedVictims));
			}
		});
		addCnfVic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int changedTotal = totalIfChanged(1);
				if (changedTotal > MAX_COUNT) {
					showMaxToast();
				} else {
					confirmedVictims++;
					cnfVic.setText(String.format(LocaleUtil.getCurrent(), "%d", confirmedVictims));
				}
			}
		});
		subPotCas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (potentialCasualties > 0)
					potentialCasualties--;
				potCas.setText(String.format(LocaleUtil.getCurrent(), "%d", potentialCasualties));
			}
		});
		addPotCas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int changedTotal = totalIfChanged(1);
				if (changedTotal > MAX_COUNT) {
					showMaxToast();
				} else {
					potentialCasualties++;
					potCas.setText(String.format(LocaleUtil.getCurrent(), "%d", potentialCasualties));
				}
			}
		});
		subCnfCas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (confirmedCasualties > 0)
					confirmedCasualties--;
				cnfCas.setText(String.format(LocaleUtil.getCurrent(), "%d", confirmedCasualties));
			}
		});
		addCnfCas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int changedTotal = totalIfChanged(1);
				if (changedTotal > MAX_COUNT) {
					showMaxToast();
				} else {
					confirmedCasualties++;
					cnfCas.setText(String.format(LocaleUtil.getCurrent(), "%d", confirmedCasualties));
				}
			}
		});
		
		// The fields are filled before any text watcher is attached, so these writes skip the
		// range checks.
		potVic.setText(String.format(LocaleUtil.getCurrent(), "%d", potentialVictims));
		cnfVic.setText(String.format(LocaleUtil.getCurrent(), "%d", confirmedVictims));
		potCas.setText(String.format(LocaleUtil.getCurrent(), "%d", potentialCasualties));
		cnfCas.setText(String.format(LocaleUtil.getCurrent(), "%d", confirmedCasualties));

		// Parses the typed text and checks the total with the change applied: others summing 90
		// and a potential count of 5 give 95, so typing 20 yields 95 + 15 = 110, shows the toast
		// and restores 5. Text that isn't a whole number, including an empty field, throws, is
		// logged, and leaves the count as it was.
		potVic.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				try {
					int number = Integer.parseInt(potVic.getText().toString().trim());
					int n = totalIfChanged(number - potentialVictims);
					if (n > MAX_COUNT) {
						showMaxToast();
						number = potentialVictims;
						// Rewriting the text re-enters this watcher with the restored value, which
						// passes and is stored before this call goes on; the caret then moves to
						// the end.
						potVic.setText("" + number);
						potVic.setSelection(potVic.getText().length());
					} else if (number < 0) {
						number = 0;
						potVic.setText("" + number);
						potVic.setSelection(potVic.getText().length());
					}
					potentialVictims = number;
				} catch (Exception e) {
					Logger.d(TAG, e.getLocalizedMessage(), e);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void onTextChanged(CharSequence s, int start, int before, int count) {}
		});
		// Tapping the field selects its text so typing replaces the whole number.
		potVic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				potVic.selectAll();
			}
		});
		
		// Same parse, cap and clamp rules as the potential-victim field, applied to confirmed
		// victims.
		cnfVic.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				try {
					int number = Integer.parseInt(cnfVic.getText().toString().trim());
					int n = totalIfChanged(number - confirmedVictims);
					if (n > MAX_COUNT) {
						showMaxToast();
						number = confirmedVictims;
						cnfVic.setText("" + number);
						cnfVic.setSelection(cnfVic.getText().length());
					} else if (number < 0) {
						number = 0;
						cnfVic.setText("" + number);
						cnfVic.setSelection(cnfVic.getText().length());
					}
					confirmedVictims = number;
				} catch (Exception e) {
					Logger.d(TAG, e.getLocalizedMessage(), e);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void onTextChanged(CharSequence s, int start, int before, int count) {}
		});
		cnfVic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cnfVic.selectAll();
			}
		});

		// Same rules again, applied to potential fatal counts.
		potCas.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				try {
					int number = Integer.parseInt(potCas.getText().toString().trim());
					int n = totalIfChanged(number - potentialCasualties);
					if (n > MAX_COUNT) {
						showMaxToast();
						number = potentialCasualties;
						potCas.setText("" + number);
						potCas.setSelection(potCas.getText().length());
					} else if (number < 0) {
						number = 0;
						potCas.setText("" + number);
						potCas.setSelection(potCas.getText().length());
					}
					potentialCasualties = number;
				} catch (Exception e) {
					Logger.d(TAG, e.getLocalizedMessage(), e);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void onTextChanged(CharSequence s, int start, int before, int count) {}
		});
		potCas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				potCas.selectAll();
			}
		});

		// Same rules again, applied to confirmed fatal counts.
		cnfCas.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				try {
					int number = Integer.parseInt(cnfCas.getText().toString().trim());
					int n = totalIfChanged(number - confirmedCasualties);
					if (n > MAX_COUNT) {
						showMaxToast();
						number = confirmedCasualties;
						cnfCas.setText("" + number);
						cnfCas.setSelection(cnfCas.getText().length());
					} else if (number < 0) {
						number = 0;
						cnfCas.setText("" + number);
						cnfCas.setSelection(cnfCas.getText().length());
					}
					confirmedCasualties = number;
				} catch (Exception e) {
					Logger.d(TAG, e.getLocalizedMessage(), e);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void onTextChanged(CharSequence s, int start, int before, int count) {}
		});
		cnfCas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cnfCas.selectAll();
			}
		});

		// Confirm reports the four counts held at that moment, if a listener was given; cancel has
		// no handler and only closes the dialog.
		AlertDialog.Builder adBuilder = new AlertDialog.Builder(viewContext);
		
		adBuilder.setView(v)
				.setPositiveButton(appContext.getString(StringRes.victim_count_dialog_confirm_button),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if (listener != null)
									listener.onCountsConfirmed(potentialVictims,
											confirmedVictims, potentialCasualties,
											confirmedCasualties);
							}
				})
				.setNegativeButton(appContext.getString(StringRes.cancel), null);
		
		adBuilder.show();
	}

	/**
	 * Returns what the sum of all four counts would become after adding delta; plus buttons pass
	 * 1, text watchers pass the new value minus the stored one.
	 */
	private int totalIfChanged(int delta) {
		return potentialVictims + confirmedVictims + potentialCasualties + confirmedCasualties + delta;
	}

	/**
	 * Fills MAX_COUNT into the localized message and shows it for the long toast duration.
	 */
	private void showMaxToast() {
		Toast.makeText(viewContext,
				String.format(
						appContext.getString(StringRes.victim_count_dialog_max_toast_message),
						MAX_COUNT),
				Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Receives the confirmed counts in the order potential victims, confirmed victims, potential
	 * fatal, confirmed fatal, which matches the constructor's argument order.
	 */
	public interface VictimCountListener {
		public void onCountsConfirmed(int potentialVictims, int confirmedVictims,
									  int potentialCasualties, int confirmedCasualties);
	}
}
