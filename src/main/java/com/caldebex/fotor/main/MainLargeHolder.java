/*
 * Binds a ToolItem into a large tool tile: a new icon that is shown or GONE by the item's
 * isVisible flag, an icon, a title, and a click that forwards to the item's own listener.
 */
package com.caldebex.fotor.main;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.caldebex.photoeffectstudio.R;

public class MainLargeHolder extends MainViewHolder {
    ImageView newIconView;
    ImageView iconView;
    TextView textView;

    public MainLargeHolder(View itemView) {
        super(itemView);
        newIconView = itemView.findViewById(R.id.new_icon);
        iconView = itemView.findViewById(R.id.icon);
        textView = itemView.findViewById(R.id.text);
    }

    private static void performClick(ToolItem item, View v) {
        item.clickListener.onClick(v);
    }

    @Override
    void bindItem(MainItem item) {
        // Any MainItem that is not a ToolItem fails this cast.
        final ToolItem toolItem = (ToolItem) item;

        newIconView.setVisibility(toolItem.isVisible() ? View.VISIBLE : View.GONE);
        iconView.setImageResource(toolItem.iconResId);
        textView.setText(toolItem.title);
        // The title shrinks uniformly from 18 sp down to 6 sp, in 1 sp steps, until it fits.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 6, 18, 1, TypedValue.COMPLEX_UNIT_SP);

        itemView.setOnClickListener(v -> performClick(toolItem,v));
    }
}
