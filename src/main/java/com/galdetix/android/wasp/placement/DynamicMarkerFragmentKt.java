/*
 * Translates icon-set identifiers between folder form and title form by looking each input up in
 * IconSetRegistry. Inputs with no registered key, or whose key has no title or folder, are
 * dropped, and results come back as sets, so two inputs that map to the same value yield one
 * entry.
 */
package com.galdetix.android.wasp.placement;

import talvator.WASP.IconSetKey;
import talvator.WASP.IconSetRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class DynamicMarkerFragmentKt {
    static final Set<String> mapIconsetFoldersToTitles(Iterable<String> folders) {
        Collection<String> result = new ArrayList<String>();
        Iterator<String> iter = folders.iterator();

        while(iter.hasNext()) {
            String folder = iter.next();
            IconSetKey iconSet = IconSetRegistry.Companion.findKeyByFolder(folder);
            String title = iconSet != null ? iconSet.getTitle() : null;
            if (title != null) {
                result.add(title);
            }
        }

        // Folding into a set removes duplicates; an empty input, or one where nothing matches,
        // gives an empty set.
        return CollectionsKt.toSet(result);
    }

    static final Set<String> mapIconsetTitlesToFolders(Iterable<String> titles) {
        Collection<String> result = new ArrayList<String>();
        Iterator<String> iter = titles.iterator();

        while(iter.hasNext()) {
            String title = iter.next();
            // Same lookup as mapIconsetFoldersToTitles in the other direction, keeping the folder
            // of each title that resolves to a key.
            IconSetKey iconSet = IconSetRegistry.Companion.findKeyByTitle(title);
            String folder = iconSet != null ? iconSet.getFolder() : null;
            if (folder != null) {
                result.add(folder);
            }
        }

        return CollectionsKt.toSet(result);
    }
}
