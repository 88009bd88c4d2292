/*
 * Asks for a team name in a single text field and delivers the trimmed entry to a TeamListener
 * when OK is pressed. The dialog window uses the map view context, while the layout and strings
 * come from the plugin context. There is no cancel button and no cancel listener, so closing the
 * dialog any other way reports nothing.
 */
package com.galdetix.android.wasp.dashboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.R;

public class TeamDialog {

    private TeamDialog.TeamListener listener;
    private Context context;
    private Context resourcesContext;
    private LayoutInflater inflater;

    public TeamDialog(TeamDialog.TeamListener listener) {
        context = WaspMapComponent.getMapView().getContext();
        resourcesContext = WaspMapComponent.getPluginContext();
        inflater = LayoutInflater.from(resourcesContext);
        this.listener = listener;
    }

    public void show () {
        final View layout = inflater.inflate(R.layout.team_input_dialog, null);
        final EditText aidEditText = (EditText) layout.findViewById(R.id.team_edit_text);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout)
                .setPositiveButton(WaspMapComponent.getPluginContext().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (listener != null) {
                                    // Trimmed, so surrounding whitespace is dropped and a blank
                                    // entry reaches the listener as an empty string; with a null
                                    // listener, OK just closes the dialog.
                                    listener.onTeamSet(aidEditText.getText().toString().trim());
                                }
                            }
                        });

        builder.show();

    }


    public interface TeamListener {
        void onTeamSet(String team);
    }
}
