package com.caldebex.fotorsdk.event;

/**
 * Posted when the user has signed out.
 */
public class SignOutEvent {
}
