/*
 * Shows a bonus-credits dialog in one of two modes picked by `type`: type 1 claims through
 * `SplashLoader.instance.B`, and any other value submits a task through `TaskHelper`.
 * `newInstance` packs the type, position and scheme type into the arguments. `onViewCreated` reads
 * them back before `initView` builds the animation and highlighted text and `initData` starts
 * observing `errorLiveData`. A claim click shows a loading dialog; on success, either path clears
 * the "sp_home_credits_get" flag, posts `CreditsGivenEvent`, opens the link from `getSchemeUrl`
 * and dismisses. On failure, the `Throwable` posted to `errorLiveData` produces a failure toast
 * and hides the loading dialog.
 */
package com.caldebex.fotor.main

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.activity.task.TaskHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.utils.MainPopDialogManager
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.DialogHomeCreditsActBinding
import com.tradplus.ads.CreditsGivenEvent
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus

class HomeCreditsGiveActivityDialog: DialogFragment() {
    lateinit var binding: DialogHomeCreditsActBinding

    /**
     * Value 1 selects the image give and any other value the task give; it also picks the
     * animation assets, the description string and the analytics `show_type`.
     */
    private var type = 0
    private var position: String = ""
    private var schemeType = 0
    /**
     * Both claim paths receive this as their failure channel; only the observer in `initData`
     * reacts to it.
     */
    private val errorLiveData = MutableLiveData<Throwable>()
    /**
     * Non-null while a loading dialog is on screen, so `showLoading` never stacks a second one.
     */
    private var loadingDialog: FotorProgressDialog? = null


