package talvator.WASP;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.interop.DeviceIdManager;

import java.util.Set;

/**
 * The plugin's settings. They live in the host's default shared preferences (the map view's
 * context), where the plugin's preference screen stores them, and are read on every call, so a
 * change applies at once. CoT broadcast and the data package prompt default to on, the other
 * switches to off.
 */
public final class FeatureFlags {
    // Key = the StringRes.prefTitle_* name without "prefTitle_"; settings with no title string use their getter's name the same way.
    private static final String BROADCAST_COT = "broadcastCot";
    private static final String NETWORK_ID = "networkId";
    private static final String OFFLINE_MARKER = "offlineMarker";
    private static final String DATA_PACKAGE_OPT_IN = "dataPackageOptIn";
    private static final String PROMPT_ONLY_WHEN_DISCONNECTED = "promptOnlyWhenDisconnected";
    private static final String DATA_PACKAGE_STOP_COLLECTION = "dataPackageStopCollection";
    private static final String DATA_PACKAGE_OFFLINE_STOP_COLLECTION = "dataPackageOfflineStopCollection";
    private static final String MULTI_RESIDENCE = "multiResidence";
    private static final String CONTAINED_ICONS = "containedIcons";
    private static final String SHOW_CASUALTIES = "showCasualties";
    private static final String CURRENT_ICONSET = "currentIconset";
    private static final String ENABLED_ICONSETS = "enabledIconsets";
    private static final String ICON_NAMES_HIDDEN = "iconNamesHidden";
    private static final String SKILLED_VIEW = "skilledView";

    private FeatureFlags() {}

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(WaspMapComponent.getMapView().getContext());
    }

    /**
     * Outgoing CoT for saved models; on by default.
     */
    public static boolean isCotSendEnabled() {
        return prefs().getBoolean(BROADCAST_COT, true);
    }

    /**
     * Network (TAK server) sequence ids for new records instead of local ones.
     */
    public static boolean isEnabled() {
        return prefs().getBoolean(NETWORK_ID, false);
    }

    /**
     * The offline marker prefix the user set. Without one, the short device id derived from the
     * callsign is used, e.g. "Brv" for Bravo.
     */
    public static String generateCallsignPrefix() {
        String prefix = prefs().getString(OFFLINE_MARKER, "");
        return prefix.isEmpty() ? DeviceIdManager.getInstance().getDeviceId() : prefix;
    }

    /**
     * Whether placing items offers to collect them into a data package; on until the user picks
     * the prompt's "never" button.
     */
    public static boolean isDataPackageOptIn() {
        return prefs().getBoolean(DATA_PACKAGE_OPT_IN, true);
    }

    public static void disableDataPackagePrompt() {
        prefs().edit().putBoolean(DATA_PACKAGE_OPT_IN, false).apply();
    }

    public static boolean isPromptOnlyWhenDisconnected() {
        return prefs().getBoolean(PROMPT_ONLY_WHEN_DISCONNECTED, false);
    }

    /**
     * Minutes without a placement before collecting stops. List preferences store their value as
     * a string.
     */
    public static int getItemPlacedWaitMinutes() {
        return Integer.parseInt(prefs().getString(DATA_PACKAGE_STOP_COLLECTION,
                String.valueOf(WaspConstants2.defaultIntervalMinutes)));
    }

    /**
     * Minutes back on the network before offering to stop an offline collection.
     */
    public static int getNetworkWaitMinutes() {
        return Integer.parseInt(prefs().getString(DATA_PACKAGE_OFFLINE_STOP_COLLECTION,
                String.valueOf(WaspConstants2.shortIntervalMinutes)));
    }

    /**
     * Multi-residence placement buttons and multi-residence structure icons.
     */
    public static boolean isMultiResidenceEnabled() {
        return prefs().getBoolean(MULTI_RESIDENCE, false);
    }

    public static boolean isMultiResidentialIconsEnabled() {
        return isMultiResidenceEnabled();
    }

    public static boolean useMrIcons() {
        return isMultiResidenceEnabled();
    }

    /**
     * Icons that show a victim inside a structure or vehicle.
     */
    public static boolean showContainedIcons() {
        return prefs().getBoolean(CONTAINED_ICONS, false);
    }

    public static boolean isContainerIconsEnabled() {
        return showContainedIcons();
    }

    /**
     * Casualty counts on container markers, apart from the victim counts that showContainedIcons turns on.
     */
    public static boolean showCasualties() {
        return prefs().getBoolean(SHOW_CASUALTIES, false);
    }

    /**
     * Title of the iconset last shown in the palette; empty until one is chosen.
     */
    public static String getCurrentIconset() {
        return prefs().getString(CURRENT_ICONSET, "");
    }

    public static void setCurrentIconset(String title) {
        prefs().edit().putString(CURRENT_ICONSET, title).apply();
    }

    /**
     * Folders of the iconsets offered in the palette, or null when none were stored (all are
     * offered).
     */
    public static Set<String> getEnabledIconsets() {
        return prefs().getStringSet(ENABLED_ICONSETS, null);
    }

    public static void setEnabledIconsets(Set<String> folders) {
        prefs().edit().putStringSet(ENABLED_ICONSETS, folders).apply();
    }

    public static boolean isIconNamesHidden() {
        return prefs().getBoolean(ICON_NAMES_HIDDEN, false);
    }

    public static void setIconNamesHidden(boolean hidden) {
        prefs().edit().putBoolean(ICON_NAMES_HIDDEN, hidden).apply();
    }

    /**
     * True while the compact (skilled) placement view is shown instead of the detailed one.
     */
    public static boolean isSkilledView() {
        return prefs().getBoolean(SKILLED_VIEW, false);
    }

    public static void setSkilledView(boolean skilled) {
        prefs().edit().putBoolean(SKILLED_VIEW, skilled).apply();
    }
}
