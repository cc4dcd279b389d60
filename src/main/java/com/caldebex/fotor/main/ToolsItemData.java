/*
 * Holds an id plus title, subtitle and action URI strings for a list item of view type 9. With no
 * setters or constructor, the fields can be assigned only directly by code in the same package.
 */
package com.caldebex.fotor.main;

public class ToolsItemData extends MainItem {
    int id;
    String title, subtitle, actionUri;

    @Override
    int getViewType() {
        return 9;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getActionUri() {
        return actionUri;
    }
}
