/*
 * Deprecated list entry, view type 5, exposing a private title through getTitle.
 */
package com.caldebex.fotor.main;

@Deprecated
public class TitleItem extends MainItem {
    private String title;

    @Override
    int getViewType() {
        return 5;
    }

    public String getTitle() {
        return title;
    }
}
