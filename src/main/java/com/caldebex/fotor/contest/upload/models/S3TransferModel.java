/*
 * Base for Amazon S3 transfers, each model holding one TransferManager. An injected manager is
 * used as given; otherwise getTransferManager builds one on first call from Cognito credentials,
 * set to the US West 2 region, and to a custom endpoint with path-style access whenever
 * EnvironmentSwitch reports an API host. Building that manager also makes this model the identity
 * pool's token error listener, so Cognito token fetch failures arrive as code-8 events on this
 * model's listener. Subclasses expose their Transfer, from which progress is read.
 */
package com.caldebex.fotor.contest.upload.models;

import com.caldebex.fotor.contest.upload.s3.models.FProgressEvent;

import com.caldebex.fotor.contest.upload.s3.models.TransferData;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transfermanager.Transfer;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.S3ClientOptions;
import com.caldebex.fotor.contest.upload.UploadUtils;
import com.caldebex.fotor.contest.upload.cognito.FotorCognitoProvider;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;

public abstract class S3TransferModel extends TransferModelBase implements FotorCognitoProvider.TokenErrorListener {

    private static final String TAG = "TransferModel";
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    private TransferManager mManager;

    protected S3TransferModel(Context context, TransferData entity, TransferManager manager) {
        this(context, entity, manager, null);
    }

    protected S3TransferModel(Context context, TransferData entity, TransferManager manager, OnTransferProgressListener listener) {
        super(context, entity, listener);
        mManager = manager;
    }

    private TransferManager getDynamicTransferManager() {
        return getUSWestTransferManager();
    }

    private TransferManager getUSWestTransferManager() {
        TransferManager manager = new TransferManager(UploadUtils.getCredentialsProvider(this.getContext()));

        // Replaces any listener that the returned config held before, so token errors from later
        // fetches are reported to this model.
        UploadUtils.getIdentityPoolConfig().setTokenErrorListener(this);
        manager.getAmazonS3Client().setRegion(Region.getRegion(Regions.US_WEST_2));
        if (EnvironmentSwitch.getApiHost(null) != null) {
            // fotor.api.baseUrl takes the uploads too: path-style PUTs to base/bucket/key
            manager.getAmazonS3Client().setEndpoint(EnvironmentSwitch.getApiHost(null));
            manager.getAmazonS3Client().setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }
        return manager;
    }

    @Override
    public int getProgress() {
        Transfer transfer = getTransfer();
        if (transfer != null) {
            // The percentage is truncated, so 37.9 becomes 37; before any transfer exists the
            // progress is 0.
            return (int) transfer.getProgress().getPercentTransferred();
        }
        return 0;
    }

    protected TransferManager getTransferManager() {
        if (mManager == null) {
            // Created on first use and then kept, so later calls return the same manager.
            mManager = getDynamicTransferManager();
        }

        return mManager;
    }

    public abstract Transfer getTransfer();

    @Override
    public void onObtainTokenError(String detailError) {
        postProgressChanged(this, new FProgressEvent(8, 0, detailError));
    }

    @Override
    public void release() {
        synchronized (mActionLock) {

        }
    }
}
