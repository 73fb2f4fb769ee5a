package com.litesuits.orm.db.enums;

/**
 * Stand-in for LiteOrm's AssignType: how a primary key gets its value.
 */
public enum AssignType {
    /** The caller sets the key before saving. */
    BY_MYSELF
}
