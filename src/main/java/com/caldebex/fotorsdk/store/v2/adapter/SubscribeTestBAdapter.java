package com.caldebex.fotorsdk.store.v2.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.store.R;

import java.util.List;

public class SubscribeTestBAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean needBoldFirstText = false;

    public SubscribeTestBAdapter(@Nullable List<String> data) {
        super(R.layout.item_subscribe_testb, data);
    }

    // binds a text item
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_subscribe_testb_text, item);

        // Multiplying by 1.0f makes this floating-point division, so a ratio such as 2.17 keeps
        // its fraction. At 2.2 or above the text is 16 sp; otherwise it is 14 sp.
        boolean smallDevice = 1.0f * ScreenUtils.getScreenHeight() / ScreenUtils.getScreenWidth() >= 2.2f;

        TextView tv = helper.getView(R.id.item_subscribe_testb_text);
        tv.setTextSize(smallDevice?16:14);
        // The first item (after any header) is bold when asked; the others keep the plain face.
        if (needBoldFirstText) {
            boolean first = helper.getLayoutPosition() - getHeaderLayoutCount() == 0;
            tv.setTypeface(null, first ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /** Shows the first item's text in bold (the guide's lead line). */
    public void setNeedBoldFirstText(boolean needBoldFirstText) {
        this.needBoldFirstText = needBoldFirstText;
        notifyDataSetChanged();
    }
}
