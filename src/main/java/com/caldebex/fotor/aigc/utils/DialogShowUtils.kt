/*
 * Opens the app's confirmation, recharge, help and report dialogs on a FragmentActivity's support
 * fragment manager. Most methods build a dialog, attach a listener, and show it under a fragment
 * tag. The listener either runs a caller-supplied callback or launches another screen. Several
 * methods first look up their tag and return early when a fragment with it already exists, so
 * repeated calls do not stack copies. Tags are shared across methods: any dialog under
 * RECHARGE_DIALOG or CHANGE_TO_QUICK_CHANNEL also blocks the other methods that check that tag.
 * The report popup is a PopupWindow instead, and dims the activity window while it is open.
 */
package com.caldebex.fotor.aigc.utils

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.GsonUtils
import com.caldebex.fotor.aigc.api.BaseApiConstants
import com.caldebex.fotor.aigc.api.pojo.BannerAdResp
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotorsdk.share.executor.ShareParams
import com.caldebex.fotor.aigc.view.AiGeneratorImg2ImgActivity
import com.caldebex.fotor.aigc.view.AiImageCustomizeStyleDialog
import com.caldebex.fotor.aigc.view.AiImg2ImgStrengthRuleDialog
import com.caldebex.fotor.aigc.view.CreditsActivity
import com.caldebex.fotor.aigc.view.ShareInviteToWebActivity
import com.caldebex.fotor.aigc.view.ShareToWebParams
import com.caldebex.fotor.webview.WebViewActivity
import com.caldebex.fotorsdk.api.pojo.AIText2ImgModel
import com.caldebex.fotorsdk.app.FotorAlertDialog
import com.caldebex.fotorsdk.dialog.InteractDialog
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.widget.AiTextImgStyleHelpDialog
import com.caldebex.fotorsdk.widget.CommonFotorAlertDialog
import com.caldebex.fotorsdk.widget.CreditsHelpDialog
import com.caldebex.fotorsdk.widget.GalleryHelpDialog
import com.caldebex.fotorsdk.widget.NormalTwoButtonDialog
import com.caldebex.goart.gallery.AiGalleryPreviewActivity
import com.caldebex.goart.gallery.MintTwoButtonDialog
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.PopWindowReportItemBinding
import com.facebook.imageutils.OiW.JnfipohWebXJz
import com.tradplus.ads.AiGenerationAnalytics

