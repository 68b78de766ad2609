/*
 * Immutable laid-out line of text with its top position and a title flag; the two-argument
 * constructor passes false, marking the line as body text.
 */
package com.drabeza.bookread.read.page;

/**
 * 一行排好版的文字
 */
public class TextLine {
    private final String text;
    private final float lineTop;
    private final boolean isTitle;

    public TextLine(String text, float lineTop) {
        this(text, lineTop, false);
    }

    public TextLine(String text, float lineTop, boolean isTitle) {
        this.text = text;
        this.lineTop = lineTop;
        this.isTitle = isTitle;
    }

    public String getText() {
        return text;
    }

    public float getLineTop() {
        return lineTop;
    }

    public boolean isTitle() {
        return isTitle;
    }
}
