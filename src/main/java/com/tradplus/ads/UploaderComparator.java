package com.tradplus.ads;

import com.caldebex.fotor.contest.upload.s3.models.IUploader;

import java.util.Comparator;

/**
 * Orders the upload list by its entities' status priority, highest first: failed uploads (3), then those
 * waiting or running (2), then finished ones (1).
 */
public class UploaderComparator implements Comparator<IUploader> {
    @Override
    public int compare(IUploader a, IUploader b) {
        return Integer.compare(priority(b), priority(a));
    }

    private static int priority(IUploader uploader) {
        if (uploader == null || uploader.getUploadEntity() == null || uploader.getUploadEntity().getStatus() == null) {
            return 0;
        }
        return uploader.getUploadEntity().getStatus().getOrderPriority();
    }
}
