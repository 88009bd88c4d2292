/*
 * Contract for drawn areas: register hands the shape to the filter, containsPoint tests a
 * position, and getUID identifies the map item.
 */
package talvator.WASP;

import com.galdetix.coremap.maps.coords.GeoPointMetaData;

/**
 * A map shape that can serve as MarkerFilter's area. The controller casts it to Shape and MapItem.
 */
public interface FilterShape {
    /**
     * Makes this shape the active area filter.
     */
    void register();

    boolean containsPoint(GeoPointMetaData point);

    String getUID();

    /**
     * Called after the shape's points change and before the filter runs again. Shapes that read
     * their geometry live, like FilterCircle, have nothing to rebuild.
     */
    default void build() {
    }
}
