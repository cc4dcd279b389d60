/*
 * Sends text, images or web links through the WeChat OpenSDK, either to a single chat or to
 * Moments. share builds a request whose message comes from buildMessage, which picks the content
 * by the params type. It adds a title, and a description for chats only, and picks the scene from
 * the timeline flag fixed at construction. The request goes to the API object created once in the
 * constructor.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ImageUtils;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class WechatShareExecutor extends ActivityShareExecutor {

	private final IWXAPI wxApi;
	/**
	 * True sends to Moments, false to a single chat; it also picks the icon and name.
	 */
	private final boolean timeline;

	public WechatShareExecutor(Activity activity, boolean timeline) {
		super(activity);

		this.wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
		this.timeline = timeline;
	}

	/**
	 * Joins type and current time, so type 2 at millisecond 1000 gives 2_1000.
	 */
	private String buildTransaction(int type) {
		return type + "_" + System.currentTimeMillis();
	}

	private WXMediaMessage buildMessage(ShareParams content) {
		String text = content.getText();

		WXMediaMessage message = new WXMediaMessage();
		WXMediaMessage.IMediaObject mediaObject = null;
		// Type 1 is text, 2 an image, 3 a web page; any other type leaves mediaObject null.
		switch (content.getType()) {
			case 1:
				WXTextObject textObject = new WXTextObject();
				mediaObject = textObject;
				textObject.text = text;
				break;
			case 2:
				// This empty image object stays in place when the URI is null or not local.
				mediaObject = new WXImageObject();
				Uri imageUri = content.getImageUri();
				if (imageUri != null) {
					if (content.isLocalImageUri()) {
						Bitmap bitmap = BitmapDecodeUtils.decode(getActivity(), imageUri);
						// Passes 200 * 1024 = 204800 as the byte limit for the compressed image
						// data.
						byte[] imageData = ImageUtils.compressByQuality(bitmap, 200 * 1024);
						mediaObject = new WXImageObject(imageData);
					}
				}
				break;
			case 3:
				mediaObject = new WXWebpageObject();
				((WXWebpageObject) mediaObject).webpageUrl = content.getUrl();
				// A null thumbnail leaves the message without one rather than failing the share.
				Bitmap bitmap = loadThumbnail(content);
				if (bitmap != null) {
					message.setThumbImage(bitmap);
				}

				break;
		}
		message.mediaObject = mediaObject;

		return message;
	}

	@Override
	public String getChannel() {
		return "wechat";
	}

	@Override
	public void share(ShareParams content, String name) {
		super.share(content, name);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction(content.getType());
		req.message = buildMessage(content);
		req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		// An empty or null title leaves the message title unset.
		if (!TextUtils.isEmpty(content.getTitle())) {
			req.message.title = content.getTitle();
		}
		// Only chat shares get a description; Moments requests never carry one.
		if (!timeline && !TextUtils.isEmpty(content.getDesc())) {
			req.message.description = content.getDesc();
		}
		this.wxApi.sendReq(req);
	}

	@Override
	public Drawable getIcon() {
		return getDrawableById(timeline ? R.drawable.share_btn_timeline_sdk : R.drawable.share_btn_wechat_sdk);
	}

	@Override
	public String getId() {
		return "com.tencent.mm";
	}

	@Override
	public CharSequence getName() {
		return getStringById(timeline ? R.string.share_platform_moments : R.string.share_platform_wechat);
	}

	/**
	 * A file thumbnail is decoded with 90 and 90 as the size arguments; without a path it falls
	 * back to the thumbnail resource id from the params.
	 */
	protected Bitmap loadThumbnail(ShareParams content) {
		if (!TextUtils.isEmpty(content.getImageThumbPath())) {
			return BitmapDecodeUtils.decode(getActivity(), Uri.fromFile(new File(content.getImageThumbPath())), 90, 90);
		}
		return BitmapFactory.decodeResource(getActivity().getResources(), content.getImageThumbResId());
	}

	public boolean isTimeline() {
		return timeline;
	}
}
