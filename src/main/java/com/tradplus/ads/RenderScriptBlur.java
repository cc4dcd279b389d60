/*
 * Blurs bitmaps in place with RenderScript's intrinsic blur. One RenderScript context and one blur
 * script are created per instance and live until destroy. Each blur call wraps the bitmap in a
 * fresh input allocation. It reuses an output allocation cached by bitmap size, runs the blur, and
 * copies the result back into the same bitmap. Bitmaps are expected in ARGB_8888, matching the
 * U8_4 element the script was created with.
 */
package com.tradplus.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class RenderScriptBlur implements BlurAlgorithm {
    private Allocation blurOutput;
    private final ScriptIntrinsicBlur blurIntrinsic;
    /**
     * The cached size starts at -1 by -1, so the first blur always allocates the output.
     */
    private int cachedHeight = -1;
    private int cachedWidth = -1;
    private final RenderScript renderScript;

    public RenderScriptBlur(Context context) {
        RenderScript rs = RenderScript.create(context);
        this.renderScript = rs;
        this.blurIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
    }

    private boolean matchesCachedSize(Bitmap bitmap) {
        return bitmap.getHeight() == this.cachedHeight && bitmap.getWidth() == this.cachedWidth;
    }

    @Override
    public Bitmap.Config getSupportedBitmapConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    @Override
    public boolean canModifyBitmap() {
        return true;
    }

    @Override
    public final Bitmap blur(Bitmap bitmap, float f) {
        // A new input allocation is made on every call and destroyed at the end, because it is
        // bound to this particular bitmap.
        Allocation input = Allocation.createFromBitmap(this.renderScript, bitmap);
        // The output allocation is reused until the bitmap size changes
        if (!matchesCachedSize(bitmap)) {
            Allocation allocation = this.blurOutput;
            if (allocation != null) {
                allocation.destroy();
            }
            // The output takes its type from the input, so its size and element match the bitmap.
            // Blurring 100x50 twice reuses it, while a later 200x50 bitmap destroys it and creates
            // a new one.
            this.blurOutput = Allocation.createTyped(this.renderScript, input.getType());
            this.cachedWidth = bitmap.getWidth();
            this.cachedHeight = bitmap.getHeight();
        }
        // The radius is passed through as given, with no clamping here.
        this.blurIntrinsic.setRadius(f);
        this.blurIntrinsic.setInput(input);
        this.blurIntrinsic.forEach(this.blurOutput);
        // The result is written back into the caller's bitmap, which is why canModifyBitmap
        // returns true and the same object is returned.
        this.blurOutput.copyTo(bitmap);
        input.destroy();
        return bitmap;
    }

    @Override
    public final void destroy() {
        // This releases the script, the context and the cached output. The instance cannot blur
        // afterwards.
        this.blurIntrinsic.destroy();
        this.renderScript.destroy();
        Allocation allocation = this.blurOutput;
        if (allocation != null) {
            allocation.destroy();
        }
    }
}
