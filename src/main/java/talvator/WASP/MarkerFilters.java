/*
 * Supplies the concrete Filter implementations. Each holds only its threshold or text and answers
 * from the model's own fields, plus the self position passed in for distance; none of them reads
 * currentTime. Callsign matching is exact, while keyword matching ignores the case of the model's
 * text.
 */
package talvator.WASP;

import com.galdetix.android.wasp.interop.NetworkIdManager;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.coremap.maps.coords.GeoPoint;

/**
 * The criteria MarkerFilter ANDs together: time, creator, callsign, keywords and distance.
 */
public final class MarkerFilters {

    /**
     * Keeps models last updated at or after minTimestamp (epoch ms).
     */
    public static class TimestampFilter implements Filter {
        private final long minTimestamp;

        public TimestampFilter(long minTimestamp) {
            this.minTimestamp = minTimestamp;
        }

        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            // The bound is inclusive: with minTimestamp 1000, a model updated at 1000 is kept and
            // one updated at 999 is dropped.
            return model.getLastUpdateMillis() >= minTimestamp;
        }
    }

    /**
     * Keeps models made by the given creator. The filter dialog passes the device UID, so both the
     * creator's UID and its callsign are compared.
     */
    public static class CallsignFilter implements Filter {
        private final String callsign;

        public CallsignFilter(String callsign) {
            this.callsign = callsign;
        }

        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            // The comparison is exact and case-sensitive. equals returns false when the model has
            // no creator uid or callsign, but the filter's own value must not be null.
            return callsign.equals(model.getCreatorUid()) || callsign.equals(model.getCreatorCallsign());
        }
    }

    /**
     * Keeps models that hold their own callsign, that is one no longer pending a network id.
     */
    public static class VictimDirectFilter implements Filter {
        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            // A null callsign fails. The check uses contains, not equals, so a callsign that has
            // the pending marker anywhere in it counts as pending.
            return model.getCallsign() != null && !model.getCallsign().contains(NetworkIdManager.PENDING_CALLSIGN);
        }
    }

    /**
     * Keeps models whose callsign, notes or last updating team contain the keyword. MarkerFilter
     * stores keywords lowercased, so the text is lowercased the same way.
     */
    public static class KeywordFilter implements Filter {
        private final String keyword;

        public KeywordFilter(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            return contains(model.getCallsign()) || contains(model.getNotes()) || contains(model.getLastUpdateTeam());
        }

        private boolean contains(String text) {
            // Only the model's text is lowercased and the keyword is used as given, so an
            // uppercase keyword would not match. For example, the keyword "north" matches the
            // notes "North gate".
            return text != null && text.toLowerCase().contains(keyword);
        }
    }

    /**
     * Keeps models at least minDistance metres from the self marker. Without a self position or a
     * model position nothing passes.
     */
    public static class DistanceFilter implements Filter {
        private final double minDistance;

        public DistanceFilter(double minDistance) {
            this.minDistance = minDistance;
        }

        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            // The comparison is inclusive, so a model exactly minDistance away passes. For
            // example, with minDistance 500, a model 499 m away is filtered out.
            return myLocation != null && model.validPosition()
                    && myLocation.distanceTo(new GeoPoint(model.getLat(), model.getLon())) >= minDistance;
        }
    }
}
