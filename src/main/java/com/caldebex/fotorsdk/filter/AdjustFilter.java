/*
 * Runs adjustment parameters through the GPU script rendering inherited from GpuFilter, with
 * inPlace false, and returns them typed as AdjustParams.
 */
package com.caldebex.fotorsdk.filter;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.params.AdjustParams;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.libcge.CGEImageProcessor;

public class AdjustFilter extends GpuFilter {

	private static final String TAG = "b";

	public AdjustFilter(ImageFilter.ContextProvider contextProvider, Bitmap srcBitmap, Bitmap dstBitmap, AdjustParams params, CGEImageProcessor.ResultListener listener) {
		super(contextProvider, srcBitmap, dstBitmap, params, listener, false);
		FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);
	}

	@Override
	public AdjustParams getParams() {
		// The cast throws ClassCastException if params, for example one set later through
		// setParams, is not an AdjustParams.
		return (AdjustParams) params;
	}

}
