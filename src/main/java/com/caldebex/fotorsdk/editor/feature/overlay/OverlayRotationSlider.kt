/*
 * Horizontal slider made from an inflated layout: a seek bar drawn over five dot views placed at
 * the start, quarter, middle, three-quarter and end positions of the track. Each progress change
 * is posted to progressObserver, and the device vibrates for 30 ms when progress lands on 0, 25,
 * 50, 75 or 100. A point picked through the custom seek bar's select-point callback sets progress
 * and is remembered. When the drag ends, that point is applied again, so the thumb settles on it.
 */
package com.caldebex.fotorsdk.editor.feature.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.VibrateUtils
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar

/**
 * 带刻度点的水平滑动条
 */
class OverlayRotationSlider constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /** 刻度点 */
    val pointContainer: FrameLayout

    /**
     * SeekBar runs the change listener when the value actually changes, so this also posts the
     * value and may vibrate.
     */
    fun setProgress(progress: Int) {
        seekbar.progress = progress;
    }

    /**
     * Values arrive through postValue, so observers get them later on the main thread, and quick
     * successive changes may collapse into the latest one.
     */
    val progressObserver: MutableLiveData<Int> = MutableLiveData<Int>(0)

    /**
     * Progress values that trigger the vibration; they match the five dot positions.
     */
    val potins: List<Int> = listOf(0, 25, 50, 75, 100)

    val rangList: List<Pair<Int, Int>> = listOf(
        Pair(0, 25), Pair(25, 50), Pair(50, 75), Pair(75, 100)
    )

    /**
     * Holds the value from onSelectPoint. isSelectIndex marks it as pending until the current drag
     * ends.
     */
    var selectProgress: Int = 0

    var isSelectIndex: Boolean = false

    val seekbar: SeekBar

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.eye_slider, null)
        pointContainer = root.findViewById(R.id.pointcontainer)
        addView(root)
        val pointview1 = View(context)
        pointview1.setBackgroundResource(R.drawable.shape_eye_point)
        // Dots are 14dp square. end (76dp) is subtracted from the screen width to get the track
        // width used for the quarter margins below.
        val start = dp(14f)
        val end = dp(76).toFloat()
        pointContainer.addView(
            pointview1, FrameLayout.LayoutParams(start, start).also {
                it.gravity = Gravity.CENTER_VERTICAL
            })
        val pointview2 = View(context)
        pointview2.setBackgroundResource(R.drawable.shape_eye_point)
        pointContainer.addView(
            pointview2, FrameLayout.LayoutParams(start, start).also {
                // Example: on a 1080 px screen at density 3, end is 228 px, so the margin is (1080
                // − 228) × 0.25 − 18 = 195 px from the left edge.
                it.leftMargin = ((ScreenUtils.getScreenWidth() - end) * .25f - SizeUtils.dp2px(0f + 6f)).toInt()
                it.gravity = Gravity.CENTER_VERTICAL
            })
        val pointview3 = View(context)
        pointview3.setBackgroundResource(R.drawable.shape_eye_point)
        pointContainer.addView(
            pointview3, FrameLayout.LayoutParams(start, start).also {
                it.gravity = Gravity.CENTER
            })
        val pointview4 = View(context)
        pointview4.setBackgroundResource(R.drawable.shape_eye_point)
        pointContainer.addView(
            pointview4, FrameLayout.LayoutParams(start, start).also {
                it.rightMargin = ((ScreenUtils.getScreenWidth() - end) * .25f - SizeUtils.dp2px(0f + 6f)).toInt()
                it.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            })
        val pointview5 = View(context)
        pointview5.setBackgroundResource(R.drawable.shape_eye_point)
        pointContainer.addView(
            pointview5, FrameLayout.LayoutParams(start, start).also {
                it.rightMargin = 0
                it.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            })

        // The layout's seek bar must be a ThumbCenterVerticalSeekBar, or this cast and the
        // listener cast below throw.
        seekbar = root.findViewById<SeekBar>(R.id.strength_seekbar).also {
            (it as ThumbCenterVerticalSeekBar).enableSkip = false;
        }

        seekbar.setProgress(0)

        (seekbar as ThumbCenterVerticalSeekBar).onSelectPointListener =
            object : ThumbCenterVerticalSeekBar.OnSelectPointListener {
                override fun onSelectPoint(progress: Int) {
                    seekbar.setProgress(progress)
                    selectProgress = progress;
                    isSelectIndex = true
                }
            }

        seekbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 0
            topMargin = 0
        }

        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                progressObserver.postValue(progress)
                if (potins.contains(progress)) {
                    VibrateUtils.vibrate(30L)
                }

            }

            // A new drag clears any earlier selection, so release only re-applies a point chosen
            // during this touch.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSelectIndex = false
                selectProgress = 0
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (isSelectIndex) {
                    seekbar.setProgress(selectProgress)
                }
            }

        })
    }
}
