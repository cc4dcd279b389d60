package com.tradplus.ads;

import com.caldebex.fotor.picturemarket.audit.entity.DocumentPhotoData;

/** What a document photo slot asks of its form: pick a photo for it, or clear it. */
public interface DocumentPhotoSlotCallback extends com.caldebex.fotor.picturemarket.audit.holder.DocumentPhotoListener {
    void pickDocumentPhoto(DocumentPhotoData photoData);

    void clearDocumentPhoto(DocumentPhotoData photoData);

    /** The add tap of a document photo slot: pickDocumentPhoto. */
    @Override
    default void onAddClick(DocumentPhotoData photoData) {
        pickDocumentPhoto(photoData);
    }

    /** The remove tap of a document photo slot: clearDocumentPhoto. */
    @Override
    default void onRemoveClick(DocumentPhotoData photoData) {
        clearDocumentPhoto(photoData);
    }
}
