/*
 * A plain value holder with an autoUnlock flag and coin and bonus integers, read and written
 * through getters and setters, with no logic of its own.
 */
package com.drabeza.bookread.read.bean;

public class BookUnlockBean implements ViewBean {

	private boolean autoUnlock;
	private int coin;
	private int bonus;

	public boolean isAutoUnlock() {
		return autoUnlock;
	}

	public void setAutoUnlock(boolean autoUnlock) {
		this.autoUnlock = autoUnlock;
	}

	public int getBonus() {
		return bonus;
	}

	public void setBonus(int bonus) {
		this.bonus = bonus;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}
}
