/*
 * Builds ExoPlayer instances and progressive media sources for raw app resources. The other player
 * methods all funnel into createPlayer(context, cache), which sets up renderers and, given a
 * SimpleCache, routes HTTP loading through it. createRawMediaSource checks that a raw resource
 * opens, then wraps that one RawResourceDataSource in RawResourceDataSourceFactory, whose
 * createDataSource calls back into toDataSource.
 */
package com.caldebex.fotorsdk.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.RawResourceDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

public final class MediaPlayerFactory {

    /**
     * Single shared instance. The constructor is private and every method is static.
     */
    public static final MediaPlayerFactory INSTANCE = new MediaPlayerFactory();

    private MediaPlayerFactory() {
    }

    public static DataSource toDataSource(RawResourceDataSource rawResourceDataSource) {
        return asDataSource(rawResourceDataSource);
    }

    // Default-argument bridge: bit 2 of the mask means the cache was omitted.
    public static ExoPlayer createPlayerWithDefaults(MediaPlayerFactory factory, Context context, SimpleCache cache,
                                                     int mask, Object unused) {
        // Mask 2 drops any passed cache and gives a cacheless player, while mask 0 keeps it. The
        // factory and last arguments are ignored.
        if ((mask & 2) != 0) {
            cache = null;
        }
        return createPlayer(context, cache);
    }

    // The already opened raw resource source is handed out as is.
    private static DataSource asDataSource(RawResourceDataSource rawResourceDataSource) {
        return rawResourceDataSource;
    }

    /** A player with no cache. */
    public static ExoPlayer createPlayer(Context context) {
        return createPlayer(context, null);
    }

    public static ExoPlayer createPlayer(Context context, SimpleCache cache) {
        // Decoder fallback lets playback try another decoder if the first fails to initialize.
        // Extension renderers are used when present.
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context)
                .setRenderersFactory(
                        new DefaultRenderersFactory(context)
                                .setEnableDecoderFallback(true)
                                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON));

        // Without a cache, the builder keeps its default media source factory.
        if (cache != null) {
            // Reads go to the cache first. Misses go to HTTP, which may follow redirects between
            // http and https.
            CacheDataSource.Factory cacheDataSourceFactory =
                    new CacheDataSource.Factory()
                            .setCache(cache)
                            .setUpstreamDataSourceFactory(
                                    new DefaultHttpDataSource.Factory()
                                            .setAllowCrossProtocolRedirects(true));
            ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(cacheDataSourceFactory);
            builder.setMediaSourceFactory(mediaSourceFactory);
        }

        ExoPlayer exoPlayer = builder.build();
        return exoPlayer;
    }

    public static MediaSource createRawMediaSource(Context context, int rawResId) {
        Uri uri = RawResourceDataSource.buildRawResourceUri(rawResId);
        DataSpec dataSpec = new DataSpec(uri);
        RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(context);
        try {
            // Opening the source confirms the resource can be opened before any player uses it. It
            // is closed again right away.
            rawResourceDataSource.open(dataSpec);
            rawResourceDataSource.close();
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            String name = MediaPlayerFactory.class.getSimpleName();
            Log.e(name, "rawMediaSource: ", e);
            // A failed open is logged and yields null, so callers must handle a null media source.
            return null;
        }
        // Every data source this factory hands out is this same instance.
        DataSource.Factory factory = new RawResourceDataSourceFactory(rawResourceDataSource);
        return new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri));
    }

}
