/*
 * A row model for a checkable option, holding an icon resource, a title, an int argument and the
 * checked state.
 */
package com.caldebex.fotorsdk.widget.entity;

public class FotorNewCkb {
    public int iconRes;
    public CharSequence title;
    public int arg;
    public boolean isChecked;

    public FotorNewCkb(int iconRes, CharSequence title, int arg) {
        // Delegates to the full constructor with isChecked set to false.
        this(iconRes, title, false, arg);
    }

    public FotorNewCkb(int iconRes, CharSequence title, boolean isChecked, int arg) {
        this.iconRes = iconRes;
        this.title = title;
        this.isChecked = isChecked;
        this.arg = arg;
    }
}
