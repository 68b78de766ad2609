/*
 * Holds one required string book id; as a data class, equality and hashing follow that value.
 */
package com.drabeza.business.bean.params

data class AddBookParams(val bookId: String)
