/*
 * A navigation button variant that overlays a corner badge on its icon, chosen by indicatorType.
 * Both constructors call initDrawables after the superclass is built, loading the placeholder
 * image, the three badge drawables and the image-loader options. onDraw lets the superclass draw
 * first, then adds a badge unless the image is missing or is the placeholder, the type is 0 or the
 * inherited downloading flag is set. setShowIndicator changes the badge and redraws.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.DeviceUtils;

public class FotorExternalPkgButton extends FotorNavigationButton {
    private int indicatorType;//0：不显示indicator，1：显示new标志，2：显示download标志, 3:显示recommend标志
    private Drawable newIndicator;
    private Drawable downloadIndicator;
    private Drawable recommendIndicator;

    private DisplayImageOptions displayOptions;

    private Drawable defaultDrawable;
    private boolean imageSetFlag = false;

    public FotorExternalPkgButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initDrawables();
    }

    public FotorExternalPkgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    private void initDrawables() {

        indicatorType = 0;
        Resources resources = getResources();
        // This matches the loader's placeholder resource, and onDraw compares constant states to
        // spot the placeholder and skip badges on it.
        defaultDrawable = resources.getDrawable(R.drawable.fotor_external_recommend_pkg_default_bg);

        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inScaled = true;
        option.inPreferredConfig = Bitmap.Config.ARGB_8888;
        option.inDither = false;                //Disable Dithering mode
        option.inJustDecodeBounds = false;      //If set to true, the decoder
        //will return null (no bitmap), but
        //the out... fields will still be
        //set, allowing the caller to query
        //the bitmap without having to
        //allocate the memory for its pixels.
        option.inPurgeable = false;             //Tell to gc that whether it needs free memory, the Bitmap can be cleared
        option.inInputShareable = false;        //Which kind of reference will be used to recover the Bitmap data after being clear, when it will be used in the future
        option.inTempStorage = new byte[32 * 512];

        // Decoded bitmaps are scaled by target density over 320; a target of 160 halves a 200 px
        // image to 100 px.
        option.inDensity = 320;
        option.inTargetDensity = DeviceUtils.getDensity();

        // The placeholder is shown while loading, for an empty URI and on failure, and results are
        // cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.fotor_external_recommend_pkg_default_bg)
                .showImageForEmptyUri(R.drawable.fotor_external_recommend_pkg_default_bg)
                .showImageOnFail(R.drawable.fotor_external_recommend_pkg_default_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .decodingOptions(option)
                .build();

        newIndicator = getResources().getDrawable(R.drawable.fotor_external_btn_new_indicator);
        recommendIndicator = getResources().getDrawable(R.drawable.fotor_external_btn_recommend_indicator);
        downloadIndicator = getResources().getDrawable(R.drawable.fotor_external_btn_download_indicator);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        // No badge with no image, with the placeholder default image (shared constant state
        // compare), or with indicatorType 0.
        if (drawable != null && (drawable.getConstantState() == null
                || drawable.getConstantState() != defaultDrawable.getConstantState()) && indicatorType != 0) {
            // Unlike the font package button, nothing is drawn here while downloading; the badge
            // is simply left out.
            if (downloading) {
                //不需要显示任何徽章标志
            } else {
                if (indicatorType == 1) {
                    //newIndicator
                    RectF rect = this.iconRect;
                    // The new badge is centered on the top-right corner of the inherited iconRect,
                    // read after super.onDraw, so half of it extends beyond the icon. With
                    // iconRect right 90 and top 10 and a 20x20 badge, the bounds are 80,0,100,20.
                    float x = rect.right;
                    float y = rect.top;

                    int indicatorW = newIndicator.getIntrinsicWidth();
                    int indicatorH = newIndicator.getIntrinsicHeight();
                    Rect indicatorRect = new Rect();
                    indicatorRect.left = (int) (x - indicatorW / 2.0f);
                    indicatorRect.top = (int) (y - indicatorH / 2.0f);
                    indicatorRect.right = indicatorRect.left + indicatorW;
                    indicatorRect.bottom = indicatorRect.top + indicatorH;

                    newIndicator.setBounds(indicatorRect);

                    newIndicator.draw(canvas);
                } else if (indicatorType == 3) {//显示recommend标志
                    //recommend
                    int indicatorW = recommendIndicator.getIntrinsicWidth();
                    int indicatorH = recommendIndicator.getIntrinsicHeight();
                    Rect indicatorRect = new Rect();
                    // The recommend and download badges sit flush in the view's top-right corner
                    // at their intrinsic size, independent of iconRect.
                    indicatorRect.left = getWidth() - indicatorW;
                    indicatorRect.top = 0;
                    indicatorRect.right = getWidth();
                    indicatorRect.bottom = indicatorH;

                    recommendIndicator.setBounds(indicatorRect);
                    recommendIndicator.draw(canvas);
                } else if (indicatorType == 2) {
                    //download
                    int indicatorW = downloadIndicator.getIntrinsicWidth();
                    int indicatorH = downloadIndicator.getIntrinsicHeight();
                    Rect indicatorRect = new Rect();
                    indicatorRect.left = getWidth() - indicatorW;
                    indicatorRect.top = 0;
                    indicatorRect.right = getWidth();
                    indicatorRect.bottom = indicatorH;

                    downloadIndicator.setBounds(indicatorRect);
                    downloadIndicator.draw(canvas);
                }
            }
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        imageSetFlag = false;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        imageSetFlag = false;
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        imageSetFlag = false;
    }

    /**
     * Only 1, 2 and 3 draw a badge; 0 or any other value leaves the icon bare.
     */
    public void setShowIndicator(int indicatorType) {
        this.indicatorType = indicatorType;
        invalidate();
    }
}
