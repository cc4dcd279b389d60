package com.caldebex.fotor.contest.upload;

/**
 * A row of the batch upload list: a photo (type 0), the add button or the terms footer (type 2).
 */
public interface UploadItem {
    int getItemType();
}
