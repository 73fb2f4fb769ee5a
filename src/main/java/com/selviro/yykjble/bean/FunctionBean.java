/*
 * Holds a set of boolean feature flags, one per capability, each with an is- getter and a setter,
 * plus a toString for logging; it stores values and has no other logic. It implements
 * Serializable, so an instance can be passed or saved as a whole, and DeviceInfoCallback.function
 * receives one. All flags start false except isBattery, isHeart and isBoold, which start true, so
 * a fresh instance reports those three as on until a setter clears them.
 */
package com.selviro.yykjble.bean;

import java.io.Serializable;

public class FunctionBean implements Serializable {
    private boolean   isOTA;
    /**
     * Starts true, as do isHeart and isBoold; every other flag relies on Java's boolean default of
     * false, so code that reads a bean before it is filled sees only these three set.
     */
    private boolean   isBattery = true;
    private boolean   isHeart   = true;
    private boolean   isBoold   = true;
    private boolean   isO;
    private boolean   isSleep;
    private boolean   isAudio;
    private boolean   isLength;
    private boolean   isWechat;
    private boolean   isVoice;
    private boolean   isPhone;
    private boolean   isContact;
    private boolean   isTemp;
    private boolean   isWeather;
    private boolean   isDial;
    private boolean   isWomanHealth;


    /**
     * Getters keep the is- prefix while setters drop it (isOTA/setOTA, isBattery/setBattery), the
     * JavaBean naming for boolean properties.
     */
    public boolean isOTA() {
        return isOTA;
    }

    public void setOTA(boolean OTA) {
        isOTA = OTA;
    }

    public boolean isBattery() {
        return isBattery;
    }

    public void setBattery(boolean battery) {
        isBattery = battery;
    }

    public boolean isHeart() {
        return isHeart;
    }

    public void setHeart(boolean heart) {
        isHeart = heart;
    }

    public boolean isBoold() {
        return isBoold;
    }

    public void setBoold(boolean boold) {
        isBoold = boold;
    }

    public boolean isO() {
        return isO;
    }

    public void setO(boolean o) {
        isO = o;
    }

    public boolean isSleep() {
        return isSleep;
    }

    public void setSleep(boolean sleep) {
        isSleep = sleep;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public void setAudio(boolean audio) {
        isAudio = audio;
    }

    public boolean isLength() {
        return isLength;
    }

    public void setLength(boolean length) {
        isLength = length;
    }

    public boolean isWechat() {
        return isWechat;
    }

    public void setWechat(boolean wechat) {
        isWechat = wechat;
    }

    public boolean isVoice() {
        return isVoice;
    }

    public void setVoice(boolean voice) {
        isVoice = voice;
    }

    public boolean isPhone() {
        return isPhone;
    }

    public void setPhone(boolean phone) {
        isPhone = phone;
    }

    public boolean isContact() {
        return isContact;
    }

    public void setContact(boolean contact) {
        isContact = contact;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    public boolean isWeather() {
        return isWeather;
    }

    public void setWeather(boolean weather) {
        isWeather = weather;
    }

    public boolean isDial() {
        return isDial;
    }

    public void setDial(boolean dial) {
        isDial = dial;
    }

    public boolean isWomanHealth() {
        return isWomanHealth;
    }

    public void setWomanHealth(boolean womanHealth) {
        isWomanHealth = womanHealth;
    }

    @Override
    public String toString() {
        // Concatenates name=value pairs in declaration order from isOTA to isDial, e.g.
        // FunctionBean{isOTA=false, isBattery=true, isHeart=true, ...} for a new instance.
        return "FunctionBean{" +
                "isOTA=" + isOTA +
                ", isBattery=" + isBattery +
                ", isHeart=" + isHeart +
                ", isBoold=" + isBoold +
                ", isO=" + isO +
                ", isSleep=" + isSleep +
                ", isAudio=" + isAudio +
                ", isLength=" + isLength +
                ", isWechat=" + isWechat +
                ", isVoice=" + isVoice +
                ", isPhone=" + isPhone +
                ", isContact=" + isContact +
                ", isTemp=" + isTemp +
                ", isWeather=" + isWeather +
                ", isDial=" + isDial +
                '}';
    }
}
