/*
 * Renders one template Attachment onto a collage canvas: text, an image, or a filled or stroked
 * colour rectangle. Positions and sizes come from the attachment's rect multiplied by scale. The
 * constructor computes bounds at once, and for text also the layout. An image's pixels are decoded
 * only on the first draw, through loadSource; reset drops the bitmap so the next draw decodes it
 * again. Drawing translates to the bounds, or with isSnap keeps only the fractional offset. draw
 * returns true when the image could not be loaded.
 */
package com.caldebex.fotorsdk.collage.painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.caldebex.fotorsdk.collage.R;
import com.caldebex.fotorsdk.collage.entity.Attachment;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.FotorIOUtils;
import com.caldebex.fotorsdk.utils.TypefaceUtils;

import java.io.InputStream;

public class AttachmentPainter implements ICollagePainter {
    private Context context;
    private Attachment attachment;
    /**
     * Asset source of the owning plugin pack. A named text typeface also requires it to be a
     * PluginHost.
     */
    private PackDataSource.AssetSource pluginLoader;
    /**
     * Set by setupByType at construction and, for images, again by loadImage. It stays empty for
     * an image without a source.
     */
    private RectF bounds;
    private float scale;
    private int zIndex = 0;
    /**
     * Set after the first load attempt, whether it succeeded or not; reset clears it.
     */
    private boolean sourceChecked = false;
    /**
     * Set only for ColorDrawable attachments.
     */
    private int color;
    /**
     * Default typeface from init, used for text when the attachment names none.
     */
    private Typeface typeface;
    private BitmapDrawable bitmapDrawable;
    private StaticLayout textLayout;

    public AttachmentPainter(Context context, Attachment attachment, PackDataSource.AssetSource pluginLoader, float scale) {
        this.context = context;
        this.attachment = attachment;
        this.pluginLoader = pluginLoader;
        this.scale = scale;
        init();
    }

    /**
     * Runs from init. Text builds the layout, Image only reads dimensions, and ColorDrawable sets
     * bounds and colour. Any other type leaves bounds empty.
     */
    private void setupByType() {
        switch (attachment.getType()) {
            case Text:
                layoutText();
                break;
            case Image:
                loadImageBounds();
                break;
            case ColorDrawable:
                layoutColorDrawable();
                break;
        }
    }

