/*
 * Builds a placement tab that turns taps on marker buttons into new, unplaced marker models handed
 * to a quick-edit screen by broadcast. initGui looks up every child view, wires two parallel
 * button sets (a compact "skilled" grid and a detailed layout with collapsible sections) to the
 * same private create methods, and then shows one layout or the other. The field isListView and
 * the FeatureFlags skilled-view preference hold the same choice in inverse form, and toggleDisplay
 * keeps them in step before display_change applies it to the views. initGui has to run once, after
 * the layout is inflated, before open or refreshGui, because those read fields that only initGui
 * assigns.
 */
package com.galdetix.android.wasp.placement;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import talvator.WASP.FeatureFlags;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.wasp.interop.DataPackageHandler;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Extra;
import com.galdetix.android.wasp.model.ExtraType;
import com.galdetix.android.wasp.model.Flood;
import com.galdetix.android.wasp.model.Hazard;
import com.galdetix.android.wasp.model.HazardType;
import com.galdetix.android.wasp.model.Helicopter;
import com.galdetix.android.wasp.model.Shelter;
import com.galdetix.android.wasp.model.ShelterHealthState;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.StructureDamageLevel;
import com.galdetix.android.wasp.model.StructureType;
import com.galdetix.android.wasp.model.TargetedSearch;
import com.galdetix.android.wasp.model.Vehicle;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.model.VictimState;
import com.galdetix.android.wasp.plugin.R;
import com.galdetix.android.wasp.view.DataPackageIcon;

import java.util.UUID;

/**
 * Markers tab offering placement buttons for each marker type, shown either
 * in a compact layout or in a detailed layout with collapsible sections.
 */

@Deprecated
public class MarkersTab extends RelativeLayout {
    private static final String TAG = "MarkersTab";

    /**
     * Bodies of the collapsible sections in the detailed layout. layoutChange shows or hides each
     * one when its title row is tapped, and these stay null until initGui runs.
     */
    private LinearLayout vehicleLayout;
    private LinearLayout victimLayout;
    private LinearLayout hazardLayout;
    private LinearLayout otherLayout;
    private LinearLayout shelterLayout;
    private LinearLayout structureLayout;
    private LinearLayout multiResidenceLayout;
    private LinearLayout extraLayout;
    /**
     * Checked exactly when the detailed layout is showing, because display_change sets it from
     * isListView every time it runs.
     */
    private Switch layoutSwitch;
    /**
     * Multi-residence row of the compact grid, shown or hidden by
     * FeatureFlags.isMultiResidenceEnabled() in both initGui and refreshGui.
     */
    private LinearLayout multiResidenceContainer;
    /**
     * Root of the detailed layout. display_change always gives it the opposite visibility to
     * skilledDisplay.
     */
    private LinearLayout full_description_layout;
    /**
     * Root of the compact layout. It is visible only when isListView is false.
     */
    private LinearLayout skilledDisplay;
    /**
     * Row holding the switch. A tap on it calls toggleDisplay, just as a tap on the switch does.
     */
    private LinearLayout switchLayout;
    /**
     * Multi-residence section of the detailed layout, kept visible or gone together with
     * multiResidenceContainer.
     */
    private LinearLayout multiResidenceContainer2;
    /**
     * Shows whether DataPackageHandler is collecting. refreshGui sets it again each time the tab
     * opens.
     */
    private DataPackageIcon dataPackageIcon;
    private MarkersAndFilterDropdown parent;
    /**
     * True means the detailed layout is shown. initGui overwrites this default with the inverse of
     * FeatureFlags.isSkilledView(), so the stored flag decides the starting layout.
     */
    private boolean isListView = true;
    /**
     * Becomes true only as the last step of initGui, after every listener is attached.
     */
    private boolean initalized = false;

