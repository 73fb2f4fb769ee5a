package com.mitario.bracelet.enums;

/**
 * PASSWORD 通过账号密码方式登陆
 * OTP   通过手机验证码登陆
 * SOCIAL  通过三方登陆（微信/qq/facebook等等）
 */
public enum LoginTypeEnum {
    /**
     * name() and ordinal() depend on this spelling and order of the constants.
     */
    PASSWORD,
    OTP,
    SOCIAL,
}
