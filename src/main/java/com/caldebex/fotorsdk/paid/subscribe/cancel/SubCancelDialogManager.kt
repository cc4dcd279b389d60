/*
 * Coordinates the dialogs shown when a user tries to cancel a subscription. There are standalone
 * discount pages, a product-specific promotion page and the generic redeem dialog. Entry points go
 * through checkAndShowPromoDialog, which chooses a promotion dialog based on the current product
 * id; otherwise showRedeemDialog builds content with RedeemInfoBuilder. One shared instance keeps
 * flags that stop a second retention dialog from appearing until resetDialogState runs. Each
 * dialog shown is reported to AnalyticsHub, and showType is assigned first so the report carries
 * the right label.
 */
package com.caldebex.fotorsdk.paid.subscribe.cancel

import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.ad.BaseDialogFragment
import com.caldebex.fotorsdk.paid.subscribe.DisCountDialog
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.tradplus.ads.AnalyticsHub

class SubCancelDialogManager {
    /**
     * Set only by showDiscountSubscribeDialog; while true, showRedeemDialog returns without
     * showing anything.
     */
    private var discountDialogShowing = false
    /**
     * Set when the product is the regular2 promotion or the special product. RedeemInfoBuilder and
     * the showType label both read it.
     */
    private var promotionPopup = false
    /**
     * Once true, both checkAndShowPromoDialog and showRedeemDialog bail out, so at most one of
     * them shows until resetDialogState.
     */
    private var dialogShown = false
    /**
     * Set by the three discount-page methods and exposed only through getPopupShown.
     */
    private var popupShown = false
    private var currentDialog: BaseDialogFragment? = null
    private var discountPageDialog: DiscountPageCancelDialog? = null
    private val infoBuilder = RedeemInfoBuilder()
    /**
     * Analytics label read by reportPopupShow and reportCancelClick; it must be assigned before
     * those run.
     */
    private var showType: String = ""


    companion object {
        /**
         * Created on first access under a synchronized lazy, so every caller shares one set of
         * flags.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SubCancelDialogManager()
        }
        /**
         * Lives in the companion, so it is shared across all callers. This class only ever sets it
         * to true, and most entry points return early while it is true.
         */
        var isDialogShowing: Boolean = false
    }


    fun setPopupShown(shown: Boolean) {
        popupShown = shown
    }

    fun setDialogShown(shown: Boolean) {
        dialogShown = shown
    }

