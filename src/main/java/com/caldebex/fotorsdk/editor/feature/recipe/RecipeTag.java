/*
 * Holds a tag name and an enabled flag; the no-argument constructor leaves name null and enabled
 * false.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

public class RecipeTag {
    public String name;
    public boolean enabled;

    public RecipeTag() {

    }

    public RecipeTag(boolean enable, String name) {
        this.name = name;
        this.enabled = enable;
    }
}
