/*
 * Wraps one integer libraryId; BookshelfDelParams carries a list of these.
 */
package com.drabeza.business.bean.params

data class DelVOs(val libraryId: Int)
