/*
 * Holds fixed integer priority levels exposed through static getters. They are top 1000, high 999
 * (top minus 1), mid 998 (high minus 1), then 3, 2, 1, and none at 0. The private constructor
 * leaves INSTANCE as the only instance.
 */
package com.caldebex.fotorsdk.manager.dialog;

/**
 * Describe: 定义弹框的优先级
 */
public final class DialogPriority {
    public static final DialogPriority INSTANCE = new DialogPriority();
    private static final int PRIORITY_TOP = 1000;
    private static final int PRIORITY_HIGH = PRIORITY_TOP - 1;
    private static final int PRIORITY_MID = PRIORITY_HIGH - 1;
    private static final int PRIORITY_3 = 3;
    private static final int PRIORITY_2 = 2;
    private static final int PRIORITY_1 = 1;
    private static final int PRIORITY_NONE = 0;

    private DialogPriority() {
    }

    public static int getTopPriority() {
        return PRIORITY_TOP;
    }

    public static int getMidPriority() {
        return PRIORITY_MID;
    }

    public static int getHighPriority() {
        return PRIORITY_HIGH;
    }

    public static int getNonePriority() {
        return PRIORITY_NONE;
    }

    public static int getPriority1() {
        return PRIORITY_1;
    }

    public static int getPriority2() {
        return PRIORITY_2;
    }

    public static int getPriority3() {
        return PRIORITY_3;
    }
}
