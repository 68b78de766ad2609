/*
 * Stores and reads message records in the message_bean table through Room. The constructor builds
 * an insert adapter and an update adapter that bind all nine columns of a MessageBean, plus three
 * shared statements for a bulk read-flag update and two deletes. Each write method runs its
 * statement inside a transaction that is marked successful only after the statement executes, and
 * each shared statement is released in finally so it can be acquired again. Read methods bind
 * their arguments into pooled queries, map cursor rows back to MessageBean, and close the cursor
 * and release the query even when mapping throws.
 */
package com.drabeza.bookread.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drabeza.bookread.db.beans.MessageBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting a bean whose id already exists overwrites that row
   * instead of failing with a conflict.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMessageBean;

  /**
   * Updates all columns of the row whose id equals the bean's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMessageBean;

  /**
   * Shared statements are compiled once and reused; each call must acquire one and release it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByMessageType;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageBean = new EntityInsertionAdapter<MessageBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `message_bean`(`id`,`notifyTitle`,`notifyContent`,`notifyTime`,`link`,`cover`,`messageType`,`hasRead`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        // Bind positions 1 to 9 follow the column order in the INSERT text; reordering one without
        // the other writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        // Nullable strings bind SQL NULL when the getter returns null, and the text otherwise.
        if (value.getNotifyTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNotifyTitle());
        }
        if (value.getNotifyContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotifyContent());
        }
        stmt.bindLong(4, value.getNotifyTime());
        if (value.getLink() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLink());
        }
        if (value.getCover() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCover());
        }
        stmt.bindLong(7, value.getMessageType());
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; the readers turn any non-zero
        // value back into true.
        _tmp = value.isHasRead() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSelected() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    this.__updateAdapterOfMessageBean = new EntityDeletionOrUpdateAdapter<MessageBean>(__db) {
      @Override
      public String createQuery() {
        // The id appears both as a SET value and as the WHERE key, so the row is located by the
        // bean's own id.
        return "UPDATE OR REPLACE `message_bean` SET `id` = ?,`notifyTitle` = ?,`notifyContent` = ?,`notifyTime` = ?,`link` = ?,`cover` = ?,`messageType` = ?,`hasRead` = ?,`isSelected` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getNotifyTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNotifyTitle());
        }
        if (value.getNotifyContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotifyContent());
        }
        stmt.bindLong(4, value.getNotifyTime());
        if (value.getLink() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLink());
        }
        if (value.getCover() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCover());
        }
        stmt.bindLong(7, value.getMessageType());
        final int _tmp;
        _tmp = value.isHasRead() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSelected() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // Position 10 fills the WHERE id and carries the same value as position 1.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfUpdateMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no wildcards, LIKE compares the bound type as text, so type 3 matches only rows
        // whose messageType is 3.
        final String _query = "UPDATE message_bean set  hasRead=?  WHERE messageType LIKE?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from message_bean where id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByMessageType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from message_bean where messageType =?";
        return _query;
      }
    };
  }

  @Override
  public long[] insertMessageData(MessageBean... messageData) {
    // The transaction makes a batch all-or-nothing: if any row throws, endTransaction runs without
    // setTransactionSuccessful and every row of the batch is rolled back.
    __db.beginTransaction();
    try {
      // Returns one row id per bean, in input order.
      long[] _result = __insertionAdapterOfMessageBean.insertAndReturnIdsArray(messageData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertMessageData(List<MessageBean> messageData) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfMessageBean.insertAndReturnIdsArray(messageData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateMessage(MessageBean message) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows changed, which is 0 when no row has the bean's id.
      _total += __updateAdapterOfMessageBean.handle(message);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateMessage(int messageType, boolean read) {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessage.acquire();
    __db.beginTransaction();
    try {
      // The read flag goes to position 1 and the type to position 2, matching the order of the
      // question marks. Example: read=true with type 2 sets hasRead=1 on every type-2 row and
      // returns how many rows changed.
      int _argIndex = 1;
      final int _tmp;
      _tmp = read ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, messageType);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessage.release(_stmt);
    }
  }

  @Override
  public int deleteMessageById(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // Returns the number of rows deleted, which is 0 when no row has this id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageById.release(_stmt);
    }
  }

  @Override
  public void deleteByMessageType(int messageType) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMessageType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, messageType);
      // The count of deleted rows is discarded; this method returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByMessageType.release(_stmt);
    }
  }

  @Override
  public List<MessageBean> getMessageList(int messageType, int start, int pageSize) {
    // LIMIT comes before OFFSET in the text, so pageSize is bound at position 2 and start at
    // position 3. Example: start=20 and pageSize=10 return the 21st to 30th rows counted from the
    // highest id down.
    final String _sql = "SELECT * FROM message_bean WHERE messageType LIKE ? ORDER BY id DESC LIMIT ? \n"
            + " OFFSET ?   ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, start);
    // Reads run without an explicit transaction.
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if a column is missing from the result, before any row is
      // read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNotifyTitle = _cursor.getColumnIndexOrThrow("notifyTitle");
      final int _cursorIndexOfNotifyContent = _cursor.getColumnIndexOrThrow("notifyContent");
      final int _cursorIndexOfNotifyTime = _cursor.getColumnIndexOrThrow("notifyTime");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfHasRead = _cursor.getColumnIndexOrThrow("hasRead");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      // Capacity is sized to the row count; an empty result yields an empty list, not null.
      final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageBean _item;
        _item = new MessageBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setNotifyTitle(_cursor.getString(_cursorIndexOfNotifyTitle));
        _item.setNotifyContent(_cursor.getString(_cursorIndexOfNotifyContent));
        _item.setNotifyTime(_cursor.getLong(_cursorIndexOfNotifyTime));
        _item.setLink(_cursor.getString(_cursorIndexOfLink));
        _item.setCover(_cursor.getString(_cursorIndexOfCover));
        _item.setMessageType(_cursor.getInt(_cursorIndexOfMessageType));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        _item.setHasRead(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _item.setSelected(_tmp_1 != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing in finally returns the pooled query even if a getter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MessageBean getLastMessage(int messageType) {
    // Ordering by id descending with limit 1 picks the row with the highest id of that type.
    final String _sql = "SELECT * FROM message_bean WHERE messageType LIKE ? ORDER BY id DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageType);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNotifyTitle = _cursor.getColumnIndexOrThrow("notifyTitle");
      final int _cursorIndexOfNotifyContent = _cursor.getColumnIndexOrThrow("notifyContent");
      final int _cursorIndexOfNotifyTime = _cursor.getColumnIndexOrThrow("notifyTime");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfHasRead = _cursor.getColumnIndexOrThrow("hasRead");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final MessageBean _result;
      if(_cursor.moveToFirst()) {
        _result = new MessageBean();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setNotifyTitle(_cursor.getString(_cursorIndexOfNotifyTitle));
        _result.setNotifyContent(_cursor.getString(_cursorIndexOfNotifyContent));
        _result.setNotifyTime(_cursor.getLong(_cursorIndexOfNotifyTime));
        _result.setLink(_cursor.getString(_cursorIndexOfLink));
        _result.setCover(_cursor.getString(_cursorIndexOfCover));
        _result.setMessageType(_cursor.getInt(_cursorIndexOfMessageType));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        _result.setHasRead(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _result.setSelected(_tmp_1 != 0);
      } else {
        // Returns null when no row has this type.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows whose id is not in the given list and whose hasRead matches the flag.
   */
  @Override
  public int getMessageCountByHasRead(List<Integer> messageIdListStr, boolean read) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT count(id) FROM message_bean where id not in (");
    final int _inputSize = messageIdListStr.size();
    // Writes one comma-separated placeholder per list element, so three ids give "?,?,?"; an empty
    // list writes none.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and hasRead=");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    final String _sql = _stringBuilder.toString();
    // One placeholder per id plus one for the flag. Example: ids [5, 7] bind at positions 1 and 2,
    // and the flag at position 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : messageIdListStr) {
      // A null element binds SQL NULL at its position.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Moves past the id placeholders to the flag's position.
    _argIndex = 1 + _inputSize;
    final int _tmp;
    _tmp = read ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // Falls back to 0 if the cursor has no row.
      if(_cursor.moveToFirst()) {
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

  @Override
  public void deleteMessageByIds(List<Integer> integers) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Deletes every row whose id is in the list.
    _stringBuilder.append("delete from message_bean where id in (");
    final int _inputSize = integers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call rather than shared, because the statement text changes with the list
    // size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : integers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens before the transaction; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
