/*
 * The single-method test that every marker criterion implements, so composites and lambdas can
 * stand in for one.
 */
package talvator.WASP;

import androidx.annotation.Nullable;

import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.coremap.maps.coords.GeoPoint;

/**
 * One criterion of a MarkerFilter. partition() asks it of every model, passing the self marker
 * position (may be null) and the current time.
 */
public interface Filter {
    boolean matches(AbstractCotModel model, @Nullable GeoPoint myLocation, long currentTime);
}
