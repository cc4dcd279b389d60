/*
 * Reports how one upload ended: a result on success, a message on failure.
 */
package com.caldebex.fotor.contest.upload;

import com.caldebex.fotor.contest.upload.entity.UploadEntity;

public interface UploadCallback {
    void onUploadSuccess(UploadEntity item, UploadResult result);
    void onUploadFailed(UploadEntity item, String message);
}
