// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package atak.core;

import android.content.Context;

import com.galdetix.android.missionpackage.file.MissionPackageManifest;
import com.galdetix.android.missionpackage.file.task.MissionPackageBaseTask;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Mission package API: save a package, send a package. */
public class mv {
    private static final List<File> sent = new CopyOnWriteArrayList<>();

    /** Saves the package as a zip, then tells a new instance of the callback class whether it worked. */
    public static boolean a(Context context, MissionPackageManifest manifest, Class<? extends mw> callback) {
        boolean success;
        try {
            manifest.save();
            success = true;
        } catch (IOException e) {
            success = false;
        }
        if (callback != null) {
            try {
                callback.getDeclaredConstructor().newInstance()
                        .onMissionPackageTaskComplete(new MissionPackageBaseTask(manifest), success);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return success;
    }

    /** Sends the saved package (to the given contacts, or to whom the user picks when null); kept in {@link #getSent()}. */
    public static boolean a(Context context, MissionPackageManifest manifest,
            Class<? extends mw> callback, String[] toUids, boolean showUi) {
        File zip = manifest.getPath();
        if (!zip.exists()) {
            return false;
        }
        sent.add(zip);
        return true;
    }

    public static List<File> getSent() {
        return sent;
    }
}
