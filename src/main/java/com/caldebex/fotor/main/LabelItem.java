/*
 * Deprecated list entry carrying one string resource id, reported as view type 3.
 */
package com.caldebex.fotor.main;

@Deprecated
public class LabelItem extends MainItem {

    public int textResId;

    @Override
    int getViewType() {
        return 3;
    }
}
