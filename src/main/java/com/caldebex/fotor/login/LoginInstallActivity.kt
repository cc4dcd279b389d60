/*
 * Shows a sign-in screen with a single Google sign-in button, a terms checkbox with clickable
 * terms and privacy links, and a background that is either a looping video or an image, chosen by
 * remote config. A tap goes through a debounce and a terms check, then launches the Google sign-in
 * intent. onActivityResult passes the server auth code to the view model, whose resultLiveData
 * closes the screen or shows an error. The progress dialog shown at launch is dismissed on every
 * path that ends the attempt, and each outcome is logged through Analytics.
 */
package com.caldebex.fotor.login

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController

import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.account.fragments.AccountTermsCheckedDialog
import com.caldebex.fotor.account.utils.AccountAlertUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.tradplus.ads.ProgressDialogHelper
import com.caldebex.fotor.utils.GooglePlayChecker
import com.caldebex.fotorsdk.Analytics
import com.caldebex.fotorsdk.event.InstallLoginEvent
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotor.account.utils.GoogleSignInUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityLoginWhenInstallBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.gyf.immersionbar.ImmersionBar
import com.blankj.utilcode.util.ThreadUtils
import org.simple.eventbus.EventBus

class LoginInstallActivity : BaseMVVMActivity<LoginInstallViewModel>() {
    /**
     * Inflated on first access; onCreate uses its root as the content view, so views are read only
     * after that.
     */
    val binding by lazy { ActivityLoginWhenInstallBinding.inflate(layoutInflater) }
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Set by the video prepared listener; onResume restarts playback only once this is true.
     */
    private var isVideoPrepared = false
    private val dialogHelper by lazy { ProgressDialogHelper(this) }
    /**
     * Tracks foreground state so the delayed start after preparation is skipped while the activity
     * is paused.
     */
    private var isResumed = true

    private fun linkColor() = Color.parseColor("#3478F7")

    /**
     * result_numbers is checked with cancel first: a cancel gives 3 whatever result is, a success
     * gives 2 for a VIP and 1 otherwise, and a failure gives 4.
     */
    private fun trackLoginImpression(btnPosition: String, result: Boolean, isCancel: Boolean = false) {
        Analytics.logEvent("fotor_mobile\$click_impression\$install_login", HashMap<String, Any>().also {
            it["button_position"] = btnPosition
            it["ab_test"] = RemoteConfigManager.getInstance().ab
            it["result_numbers"] = if(isCancel) 3 else if(result) (if(SubscribeManager.getInstance().isVip()) 2 else 1) else 4
        })
    }

    /**
     * A code of 0 closes the screen and -1 shows the message as a toast; any other code is ignored
     * and leaves the progress dialog showing.
     */
    override fun initDefaultObserver() {
        mViewModel?.hostContext = this
        mViewModel?.let { model ->
            model.resultLiveData.observe(this) {
                it?.apply {
                    if (code == 0) {
                        trackLoginImpression("google", true)
                        dialogHelper.dismissProgress()
                        postCloseEventAndFinish()
                    } else if (code == -1) {
                        trackLoginImpression("google", false)
                        dialogHelper.dismissProgress()
                        AccountAlertUtils.showErrorToast(this@LoginInstallActivity, msg)
                    }
                }
            }
        }
    }

