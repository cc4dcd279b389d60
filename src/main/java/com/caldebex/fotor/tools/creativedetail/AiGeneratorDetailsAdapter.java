/*
 * Binds AI generation task items into list cells that show a cover, a state icon, loading and
 * unlock animations and an optional blurred source preview. convert takes one of three paths:
 * original items show the source image, locked items show a lock or default picture, and the rest
 * show failure, loading or the finished result. Images load asynchronously through Glide, so cover
 * and preview views are tagged with the item's task id, and the callbacks compare that tag before
 * drawing. Selection, animation, cover and sketch settings are plain fields read while binding, so
 * a change shows only when cells bind again.
 */
package com.caldebex.fotor.tools.creativedetail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.photoeffectstudio.R;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.CustomViewTarget;
import kotlin.jvm.internal.Intrinsics;

import net.center.blurview.ShapeBlurView;

public final class AiGeneratorDetailsAdapter extends BaseQuickAdapter<AigcDetailItem, BaseViewHolder> {
    /**
     * This is the adapter position drawn as selected. It starts at 0, so the first cell is
     * highlighted until it is changed.
     */
    private int selectedPosition;
    /**
     * Cell size of 64 by 72 dp, converted to pixels when the adapter is built.
     */
    private int widthSize = SizeUtils.dp2px(64.0f);
    private int heightsize = SizeUtils.dp2px(72.0f);
    private boolean forceShowCover;
    /**
     * While this is true, the first-locked item that is still locked shows the unlock animation in
     * place of the lock icon.
     */
    private boolean firstLockAnim = true;
    /**
     * Stays -1 until a first-locked item is bound.
     */
    private int firstLockIndex = -1;
    private boolean isSketch;

    public AiGeneratorDetailsAdapter() {
        super(R.layout.item_aigc_detail_task_item);
    }

    /**
     * Sketch tasks get a lighter blur, 10 against 25. The value is read when the delayed blur
     * refresh runs, not when the cell is bound.
     */
    final float getBlurRadius() {
        return this.isSketch ? 10.0f : 25.0f;
    }

    /**
     * Shows the source image under a blur when the item asks for an origin preview. An empty
     * origin path clears the image and hides the blur, even if the preview was requested.
     */
    private final void initBlurView(final BaseViewHolder baseViewHolder, final AigcDetailItem aigcDetailItem) {
        final ShapeBlurView shapeBlurView = (ShapeBlurView) baseViewHolder.getView(R.id.blurView);
        final ImageView imageView = (ImageView) baseViewHolder.getView(R.id.ivOrigin);
        imageView.setTag(aigcDetailItem.getCreativeDetail().getTaskId());
        baseViewHolder.setVisible(R.id.ivOrigin, aigcDetailItem.isShowOriginPreview()).setVisible(R.id.blurView, aigcDetailItem.isShowOriginPreview());
        if (TextUtils.isEmpty(aigcDetailItem.getOriginPath())) {
            imageView.setImageBitmap(null);
            baseViewHolder.setVisible(R.id.blurView, false);
            return;
        }
        Glide.with(imageView).asBitmap().load(aigcDetailItem.getOriginPath()).placeholder(R.drawable.placeholder_ai_gallery).error(R.drawable.placeholder_ai_gallery).into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Intrinsics.checkNotNullParameter(resource, "resource");
                StringBuilder sb = new StringBuilder();
                sb.append("Bitmap size = height = ");
                sb.append(resource.getHeight());
                sb.append(" width = ");
                sb.append(resource.getWidth());
                LogUtils.e(sb.toString());
                // The view may have been recycled for another task meanwhile
                if (Intrinsics.areEqual(aigcDetailItem.getCreativeDetail().getTaskId(), imageView.getTag().toString())) {
                    imageView.setImageBitmap(resource);
                    // Rebuilds the blur in rectangle mode 200 ms after the bitmap is set.
                    imageView.postDelayed(() -> shapeBlurView.refreshView(ShapeBlurView.build(shapeBlurView.getContext()).setBlurMode(ShapeBlurView.MODE_RECTANGLE).setBlurRadius(getBlurRadius())), 200L);
                }
            }

            @Override
            public void onLoadFailed(Drawable drawable) {
            }

