/*
 * Maps a crop rectangle and straighten size chosen on a scaled preview onto the full source
 * bitmap, then asks BitmapUtils for the rotated, cropped result.
 */
package com.caldebex.fotorsdk.editor.filter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.caldebex.fotorsdk.editor.filter.params.CropParams;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.utils.BitmapUtils;

public class CropFilter extends BaseFilter {

	public CropFilter(FilterCallback callback, Bitmap bitmap, CropParams params) {
		super(callback, bitmap, null, params, false);
	}

	@Override
	public Bitmap process() {
		CropParams cropParams = (CropParams) params;
		RectF clipRect = cropParams.getCropBounds();
		float degree = cropParams.getStraiDegree();
		int[] size = cropParams.getStraiSize();
		float sx = srcBitmap.getWidth() * 1f / cropParams.getPreviewWidth();
		float sy = srcBitmap.getHeight() * 1f / cropParams.getPreviewHeight();
		// Uses the smaller axis ratio for both axes. For example, a 4000x3000 source over a
		// 1000x800 preview gives sx 4, sy 3.75 and sc 3.75, so crop left 100 maps to 375.
		float sc = Math.min(sx, sy);
		Matrix m = new Matrix();
		m.postScale(sc, sc, 0, 0);
		m.mapRect(clipRect);
		size[0] = (int) (size[0] * sc);
		size[1] = (int) (size[1] * sc);
		return BitmapUtils.getStraiCropResult(srcBitmap, size, degree, clipRect, true);
	}

}
