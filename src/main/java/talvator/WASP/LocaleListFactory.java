/*
 * Wraps construction of an Android LocaleList from an array of locales.
 */
package talvator.WASP;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListFactory {
    public static LocaleList create(Locale[] list) {
        return new LocaleList(list);
    }
}
