/*
 * Reply of fetchRecipeJson; the formula JSON arrives in data as RecipeJsonCodeData.
 */
package com.caldebex.fotorsdk.editor.api.pojo;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public class RecipeJsonCode extends BaseModel implements INonProguard {
    public RecipeJsonCodeData data;
}
