/*
 * Base page holder for the preview pagers: it finds the image and loading views in an inflated
 * page, stores the bound item, and lets each subclass turn that item into an image load. A single
 * tap on the image reports dismissal to the listener. release clears that listener when an adapter
 * destroys the page. Images are requested by the photo's medium URI, and a full-size bitmap
 * already in memory can stand in until then.
 */
package com.caldebex.fotor.contest.photo.preview;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.utils.ScaleDisplayer;

import java.util.List;

abstract class PreviewHolder<T> implements AutoFitImageView.TouchEventListener {
    View itemView;
    AutoFitImageView imageView;
    View loadingView;
    /**
     * Set to null by release, after which taps are ignored.
     */
    private PreviewListener listener;

    T item;

    /**
     * Built for each holder: a transparent drawable shows while loading or for an empty URI,
     * results are cached in memory and on disk, and EXIF orientation is applied.
     */
    com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.fotor_transparent)
            .showImageForEmptyUri(R.drawable.fotor_transparent)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .displayer(new ScaleDisplayer(0.5f))
            .build();


    PreviewHolder(View itemView, PreviewListener listener) {
        this.itemView = itemView;
        this.listener = listener;
        imageView = (AutoFitImageView) itemView.findViewById(R.id.preview_image_view);
        imageView.setEventListener(this);
        loadingView = itemView.findViewById(R.id.preview_loading);
    }

    /**
     * The item is stored before bindContent so subclasses can read it there.
     */
    void bind(T item) {
        this.item = item;
        bindContent();
    }

    abstract void bindContent();


    void loadImage(ContestPhotoData photo) {
        // In this code only onLoadingComplete makes the loading view invisible, so an invisible
        // view means this holder already shows a loaded bitmap and the request is skipped.
        if (loadingView.getVisibility() == View.INVISIBLE) {
            return;
        }
        // Show an already cached full-size bitmap at half scale until the medium one arrives
        List<Bitmap> photoUriBitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(photo.photoUri, ImageLoader.getInstance().getMemoryCache());
        List<Bitmap> photoMediumBitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(photo.photoMedium, ImageLoader.getInstance().getMemoryCache());
        // Worked case: no medium bitmap in memory but a full-size one present, so the full-size
        // bitmap is shown at 0.5 scale on both axes. If a medium bitmap is cached, this branch is
        // skipped and displayImage serves it.
        if ((photoMediumBitmaps == null || photoMediumBitmaps.size() == 0) && photoUriBitmaps != null && photoUriBitmaps.size() > 0) {
            imageView.setImageBitmap(photoUriBitmaps.get(0));
            ViewCompat.setScaleX(imageView, 0.5f);
            ViewCompat.setScaleY(imageView, 0.5f);
        }
        ImageLoader.getInstance().displayImage(photo.photoMedium,
                new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView, false),
                displayOptions, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        loadingView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // A null bitmap leaves the loading view visible.
                        if (bitmap != null) {
                            loadingView.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onScroll2(AutoFitImageView view, float disX, float disY) {

    }

    @Override
    public void onLongPress2(AutoFitImageView view) {

    }

    @Override
    public void onSingleTap(AutoFitImageView view) {
        // The listener is null once release has run.
        if (listener == null) {
            return;
        }
        listener.onPreviewDismiss();
    }

    @Override
    public void onTouchUp(AutoFitImageView view) {

    }


    /**
     * Called from the adapters' destroyItem when a page leaves the pager.
     */
    void release() {
        this.listener = null;
    }

    interface PreviewListener {
        void onPreviewDismiss();
    }
}
