/*
 * Holds a recipe code string together with the RecipeData it restores, both set by the constructor
 * and exposed as public fields.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.base.fomediation.utils.INonProguard;

public class RecipeCodeBean implements INonProguard {

    /***
     * 压缩
     */
    public String code;

    /***
     * 还原参数
     */
    public RecipeData recipeData;

    public RecipeCodeBean(String code ,  RecipeData recipeData) {
        this.code = code;
        this.recipeData = recipeData;
    }
}
