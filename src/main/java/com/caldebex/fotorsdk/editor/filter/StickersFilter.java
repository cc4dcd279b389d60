/*
 * Draws all of the user's placed stickers onto the photo for the saved result. process copies the
 * source to ARGB_8888, turns on bitmap filtering and anti-aliasing for every draw on its canvas,
 * and for each StickerParam builds a StickerWidget at original resource quality with that
 * sticker's bounds, rotation, scale, position, original size, optional tint colour and opacity,
 * then draws it at the canvas size. Stickers are drawn in list order, so later ones cover earlier
 * ones; an empty list returns an unchanged copy.
 */
package com.caldebex.fotorsdk.editor.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;

import com.caldebex.fotorsdk.editor.feature.entity.StickersEntity;
import com.caldebex.fotorsdk.editor.filter.params.StickersParams;
import com.caldebex.fotorsdk.editor.utils.StickersDecodeUtils;
import com.caldebex.fotorsdk.editor.widget.StickerWidget;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.utils.BitmapUtils;

import java.util.List;

public class StickersFilter extends BaseFilter {

    public StickersFilter(FilterCallback _callback, Bitmap _sourceBitmap, Bitmap _resultBitmap, StickersParams params) {
        super(_callback, _sourceBitmap, _resultBitmap, params, false);
    }

    @Override
    public Bitmap process() {

        // The stickers are drawn onto a fresh ARGB_8888 copy of the source (this base keeps no
        // earlier result to draw onto).
        Bitmap src = BitmapUtils.copy(srcBitmap, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(src);
        // The draw filter adds FILTER_BITMAP and ANTI_ALIAS to every paint used on this canvas and
        // clears no flags.
        PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        canvas.setDrawFilter(pfd);
        List<StickersParams.StickerParam> paramObjList = ((StickersParams) params).getParamObjList();
        RectF showBorderRectf;
        float rotateAngle;
        float scale;
        float tranX, tranY;
        StickersEntity entity;
        int originalSizeW, originalSizeH, effectColor, effectLevel;
        boolean enableColor;
        for (StickersParams.StickerParam pendingOpt : paramObjList) {
            showBorderRectf = pendingOpt.getShowBorderRect();
            rotateAngle = pendingOpt.getRotateAngle();
            scale = pendingOpt.getScale();
            entity = pendingOpt.getEntity();
            tranX = pendingOpt.getTranX();
            tranY = pendingOpt.getTranY();
            originalSizeW = pendingOpt.getOriginalSizeW();
            originalSizeH = pendingOpt.getOriginalSizeH();
            effectColor = pendingOpt.getEffectColor();
            effectLevel = pendingOpt.getEffectLevel();
            enableColor = pendingOpt.isEnableColor();

            // One widget per sticker, loaded with MODE_ORIGINAL resources.
            StickerWidget stickerView = new StickerWidget(context, entity, StickersDecodeUtils.StickersResLoadMode.MODE_ORIGINAL);
            stickerView.setBounds(showBorderRectf);
            stickerView.setRotation(rotateAngle);
            stickerView.setScale(scale);
            stickerView.setPositionX(tranX);
            stickerView.setPositionY(tranY);
            stickerView.setOriginalSize(originalSizeW, originalSizeH);
            // The tint is applied only when enableColor is set; otherwise effectColor is not used.
            if (enableColor) {
                stickerView.setColorFilterColor(effectColor);
            }
            stickerView.setOpacity(effectLevel);
            // drawItem receives the output size, so stickers are placed relative to the
            // full-resolution copy.
            stickerView.drawItem(canvas, src.getWidth(), src.getHeight());
        }
        return src;
    }
}
