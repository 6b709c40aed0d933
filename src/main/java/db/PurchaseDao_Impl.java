package db;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseDao_Impl implements PurchaseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PurchaseObject> __insertionAdapterOfPurchaseObject;

  private final SharedSQLiteStatement __preparedStmtOfDeletePurchaseWithSku;

  public PurchaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseObject = new EntityInsertionAdapter<PurchaseObject>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `purchases` (`skuID`,`purchaseTime`,`purchaseState`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseObject value) {
        if (value.getSkuID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSkuID());
        }
        stmt.bindLong(2, value.getPurchaseTime());
        stmt.bindLong(3, value.getPurchaseState());
      }
    };
    this.__preparedStmtOfDeletePurchaseWithSku = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM purchases WHERE skuID = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PurchaseObject purchaseObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchaseObject.insert(purchaseObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePurchaseWithSku(final String skuID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePurchaseWithSku.acquire();
    int _argIndex = 1;
    if (skuID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, skuID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePurchaseWithSku.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PurchaseObject>> getItemsWithStateLiveData(final int purchaseState) {
    final String _sql = "SELECT * FROM purchases WHERE purchaseState = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, purchaseState);
    return __db.getInvalidationTracker().createLiveData(new String[]{"purchases"}, false, new Callable<List<PurchaseObject>>() {
      @Override
      public List<PurchaseObject> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readPurchaseObjects(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<PurchaseObject> getItemsWithState(final int purchaseState) {
    final String _sql = "SELECT * FROM purchases WHERE purchaseState = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, purchaseState);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readPurchaseObjects(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static List<PurchaseObject> __readPurchaseObjects(final Cursor _cursor) {
    final int _cursorIndexOfSkuID = CursorUtil.getColumnIndexOrThrow(_cursor, "skuID");
    final int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTime");
    final int _cursorIndexOfPurchaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseState");
    final List<PurchaseObject> _result = new ArrayList<PurchaseObject>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final PurchaseObject _item;
      final String _tmpSkuID;
      if (_cursor.isNull(_cursorIndexOfSkuID)) {
        _tmpSkuID = null;
      } else {
        _tmpSkuID = _cursor.getString(_cursorIndexOfSkuID);
      }
      final long _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
      final int _tmpPurchaseState = _cursor.getInt(_cursorIndexOfPurchaseState);
      _item = new PurchaseObject(_tmpSkuID,_tmpPurchaseTime,_tmpPurchaseState);
      _result.add(_item);
    }
    return _result;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
