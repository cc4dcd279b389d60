/*
 * Base for features that send the edited image on to an AI image page, sometimes behind an unlock
 * dialog. initData records whether the user was pro at that moment and looks up a feature title
 * from the current stack item's feature type. saveAndGoAiImg either saves and opens the AI editor,
 * or, when the user was pro at initData but is not now, shows the unlock dialog, whose callback
 * sets needShowAd and opens an ad jump target. onResume retries saveAndGoAiImg if the user is pro
 * again and an ad was pending. trackAdEvent reports ad show and click events through SAHelper.
 */
package com.caldebex.fotorsdk.editor.feature

import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.ad.bean.FullAdResp
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.feature.utils.EditorHelper
import com.caldebex.fotorsdk.editor.stack.EditStackItem
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.FotorResUtils
import com.caldebex.fotor.utils.SAHelper

abstract class GoAiImgAdFeature(host: EditorHost) : AbstractFeature(host) {

    private var proStatus: Boolean = false
    private var needShowAd = false
    private var hasShownAd = false
    private var featureTitle: String =""

    override fun onResume() {
        super.onResume()
        if (SubscriptionManager.getInstance().isProUser() && needShowAd) {
            saveAndGoAiImg()
        }
        // Cleared on every resume, so the flag set by the unlock callback only counts for the
        // first resume after it.
        needShowAd = false
    }

    fun trackAdEvent(isShow: Boolean, primary: Boolean) {
        val resp = if (primary) {
            FotorAdManager.getInstance().getFullAdPrimary()
        } else {
            FotorAdManager.getInstance().getFullAdSecondary()
        }
        // Show events are reported at most once per instance and click events every time; both
        // need a response with at least one advertisement, and only the first advertisement's id
        // is sent.
        if (!hasShownAd || !isShow) {
            if (resp != null && !resp.advertisements.isNullOrEmpty()) {
                SAHelper.getInstance().k(
                    if (isShow) "show" else "click",
                    getAdPosition(),
                    resp.advertisements!![0].id.toString()
                )
                if (isShow) hasShownAd = true
            }
        }
    }

    open fun getAdPosition(): String {
        return ""
    }

    open fun getAdResponse(): FullAdResp? {
        return null
    }
    fun goAiImgPage(position: String) {
        EditorHelper.instance.openJumpTarget(mContext, position)
    }

    // Non-pro users who started as pro go through the unlock dialog first.
    fun saveAndGoAiImg() {
        if (proStatus && !SubscriptionManager.getInstance().isProUser()) {
            runWithAd {
                setNeedShowAd(true)
                goAiImgPage("ai_ad_" + getAdPosition())
            }
            return
        }
        EditorHelper.instance.saveAndOpenAiEditor(
            mContext, isPng, mSourceBitmap, activity, getAdResponse(),
            getAdPosition()
        )
    }

    fun setNeedShowAd(needShowAd: Boolean) {
        this.needShowAd = needShowAd
    }

    fun runWithAd(callback: () -> Unit) {
        EditorHelper.instance.showUnlockDialog(mContext, featureTitle, activity, callback)
    }

    override fun initData() {
        proStatus = SubscriptionManager.getInstance().isProUser()
        val currentStackItem: EditStackItem? =
            host.getFeatureController().getCurrentStackItem()
        val featureType: FotorFeaturesFactory.FeatureType? =
            currentStackItem?.getFeatureType()
        val featureName = featureType?.name?.lowercase()
        // For example, a feature type named BLUR gives fotor_feature_blur, while a missing stack
        // item or feature type gives fotor_feature_null.
        val resName = "fotor_feature_${featureName}"
        val id: Int = FotorResUtils.getStringId(getContext(), resName)
        // Any exception from the string lookup leaves the title empty instead of failing initData.
        featureTitle = try {
             mContext.getString(id)
        } catch ( e: Exception) {
            e.printStackTrace()
            ""
        }
        LogUtils.d("initData() called initProStatus=$proStatus")
    }
}
