/*
 * Holds today's reading time and today's award amount as plain int properties; no unit for either
 * is fixed here.
 */
package com.drabeza.bookread.read.bean;

public class ReadStatisticBean {
	private int todayReadTime;
	private int todayAwardAmount;

	public int getTodayAwardAmount() {
		return todayAwardAmount;
	}

	public void setTodayAwardAmount(int todayAwardAmount) {
		this.todayAwardAmount = todayAwardAmount;
	}

	public int getTodayReadTime() {
		return todayReadTime;
	}

	public void setTodayReadTime(int todayReadTime) {
		this.todayReadTime = todayReadTime;
	}
}
