/*
 * Receives events for one upload item: an action through its holder, or its removal.
 */
package com.caldebex.fotor.contest.upload;

import com.caldebex.fotor.contest.upload.entity.UploadEntity;

public interface UploadItemListener {
    void onItemAction(UploadItemHolder holder, UploadEntity entity);
    void onItemRemoved(UploadEntity uploadEntity);
}
