/*
 * Pairs two required strings, a full path and a path, as a serializable value.
 */
package com.drabeza.business.bean.response

import java.io.Serializable

data class FilePath(val fullPath: String, val path: String) : Serializable
