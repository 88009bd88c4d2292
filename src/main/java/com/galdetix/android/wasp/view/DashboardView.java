/*
 * Builds a tabbed dashboard for one target model. The constructor inflates the layout and reads
 * the tab titles. init then finds the header views once, runs the onInit hook and builds a tab
 * host with info and request tabs, plus a victim tab when hasVictimTab is true. open binds a
 * model, listens for database changes to that model's uid and starts a 15-second refresh timer;
 * close undoes this and saves any unsaved notes. Database updates reach setModel on the UI thread,
 * which passes the model to each tab and refreshes. init must run before open or setModel, because
 * the tab host, title and icon are found there.
 */
package com.galdetix.android.wasp.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import talvator.WASP.Logger;
import talvator.WASP.RefreshTimer;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.AbstractCotModelWithVictims;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.receivers.DashboardReceiver;
import com.galdetix.android.wasp.storage.DatabaseWrapper;

/**
 * Generic dashboard showing information about the selected target.
 * Portions of the view which are the same for all target types (title, icon, tabs etc.)
 * are managed by this class. The content of the individual tabs can be customised by extending
 * the <code>GenericInfoTab</code>, <code>GenericRequestTab</code> or <code>GenericVictimTab</code>
 * classes and overriding the .getXTabView() methods.
 *
 * @see AbstractCotModel
 */
public class DashboardView extends RelativeLayout implements RefreshTimer.TimerListener {
    /**
     * Tab tags used when building the tab specs and when selecting tabs through showTab or
     * selectTab.
     */
    public static final String INFO_TAB = "infoTab";
    public static final String REQUEST_TAB = "requestTab";
    public static final String VICTIM_TAB = "victimTab";
    /**
     * Set by the tab-change listener; setModel and showTab(null) use it to go back to the tab the
     * user last had open.
     */
    public String currentTab; //tracks the current tab
    /**
     * A 15000 ms period means requests are refreshed every 15 seconds while the dashboard is open.
     */
    private static final long TIMER_PERIOD_MS = 15000; //refresh period in ms
    private static final int TITLE_TEXT_SIZE = 12;
    protected Context context;
    protected LayoutInflater inflater;
    protected RelativeLayout header;
    protected ImageView icon;
    protected String infoIndicator;
    protected String requestsTitle;
    protected String victimsTitle;
    protected TextView searchStatus;
    protected ImageView expandIcon;
    protected ViewSwitcher viewSwitcher;
    protected TabHost tabHost;
    protected TabHost.TabSpec infoTabSpec;
    protected TabHost.TabSpec requestTabSpec;
    protected TabHost.TabSpec victimTabSpec;
    protected TextView title;
    protected AbstractCotModel model;
    protected DashboardReceiver receiver;
    protected String tag = "DashboardView";
    /**
     * Makes init look up views and build tabs only on its first call.
     */
    protected boolean initialized = false;
    private final String infoTitle;
    private GenericInfoTab infoTab;
    private GenericRequestTab requestTab;
    private GenericVictimTab victimTab;
    private RefreshTimer timer;

