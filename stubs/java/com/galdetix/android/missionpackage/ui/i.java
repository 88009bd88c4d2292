// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.missionpackage.ui;

import com.galdetix.android.missionpackage.file.MissionPackageContent;

/** A list entry of a mission package: its content and title. */
public class i {
    private final MissionPackageContent content;
    private final String title;

    public i(MissionPackageContent content, String title) {
        this.content = content;
        this.title = title;
    }

    public MissionPackageContent i() {
        return content;
    }

    public String b() {
        return title;
    }
}
