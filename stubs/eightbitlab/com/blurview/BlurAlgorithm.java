// Stand-in for BlurView by Dimezis (eightbitlab, not served on Maven Central): only what this app calls.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

/** Blurs a bitmap. */
public interface BlurAlgorithm {
    /** Returns the blurred bitmap (a new one or the one given). */
    Bitmap blur(Bitmap bitmap, float blurRadius);

    void destroy();
}
