// Stand-in for Snap Creative Kit (a sharing service not on Maven Central): a photo to send.
package com.snap.creativekit.models;

import com.snap.creativekit.media.SnapPhotoFile;

public class SnapPhotoContent extends SnapContent {
    private final SnapPhotoFile photo;

    public SnapPhotoContent(SnapPhotoFile photo) {
        this.photo = photo;
    }
}
