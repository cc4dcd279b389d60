/*
 * bindItem switches between image mode and video mode. In video mode playback needs the
 * TextureView's surface: it starts at once if the surface exists, otherwise
 * onSurfaceTextureAvailable starts it later from the stored videoAsset. player and videoSurface
 * are created together and freed together by releasePlayer. That happens on a mode switch, a
 * restart, surface destruction and detach.
 */
package com.caldebex.fotor.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.model.entity.ItemEquity

/**
 * Shows one equity item: its picture, or its muted looping video from the assets, with the
 * item's name along the bottom.
 */
class MultifunctionalImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), TextureView.SurfaceTextureListener {

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val textureView = TextureView(context)
    private val nameView = TextView(context).apply { gravity = Gravity.CENTER }
    private var player: MediaPlayer? = null
    /**
     * Holds the asset path of the bound video; it is null in image mode. startVideo reads its
     * asset from here.
     */
    private var videoAsset: String? = null
    private var videoSurface: Surface? = null

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(nameView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        textureView.surfaceTextureListener = this
    }

    fun bindItem(item: ItemEquity) {
        nameView.text = item.tvName
        if (item.isVideo) {
            imageView.visibility = GONE
            textureView.visibility = VISIBLE
            // Rebinding the same video file leaves the running player alone instead of restarting
            // it.
            if (videoAsset != item.file) {
                videoAsset = item.file
                // With no surface yet, onSurfaceTextureAvailable starts the video later.
                textureView.surfaceTexture?.let { startVideo(it) }
            }
        } else {
            releasePlayer()
            // Clearing this keeps a later surface callback from starting the old video, and makes
            // the next bind of that video restart it.
            videoAsset = null
            textureView.visibility = GONE
            imageView.visibility = VISIBLE
            // A non-zero resId is a local resource; otherwise Glide loads item.file.
            if (item.resId != 0) {
                imageView.setImageResource(item.resId)
            } else {
                Glide.with(this).load(item.file).into(imageView)
            }
        }
    }

    private fun startVideo(texture: SurfaceTexture) {
        val asset = videoAsset ?: return
        releasePlayer()
        try {
            // use closes the asset descriptor; MediaPlayer needs it only during setDataSource.
            context.assets.openFd(asset).use { fd ->
                player = MediaPlayer().apply {
                    setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                    // The Surface is kept so releasePlayer can free it.
                    setSurface(Surface(texture).also { videoSurface = it })
                    isLooping = true
                    setVolume(0f, 0f)
                    // prepareAsync returns at once; playback begins only when preparation
                    // finishes.
                    setOnPreparedListener { it.start() }
                    prepareAsync()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun releasePlayer() {
        player?.release()
        player = null
        videoSurface?.release()
        videoSurface = null
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = startVideo(surface)

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        releasePlayer()
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // videoAsset stays set, so a new surface after reattaching restarts the same video.
        releasePlayer()
    }
}
