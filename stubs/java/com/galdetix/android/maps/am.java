// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.maps;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Root of the map item hierarchy: uid, type, title, visibility, meta data and the owning group. */
public abstract class am {
    private final String uid;
    private final Map<String, Object> meta = new ConcurrentHashMap<>();
    private volatile String type;
    private volatile String title;
    private volatile boolean visible = true;
    private volatile MapGroup group;

    am(String uid) {
        this.uid = uid;
    }

    public String getUID() {
        return uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean hasMetaValue(String key) {
        return meta.containsKey(key);
    }

    private void putMeta(String key, Object value) {
        if (value == null) {
            meta.remove(key);
        } else {
            meta.put(key, value);
        }
    }

    public void setMetaString(String key, String value) {
        putMeta(key, value);
    }

    public String getMetaString(String key, String fallback) {
        Object v = meta.get(key);
        return v instanceof String ? (String) v : fallback;
    }

    public void setMetaBoolean(String key, boolean value) {
        putMeta(key, value);
    }

    public boolean getMetaBoolean(String key, boolean fallback) {
        Object v = meta.get(key);
        return v instanceof Boolean ? (Boolean) v : fallback;
    }

    public void setMetaLong(String key, long value) {
        putMeta(key, value);
    }

    public long getMetaLong(String key, long fallback) {
        Object v = meta.get(key);
        return v instanceof Long ? (Long) v : fallback;
    }

    public void setMetaInteger(String key, int value) {
        putMeta(key, value);
    }

    public int getMetaInteger(String key, int fallback) {
        Object v = meta.get(key);
        return v instanceof Integer ? (Integer) v : fallback;
    }

    public MapGroup getGroup() {
        return group;
    }

    /** Called by the group after the item was added to it. */
    public void onAdded(MapGroup group) {
        this.group = group;
    }

    /** Called by the group after the item was removed from it. */
    public void onRemoved(MapGroup group) {
        if (this.group == group) {
            this.group = null;
        }
    }

    public void removeFromGroup() {
        MapGroup g = group;
        if (g != null) {
            g.removeItem((MapItem) this);
        }
    }

    /** Asks the host to persist the item: dispatches an "item_persist" event carrying the data. */
    public void persist(MapEventDispatcher dispatcher, Bundle data, Class<?> from) {
        if (dispatcher != null) {
            dispatcher.dispatch(new ai("item_persist", this, null, data));
        }
    }
}
