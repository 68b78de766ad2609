/*
 * Holds an award type and amount as a ViewBean, read and written through plain getters and
 * setters.
 */
package com.drabeza.bookread.read.bean;

public class AddBookshelf implements ViewBean {

	private int awardType;
	private int awardAmount;

	public void setAwardAmount(int awardAmount) {
		this.awardAmount = awardAmount;
	}

	public void setAwardType(int awardType) {
		this.awardType = awardType;
	}

	public int getAwardAmount() {
		return awardAmount;
	}

	public int getAwardType() {
		return awardType;
	}
}
