/*
 * Pairs an integer book id with a list of DelVOs entries, each carrying a libraryId.
 */
package com.drabeza.business.bean.params

data class BookshelfDelParams(val bookId: Int, val delVOs: List<DelVOs>)
