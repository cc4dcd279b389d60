/*
 * Contract for filling an ImageView, either with a default image or with an image given by a URL
 * string.
 */
package com.tradplus.ads;

import android.widget.ImageView;

public interface ImageLoader2 {

    void displayDefault(ImageView imageView);

    void loadImage(String imgUrl, ImageView imageView);

}
