package com.caldebex.fotorsdk.event;

/**
 * Posted once the effect categories have been saved again, so lists reload them.
 */
public class EffectCategoryUpdateEvent {
}