class DialogShowUtils {
    companion object {
        /**
         * Fragment tag used by four recharge or subscribe prompts. Three of them check it first,
         * so while any of the four is showing, those three return without showing anything.
         */
        private const val RECHARGE_DIALOG = "RechargeDialog"
        private const val NFT_DOC = "nft_doc"
        private const val TOURIST_LOGIN_FOR_FREE_CREATE_DIALOG = "tourist_login_for_free_create_dialog"
        private const val TOURIST_LOGIN_FOR_RECHARGE_COINS_DIALOG = "tourist_login_for_recharge_coins_dialog"
        private const val NFT_MINT_STARTING_DIALOG = "nft_mint_starting_dialog"
        private const val NFT_MINTED_DIALOG = "nft_minted_dialog"
        /**
         * Tag of the download dialog, which returns null while a fragment under this tag exists.
         */
        private const val NFT_MINT_TYPE_DIALOG = "nft_mint_type_dialog"
        /**
         * Shared by the quick-channel prompt and the buy-credits prompt. It is also the guard in
         * showOtherAigcPage, so either prompt being open suppresses all three checks that read it.
         */
        private const val CHANGE_TO_QUICK_CHANNEL = "change_to_quick_channel"

        // Dims the activity window while a popup is shown and restores it afterwards
        private fun setPopUpWindowBg(activity: FragmentActivity, bgAlpha: Boolean) {
            val window: Window = activity.window
            val lp: WindowManager.LayoutParams = window.attributes
            // Alpha applies to the whole activity window. Passing true gives 0.3f, passing false
            // gives 1.0f. The attributes object is written back on the next line because the
            // window only applies changed layout params when they are set again.
            lp.alpha = if (bgAlpha) 0.3f else 1.0f
            window.attributes = lp
            if (bgAlpha) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }

        /**
         * Reuses any fragment already under tag. In that case nothing new is shown, and the
         * existing dialog keeps the listener it was first given, not this call's listener. The tag
         * must belong only to alert dialogs, or the cast on the lookup throws.
         */
        fun showAlertDialog(
            activity: FragmentActivity,
            title: String,
            message: String,
            confirm: String,
            cancel: String,
            tag: String,
            listener: FotorAlertDialog.AlertActionListener,
            isPositiveButtonStyleNormal: Boolean = true
        ) {
            var dialog = activity.supportFragmentManager.findFragmentByTag(tag) as FotorAlertDialog?
            if (dialog == null) {
                // newInstance takes cancel before confirm, the reverse of this method's parameter
                // order.
                dialog = FotorAlertDialog.newInstance(
                    title, message, cancel, confirm, isPositiveButtonStyleNormal
                )
                // The listener is attached before show so that the first click already reaches it.
                dialog.setAlertActionListener(listener)
                dialog.show(activity.supportFragmentManager, tag, true)
            }
        }

        /**
         * Has no duplicate check of its own. It still registers under RECHARGE_DIALOG, so the
         * other recharge prompts that check that tag stay hidden while this one is open.
         */
        fun showAiCreateCoinRechargeDialog(
            activity: FragmentActivity,
            position: String
        ) {
            val content = activity.getString(R.string.ai_text_credits_dialog_content)
            val ok = activity.getString(R.string.aigc_home_go_subscribe)
            val cancel = activity.getString(R.string.aigc_home_dialog_cancel)
            val dialog = FotorAlertDialog.newInstance()
            val bundle = Bundle()
            // Texts go in through an arguments Bundle under plain string keys. Every Bundle-built
            // alert in this class uses these same three keys.
            bundle.putCharSequence("MESSAGE", content)
            bundle.putCharSequence("POSITIVE_BUTTON_TEXT", ok)
            bundle.putCharSequence("NEGATIVE_BUTTON_TEXT", cancel)
            dialog.setArguments(bundle)
            // Not cancelable, so back or an outside tap cannot close it. Only the button handlers
            // below can.
            dialog.setCancelable(false)
            dialog.setAlertActionListener(object : FotorAlertDialog.AlertActionListener {
                override fun onNegativeClick(alertDialog: FotorAlertDialog?) {}
                // The subscription screen is started before the dismiss, with position passed
                // through as the entry point.
                override fun onPositiveClick(alertDialog: FotorAlertDialog?) {
                    FOSubscribeHelper.goAiSubscribeActivity(activity, position)
                    alertDialog?.dismiss()
                }

                override fun onNeutralClick(alertDialog: FotorAlertDialog?) {
                    alertDialog?.dismiss()
                }
            })
            dialog.show(activity.supportFragmentManager, RECHARGE_DIALOG, true)
        }

        /**
         * The analytics event is sent only when the dialog is actually shown. The early return
         * skips it.
         */
        fun showMintCoinRechargeDialog(activity: FragmentActivity) {
            if (activity.supportFragmentManager
                    .findFragmentByTag(RECHARGE_DIALOG) != null
            ) {
                return
            }
            val dialog = OneButtonDialog
                .newInstance(
                    activity.getString(R.string.dialog_mint_coin_not_enough_title),
                    activity.getString(R.string.dialog_mint_coin_not_enough_content),
                    activity.getString(R.string.dialog_mint_coin_not_enough_ok)
                )
            dialog.setOnClickListener(object : OneButtonDialog.OnClickListener {
                override fun onOkClick() {
                }

                override fun onCloseClick() {}
            })
            dialog.show(activity.supportFragmentManager, RECHARGE_DIALOG, true)
            AiGenerationAnalytics.trackCreditsEntranceShow("insufficient_coins_alert")
        }

        /**
         * Builds an InteractDialog even though the listener type comes from OneButtonDialog. Only
         * onOkClick is forwarded, from the active button, so the listener's onCloseClick is never
         * called from here. tag may be null. There is no duplicate check, and the
         * insufficient-coins event is tracked on every call.
         */
        fun showOneButtonDialog(
            activity: FragmentActivity, title: String, content: String, btnStr: String,
            tag: String?,
            listener: OneButtonDialog.OnClickListener,
            isTransparentBackground: Boolean = false
        ) {
            val dialog = InteractDialog()
                .setTitle(title)
                .setContent(content)
                .setInactiveText(null)
                .setActiveText(btnStr)
                .setTransparentBackground(isTransparentBackground)
            // show0 returns the dialog, so the listener is attached right after it is added to the
            // fragment manager.
            dialog.show0(activity.supportFragmentManager, tag).setListener(object : InteractDialog.Listener() {
                override fun onClickActive() {
                    listener.onOkClick()
                }
            })
            AiGenerationAnalytics.trackCreditsEntranceShow("insufficient_coins_alert")
        }

        /**
         * Guarded by NFT_DOC. Confirming opens the mint documentation in a web page, and cancel
         * does nothing extra.
         */
        fun showNftDocDialog(
            activity: FragmentActivity,
        ) {
            if (activity.supportFragmentManager
                    .findFragmentByTag(NFT_DOC) != null
            ) {
                return
            }
            val title: String = activity.resources
                .getString(R.string.dialog_show_nft_doc_title)
            val desc: String = activity.resources
                .getString(R.string.dialog_show_nft_doc_desc)
            val cancel: String = activity.resources
                .getString(R.string.dialog_show_nft_doc_cancel)
            val ok: String = activity.resources
                .getString(R.string.dialog_show_nft_doc_ok)
            // newInstance receives the confirm text before the cancel text.
            val dialog = NormalTwoButtonDialog.newInstance(
                title, desc,
                ok, cancel
            )
            dialog.setButtonClickListener(object : NormalTwoButtonDialog.ButtonClickListener {
                override fun onOkClick() {
                    showNftMintDoc(activity)
                }

                override fun onCancelClick() {}
            })
            dialog.show(
                activity.supportFragmentManager, NFT_DOC
            )
        }

        /**
         * Opens the web view screen at the mint documentation URL. The title extra is set to a
         * single space.
         */
        internal fun showNftMintDoc(activity: FragmentActivity) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("extra_web_url", BaseApiConstants.getNftMintDocUrl())
            val string = " "
            intent.putExtra("extra_title", string)
            activity.startActivity(intent)
        }

