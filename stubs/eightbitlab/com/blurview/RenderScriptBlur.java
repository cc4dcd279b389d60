// Stand-in for BlurView by Dimezis (eightbitlab, not served on Maven Central): only what this app calls.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.renderscript.Toolkit;

/** A Gaussian blur done on the CPU (by the Toolkit stand-in). */
public class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        int radius = Math.max(1, Math.min(25, Math.round(blurRadius)));
        return Toolkit.blur(bitmap, radius);
    }

    @Override
    public void destroy() {
    }
}
