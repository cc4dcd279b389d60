/*
 * Base for processors that run filter scripts on a render queue against a source bitmap.
 * Subclasses supply script execution, and results reach the listener through postResult. The
 * handler is bound to the context's main looper, so postResult can be called from any thread, such
 * as a render thread, and the listener still runs on the main thread.
 */
package com.caldebex.libcge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import com.caldebex.libcge.render.RenderQueue;

public abstract class CGEImageProcessor {
    protected RenderQueue renderQueue;
    protected Bitmap sourceBitmap;
    protected Bitmap outputBitmap;
    protected Context context;
    protected Handler handler;
    protected ResultListener listener;

    public interface ResultListener{
        void onResult(Bitmap bitmap);
    }

    public CGEImageProcessor(Context context, RenderQueue renderQueue, Bitmap sourceImage, Bitmap outputBitmap, ICGETextureLoader textureLoader, ResultListener listener){
        this.context = context;
        this.renderQueue = renderQueue;
        this.sourceBitmap = sourceImage;
        this.outputBitmap = outputBitmap;
        this.listener = listener;
        this.handler = new Handler(context.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                // Message code 1 carries a result bitmap; other codes are ignored.
                if(msg.what == 1){
                    // The listener is read when the message is delivered, so replacing or nulling
                    // it after posting still decides who sees the result.
                    ResultListener l = CGEImageProcessor.this.listener;
                    if(l != null){
                        l.onResult((Bitmap)msg.obj);
                    }
                }
            }
        };
    }

    public void prepare(){

    }

    protected void postResult(Bitmap bitmap){
        handler.obtainMessage(1, bitmap).sendToTarget();
    }

    public abstract void setSourceData(Bitmap bitmap, boolean updateTexture, boolean flatMask);

    public abstract void setTextureLoader(ICGETextureLoader textureLoader);

    public abstract void runScript(String script, Bitmap outputBitmap, Runnable endCall);

    public abstract void applyScriptAsync(String script, Bitmap outputBitmap, Runnable endCall);

    /**
     * Renders into the output bitmap given at construction, with no completion callback.
     */
    public final void applyScript(String script){
        runScript(script, outputBitmap, null);
    }
}