        /**
         * Guarded by its own tag. Confirming runs okRunnable and then dismisses.
         */
        fun showChangeToQuickChannelDialog(activity: FragmentActivity, okRunnable: Runnable) {
            if (activity.supportFragmentManager.findFragmentByTag(CHANGE_TO_QUICK_CHANNEL) != null) {
                return
            }
            // The stored banner setting is parsed from JSON into goArtBannerAD before the dialog
            // is built.
            val goArtBannerAD = GsonUtils.fromJson(
                AdPref.getGoArtBannerAD(),
                BannerAdResp.GoArtBannerAD::class.java
            )
            var content = activity.getString(R.string.aigc_speed_str)

            val ok = activity.getString(R.string.aigc_quick_dialog_confirm)
            val cancel = activity.getString(R.string.aigc_quick_dialog_cancel)
            val dialog = FotorAlertDialog.newInstance()
            val bundle = Bundle()
            bundle.putCharSequence("MESSAGE", content)
            bundle.putCharSequence("POSITIVE_BUTTON_TEXT", ok)
            bundle.putCharSequence("NEGATIVE_BUTTON_TEXT", cancel)
            dialog.setArguments(bundle)
            dialog.setCancelable(false)
            dialog.setAlertActionListener(object : FotorAlertDialog.AlertActionListener {
                override fun onNegativeClick(alertDialog: FotorAlertDialog?) {}
                override fun onPositiveClick(alertDialog: FotorAlertDialog?) {
                    okRunnable.run()
                    alertDialog?.dismiss()
                }

                override fun onNeutralClick(alertDialog: FotorAlertDialog?) {
                    alertDialog?.dismiss()
                }
            })
            dialog.show(activity.supportFragmentManager, CHANGE_TO_QUICK_CHANNEL, true)
        }

