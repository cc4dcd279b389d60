/*
 * Shows tutorial cards, each with either a static cover image or, when the cover has an effect
 * image, a before-and-after comparison view. Comparison views of attached rows live in a map keyed
 * by adapter position: added on attach, reset and dropped on detach, and all cleared when new data
 * is set. Each finished effect load or play calls playNextVisibleEffect, which starts at most one
 * animation per call.
 */
package com.caldebex.fotor.main.discover;

import com.bumptech.glide.RequestBuilder;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.api.pojo.Cover;
import com.caldebex.fotorsdk.api.pojo.TutorialData;
import com.caldebex.fotorsdk.widget.DiffEffectView2;
import com.caldebex.fotorsdk.widget.ShowComparisonView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.common.util.PxUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class TutorialAdapter extends BaseQuickAdapter<TutorialData, BaseViewHolder> {
    /**
     * Comparison views of attached items, keyed by adapter position.
     */
    private HashMap<Integer, ShowComparisonView> comparisonViews;

    public TutorialAdapter() {
        super(R.layout.item_discover_tutorial);
        this.comparisonViews = new HashMap<>();
    }

    /**
     * Below 1000 the count shows as is; from 1000 it shows in thousands with at most one decimal:
     * 999 gives "999", 1234 gives "1.2k", 15000 gives "15k". The decimal separator follows the
     * default locale.
     */
    private final String formatWatchCount(long watchNum) {
        if (watchNum < 1000) {
            return String.valueOf(watchNum);
        } else {
            return String.format("%sk", new DecimalFormat("#.#").format((float) watchNum / 1000));
        }
    }

    /**
     * Both views get the same size, so switching between the static image and the comparison view
     * keeps the card height.
     */
    private final void setMediaSize(View imageRatio, View diffEffect2, int width, int height) {
        imageRatio.getLayoutParams().width = width;
        imageRatio.getLayoutParams().height = height;
        diffEffect2.getLayoutParams().width = width;
        diffEffect2.getLayoutParams().height = height;
    }

    private final boolean isVisibleOnScreen(int position) {
        ShowComparisonView diffEffectView2 = this.comparisonViews.get(position);
        // The item root is taken as the comparison view's third ancestor; an untracked or not
        // fully attached view counts as not visible.
        ViewGroup itemView =  diffEffectView2 == null ||diffEffectView2.getParent() == null
                || diffEffectView2.getParent().getParent() == null ? null :
                (ViewGroup)diffEffectView2.getParent().getParent().getParent();

        boolean isVisibleOnScreen = false;
        if (itemView != null) {
            Rect rect = new Rect();
            itemView.getGlobalVisibleRect(rect);
            int h = ScreenUtils.getScreenHeight();
            int exposureExtra = SizeUtils.dp2px(44f);
            // Visible means the item's visible bottom minus half its height is within the screen
            // height, and its middle, measured from its parent's top, lies below 44dp. With height
            // 600px and 44dp at 132px, top -250 puts the middle at 50 and fails; top 0 puts it at
            // 300 and passes.
            isVisibleOnScreen = h >= (rect.bottom - itemView.getMeasuredHeight() / 2) && (itemView.getTop() + itemView.getMeasuredHeight() > exposureExtra + itemView.getMeasuredHeight() / 2);
        }
        return isVisibleOnScreen;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TutorialData item) {
        if (null == item) return;
        final ImageView imageRatio = baseViewHolder.getView(R.id.view_tutorial_image_common);
        final ShowComparisonView diffEffect2 = baseViewHolder.getView(R.id.view_tutorial_image_Comparison);
        final TextView tvTitle = baseViewHolder.getView(R.id.tv_tutorial_title);
        final TextView tvDesc = baseViewHolder.getView(R.id.tv_tutorial_desc);
        final TextView tvWatchNum = baseViewHolder.getView(R.id.tv_tutorial_shown);
        final TextView contrastBefore = baseViewHolder.getView(R.id.tv_contrast_before);
        final TextView contrastAfter = baseViewHolder.getView(R.id.tv_contrast_after);
        tvTitle.setText(item.getTitle());

        tvDesc.setText(item.getDetails());
        tvWatchNum.setText(this.formatWatchCount(item.getWatchNum()));

        // The comparison view is reset on every bind because holders are recycled across items.
        diffEffect2.setShowPlayAnimBtn(false);
        diffEffect2.clearEffect();
        diffEffect2.playEffect();

        final Cover cover = item.getCover();
        if (cover != null) {
            // Card width is the screen width minus 16dp per side, and the height follows the cover
            // ratio: on a 1080px screen at density 3, width is 1080 - 96 = 984, and a ratio of
            // 0.75 gives 1312.
            final int imageWidth = ScreenUtils.getScreenWidth() - PxUtils.dpToPx(mContext, 16) * 2;
            final int imageHeight =  (int) (imageWidth / cover.getImageRatio());
            setMediaSize(imageRatio, diffEffect2, imageWidth, imageHeight);
            if (TextUtils.isEmpty(cover.getEffectImageURL())) {
                contrastBefore.setVisibility(View.INVISIBLE);
                contrastAfter.setVisibility(View.INVISIBLE);
                diffEffect2.setVisibility(View.INVISIBLE);
                imageRatio.setVisibility(View.VISIBLE);
                // Listeners are cleared so a recycled comparison view does not call
                // playNextVisibleEffect for a static card.
                diffEffect2.setOnEffectLoadListener(null);
                diffEffect2.setOnEffectPlayListener(null);
                diffEffect2.playEffect();
                ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                        .load(cover.getOriginalImageURL())
                        .placeholder(R.drawable.fotor_placeholder_icon))
                        .error(R.drawable.fotor_placeholder_icon))
                        .into(imageRatio);
            } else {
                contrastBefore.setVisibility(View.VISIBLE);
                contrastAfter.setVisibility(View.VISIBLE);
                diffEffect2.setVisibility(View.VISIBLE);
                imageRatio.setVisibility(View.GONE);
                imageRatio.setImageDrawable(null);
                // The effect tag comes from the item's identity hash, so it follows the object
                // instance rather than its data.
                diffEffect2.loadEffect(String.valueOf(System.identityHashCode(item)), cover.getOriginalImageURL(), cover.getEffectImageURL());
                diffEffect2.setOnEffectLoadListener(new DiffEffectView2.OnEffectLoadListener() {
                    @Override
                    public void onEffectLoaded(String tag) {
                        // Marking it loaded makes the view a candidate in the second pass of
                        // playNextVisibleEffect.
                        diffEffect2.setLoaded(true);
                        playNextVisibleEffect();
                    }
                });
                diffEffect2.setOnEffectPlayListener(new DiffEffectView2.OnEffectPlayListener() {
                    @Override
                    public void onEffectPlayed(String tag) {
                        // When one animation ends, the next visible loaded view is tried.
                        playNextVisibleEffect();
                    }
                });
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Empty, header, footer and loading views hold no comparison view
        final int itemViewType = holder.getItemViewType();
        if (itemViewType == 1365 || itemViewType == 273 || itemViewType == 819 || itemViewType == 546) {
            return;
        }

        final Cover cover = getData().get(holder.getBindingAdapterPosition()).getCover();
        // Cards whose effect URL is empty show a static image and are not tracked.
        if (cover != null && cover.getEffectImageURL() != null && cover.getEffectImageURL().length() == 0) {
            // 图片没有加工效果.
            return;
        }
        if (getData().size() <= holder.getBindingAdapterPosition()) return;
        comparisonViews.put(holder.getBindingAdapterPosition(), holder.getView(R.id.view_tutorial_image_Comparison));
    }

    public final boolean isDataEmpty() {
        return getData().isEmpty();
    }

    /**
     * Rebinds only the first row whose item equals data by Objects.equals; with no match, nothing
     * changes.
     */
    public final void refreshItem(TutorialData data) {
        for (int i = 0, size = getData().size(); i < size; i++) {
            if (Objects.equals(data, getData().get(i))) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops tracking the row, so it can no longer be picked to play once it leaves the window.
        releaseComparison(holder.getBindingAdapterPosition());
    }

    @Override
    public void setNewData(List<TutorialData> data) {
        super.setNewData(data);
        // Old positions no longer match the new list, so every tracked view is reset and the map
        // emptied; attach callbacks for the new rows fill it again.
        for (Map.Entry<Integer, ShowComparisonView> entry : comparisonViews.entrySet()) {
            entry.getValue().reset();
        }
        comparisonViews.clear();
    }

    public final void playNextVisibleEffect() {
        // Sorted ascending so the card nearest the top wins: with keys 3, 1 and 2, position 1 is
        // checked first.
        final Iterable<Integer> positions = (Iterable<Integer>) CollectionsKt.sorted(comparisonViews.keySet());

        // A visible effect is already playing
        for (Integer position : positions) {
            final ShowComparisonView effectView = comparisonViews.get(position);
            if (effectView != null && effectView.isDiffEffectReady() && isVisibleOnScreen(position)) {
                return;
            }
        }
        for (Integer position : positions) {
            final ShowComparisonView effectView = comparisonViews.get(position);
            if (effectView != null && !effectView.isPlayed() && effectView.getLoaded() && isVisibleOnScreen(position)) {
                effectView.playAnimation();
                return;
            }
        }
    }

    /**
     * An untracked position changes nothing; a tracked one is reset and removed.
     */
    public final void releaseComparison(int position) {
        final ShowComparisonView effectView = comparisonViews.get(position);
        if (effectView != null) {
            effectView.reset();
        }
        comparisonViews.remove(position);
    }
}
