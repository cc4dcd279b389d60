/*
 * Asks the user to confirm opening a URL, shows the URL, and offers a "don't show" toggle. Yes and
 * No both store the current time under the don't-show key when the toggle is selected. Yes also
 * tracks a click event and opens the URL through openUrl before dismissing. The companion
 * RedirectHelper lets callers use shouldShowRedirect to skip the dialog for 30 days after that
 * stored time.
 */
package com.caldebex.fotor.main

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.databinding.DialogPersonalRedirectUrlBinding
import com.tradplus.ads.MmkvStore
import java.util.Locale

class PersonalRedirectDialog : DialogFragment() {

    private val binding by lazy { DialogPersonalRedirectUrlBinding.inflate(layoutInflater) }

    /**
     * Set through setUrl before the dialog is shown. It is displayed as text, opened on Yes, and
     * kept in the saved state.
     */
    private var url:String = ""

    private fun bindListeners() {
        binding.run {

            tvRedirectUrl.text = url

            tvRedirectYes.setOnClickListener {
                if (FastClickUtils.isFastClick()) return@setOnClickListener

                // The selected state of tvShowControl acts as the toggle. It is only read here and
                // is not saved across recreation.
                if (tvShowControl.isSelected) {
                    // 表示不再提示了
                    MmkvStore.getInstance().putLong(RedirectHelper.PREF_REDIRECT_DONT_SHOW,
                        System.currentTimeMillis()
                    )
                }

                SAHelper.getInstance().trackCommunityPersonalClick("visit_socialmedia_link")

                RedirectHelper.openUrl(requireActivity(),url)

                dismiss()
            }

            tvRedirectNo.setOnClickListener {
                if (FastClickUtils.isFastClick()) return@setOnClickListener

                if (tvShowControl.isSelected) {
                    // 表示不再提示了
                    MmkvStore.getInstance().putLong(RedirectHelper.PREF_REDIRECT_DONT_SHOW,
                        System.currentTimeMillis()
                    )
                }

                dismiss()
            }

            tvShowControl.setOnClickListener {
                if (FastClickUtils.isFastClick()) return@setOnClickListener
                // Each accepted tap flips the toggle, so an even number of taps leaves it
                // unselected.
                tvShowControl.isSelected = !tvShowControl.isSelected
            }
        }
    }

    private fun configureWindow() {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            var lp: WindowManager.LayoutParams = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = lp
            navigationBarColor = Color.TRANSPARENT
        }
    }

    fun setUrl(url:String):PersonalRedirectDialog {
        this.url = url
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        configureWindow()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before bindListeners so the text and the Yes click use the restored URL.
        // An absent key keeps the current value.
        savedInstanceState?.getString(KEY_URL)?.let { url = it }
        bindListeners()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_URL, url)
    }

    companion object RedirectHelper {

        private const val PREF_REDIRECT_DONT_SHOW = "personal_redirect_dont_show"

        private const val KEY_URL = "redirect_url"

        /**
         * 1000 * 60 * 60 * 24 * 30 = 2,592,000,000 ms, which is 30 days.
         */
        private const val SHOWN_INTERVAL_TIME = 1000L * 60 * 60 * 24 * 30

        /**
         * Returns true only when more than 30 days have passed since the stored time. A time
         * stored within the last 30 days returns false.
         */
        fun shouldShowRedirect(): Boolean {
            val dontShowTime = MmkvStore.getInstance().getLong(PREF_REDIRECT_DONT_SHOW)
            val interval = System.currentTimeMillis() - dontShowTime
            return interval > SHOWN_INTERVAL_TIME
        }

        fun openUrl(context: Activity, url: String) {
            try {
                // 将协议头转为小写，避免大写协议无法被识别
                val uri = Uri.parse(url)
                val scheme = uri.scheme!!
                val lowerScheme = uri.scheme!!.lowercase(Locale.ROOT)
                val fixedUrl = lowerScheme + url.substring(scheme.length)

                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fixedUrl)))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
