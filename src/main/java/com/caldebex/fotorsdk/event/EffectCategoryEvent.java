package com.caldebex.fotorsdk.event;

/**
 * Posted when the effect categories have changed.
 */
public class EffectCategoryEvent {
}
