package com.caldebex.fotorsdk.event;

/**
 * Posted when an email has been bound to the account.
 */
public class BindEmailSuccessEvent {
}
