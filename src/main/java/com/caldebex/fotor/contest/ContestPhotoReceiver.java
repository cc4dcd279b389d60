/*
 * Carries contest photo events inside the app through LocalBroadcastManager. The static broadcast
 * methods pack IDs, a flag or a parcelable photo into an Intent. An instance added with register
 * receives them in onReceive, which dispatches by action to the hook methods. A subclass must
 * implement the deletion and modification hooks, while the portrait and upload-count hooks do
 * nothing by default. Pair register with unregister on the same context so events stop reaching
 * the receiver once its owner is done.
 */
package com.caldebex.fotor.contest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;

public abstract class ContestPhotoReceiver extends BroadcastReceiver {
    private static final String TAG = ContestPhotoReceiver.class.getSimpleName();
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    /**
     * Listens for all four actions; since LocalBroadcastManager is in-process, broadcasts from
     * other apps never reach this receiver.
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.caldebex.fotor.contest.ACTION_PHOTO_DELETED");
        filter.addAction("com.caldebex.fotor.contest.ACTION_PHOTO_MODIFIED");
        filter.addAction("com.caldebex.fotor.contest.ACTION_PORTRAIT_CHANGED");
        filter.addAction("com.caldebex.fotor.contest.ACTION_UPLOAD_DATA_CHANGE");
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    /**
     * The date travels as a long alongside the two IDs, and all three are always set together
     * here.
     */
    public static void broadcastPhotoDeleted(Context context, int contestID, final int photoID, final long date) {
        Intent intent = new Intent("com.caldebex.fotor.contest.ACTION_PHOTO_DELETED");
        Bundle bundle = new Bundle();
        bundle.putInt("extra_deleted_photo_contest_id", contestID);
        bundle.putInt("extra_deleted_photo_id", photoID);
        bundle.putLong("extra_deleted_date", date);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    /**
     * Sent as a Parcelable extra under extra_photo_data; onReceive skips the event when that key
     * is absent.
     */
    public static void broadcastPhotoModified(Context context, ContestPhotoData photoData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_photo_data", photoData);
        Intent intent = new Intent("com.caldebex.fotor.contest.ACTION_PHOTO_MODIFIED");
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    // 头像变化
    public static void broadcastPortraitChanged(Context context, final int photoID) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_portrait_photo_id", photoID);
        Intent intent = new Intent("com.caldebex.fotor.contest.ACTION_PORTRAIT_CHANGED");
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送上传数据数量变化
     */
    public static void broadcastUploadDataChange(Context context, boolean isAdd) {
        Intent intent = new Intent("com.caldebex.fotor.contest.ACTION_UPLOAD_DATA_CHANGE");
        intent.putExtra("extra_is_add", isAdd);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.debug("OnContestPhotoDeleted -> onReceive: " + intent);
        // A null intent is ignored before any action lookup.
        if(intent == null) {
            return;
        }
        String action = intent.getAction();
        if("com.caldebex.fotor.contest.ACTION_PHOTO_DELETED".equals(action)) {
            Bundle bundle = intent.getExtras();
            // Both ID keys are required, but the date key is not checked, so a missing date would
            // reach onPhotoDeleted as 0 because Bundle.getLong defaults to 0.
            if(bundle != null && bundle.containsKey("extra_deleted_photo_contest_id")
                    && bundle.containsKey("extra_deleted_photo_id")) {
                onPhotoDeleted(bundle.getInt("extra_deleted_photo_contest_id"),
                        bundle.getInt("extra_deleted_photo_id"),
                        bundle.getLong("extra_deleted_date"));
            }
        } else if("com.caldebex.fotor.contest.ACTION_PHOTO_MODIFIED".equals(action)) {
            Bundle bundle = intent.getExtras();
            if(bundle != null && bundle.containsKey("extra_photo_data")) {
                ContestPhotoData photoData = bundle.getParcelable("extra_photo_data");
                onPhotoModified(photoData);
            }
        } else if("com.caldebex.fotor.contest.ACTION_PORTRAIT_CHANGED".equals(action)) {
            Bundle bundle = intent.getExtras();
            if(bundle != null && bundle.containsKey("extra_portrait_photo_id")) {
                onPortraitChanged(bundle.getInt("extra_portrait_photo_id"));
            }
        } else if("com.caldebex.fotor.contest.ACTION_UPLOAD_DATA_CHANGE".equals(action)) {
            onUploadDataChanged(intent.getBooleanExtra("extra_is_add", false));
        }
    }

    /**
     * Optional hook with an empty default; only subclasses interested in portrait changes need to
     * override it.
     */
    public void onPortraitChanged(int photoID) {
    }

    /**
     * Called with the contest ID, photo ID and deletion date exactly as broadcastPhotoDeleted
     * packed them.
     */
    public abstract void onPhotoDeleted(int contestID, final int photoID, long date);

    public abstract void onPhotoModified(ContestPhotoData contestPhotoData);

    /**
     * 上传数据数量发生变化
     */
    public void onUploadDataChanged(boolean isAdd) {

    }


}
