package com.galdetix.android.wasp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import talvator.WASP.RequestAdapter;
import talvator.WASP.RequestCreationDialog;

import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Request;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.storage.DatabaseWrapper;

import java.util.Collections;

/**
 * Content pane of the request tab in the dashboard view.
 * Within the <code>DashboardView</code>, the request tab doesn't need much functionality
 * within this class itself - the RequestAdapter providing the list to <code>.requestList</code>
 * and the request creation handled by <code>.addButton</code>.
 */
public class GenericRequestTab extends RelativeLayout implements RequestAdapter.RequestAdapterListener {
    private static final String TAG = "GenericRequestTab";
    private AbstractCotModel model; //model to which the request tab belongs to
    private ListView requestList;
    private LinearLayout addButton;
    private RequestAdapter adapter;

    private void onAddClicked(View v) {
        RequestCreationDialog dialog = new RequestCreationDialog(model.getCotCallsign(), addListener);
        dialog.show();
    }

    /**
     * Callback for the request creation dialog.
     * Sets the request target to the model this tab belongs to.
     */
    private RequestCreationDialog.RequestListener addListener = new RequestCreationDialog.RequestListener() {
        @Override
        public void onRequest(Request request) {
            // Create a relationship to the target
            model.getRequestRelationship(request).setTarget(model);
            DatabaseWrapper.getInstance().saveRequest(request);
            // Adding the request to the model's list and notifying the adapter shows it right away,
            // without reloading. The model is then saved as a LOCAL update.
            model.getRequests().add(request);    // Also add to the local copy
            notifyAdapter();
            DatabaseWrapper.getInstance().saveAbstractModel(model, UpdateType.LOCAL);
        }
    };

    /**
     * Saves the model using the DatabaseWrapper instance.
     */
    @Override
    public void saveModel() {
        DatabaseWrapper.getInstance().saveAbstractModel(model, UpdateType.LOCAL);
    }

    /**
     * Must run before refreshList, which uses requestList.
     */
    public void bindViews() {
        addButton = findViewById(ResourceIds.ViewIdRes.request_tab_add_request_button);
        addButton.setOnClickListener((v) -> onAddClicked(v));
        requestList = findViewById(ResourceIds.ViewIdRes.request_list_layout);
    }

    public void refreshList() {
        // Sorts the model's own list in place. The adapter is built on that same list, so later
        // notifyAdapter calls show it in this order until the next refresh.
        Collections.sort(model.getRequests(), Request.DESCENDING_COMPARATOR);
        adapter = new RequestAdapter(model.getRequests(), GenericRequestTab.this, model);
        requestList.setAdapter(adapter);
        //refreshing request list to include sorting
        adapter.notifyDataSetChanged();
    }

    /**
     * No-op before the first refreshList.
     */
    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does not redraw; DashboardView.setModel follows with refresh, which calls refreshList.
     */
    public void setModel(AbstractCotModel model) {
        this.model = model;
    }

    public GenericRequestTab(Context context) {
        super(context);
    }

    public GenericRequestTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenericRequestTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
