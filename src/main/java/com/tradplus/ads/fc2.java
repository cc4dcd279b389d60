package com.tradplus.ads;

import com.caldebex.fotor.picturemarket.audit.entity.DocumentPhotoData;

/** What a document photo slot asks of its form: pick a photo for it, or clear it. */
public interface fc2 extends com.caldebex.fotor.picturemarket.audit.holder.DocumentPhotoListener {
    void q0(DocumentPhotoData photoData);

    void A(DocumentPhotoData photoData);

    /** The add tap of a document photo slot: q0. */
    @Override
    default void onAddClick(DocumentPhotoData photoData) {
        q0(photoData);
    }

    /** The remove tap of a document photo slot: A. */
    @Override
    default void onRemoveClick(DocumentPhotoData photoData) {
        A(photoData);
    }
}
