/*
 * An invite popup whose arguments, set by newInstance, choose its artwork and text. initView reads
 * them in onViewCreated, after onCreateView has inflated the binding, and logs a show event. The
 * take button logs a click, hands the scheme to JumpHelper.jump and dismisses; the close button
 * logs and dismisses. onStart blocks both outside taps and back, so these two buttons are the only
 * way to close it.
 */
package com.caldebex.fotorsdk.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.databinding.DialogFragmentTurboLinkInviteBinding
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.tradplus.ads.AnalyticsHub

class TurboLinkShareInviteDialog : DialogFragment() {
    lateinit var binding: DialogFragmentTurboLinkInviteBinding
    /**
     * Replaced in initView by the stored argument, which may be null.
     */
    private var scheme: String? = ""
    private var isAigc = false
    /**
     * Compared against "collage" and "save_page"; any other value, including the empty default,
     * selects the editor variant.
     */
    private var position = ""

    companion object {
        fun newInstance(scheme: String?, isAigc: Boolean, position: String?): TurboLinkShareInviteDialog {
            return TurboLinkShareInviteDialog().apply {
                arguments = Bundle().apply {
                    putString("extra_scheme", scheme)
                    putBoolean("extra_is_aigc", isAigc)
                    putString("extra_position", position)
                }
            }
        }
    }

    private fun isCollageMode(): Boolean {
        return position == "collage"
    }

    private fun isSaveMode(): Boolean {
        return position == "save_page"
    }

    private fun initView() {
        scheme = arguments?.getString("extra_scheme")
        isAigc = arguments?.getBoolean("extra_is_aigc") ?: false
        position = arguments?.getString("extra_position") ?: ""
        addSaEvent("show")

        // The order of these checks matters. For position "collage" with isAigc false, the first
        // check sets the save illustration and the second replaces it with the collage artwork.
        // With isAigc true and "collage", only the collage artwork is set.
        if (isAigc == false && isSaveMode() == false) {
            binding.icon.setImageResource(R.drawable.ic_invite_pop_save_illustration)
        }
        if (isCollageMode()) {
            binding.icon.setImageResource(R.drawable.ic_invite_pop_collage)
        }

        binding.closeBtn.setOnClickListener {
            addSaEvent("close")
            dismissAllowingStateLoss()
        }

        // AIGC or save mode wins over collage for the text. isAigc true with "collage" shows the
        // credits title and content, using the pro variants when SubscriptionManager reports a pro
        // user, while keeping the collage icon and the layout's default take-button text.
        if (isAigc || isSaveMode()) {
            binding.title.text = if (SubscriptionManager.getInstance().isProUser)
            getString(R.string.turbolink_invite_dialog_credits_title_pro)
            else getString(R.string.turbolink_invite_dialog_credits_title)
            binding.subTitle.text = if (SubscriptionManager.getInstance().isProUser)
            getString(R.string.turbolink_invite_dialog_credits_content_pro)
            else getString(R.string.turbolink_invite_dialog_credits_content)
        } else {
            if (isCollageMode()) {
                binding.title.text = getString(R.string.invite_collage_title)
                binding.subTitle.text = getString(R.string.invite_collage_des)
                binding.takeBtn.text = getString(R.string.invite_collage_btn)
            }else {
                binding.title.text = getString(R.string.turbolink_invite_dialog_editor_title)
                binding.subTitle.text = getString(R.string.turbolink_invite_dialog_editor_conetnt)

            }

        }

        binding.takeBtn.setOnClickListener {
            addSaEvent("click")
            JumpHelper.jump(requireActivity(), scheme)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Every event carries the current position, so calls made before initView reads the arguments
     * would send the empty default.
     */
    fun addSaEvent(actionType: String) {
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$invite_new_popup", mapOf(
            "position" to position,
            "action_type" to actionType,
        ))
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFragmentTurboLinkInviteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            // Setting cancelable to false also blocks back, unlike RemindDialog, which only blocks
            // outside taps.
            setCancelable(false)
            // The window is stretched to full screen below, so this semi-transparent colour covers
            // everything behind the layout.
            window?.setBackgroundDrawable(ColorDrawable(context.getColor(R.color.fotor_black_50_percent_opacity)))
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            dialog?.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

}
