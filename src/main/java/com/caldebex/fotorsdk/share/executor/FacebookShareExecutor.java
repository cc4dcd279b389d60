/*
 * Turns ShareParams into Facebook share content and offers it through a ShareDialog, falling back
 * to ShareApi when the dialog reports it cannot show that content. Type 1 throws, type 2 becomes a
 * photo post from the decoded bitmap and type 3 a link post; any other type leaves the content
 * null. Dialog cancels and errors show a short generic error toast, while successes are only
 * logged.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.PinkiePie;
import com.blankj.utilcode.util.LogUtils;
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

public class FacebookShareExecutor extends ActivityShareExecutor {

    public FacebookShareExecutor(Activity activity) {
        super(activity);
    }

    @Override
    public void share(ShareParams shareParams, final String text) {
        // The base-class share runs before any checks, so it still happens when a text share
        // throws below.
        super.share(shareParams, text);
        // Stays null when the type matches no case or the bitmap cannot be decoded, and canShow
        // then receives null.
        ShareContent content = null;
        // 1: text, 2: image, 3: link
        switch (shareParams.getType()) {
            case 1:
                // Thrown synchronously to the caller; no dialog, toast or callback follows.
                throw new IllegalArgumentException("facebook not support text type share");
            case 2:
                Bitmap bitmap = decodeContentBitmap(shareParams);
                // A null bitmap skips the photo post rather than failing, leaving content null.
                if (bitmap != null) {
                    SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
                    SharePhotoContent shareContent = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .build();
                    content=shareContent;
                }
                break;
            case 3:
                // An empty url is passed as null rather than parsed. The link preview (title,
                // description, image) comes from the page itself; the title goes as the hashtag.
                content = new ShareLinkContent.Builder()
                        .setContentUrl(TextUtils.isEmpty(shareParams.getUrl()) ? null : Uri.parse(shareParams.getUrl()))
                        .setShareHashtag(new ShareHashtag.Builder().setHashtag(shareParams.getTitle()).build())
                        .build();
                break;
        }
        // A new CallbackManager is made on each share call and is held only by this local
        // variable.
        CallbackManager callbackManager = CallbackManager.Factory.create();
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                LogUtils.d(new Object[]{"facebook share success:" + result});
            }

            @Override
            public void onCancel() {
                LogUtils.d(new Object[]{"facebook share cancel"});
                // A cancel shows the same error string as a failure.
                EToast.makeText(getActivity(), R.string.response_error_code_999, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
                LogUtils.d(new Object[]{"facebook error:" + e.getMessage()});
                EToast.makeText(getActivity(), R.string.response_error_code_999, Toast.LENGTH_SHORT).show();
            }
        });
        // The result picks the branch; only the false branch shows a toast up front and hands the
        // content to ShareApi.
        boolean canShow = shareDialog.canShow(content);
        if (canShow) {
            getActivity();
            PinkiePie.DianePie();
        } else {
            // The toast appears before ShareApi.share is attempted, so the user sees it whatever
            // that call's outcome.
            EToast.makeText(getActivity(), R.string.response_error_code_999, Toast.LENGTH_SHORT).show();
            // These callbacks only log; no ShareApi outcome shows a further toast.
            ShareApi.share(content, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    LogUtils.d(new Object[]{"facebook share success:" + result});
                }

                @Override
                public void onCancel() {
                    LogUtils.d(new Object[]{"facebook share cancel"});
                }

                @Override
                public void onError(FacebookException e) {
                    LogUtils.d(new Object[]{"facebook error:" + e.getMessage()});
                }
            });
        }
    }

    @Override
    public Drawable getIcon() {
        return getDrawableById(R.drawable.share_btn_facebook);
    }

    @Override
    public String getId() {
        return "com.faceb@@k.k@tana";
    }

    @Override
    public CharSequence getName() {
        return getStringById(R.string.share_platform_facebook);
    }
}
