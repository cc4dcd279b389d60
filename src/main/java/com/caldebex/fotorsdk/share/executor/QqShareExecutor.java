/*
 * Shares through the Tencent QQ client, either to a QQ chat or, when qzone is set, to Qzone. On
 * its first call, share creates the Tencent client and keeps it in tencentApi. It then fills a
 * Bundle from ShareParams and hands it to one of two client calls, with a listener that logs
 * results and shows errors as a toast. onActivityResult forwards results to that client, and
 * release calls into it after the base release; both skip the client if share has never run.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.share.ShareUriUtils;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.ExifUtils;
import com.caldebex.fotorsdk.utils.StorageManager;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.tencent.tauth.c_2;
import com.tencent.tauth.d_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class QqShareExecutor extends ActivityShareExecutor {

    /**
     * Stays null until the first share creates it, which is why onActivityResult and release check
     * it before use.
     */
    private c_2 tencentApi;
    /**
     * Picks Qzone over a QQ chat for the payload, the client call, the icon and the name.
     */
    boolean qzone;

    public QqShareExecutor(Activity activity, boolean qzone) {
        super(activity);
        this.qzone = qzone;
    }

    @Override
    public void share(ShareParams shareParams, String shareKey) {
        super.share(shareParams, shareKey);
        if (tencentApi == null) {
            // On API 30 and later the client also gets a fileprovider authority built as the
            // package name plus ".fileprovider"; older versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                tencentApi = c_2.a("YOUR_QQ_APP_ID", getActivity().getApplicationContext(), getActivity().getPackageName() + ".fileprovider");
            } else {
                tencentApi = c_2.a("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
            }
        }

        Bundle params = new Bundle();
        if (!qzone) {
            params.putString("title", shareParams.getTitle());

            params.putString("targetUrl", shareParams.getUrl());
            // Starts at 1 and only image shares (type 2) switch it to 5, so link shares and any
            // other type send 1.
            int reqType = 1;
            // share type 2: image, 3: link
            if (shareParams.getType() == 2) {
                reqType = 5;
                if (shareParams.isLocalImageUri()) {
                    String imagePath = ExifUtils.getFilePathFromUri(shareParams.getImageUri(), getActivity());
                    if (Uri.parse(imagePath) != null) {
                        // The image is decoded again and written to the fixed cache file
                        // share_temporary_qq.jpg, so each local image share overwrites the last
                        // one; with no cache directory, no image key is added at all.
                        File tempDir = StorageManager.getCacheDirectory(getActivity());
                        if (tempDir != null) {
                            File tempFile = new File(tempDir, "share_temporary_qq.jpg");
                            Bitmap bitmap = BitmapDecodeUtils.decode(getActivity(), shareParams.getImageUri());
                            Utils.saveBitmap2Path(tempFile.getAbsolutePath(), bitmap, 90, true);
                            Utils.compressBitmapAndSave(tempFile.getAbsolutePath());
                            params.putString("imageLocalUrl", tempFile.getAbsolutePath());
                        }
                    }
                } else {
                    // Images that are not local are passed as their URI string under imageUrl
                    // rather than as a file path.
                    params.putString("imageUrl", shareParams.getImageUri().toString());
                }

            } else if (shareParams.getType() == 3) {
                // Link shares attach the thumbnail path under imageLocalUrl, and a null path is
                // stored as null.
                String imageUrl = shareParams.getImageThumbPath();
                params.putString("imageLocalUrl", imageUrl);
            }

            params.putInt("req_type", reqType);

            // Summary is added only for a non-empty description, while title and targetUrl are put
            // even when null.
            if (!TextUtils.isEmpty(shareParams.getDesc())) {
                params.putString("summary", shareParams.getDesc());
            }
        } else {
            // Qzone always sends req_type 3, uses the title as its summary and adds no targetUrl.
            params.putInt("req_type", 3);
            params.putString("summary", shareParams.getTitle());


            // Only local images reach Qzone, as a one-item list holding the temp URI's path;
            // remote images and link thumbnails are not sent.
            if (shareParams.getType() == 2 && shareParams.isLocalImageUri()) {
                Uri imageUri = ShareUriUtils.getTempUriFromPath(getActivity(), shareParams.getImageUri().getPath());
                if (imageUri != null) {
                    ArrayList<String> imageUrls = new ArrayList<>();
                    imageUrls.add(imageUri.getPath());
                    params.putStringArrayList("imageUrl", imageUrls);
                }
            }
        }
        // The app label is added for both targets whenever the package manager returns one.
        CharSequence appName = getActivity().getPackageManager().getApplicationLabel(getActivity().getApplicationInfo());
        if (appName != null) {
            params.putString("appName", appName.toString());
        }
        // A new listener is created on each share, and only this branch decides which client call
        // receives the same Bundle.
        if (qzone) {
            tencentApi.a(getActivity(), params, new QqShareListener(getActivity()));
        } else {
            tencentApi.b(getActivity(), params, new QqShareListener(getActivity()));
        }
    }

    /**
     * Holds the activity weakly so that a pending callback does not keep it alive; an error shows
     * uiError.b as a toast only if the activity still exists.
     */
    private static class QqShareListener implements com.tencent.tauth.b {

        private final WeakReference<Activity> activityRef;

        public QqShareListener(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onComplete(Object o) {
            Log.d("QQShareExecutor", "onComplete() called with: o = [" + o + "]");
        }

        @Override
        public void a(int i) {
            Log.d("QQShareExecutor", "onWarning() called with: i = [" + i + "]");
        }

        @Override
        public void a(d_2 uiError) {
            final Activity activity = activityRef.get();
            Log.d("QQShareExecutor", "onError() called with: uiError = [" + uiError + "]");
            if (activity != null) {
                EToast.makeText(activity, uiError.b, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel() {
            Log.d("QQShareExecutor", "onCancel() called");
        }
    }

    /**
     * QQ and Qzone instances both report type 1 and the same package id.
     */
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String getId() {
        return "com.tencent.mobileqq";
    }

    @Override
    public Drawable getIcon() {
        return getDrawableById(qzone ? R.drawable.icon_share_qzone : R.drawable.share_btn_qq);
    }

    @Override
    public CharSequence getName() {
        return getStringById(qzone ? R.string.share_platform_qzone : R.string.share_platform_qq);
    }

    @Override
    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        // Results that arrive before any share find tencentApi null and are ignored.
        if (tencentApi != null) {
            tencentApi.a(requestCode, resultCode, data);
        }
    }

    @Override
    public void release() {
        // Base cleanup runs first, then the client's b is called only if a share created one.
        super.release();
        if (tencentApi != null) {
            tencentApi.b();
        }
    }
}
