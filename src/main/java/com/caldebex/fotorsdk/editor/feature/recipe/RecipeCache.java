/*
 * Keeps a process-wide list of key-to-recipe entries, newest first, mirrored as one JSON string in
 * preferences. load reads the stored JSON into the static list, while add and remove change the
 * list and then write all of it back through save. Lookups scan the list in order, skip entries
 * whose recipe is null, and match either by key or by recipe name.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.text.TextUtils;

import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.paid.ToastUtils;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;

public class RecipeCache {

    /**
     * Every method null-checks this list because load replaces it with whatever Gson returns.
     */
    static ArrayList<RecipeEntry> entries = new ArrayList<>();
    static Gson gson;

    public static RecipeData findRecipe(String key) {
        if (entries == null) {
            return null;
        }
        for (RecipeEntry entry : entries) {
            if (entry.recipe != null && entry.key.equals(key)) {
                return entry.recipe;
            }
        }

        return null;
    }

    /**
     * Matches on recipe name, so any recipe with a stored name yields that entry's key; returns an
     * empty string, not null, when nothing matches.
     */
    public static String findKeyByRecipe(RecipeData recipe) {
        if (entries == null) {
            return "";
        }
        for (RecipeEntry entry : entries) {
            if (entry.recipe != null && entry.recipe.name.equals(recipe.name)) {
                return entry.key;
            }
        }

        return "";
    }

    public static void load() {
        if (gson == null) {
            gson = new Gson();
        }
        String str = PreferenceUtils.getRecipeCodeData(ToastUtils.context);
        // An empty stored string leaves the current list as it is rather than clearing it.
        if (!TextUtils.isEmpty(str)) {
            entries = gson.fromJson(str, new TypeToken<ArrayList<RecipeEntry>>() {
            }.getType());
        }
    }

    public static void add(String key, RecipeData recipe) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (entries == null) {
            entries = new ArrayList<>();
        }
        // Inserting at index 0 keeps the newest entry first; duplicate keys are not checked, so a
        // lookup by key returns the most recently added match.
        entries.add(0, new RecipeEntry(key, recipe));
        save();
    }

    private static void save() {
        if (gson == null) {
            gson = new Gson();
        }
        if (entries == null) {
            return;
        }
        String str = gson.toJson(entries);
        PreferenceUtils.setRecipeCodeData(ToastUtils.context, str);
    }

    public static void remove(RecipeData recipe) {
        if (entries == null) {
            return;
        }
        for (Iterator<RecipeEntry> iterator = entries.iterator(); iterator.hasNext(); ) {
            RecipeEntry next = iterator.next();
            // Only the first entry with a matching name is removed, and the list is saved at once.
            if (next.recipe != null && next.recipe.name.equals(recipe.name)) {
                iterator.remove();
                save();
                return;
            }
        }
    }

    public static boolean contains(String recipeRef) {
        if (entries == null) {
            return false;
        }
        for (RecipeEntry recipeRefEntry : entries) {
            if (recipeRefEntry.recipe != null && recipeRefEntry.key.equals(recipeRef)) {
                return true;
            }
        }
        return false;
    }
}
