/*
 * Empty event type; it holds no fields, so only its class matters.
 */
package com.caldebex.fotorsdk.event;

public class ShowEvent {
}