        /**
         * des defaults to a localized string read from activity when the call is made. Kotlin
         * allows a default to use an earlier parameter. Confirming opens CreditsActivity with
         * false and position. For example, the defaults give the entry point "Pop-ups".
         */
        fun showAiChangedToQuickCoinRechargeDialog(
            activity: FragmentActivity, position: String = "Pop-ups",des:String=activity.getString(R.string.ai_speed_dialog_no_more_content_pro)
        ) {
            if (activity.supportFragmentManager.findFragmentByTag(RECHARGE_DIALOG) != null) {
                return
            }
            // Picks the analytics code by screen. Examples: from AiGeneratorImg2ImgActivity, or
            // from either gallery screen whose aiImg2Img() returns true, the code is the cartoon
            // code. From AiGalleryActivity with aiImg2Img() false, it falls to the else branch.
            // The is-checks smart-cast activity so that aiImg2Img() can be called.
            val eventCode=   if (activity is AiGeneratorImg2ImgActivity ||
                (activity is AiGalleryActivity && activity.aiImg2Img()) ||
                (activity is AiGalleryPreviewActivity && activity.aiImg2Img())
            ) {
                // 图生图的埋点编码
                "ai_cartoon_generated_recharge"
            } else {
                // Non-image-to-image screens use a constant from another class as their event
                // code.
                JnfipohWebXJz.wGUT
            }

            val content = des
            val ok = activity.getString(R.string.aigc_quick_subscribe_dialog_credits)
            val cancel = activity.getString(R.string.string_cancel)
            val dialog = FotorAlertDialog.newInstance()
            val bundle = Bundle()
            bundle.putCharSequence("MESSAGE", content)
            bundle.putCharSequence("POSITIVE_BUTTON_TEXT", ok)
            bundle.putCharSequence("NEGATIVE_BUTTON_TEXT", cancel)
            dialog.setArguments(bundle)
            dialog.setCancelable(false)
            dialog.setAlertActionListener(object : FotorAlertDialog.AlertActionListener {
                override fun onNegativeClick(alertDialog: FotorAlertDialog?) {}
                override fun onPositiveClick(alertDialog: FotorAlertDialog?) {
                    CreditsActivity.launch(activity, false, position)
                    alertDialog?.dismiss()
                }

                override fun onNeutralClick(alertDialog: FotorAlertDialog?) {
                    alertDialog?.dismiss()
                }
            })
            dialog.show(activity.supportFragmentManager, RECHARGE_DIALOG, true)
            // Tracked after show, and only when the guard above did not return early.
            AiGenerationAnalytics.trackCreditsEntranceShow(eventCode)
        }

