/*
 * Declares Room queries on message_bean: replacing inserts, and marking every message of a type as
 * read or unread. It also pages messages newest first, fetches the latest one, counts by read
 * state while skipping given ids, and deletes by id, by type or by a list of ids.
 */
package com.drabeza.bookread.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.drabeza.bookread.db.beans.MessageBean;

import java.util.List;

@Dao
public interface MessageDao {
    //******************读写相关*****************
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertMessageData(MessageBean... messageData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertMessageData(List<MessageBean> messageData);

    @Query("UPDATE message_bean set  hasRead=:read  WHERE messageType LIKE:messageType")
    int updateMessage(int messageType, boolean read);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateMessage(MessageBean message);

    /**
     * Rows are sorted by id descending, then start rows are skipped and up to pageSize returned;
     * for example, start 20 and pageSize 10 give the 21st to 30th newest.
     */
    @Query("SELECT * FROM message_bean WHERE messageType LIKE :messageType ORDER BY id DESC LIMIT :pageSize \n" +
            " OFFSET :start   ")
    List<MessageBean> getMessageList(int messageType, int start, int pageSize);

    /**
     * Returns the row with the highest id for the type, or null when there is none.
     */
    @Query("SELECT * FROM message_bean WHERE messageType LIKE :messageType ORDER BY id DESC limit 1")
    MessageBean getLastMessage(int messageType);


    @Query("SELECT count(id) FROM message_bean where id not in (:messageIdListStr) and hasRead=:read ")
    int getMessageCountByHasRead(List<Integer> messageIdListStr, boolean read);

    @Query("delete from message_bean where id =:id")
    int deleteMessageById(int id);

    @Query("delete from message_bean where messageType =:messageType")
    void deleteByMessageType(int messageType);

    @Query("delete from message_bean where id in (:integers)")
    void deleteMessageByIds(List<Integer> integers);




}
