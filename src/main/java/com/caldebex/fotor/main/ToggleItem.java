/*
 * Holds a title, an id, a checked state and a click listener for a list item of view type 7, with
 * every value supplied by the constructor.
 */
package com.caldebex.fotor.main;

import android.view.View;

public class ToggleItem extends MainItem {
    String title;
    int id;

    public ToggleItem(String title, boolean checked, int id, View.OnClickListener listener) {
        this.title = title;
        this.checked = checked;
        this.id = id;
        this.clickListener = listener;
    }

    boolean checked;
    View.OnClickListener clickListener;


    @Override
    int getViewType() {
        return 7;
    }


    /**
     * The checked flag is the only field with a setter, so it can change after construction.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