        /**
         * Same screen-based event code as the recharge prompt, with "ai_generated_recharge" as the
         * fallback. Confirming runs the caller's runnable instead of opening a screen.
         */
        fun showAiChangedToQuickCoinSubscribeDialog(
            activity: FragmentActivity, runnable: Runnable
        ) {
            if (activity.supportFragmentManager.findFragmentByTag(RECHARGE_DIALOG) != null) {
                return
            }
            val eventCode= if (activity is AiGeneratorImg2ImgActivity ||
                (activity is AiGalleryActivity && activity.aiImg2Img()) ||
                (activity is AiGalleryPreviewActivity && activity.aiImg2Img())
            ) {
                // 图生图的埋点编码
                "ai_cartoon_generated_recharge"
            } else {
                "ai_generated_recharge"
            }
            val content = activity.getString(R.string.ai_speed_dialog_no_more_content)
            val ok = activity.getString(R.string.aigc_quick_subscribe_dialog_go)
            val cancel = activity.getString(R.string.string_cancel)
            val dialog = FotorAlertDialog.newInstance()
            val bundle = Bundle()
            bundle.putCharSequence("MESSAGE", content)
            bundle.putCharSequence("POSITIVE_BUTTON_TEXT", ok)
            bundle.putCharSequence("NEGATIVE_BUTTON_TEXT", cancel)
            dialog.setArguments(bundle)
            dialog.setCancelable(false)
            dialog.setAlertActionListener(object : FotorAlertDialog.AlertActionListener {
                override fun onNegativeClick(alertDialog: FotorAlertDialog?) {}
                override fun onPositiveClick(alertDialog: FotorAlertDialog?) {
                    runnable.run()
                    alertDialog?.dismiss()
                }

                override fun onNeutralClick(alertDialog: FotorAlertDialog?) {
                    alertDialog?.dismiss()
                }
            })
            dialog.show(activity.supportFragmentManager, RECHARGE_DIALOG, true)
            AiGenerationAnalytics.trackCreditsEntranceShow(eventCode)
        }

        /**
         * Has no duplicate check. It is registered under CHANGE_TO_QUICK_CHANNEL, so
         * showChangeToQuickChannelDialog and showOtherAigcPage return early while it is open.
         */
        fun showBuyCreditsSubscribeDialog(activity: FragmentActivity, okRunnable: Runnable) {
            var content = activity.getString(R.string.credits_subscribe_tips_title)
            val ok = activity.getString(R.string.aigc_quick_subscribe_dialog_go)
            val cancel = activity.getString(R.string.aigc_quick_dialog_cancel)
            val dialog = FotorAlertDialog.newInstance()
            val bundle = Bundle()
            bundle.putCharSequence("MESSAGE", content)
            bundle.putCharSequence("POSITIVE_BUTTON_TEXT", ok)
            bundle.putCharSequence("NEGATIVE_BUTTON_TEXT", cancel)
            dialog.setArguments(bundle)
            dialog.setCancelable(false)
            dialog.setAlertActionListener(object : FotorAlertDialog.AlertActionListener {
                override fun onNegativeClick(alertDialog: FotorAlertDialog?) {}
                override fun onPositiveClick(alertDialog: FotorAlertDialog?) {
                    okRunnable.run()
                    alertDialog?.dismiss()
                }

                override fun onNeutralClick(alertDialog: FotorAlertDialog?) {
                    alertDialog?.dismiss()
                }
            })
            dialog.show(activity.supportFragmentManager, CHANGE_TO_QUICK_CHANNEL, true)
        }

        /**
         * Each model becomes one line: its title, then a shared localized separator string, then
         * its content. A null or empty list shows the dialog with no items.
         */
        fun showAiTextStyleHelpDialog(activity: FragmentActivity, resp: List<AIText2ImgModel>?) {
            val dialog = AiTextImgStyleHelpDialog()
            dialog.setListener(object : AiTextImgStyleHelpDialog.OnPovButtonListener {
                override fun onPovButtonClick(clickedDialog: AiTextImgStyleHelpDialog) {
                    // The listener calls the captured dialog, not clickedDialog. AllowingStateLoss
                    // lets the dismiss go through even after the activity has saved its state.
                    dialog.dismissAllowingStateLoss()
                }

                fun onNevButtonClick(clickedDialog: AiTextImgStyleHelpDialog) {
                    dialog.dismissAllowingStateLoss()
                }
            })
            val texts = mutableListOf<String>()
            resp?.let {
                for (data in it) {
                    // For example, a model with title "A" and content "B" yields "A", then the
                    // separator, then "B".
                    texts.add("${data.title}${activity.getString(R.string.aiText_style_help_text)}${data.content}")
                }
            }
            dialog.setItems(texts)
            dialog.show(activity.supportFragmentManager, "AiTextImgStyleHelpDialog")
        }

