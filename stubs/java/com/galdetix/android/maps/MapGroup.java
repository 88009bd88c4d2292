// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.maps;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds map items and child groups; tells its listeners synchronously about added/removed items. */
public class MapGroup extends ak {
    public interface OnItemListChangedListener {
        void onItemAdded(MapItem item, MapGroup group);

        void onItemRemoved(MapItem item, MapGroup group);
    }

    private final String name;
    private final List<MapItem> items = new CopyOnWriteArrayList<>();
    private final List<MapGroup> groups = new CopyOnWriteArrayList<>();
    private final List<OnItemListChangedListener> listeners = new CopyOnWriteArrayList<>();

    public MapGroup(String name) {
        this.name = name;
    }

    public String getFriendlyName() {
        return name;
    }

    public List<MapItem> getItems() {
        return items;
    }

    public void addGroup(MapGroup group) {
        groups.add(group);
    }

    public void removeGroup(MapGroup group) {
        groups.remove(group);
    }

    public boolean addItem(MapItem item) {
        if (items.contains(item)) {
            return false;
        }
        items.add(item);
        item.onAdded(this);
        for (OnItemListChangedListener l : listeners) {
            l.onItemAdded(item, this);
        }
        return true;
    }

    public boolean removeItem(MapItem item) {
        if (!items.remove(item)) {
            return false;
        }
        item.onRemoved(this);
        for (OnItemListChangedListener l : listeners) {
            l.onItemRemoved(item, this);
        }
        return true;
    }

    @Override
    public boolean d(am item) {
        return addItem((MapItem) item);
    }

    @Override
    public am deepFindItem(String uid) {
        for (MapItem item : items) {
            if (item.getUID().equals(uid)) {
                return item;
            }
        }
        for (MapGroup group : groups) {
            am found = group.deepFindItem(uid);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void addOnItemListChangedListener(OnItemListChangedListener listener) {
        listeners.add(listener);
    }
}
