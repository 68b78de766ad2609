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

    @Query("UPDATE message_data set  read=:read  WHERE messageId LIKE:messageId")
    int updateMessage(int messageId, boolean read);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateMessage(MessageBean message);

    @Query("SELECT * FROM message_data WHERE messageType LIKE :messageType ORDER BY messageId DESC LIMIT :pageSize \n" +
            " OFFSET :start   ")
    List<MessageBean> getMessageList(int messageType, int start, int pageSize);

    @Query("SELECT * FROM message_data WHERE messageType LIKE :messageType ORDER BY messageId DESC limit 1")
    MessageBean getLastMessage(int messageType);


    @Query("SELECT count(messageId) FROM message_data where opened not in (:messageIdListStr) and read=:read ")
    int getMessageCountByHasRead(List<Integer> messageIdListStr, boolean read);

    @Query("delete from message_data where messageId =:id")
    int deleteMessageById(int id);

    @Query("delete from message_data where messageType =:messageType")
    void deleteByMessageType(int messageType);

    @Query("delete from message_data where messageId in (:integers)")
    void deleteMessageByIds(List<Integer> integers);




}
