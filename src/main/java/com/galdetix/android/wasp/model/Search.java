/*
 * Holds one search of a Structure, stored through ObjectBox: start and end times, a status,
 * free-text completed areas and team, and a to-one link to the Structure. SearchStatus supplies
 * the display text, marker id and icon id for each state, and SearchStatusConverter stores the
 * status as its constant name. getStatusString chooses which time text to show based on the
 * status. The two comparators sort searches by start time, and equality and hashing rest on
 * startTime alone.
 */
package com.galdetix.android.wasp.model;

import talvator.WASP.TimeAgoFormatter;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.relation.ToOne;

import java.util.Comparator;

@Entity
public class Search {

    /**
     * Each constant reads its display text from the plugin context when the enum first loads. So
     * WaspMapComponent.getPluginContext() must already return a context before any Search is built
     * or read, and the text stays fixed from then on.
     */
    public enum SearchStatus {
        NOT_SET(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.search_status_not_set),ResourceIds.DrawableRes.marker_search_not_started, ResourceIds.DrawableRes.ic_search_not_started),
        INCOMPLETE(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.search_status_incomplete),ResourceIds.DrawableRes.marker_search_incomplete,ResourceIds.DrawableRes.ic_search_incomplete),
        COMPLETE(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.search_status_complete),ResourceIds.DrawableRes.marker_search_complete,ResourceIds.DrawableRes.ic_search_complete),
        PARTIAL(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.search_status_partial),ResourceIds.DrawableRes.marker_search_partial,ResourceIds.DrawableRes.ic_search_partial);

        private final String displayStr;
        private final int markerResourceId;
        private final int iconResourceId;

        SearchStatus(String displayStr, int markerResourceId, int iconResourceId) {
          this.displayStr = displayStr;
          this.markerResourceId = markerResourceId;
          this.iconResourceId = iconResourceId;
        }

        /**
         * Returns the display text rather than the constant name. The converter uses name(), so
         * changing the text does not affect storage.
         */
        @Override
        public String toString() {
            return displayStr;
        }

        public int getMarkerResourceId() {
            return markerResourceId;
        }

        public int getIconResourceId() {
            return iconResourceId;
        }
    }

    public Search() {
    }

    @Id
    long id;

    /**
     * Bound to this object and to Search_.structure. SearchCursor.put reads the target id from it
     * as the structureId key, and puts the target first if it still needs saving.
     */
    private ToOne<Structure> structure = new ToOne<>(this, Search_.structure);

    @AbstractCotModel.CotField
    private long startTime = 0L;

    @AbstractCotModel.CotField
    private long endTime = 0L;

    /**
     * Stored as the constant's name through SearchStatusConverter. Renaming a constant makes older
     * rows fail to read, while reordering the constants does no harm.
     */
    @AbstractCotModel.CotField
    @Convert(converter = SearchStatusConverter.class, dbType = String.class)
    private SearchStatus searchStatus = SearchStatus.NOT_SET;

    @AbstractCotModel.CotField
    private String completedAreas = "";

    @AbstractCotModel.CotField
    private String byTeam = "";

    /**
     * Set by SearchCursor after each put to the store that wrote this object. Being transient, it
     * is never stored itself.
     */
    transient BoxStore __boxStore;

    /**
     * Only startTime is compared. Two searches with the same startTime are equal even if their
     * ids, status or structure differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Search search = (Search) o;
        return startTime == search.startTime;
    }

    public String getByTeam() {
        return byTeam;
    }

    public String getCompletedAreas() {
        return completedAreas;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getEndTimeAgo() {
        return String.format(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.search_ended),TimeAgoFormatter.format(endTime));
    }

    public long getId() {
        return id;
    }

    public SearchStatus getSearchStatus() {
        return searchStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStartTimeAgo() {
        return String.format(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.search_started),TimeAgoFormatter.format(startTime));
    }

    /**
     * NOT_SET gives a fixed not-started text, and COMPLETE or PARTIAL give the end-time text.
     * INCOMPLETE, the only remaining constant, falls through to the start-time text.
     */
    public String getStatusString() {
        if (searchStatus.equals(SearchStatus.NOT_SET)) {
            return WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.search_not_started_yet);
        } else if (searchStatus.equals(SearchStatus.COMPLETE) || searchStatus.equals(SearchStatus.PARTIAL)) {
            return getEndTimeAgo();
        } else {
            return getStartTimeAgo();
        }
    }

    public ToOne<Structure> getStructure() {
        return structure;
    }

    @Override
    public int hashCode() {
      // Folds the 64-bit startTime into 32 bits by xoring its two halves, as Long.hashCode does,
      // so equal searches hash alike. For example, a startTime of 2^32 + 5 gives 1 ^ 5 = 4.
      return (int) (startTime ^ (startTime >>> 32));
    }

    public void setByTeam(String byTeam) {
        this.byTeam = byTeam;
    }

    public void setCompletedAreas(String completedAreas) {
        this.completedAreas = completedAreas;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSearchStatus(SearchStatus searchStatus) {
        this.searchStatus = searchStatus;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStructure(ToOne<Structure> structure) {
        this.structure = structure;
    }

    public static final Comparator<Search> ASCENDING_COMPARATOR = new Comparator<Search>() {
        @Override
        public int compare(Search e1, Search e2) {
          // Uses Long.compareTo rather than subtracting two large times, which could overflow.
          // Earlier starts sort first.
          return Long.valueOf(e1.getStartTime()).compareTo(e2.getStartTime());
        }
    };

    public static final Comparator<Search> DESCENDING_COMPARATOR = new Comparator<Search>() {
        @Override
        public int compare(Search e1, Search e2) {
          // The same comparison with the arguments swapped, so later starts sort first.
          return Long.valueOf(e2.getStartTime()).compareTo(e1.getStartTime());
        }
    };

    public static class SearchStatusConverter implements PropertyConverter<SearchStatus, String> {
            @Override
            public SearchStatus convertToEntityProperty(String databaseValue) {
              // A null value reads as a null status. Any other text must exactly match a constant
              // name, or valueOf throws IllegalArgumentException.
              if (databaseValue == null) {
                return null;
              }
              return SearchStatus.valueOf(databaseValue);
            }

            @Override
            public String convertToDatabaseValue(SearchStatus entityProperty) {
              return entityProperty == null ? null : entityProperty.name();
            }

          }

}
