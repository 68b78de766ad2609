package com.drabeza.bookread.db;

import com.drabeza.bookread.db.beans.MessageBean;

import java.util.List;

/**
 * Every method here runs synchronously on the caller's thread, with no scheduler switching.
 */
public class DBMessageRepository {

  private static DBMessageRepository INSTANCE;

  protected DBMessageRepository() {
  }

  public static DBMessageRepository getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new DBMessageRepository();
    }
    return INSTANCE;
  }


  /**
   * 插入数据库
   * @param data 插入的数据
   */
  public Boolean insertMessageList(List<MessageBean> data) {
    // An empty result, such as one from an empty input list, gives false.
    long[] longs = NovelsEDatabase.getInstance().messageDao().insertMessageData(data);
    return longs != null && longs.length > 0;
  }

  /**
   * 根据messageId删除消息
   * @param messageId 全量Id列表
   */
  public Boolean deleteMessageByIds(List<Integer> messageId) {
    // Returns true regardless of how many rows were actually deleted.
    NovelsEDatabase.getInstance().messageDao().deleteMessageByIds(messageId);
    return true;
  }

  /**
   * 根据messageType删除消息
   * @param messageType  消息类型
   */
  public Boolean deleteByMessageType(int messageType) {
    // Also returns true even when no message of this type existed.
    NovelsEDatabase.getInstance().messageDao().deleteByMessageType(messageType);
    return true;
  }

  /**
   * 根据消息类型获取最后一条消息
   * @param messageType  消息类型
   * @return  DTO
   */
  public MessageBean  getLastMessage (int messageType){
    return NovelsEDatabase.getInstance().messageDao().getLastMessage(messageType);
  }

  /**
   * 更新单条消息
   * @param messageBean 消息实体
   */
  public boolean updateMessage (MessageBean messageBean){
    // True only when at least one row was changed.
    return NovelsEDatabase.getInstance().messageDao().updateMessage(messageBean)>0;
  }

  /**
   * 更新某类消息的已读标识（全部已读）
   * @param messageType 消息类型
   * @param hasRead 已读标识
   */
  public boolean updateMessage (int messageType, boolean hasRead){
    // False when no message of this type needed its flag changed.
    return NovelsEDatabase.getInstance().messageDao().updateMessage(messageType,hasRead)>0;
  }

  /**
   * 根据id列表和有效是否已读进行查询
   * @param messageId    入参    被查询的ID列表
   * @param hasRead      入参    已读标记  false:未读
   * @return             出参    符合条件的消息个数
   */
  public int getMessageCountByHasRead(List<Integer> messageId ,boolean  hasRead){
    return NovelsEDatabase.getInstance().messageDao().getMessageCountByHasRead(messageId,hasRead);
  }

  /**
   * 根据消息类型进行分页查询数据
   * @param messageType   消息类型
   * @param offset        页码
   * @param limit         每页条数
   * @return              DTO 列表
   */
  public List<MessageBean> getMessageList(int messageType, int offset, int limit) {
    return NovelsEDatabase.getInstance().messageDao().getMessageList(messageType,offset,limit);
  }
}
