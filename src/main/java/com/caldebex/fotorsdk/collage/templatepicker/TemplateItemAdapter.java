/*
 * Base list adapter for template items; it keeps a reference to the caller's list rather than a
 * copy, and subclasses supply getView.
 */
package com.caldebex.fotorsdk.collage.templatepicker;

import android.widget.BaseAdapter;

import com.caldebex.fotorsdk.collage.entity.ui.TemplateInfo2;

import java.util.List;

abstract public class TemplateItemAdapter extends BaseAdapter {
    protected List<TemplateInfo2> items;

    public TemplateItemAdapter(List<TemplateInfo2> data) {
        this.items = data;
    }

    @Override
    public TemplateInfo2 getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so the list shows nothing instead of failing.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list's order changes.
        return position;
    }

}
