/*
 * One chapter record whose state maps to a text label and a type code.
 */
package com.drabeza.bookread.read.bean;

public class ChapterBean {
	public int id;    // 章节ID
	public int num;    // 序号
	public int state;
	public String title;
	public long createAt;
	public int chapterIndex;
	public String content;

	public String getState() {
		if (state==1||state==3){
			return "Under review";
		}else if (state==2){
			return "Audit failed";
		}
		return "";
	}

	/**
	 * State 4 gives 2, state 5 gives 3, and every other state gives 1.
	 */
	public int getType() {
		if (state==4){
			return 2;
		}else  if (state==5){
			return 3;
		}else {
			return 1;
		}
	}
}
