package com.caldebex.fotorsdk.editor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * Payload of the recipe-by-code request: the recipe's code and its formula, recipe JSON that maps
 * onto RecipeData. The field names are the JSON keys.
 */
public class RecipeJsonCodeData implements INonProguard {
    public String id;
    public String formula;

    public String getId() {
        return id;
    }

    public String getFormula() {
        return formula;
    }
}
