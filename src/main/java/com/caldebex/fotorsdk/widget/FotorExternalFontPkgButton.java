/*
 * An image button that overlays either a corner badge chosen by indicatorType or, while
 * downloading, a circular percentage progress ring. Construction reads the progress ring color in
 * applyStyle, then initResources loads the badges, paints, colors and image-loader options. onDraw
 * lets the superclass draw the image, then adds a badge unless the image is missing or is the
 * placeholder, the type is 0 or a download is running. It draws the ring last so it covers
 * everything else. While downloading, touches are swallowed, and setShowIndicator changes the
 * badge and redraws.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.caldebex.fotorsdk.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.TypefaceUtils;

public class FotorExternalFontPkgButton extends FotorImageButton {

    protected TextPaint textPaint;
    protected Paint strokePaint;

    protected int backgroundColor;
    protected int strokeColor;
    protected int progressStrokeColor;
    protected float strokeSize;
    protected float textSize;

    /**
     * The downloading flag switches onDraw from badges to the progress ring and makes onTouchEvent
     * consume every event. progress is read as a percentage, both for the arc sweep and the label.
     */
    protected boolean downloading = false;
    protected int progress = 0;

    private int indicatorType;//0：不显示indicator，1：显示new标志，2：显示download标志, 3:显示recommend标志

    private Drawable newIndicator;
    private Drawable downloadIndicator;
    private Drawable recommendIndicator;

    private DisplayImageOptions displayOptions;

    private Drawable defaultDrawable;

    private Typeface typeface;
    private boolean imageSetFlag = false;

    public FotorExternalFontPkgButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // The array obtained here is recycled inside applyStyle, so any override of applyStyle
        // must recycle it as well.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FotorNavigationButton, defStyle, 0);
        applyStyle(ta);
        initResources();
    }

    private void drawProgress(Canvas canvas)
    {
        float height;
        float width;
        // The circle side is the smaller view dimension minus the stroke, so the centered stroke
        // stays inside the view. For example, a 100x80 view with strokeSize 4 gives a 76x76 circle
        // at left 12, top 2.
        height = Math.min(getWidth(), getHeight()) - strokeSize;
        width = height;

        RectF rect = new RectF();
        rect.left = (getWidth() - width) / 2;
        rect.top = (getHeight() - height) / 2;
        rect.right = rect.left + width;
        rect.bottom = rect.top + height;

        // A single paint is shared for fill, outline and arc, so its style and color are reset
        // before each draw. The order matters because each layer paints over the previous one.
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(backgroundColor);
        canvas.drawOval(rect, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        canvas.drawOval(rect, strokePaint);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(progressStrokeColor);
        // The arc starts at -90 degrees, which is twelve o'clock, and sweeps clockwise
        // progress/100 of a full turn. Progress 25 gives a 90 degree arc; the float division keeps
        // values below 100 from truncating to zero.
        canvas.drawArc(rect, -90.0f, progress / 100.0f * 360.0f, false, strokePaint);

        float textHeight = rect.height() / 2.0f;
        String progressText = String.valueOf(progress);

        // The layout is as wide as the whole view with center alignment, so the label is centered
        // horizontally. The translate below places its vertical middle half the circle height down
        // from the view's top; a 76 px circle puts it at y=38.
        StaticLayout statiLayout = new StaticLayout(progressText + "%", textPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        canvas.save();
        canvas.translate(0, textHeight - statiLayout.getHeight() / 2.0f);
        statiLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * This reads only the progress ring color, using a color resource when the attribute is
     * absent, and then recycles the array it was given.
     */
    protected void applyStyle(TypedArray ta)
    {
        Resources r = getResources();
        setDownloadProgressStrokeColor(ta.getColor(R.styleable.FotorNavigationButton_fotorNavigationBtn_download_progress_stroke_color, r.getColor(R.color.fotor_category_download_stroke_progress)));
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        // Badges are skipped when there is no image, when the image is the placeholder default
        // image (shared constant state compare), or when indicatorType is 0.
        if (drawable != null && (drawable.getConstantState() == null
                || drawable.getConstantState() != defaultDrawable.getConstantState()) && indicatorType != 0)
        {
            // During a download no badge is drawn, because the progress ring drawn further down
            // takes its place.
            if (downloading)
            {
                //不需要显示任何徽章标志
            } else
            {
                if (indicatorType == 1)
                {
                    //newIndicator
                    float y = newIndicator.getIntrinsicWidth() / 2.0f;

                    int imgW = drawable.getIntrinsicWidth();

                    // The badge is centered horizontally a quarter of the total side margin in
                    // from the right edge. With a 120 px view and an 80 px image, x is 120 - 40/4
                    // = 110. Its top sits half the badge's intrinsic width below the view's top.
                    float x = getWidth() - (getWidth() - imgW) / 4.0f;

                    int indicatorW = newIndicator.getIntrinsicWidth();
                    int indicatorH = newIndicator.getIntrinsicHeight();

                    Rect indicatorRect = new Rect();
                    indicatorRect.left = (int) (x - indicatorW / 2.0f);
                    indicatorRect.top = (int) y;
                    indicatorRect.right = indicatorRect.left + indicatorW;
                    indicatorRect.bottom = indicatorRect.top + indicatorH;

                    newIndicator.setBounds(indicatorRect);

                    newIndicator.draw(canvas);
                } else if (indicatorType == 3)
                {//显示recommend标志
                    //recommend
                    int indicatorW = recommendIndicator.getIntrinsicWidth();
                    int indicatorH = recommendIndicator.getIntrinsicHeight();
                    Rect indicatorRect = new Rect();
                    // The recommend and download badges sit flush in the top-right corner at their
                    // intrinsic size.
                    indicatorRect.left = getWidth() - indicatorW;
                    indicatorRect.top = 0;
                    indicatorRect.right = getWidth();
                    indicatorRect.bottom = indicatorH;

                    recommendIndicator.setBounds(indicatorRect);
                    recommendIndicator.draw(canvas);
                } else if (indicatorType == 2)
                {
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

        // The ring is drawn after the image and any badge, so it covers them.
        if (downloading)
        {
            drawProgress(canvas);
        }
    }

    private void initResources()
    {
        Resources r = getResources();

        indicatorType = 0;
        // This is the same resource the loader shows while loading, for an empty URI and on
        // failure. onDraw compares its constant state with the current image to suppress badges on
        // the placeholder.
        defaultDrawable = r.getDrawable(R.drawable.fotor_external_recommend_pkg_default_bg);

        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inScaled = true;
        option.inPreferredConfig = Bitmap.Config.ARGB_8888;
        option.inDither = false;				//Disable Dithering mode
        option.inJustDecodeBounds = false;		//If set to true, the decoder
        //will return null (no bitmap), but
        //the out... fields will still be
        //set, allowing the caller to query
        //the bitmap without having to
        //allocate the memory for its pixels.
        option.inPurgeable = false;			//Tell to gc that whether it needs free memory, the Bitmap can be cleared
        option.inInputShareable = false;		//Which kind of reference will be used to recover the Bitmap data after being clear, when it will be used in the future
        option.inTempStorage = new byte[32 * 512];

        // With inScaled set, bitmaps decode scaled by target density over 320. A target of 480
        // turns a 100 px image into 150 px.
        option.inDensity = 320;
        option.inTargetDensity = DeviceUtils.getDensity();

        // The placeholder covers the loading, empty-URI and failure cases, and results are cached
        // both in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.fotor_external_recommend_pkg_default_bg)
                .showImageForEmptyUri(R.drawable.fotor_external_recommend_pkg_default_bg)
                .showImageOnFail(R.drawable.fotor_external_recommend_pkg_default_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .decodingOptions(option)
                .build();


        newIndicator = r.getDrawable(R.drawable.fotor_external_btn_new_indicator);
        recommendIndicator = r.getDrawable(R.drawable.fotor_external_btn_recommend_indicator);
        downloadIndicator = r.getDrawable(R.drawable.fotor_external_btn_download_indicator);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        float textSize = r.getDimension(R.dimen.fotor_category_download_text_size);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        typeface = TypefaceUtils.createFromAssetPath(getContext(), r.getString(R.string.fotor_font_roboto_light));
        textPaint.setTypeface(typeface);

        backgroundColor = r.getColor(R.color.fotor_category_download_background);
        strokeColor = r.getColor(R.color.fotor_category_download_stroke_background);
        // The stroke size also shrinks the progress circle in drawProgress, so the circle outline
        // is not clipped at the view's edges.
        strokeSize = r.getDimension(R.dimen.fotor_category_download_stroke_size);
        textSize = r.getDimension(R.dimen.fotor_category_download_text_size);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true consumes the event, so no press or click reaches the superclass while a
        // download is shown.
        if (downloading)
        {
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 设置下载进度条边框颜色
     * @param color
     */
    public void setDownloadProgressStrokeColor(int color)
    {
        // This does not invalidate, so a new color only appears on the next redraw.
        this.progressStrokeColor = color;
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        imageSetFlag = false;
    }

    @Override
    public void setImageResource(int resId)
    {
        super.setImageResource(resId);
        imageSetFlag = false;
    }

    @Override
    public void setImageURI(Uri uri)
    {
        super.setImageURI(uri);
        imageSetFlag = false;
    }

    /**
     * onDraw matches only 1, 2 and 3. A value of 0 or any other number draws no badge.
     */
    public void setShowIndicator(int indicatorType)
    {
        this.indicatorType = indicatorType;
        invalidate();
    }
}
