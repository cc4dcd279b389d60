/*
 * Shows the free-trial countdown as hour, minute and second fields and keeps them in step with the
 * shared FreeTrailCountDownUtils. registerCountDown subscribes an activity to the countdown
 * strings and asks the utility to restart its timer. unRegisterCountDown removes that activity's
 * observers, and setTime fills the fields directly without the utility.
 */
package com.caldebex.fotorsdk.paid.subscribe

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.caldebex.fotorsdk.databinding.LayoutFreeTrailCountDownViewBinding

class FreeTrailCountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    val binding = LayoutFreeTrailCountDownViewBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    private val TAG = "FreeTrailCountDownView"
    /**
     * Prevents a second observer for the same activity; activities stay referenced here until
     * unRegisterCountDown removes them.
     */
    val registerActivitys = mutableSetOf<FragmentActivity>()

    fun registerCountDown(activity: FragmentActivity) {
        Log.d(TAG, "registerCountDown() called with: activity = $activity")
        if (registerActivitys.contains(activity)) return
        registerActivitys.add(activity)
        FreeTrailCountDownUtils.getInstance().restartTimerIfNeeded()
        // List positions map to the fields in order. calculateCountDown posts three entries, so
        // the index 3 branch is not reached from it.
        FreeTrailCountDownUtils.getInstance().countDownTextLiveData.observe(activity) {
            it.forEachIndexed { index, s ->
                when (index) {
                    0 -> {
                        binding.tvHour.text = s
                    }
                    1 -> {
                        binding.tvMin.text = s
                    }
                    2 -> {
                        binding.tvSec.text = s
                    }
                    3 -> {
                        binding.tvMill.text = s
                    }
                }
            }
        }
    }

    /**
     * Pads to at least two digits: 7 becomes "07", while 123 stays "123".
     */
    fun setTime(hour: Long, min: Long, sec: Long) {
        binding.tvHour.text = hour.toString().padStart(2, '0')
        binding.tvMin.text = min.toString().padStart(2, '0')
        binding.tvSec.text = sec.toString().padStart(2, '0')
    }

    fun unRegisterCountDown(activity: FragmentActivity) {
        Log.d(TAG, "unRegisterCountDown() called with: activity = $activity")
        // Removes every observer that this activity owns on the shared LiveData, including any
        // added outside this view.
        FreeTrailCountDownUtils.getInstance().countDownTextLiveData.removeObservers(activity)
        this.registerActivitys.remove(activity)
    }
}
