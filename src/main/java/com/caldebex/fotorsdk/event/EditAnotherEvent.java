package com.caldebex.fotorsdk.event;

/**
 * Asks for a new edit to be started after sharing.
 */
public class EditAnotherEvent {
}
