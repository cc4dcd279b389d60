/*
 * Adapter for works that can be picked for publishing; every row uses one fixed layout. For each
 * row it hides the check button, shows the upload badge and its label only for local videos, and
 * shows the play icon only for AI videos. Non-local items load a cover through Glide, and
 * face-mimic items also get a fallback request. The load listeners record successful work ids in a
 * map that isWorkLoaded reads, and they fire OnImageLoadedListener after each recorded load.
 */
package com.caldebex.fotor.main.discover;

import com.bumptech.glide.RequestBuilder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.api.pojo.WorkEnablePublishResp;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.ThemeManager;

import java.util.HashMap;

public final class WorkPiblishSelectAdapter extends BaseQuickAdapter<WorkEnablePublishResp, BaseViewHolder> {
    /**
     * Can be null; the load listeners check it before calling.
     */
    private OnImageLoadedListener listener;
    /**
     * Maps work id to true once a bitmap for that item has loaded; only whether a key is present
     * is ever checked.
     */
    private final HashMap<String, Boolean> loadedWorkIds = new HashMap<>();

    public WorkPiblishSelectAdapter() {
        super(R.layout.item_item_piblish_select);
    }

    /**
     * Static accessor that lets the separate listener classes read the private callback.
     */
    public static final OnImageLoadedListener getListener(WorkPiblishSelectAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Gives the listener classes direct write access to the private map.
     */
    public static final HashMap<String, Boolean> getLoadedWorkIds(WorkPiblishSelectAdapter adapter) {
        return adapter.loadedWorkIds;
    }

    private final void loadImage(WorkEnablePublishResp item, ImageView imageView) {
        // Only a null image URL falls back to the video URL. An empty image URL is still used as
        // it is.
        String cover = item.getImageUrl();
        if (cover == null) {
            cover = item.getVideoUrl();
        }

        // The cover request puts up a theme-dependent colour placeholder while it loads.
        RequestBuilder holderRequestBuilder =
                (RequestBuilder) Glide.with(mContext).asBitmap().load(cover).placeholder(ThemeManager.getInstance().isLightTheme()
                        ? R.color.color_DDDDDD : R.color.color_979797);

        // Same colour choice as the placeholder argument above, kept for the branches below.
        int holderColor = ThemeManager.getInstance().isLightTheme() ? R.color.color_DDDDDD : R.color.color_979797;

        // Face-mimic items hang a second request, built from the video URL, on the cover request
        // through error. Other items pass holderColor to error instead.
        if (item.isFacemimic()) {
            // Runs only if the cover request fails. It loads the video URL as a bitmap and has its
            // own listener, which records the id when the fallback succeeds.
            RequestBuilder mimicRequestBuilder =
                    ((RequestBuilder) Glide.with(mContext).asBitmap().placeholder(holderColor)).load(item.getVideoUrl())
                            .addListener(new WorkPiblishSelectAdapter$FaceMimicLoadListener(item, this));
            holderRequestBuilder.error(mimicRequestBuilder);
        } else {
            // When the load fails, a non-face-mimic item just shows the colour.
            holderRequestBuilder.error(holderColor);
        }

        // Every non-local item carries the plain listener on its cover request, so any cover that
        // loads first time is recorded here.
        holderRequestBuilder
                .addListener(new WorkPiblishSelectAdapter$PlainLoadListener(item, this))
                .into(imageView);
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkEnablePublishResp item) {
        // A null item leaves the recycled row showing whatever it displayed before.
        if (item == null) {
            return;
        }
        ImageView gifFlag = holder.getView(R.id.ivUploadVideo);
        View selectBtn = holder.getView(R.id.checkedBtn);
        // The selection button is hidden on every bind and never shown.
        selectBtn.setVisibility(View.GONE);
        TextView labelText = holder.getView(R.id.tvUploadVideo);
        gifFlag.setVisibility(item.isLocalVideo() ? View.VISIBLE : View.GONE);
        labelText.setVisibility(item.isLocalVideo() ? View.VISIBLE : View.GONE);
        ImageView cover = holder.getView(R.id.image);
        holder.setVisible(R.id.playIcon, item.isAiVideo());

        // Local videos get a solid colour through Glide instead of a cover, so no listener runs
        // and isWorkLoaded never becomes true for them.
        if (!item.isLocalVideo()) {
            loadImage(item, cover);
        } else {
            ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(R.color.color_DDDDDD)
                    .placeholder(ThemeManager.getInstance().isLightTheme() ? R.color.color_DDDDDD : R.color.color_979797))
                    .error(ThemeManager.getInstance().isLightTheme() ? R.color.color_DDDDDD : R.color.color_979797))
                    .into(cover);
        }
    }

    public final boolean isWorkLoaded(WorkEnablePublishResp item) {
        // Throws if item is null; it returns true only after a successful load has stored the
        // item's work id.
        return loadedWorkIds.containsKey(item.getWorkId());
    }

    /**
     * Takes no arguments; the receiver has to ask isWorkLoaded which items are ready.
     */
    public interface OnImageLoadedListener {
        void onImageLoaded();
    }

    /**
     * Replaces any earlier callback, and null turns the notifications off.
     */
    public final void setListener(OnImageLoadedListener listener) {
        this.listener = listener;
    }
}
