/*
 * Completion callback for mission package tasks; it only logs whether the task succeeded and does
 * not inspect the task itself.
 */
package com.galdetix.android.wasp.interop;

import atak.core.mw;

import talvator.WASP.Logger;

import com.galdetix.android.missionpackage.file.task.MissionPackageBaseTask;

public class MissionPackageSaveCallback implements mw {

    private static final String TAG = "MissionPackageSaveCallback";

    @Override
    public void onMissionPackageTaskComplete(MissionPackageBaseTask task,
            boolean success) {
        Logger.info(TAG, "Mission Package Save Complete. Success: " + success);
    }
}
