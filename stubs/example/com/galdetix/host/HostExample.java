// Stand-in for the host program: the short example that plays the host's part for the README's
// start command. It is not the host; it only does what the host would do with each input.
package com.galdetix.host;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.atak.plugins.impl.PluginContextProvider;
import com.galdetix.android.cot.CotMapComponent;
import com.galdetix.android.dropdown.DropDownReceiver;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapGroup;
import com.galdetix.android.maps.MapItem;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.PointMapItem;
import com.galdetix.android.maps.ai;
import com.galdetix.android.menu.RadialMenu;
import com.galdetix.android.maps.am;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.WaspLifecycle;
import com.galdetix.coremap.cot.event.CotEvent;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

import gov.tak.api.plugin.IServiceController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the plug-in as the host would, feeds it the inputs named in the system property
 * "inputs" (separated by spaces), prints what the host holds, and stops the plug-in.
 * Inputs: FILE.cot (an incoming CoT event), tool (the toolbar button), click:TEXT (the user clicks
 * a text in the dialog that is open, else in the drop-down that is shown), tap:X,Y (a map tap at a
 * screen point), move:UID,LAT,LON (the user drags an item), intent:ACTION[,UID] (a host button's
 * broadcast with the item's uid), menu:UID,FILE (the user presses the item's radial-menu button
 * named by its file under actions/), export:UID (the host writes the item as CoT).
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MapView mapView = new MapView(activity);
        activity.setContentView(mapView);
        Context pluginContext = activity.getApplicationContext();
        IServiceController services = new IServiceController() {
            @Override
            public <T> T getService(Class<T> type) {
                return type.cast((PluginContextProvider) () -> pluginContext);
            }
        };
        WaspLifecycle plugin = new WaspLifecycle(services);
        plugin.onStart();
        settle();
        for (String input : System.getProperty("inputs", "").trim().split("\\s+")) {
            if (!input.isEmpty()) {
                System.out.println("> " + input);
                handle(plugin, mapView, input);
                settle();
            }
        }
        printItems(WaspMapComponent.getPermaGroup());
        View shownView = shownView();
        if (shownView != null) {
            StringBuilder texts = new StringBuilder();
            collectTexts(shownView, texts);
            System.out.println("drop-down:" + texts);
        }
        for (CotEvent sent : CotMapComponent.h().getSentEvents()) {
            System.out.println("sent: " + sent);
        }
        plugin.onStop();
    }

    private static void handle(WaspLifecycle plugin, MapView mapView, String input) throws Exception {
        String[] parts = input.substring(input.indexOf(':') + 1).split(",");
        if (input.endsWith(".cot")) {
            // Relative paths are read from the project folder (surefire runs in target/).
            String xml = new String(Files.readAllBytes(Paths.get(System.getProperty("basedir", "."))
                    .resolve(input)), StandardCharsets.UTF_8);
            CotMapComponent.h().dispatch(CotEvent.parse(xml), new Bundle());
        } else if (input.equals("tool")) {
            plugin.getTool().onClick();
        } else if (input.startsWith("click:")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            click(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : shownView(),
                    input.substring(6));
        } else if (input.startsWith("tap:")) {
            mapView.getMapEventDispatcher().dispatch(new ai("map_click", null,
                    new PointF(Float.parseFloat(parts[0]), Float.parseFloat(parts[1])), null));
        } else if (input.startsWith("move:")) {
            am item = WaspMapComponent.getPermaGroup().deepFindItem(parts[0]);
            ((PointMapItem) item).setPoint(GeoPointMetaData.wrap(
                    new GeoPoint(Double.parseDouble(parts[1]), Double.parseDouble(parts[2]))));
        } else if (input.startsWith("intent:")) {
            Intent intent = new Intent(parts[0]);
            if (parts.length > 1) {
                intent.putExtra("uid", parts[1]);
            }
            AtakBroadcast.getInstance().sendBroadcast(intent);
        } else if (input.startsWith("menu:")) {
            RadialMenu.press(WaspMapComponent.getPermaGroup().deepFindItem(parts[0]), parts[1]);
        } else if (input.startsWith("export:")) {
            am item = WaspMapComponent.getPermaGroup().deepFindItem(parts[0]);
            System.out.println("export: " + CotMapComponent.h().toCot(item));
        } else {
            System.out.println("unknown input " + input);
        }
    }

    /** The view of the drop-down that is shown, or null. */
    private static View shownView() {
        DropDownReceiver shown = DropDownReceiver.getShownDropDown();
        return shown == null || !shown.isVisible() ? null
                : shown.getView() != null ? shown.getView()
                : shown.getFragment() != null ? shown.getFragment().getView() : null;
    }

    /** Clicks the visible text, or the nearest of its parents that takes clicks, as the user would. */
    private static boolean click(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the plug-in's worker threads finish and runs what they posted to the main thread. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void printItems(MapGroup group) {
        for (MapItem item : group.getItems()) {
            String point = item instanceof PointMapItem ? String.valueOf(((PointMapItem) item).getPoint()) : "";
            System.out.println("item: " + item.getUID() + " " + item.getType() + " \"" + item.getTitle() + "\" " + point);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