        /**
         * Not cancelable, so the dialog closes only through one of its two buttons, and both
         * dismiss it.
         */
        fun showAiImageStrengthRuleDialog(activity: FragmentActivity) {
            val dialog = AiImg2ImgStrengthRuleDialog.newInstance()
            dialog.setDialogCancelable(false)
            dialog.setClickListener(object : AiImg2ImgStrengthRuleDialog.ClickListener {
                override fun onPovButtonClick(clickedDialog: AiImg2ImgStrengthRuleDialog) {
                    dialog.dismissAllowingStateLoss()
                }

                override fun onNevButtonClick(clickedDialog: AiImg2ImgStrengthRuleDialog) {
                    dialog.dismissAllowingStateLoss()
                }
            })
            dialog.show(activity.supportFragmentManager, "showAiImageStrengthRuleDialog")
        }

        /**
         * Guarded by its own tag. The callback gets true plus the prompt the dialog hands back, or
         * false plus the prompt this method was called with.
         */
        fun showAiImageCustomizeStyleDialog(
            activity: FragmentActivity,
            prompt: String?,
            callback: ((isClickPov: Boolean, prompt: String?) -> Unit)? = null
        ) {
            if (activity.supportFragmentManager.findFragmentByTag("showAiImageCustomizeStyleDialog") != null) {
                return
            }
            val dialog = AiImageCustomizeStyleDialog.newInstance(prompt)
            dialog.setClickListener(object : AiImageCustomizeStyleDialog.ClickListener {
                override fun onPovButtonClick(clickedDialog: AiImageCustomizeStyleDialog, prompt: String?) {
                    // Dismiss comes before the callback, so the dialog is already on its way out
                    // when the caller reacts.
                    dialog.dismissAllowingStateLoss()
                    callback?.invoke(true, prompt)
                }

                override fun onNevButtonClick(clickedDialog: AiImageCustomizeStyleDialog) {
                    dialog.dismissAllowingStateLoss()
                    // Here prompt is the outer parameter, because this override receives no
                    // prompt. Cancelling therefore returns the original text unchanged.
                    callback?.invoke(false, prompt)
                }
            })
            dialog.show(activity.supportFragmentManager, "showAiImageCustomizeStyleDialog")
        }

        /**
         * Shows the gallery help dialog under a fixed tag, with no duplicate check. Its button
         * only dismisses.
         */
        fun showGalleryHelpDialog(activity: FragmentActivity) {
            val dialog = GalleryHelpDialog()
            dialog.setListener(object : GalleryHelpDialog.PovButtonListener {
                override fun onPovButtonClick(clickedDialog: GalleryHelpDialog?) {
                    dialog.dismissAllowingStateLoss()
                }

                fun onNevButtonClick(clickedDialog: GalleryHelpDialog) {
                    dialog.dismissAllowingStateLoss()
                }
            })
            dialog.show(activity.supportFragmentManager, "showGalleryHelpDialog")
        }

        fun showCreditsHelpDialog(
            activity: FragmentActivity,
            credits_tips_msg: String? = null,
            isShowSignIn: Boolean = false
        ) {
            // credits_tips_msg may be null, which is the default. isShowSignIn is applied after
            // construction and before show.
            val dialog = CreditsHelpDialog.newInstance(credits_tips_msg)
            dialog.setShowSignIn(isShowSignIn)
            dialog.setPovButtonListener(object : CreditsHelpDialog.PovButtonListener {
                override fun onPovButtonClick(clickedDialog: CreditsHelpDialog) {
                    dialog.dismissAllowingStateLoss()
                }

                fun onNevButtonClick(clickedDialog: CreditsHelpDialog) {
                    dialog.dismissAllowingStateLoss()
                }
            })
            dialog.show(activity.supportFragmentManager, "showCreditsHelpDialog")
        }

