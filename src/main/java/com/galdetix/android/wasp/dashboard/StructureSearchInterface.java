package com.galdetix.android.wasp.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.util.SwipeDetectRelativeLayout;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.wasp.model.Search;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.model.VictimRescueState;
import com.galdetix.android.wasp.model.VictimState;
import com.galdetix.android.wasp.plugin.R;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.locale.LocaleUtil;
import com.galdetix.coremap.maps.time.CoordinatedTime;

import java.text.SimpleDateFormat;

/**
 * This class is the sub-view for the Dashboard view, which contains various status indicators.  If a search is in progress,
 * this will also hold the search timing information.  This changes between two views, one containing the status indicators to start a search
 * and another with additional due to a search being completed.
 */
public class StructureSearchInterface extends SwipeDetectRelativeLayout implements
        TeamDialog.TeamListener, EndSearchDialog.EndSearchListener,
        HazardDialog.HazardListener {

    private static final String TAG = "StructureSearchInterface";

    private boolean initialized = false;
    private StructureDashboardDropdown listener;

    private Structure structure;
    private Search search;

    private ImageView xImage;
    private ImageView partialCircle;
    private Button exitButton;
    private TextView endedText;
    private Button enterButton;
    private TextView startedText;

    private LinearLayout victimLayout;
    private TextView victimText;
    private TextView livingVictimText;
    private TextView fatalityVictimText;

    private LinearLayout hazardLayout;
    private ImageView hazardImage;
    private TextView hazardText;

    private Button newButton;
    private Button structureTabButton;
    private Button requestTabButton;
    private Button victimTabButton;

    /**
     * The locale is read once, when the panel is created.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm MMM dd", LocaleUtil.getCurrent());

    public StructureSearchInterface(Context context) {
        super(context);
    }

    public StructureSearchInterface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StructureSearchInterface(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Updates the individual elements of this view
     */
    private void updateViews() {

        // There are three display states: no search (Enter), incomplete search (Exit), and
        // finished search (New).
        if (search != null) {
            enterButton.setVisibility(View.GONE);
            startedText.setVisibility(View.VISIBLE);

            //If the search is finished show a full X and the "New" button
            if (!search.getSearchStatus().equals(Search.SearchStatus.INCOMPLETE)) {
                xImage.setImageResource(R.drawable.x_full);

                if (search.getSearchStatus().equals(Search.SearchStatus.PARTIAL))
                    partialCircle.setVisibility(View.VISIBLE);
                else
                    partialCircle.setVisibility(View.GONE);

                endedText.setVisibility(View.VISIBLE);
                exitButton.setVisibility(View.GONE);
                newButton.setVisibility(View.VISIBLE);

            } else {
                //Partial X, no circle, and Exit button
                xImage.setImageResource(R.drawable.x_partial);
                endedText.setVisibility(View.GONE);
                exitButton.setVisibility(View.VISIBLE);
                newButton.setVisibility(View.GONE);
                partialCircle.setVisibility(View.GONE);
            }
            refresh();
        } else {
            //Empty X, no circle, and Enter button
            enterButton.setVisibility(View.VISIBLE);
            startedText.setVisibility(View.GONE);
            endedText.setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
            newButton.setVisibility(View.GONE);
            xImage.setImageResource(R.drawable.x_empty);
            partialCircle.setVisibility(View.GONE);
        }

        //Change the hazard image
        if (structure.getHazards() == null || structure.getHazards().isEmpty()) {
            hazardImage.setImageResource(R.drawable.ic_hazard_blank);
            hazardText.setText(WaspMapComponent.getPluginContext().getString(R.string.structure_search_interface_no_hazard));
        } else {
            hazardImage.setImageResource(R.drawable.ic_hazard_generic);
            hazardText.setText(structure.getHazards());
        }

        if (structure.getVictims().size() > 0) {
            for (Victim victim : structure.getVictims()) {
                switch (victim.getVictimState()) {
                    case POTENTIAL:
                    case CONFIRMED:
                    case RESCUED:
                    case FATAL_POTENTIAL:
                    case FATAL_CONFIRMED:
                    case FATAL_REMOVED:
                    default:
                        break;
                }
            }
        }

        //Update victim stats
        int victs = 0;
        for (Victim v : structure.getVictims()) {
            // Grouping matters here: a POTENTIAL victim counts whatever its rescue state, but a
            // RESCUED one counts only when sheltered.
            if ((v.getVictimRescueState().equals(VictimRescueState.SHELTER) && v.getVictimState().equals(VictimState.RESCUED)) || v.getVictimState().equals(VictimState.POTENTIAL))
                victs++;
        }
        // Living count = victim entries that are sheltered and rescued, or potential, plus the
        // structure's potential and confirmed counts. For example, 2 such entries, 1 potential and
        // 3 confirmed gives 6.
        int livingVictims = victs + structure.getPotentialVictimCount() + structure.getConfirmedVictimCount();
        int fatalities = structure.getPotentialCasualtiesCount() + structure.getConfirmedCasualtiesCount();
        // The single "none" text replaces both counters only when both totals are zero. Otherwise
        // both counters show, even if one is 0.
        if (livingVictims == 0 && fatalities == 0) {
            livingVictimText.setVisibility(View.GONE);
            fatalityVictimText.setVisibility(View.GONE);
            victimText.setVisibility(View.VISIBLE);
            victimText.setText(WaspMapComponent.getPluginContext().getString(R.string.structure_search_interface_none));
        } else {
            livingVictimText.setVisibility(View.VISIBLE);
            fatalityVictimText.setVisibility(View.VISIBLE);
            victimText.setVisibility(View.GONE);
            livingVictimText.setText(String.format(WaspMapComponent.getPluginContext()
                            .getString(R.string.structure_search_interface_living_prefix),
                    livingVictims));
            fatalityVictimText.setText(String.format(WaspMapComponent.getPluginContext()
                            .getString(R.string.structure_search_interface_fatality_prefix),
                    fatalities));
        }
    }

    /**
     * Responds to a press of the enter or new buttons by starting a search
     * under the device callsign
     */
    public void onStartSearchClicked(){
        // The device callsign is used as the team name, skipping the team dialog.
        onTeamSet(MapView.getMapView().getDeviceCallsign());
    }

    /**
     * Asks for the team in TeamDialog, which starts the search through onTeamSet
     */
    public void startSearch() {
        new TeamDialog(this).show();
    }

    /**
     * Callback for this interface's starting a new search
     * via the dialog
     *
     * @param team team conducting the search
     */
    @Override
    public void onTeamSet(String team) {
        Search newSearch = new Search();
        // The start time is in milliseconds from CoordinatedTime; onStatusChosen stamps the end time
        // the same way.
        newSearch.setStartTime(new CoordinatedTime().getMilliseconds());

        newSearch.getStructure().setTarget(this.structure);
        newSearch.setSearchStatus(Search.SearchStatus.INCOMPLETE);
        newSearch.setByTeam(team);

        // The new search is saved first. It is then appended to the structure, and the structure
        // is saved afterwards so the stored list includes it.
        DatabaseWrapper.getInstance().saveSearch(newSearch);
        this.structure.getSearches().add(newSearch);
        DatabaseWrapper.getInstance().saveAbstractModel(structure, UpdateType.LOCAL);

        // this.search is not changed here. The panel picks up the new search only when
        // setModel is called again.
        this.xImage.setImageResource(R.drawable.x_partial);

        listener.setModel(structure);
    }

    /**
     * Callback for the making changes to a Structure's hazards
     * via the dialog box
     *
     * @param hazard String containing current hazards
     */
    @Override
    public void onHazardSet(String hazard) {
        if (structure != null) {
            // hazard must be non-null. An empty string clears the hazards and shows the blank
            // icon, as updateViews does.
            if (hazard.isEmpty()) {
                structure.setHazards(hazard);
                hazardImage.setImageResource(R.drawable.ic_hazard_blank);
                hazardText.setText(WaspMapComponent.getPluginContext().getString(R.string.structure_search_interface_no_hazard));

                DatabaseWrapper.getInstance().saveAbstractModel(structure, UpdateType.LOCAL);
            } else {
                structure.setHazards(hazard);
                hazardImage.setImageResource(R.drawable.ic_hazard_generic);
                hazardText.setText(structure.getHazards());

                DatabaseWrapper.getInstance().saveAbstractModel(structure, UpdateType.LOCAL);
            }

        }
    }

    /**
     * Ends the current search
     *
     * @param endState completeness state of the search
     */
    @Override
    public void onStatusChosen(Search.SearchStatus endState) {
        // This does nothing when the structure has no search yet.
        if (search != null) {
            search.setEndTime(new CoordinatedTime().getMilliseconds());
            search.setSearchStatus(endState);

            DatabaseWrapper.getInstance().saveSearch(search);
            DatabaseWrapper.getInstance().saveAbstractModel(structure, UpdateType.LOCAL);

            listener.setModel(structure);
        }
    }

    /**
     * Sets the default values and listeners for the buttons in this custom view
     */
    public void initView(final StructureDashboardDropdown listener) {
        this.listener = listener;

        // Views are looked up and listeners attached only on the first call, so later calls just
        // replace this.listener. The click handlers below capture the listener passed on that
        // first call, while onTeamSet and onStatusChosen use the field. This must run before
        // setModel, because updateViews reads these views.
        if (!initialized) {
            // Status interface initialization
            xImage = findViewById(R.id.structure_search_x_image);
            partialCircle = findViewById(R.id.structure_search_partial_circle);
            partialCircle.setVisibility(View.GONE);
            exitButton = findViewById(R.id.structure_search_exit_button);
            endedText = findViewById(R.id.structure_search_ended_text);
            enterButton = findViewById(R.id.structure_search_enter_button);
            startedText = findViewById(R.id.structure_search_started_text);

            victimLayout = findViewById(R.id.structure_search_victim_layout);
            victimText = findViewById(R.id.structure_search_victim_text);
            victimLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.showTab("victimTab");
                }
            });
            livingVictimText = findViewById(R.id.structure_living_victim_text);
            fatalityVictimText = findViewById(R.id.structure_fatality_victim_text);

            hazardLayout = findViewById(R.id.structure_search_hazard_layout);
            hazardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.showTab("infoTab");
                    // The dialog edits this panel's structure. The callback saves and reports the
                    // structure it is handed.
                    StructureInfoDialog editDialog = new StructureInfoDialog(structure,
                            new StructureInfoDialog.StructureSaveListener() {

                                //Saves the edited structure and notifies the listener
                                @Override
                                public void onStructureSaved(Structure s) {
                                    DatabaseWrapper.getInstance().saveAbstractModel
                                            (s, UpdateType.LOCAL);
                                    listener.setModel(s);
                                }
                            });
                    editDialog.open();
                }
            });
            hazardImage = findViewById(R.id.structure_search_hazard_image);
            hazardText = findViewById(R.id.structure_search_hazard_text);

            newButton = findViewById(R.id.structure_search_new_button);

            structureTabButton = findViewById(R.id.structure_search_structure_tab_button);
            requestTabButton = findViewById(R.id.structure_search_request_tab_button);
            victimTabButton = findViewById(R.id.structure_search_victim_tab_button);


            enterButton.setOnClickListener(startSearchListener);
            // The Exit button opens EndSearchDialog with this panel as its callback.
            exitButton.setOnClickListener(openDialogListener);
            newButton.setOnClickListener(startSearchListener);
            structureTabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.showTab("infoTab");
                }
            });
            requestTabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.showTab("requestTab");
                }
            });
            victimTabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.showTab("victimTab");
                }
            });
            hazardImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog opens with the current hazards, and its result comes back through
                    // onHazardSet.
                    HazardDialog dialog = new HazardDialog(StructureSearchInterface.this, structure.getHazards());
                    dialog.show();
                }
            });

            initialized = true;
        }
    }

    private OnClickListener startSearchListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            onStartSearchClicked();
        }
    };

    private OnClickListener openDialogListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            showSearch();
        }
    };

    /**
     * This returns false when there is no search; PARTIAL and any other non-INCOMPLETE status
     * count as finished.
     */
    public boolean hasFinishedSearch() {
        if (search != null)
            return !search.getSearchStatus().equals(Search.SearchStatus.INCOMPLETE);
        else
            return false;
    }

    public void refresh() {
        if (search != null) {
            // The text has three lines: team, relative start time, and the start time in the
            // "HH:mm MMM dd" pattern, e.g. "14:05 Mar 07".
            startedText.setText(search.getByTeam() + "\n" + search.getStartTimeAgo() + "\n" +
                    timeFormat.format(search.getStartTime()));
            // An end time of 0 means the search has not ended, so the ended text is left
            // unchanged.
            if (search.getEndTime() != 0) {
                endedText.setText(search.getByTeam() + "\n" + search.getEndTimeAgo() + "\n" +
                        timeFormat.format(search.getEndTime()));
            }
        }
    }

    /**
     * Sets the Structure for this interface
     *
     * @param s Structure
     */
    public void setModel(Structure s) {
        structure = s;
        // s must be non-null, since its search list is read right away.
        if (s.getSearches().size() > 0) {
            // The last entry in the list is taken as the current search, since startSearch appends
            // new searches to the end. An empty list leaves search null, which shows the Enter
            // state.
            search = s.getSearches().get(s.getSearches().size() - 1);
        } else {
            search = null;
        }
        updateViews();
    }

    /**
     * Shows the search dialog opened by the exit button.
     */
    public void showSearch() {
        EndSearchDialog newSearchDialog = new EndSearchDialog(this);
        newSearchDialog.show();
    }

}
