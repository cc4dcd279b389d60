/*
 * Builds a subscribe button that inflates its own binding and shows a buy label, an optional
 * sub-label and an hours, minutes and seconds countdown. The digits come either from the shared
 * timer's LiveData, observed once per registered activity, or from direct calls to
 * setCountDownTime. Both paths pad each value to at least two characters. Each registered activity
 * should later be passed to unRegisterCountDown, which detaches its observers and drops it from
 * the set. The other methods restyle the button background, the texts and the countdown image.
 */
package com.caldebex.fotorsdk.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.databinding.CountdownBuyLayoutBinding
import com.caldebex.fotorsdk.paid.subscribe.FreeTrailCountDownUtils

class CountDownBuyLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Inflating with attach set to true adds the layout's views as children of this FrameLayout,
     * so every binding view exists once the constructor finishes.
     */
    val binding: CountdownBuyLayoutBinding = CountdownBuyLayoutBinding.inflate(LayoutInflater.from(context), this@CountDownBuyLayout, true)

    private var freeTrialProduct: Boolean = false
    /**
     * Blocks a second observer for the same activity. Entries leave only through
     * unRegisterCountDown.
     */
    private val registerActivities = mutableSetOf<FragmentActivity>()
    /**
     * Returns the backing set itself, not a copy, so it reflects later registrations and removals.
     */
    val registerActivitys: Set<FragmentActivity>
        get() {
            return registerActivities
        }
    fun isCountDownVisible() = binding.countdownLayoutBg.isVisible

    fun registerCountDown(activity: FragmentActivity) {
        Log.d("CountDownBuyLayout", "registerCountDown() called with: activity = $activity")
        // Without this return, a repeated call would add another observer, and every tick would
        // write the same texts twice.
        if (activity in registerActivities) {
            return
        }
        registerActivities.add(activity)
        FreeTrailCountDownUtils.getInstance().restartTimerIfNeeded()
        // The observer is tied to the activity's lifecycle, so LiveData drops it when the activity
        // is destroyed, but the set entry stays.
        FreeTrailCountDownUtils.getInstance().countDownTextLiveData.observe(activity) {
            // Entries arrive in the order hours, minutes, seconds
            it.forEachIndexed { index, text ->
                when (index) {
                    // Entries past index 2 are ignored, and a shorter list leaves the remaining
                    // digits unchanged. For example, "5" becomes "05", while "123" stays three
                    // characters because padStart never truncates.
                    0 -> {
                        binding.countdownHoursTv.text = text.padStart(2, '0')
                    }
                    1 -> {
                        binding.countdownMinsTv.text = text.padStart(2, '0')
                    }
                    2 -> {
                        binding.countdownSecondTv.text = text.padStart(2, '0')
                    }
                }
            }
        }
    }

    /**
     * For example, (1, 5, 9) shows 01, 05, 09, and -1 stays "-1" because it is already two
     * characters.
     */
    fun setCountDownTime(hours: Long, minutes: Long, seconds: Long) {
        binding.countdownHoursTv.text = hours.toString().padStart(2, '0')
        binding.countdownMinsTv.text = minutes.toString().padStart(2, '0')
        binding.countdownSecondTv.text = seconds.toString().padStart(2, '0')
    }

    fun setBuySubText(text: String?, lineThrough: Boolean) {
        binding.buySubText.text = text
        // A null or empty text hides the sub-label instead of leaving a blank line.
        binding.buySubText.isVisible = !text.isNullOrEmpty()
        // The flag is only ever added, so passing false later keeps an earlier strike-through.
        if (lineThrough) {
            binding.buySubText.paintFlags = binding.buySubText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    fun showCountDown(show: Boolean) {
        Log.d("CountDownBuyLayout", "showCountDown() called with: show = $show")
        // The background, the three digit backgrounds, the digits and both dividers toggle
        // together, while isCountDownVisible reads only the background.
        binding.countdownLayoutBg.isVisible = show
        binding.countdownBgHours.isVisible = show
        binding.countdownBgMins.isVisible = show
        binding.countdownBgSeconds.isVisible = show
        binding.countdownHoursTv.isVisible = show
        binding.countdownMinsTv.isVisible = show
        binding.countdownSecondTv.isVisible = show
        binding.divMins.isVisible = show
        binding.divHours.isVisible = show
    }

    fun unRegisterCountDown(activity: FragmentActivity) {
        Log.d("CountDownBuyLayout", "unRegisterCountDown() called with: activity = $activity")
        // This removes every observer this activity owns on the shared LiveData, not just the one
        // added here.
        FreeTrailCountDownUtils.getInstance().countDownTextLiveData.removeObservers(activity)
        registerActivities.remove(activity)
    }

    fun setBtnBackground(@DrawableRes res: Int) {
        Log.d("CountDownBuyLayout", "setBtnBackground() called with: res = $res")
        binding.layoutSubscribe.setBackgroundResource(res)
    }

    fun setBtnBackground(drawable: Drawable) {
        Log.d("CountDownBuyLayout", "setBtnBackground() called with: drawable = $drawable")
        binding.layoutSubscribe.setBackgroundDrawable(drawable)
    }

    fun setBtnBackgroundColor(@ColorInt color: Int) {
        Log.d("CountDownBuyLayout", "setBtnBackgroundColor() called with: color = $color")
        binding.layoutSubscribe.setBackgroundColor(color)
    }

    fun setBuyText(text: String) {
        binding.buyText.text = text
    }

    fun setBuyTextColor(@ColorInt color: Int) {
        binding.buyText.setTextColor(color)
        // This also recolors the sub-text, so a different sub-text color must be set afterwards
        // with setSubBuyTextColor.
        setSubBuyTextColor(color)
    }

    fun setCountDownBackgroundResource(@DrawableRes res: Int) {
        binding.countdownLayoutBg.setImageResource(res)
    }

    fun setCountDownBackgroundUrl(url: String?) {
        // The load is bound to this view's lifecycle, and the placeholder image shows until the
        // drawable arrives.
        Glide.with(this).asDrawable()
            .load(url)
            .placeholder(R.drawable.ic_subscription_countdown_bottom_bg_subscribe)
            .into(binding.countdownLayoutBg)
    }

    fun setFreeTrialProduct(freeTrialProduct: Boolean) {
        this.freeTrialProduct = freeTrialProduct
    }

    fun setSubBuyTextAlpha(alpha: Float) {
        binding.buySubText.alpha = alpha
    }

    fun setSubBuyTextColor(@ColorInt color: Int) {
        Log.d("CountDownBuyLayout", "setSubBuyTextColor() called with: color = $color")
        binding.buySubText.setTextColor(color)
    }

    companion object
}
