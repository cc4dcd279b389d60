package com.caldebex.fotorsdk.event;

/**
 * Posted when a recommended feature on the share page is clicked.
 */
public class FeatureRecommendClickEvent {
}
