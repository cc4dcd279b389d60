package com.caldebex.fotorsdk.imagepicker.utils;

/** Facebook sign-in constants of the picker's web albums and of the account screens. */
public class FacebookUtil {

    /** The read permissions a sign-in asks for: the profile (the user's name) and the photos. */
    public static final String[] READ_PERMISSIONS = {"public_profile", "user_photos"};

    /** What a screen waits for after it started a sign-in. */
    public enum PenddingAction {
        NONE,
        AUTH
    }
}
