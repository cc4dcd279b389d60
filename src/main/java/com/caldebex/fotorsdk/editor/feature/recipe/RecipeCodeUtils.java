/*
 * Keeps a static list of code-to-recipe pairs that is stored as one JSON string in preferences.
 * loadRecipeCodes fills the list from storage, and the find and contains methods search it in
 * order. addRecipe and removeRecipe change the list and then write the whole of it back. Loading
 * and saving both pass ToastUtils2.context to PreferenceUtils. New entries go to the front, so
 * searches find the most recently added match first.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.text.TextUtils;
import android.util.Log;

import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;

public class RecipeCodeUtils {

    /**
     * Starts empty, so lookups made before loadRecipeCodes find nothing. A stored string of "null"
     * makes Gson return null, which is why every method checks for null.
     */
    static ArrayList<RecipeCodeBean> recipeCodes = new ArrayList<>();

    /**
     * 通过Code查找当前配方
     */
    public static RecipeData findRecipeByCode(String code) {
        if (recipeCodes == null) return null;
        for (RecipeCodeBean recipeCode : recipeCodes) {
            // Entries without recipe data are skipped, and matching is exact and case-sensitive,
            // so a null code argument matches nothing.
            if (recipeCode.recipeData != null && recipeCode.code.equals(code)) {
                return recipeCode.recipeData;
            }
        }
        return null;
    }

    /**
     * 通过配方查找当前配方Code
     */
    public static String findCodeByRecipe(RecipeData recipeData) {
        if (recipeCodes == null) return "";
        for (RecipeCodeBean recipeCode : recipeCodes) {
            // Recipes are matched by name, not by identity, so two recipes with the same name
            // resolve to the first code found.
            if (recipeCode.recipeData != null && recipeCode.recipeData.name.equals(recipeData.name)) {
                return recipeCode.code;
            }
        }
        return "";
    }

    /**
     * Uses the same match rule as findRecipeByCode, so it is true exactly when that method would
     * return a recipe.
     */
    public static boolean containsCode(String code) {
        if (recipeCodes == null) return false;
        for (RecipeCodeBean recipeCode : recipeCodes) {
            if (recipeCode.recipeData != null && recipeCode.code.equals(code)) {
                return true;
            }
        }
        return false;
    }

    static Gson gson;

    public static void loadRecipeCodes() {
        if (gson == null) {
            gson = new Gson();
        }
        try {
            String str = PreferenceUtils.getRecipeCodeData(ToastUtils2.context);
            // A missing or empty stored string leaves the current list in place instead of
            // clearing it.
            if (!TextUtils.isEmpty(str)) {
                recipeCodes = gson.fromJson(str, new TypeToken<ArrayList<RecipeCodeBean>>(){}.getType());
            }
        }catch (Exception e) {
            // If the JSON is malformed, fromJson throws before the assignment, so the previous
            // list is kept.
            Log.e("RecipeCodeUtils", "init: ",e );
        }
    }

    /**
     * 移除配方
     */
    public static void removeRecipe(RecipeData recipeData) {
        if (recipeCodes == null) return;
        Iterator<RecipeCodeBean> iterator = recipeCodes.iterator();
        while (iterator.hasNext()) {
            RecipeCodeBean ite_recipeCode = iterator.next();
            if (ite_recipeCode.recipeData != null && ite_recipeCode.recipeData.name.equals(recipeData.name)) {
                // Only the first entry whose name matches is removed and saved; any later entries
                // with the same name stay.
                iterator.remove();
                saveRecipeCodes();
                break;
            }
        }
    }

    /**
     * 添加配方
     */
    public static void addRecipe(String code, RecipeData recipeData) {
        // Entries with a null or empty code are never stored, but nothing prevents the same code
        // being added twice.
        if (TextUtils.isEmpty(code)) return;

        if (recipeCodes == null) {
            recipeCodes = new ArrayList<>();
        }
        // Inserting at index 0 means that adding codes A and then B gives the list [B, A].
        recipeCodes.add(0, new RecipeCodeBean(code, recipeData));
        saveRecipeCodes();
    }

    /**
     * 缓存Code
     */
    private static void saveRecipeCodes() {
        if (gson == null) {
            gson = new Gson();
        }
        if( recipeCodes == null) return;
        // The whole list is serialized each time and replaces the string stored before.
        String json = gson.toJson(recipeCodes);

        PreferenceUtils.setRecipeCodeData(ToastUtils2.context, json);
    }
}
