package com.caldebex.fotorsdk.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.data.DataFetcher;
import com.caldebex.fotorsdk.editor.utils.ThumbnailRenderTask;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.entity.EffectThumbWrapper;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.plugins.PackDataSource;

/**
 * Renders effect thumbnails from one source picture into image views, off the main thread. The
 * delegates give each effect's pack and strength.
 */
public class EffectThumbLoader {

    public interface IThumbPluginDelegate {
        @Nullable
        PackDataSource.AssetSource getCurrentPlugin(EffectInfo effect);
    }

    public interface IThumbBlendDelegate {
        int getBlend(EffectInfo effect);
    }

    public interface BitmapLoadListener {
        void onBitmapLoadStart(View view, EffectInfo effectInfo);

        void onBitmapLoadCompletion(View view, EffectInfo effectInfo);

        void onBitmapLoadCancelled(View view, EffectInfo effectInfo);
    }

    private final BaseFilter.FilterCallback filterCallback;
    private final IThumbPluginDelegate pluginDelegate;
    private final IThumbBlendDelegate blendDelegate;
    private final Bitmap source;
    /** Set by onDestroy: no new work starts and results still on their way are dropped. */
    private volatile boolean destroyed;

    public EffectThumbLoader(BaseFilter.FilterCallback filterCallback, IThumbPluginDelegate pluginDelegate,
                             IThumbBlendDelegate blendDelegate, Bitmap source) {
        this.filterCallback = filterCallback;
        this.pluginDelegate = pluginDelegate;
        this.blendDelegate = blendDelegate;
        this.source = source;
    }

    /**
     * Shows the effect's thumbnail in imageView (placeholderRes first, when not 0). The view is
     * tagged with the effect, so a result that arrives after the view was rebound is dropped and
     * reported as cancelled.
     */
    public void displayImage(final ImageView imageView, final EffectInfo effectInfo, int placeholderRes,
                             @Nullable final BitmapLoadListener listener) {
        if (placeholderRes != 0) {
            imageView.setImageResource(placeholderRes);
        }
        imageView.setTag(effectInfo);
        if (listener != null) {
            listener.onBitmapLoadStart(imageView, effectInfo);
        }
        EffectThumbWrapper wrapper = new EffectThumbWrapper(effectInfo, filterCallback, pluginDelegate, blendDelegate,
                source, String.valueOf(System.identityHashCode(source)));
        if (source == null || destroyed) {
            if (listener != null) {
                listener.onBitmapLoadCancelled(imageView, effectInfo);
            }
            return;
        }
        new ThumbnailRenderTask(wrapper, new DataFetcher.DataCallback<Bitmap>() {
            @Override
            public void onDataReady(@Nullable final Bitmap data) {
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed || imageView.getTag() != effectInfo) {
                            if (listener != null) {
                                listener.onBitmapLoadCancelled(imageView, effectInfo);
                            }
                            return;
                        }
                        imageView.setImageBitmap(data);
                        if (listener != null) {
                            listener.onBitmapLoadCompletion(imageView, effectInfo);
                        }
                    }
                });
            }

            @Override
            public void onLoadFailed(Exception e) {
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onBitmapLoadCancelled(imageView, effectInfo);
                        }
                    }
                });
            }
        }).execute();
    }

    /** Stops the loader: thumbnails still rendering are not shown. */
    public void onDestroy() {
        destroyed = true;
    }
}
