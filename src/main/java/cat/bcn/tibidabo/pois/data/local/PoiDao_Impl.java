/*
 * Stores and reads points of interest in the `pois` table of a Room database, flattening each
 * Poi's own fields, its nested Data block and its Coordinates into nineteen columns. Writes go
 * through adapters and shared statements built once in the constructor. Each write runs inside a
 * begin, setTransactionSuccessful, endTransaction bracket, so a thrown error rolls that call's
 * changes back. Reads resolve column positions once per cursor and rebuild one Poi per row,
 * turning 0/1 integers into booleans and text columns into lists and Language values. A single
 * Converters instance is shared by the writers and the readers, so the column names and text
 * formats used on both sides have to stay in step.
 */
package cat.bcn.tibidabo.pois.data.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import cat.bcn.tibidabo.base.data.local.Converters;
import cat.bcn.tibidabo.base.domain.model.Data;
import cat.bcn.tibidabo.base.domain.model.Language;
import cat.bcn.tibidabo.pois.domain.model.Coordinates;
import cat.bcn.tibidabo.pois.domain.model.Poi;
import cat.bcn.tibidabo.pois.domain.model.PoiUpdate;
import cat.bcn.tibidabo.pois.domain.model.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements PoiDao against one RoomDatabase. Every method blocks and runs on the caller's thread,
 * and no method keeps rows in memory between calls, so each read reflects the table as it is at
 * the moment of the call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PoiDao_Impl implements PoiDao {
  // The database that owns the connection and the transactions. Every adapter and shared statement
  // below is bound to this same instance, so they all take part in the same transactions.
  private final RoomDatabase __db;

  // Upsert adapter, used by saveItem and saveItems, which issues INSERT OR REPLACE. A row that
  // conflicts is replaced as a whole, so its favourite flag becomes whatever value the incoming
  // Poi carries.
  private final EntityInsertionAdapter<Poi> __insertionAdapterOfPoi;

  // Insert-only adapter, used by savePois. It has the same columns and the same binding as the
  // adapter above but issues INSERT OR IGNORE. A row that conflicts with an existing one is
  // skipped, so the stored row, favourite flag included, stays as it was.
  private final EntityInsertionAdapter<Poi> __insertionAdapterOfPoi_1;

  // Deletes a row by its id. No other field of the Poi passed in is read.
  private final EntityDeletionOrUpdateAdapter<Poi> __deletionAdapterOfPoi;

  // Overwrites an existing row with a PoiUpdate, matching on id. Its SET list leaves out
  // `favourite`, so updating from fresh content keeps the stored favourite value.
  private final EntityDeletionOrUpdateAdapter<PoiUpdate> __updateAdapterOfPoiUpdateAsPoi;

  // Shared statement that clears the whole table. It is acquired and released around each use so
  // the same compiled statement can serve later calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

  // Shared statement that changes only the favourite column of one row. Its two placeholders are
  // the flag and then the id, in that order.
  private final SharedSQLiteStatement __preparedStmtOfChangeFavouriteStatus;

  // One converter instance used by every binder and reader in this class. Each column written
  // through one of its from...ToString methods is read back through the matching fromString...
  // method of this same instance.
  private final Converters __converters = new Converters();

  // Builds every adapter and shared statement up front against the given database. No SQL runs
  // here; each statement's text is taken from createQuery only when Room first prepares that
  // statement.
  public PoiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPoi = new EntityInsertionAdapter<Poi>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order is the binding order below: id is 1, type is 2, and so on up to
        // altitude at 19. Adding or moving a column means changing this list and every bind index
        // in both insert binders.
        return "INSERT OR REPLACE INTO `pois` (`id`,`type`,`inactive`,`wifi`,`price`,`heights`,`highlighted`,`favourite`,`title`,`description`,`timetable`,`level`,`categories`,`thumbnail`,`images`,`url`,`latitude`,`longitude`,`altitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Poi value) {
        // A null id is bound as SQL NULL rather than rejected here, so any constraint on id is
        // left to the database to enforce.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // The type is stored as whatever text the converter produces, and a null result goes in as
        // NULL. loadPoisByType later compares its argument against exactly this stored text.
        final String _tmp = __converters.fromPoiTypeListToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Booleans are stored as 1 or 0. The readers map any non-zero value back to true.
        final int _tmp_1 = value.getInactive() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2 = value.getWifi() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        // Price is a plain int widened to a long for binding, so it needs no converter and has no
        // null case.
        stmt.bindLong(5, value.getPrice());
        // The heights list is stored as one text column produced by the converter, or as NULL when
        // the converter returns null.
        final String _tmp_3 = __converters.fromIntListToString(value.getHeights());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final int _tmp_4 = value.getHighlighted() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        final int _tmp_5 = value.getFavourite() ? 1 : 0;
        stmt.bindLong(8, _tmp_5);
        // Data is a nested block spread over columns 9 to 16. When the Poi has no Data, all eight
        // columns go in as NULL, and that all-NULL pattern is exactly what the readers treat as a
        // missing Data.
        final Data _tmpData = value.getData();
        if (_tmpData != null) {
          final String _tmp_6 = __converters.fromLanguageToString(_tmpData.getTitle());
          if (_tmp_6 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmp_6);
          }
          final String _tmp_7 = __converters.fromLanguageToString(_tmpData.getDescription());
          if (_tmp_7 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_7);
          }
          final String _tmp_8 = __converters.fromLanguageToString(_tmpData.getTimetable());
          if (_tmp_8 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_8);
          }
          // Level is bound without a null check whenever Data is present. Any row written with
          // non-null Data therefore has a non-null level column and is read back with a Data
          // object, even if every other Data field is null.
          stmt.bindLong(12, _tmpData.getLevel());
          final String _tmp_9 = __converters.fromIntListToString(_tmpData.getCategories());
          if (_tmp_9 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_9);
          }
          // Thumbnail and url are plain strings, stored as they are with no converter.
          if (_tmpData.getThumbnail() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpData.getThumbnail());
          }
          // The image list is turned into a single text column by the converter, or stored as NULL
          // when the converter returns null.
          final String _tmp_10 = __converters.fromStringListToString(_tmpData.getImages());
          if (_tmp_10 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_10);
          }
          if (_tmpData.getUrl() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpData.getUrl());
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // Coordinates fill columns 17 to 19. A missing Coordinates writes three NULLs, which the
        // readers turn back into a null Coordinates. All three values are bound together, so a row
        // written here has either all of them set or none.
        final Coordinates _tmpCoordinates = value.getCoordinates();
        if (_tmpCoordinates != null) {
          stmt.bindDouble(17, _tmpCoordinates.getLatitude());
          stmt.bindDouble(18, _tmpCoordinates.getLongitude());
          stmt.bindDouble(19, _tmpCoordinates.getAltitude());
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    // Mirrors the upsert binder column for column; only the conflict clause in createQuery
    // differs. Any change to how a column is bound must be made in both binders.
    this.__insertionAdapterOfPoi_1 = new EntityInsertionAdapter<Poi>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE turns a conflicting insert into a no-op instead of an error. For such rows,
        // insertAndReturnIdsList reports -1 in place of a row id.
        return "INSERT OR IGNORE INTO `pois` (`id`,`type`,`inactive`,`wifi`,`price`,`heights`,`highlighted`,`favourite`,`title`,`description`,`timetable`,`level`,`categories`,`thumbnail`,`images`,`url`,`latitude`,`longitude`,`altitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Poi value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp = __converters.fromPoiTypeListToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1 = value.getInactive() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2 = value.getWifi() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        stmt.bindLong(5, value.getPrice());
        final String _tmp_3 = __converters.fromIntListToString(value.getHeights());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final int _tmp_4 = value.getHighlighted() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        final int _tmp_5 = value.getFavourite() ? 1 : 0;
        stmt.bindLong(8, _tmp_5);
        // Handles the nested Data the same way as the upsert binder: columns 9 to 16 are NULL when
        // Data is absent.
        final Data _tmpData = value.getData();
        if (_tmpData != null) {
          final String _tmp_6 = __converters.fromLanguageToString(_tmpData.getTitle());
          if (_tmp_6 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmp_6);
          }
          final String _tmp_7 = __converters.fromLanguageToString(_tmpData.getDescription());
          if (_tmp_7 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_7);
          }
          final String _tmp_8 = __converters.fromLanguageToString(_tmpData.getTimetable());
          if (_tmp_8 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_8);
          }
          stmt.bindLong(12, _tmpData.getLevel());
          final String _tmp_9 = __converters.fromIntListToString(_tmpData.getCategories());
          if (_tmp_9 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_9);
          }
          if (_tmpData.getThumbnail() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpData.getThumbnail());
          }
          final String _tmp_10 = __converters.fromStringListToString(_tmpData.getImages());
          if (_tmp_10 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_10);
          }
          if (_tmpData.getUrl() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpData.getUrl());
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        final Coordinates _tmpCoordinates = value.getCoordinates();
        if (_tmpCoordinates != null) {
          stmt.bindDouble(17, _tmpCoordinates.getLatitude());
          stmt.bindDouble(18, _tmpCoordinates.getLongitude());
          stmt.bindDouble(19, _tmpCoordinates.getAltitude());
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    this.__deletionAdapterOfPoi = new EntityDeletionOrUpdateAdapter<Poi>(__db) {
      @Override
      public String createQuery() {
        // Only the id column picks the row to delete. A Poi with a null id binds NULL, and in SQL
        // `id = NULL` is never true, so such a call deletes nothing and returns 0.
        return "DELETE FROM `pois` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Poi value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfPoiUpdateAsPoi = new EntityDeletionOrUpdateAdapter<PoiUpdate>(__db) {
      @Override
      public String createQuery() {
        // The statement sets id to its own value and filters on that same id, so placeholders 1
        // and 19 both take value.getId(). Because `favourite` is absent, every column from title
        // onwards has a number one lower than in the insert binders; title is 8 here but 9 there.
        // OR ABORT makes a constraint failure throw and undo this statement.
        return "UPDATE OR ABORT `pois` SET `id` = ?,`type` = ?,`inactive` = ?,`wifi` = ?,`price` = ?,`heights` = ?,`highlighted` = ?,`title` = ?,`description` = ?,`timetable` = ?,`level` = ?,`categories` = ?,`thumbnail` = ?,`images` = ?,`url` = ?,`latitude` = ?,`longitude` = ?,`altitude` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PoiUpdate value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp = __converters.fromPoiTypeListToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1 = value.getInactive() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2 = value.getWifi() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        stmt.bindLong(5, value.getPrice());
        final String _tmp_3 = __converters.fromIntListToString(value.getHeights());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final int _tmp_4 = value.getHighlighted() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        // Data fills columns 8 to 15 here, one lower than in the insert binders, because favourite
        // is not set. A missing Data writes NULL into all eight, which erases the stored content
        // of those columns.
        final Data _tmpData = value.getData();
        if (_tmpData != null) {
          final String _tmp_5 = __converters.fromLanguageToString(_tmpData.getTitle());
          if (_tmp_5 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp_5);
          }
          final String _tmp_6 = __converters.fromLanguageToString(_tmpData.getDescription());
          if (_tmp_6 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmp_6);
          }
          final String _tmp_7 = __converters.fromLanguageToString(_tmpData.getTimetable());
          if (_tmp_7 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_7);
          }
          stmt.bindLong(11, _tmpData.getLevel());
          final String _tmp_8 = __converters.fromIntListToString(_tmpData.getCategories());
          if (_tmp_8 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_8);
          }
          if (_tmpData.getThumbnail() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpData.getThumbnail());
          }
          final String _tmp_9 = __converters.fromStringListToString(_tmpData.getImages());
          if (_tmp_9 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_9);
          }
          if (_tmpData.getUrl() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpData.getUrl());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // Coordinates take columns 16 to 18 here and are all written as NULL when the PoiUpdate
        // has none.
        final Coordinates _tmpCoordinates = value.getCoordinates();
        if (_tmpCoordinates != null) {
          stmt.bindDouble(16, _tmpCoordinates.getLatitude());
          stmt.bindDouble(17, _tmpCoordinates.getLongitude());
          stmt.bindDouble(18, _tmpCoordinates.getAltitude());
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        // Placeholder 19 is the WHERE id. A PoiUpdate whose id is not in the table updates no row
        // and inserts nothing, and a null id matches no row at all.
        if (value.getId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getId());
        }
      }
    };
    // The statement has no placeholders, so nothing has to be bound before it runs.
    this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pois";
        return _query;
      }
    };
    this.__preparedStmtOfChangeFavouriteStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE pois SET favourite = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Upserts one Poi in its own transaction and returns the SQLite row id of the written row. With
  // REPLACE, a conflicting row is deleted and inserted again, so the returned row id may differ
  // from the old row's.
  @Override
  public long saveItem(final Poi item) {
    // Room's guard that this blocking call is not made while a suspending transaction holds the
    // database. Every blocking method here except deleteRemovedPoisAndUpsert begins with the same
    // check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the insert back.
      final long _result = __insertionAdapterOfPoi.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts the whole list in one transaction: either every row is written or, if any insert
  // throws, none is. The returned row ids follow the order of the input list.
  @Override
  public List<Long> saveItems(final List<? extends Poi> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfPoi.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts only rows that do not conflict with an existing one, as a single transaction. Existing
  // rows, their favourite flag included, are left untouched. Skipped entries get -1 at their
  // position in the returned list, so a caller can tell new rows from ignored ones.
  @Override
  public List<Long> savePois(final List<Poi> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfPoi_1.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows removed, which is 0 when no row has the given id. _total starts at
  // 0 and takes the count the adapter reports.
  @Override
  public int deleteItem(final Poi item) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfPoi.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Applies each PoiUpdate in list order within one transaction. The row counts from
  // handleMultiple are not returned. A failure on any item rolls back the items already applied in
  // this call.
  @Override
  public void updatePois(final List<PoiUpdate> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPoiUpdateAsPoi.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default implementation inside one transaction and passes its result back
  // unchanged. If that default calls other methods of this DAO, their own begin and end pairs nest
  // inside this outer transaction. Everything then commits together or, if any step throws,
  // nothing does.
  @Override
  public List<Long> deleteRemovedPoisAndUpsert(final List<Poi> pois) {
    __db.beginTransaction();
    try {
      List<Long> _result = PoiDao.DefaultImpls.deleteRemovedPoisAndUpsert(this, pois);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row, favourites and inactive rows included, and returns the number removed; the
  // result is 0 on an empty table.
  @Override
  public int deleteAllItems() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released after endTransaction in
    // finally. It goes back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItems.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllItems.release(_stmt);
    }
  }

  // Sets favourite to 1 or 0 on the row with this id and returns the number of rows changed, which
  // is 0 when no row has that id. A null id binds NULL, and `id = NULL` never matches, so that
  // call changes nothing.
  @Override
  public int changeFavouriteStatus(final String id, final boolean favourite) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeFavouriteStatus.acquire();
    // The arguments are bound before the transaction opens; binding touches only the statement,
    // not the table.
    int _argIndex = 1;
    final int _tmp = favourite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeFavouriteStatus.release(_stmt);
    }
  }

  // Returns every row not marked inactive, rebuilt as Poi objects, in whatever order SQLite yields
  // them, since the query has no ORDER BY. An empty table gives an empty list rather than null.
  @Override
  public List<Poi> loadPois() {
    final String _sql = "SELECT * FROM pois WHERE inactive = 0";
    // Acquires a pooled query object sized for zero bind arguments. It is released in finally,
    // after the cursor has been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, before the loop. getColumnIndexOrThrow fails at once
      // if the table lacks a column the mapping expects, instead of quietly filling in defaults.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInactive = CursorUtil.getColumnIndexOrThrow(_cursor, "inactive");
      final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfHeights = CursorUtil.getColumnIndexOrThrow(_cursor, "heights");
      final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTimetable = CursorUtil.getColumnIndexOrThrow(_cursor, "timetable");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      // The list is sized from the cursor's row count so it does not have to grow while it is
      // being filled.
      final List<Poi> _result = new ArrayList<Poi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Poi _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Type _tmpType;
        final String _tmp;
        // The type text, which may be NULL, is passed to the converter, which rebuilds the Type
        // value from it.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = __converters.fromStringToPoiType(_tmp);
        final boolean _tmpInactive;
        final int _tmp_1;
        // Flags are read as a boolean by testing `!= 0`: a stored 1 gives true and a stored 0
        // gives false.
        _tmp_1 = _cursor.getInt(_cursorIndexOfInactive);
        _tmpInactive = _tmp_1 != 0;
        final boolean _tmpWifi;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfWifi);
        _tmpWifi = _tmp_2 != 0;
        final int _tmpPrice;
        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        final List<Integer> _tmpHeights;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHeights)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfHeights);
        }
        _tmpHeights = __converters.fromStringToIntList(_tmp_3);
        final boolean _tmpHighlighted;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHighlighted);
        _tmpHighlighted = _tmp_4 != 0;
        final boolean _tmpFavourite;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp_5 != 0;
        final Data _tmpData;
        // Data is null only when all eight of its columns are NULL. A row with only a title still
        // produces a Data, and its other text fields are null. Rows written by this DAO with Data
        // always have a non-null level, so they always come back with a Data object.
        if (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfTimetable) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfCategories) && _cursor.isNull(_cursorIndexOfThumbnail) && _cursor.isNull(_cursorIndexOfImages) && _cursor.isNull(_cursorIndexOfUrl)) {
          _tmpData = null;
        } else {
          final Language _tmpTitle;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfTitle);
          }
          _tmpTitle = __converters.fromStringToLanguage(_tmp_6);
          final Language _tmpDescription;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfDescription);
          }
          _tmpDescription = __converters.fromStringToLanguage(_tmp_7);
          final Language _tmpTimetable;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfTimetable)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfTimetable);
          }
          _tmpTimetable = __converters.fromStringToLanguage(_tmp_8);
          final int _tmpLevel;
          // Level is read with getInt and no null check, matching the insert binders, which always
          // bind it when Data is present.
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          final List<Integer> _tmpCategories;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfCategories)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfCategories);
          }
          _tmpCategories = __converters.fromStringToIntList(_tmp_9);
          final String _tmpThumbnail;
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _tmpThumbnail = null;
          } else {
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          final List<String> _tmpImages;
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfImages)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfImages);
          }
          _tmpImages = __converters.fromStringToStringList(_tmp_10);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _tmpData = new Data(_tmpTitle,_tmpDescription,_tmpTimetable,_tmpLevel,_tmpCategories,_tmpThumbnail,_tmpImages,_tmpUrl);
        }
        final Coordinates _tmpCoordinates;
        // Coordinates are rebuilt if any of the three columns holds a value. Writes in this class
        // set all three or none.
        if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAltitude)) {
          _tmpCoordinates = null;
        } else {
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final double _tmpAltitude;
          _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
          _tmpCoordinates = new Coordinates(_tmpLatitude,_tmpLongitude,_tmpAltitude);
        }
        // The constructor takes its arguments in a different order from the columns (id, data,
        // type, coordinates, then flags, price, heights, highlighted, favourite). When either side
        // changes, the two must be matched by name, not by position.
        _item = new Poi(_tmpId,_tmpData,_tmpType,_tmpCoordinates,_tmpInactive,_tmpWifi,_tmpPrice,_tmpHeights,_tmpHighlighted,_tmpFavourite);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, both on a normal return and
      // on an exception.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns active rows whose stored type text equals the argument exactly, so the caller must
  // pass the same text the converter writes for that type. A null argument binds NULL, and `type =
  // NULL` matches no row, so the result is an empty list.
  @Override
  public List<Poi> loadPoisByType(final String type) {
    final String _sql = "SELECT * FROM pois WHERE type = ? AND inactive = 0";
    // Pooled query sized for one bind argument, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInactive = CursorUtil.getColumnIndexOrThrow(_cursor, "inactive");
      final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfHeights = CursorUtil.getColumnIndexOrThrow(_cursor, "heights");
      final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTimetable = CursorUtil.getColumnIndexOrThrow(_cursor, "timetable");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final List<Poi> _result = new ArrayList<Poi>(_cursor.getCount());
      // The row mapping is the same as in loadPois. Flags are read by `!= 0`, Data is null only
      // when its eight columns are all NULL, and Coordinates is null only when all three of its
      // columns are NULL.
      while (_cursor.moveToNext()) {
        final Poi _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Type _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = __converters.fromStringToPoiType(_tmp);
        final boolean _tmpInactive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInactive);
        _tmpInactive = _tmp_1 != 0;
        final boolean _tmpWifi;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfWifi);
        _tmpWifi = _tmp_2 != 0;
        final int _tmpPrice;
        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        final List<Integer> _tmpHeights;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHeights)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfHeights);
        }
        _tmpHeights = __converters.fromStringToIntList(_tmp_3);
        final boolean _tmpHighlighted;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHighlighted);
        _tmpHighlighted = _tmp_4 != 0;
        final boolean _tmpFavourite;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp_5 != 0;
        final Data _tmpData;
        if (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfTimetable) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfCategories) && _cursor.isNull(_cursorIndexOfThumbnail) && _cursor.isNull(_cursorIndexOfImages) && _cursor.isNull(_cursorIndexOfUrl)) {
          _tmpData = null;
        } else {
          final Language _tmpTitle;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfTitle);
          }
          _tmpTitle = __converters.fromStringToLanguage(_tmp_6);
          final Language _tmpDescription;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfDescription);
          }
          _tmpDescription = __converters.fromStringToLanguage(_tmp_7);
          final Language _tmpTimetable;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfTimetable)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfTimetable);
          }
          _tmpTimetable = __converters.fromStringToLanguage(_tmp_8);
          final int _tmpLevel;
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          final List<Integer> _tmpCategories;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfCategories)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfCategories);
          }
          _tmpCategories = __converters.fromStringToIntList(_tmp_9);
          final String _tmpThumbnail;
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _tmpThumbnail = null;
          } else {
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          final List<String> _tmpImages;
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfImages)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfImages);
          }
          _tmpImages = __converters.fromStringToStringList(_tmp_10);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _tmpData = new Data(_tmpTitle,_tmpDescription,_tmpTimetable,_tmpLevel,_tmpCategories,_tmpThumbnail,_tmpImages,_tmpUrl);
        }
        final Coordinates _tmpCoordinates;
        if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAltitude)) {
          _tmpCoordinates = null;
        } else {
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final double _tmpAltitude;
          _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
          _tmpCoordinates = new Coordinates(_tmpLatitude,_tmpLongitude,_tmpAltitude);
        }
        _item = new Poi(_tmpId,_tmpData,_tmpType,_tmpCoordinates,_tmpInactive,_tmpWifi,_tmpPrice,_tmpHeights,_tmpHighlighted,_tmpFavourite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows with highlighted = 1 that are also active. A highlighted value stored as anything
  // other than exactly 1 is left out here, even though the row mapping would read it as true. The
  // insert binders store only 1 or 0.
  @Override
  public List<Poi> loadHighlightedPois() {
    final String _sql = "SELECT * FROM pois WHERE highlighted = 1 AND inactive = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInactive = CursorUtil.getColumnIndexOrThrow(_cursor, "inactive");
      final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfHeights = CursorUtil.getColumnIndexOrThrow(_cursor, "heights");
      final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTimetable = CursorUtil.getColumnIndexOrThrow(_cursor, "timetable");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      // Column lookup and row mapping match loadPois; only the WHERE clause differs.
      final List<Poi> _result = new ArrayList<Poi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Poi _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Type _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = __converters.fromStringToPoiType(_tmp);
        final boolean _tmpInactive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInactive);
        _tmpInactive = _tmp_1 != 0;
        final boolean _tmpWifi;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfWifi);
        _tmpWifi = _tmp_2 != 0;
        final int _tmpPrice;
        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        final List<Integer> _tmpHeights;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHeights)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfHeights);
        }
        _tmpHeights = __converters.fromStringToIntList(_tmp_3);
        final boolean _tmpHighlighted;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHighlighted);
        _tmpHighlighted = _tmp_4 != 0;
        final boolean _tmpFavourite;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp_5 != 0;
        final Data _tmpData;
        if (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfTimetable) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfCategories) && _cursor.isNull(_cursorIndexOfThumbnail) && _cursor.isNull(_cursorIndexOfImages) && _cursor.isNull(_cursorIndexOfUrl)) {
          _tmpData = null;
        } else {
          final Language _tmpTitle;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfTitle);
          }
          _tmpTitle = __converters.fromStringToLanguage(_tmp_6);
          final Language _tmpDescription;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfDescription);
          }
          _tmpDescription = __converters.fromStringToLanguage(_tmp_7);
          final Language _tmpTimetable;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfTimetable)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfTimetable);
          }
          _tmpTimetable = __converters.fromStringToLanguage(_tmp_8);
          final int _tmpLevel;
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          final List<Integer> _tmpCategories;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfCategories)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfCategories);
          }
          _tmpCategories = __converters.fromStringToIntList(_tmp_9);
          final String _tmpThumbnail;
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _tmpThumbnail = null;
          } else {
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          final List<String> _tmpImages;
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfImages)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfImages);
          }
          _tmpImages = __converters.fromStringToStringList(_tmp_10);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _tmpData = new Data(_tmpTitle,_tmpDescription,_tmpTimetable,_tmpLevel,_tmpCategories,_tmpThumbnail,_tmpImages,_tmpUrl);
        }
        final Coordinates _tmpCoordinates;
        if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAltitude)) {
          _tmpCoordinates = null;
        } else {
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final double _tmpAltitude;
          _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
          _tmpCoordinates = new Coordinates(_tmpLatitude,_tmpLongitude,_tmpAltitude);
        }
        _item = new Poi(_tmpId,_tmpData,_tmpType,_tmpCoordinates,_tmpInactive,_tmpWifi,_tmpPrice,_tmpHeights,_tmpHighlighted,_tmpFavourite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose favourite flag is 1. Unlike the other list reads, this one does not
  // filter on inactive, so favourites marked inactive are returned too.
  @Override
  public List<Poi> loadFavouritePois() {
    final String _sql = "SELECT * FROM pois WHERE favourite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInactive = CursorUtil.getColumnIndexOrThrow(_cursor, "inactive");
      final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfHeights = CursorUtil.getColumnIndexOrThrow(_cursor, "heights");
      final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTimetable = CursorUtil.getColumnIndexOrThrow(_cursor, "timetable");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      // Same per-row mapping as the other list reads, with the same null rules for Data and
      // Coordinates.
      final List<Poi> _result = new ArrayList<Poi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Poi _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Type _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = __converters.fromStringToPoiType(_tmp);
        final boolean _tmpInactive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInactive);
        _tmpInactive = _tmp_1 != 0;
        final boolean _tmpWifi;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfWifi);
        _tmpWifi = _tmp_2 != 0;
        final int _tmpPrice;
        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        final List<Integer> _tmpHeights;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHeights)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfHeights);
        }
        _tmpHeights = __converters.fromStringToIntList(_tmp_3);
        final boolean _tmpHighlighted;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHighlighted);
        _tmpHighlighted = _tmp_4 != 0;
        final boolean _tmpFavourite;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp_5 != 0;
        final Data _tmpData;
        if (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfTimetable) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfCategories) && _cursor.isNull(_cursorIndexOfThumbnail) && _cursor.isNull(_cursorIndexOfImages) && _cursor.isNull(_cursorIndexOfUrl)) {
          _tmpData = null;
        } else {
          final Language _tmpTitle;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfTitle);
          }
          _tmpTitle = __converters.fromStringToLanguage(_tmp_6);
          final Language _tmpDescription;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfDescription);
          }
          _tmpDescription = __converters.fromStringToLanguage(_tmp_7);
          final Language _tmpTimetable;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfTimetable)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfTimetable);
          }
          _tmpTimetable = __converters.fromStringToLanguage(_tmp_8);
          final int _tmpLevel;
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          final List<Integer> _tmpCategories;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfCategories)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfCategories);
          }
          _tmpCategories = __converters.fromStringToIntList(_tmp_9);
          final String _tmpThumbnail;
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _tmpThumbnail = null;
          } else {
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          final List<String> _tmpImages;
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfImages)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfImages);
          }
          _tmpImages = __converters.fromStringToStringList(_tmp_10);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _tmpData = new Data(_tmpTitle,_tmpDescription,_tmpTimetable,_tmpLevel,_tmpCategories,_tmpThumbnail,_tmpImages,_tmpUrl);
        }
        final Coordinates _tmpCoordinates;
        if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAltitude)) {
          _tmpCoordinates = null;
        } else {
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final double _tmpAltitude;
          _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
          _tmpCoordinates = new Coordinates(_tmpLatitude,_tmpLongitude,_tmpAltitude);
        }
        _item = new Poi(_tmpId,_tmpData,_tmpType,_tmpCoordinates,_tmpInactive,_tmpWifi,_tmpPrice,_tmpHeights,_tmpHighlighted,_tmpFavourite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds one row whose id or url equals the argument, binding the same string to both
  // placeholders, so a caller may pass either. With LIMIT 1 and no ORDER BY, if one row matches by
  // id and another by url, SQLite decides which one comes back. Inactive rows are not filtered
  // out.
  @Override
  public Poi loadPoiDetail(final String id) {
    final String _sql = "SELECT * FROM pois WHERE id = ? OR url = ? LIMIT 1";
    // Two bind arguments are needed, and both receive the same string.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInactive = CursorUtil.getColumnIndexOrThrow(_cursor, "inactive");
      final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfHeights = CursorUtil.getColumnIndexOrThrow(_cursor, "heights");
      final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTimetable = CursorUtil.getColumnIndexOrThrow(_cursor, "timetable");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final Poi _result;
      // When moveToFirst returns false there was no match, and the method returns null instead of
      // a Poi.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Type _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = __converters.fromStringToPoiType(_tmp);
        final boolean _tmpInactive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInactive);
        _tmpInactive = _tmp_1 != 0;
        final boolean _tmpWifi;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfWifi);
        _tmpWifi = _tmp_2 != 0;
        final int _tmpPrice;
        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        final List<Integer> _tmpHeights;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHeights)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfHeights);
        }
        _tmpHeights = __converters.fromStringToIntList(_tmp_3);
        final boolean _tmpHighlighted;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHighlighted);
        _tmpHighlighted = _tmp_4 != 0;
        final boolean _tmpFavourite;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp_5 != 0;
        final Data _tmpData;
        if (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfTimetable) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfCategories) && _cursor.isNull(_cursorIndexOfThumbnail) && _cursor.isNull(_cursorIndexOfImages) && _cursor.isNull(_cursorIndexOfUrl)) {
          _tmpData = null;
        } else {
          final Language _tmpTitle;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfTitle);
          }
          _tmpTitle = __converters.fromStringToLanguage(_tmp_6);
          final Language _tmpDescription;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfDescription);
          }
          _tmpDescription = __converters.fromStringToLanguage(_tmp_7);
          final Language _tmpTimetable;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfTimetable)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfTimetable);
          }
          _tmpTimetable = __converters.fromStringToLanguage(_tmp_8);
          final int _tmpLevel;
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          final List<Integer> _tmpCategories;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfCategories)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfCategories);
          }
          _tmpCategories = __converters.fromStringToIntList(_tmp_9);
          final String _tmpThumbnail;
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _tmpThumbnail = null;
          } else {
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          final List<String> _tmpImages;
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfImages)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfImages);
          }
          _tmpImages = __converters.fromStringToStringList(_tmp_10);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _tmpData = new Data(_tmpTitle,_tmpDescription,_tmpTimetable,_tmpLevel,_tmpCategories,_tmpThumbnail,_tmpImages,_tmpUrl);
        }
        final Coordinates _tmpCoordinates;
        if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAltitude)) {
          _tmpCoordinates = null;
        } else {
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final double _tmpAltitude;
          _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
          _tmpCoordinates = new Coordinates(_tmpLatitude,_tmpLongitude,_tmpAltitude);
        }
        _result = new Poi(_tmpId,_tmpData,_tmpType,_tmpCoordinates,_tmpInactive,_tmpWifi,_tmpPrice,_tmpHeights,_tmpHighlighted,_tmpFavourite);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts all rows, active and inactive alike. COUNT(*) yields one row even on an empty table, so
  // the fallback to 0 only applies if the cursor comes back with no rows at all.
  @Override
  public int loadEntitySize() {
    final String _sql = "SELECT COUNT(*) FROM pois";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every row whose id is not in the list and returns the number removed. The SQL is built
  // per call with one placeholder per id; for example, three ids give `NOT IN (?,?,?)`, bound at
  // indices 1 to 3. SQLite accepts an empty `NOT IN ()` as true for every row, so an empty list
  // deletes every row.
  @Override
  public int deletePoisNotIn(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM pois WHERE id NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on each call because its text depends on the list size. It
    // is therefore not a shared statement and is not handed back to any pool.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null entry binds NULL. In SQL, `id NOT IN (..., NULL)` is never true, so a single null
      // in the list makes the call delete no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding is finished before the transaction opens; only the execution runs inside it.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs a query built by the caller and maps each row with the lenient converter below. The
  // SELECT may therefore return only some of the columns, or extra ones. The caller keeps
  // ownership of the query object; this method closes only the cursor.
  @Override
  public List<Poi> loadItems(final SupportSQLiteQuery queryString) {
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the caller's query as given, so no pooled statement is acquired or
    // released here.
    final Cursor _cursor = DBUtil.query(__db, queryString, false, null);
    try {
      final List<Poi> _result = new ArrayList<Poi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Poi _item = __entityCursorConverter_catBcnTibidaboPoisDomainModelPoi(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list because this class builds its own Converters instance in a field instead
  // of receiving converter instances from the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps the current cursor row to a Poi and tolerates missing columns: getColumnIndex gives -1
  // for an absent name, and the field then falls back to null, false or 0. For example, with
  // `SELECT id, title FROM pois`, id and title are read. If title is non-NULL, Data is built with
  // level 0 and its other fields null. Coordinates stays null and every flag is false.
  private Poi __entityCursorConverter_catBcnTibidaboPoisDomainModelPoi(final Cursor cursor) {
    final int _columnIndexOfId = cursor.getColumnIndex("id");
    final int _columnIndexOfType = cursor.getColumnIndex("type");
    final int _columnIndexOfInactive = cursor.getColumnIndex("inactive");
    final int _columnIndexOfWifi = cursor.getColumnIndex("wifi");
    final int _columnIndexOfPrice = cursor.getColumnIndex("price");
    final int _columnIndexOfHeights = cursor.getColumnIndex("heights");
    final int _columnIndexOfHighlighted = cursor.getColumnIndex("highlighted");
    final int _columnIndexOfFavourite = cursor.getColumnIndex("favourite");
    final int _columnIndexOfTitle = cursor.getColumnIndex("title");
    final int _columnIndexOfDescription = cursor.getColumnIndex("description");
    final int _columnIndexOfTimetable = cursor.getColumnIndex("timetable");
    final int _columnIndexOfLevel = cursor.getColumnIndex("level");
    final int _columnIndexOfCategories = cursor.getColumnIndex("categories");
    final int _columnIndexOfThumbnail = cursor.getColumnIndex("thumbnail");
    final int _columnIndexOfImages = cursor.getColumnIndex("images");
    final int _columnIndexOfUrl = cursor.getColumnIndex("url");
    final int _columnIndexOfLatitude = cursor.getColumnIndex("latitude");
    final int _columnIndexOfLongitude = cursor.getColumnIndex("longitude");
    final int _columnIndexOfAltitude = cursor.getColumnIndex("altitude");
    final java.lang.String _tmpId;
    // Each field first checks whether its column is present, then whether the value is NULL. Only
    // a present, non-NULL column is read from the cursor.
    if (_columnIndexOfId != -1) {
      if (cursor.isNull(_columnIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getString(_columnIndexOfId);
      }
    } else {
      _tmpId = null;
    }
    final cat.bcn.tibidabo.pois.domain.model.Type _tmpType;
    if (_columnIndexOfType != -1) {
      final java.lang.String _tmp;
      if (cursor.isNull(_columnIndexOfType)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_columnIndexOfType);
      }
      _tmpType = __converters.fromStringToPoiType(_tmp);
    } else {
      _tmpType = null;
    }
    final boolean _tmpInactive;
    if (_columnIndexOfInactive != -1) {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_columnIndexOfInactive);
      _tmpInactive = _tmp_1 != 0;
    } else {
      // An absent flag column reads as false, the same result a stored 0 would give.
      _tmpInactive = false;
    }
    final boolean _tmpWifi;
    if (_columnIndexOfWifi != -1) {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_columnIndexOfWifi);
      _tmpWifi = _tmp_2 != 0;
    } else {
      _tmpWifi = false;
    }
    final int _tmpPrice;
    if (_columnIndexOfPrice != -1) {
      _tmpPrice = cursor.getInt(_columnIndexOfPrice);
    } else {
      // An absent price column reads as 0.
      _tmpPrice = 0;
    }
    final java.util.List<java.lang.Integer> _tmpHeights;
    if (_columnIndexOfHeights != -1) {
      final java.lang.String _tmp_3;
      if (cursor.isNull(_columnIndexOfHeights)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_columnIndexOfHeights);
      }
      _tmpHeights = __converters.fromStringToIntList(_tmp_3);
    } else {
      _tmpHeights = null;
    }
    final boolean _tmpHighlighted;
    if (_columnIndexOfHighlighted != -1) {
      final int _tmp_4;
      _tmp_4 = cursor.getInt(_columnIndexOfHighlighted);
      _tmpHighlighted = _tmp_4 != 0;
    } else {
      _tmpHighlighted = false;
    }
    final boolean _tmpFavourite;
    if (_columnIndexOfFavourite != -1) {
      final int _tmp_5;
      _tmp_5 = cursor.getInt(_columnIndexOfFavourite);
      _tmpFavourite = _tmp_5 != 0;
    } else {
      _tmpFavourite = false;
    }
    final cat.bcn.tibidabo.base.domain.model.Data _tmpData;
    // Data is null when each of its eight columns is either absent from the query or NULL in this
    // row. Any present, non-NULL one causes a Data to be built, with the remaining fields
    // defaulted.
    if ((_columnIndexOfTitle == -1 || cursor.isNull(_columnIndexOfTitle)) && (_columnIndexOfDescription == -1 || cursor.isNull(_columnIndexOfDescription)) && (_columnIndexOfTimetable == -1 || cursor.isNull(_columnIndexOfTimetable)) && (_columnIndexOfLevel == -1 || cursor.isNull(_columnIndexOfLevel)) && (_columnIndexOfCategories == -1 || cursor.isNull(_columnIndexOfCategories)) && (_columnIndexOfThumbnail == -1 || cursor.isNull(_columnIndexOfThumbnail)) && (_columnIndexOfImages == -1 || cursor.isNull(_columnIndexOfImages)) && (_columnIndexOfUrl == -1 || cursor.isNull(_columnIndexOfUrl))) {
      _tmpData = null;
    } else {
      final cat.bcn.tibidabo.base.domain.model.Language _tmpTitle;
      if (_columnIndexOfTitle != -1) {
        final java.lang.String _tmp_6;
        if (cursor.isNull(_columnIndexOfTitle)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = cursor.getString(_columnIndexOfTitle);
        }
        _tmpTitle = __converters.fromStringToLanguage(_tmp_6);
      } else {
        _tmpTitle = null;
      }
      final cat.bcn.tibidabo.base.domain.model.Language _tmpDescription;
      if (_columnIndexOfDescription != -1) {
        final java.lang.String _tmp_7;
        if (cursor.isNull(_columnIndexOfDescription)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = cursor.getString(_columnIndexOfDescription);
        }
        _tmpDescription = __converters.fromStringToLanguage(_tmp_7);
      } else {
        _tmpDescription = null;
      }
      final cat.bcn.tibidabo.base.domain.model.Language _tmpTimetable;
      if (_columnIndexOfTimetable != -1) {
        final java.lang.String _tmp_8;
        if (cursor.isNull(_columnIndexOfTimetable)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = cursor.getString(_columnIndexOfTimetable);
        }
        _tmpTimetable = __converters.fromStringToLanguage(_tmp_8);
      } else {
        _tmpTimetable = null;
      }
      final int _tmpLevel;
      if (_columnIndexOfLevel != -1) {
        _tmpLevel = cursor.getInt(_columnIndexOfLevel);
      } else {
        // An absent level column reads as 0 inside an otherwise present Data.
        _tmpLevel = 0;
      }
      final java.util.List<java.lang.Integer> _tmpCategories;
      if (_columnIndexOfCategories != -1) {
        final java.lang.String _tmp_9;
        if (cursor.isNull(_columnIndexOfCategories)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = cursor.getString(_columnIndexOfCategories);
        }
        _tmpCategories = __converters.fromStringToIntList(_tmp_9);
      } else {
        _tmpCategories = null;
      }
      final java.lang.String _tmpThumbnail;
      if (_columnIndexOfThumbnail != -1) {
        if (cursor.isNull(_columnIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = cursor.getString(_columnIndexOfThumbnail);
        }
      } else {
        _tmpThumbnail = null;
      }
      final java.util.List<java.lang.String> _tmpImages;
      if (_columnIndexOfImages != -1) {
        final java.lang.String _tmp_10;
        if (cursor.isNull(_columnIndexOfImages)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = cursor.getString(_columnIndexOfImages);
        }
        _tmpImages = __converters.fromStringToStringList(_tmp_10);
      } else {
        _tmpImages = null;
      }
      final java.lang.String _tmpUrl;
      if (_columnIndexOfUrl != -1) {
        if (cursor.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = cursor.getString(_columnIndexOfUrl);
        }
      } else {
        _tmpUrl = null;
      }
      _tmpData = new cat.bcn.tibidabo.base.domain.model.Data(_tmpTitle,_tmpDescription,_tmpTimetable,_tmpLevel,_tmpCategories,_tmpThumbnail,_tmpImages,_tmpUrl);
    }
    final cat.bcn.tibidabo.pois.domain.model.Coordinates _tmpCoordinates;
    // Coordinates follow the same rule as Data. A query that returns only a non-NULL latitude
    // yields a Coordinates whose longitude and altitude are 0.
    if ((_columnIndexOfLatitude == -1 || cursor.isNull(_columnIndexOfLatitude)) && (_columnIndexOfLongitude == -1 || cursor.isNull(_columnIndexOfLongitude)) && (_columnIndexOfAltitude == -1 || cursor.isNull(_columnIndexOfAltitude))) {
      _tmpCoordinates = null;
    } else {
      final double _tmpLatitude;
      if (_columnIndexOfLatitude != -1) {
        _tmpLatitude = cursor.getDouble(_columnIndexOfLatitude);
      } else {
        _tmpLatitude = 0;
      }
      final double _tmpLongitude;
      if (_columnIndexOfLongitude != -1) {
        _tmpLongitude = cursor.getDouble(_columnIndexOfLongitude);
      } else {
        _tmpLongitude = 0;
      }
      final double _tmpAltitude;
      if (_columnIndexOfAltitude != -1) {
        _tmpAltitude = cursor.getDouble(_columnIndexOfAltitude);
      } else {
        _tmpAltitude = 0;
      }
      _tmpCoordinates = new cat.bcn.tibidabo.pois.domain.model.Coordinates(_tmpLatitude,_tmpLongitude,_tmpAltitude);
    }
    cat.bcn.tibidabo.pois.domain.model.Poi _result = new cat.bcn.tibidabo.pois.domain.model.Poi(_tmpId,_tmpData,_tmpType,_tmpCoordinates,_tmpInactive,_tmpWifi,_tmpPrice,_tmpHeights,_tmpHighlighted,_tmpFavourite);
    return _result;
  }
}
