/*
 * One shared image engine for EasyPhotos; the private constructor means it is only reachable
 * through getInstance.
 */
package com.drabeza.core.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * EasyPhotos 的图片加载引擎（Glide）
 */
public class GlideEngine implements ImageEngine {
    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        return INSTANCE;
    }
}
