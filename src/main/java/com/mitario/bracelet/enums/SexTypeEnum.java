/*
 * Two constants, BOY and GIRL; the enum holds no fields or behaviour of its own.
 */
package com.mitario.bracelet.enums;

public enum SexTypeEnum {
    BOY,GIRL
}
