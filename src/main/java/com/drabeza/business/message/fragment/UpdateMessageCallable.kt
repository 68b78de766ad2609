/*
 * Updates one message in the local database when called and returns the repository's Boolean
 * result.
 */
package com.drabeza.business.message.fragment

import com.drabeza.bookread.db.DBMessageRepository
import com.drabeza.bookread.db.beans.MessageBean

import java.util.concurrent.Callable

internal class UpdateMessageCallable(private val item: MessageBean) : Callable<Boolean> {
  override fun call(): Boolean = DBMessageRepository.getInstance().updateMessage(item)
}
