/*
 * Defers Universal Image Loader display requests until the target ImageView has a size.
 * displayImage first cancels any earlier request for the view. It then either loads at once or
 * registers a pre-draw listener, which it keeps in a map keyed by the view. When a pre-draw pass
 * sees a positive width and height, the listener unregisters itself, drops its map entry and
 * starts the load with the helper's options. The static methods separately prefetch an image into
 * the disk cache.
 */
package com.caldebex.fotorsdk.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 在 ImageView 完成测量后再通过 Uil 加载图片
 */
public class UilAutoFitHelper {

    private final DisplayImageOptions mOptions;
    /**
     * Keys are weak and each listener holds its view only through a WeakReference, so an entry
     * never keeps its own key alive and a discarded view can be collected.
     */
    private final Map<ImageView, AutoFitPreDrawListener> mDeferredMap = new WeakHashMap<>();

    public UilAutoFitHelper(DisplayImageOptions options) {
        mOptions = options;
    }

    /**
     * An empty or null uri reports no cache without querying the disk cache.
     */
    public static boolean hasCache(String uri) {
        return !TextUtils.isEmpty(uri) && ImageLoader.getInstance().getDiskCache().get(uri) != null;
    }

    public static void loadImage(String uri) {
        // Prefetch is skipped when the disk cache already has the uri, so repeated calls cost only
        // a lookup.
        if (hasCache(uri)) return;
        ImageLoader.getInstance().loadImage(uri, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason reason) {
                Log.e("UilAutoFitHelper", "加载失败  uri = " + imageUri);
                Throwable throwable = reason.getCause();
                if (throwable != null) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Log.i("UilAutoFitHelper", "加载成功  uri = " + imageUri);
                try {
                    // The decoded bitmap is written to the disk cache explicitly, and a write
                    // failure is only printed.
                    ImageLoader.getInstance().getDiskCache().save(imageUri, loadedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    public void cancelExistingRequest(ImageView view) {
        // Both kinds of pending work are cleared: a load UIL already has in progress for the view,
        // and a deferred listener that has not fired yet.
        ImageLoader.getInstance().cancelDisplayTask(view);
        AutoFitPreDrawListener preDrawListener = mDeferredMap.remove(view);
        if (preDrawListener != null) {
            preDrawListener.cancel();
        }
    }

    public void displayImage(String uri, ImageView view) {
        displayImage(uri, view, null);
    }

    public void displayImage(String uri, ImageView view, ImageLoadingListener listener) {
        if (view == null) return;
        // 每次绑定前取消前一个未执行的任务, 直接在队列中移除
        cancelExistingRequest(view);

        int w = view.getWidth();
        int h = view.getHeight();

        // Either dimension being 0 means the view has not been laid out, so loading now would give
        // UIL no target size.
        if (w != 0 && h != 0) {
            ImageLoader.getInstance().displayImage(uri, view, mOptions, listener);
        } else {
            // 宽或高为 0, 等待 ImageView 测量完成后再请求图片
            mDeferredMap.put(view, new AutoFitPreDrawListener(uri, view, listener));
        }
    }

    private class AutoFitPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        /**
         * Not final, because cancel clears it to release the caller's callback.
         */
        ImageLoadingListener listener;
        final WeakReference<ImageView> viewRef;
        final String imageUri;

        AutoFitPreDrawListener(String uri, ImageView view, ImageLoadingListener listener) {
            this.imageUri = uri;
            viewRef = new WeakReference<>(view);
            this.listener = listener;
            // Registration happens in the constructor, so creating the listener is what starts the
            // wait.
            view.getViewTreeObserver().addOnPreDrawListener(this);
        }

        void cancel() {
            this.listener = null;
            ImageView view = viewRef.get();
            if (view == null) return; // 视图引用已经回收
            ViewTreeObserver vto = view.getViewTreeObserver();
            if (!vto.isAlive()) return; // 观察者已经失效
            vto.removeOnPreDrawListener(this);
        }

        @Override
        public boolean onPreDraw() {
            ImageView view = viewRef.get();
            // Returning true in every branch lets the frame draw; this listener only watches and
            // never blocks drawing.
            if (view == null) return true; // 视图引用已经回收, 返回 true, 执行绘制
            ViewTreeObserver vto = view.getViewTreeObserver();
            if (!vto.isAlive()) return true; // 观察者已经失效, 返回 true, 执行绘制
            int w = view.getWidth();
            int h = view.getHeight();
            // If the size is still 0, the listener stays registered and checks again on the next
            // pre-draw pass.
            if (w > 0 && h > 0) {
                vto.removeOnPreDrawListener(this); // 已完成测量, 移除监听
                // Removing the map entry keeps a later cancelExistingRequest from cancelling a
                // listener that has already fired.
                mDeferredMap.remove(view);
                ImageLoader.getInstance().displayImage(imageUri, view, mOptions, listener);
            }
            return true;
        }
    }
}
