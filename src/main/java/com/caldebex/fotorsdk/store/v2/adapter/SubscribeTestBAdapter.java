package com.caldebex.fotorsdk.store.v2.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.store.R;

import java.util.List;

public class SubscribeTestBAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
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

    }
}
