/*
 * Stores one int notification setting per message source, eleven in all, each readable and
 * writable through a getter and setter, with toString printing every value. The no-argument
 * constructor sets all eleven to 1, so a new instance holds that value for every source until a
 * setter changes it. No setter checks its argument; whatever int is passed is stored and returned
 * unchanged.
 */
package com.selviro.yykjble.bean;

import java.io.Serializable;

public class  NotifyBean implements Serializable {
    private int telNotify;       // 来电通知
    private int smsNotify;       // 短信通知
    private int wechatNotify;    // 微信通知
    private int qqNotify;        // qq通知
    private int facebookNotify;  // facebook通知
    private int twitterNotify;   // twitter通知
    private int skypeNotify;       // skype通知
    private int lineNotify;  // line通知
    private int whatsappNotify;   // whatsapp通知
    private int kakaoTalkNotify;       // kakaoTalk通知
    /**
     * Unlike the other fields this name starts with a capital letter; its accessors are still
     * getInstagramNotify and setInstagramNotify, and the setter assigns without this. because the
     * parameter name differs in case.
     */
    private int InstagramNotify;  //Instagram

    /**
     * Only constructor; it replaces the int default of 0, so a freshly built bean never shows 0
     * for any source.
     */
    public NotifyBean() {
        telNotify = 1;       // 来电
        smsNotify = 1;       // 短信
        wechatNotify = 1;       // 微信
        qqNotify = 1;       // QQ
        facebookNotify = 1; // facebook
        twitterNotify = 1;  // twitter
        skypeNotify = 1;    // skype
        lineNotify = 1;  // line
        whatsappNotify = 1;   // whatsapp
        kakaoTalkNotify = 1;       // kakaoTalk
        InstagramNotify = 1;  //Instagram
    }

    public int getTelNotify() {
        return telNotify;
    }

    public void setTelNotify(int telNotify) {
        this.telNotify = telNotify;
    }

    public int getSmsNotify() {
        return smsNotify;
    }

    public void setSmsNotify(int smsNotify) {
        this.smsNotify = smsNotify;
    }

    public int getWechatNotify() {
        return wechatNotify;
    }

    public void setWechatNotify(int wechatNotify) {
        this.wechatNotify = wechatNotify;
    }

    public int getQqNotify() {
        return qqNotify;
    }

    public void setQqNotify(int qqNotify) {
        this.qqNotify = qqNotify;
    }

    public int getFacebookNotify() {
        return facebookNotify;
    }

    public void setFacebookNotify(int facebookNotify) {
        this.facebookNotify = facebookNotify;
    }

    public int getTwitterNotify() {
        return twitterNotify;
    }

    public void setTwitterNotify(int twitterNotify) {
        this.twitterNotify = twitterNotify;
    }

    public int getSkypeNotify() {
        return skypeNotify;
    }

    public void setSkypeNotify(int skypeNotify) {
        this.skypeNotify = skypeNotify;
    }

    public int getLineNotify() {
        return lineNotify;
    }

    public void setLineNotify(int lineNotify) {
        this.lineNotify = lineNotify;
    }

    public int getWhatsappNotify() {
        return whatsappNotify;
    }

    public void setWhatsappNotify(int whatsappNotify) {
        this.whatsappNotify = whatsappNotify;
    }

    public int getKakaoTalkNotify() {
        return kakaoTalkNotify;
    }

    public void setKakaoTalkNotify(int kakaoTalkNotify) {
        this.kakaoTalkNotify = kakaoTalkNotify;
    }


    public int getInstagramNotify() {
        return InstagramNotify;
    }

    public void setInstagramNotify(int instagramNotify) {
        InstagramNotify = instagramNotify;
    }

    @Override
    public String toString() {
        // Lists all eleven fields in declaration order, e.g. NotifyBean{telNotify=1, smsNotify=1,
        // ...} for a new instance.
        return "NotifyBean{" +
                "telNotify=" + telNotify +
                ", smsNotify=" + smsNotify +
                ", wechatNotify=" + wechatNotify +
                ", qqNotify=" + qqNotify +
                ", facebookNotify=" + facebookNotify +
                ", twitterNotify=" + twitterNotify +
                ", skypeNotify=" + skypeNotify +
                ", lineNotify=" + lineNotify +
                ", whatsappNotify=" + whatsappNotify +
                ", kakaoTalkNotify=" + kakaoTalkNotify +
                ", InstagramNotify=" + InstagramNotify +
                '}';
    }
}
