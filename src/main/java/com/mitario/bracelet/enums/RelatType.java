/*
 * Three constants, CIRCLE, SHUFFLING and ADVERTISING; the enum carries no fields or methods.
 */
package com.mitario.bracelet.enums;

public enum RelatType {
    CIRCLE,
    SHUFFLING,
    ADVERTISING
}
