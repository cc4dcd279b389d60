/*
 * Orders template categories so that one whose package key equals the given key sorts first; any
 * other pair compares as equal, so a stable sort keeps their existing order.
 */
package com.caldebex.fotorsdk.collage.templatepicker;

import android.text.TextUtils;

import com.caldebex.fotorsdk.collage.entity.ui.TemplateCategory;

import java.util.Comparator;

public class TemplateCategoryComparator implements Comparator<TemplateCategory> {
    private String key;

    public TemplateCategoryComparator(String key) {
        this.key = key;
    }

    @Override
    public int compare(TemplateCategory o1, TemplateCategory o2) {
        // TextUtils.equals treats two nulls as equal, so a null key matches categories whose
        // package key is also null.
        if (TextUtils.equals(key, o1.getPackageKey())) {
            return -1;
        }

        if (TextUtils.equals(key, o2.getPackageKey())) {
            return 1;
        }

        return 0;
    }
}
