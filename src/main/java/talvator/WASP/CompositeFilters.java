/*
 * Builds compound Filters: And passes when both parts match and Or when either does. Each part
 * gets the same model, position and time, and nesting the composites builds longer chains.
 */
package talvator.WASP;

import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.coremap.maps.coords.GeoPoint;

/**
 * Joins two filters. Both short-circuit, so the right filter is not asked when the left decides.
 */
public final class CompositeFilters {

    public static class And implements Filter {
        private final Filter left, right;

        public And(Filter left, Filter right) {
            this.left = left;
            this.right = right;
        }

        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            return left.matches(model, myLocation, currentTime) && right.matches(model, myLocation, currentTime);
        }
    }

    public static class Or implements Filter {
        private final Filter left, right;

        public Or(Filter left, Filter right) {
            this.left = left;
            this.right = right;
        }

        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            // A null myLocation reaches both parts unchanged, and each filter decides what it
            // means; DistanceFilter, for example, then fails.
            return left.matches(model, myLocation, currentTime) || right.matches(model, myLocation, currentTime);
        }
    }
}
