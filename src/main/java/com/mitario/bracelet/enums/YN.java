package com.mitario.bracelet.enums;

/**
 * The comment above covers only Y and N; C is a third value.
 */
public enum YN {
    // 是  否
    Y,
    N,
    C
}
