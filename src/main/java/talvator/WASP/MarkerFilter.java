/*
 * Holds the criteria a user picked for map markers and turns them into one composite Filter tree.
 * Numeric limits use -1 and the callsign uses "" to mean unset, while each boolean flag adds one
 * category test. build() ANDs the attribute criteria together, ORs the enabled category tests,
 * adds an optional profile test, and puts a BaseFilter in front of the result. partition() then
 * applies a built filter to a list of models. getInstance and reset read and clear the filter held
 * by the map controller reached through WaspMapComponent.
 */
package talvator.WASP;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.ExtraType;
import com.galdetix.android.wasp.model.HazardType;
import com.galdetix.android.wasp.model.Search;
import com.galdetix.android.wasp.model.StructureDamageLevel;
import com.galdetix.android.wasp.model.VictimState;
import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class MarkerFilter {

    private static final String TAG = "MarkerFilter";

    /**
     * Only values above zero take part in build. The default and cleared value -1 and also 0 mean
     * no distance test.
     */
    public double minDistance;
    /**
     * Like minDistance, only a value above zero adds a TimestampFilter; -1 is the unset value.
     */
    public long minTimestamp;
    public String callsign;
    /**
     * When true, build adds a VictimDirectFilter; this is independent of the callsign text.
     */
    public boolean hasCallsignFilter;
    /**
     * addKeyword, hasKeyword and removeKeyword lower-case their argument. Entries written straight
     * into this public set skip that step.
     */
    public HashSet<String> keywords;

    /**
     * Each true flag from here down adds one alternative to the OR group in build. When every flag
     * is false, no category test is built at all.
     */
    public boolean fireHazard;
    public boolean hazmatHazard;
    public boolean animalHazard;
    public boolean blockageHazard;
    public boolean genericHazard;

    public boolean noDamage;
    public boolean lightDamage;
    public boolean heavyDamage;
    public boolean destroyedDamage;
    public boolean notSetSearch;
    public boolean incompleteSearch;
    public boolean completeSearch;
    public boolean partialSearch;
    public boolean victimFilter;
    public boolean vehicleFilter;
    public boolean shelterFilter;

    public boolean potentialVictim;
    public boolean confirmedVictim;
    public boolean rescuedVictim;
    public boolean fatalPotentialVictim;
    public boolean fatalConfirmedVictim;
    public boolean fatalRemovedVictim;
    /**
     * These four flags are set together by setVictimFilter.
     */
    public boolean extraType21;
    public boolean extraType22;
    public boolean extraType23;
    public boolean extraType24;
    public boolean requestFilter;
    public boolean resolvedFilter;
    public boolean unresolvedFilter;
    /**
     * Adds an AllFilter alternative to the OR group like any other category flag.
     */
    public boolean filterByAll;
    /**
     * build does not read these two flags; only isVisible and isHidden return them. Their setters
     * also change victim-state flags, and those changes do reach the filter.
     */
    private boolean visibleFilter;
    private boolean hiddenFilter;

    /**
     * When non-null, build turns this into a ProfileFilters.ByProfile test that is ANDed with the
     * other criteria.
     */
    private FilterShape filterProfile;

    /**
     * Output of partition: each input model ends up in exactly one of the two lists.
     */
    public static class FilterResult {
        public LinkedList<AbstractCotModel> matched;
        public LinkedList<AbstractCotModel> unmatched;

        public FilterResult() {
            matched = new LinkedList<>();
            unmatched = new LinkedList<>();
        }

    }

    public interface FilterListener {
        void onFilterChanged(MarkerFilter filter);
    }

    /**
     * Starts with every criterion unset, so build returns null for a fresh instance until
     * something is enabled.
     */
    public MarkerFilter() {
        minDistance = -1;
        minTimestamp = -1;
        callsign = "";
        hasCallsignFilter = false;
        keywords = new HashSet<>();
        fireHazard = hazmatHazard = animalHazard = blockageHazard = genericHazard =
                noDamage = lightDamage = heavyDamage = destroyedDamage = notSetSearch = incompleteSearch =
                        completeSearch = partialSearch = victimFilter = vehicleFilter = shelterFilter = potentialVictim =
                                confirmedVictim = rescuedVictim = fatalPotentialVictim = fatalConfirmedVictim =
                                        fatalRemovedVictim = extraType21 = extraType22 = extraType23 = extraType24 =
                                                requestFilter = resolvedFilter = unresolvedFilter = filterByAll =
                                                        visibleFilter = hiddenFilter = false;
        filterProfile = null;
    }

    /**
     * The keyword set is copied into a new HashSet, so adding or removing keywords on either
     * instance leaves the other alone. The profile object is shared by reference.
     */
    public MarkerFilter(MarkerFilter original) {
        minDistance = original.minDistance;
        minTimestamp = original.minTimestamp;
        callsign = original.callsign;
        hasCallsignFilter = original.hasCallsignFilter;
        keywords = new HashSet<>();
        keywords.addAll(original.keywords);
        fireHazard = original.fireHazard;
        hazmatHazard = original.hazmatHazard;
        animalHazard = original.animalHazard;
        blockageHazard = original.blockageHazard;
        genericHazard = original.genericHazard;
        requestFilter = original.requestFilter;
        noDamage = original.noDamage;
        lightDamage = original.lightDamage;
        heavyDamage = original.heavyDamage;
        destroyedDamage = original.destroyedDamage;
        notSetSearch = original.notSetSearch;
        incompleteSearch = original.incompleteSearch;
        completeSearch = original.completeSearch;
        partialSearch = original.partialSearch;
        victimFilter = original.victimFilter;
        vehicleFilter = original.vehicleFilter;
        shelterFilter = original.shelterFilter;
        potentialVictim = original.potentialVictim;
        confirmedVictim = original.confirmedVictim;
        rescuedVictim = original.rescuedVictim;
        fatalPotentialVictim = original.fatalPotentialVictim;
        fatalConfirmedVictim = original.fatalConfirmedVictim;
        fatalRemovedVictim = original.fatalRemovedVictim;
        extraType21 = original.extraType21;
        extraType22 = original.extraType22;
        extraType23 = original.extraType23;
        extraType24 = original.extraType24;
        visibleFilter = original.visibleFilter;
        hiddenFilter = original.hiddenFilter;
        resolvedFilter = original.resolvedFilter;
        unresolvedFilter = original.unresolvedFilter;
        filterByAll = original.filterByAll;
        filterProfile = original.filterProfile;
    }

    /**
     * Null stands for no criterion. With one side null the other side is returned unchanged, and
     * only two non-null sides create an And node. If both are null, requireNonNull throws
     * NullPointerException.
     */
    @NonNull
    private Filter and(@Nullable Filter left, @Nullable Filter right) {
        if (left == null) {
            Objects.requireNonNull(right);
        }

        if (left == null) {
            return right;
        } else if (right == null) {
            return left;
        }

        return new CompositeFilters.And(left, right);
    }


    /**
     * Follows the same null rules as and, but builds an Or node when both sides are present.
     */
    @NonNull
    private Filter or(@Nullable Filter left, @Nullable Filter right) {
        if (left == null) {
            Objects.requireNonNull(right);
        }

        if (left == null) {
            return right;
        } else if (right == null) {
            return left;
        }

        return new CompositeFilters.Or(left, right);
    }

    /**
     * Tests each model once, passing the same location and time to every check. myLocation may be
     * null, and how that is treated is up to the filter.
     */
    @NonNull
    public static FilterResult partition(@NonNull Filter filter, @NonNull List<AbstractCotModel> models, @Nullable GeoPoint myLocation, long currentTime) {

        FilterResult res = new FilterResult();
        for (AbstractCotModel model : models) {
            if (filter.matches(model, myLocation, currentTime)) {
                // push inserts at the head, so each list ends in reverse input order. For example,
                // models [a, b, c] that all match give matched = [c, b, a].
                res.matched.push(model);
            } else {
                res.unmatched.push(model);
            }
        }
        return res;
    }

    /**
     * Restores the -1 value that hasDistance and build treat as no distance limit.
     */
    public void clearDistance() {
        minDistance = -1;
    }

    /**
     * An empty callsign makes hasCallsign false and leaves the CallsignFilter out of build.
     */
    public void clearCallsign() {
        callsign = "";
    }

    public void clearKeywords() {
        keywords.clear();
    }

    /**
     * Restores the -1 value that hasTimestamp and build treat as no timestamp limit.
     */
    public void clearTimestamp() {
        minTimestamp = -1;
    }

    public void clearCallsignFilter() {
        hasCallsignFilter = false;
    }

    /**
     * Lower-casing here and in hasKeyword and removeKeyword makes keywords case-insensitive, so
     * "Smoke" and "smoke" are stored as one entry.
     */
    public void addKeyword(@NonNull String keyword) {
        keywords.add(keyword.toLowerCase());
    }

    public static MarkerFilter getInstance() {
        return WaspMapComponent.getMapController().getFilter();
    }

    public static void reset() {
        WaspMapComponent.getMapController().setFilter(null);
    }

    /**
     * Combines the enabled criteria into one filter, or returns null when none is set
     * or the filter cannot be built.
     */
    @Nullable
    public Filter build() {
        // Any exception while constructing the filters is logged and gives null, the same result
        // as having no criteria set.
        try {
            // filter collects the attribute criteria with AND, and each new test is placed on the
            // left of what was built so far.
            Filter filter = null;

            if (minTimestamp > 0) {
                filter = and(new MarkerFilters.TimestampFilter(minTimestamp), filter);
            }

            if (callsign.length() > 0) {
                filter = and(new MarkerFilters.CallsignFilter(callsign), filter);
            }

            if (hasCallsignFilter) {
                filter = and(new MarkerFilters.VictimDirectFilter(), filter);
            }

            // Keywords are ORed among themselves and the group is then ANDed in. With {"smoke",
            // "gas"}, a marker passes this part if either keyword filter matches.
            if (keywords.size() > 0) {
                Filter ands = null;
                for (String keyword : keywords) {
                    ands = or(new MarkerFilters.KeywordFilter(keyword), ands);
                }
                filter = and(ands, filter);
            }

            if (minDistance > 0) {
                filter = and(new MarkerFilters.DistanceFilter(minDistance), filter);
            }


            // base collects category tests with OR, so any one enabled category is enough. For
            // example, fireHazard and lightDamage both true give Or(LevelFilter LIGHT,
            // HazardFilter FIRE).
            Filter base = null;

            if (fireHazard) {
                base = or(new ModelFilters.HazardFilter(HazardType.FIRE), base);
            }
            if (hazmatHazard) {
                base = or(new ModelFilters.HazardFilter(HazardType.HAZMAT), base);
            }
            if (animalHazard) {
                base = or(new ModelFilters.HazardFilter(HazardType.ANIMAL), base);
            }
            if (blockageHazard) {
                base = or(new ModelFilters.HazardFilter(HazardType.Blockage), base);
            }
            if (genericHazard) {
                base = or(new ModelFilters.HazardFilter(HazardType.GENERIC), base);
            }

            if (noDamage) {
                base = or(new ModelFilters.LevelFilter(StructureDamageLevel.NONE), base);
            }
            if (lightDamage) {
                base = or(new ModelFilters.LevelFilter(StructureDamageLevel.LIGHT), base);
            }
            if (heavyDamage) {
                base = or(new ModelFilters.LevelFilter(StructureDamageLevel.HEAVY), base);
            }
            if (destroyedDamage) {
                base = or(new ModelFilters.LevelFilter(StructureDamageLevel.DESTROYED), base);
            }
            // Search statuses go through the same LevelFilter type as the damage levels above.
            if (notSetSearch) {
                base = or(new ModelFilters.LevelFilter(Search.SearchStatus.NOT_SET), base);
            }
            if (incompleteSearch) {
                base = or(new ModelFilters.LevelFilter(Search.SearchStatus.INCOMPLETE), base);
            }
            if (completeSearch) {
                base = or(new ModelFilters.LevelFilter(Search.SearchStatus.COMPLETE), base);
            }
            if (partialSearch) {
                base = or(new ModelFilters.LevelFilter(Search.SearchStatus.PARTIAL), base);
            }
            if (victimFilter) {
                base = or(new ModelFilters.VictimFilter(), base);
            }
            if (vehicleFilter) {
                base = or(new ModelFilters.VehicleFilter(), base);
            }
            if (shelterFilter) {
                base = or(new ModelFilters.ShelterFilter(), base);
            }
            if (potentialVictim) {
                base = or(new ModelFilters.VictimStateFilter(VictimState.POTENTIAL), base);
            }
            if (confirmedVictim) {
                base = or(new ModelFilters.VictimStateFilter(VictimState.CONFIRMED), base);
            }
            if (rescuedVictim) {
                base = or(new ModelFilters.VictimStateFilter(VictimState.RESCUED), base);
            }
            if (fatalPotentialVictim) {
                base = or(new ModelFilters.VictimStateFilter(VictimState.FATAL_POTENTIAL), base);
            }
            if (fatalConfirmedVictim) {
                base = or(new ModelFilters.VictimStateFilter(VictimState.FATAL_CONFIRMED), base);
            }
            if (fatalRemovedVictim) {
                base = or(new ModelFilters.VictimStateFilter(VictimState.FATAL_REMOVED), base);
            }
            if (extraType21) {
                base = or(new ModelFilters.ExtraTypeFilter(ExtraType.TYPE_21), base);
            }
            if (extraType22) {
                base = or(new ModelFilters.ExtraTypeFilter(ExtraType.TYPE_22), base);
            }
            if (extraType23) {
                base = or(new ModelFilters.ExtraTypeFilter(ExtraType.TYPE_23), base);
            }
            if (extraType24) {
                base = or(new ModelFilters.ExtraTypeFilter(ExtraType.TYPE_24), base);
            }
            if (requestFilter) {
                base = or(new ModelFilters.RequestFilter(), base);
            }
            if (resolvedFilter) {
                base = or(new ModelFilters.ResolvedFilter(), base);
            }
            if (unresolvedFilter) {
                base = or(new ModelFilters.UnresolvedFilter(), base);
            }
            if (filterByAll) {
                base = or(new ModelFilters.AllFilter(), base);
            }

            Filter profile;
            if (filterProfile != null) {
                profile = new ProfileFilters.ByProfile(filterProfile);
            } else {
                profile = null;
            }

            // With all three groups empty there are no criteria, so null is returned and no
            // BaseFilter is applied.
            if (filter == null && base == null && profile == null) {
                return null;
            } else {
                // The guard keeps and() from receiving two nulls. With only attribute criteria
                // set, base simply becomes filter.
                if (filter != null || base != null) {
                    base = and(base, filter);
                }

                // The final shape is And(BaseFilter, And(base, profile)), with absent parts
                // dropped. With only a profile set, the result is And(BaseFilter, ByProfile).
                return and(new ModelFilters.BaseFilter(), and(base, profile));
            }
        } catch (Exception e) {
            // After logging, the caller gets null, which it cannot tell apart from an empty
            // filter.
            Logger.error(TAG, e.getLocalizedMessage(), e);
            Logger.warn(TAG, "An Error Occurred building filter - defaulting to no filter");
            return null;
        }
    }

    public FilterShape getProfile() {
        return filterProfile;
    }

    public boolean hasDistance() {
        return minDistance > 0;
    }

    public boolean hasCallsign() {
        return callsign.length() > 0;
    }

    public boolean hasKeywords() {
        return keywords.size() > 0;
    }

    public boolean hasTimestamp() {
        return minTimestamp > 0;
    }

    public boolean hasCallsignFilter() {
        return hasCallsignFilter;
    }

    /**
     * True only when all five hazard flags are set, which is the state setHazardFilter(true)
     * produces.
     */
    public boolean matchesAllBase() {
        return fireHazard && hazmatHazard && animalHazard && blockageHazard && genericHazard;
    }

    /**
     * Checks the four damage levels and the four search statuses, the same eight flags that
     * setDamageFilter sets.
     */
    public boolean matchesAllDamage() {
        return noDamage && lightDamage && heavyDamage && destroyedDamage && notSetSearch && incompleteSearch && completeSearch && partialSearch;
    }

    public boolean isHidden() {
        return hiddenFilter;
    }

    public boolean isVisible() {
        return visibleFilter;
    }

    /**
     * Lower-cased like addKeyword, so the lookup matches regardless of the case passed in.
     */
    public boolean hasKeyword(String keyword) {
        return keywords.contains(keyword.toLowerCase());
    }

    public void removeKeyword(@NonNull String keyword) {
        keywords.remove(keyword.toLowerCase());
    }

    /**
     * Sets only the four extra-type flags; the victimFilter field keeps its value.
     */
    public void setVictimFilter(boolean value) {
        extraType21 = extraType22 = extraType23 = extraType24 = value;
    }

    public void setHazardFilter(boolean value) {
        fireHazard = hazmatHazard = animalHazard = blockageHazard = genericHazard = value;
    }

    public void setDamageFilter(boolean value) {
        noDamage = lightDamage = heavyDamage = destroyedDamage = notSetSearch = incompleteSearch =
                completeSearch = partialSearch = value;
    }

    /**
     * Besides the six victim-state flags, this also sets requestFilter.
     */
    public void setVictimStateFilter(boolean value) {
        potentialVictim = confirmedVictim = rescuedVictim = fatalPotentialVictim =
                fatalConfirmedVictim = fatalRemovedVictim = requestFilter = value;
    }

    /**
     * Shares the fatal-potential flag with setVisibleFilter and several flags with
     * setVictimStateFilter, so whichever setter runs last decides the shared flags.
     * setHiddenFilter(true) followed by setVisibleFilter(false) leaves fatalPotentialVictim false
     * but fatalConfirmedVictim true.
     */
    public void setHiddenFilter(boolean value) {
        hiddenFilter = fatalPotentialVictim = fatalConfirmedVictim = value;
    }

    /**
     * Writes visibleFilter together with the potential, confirmed and fatal-potential victim
     * flags.
     */
    public void setVisibleFilter(boolean value) {
        visibleFilter = potentialVictim =
                confirmedVictim = fatalPotentialVictim = value;
    }

    /**
     * Passing null removes the profile test from build.
     */
    public void setProfile(FilterShape profile) {
        filterProfile = profile;
    }
}
