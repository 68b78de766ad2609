package com.drabeza.net.entity

import java.io.IOException

// code status = 200, code = 0
// code status = 300, 解析错误
data class INetErrorException(val msg: String, val code: Int) : IOException()
