/*
 * Shares text, image or link content to Weibo through the Weibo SDK. share() first passes the
 * params to the superclass, lazily creates and registers one API client per instance, loads an
 * optional thumbnail, and fills a WeiboMultiMessage according to the share type before handing it
 * to the client. The thumbnail is attached as compressed bytes to whichever media object that type
 * uses. Subclasses such as the 4G variant override only the id and name. They can also override
 * loadThumb.
 */
package com.caldebex.fotor.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.caldebex.fotorsdk.share.NewIntentListener;
import com.caldebex.fotorsdk.share.executor.ActivityShareExecutor;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.photoeffectstudio.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MediaObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import java.io.ByteArrayOutputStream;

import java.io.File;

public class WeiboShareItem extends ActivityShareExecutor implements NewIntentListener {

    public WeiboShareItem(Activity activity) {
        super(activity);
    }

    @Override
    public void onNewIntent(Intent imIntent) {

    }

    @Override
    public Drawable getIcon() {
        return getDrawableById(R.drawable.share_btn_weibo);
    }

    @Override
    public String getId() {
        return "com.sina.weibo";
    }

    @Override
    public CharSequence getName() {
        return getStringById(R.string.share_platform_weibo);
    }

    /**
     * Stays null until the first share calls initApi, then is reused by every later share on this
     * instance.
     */
    IWBAPI api;

    private void initApi() {
        // The null check means creation and registration run only once, even across repeated
        // shares.
        if (api == null) {
            api = WBAPIFactory.createWBAPI(getActivity());
            api.registerApp(getActivity(), new AuthInfo(getActivity(), "", "", ""));
        }
    }

    @Override
    public void share(ShareParams share, String photoIdentifier) {
        super.share(share, photoIdentifier);
        initApi();
        WeiboMultiMessage message = new WeiboMultiMessage();
        // Loaded before the switch so every case can attach it; it stays null when neither a thumb
        // path nor a nonzero resource id is given.
        Bitmap thumb = loadThumb(share);

        switch (share.getType()) {
            case 1: // text
                message.textObject = new TextObject();
                if (thumb != null) {
                    setThumbImage(message.textObject, thumb);
                }
                message.textObject.title = share.getTitle();
                message.textObject.actionUrl = share.getUrl();
                message.textObject.text = share.getText();

                break;
            case 2: // image
                message.imageObject = new ImageObject();
                // The image object is attached even if decoding yields null; only its image data
                // is skipped then.
                Bitmap imageBitmap = decodeContentBitmap(share);
                if (imageBitmap != null) {
                    message.imageObject.setImageData(imageBitmap);
                }
                if (thumb != null) {
                    setThumbImage(message.imageObject, thumb);
                }
                break;
            case 3: // link
                message.textObject = new TextObject();
                // For title "Sale", desc "Half off" and url "u", the next line makes the text
                // "Sale\nHalf off u"; with a null desc it becomes "Sale u".
                message.textObject.text = share.getTitle() + (share.getDesc() == null ? "" : "\n" + share.getDesc());
                message.textObject.text += " " + share.getUrl();
                message.textObject.actionUrl = share.getUrl();
                message.textObject.title = share.getTitle();
                if (thumb != null) {
                    setThumbImage(message.textObject, thumb);
                }
                // Link shares also attach the thumbnail file itself, by path, as an image object.
                if (!TextUtils.isEmpty(share.getImageThumbPath())) {
                    message.imageObject = new ImageObject();
                    message.imageObject.imagePath = share.getImageThumbPath();
                }

                message.textObject.description = share.getDesc();
                break;
            // Unknown types still reach shareMessage, with a message that carries no objects.
            default:
                break;
        }

        api.shareMessage(getActivity(), message, false);
    }

    /** The thumbnail travels as JPEG bytes. */
    private static void setThumbImage(MediaObject object, Bitmap thumb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses at quality 85 into memory and stores the whole array on the given object.
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        object.thumbData = out.toByteArray();
    }

    /**
     * A file path takes priority over a resource id. The path is decoded through BitmapDecodeUtils
     * with 90 by 90 bounds, while the resource is decoded without those bounds.
     */
    protected Bitmap loadThumb(ShareParams share) {
        Bitmap thumb = null;
        if (!TextUtils.isEmpty(share.getImageThumbPath())) {
            Uri imageUri = Uri.fromFile(new File(share.getImageThumbPath()));
            thumb = BitmapDecodeUtils.decode(getActivity(), imageUri, 90, 90);
        } else if (share.getImageThumbResId() != 0) {
            thumb = BitmapFactory.decodeResource(getActivity().getResources(), share.getImageThumbResId());
        }
        return thumb;
    }


}