    /**
     * Reads only the image dimensions, so bounds are known before any pixels are decoded. Left and
     * top are truncated to whole pixels here: left 10 at scale 1.55 gives 15, not the 15.5 that
     * loadImage later stores. An exception leaves bounds unchanged.
     */
    private void loadImageBounds() {
        Rect rect = new Rect(attachment.getRect());
        float left = (int) (rect.left * this.scale);
        float top = (int) (rect.top * this.scale);

        float width = 0, height = 0;

        try {
            if (attachment.getSource() != null && !attachment.getSource().isEmpty()) {
                int[] size = new int[2];
                InputStream i = pluginLoader.openAsset(attachment.getSource());
                BitmapDecodeUtils.decodeImageBounds(i, size);
                FotorIOUtils.closeSilently(i);
                width = size[0] * scale;
                height = size[1] * scale;
                bounds.left = left;
                bounds.top = top;
                bounds.right = bounds.left + width;
                bounds.bottom = bounds.top + height;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true on error, meaning decoding yielded null or any exception occurred. An empty or
     * null source counts as success but leaves bitmapDrawable null, so nothing is drawn. On
     * success the bounds are rewritten from the decoded bitmap size, replacing what
     * loadImageBounds set.
     */
    private boolean loadImage() {
        RectF rect = new RectF(attachment.getRect());
        float left = rect.left * scale;
        float top = rect.top * scale;

        boolean hasError = true;
        float width = 0, height = 0;

        try {
            if (attachment.getSource() != null && !attachment.getSource().isEmpty()) {
                InputStream i = pluginLoader.openAsset(attachment.getSource());
                Bitmap bitmap = BitmapDecodeUtils.decodeStream(i);
                FotorIOUtils.closeSilently(i);
                if (bitmap == null) {
                    return hasError;
                }
                width = bitmap.getWidth() * scale;
                height = bitmap.getHeight() * scale;

                bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                bitmapDrawable.setAntiAlias(true);
                bitmapDrawable.setFilterBitmap(true);
                bounds.left = left;
                bounds.top = top;
                bounds.right = bounds.left + width;
                bounds.bottom = bounds.top + height;
            }
            hasError = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasError;
    }

    /**
     * The drawable keeps its intrinsic size, and the matrix scales it uniformly into bounds and
     * then moves it to their corner. The smaller of the two ratios keeps the aspect ratio: bounds
     * of 200x100 over a 400x100 drawable give min(0.5, 1) = 0.5.
     */
    private void drawImage(Canvas canvas, boolean isSnap) {
        if (bitmapDrawable == null) {
            return;
        }
        canvas.save();
        float left = bounds.left;
        float top = bounds.top;
        // With isSnap only the fractional part of the position is applied; left 15.5 becomes 0.5.
        if (isSnap) {
            left -= (int) left;
            top -= (int) top;
        }
        Rect drawableBounds = new Rect();
        drawableBounds.left = 0;
        drawableBounds.top = 0;
        drawableBounds.right = bitmapDrawable.getIntrinsicWidth();
        drawableBounds.bottom = bitmapDrawable.getIntrinsicHeight();

        // we operate the scaling and translate through matrix
        float itemScale = Math.min(bounds.width() / (float) drawableBounds.width(), bounds.height() / (float) drawableBounds.height());
        bitmapDrawable.setBounds(drawableBounds);
        Matrix m = new Matrix();
        // Scaling is applied before the translation, so left and top stay in canvas units and are
        // not scaled.
        m.postScale(itemScale, itemScale);
        m.postTranslate(left, top);
        canvas.concat(m);
        bitmapDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Bounds use the rect's integer width and height times scale. The colour string must be in a
     * form Color.parseColor accepts, or the constructor throws.
     */
    private void layoutColorDrawable() {
        Rect rect = new Rect(attachment.getRect());
        int width = rect.width();
        int height = rect.height();

        bounds.left = rect.left * scale;
        bounds.top = rect.top * scale;
        bounds.right = bounds.left + width * scale;
        bounds.bottom = bounds.top + height * scale;

        color = Color.parseColor(attachment.getColor());
    }

    /**
     * Draws at a local origin after translating to the bounds, or only to the fractional offset
     * when isSnap is set.
     */
    private void drawColorDrawable(Canvas canvas, boolean isSnap) {
        canvas.save();
        Attachment.ColorDrawableType type = attachment.getColorDrawableType();
        float strokeWidth = attachment.getStrokeWidth() * scale;
        float strokeRadius = strokeWidth / 2;
        RectF drawableBounds = new RectF();
        drawableBounds.left = 0;
        drawableBounds.top = 0;
        drawableBounds.right = bounds.width();
        drawableBounds.bottom = bounds.height();
        if (type == Attachment.ColorDrawableType.Stroke) {
            // A stroke is centred on the rectangle edge, so insetting by half its width keeps it
            // inside the bounds; a stroke width of 4 insets each side by 2.
            drawableBounds.inset(strokeRadius, strokeRadius);
        }
        float left = bounds.left;
        float top = bounds.top;
        if (isSnap) {
            left -= (int) left;
            top -= (int) top;
        }

        canvas.translate(left, top);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        if (type == Attachment.ColorDrawableType.Stroke) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
        canvas.drawRect(drawableBounds, paint);
        canvas.restore();
    }

    /**
     * Measures the text as one line with the scaled text size and the colour, black by default,
     * and wraps it in a StaticLayout. Bounds use the layout size, with width and height swapped at
     * 90 and 270 degrees so they cover the rotated text.
     */
    private void layoutText() {
        RectF rect = new RectF(attachment.getRect());
        float left = rect.left * scale;
        float top = rect.top * scale;

        float width = 0, height = 0;
        int color = Color.BLACK;
        Typeface typeface = this.typeface;
        if (attachment.getColor() != null && !attachment.getColor().isEmpty()) {
            color = Color.parseColor(attachment.getColor());
        }
        if (attachment.getTypeface() != null && !attachment.getTypeface().isEmpty()) {
            PackDataSource.AssetSource packLoader = this.pluginLoader;
            PluginHost plugin = (PluginHost) packLoader;
            // A named typeface is read from the plugin's assets, which needs pluginLoader to be a
            // PluginHost. If creation returns null, the paint keeps its own default rather than
            // the one from init.
            typeface = TypefaceUtils.createFromAsset(plugin.getAssetManager(), plugin.getRootPath(), attachment.getTypeface());
        }
        float textSize = attachment.getTextSize() * scale;

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(color);
        textPaint.setLinearText(true);
        textPaint.setSubpixelText(true);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        float textWidth = textPaint.measureText(attachment.getText());
        // The width is the measured width plus one, truncated, so it never falls below the
        // measured width: 100.4 gives 101 rather than 100. The text is laid out with line spacing
        // 1 and no extra spacing.
        textLayout = new StaticLayout(attachment.getText(), textPaint, (int) (textWidth + 1), Layout.Alignment.ALIGN_NORMAL, 1f, 0.0f, false);
        width = textLayout.getWidth();
        height = textLayout.getHeight();
        int angle = attachment.getAngle();
        float t = width;
        if (angle == 90 || angle == 270) {
            t = height;
            height = width;
            width = t;
        }
        bounds.left = left;
        bounds.top = top;
        bounds.right = bounds.left + width;
        bounds.bottom = bounds.top + height;
    }

    /**
     * Rotation is about the local origin, so each angle adds a translation that moves the rotated
     * text back into the positive quadrant. At 90 degrees a point (x, y) goes to (-y, x), so the
     * text spans -height..0 horizontally, and translating by its height brings it to 0..height.
     * 180 needs (width, height) and 270 needs (0, width). Other angles get no offset.
     */
    private void drawText(Canvas canvas, boolean isSnap) {
        int angle = attachment.getAngle();

        int textWidth = textLayout.getWidth();
        int textHeight = textLayout.getHeight();

        canvas.save();
        // With isSnap the text is drawn at the canvas origin, without the bounds offset.
        if (!isSnap) {
            canvas.translate(bounds.left, bounds.top);
        }
        if (angle == 90) {
            canvas.translate(textHeight, 0);
        } else if (angle == 180) {
            canvas.translate(textWidth, textHeight);
        } else if (angle == 270) {
            canvas.translate(0, textWidth);
        }
        canvas.rotate(angle, 0, 0);
        textLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Only images load anything here. sourceChecked is set even after an error, so draw reports a
     * failure once. Later draws go ahead until reset, drawing nothing for a missing image.
     */
    public boolean loadSource() {
        boolean hasError = false;
        switch (attachment.getType()) {
            case Image:
                hasError = loadImage();
                break;
        }
        sourceChecked = true;
        return hasError;
    }

    private void init() {
        bounds = new RectF();
        String fontName = context.getString(R.string.fotor_font_roboto_light);
        typeface = TypefaceUtils.createFromAssetPath(context, fontName);
        setupByType();
    }

    /**
     * Returns true only when this call performed the image load and that load failed.
     */
    public boolean draw(Canvas canvas, boolean isSnap) {
        boolean hasError = false;

        if (!sourceChecked) {
            hasError = loadSource();
        }
        if (hasError) {
            return hasError;
        }
        switch (attachment.getType()) {
            case Text:
                drawText(canvas, isSnap);
                break;
            case Image:
                drawImage(canvas, isSnap);
                break;
            case ColorDrawable:
                drawColorDrawable(canvas, isSnap);
                break;
        }
        return hasError;
    }

    @Override
    public PainterType getPainterType() {
        return PainterType.Attachment;
    }

    @Override
    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    /**
     * Returns a copy, so callers cannot change the painter's bounds.
     */
    public RectF getBounds() {
        return new RectF(bounds);
    }

    /**
     * Bounds are kept; the next draw decodes the image again.
     */
    public void reset() {
        bitmapDrawable = null;
        sourceChecked = false;
    }
}