    override fun createViewModel(): LoginInstallViewModel {
        return ViewModelProvider(this)[LoginInstallViewModel::class.java]
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for this screen's own request code are handled; getResult throws
        // ApiException when sign-in failed or was cancelled.
        if (requestCode == GOOGLE_LOGIN_REQUEST_CODE) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                // A missing account or an empty server auth code counts as a failure with the
                // generic error toast.
                if (account == null || TextUtils.isEmpty(account.serverAuthCode)) {
                    AccountAlertUtils.showToast(this, R.string.response_error_code_999)
                    dialogHelper.dismissProgress()
                    trackLoginImpression("google", false)
                } else {
                    // The login result does not come back here; it arrives later through
                    // resultLiveData in initDefaultObserver.
                    account.serverAuthCode?.let { authCode -> mViewModel?.loginWithAuthCode(this, authCode) } ?: run {
                        AccountAlertUtils.showToast(this, R.string.response_error_code_999)
                        dialogHelper.dismissProgress()
                        trackLoginImpression("google", false)
                    }
                }
            } catch (e: ApiException) {
                dialogHelper.dismissProgress()
                e.printStackTrace()
                // A user cancel is logged as 3 rather than as a failure.
                trackLoginImpression("google", false, e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED)
            }
        }
    }

    private fun postCloseEventAndFinish() {
        // Code 0 tells subscribers the screen closed after a successful login, as opposed to code
        // 1 from the back path.
        EventBus.getDefault().post(InstallLoginEvent(0, this))
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Default back handling runs first, so the activity is already finishing when subscribers
        // get code 1.
        EventBus.getDefault().post(InstallLoginEvent(1, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val manager = ImmersionBar.with(this, false)
        manager.transparentStatusBar()
        manager.init()
        // Without Play services the client stays null, and startGoogleSignIn then shows the error
        // toast instead of launching.
        val isGooglePlayAvailable = GooglePlayChecker.isGooglePlayAvailable(this)
        if (isGooglePlayAvailable) {
            googleSignInClient = GoogleSignInUtils.createGoogleSignInClient(this)
        }
        initView()
        trackLoginShow()
    }

    private fun trackLoginClick(btnPosition: String) {
        Analytics.logEvent("fotor_mobile\$click_impression\$install_login", HashMap<String, Any>().also {
            it["action_type"] = "click"
            it["button_position"] = btnPosition
            it["ab_test"] = RemoteConfigManager.getInstance().ab
        })
    }

    private fun trackLoginShow() {
        Analytics.logEvent("fotor_mobile\$click_impression\$install_login", HashMap<String, Any>().also {
            it["action_type"] = "show"
            it["ab_test"] = RemoteConfigManager.getInstance().ab
        })
    }

    /**
     * The check button's selected state is the only record of whether the terms were accepted.
     */
    private fun isReadTerms() = binding.createTermsCheckButton.isSelected

    private fun startGoogleSignIn(helper: ProgressDialogHelper?) {
        googleSignInClient?.let {
            // The non-cancelable progress dialog stays until onActivityResult or the view model
            // result dismisses it.
            helper?.showProgressCancelable(false)
            val signInIntent = it.signInIntent
            startActivityForResult(signInIntent, GOOGLE_LOGIN_REQUEST_CODE)
        } ?: AccountAlertUtils.showToast(this, R.string.response_error_code_999)
    }

    private fun onGoogleLoginClick() {
        // The click is logged before the debounce, so rapid repeated taps each log a click while
        // only one goes on.
        trackLoginClick("google")
        if (!FastClickUtils.safeClick()) {
            return
        }
        if (!isReadTerms()) {
            // Accepting in the dialog only ticks the checkbox; the user has to tap the button
            // again to sign in.
            showTermsDialog()
            return
        }
        startGoogleSignIn(dialogHelper)
    }

    private fun showTermsDialog() {
        AccountAlertUtils.showTermsCheckedDialog(supportFragmentManager, object : AccountTermsCheckedDialog.Listener {
            override fun onPositive(dialogFragment: AccountTermsCheckedDialog) {
                binding.createTermsCheckButton.isSelected = true
            }

            override fun onAgreementLinkClick(dialogFragment: AccountTermsCheckedDialog, isTerms: Boolean) {
                mViewModel?.openTermsOrPrivacy(isTerms, this@LoginInstallActivity)
            }

            override fun onNegative(dialogFragment: AccountTermsCheckedDialog) {
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Signs the client out when the screen is destroyed, so the next launch asks for an
        // account again.
        GoogleSignInUtils.signOut(googleSignInClient)
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Playback resumes only after the video has been prepared; before that the prepared
        // listener starts it.
        if (isVideoPrepared) {
            binding.videoView.start()
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    private fun setupVideo() {
        val videoView = binding.videoView
        val controller = MediaController(this)
        //raw 资源中的背景视频
        val path = "android.resource://${packageName}/2131755021"
        controller.visibility = View.INVISIBLE
        controller.setMediaPlayer(videoView)
        // Restarting on completion makes the background video loop.
        videoView.setOnCompletionListener {
            videoView.start()
        }
        videoView.setOnErrorListener { mp, what, extra ->
            LogUtils.d("LoginInstallActivity", "setOnErrorListener() called with: mp = $mp, what = $what, extra = $extra")
            false
        }
        // Posted so that it runs after layout, when width and height hold measured values instead
        // of zero.
        videoView.post {
            videoView.setFixedSize(videoView.width, videoView.height)
            videoView.invalidate()
            LogUtils.d("LoginInstallActivity", " mVideoView.setFixedSize called  width=${videoView.width} height=${videoView.height}")

            // Replaces the earlier listener; returning true marks the error as handled, so
            // VideoView does not show its own error dialog.
            videoView.setOnErrorListener { mp, what, extra ->
                Log.d("LoginInstallActivity", "setOnErrorListener() called with: mp = $mp, what = $what, extra = $extra")
                true
            }
            videoView.setOnPreparedListener { mp ->
                isVideoPrepared = true
                LogUtils.d("LoginInstallActivity", "videoView state called setOnPreparedListener()  isResumed=$isResumed")
                // The 100 ms delay is followed by a fresh isResumed check, so a pause in between
                // stops the video from starting.
                ThreadUtils.runOnUiThreadDelayed({
                    if (isResumed) {
                        videoView.start()
                    }
                },100)
            }
            // The URI is set last, after the prepared and error listeners are in place to receive
            // its callbacks.
            videoView.setVideoURI(Uri.parse(path))
        }
    }

    private fun initView() {
        binding.createTermsCheckButton.isSelected = false
        binding.createTermsCheckButton.setOnClickListener {
            binding.createTermsCheckButton.isSelected = !binding.createTermsCheckButton.isSelected
        }
        binding.createLoginGoogle.setOnClickListener { onGoogleLoginClick() }
        val config = RemoteConfigManager.getInstance()

        //关闭按钮位置
        val closeBtnLp = binding.guideSubClose.layoutParams as FrameLayout.LayoutParams
        // The status bar was made transparent in onCreate, so the close button is pushed below it
        // by the bar's height.
        closeBtnLp.topMargin = ImmersionBar.getStatusBarHeight(this)
        binding.guideSubClose.layoutParams = closeBtnLp
        binding.guideSubClose.setImageResource(if(config.isGatherD()) R.drawable.icon_share_close else R.drawable.setting_back_icon)
        binding.guideSubClose.setOnClickListener {
            trackLoginClick("close")
            onBackPressed()
        }

        //显示图片背景还是视频背景
        val showImage = config.isGatherA() || config.isGatherB()|| config.isGatherD()
        binding.ivView.visibility = if(showImage) View.VISIBLE else View.GONE
        binding.videoView.visibility = if(showImage.not()) View.VISIBLE else View.GONE

        //勾选服务条款
        binding.mCreateTermsTextView.text = buildTermsText()
        // LinkMovementMethod is what routes taps to the ClickableSpans; the transparent highlight
        // stops a colored box from flashing on tap.
        binding.mCreateTermsTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.mCreateTermsTextView.highlightColor = Color.TRANSPARENT

        //标题
        var title = ""
        var subTitle = ""
        //不同场景下的标题
        if (config.isGatherB()) {
            title = getString(R.string.text_gather_b_title_gather_b)
            subTitle = getString(R.string.text_gather_b_title_sub_gather_b)
        } else if (config.isGatherC()) {
            title = getString(R.string.text_gather_c_title)
            subTitle = getString(R.string.text_gather_c_title_sub)
        } else if (config.isGatherD()) {
            title = getString(R.string.text_gather_d_title)
            subTitle = getString(R.string.text_gather_d_title_sub)
        }
        binding.tvTip.text = title
        // Only the C title gets the gradient; every other case uses plain white text.
        if (config.isGatherC()) {
            binding.tvTip.setGradientColors(Color.parseColor("#FFD25E"), Color.parseColor("#FF6812"))
        } else {
            binding.tvTip.setTextColor(Color.parseColor("#ffffff"))
        }
        binding.tvTipSub.text = subTitle
        binding.content1.text = getString(R.string.text_gather_email_content_1)
        binding.content2.text = getString(R.string.text_gather_email_contentl_2)
        binding.content3.text = getString(R.string.text_gather_email_contentl_3)
        binding.content4.text = getString(R.string.text_gather_email_contentl_4)
        //标题为了适配留的最大空间
        TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.tvTip, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)

        if (RemoteConfigManager.getInstance().isGatherC()) {
            setupVideo()
        }
    }

    fun buildTermsText(): SpannableString {
        val totalString = resources.getString(R.string.accounts_entrance_login_agree_protocol)
        val termsString = getString(R.string.string_terms_of_service)
        val privacyString = getString(R.string.string_privacy_policy)
        val protocolText = SpannableString(totalString)
        val termsIndex: Int = totalString.indexOf(termsString)
        val privacyIndex: Int = totalString.indexOf(privacyString)
        if (termsIndex > -1) {
            protocolText.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        mViewModel?.openTermsOrPrivacy(true, this@LoginInstallActivity)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // super is not called, so the link takes this color without the default
                        // underline.
                        ds.color = linkColor()
                    }
                },
                termsIndex, termsIndex + termsString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (privacyIndex > -1) {
            protocolText.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        mViewModel?.openTermsOrPrivacy(false, this@LoginInstallActivity)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = linkColor()
                    }
                },
                privacyIndex, privacyIndex + privacyString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return protocolText
    }

    companion object {
        /**
         * Matched in onActivityResult to tell this screen's Google sign-in result from any other.
         */
        private const val GOOGLE_LOGIN_REQUEST_CODE = 8966
    }
}
