package com.tradplus.ads;

import android.app.Activity;

import com.caldebex.fotor.utils.RecipeJumpUtils;

/** Opens a recipe link (fotor://recipe/...): loads the recipe whose id ends the link. */
public class RecipeLinkOpener {
    public static void open(Activity activity, String uri) {
        if (uri == null) {
            return;
        }
        RecipeJumpUtils.handleRecipeJump(activity, uri);
    }
}
