/*
 * Deprecated holder that shows a LabelItem's string resource in a single TextView.
 */
package com.caldebex.fotor.main;

import android.view.View;
import android.widget.TextView;

import com.caldebex.photoeffectstudio.R;

@Deprecated
class LabelViewHolder extends MainViewHolder {

    private TextView label;

    LabelViewHolder(View itemView) {
        super(itemView);
        label = itemView.findViewById(R.id.item_main_text);
    }

    @Override
    void bindItem(MainItem data) {
        LabelItem item = (LabelItem) data;

        // Zero is treated as no resource, and clearing the text keeps a recycled row from showing
        // an earlier label.
        if (item.textResId != 0) {
            // 存在资源id
            label.setText(item.textResId);
        } else {
            // 不存在资源id
            label.setText("");
        }

    }
}
