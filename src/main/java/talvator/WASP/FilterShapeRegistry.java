/*
 * Passes a shape straight to the map controller's applyShapeFilter, so WaspMapComponent.onCreate
 * must have run first.
 */
package talvator.WASP;

import com.galdetix.android.wasp.WaspMapComponent;

/**
 * Where drawn shapes register to become the area filter. The controller keeps one shape at a time
 * and removes the previous one.
 */
public final class FilterShapeRegistry {

    public static void add(FilterShape shape) {
        WaspMapComponent.getMapController().applyShapeFilter(shape);
    }
}
