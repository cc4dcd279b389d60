package com.caldebex.fotorsdk.editor.feature.listener;

import com.caldebex.fotorsdk.api.pojo.ApiLimitNextAction;

/**
 * Progress of a server-side face unblur or old photo restore: start, upload done (20%), task
 * submitted (65%), result ready (99%), result downloaded (100%), or failure. The executors report
 * the server steps; each step passes on to the stage names that the features listen to.
 */
public interface FaceUnblurListener {
    void onStart();

    /** The image is uploaded. */
    default void onImageUploaded() {
        onFirstStage();
    }

    default void onUploadFinished() {
        onImageUploaded();
    }

    /** The server accepted the task. */
    default void onTaskSubmitted() {
        onSecondStage();
    }

    /** The server result is ready to download. */
    default void onResultReady() {
        onThirdStage();
    }

    default void onDownloadStarted() {
        onResultReady();
    }

    /** The result is downloaded. */
    default void onResultDownloaded() {
        onComplete();
    }

    default void onFinished() {
        onResultDownloaded();
    }

    default void onFirstStage() {
        onStage20();
    }

    default void onSecondStage() {
        onStage65();
    }

    default void onThirdStage() {
        onStage99();
    }

    default void onComplete() {
        onSuccess();
    }

    default void onStage20() {
    }

    default void onStage65() {
    }

    default void onStage99() {
    }

    default void onSuccess() {
    }

    default void onError(int code, ApiLimitNextAction action) {
        onFailed(code, action);
    }

    default void onFailed(int code, ApiLimitNextAction action) {
    }
}
