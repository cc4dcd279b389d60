package com.caldebex.fotorsdk.event;

/**
 * Asks the open editor to close.
 */
public class FinishEditorEvent {
}
