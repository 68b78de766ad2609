/*
 * Maps failures from a network call onto an INetErrorException that carries one of the integer
 * codes below, sorted by exception type: JSON or parse failures, connection failures, and
 * everything else.
 */
package com.drabeza.bookread.net.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.drabeza.net.entity.INetErrorException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class CustomException {
    //未知错误
    public static final int UNKNOWN = 1000;
    //解析错误
    public static final int PARSE_ERROR = 1001;
    //网络错误
    public static final int NETWORK_ERROR = 1002;
    //协议出错
    public static final int HTTP_ERROR = 1003;

    /**
     * String.valueOf turns a missing message into the text "null", so a SocketTimeoutException
     * with no message becomes ("null", 1002).
     */
    public static INetErrorException handleException(Throwable e) {
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            return new INetErrorException(String.valueOf(e.getMessage()), PARSE_ERROR);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            return new INetErrorException(String.valueOf(e.getMessage()), NETWORK_ERROR);
        } else {
            return new INetErrorException(String.valueOf(e.getMessage()), UNKNOWN);
        }
    }
}
