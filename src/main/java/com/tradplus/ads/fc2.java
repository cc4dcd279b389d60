package com.tradplus.ads;

import com.caldebex.fotor.picturemarket.audit.entity.DocumentPhotoData;

/** What a document photo slot asks of its form: pick a photo for it, or clear it. */
public interface fc2 {
    void q0(DocumentPhotoData photoData);

    void A(DocumentPhotoData photoData);
}
