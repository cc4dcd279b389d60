package com.google.mlkit.vision.common.internal.ZJiD;

/**
 * App string holder named by its callers (not the ML Kit library); only the fields they read,
 * each with the value its use calls for. Other callers add theirs.
 */
public final class RNsiiyrnBIjy {
    /** Joins a column and its value in FavoriteFxEffectTable's upgrade SQL ("SET fx_order = 3"). */
    public static String DdxmpBTbnktStAj = " = ";

    /** Log tag of BackgroundRemoverFilter. */
    public static String RsAUAIW = "BackgroundRemoverFilter";

    /** Param key of the recipe add-click event (CreateNewRecipeActivity.startCodeFromQr), as the other recipe events send it. */
    public static String IXaULd = "item";

    private RNsiiyrnBIjy() {
    }
}
