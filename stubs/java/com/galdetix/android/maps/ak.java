// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.maps;

/** Map group (see {@link MapGroup}). */
public abstract class ak {
    /** Adds the item to this group. */
    public abstract boolean d(am item);

    /** The item with this uid in this group or below it, or null. */
    public abstract am deepFindItem(String uid);
}
