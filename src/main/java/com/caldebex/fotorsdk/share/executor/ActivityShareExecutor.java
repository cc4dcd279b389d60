/*
 * Base for share targets that hand content to another app through an Intent. Subclasses supply the
 * id, name and icon, and call shareWithIntent, which builds the intent with the inherited
 * createShareIntent. It then checks that the target package can receive the intent, lets
 * prepareIntent adjust it and launches it with request code 0. The success and failure callbacks
 * and the not-installed toast flag are plain fields that must be set before share runs. The
 * success callback fires right after the launch call, not when the other app finishes.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;

import java.util.List;

public abstract class ActivityShareExecutor extends BaseShareExecutor {

    private Runnable successCallback;
    private Runnable failureCallback;
    /**
     * Off by default; when set, a missing target app also shows a short toast naming this target.
     */
    boolean showNotInstalledToast = false;
    /**
     * Holds the same activity passed to the superclass; only the not-installed toast reads it.
     */
    private Activity activity2;

    public ActivityShareExecutor(Activity activity) {
        super(activity);
        this.activity2 = activity;
    }

    /**
     * Hook run after the target package is pinned and before launch; empty here, so subclasses
     * override it to change the type or add extras.
     */
    protected void prepareIntent(Intent intent) {

    }

    @Override
    public int getType() {
        return 1;
    }

    /**
     * Passes 1280 and 1280 as the size arguments to the decoder; returns null when the params
     * carry no content URI.
     */
    protected Bitmap decodeContentBitmap(ShareParams content) {
        Uri imageUri = content.getContentUri();
        if (imageUri != null) {
            return BitmapDecodeUtils.decode(getActivity(), imageUri, 1280, 1280);
        }
        return null;
    }

    public Drawable getDrawableById(int res) {
        return getActivity().getResources().getDrawable(res);
    }

    /**
     * The target id doubles as the package name, so subclasses that use shareWithIntent must
     * return a real package id from getId.
     */
    protected String getPackageName() {
        return getId();
    }

    public Runnable getSuccessCallback() {
        return successCallback;
    }

    public Runnable getFailureCallback() {
        return failureCallback;
    }

    public String getStringById(int idRes) {
        return getActivity().getString(idRes);
    }

    /**
     * A null package name makes this do nothing at all: no launch, no callback, no toast. When no
     * activity matches, the failure callback runs before the optional toast.
     */
    protected void shareWithIntent(ShareParams content) {
        Intent intent = createShareIntent(content);
        String packageName = getPackageName();
        if (packageName != null) {
            if (hasMatchingActivity(getActivity(), packageName, intent)) {
                // Pinning the package makes the system deliver the intent only to that app instead
                // of offering other handlers.
                intent.setPackage(getPackageName());
                prepareIntent(intent);
                getActivity().startActivityForResult(intent, 0);
                if (successCallback != null) {
                    successCallback.run();
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.run();
                }
                if (showNotInstalledToast) {
                    ToastUtils2.showShortText(activity2.getString(R.string.wallpaper_tool_share_not_install, getName()));
                }
            }
        }
    }

    /**
     * Asks the package manager for every activity that can take the intent and reports whether any
     * belongs to the target. The test is a substring match, so any installed package whose name
     * contains the target id also counts, for example one with an extra suffix.
     */
    public boolean hasMatchingActivity(Activity activity, String packageName, Intent shareIntent) {
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> activityInfos = pm.queryIntentActivities(shareIntent, 0);
        if (activityInfos != null && !activityInfos.isEmpty()) {
            for (ResolveInfo info : activityInfos) {
                if (info.activityInfo.packageName.contains(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only logs the result; neither callback runs here.
        LogUtils.d("onActivityResult() called with: activity = [-1], requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
    }

    public void setShowNotInstalledToast(boolean showNotInstalledToast) {
        this.showNotInstalledToast = showNotInstalledToast;
    }

    public void setSuccessCallback(Runnable successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Runnable failureCallback) {
        this.failureCallback = failureCallback;
    }
}