    /**
     * Flips the layout and saves the new choice. The old value is saved because the flag means
     * "compact shown", the inverse of isListView. Trace: isListView true becomes false,
     * setSkilledView(true) runs, and display_change shows the compact grid and unchecks the
     * switch.
     */
    private void toggleDisplay() {
        boolean wasListView = isListView;
        isListView = !wasListView;
        // the stored preference is true when the compact (skilled) view is shown
        FeatureFlags.setSkilledView(wasListView);
        // Runs after the field is flipped so the views reflect the new value. On a tap of the
        // switch itself this also overrides whatever checked state the click left behind.
        display_change();
    }

    /**
     * None of the constructors looks up child views. initGui must be called once the layout is
     * inflated, or the other methods reach null fields.
     */
    public MarkersTab(Context context) {
        super(context);
    }

    public MarkersTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkersTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Finds every child view, attaches click listeners, and applies the saved layout choice. It
     * must be called once per inflated view before open or refreshGui. The parent argument is
     * stored in a field that nothing in this class reads.
     */
    public void initGui(MarkersAndFilterDropdown parent) {

        this.parent = parent;

        // The flag is stored as "compact shown", so it is inverted here. A stored false starts the
        // tab in the detailed layout with the switch checked.
        isListView = !FeatureFlags.isSkilledView();
        switchLayout = findViewById(R.id.markers_switch_layout);
        layoutSwitch = findViewById(R.id.markers_layout_switch);

        dataPackageIcon = findViewById(R.id.markers_datapackage_icon);

        // Buttons of the compact grid. Each one is a local variable because it is needed only to
        // attach its listener below.
        LinearLayout structureNoDamageButton = findViewById(
                R.id.wasp_placement_structure_no_damage);
        LinearLayout structureSlightDamageButton = findViewById(
                R.id.wasp_placement_structure_slight_damage);
        LinearLayout structureSevereDamageButton = findViewById(
                R.id.wasp_placement_structure_severe_damage);
        LinearLayout structureDestroyedButton = findViewById(
                R.id.wasp_placement_structure_destroyed);

        multiResidenceContainer = findViewById(
                R.id.multi_residence_skilled_container);

        LinearLayout multiResidenceNoDamageButton = findViewById(
                R.id.wasp_placement_multi_residence_no_damage);
        LinearLayout multiResidenceSlightDamageButton = findViewById(
                R.id.wasp_placement_multi_residence_slight_damage);
        LinearLayout multiResidenceSevereDamageButton = findViewById(
                R.id.wasp_placement_multi_residence_severe_damage);
        LinearLayout multiResidenceDestroyedButton = findViewById(
                R.id.wasp_placement_multi_residence_destroyed);
        // Reads the feature flag once at setup. refreshGui reads it again on every open, so a flag
        // changed later takes effect the next time the tab opens.
        if (!FeatureFlags.isMultiResidenceEnabled()) {
            multiResidenceContainer.setVisibility(View.GONE);
        } else {
            multiResidenceContainer.setVisibility(View.VISIBLE);
        }

        LinearLayout shelterBlankButton = findViewById(
                R.id.wasp_placement_shelter_blank);
        LinearLayout shelterGreenButton = findViewById(
                R.id.wasp_placement_shelter_green);
        LinearLayout shelterYellowButton = findViewById(
                R.id.wasp_placement_shelter_yellow);
        LinearLayout shelterOrangeButton = findViewById(
                R.id.wasp_placement_shelter_orange);
        LinearLayout shelterRedButton = findViewById(
                R.id.wasp_placement_shelter_red);

        LinearLayout vehicleButton = findViewById(R.id.wasp_placement_vehicle);
        LinearLayout victimPotentialButton = findViewById(
                R.id.wasp_placement_victim_potential);
        LinearLayout victimButton = findViewById(R.id.wasp_placement_victim);
        LinearLayout victimFatalityPotentialButton = findViewById(
                R.id.wasp_placement_victim_fatality_potential);
        LinearLayout victimFatalityButton = findViewById(
                R.id.wasp_placement_victim_fatality);
        LinearLayout hazardBlankButton = findViewById(
                R.id.wasp_placement_hazard_blank);
        LinearLayout targetedSearchButton = findViewById(
                R.id.wasp_placement_targeted_search_1);

        LinearLayout extra21Button = findViewById(
                R.id.wasp_placement_extra21_1
        );

        LinearLayout extra22Button = findViewById(
                R.id.wasp_placement_extra22_1
        );

        LinearLayout extra23Button = findViewById(
                R.id.wasp_placement_extra23_1
        );

        LinearLayout extra24Button = findViewById(
                R.id.wasp_placement_extra24_1
        );

        LinearLayout helicopterButton = findViewById(
                R.id.wasp_placement_helicopter);

        LinearLayout floodButton = findViewById(
                R.id.wasp_placement_flood);

        // Buttons of the detailed layout, mirroring the compact set. The ids ending in 2 or _2 are
        // wired to the same create methods, so either layout produces identical markers.
        LinearLayout structureNoDamageDetailedButton = findViewById(
                R.id.wasp_placement_structure_no_damage2);
        LinearLayout structureSlightDamageDetailedButton = findViewById(
                R.id.wasp_placement_structure_slight_damage2);
        LinearLayout structureSevereDamageDetailedButton = findViewById(
                R.id.wasp_placement_structure_severe_damage2);
        LinearLayout structureDestroyedDetailedButton = findViewById(
                R.id.wasp_placement_structure_destroyed2);

        multiResidenceContainer2 = findViewById(
                R.id.multi_residence_detailed_container);

        LinearLayout multiResidenceNoDamageDetailedButton = findViewById(
                R.id.wasp_placement_multi_residence_no_damage2);
        LinearLayout multiResidenceSlightDamageDetailedButton = findViewById(
                R.id.wasp_placement_multi_residence_slight_damage2);
        LinearLayout multiResidenceSevereDamageDetailedButton = findViewById(
                R.id.wasp_placement_multi_residence_severe_damage2);
        LinearLayout multiResidenceDestroyedDetailedButton = findViewById(
                R.id.wasp_placement_multi_residence_destroyed2);
        // Same flag check as for the compact container, so both multi-residence blocks are always
        // shown or hidden together.
        if (!FeatureFlags.isMultiResidenceEnabled()) {
            multiResidenceContainer2.setVisibility(View.GONE);
        } else {
            multiResidenceContainer2.setVisibility(View.VISIBLE);
        }

        LinearLayout shelterBlankDetailedButton = findViewById(
                R.id.wasp_placement_shelter_blank2);
        LinearLayout shelterGreenDetailedButton = findViewById(
                R.id.wasp_placement_shelter_green2);
        LinearLayout shelterYellowDetailedButton = findViewById(
                R.id.wasp_placement_shelter_yellow2);
        LinearLayout shelterOrangeDetailedButton = findViewById(
                R.id.wasp_placement_shelter_orange2);
        LinearLayout shelterRedDetailedButton = findViewById(
                R.id.wasp_placement_shelter_red2);

        LinearLayout vehicleDetailedButton = findViewById(
                R.id.wasp_placement_vehicle2);
        LinearLayout victimPotentialDetailedButton = findViewById(
                R.id.wasp_placement_victim_potential2);
        LinearLayout victimDetailedButton = findViewById(
                R.id.wasp_placement_victim2);
        LinearLayout victimFatalityPotentialDetailedButton = findViewById(
                R.id.wasp_placement_victim_fatality_potential2);
        LinearLayout victimFatalityDetailedButton = findViewById(
                R.id.wasp_placement_victim_fatality2);
        LinearLayout hazardBlankDetailedButton = findViewById(
                R.id.wasp_placement_hazard_blank2);
        LinearLayout targetedSearchDetailedButton = findViewById(
                R.id.wasp_placement_targeted_search_2);

        LinearLayout extra21DetailedButton = findViewById(
                R.id.wasp_placement_extra21_2
        );

        LinearLayout extra22DetailedButton = findViewById(
                R.id.wasp_placement_extra22_2
        );

        LinearLayout extra23DetailedButton = findViewById(
                R.id.wasp_placement_extra23_2
        );

        LinearLayout extra24DetailedButton = findViewById(
                R.id.wasp_placement_extra24_2
        );

        LinearLayout helicopterDetailedButton = findViewById(
                R.id.wasp_placement_helicopter2);
        LinearLayout floodDetailedButton = findViewById(
                R.id.wasp_placement_flood2);

        // Title rows and chevron icons of the collapsible sections. Each arrow is final because an
        // anonymous listener below captures it together with the section body it controls.
        RelativeLayout structureTitle = findViewById(
                R.id.wasp_placement_structure_title2
        );
        RelativeLayout multiResidenceTitle = findViewById(
                R.id.wasp_placement_multi_residence_title2
        );
        final ImageView structureTabArrow = findViewById(
                R.id.wasp_placement_structure_title2_collapse);
        final ImageView multiResTabArrow = findViewById(
                R.id.wasp_placement_multi_residence_title2_collapse);
        RelativeLayout shelterTitle = findViewById(
                R.id.wasp_placement_shelter_title2
        );
        final ImageView shelterTabArrow = findViewById(
                R.id.wasp_placement_shelter_title2_collapse);
        RelativeLayout vehicleTitle = findViewById(
                R.id.wasp_placement_vehicle_title2
        );
        final ImageView vehicleTabArrow = findViewById(
                R.id.wasp_placement_vehicle_title2_collapse);
        RelativeLayout victimTitle = findViewById(
                R.id.wasp_placement_victim_title2
        );
        final ImageView victimTabArrow = findViewById(
                R.id.wasp_placement_victim_title2_collapse);
        RelativeLayout hazardTitle = findViewById(
                R.id.wasp_placement_hazard_title2
        );
        final ImageView hazardTabArrow = findViewById(
                R.id.wasp_placement_hazard_title2_collapse);
        RelativeLayout otherTitle = findViewById(
                R.id.wasp_placement_other_title2
        );
        final ImageView otherTabArrow = findViewById(
                R.id.wasp_placement_other_title2_collapse);
        RelativeLayout extraTitle = findViewById(
                R.id.wasp_placement_extra_title2
        );
        final ImageView extraTabArrow = findViewById(
                R.id.wasp_placement_extra_title2_collapse);

        // Assigned to fields, not locals, because display_change and layoutChange use them after
        // initGui returns. Their visibility as laid out is the starting expanded or collapsed
        // state that layoutChange flips.
        skilledDisplay = findViewById(R.id.skilledLayout);
        full_description_layout = findViewById(R.id.full_description_layout);
        structureLayout = findViewById(R.id.structureLayout);
        multiResidenceLayout = findViewById(R.id.multi_residenceLayout);
        shelterLayout = findViewById(R.id.shelterLayout);
        vehicleLayout = findViewById(
                R.id.wasp_placement_vehicle_layout2);
        victimLayout = findViewById(R.id.victimLayout);
        hazardLayout = findViewById(R.id.hazardLayout);
        otherLayout = findViewById(R.id.otherLayout);
        extraLayout = findViewById(R.id.extraLayout);

        // Compact structure buttons map no, slight, severe and destroyed damage to NONE, LIGHT,
        // HEAVY and DESTROYED. They leave the structure type unset.
        structureNoDamageButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createStructure(StructureDamageLevel.NONE);
                    }
                });

        structureSlightDamageButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createStructure(StructureDamageLevel.LIGHT);
                    }
                });

        structureSevereDamageButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createStructure(StructureDamageLevel.HEAVY);
                    }
                });

        structureDestroyedButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createStructure(StructureDamageLevel.DESTROYED);
                    }
                });

        // Same damage mapping as the structure buttons, but createMultiResidence also sets the
        // type to RESIDENTIAL_MULTI.
        multiResidenceNoDamageButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createMultiResidence(StructureDamageLevel.NONE);
                    }
                });

        multiResidenceSlightDamageButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createMultiResidence(StructureDamageLevel.LIGHT);
                    }
                });

        multiResidenceSevereDamageButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createMultiResidence(StructureDamageLevel.HEAVY);
                    }
                });

        multiResidenceDestroyedButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createMultiResidence(StructureDamageLevel.DESTROYED);
                    }
                });

        vehicleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createVehicle();
            }
        });

        // Four victim buttons, each fixing one VictimState: CONFIRMED, POTENTIAL, FATAL_POTENTIAL
        // or FATAL_CONFIRMED.
        victimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createVictim(VictimState.CONFIRMED);
            }
        });

        victimPotentialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createVictim(VictimState.POTENTIAL);
            }
        });

        victimFatalityPotentialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createVictim(VictimState.FATAL_POTENTIAL);
            }
        });

        victimFatalityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createVictim(VictimState.FATAL_CONFIRMED);
            }
        });

        // The only hazard button always creates a GENERIC hazard, and any other HazardType has to
        // be chosen later.
        hazardBlankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createHazard(HazardType.GENERIC);
            }
        });

        targetedSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTargetedSearch();
            }
        });

        // Each extra button passes one fixed ExtraType from TYPE_21 to TYPE_24, and the detailed
        // buttons below repeat the same four.
        extra21Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createExtra(ExtraType.TYPE_21);
            }
        });

        extra22Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createExtra(ExtraType.TYPE_22);
            }
        });

        extra23Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createExtra(ExtraType.TYPE_23);
            }
        });

        extra24Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createExtra(ExtraType.TYPE_24);
            }
        });

        // Shelter buttons are registered in compact and detailed pairs. Blank maps to UNKNOWN,
        // green to HEALTHY, yellow to PROBABLE, orange to CONFIRMED and red to CRITICAL.
        shelterBlankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createShelter(ShelterHealthState.UNKNOWN);
            }
        });

        shelterBlankDetailedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createShelter(ShelterHealthState.UNKNOWN);
            }
        });

        shelterGreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createShelter(ShelterHealthState.HEALTHY);
            }
        });

        shelterGreenDetailedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createShelter(ShelterHealthState.HEALTHY);
            }
        });

        shelterYellowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createShelter(ShelterHealthState.PROBABLE);
            }
        });

        shelterYellowDetailedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createShelter(ShelterHealthState.PROBABLE);
            }
        });

        shelterOrangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createShelter(ShelterHealthState.CONFIRMED);
            }
        });

        shelterOrangeDetailedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createShelter(ShelterHealthState.CONFIRMED);
            }
        });

        shelterRedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createShelter(ShelterHealthState.CRITICAL);
            }
        });

        shelterRedDetailedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createShelter(ShelterHealthState.CRITICAL);
            }
        });

        // Helicopter and flood markers take no argument, so a button for each only chooses the
        // model class.
        helicopterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createHelicopter();
            }
        });

        floodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createFlood();
            }
        });

        // Detailed structure and multi-residence buttons repeat the compact damage mapping
        // exactly, so changing a level means editing both places.
        structureNoDamageDetailedButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createStructure(StructureDamageLevel.NONE);
                    }
                });

        structureSlightDamageDetailedButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createStructure(StructureDamageLevel.LIGHT);
                    }
                });

        structureSevereDamageDetailedButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createStructure(StructureDamageLevel.HEAVY);
                    }
                });

        structureDestroyedDetailedButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createStructure(StructureDamageLevel.DESTROYED);
                    }
                });

        multiResidenceNoDamageDetailedButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createMultiResidence(StructureDamageLevel.NONE);
                    }
                });

        multiResidenceSlightDamageDetailedButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createMultiResidence(StructureDamageLevel.LIGHT);
                    }
                });

        multiResidenceSevereDamageDetailedButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createMultiResidence(StructureDamageLevel.HEAVY);
                    }
                });

        multiResidenceDestroyedDetailedButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createMultiResidence(StructureDamageLevel.DESTROYED);
                    }
                });

        // Detailed vehicle and victim buttons use the same VictimState mapping as their compact
        // counterparts.
        vehicleDetailedButton.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {createVehicle();}
                });

        victimPotentialDetailedButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createVictim(VictimState.POTENTIAL);
                    }
                });

        victimDetailedButton.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createVictim(VictimState.CONFIRMED);
                    }
                });

        victimFatalityPotentialDetailedButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createVictim(VictimState.FATAL_POTENTIAL);
                    }
                });

        victimFatalityDetailedButton.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createVictim(
                                VictimState.FATAL_CONFIRMED);
                    }
                });

        hazardBlankDetailedButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createHazard(
                                HazardType.GENERIC);
                    }
                });

        targetedSearchDetailedButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createTargetedSearch();
                    }
                });

        extra21DetailedButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createExtra(ExtraType.TYPE_21);
                    }
                });

        extra22DetailedButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createExtra(ExtraType.TYPE_22);
                    }
                });

        extra23DetailedButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createExtra(ExtraType.TYPE_23);
                    }
                });

        extra24DetailedButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createExtra(ExtraType.TYPE_24);
                    }
                });

        helicopterDetailedButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createHelicopter();
                    }
                });

        floodDetailedButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createFlood();
                    }
                });

        // Each title tap collapses or expands only its own section, so several sections can be
        // open at once.
        structureTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutChange(structureLayout, structureTabArrow);
            }
        });

        multiResidenceTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutChange(multiResidenceLayout, multiResTabArrow);
            }
        });

        shelterTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutChange(shelterLayout, shelterTabArrow);
            }
        });

        vehicleTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutChange(vehicleLayout, vehicleTabArrow);
            }
        });

        victimTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutChange(victimLayout, victimTabArrow);
            }
        });

        hazardTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutChange(hazardLayout, hazardTabArrow);
            }
        });

        otherTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutChange(otherLayout, otherTabArrow);
            }
        });

        otherTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutChange(otherLayout, otherTabArrow);
            }
        });

        extraTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutChange(extraLayout, extraTabArrow);
            }
        });

        // Applies the starting layout. This has to come after skilledDisplay,
        // full_description_layout and layoutSwitch are found, since display_change uses all three.
        display_change();
        // The row and the switch share one handler, so a tap on either flips the layout and saves
        // the preference once per handled click.
        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDisplay();
            }
        });

        // On a Switch the click has already toggled the checked state, and toggleDisplay then sets
        // it from isListView, so the two cannot drift apart.
        layoutSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDisplay();
            }
        });

        // Only initGui sets this, and nothing in this class resets it.
        initalized = true;
    }

    /**
     * Refreshes the indicators each time the tab is shown. It needs initGui to have run first.
     */
    public void open() {
        refreshGui();
    }

    public void close() {
    }

    /**
     * Brings state that can change while the tab is hidden up to date: the data-package indicator
     * and whether the multi-residence controls appear in either layout.
     */
    public void refreshGui() {
        // Asks the DataPackageHandler singleton on every refresh instead of caching the value, so
        // the icon matches the handler whenever the tab opens.
        dataPackageIcon.setIndicator(
                DataPackageHandler
                        .getInstance()
                        .isCollecting()
        );
        // The flag is evaluated twice, once per container, so both containers follow it. If it
        // read differently between the two calls, the layouts could disagree.
        if (!FeatureFlags.isMultiResidenceEnabled()) {
            multiResidenceContainer.setVisibility(View.GONE);
        } else {
            multiResidenceContainer.setVisibility(View.VISIBLE);
        }
        if (!FeatureFlags.isMultiResidenceEnabled()) {
            multiResidenceContainer2.setVisibility(View.GONE);
        } else {
            multiResidenceContainer2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates a structure marker that has a fresh random UUID and the chosen damage level but no
     * location. The model itself travels in the broadcast, so whatever receives
     * SHOW_STRUCTURE_QUICK_EDIT places and saves it.
     */
    private void createStructure(final StructureDamageLevel damageLevel) {
        final Structure structure = new Structure();
        structure.setUid(UUID.randomUUID().toString());
        structure.setDamageLevel(damageLevel);
        // Every create method passes the same literal "#PEND#" to createCallsign. A marker from
        // any button therefore starts with a callsign built from that literal, not from user
        // input.
        structure.createCallsign("#PEND#");
        Intent intent = new Intent(
                "com.galdetix.android.wasp.placement.SHOW_STRUCTURE_QUICK_EDIT");
        // The whole model object, not just its id string, goes under the extra key "uid". A
        // receiver must read that key as the model type.
        intent.putExtra("uid", structure);

        // Sent through the AtakBroadcast singleton, not Context.sendBroadcast. The receiver
        // therefore has to be registered with that broadcaster to see the intent.
        AtakBroadcast.getInstance().sendBroadcast(intent);
    }

    /**
     * Builds the marker like createStructure but sets StructureType.RESIDENTIAL_MULTI. It reuses
     * the structure quick-edit action, so one receiver handles both kinds and tells them apart by
     * type.
     */
    private void createMultiResidence(final StructureDamageLevel damageLevel) {
        final Structure structure = new Structure();
        structure.setUid(UUID.randomUUID().toString());
        structure.setDamageLevel(damageLevel);
        structure.setType(StructureType.RESIDENTIAL_MULTI);
        structure.createCallsign("#PEND#");
        Intent intent = new Intent(
                "com.galdetix.android.wasp.placement.SHOW_STRUCTURE_QUICK_EDIT");
        intent.putExtra("uid", structure);

        AtakBroadcast.getInstance().sendBroadcast(intent);
    }

    /**
     * Typed as AbstractCotModel because only the base setters (uid and callsign) are used. The
     * concrete Vehicle class still decides what is serialized into the intent.
     */
    private void createVehicle() {
        final AbstractCotModel vehicle = new Vehicle();
        vehicle.setUid(UUID.randomUUID().toString());
        vehicle.createCallsign("#PEND#");
        Intent intent = new Intent(
                "com.galdetix.android.wasp.placement.SHOW_VEHICLE_QUICK_EDIT");
        intent.putExtra("uid", vehicle);

        AtakBroadcast.getInstance().sendBroadcast(intent);
    }

    /**
     * The victim state is set before the callsign is created, and a new random UUID is drawn on
     * every tap. Tapping twice gives two separate unplaced markers.
     */
    private void createVictim(final VictimState vs) {
        final Victim victim = new Victim();
        victim.setUid(UUID.randomUUID().toString());
        victim.setVictimState(vs);
        victim.createCallsign("#PEND#");
        Intent intent = new Intent(
                "com.galdetix.android.wasp.placement.SHOW_VICTIM_QUICK_EDIT");
        intent.putExtra("uid", victim);

        AtakBroadcast.getInstance().sendBroadcast(intent);
    }

    /**
     * Always called with GENERIC from this tab, though the method accepts any HazardType.
     */
    private void createHazard(final HazardType hazardType) {
        final Hazard hazard = new Hazard();
        hazard.setUid(UUID.randomUUID().toString());
        hazard.setHazardType(hazardType);
        hazard.createCallsign("#PEND#");
        Intent intent = new Intent(
                "com.galdetix.android.wasp.placement.SHOW_HAZARD_QUICK_EDIT");
        intent.putExtra("uid", hazard);

        AtakBroadcast.getInstance().sendBroadcast(intent);
    }

    /**
     * Uses the base model type like createVehicle and sends its own action, so targeted searches
     * open a separate quick-edit screen.
     */
    private void createTargetedSearch() {
        final AbstractCotModel search = new TargetedSearch();
        search.setUid(UUID.randomUUID().toString());
        search.createCallsign("#PEND#");
        Intent intent = new Intent(
                "com.galdetix.android.wasp.placement.SHOW_TARGETED_SEARCH_QUICK_EDIT");
        intent.putExtra("uid", search);

        AtakBroadcast.getInstance().sendBroadcast(intent);
    }

    /**
     * Unlike the other create methods, this creates the callsign before setting the health state.
     * Whatever createCallsign reads from the shelter therefore does not yet include that state.
     */
    private void createShelter(ShelterHealthState shelterHealthState) {
        final Shelter shelter = new Shelter();
        shelter.setUid(UUID.randomUUID().toString());
        shelter.createCallsign("#PEND#");
        shelter.setHealthState(shelterHealthState);
        Intent intent = new Intent(
                "com.galdetix.android.wasp.placement.SHOW_SHELTER_QUICK_EDIT");
        intent.putExtra("uid", shelter);

        AtakBroadcast.getInstance().sendBroadcast(intent);
    }

    /**
     * One action serves every ExtraType, so the receiver tells extras apart by the type set on the
     * model.
     */
    private void createExtra(ExtraType type) {
        final Extra extra = new Extra();
        extra.setUid(UUID.randomUUID().toString());
        extra.setType(type);
        extra.createCallsign("#PEND#");
        Intent intent = new Intent(
                "com.galdetix.android.wasp.placement.SHOW_EXTRA_QUICK_EDIT");
        intent.putExtra("uid", extra);

        AtakBroadcast.getInstance().sendBroadcast(intent);
    }

    /**
     * Same pattern as createVehicle with the helicopter action. A new UUID is drawn each time, so
     * nothing is shared between taps.
     */
    private void createHelicopter() {
        final AbstractCotModel helicopter = new Helicopter();
        helicopter.setUid(UUID.randomUUID().toString());
        helicopter.createCallsign("#PEND#");
        Intent intent = new Intent(
                "com.galdetix.android.wasp.placement.SHOW_HELICOPTER_QUICK_EDIT");
        intent.putExtra("uid", helicopter);

        AtakBroadcast.getInstance().sendBroadcast(intent);
    }

    /**
     * Same pattern with the flood action. Like every create method here, it does no work beyond
     * building and sending the intent.
     */
    private void createFlood() {
        final AbstractCotModel flood = new Flood();
        flood.setUid(UUID.randomUUID().toString());
        flood.createCallsign("#PEND#");
        Intent intent = new Intent(
                "com.galdetix.android.wasp.placement.SHOW_FLOOD_QUICK_EDIT");
        intent.putExtra("uid", flood);

        AtakBroadcast.getInstance().sendBroadcast(intent);
    }

    /**
     * Flips one section between expanded and collapsed and sets the chevron to match. Only GONE
     * counts as collapsed, so a section left INVISIBLE is treated as expanded and is set to GONE
     * on the next tap.
     */
    private void layoutChange(LinearLayout layout, ImageView tabArrow) {
        // expanding
        if (layout.getVisibility() == View.GONE) {
            layout.setVisibility(View.VISIBLE);
            // the section is now expanded => show an up arrow
            tabArrow.setImageResource(
                    R.drawable.ic_chevron_up);
        } else {
            layout.setVisibility(View.GONE);
            // the section is now collapsed => show a down arrow
            tabArrow.setImageResource(
                    R.drawable.ic_chevron_down);
        }
    }

    /**
     * Applies isListView to the views. True shows the detailed layout and checks the switch, false
     * shows the compact grid and unchecks it, so exactly one layout is visible after each call.
     */
    private void display_change () {
        if (isListView) {
            skilledDisplay.setVisibility(View.GONE);
            full_description_layout.setVisibility(View.VISIBLE);
            // The checked state is set on both branches, so the switch matches isListView even
            // when the call comes from the row tap and not the switch.
            layoutSwitch.setChecked(true);
        } else {
            skilledDisplay.setVisibility(View.VISIBLE);
            full_description_layout.setVisibility(View.GONE);
            layoutSwitch.setChecked(false);
        }
    }
}
