/*
 * Rounded image view that can draw a tiled asset bitmap behind its image. It is switched on only
 * by the enableChessBord attribute at inflation, since no setter changes it.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.io.InputStream;

public class ImageViewWithChessBord extends RoundedImageView {
    private final Bitmap chessBitmap;
    private final BitmapShader chessShader;
    private final Paint chessPaint;
    private boolean chessBoardEnabled;

    public ImageViewWithChessBord(Context context, AttributeSet attrs) throws IOException {
        this(context, attrs, 0);
    }

    public ImageViewWithChessBord(Context context, AttributeSet attrs, int defStyleAttr) throws IOException {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ImageViewWithChessBord);
        chessBoardEnabled = array.getBoolean(R.styleable.ImageViewWithChessBord_enableChessBord, false);
        array.recycle();
        chessPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The asset is loaded whether or not the pattern is enabled, and an IOException from
        // opening it propagates out of the constructor.
        try (InputStream chessStream = context.getAssets().open("artresouce/background_remover_origin_shape.png")) {
            chessBitmap = BitmapFactory.decodeStream(chessStream);
        }
        // REPEAT in both directions tiles the bitmap across the whole rounded rect.
        chessShader = new BitmapShader(chessBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        chessPaint.setShader(chessShader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (chessBoardEnabled) {
            // Uses the largest of the view's corner radii for all four corners. It is drawn before
            // super so the image lies on top.
            float maxCornerRadius = getMaxCornerRadius();
            canvas.drawRoundRect(0.0f, 0.0f, getWidth(), getHeight(), maxCornerRadius, maxCornerRadius, chessPaint);
        }
        super.onDraw(canvas);
    }
}
