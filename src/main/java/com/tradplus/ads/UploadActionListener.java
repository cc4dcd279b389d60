package com.tradplus.ads;

import com.caldebex.fotor.contest.upload.UploadItemHolder;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;

/** What an upload row asks of its screen: drop the upload, or try it again. */
public interface UploadActionListener {
    void onUploadDelete(UploadEntity uploadEntity);

    void onUploadRetry(UploadItemHolder holder, UploadEntity uploadEntity);
}
