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
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.b.d_2;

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
        return loadDrawable(R.drawable.share_btn_weibo);
    }

    @Override
    public String getId() {
        return "com.sina.weibo";
    }

    @Override
    public CharSequence getName() {
        return getStringById(R.string.share_platform_weibo);
    }

    d_2 api;

    private void initApi() {
        if (api == null) {
            api = com.sina.weibo.sdk.api.b.i.a(getActivity(), "");
            api.a();
        }
    }

    @Override
    public void share(ShareParams share, String photoIdentifier) {
        super.share(share, photoIdentifier);
        initApi();
        com.sina.weibo.sdk.api.a message = new com.sina.weibo.sdk.api.a();
        Bitmap thumb = loadThumb(share);

        switch (share.getType()) {
            case 1: // text
                message.a = new TextObject();
                if (thumb != null) {
                    ((TextObject) message.a).setThumbImage(thumb);
                }
                ((TextObject) message.a).title = share.getTitle();
                ((TextObject) message.a).actionUrl = share.getUrl();
                ((TextObject) message.a).text = share.getText();

                break;
            case 2: // image
                message.b = new ImageObject();
                Bitmap imageBitmap = loadContentBitmap(share);
                if (imageBitmap != null) {
                    ((ImageObject) message.b).setImageObject(imageBitmap);
                }
                if (thumb != null) {
                    ((ImageObject) message.b).setThumbImage(thumb);
                }
                break;
            case 3: // link
                message.a = new TextObject();
                ((TextObject) message.a).text = share.getTitle() + (share.getDesc() == null ? "" : "\n" + share.getDesc());
                ((TextObject) message.a).text += " " + share.getUrl();
                ((TextObject) message.a).actionUrl = share.getUrl();
                ((TextObject) message.a).title = share.getTitle();
                if (thumb != null) {
                    ((TextObject) message.a).setThumbImage(thumb);
                }
                if (!TextUtils.isEmpty(share.getImageThumbPath())) {
                    message.b = new ImageObject();
                    ((ImageObject) message.b).imagePath = share.getImageThumbPath();
                }

                ((TextObject) message.a).description = share.getDesc();
                break;
            default:
                break;
        }

        com.sina.weibo.sdk.api.b.e req = new com.sina.weibo.sdk.api.b.e();
        req.a = String.valueOf(System.currentTimeMillis());
        req.b = message;
        api.a(getActivity(), req);
    }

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
