package com.caldebex.fotor.aigc.view

import android.graphics.RectF
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.aigc.utils.AiImgStrengthConvertUtils
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiGeneratorStyleLabel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.goart.aigenerator.viewmodel.AiImg2ImgGeneratorViewModel
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiImgGeneratorToolBinding
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.EventTracker
import com.caldebex.fotor.aigc.view.SoftKeyboardListener

class AiGeneratorImg2ImgActivity : CommonAiGenerateActivity<AiImg2ImgGeneratorViewModel>(),
    SoftKeyboardListener.SoftKeyboardCallback, SubscribeManager.StateListener,
    AiSampleAndHistoryFragment.ReplaceBySampleListener {

    lateinit var mBinding: ActivityAiImgGeneratorToolBinding
    private var imagePath: String? = null
    private var extraLabel: AiGeneratorStyleLabel? = null
    private var extraType: AiGeneratorToolType? = null
    private var selectedType: AiGeneratorToolType? = null
    private var imageStrength = -1
    private var customizePrompts: String? = null
    private var isCrop = false
    var mOrgImageUri: Uri? = null
        private set
    private var isGenGuideOtherStyle = false
    var leavePageCoinCount = 0
        private set


    override fun createViewModel(): AiImg2ImgGeneratorViewModel {
        return ViewModelProvider(this).get(AiImg2ImgGeneratorViewModel::class.java)
    }

    override fun getInterceptView(): View {
        return mBinding.flIntercept
    }

    override fun handleNewItem(item: AiGeneratorToolType) {
        super.handleNewItem(item)
        // New-item state is tracked under the ai_face tool type.
        NewMaterialsManager.markMaterialRead(ToolsItemType.ai_face, item.id)
        mViewModel?.updateStylesNewRead()
    }

    override fun getToolsPosition(): String {
        return "ai_face_homepopup"
    }

    override fun getStyleLabelRecyclerView(): RecyclerView? {
        return mBinding.rvStylesLabels
    }

    override fun getStyleRecyclerView(): RecyclerView? {
        return mBinding.imageTypeRecycleView
    }

    override fun getMoreTypeRecyclerView(): RecyclerView? {
        return mBinding.aiSelectTypeRecycleView
    }

    /**
     * Maps an empty rect through the image matrix, so left/top become the drawable's translation
     * plus padding. Right and bottom mirror those offsets, which assumes the image is centred.
     * Example: width 1080, translation 40, padding 0 gives left 40 and right 1040.
     */
    fun getPictureRectF(imageView: ImageView): RectF {
        val rectF = RectF()
        imageView.imageMatrix.mapRect(rectF)
        rectF.left += imageView.paddingLeft.toFloat()
        rectF.top += imageView.paddingTop.toFloat()
        rectF.right = imageView.width - rectF.left
        rectF.bottom = imageView.height - rectF.top
        return rectF
    }

    override fun handleApiExp(apiException: ApiException) {
        when (apiException.getCode()) {
            "504", "505", "506" -> {
                mViewModel?.refreshAiCreateCountAndTime()
                ToastUtils.showShort(
                    StringUtils.getString(R.string.sketch_tools_no_credits_desc)
                )
                analySaEvent(
                    "others"
                )
            }

            "510" -> {
                mViewModel?.refreshAiCreateCountAndTime()
                ToastUtils.showShort(
                    StringUtils.getString(R.string.sketch_tools_no_credits_desc)
                )
                analySaEvent(
                    "fast_credits_exhausted"
                )
            }

            "603" -> {
                // The server message is inserted into the sensitive-input toast, and the event is
                // logged as a failed generation.
                ToastUtils.showLong(
                    String.format(
                        getString(R.string.ai_tools_text_input_sensitive_toast),
                        apiException.message
                    )
                )
                analySaEvent(
                    "generating",
                    "others"
                )
            }

            else -> {
                // Unhandled codes are logged before the base class handles them.
                analySaEvent(
                    "others"
                )
                super.handleApiExp(apiException)
            }
        }
    }

    override fun handleInitCustomStyle() {
        super.handleInitCustomStyle()
        // Lets the view model preselect the label and type passed in by the intent.
        mViewModel?.selectDefaultStyleLabel(extraLabel, extraType)
    }

    fun hideSoftInput() {
        KeyboardUtils.hideSoftInput(this)
    }

    override fun hideSoftInputed() {
        mBinding.inputDesc.clearFocus()
        mBinding.aiSampleViewLayoutInputDesc.clearFocus()
    }

    fun initData() {
        val intent = intent
        // The intent is read before tool data loads, so extraLabel, extraType and imageStrength
        // are available when lists arrive.
        handleIntent(intent)
        EventTracker.loadData(
            SplashLoader.getInstance(),
            mViewModel?.throwableObserver,
            "imageToImage"
        )
        SPUtils.getInstance().put("key_show_new_aigc", false)
        RecentUseUtils.addUsedFun(ToolsItemType.ai_face)
        mViewModel?.loadToolData("imageToImage")
        mViewModel?.loadHistoryFromDisk()
    }

    private fun updatePictureType(list: List<AiGeneratorToolType>?) {
        list ?: return

        // 默认选中第一个没上锁的
        var selectItem = list.firstOrNull {
            // Picks the first item whose id is not "0" and that the user can use: pro users can
            // use anything, others only non-pro items.
            it.id != "0"
                    && (SubscribeManager.getInstance().isProUser || !it.isPro)
        }
        // If every item is locked, falls back to the first item unless its id is "0". On an empty
        // list nothing is selected and the list is shown as given.
        if (selectItem == null && list.isNotEmpty() && list[0].id != "0") {
            selectItem = list[0]
        }
        var showList = list
        // When something is selectable, the customize type goes in front unless the selection is
        // already a custom style. The default type is appended only on the first label. Both
        // defaults must be non-null here.
        if (selectItem != null) {
            val newList = arrayListOf<AiGeneratorToolType>()
            if (!selectItem.isCustomStyle) {
                newList.add(mViewModel?.defaultImgCustomizeType!!)
            }
            newList.addAll(list)
            if (mViewModel?.currentIsFirstLabel() == true) {
                newList.add(mViewModel?.defaultImgType!!)
            }
            showList = newList.toList()
        }

        // Takes the initial selection only once, and not after a custom style was deleted, so a
        // later list refresh keeps the user's choice.
        if (selectedType == null && !isDeleteCustomStyle()) {
            selectedType = selectItem
            selectItem?.isSelected = true
            if (selectedType?.isShowNew == true) {
                handleNewItem(selectedType!!)
            }
        }

        updateSelectedType(showList)
        if (!mTypeAdapter?.data.isNullOrEmpty()) {
            val recyclerView = mBinding.imageTypeRecycleView
            recyclerView.smoothScrollToMiddle(findTypePosition(mTypeAdapter))
            // imageStrength starts at -1. Only a positive value turns on advanced options and
            // restores the seekbar.
            if (imageStrength > 0) {
                mBinding.switchAdvancedOptions.isChecked = true
                mBinding.seekbarStrength.progress = imageStrength
            }
        }
    }

    private fun updateSelectedType(list: List<AiGeneratorToolType>?) {
        extraType?.let {
            var findItem = false
            // With a styleGroupId, the group is selected and the matching sub-style id is stored
            // on both the group and extraType. If the group or sub-style is missing, matching
            // falls back to extraType's own id.
            if (!it.styleGroupId.isNullOrEmpty()) {
                val firstOrNull = list?.firstOrNull { item -> item.id == it.styleGroupId }
                firstOrNull?.let { itemType ->
                    selectedType?.isSelected = false
                    itemType.isSelected = true
                    selectedType = itemType
                    val firstOrNull1 = itemType.styleList?.firstOrNull { subItem -> subItem.id == extraType?.id }
                    firstOrNull1?.let { subitem ->
                        itemType.activitySubtypeId = subitem.id
                        extraType?.activitySubtypeId = subitem.id
                    } ?: kotlin.run {
                        findItem = true
                    }
                } ?: kotlin.run { findItem = true }
            } else {
                findItem = true
            }
            if (findItem) {

                val firstOrNull = list?.firstOrNull { item -> item.id == it.id }
                firstOrNull?.let { itemType ->
                    if (itemType.isCustomize) {
                        checkCustomizeDialog(false) {
                            refreshAdapterWithSelected(itemType)
                        }
                    } else {
                        selectedType?.isSelected = false
                        itemType.isSelected = true
                        selectedType = itemType
                    }
                    checkStrength(itemType)
                }
            }
        }

        // Runs after any selection change so the seekbar reflects the final selectedType before
        // the adapters get the list.
        updateStrengthProgress(selectedType)

        mTypeAdapter?.setNewData(list)
        mMoreTypeAdapter?.setNewData(list)

        checkSelectItem()
    }

    private fun updateStrengthProgress(item: AiGeneratorToolType?) {
        item?.let {
            // A user-set strength takes precedence over the model's default strength.
            val strength = item.aiModelParams?.userStrength ?: item.aiModelParams?.strength
            // 转换成SeekBar进度值
            mBinding.seekbarStrength.progress = AiImgStrengthConvertUtils.strengthToProgress(strength)
        }
    }

    //更多
    private fun updateStyleMoreRedDot(show: Boolean) {
        mBinding.viewStyleMoreDot.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun updateTextLength(length: Int) {
        mBinding.currentNumber.text = length.toString()
        mBinding.aiSampleViewLayoutCurrentNumber.text = length.toString()
        // Over 2000 characters both counters turn red. Exactly 2000 stays grey.
        if (length > 2000) {
            mBinding.currentNumber.setTextColor(resources.getColor(R.color.color_ff4343, null))
            mBinding.aiSampleViewLayoutCurrentNumber.setTextColor(
                resources.getColor(
                    R.color.color_ff4343,
                    null
                )
            )
        } else {
            mBinding.currentNumber.setTextColor(resources.getColor(R.color.color_c8c8c8, null))
            mBinding.aiSampleViewLayoutCurrentNumber.setTextColor(
                resources.getColor(
                    R.color.color_c8c8c8,
                    null
                )
            )
        }
    }

    private fun uploadImage() {
        // Generation needs a chosen image; without one only a toast is shown.
        if (imagePath.isNullOrEmpty()) {
            ToastUtils.showShort(getString(R.string.aigc_home_add_pic_toast))
            return
        }
        analySaEvent(
            "generating",
            null,
            when {
                // advanced_switch: "0" means the switch is off, "1" means it is on with a blank
                // prompt, and "2" means it is on with text.
                !mBinding.switchAdvancedOptions.isChecked -> {
                    "0"
                }

                mBinding.inputDesc.text?.toString()?.trim().isNullOrEmpty() -> {
                    "1"
                }

                else -> {
                    "2"
                }
            }
        )
        mViewModel?.uploadImage(imagePath!!)
    }

    fun analySaEvent(buttonPosition: String, failReason: String? = null, advancedSwitch: String? = null) {
        // is_valid is sent only for "generating" on a customize style. It is true when custom
        // prompts are non-empty.
        val isCustomize = if (buttonPosition == "generating" && (selectedType?.isCustomize == true)) buttonPosition else null
        val isValidCustomize = if (isCustomize != null) !customizePrompts.isNullOrEmpty() else null
        // resource_id is sent only for "generating": "-1" for a random style, or an empty string
        // when nothing is selected.
        val resourceId = if (buttonPosition == "generating") {
            if (selectedType?.isRandom == true) {
                "-1"
            } else {
                selectedType?.id ?: ""
            }
        } else {
            null
        }
        val eventParams = mutableMapOf<String, Any>().apply {
            put("button_position", buttonPosition)
            // Reports 3 when the view model has no generation count yet.
            put("number_of_generations", mViewModel?.generatorNum?.value ?: 3)
            put("is_crop", isCrop)
            put("fail_reason", failReason ?: "")
            put("advanced_switch", advancedSwitch ?: "")
            isValidCustomize?.let { put("is_valid", it) }
            resourceId?.let {put("resource_id", it)}
            put("creation_type", if (isGenGuideOtherStyle) {
                "generate_recovery"
            } else {
                "generate_regular"
            })
        }
        AnalyticsHub.trackEvent("fotor_mobile\$click_up\$AI_Face_project_Homepage", eventParams)
    }
}
