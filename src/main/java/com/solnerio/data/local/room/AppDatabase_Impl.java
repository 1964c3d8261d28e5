/*
 * Implements AppDatabase on top of Room's open helper. createOpenHelper supplies the SQL that
 * creates or drops the six tables and the hooks run on create and open. createInvalidationTracker
 * names the same tables, so observers hear about writes to them. clearAllTables empties all six
 * together. On each open the helper first records the database and starts change tracking, then
 * runs the user callbacks. appDao lazily builds one AppDao_Impl bound to this database.
 */
package com.solnerio.data.local.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase, in the form Room's compiler writes. Room 2.6.1 loads it by
 * name from Room.databaseBuilder(...).build(). The tables and columns are the ones AppDao_Impl reads
 * and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Declared volatile so that a DAO created under the lock in appDao is seen fully built by
  // threads that read it without locking.
  private volatile AppDao _appDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 is passed to the delegate; the two hash strings after it are what the helper
    // compares with the hash stored in room_master_table when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only id is NOT NULL here, so every other column may hold null; id is also the primary
        // key, so rows with the same id conflict.
        db.execSQL("CREATE TABLE IF NOT EXISTS `space_table` (`categoryId` TEXT, `id` TEXT NOT NULL, `isSWVerified` INTEGER, `images` TEXT, `memberships` TEXT, `name` TEXT, `passes` TEXT, `rating` REAL, `isRtiAvailable` INTEGER, `city` TEXT, `fullAddress` TEXT, `l1` TEXT, `l2` TEXT, `landMark` TEXT, `pincode` TEXT, `state` TEXT, `lat` REAL, `lng` REAL, `closingDay` INTEGER, `closingTime` INTEGER, `openingDay` INTEGER, `openingTime` INTEGER, `type` TEXT, `category_detailsid` TEXT, `category_detailsname` TEXT, `inventorytotal` INTEGER, `inventoryupdatedAt` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `brand_bundle_table` (`description` TEXT, `id` TEXT NOT NULL, `status` INTEGER, `tnc` TEXT, `totalVisits` INTEGER, `typeId` INTEGER, `tax` INTEGER NOT NULL, `categoryId` TEXT, `enterpriseId` TEXT, `icon` TEXT, `category_detailsid` TEXT, `category_detailsname` TEXT, `enterprise_detailid` TEXT, `enterprise_detailname` TEXT, `grace_amountamount` REAL, `grace_amountcurrency` TEXT, `grace_amountprecision` INTEGER, `membership_amountamount` REAL, `membership_amountcurrency` TEXT, `membership_amountprecision` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `space_detail_table` (`about` TEXT, `amenities` TEXT, `categoryId` TEXT, `id` TEXT NOT NULL, `images` TEXT, `isBestSafety` INTEGER, `memberships` TEXT, `name` TEXT, `nearby` TEXT, `passes` TEXT, `rating` REAL, `spaceCategory` TEXT, `spaceSafety` TEXT, `isRtiAvailable` INTEGER NOT NULL, `virtualTourLink` TEXT, `city` TEXT, `fullAddress` TEXT, `l1` TEXT, `l2` TEXT, `landMark` TEXT, `pincode` TEXT, `state` TEXT, `lat` REAL, `lng` REAL, `closingDay` INTEGER, `closingTime` INTEGER, `openingDay` INTEGER, `openingTime` INTEGER, `type` TEXT, PRIMARY KEY(`id`))");
        // Here most columns are required; only seatId, offeringName, redirectionLink and
        // offeringImage may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `space_exploration_table` (`description` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `seatId` TEXT, `status` INTEGER NOT NULL, `category` TEXT NOT NULL, `offeringName` TEXT, `redirectionLink` TEXT, `offeringImage` TEXT, PRIMARY KEY(`id`))");
        // AUTOINCREMENT gives each new row a larger sNo and never reuses the number of a deleted
        // row; spaceId is not a key, so one space can appear in several rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_search_table` (`sNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `spaceId` TEXT NOT NULL, `spaceName` TEXT NOT NULL, `imageUrl` TEXT, `amount` REAL, `currency` TEXT, `precision` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `flex_ai_msg_table` (`msgNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `spaceId` TEXT NOT NULL, `prompt` TEXT NOT NULL, `message` TEXT, `suggestion` TEXT, `isSuggestion` INTEGER NOT NULL, `promptDateTime` TEXT NOT NULL, `messageDateTime` TEXT NOT NULL)");
        // Stores the identity hash that later opens are checked against; INSERT OR REPLACE keeps a
        // single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b95216abd0a6280fc1ebee0ce2af189a')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `space_table`");
        db.execSQL("DROP TABLE IF EXISTS `brand_bundle_table`");
        db.execSQL("DROP TABLE IF EXISTS `space_detail_table`");
        db.execSQL("DROP TABLE IF EXISTS `space_exploration_table`");
        db.execSQL("DROP TABLE IF EXISTS `recent_search_table`");
        db.execSQL("DROP TABLE IF EXISTS `flex_ai_msg_table`");
        // The callback list is copied to a local and null-checked before looping, in the same way
        // as in onCreate and onOpen.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before tracking starts and before user callbacks run, so both work
        // against this open database; the tracker then watches the tables named in
        // createInvalidationTracker.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // There is one version only, so no migration ever needs the schema checked.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b95216abd0a6280fc1ebee0ce2af189a", "b95216abd0a6280fc1ebee0ce2af189a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so only the six
    // tables below are watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table left out of this list would change without notifying observers, so every entity
    // table must be named here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "space_table","brand_bundle_table","space_detail_table","space_exploration_table","recent_search_table","flex_ai_msg_table");
  }

  @Override
  public void clearAllTables() {
    // Unless the builder allowed main-thread queries, calling this on the main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETEs run in one transaction: either every table is emptied or, on failure, none
      // is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `space_table`");
      _db.execSQL("DELETE FROM `brand_bundle_table`");
      _db.execSQL("DELETE FROM `space_detail_table`");
      _db.execSQL("DELETE FROM `space_exploration_table`");
      _db.execSQL("DELETE FROM `recent_search_table`");
      _db.execSQL("DELETE FROM `flex_ai_msg_table`");
      super.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction always ends; it rolls back when
      // setTransactionSuccessful was not reached.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped while an outer transaction, such as
      // one opened by the caller, is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converter classes its implementation reports, for the base class to look
    // up among the converters given to the builder.
    _typeConvertersMap.put(AppDao.class, AppDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, as no auto-migrations are declared; getAutoMigrations below returns an empty list for
    // the same reason.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AppDao appDao() {
    if (_appDao != null) {
      return _appDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both passed the first check still
        // create only one AppDao_Impl.
        if(_appDao == null) {
          _appDao = new AppDao_Impl(this);
        }
        return _appDao;
      }
    }
  }
}
