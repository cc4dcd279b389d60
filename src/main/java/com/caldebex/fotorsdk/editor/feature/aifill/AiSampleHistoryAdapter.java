/*
 * Adapter for recommendation rows whose text and background follow two flags. showContent picks
 * the item's content over its title, and highlighted picks the input-selector background over the
 * demo one.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend;
import com.caldebex.fotorsdk.editor.R;

public final class AiSampleHistoryAdapter extends BaseQuickAdapter<AiGeneratorToolRecommend, BaseViewHolder> {
    private boolean highlighted;
    private boolean showContent;

    public AiSampleHistoryAdapter() {
        super(R.layout.item_ai_sample_history);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AiGeneratorToolRecommend aiGeneratorToolRecommend) {
        TextView textView = (TextView) baseViewHolder.getView(R.id.sample_title_view);
        // A null item sets null text, and a missing title view skips the text but still sets the
        // background.
        if (textView != null) {
            String str = null;
            if (this.showContent) {
                if (aiGeneratorToolRecommend != null) {
                    str = aiGeneratorToolRecommend.getContent();
                }
            } else if (aiGeneratorToolRecommend != null) {
                str = aiGeneratorToolRecommend.getTitle();
            }
            textView.setText(str);
        }
        baseViewHolder.setBackgroundRes(R.id.rootView, this.highlighted ? R.drawable.drawable_ai_fill_input_selector : R.drawable.drawable_demo_selector);
    }

    /**
     * Neither setter notifies the adapter, so a new flag shows only on rows bound afterwards.
     */
    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public final void setShowContent(boolean showContent) {
        this.showContent = showContent;
    }
}
