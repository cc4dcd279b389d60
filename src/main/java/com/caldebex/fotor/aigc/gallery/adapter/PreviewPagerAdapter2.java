/*
 * Binds full-page gallery previews in a RecyclerView, sizing each image to fit its container and
 * opening it in the zoomable GPreviewBuilder viewer on tap. Purchased users get the image loaded
 * by Glide with a pattern drawn behind transparency; others get a watermarked bitmap built on an
 * io thread. boundItem on each holder records which item it currently shows. Both async paths
 * compare against it, so a recycled holder never shows a late result for an earlier item.
 */
package com.caldebex.fotor.aigc.gallery.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.caldebex.fotor.aigc.imagepreview.GPreviewBuilder;
import com.caldebex.fotor.aigc.imagepreview.PreViewInfo;
import com.caldebex.fotor.aigc.utils.ArtImageUtils;
import com.caldebex.fotor.aigc.utils.BitmapUtils;
import com.caldebex.fotor.aigc.utils.ImageUtils;
import com.caldebex.fotor.aigc.view.AspectRatioImageView;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.pojo.GalleryInfo;
import com.caldebex.photoeffectstudio.R;
import com.bumptech.glide.request.transition.Transition;
import io.reactivex.schedulers.Schedulers;
import com.tradplus.ads.AiGenerationAnalytics;
import com.bumptech.glide.request.target.SimpleTarget;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class PreviewPagerAdapter2 extends RecyclerView.Adapter<PreviewPagerAdapter2.GalleryViewHolder> {

    private final List<GalleryInfo> dataList;

    public PreviewPagerAdapter2(List<GalleryInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_preview, null);
        // Inflated without a parent, so the row gets explicit MATCH_PARENT params to fill the
        // page.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder galleryViewHolder, int i) {
        GalleryInfo item = dataList.get(i);
        galleryViewHolder.boundItem = item;
        String path = item.getPath();
        if (Session.isNoWatermarkPurchased()) {
            Glide.with(galleryViewHolder.imageView.getContext())
                    .asBitmap()
                    .load(path)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (galleryViewHolder.boundItem != item) {
                                return;
                            }
                            // ArtImageUtils draws onto the ARGB_8888 copy, keeping the Glide
                            // resource unchanged.
                            Bitmap mutableBitmap = BitmapUtils.copy(resource, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(mutableBitmap);
                            ArtImageUtils.drawTransparentBg(item, resource, mutableBitmap, canvas);
                            calculateImageViewParams(mutableBitmap, galleryViewHolder);
                            galleryViewHolder.imageView.setImageBitmap(mutableBitmap);
                        }
                    });
        } else {
            // The same item as above; the watermarked bitmap is built off the main thread and
            // applied on it.
            Observable.just(dataList.get(i))
                    .map(ArtImageUtils::buildWaterBitmapWithMask)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        if (galleryViewHolder.boundItem != item) {
                            return;
                        }
                        calculateImageViewParams(bitmap, galleryViewHolder);
                        galleryViewHolder.imageView.setImageBitmap(bitmap);
                    }, Throwable::printStackTrace);
        }
        galleryViewHolder.imageView.setOnClickListener(v -> {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            // Both edges move down by the status bar height, so the rect keeps its size and only
            // shifts.
            rect.top += ImageUtils.getStatusBarHeight(galleryViewHolder.imageView.getContext());
            rect.bottom += ImageUtils.getStatusBarHeight(galleryViewHolder.imageView.getContext());
            PreViewInfo info = new PreViewInfo(path);
            info.setPhotoBigUrl(path);
            info.setBounds(rect);
            info.setMaxScale(3.0f);
            info.setDoubleTapScale(2.0f);
            // The enlarged view follows the same purchase check as binding, so it is watermarked
            // exactly when the page is.
            info.setDrawWaterMarker(!Session.isNoWatermarkPurchased());
            List<PreViewInfo> infoList = new ArrayList<>();
            infoList.add(info);
            // Only this one image is passed, at index 0, so the viewer shows it alone rather than
            // the whole list.
            onPhotoClick(infoList, 0);
        });
    }


    static class GalleryViewHolder extends RecyclerView.ViewHolder {
        FrameLayout previewContainer;
        AspectRatioImageView imageView;
        GalleryInfo boundItem;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.preview);
            previewContainer = itemView.findViewById(R.id.previewContainer);
        }
    }

    /**
     * Picks whether the image view is bounded by height or by width. Example: a 1000x2000 bitmap
     * gives widthRatio 2.0. A container measured at 1080x1500 px, with 45 px per 15 dp, gives
     * containerRatio 1455/1035, about 1.41. So the height branch runs with aspect 0.5 and a height
     * of 390 dp. A 2000x1000 bitmap gives 0.5 and takes the width branch.
     */
    private void calculateImageViewParams(Bitmap bitmap, GalleryViewHolder galleryViewHolder) {
        // Despite the name, this is height over width.
        float widthRatio = bitmap.getHeight() * 1.0f / bitmap.getWidth();
        // 15 dp is taken off both measured sizes before comparing; an unmeasured container, with
        // both sizes 0, gives a ratio of exactly 1.
        float containerRatio = (galleryViewHolder.previewContainer.getMeasuredHeight() - SizeUtils.dp2px(15)) * 1.0f / (galleryViewHolder.previewContainer.getMeasuredWidth() - SizeUtils.dp2px(15));

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) galleryViewHolder.imageView.getLayoutParams();

        if (widthRatio > containerRatio) {
            galleryViewHolder.imageView.setAspectRatio(1 / widthRatio);
            // Only the height is set here; the width param is left as it was.
            layoutParams.height = SizeUtils.dp2px(390);
            galleryViewHolder.imageView.setAspect(0);
        } else {
            galleryViewHolder.imageView.setAspectRatio(widthRatio);
            // Only the width is set here, to the screen width minus 30 dp, independent of the
            // container's measured width.
            layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30);
            galleryViewHolder.imageView.setAspect(1);
        }
    }

    void onPhotoClick(List<PreViewInfo> dataList, int index) {
        GPreviewBuilder.from(ActivityUtils.getTopActivity())
                .setData(dataList)
                .setCurrentIndex(index)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .setSingleShowType(false)
                .setSingleFling(true)
                .start();
        // Logs the gallery click after the viewer has been started.
        AiGenerationAnalytics.trackGalleryClick("preview", "effect_saved", "view_large_image");
    }
}
