/*
 * Builds the multi-line trial tip text: the date seven days from now, formatted with a localized
 * pattern, is inserted into the tip string, and two further lines follow.
 */
package com.caldebex.fotorsdk.paid.subscribe

import android.content.Context
import com.caldebex.fotorsdk.R
import java.text.SimpleDateFormat
import java.util.Locale

class TrialTipFormatter {
    companion object {
        private fun formatDate(pattern: String, timeInMillis: Long): String {
            // A new formatter per call, using the device's default locale.
            return SimpleDateFormat(pattern, Locale.getDefault()).format(timeInMillis)
        }

        // Tip text with the date on which the 7-day trial ends
        fun buildTrialTip(context: Context): String {
            val dateText = formatDate(
                context.getString(R.string.guide_subscribe_trial_tip2_date),
                System.currentTimeMillis() + 7 * 24 * 3600 * 1000
            )
            return String.format(context.getString(R.string.guide_subscribe_trial_tip2), dateText) +
                    "\n${context.getString(R.string.subscribe_key_3)}" +
                    "\n${context.getString(R.string.guide_subscribe_trial_tip3)}"
        }
    }
}
