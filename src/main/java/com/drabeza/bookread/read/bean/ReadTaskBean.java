/*
 * Describes one reading task as a ViewBean: its type, the reading type and time it needs, the
 * award it gives, whether it is done, and the texts and command shown for it. Every field is
 * private and reached only through a getter and setter pair with no checks, so any value,
 * including null strings or negative ints, is stored as given.
 */
package com.drabeza.bookread.read.bean;

public class ReadTaskBean implements ViewBean {

	private int taskType;
	private int readType;
	private int needTime;
	private int awardType;
	private int awardAmount;
	/**
	 * Stays false until setDone is called.
	 */
	private boolean done;
	private String topHint;
	private String botHint;
	private String button;
	/**
	 * Stored as given; nothing here interprets or runs it.
	 */
	private String cmd;
	private String title;

	public int getAwardAmount() {
		return awardAmount;
	}

	public void setAwardAmount(int awardAmount) {
		this.awardAmount = awardAmount;
	}

	public int getAwardType() {
		return awardType;
	}

	public void setAwardType(int awardType) {
		this.awardType = awardType;
	}

	public int getNeedTime() {
		return needTime;
	}

	public void setNeedTime(int needTime) {
		this.needTime = needTime;
	}

	public int getReadType() {
		return readType;
	}

	public void setReadType(int readType) {
		this.readType = readType;
	}

	public int getTaskType() {
		return taskType;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public String getTopHint() {
		return topHint;
	}

	public void setTopHint(String topHint) {
		this.topHint = topHint;
	}

	public String getBotHint() {
		return botHint;
	}

	public void setBotHint(String botHint) {
		this.botHint = botHint;
	}

	public String getButton() {
		return button;
	}

	public void setButton(String button) {
		this.button = button;
	}

	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}
}
