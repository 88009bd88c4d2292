/*
 * Builds and runs a dialog for editing one map structure: its damage level, above- and
 * below-ground floor counts, building and construction type, notes, and a best-entry wall and
 * level. open() inflates the layout, then calls initViews to bind widgets and wire their
 * listeners, then populate to fill them from the structure. That order matters because populate
 * uses the bound fields and triggers the wall click listeners. The floor counters, levelOptions
 * and selectedLevel are shared state: the +/- buttons change the counts, and refreshLevels
 * rebuilds the level choices from them. Confirm calls save, which writes the form back into the
 * same Structure object, adds or removes floor records to match the counts, stores the entry, and
 * hands the structure to the StructureSaveListener.
 */
package com.galdetix.android.wasp.dashboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import talvator.WASP.DamageLevelAdapter;
import talvator.WASP.FeatureFlags;
import talvator.WASP.StructureTypeAdapter;
import talvator.WASP.WaspConstants2;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.StructureConstructionType;
import com.galdetix.android.wasp.model.StructureDamageLevel;
import com.galdetix.android.wasp.model.StructureEntry;
import com.galdetix.android.wasp.model.StructureFloor;
import com.galdetix.android.wasp.model.StructureType;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.plugin.ResourceIds.DrawableRes;
import com.galdetix.android.wasp.plugin.ResourceIds.StringRes;
import com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.maps.time.CoordinatedTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each call to open inflates a fresh view and reassigns every widget field, so the fields always
 * refer to the most recently opened dialog.
 */
public class StructureInfoDialog {
    private final static String TAG = "StructureInfoDialog";

    /**
     * Edited in place: save writes the form values into this object and then passes the same
     * instance to the listener.
     */
    private Structure structure;
    /**
     * Read once at construction and may be null when the structure has no related entry; populate
     * and save both check for that.
     */
    private StructureEntry structureEntry;
    /**
     * Plugin context, used to inflate the layout, resolve the wall and floor strings and build the
     * adapters; the AlertDialog itself is built on the map view's context.
     */
    private Context context;
    private Context mapViewContext;
    private LayoutInflater inflater;
    private StructureSaveListener listener;
    /**
     * Pending floor counts, applied to the structure only in save. The buttons and populate keep
     * the above count at 1 or more and the below count at 0 or more.
     */
    private int aboveFloorCount;
    private int belowFloorCount;
    /**
     * Backing list of levelAdapter. It holds the above-ground levels in descending order, then the
     * negative below-ground levels, e.g. 3 above and 2 below give [3, 2, 1, -1, -2]. It is rebuilt
     * in place so the adapter keeps the same list.
     */
    private List<Integer> levelOptions;
    /**
     * Last level taken from the level spinner; refreshLevels uses it to keep that choice when the
     * options change.
     */
    private int selectedLevel;

    private AlertDialog dialog;
    private TextView titleView;
    private Spinner damageSpinner;
    private ImageView damageIcon;
    private Button aboveDecrementButton;
    private Button aboveIncrementButton;
    private Button belowDecrementButton;
    private Button belowIncrementButton;
    private TextView aboveFloorText;
    private TextView belowFloorText;
    private TextView entryAText;
    private ImageView entryAArrow;
    private TextView entryBText;
    private ImageView entryBArrow;
    private TextView entryCText;
    private ImageView entryCArrow;
    private TextView entryDText;
    private ImageView entryDArrow;
    private EditText otherWallEdit;
    private Button cancelButton;
    private Button confirmButton;
    private Spinner buildingTypeSpinner;
    private Spinner constructionTypeSpinner;
    private EditText notesEdit;
    private ArrayAdapter<Integer> levelAdapter;
    /**
     * Level spinner for the best entry, filled from levelOptions.
     */
    private Spinner spinner;


    /**
     * Only stores references and contexts; no views exist until open is called.
     */
    public StructureInfoDialog(Structure structure, StructureSaveListener listener) {
        this.structure = structure;
        this.structureEntry = structure.getStructureEntry().getTarget();
        this.listener = listener;
        context = WaspMapComponent.getPluginContext();
        mapViewContext = WaspMapComponent.getMapView().getContext();
        inflater = LayoutInflater.from(context);
    }

