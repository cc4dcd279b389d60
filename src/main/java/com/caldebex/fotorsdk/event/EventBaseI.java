/*
 * Declares an empty public class, open to subclassing, with no members.
 */
package com.caldebex.fotorsdk.event;

public class EventBaseI {
}
