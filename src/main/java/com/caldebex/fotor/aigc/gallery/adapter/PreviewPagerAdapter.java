/*
 * Feeds a ViewPager with full-size gallery previews, one inflated page per item. Without the
 * no-watermark purchase, each page's bitmap is decoded and watermarked on an io thread and set on
 * the main thread. The subscription is kept on the page view so destroyItem can cancel it when the
 * page is dropped.
 */
package com.caldebex.fotor.aigc.gallery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.caldebex.fotor.App;
import com.caldebex.fotor.aigc.utils.BitmapUtils;
import com.caldebex.fotor.aigc.view.WatermarkDrawable;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.pojo.GalleryInfo;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.photoeffectstudio.R;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PreviewPagerAdapter extends PagerAdapter {

    private List<GalleryInfo> dataList;

    public PreviewPagerAdapter(List<GalleryInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_gallery_preview, null);
        ImageView imageView = view.findViewById(R.id.preview);
        String path = dataList.get(position).getPath();
        // With the purchase, Glide loads the file directly and nothing is stored for destroyItem
        // to cancel.
        if (Session.isNoWatermarkPurchased()) {
            Glide.with(imageView.getContext()).load(dataList.get(position).getPath()).into(imageView);
        } else {
            // 后台线程生成带水印的图片，再回到主线程显示
            Disposable disposable = Observable.just(path)
                    .map(this::buildWaterBitmap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(imageView::setImageBitmap, Throwable::printStackTrace);
            // Stored under the preview id as key. destroyItem reads this same key, so a page
            // removed before decoding finishes never receives the bitmap.
            view.setTag(R.id.preview, disposable);
        }

        container.addView(view);
        return view;
    }

    /**
     * Decodes the file, copies it to ARGB_8888 so it can be drawn on, and lets a WatermarkDrawable
     * made from the watermark resource draw over it through the canvas.
     */
    private Bitmap buildWaterBitmap(String path) {
        Bitmap bitmap = BitmapDecodeUtils.decodeFile(path);
        bitmap = BitmapUtils.copy(bitmap, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Resources come from the top activity when there is one, and from the application
        // instance when no activity is shown.
        Context context = ActivityUtils.getTopActivity();
        if (context == null) {
            context = App.instance;
        }
        WatermarkDrawable drawable = new WatermarkDrawable(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_watermark));
        drawable.setTargetBitmap(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Object tag = ((View) object).getTag(R.id.preview);
        if (tag instanceof Disposable) {
            ((Disposable) tag).dispose();
        }
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-create every page on
        // notifyDataSetChanged, so a changed list or purchase state is redrawn.
        return POSITION_NONE;
    }
}
