/*
 * Plain data holder pairing a string book id with a list of nested entries, each carrying only an
 * int library id.
 */
package com.drabeza.bookread.read.bean;

import java.util.List;

public class RemoveBean {

    private String bookId;
    private List<DelVOsBean> delVOs;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public List<DelVOsBean> getDelVOs() {
        return delVOs;
    }

    public void setDelVOs(List<DelVOsBean> delVOs) {
        this.delVOs = delVOs;
    }

    /**
     * Static nested, so entries can be built without a RemoveBean; libraryId reads 0 until set.
     */
    public static class DelVOsBean {

        private int libraryId;

        public int getLibraryId() {
            return libraryId;
        }

        public void setLibraryId(int libraryId) {
            this.libraryId = libraryId;
        }
    }
}
