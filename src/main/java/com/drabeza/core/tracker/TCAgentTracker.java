/*
 * Sends events to TCAgent with the application context from Utils, either with one extra string or
 * with one key-value pair.
 */
package com.drabeza.core.tracker;

import com.blankj.utilcode.util.Utils;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class TCAgentTracker {

    //方式1
    public static void track(String event,String ext){
        TCAgent.onEvent(Utils.getApp(), event, ext);
    }

    //方式2
    public static void track(String event, String key, String value) {
        // The key is passed as the third argument and also as the map's only entry.
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put(key, value);
        TCAgent.onEvent(Utils.getApp(), event, key,eventMap);
    }


}
