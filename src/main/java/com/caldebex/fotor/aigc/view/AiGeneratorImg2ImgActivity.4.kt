package com.caldebex.fotor.aigc.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.caldebex.fotor.aigc.utils.AiCropTask
import com.caldebex.fotor.aigc.utils.BitmapUtils
import com.caldebex.fotor.aigc.utils.CropParams
import com.caldebex.fotor.aigc.utils.DeviceUtils
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.utils.OnAiCropSaveListener
import com.caldebex.fotor.aigc.utils.OneButtonDialog
import com.caldebex.fotor.aigc.utils.PermissionHelper
import com.caldebex.fotor.aigc.utils.Utils
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.ad.bean.FullAdResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.editor.feature.utils.BasePageAdapter
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.ImageSize
import com.caldebex.fotorsdk.utils.LoadImageTask
import com.caldebex.goart.aigenerator.viewmodel.AiImg2ImgGeneratorViewModel
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.k85

class AiGeneratorImg2ImgActivity : CommonAiGenerateActivity<AiImg2ImgGeneratorViewModel>(),
    AiSampleAndHistoryFragment.ReplaceBySampleListener,
    k85.b,
    SubscribeManager.StateListener {
    private var customizePrompts: String? = null
    private var customizeDialogShowing = false
    private var isCrop = false
    private var lastToHideState = false

    var mOrgImageUri: Uri? = null
    private var penddingAppSettingPermission = false
    private var selectedType: AiGeneratorToolType? = null
    private var historyList: List<AiGeneratorToolRecommend>? = null
    private var mSourceBitmap: Bitmap? = null
    private val mPermissionHelper = PermissionHelper()
    private var originWidth = 0
    private var originHeight = 0

    /**
     * Nothing happens for a null item or one already selected. With no selection yet, the view
     * model's current style is taken as the previous one, so its row is still cleared and redrawn.
     */
    private fun refreshAdapterWithSelected(item: AiGeneratorToolType?) {
        if (item == null || this.selectedType == item) return
        if (this.selectedType == null) {
            this.selectedType = mViewModel?.getSelectStyle()
        }
        // Both positions are looked up in mTypeAdapter's data, even when mMoreTypeAdapter is the
        // one notified. -1 means not found and skips that notify.
        var prePosition = mTypeAdapter?.data?.indexOf(selectedType) ?: -1
        if (selectedType != null) {
            selectedType?.isSelected = false
        }
        this.selectedType = item
        item?.isSelected = true
        mViewModel?.setSelectStyle(item)
        val currAdapter =
            if (getMBinding().typeSelectView.visibility == View.VISIBLE) mMoreTypeAdapter else mTypeAdapter
        if (prePosition != -1) {
            currAdapter.notifyItemChanged(prePosition)
        }
        var currPosition = mTypeAdapter?.data?.indexOf(item) ?: -1
        if (currPosition > -1) {
            currAdapter.notifyItemChanged(currPosition)
        }
        updateStrengthProgress(item)
    }

    /**
     * If storage permission is denied, a toast is shown and the activity finishes. The pending
     * flag is set after finish() is requested.
     */
    private fun requestPermission(requestCode: Int) {
        mPermissionHelper.requestPermissions(this,
            arrayOf(PermissionHelper.PermissionInfo.WRITE_EXTERNAL_STORAGE),
            requestCode
        ) { _, targetPermission ->
            Toast.makeText(this, targetPermission.deniedMsgId, Toast.LENGTH_SHORT).show()
            finish()
            penddingAppSettingPermission = true
        }
    }

    private fun saveBitmap() {
        // Does nothing when no source bitmap is loaded. The crop bounds and straighten size are
        // paired with the source bitmap's own width and height.
        mSourceBitmap?.let {
            val cropParam = CropParams(getMBinding().aiCropView.cropView.getStraightenSize(), getMBinding().aiCropView.cropView.getCropBounds(), it.width, it.height)
            AiCropTask(
                this@AiGeneratorImg2ImgActivity,
                mOrgImageUri,
                cropParam,
                DeviceUtils.getRecommendPreviewSize()
            ).apply {
                setOnAiCropSaveListener(object : OnAiCropSaveListener {
                    override fun onSaved(path: String) {
                        // An empty path means the save failed. mOrgImageUri is only replaced by a
                        // real file, and the reload is posted to the main thread because it
                        // touches views.
                        if (path.isNotEmpty()) {
                            mOrgImageUri = Uri.parse(path)
                            runOnUiThread {
                                loadImageAsync(Uri.parse(path))
                            }
                        }
                    }
                })
                setOnLoadListener(object : LoadImageTask.OnLoadImageListener {
                    override fun onLoadStart() {
                    }

                    override fun onLoadError(error: String?) {
                    }

                    // Once the cropped image is loaded, every crop layer is hidden and only the
                    // preview is left. isCrop marks that a crop has been applied.
                    override fun onLoadComplete(bitmap: Bitmap?, result: Drawable?, imageSize: ImageSize?) {
                        getMBinding().ivPreview.visibility = View.VISIBLE
                        getMBinding().aiCropView.rootView.visibility = View.GONE
                        getMBinding().aiCropView.ivCropPreview.visibility = View.GONE
                        getMBinding().aiCropView.cropView.visibility = View.GONE
                        isCrop = true
                    }
                })
            }.execute()
        }
    }

    /**
     * originWidth and originHeight record the scaled bitmap, not the input. Any later size maths
     * is against the capped-at-1024 image.
     */
    private fun saveResizeBitmap(context: Context, bitmap: Bitmap): String {
        val bit = BitmapUtils.scaleBitmapToMax(bitmap, 1024, false)
        this.originWidth = bit.width
        this.originHeight = bit.height
        var saveFilePath = Utils.generateAiTempPath(context, false)
        // A failure to clear the "mint" dir is only logged, so saving still goes ahead.
        try {
            val dir = Utils.getDir(context, "mint")
            if (dir!!.exists()) {
                dir.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var saveSuccess = Utils.saveBitmap2Path(saveFilePath, bit, 90)
        // Returns "" on a failed write, so callers must treat an empty path as failure.
        if (!saveSuccess) saveFilePath = ""
        return saveFilePath;
    }

    private fun scrollToBottom() {
        getMBinding().scrollView.post { getMBinding().scrollView.fullScroll(View.FOCUS_DOWN) }
    }

    private fun showCoinRechargeDialog() {
        aiGenerateClickAnalytics("error_coins_amounts_exhausted")
        // The pending subscribe page is flagged before the dialog opens, so it is already set
        // whichever way the user leaves the dialog.
        LoginOrBindGuideHelper.setPenddingSubcribePage(true)
        DialogShowUtils.showAiCreateCoinRechargeDialog(
            this@AiGeneratorImg2ImgActivity,
            "ai_face"
        )
    }


    //自定义弹窗
    private fun showCustomizeStyleDialog(callback: Runnable? = null) {
        // customizeDialogShowing stays true until the dialog reports back, whether by confirm or
        // cancel.
        customizeDialogShowing = true
        DialogShowUtils.showAiImageCustomizeStyleDialog(
            this@AiGeneratorImg2ImgActivity,
            customizePrompts
        ) { confirm: Boolean, promptText: String ->
            customizeDialogShowing = false
            if (confirm) {
                this.analySaEvent("custom_apply")
                customizePrompts = promptText
                // The select panel is closed before the callback runs, so the callback sees the
                // panel hidden.
                if (getMBinding().typeSelectView.visibility == View.VISIBLE) {
                    showOrHiddenSelectView(false)
                }
                if (callback != null) {
                    callback.run()
                }
            } else {
                this.analySaEvent("custom_cancel")
                // Cancelling with nothing selected falls back to the adapter item at index 1, so a
                // style is always chosen afterwards.
                if (selectedType == null) {
                    refreshAdapterWithSelected(this.mTypeAdapter?.getItem(1))
                }
            }
        }
    }

    private fun onBottomRightAdClick(pages: FullAdResp.AdvertisementsEntity?, view: View) {
        // While the ad is in its hidden state, a click only restores it and does not jump.
        if (lastToHideState) {
            updateBottomRightAdState(false)
            return
        }
        // The jump runs even when pages is null. Only the tracking needs a non-null entry.
        JumpHelper.jump(this,pages?.target);
        pages?.let {
            SAHelper.getInstance().track(
                "click",
                "window_button_ai_face",
                it.id.toString()
            )
        }
    }

    private fun onBottomRightAdClose(pages: FullAdResp.AdvertisementsEntity?, view: View) {
        getMBinding().fmAdview.visibility = View.GONE
        pages?.let {
            SAHelper.getInstance().track(
                "close",
                "window_button_ai_face",
                it.id.toString()
            )
        }
        FotorAdManager.getInstance().closeFloatingAd(pages)
    }


    private fun showNetErrorDialog() {
        // The tag check stops a second error dialog from stacking. It uses the same tag the dialog
        // is shown with.
        if (supportFragmentManager.findFragmentByTag("NetErrorDialog") != null) return
        DialogShowUtils.showOneButtonDialog(
            this@AiGeneratorImg2ImgActivity,
            "",
            getString(R.string.response_error_code_1000),
            getString(R.string.dialog_ok),
            "NetErrorDialog",
            object : OneButtonDialog.OnClickListener {
                override fun onCloseClick() {}
                override fun onOkClick() {
                    // 关闭页面
                    finish()
                }
            }
        )
    }




    private fun showOrHiddenSelectView(show: Boolean) {

        // The offsets are fractions of the view's own height. Showing slides up from 1 to 0, and
        // hiding slides down from 0 to 1.
        var animation = if (show) {
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
            );
        } else {
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
            );
        }
        animation.duration = 200;//设置动画持续时间
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(anim: Animation?) {}
            override fun onAnimationEnd(anim: Animation?) {}
            override fun onAnimationRepeat(anim: Animation?) {}
        })
        // Visibility is set first and the animation starts after it.
        getMBinding().typeSelectView.visibility = if (show) View.VISIBLE else View.GONE
        getMBinding().typeSelectView.startAnimation(animation)
    }

    private var sampleFragment: AiSampleAndHistoryFragment? = null
    private fun showSampleView() {
        // 历史记录和 demo 都为 空时，不显示
        if ((historyList.isNullOrEmpty() && mViewModel?.getAiGenerationDemoList()?.value?.isEmpty() == true)) return
        getMBinding().aiSampleView.visibility = View.VISIBLE
        getMBinding().aiSampleViewLayoutInputDesc.setSelection(getMBinding().aiSampleViewLayoutInputDesc.text?.length ?: 0)
        getMBinding().aiSampleViewLayoutInputDesc.requestFocus()


        val fragments = mutableListOf<Fragment>()
        val titles = mutableListOf<String>()

        if (!historyList.isNullOrEmpty()) {
            titles.add(getString(R.string.ai_tools_text_input_history))
            fragments.add(AiSampleAndHistoryFragment().apply {
                isHistory = true
                textList = historyList
                inputText = getMBinding().inputDesc.text.toString()
                listener = this@AiGeneratorImg2ImgActivity
            })
            // Once a history tab exists, the change button starts hidden, because page 0 is then
            // not the examples page.
            getMBinding().layoutInputSample.sampleDescContainerDesc.visibility = View.INVISIBLE
            getMBinding().layoutInputSample.sampleChangeBtn.visibility = View.GONE
        }
        getMBinding().layoutInputSample.sampleChangeBtn.setFailureListener {
        }
        if (mViewModel?.getAiGenerationDemoList() != null && !mViewModel?.getAiGenerationDemoList()?.value.isNullOrEmpty()) {
            titles.add(getString(R.string.ai_tools_text_input_example))
            fragments.add(AiSampleAndHistoryFragment().apply {
                sampleFragment = this
                // The `!!` relies on the isNullOrEmpty check just above.
                textList = mViewModel?.changeSampleData(mViewModel?.getAiGenerationDemoList()?.value!!, true)
                inputText = getMBinding().inputDesc.text.toString()
                listener = this@AiGeneratorImg2ImgActivity
            })
        }
        // The limit equals the tab count, so every tab's fragment stays alive while paging.
        getMBinding().layoutInputSample.aiSampleViewPager.offscreenPageLimit = titles.size
        val pagerAdapter = BasePageAdapter(supportFragmentManager, fragments, titles)
        getMBinding().layoutInputSample.aiSampleViewPager.adapter = pagerAdapter
        getMBinding().layoutInputSample.aiSampleTabLayout.setBaseTextSize(14f)
        getMBinding().layoutInputSample.aiSampleTabLayout.setSelectedScaleEnable(false)
        getMBinding().layoutInputSample.aiSampleTabLayout.setViewPager(getMBinding().layoutInputSample.aiSampleViewPager)
        // With a single tab, the indicator is flattened to zero height.
        if (titles.size == 1) getMBinding().layoutInputSample.aiSampleTabLayout.setIndicatorHeight(
            0f
        )
        getMBinding().layoutInputSample.aiSampleViewPager.currentItem = 0
        getMBinding().layoutInputSample.sampleChangeBtn.setOnClickListener {
            onSampleChangeClick(this, it)
        }

        getMBinding().layoutInputSample.aiSampleViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // The examples tab, when present, is always added last. So the change button shows
                // only while that tab is selected.
                getMBinding().layoutInputSample.sampleChangeBtn.visibility =
                    if (position == titles.size - 1) View.VISIBLE else View.GONE
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

}
