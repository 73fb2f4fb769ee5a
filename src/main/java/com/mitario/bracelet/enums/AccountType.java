package com.mitario.bracelet.enums;

/**
 * Roles from super administrator down to ordinary user; ordinals follow this order.
 */
public enum AccountType {
    SUPERMANAGE,// 超级管理员
    MANAGE,//普通管理员
    USER;// 普通用户

}
