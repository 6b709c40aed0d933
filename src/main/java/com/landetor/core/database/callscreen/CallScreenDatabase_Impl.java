/*
 * Room database implementation for the call-screen store. It creates, checks and clears seven
 * tables holding categories, their localized names, call screens, favorites, unlocked categories,
 * and default and per-contact selections. createOpenHelper wires a RoomOpenHelper delegate whose
 * callbacks build the schema on first open, verify it on later opens, and in onOpen keep the open
 * database and start invalidation tracking. createInvalidationTracker names the same seven tables
 * so Room can notify observers when they change, and clearAllTables empties them in one
 * transaction. The single DAO is built lazily and shared through getCallScreenDao.
 */
package com.landetor.core.database.callscreen;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The seven table names are listed separately in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a rename has to appear in every one of them or
 * validation and clearing go out of step.
 */
public final class CallScreenDatabase_Impl extends CallScreenDatabase {
  /**
   * The DAO is created lazily. The field is volatile so a thread that sees a non-null value also
   * sees the fully constructed object, which the unlocked first check in getCallScreenDao relies
   * on.
   */
  private volatile CallScreenDAO _callScreenDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 1. The first trailing string is the identity hash
    // that createAllTables writes into room_master_table, and Room compares the stored value with
    // it on a later open; the second string is a legacy hash accepted as an alternative.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs once for a new database file, before onCreate; IF NOT EXISTS makes each statement a
        // no-op for a table that is already present. Every column of this category table is NOT
        // NULL, and id is the text primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `callscreen_categories` (`id` TEXT NOT NULL, `image_url` TEXT NOT NULL, `lock_type` INTEGER NOT NULL, `number_of_callscreens` INTEGER NOT NULL, `category_color` TEXT NOT NULL, `sorting_order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ascending row ids when an
        // insert leaves it null. language is the only column that must be set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `callscreen_category_names` (`language` TEXT NOT NULL, `catNameId` TEXT, `catName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `callscreen_callscreens` (`id` TEXT NOT NULL, `categoryID` TEXT NOT NULL, `name` TEXT NOT NULL, `preview_image_url` TEXT NOT NULL, `video_url` TEXT NOT NULL, `frame_mask_url` TEXT NOT NULL, `licence` TEXT NOT NULL, `licence_url` TEXT NOT NULL, `author` TEXT NOT NULL, `author_url` TEXT NOT NULL, `sorting_order` INTEGER NOT NULL, `accept_icon_url` TEXT NOT NULL, `decline_icon_url` TEXT NOT NULL, `frame_icon_url` TEXT NOT NULL, `frame_preview_url` TEXT NOT NULL, `fake_call_name` TEXT NOT NULL, `fake_phone_number` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `callscreen_favorites` (`callScreenId` TEXT NOT NULL, PRIMARY KEY(`callScreenId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `callscreen_unlocked_category` (`unlockedCatId` TEXT NOT NULL, PRIMARY KEY(`unlockedCatId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `callscreen_default_selections` (`callScreenID` TEXT NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`callScreenID`))");
        // Keyed on contactId alone, so a contact holds at most one call-screen selection, and a
        // second insert for the same contact conflicts with the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `callscreen_contact_selections` (`contactId` TEXT NOT NULL, `callScreenId` TEXT NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`contactId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash is stored in row 42, and INSERT OR REPLACE overwrites any earlier
        // value so the stored hash matches this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'abb5c260903af63e131962f4fafad97c')");
      }

      // Called for destructive migrations. Tables are dropped in no particular order because none
      // declares a foreign key, and registered callbacks are told afterwards through
      // onDestructiveMigration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `callscreen_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `callscreen_category_names`");
        _db.execSQL("DROP TABLE IF EXISTS `callscreen_callscreens`");
        _db.execSQL("DROP TABLE IF EXISTS `callscreen_favorites`");
        _db.execSQL("DROP TABLE IF EXISTS `callscreen_unlocked_category`");
        _db.execSQL("DROP TABLE IF EXISTS `callscreen_default_selections`");
        _db.execSQL("DROP TABLE IF EXISTS `callscreen_contact_selections`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a fresh database and only forwards the event to callbacks
      // registered on the builder; the null check covers the case where none were registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database for the base class before invalidation tracking is set up on
        // this connection, so user callbacks receive onOpen only after both steps.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes Room's FTS sync triggers before migrations run. This schema declares no FTS
      // tables, as the empty shadow-table map in createInvalidationTracker shows.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the seven tables in turn. For each one it builds the expected TableInfo from column
      // definitions, reads the actual one with TableInfo.read, and at the first mismatch returns
      // an invalid result carrying both descriptions. Success is reported only when all seven
      // match, and Room treats an invalid result as a fatal error on open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCategoryTable = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are name, SQL type, not-null flag, position in the primary key (0 means
        // not part of it), default value (none here) and origin. Here id is at position 1 and is
        // the only key column.
        _columnsCategoryTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTable.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTable.put("lock_type", new TableInfo.Column("lock_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTable.put("number_of_callscreens", new TableInfo.Column("number_of_callscreens", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTable.put("category_color", new TableInfo.Column("category_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTable.put("sorting_order", new TableInfo.Column("sorting_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryTable = new TableInfo("callscreen_categories", _columnsCategoryTable, _foreignKeysCategoryTable, _indicesCategoryTable);
        final TableInfo _existingCategoryTable = TableInfo.read(_db, "callscreen_categories");
        // TableInfo equality compares the name, columns, foreign keys and indices, so an extra
        // column, a changed type or a dropped NOT NULL in the on-device table fails this check.
        if (!_infoCategoryTable.equals(_existingCategoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "category_table(com.landetor.core.database.callscreen.entity.CallScreenCategory).\n"
                  + " Expected:\n" + _infoCategoryTable + "\n"
                  + " Found:\n" + _existingCategoryTable);
        }
        final HashMap<String, TableInfo.Column> _columnsCategoryNames = new HashMap<String, TableInfo.Column>(4);
        _columnsCategoryNames.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryNames.put("catNameId", new TableInfo.Column("catNameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryNames.put("catName", new TableInfo.Column("catName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is nullable with primary-key position 1, which matches the INTEGER PRIMARY KEY column
        // that createAllTables declares without NOT NULL.
        _columnsCategoryNames.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryNames = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryNames = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryNames = new TableInfo("callscreen_category_names", _columnsCategoryNames, _foreignKeysCategoryNames, _indicesCategoryNames);
        final TableInfo _existingCategoryNames = TableInfo.read(_db, "callscreen_category_names");
        if (!_infoCategoryNames.equals(_existingCategoryNames)) {
          return new RoomOpenHelper.ValidationResult(false, "category_names(com.landetor.core.database.callscreen.entity.CallScreenCategoryName).\n"
                  + " Expected:\n" + _infoCategoryNames + "\n"
                  + " Found:\n" + _existingCategoryNames);
        }
        // The table has seventeen columns, all NOT NULL, and id is the only key column; the map
        // capacity matches that count.
        final HashMap<String, TableInfo.Column> _columnsCallScreenTable = new HashMap<String, TableInfo.Column>(17);
        _columnsCallScreenTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallScreenTable.put("categoryID", new TableInfo.Column("categoryID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallScreenTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallScreenTable.put("preview_image_url", new TableInfo.Column("preview_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallScreenTable.put("video_url", new TableInfo.Column("video_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallScreenTable.put("frame_mask_url", new TableInfo.Column("frame_mask_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallScreenTable.put("licence", new TableInfo.Column("licence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallScreenTable.put("licence_url", new TableInfo.Column("licence_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallScreenTable.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallScreenTable.put("author_url", new TableInfo.Column("author_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallScreenTable.put("sorting_order", new TableInfo.Column("sorting_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallScreenTable.put("accept_icon_url", new TableInfo.Column("accept_icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallScreenTable.put("decline_icon_url", new TableInfo.Column("decline_icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallScreenTable.put("frame_icon_url", new TableInfo.Column("frame_icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallScreenTable.put("frame_preview_url", new TableInfo.Column("frame_preview_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallScreenTable.put("fake_call_name", new TableInfo.Column("fake_call_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallScreenTable.put("fake_phone_number", new TableInfo.Column("fake_phone_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallScreenTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallScreenTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallScreenTable = new TableInfo("callscreen_callscreens", _columnsCallScreenTable, _foreignKeysCallScreenTable, _indicesCallScreenTable);
        final TableInfo _existingCallScreenTable = TableInfo.read(_db, "callscreen_callscreens");
        if (!_infoCallScreenTable.equals(_existingCallScreenTable)) {
          return new RoomOpenHelper.ValidationResult(false, "call_screen_table(com.landetor.core.database.callscreen.entity.CallScreen).\n"
                  + " Expected:\n" + _infoCallScreenTable + "\n"
                  + " Found:\n" + _existingCallScreenTable);
        }
        // Favorites and unlocked categories are single-column tables whose only column is also the
        // key, so each id appears at most once in each table.
        final HashMap<String, TableInfo.Column> _columnsCallScreenFavoriteTable = new HashMap<String, TableInfo.Column>(1);
        _columnsCallScreenFavoriteTable.put("callScreenId", new TableInfo.Column("callScreenId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallScreenFavoriteTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallScreenFavoriteTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallScreenFavoriteTable = new TableInfo("callscreen_favorites", _columnsCallScreenFavoriteTable, _foreignKeysCallScreenFavoriteTable, _indicesCallScreenFavoriteTable);
        final TableInfo _existingCallScreenFavoriteTable = TableInfo.read(_db, "callscreen_favorites");
        if (!_infoCallScreenFavoriteTable.equals(_existingCallScreenFavoriteTable)) {
          return new RoomOpenHelper.ValidationResult(false, "call_screen_favorite_table(com.landetor.core.database.callscreen.entity.CallScreenFavorites).\n"
                  + " Expected:\n" + _infoCallScreenFavoriteTable + "\n"
                  + " Found:\n" + _existingCallScreenFavoriteTable);
        }
        final HashMap<String, TableInfo.Column> _columnsUnlockedCategories = new HashMap<String, TableInfo.Column>(1);
        _columnsUnlockedCategories.put("unlockedCatId", new TableInfo.Column("unlockedCatId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnlockedCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnlockedCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnlockedCategories = new TableInfo("callscreen_unlocked_category", _columnsUnlockedCategories, _foreignKeysUnlockedCategories, _indicesUnlockedCategories);
        final TableInfo _existingUnlockedCategories = TableInfo.read(_db, "callscreen_unlocked_category");
        if (!_infoUnlockedCategories.equals(_existingUnlockedCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "unlocked_categories(com.landetor.core.database.callscreen.entity.CallScreenUnlockedCategories).\n"
                  + " Expected:\n" + _infoUnlockedCategories + "\n"
                  + " Found:\n" + _existingUnlockedCategories);
        }
        // Default selections are keyed by call-screen id, so each call screen has at most one row
        // holding its isActive value.
        final HashMap<String, TableInfo.Column> _columnsDefaultCallScreenSelectionTable = new HashMap<String, TableInfo.Column>(2);
        _columnsDefaultCallScreenSelectionTable.put("callScreenID", new TableInfo.Column("callScreenID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefaultCallScreenSelectionTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefaultCallScreenSelectionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDefaultCallScreenSelectionTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDefaultCallScreenSelectionTable = new TableInfo("callscreen_default_selections", _columnsDefaultCallScreenSelectionTable, _foreignKeysDefaultCallScreenSelectionTable, _indicesDefaultCallScreenSelectionTable);
        final TableInfo _existingDefaultCallScreenSelectionTable = TableInfo.read(_db, "callscreen_default_selections");
        if (!_infoDefaultCallScreenSelectionTable.equals(_existingDefaultCallScreenSelectionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "default_call_screen_selection_table(com.landetor.core.database.callscreen.entity.DefaultCallScreenSelection).\n"
                  + " Expected:\n" + _infoDefaultCallScreenSelectionTable + "\n"
                  + " Found:\n" + _existingDefaultCallScreenSelectionTable);
        }
        final HashMap<String, TableInfo.Column> _columnsContactCallScreenSelectionTable = new HashMap<String, TableInfo.Column>(3);
        _columnsContactCallScreenSelectionTable.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCallScreenSelectionTable.put("callScreenId", new TableInfo.Column("callScreenId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCallScreenSelectionTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactCallScreenSelectionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactCallScreenSelectionTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactCallScreenSelectionTable = new TableInfo("callscreen_contact_selections", _columnsContactCallScreenSelectionTable, _foreignKeysContactCallScreenSelectionTable, _indicesContactCallScreenSelectionTable);
        final TableInfo _existingContactCallScreenSelectionTable = TableInfo.read(_db, "callscreen_contact_selections");
        if (!_infoContactCallScreenSelectionTable.equals(_existingContactCallScreenSelectionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_call_screen_selection_table(com.landetor.core.database.callscreen.entity.ContactCallScreenSelection).\n"
                  + " Expected:\n" + _infoContactCallScreenSelectionTable + "\n"
                  + " Found:\n" + _existingContactCallScreenSelectionTable);
        }
        // Reached only after all seven tables compare equal.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "abb5c260903af63e131962f4fafad97c", "384663cdae762ebe16afc701468f0371");
    // Takes the context and file name from Room's builder configuration and installs the
    // RoomOpenHelper callback, so create, upgrade and open events from the SQLite layer reach the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the underlying SQLite implementation is
    // chosen outside this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no database views. The seven
    // names are the tables whose changes the tracker reports to observers and to queries that
    // watch them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "callscreen_categories","callscreen_category_names","callscreen_callscreens","callscreen_favorites","callscreen_unlocked_category","callscreen_default_selections","callscreen_contact_selections");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because clearing and vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run in one transaction, so either every table is emptied or, if a statement
      // throws, none of them is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `callscreen_categories`");
      _db.execSQL("DELETE FROM `callscreen_category_names`");
      _db.execSQL("DELETE FROM `callscreen_callscreens`");
      _db.execSQL("DELETE FROM `callscreen_favorites`");
      _db.execSQL("DELETE FROM `callscreen_unlocked_category`");
      _db.execSQL("DELETE FROM `callscreen_default_selections`");
      _db.execSQL("DELETE FROM `callscreen_contact_selections`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failure and rolls back when setTransactionSuccessful was
      // not reached.
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file, and VACUUM then rebuilds the
      // file to release the freed space. VACUUM is skipped while an outer transaction is still
      // open, since SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO class to the converter classes its implementation says it needs, so Room can
    // check that each one was supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CallScreenDAO.class, CallScreenDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * This method and getAutoMigrations return empty collections, so the database declares no
   * auto-migration specs and no auto-migrations.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public CallScreenDAO getCallScreenDao() {
    // Double-checked locking: the first read skips the lock once the DAO exists, and the second
    // check inside the lock stops two racing threads from each building one, so every caller gets
    // the same instance.
    if (_callScreenDAO != null) {
      return _callScreenDAO;
    } else {
      synchronized(this) {
        if(_callScreenDAO == null) {
          _callScreenDAO = new CallScreenDAO_Impl(this);
        }
        return _callScreenDAO;
      }
    }
  }
}
