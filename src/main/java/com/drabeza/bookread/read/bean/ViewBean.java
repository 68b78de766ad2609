/*
 * Serializable item contract whose defaults report view type 0 and not pinned.
 */
package com.drabeza.bookread.read.bean;

import java.io.Serializable;

public interface ViewBean extends Serializable {

    default int getViewType() {
        return 0;
    }

    /**
     * The default setters discard the value, so implementers must store it themselves.
     */
    default void setViewType(int viewType) {
    }

    default boolean isPinned() {
        return false;
    }

    default void setPinned(boolean pinned) {
    }
}
