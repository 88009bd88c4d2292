/*
 * Publishes the plug-in's bundled documents as real files. A single, lazily created instance
 * copies every entry of the asset folder into a docs directory under the WASP directory, then
 * publishes the sorted result through the volatile files field that isReady and getFiles read.
 * Callers check isReady, or check getFiles for null, before listing documents. The first
 * getInstance needs WaspMapComponent.onCreate to have run, because the copy reads the plugin
 * context's assets.
 */
package talvator.WASP;

import android.content.res.AssetManager;

import com.galdetix.android.wasp.WaspMapComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Copies the documents shipped in the plugin's assets/docs folder to the WASP docs directory on
 * the device, where other apps can be handed them. The copy starts on a background thread at the
 * first getInstance call; until it ends, isReady is false.
 */
public class AssetCopier {
    private static final String TAG = "AssetCopier";
    private static final String ASSET_FOLDER = "docs";
    private static AssetCopier instance;
    /**
     * Volatile so that the array written by the copy thread is seen by other threads. It is
     * assigned once, after every copy has finished.
     */
    private volatile File[] files;

    public static synchronized AssetCopier getInstance() {
        if (instance == null) {
            instance = new AssetCopier();
            // Because getInstance is synchronized, there is only ever one instance and one copy
            // thread, even when two threads call it at once.
            new Thread(instance::copyAssets, TAG).start();
        }
        return instance;
    }

    public boolean isReady() {
        return files != null;
    }

    /**
     * The copied documents sorted by name; empty when none ship or none could be copied. Null
     * before isReady.
     */
    public File[] getFiles() {
        return files;
    }

    /**
     * Existing copies are overwritten, so an updated plugin replaces older documents. A file that
     * fails to copy is logged and left out.
     */
    private void copyAssets() {
        AssetManager assets = WaspMapComponent.getPluginContext().getAssets();
        File directory = new File(WaspConstants2.waspDirectory + ASSET_FOLDER);
        List<File> copied = new ArrayList<>();
        try {
            String[] names = assets.list(ASSET_FOLDER);
            // The result of mkdirs is not checked. A directory that cannot be created shows up as
            // each file's copy failing and being logged below.
            directory.mkdirs();
            for (String name : names) {
                File target = new File(directory, name);
                try (InputStream in = assets.open(ASSET_FOLDER + "/" + name);
                     OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                    copied.add(target);
                } catch (IOException e) {
                    Logger.error(TAG, "Could not copy " + name, e);
                }
            }
        } catch (IOException e) {
            Logger.error(TAG, "Could not list assets/" + ASSET_FOLDER, e);
        }
        // Files in one directory compare by path, so this sorts them by name.
        Collections.sort(copied);
        files = copied.toArray(new File[0]);
    }
}