    /**
     * Only inflates the layout into this view and reads the titles; child views are looked up
     * later, in init.
     */
    public DashboardView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.generic_dashboard_dropdown, this, true);
        infoTitle = context.getString(ResourceIds.StringRes.dashboard_view_info);
        infoIndicator = infoTitle;
        requestsTitle = context.getString(ResourceIds.StringRes.dashboard_view_requests);
        victimsTitle = context.getString(ResourceIds.StringRes.victims);

    }

    /**
     * Ignores tabId and reads the host's current tag instead.
     */
    private void onTabChanged(String tabId) {
        currentTab = tabHost.getCurrentTabTag();
    }

    /**
     * Tab content factories; they return the cached tab views, so the host shows the same instance
     * that setupTabs bound.
     */
    private View infoTabContent(String tabId) {
        return getInfoTabView();
    }

    private View requestTabContent(String tabId) {
        return getRequestTabView();
    }

    private View victimTabContent(String tabId) {
        return getVictimTabView();
    }

    /**
     * Sets each tab indicator title to size 12 without all caps; it expects the default indicator
     * layout, whose title has the id android.R.id.title.
     */
    protected final void styleTabTitles() {
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            ((TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title)).setTextSize(TITLE_TEXT_SIZE);
            ((TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title)).setAllCaps(false);
        }
    }

    protected void onVisibilityChanged(boolean visible) {
        // Subclass method
    }

    /**
     * The info tab is reloaded only when the dashboard becomes visible; the subclass hook runs in
     * both cases.
     */
    public final void setDashboardVisible(boolean visible) {
        if (visible && infoTab != null) {
            infoTab.refreshView();
        }
        onVisibilityChanged(visible);
    }

    @Override
    public final void onTick() {
        // post runs refreshRequests on this view's UI thread instead of inside the timer callback.
        post(this::refreshRequests);
    }

    public final String getCurrentTab() {
        return currentTab;
    }

    protected int getIconId() {
        return ResourceIds.ViewIdRes.dashboard_icon;
    }

    /**
     * Inflates without a parent on first use and caches the result, so the inflater set in init
     * must exist. A subclass that overrides this leaves infoTab null, and the generic bind,
     * refresh and save steps then skip it.
     */
    protected View getInfoTabView() {
        if (infoTab == null) {
            infoTab = (GenericInfoTab) inflater.inflate(ResourceIds.LayoutRes.generic_info_tab, null);
        }
        return infoTab;
    }

    protected View getRequestTabView() {
        if (requestTab == null) {
            requestTab = (GenericRequestTab) inflater.inflate(ResourceIds.LayoutRes.generic_request_tab, null);
        }
        return requestTab;
    }

    protected int getTabContainerId() {
        return ResourceIds.ViewIdRes.dashboard_tab_container;
    }

    protected int getTitleId() {
        return ResourceIds.ViewIdRes.dashboard_title_text;
    }

    protected View getVictimTabView() {
        if (victimTab == null) {
            victimTab = (GenericVictimTab) inflater.inflate(ResourceIds.LayoutRes.generic_victim_tab, null);
        }
        return victimTab;
    }

    /**
     * A null tabId goes back to the last tab recorded in currentTab.
     */
    public void showTab(String tabId) {
        if (tabId != null) {
            tabHost.setCurrentTabByTag(tabId);
        } else {
            tabHost.setCurrentTabByTag(currentTab);
        }
    }

    protected void onClose() {
    }

    protected boolean hasVictimTab() {
        return false;
    }

    /**
     * Context and receiver are replaced on every call, but the model is stored only on the first
     * call.
     */
    public final void init(DashboardReceiver receiver, Context context, AbstractCotModel model) {
        this.context = context;
        this.receiver = receiver;
        if (!initialized) {
            inflater = LayoutInflater.from(context);
            header = (RelativeLayout) findViewById(ResourceIds.ViewIdRes.dashboard_header_layout);
            icon = (ImageView) findViewById(getIconId());
            title = (TextView) findViewById(getTitleId());
            searchStatus = (TextView) findViewById(ResourceIds.ViewIdRes.dashboard_search_status_text);
            expandIcon = (ImageView) findViewById(ResourceIds.ViewIdRes.dashboard_search_expand_icon);
            viewSwitcher = (ViewSwitcher) findViewById(ResourceIds.ViewIdRes.dashboard_view_switcher);
            // Reset before onInit, so a subclass can still change the info tab label before
            // setupTabs uses it.
            infoIndicator = infoTitle;
            this.model = model;
            // Runs before the tabs are built, so subclass fields that the tab hooks read are
            // already set.
            onInit();
            setupTabHost();
            if (tabHost != null) {
                styleTabTitles();
            }
            initialized = true;
        }
    }

    protected void onInit() {
        //subclass functionality
    }

    /**
     * Clears the old tabs when the host is rebuilt; setup() has to be called before tabs can be
     * added to a TabHost found by id.
     */
    protected final void setupTabHost() {
        if (tabHost != null) {
            tabHost.clearAllTabs();
        }
        tabHost = (TabHost) findViewById(getTabContainerId());
        tabHost.setup();
        tabHost.setOnTabChangedListener((tabId) -> onTabChanged(tabId));
        setupTabs();
    }

    /**
     * Info and request tabs are always added, and the victim tab only when hasVictimTab returns
     * true. Each generic tab is bound exactly once, here.
     */
    protected void setupTabs() {
        infoTabSpec = tabHost.newTabSpec(INFO_TAB);
        infoTabSpec.setContent((tabId) -> infoTabContent(tabId));
        infoTabSpec.setIndicator(infoIndicator);
        // Creating the tab view now lets bindViews run before the host first asks for the content.
        getInfoTabView();
        if (infoTab != null) {
            infoTab.bindViews();
        }
        requestTabSpec = tabHost.newTabSpec(REQUEST_TAB);
        requestTabSpec.setContent((tabId) -> requestTabContent(tabId));
        requestTabSpec.setIndicator(requestsTitle);
        getRequestTabView();
        if (requestTab != null) {
            requestTab.bindViews();
        }
        tabHost.addTab(infoTabSpec);
        tabHost.addTab(requestTabSpec);
        if (hasVictimTab()) {
            victimTabSpec = tabHost.newTabSpec(VICTIM_TAB);
            victimTabSpec.setContent((tabId) -> victimTabContent(tabId));
            victimTabSpec.setIndicator(victimsTitle);
            getVictimTabView();
            if (victimTab != null) {
                victimTab.bindViews(this);
            } else {
                // A null victimTab here means a subclass overrode getVictimTabView with its own
                // view.
                Logger.log(tag, "Using custom victim tab");
            }
            tabHost.addTab(victimTabSpec);
        }
        // Each rebuild opens on the info tab.
        tabHost.setCurrentTabByTag(INFO_TAB);
    }

    /**
     * The info tab reloads itself in setModel, but the request tab only stores the model; its list
     * is rebuilt by refresh below. When hasVictimTab is true the model must be an
     * AbstractCotModelWithVictims, or the cast fails.
     */
    public final void setModel(AbstractCotModel model) {
        this.model = model;
        if (infoTab != null) {
            infoTab.setModel(model);
        }
        if (requestTab != null) {
            requestTab.setModel(model);
        }
        if (hasVictimTab() && victimTab != null) {
            victimTab.setModel((AbstractCotModelWithVictims) model);
        }
        setModelImpl(model);
        tabHost.setCurrentTabByTag(currentTab);
        refresh();
    }

    protected void setModelImpl(AbstractCotModel model) {
        /* No-op */
    }

    /**
     * Requires init first. A timer is created only when none is running, so opening again without
     * close keeps a single timer.
     */
    public final void open(AbstractCotModel model) {
        Logger.log(tag, "open: " + model.getCotCallsign());
        setModel(model);
        DatabaseWrapper.getInstance().addModelUpdateListener(model.getUid(), modelListener);
        setModel(model);
        if (timer == null) {
            timer = new RefreshTimer(TIMER_PERIOD_MS, this);
            timer.start();
        }
        onOpen(model);
    }

    protected void onOpen(AbstractCotModel model) {
        // Subclass functionality
    }

    /**
     * A negative icon resource id means the model supplies a bitmap instead. onRefresh runs before
     * the request list is re-sorted and its adapter rebuilt.
     */
    public void refresh() {
        title.setText(model.getDashboardTitle());
        if (model.getIconResourceId() < 0) {
            icon.setImageBitmap(model.getIconBitmap());
        } else {
            icon.setImageResource(model.getIconResourceId());
        }

        onRefresh();

        if (requestTab != null) {
            requestTab.refreshList();
        }
        if (hasVictimTab() && victimTab != null) {
            victimTab.refreshView();
        }
    }

    protected void onRefresh() {
        // Subclass functionality
    }

    protected String getVictimConfirmButtonSubtext() {
        return null;
    }

    /**
     * Only notifies the existing adapter; it neither re-sorts nor reloads the list.
     */
    protected void refreshRequests() {
        if (requestTab != null) {
            requestTab.notifyAdapter();
        }
    }

    /**
     * Removes the listener by the current model's uid. It drops the timer so the next open starts
     * a new one, and saves edited notes.
     */
    public final void close() {
        Logger.log(tag, "close: " + model.getCotCallsign());
        DatabaseWrapper.getInstance().removeModelUpdateListener(model.getUid(), modelListener);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (infoTab != null) {
            infoTab.saveIfDirty();
        }

        onClose();
    }

    /**
     * Unlike showTab, this does nothing to a missing tab host and always calls onTabSelected.
     */
    public final void selectTab(String tabId) {
        if (tabHost != null) {
            tabHost.setCurrentTabByTag(tabId);
        }
        onTabSelected();
    }

    protected void onTabSelected() {
    }

    /**
     * Registered in open and removed in close. A deletion closes the dropdown through the
     * receiver. An update is moved onto the map activity's UI thread and then passed to setModel
     * with the new model instance.
     */
    private DatabaseWrapper.ModelUpdatedListener modelListener = new DatabaseWrapper.ModelUpdatedListener() {
        @Override
        public void modelDeleted(String uid) {
            Logger.log(tag, model.getCotCallsign() + " deleted, closing dropdown");
            receiver.closeDropDown();
        }

        @Override
        public void modelUpdated(String uid, final AbstractCotModel model, boolean fromContainedVictim) {
            ((Activity) MapView.getMapView().getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setModel(model);
                }
            });
        }
    };
}
