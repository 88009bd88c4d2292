/*
 * Static steps quick-edit providers share: an empty hook at attach time and a copy of the notes
 * text onto the model.
 */
package talvator.WASP;

import android.widget.EditText;

import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.quickedit.QuickEditDropdown;

/**
 * Shared steps for quick-edit view providers.
 */
public final class QuickEditBinder {
    /**
     * Only static methods; not meant to be instantiated.
     */
    private QuickEditBinder() {}

    /**
     * Called from onAttach, which QuickEditDropdown.setViewProvider runs before initialize has
     * inflated the provider's content, so there are no views to wire yet. The dropdown drives the
     * provider through the ViewProvider hooks afterwards, and a provider that needs the dropdown
     * itself (VictimQuickEdit) keeps its own reference; nothing is held here.
     */
    public static void bindDropdown(QuickEditDropdown.ViewProvider provider, QuickEditDropdown dropdown) {
    }

    /**
     * Copies the panel's notes onto the model. Other panel values are written by the provider as
     * they are picked. A provider without a notes field (null editor) leaves the notes alone.
     */
    public static void bindModel(QuickEditDropdown.ViewProvider provider, AbstractCotModel model) {
        // Notes are read from the editor at this moment, so text typed after bindModel runs is not
        // copied until it is called again.
        EditText notes = provider.getNotesEditor();
        if (notes != null) {
            model.setNotes(notes.getText().toString());
        }
    }
}
