package com.caldebex.fotor.main

import androidx.media3.common.Player
import com.caldebex.fotor.main.widget.HomeResLoader

/**
 * A floor cell's video finished downloading: the cell checks again whether it may play, if it
 * still shows a video (its holder may have been rebound meanwhile).
 */
class VideoLoadListener(
    private val adapter: MainFloorItemAdapter,
    private val holder: MainFloorItemAdapter.StyleHolder
) : HomeResLoader.ResLoadListener {
    override fun onResult(url: String, path: String?) {
        if (path == null || holder.bindingAdapter !== adapter) return
        holder.checkPlayVideo()
    }
}

/**
 * A floor cell's video ended: the cell gives up its player and reports its item id through the
 * adapter's idCallback, so the floor moves playback on to the next visible video item.
 */
class VideoPlayerListener(
    private val adapter: MainFloorItemAdapter,
    private val holder: MainFloorItemAdapter.StyleHolder
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState != Player.STATE_ENDED) return
        holder.releaseVideo()
        adapter.idCallback?.accept(holder.getFloorItemId())
    }
}
