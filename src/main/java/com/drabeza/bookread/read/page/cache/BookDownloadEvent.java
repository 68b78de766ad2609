/*
 * Plain public-field holder for a book download's source URL, name, id, target file path, type tag
 * and progress counters; the constructor copies each argument straight into its field.
 */
package com.drabeza.bookread.read.page.cache;

public class BookDownloadEvent {

    public String url;
    public String bookName;
    public String bookId;
    public String bookFilePath;
    public String type;
    public int progress;
    public int allSize;

    public BookDownloadEvent(String url, String bookName, String bookId, String bookFilePath, String type,int progress, int allSize) {
        this.url = url;
        this.bookName = bookName;
        this.bookId = bookId;
        this.bookFilePath = bookFilePath;
        this.type = type;
        this.progress = progress;
        this.allSize = allSize;
    }
}
