package com.caldebex.fotorsdk.editor.feature.entity;

/**
 * Kind of an effect pack in the effect lists: an ordinary pack, or the user's favourites.
 */
public enum EffectPackType {
    NORMAL,
    FAVORITE
}
