/*
 * Loads one image for an ImageSpec and reports it to an ImageCallback. loadImage builds an
 * ImageRequest with size limits, screen size, RGB_565 decoding, an optional cache key and a blur
 * transformer. It then passes an ImageListener, wrapped in an ImageLoadListener, to load. Failures
 * go through notifyError, and successes go through notifyResponse, which turns a byte array or a
 * Bitmap into an ImageResult. Subclasses can override the protected notify methods and onLoadEnd.
 */
package com.bytedance.sdk.openadsdk.image.load;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.sdk.component.adexpress.bitmap.BlurUtils;
import com.bytedance.sdk.component.image.BitmapTransformer;
import com.bytedance.sdk.component.image.ImageListener;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.openadsdk.core.ContextHolder;
import com.bytedance.sdk.openadsdk.core.model.TextLine;
import com.bytedance.sdk.openadsdk.image.ImageSpec;
import com.bytedance.sdk.openadsdk.loader.ImageLoadListener;
import com.bytedance.sdk.openadsdk.loader.ImageRequest;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;

import java.util.Map;

public class ImageLoader {

    /**
     * Reads the image_size extra. Returns 0 when the extras are null, the key is absent, or the
     * value is not an Integer; for example, a String "120" yields 0.
     */
    private int getImageSize(ImageResponse si) {
        Map<String, Object> map = si.getExtras();
        if (map != null) {
            Object imageSizeObj = map.get("image_size");
            if ((imageSizeObj != null) && (imageSizeObj instanceof Integer)) {
                return (int) imageSizeObj;
            }
        }
        return 0;
    }

    protected void onLoadEnd() {

    }

    protected void notifyError(int i, String s, Throwable throwable, ImageCallback callback) {
        if (callback != null) {
            callback.onError(i, s, throwable);
        }
    }

    /**
     * Chooses the callback by result type: a byte array or a Bitmap goes to onSuccess, and
     * anything else goes to onError with code 0. callback.onLoadEnd then runs in all three cases,
     * while notifyError never calls it.
     */
    protected void notifyResponse(ImageResponse si, ImageCallback callback) {
        if (callback != null) {
            Object object = si.getResult();
            int imageSize = getImageSize(si);
            if ((object instanceof byte[])) {
                callback.onSuccess(si.getUrl(), new ImageResult((byte[]) object, imageSize));
            } else if ((object instanceof Bitmap)) {
                // Stays null unless the alternate result is itself a Bitmap.
                Bitmap fristBitmap = null;
                if (si.getAltResult() instanceof Bitmap) {
                    fristBitmap = (Bitmap) si.getAltResult();
                }
                callback.onSuccess(si.getUrl(), new ImageResult((Bitmap) object, fristBitmap, imageSize));
            } else {
                callback.onError(0, "not bitmap or gif result!", null);
            }
        }

        if (callback != null) {
            callback.onLoadEnd();
        }
    }

    /**
     * @param imageSpec 图片信息
     * @param callback  回调
     * @param maxWidth  最大宽度
     * @param maxHeight 最大高度
     */
    public void loadImage(final ImageSpec imageSpec,
                          final ImageCallback callback, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, String imageKey, int roundRadius, TextLine textLine
            ) {
        // Any value of 0 or less makes the transformer return the bitmap unchanged. For example, 0
        // keeps it sharp and 8 blurs it with radius 8.
        final int blurRadius = roundRadius;

        // Caching is turned on only for a non-empty imageKey. A null or empty key still loads the
        // image but passes cacheable(false).
        ImageRequest.from(imageSpec.url)
                .options(imageSpec.options)
                .maxWidth(maxWidth)
                .maxHeight(maxHeight)
                .screenWidth(DisplayUtils.getScreenWidth(ContextHolder.getContext()))
                .screenHeight(DisplayUtils.getScreenHeight(ContextHolder.getContext()))
                .cacheKey(imageKey)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .scaleType(scaleType)
                .cacheable(!TextUtils.isEmpty(imageKey)).transformer(new BitmapTransformer() {
            @Override
            public Bitmap transform(Bitmap bitmap) {
                if (blurRadius <= 0) {
                    return bitmap;
                }
                return BlurUtils.blur(ContextHolder.getContext(), bitmap, blurRadius);
            }
        })
                .load(new ImageLoadListener(textLine, imageSpec.url, new ImageListener() {

                    @Override
                    public void onFailed(int i, String s, Throwable throwable) {
                        notifyError(i, s, throwable, callback);
                    }

                    @Override
                    public void onSuccess(ImageResponse si) {
                        notifyResponse(si, callback);
                    }
                }));
        // Runs once load returns, separately from the callback's own onLoadEnd.
        onLoadEnd();
    }

    public interface ImageCallback {

        void onSuccess(final String imageUrl, final ImageResult imageBean);

        void onLoadEnd();

        void onError(int code, String msg, Throwable error);
    }

}
