/*
 * Shares to Facebook through the Facebook SDK. share() turns ShareParams into photo or link
 * ShareContent. It opens a ShareDialog when the dialog can show that content; otherwise it reports
 * failure and calls ShareApi directly. A new CallbackManager is made on each share and kept in a
 * field, so onActivityResult can pass the dialog's result to it. A non-null callback field
 * replaces the built-in logging and toast callbacks on both paths.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.constants.PhDbuA;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

public class FacebookShareExecutor2 extends ActivityShareExecutor {
    /**
     * Replaced on every share(); onActivityResult only feeds the one from the latest share.
     */
    CallbackManager callbackManager;
    /**
     * Optional callback; while null, each share builds its own default callbacks.
     */
    FacebookCallback callback;

    public FacebookShareExecutor2(Activity activity) {
        super(activity);
    }


    @Override
    public void share(ShareParams shareParams, String position) {
        super.share(shareParams, position);
        int type = shareParams.getType();
        // Stays null for type 4 and unlisted types, and for type 2 when decodeContentBitmap
        // returns null.
        ShareContent shareLinkContent = null;
        switch (type) {
            case 2:
                Bitmap bitmap = decodeContentBitmap(shareParams);
                if (bitmap != null) {
                    SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
                    // The title is reused as the post's hashtag.
                    shareLinkContent = (new SharePhotoContent.Builder()).addPhoto(photo).setShareHashtag(new ShareHashtag.Builder().setHashtag(shareParams.getTitle()).build()).build();
                }
                break;
            case 1:
                // Text-only shares end here with an exception, before any dialog or callback
                // manager is created.
                throw new IllegalArgumentException("facebook not support text type share");
            case 3:
                // An empty or null url gives a null content URL rather than parsing an empty
                // string.
                shareLinkContent = new ShareLinkContent.Builder().setContentUrl(TextUtils.isEmpty(shareParams.getUrl()) ?
                        null : Uri.parse(shareParams.getUrl())).setShareHashtag(new ShareHashtag.Builder().setHashtag(shareParams.getTitle()).build()).build();
                break;
        }
        // Must be set before the dialog opens, because onActivityResult forwards results through
        // this field.
        callbackManager = CallbackManager.Factory.create();
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.registerCallback(callbackManager, callback == null ?
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        LogUtils.d("facebook share success:" + result);
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.d("facebook share cancel");
                        EToast.makeText(getActivity(), R.string.response_error_code_999, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(FacebookException e) {
                        e.printStackTrace();
                        LogUtils.d("facebook error:" + e.getMessage());
                        EToast.makeText(getActivity(), R.string.response_error_code_999, Toast.LENGTH_SHORT).show();
                    }
                } : callback);
        // The success callback runs as soon as the dialog is shown, before the user posts or
        // cancels.
        if (shareDialog.canShow(shareLinkContent)) {
            shareDialog.show(shareLinkContent);
            if (getSuccessCallback() != null) {
                getSuccessCallback().run();
            }
        } else {
            // Failure is reported and a toast shown before the direct ShareApi attempt, whatever
            // that attempt's result.
            if (getFailureCallback() != null) {
                getFailureCallback().run();
            }
            EToast.makeText(getActivity(), R.string.response_error_code_999, Toast.LENGTH_SHORT).show();
            // This path's default callback only logs; unlike the dialog's, it shows no toast on
            // cancel or error.
            ShareApi.share(shareLinkContent, callback == null ?
                    new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onSuccess(Sharer.Result result) {
                            LogUtils.d("facebook share success:" + result);
                        }

                        @Override
                        public void onCancel() {
                            LogUtils.d("facebook share cancel");
                        }

                        @Override
                        public void onError(FacebookException e) {
                            LogUtils.d("facebook error:" + e.getMessage());
                        }
                    } : callback
            );
        }
    }

    @Override
    public String getId() {
        return "com.faceb@@k.k@tana";
    }

    @Override
    public CharSequence getName() {
        return getStringById(R.string.share_platform_facebook);
    }

    @Override
    public Drawable getIcon() {
        return getDrawableById(R.drawable.share_btn_facebook);
    }

    @Override
    public String getChannel() {
        return PhDbuA.NwcX;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Null until the first share(), so results that arrive before then are dropped.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
