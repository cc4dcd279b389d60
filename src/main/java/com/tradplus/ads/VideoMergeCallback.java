package com.tradplus.ads;

import com.caldebex.fotor.domain.multi_media.MediaErrorCode;

/** Result of a video merge or export: the path of the file made, or why none was made. */
public interface VideoMergeCallback {
    void success(String resultFile);

    void onError(MediaErrorCode code, String message);
}
