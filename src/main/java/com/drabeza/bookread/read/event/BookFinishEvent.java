/*
 * Carries the id of a book the reader has finished.
 */
package com.drabeza.bookread.read.event;

public class BookFinishEvent {
    public int mBookId;

    public BookFinishEvent(int id){
        this.mBookId = id;
    }
}
