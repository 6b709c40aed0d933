/*
 * Room database holding sticker categories, their per-language names, stickers, and the sets of
 * unlocked and added category ids. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops, opens and validates the five tables at schema version 11, and Room calls these
 * hooks while opening the file. The same five table names appear in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so changing one
 * table means editing every one of those places together. The DAO is created lazily, once per
 * database instance, and shared by all callers.
 */
package com.landetor.core.database.stickers;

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

public final class StickersDatabase_Impl extends StickersDatabase {
  /**
   * Holds the single DAO instance; volatile makes an instance published under the lock visible to
   * threads that read the field without locking in getStickersDao.
   */
  private volatile StickersDAO _stickersDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate number is the schema version Room compares with the version stored in the file
    // to decide whether migrations must run. Of the two trailing strings, the first is the
    // identity hash that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories_table` (`id` TEXT NOT NULL, `package_link` TEXT NOT NULL, `image_url` TEXT NOT NULL, `number_of_items` INTEGER NOT NULL, `lock_type` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This is the only table keyed by an autoincrement integer, with nullable name columns and
        // no unique constraint, so several rows may share the same language and catNameId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category_names_table` (`language` TEXT NOT NULL, `catNameId` TEXT, `catName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stickers_table` (`id` TEXT NOT NULL, `categoryID` TEXT NOT NULL, `image_url` TEXT NOT NULL, `sorting_order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `unlocked_stickers_table` (`unlockedCatId` TEXT NOT NULL, PRIMARY KEY(`unlockedCatId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `added_stickers_table` (`addedCatId` TEXT NOT NULL, PRIMARY KEY(`addedCatId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash is stored under the fixed row id 42; INSERT OR REPLACE overwrites any earlier
        // row, so exactly one stored hash remains, and it matches the one given to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '59baf2be383666c07170eefbd04f7215')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `categories_table`");
        _db.execSQL("DROP TABLE IF EXISTS `category_names_table`");
        _db.execSQL("DROP TABLE IF EXISTS `stickers_table`");
        _db.execSQL("DROP TABLE IF EXISTS `unlocked_stickers_table`");
        _db.execSQL("DROP TABLE IF EXISTS `added_stickers_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards the first-creation event to every registered callback, in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned and the invalidation tracker is set up on this connection before
        // user onOpen callbacks run, so queries or observers started from those callbacks find a
        // ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears any triggers Room installed to keep full-text-search tables in sync, before a
        // migration alters tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCategoryTableStickers = new HashMap<String, TableInfo.Column>(6);
        // id is the table's sole primary key column, so its position is 1; every other column in
        // this table has 0.
        _columnsCategoryTableStickers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTableStickers.put("package_link", new TableInfo.Column("package_link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTableStickers.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTableStickers.put("number_of_items", new TableInfo.Column("number_of_items", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTableStickers.put("lock_type", new TableInfo.Column("lock_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTableStickers.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets mean the table in the file must have neither; an extra
        // index in the database makes equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryTableStickers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryTableStickers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryTableStickers = new TableInfo("categories_table", _columnsCategoryTableStickers, _foreignKeysCategoryTableStickers, _indicesCategoryTableStickers);
        final TableInfo _existingCategoryTableStickers = TableInfo.read(_db, "categories_table");
        if (! _infoCategoryTableStickers.equals(_existingCategoryTableStickers)) {
          return new RoomOpenHelper.ValidationResult(false, "category_table_stickers(com.landetor.core.database.stickers.entity.StickerPack).\n"
                  + " Expected:\n" + _infoCategoryTableStickers + "\n"
                  + " Found:\n" + _existingCategoryTableStickers);
        }
        final HashMap<String, TableInfo.Column> _columnsCategoryNamesStickers = new HashMap<String, TableInfo.Column>(4);
        _columnsCategoryNamesStickers.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryNamesStickers.put("catNameId", new TableInfo.Column("catNameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryNamesStickers.put("catName", new TableInfo.Column("catName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // createAllTables declares this id as INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL,
        // so it is expected nullable (false) yet at primary key position 1; changing only one side
        // breaks validation.
        _columnsCategoryNamesStickers.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryNamesStickers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryNamesStickers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryNamesStickers = new TableInfo("category_names_table", _columnsCategoryNamesStickers, _foreignKeysCategoryNamesStickers, _indicesCategoryNamesStickers);
        final TableInfo _existingCategoryNamesStickers = TableInfo.read(_db, "category_names_table");
        if (! _infoCategoryNamesStickers.equals(_existingCategoryNamesStickers)) {
          return new RoomOpenHelper.ValidationResult(false, "category_names_stickers(com.landetor.core.database.stickers.entity.StickerCategoryName).\n"
                  + " Expected:\n" + _infoCategoryNamesStickers + "\n"
                  + " Found:\n" + _existingCategoryNamesStickers);
        }
        final HashMap<String, TableInfo.Column> _columnsStickerTable = new HashMap<String, TableInfo.Column>(4);
        _columnsStickerTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerTable.put("categoryID", new TableInfo.Column("categoryID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerTable.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerTable.put("sorting_order", new TableInfo.Column("sorting_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerTable = new TableInfo("stickers_table", _columnsStickerTable, _foreignKeysStickerTable, _indicesStickerTable);
        final TableInfo _existingStickerTable = TableInfo.read(_db, "stickers_table");
        if (! _infoStickerTable.equals(_existingStickerTable)) {
          return new RoomOpenHelper.ValidationResult(false, "sticker_table(com.landetor.core.database.stickers.entity.Sticker).\n"
                  + " Expected:\n" + _infoStickerTable + "\n"
                  + " Found:\n" + _existingStickerTable);
        }
        final HashMap<String, TableInfo.Column> _columnsUnlockedCategoriesStickers = new HashMap<String, TableInfo.Column>(1);
        _columnsUnlockedCategoriesStickers.put("unlockedCatId", new TableInfo.Column("unlockedCatId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnlockedCategoriesStickers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnlockedCategoriesStickers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnlockedCategoriesStickers = new TableInfo("unlocked_stickers_table", _columnsUnlockedCategoriesStickers, _foreignKeysUnlockedCategoriesStickers, _indicesUnlockedCategoriesStickers);
        final TableInfo _existingUnlockedCategoriesStickers = TableInfo.read(_db, "unlocked_stickers_table");
        if (! _infoUnlockedCategoriesStickers.equals(_existingUnlockedCategoriesStickers)) {
          return new RoomOpenHelper.ValidationResult(false, "unlocked_categories_stickers(com.landetor.core.database.stickers.entity.StickerUnlockedCategories).\n"
                  + " Expected:\n" + _infoUnlockedCategoriesStickers + "\n"
                  + " Found:\n" + _existingUnlockedCategoriesStickers);
        }
        final HashMap<String, TableInfo.Column> _columnsStickerPackAdded = new HashMap<String, TableInfo.Column>(1);
        _columnsStickerPackAdded.put("addedCatId", new TableInfo.Column("addedCatId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerPackAdded = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerPackAdded = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerPackAdded = new TableInfo("added_stickers_table", _columnsStickerPackAdded, _foreignKeysStickerPackAdded, _indicesStickerPackAdded);
        final TableInfo _existingStickerPackAdded = TableInfo.read(_db, "added_stickers_table");
        if (! _infoStickerPackAdded.equals(_existingStickerPackAdded)) {
          return new RoomOpenHelper.ValidationResult(false, "sticker_pack_added(com.landetor.core.database.stickers.entity.StickerPackAdded).\n"
                  + " Expected:\n" + _infoStickerPackAdded + "\n"
                  + " Found:\n" + _existingStickerPackAdded);
        }
        // Reached only when all five tables match their expected form.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "59baf2be383666c07170eefbd04f7215", "ba1c0380f495b04e826ac9873c6e631d");
    // The helper is named after configuration.name and wired to the callback above; its concrete
    // class comes from the factory in configuration, which decides the storage backend.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps stay empty. The tracker watches the five
    // listed tables so that observers of queries over them are notified after writes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "categories_table","category_names_table","stickers_table","unlocked_stickers_table","added_stickers_table");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws when called on the main thread, unless the builder allowed
    // main-thread queries, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five DELETEs run in one transaction, so either every table is emptied or, if a
      // statement throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `categories_table`");
      _db.execSQL("DELETE FROM `category_names_table`");
      _db.execSQL("DELETE FROM `stickers_table`");
      _db.execSQL("DELETE FROM `unlocked_stickers_table`");
      _db.execSQL("DELETE FROM `added_stickers_table`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs on failure too, so the transaction is never left open.
      super.endTransaction();
      // A full WAL checkpoint copies pending log pages back into the main file; the cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open; otherwise it rebuilds the file and releases the freed space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO class to the converter classes it needs, so Room can check that each one is
    // supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StickersDAO.class, StickersDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public StickersDAO getStickersDao() {
    // The fast path reads the volatile field without locking. The second null check inside
    // synchronized stops two threads that both saw null from each building a DAO.
    if (_stickersDAO != null) {
      return _stickersDAO;
    } else {
      synchronized(this) {
        if(_stickersDAO == null) {
          _stickersDAO = new StickersDAO_Impl(this);
        }
        return _stickersDAO;
      }
    }
  }
}
