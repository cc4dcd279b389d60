/*
 * Builds a WeChat SDK share request from ShareParams and sends it through the shared IWXAPI handle
 * that WXManager supplies at construction. executeInternal first gives the com.tencent.mm package
 * read access to the content Uri, but only when the same checks that createMessage uses for images
 * pass. It then fills in a transaction id, the message from createMessage, a chat or timeline
 * scene, a title and a description, and calls sendReq. createMessage picks a text, image or
 * webpage media object by params type. The icon and name overrides switch on isTimeLine.
 */
package com.caldebex.fotor.aigc.share.executor;

import com.caldebex.fotorsdk.share.executor.ShareParams;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.caldebex.fotor.aigc.share.WXManager;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.photoeffectstudio.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;

/**
 * 分享到微信朋友圈，微信好友
 */
public class WeChatShareExecutor extends ThirdPartyExecutor {

    /**
     * Shared handle taken from the WXManager singleton; the version check and the final sendReq
     * both go through it.
     */
    private IWXAPI api;

    public WeChatShareExecutor(Activity activity) {
        super(activity);
        api = WXManager.getInstance().getApi();
    }

    /**
     * Joins the share type and the current time in milliseconds, so type 2 at 1000 ms gives
     * "2_1000"; two calls with the same type in one millisecond give the same string.
     */
    private String buildTransaction(int type) {
        return type + "_" + System.currentTimeMillis();
    }

    /**
     * Always true here, so content Uri use depends only on the version check and on a content Uri
     * being present.
     */
    public boolean checkAndroidNotBelowN() {
        return true;
    }

    /**
     * True when the installed app reports a supported API level at or above the fixed threshold;
     * both createMessage and executeInternal need this before they use the content Uri.
     */
    public boolean checkVersionValid() {
        return api.getWXAppSupportAPI() >= 654314752;
    }

    private WXMediaMessage createMessage(ShareParams params) {

        // Stays null for any type other than 1, 2 or 3, so the message then carries no media
        // object.
        WXMediaMessage.IMediaObject mediaObject = null;
        String shareContent = params.getText();
        WXMediaMessage msg = new WXMediaMessage();
        switch (params.getType()) {
            case 1:
                WXTextObject textObj = new WXTextObject();
                textObj.text = shareContent;
                mediaObject = textObj;
                break;
            case 2:
                WXImageObject imgObj = new WXImageObject();
                mediaObject = imgObj;
                Uri imageUri;
                String imagePath;
                // 微信版本支持时使用 content Uri 分享图片
                if (checkAndroidNotBelowN() && checkVersionValid() && params.getContentUri() != null) {
                    imageUri = params.getContentUri();
                    imagePath = params.getContentUri().toString();
                } else {
                    imageUri = params.getImageUri();
                    // The fallback takes the file path of the plain image Uri, while the content
                    // branch keeps the whole Uri string.
                    imagePath = params.getImageUri().getPath();
                }
                // The image path and thumbnail are set only for local image Uris; otherwise the
                // image object goes out with neither.
                if (imageUri != null && params.isLocalImageUri()) {
                    imgObj.imagePath = imagePath;
                    // Decodes the Uri chosen above into a 90 by 90 thumbnail.
                    Bitmap bitmap = BitmapDecodeUtils.decode(getActivity(), imageUri, 90, 90);
                    msg.setThumbImage(bitmap);
                }
                break;
            case 3:
                WXWebpageObject webpage = new WXWebpageObject();
                mediaObject = webpage;
                webpage.webpageUrl = params.getUrl();
                // A webpage share gets a thumbnail from compressBitmap and skips it when decoding
                // returns null.
                Bitmap thumBmp = compressBitmap(params);
                if (thumBmp != null) {
                    msg.setThumbImage(thumBmp);
                }
                break;
        }
        msg.mediaObject = mediaObject;
        return msg;
    }

    /**
     * Uses the thumbnail file path, decoded to 90 by 90, and falls back to the resource id when
     * that path is null or empty.
     */
    protected Bitmap compressBitmap(ShareParams params) {
        return !TextUtils.isEmpty(params.getImageThumbPath()) ?
                BitmapDecodeUtils.decode(getActivity(), Uri.fromFile(new File(params.getImageThumbPath())), 90, 90) :
                BitmapFactory.decodeResource(getActivity().getResources(), params.getImageThumbResId());
    }

    @Override
    public void executeInternal(ShareParams params) {
        // 临时授予微信读取 content Uri 的权限
        if (checkAndroidNotBelowN() && checkVersionValid() && params.getContentUri() != null) {
            getActivity().grantUriPermission("com.tencent.mm", params.getContentUri(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(params.getType());
        // createMessage must run before the title and description lines below, because they write
        // into the message it returns.
        req.message = createMessage(params);
        req.scene = isTimeLine() ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        req.message.title = params.getTitle();
        // A null or empty description falls back to the title, so both fields may carry the same
        // text.
        if (TextUtils.isEmpty(params.getDesc())) {
            req.message.description = params.getTitle();
        } else {
            req.message.description = params.getDesc();
        }
        api.sendReq(req);
    }

    @Override
    public String getAnalyticsName() {
        return "wechat";
    }

    @Override
    public Drawable getIcon() {
        return getDrawable(isTimeLine() ? R.drawable.share_btn_wechat_moments : R.drawable.share_btn_wechat_default);
    }

    @Override
    public Drawable getDisableIcon() {
        return getDrawable(isTimeLine() ? R.drawable.share_btn_wechat_moments_disable : R.drawable.share_btn_wechat_disable);
    }

    @Override
    public String getId() {
        // Package id of the target app, the same one granted Uri read access in executeInternal.
        return "com.tencent.mm";
    }

    @Override
    public CharSequence getName() {
        return getString(isTimeLine() ? R.string.share_item_name_wechat_timeline : R.string.share_item_name_wechat);
    }

    @Override
    public Drawable getNewIcon() {
        return getDrawable(isTimeLine() ? R.drawable.share_btn_wechat_moments : R.drawable.share_btn_wechat_default);
    }

    /**
     * Always false here, which selects chat sharing and the default icons and name; an override
     * that returns true switches the scene, icons and name to the timeline versions.
     */
    protected boolean isTimeLine() {
        return false;
    }
}
