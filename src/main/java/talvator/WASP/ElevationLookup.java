/*
 * Passes a latitude and longitude to ElevationManager.b with a null third argument, and returns a
 * new default GeoPointMetaData if that call throws any Exception.
 */
package talvator.WASP;

import com.galdetix.coremap.maps.coords.GeoPointMetaData;
import com.galdetix.map.elevation.ElevationManager;

public class ElevationLookup {
    public static GeoPointMetaData lookupElevation(final double latitude, final double longitude) {
        try {
            return ElevationManager.b(latitude, longitude, null);
        } catch (Exception e) {
            return new GeoPointMetaData();
        }
    }
}
