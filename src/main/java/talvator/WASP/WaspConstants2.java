/*
 * Gathers shared constants: feature switches, key strings, storage paths derived from the file
 * system root, the model classes with their lowercase type names, a date-time format, colors and
 * refresh intervals in minutes. All fields are static and set when the class is first loaded, so
 * the paths and the date format reflect the root directory and locale current at that moment.
 */
package talvator.WASP;

import android.graphics.Color;

import com.galdetix.android.wasp.model.Extra;
import com.galdetix.android.wasp.model.Flood;
import com.galdetix.android.wasp.model.Hazard;
import com.galdetix.android.wasp.model.Helicopter;
import com.galdetix.android.wasp.model.Other;
import com.galdetix.android.wasp.model.Shelter;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.TargetedSearch;
import com.galdetix.android.wasp.model.Vehicle;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.locale.LocaleUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class WaspConstants2 {

    /**
     * static final boolean constants are inlined by the compiler into code that reads them, so
     * changing one means recompiling those users.
     */
    public static final boolean featureFlagE = true;
    public static final boolean featureFlagF = true;
    public static final boolean featureFlagG = false;
    public static final boolean featureFlagH = false;
    public static final boolean featureFlagI = false;
    public static final boolean featureFlagJ = false;

    public static final String databaseName = "WaspDatabase";

    public static final boolean featureFlagI2 = false;

    public static final String markerUidPrefix = "wasp-marker-";

    public static final String modelKey = "model";

    public static final String uidKey = "uid";

    public static final String dashboardConfigKey = "dashboardConfig";

    public static final String retainDashboardKey = "retainDashboard";

    public static final String searchKey = "search";

    public static final String dataSyncLoadKey = "shouldLoad-com.galdetix.android.datasync.plugin";

    public static final String wideAreaSearchName = "Wide Area Search";

    public static final boolean featureFlagS = false;

    public static final boolean featureFlagT = true;

    public static final boolean featureFlagU = false;

    public static final boolean featureFlagV = true;


    /**
     * Ends with a separator, so the paths built on it append names directly; it resolves to the
     * root followed by tools/wasp/.
     */
    public static final String waspDirectory = FileSystemUtils.getRoot().getAbsolutePath() + File.separator + "tools" + File.separator + "wasp" + File.separator;

    public static final String databasesDirectory = waspDirectory + "databases";

    public static final String dataPackageDirectory = waspDirectory + "datapackage";

    /**
     * Built from the root independently of waspDirectory, giving root/tools/datapackage with no
     * trailing separator.
     */
    public static final String dataPackageRootDirectory = FileSystemUtils.getRoot().getAbsolutePath() + File.separator + "tools" + File.separator + "datapackage";

    public static final String iconsetImportDirectory = waspDirectory + "import" + File.separator + "iconset" + File.separator;

    /**
     * modelClassNames below has an entry for each of these ten classes.
     */
    public static final Class[] modelClasses = {
            Victim.class,
            Extra.class,
            Flood.class,
            Hazard.class,
            Helicopter.class,
            Shelter.class,
            Structure.class,
            TargetedSearch.class,
            Vehicle.class,
            Other.class
    };

    @SuppressWarnings("serial")
    public static final Map<Class, String> modelClassNames = new HashMap<Class, String>() {{
        put(Victim.class, "victim");
        put(Extra.class, "extra");
        put(Flood.class, "flood");
        put(Hazard.class, "hazard");
        put(Helicopter.class, "helicopter");
        put(Shelter.class, "shelter");
        put(Structure.class, "structure");
        put(TargetedSearch.class, "targeted_search");
        put(Vehicle.class, "vehicle");
        put(Other.class, "other");
    }};

    /**
     * Pattern with a 24-hour hour field (HH) and two-digit month, day, minutes and seconds.
     */
    public final static SimpleDateFormat dateTimeFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleUtil.getCurrent());

    /**
     * Each color has alpha 200 of 255, so all of them are partly transparent.
     */
    public static final int grayColor = Color.argb(200, 136, 136, 136);
    public static final int redColor = Color.argb(200, 224, 44, 44);
    public static final int orangeColor = Color.argb(200, 247, 173, 0);
    public static final int greenColor = Color.argb(200, 86, 171, 127);
    public static final int blackColor = Color.argb(200, 0, 0, 0);

    public static final int defaultIntervalMinutes = 60;

    public static final int shortIntervalMinutes = 30;

    public static final int minIntervalMinutes = 5;

    /**
     * Ascending 5, 15, 30 and 60 minutes, from minIntervalMinutes up to defaultIntervalMinutes;
     * the field is not final, so its array can be replaced at run time.
     */
    public static int[] refreshIntervalsMinutes = new int[]{minIntervalMinutes, 15, shortIntervalMinutes, defaultIntervalMinutes};

}
