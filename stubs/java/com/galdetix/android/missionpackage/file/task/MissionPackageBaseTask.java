// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.missionpackage.file.task;

import com.galdetix.android.missionpackage.file.MissionPackageManifest;

/** A task run on a mission package (e.g. saving it). */
public class MissionPackageBaseTask {
    private final MissionPackageManifest manifest;

    public MissionPackageBaseTask(MissionPackageManifest manifest) {
        this.manifest = manifest;
    }

    public MissionPackageManifest getManifest() {
        return manifest;
    }
}
