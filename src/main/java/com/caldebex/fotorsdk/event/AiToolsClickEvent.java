package com.caldebex.fotorsdk.event;

/**
 * Posted when the AI tools entry is clicked.
 */
public class AiToolsClickEvent {
}
