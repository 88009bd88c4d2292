// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package atak.core;

import com.galdetix.android.missionpackage.file.task.MissionPackageBaseTask;

/** Callback for a finished mission package task. */
public interface mw {
    void onMissionPackageTaskComplete(MissionPackageBaseTask task, boolean success);
}
