/*
 * Shows a challenge's rules in a WebView inside a full-width dialog anchored to the bottom of the
 * screen. newInstance packs the challenge id and an optional top margin into the arguments.
 * onViewCreated reads them back, builds the rules page URL from the locale and theme, and installs
 * a WebViewClient that routes links. onStart runs after onViewCreated and sizes the window using
 * the margin read there. Links with fotor or instagram schemes go to dispatchUrl, http and https
 * links stay in the WebView, and other schemes are offered to external apps.
 */
package com.caldebex.fotor.main.discover

import android.net.Uri
import android.os.Bundle
import android.os.LocaleList
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.app.FotorAlertDialog
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentChallengRulesDialogBinding
import com.gyf.immersionbar.ImmersionBar
import com.caldebex.fotor.account.utils.AccountAlertUtils
import com.tradplus.ads.ThemeManager
import java.util.Locale

class ChallengeRulesDialog : DialogFragment() {
    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: FragmentChallengRulesDialogBinding
    private var challengeId: String? = null
    /**
     * Holds 0 until onViewCreated reads the arguments, where the default is dp(44f).
     */
    private var marginTop: Int = 0

    companion object {

        private fun dispatchUrl(fragment: Fragment, url: String) {
            val uri = Uri.parse(url)
            val activity = fragment.activity ?: return
            if (TextUtils.equals(uri.authority, "login")) {
                AccountAlertUtils.showAlertDialog(
                    activity,
                    activity.supportFragmentManager,
                    activity.getString(R.string.accounts_login_alert),
                    LoginAlertCallback(fragment)
                )
                return
            }
            JumpHelper.jump(activity, url)
        }

        /**
         * A marginTop of 0 or less is not stored, so onViewCreated falls back to dp(44f).
         */
        fun newInstance(id: String, marginTop: Int): ChallengeRulesDialog {
            return ChallengeRulesDialog().apply {
                arguments = Bundle().apply {
                    putString("extra_id", id)
                    if (marginTop > 0) {
                        putInt("margin_top", marginTop)
                    }
                }
            }
        }

        private fun closeDialog(dialog: ChallengeRulesDialog, view: View) {
            // Dismissing while allowing state loss avoids the exception that dismiss throws after
            // the host's state has been saved.
            dialog.dismissAllowingStateLoss()
        }

        private class LoginAlertCallback(private val fragment: Fragment) : FotorAlertDialog.AlertActionListener {
            override fun onPositiveClick(dialog: FotorAlertDialog) {
                LoginHelper.launchSignIn(fragment)
            }

            override fun onNegativeClick(dialog: FotorAlertDialog) {
            }

            override fun onNeutralClick(dialog: FotorAlertDialog) {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChallengRulesDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window
        val attrs = window?.attributes
        attrs?.width = ScreenUtils.getScreenWidth()
        // Falls back to dp(25f) when no activity is attached.
        val statusBarH = if (activity != null) {
            ImmersionBar.getStatusBarHeight(requireActivity())
        } else {
            dp(25f)
        }
        // Example: an app screen height of 2000px, a marginTop of 132px and a 75px status bar give
        // 2000 - 132 + 75 = 1943px, and the window is anchored to the bottom.
        attrs?.height = ScreenUtils.getAppScreenHeight() - marginTop + statusBarH
        attrs?.gravity = Gravity.BOTTOM
        dialog.window?.attributes = attrs
        // Clearing the decor view's padding and background lets the window content span the full
        // width set above.
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog.window?.decorView?.setBackgroundColor(0)
        this.dialog?.window?.setBackgroundDrawableResource(R.color.fotor_transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        challengeId = arguments?.getString("extra_id")
        marginTop = arguments?.getInt("margin_top", dp(44f)) ?: dp(44f)

        val dialog = this
        binding.closeBtn.setOnClickListener {
            closeDialog(dialog, it)
        }

        val lang = Locale.getDefault().language
        // When the first locale uses the Traditional Chinese script, language zh becomes zh-TW.
        // Otherwise the plain language code is sent.
        val defaultLocale = if (LocaleList.getDefault() != null && !LocaleList.getDefault().isEmpty) {
            val scriptCode = LocaleList.getDefault()[0].script
            if (scriptCode.equals("hant", ignoreCase = true)) {
                "$lang-TW"
            } else lang
        } else lang
        // Sent as the theme query parameter, Light or Dark, chosen from ThemeManager's light-theme
        // flag.
        val theme = if (ThemeManager.getInstance().isLightTheme()) "Light" else "Dark"
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(
            "${WebUrls.getMobileBaseUrl()}/mobile/rule-description?language=$defaultLocale&id=$challengeId&theme=$theme"
        )
        binding.webView.setBackgroundResource(R.color.discover_tab_stagger_bg)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning false lets the WebView load the URL itself, and returning true means
                // this client handled it.
                if (TextUtils.isEmpty(url)) return false
                if (activity != null) {
                    val uri = Uri.parse(url)
                    val scheme = uri.scheme
                    // Routed links are consumed by the return true below, so the WebView does not
                    // also navigate to them.
                    if (scheme == "fotor" || scheme == "instagram") {
                        dispatchUrl(this@ChallengeRulesDialog, url ?: "")
                    } else if (TextUtils.equals("http", scheme) || TextUtils.equals("https", scheme)) {
                        // 当前页加载
                        return false
                    } else {
                        // Other schemes are opened through an ACTION_VIEW intent. If no app can
                        // handle it, or starting it throws, false is returned and the WebView
                        // tries the URL itself.
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = uri
                            if (intent.resolveActivity(activity!!.packageManager) == null) {
                                return false
                            }
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return false
                        }
                    }
                    return true
                }
                // With no attached activity, no link is intercepted.
                return false
            }
        }
    }
}
