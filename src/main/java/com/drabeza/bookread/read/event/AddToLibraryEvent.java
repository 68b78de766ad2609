/*
 * Carries a book id and whether that book is now in the library.
 */
package com.drabeza.bookread.read.event;

public class AddToLibraryEvent {
    public int mBookId;
    public boolean isOnLibrary;

    public AddToLibraryEvent(int id, boolean isOnLibrary) {
        this.mBookId = id;
        this.isOnLibrary = isOnLibrary;
    }
}
