/*
 * Container for book-related event payloads. In ChapterBatchUnlock, only bookId can be written
 * from other classes; the unlock type and the chapter range are exposed through getters alone.
 */
package com.drabeza.bookread.event;

/**
 * 书籍相关事件
 */
public class BookEvent {

    /**
     * 批量解锁章节：type 0 书币，1 代金券；章节区间 [chapterStart, chapterEnd]
     */
    public static class ChapterBatchUnlock {
        public int bookId;
        private int type;
        private int chapterStart;
        private int chapterEnd;

        public int getType() {
            return type;
        }

        public int getChapterStart() {
            return chapterStart;
        }

        public int getChapterEnd() {
            return chapterEnd;
        }
    }
}
