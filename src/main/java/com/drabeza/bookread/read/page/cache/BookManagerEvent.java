/*
 * Plain public-field holder describing a book by source URL, name, id, file path and type tag,
 * plus an optional chapter number.
 */
package com.drabeza.bookread.read.page.cache;

public class BookManagerEvent {

    public String url;
    public String bookName;
    public String bookId;
    public String bookFilePath;
    public String type;

    public int chapter;

    /**
     * The chapter keeps Java's default of 0, so receivers cannot tell this from an explicit
     * chapter 0.
     */
    public BookManagerEvent(String url, String name, String bookId, String bookFilePath, String type) {
        this.url = url;
        // The parameter name is stored as bookName.
        this.bookName = name;
        this.bookId = bookId;
        this.bookFilePath = bookFilePath;
        this.type = type;
    }

    public BookManagerEvent(String url, String name, String bookId, String bookFilePath, String type,int chapter) {
        this.url = url;
        this.bookName = name;
        this.bookId = bookId;
        this.bookFilePath = bookFilePath;
        this.type = type;
        this.chapter = chapter;

    }
}
