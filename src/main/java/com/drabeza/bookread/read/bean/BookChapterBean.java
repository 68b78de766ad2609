/*
 * Carries one chapter's ids, position, review state, title and text, all filled by the
 * constructor.
 */
package com.drabeza.bookread.read.bean;

public class BookChapterBean implements ViewBean{
	public int id;
	public int bookId;
	public int index;
	public int state;
	public String title;
	public String content;

	public BookChapterBean(int id, int bookId, int index, int state, String title, String content) {
		this.id = id;
		this.bookId = bookId;
		this.index = index;
		this.state = state;
		this.title=title;
		this.content=content;
	}

	/**
	 * Codes 1 and 3 share one label, 2 has its own, and any other code yields an empty string.
	 */
	public String getState() {
		if (state==1||state==3){
			return "Under review";
		}else if (state==2){
			return "Audit failed";
		}
		return "";
	}
}
