/*
 * Prepares image files for sharing by copying them into fixed-name files in the app cache
 * directory. It also produces the path to share, which carries a watermark unless one was
 * purchased. Each copy reuses the same file name (share_temporary.jpg or .png, or one given by the
 * caller), so a new copy overwrites the previous one. All paths go through generateShareTmpFile,
 * which creates the cache folder when needed.
 */
package com.caldebex.fotor.aigc.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.caldebex.fotor.aigc.utils.ArtImageUtils;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.pojo.GalleryInfo;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.caldebex.fotor.aigc.utils.Utils;

import java.io.File;

public class ShareUtils {

	private static final String TMP_IMG_FILE_NAME = "share_temporary.jpg";
	private static final String TMP_PNG_FILE_NAME = "share_temporary.png";

	/**
	 * Returns null when the source is missing or the copy fails, whereas copyShareImg falls back
	 * to the source Uri.
	 */
	public static Uri copyGlideImg(Context context, String filePath, String fileName) {
		File srcFile = new File(filePath);
		if (!srcFile.exists()) {
			return null;
		}
		File file = generateShareTmpFile(context, fileName);
		if (file != null && Utils.copyFile(srcFile, file)) {
			return Uri.fromFile(file);
		}
		return null;
	}

	public static Uri copyShareImg(Context context, String filePath) {
		return copyShareImg(context, filePath, TMP_IMG_FILE_NAME);
	}

	public static Uri copyShareImg(Context context, String filePath, String fileName) {
		File srcFile = new File(filePath);
		if (!srcFile.exists()) {
			return null;
		}
		File file = generateShareTmpFile(context, fileName);
		if (file != null && Utils.copyFile(srcFile, file)) {
			return Uri.fromFile(file);
		}
		// When the copy cannot be made, the original file is shared as it is.
		return Uri.fromFile(srcFile);
	}

	/**
	 * mkdirs is followed by a second exists check, so a folder that could not be created yields
	 * null instead of a path in a missing directory.
	 */
	private static File generateShareTmpFile(Context context, String fileName) {
		File shareTmpFolder = StorageUtils.getCacheDirectory(context);
		if (!shareTmpFolder.exists()) {
			shareTmpFolder.mkdirs();
		}
		if (shareTmpFolder.exists()) {
			return new File(shareTmpFolder, fileName);
		}
		return null;
	}

	public static File getShareTmpFile(Context context, String fileName) {
		return generateShareTmpFile(context, fileName);
	}

	/**
	 * PNG images go to the .png name and all others to the .jpg name, so the extension matches the
	 * saved format.
	 */
	public static File getShareTmpFile(Context context, boolean isPng) {
		return generateShareTmpFile(context, isPng ? TMP_PNG_FILE_NAME : TMP_IMG_FILE_NAME);
	}

	/**
	 * Purchasers get the original path. Everyone else gets a watermarked bitmap saved at quality
	 * 90 in the image's own format to the shared temp file.
	 */
	public static String saveToSharePath(Context context, GalleryInfo curImageInfo) {
		// 已经购买无水印的
		if (Session.isNoWatermarkPurchased()) {
			return curImageInfo.getPath();
		}
		Bitmap bitmap = ArtImageUtils.buildWaterBitmap(curImageInfo);
		String path = getShareTmpFile(context, curImageInfo.getEntity().isPng()).getAbsolutePath();
		Utils.saveBitmap2Path(path, bitmap, 90, curImageInfo.getEntity().isPng());
		return path;
	}

}
