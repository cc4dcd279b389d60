/*
 * Shows a circular avatar that falls back to a placeholder drawable. The placeholder resource is
 * read from the view's attributes and shown at once. The image-loader options reuse it for empty,
 * loading and failed URLs. setImageUrl then hands non-empty URLs to Universal Image Loader with
 * those options.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.CircleImageView;
import com.caldebex.photoeffectstudio.R;

public class AvatarImageView extends CircleImageView {

    /**
     * Drawable resource shown whenever no loaded avatar is available; it holds 0 until
     * initAttributes runs.
     */
    private int placeholderResId;

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initDisplayOptions() {
        // This reads placeholderResId, so it only gets the intended placeholder if initAttributes
        // has already set that field; images are cached in memory and on disk, and EXIF
        // orientation is honoured.
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.cacheInMemory(true);
        options.cacheOnDisk(true);
        options.considerExifParams(true);
        options.showImageForEmptyUri(placeholderResId);
        options.showImageOnLoading(placeholderResId);
        options.showImageOnFail(placeholderResId);
        options.bitmapConfig(UilConfig.DISPLAY_CONFIG);
        displayOptions = options.build();
    }


    @Override
    protected void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarImageView, defStyle, defStyle);
        placeholderResId = typedArray.getResourceId(0, R.drawable.profile_photo_placeholde);
        typedArray.recycle();
        // Shows the placeholder before the superclass reads its own attributes, so the view has an
        // image before any URL is set.
        setImageResource(placeholderResId);
        super.initAttributes(context, attrs, defStyle);
    }

    /** Loads the avatar at url with the placeholder options; an empty url keeps the placeholder. */
    public void setImageUrl(String url) {
        // Null and empty URLs skip the loader entirely and show the placeholder.
        if (android.text.TextUtils.isEmpty(url)) {
            setImageResource(placeholderResId);
            return;
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, this, displayOptions);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /** Redraws the avatar (subclasses add their badge state first). */
    protected void refreshView() {
        invalidate();
    }
}
