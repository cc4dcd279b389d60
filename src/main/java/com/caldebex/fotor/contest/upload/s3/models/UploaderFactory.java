/*
 * Picks an uploader per call: when the region check reports China, a QiNiuUploadModel is built,
 * otherwise an S3UploadModel with a null third argument. Any exception from the check is logged
 * and treated as outside China, so S3 is the fallback.
 */
package com.caldebex.fotor.contest.upload.s3.models;

import android.content.Context;

import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotorsdk.api.IpRegionChecker;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public class UploaderFactory {

    private static final String TAG = UploaderFactory.class.getSimpleName();
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);

    public static IUploader createUploader(Context context, UploadEntity entity, TransferModelBase.OnTransferProgressListener listener) {
        // Starts as false so that a failed region check leads to the S3 uploader.
        boolean isChinaIp = false;
        try {
            isChinaIp = IpRegionChecker.isChinaRegion();
        } catch (Exception e) {
            logger.error("check ip error:" + e.getMessage());
        }

        if (isChinaIp) {
            return new QiNiuUploadModel(context, entity, listener);
        }
        return new S3UploadModel(context, entity, null, listener);
    }
}
