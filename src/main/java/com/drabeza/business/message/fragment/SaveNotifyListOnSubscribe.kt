/*
 * Wraps a batch insert of the given messages into the local database as an Observable source. It
 * emits the insert's Boolean result once per subscription.
 */
package com.drabeza.business.message.fragment

import com.drabeza.bookread.db.DBMessageRepository
import com.drabeza.bookread.db.beans.MessageBean

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class SaveNotifyListOnSubscribe(private val messageList: List<MessageBean>) :
        ObservableOnSubscribe<Boolean> {
  override fun subscribe(emitter: ObservableEmitter<Boolean>) {
    emitter.onNext(DBMessageRepository.getInstance().insertMessageList(messageList))
  }
}
