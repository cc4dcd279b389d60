package com.caldebex.fotorsdk.editor.trail.entity;

/**
 * What a trail download delivers to its feature (TrailEffectHolder for effects); the operators,
 * factories and features of one trail type share it as their type parameter.
 */
public interface TrailEntity {
    /** The name of what was downloaded, shown once it is ready. */
    CharSequence getTitle();
}
