/*
 * Builds the list of share targets for one activity and relays share outcomes back to it.
 * Construction registers a receiver on the activity, queries the apps that accept ACTION_SEND for
 * the mime type, and creates one executor per class from the list type. Activity results go to
 * every executor. onDestroy unregisters, releases the executors and drops the activity, so it must
 * be the last call.
 */
package com.caldebex.fotor.aigc.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.caldebex.fotor.aigc.share.ShareListType;
import com.caldebex.fotor.aigc.share.ShareManagerReceiver;
import com.caldebex.fotor.aigc.share.ShareResultReceiver;
import com.caldebex.fotor.aigc.share.executor.BaseExecutor;
import com.caldebex.fotor.aigc.share.executor.IShareExecutor;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShareManager {

    public static final int REQUEST_CODE_SHARE = 0x1E0A;

    private String dataType;
    private Activity activity;
    private final ShareListType listType;

    private List<IShareExecutor> shareExecutorList;

    private final int shareFromSource;

    /**
     * Forwards each outcome, tagged with shareFromSource, to the activity; once onDestroy has
     * cleared the activity, outcomes are dropped.
     */
    private final ShareManagerReceiver mReceiver = new ShareManagerReceiver() {
        @Override
        protected void onResult(boolean isOk, String obj) {
            if (activity != null) {
                ShareResultReceiver.sendToTarget(activity, isOk, obj, shareFromSource);
            }
        }
    };

    public ShareManager(String dataType, ShareListType listType, Activity activity, int shareFromSource) {
        this.dataType = dataType;
        this.activity = activity;
        this.listType = listType;
        this.shareFromSource = shareFromSource;
        init();
    }

    private void init() {
        // Registered before the executors exist; onDestroy's unRegister is its only counterpart.
        mReceiver.register(activity);
        shareExecutorList = new ArrayList<>();
        List<ResolveInfo> resolves = queryMatchActivities();
        // Package names of the apps that can receive the data type; entries without activityInfo
        // are skipped and duplicates collapse in the set.
        Set<String> activityPNSet = new HashSet<>();
        for (ResolveInfo resolveInfo : resolves) {
            ActivityInfo info = resolveInfo.activityInfo;
            if (info != null) {
                activityPNSet.add(info.packageName);
            }
        }
        List<Class<? extends BaseExecutor>> classes = listType.getClazzes();
        for (Class<? extends BaseExecutor> itemClass : classes) {
            try {
                // Each class needs a public constructor taking Activity; a class without one, or
                // whose constructor throws, is printed and left out, so the list may hold fewer
                // executors than there are classes.
                Constructor<? extends BaseExecutor> constructor = itemClass.getConstructor(Activity.class);
                BaseExecutor executor = constructor.newInstance(activity);
                if (executor.getType() == 1) {
                    // the lookup result is not used; the executor is added either way
                    activityPNSet.contains(executor.getId());
                }
                shareExecutorList.add(executor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private List<ResolveInfo> queryMatchActivities() {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Only the type is set, with no data uri, so apps are matched on mime type alone.
        intent.setDataAndType(null, this.dataType);
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the ones an
        // implicit start could reach.
        List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolves;
    }


    /** The mime type of what is shared now; the apps able to receive it are matched against it. */
    public String getMimeType() {
        return dataType;
    }

    public void setMimeType(String mimeType) {
        // Changes only the stored type; the app lookup and the executor list made at construction
        // are not redone.
        this.dataType = mimeType;
    }

    public List<IShareExecutor> getShareExecutorList() {
        // Returns the field itself, so callers see and can change the same list.
        return shareExecutorList;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IShareExecutor executor : shareExecutorList) {
            // Each executor receives every result whatever the requestCode; nothing is filtered
            // here.
            executor.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        mReceiver.unRegister(activity);
        for (IShareExecutor executor : shareExecutorList) {
            executor.release();
        }
        activity = null;
    }
}
