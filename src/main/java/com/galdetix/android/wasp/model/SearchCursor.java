/*
 * Writes Search objects into the ObjectBox store within one transaction. put first stores a
 * Structure target that still needs saving, then passes the status, strings, times and structure
 * key to a single collect call. It then writes the returned id back to the entity and attaches the
 * entity to the store. The static __ID_ fields copy stored property ids from Search_, and Factory
 * is how Search_ creates this cursor.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class SearchCursor extends Cursor<Search> {

  public SearchCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Search_.__INSTANCE, boxStore);
  }

  private final Search.SearchStatusConverter searchStatusConverter = new Search.SearchStatusConverter();

  @Override
  public long getId(Search entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts the given Search in the database and gives it an ID.
   * Also puts the related Structure first if it still needs to be stored,
   * so that its ID can be written to the foreign key property.
   *
   * @return The ID of the inserted entity.
   */
  @Override
  public long put(Search entity) {
    ToOne<Structure> structure = entity.getStructure();
    // Only a target that still needs saving is put. Its cursor is closed in the finally block even
    // if that put throws.
    if (structure != null && structure.internalRequiresPutTarget()) {
      Cursor<Structure> targetCursor = getRelationTargetCursor(Structure.class);
      try {
        structure.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }

    String searchStatus = entity.getSearchStatus() == null ? null : searchStatusConverter.convertToDatabaseValue(entity.getSearchStatus());
    // A null value is sent with id 0 so that its slot writes nothing. byTeam and completedAreas
    // below follow the same rule.
    int searchStatusOffset = searchStatus == null ? 0 : __ID_searchStatus;

    String byTeam = entity.getByTeam();
    int byTeamOffset = byTeam == null ? 0 : __ID_byTeam;

    String completedAreas = entity.getCompletedAreas();
    int completedAreasOffset = completedAreas == null ? 0 : __ID_completedAreas;

    long id = collect313311(
      cursor, entity.id, 3,
      searchStatusOffset, searchStatus,
      completedAreasOffset, completedAreas,
      byTeamOffset, byTeam,
      0, null, __ID_startTime, entity.getStartTime(), __ID_endTime, entity.getEndTime(),
      __ID_structureId, entity.getStructure().getTargetId(),
      0,0,0,0,0,0,0,0,0,0
    );
    // The returned id replaces entity.id, so a new object learns the id the store gave it.
    entity.id = id;

    attachEntity(entity);
    return id;
  }

  private void attachEntity(Search entity) {
    // Links the entity to the store this cursor writes for.
    entity.__boxStore = boxStoreForEntities;
  }

  @Internal
  static final class Factory implements CursorFactory<Search> {
    @Override
    public Cursor<Search> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
      return new SearchCursor(tx, cursor, boxStoreForEntities);
    }
  }

  /**
   * These constants come from Search_ static fields, so Search_ is initialized before they are
   * read.
   */
  private static final Search_.SearchIdGetter ID_GETTER = Search_.__ID_GETTER;

  private final static int __ID_startTime = Search_.startTime.id;
  private final static int __ID_endTime = Search_.endTime.id;
  private final static int __ID_searchStatus = Search_.searchStatus.id;
  private final static int __ID_completedAreas = Search_.completedAreas.id;
  private final static int __ID_byTeam = Search_.byTeam.id;
  private final static int __ID_structureId = Search_.structureId.id;
  
}
