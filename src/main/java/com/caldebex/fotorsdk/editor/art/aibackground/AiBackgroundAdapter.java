/*
 * Binds AI background items into list rows on top of ArtResourceAdapter. Each row shows a
 * Glide-loaded cover, the title, a selection marker, a new or hot badge, and a marker for items
 * whose result bitmap is already cached in the attached AiBackgroundViewModel. Call setViewModel
 * before any row binds, because convert reads the view model's bitmap cache. Selection state lives
 * on the items themselves in isSelected, which getSelectedBackground scans.
 */
package com.caldebex.fotorsdk.editor.art.aibackground;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.art.ArtResourceAdapter;
import com.caldebex.fotorsdk.entity.AiBackgroundPackInfo;
import com.caldebex.fotorsdk.expand.ExpandData;

public class AiBackgroundAdapter extends ArtResourceAdapter<AiBackgroundPackInfo.AiBackgroundInfo> {

    /**
     * Supplies the bitmap cache checked for each row; it is null until setViewModel runs.
     */
    private AiBackgroundViewModel viewModel;

    public AiBackgroundAdapter() {
        super(R.layout.item_ai_background);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The view type comes from the item, so rows of ExpandData.TYPE_ITEM get the background
        // layout and any other type falls back to the base adapter's holder.
        return mData.get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ExpandData.TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_ai_background, parent, false);
            return new BaseViewHolder(view);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiBackgroundPackInfo.AiBackgroundInfo item) {
        // Rows whose view type is 2 get none of the binding below.
        if (helper.getItemViewType() != 2) {
            ImageView imageView = helper.getView(R.id.cover);
            Glide.with(mContext)
                    .load(item.iconPath)
                    .into(imageView);
            // With this BaseViewHolder, setGone(id, true) shows the view and false hides it as
            // GONE, so the selector appears only on the selected item.
            helper.setGone(R.id.item_art_selector, item.isSelected);

            helper.getView(R.id.ivHasResult).setSelected(item.isSelected);
            // The result marker appears only when the view model's bitmap cache holds this item's
            // uniqueId; a null view model here throws.
            helper.setGone(R.id.ivHasResult,
                    viewModel.getBitmapCache().containsKey(item.uniqueId));

            helper.setText(R.id.title, item.title);
            TextView titleTextView = helper.getView(R.id.title);
            titleTextView.setVisibility(View.VISIBLE);
            if (item.isSelected) {
                // 选中文字跑马灯
                titleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            }
            // A TextView marquee scrolls only while the view is selected, so this flag starts or
            // stops the scrolling for the ellipsize mode set above.
            titleTextView.setSelected(item.isSelected);

            // The new badge takes precedence: an unread new item shows it even when it is also
            // hot, while a read new item that is hot shows the hot badge.
            if (item.isNew() && !item.isNewRead) {
                helper.setGone(R.id.ivNew, true);
                helper.setImageResource(R.id.ivNew, R.drawable.fotor_feature_item_new);
            } else if (item.isHot()) {
                helper.setGone(R.id.ivNew, true);
                helper.setImageResource(R.id.ivNew, R.drawable.fotor_feature_item_hot);
            } else {
                helper.setGone(R.id.ivNew, false);
            }

            helper.setGone(R.id.ivCollected, false);
        }
    }

    @Nullable
    public AiBackgroundPackInfo.AiBackgroundInfo getSelectedBackground() {
        // Returns the first selected item in list order, or null when none is selected or the list
        // is empty.
        for (AiBackgroundPackInfo.AiBackgroundInfo background : mData) {
            if (background.isSelected) {
                return background;
            }
        }
        return null;
    }

    public void setViewModel(AiBackgroundViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
