package com.caldebex.fotorsdk.event;

/**
 * Posted when the user comes back from the login screen.
 */
public class LoginBackEvent {
}
