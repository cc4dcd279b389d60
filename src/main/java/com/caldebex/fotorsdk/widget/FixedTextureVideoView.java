/*
 * Adds two things to VideoView: an optional fixed size and a flag that reports whether playback is
 * prepared. setFixedSize sets both the surface buffer size and the measured size; while both
 * values are positive, onMeasure ignores the parent's specs. Every prepared listener is wrapped so
 * that the flag is set, and setting a new URI or stopping playback clears it.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import java.util.Map;

/**
 * Video view that can be given a fixed size, so the video fills the view instead of keeping
 * the size it was measured with.
 */
public class FixedTextureVideoView extends VideoView {

    private int fixedWidth;
    private int fixedHeight;
    private boolean prepared;

    public FixedTextureVideoView(Context context) {
        this(context, null);
    }

    public FixedTextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedTextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Installs the wrapper even with no caller listener, so the flag is still set when the
        // video is prepared.
        setOnPreparedListener(null);
    }

    public void setFixedSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    @Override
    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        // The flag is set before the caller's listener runs, so isInPlaybackState already returns
        // true inside that listener.
        super.setOnPreparedListener(mp -> {
            prepared = true;
            if (listener != null) {
                listener.onPrepared(mp);
            }
        });
    }

    @Override
    public void setVideoURI(Uri uri, Map<String, String> headers) {
        prepared = false;
        super.setVideoURI(uri, headers);
    }

    @Override
    public void stopPlayback() {
        prepared = false;
        super.stopPlayback();
    }

    /** Whether a video is loaded and ready to play, pause or seek. */
    public boolean isInPlaybackState() {
        return prepared;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If either size is zero or negative, VideoView's own aspect-ratio measuring is used
        // instead.
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
