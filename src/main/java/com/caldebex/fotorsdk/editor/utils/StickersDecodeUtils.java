/*
 * Loads sticker images from a sticker pack's asset source into BitmapDrawables at icon, preview or
 * original size. SVG stickers are rasterized and other stickers are decoded as bitmaps. A static
 * map of weak references lets a drawable still held elsewhere be handed out again. SVG entries are
 * keyed by path plus mode name, and original-size SVGs are never cached. Bitmap entries are keyed
 * by the mode's own path, and icons are never cached. clearCache empties the map.
 */
package com.caldebex.fotorsdk.editor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.caldebex.fotorsdk.editor.feature.entity.StickersEntity;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.FotorIOUtils;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class StickersDecodeUtils {

    /**
     * Maps a key to a weak reference, so a cached drawable lasts only while something else holds
     * it. A cleared reference counts as a miss and is replaced when a fresh drawable is stored.
     */
    private static HashMap<String, WeakReference<BitmapDrawable>> bitmapCache = new HashMap<String, WeakReference<BitmapDrawable>>();

    public enum StickersResLoadMode {
        MODE_ICON, MODE_PREVIEW, MODE_ORIGINAL;
    }

    public static void clearCache() {
        bitmapCache.clear();
    }

    /**
     * Never returns null. Non-SVG entries, a missing pack source or stream, and any failure all
     * yield an empty BitmapDrawable with no bitmap. Failures also set entity.isSvgLoadError.
     */
    public static BitmapDrawable loadSvgSticker(Context context, StickersEntity entity, StickersResLoadMode mode, float origScale) {
        if (entity.isSvg) {
            InputStream in = null;
            try {
                // Appending the mode name gives each size its own entry, for example a path ending
                // .svg plus MODE_PREVIEW becomes one string.
                String key = entity.orgPath + mode.name();
                // Original-size renders depend on origScale, so they skip the cache both here and
                // when storing.
                if (bitmapCache.containsKey(key) && mode != StickersResLoadMode.MODE_ORIGINAL) {
                    BitmapDrawable drawable = getCachedReference(key).get();
                    if (drawable != null) {
                        return drawable;
                    }
                }
                // The pack source is cast to AssetSource. Any other type throws
                // ClassCastException, which the generic catch turns into an empty drawable.
                PackDataSource.AssetSource assetSource = (PackDataSource.AssetSource) PackDataSource.create(context, entity.stickerPack);
                if (assetSource == null) {
                    return new BitmapDrawable(context.getResources());
                }
                in = assetSource.openStream(entity.orgPath);
                if (in == null) {
                    return new BitmapDrawable(context.getResources());
                }
                SVG svg = SVG.getFromInputStream(in);
                if (svg != null) {
                    if (mode == StickersResLoadMode.MODE_ORIGINAL) {
                        // For example, origScale 1.5 gives a 900 x 900 document. Fractional sizes
                        // are truncated by the int casts when the bitmap is created.
                        svg.setDocumentWidth(600 * origScale);
                        svg.setDocumentHeight(600 * origScale);
                    } else if (mode == StickersResLoadMode.MODE_PREVIEW) {
                        svg.setDocumentHeight(600);
                        svg.setDocumentWidth(600);
                    } else {
                        svg.setDocumentHeight(160);
                        svg.setDocumentWidth(160);
                    }
                    Bitmap bitmap = Bitmap.createBitmap((int) svg.getDocumentWidth(), (int) svg.getDocumentHeight(), Bitmap.Config.ARGB_8888);
                    // renderToPicture records the SVG at the document size just set, and the
                    // picture is drawn at the bitmap's origin.
                    new Canvas(bitmap).drawPicture(svg.renderToPicture());
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    FotorIOUtils.closeSilently(in);
                    // The target density affects the drawable's reported size, so the bounds are
                    // set explicitly to the bitmap's pixel size.
                    drawable.setTargetDensity(DeviceUtils.getDensity());
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    if (drawable.getBitmap() != null) {
                        if (mode != StickersResLoadMode.MODE_ORIGINAL) {
                            putCache(key, new WeakReference<>(drawable));
                        }
                    }
                    return drawable;
                }
            } catch (SVGParseException e) {
                // A parse failure flags the entity and falls through to the empty drawable at the
                // end.
                entity.isSvgLoadError = true;
                e.printStackTrace();
            } catch (Exception e) {
                entity.isSvgLoadError = true;
                e.printStackTrace();
            } finally {
                if (in != null) {
                    FotorIOUtils.closeSilently(in);
                }
            }
        }
        return new BitmapDrawable(context.getResources());
    }

    /**
     * Unlike loadSvgSticker, this returns null when the asset cannot be opened and does not catch
     * exceptions.
     */
    public static BitmapDrawable loadStickerDrawable(Context context, StickersEntity entity, StickersResLoadMode mode) {
        // The key is the asset path for the mode. It is both the cache key and the path opened
        // from the pack.
        String key = entity.orgPath;

        if (mode == StickersResLoadMode.MODE_ICON) {
            key = entity.iconPath;
        } else if (mode == StickersResLoadMode.MODE_PREVIEW) {
            key = entity.previewPath;
        }

        if (bitmapCache.containsKey(key)) {
            BitmapDrawable drawable = getCachedReference(key).get();
            if (drawable != null) {
                return drawable;
            }

        }
        PluginHost host = PackDataSource.create(context, entity.stickerPack);
        // A pack source that is not an AssetSource throws ClassCastException to the caller.
        PackDataSource.AssetSource assetSource = (PackDataSource.AssetSource) host;
        InputStream in = assetSource.openStream(key);
        if (in == null) {
            return null;
        }

        BitmapDrawable drawable;
        Bitmap bitmap;
        // Preview and original are decoded at stored size in a single pass.
        if ((mode == StickersResLoadMode.MODE_PREVIEW) || (mode == StickersResLoadMode.MODE_ORIGINAL)) {
            bitmap = BitmapDecodeUtils.decodeStream(in);
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        } else {
            float density = DeviceUtils.getDensity();
            // For example, a 100 x 80 icon with getDensity() returning 480 gives scaleFactor 1.5
            // and a 150 x 120 ASPECT_FIT target. A density of 320 keeps the stored size.
            float scaleFactor = density / 320;
            int[] output = new int[2];
            // Reading the bounds advances the stream, so it is closed and the asset opened again
            // before the pixels are decoded.
            BitmapDecodeUtils.decodeImageBounds(in, output);
            FotorIOUtils.closeSilently(in);

            in = assetSource.openStream(key);
            bitmap = BitmapDecodeUtils.decodeStream(in);
            if (mode == StickersResLoadMode.MODE_ICON) {
                bitmap = BitmapUtils.resizeBitmap(bitmap, (int) (output[0] * scaleFactor), (int) (output[1] * scaleFactor), BitmapUtils.ResizeMode.ASPECT_FIT);
            }
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        }

        FotorIOUtils.closeSilently(in);
        drawable.setTargetDensity(DeviceUtils.getDensity());
        // Only preview and original drawables with a decoded bitmap are stored, so icons are
        // rescaled on every call.
        if (drawable.getBitmap() != null) {
            if (mode != StickersResLoadMode.MODE_ICON) {
                putCache(key, new WeakReference<>(drawable));
            }
        }
        return drawable;
    }

    /**
     * Reads and writes through these helpers lock on the map itself.
     */
    private static void putCache(String cacheKey, WeakReference<BitmapDrawable> ref) {
        synchronized (bitmapCache) {
            bitmapCache.put(cacheKey, ref);
        }
    }

    private static WeakReference<BitmapDrawable> getCachedReference(String cacheKey) {
        synchronized (bitmapCache) {
            return bitmapCache.get(cacheKey);
        }
    }
}
