/*
 * Draws the text items of a TextsParams onto an ARGB_8888 bitmap made from the source. For each
 * unlocked item, process maps its position and scale through the params' text matrix and makes the
 * position relative to the preview bounds. It then builds a TextStickerView from the item, which
 * draws onto the canvas at the preview-to-bitmap scale. The item models are changed in place along
 * the way.
 */
package com.caldebex.fotorsdk.editor.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;

import com.caldebex.fotorsdk.editor.feature.text.TextItemModel;
import com.caldebex.fotorsdk.editor.feature.text.TextStickerView;
import com.caldebex.fotorsdk.editor.filter.params.TextsParams;
import com.caldebex.fotorsdk.filter.ImageFilter;
import com.caldebex.fotorsdk.utils.BitmapUtils;

public class TextsFilter extends ImageFilter {
    public TextsFilter(ContextProvider context, Bitmap bitmap, Bitmap dstBitmap, TextsParams param) {
        super(context, bitmap, dstBitmap, param, false);
    }

    @Override
    public Bitmap process() {
        TextsParams textsParams = (TextsParams) params;

        final int orgBitmapWidth = srcBitmap.getWidth();
        final int orgBitmapHeight = srcBitmap.getHeight();

        Bitmap dstResult = dstBitmap;
        // A usable destination must exist, be unrecycled and be ARGB_8888; otherwise the source is
        // copied into a new ARGB_8888 bitmap and the text is drawn on that copy.
        if (dstResult == null || dstResult.isRecycled() || dstResult.getConfig() != Bitmap.Config.ARGB_8888) {
            dstResult = BitmapUtils.copy(srcBitmap, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(dstResult);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Matrix m = textsParams.getTextBitmapMatrix();

        RectF previewBounds = textsParams.getPreviewPicBounds();
        float scaleX = previewBounds.width() / orgBitmapWidth;
        float scaleY = previewBounds.height() / orgBitmapHeight;
        // Takes the smaller ratio; for example, a 500 by 250 preview of a 1000 by 1000 bitmap
        // gives 0.5 and 0.25, so 0.25.
        float bitmapScale = scaleX < scaleY ? scaleX : scaleY;

        float offsetX = previewBounds.left;
        float offsetY = previewBounds.top;

        float[] values = new float[9];
        m.getValues(values);

        for (TextItemModel item : textsParams.getItemParams()) {
            if (item.locked) {
                continue;
            }
            float scaleRatio = item.getScale();
            // The stored scale is replaced by itself times the smaller of the matrix's x and y
            // scale factors.
            item.setScale(Math.min(values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y]) * scaleRatio);
            float[] pointer = {item.getPositionX(), item.getPositionY()};
            m.mapPoints(pointer);

            // Mapped positions are shifted by the preview's top-left corner so they are relative
            // to the preview.
            item.setPositionX(pointer[0] - offsetX);
            item.setPositionY(pointer[1] - offsetY);
            TextStickerView textView = new TextStickerView(context, item, false);
            textView.setText(item.getText());
            textView.setTextureResource(item.getTexturePath());
            textView.setTypeface(item.getTypeface());
            textView.setLetterSpacing(item.getLetterSpacing());
            textView.setRotation(item.getRotation());
            textView.setScale(item.getScale());
            textView.setFillType(item.getTextColor());
            textView.setShadowRadius(item.getShadowRadius());
            textView.drawScaled(canvas, bitmapScale);
        }
        return dstResult;
    }
}
