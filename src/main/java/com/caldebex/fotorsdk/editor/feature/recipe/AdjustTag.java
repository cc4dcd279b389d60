package com.caldebex.fotorsdk.editor.feature.recipe;

/**
 * One tag of a recipe's summary: the name of an adjustment or effect it holds, and whether that
 * one is a pro tool.
 */
public class AdjustTag {
    public final boolean pro;
    public final String name;

    public AdjustTag(boolean isPro, String name) {
        this.pro = isPro;
        this.name = name;
    }
}
