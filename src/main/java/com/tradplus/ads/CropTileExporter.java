/*
 * Cuts the cropped region of an image into a grid of tiles and saves each tile as a file.
 * loadBitmap decodes the source with rotation at the recommended preview size. exportCropTiles
 * maps the crop rectangle from view coordinates into that bitmap and divides it by the configured
 * rows and columns, optionally squaring and downscaling the tiles. It then writes each tile and
 * returns the paths in row-major order, recycling each tile and finally the source bitmap.
 */
package com.tradplus.ads;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotor.aigc.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.QFileUtils;

import java.util.ArrayList;
import java.util.List;

public final class CropTileExporter {
    private final Uri sourceUri;
    private final CropParams2 cropParams;

    public CropTileExporter(Uri uri, CropParams2 cropParams) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(cropParams, "cropParams");
        this.sourceUri = uri;
        this.cropParams = cropParams;
    }

    public final Bitmap loadBitmap(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return BitmapUtils.loadRotateBitmap(context, this.sourceUri, DeviceUtils.getRecommendPreviewSize());
    }

    public final List<String> exportCropTiles(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        List<String> paths = new ArrayList<>();
        Bitmap bitmap = this.loadBitmap(context);
        // A failed decode yields an empty list rather than an error.
        if (bitmap == null) {
            return paths;
        } else {
            Matrix transform = this.cropParams.getTransform();
            Intrinsics.checkNotNullExpressionValue(transform, "getTransform(...)");
            RectF cropRect = this.cropParams.getCropRectF();
            Intrinsics.checkNotNullExpressionValue(cropRect, "getCropRectF(...)");
            RectF imageRect = this.cropParams.getImageRectF();
            // Shifting by the crop corner leaves a translation equal to the crop's offset inside
            // the displayed image.
            transform.postTranslate(-cropRect.left, -cropRect.top);
            float[] translation = MatrixUtils2.getTranslation(transform);
            float scale = MatrixUtils2.getScale(transform);
            float scaledWidth = imageRect.width() * scale;
            float scaledHeight = imageRect.height() * scale;
            // Map the crop rectangle from view space into bitmap pixels.
            float offsetX = Math.abs(translation[0]) / scaledWidth * bitmap.getWidth();
            float offsetY = Math.abs(translation[1]) / scaledHeight * bitmap.getHeight();
            // Example: an image 1000 wide at scale 0.5 shows 500 wide; a translation of -100 with
            // a bitmap 2000 wide gives offsetX 400, and a crop 250 wide gives cropWidth 1000, so 2
            // columns make tiles 500 wide.
            float cropWidth = cropRect.width() / scaledWidth * bitmap.getWidth();
            float cropHeight = cropRect.height() / scaledHeight * bitmap.getHeight();
            float tileWidth = cropWidth / this.cropParams.getColumns();
            float tileHeight = cropHeight / this.cropParams.getRows();
            // A tile ratio of exactly 1 forces square tiles using the smaller side.
            if (this.cropParams.getTileRatio() == 1.0F) {
                tileHeight = Math.min(tileWidth, tileHeight);
                tileWidth = tileHeight;
            }

            Matrix scaleMatrix = new Matrix();
            float maxSide = Math.max(tileWidth, tileHeight);
            // Tiles whose longer side exceeds 1920 are scaled down uniformly; a side of 3840 gets
            // factor 0.5.
            if (maxSide > 1920.0F) {
                float factor = 1920.0F / maxSide;
                scaleMatrix.postScale(factor, factor);
            }

            // Walk the tiles backwards and insert at the front so the list ends up in row order.
            for (int row = this.cropParams.getRows() - 1; -1 < row; row--) {
                for (int column = this.cropParams.getColumns() - 1; -1 < column; column--) {
                    // The casts truncate, so fractional tile positions and sizes round down.
                    int x = (int) (column * tileWidth + offsetX);
                    int y = (int) (row * tileHeight + offsetY);
                    int width = (int) tileWidth;
                    int height = (int) tileHeight;
                    LogUtils.d(row, column, x, y, width, height, bitmap.getWidth(), bitmap.getHeight());
                    Bitmap tile = Bitmap.createBitmap(bitmap, x, y, width, height, scaleMatrix, true);
                    Intrinsics.checkNotNullExpressionValue(tile, "createBitmap(...)");
                    String path = QFileUtils.saveBitmap(context, tile);
                    // A null path from saveBitmap throws here.
                    Intrinsics.checkNotNull(path);
                    paths.add(0, path);
                    // Recycling each tile after saving keeps only one tile alive at a time.
                    tile.recycle();
                }
            }

            bitmap.recycle();
            return paths;
        }
    }
}
