package com.caldebex.fotor.contest.upload.entity;

import com.caldebex.fotor.contest.upload.UploadItem;

/**
 * The "add photos" cell of an upload grid (item type 1).
 */
public class AddItemData implements UploadItem {
    @Override
    public int getItemType() {
        return 1;
    }
}
