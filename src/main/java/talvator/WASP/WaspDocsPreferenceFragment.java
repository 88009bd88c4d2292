/*
 * Builds a preference screen listing the documentation files provided by AssetCopier, and each
 * entry opens its file in an external viewer through an ACTION_VIEW intent. While the copier is
 * not ready, the fragment shows a placeholder and retries one second later, but only while the
 * fragment is still resumed. The static appContext supplies string resources, so setAppContext
 * must run before onCreate.
 */
package talvator.WASP;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.galdetix.android.filesystem.ResourceFile;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.preference.AtakPreferenceFragment;
import com.galdetix.android.wasp.plugin.R;

import java.io.File;

public class WaspDocsPreferenceFragment extends AtakPreferenceFragment {
    private static Context appContext;

    public WaspDocsPreferenceFragment() {
        super(0, 0);
    }

    private void populatePreferences() {
        final PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getContext());

        if (!AssetCopier.getInstance().isReady()) {
            final Preference preference = new Preference(getContext());
            // Placeholder entry shown while the files are still being prepared.
            preference.setTitle(appContext.getString(R.string.wasp_docs_fragment_preference_title));
            screen.addPreference(preference);

            // retry once the documents are available
            MapView.getMapView().postDelayed(this::populateIfResumed, 1000);
        } else {
            File[] files = AssetCopier.getInstance().getFiles();

            for (final File file : files) {
                final Preference preference = new Preference(getContext());
                // Removes every ".pdf" in the name, so "Guide.pdf" becomes "Guide".
                preference.setTitle(file.getName().replace(".pdf", ""));
                preference.setOnPreferenceClickListener(preference2 -> {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = com.galdetix.android.util.t.a(MapView.getMapView().getContext(), file);
                    intent.setDataAndType(uri, ResourceFile.a.L.Z);
                    com.galdetix.android.util.t.a(intent);
                    // The read-grant flags let the viewer app open the file URI, and NO_HISTORY
                    // keeps the viewer out of the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    MapView.getMapView().getContext().startActivity(intent);
                    // Returning true marks the click as handled.
                    return true;
                });
                screen.addPreference(preference);
            }

            // With no files, a single error entry takes the place of the empty list.
            if (files.length == 0) {
                final Preference preference = new Preference(getContext());
                preference.setTitle(appContext
                        .getString(R.string.wasp_docs_fragment_preference_error_title));
                screen.addPreference(preference);
            }

            setPreferenceScreen(screen);
        }
    }

    private void populateIfResumed() {
        // Skips rebuilding if the fragment is no longer resumed when the delayed retry fires. This
        // also ends the retry chain.
        if (isResumed()) {
            populatePreferences();
        }
    }

    public static void setAppContext(final Context context) {
        // Static, so every instance of the fragment shares it.
        appContext = context;
    }

    /**
     * Subtitle of this preference screen.
     */
    public String a() {
        // Appends "/Documentation" to the result of the two-argument overload.
        return a("Tool Preferences",
                appContext.getString(R.string.wasp_preference_fragment_title))
                + "/Documentation";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        populatePreferences();
    }
}
