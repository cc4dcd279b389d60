package com.caldebex.fotorsdk.event;

/**
 * Tells that the share page got no post parameters.
 */
public class EmptyPostParamsEvent {
}
