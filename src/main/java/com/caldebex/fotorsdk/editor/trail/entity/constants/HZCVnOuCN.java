package com.caldebex.fotorsdk.editor.trail.entity.constants;

/**
 * String holder read by UserGroupHelper's log lines; only the field its callers read.
 */
public class HZCVnOuCN {
    /** Separator between the values of one log line. */
    public static String DdXRmvYRpMNHq = " , ";
}
