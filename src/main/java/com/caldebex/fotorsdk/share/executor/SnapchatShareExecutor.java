/*
 * Shares a local image through the Snap Creative Kit API instead of an Intent. The image URI is
 * turned into a File, wrapped as a photo and sent. Content whose image is not local is silently
 * ignored. A size rejection from the kit is shown to the user as a toast, while any other
 * exception is printed and reported through the crash reporter.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.UriUtils;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.utils.UriUtil;
import com.snap.creativekit.SnapCreative;
import com.snap.creativekit.exceptions.SnapMediaSizeException;
import com.snap.creativekit.media.SnapMediaFactory;
import com.snap.creativekit.models.SnapPhotoContent;
import com.snap.creativekit.media.SnapPhotoFile;
import com.snap.creativekit.api.SnapCreativeKitApi;
import com.tencent.bugly.crashreport.CrashReport;
import java.io.File;

public class SnapchatShareExecutor extends ActivityShareExecutor {
	public SnapchatShareExecutor(Activity activity) {
		super(activity);
	}

	@Override
	public String getChannel() {
		return "snapchat";
	}

	@Override
	public void share(ShareParams content, String channel) {
		super.share(content, channel);

		// Both the API and the media factory are obtained from the current activity on each share
		// call, not cached.
		SnapCreativeKitApi api = SnapCreative.getApi(getActivity());
		SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(getActivity());
		try {
			if (content.isLocalImageUri()) {
				LogUtils.d("SnapChatExecutor", "SnapChat share file" + content.getImageUri());
				String imageFilePath = UriUtil.queryUriPath(getActivity(), content.getImageUri());
				// Falls back to UriUtils.uri2File when UriUtil cannot resolve a path for the
				// URI.
				File imageFile = imageFilePath == null ? UriUtils.uri2File(content.getImageUri()) : new File(imageFilePath);
				// A file the kit rejects for its size raises SnapMediaSizeException here, which
				// the first catch turns into a toast.
				SnapPhotoFile snapMedia = snapMediaFactory.getSnapPhotoFromFile(imageFile);
				SnapPhotoContent snapMediaContent = new SnapPhotoContent(snapMedia);
				api.send(snapMediaContent);
			}
		} catch (SnapMediaSizeException e) {
			LogUtils.e("SnapMediaSizeException" + e.getMessage());
			ToastUtils2.showShortText(e.getMessage());
			e.printStackTrace();
			return;
		} catch (Exception e) {
			e.printStackTrace();
			// Other errors, including a failed file lookup, go only to the log and the crash
			// reporter; the user sees nothing.
			CrashReport.postCatchedException(e);
		}
	}

	@Override
	public Drawable getIcon() {
		return getDrawableById(R.drawable.icon_share_platform_snapchat);
	}

	@Override
	public String getId() {
		return "com.snapchat.android";
	}

	@Override
	public CharSequence getName() {
		return getStringById(R.string.share_platform_snapchat);
	}
}