    companion object {
        fun newInstance(type: Int, position: String?, schemeType: Int): HomeCreditsGiveActivityDialog {
            val dialog = HomeCreditsGiveActivityDialog()
            val bundle = Bundle()

            bundle.putInt("EXTRA_TYPE", type)
            bundle.putString("position", position)
            bundle.putInt("extra_scheme_type", schemeType)
            dialog.arguments = bundle
            return dialog
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogHomeCreditsActBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
        trackPopupClick("click", "close")

    }

    private fun onClaimClick(view: View) {
        showLoading()
        claimCredits()
        trackPopupClick("click", "claim_now")
    }

    private fun initView() {
        // Offsets scale with the dialog width, which `onStart` sets to 75% of the screen. On a
        // 1080 px screen, 810*148/280 gives a shift of about 428.1 px, and the title margin below
        // becomes 810*150/280, truncated to 433 px.
        binding.lottieAnima.translationY = (ScreenUtils.getScreenWidth() * 0.75 * 148 / 280).toFloat()
        val titleLayoutParams = binding.title.layoutParams as MarginLayoutParams
        titleLayoutParams.topMargin = (ScreenUtils.getScreenWidth() * 0.75 * 150 / 280).toInt()
        binding.title.layoutParams = titleLayoutParams
        // Reported with an empty `button_position`, unlike the two click events.
        trackPopupClick("show")

        binding.lottieAnima.apply {
            this.setFailureListener(::onAnimationFailure)
            this.setAnimation(
                if (type == 1) "aigc/bountscredits/img/data.json" else "aigc/bountscredits/text/data.json"
            )
            this.setImageAssetsFolder(
                if (type == 1) "aigc/bountscredits/img/images" else "aigc/bountscredits/text/images"
            )
            this.repeatCount = LottieDrawable.INFINITE
            this.playAnimation()
        }

        binding.closeBtn.setOnClickListener(::onCloseClick)
        binding.getBtn.setOnClickListener(::onClaimClick)

        // The reward amount is shown as plain digits so it can be located in the formatted
        // description below.
        val creditsTxt = SplashLoader.instance.getCreditsJoinReward().toString()
        val freeTxt = getString(R.string.home_credits_dialog_free)

        val desc = if (type == 1) {
            getString(R.string.home_credits_dialog_desc, creditsTxt, freeTxt)
        } else {
            getString(R.string.home_credits_dialog_text_title, creditsTxt, freeTxt)
        }
        val spannableStringBuilder = SpannableString(desc)
        // Only the first occurrence of each substring gets the color and bold spans, applied over
        // exactly its length.
        desc.indexOf(creditsTxt).let {
            spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#FFA6F971")), it, it + creditsTxt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), it, it + creditsTxt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        desc.indexOf(freeTxt).let {
            spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#FFA6F971")), it, it + freeTxt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), it, it + freeTxt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.desc.text = spannableStringBuilder
    }

    override fun onStart() {
        // Runs on every start, before the window is sized and made transparent.
        SPUtils.getInstance().put("passive_show_credits", false)
        super.onStart()
        dialog?.run {
            // Back presses and outside touches are ignored, so within this class the dialog closes
            // only through the close button or a successful claim.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.setLayout((ScreenUtils.getScreenWidth() * 0.75).toInt(), WindowManager.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDestroyView() {
        // Runs on every view teardown, whether after close or claim, so the popup manager can move
        // on to any dialog it held back.
        MainPopDialogManager.getInstance().checkShowDelayedDialog()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `getInt` returns 0 for a missing key, so the fallback of 1 applies only when no
        // arguments were set at all.
        type = arguments?.getInt("EXTRA_TYPE") ?: 1
        position = arguments?.getString("position") ?: ""
        schemeType = arguments?.getInt("extra_scheme_type") ?: 0
        initView()
        initData()
    }

    private fun initData() {
        // Tied to the fragment's lifecycle. The 500 ms delay runs in `lifecycleScope`, so the
        // toast is dropped if the fragment is destroyed before it elapses.
        errorLiveData.observe(this) {
            lifecycleScope.launch {
                delay(500)
                //这里干脆把回调的内容 统一当成领取失败处理
                ToastUtils.showShort(R.string.credits_give_failed)
                dismissLoading()
            }
        }
    }

    private fun getSchemeUrl(): String {
        // Scheme types 1 and 3 share one link. Type 4 inserts the localized default prompt as
        // `defaultText`. Any other value yields an empty string, which is still passed to
        // `JumpHelper.jump`.
        val kitContentType = when (schemeType) {
            1, 3 -> {
                "fotor://AI_Image_From_Image?templateId=5c2f9ce0-c687-40d8-9e4d-6e54202364ff&openPhoto=1"
            }
            2 -> {
                "fotor://AI_Image_From_Image?templateId=b485f845-76ed-44b2-b1c5-1abd1e061259&openPhoto=1"
            }
            4 -> {
                val initString = getString(R.string.ai_image_generate_default_prompt)
                "fotor://AI_Image_Generator?style=8de6450e-781f-4331-abf6-3abef3418dc6&defaultText=$initString"
            }
            else -> ""
        }
        return kitContentType
    }

    private fun claimCredits() {
        if (type == 1) {
            // The credit-info request names the give ("imageToImage"); its success callback runs
            // on an IO thread, so the UI steps are posted to the main thread.
            SplashLoader.instance.B(errorLiveData, "imageToImage") {
                Handler(Looper.getMainLooper()).post {
                    dismissLoading()
                    EventBus.getDefault().post(CreditsGivenEvent())
                    JumpHelper.jump(requireActivity(), getSchemeUrl())
                    ToastUtils.showShort(R.string.give_credits_success_toast)
                    SPUtils.getInstance().put("sp_home_credits_get", false)
                    dismissAllowingStateLoss()
                }
            }
        } else {
            // Performs the same success steps as the type 1 branch but without posting to the main
            // looper, and clears the flag and posts the event before hiding the loading dialog.
            TaskHelper.submitTask("fotor_old_user_credits", false, false, errorLiveData) {
                //并没有相关埋点
                SPUtils.getInstance().put("sp_home_credits_get", false)
                EventBus.getDefault().post(CreditsGivenEvent())
                dismissLoading()
                JumpHelper.jump(requireActivity(), getSchemeUrl())
                ToastUtils.showShort(R.string.give_credits_success_toast)
                dismissAllowingStateLoss()
            }
        }
    }


    /**
     * Repeat calls do nothing once the field is null. It is reached from both success callbacks,
     * the error observer and the 30-second timer.
     */
    fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun showLoading() {
        try {
            if (loadingDialog == null) {
                // The delayed dismiss posted next hides the loading dialog after 30 000 ms if no
                // callback has done so. An exception while creating it is swallowed, leaving the
                // field null.
                loadingDialog = FotorProgressDialog.show(context, "", "")
                Handler(Looper.getMainLooper())
                    .postDelayed({ dismissLoading() }, 30000)
            }
        } catch (ignore: Exception) {
        }

    }

    private fun onAnimationFailure(e: Throwable?) {

    }


    /**
     * `show_type` follows `type` (1 maps to "award_credits", anything else to "task_credits").
     * Every event carries the `position` read from the arguments.
     */
    private fun trackPopupClick(action: String, buttonPosition: String = "") {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_impression\$credits_remind_popup",
            mapOf(
                "action_type" to action,
                "position" to position,
                "button_position" to buttonPosition,
                "show_type" to if (type == 1) "award_credits" else "task_credits"
            )
        )
    }
}
