/*
 * Mutable event that carries a method name, its parameter, a callback name and a string map. The
 * fields are reached through plain getters and setters with no checks.
 */
package com.drabeza.core.exts.router;

import java.util.HashMap;
import java.util.Map;

/**
 * H5 调用原生方法事件
 */
public class MethodEvent {
    private String methodName;
    private String methodParam;
    private String callback;
    /**
     * Starts as an empty HashMap, so getParams returns a usable map until setParams replaces the
     * reference.
     */
    private Map<String, String> params = new HashMap<>();

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodParam() {
        return methodParam;
    }

    public void setMethodParam(String methodParam) {
        this.methodParam = methodParam;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
