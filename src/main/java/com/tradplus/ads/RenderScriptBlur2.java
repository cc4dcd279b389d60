/*
 * Blurs bitmaps with RenderScript's intrinsic blur script. init creates the RenderScript context
 * and the blur script once. It then sets the radius and allocates input and output buffers sized
 * from the given bitmap. blur copies a bitmap in, runs the script, and copies the result out. It
 * therefore needs a successful init first and bitmaps that match the size passed to init. release
 * destroys each native object and nulls it, so a later init creates them again.
 */
package com.tradplus.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RenderScriptBlur2 implements BlurEngine {
    private Allocation inputAllocation, outputAllocation;
    private RenderScript renderScript;
    private ScriptIntrinsicBlur blurScript;

    /**
     * On the first call with a context, caches the app's FLAG_DEBUGGABLE bit in the static field;
     * later calls reuse the cached value.
     */
    static boolean isDebuggable(Context ctx) {
        if (debuggable == null && ctx != null) {
            debuggable = (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return debuggable.equals(true);

    }

    static Boolean debuggable;

    @Override
    public void blur(Bitmap input, Bitmap output) {
        inputAllocation.copyFrom(input);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(output);
    }

    @Override
    public boolean init(Context ctx, Bitmap input, float radius) {
        if (renderScript == null) {
            try {
                renderScript = RenderScript.create(ctx);
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                // Debuggable builds rethrow the RenderScript failure. Other builds free whatever
                // was created and return false.
                if (isDebuggable(ctx)) {
                    throw e;
                }
                release();
                return false;
            }
        }
        blurScript.setRadius(radius);

        inputAllocation = Allocation.createFromBitmap(renderScript, input, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // The output takes the input's type, so both allocations match the init bitmap's size and
        // format.
        outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());

        return true;
    }

    @Override
    public void release() {
        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }

        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }

        if (blurScript != null) {
            blurScript.destroy();
            blurScript = null;
        }

        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }
}
