/*
 * Wraps a DiffEffectView2 and a play-button image inflated from a layout. Nearly every call passes
 * straight through to diffEffect. isPlayed records whether the animation was started from here,
 * and loaded is cleared only by clearEffect. Clicking the play image starts the animation and
 * hides the image.
 */
package com.caldebex.fotorsdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.caldebex.fotorsdk.R

class ShowComparisonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    lateinit var diffEffect: DiffEffectView2
    lateinit var showAnim: ImageView

    private var isPlayed = false
    /**
     * Within this class it is only ever set to false, in clearEffect.
     */
    var loaded = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_show_compiarison_view, this, true)
        diffEffect = findViewById(R.id.diff_effect)
        showAnim = findViewById(R.id.iv_show_create_anim)

        showAnim.setOnClickListener {
            playAnimation()
        }
    }

    var placeHolderColor: Int = 0
        set(value) {
            field = value
            diffEffect.placeholderColor = value
        }

    var placeHolderRes: Int = 0
        set(value) {
            field = value
            diffEffect.placeholderRes = value
        }

    /**
     * Clears the played flag and cancels the animation, but does not show the play button again;
     * setShowPlayAnimBtn does that.
     */
    fun reset() {
        isPlayed = false
        diffEffect.cancelAnimation()
    }

    fun isPlayed() = isPlayed

    /**
     * Returns diffEffect's isPlaying() result.
     */
    fun isDiffEffectReady() = diffEffect.isPlaying()

    fun playEffect() {
        diffEffect.recycleBitmaps()
    }

    /**
     * Drops the after image, then resets the played state and marks the effect unloaded.
     */
    fun clearEffect() {
        diffEffect.afterImage = null
        reset()
        loaded = false
    }

    /**
     * loadAfterImage receives beforePath ahead of afterPath, the reverse of this method's
     * parameter order.
     */
    fun loadEffect(workId: String, afterPath: String?, beforePath: String?) {
        diffEffect.loadAfterImage(workId, beforePath, afterPath)
    }

    /**
     * The flag and the hidden button are updated whatever diffEffect.playAnimation does.
     */
    fun playAnimation() {
        diffEffect.playAnimation()
        isPlayed = true
        showAnim.visibility = View.GONE
    }

    fun setIsPlayed(value: Boolean) {
        isPlayed = value
    }

    fun setOnEffectLoadListener(listener: DiffEffectView2.OnEffectLoadListener?) {
        diffEffect.onEffectLoadListener = listener
    }

    fun setOnEffectPlayListener(listener: DiffEffectView2.OnEffectPlayListener?) {
        diffEffect.onEffectPlayListener = listener
    }

    fun setShowPlayAnimBtn(show: Boolean) {
        showAnim.visibility = if (show) View.VISIBLE else View.GONE
    }

}
