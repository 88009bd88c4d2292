// Stand-in for the host's radial menu, written from the plugin's menu strings (not from the host's code).
package com.galdetix.android.menu;

import android.content.Context;
import android.content.Intent;
import android.util.Xml;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.am;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The radial menu of a map item, read from its "menu" meta. Each button's onClick names an action
 * file, "<package>/<path>" for a plugin's own asset (see {@link k#b}). The file is an intent
 * element with an action and optional extra elements (key, value); pressing the button broadcasts
 * that intent with the item's uid in the extra "uid".
 */
public final class RadialMenu {
    private static final Pattern ON_CLICK = Pattern.compile("onClick=\"([^\"]+)\"");

    private RadialMenu() {
    }

    /** The action files of the item's buttons, in menu order. */
    public static List<String> getActions(am item) {
        List<String> actions = new ArrayList<>();
        Matcher m = ON_CLICK.matcher(item.getMetaString("menu", ""));
        while (m.find()) {
            actions.add(m.group(1));
        }
        return actions;
    }

    /** Presses the button whose action file has the given name, e.g. "remove_victim.xml". */
    public static void press(am item, String fileName) throws Exception {
        for (String action : getActions(item)) {
            if (action.endsWith("/" + fileName)) {
                int slash = action.indexOf('/');
                Context plugin = MapView.getMapView().getContext()
                        .createPackageContext(action.substring(0, slash), 0);
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(plugin.getAssets().open(action.substring(slash + 1)), null);
                Intent intent = null;
                for (int e = parser.next(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e == XmlPullParser.START_TAG && parser.getName().equals("intent")) {
                        intent = new Intent(parser.getAttributeValue(null, "action"));
                    } else if (e == XmlPullParser.START_TAG && parser.getName().equals("extra")) {
                        intent.putExtra(parser.getAttributeValue(null, "key"),
                                parser.getAttributeValue(null, "value"));
                    }
                }
                intent.putExtra("uid", item.getUID());
                AtakBroadcast.getInstance().sendBroadcast(intent);
                return;
            }
        }
        throw new IllegalArgumentException("no menu button " + fileName);
    }
}
