/*
 * Wraps a list of MessageBean items and, unlike its neighbours, is not Serializable.
 */
package com.drabeza.business.bean.response

import com.drabeza.bookread.db.beans.MessageBean

data class MessageListModel(
    val items: List<MessageBean>
)
