/*
 * Drives the hazard quick-edit dropdown, where the user picks a HazardType from a spinner and
 * enters notes for a Hazard model. bindContent tints the spinner and looks up the spinner, icon
 * and notes views. onModelBound fills the spinner from the HazardType enum, selects the model's
 * current type and installs a listener that updates both the icon and the model on each choice.
 * The model therefore changes as soon as a type is picked, and onSave passes the provider and the
 * model to QuickEditBinder.bindModel.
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

import talvator.WASP.HazardTypeAdapter;
import talvator.WASP.QuickEditBinder;
import talvator.WASP.WaspConstants2;

import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Hazard;
import com.galdetix.android.wasp.model.HazardType;
import com.galdetix.android.wasp.plugin.ResourceIds;

import java.util.ArrayList;
import java.util.Collections;

public class HazardViewProvider implements QuickEditDropdown.ViewProvider
{
    private static final String TAG = "HazardQuickEditDropdown";

    private Context context;
    private EditText notesText;
    private Spinner hazardTypeSpinner;
    private ImageView placementIcon;

    public HazardViewProvider(Context context)
    {
        this.context = context;
    }

    @Override
    public void onSave(AbstractCotModel model)
    {
        QuickEditBinder.bindModel(this, model);
    }

    @Override
    public void onAttach(QuickEditDropdown quickEditDropdown)
    {
        QuickEditBinder.bindDropdown(this, quickEditDropdown);
    }

    @Override
    public EditText getNotesEditor()
    {
        return notesText;
    }

    @Override
    public void onModelBound(final AbstractCotModel model)
    {
        // The list holds every HazardType in declaration order, so each type's ordinal equals its
        // spinner position; for example ordinal 2 selects the third row, and reordering the list
        // would break the setSelection call below.
        ArrayList<HazardType> list = new ArrayList<>();
        Collections.addAll(list, HazardType.values());
        HazardTypeAdapter adapter = new HazardTypeAdapter(context, list);
        hazardTypeSpinner.setAdapter(adapter);
        // The cast means this provider only works with Hazard models; anything else throws
        // ClassCastException.
        hazardTypeSpinner.setSelection(((Hazard) model).getHazardType().ordinal());

        hazardTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long idn)
            {
                // The selected item is read back from the spinner, and the model is reached
                // through the final parameter captured by this listener.
                HazardType type = (HazardType) hazardTypeSpinner.getItemAtPosition(pos);
                placementIcon.setImageResource(type.getIcon());
                ((Hazard)model).setHazardType(type);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });
        
        // Notes are cleared on every bind rather than loaded from the model.
        notesText.setText("");
    }

    @Override
    public void bindContent(LinearLayout content, AbstractCotModel model)
    {
        hazardTypeSpinner = (Spinner) (content.findViewById(ResourceIds.ViewIdRes.hazard_type_spinner));
		//set the color of the spinner
        hazardTypeSpinner.getBackground().setColorFilter(WaspConstants2.grayColor, PorterDuff.Mode.MULTIPLY);
        placementIcon = (ImageView) content.findViewById(ResourceIds.ViewIdRes.hazard_placement_icon);
        notesText = (EditText) content.findViewById(ResourceIds.ViewIdRes.hazard_placement_notes_text);
    }

    @Override
    public void inflateContent(LinearLayout content)
    {
        // Inflating with attachToRoot true adds the hazard layout straight into content, which
        // bindContent then searches.
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.hazard_quick_edit_content, content, true);

    }
}
