/*
 * Carries one flag telling whether library edit mode is on.
 */
package com.drabeza.bookread.read.event;

public class LibraryEditEvent {
    public boolean isEdit;

    public LibraryEditEvent(boolean edit){
        this.isEdit = edit;
    }
}
