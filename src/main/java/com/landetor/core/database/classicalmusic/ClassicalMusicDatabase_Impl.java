/*
 * Room database implementation for five tables: song categories, per-language category names,
 * songs, unlocked category ids and song favorites. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, opens and validates that schema at version 9. It writes an
 * identity hash into room_master_table so later opens can detect schema changes. The invalidation
 * tracker watches the same five table names, clearAllTables empties them in one transaction, and
 * getCategoryDao lazily builds one shared DAO bound to this database. The table lists in create,
 * drop, validate, tracker and clear must stay in step whenever an entity changes.
 */
package com.landetor.core.database.classicalmusic;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClassicalMusicDatabase_Impl extends ClassicalMusicDatabase {
  // Cached DAO. It is volatile so that the unlocked null check in getCategoryDao sees a fully
  // built instance published by another thread.
  private volatile ClassicalMusicDAO _classicalMusicDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 9 is the schema version. When the stored version differs, Room runs the configured
    // migrations, or drops and recreates through the methods below if destructive fallback is
    // enabled. The two trailing strings are the identity hash and the legacy hash, which are
    // compared with the value stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement a no-op for a table that is already present.
        // SongCategory and Song are keyed by caller-supplied text ids, so a second row with the
        // same id conflicts with the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SongCategory` (`id` TEXT NOT NULL, `image_url` TEXT NOT NULL, `lock_type` INTEGER NOT NULL, `number_of_songs` INTEGER NOT NULL, `category_color` TEXT NOT NULL, `sorting_order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only language is NOT NULL here. id is an AUTOINCREMENT integer, so a row inserted with a
        // null id gets a new key that is never reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SongCategoryName` (`language` TEXT NOT NULL, `catNameId` TEXT, `catName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Song` (`id` TEXT NOT NULL, `categoryID` TEXT NOT NULL, `name` TEXT NOT NULL, `song_url` TEXT NOT NULL, `image_url` TEXT NOT NULL, `licence` TEXT NOT NULL, `licence_url` TEXT NOT NULL, `author` TEXT NOT NULL, `author_url` TEXT NOT NULL, `bio` TEXT NOT NULL, `compositor` TEXT NOT NULL, `sorting_order` INTEGER NOT NULL, `listNumberIndicator` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClassicalMusicUnlockedCategories` (`unlockedCatId` TEXT NOT NULL, PRIMARY KEY(`unlockedCatId`))");
        // favorite has no NOT NULL clause, so a song row here may carry no flag at all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SongFavorites` (`songId` TEXT NOT NULL, `favorite` INTEGER, PRIMARY KEY(`songId`))");
        // This is Room's bookkeeping table. Its single row, id 42, stores the identity hash that
        // is checked on later opens. INSERT OR REPLACE overwrites that row instead of failing when
        // it already exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a5b32ea43ff129625ddf389d8d4c8f15')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SongCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `SongCategoryName`");
        _db.execSQL("DROP TABLE IF EXISTS `Song`");
        _db.execSQL("DROP TABLE IF EXISTS `ClassicalMusicUnlockedCategories`");
        _db.execSQL("DROP TABLE IF EXISTS `SongFavorites`");
        // Tables are dropped before the callbacks are told, so onDestructiveMigration handlers see
        // an empty schema. Room then calls createAllTables to rebuild it.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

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
        // mDatabase is set before the invalidation tracker is initialised and before user onOpen
        // callbacks run, so both work against the connection that was just opened.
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
        // Room's standard pre-migration step. No FTS tables are declared in this schema, and
        // onPostMigrate does nothing afterwards.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file. The first mismatch returns a failed result whose message prints both
      // versions, and Room then rejects the database instead of using it.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCategoryTableCm = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are name, SQL type, NOT NULL flag, position in the primary key (0 means
        // not part of it), default value and origin. For example, id here is NOT NULL and is the
        // first primary-key column.
        _columnsCategoryTableCm.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCategoryTableCm.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsCategoryTableCm.put("lock_type", new TableInfo.Column("lock_type", "INTEGER", true, 0, null, 1));
        _columnsCategoryTableCm.put("number_of_songs", new TableInfo.Column("number_of_songs", "INTEGER", true, 0, null, 1));
        _columnsCategoryTableCm.put("category_color", new TableInfo.Column("category_color", "TEXT", true, 0, null, 1));
        _columnsCategoryTableCm.put("sorting_order", new TableInfo.Column("sorting_order", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryTableCm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryTableCm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryTableCm = new TableInfo("SongCategory", _columnsCategoryTableCm, _foreignKeysCategoryTableCm, _indicesCategoryTableCm);
        final TableInfo _existingCategoryTableCm = TableInfo.read(_db, "SongCategory");
        // TableInfo.equals compares columns, foreign keys and indices. An extra column or a
        // changed nullability in the stored file is enough to fail validation.
        if (! _infoCategoryTableCm.equals(_existingCategoryTableCm)) {
          return new RoomOpenHelper.ValidationResult(false, "category_table_cm(com.landetor.core.database.classicalmusic.entity.SongCategory).\n"
                  + " Expected:\n" + _infoCategoryTableCm + "\n"
                  + " Found:\n" + _existingCategoryTableCm);
        }
        final HashMap<String, TableInfo.Column> _columnsCategoryNamesCm = new HashMap<String, TableInfo.Column>(4);
        _columnsCategoryNamesCm.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
        _columnsCategoryNamesCm.put("catNameId", new TableInfo.Column("catNameId", "TEXT", false, 0, null, 1));
        _columnsCategoryNamesCm.put("catName", new TableInfo.Column("catName", "TEXT", false, 0, null, 1));
        // id is marked nullable with key position 1 to match the AUTOINCREMENT column created
        // above, which has no NOT NULL clause.
        _columnsCategoryNamesCm.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryNamesCm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryNamesCm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryNamesCm = new TableInfo("SongCategoryName", _columnsCategoryNamesCm, _foreignKeysCategoryNamesCm, _indicesCategoryNamesCm);
        final TableInfo _existingCategoryNamesCm = TableInfo.read(_db, "SongCategoryName");
        if (! _infoCategoryNamesCm.equals(_existingCategoryNamesCm)) {
          return new RoomOpenHelper.ValidationResult(false, "category_names_cm(com.landetor.core.database.classicalmusic.entity.SongCategoryName).\n"
                  + " Expected:\n" + _infoCategoryNamesCm + "\n"
                  + " Found:\n" + _existingCategoryNamesCm);
        }
        final HashMap<String, TableInfo.Column> _columnsSongTable = new HashMap<String, TableInfo.Column>(12);
        _columnsSongTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSongTable.put("categoryID", new TableInfo.Column("categoryID", "TEXT", true, 0, null, 1));
        _columnsSongTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSongTable.put("song_url", new TableInfo.Column("song_url", "TEXT", true, 0, null, 1));
        _columnsSongTable.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsSongTable.put("licence", new TableInfo.Column("licence", "TEXT", true, 0, null, 1));
        _columnsSongTable.put("licence_url", new TableInfo.Column("licence_url", "TEXT", true, 0, null, 1));
        _columnsSongTable.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, 1));
        _columnsSongTable.put("author_url", new TableInfo.Column("author_url", "TEXT", true, 0, null, 1));
        _columnsSongTable.put("bio", new TableInfo.Column("bio", "TEXT", true, 0, null, 1));
        _columnsSongTable.put("compositor", new TableInfo.Column("compositor", "TEXT", true, 0, null, 1));
        _columnsSongTable.put("sorting_order", new TableInfo.Column("sorting_order", "INTEGER", true, 0, null, 1));
        _columnsSongTable.put("listNumberIndicator", new TableInfo.Column("listNumberIndicator", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSongTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSongTable = new TableInfo("Song", _columnsSongTable, _foreignKeysSongTable, _indicesSongTable);
        final TableInfo _existingSongTable = TableInfo.read(_db, "Song");
        if (! _infoSongTable.equals(_existingSongTable)) {
          return new RoomOpenHelper.ValidationResult(false, "song_table(com.landetor.core.database.classicalmusic.entity.Song).\n"
                  + " Expected:\n" + _infoSongTable + "\n"
                  + " Found:\n" + _existingSongTable);
        }
        final HashMap<String, TableInfo.Column> _columnsUnlockedCategoriesCm = new HashMap<String, TableInfo.Column>(1);
        _columnsUnlockedCategoriesCm.put("unlockedCatId", new TableInfo.Column("unlockedCatId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnlockedCategoriesCm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnlockedCategoriesCm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnlockedCategoriesCm = new TableInfo("ClassicalMusicUnlockedCategories", _columnsUnlockedCategoriesCm, _foreignKeysUnlockedCategoriesCm, _indicesUnlockedCategoriesCm);
        final TableInfo _existingUnlockedCategoriesCm = TableInfo.read(_db, "ClassicalMusicUnlockedCategories");
        if (! _infoUnlockedCategoriesCm.equals(_existingUnlockedCategoriesCm)) {
          return new RoomOpenHelper.ValidationResult(false, "unlocked_categories_cm(com.landetor.core.database.classicalmusic.entity.ClassicalMusicUnlockedCategories).\n"
                  + " Expected:\n" + _infoUnlockedCategoriesCm + "\n"
                  + " Found:\n" + _existingUnlockedCategoriesCm);
        }
        final HashMap<String, TableInfo.Column> _columnsSongFavoriteTable = new HashMap<String, TableInfo.Column>(2);
        _columnsSongFavoriteTable.put("songId", new TableInfo.Column("songId", "TEXT", true, 1, null, 1));
        // favorite is nullable here, matching its table definition, so a stored NULL passes
        // validation.
        _columnsSongFavoriteTable.put("favorite", new TableInfo.Column("favorite", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongFavoriteTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSongFavoriteTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSongFavoriteTable = new TableInfo("SongFavorites", _columnsSongFavoriteTable, _foreignKeysSongFavoriteTable, _indicesSongFavoriteTable);
        final TableInfo _existingSongFavoriteTable = TableInfo.read(_db, "SongFavorites");
        if (! _infoSongFavoriteTable.equals(_existingSongFavoriteTable)) {
          return new RoomOpenHelper.ValidationResult(false, "song_favorite_table(com.landetor.core.database.classicalmusic.entity.SongFavorites).\n"
                  + " Expected:\n" + _infoSongFavoriteTable + "\n"
                  + " Found:\n" + _existingSongFavoriteTable);
        }
        // All five tables matched, so the open proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a5b32ea43ff129625ddf389d8d4c8f15", "a4cea9c941c56649b3bab327e4cfb31a");
    // Passes the database name from the Room configuration; with the framework helper, a null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory comes from the configuration, so a different SQLite backend can be
    // plugged in without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views map onto these tables, so only the five listed names are
    // watched. Changes to a table missing from this list would not notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SongCategory","SongCategoryName","Song","ClassicalMusicUnlockedCategories","SongFavorites");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed in the
    // builder. The DELETEs and the VACUUM below can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five DELETEs commit together or roll back together. setTransactionSuccessful is
      // reached only when every statement succeeds, and endTransaction in the finally block then
      // commits or rolls back accordingly.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SongCategory`");
      _db.execSQL("DELETE FROM `SongCategoryName`");
      _db.execSQL("DELETE FROM `Song`");
      _db.execSQL("DELETE FROM `ClassicalMusicUnlockedCategories`");
      _db.execSQL("DELETE FROM `SongFavorites`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes logged pages back to the main
      // file. The cursor is closed straight away because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer transaction
      // is still open on this connection, for example when clearAllTables is called from within
      // another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO to the type converter classes its generated code needs, as reported by
    // ClassicalMusicDAO_Impl. Room uses this to check, when the database is initialised, that
    // those converters were supplied.
    _typeConvertersMap.put(ClassicalMusicDAO.class, ClassicalMusicDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so version changes rely on manual
    // migrations or on destructive fallback set in the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public ClassicalMusicDAO getCategoryDao() {
    // Double-checked locking: once the DAO is built, the fast path skips the lock. The second null
    // check inside the lock stops two threads that both saw null from creating two DAOs.
    if (_classicalMusicDAO != null) {
      return _classicalMusicDAO;
    } else {
      synchronized(this) {
        if(_classicalMusicDAO == null) {
          _classicalMusicDAO = new ClassicalMusicDAO_Impl(this);
        }
        return _classicalMusicDAO;
      }
    }
  }
}