        /**
         * Returns the shown dialog so the caller can keep a handle on it, or null when one is
         * already present under NFT_MINT_TYPE_DIALOG. The caller's listener is attached as is,
         * with no wrapping.
         */
        fun showDownloadDialog(
            activity: FragmentActivity,
            onDialogClickListener: MintTwoButtonDialog.ButtonClickListener
        ): MintTwoButtonDialog? {
            if (activity.supportFragmentManager.findFragmentByTag(
                    NFT_MINT_TYPE_DIALOG
                ) != null
            ) {
                return null
            }
            val dialog = MintTwoButtonDialog.newInstance(
                activity.getString(R.string.dialog_gallery_download_title),
                activity.getString(R.string.dialog_gallery_download_desc),
                activity.getString(R.string.dialog_gallery_download_hd_download),
                activity.getString(R.string.dialog_gallery_download_origin_download),
                R.drawable.ic_gallery_download_dialog,
                0
            )
            dialog.setButtonClickListener(onDialogClickListener)
            dialog.show(activity.supportFragmentManager, NFT_MINT_TYPE_DIALOG)
            return dialog
        }

        /**
         * Opens a screen rather than a dialog. It passes share params with 3 set both in the
         * constructor and as type, together with the location and credit amount.
         */
        fun showInviteToWebDialog(activity: FragmentActivity, inviteToCredits: Int, location: String) {
            val shareParams = ShareParams(3)
            shareParams.type = 3
            val shareToWebParams = ShareToWebParams(
                location,
                inviteToCredits
            )
            ShareInviteToWebActivity.launch(activity, shareParams, shareToWebParams)
        }

        /**
         * Reuses the style help dialog with the task-work title. Each vararg string becomes one
         * item, so showFaqDialog(a, "q1", "q2") shows two items. The dialog is shown through
         * showSafely with no tag.
         */
        fun showFaqDialog(activity: FragmentActivity, vararg strings: String) {
            val dialog = AiTextImgStyleHelpDialog()
            dialog.setListener(object : AiTextImgStyleHelpDialog.OnPovButtonListener {
                override fun onPovButtonClick(clickedDialog: AiTextImgStyleHelpDialog) {
                    dialog.dismissAllowingStateLoss()
                }

                fun onNevButtonClick(clickedDialog: AiTextImgStyleHelpDialog) {
                    dialog.dismissAllowingStateLoss()
                }
            })
            dialog.setTitle(activity.getString(R.string.my_task_work_dialog_title))
            dialog.setItems(strings.toList())
            dialog.showSafely(activity.supportFragmentManager, null)
        }

        /**
         * Bottom-anchored report popup. Each option calls reportWork with its type code before
         * dismissing: Violence passes 1, Pornography passes 2, Other passes 3. Cancel only
         * dismisses.
         */
        fun showReportDialog(mContext:FragmentActivity,locationView:View,reportWork:(type:Int)->Unit){
            // Held in a nullable var so the dismiss listener can clear it. Later taps then reach a
            // null reference and do nothing through the safe calls.
            var reportItemPopDialog: PopupWindow? = null
            val viewBinding=PopWindowReportItemBinding.inflate(LayoutInflater.from(mContext))
            reportItemPopDialog = PopupWindow(mContext)
            reportItemPopDialog?.contentView = viewBinding.root
            reportItemPopDialog?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // An empty drawable background is set alongside outside touches, so tapping outside
            // the popup closes it.
            reportItemPopDialog?.setBackgroundDrawable(BitmapDrawable())
            reportItemPopDialog?.isOutsideTouchable = true
            // Focusable lets the popup take key input, such as back, instead of the activity
            // underneath.
            reportItemPopDialog?.isFocusable = true
            // The dim is applied before showAtLocation. The dismiss listener clears it, and so
            // does a failed showAtLocation.
            setPopUpWindowBg(mContext, true)
            reportItemPopDialog?.setOnDismissListener {
                setPopUpWindowBg(mContext, false)
                reportItemPopDialog = null
            }
            reportItemPopDialog?.let {
                try {
                    it.showAtLocation(locationView, Gravity.BOTTOM, 0, 0)
                } catch (e: Exception) {
                    // A failed show is printed and swallowed. The caller gets no signal that
                    // nothing appeared.
                    e.printStackTrace()
                    setPopUpWindowBg(mContext, false)
                }
            }
            viewBinding.cancel.setOnClickListener {
                reportItemPopDialog?.dismiss()
            }
            viewBinding.Other.setOnClickListener {
                reportWork(3)
                reportItemPopDialog?.dismiss()
            }
            viewBinding.Violence.setOnClickListener {
                reportWork(1)
                reportItemPopDialog?.dismiss()

            }
            viewBinding.Pornography.setOnClickListener {
                reportWork(2)
                reportItemPopDialog?.dismiss()
            }
        }

