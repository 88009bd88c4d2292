/*
 * Checks the icon set shipped with the plugin as IconSetRegistry loads it, with no host or
 * database: the set's title, an icon looked up by its CoT type, that icon's file path and
 * subtypes, and the first workflow step of another icon.
 */
package com.galdetix.android.wasp.iconset;

import com.galdetix.android.wasp.iconset.model.WaspIcon;
import com.galdetix.android.wasp.plugin.WaspTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;

import talvator.WASP.IconSetKey;
import talvator.WASP.IconSetRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(WaspTestRunner.class)
public class IconSetTest {

    /** The shipped set loads, its icons keyed by CoT type, with resolved paths, a leading "NONE" subtype and the own type leading a workflow. */
    @Test
    public void shippedIconSetLoads() {
        assertEquals("Sample", IconSetRegistry.Companion.getIconSets()
                .get(new IconSetKey("sample", "Sample")).getTitle());
        WaspIcon water = IconSetRegistry.Companion.getIcons().get("resource_water");
        assertTrue(new File(water.getPath()).isFile());
        // "NONE" leads the subtypes, so drinking follows at index 1.
        assertEquals("NONE", water.getSubtypes().get(0).getId());
        assertEquals("drinking", water.getSubtypes().get(1).getId());
        assertEquals("resource_triage", IconSetRegistry.Companion.getIcons().get("resource_triage").getWorkflow().get(0));
    }
}
