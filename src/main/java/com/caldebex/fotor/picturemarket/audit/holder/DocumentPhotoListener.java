/*
 * Callback for a document slot's add and remove controls; each method receives that slot's bound
 * data.
 */
package com.caldebex.fotor.picturemarket.audit.holder;

import com.caldebex.fotor.picturemarket.audit.entity.DocumentPhotoData;

public interface DocumentPhotoListener {
    void onAddClick(DocumentPhotoData data);

    void onRemoveClick(DocumentPhotoData data);
}
