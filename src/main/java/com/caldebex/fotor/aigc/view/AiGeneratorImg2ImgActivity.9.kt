package com.caldebex.fotor.aigc.view

import android.content.Context
import android.content.Intent
import android.view.View
import com.caldebex.fotor.aigc.utils.UIUtils
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.ad.bean.FullAdResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorStyleLabel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.goart.aigenerator.viewmodel.AiImg2ImgGeneratorViewModel
import com.tradplus.ads.k85

class AiGeneratorImg2ImgActivity : CommonAiGenerateActivity<AiImg2ImgGeneratorViewModel>(),
    AiSampleAndHistoryFragment.ReplaceBySampleListener,k85.b,SubscribeManager.StateListener {

    private var selectedType:AiGeneratorToolType ? = null
    companion object{
        /**
         * These flags live in the companion, so every instance shares them for the whole process.
         */
        var resultGenSuccess =false
        var resultDownloadClick=false

        @JvmStatic
        fun launch(context: Context?, position:String="",label: AiGeneratorStyleLabel?=null,type: AiGeneratorToolType?=null, imageStrength: Int = 0, prompts: String? = null, uriPath: String? = null) {
            val intent = Intent(context, AiGeneratorImg2ImgActivity::class.java)
            intent.putExtra("launch_from", position)
            intent.putExtra("image_strength", imageStrength)
            intent.putExtra("prompts", prompts)
            // Label and type are put only when non-null, so the receiver finds no extra rather
            // than a null one. Prompts and uriPath are put even when null.
            label?.let { intent.putExtra("label", it) }
            type?.let { intent.putExtra("type", it) }
            intent.putExtra("uriPath", uriPath)
            // A null context skips the start silently, and no error is raised.
            context?.startActivity(intent)
        }

        fun getIntent(context: Context?, position: String): Intent {
            return Intent(context, AiGeneratorImg2ImgActivity::class.java).also {
                // Only launch_from is set, so image_strength, prompts, label, type and uriPath are
                // all absent.
                it.putExtra("launch_from", position)
            }
        }

    }
    /**
     * 显示首页右下角广告位
     */
    fun showHomeBottomRightAd() {
        //显示首页右边广告
        val advertisementsEntity: FullAdResp.AdvertisementsEntity? =
            FotorAdManager.getInstance().getImageToImageEntry(this@AiGeneratorImg2ImgActivity)
        // With no ad entity, the container is hidden and no click listeners are attached.
        if (null == advertisementsEntity) {
            mBinding.fmAdview.visibility = View.GONE
            return
        }
        UIUtils.showFloatAd(
            mBinding.fmAdview,
            mBinding.bottommRightlottie,
            mBinding.bottommRightImage,
            advertisementsEntity,
            "image_to_image_ad",
            "window_button_ai_face"
        )
        mBinding.fmAdview.setOnClickListener{ view: View? -> onHomeAdClick(this, advertisementsEntity, view) }
        mBinding.adClose.setOnClickListener{ view: View? -> onHomeAdCloseClick(this, advertisementsEntity, view) }
    }

    override fun styleDeleted() {
        selectedType=null
    }

    /**
     * 更新去除pro 角标
     */
    fun updateProMark(){
        mBinding.bottomLayout.layoutPro.visibility=View.GONE
    }

    override fun updateSelectType(type: AiGeneratorToolType?) {
        // A null type leaves the selection and label unchanged.
        type?:return
        // The label is snapshotted before branching, so the customize and preset paths both see
        // it.
        mViewModel?.selectStyleLabel = mViewModel?.getCurrentLabel()
        if (type.isCustomize()) {
            // A customize type is applied only through the dialog callback, not right away.
            showCustomizeStyleDialog(Runnable { onSelectTypeCustomized(this, type) })
            analySaEvent("custom")
        } else {
            refreshAdapterWithSelected(type)
        }
    }
}
