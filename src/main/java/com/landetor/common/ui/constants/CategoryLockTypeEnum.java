/*
 * Each lock type carries a fixed int, returned by getValue, so stored values don't depend on the
 * order of the constants.
 */
package com.landetor.common.ui.constants;

/**
 * Lock type of a category, as stored in its lock_type column.
 */
public enum CategoryLockTypeEnum {
    FREE(0),
    PREMIUM(1),
    VIDEO_LOCK(2);

    private final int value;

    CategoryLockTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
