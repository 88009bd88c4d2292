/*
 * Groups the model tests used by the marker list, each a Filter whose matches gets a model, the
 * viewer's location and the current time and answers yes or no. Every test here decides from the
 * model alone; location and time are ignored. Kind tests check the model's class and, where given,
 * compare one enum field by identity, while the request tests walk the model's request list and
 * read only resolved times. None keeps state beyond its constructor argument, so one instance can
 * be shared across calls.
 */
package talvator.WASP;

import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Extra;
import com.galdetix.android.wasp.model.ExtraType;
import com.galdetix.android.wasp.model.Hazard;
import com.galdetix.android.wasp.model.HazardType;
import com.galdetix.android.wasp.model.Request;
import com.galdetix.android.wasp.model.Search;
import com.galdetix.android.wasp.model.Shelter;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.StructureDamageLevel;
import com.galdetix.android.wasp.model.Vehicle;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.model.VictimState;
import com.galdetix.coremap.maps.coords.GeoPoint;

/**
 * The per-kind criteria MarkerFilter ORs together, plus the base criterion that leads every
 * filter.
 */
public final class ModelFilters {

    /**
     * Keeps hazards of the one type given; a null type matches only hazards whose type is null.
     */
    public static class HazardFilter implements Filter {
        private final HazardType type;

        public HazardFilter(HazardType type) {
            this.type = type;
        }

        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            return model instanceof Hazard && ((Hazard) model).getHazardType() == type;
        }
    }

    /**
     * Keeps structures at one damage level, or whose latest search has one status. A structure
     * with no search counts as NOT_SET.
     */
    public static class LevelFilter implements Filter {
        private final StructureDamageLevel damageLevel;
        private final Search.SearchStatus searchStatus;

        /**
         * Matches on damage level; searchStatus stays null and is not used.
         */
        public LevelFilter(StructureDamageLevel damageLevel) {
            this.damageLevel = damageLevel;
            this.searchStatus = null;
        }

        /**
         * Matches on latest search status; damageLevel is null, which sends matches to the search
         * branch.
         */
        public LevelFilter(Search.SearchStatus searchStatus) {
            this.damageLevel = null;
            this.searchStatus = searchStatus;
        }

        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            if (!(model instanceof Structure)) {
                return false;
            }
            Structure structure = (Structure) model;
            // A set damage level decides alone: the search status is not consulted.
            if (damageLevel != null) {
                return structure.getDamageLevel() == damageLevel;
            }
            Search latest = structure.getLatestSearch();
            // Example: new LevelFilter(Search.SearchStatus.NOT_SET) keeps both never-searched
            // structures and those whose latest search reports NOT_SET.
            return (latest != null ? latest.getSearchStatus() : Search.SearchStatus.NOT_SET) == searchStatus;
        }
    }

    /**
     * Matches every victim whatever its state or container.
     */
    public static class VictimFilter implements Filter {
        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            return model instanceof Victim;
        }
    }

    public static class VehicleFilter implements Filter {
        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            return model instanceof Vehicle;
        }
    }

    public static class ShelterFilter implements Filter {
        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            return model instanceof Shelter;
        }
    }

    /**
     * Compares the victim's state by identity with the one given; other kinds never match.
     */
    public static class VictimStateFilter implements Filter {
        private final VictimState state;

        public VictimStateFilter(VictimState state) {
            this.state = state;
        }

        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            return model instanceof Victim && ((Victim) model).getVictimState() == state;
        }
    }

    /**
     * Keeps Extra models of one type; other kinds never match.
     */
    public static class ExtraTypeFilter implements Filter {
        private final ExtraType type;

        public ExtraTypeFilter(ExtraType type) {
            this.type = type;
        }

        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            return model instanceof Extra && ((Extra) model).getType() == type;
        }
    }

    /**
     * Keeps models with at least one request.
     */
    public static class RequestFilter implements Filter {
        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            // Works on any kind of model, not just one class.
            return !model.getRequests().isEmpty();
        }
    }

    /**
     * Keeps models with at least one resolved request (one with a resolved time).
     */
    public static class ResolvedFilter implements Filter {
        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            for (Request request : model.getRequests()) {
                // A resolved time above zero marks the request resolved; the loop stops at the
                // first one.
                if (request.getResolvedTime() > 0) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Keeps models with at least one request not yet resolved.
     */
    public static class UnresolvedFilter implements Filter {
        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            for (Request request : model.getRequests()) {
                // Zero means not yet resolved. Example: requests with resolved times 0 and 5000
                // make a model match both this and ResolvedFilter.
                if (request.getResolvedTime() == 0) {
                    return true;
                }
            }
            return false;
        }
    }

    public static class AllFilter implements Filter {
        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            // Matches every model, contained victims included.
            return true;
        }
    }

    /**
     * Leads every filter and is the controller's filter when none is set. Victims inside a
     * structure, vehicle, shelter or other are left out: they are listed under their container
     * and their markers stay hidden.
     */
    public static class BaseFilter implements Filter {
        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            // Non-victims always pass; a victim passes only when isContained is false.
            return !(model instanceof Victim) || !((Victim) model).isContained();
        }
    }
}
