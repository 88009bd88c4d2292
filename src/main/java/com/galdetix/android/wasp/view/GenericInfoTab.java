/*
 * Edits a model's notes and shows when it was last updated and by whom. bindViews must run before
 * setModel, since setModel uses the binder and refreshView uses the notes field. Each edit is
 * copied into the model at once and marks the tab dirty; saveIfDirty, called when the dashboard
 * closes, writes the model to the database as a LOCAL update. setModel swaps the model and reloads
 * every field.
 */
package com.galdetix.android.wasp.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talvator.WASP.NotesBinder;
import talvator.WASP.WaspConstants2;
import talvator.WASP.ViewHelper;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.storage.DatabaseWrapper;

import java.util.Date;

/**
 * Info tab content for a <code>DashboardView</code> tab host.
 * Subclass this class to add additional info display to the body of this view,
 * and override the <code>.refreshView()</code> method to update these views based on
 * the type specifc data.
 */
public class GenericInfoTab extends RelativeLayout {
    private static final String TAG = "GenericInfoTab";
    private AbstractCotModel model;
    private EditText notesField;
    private TextView lastUpdatedView;
    /**
     * Set by the notes watcher and cleared after each save, so closing without edits writes
     * nothing.
     */
    private boolean dirty = false;
    private NotesBinder binder;

    private void saveNotes() {
        // Reads the text from the field again rather than relying on the copy the watcher made.
        model.setNotes(notesField.getText().toString());
        DatabaseWrapper.getInstance().saveAbstractModel(model, UpdateType.LOCAL);
    }

    public void saveIfDirty() {
        if (dirty) {
            saveNotes();
            dirty = false;
        }
    }

    public void bindViews() {
        notesField = findViewById(ResourceIds.ViewIdRes.dashboard_info_notes);
        notesField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence serverText, final int start, final int before, final int count) {
            }

            @Override
            public void onTextChanged(final CharSequence newText, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable editableNotes) {
                // refreshView's setText also fires this watcher, but with the model's own text;
                // the equality check keeps that from marking the tab dirty.
                if (!model.getNotes().equals(editableNotes.toString())) {
                    model.setNotes(editableNotes.toString());
                    dirty = true;
                }
            }
        });
        lastUpdatedView = findViewById(ResourceIds.ViewIdRes.info_last_updated);
        binder = new NotesBinder(this);
    }

    /**
     * The formatted date fills the last_updated string. When a callsign is known, that result and
     * the callsign fill the updated_by string; otherwise only the date text is shown.
     */
    public void refreshView() {
        notesField.setText(model.getNotes());
        ViewHelper.refresh(binder);
        String lastUpdatedText = String.format(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.last_updated),
                WaspConstants2.dateTimeFormat.format(new Date(model.getLastUpdateMillis())));

        String updatedByText = lastUpdatedText;
        if (model.getLastUpdateCallsign() != null) {
            updatedByText = String.format(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.updated_by),
                    lastUpdatedText, model.getLastUpdateCallsign());
        }

        lastUpdatedView.setText(updatedByText);
    }

    public void setModel(AbstractCotModel model) {
        this.model = model;
        binder.setModel(model);
        refreshView();
    }

    public GenericInfoTab(Context context) {
        super(context);
    }

    public GenericInfoTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenericInfoTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
