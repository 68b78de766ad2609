/*
 * Groups chapters into draft, main and recycle sections, each a count plus its chapters.
 */
package com.drabeza.bookread.read.bean;

import java.util.ArrayList;

public class BookChapterListBean {

	public ChapterList draft;
	public ChapterList list;
	public ChapterList recycle;


	public static class ChapterList {
		public int count;
		public ArrayList<ChapterBean> list;

	}
}
