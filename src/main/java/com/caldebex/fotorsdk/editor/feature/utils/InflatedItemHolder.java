/*
 * Base for holders that inflate their own layout and read a fixed pixel size from a dimension
 * resource. The constructor calls getLayoutResId(), getSizeResId() and bindViews() on the subclass
 * before that subclass's own field initializers run, so those methods must not rely on subclass
 * fields. bindTextWithCount() writes "text count" and adds "+" for positive counts, e.g. "Likes
 * +3", "Likes 0" or "Likes -2".
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class InflatedItemHolder {

    private final int fixedSize;
    private final View itemView;

    InflatedItemHolder(Context context, ViewGroup parent) {
        itemView = LayoutInflater.from(context).inflate(getLayoutResId(), parent, false);
        fixedSize = context.getResources().getDimensionPixelSize(getSizeResId());
        bindViews(itemView);
    }

    abstract void bindViews(View itemView);

    abstract int getSizeResId();

    abstract int getLayoutResId();

    public int getFixedSize() {
        return fixedSize;
    }

    public View getItemView() {
        return itemView;
    }

    void bindTextWithCount(TextView textView, int count, CharSequence text) {
        textView.setText(String.format("%s %s", text, count > 0 ? "+" + count : String.valueOf(count)));
    }
}
