/*
 * Picks the upload backend by network region. Inside mainland China, as reported by
 * NetEnvDetector, it builds a QiNiuUploadModel; otherwise it builds an S3UploadModel. Both get the
 * same entity and progress listener.
 */
package com.caldebex.fotor.contest.upload.models;

import com.caldebex.fotor.contest.upload.s3.models.IUploader;

import android.content.Context;

import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotorsdk.api.NetEnvDetector;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public class UploaderFactory {
    private static final String TAG = UploaderFactory.class.getSimpleName();
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);

    public static IUploader createUploader(Context context, UploadEntity uploadEntity, TransferModelBase.OnTransferProgressListener progressListener) {
        // Only the application context is handed to the models, so an upload does not hold on to
        // the caller's context.
        Context appContext = context.getApplicationContext();
        boolean isChina = NetEnvDetector.isChinaMainlandSync();
        IUploader result = null;
        if (isChina) {
            result = new QiNiuUploadModel(appContext, uploadEntity, progressListener);
        } else {
            result = new S3UploadModel(appContext, uploadEntity, null, progressListener);
        }
        return result;
    }
}
