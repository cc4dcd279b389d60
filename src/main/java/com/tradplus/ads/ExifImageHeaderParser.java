package com.tradplus.ads;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads the orientation through {@link ExifInterface}, returning -1 for an orientation of 0.
 * Image types are always reported as unknown.
 */
public final class ExifImageHeaderParser implements ImageHeaderParser {
	
	@Override
	public ImageType a(ByteBuffer byteBuffer) {
		return ImageType.UNKNOWN;
	}
	
	@Override
	public ImageType b(InputStream stream) {
		return ImageType.UNKNOWN;
	}
	
	@Override
	public int c(InputStream is, sv byteArrayPool) throws IOException {
		final ExifInterface exifInterface = new ExifInterface(is);
		final int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
		return (orientation == 0) ? -1 : orientation;
		
	}
}
