/*
 * Shared base for upload transfer models: it holds the transfer's data, an application context and
 * an optional progress listener, and answers the ITransfer name, path and id queries from the
 * transfer data. Subclasses get two helpers: progress callbacks are posted onto the main thread
 * through a handler, and saveTempFile copies the transfer's content into a new temporary file,
 * returning null on any failure.
 */
package com.caldebex.fotor.contest.upload.models;

import com.caldebex.fotor.contest.upload.s3.models.TransferData;

import com.caldebex.fotor.contest.upload.s3.models.ITransfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.event.ProgressEvent;
import com.caldebex.fotor.contest.upload.UploadUtils;

import java.io.File;

public abstract class TransferModelBase implements ITransfer {
    protected final Object mActionLock = new Object();
    /**
     * Bound to the main looper at construction, so anything posted runs on the UI thread whichever
     * thread calls runOnUIThread.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    protected TransferData mTransferData;
    private Context mAppContext;
    private OnTransferProgressListener mProgressListener;

    public interface OnTransferProgressListener {
        void onProgressChanged(TransferModelBase transferModel, ProgressEvent event);
    }

    protected TransferModelBase(Context AppContext, TransferData transferData, OnTransferProgressListener progressListener) {
        mAppContext = AppContext;
        mTransferData = transferData;
        mProgressListener = progressListener;
    }

    protected Context getContext() {
        return mAppContext;
    }

    @Override
    public String getFileName() {
        return UploadUtils.getFileName(mTransferData.getFilePath(mAppContext));
    }

    @Override
    public String getFilePath() {
        return mTransferData.getFilePath(mAppContext);
    }

    @Override
    public String getTransferId() {
        return mTransferData.getId();
    }

    /**
     * The listener is checked for null when the posted runnable runs, not when posting, so with a
     * null listener the post does nothing.
     */
    protected void postProgressChanged(final TransferModelBase transferModel, final ProgressEvent event) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onProgressChanged(transferModel, event);
                }
            }
        });
    }

    protected void runOnUIThread(Runnable r) {
        mUIHandler.post(r);
    }

    /**
     * Returns null rather than throwing. If the copy reports failure, the created file is deleted
     * first. Any exception also yields null, for example File.createTempFile rejecting a prefix
     * shorter than three characters. A null ext makes createTempFile use ".tmp".
     */
    protected File saveTempFile(String fileName, String ext, File tempDir) {
        File tempFile = null;
        try {
            tempFile = File.createTempFile(fileName, ext, tempDir);
            boolean result = UploadUtils.copyToFile(getContext(), tempFile, mTransferData);
            if (!result) {
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }
                tempFile = null;
            }
        } catch (Exception e) {
            tempFile = null;
        }
        return tempFile;
    }
}
