/*
 * Declares an empty final class with no fields, methods or subclasses.
 */
package com.caldebex.fotorsdk.event;

public final class EventMarkerA {
}
