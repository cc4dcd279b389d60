package com.tradplus.ads;

import android.widget.ImageView;

import com.caldebex.fotor.contest.upload.entity.UploadEntity;

/**
 * Host of the batch upload list (AsyncBatchUploadAdapter): F4() a picked photo was tapped (preview it
 * from its image view), V4() its remove button, f2() the add-photos tile, h() a link of the terms text,
 * o4() the term check boxes changed.
 */
public interface nw {
    void F4(UploadEntity entity, ImageView imageView);

    void V4(UploadEntity entity);

    void f2();

    void h(String url);

    void o4();
}
