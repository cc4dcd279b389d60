// Stand-in for the RenderScript Intrinsics Replacement Toolkit (not served on Maven Central): only what this app calls.
package com.google.android.renderscript;

import android.graphics.Bitmap;

/** Image operations done in plain Java on the CPU. */
public final class Toolkit {
    private Toolkit() {
    }

    /** A Gaussian blur of the bitmap with the given radius (1 to 25 pixels), as a new bitmap. */
    public static Bitmap blur(Bitmap inputBitmap, int radius) {
        return blur(inputBitmap, radius, null);
    }

    /**
     * A Gaussian blur of the bitmap with the given radius (1 to 25 pixels), as a new ARGB_8888
     * bitmap of the same size; with a restriction only that rectangle is blurred.
     */
    public static Bitmap blur(Bitmap inputBitmap, int radius, Range2d restriction) {
        if (radius < 1 || radius > 25) {
            throw new IllegalArgumentException("blur: the radius should be between 1 and 25, not " + radius);
        }
        Bitmap source = inputBitmap.getConfig() == Bitmap.Config.ARGB_8888
                ? inputBitmap : inputBitmap.copy(Bitmap.Config.ARGB_8888, false);
        int width = source.getWidth();
        int height = source.getHeight();
        int x0 = 0, x1 = width, y0 = 0, y1 = height;
        if (restriction != null) {
            x0 = Math.max(0, restriction.startX);
            x1 = Math.min(width, restriction.endX);
            y0 = Math.max(0, restriction.startY);
            y1 = Math.min(height, restriction.endY);
        }
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] out = pixels.clone();
        if (x1 > x0 && y1 > y0) {
            gaussianBlur(pixels, out, width, height, x0, x1, y0, y1, radius);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, width, 0, 0, width, height);
        return result;
    }

    /** Separable Gaussian blur of the rectangle, reading pixels from anywhere in the image. */
    private static void gaussianBlur(int[] in, int[] out, int width, int height,
                                     int x0, int x1, int y0, int y1, int radius) {
        float sigma = 0.4f * radius + 0.6f;
        float[] kernel = new float[2 * radius + 1];
        float sum = 0f;
        for (int i = -radius; i <= radius; i++) {
            float w = (float) Math.exp(-(i * i) / (2f * sigma * sigma));
            kernel[i + radius] = w;
            sum += w;
        }
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }
        // Horizontal pass over the rows the vertical pass will read.
        int rowStart = Math.max(0, y0 - radius);
        int rowEnd = Math.min(height, y1 + radius);
        int cols = x1 - x0;
        int[] tmp = new int[(rowEnd - rowStart) * cols];
        for (int y = rowStart; y < rowEnd; y++) {
            for (int x = x0; x < x1; x++) {
                float a = 0, r = 0, g = 0, b = 0;
                for (int k = -radius; k <= radius; k++) {
                    int sx = Math.min(width - 1, Math.max(0, x + k));
                    int p = in[y * width + sx];
                    float w = kernel[k + radius];
                    a += w * (p >>> 24);
                    r += w * ((p >> 16) & 0xff);
                    g += w * ((p >> 8) & 0xff);
                    b += w * (p & 0xff);
                }
                tmp[(y - rowStart) * cols + (x - x0)] = (clamp(a) << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
            }
        }
        // Vertical pass.
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                float a = 0, r = 0, g = 0, b = 0;
                for (int k = -radius; k <= radius; k++) {
                    int sy = Math.min(rowEnd - 1, Math.max(rowStart, y + k));
                    int p = tmp[(sy - rowStart) * cols + (x - x0)];
                    float w = kernel[k + radius];
                    a += w * (p >>> 24);
                    r += w * ((p >> 16) & 0xff);
                    g += w * ((p >> 8) & 0xff);
                    b += w * (p & 0xff);
                }
                out[y * width + x] = (clamp(a) << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
            }
        }
    }

    private static int clamp(float v) {
        int i = Math.round(v);
        return i < 0 ? 0 : (i > 255 ? 255 : i);
    }
}