    /**
     * This method initializes the reference to all the views in the dialog
     *
     * @param rootView
     */
    private void initViews(View rootView) {
        titleView = (TextView) rootView.findViewById(ViewIdRes.structure_info_dlg_title);
        damageIcon = (ImageView) rootView.findViewById(ViewIdRes.structure_info_dlg_damage_icon);
        damageSpinner = (Spinner) rootView.findViewById(ViewIdRes.structure_info_dlg_damage_spinner);
        // MULTIPLY tints the spinner background drawable with the gray color; the other spinners
        // get the same tint below.
        damageSpinner.getBackground().setColorFilter(WaspConstants2.grayColor, PorterDuff.Mode.MULTIPLY);
        spinner = (Spinner) rootView.findViewById(ViewIdRes.structure_best_entry_spinner);
        spinner.getBackground().setColorFilter(WaspConstants2.grayColor, PorterDuff.Mode.MULTIPLY);
        aboveDecrementButton = (Button) rootView.findViewById(ViewIdRes.structure_info_dlg_floor_above_decrement);
        // Floor-count listeners refer to aboveFloorText and belowFloorText, which are assigned
        // later in this method; that works because clicks can only arrive after initViews has
        // returned.
        aboveDecrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aboveFloorCount--;
                // Keeps at least one above-ground floor: from 1, a press gives 0, which is raised
                // back to 1. Level 1 therefore always stays in levelOptions.
                if(aboveFloorCount < 1) {
                    aboveFloorCount = 1;
                }
                aboveFloorText.setText(String.valueOf(aboveFloorCount));
                refreshLevels();
            }
        });
        aboveIncrementButton = (Button) rootView.findViewById(ViewIdRes.structure_info_dlg_floor_above_increment);
        aboveIncrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound; each press adds one more level to the options through
                // refreshLevels.
                aboveFloorCount++;
                aboveFloorText.setText(String.valueOf(aboveFloorCount));
                refreshLevels();
            }
        });
        belowDecrementButton = (Button) rootView.findViewById(ViewIdRes.structure_info_dlg_floor_below_decrement);
        belowDecrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                belowFloorCount--;
                // Below-ground floors may drop to zero, meaning no basement levels are offered.
                if(belowFloorCount < 0) {
                    belowFloorCount = 0;
                }
                belowFloorText.setText(String.valueOf(belowFloorCount));
                refreshLevels();
            }
        });
        belowIncrementButton = (Button) rootView.findViewById(ViewIdRes.structure_info_dlg_floor_below_increment);
        belowIncrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                belowFloorCount++;
                belowFloorText.setText(String.valueOf(belowFloorCount));
                refreshLevels();
            }
        });
        aboveFloorText = (TextView) rootView.findViewById(ViewIdRes.structure_info_dlg_floor_above);
        belowFloorText = (TextView) rootView.findViewById(ViewIdRes.structure_info_dlg_floor_below);
        entryAText = (TextView) rootView.findViewById(ViewIdRes.structure_info_dlg_entry_A);
        entryAArrow = (ImageView) rootView.findViewById(ViewIdRes.structure_info_dlg_entry_A_arrow);
        // Makes wall A the only selected wall and shows its up arrow. It empties the free-text
        // wall, because save checks that field before the buttons. Focus moves to the notes field,
        // which also takes it off otherWallEdit. The B to D fields it touches are assigned further
        // down, which works because this only runs on a click.
        entryAText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entryAText.setSelected(true);
                entryBText.setSelected(false);
                entryCText.setSelected(false);
                entryDText.setSelected(false);
                entryAArrow.setImageResource(DrawableRes.triangle_up);
                entryBArrow.setImageResource(DrawableRes.triangle_blank);
                entryCArrow.setImageResource(DrawableRes.triangle_blank);
                entryDArrow.setImageResource(DrawableRes.triangle_blank);
                otherWallEdit.setText("");
                notesEdit.requestFocus();
            }
        });
        // The arrow repeats the text view's handler, so tapping either one selects the wall.
        entryAArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entryAText.setSelected(true);
                entryBText.setSelected(false);
                entryCText.setSelected(false);
                entryDText.setSelected(false);
                entryAArrow.setImageResource(DrawableRes.triangle_up);
                entryBArrow.setImageResource(DrawableRes.triangle_blank);
                entryCArrow.setImageResource(DrawableRes.triangle_blank);
                entryDArrow.setImageResource(DrawableRes.triangle_blank);
                otherWallEdit.setText("");
                notesEdit.requestFocus();
            }
        });
        entryBText = (TextView) rootView.findViewById(ViewIdRes.structure_info_dlg_entry_B);
        entryBArrow = (ImageView) rootView.findViewById(ViewIdRes.structure_info_dlg_entry_B_arrow);
        // Same pattern for wall B, using the right-pointing triangle.
        entryBText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entryAText.setSelected(false);
                entryBText.setSelected(true);
                entryCText.setSelected(false);
                entryDText.setSelected(false);
                entryAArrow.setImageResource(DrawableRes.triangle_blank);
                entryBArrow.setImageResource(DrawableRes.triangle_right);
                entryCArrow.setImageResource(DrawableRes.triangle_blank);
                entryDArrow.setImageResource(DrawableRes.triangle_blank);
                otherWallEdit.setText("");
                notesEdit.requestFocus();
            }
        });
        entryBArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entryAText.setSelected(false);
                entryBText.setSelected(true);
                entryCText.setSelected(false);
                entryDText.setSelected(false);
                entryAArrow.setImageResource(DrawableRes.triangle_blank);
                entryBArrow.setImageResource(DrawableRes.triangle_right);
                entryCArrow.setImageResource(DrawableRes.triangle_blank);
                entryDArrow.setImageResource(DrawableRes.triangle_blank);
                otherWallEdit.setText("");
                notesEdit.requestFocus();
            }
        });
        entryCText = (TextView) rootView.findViewById(ViewIdRes.structure_info_dlg_entry_C);
        entryCArrow = (ImageView) rootView.findViewById(ViewIdRes.structure_info_dlg_entry_C_arrow);
        // Same pattern for wall C, using the down-pointing triangle.
        entryCText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entryAText.setSelected(false);
                entryBText.setSelected(false);
                entryCText.setSelected(true);
                entryDText.setSelected(false);
                entryAArrow.setImageResource(DrawableRes.triangle_blank);
                entryBArrow.setImageResource(DrawableRes.triangle_blank);
                entryCArrow.setImageResource(DrawableRes.triangle_down);
                entryDArrow.setImageResource(DrawableRes.triangle_blank);
                otherWallEdit.setText("");
                notesEdit.requestFocus();
            }
        });
        entryCArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entryAText.setSelected(false);
                entryBText.setSelected(false);
                entryCText.setSelected(true);
                entryDText.setSelected(false);
                entryAArrow.setImageResource(DrawableRes.triangle_blank);
                entryBArrow.setImageResource(DrawableRes.triangle_blank);
                entryCArrow.setImageResource(DrawableRes.triangle_down);
                entryDArrow.setImageResource(DrawableRes.triangle_blank);
                otherWallEdit.setText("");
                notesEdit.requestFocus();
            }
        });
        entryDText = (TextView) rootView.findViewById(ViewIdRes.structure_info_dlg_entry_D);
        entryDArrow = (ImageView) rootView.findViewById(ViewIdRes.structure_info_dlg_entry_D_arrow);
        // Same pattern for wall D, using the left-pointing triangle.
        entryDText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entryAText.setSelected(false);
                entryBText.setSelected(false);
                entryCText.setSelected(false);
                entryDText.setSelected(true);
                entryAArrow.setImageResource(DrawableRes.triangle_blank);
                entryBArrow.setImageResource(DrawableRes.triangle_blank);
                entryCArrow.setImageResource(DrawableRes.triangle_blank);
                entryDArrow.setImageResource(DrawableRes.triangle_left);
                otherWallEdit.setText("");
                notesEdit.requestFocus();
            }
        });
        entryDArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entryAText.setSelected(false);
                entryBText.setSelected(false);
                entryCText.setSelected(false);
                entryDText.setSelected(true);
                entryAArrow.setImageResource(DrawableRes.triangle_blank);
                entryBArrow.setImageResource(DrawableRes.triangle_blank);
                entryCArrow.setImageResource(DrawableRes.triangle_blank);
                entryDArrow.setImageResource(DrawableRes.triangle_left);
                otherWallEdit.setText("");
                notesEdit.requestFocus();
            }
        });
        otherWallEdit = (EditText) rootView.findViewById(ViewIdRes.structure_info_dlg_entry_other);
        // Focusing the free-text wall clears all four button selections, so only one kind of wall
        // choice is active; the typed text is kept.
        otherWallEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    entryAText.setSelected(false);
                    entryAArrow.setImageResource(DrawableRes.triangle_blank);
                    entryBText.setSelected(false);
                    entryBArrow.setImageResource(DrawableRes.triangle_blank);
                    entryCText.setSelected(false);
                    entryCArrow.setImageResource(DrawableRes.triangle_blank);
                    entryDText.setSelected(false);
                    entryDArrow.setImageResource(DrawableRes.triangle_blank);
                }
            }
        });
        cancelButton = (Button) rootView.findViewById(ViewIdRes.structure_info_dlg_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling save, but any damage selection made meanwhile has already
                // been recorded through setTempStructDamageLevel.
                dialog.dismiss();
            }
        });
        confirmButton = (Button) rootView.findViewById(ViewIdRes.structure_info_dlg_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save reads the widgets and notifies the listener before the dialog is closed.
                save();
                dialog.dismiss();
            }
        });
        buildingTypeSpinner = (Spinner) rootView.findViewById(ViewIdRes.structure_info_dlg_building_type_spinner);
        buildingTypeSpinner.getBackground().setColorFilter(WaspConstants2.grayColor, PorterDuff.Mode.MULTIPLY);
        constructionTypeSpinner = (Spinner) rootView.findViewById(ViewIdRes.structure_info_dlg_construction_type_spinner);
        constructionTypeSpinner.getBackground().setColorFilter(WaspConstants2.grayColor, PorterDuff.Mode.MULTIPLY);
        notesEdit = (EditText) rootView.findViewById(ViewIdRes.structure_info_dlg_notes);
    }

    /**
     * This method populates the views with the data in the structure object.
     * This should be called after initViews to initialize the dialog.
     */
    private void populate() {
        // The dialog title shows the structure's callsign.
        titleView.setText(structure.getCallsign());
        List<StructureDamageLevel> damageList = new ArrayList<>();
        // The list is filled from values() in declaration order, so a spinner position equals the
        // enum ordinal; setSelection(ordinal) below relies on that. The type and construction
        // spinners follow the same rule.
        Collections.addAll(damageList, StructureDamageLevel.values());
        DamageLevelAdapter damageAdapter = new DamageLevelAdapter(context, damageList, structure);
        damageSpinner.setAdapter(damageAdapter);
        damageSpinner.setSelection(structure.getDamageLevel().ordinal());
        // Runs on each damage selection, including the one Android reports once the spinner is
        // laid out. It swaps the icon and records the pick as the structure's temporary damage
        // level; the stored damage level changes only in save.
        damageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                StructureDamageLevel damageLevel = (StructureDamageLevel) damageSpinner.getItemAtPosition(position);
                int icon = damageLevel.getIconId();
                // Residential multi structures get the alternate icon set, but only when the
                // feature flag is on.
                if (FeatureFlags.useMrIcons() && structure.getType() == StructureType.RESIDENTIAL_MULTI)
                    icon = damageLevel.getMrIconId();
                damageIcon.setImageResource(icon);
                // Snapshot
                structure.setTempStructDamageLevel(damageLevel);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // Counts start from the structure's current floor lists. An above count of 0 is raised to
        // 1, so a structure with no floors shows 1 above and 0 below.
        belowFloorCount = structure.getBelowGroundFloors().size();
        aboveFloorCount = structure.getAboveGroundFloors().size();
        if (aboveFloorCount == 0) {
            aboveFloorCount = 1;
        }
        aboveFloorText.setText(String.valueOf(aboveFloorCount));
        belowFloorText.setText(String.valueOf(belowFloorCount));
        // Above-ground levels are added before below-ground ones, giving the descending order
        // described for levelOptions.
        levelOptions = new ArrayList<>();
        addAboveFloorLevels();
        addBelowFloorLevels();
        // The adapter wraps levelOptions itself, so refreshLevels can change the list and then
        // just notify the adapter.
        levelAdapter = new ArrayAdapter<>(context, ResourceIds.LayoutRes.spinner_item, levelOptions);
        levelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(levelAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen value (not the position) as selectedLevel, e.g. position 3 in
                // [3, 2, 1, -1] gives -1.
                spinner.setSelection(position);
                selectedLevel = (int) spinner.getSelectedItem();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        List<StructureType> buildingTypes = new ArrayList<>();
        Collections.addAll(buildingTypes, StructureType.values());
        StructureTypeAdapter typeAdapter = new StructureTypeAdapter(context, buildingTypes, structure);
        buildingTypeSpinner.setAdapter(typeAdapter);
        buildingTypeSpinner.setSelection(structure.getType().ordinal());
        ArrayAdapter<StructureConstructionType> constructionTypeAdapter = new ArrayAdapter<>(
                context, ResourceIds.LayoutRes.spinner_item, StructureConstructionType.values());
        constructionTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        constructionTypeSpinner.setAdapter(constructionTypeAdapter);
        constructionTypeSpinner.setSelection(structure.getConstructionType().ordinal());
        notesEdit.setText(structure.getNotes());
        // The stored wall is compared with the localized A to D strings. A match replays that
        // wall's click handler, which sets the selection and arrow and empties the free-text
        // field. Any other value is shown as free text with no button selected.
        if (structureEntry != null) {
            String wall = structureEntry.getWall();
            if (wall.equals(context.getString(StringRes.structure_info_dialog_structure_wall_a))) {
                entryAText.callOnClick();
            } else if (wall.equals(context.getString(StringRes.structure_info_dialog_structure_wall_b))) {
                entryBText.callOnClick();
            } else if (wall.equals(context.getString(StringRes.structure_info_dialog_structure_wall_c))) {
                entryCText.callOnClick();
            } else if (wall.equals(context.getString(StringRes.structure_info_dialog_structure_wall_d))) {
                entryDText.callOnClick();
            } else {
                otherWallEdit.setText(wall);
                clearWallSelection();
            }
        } else {
            clearWallSelection();
            otherWallEdit.setText("");
        }
        // getPosition finds the level by value in levelOptions. With no entry, level 1 is chosen,
        // which is always present because the above count is at least 1.
        if (structureEntry != null) {
            spinner.setSelection(levelAdapter.getPosition(structureEntry.getLevel()));
        } else {
            spinner.setSelection(levelAdapter.getPosition(1));
        }
        // Seeds selectedLevel from the spinner, so refreshLevels has a value before the user
        // touches the level spinner.
        selectedLevel = (int) spinner.getSelectedItem();
        notesEdit.requestFocus();
    }

    /**
     * This method saves the data that has been entered or selected for this structure.
     */
    private void save() {

        // Store damage level
        structure.setDamageLevel((StructureDamageLevel) damageSpinner.getSelectedItem());

        // Handle floor changes, removing any floors that have not been entered
        // or adding new empty floors.
        int actualFloorCount = structure.getAboveGroundFloors().size();
        // Brings the above-ground floors to the pending count. Growing from 2 to 4 creates floors
        // 3 and 4, named with the floor string plus the number, saves them through DatabaseWrapper
        // and adds them to the structure. Shrinking from 4 to 2 removes levels 3 and 4. This
        // assumes the existing floors are numbered 1 up to the actual count; a level with no
        // matching floor is skipped.
        if (aboveFloorCount != actualFloorCount) {
            if (aboveFloorCount > actualFloorCount) {
                for (int level = actualFloorCount + 1; level <= aboveFloorCount; level++) {
                    StructureFloor floor = new StructureFloor();
                    floor.setName(context.getString(StringRes.structure_info_dialog_floor) + level);
                    floor.setLevel(level);
                    floor.setAboveGround(true);
                    floor.getStructure().setTarget(structure);
                    DatabaseWrapper.getInstance().saveStructureFloor(floor);
                    structure.getStructureFloors().add(floor);
                }
            } else if (aboveFloorCount < actualFloorCount){
                for (int level = aboveFloorCount + 1; level <= actualFloorCount; level ++) {
                    // The break comes right after the removal, so the for-each does not step its
                    // iterator again over the changed list; one floor is removed per level.
                    for (StructureFloor floor: structure.getStructureFloors()) {
                        if (floor.isAboveGround() && floor.getLevel() == level) {
                            DatabaseWrapper.getInstance().removeStructureFloor(floor);
                            structure.getStructureFloors().remove(floor);
                            break;
                        }
                    }
                }
            }
        }

        // Handle below ground floors
        actualFloorCount = structure.getBelowGroundFloors().size();
        if (belowFloorCount != actualFloorCount) {
            if (belowFloorCount > actualFloorCount) {
                // Below-ground floors also store positive levels with aboveGround false, e.g.
                // going from 1 to 3 adds levels 2 and 3. The level spinner shows these floors as
                // -2 and -3.
                for (int level = actualFloorCount + 1; level <= belowFloorCount; level++) {
                    StructureFloor floor = new StructureFloor();
                    floor.setName(context.getString(StringRes.structure_info_dialog_floor) + level);
                    floor.setLevel(level);
                    floor.setAboveGround(false);
                    floor.getStructure().setTarget(structure);
                    structure.getStructureFloors().add(floor);
                }
            } else if (belowFloorCount < actualFloorCount){
                // Removal mirrors the above-ground case but matches only floors flagged as below
                // ground, so an above-ground floor with the same number is left alone.
                for (int level = belowFloorCount + 1; level <= actualFloorCount; level ++) {
                    for (StructureFloor floor: structure.getStructureFloors()) {
                        if (!floor.isAboveGround() && floor.getLevel() == level) {
                            DatabaseWrapper.getInstance().removeStructureFloor(floor);
                            structure.getStructureFloors().remove(floor);
                            break;
                        }
                    }
                }
            }
        }

        // Store remaining form data.
        structure.setType((StructureType) buildingTypeSpinner.getSelectedItem());
        structure.setConstructionType((StructureConstructionType) constructionTypeSpinner.getSelectedItem());
        structure.setNotes(notesEdit.getText().toString());

        // Check the wall text field for a value not in the (A,B,C,D) set
        if (structureEntry == null) {
            // A new entry is created whenever none exists, but it is attached to the structure
            // only if a wall is chosen below.
            structureEntry = new StructureEntry();
        }

        String wallString;
        boolean wallSet = true;
        // Free text takes precedence over the A to D buttons and is stored trimmed, so " north "
        // becomes "north". Text that is only whitespace counts as empty and falls through to the
        // buttons.
        if (!otherWallEdit.getText().toString().trim().isEmpty()) {
            wallString = otherWallEdit.getText().toString().trim();
            structureEntry.setWall(wallString);
        } else if (entryAText.isSelected()) {
            wallString = context.getString(StringRes.structure_info_dialog_structure_wall_a);
            structureEntry.setWall(wallString);
        } else if (entryBText.isSelected()) {
            wallString = context.getString(StringRes.structure_info_dialog_structure_wall_b);
            structureEntry.setWall(wallString);
        } else if (entryCText.isSelected()) {
            wallString = context.getString(StringRes.structure_info_dialog_structure_wall_c);
            structureEntry.setWall(wallString);
        } else if (entryDText.isSelected()) {
            wallString = context.getString(StringRes.structure_info_dialog_structure_wall_d);
            structureEntry.setWall(wallString);
        } else {
            wallSet = false;
        }

        // The entry is only stored when a wall has been chosen
        if (wallSet) {
            // The entry level comes from the level spinner at save time, not from selectedLevel.
            structureEntry.setLevel((int) spinner.getSelectedItem());

            // A nonzero id means the entry already has a database record, so it is saved directly.
            // A new entry (id 0) is only linked through the structure's entry relation.
            if (structureEntry.getId() != 0) {
                DatabaseWrapper.getInstance().saveStructureEntry(structureEntry);
            } else {
                structure.getStructureEntry().setTarget(structureEntry);
            }
        }

        // Marks the structure updated with the CoordinatedTime clock.
        structure.setLastUpdateMillis(new CoordinatedTime().getMilliseconds());


        // Called after all floor, entry and field changes have been applied to the structure.
        listener.onStructureSaved(structure);
    }

    /**
     * Populate the levels so that they're displayed on the spinner.
     */
    private void addAboveFloorLevels() {
        // Adds levels from the count down to 1, e.g. 3 gives 3, 2, 1; a count of 0 adds nothing.
        if (aboveFloorCount > 0) {
            for (int i = aboveFloorCount; i > 0; i--) {
                levelOptions.add(i);
            }
        }
    }

    /**
     * Populate the levels so that they're displayed on the spinner.
     */
    private void addBelowFloorLevels() {
        if (belowFloorCount > 0) {
            for(int i = 1; i <= belowFloorCount; i++) {
                // i is always positive here, so this yields -i: a count of 2 gives -1, then -2.
                int floor = Math.abs(i) * -1;
                levelOptions.add(floor);
            }
        }
    }

    /**
     * This method needs to be called each time the floor level of the structure is changed.
     */
    private void refreshLevels() {
        // Rebuilds the options in place and notifies the adapter. If selectedLevel no longer
        // exists, e.g. level 3 after the above count drops to 2, it falls back to level 1, which
        // always exists. The spinner's selection listener then updates selectedLevel.
        levelOptions.clear();
        addAboveFloorLevels();
        addBelowFloorLevels();
        levelAdapter.notifyDataSetChanged();
        if (!levelOptions.contains(selectedLevel)) {
            spinner.setSelection(levelAdapter.getPosition(1));
            return;
        }
        spinner.setSelection(levelAdapter.getPosition(selectedLevel));
    }

    /**
     * This method builds and displays the user dialog to edit/enter structure information.
     */
    public void open() {
        // The root is null because the AlertDialog provides the parent. The widgets are bound and
        // filled before the dialog is created.
        View view = inflater.inflate(ResourceIds.LayoutRes.dialog_structure_info, null);
        initViews(view);
        populate();
        // Consumes the back key by returning true, so back never closes the dialog; only cancel
        // and confirm dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(WaspMapComponent.getMapView().getContext())
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.show();
                            return true;
                        }
                        return false;
                    }
                });
        builder.setView(view);
        dialog = builder.create();
        // The window size is set only after show(), once getWindow has the dialog's attributes to
        // copy.
        dialog.show();

        // Size the dialog from the display metrics
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The dialog takes the full display width and 90% of its height, with x and y set to half
        // of each. For a 1080x1920 display that gives 1080 by 1728, with x 540 and y 960.
        float dialogWidth = displayMetrics.widthPixels;
        float dialogHeight = displayMetrics.heightPixels;

        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.copyFrom(dialog.getWindow().getAttributes());
        windowParams.width = (int) Math.floor(dialogWidth);
        windowParams.height = (int) Math.floor(dialogHeight * 0.9);
        windowParams.x = (int) (dialogWidth / 2);
        windowParams.y = (int) (dialogHeight / 2);


        dialog.getWindow().setAttributes(windowParams);
    }

    /**
     * Receives the edited structure once each time confirm is pressed; cancel and back do not call
     * it.
     */
    public static interface StructureSaveListener {
        void onStructureSaved(Structure structure);
    }

    /**
     * Resets all four walls to unselected with blank arrows. It leaves otherWallEdit as is, so
     * callers set that text themselves.
     */
    private void clearWallSelection() {
        entryAText.setSelected(false);
        entryAArrow.setImageResource(DrawableRes.triangle_blank);
        entryBText.setSelected(false);
        entryBArrow.setImageResource(DrawableRes.triangle_blank);
        entryCText.setSelected(false);
        entryCArrow.setImageResource(DrawableRes.triangle_blank);
        entryDText.setSelected(false);
        entryDArrow.setImageResource(DrawableRes.triangle_blank);
    }
}
