/*
 * Plain mutable holder for a video reward result. It keeps an expiry, the award and its type, an
 * ad-free expiry and countdown, and an unlocked count, each read and written through its own
 * getter and setter.
 */
package com.drabeza.bookread.read.bean;

public class VideoRewardBean {

    private long expireAt;
    private String award;
    private int awardType;
    private int noAdExpireAt;
    private int noAdCountDown;
    private int countAdUnlocked;

    /**
     * The accessors call the property expiredAt while the field is expireAt, so accessor-based
     * bean tools see expiredAt and field-based serializers see expireAt.
     */
    public long getExpiredAt() {
        return expireAt;
    }

    public void setExpiredAt(long expiredAt) {
        this.expireAt = expiredAt;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public int getNoAdExpireAt() {
        return noAdExpireAt;
    }

    public void setNoAdExpireAt(int noAdExpireAt) {
        this.noAdExpireAt = noAdExpireAt;
    }

    public int getNoAdCountDown() {
        return noAdCountDown;
    }

    public void setNoAdCountDown(int noAdCountDown) {
        this.noAdCountDown = noAdCountDown;
    }

    public int getCountAdUnlocked() {
        return countAdUnlocked;
    }

    public void setCountAdUnlocked(int countAdUnlocked) {
        this.countAdUnlocked = countAdUnlocked;
    }
}
