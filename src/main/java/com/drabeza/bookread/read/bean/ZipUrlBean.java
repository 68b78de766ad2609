/*
 * Read-only holder for one chapter download entry; its fields have getters but no setters, and crc
 * is a long, the same type that PlEncryptUtil.crc returns.
 */
package com.drabeza.bookread.read.bean;

/**
 * 章节下载地址（book/download）
 */
public class ZipUrlBean {
    private String url;
    private String name;
    private int chapter;
    private String unzipCode;
    private long crc;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getChapter() {
        return chapter;
    }

    public String getUnzipCode() {
        return unzipCode;
    }

    public long getCrc() {
        return crc;
    }
}
