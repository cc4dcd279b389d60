package com.caldebex.fotorsdk.collage.painter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.caldebex.fotorsdk.collage.FotorCollageHDFilter;
import com.caldebex.fotorsdk.collage.params.CollageSlotItemParam;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.utils.BitmapUtils;

/**
 * Draws one slot's picture at full size: the picture, turned (its EXIF orientation, then the
 * user's angle) and flipped, fills the slot (centre-crop) times the user's zoom, with the point the
 * preview showed at the slot's centre (displayCenterX/Y, fractions of the image) kept there, and
 * clipped to the slot's path. The picture's effects are not drawn here (the effect renderer is the
 * native CGE engine).
 */
public class SlotPainter implements ICollagePainter {

    private final FotorCollageHDFilter filter;
    private final CollageSlotItemParam param;
    private final Path slotPath;
    private final int canvasWidth;
    private final int canvasHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int zIndex;

    public SlotPainter(FotorCollageHDFilter filter, CollageSlotItemParam param, Path slotPath, int canvasWidth, int canvasHeight) {
        this.filter = filter;
        this.param = param;
        this.slotPath = slotPath;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
    }

    /** Returns true on failure (the picture could not be read). */
    public boolean draw(Canvas canvas, float scale) {
        Picture picture = param.getPicture();
        if (picture == null || slotPath == null) {
            return false;
        }
        String source = picture.getImageUri() != null ? picture.getImageUri().toString() : picture.getImagePath();
        Bitmap bitmap = BitmapUtils.decodeBitmap(filter.getContext(), source);
        if (bitmap == null) {
            return true;
        }
        Bitmap turned = BitmapUtils.rotateBitmap(bitmap, picture.getOrientation() + param.getImageAngle(),
                param.isFlipV(), param.isFlipH());
        if (turned != bitmap) {
            bitmap.recycle();
        }
        RectF slot = new RectF();
        slotPath.computeBounds(slot, true);
        float w = turned.getWidth();
        float h = turned.getHeight();
        float fill = Math.max(slot.width() / w, slot.height() / h);
        float s = fill * (param.getUserScale() > 0 ? param.getUserScale() : 1f);
        float left = slot.centerX() - param.getDisplayCenterX() * w * s;
        float top = slot.centerY() - param.getDisplayCenterY() * h * s;
        Matrix matrix = new Matrix();
        matrix.setScale(s, s);
        matrix.postTranslate(left, top);

        int save = canvas.save();
        canvas.clipRect(0, 0, canvasWidth, canvasHeight);
        canvas.clipPath(slotPath);
        canvas.drawBitmap(turned, matrix, paint);
        canvas.restoreToCount(save);
        turned.recycle();
        return false;
    }

    @Override
    public PainterType getPainterType() {
        return PainterType.Slot;
    }

    @Override
    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
