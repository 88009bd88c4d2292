/*
 * Holds the view to redraw and the model last bound to it; ViewHelper reads both fields directly.
 */
package talvator.WASP;

import android.view.View;

import com.galdetix.android.wasp.model.AbstractCotModel;

/**
 * Ties an info tab to the model whose notes and details it shows. The tab binds each new model
 * before redrawing, then hands the binder to ViewHelper.
 */
public class NotesBinder {
    final View owner;
    /**
     * Null until the first bind; ViewHelper skips the redraw while it is null.
     */
    AbstractCotModel model;

    public NotesBinder(View owner) {
        this.owner = owner;
    }

    public void bind(AbstractCotModel model) {
        this.model = model;
    }

    public void setModel(AbstractCotModel model) {
        bind(model);
    }
}
