// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.cot;

import android.os.Bundle;

import atak.core.an;
import atak.core.bm;

import com.galdetix.android.maps.PointMapItem;
import com.galdetix.android.maps.am;
import com.galdetix.comms.CommsMapComponent;
import com.galdetix.coremap.cot.event.CotDetail;
import com.galdetix.coremap.cot.event.CotEvent;
import com.galdetix.coremap.cot.event.CotPoint;
import com.galdetix.coremap.maps.time.CoordinatedTime;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's CoT hub. Incoming events go to the registered importers whose types include the
 * event's type; outgoing events (b) are kept in a list; items are written as CoT with the help of
 * the registered detail handlers.
 */
public class CotMapComponent {
    private static final CotMapComponent instance = new CotMapComponent();

    private final List<bm> importers = new CopyOnWriteArrayList<>();
    private final Map<String, an> detailHandlers = new ConcurrentHashMap<>();
    private final List<CotEvent> sent = new CopyOnWriteArrayList<>();

    public static CotMapComponent h() {
        return instance;
    }

    /** Sends an event out (kept in {@link #getSentEvents()}). */
    public void b(CotEvent event) {
        sent.add(event);
    }

    public List<CotEvent> getSentEvents() {
        return sent;
    }

    public void registerImporter(bm importer) {
        importers.add(importer);
    }

    public void unregisterImporter(bm importer) {
        importers.remove(importer);
    }

    public void registerDetailHandler(an handler) {
        detailHandlers.put(handler.getDetailName(), handler);
    }

    public void unregisterDetailHandler(an handler) {
        detailHandlers.remove(handler.getDetailName(), handler);
    }

    /** Hands an incoming event to each importer of its type; returns the last result, or null if none took it. */
    public CommsMapComponent.d dispatch(CotEvent event, Bundle extras) {
        CommsMapComponent.d result = null;
        for (bm importer : importers) {
            if (importer.getImportTypes().contains(event.getType())) {
                result = importer.a(event, extras != null ? extras : new Bundle());
            }
        }
        return result;
    }

    /** Writes an item as a CoT event: uid, type, title, point, and each detail handler's details. */
    public CotEvent toCot(am item) {
        CotEvent event = new CotEvent();
        event.setUID(item.getUID());
        event.setType(item.getType());
        event.setHow("h-g-i-g-o");
        CoordinatedTime now = new CoordinatedTime();
        event.setTime(now);
        event.setStart(now);
        event.setStale(now.addDays(1));
        if (item instanceof PointMapItem) {
            event.setPoint(new CotPoint(((PointMapItem) item).getPoint()));
        }
        CotDetail detail = new CotDetail("detail");
        if (item.getTitle() != null) {
            CotDetail contact = new CotDetail("contact");
            contact.setAttribute("callsign", item.getTitle());
            detail.addChild(contact);
        }
        event.setDetail(detail);
        for (an handler : detailHandlers.values()) {
            handler.a(item, event, detail);
        }
        return event;
    }
}
