package com.caldebex.fotor.tools.creativedetail

import android.graphics.Bitmap
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.media.session.strings.uHiSPLZpjGp
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.utils.AiImgStrengthConvertUtils
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.tools.creativedetail.adapter.WorkExpandAdapter
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.CenterImageSpan
import com.caldebex.fotorsdk.api.pojo.DictionaryEntity
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.LongPressImageView
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiCreativeDetailV2Binding
import com.caldebex.photoeffectstudio.databinding.MergeWorkInfoBottomBinding
import com.tradplus.ads.wu1
import java.util.ArrayList
import java.util.HashSet
import kotlin.math.ceil

/**
 * 创作详情页(v2)
 *
 */
class AiCreativeDetailV2Activity : BaseMVVMActivity<AiGeneratorToolViewModel>(),
    LongPressImageView.LongPressCallback, SubscribeManager.StateListener {

    var adManagerAdView: FrameLayout? = null

    //任务IDs
    var creativeTaskIds: ArrayList<AiGeneratorSubmitResp>? = null

    internal lateinit var mBinding: ActivityAiCreativeDetailV2Binding

    private lateinit var mergeWorkInfoBottomBinding: MergeWorkInfoBottomBinding

    //来源
    var mFrom: String? = null
    var selectIndex = 0
    lateinit var detailAdapter: AiGeneratorDetailsAdapter

    var creativeDetails: List<AigcDetailItem>? = null

    //生产的原图
    var originBitmap: Bitmap? = null
    var originUri: Uri? = null

    //是否正在显示引导弹窗
    var showingImg2ImgGuideDialog = false
    var showingImg2ImgGuidetips = false

    var lastBitmap: Bitmap? = null

    var type: AiGeneratorToolType? = null
    var submitBean: AiGeneratorSubmitBean? = null
    var ratio: AiGeneratorToolRatio? = null

    var mLocation: String? = null
    var positionExtraStr: String? = null

    var firstAnimShowing = true

    private val mExpandList: MutableList<DictionaryEntity> = ArrayList()
    private var mExpandAdapter: WorkExpandAdapter? = null

    var startH = 0

    var endH = 0

    var needShowFirstAnim = false

    //结果图对应的特效map
    var resultEffectMap: Map<String, Bitmap>? = null

    //已保存到云端的id集合
    var saveCloudIds: HashSet<String>? = null

    override fun createViewModel(): AiGeneratorToolViewModel {
        // Scoped to this activity, so the view model survives configuration changes.
        return ViewModelProvider(this).get(AiGeneratorToolViewModel::class.java)
    }

    private fun updateStyle(detail: AiGeneratorCreativeDetail) {
        // The style panel is updated only for the cartoon app. Every other app leaves it
        // unchanged.
        if (submitBean?.customAppName != "fotorAppCartoon") return

        mergeWorkInfoBottomBinding.llBottomLayout.visibility =
            if (selectIndex == 0) View.INVISIBLE else View.VISIBLE

        if (mExpandList.isNotEmpty()) {
            for (item in mExpandList) {
                when (item.key) {
                    // Keys are matched against localized strings, so entries must be built with
                    // the same resources to match.
                    getString(R.string.ai_tools_text_style) -> {
                        item.value = detail.pictureTypeInfo?.typeName
                        item.icon = type?.styleCoverUrl
                        mExpandAdapter?.notifyDataSetChanged()
                    }
                    getString(R.string.ai_tools_text_image_similarity) -> {
                        // A missing or non-positive strength is shown as "-" instead of a progress
                        // value.
                        item.value = detail.pictureTypeInfo?.userStrength
                            ?.takeIf { it > 0 }
                            ?.let { AiImgStrengthConvertUtils.strengthToProgress(it).toString() }
                            ?: "-"
                        mExpandAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    fun addAIGCResultPageEvent(type: String, vipEntry: String?, failReason: String?, chooseCount: String?) {
        wu1.d(type, getAnalyticsClickLocation(), vipEntry, failReason, chooseCount)
    }

    fun addSaEvent(buttonPosition: String) {
        wu1.m(getAnalyticsClickLocation(), buttonPosition)
    }

    fun getQuickSpanString(aiGeneratorDetail: AiGeneratorCreativeDetail): SpannableString? {
        val waitTimeMin = getWaitTimeMins(aiGeneratorDetail)
        //等待时长换算为分钟,向上取整且至少为1
        val quickTimeMin = run {
            // Converts the wait time from milliseconds to whole minutes, rounded up: 90000 ms
            // gives 1.5, which becomes 2. A value of 0 or less becomes 1.
            val temp =
                ceil(AiCreateCountHelper.getLazyInstance().waitingTime / 60000.0f).toInt()
            if (temp <= 0) {
                return@run 1
            } else {
                return@run temp
            }
        }
        // No accelerate hint while the estimated wait is not longer than the quick wait, for
        // example 2 minutes against a quick time of 2.
        if (waitTimeMin <= quickTimeMin) {
            LogUtils.d("getQuickSpanString() called with: mContext =  waitTimeMin=$waitTimeMin quickTimeMin=$quickTimeMin")
            return null
        }
        // Tasks already on the vip channel get no accelerate hint either.
        if (aiGeneratorDetail.useChannel == "vip") {
            //vip channel
            LogUtils.d("${uHiSPLZpjGp.MYzqtF}$waitTimeMin quickTimeMin=$quickTimeMin 使用的是VIP 通道")
            return null
        }

        val drawable = getDrawable(R.drawable.ic_create_accelerate)
            ?.apply {
                // Bounds form a 14dp square.
                setBounds(0, 0, 14f.dp(), 14f.dp())
            }
        val flashStr = getString(R.string.ai_accelerate_btn)
        val sb = "[img1] $flashStr "
        val spanStr = SpannableString(sb)

        // The span covers the six characters of "[img1]" and is set only when the drawable
        // resolves. Otherwise the placeholder text stays visible as written.
        val start = spanStr.indexOf("[img1]")
        if (start > -1) {
            drawable?.let {
                spanStr.setSpan(
                    CenterImageSpan(this, R.drawable.ic_create_accelerate),
                    start,
                    start + "[img1]".count(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
        return spanStr
    }

    fun downloadEnablePost(): Boolean {
        // Posting needs the post button to be both enabled and visible. The selected item must
        // also be image-to-image or text-to-image. A null selection returns false.
        if (!(mBinding.bottomToolsView.binding.tvPost.isEnabled && mBinding.bottomToolsView.binding.tvPost.isVisible)) return false
        if (selectedAiCreativeDetail?.isAiImg2Img == true) {
            return true
        } else selectedAiCreativeDetail?.isTextToImgType?.let {
            if (it) {
                return true
            }
        }
        return false
    }

    override fun handleApiExp(apiException: ApiException) {
        // Codes 504 to 506 and 510 both refresh the credit count and show the no-credits toast.
        // They differ only in the analytics reason. Other codes record "other" and then fall back
        // to the base handler.
        when (apiException.code) {
            "504", "505", "506" -> {
                mViewModel?.refreshAiCreateCountAndTime()
                ToastUtils.showShort(StringUtils.getString(R.string.sketch_tools_no_credits_desc))
                detailAcceleratedClickAnalytics(false, "other")
            }

            "510" -> {
                mViewModel?.refreshAiCreateCountAndTime()
                ToastUtils.showShort(StringUtils.getString(R.string.sketch_tools_no_credits_desc))
                detailAcceleratedClickAnalytics(false, "fast_credits_exhausted")
            }

            else -> {
                detailAcceleratedClickAnalytics(false, "other")
                super.handleApiExp(apiException)
            }
        }
    }

}
