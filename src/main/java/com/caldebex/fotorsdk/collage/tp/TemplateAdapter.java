/*
 * List adapter base over a list of template items, where a null list counts as empty and each
 * item's id is its position, so subclasses only have to supply getView.
 */
package com.caldebex.fotorsdk.collage.tp;

import android.widget.BaseAdapter;

import com.caldebex.fotorsdk.collage.entity.ui.TemplateItem;

import java.util.List;

public abstract class TemplateAdapter extends BaseAdapter {

    protected List<TemplateItem> items = null;

    public TemplateAdapter(List<TemplateItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public TemplateItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