    fun showDiscount20Page(
        manager: FragmentManager,
        clickBack: (isCancel: Int) -> Unit,
    ) {
        // Variant 4 is the 20% page. If show throws, the method returns before reporting, before
        // setting popupShown and before persisting the discount-8 mark.
        val dialog = DiscountPageCancelDialog.newInstance(4)
        dialog.clickCallBack = clickBack
        discountPageDialog = dialog
        try {
            dialog.show(manager, "")
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        reportDiscountPopup("show", "", "20%_off_popup")
        popupShown = true
        markDiscount8Showed()
    }

    fun showDiscount40Page(
        manager: FragmentManager,
        clickBack: (isCancel: Int) -> Unit,
    ) {
        // Variant 3 is the 40% page; a successful show persists the discount-6 mark.
        val dialog = DiscountPageCancelDialog.newInstance(3)
        dialog.clickCallBack = clickBack
        discountPageDialog = dialog
        try {
            dialog.show(manager, "")
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        reportDiscountPopup("show", "", "40%_off_popup")
        popupShown = true
        markDiscount6Showed()
    }

    fun showDiscount199Page(
        manager: FragmentManager,
        clickBack: (isCancel: Int) -> Unit,
    ) {
        // Unlike the other two pages, this one persists no shown mark, so nothing here stops it
        // from repeating.
        val dialog = DiscountPageCancelDialog.newInstance(1, 999)
        dialog.clickCallBack = clickBack
        discountPageDialog = dialog
        try {
            dialog.show(manager, "")
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        reportDiscountPopup("show", "", "1.99_popup")
        popupShown = true
    }

    fun showInstallRedeemDialog(
        isFree: Boolean,
        manager: FragmentManager,
        clickBack: (isCancel: Boolean) -> Unit,
    ) {
        // Type 1 skips the promotion check and leaves abTestEnabled untouched inside
        // showRedeemDialog.
        showRedeemDialog(1, false, isFree, manager, clickBack)
    }

    fun showRedeemDialogInNormal2(
        type: Int,
        isFree: Boolean,
        manager: FragmentManager,
        currentProductId: String,
        clickBack: (isCancel: Boolean, isKeepTrail: Boolean) -> Unit,
    ) {
        LogUtils.d(
            "SubCancelDialogManager",
            "showRedeemDialogInNormal() called with: type = $type, isFree = $isFree, manager = $manager, currentProductId = $currentProductId, clickBack = $clickBack"
        )
        // If a promotion dialog was shown, the method returns without calling clickBack.
        if (checkAndShowPromoDialog(currentProductId, manager, type, clickBack)) {
            return
        }
        showRedeemDialogWithOptions(
            type,
            isShowDiscountDialog = false,
            isPlus = false,
            isFree,
            manager,
            currentProductId
        ) { isCancel, isKeepTrail ->
            if (!isCancel) {
                clickBack(false, isKeepTrail)
            }
        }
    }


    fun showRedeemDialogWithOptions(
        type: Int,
        isShowDiscountDialog: Boolean,
        isPlus: Boolean,
        isFree: Boolean,
        manager: FragmentManager,
        currentProductId: String,
        clickBack: (isCancel: Boolean, isKeepTrail: Boolean) -> Unit,
    ) {
        LogUtils.d(
            "SubCancelDialogManager",
            "showRedeemDialogInNormal() called with: type = $type, isShowDiscountDialog = $isShowDiscountDialog, isPlus = $isPlus, isFree = $isFree, manager = $manager, currentProductId = $currentProductId, clickBack = $clickBack"
        )
        // Checked before abTestEnabled is set, so a blocked call changes no state.
        if (isDialogShowing) return

        SubscribeDialogUtils.abTestEnabled = true

        if (isShowDiscountDialog) {
            showDiscountSubscribeDialog(manager, clickBack)
        } else {
            if (checkAndShowPromoDialog(currentProductId, manager, type, clickBack)) {
                return
            }
            showRedeemDialog(
                type, isPlus,
                isFree = if (isPlus) false else isFree,
                manager
            ) { isCancel ->
                clickBack(false, isCancel)
            }
        }
    }


    /**
     * Returns true once a dialog has been attempted. For the special product: variant 5,
     * "30%_off_popup". For the festival product with the stored flag true: variant 1,
     * "1.99_off_popup". With the flag false: the replacement dialog, "emotion_popup". The regular2
     * product alone only sets promotionPopup and returns false.
     */
    private fun checkAndShowPromoDialog(
        currentProductId: String,
        manager: FragmentManager,
        type: Int,
        clickBack: (isCancel: Boolean, isKeepTrail: Boolean) -> Unit,
    ) : Boolean {
        if (isDialogShowing) return false
        if (dialogShown) return false
        val isSpecial = isSpecialProductId(currentProductId)
        if (isAnnualRegular2Promo(currentProductId) || isSpecial) {
            promotionPopup = true
        }
        if (isAnnualFestivalPromo(currentProductId) || isSpecial) {
            var needShow = isSpecial
            if (isSpecial) {
                showType = "30%_off_popup"
            } else {
                needShow =
                    SPUtils.getInstance().getBoolean("key_discount_cancel_dialog_199_show", true)
                if (!needShow) {
                    SubscribeDialogUtils.abTestEnabled = true
                    val dialog = DiscountCancelReplace199Dialog.newInstance()
                    // The click is reported before the result is forwarded as the second argument.
                    dialog.clickCallBack = {
                        reportCancelClick(getPositionName(type, false), it)
                        clickBack(false, it)
                    }
                    try {
                        isDialogShowing = true
                        dialog.show(manager, "DiscountCancelReplace19")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    showType = "emotion_popup"
                    reportPopupShow(getPositionName(type, false))
                    // Set after the show attempt and even if show threw, so later calls still
                    // bail.
                    dialogShown = true
                    return true
                }
                showType = "1.99_off_popup"
            }
            if (needShow) {
                val dialogTag = getPositionName(type, false)
                // Set before show, so a failed show still blocks later retention dialogs.
                dialogShown = true

                SubscribeDialogUtils.abTestEnabled = true

                val dialog = DiscountPageCancelDialog.newInstance(if (isSpecial) 5 else 1)
                try {
                    isDialogShowing = true
                    dialog.show(manager, dialogTag)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                reportPopupShow(dialogTag)
                return true
            }
        }
        return false
    }

    /**
     * The first listener yields (true, true) and the second yields (false, false). The function
     * always returns true.
     */
    private fun showDiscountSubscribeDialog(
        manager: FragmentManager,
        mx: (isCancel: Boolean, isKeepTrail: Boolean) -> Unit,
    ): Boolean {
        // Stays true until resetDialogState, so a later showRedeemDialog returns early.
        discountDialogShowing = true
        SubscribeDialogUtils.abTestEnabled = true
        val disCountDialog = DisCountDialog.newInstance("")
        try {
            isDialogShowing = true
            disCountDialog.showWithListeners(
                manager,
                "normal_subscribe",
                { mx(true, true) },
                { mx(false, false) }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    private fun showRedeemDialog(
        type: Int,
        isPlus: Boolean,
        isFree: Boolean,
        manager: FragmentManager,
        clickBack: (isCancel: Boolean) -> Unit,
    ) {
        if (isDialogShowing) return
        try {
            // The previous redeem dialog is dismissed before the shown-state check, so a blocked
            // call can still close it.
            currentDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (dialogShown || discountDialogShowing) return
        // Type 1, the install path, leaves abTestEnabled as it was.
        if (type != 1) {
            SubscribeDialogUtils.abTestEnabled = true
        }

        // A promotion flag left by an earlier checkAndShowPromoDialog produces "40%_off_pop".
        showType = if (promotionPopup) "40%_off_pop" else "common_popup"

        val info = infoBuilder.buildRedeemDialogInfo(type, isPlus, isFree)
        val dialog = RedeemSubDialog.newInstance(info)
        currentDialog = dialog
        // Set before show, so repeated calls return early even if show fails.
        dialogShown = true
        dialog.clickCallBack = {
            reportCancelClick(getPositionName(type, isPlus), it)
            clickBack(it)
        }

        try {
            isDialogShowing = true
            (currentDialog as RedeemSubDialog).show(manager, "redeem_sub")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The impression is reported even if show threw.
        reportPopupShow(getPositionName(type, isPlus))
    }


    private fun reportPopupShow(position: String) {
        val params = hashMapOf<String, Any>()
        params["action_type"] = "show"
        params["position"] = position
        params["show_type"] = showType
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_impression\$retrieve_popup", params)
    }

    /**
     * isBack true maps to "continue" and false maps to "later".
     */
    fun reportCancelClick(position: String, isBack: Boolean) {
        val params = hashMapOf<String, Any>()
        params["action_type"] = "click"
        params["position"] = position
        params["show_type"] = showType
        params["button_position"] = if (!isBack) "later" else "continue"
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_impression\$retrieve_popup", params)
    }

    /**
     * Unlike the retrieve-popup reports, this one has no position, and button_position is sent
     * only for clicks.
     */
    fun reportDiscountPopup(actionType: String, buttonPosition: String, show_type: String) {
        val params = hashMapOf<String, Any>()
        params["action_type"] = actionType
        params["show_type"] = show_type
        if (actionType == "click") {
            params["button_position"] = buttonPosition
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_impression\$discount_popup", params)
    }


    /**
     * Examples: type 7 with plus gives "pro_plus_promotion_sub"; type 7 without plus gives
     * "common_sub"; type 2 also gives "common_sub".
     */
    private fun getPositionName(type: Int, isPlus: Boolean) = if (isPlus) {
        if (type == 7) {
            "pro_plus_promotion_sub"
        } else {
            "pro_plus_sub"
        }
    } else {
        when (type) {
            0 -> "promotion_sub"
            1 -> "install_sub"
            3 -> "festival_sub"
            4 -> "redeem_sub"
            5 -> "try_pro_sub"
            6 -> "pricing_sub"
            else -> "common_sub"
        }
    }

    /**
     * Exact string match; any other product id, including null-free variants, returns false.
     */
    private fun isAnnualRegular2Promo(productId: String) =
        "fotor.subscribe.pro.annualplan.regular2.promotional" == productId

    private fun isAnnualFestivalPromo(productId: String) =
        "fotor.subscribe.pro.annualplan.festival.promotional" == productId

    fun isSpecialProductId(currentProductId: String): Boolean =
        "fotor.subscribe.pro.annualplan.special1" == currentProductId

    fun isRegularPromoProductId(currentProductId: String): Boolean =
        "fotor.subscribe.pro.annualplan.regular.promotional" == currentProductId


    /**
     * Persisted in SPUtils with a default of false, so the mark survives app restarts.
     */
    private fun isDiscount8Showed(): Boolean =
        SPUtils.getInstance().getBoolean("key_product_discount_8_showed_mark", false)

    fun markDiscount8Showed() {
        SPUtils.getInstance().put("key_product_discount_8_showed_mark", true)
    }

    private fun isDiscount6Showed(): Boolean =
        SPUtils.getInstance().getBoolean("key_product_discount_6_showed_mark", false)

    fun markDiscount6Showed() {
        SPUtils.getInstance().put("key_product_discount_6_showed_mark", true)
    }


    /**
     * Shown at most once per stored mark, and only for new trial users.
     */
    fun shouldShowDiscount8Dialog(): Boolean {
        if (isDiscount8Showed()) return false
        return SubscriptionManager.getInstance().isNewTrialUser

    }

    /**
     * Shown at most once per stored mark, and only for expiring subscriptions.
     */
    fun shouldShowDiscount6Dialog(): Boolean {
        if (isDiscount6Showed()) return false
        return SubscriptionManager.getInstance().isExpiringSoon
    }

    /**
     * Leaves isDialogShowing, popupShown, showType and discountPageDialog untouched.
     */
    fun resetDialogState() {
        discountDialogShowing = false
        dialogShown = false
        promotionPopup = false
        currentDialog = null
    }


    fun getDiscountPageDialog(): DiscountPageCancelDialog? = discountPageDialog

    fun getPromotionPopup(): Boolean = promotionPopup

    fun getPopupShown(): Boolean = popupShown

    fun getDialogShown(): Boolean = dialogShown
}
