package com.caldebex.fotorsdk.editor.databinding.strings;

/**
 * String constants of the face swap screen.
 */
public class jMzfQSRTDVxk {
    /** The action reported when the screen is left with back. */
    public static String tRtcN = "back";
}