            @Override
            protected void onResourceCleared(Drawable drawable) {
            }
        });
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AigcDetailItem item) {
        // The animation view is fetched before the null check, but a null item leaves the cell
        // unchanged.
        LottieAnimationView firstUnlockLottie = helper.getView(R.id.firstunLockLottie);
        if (item == null) {
            return;
        }
        // Visible only when the item is the first locked one, is still locked and the animation is
        // enabled.
        firstUnlockLottie.setVisibility(item.getFirstLocked() && item.getLocked() && this.firstLockAnim ? View.VISIBLE : View.GONE);
        if (item.getFirstLocked()) {
            // indexOf finds the first equal element, so with duplicate items the lowest index is
            // stored. The last first-locked item bound wins.
            this.firstLockIndex = this.mData.indexOf(item);
        }
        // The setter for selectedPosition only stores the value, so the cells must bind again for
        // a new selection to appear.
        if (this.selectedPosition == helper.getAdapterPosition()) {
            helper.setBackgroundRes(R.id.ivImageBg, R.drawable.drawable_aigc_detail_task_selected);
            helper.setVisible(R.id.transparentSelect, true);
        } else {
            helper.setBackgroundRes(R.id.ivImageBg, R.color.transparent);
            helper.setVisible(R.id.transparentSelect, false);
        }
        helper.setVisible(R.id.ivImageSelector, this.selectedPosition == helper.getAdapterPosition());
        final ImageView ivCover = helper.getView(R.id.ivCover);
        String taskId = item.getCreativeDetail().getTaskId();
        // The tag is set before any load so that later callbacks can reject results meant for an
        // earlier item in this recycled view.
        ivCover.setTag(taskId);
        initBlurView(helper, item);
        // The type label and placeholder start hidden; only the original and failure paths below
        // turn them on.
        helper.setVisible(R.id.ivType, false);
        helper.setVisible(R.id.ivCoverPlaceHolder, false);
        // Original items show the source image with a label, hide the state views and return
        // before the lock and status logic runs.
        if (item.isOrigin()) {
            if (item.isVideo()) {
                helper.setText(R.id.ivType, this.mContext.getString(R.string.video_remove_preview_original));
            } else {
                helper.setText(R.id.ivType, this.mContext.getString(R.string.common_original));
            }
            helper.setVisible(R.id.ivState, false).setVisible(R.id.unLockLottie, false).setVisible(R.id.loadingLottie, false).setVisible(R.id.ivCover, true).setVisible(R.id.ivType, true);
            // frame(0) takes the first frame when the path is a video, so video originals also get
            // a still cover.
            Glide.with(ivCover).asBitmap().load(item.getOriginPath()).frame(0L).placeholder(R.drawable.placeholder_ai_gallery).error(R.drawable.placeholder_ai_gallery).into(new CustomViewTarget<ImageView, Bitmap>(ivCover) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    LogUtils.e("Bitmap size = height = " + resource.getHeight() + " width = " + resource.getWidth());
                    if (Intrinsics.areEqual(ivCover.getTag().toString(), item.getCreativeDetail().getTaskId())) {
                        ivCover.setImageBitmap(resource);
                    }
                }

                @Override
                public void onLoadFailed(Drawable drawable) {
                }

                @Override
                protected void onResourceCleared(Drawable drawable) {
                }
            });
            return;
        }
        if (item.getLocked()) {
            // The lock icon is hidden while the first-unlock animation shows, so the two never
            // appear together.
            helper.setImageResource(R.id.ivState, R.drawable.ic_aigc_detail_task_locked).setVisible(R.id.ivState, firstUnlockLottie.getVisibility() != View.VISIBLE).setVisible(R.id.unLockLottie, false).setVisible(R.id.loadingLottie, false).setVisible(R.id.ivCover, true);
            if (!item.isShowOriginPreview()) {
                // Glide's view target keeps its request in the view tag and rejects a foreign tag.
                // The tag is therefore cleared for this load, and the task id is put back
                // afterwards.
                ivCover.setTag(null);
                Glide.with(ivCover).load(item.getDefaultResId()).into(ivCover);
                ivCover.setTag(taskId);
            } else {
                // With an origin preview, the blurred source stands in for the picture, so the
                // cover stays empty.
                ivCover.setImageBitmap(null);
            }
            return;
        }
        // isError feeds only the log line at the end.
        boolean isError = item.getCreativeDetail().getWhetherViolations() || item.getCreativeDetail().isFailure();
        // Violations and failures look the same: the failure icon and the placeholder show, and
        // the loading animation is hidden.
        if (item.getCreativeDetail().getWhetherViolations()) {
            helper.setImageResource(R.id.ivState, R.drawable.ic_changer_fail_small).setVisible(R.id.ivState, true).setVisible(R.id.loadingLottie, false).setVisible(R.id.ivCover, true).setVisible(R.id.ivCoverPlaceHolder, true);
        } else if (item.getCreativeDetail().isFailure()) {
            helper.setImageResource(R.id.ivState, R.drawable.ic_changer_fail_small).setVisible(R.id.ivState, true).setVisible(R.id.loadingLottie, false).setVisible(R.id.ivCover, true).setVisible(R.id.ivCoverPlaceHolder, true);
        } else {
            // Otherwise the loading animation runs while the task waits or until its image has
            // loaded, and the state icon stays hidden.
            helper.setImageResource(R.id.ivState, R.drawable.ic_aigc_detail_task_locked).setVisible(R.id.loadingLottie, item.getCreativeDetail().isWaiting() || !item.getCreativeDetail().isImageLoadSuccess()).setVisible(R.id.ivCover, true);
            helper.setVisible(R.id.ivState, false);
        }
        // Face-dance tasks take the original-image branch below instead, and so does every task
        // while forceShowCover is set.
        if (!item.getCreativeDetail().isFaceDance() && !this.forceShowCover) {
            // The result URL is loaded only once a picture bitmap exists: the check uses the
            // bitmap, but the load uses the URL.
            if (item.getCreativeDetail().isSuccess() && item.getCreativeDetail().getPictureUrlBitmap() != null) {
                Glide.with(ivCover).asBitmap().load(item.getCreativeDetail().getPictureUrl()).frame(0L).placeholder(R.drawable.placeholder_ai_gallery).error(R.drawable.placeholder_ai_gallery).into(new CustomViewTarget<ImageView, Bitmap>(ivCover) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        LogUtils.e("Bitmap size = height = " + resource.getHeight() + " width = " + resource.getWidth());
                        if (Intrinsics.areEqual(ivCover.getTag().toString(), item.getCreativeDetail().getTaskId())) {
                            ivCover.setImageBitmap(resource);
                            // Records the load on the detail and stops this cell's loading
                            // animation.
                            item.getCreativeDetail().setImageLoaded(true);
                            helper.setVisible(R.id.loadingLottie, false);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable drawable) {
                    }

                    @Override
                    protected void onResourceCleared(Drawable drawable) {
                    }
                });
            } else if (!item.isShowOriginPreview()) {
                ivCover.setTag(null);
                Glide.with(ivCover).load(item.getDefaultResId()).placeholder(R.drawable.placeholder_ai_gallery).error(R.drawable.placeholder_ai_gallery).into(ivCover);
                ivCover.setTag(taskId);
            } else {
                ivCover.setImageBitmap(null);
            }
        } else if (item.getCreativeDetail().isSuccess()) {
            // If the task has not succeeded, the cover is left as it was. On success the original
            // image loads without using the memory cache.
            Glide.with(ivCover).load(item.getCreativeDetail().getOriginalImageUrl()).frame(0L).skipMemoryCache(true).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning true tells Glide the result is handled, so it is not drawn into a
                    // cover that is now tagged for another task. Returning false lets Glide draw
                    // it.
                    if (!Intrinsics.areEqual(ivCover.getTag(), item.getCreativeDetail().getTaskId())) {
                        return true;
                    }
                    helper.setVisible(R.id.loadingLottie, false);
                    return false;
                }
            }).into(ivCover);
        }
        ImageView ivState = helper.getView(R.id.ivState);
        // Logs the violation flag, status, position, error flag and whether the state icon ended
        // up visible.
        LogUtils.e("AiGeneratorDetailsAdapter",
                "item.creativeDetail.whetherViolations = " + item.getCreativeDetail().getWhetherViolations() + " ",
                "item.creativeDetail.status = " + item.getCreativeDetail().getStatus(),
                "position = " + helper.getAdapterPosition() + " error = " + isError,
                "ivState.isVisible = " + (ivState.getVisibility() == View.VISIBLE));
    }

    public final AigcDetailItem getCurItem() {
        // Reads the item at the stored selectedPosition, which is not updated when the list
        // changes.
        return getItem(this.selectedPosition);
    }

    public final boolean getFirstLockAnim() {
        return this.firstLockAnim;
    }

    public final int getFirstLockIndex() {
        return this.firstLockIndex;
    }

    public final boolean getForceShowCover() {
        return this.forceShowCover;
    }

    public final int getHeightsize() {
        return this.heightsize;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final int getWidthSize() {
        return this.widthSize;
    }

    public final boolean isSketch() {
        return this.isSketch;
    }

    public final void setFirstLockAnim(boolean firstLockAnim) {
        this.firstLockAnim = firstLockAnim;
    }

    public final void setFirstLockIndex(int firstLockIndex) {
        this.firstLockIndex = firstLockIndex;
    }

    public final void setForceShowCover(boolean forceShowCover) {
        this.forceShowCover = forceShowCover;
    }

    public final void setHeightsize(int heightsize) {
        this.heightsize = heightsize;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final void setSketch(boolean isSketch) {
        this.isSketch = isSketch;
    }

    public final void setWidthSize(int widthSize) {
        this.widthSize = widthSize;
    }
}
