/*
 * Shows a dialog that ends a search as either complete or partial, and reports the choice to a
 * listener supplied by the caller. The constructor takes the map view context for the dialog
 * window and the plugin context for inflating the layout and reading strings, so WaspMapComponent
 * must provide both before construction. Each call to show inflates a fresh layout. The positive
 * button reads the radio group only when it is clicked, and the cancel button just closes the
 * dialog.
 */
package com.galdetix.android.wasp.dashboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.Search;
import com.galdetix.android.wasp.plugin.R;

public class EndSearchDialog {

    /**
     * May be null; the positive button then only closes the dialog and reports nothing.
     */
    private EndSearchListener listener;
    private Context context;
    private Context resourcesContext;
    private LayoutInflater inflater;

    public EndSearchDialog(EndSearchListener listener) {
        context = WaspMapComponent.getMapView().getContext();
        resourcesContext = WaspMapComponent.getPluginContext();
        inflater = LayoutInflater.from(resourcesContext);
        this.listener = listener;
    }

    public void show () {
        final View layout = inflater.inflate(R.layout.end_search_dialog, null);
        final RadioGroup radioGroup = layout.findViewById(R.id.complete_search_radio_group);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout)
                .setTitle(resourcesContext.getString(R.string.complete_search_dialog_EndSearch))
                .setPositiveButton(resourcesContext.getString(R.string.complete_search_dialog_EndSearch),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (listener != null) {
                                    // Any selection other than the complete radio, including no
                                    // selection at all (getCheckedRadioButtonId returns -1), is
                                    // reported as PARTIAL.
                                    if (radioGroup.getCheckedRadioButtonId() == R.id.complete_search_complete_radio) {
                                        listener.onStatusChosen(Search.SearchStatus.COMPLETE);
                                    } else {
                                        listener.onStatusChosen(Search.SearchStatus.PARTIAL);
                                    }
                                }
                            }
                        })
                .setNegativeButton(resourcesContext.getString(R.string.cancel), null);

        builder.show();

    }


    public interface EndSearchListener {
        void onStatusChosen(Search.SearchStatus status);
    }
}
