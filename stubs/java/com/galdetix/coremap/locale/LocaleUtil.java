// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.coremap.locale;

import java.util.Locale;

public class LocaleUtil {
    public static Locale getCurrent() {
        return Locale.getDefault();
    }
}
