/*
 * Lets the user edit free hazard text, prefilled with the current value, and hands the result back
 * through HazardListener. OK sends the trimmed text and Clear sends an empty string. Callers such
 * as the vehicle dialog treat an empty string as no hazards, so blank input and Clear reach them
 * the same way.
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

public class HazardDialog {

    private HazardListener listener;
    private Context context;
    private Context resourcesContext;
    private LayoutInflater inflater;
    /**
     * Initial text for the edit box; if it is null, show skips setText and the box starts empty.
     */
    private String hazardText = "";

    public HazardDialog(HazardListener listener, String hazard) {
        context = WaspMapComponent.getMapView().getContext();
        resourcesContext = WaspMapComponent.getPluginContext();
        inflater = LayoutInflater.from(resourcesContext);
        this.listener = listener;
        this.hazardText = hazard;
    }

    public void show () {
        final View layout = inflater.inflate(R.layout.hazard_input_dialog, null);
        final EditText hazardEditText = layout.findViewById(R.id.hazard_edit_text);
        if(hazardText != null) {
            hazardEditText.setText(hazardText);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout)
                .setPositiveButton(resourcesContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (listener != null) {
                            // Trimmed, so input made only of spaces arrives as an empty string,
                            // the same as pressing Clear.
                            listener.onHazardSet(hazardEditText.getText().toString().trim());
                        }
                    }
                })
                .setNegativeButton(resourcesContext.getString(R.string.clear), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Sends an empty string whatever was typed; the edit box contents are
                        // discarded.
                        listener.onHazardSet("");
                    }
                })
                ;

        builder.show();

    }


    public interface HazardListener {
        void onHazardSet(String hazard);
    }
}
