package com.caldebex.fotorsdk.event;

import android.content.Intent;

/**
 * Carries the result of an image pick, and whether it was picked for text to image.
 */
public class ImagePickEvent {

    private final Intent intent;
    private final boolean isTextToImage;

    public ImagePickEvent(Intent intent, boolean isTextToImage) {
        this.intent = intent;
        this.isTextToImage = isTextToImage;
    }

    public Intent getIntent() {
        return intent;
    }

    public boolean isTextToImage() {
        return isTextToImage;
    }
}
