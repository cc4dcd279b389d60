package com.caldebex.fotorsdk.editor.api.pojo;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * Answer of the recipe code request: data is the share code given to the posted recipe.
 */
public class RecipeCode extends BaseModel implements INonProguard {
    public String data;
}
