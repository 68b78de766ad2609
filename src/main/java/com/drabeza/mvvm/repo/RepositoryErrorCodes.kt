/*
 * Integer error codes used by the repository layer to classify failures.
 */
package com.drabeza.mvvm.repo

const val TOKEN_TIME_OUT = 10007
const val NET_ERROR = 500
const val JSON_PARSE_ERROR = 3000
