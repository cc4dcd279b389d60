/*
 * Binds filter-resource rows (view type 0) of the filter list. convert picks one of three cover
 * states. The original entry shows the placeholder directly, and an installed filter loads a
 * FilterThumbWrapper through Glide with an effect chosen by type. Any other entry shows the
 * placeholder with a failed or loading badge and calls downloadDelegate while it has not failed.
 * The selection, pro and favorite badges are set afterwards for every row.
 */
package com.caldebex.fotorsdk.editor.feature.newfilter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.entity.FilterInfo;
import com.caldebex.fotorsdk.entity.FilterThumbWrapper;
import com.caldebex.fotorsdk.entity.FxThumbWrapper;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.EffectFilter;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FilterResourceProvider extends BaseItemProvider<FilterInfo, BaseViewHolder> {

    private final BaseFilter.FilterCallback filterContext;
    private final Bitmap sourceBitmap;
    private final String sourceBitmapPath;
    private final BitmapDrawable holder;
    private final EffectFilter defaultEffect;
    private final EffectFilter alternateEffect;
    /**
     * Receives the item and its adapter position for an uninstalled filter that has not failed.
     */
    private final Function2<FilterInfo, Integer, Unit> downloadDelegate;

    public FilterResourceProvider(BaseFilter.FilterCallback filterContext, Bitmap sourceBitmap, String sourceBitmapPath, BitmapDrawable placeholderDrawable, EffectFilter defaultEffect, EffectFilter alternateEffect, Function2<? super FilterInfo, ? super Integer, Unit> downloadDelegate) {
        Intrinsics.checkNotNullParameter(filterContext, "filterContext");
        Intrinsics.checkNotNullParameter(sourceBitmap, "sourceBitmap");
        Intrinsics.checkNotNullParameter(sourceBitmapPath, "sourceBitmapPath");
        Intrinsics.checkNotNullParameter(placeholderDrawable, "holder");
        Intrinsics.checkNotNullParameter(downloadDelegate, "downloadDelegate");
        this.filterContext = filterContext;
        this.sourceBitmap = sourceBitmap;
        this.sourceBitmapPath = sourceBitmapPath;
        this.holder = placeholderDrawable;
        this.defaultEffect = defaultEffect;
        this.alternateEffect = alternateEffect;
        this.downloadDelegate = (Function2<FilterInfo, Integer, Unit>) downloadDelegate;
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_new_filter_resources;
    }

    @Override
    public void convert(final BaseViewHolder helper, final FilterInfo data, final int itemPosition) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(data, "item");

        final int titleResId = R.id.item_filter_resource_title;
        helper.setText(titleResId, data.title);
        // Color.parseColor throws IllegalArgumentException unless pkgColor looks like #RRGGBB or
        // #AARRGGBB, which fails the bind.
        helper.setBackgroundColor(titleResId, Color.parseColor(data.pkgColor));

        final ImageView coverIV = helper.getView(R.id.item_filter_resource_cover);
        // With this BaseViewHolder, setGone shows a view when its flag is true and sets it GONE
        // when false; the original entry needs no thumbnail, so both badges are hidden.
        if (data.isOrigin()) {
            // 原图
            helper.setGone(R.id.item_filter_resource_loading, false);
            helper.setGone(R.id.item_filter_resource_failed, false);

            // Clearing first cancels any Glide request still pending on this recycled view, which
            // could otherwise overwrite the placeholder when it finishes.
            Glide.with(helper.itemView).clear(coverIV);
            coverIV.setImageDrawable(holder);
        } else if (data.isInstalled) {
            // The wrapper is Glide's load model instead of a URL, bundling the item with the
            // source bitmap and path.
            FxThumbWrapper fxWrapper = new FilterThumbWrapper(data, filterContext, null, sourceBitmap, sourceBitmapPath);

            // Type 2 uses alternateEffect; every other type uses defaultEffect.
            if (data.type == 2) {
                fxWrapper.fxEffectFilter = alternateEffect;
            } else {
                fxWrapper.fxEffectFilter = defaultEffect;
            }

            // 显示封面
            Glide.with(helper.itemView).load(fxWrapper).placeholder(holder).into(coverIV);

            helper.setGone(R.id.item_filter_resource_loading, false);
            helper.setGone(R.id.item_filter_resource_failed, false);
        } else {
            // 显示"占位图+加载/失败"
            Glide.with(helper.itemView).load(holder).into(coverIV);

            // A failed item only shows the failed badge; nothing here retries it.
            if (data.isFailed) {
                helper.setGone(R.id.item_filter_resource_loading, false);
                helper.setGone(R.id.item_filter_resource_failed, true);
            } else {
                helper.setGone(R.id.item_filter_resource_loading, true);
                helper.setGone(R.id.item_filter_resource_failed, false);
                // Runs on every bind of a pending row, so rebinding it, for example after
                // scrolling back, calls the delegate again.
                downloadDelegate.invoke(data, itemPosition);
            }
        }

        // 选中蒙板
        helper.setGone(R.id.item_filter_resource_select_mask, data.selected);

        // Shown only for a pro resource while RemoteConfigManager reports a non-pro user.
        helper.setGone(R.id.item_filter_resource_pro, isProLocked(data));
        boolean favorite = NewFilterResourceManager.INSTANCE.isFavorite(data);
        helper.setGone(R.id.item_filter_resource_fav, favorite);

        // The check icon appears only on a selected entry that isn't the original; the original
        // gets just the mask.
        helper.setGone(R.id.item_filter_resource_select_mask_icon, data.selected && !data.isOrigin());
    }

    private boolean isProLocked(FilterInfo data) {
        return data.isProRes() && !RemoteConfigManager.getInstance().isProUser();
    }
}
