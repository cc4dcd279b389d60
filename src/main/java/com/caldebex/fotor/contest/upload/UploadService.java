/*
 * Queues uploads that arrive as start intents, runs at most two at once, and reports each upload's
 * progress, completion or failure both as status broadcasts and through a foreground notification.
 * Each start command passes its intent to handleIntent, which appends the entity to pendingUploads
 * and calls processQueue. processQueue starts the head of the queue through UploadTaskLauncher and
 * records the returned handle in runningUploads under the upload id. The launcher's callbacks feed
 * the broadcast methods; completion and error end in removeUpload, which frees the slot and calls
 * processQueue again so the next queued entity starts.
 */
package com.caldebex.fotor.contest.upload;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import androidx.core.app.NotificationCompat;

import com.caldebex.fotor.contest.utils.UploadTaskLauncher;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.http.HttpRequestHandle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UploadService extends Service {

    private static final String TAG = UploadService.class.getName();
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    /**
     * Entities waiting for a free slot, taken from the front so uploads start in arrival order.
     */
    private ArrayList<UploadEntity> pendingUploads;
    /**
     * Handles of started uploads keyed by upload id; its size is what processQueue compares
     * against the limit of two.
     */
    private Map<String, HttpRequestHandle> runningUploads;
    /**
     * Last percent broadcast per upload id, seeded with 0 when the upload starts so
     * broadcastProgress only reports increases.
     */
    private Map<String, Integer> uploadProgress;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    private PowerManager.WakeLock wakeLock;

    public static String getUploadAction() {
        return "com.caldebex.fotor.contest.uploadservice.action.UPLOAD";
    }

    /**
     * Action of every status broadcast; the "status" extra is 1 for progress, 2 for completion and
     * 3 for error.
     */
    public static String getStatusAction() {
        return "com.caldebex.fotor.contest.broadcast.status.RECEIVE";
    }

    /**
     * A null intent or any other action is ignored; only upload intents reach the queue.
     */
    protected void handleIntent(Intent intent) {
        LOGGER.info("onHandleIntent:" + intent);
        if (intent != null) {
            final String action = intent.getAction();
            if (getUploadAction().equals(action)) {
                UploadEntity uploadEntity = (UploadEntity) intent
                        .getParcelableExtra("uploadEntity");
                synchronized (pendingUploads) {
                    pendingUploads.add(uploadEntity);
                }
                // Starts the entity now if fewer than two uploads are running; otherwise it waits
                // until a finishing upload's removeUpload calls processQueue.
                processQueue();
            }
        }
    }

    private HttpRequestHandle startUpload(UploadEntity uploadEntity) throws IOException {
        return UploadTaskLauncher.upload(this, uploadEntity, new UploadTaskLauncher.UploadCallback() {
            @Override
            public void onUploadStart(UploadEntity entity) {
                LOGGER.info("onUploadStart:" + entity);
            }

            @Override
            public void onUploadProgress(UploadEntity entity, float percent) {
                broadcastProgress(entity, percent);
            }

            @Override
            public void onUploadComplete(UploadEntity entity, UploadResult result) {
                broadcastCompleted(entity, result);
            }

            @Override
            public void onUploadError(UploadEntity entity, String errorCode) {
                broadcastError(entity, errorCode);
            }
        });
    }

    /**
     * Dropping the id frees a concurrency slot, and the processQueue call afterwards pulls in the
     * next pending entity, so each finished or failed upload lets one more start.
     */
    private void removeUpload(UploadEntity uploadEntity) {
        synchronized (runningUploads) {
            if (runningUploads.containsKey(uploadEntity.getUploadId())) {
                runningUploads.remove(uploadEntity.getUploadId());
            }
        }
        synchronized (uploadProgress) {
            uploadProgress.remove(uploadEntity.getUploadId());
        }
        processQueue();
    }

    private void broadcastError(UploadEntity uploadEntity, String errorCode) {
        LOGGER.info("broadcastError:" + uploadEntity + ",errorCode:" + errorCode);

        // notification
        showErrorNotification(uploadEntity.getNotificationConfig());
        // do broadcast
        Intent intent = new Intent(getStatusAction());
        intent.setAction(getStatusAction());
        intent.putExtra("upload_id", uploadEntity.getUploadId());
        intent.putExtra("upload_contest_id", uploadEntity.getContestId());
        // Failure status; errorCode is null when starting the upload threw inside processQueue.
        intent.putExtra("status", 3);
        intent.putExtra("errorCode", errorCode);
        sendBroadcast(intent);

        removeUpload(uploadEntity);
    }

    private void broadcastCompleted(UploadEntity uploadEntity, UploadResult result) {
        LOGGER.info("broadcastCompleted:" + uploadEntity + ",result:" + result);
        // notification
        showCompletedNotification(uploadEntity.getNotificationConfig());
        // do broadcast
        Intent intent = new Intent(getStatusAction());
        intent.putExtra("upload_id", uploadEntity.getUploadId());
        intent.putExtra("upload_contest_id", uploadEntity.getContestId());
        // Completion status, with the upload result attached as responseData.
        intent.putExtra("status", 2);
        intent.putExtra("responseData", result);
        sendBroadcast(intent);

        removeUpload(uploadEntity);
    }

    private void broadcastProgress(UploadEntity uploadEntity, float progress) {
        // The fraction becomes a whole percent, e.g. 0.437 gives 43; a later 0.439 also gives 43,
        // fails the greater-than test, and sends nothing, so each percent is broadcast at most
        // once.
        int percent = (int) (progress * 100);
        if (percent > uploadProgress.get(uploadEntity.getUploadId())) {
            LOGGER.info("broadcastProgress:" + uploadEntity + ",percent:" + percent + "%");
            // update upload progress
            uploadProgress.put(uploadEntity.getUploadId(), percent);
            // notification
            showProgressNotification(uploadEntity.getNotificationConfig(), percent);
            // do broadcast
            Intent intent = new Intent(getStatusAction());
            intent.putExtra("upload_id", uploadEntity.getUploadId());
            intent.putExtra("upload_contest_id", uploadEntity.getContestId());
            intent.putExtra("status", 1);
            intent.putExtra("progress", percent);
            sendBroadcast(intent);
        }
    }

    /**
     * Starts at most one entity per call. With A, B and C queued one after another, A and B start
     * and the call for C returns here; C starts when A or B finishes and removeUpload calls back
     * in.
     */
    private synchronized void processQueue() {
        if (runningUploads.size() >= 2) {
            return;
        }
        if (pendingUploads.size() > 0) {
            UploadEntity uploadEntity;
            synchronized (pendingUploads) {
                uploadEntity = pendingUploads.remove(0);
            }
            try {
                // start uploading
                uploadProgress.put(uploadEntity.getUploadId(), 0);
                showForegroundNotification(uploadEntity.getNotificationConfig());
                HttpRequestHandle uploadTask = startUpload(uploadEntity);
                // A null handle leaves no running entry, so that upload does not count against the
                // limit of two.
                if (uploadTask != null) {
                    runningUploads.put(uploadEntity.getUploadId(), uploadTask);
                }
            } catch (Exception e) {
                // Any exception while starting is reported as an error; broadcastError then calls
                // removeUpload, which tries the next queued entity.
                broadcastError(uploadEntity, null);
            }
        }
    }

    /**
     * Promotes the service to the foreground under id 1234 with an indeterminate bar; without a
     * config nothing is shown or promoted.
     */
    private void showForegroundNotification(NotificationConfig config) {
        if (config != null) {
            notificationBuilder.setContentTitle(config.getTitle())
                    .setContentText(config.getProgressText())
                    .setContentIntent(
                            PendingIntent.getBroadcast(this, 0, new Intent(),
                                    PendingIntent.FLAG_UPDATE_CURRENT)).setSmallIcon(config.getSmallIcon())
                    .setProgress(100, 0, true).setOngoing(true);
            startForeground(1234, notificationBuilder.build());
        }
    }

    private void showProgressNotification(NotificationConfig config, int percent) {
        if (config != null) {
            notificationBuilder.setContentTitle(config.getTitle())
                    .setContentText(config.getProgressText()).setSmallIcon(config.getSmallIcon())
                    .setProgress(100, percent, false).setOngoing(true);
            // Reposting under the same id 1234 updates the existing foreground notification in
            // place with the new percent.
            startForeground(1234, notificationBuilder.build());
        }
    }

    private void showCompletedNotification(NotificationConfig config) {
        if (config != null) {
            // When the config asks for removal, the foreground notification is dropped and nothing
            // else is shown; otherwise a separate, dismissable notification under id 1235 shows
            // the completed text.
            stopForeground(config.shouldRemoveOnComplete());
            if (!config.shouldRemoveOnComplete()) {
                notificationBuilder.setContentTitle(config.getTitle())
                        .setContentText(config.getCompletedText()).setSmallIcon(config.getSmallIcon())
                        .setProgress(0, 0, false).setOngoing(false);
                notificationManager.notify(1235, notificationBuilder.build());
            }
        }
    }

    private void showErrorNotification(NotificationConfig config) {
        if (config != null) {
            // Leaves the foreground state without removing its notification, then shows the error
            // text under id 1235.
            stopForeground(false);
            notificationBuilder.setContentTitle(config.getTitle())
                    .setContentText(config.getErrorText()).setSmallIcon(config.getSmallIcon())
                    .setProgress(0, 0, false).setOngoing(false);
            notificationManager.notify(1235, notificationBuilder.build());
        }
    }

    /**
     * Has no members, so a bound client gets no methods to call.
     */
    class UploadBinder extends Binder {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return new UploadBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LOGGER.info("### onCreate ###");
        // Everything the queue and notifications need is built here, before any start command can
        // reach handleIntent.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);

        uploadProgress = new HashMap<>();
        runningUploads = new HashMap<>();
        pendingUploads = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOGGER.info("### onDestroy ###");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LOGGER.info("onStartCommand:" + intent + ",startID:" + startId);
        handleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }
}
