package com.drabeza.net

/**
 * 请求回调
 */
interface RequestCallBack<T>
