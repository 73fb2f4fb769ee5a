package com.mitario.bracelet.enums;

/**
 * Ordinals run from IMAGE at 0 through HTML at 5, in declaration order.
 */
public enum UrlType {
    //图片  视频  语音  文件  apk  HTML
    IMAGE,
    VIDEO,
    VOICE,
    FILE,
    APK,
    HTML,
}
