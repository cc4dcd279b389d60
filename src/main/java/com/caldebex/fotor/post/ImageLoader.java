/*
 * Contract for loading a URL into an ImageView and cancelling that load.
 */
package com.caldebex.fotor.post;

import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(String url, ImageView imageView);

    void cancelImage(ImageView imageView);
}
