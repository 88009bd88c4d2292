// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.missionpackage.file;

import com.galdetix.android.cot.CotMapComponent;
import com.galdetix.android.maps.ak;
import com.galdetix.android.maps.am;
import com.galdetix.android.missionpackage.ui.i;

import java.nio.charset.StandardCharsets;

public class MissionPackageManifestAdapter {
    /** The package entry for the item with this uid in the group (its CoT as "uid/uid.cot"), or null. */
    public static i UIDToUI(ak group, String uid) {
        am item = group.deepFindItem(uid);
        if (item == null) {
            return null;
        }
        String cot = CotMapComponent.h().toCot(item).toString();
        MissionPackageContent content = new MissionPackageContent(uid + "/" + uid + ".cot",
                cot.getBytes(StandardCharsets.UTF_8));
        content.setParameter("uid", uid);
        return new i(content, item.getTitle());
    }
}