        /**
         * isYourContentReported picks between two title and message pairs, either already reported
         * or newly reported. Cancel and delete texts are passed with a red accent color for the
         * buttons.
         */
        fun showReportDoneDeleteDialog(mContext:FragmentActivity,isYourContentReported:Boolean,deleteClick:()->Unit){
            val dialog = CommonFotorAlertDialog
                .createWithOptions(
                    if (isYourContentReported) mContext.getString(
                    R.string.report_content_aready
                )else mContext.getString(R.string.report_success_aigc),
                    if (isYourContentReported) mContext.getString(
                        R.string.report_content_des
                    )else mContext.getString(R.string.report_success_delete),
                    mContext.getString(R.string.stringCancel),
                    mContext.getString(R.string.aigc_detail_delete),
                    Color.parseColor("#FF1B3E")
                )
            dialog.setClickListener(object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // deleteClick runs only for BUTTON_POSITIVE. Every other button index is
                    // ignored here.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        deleteClick()
                    }
                }
            })
            // Any exception from show is printed and not rethrown, so this method never fails the
            // caller even when nothing is displayed.
            try {
                dialog.show(
                    mContext.supportFragmentManager,
                    "showReportDoneDeleteDialog"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Checks CHANGE_TO_QUICK_CHANNEL but is shown with a null tag. Its own presence therefore
         * never trips the check, and only the quick-channel or buy-credits prompt suppresses it.
         */
        fun showOtherAigcPage(activity: FragmentActivity, okClick: () -> Unit) {
            if (activity.supportFragmentManager.findFragmentByTag(CHANGE_TO_QUICK_CHANNEL) != null) {
                return
            }
            val dialog = InteractDialog()
                .setTitle(null)
                .setContent(activity.getString(R.string.aigc_detail_failed_move))
                .setInactiveText(null)
                .setActiveText(activity.getString(R.string.aigc_detail_failed_confirm))
            // okClick runs from the single active button. The inactive text was set to null.
            dialog.show0(activity.supportFragmentManager, null).setListener(object : InteractDialog.Listener() {
                override fun onClickActive() {
                    okClick()
                }
            })
        }

        /**
         * Same single-button layout as above with the task-deleted message. It has no tag check,
         * so nothing stops it from showing.
         */
        fun showdeletedAigcPage(activity: FragmentActivity, okClick: () -> Unit) {
            val dialog = InteractDialog()
                .setTitle(null)
                .setContent(activity.getString(R.string.credits_detail_task_deleted))
                .setInactiveText(null)
                .setActiveText(activity.getString(R.string.aigc_detail_failed_confirm))
            dialog.show0(activity.supportFragmentManager, null).setListener(object : InteractDialog.Listener() {
                override fun onClickActive() {
                    okClick()
                }
            })
        }
    }
}
