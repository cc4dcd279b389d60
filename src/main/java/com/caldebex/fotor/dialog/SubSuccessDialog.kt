/*
 * Shows a full-screen, non-cancelable success screen after a subscription purchase. The view is
 * built from a lazily inflated binding, and its background is a blurred snapshot of the host
 * activity's window. Depending on `SubscribeManager` state it shows a VIP-count tip with the
 * number highlighted, or a trial tip. A Lottie animation plays and forwards its events to an
 * optional listener, and the button appears only after two seconds. Set the listeners and
 * `showContent` before the view is created; pressing the button dismisses the dialog and then
 * calls the click listener.
 */
package com.caldebex.fotor.dialog

import android.animation.Animator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ImageUtils
import com.caldebex.fotor.aigc.utils.BitmapUtils
import com.caldebex.fotorsdk.databinding.DialogSubSuccessBinding
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.photoeffectstudio.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//启动购买成功界面
class SubSuccessDialog : DialogFragment() {

  /**
   * Inflated on first access with the fragment's own inflater, so every later access returns the
   * same views.
   */
  private val binding by lazy { DialogSubSuccessBinding.inflate(layoutInflater) }
  private var clickListener: View.OnClickListener? = null
  //是否显示文字补充描述
  private var showContent = true
  /**
   * This is read on each animation event rather than captured, so it can be set or replaced while
   * the animation runs.
   */
  private var animatorListener: Animator.AnimatorListener? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.window?.let {
      val lp = it.attributes
      lp?.windowAnimations = R.style.try_pro_feature_scale_anim
    }
    // The back key does not close the dialog; only the button does.
    dialog.setCancelable(false)
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return initView()
  }

  fun setAnimatorListener(animatorListener: Animator.AnimatorListener?) {
    this.animatorListener = animatorListener
  }

  fun setClickListener(listener: View.OnClickListener) {
    clickListener = listener
  }

  /**
   * This only takes effect if it is called before `onCreateView`, because `initView` reads the
   * flag once.
   */
  fun setShowContent(show: Boolean) {
    showContent = show
  }

  fun initView(): View {
    val rootView = binding.rootView
    rootView.setBlurBackground()
    // The button is hidden and disabled at first and is revealed by the delayed coroutine below.
    setButtonState(false)
    if (showContent) {
      binding.dialogContent.visibility = View.VISIBLE
      val subscribeManager = SubscribeManager.getInstance()
      val vipNum = subscribeManager.vipCount
      //用户享有的vip特权时长大于0时显示
      if (vipNum > 0) {
        val vipNumStr = getString(R.string.sub_successful_tip2_num, vipNum.toString())
        val resId = if (subscribeManager.shouldClearDiscount()) {
          R.string.sub_successful_plus_tip
        } else {
          R.string.sub_successful_tip2
        }
        val tip2 = getString(resId, vipNumStr)
        val spStr = SpannableStringBuilder(tip2)
        // The span colours only the formatted count inside the full tip; for example, a
        // 6-character count found at index 10 gives the range 10 to 16.
        val start = tip2.indexOf(vipNumStr, 0)
        val end = start + vipNumStr.length
        spStr.setSpan(
          ForegroundColorSpan(Color.parseColor("#FFCA58")), start, end,
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.dialogContent2.text = spStr
        binding.dialogContent2.visibility = View.VISIBLE
      }
    } else {
      binding.dialogContent.visibility = View.GONE
      binding.dialogContent2.visibility = View.GONE
    }
    binding.ivIcon.setImageResource(if (SubscribeManager.getInstance().shouldClearDiscount()) R.drawable.pic_subscription_success_illustration2 else R.drawable.pic_subscription_success_illustration)
    // This runs after the `showContent` branch, so for an active trial it overrides the VIP tip
    // and hides the second line.
    if (SubscribeManager.getInstance().isTrialActive && SubscribeManager.getInstance().isRemoteFeatureEnabled) {
      binding.dialogContent.text = getString(R.string.subscribe_success_in_trial_tips)
      binding.dialogContent2.visibility = View.GONE
    }
    binding.ivLottieAnim.run {
      setupLottie(this)
    }
    // The coroutine is tied to the fragment's lifecycle, so it is cancelled if the fragment is
    // destroyed before 2000 ms.
    lifecycleScope.launch {
      delay(2000)
      setButtonState(true)
    }
    binding.dialogBtn.setOnClickListener(View.OnClickListener {
      // The listener runs after `dismiss()`, so it should not rely on the dialog still being
      // shown.
      showContent = true
      dismiss()
      clickListener?.onClick(it)
    })
    return binding.rootView
  }

  override fun show(manager: FragmentManager, tag: String?) {
    super.show(manager, tag)
  }

  private fun setupLottie(view: LottieAnimationView) {
    // With an empty failure listener, a failed load leaves the animation blank instead of raising
    // an error.
    view.setFailureListener {
      //加载失败时不做处理
    }
    view.setAnimation("anims/subscription_success.json")
    view.playAnimation()
    // The listener is attached after `playAnimation()`; it relays each callback to whatever
    // `animatorListener` holds at that moment.
    view.addAnimatorListener(object : Animator.AnimatorListener {
      override fun onAnimationCancel(animation: Animator) {
        animatorListener?.onAnimationCancel(animation)
      }

      override fun onAnimationEnd(animation: Animator) {
        animatorListener?.onAnimationEnd(animation)
      }

      override fun onAnimationRepeat(animation: Animator) {
        animatorListener?.onAnimationRepeat(animation)
      }

      override fun onAnimationStart(animation: Animator) {
        animatorListener?.onAnimationStart(animation)
      }
    })
  }

  override fun onStart() {
    super.onStart()
    if (null != dialog) {
      dialog!!.setCanceledOnTouchOutside(false)
      val window = dialog!!.window
      // A transparent window background lets the blurred root view fill the screen.
      window?.setBackgroundDrawable(ColorDrawable(dialog!!.context.getColor(R.color.transparent)))
      val metrics = DisplayMetrics()
      val windowManager = activity?.windowManager
      windowManager?.defaultDisplay?.getMetrics(metrics)
      dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
  }
  
  private fun setButtonState(visible: Boolean) {
    binding.dialogBtn.visibility = if (visible) View.VISIBLE else View.GONE
    binding.dialogBtn.isEnabled = visible
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
  }

  private fun FrameLayout.setBlurBackground() {
    // The snapshot is taken from the activity's decor view; with no activity or no bitmap, the
    // background is left unchanged.
    val bitmap = activity?.window?.decorView?.let { BitmapUtils.createBitmap(it) }
    if (null != bitmap) {
      // Blurs at the original scale (1.0) with a radius of 25.
      val blurBitmap = ImageUtils.fastBlur(bitmap, 1.0f, 25.0f)
      setBackgroundDrawable(BitmapDrawable(blurBitmap))
    }
  }

  companion object {
    fun newInstance(): SubSuccessDialog {
      val dialog = SubSuccessDialog()
      dialog.isCancelable = false
      // An empty arguments bundle is set because this dialog reads no arguments.
      dialog.arguments = Bundle()
      return dialog
    }
  }
}
