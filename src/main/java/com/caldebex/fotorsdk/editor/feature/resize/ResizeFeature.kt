/*
 * Resizes the editor's source bitmap, either to a preset aspect ratio picked from a horizontal
 * strip or to a custom width and height typed into a separate input fragment. onEnter seeds the
 * original dimensions, the shared ResizeParams and the width and height fields. Ratio clicks and
 * confirmed input then feed updateBitmap, which rebuilds resizedBitmap from sourceBitmap and
 * records the produced size in params. applyInputSize clamps typed sizes into the 60 to 4096 range
 * and controls the apply button, and applyEdit hands resizedBitmap and params to the editor
 * callback, with analytics events and an experience-mode step guide running alongside.
 */
package com.caldebex.fotorsdk.editor.feature.resize

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.get
import androidx.emoji2.viewsintegration.ngD.mdfvc
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.LayoutResizeDrawFooterBinding
import com.caldebex.fotorsdk.editor.databinding.LayoutResizeDrawPanelBinding
import com.caldebex.fotorsdk.editor.feature.AbstractFeature
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils
import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.DeviceUtils
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.widget.CommonRatioView
import com.caldebex.fotorsdk.widget.FOTipsGuideView
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo.Ratio
import com.tradplus.ads.AnalyticsHub
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * The class is its own click listener for every ratio button built in initRatioList, so onClick
 * receives all of those clicks.
 */
class ResizeFeature constructor(host: EditorHost?) : AbstractFeature(host), View.OnClickListener {

    // 图片信息
    private var resizedBitmap: Bitmap? = null
    /**
     * Pixel size of sourceBitmap, captured in onEnter. Preset ratios and the custom choice are
     * fitted inside these bounds, and refreshResultSize uses them as the base of the preview.
     */
    private var originalWidth = 0
    private var originalHeight = 0
    /**
     * Both bindings are assigned only in createDrawPanel and createFooterView, so touching them
     * before those calls throws, because they are lateinit.
     */
    lateinit var mDrawPanelBinding: LayoutResizeDrawPanelBinding
    lateinit var mFooterBinding: LayoutResizeDrawFooterBinding
    /**
     * A new instance replaces this on every showInputFragment call. onBackPressed checks whether
     * it is still added to decide whether Back closes it or the feature.
     */
    private var inputFragment: ResizeInputFragment? = null
    private var ratioContainer: LinearLayout? = null
    private var selectedRatioView: CommonRatioView? = null
    private var ratioScrollView: HorizontalScrollView? = null
    private var customPanel: LinearLayout? = null
    /**
     * Whether the current ratio is pro according to CommonRatioInfo.checkIsResizePro. It is
     * recomputed on each ratio click and passed to applyCustomRatio.
     */
    private var proRatio: Boolean = false

    //参数
    private val tag = "ResizeFeature"
    private val featureId = "resize"
    private val inputFragmentTag = "RESIZE_INPUT_TAG"
    /**
     * Prepended to ratio names to build resourceId and the resource_id analytics value.
     */
    private val resourcePrefix = mdfvc.SDOinGUEHoAgPk
    /**
     * Bounds in pixels that applyInputSize enforces on each side of the typed size.
     */
    private val minSize = 60
    private val maxSize = 4096
    private val params = ResizeParams()
    /**
     * Toggled by the lock row and by the input fragment, forced back to true on every new ratio
     * click, and mirrored into the three lock views by updateLockIcons.
     */
    private var aspectLocked = true
    /**
     * Width divided by height of the image view, measured in onEnter. refreshResultSize compares
     * the typed ratio against it.
     */
    private var originalRatio = 1.0f
    /**
     * Starts as the custom id. It is rewritten when a preset or the original ratio is selected, or
     * when the custom panel opens.
     */
    private var resourceId: String = resourcePrefix + "custom"

    /**
     * 体验引导的步骤监听
     */
    class ExperienceStepListener(
        private val layout: LinearLayout,
        private val feature: ResizeFeature
    ) : FOTipsGuideView.FeatureStepListener {

        /**
         * Whatever step is clicked, the click goes to the third child of the ratio strip, which is
         * the same view showGuideIfNeeded highlights, so onClick runs for that ratio.
         */
        override fun featureStepClick(step: Int) {
            layout[2].performClick()
        }

        /**
         * Stores the flag that isExperienceShown reads, then leaves the feature through
         * onCancelClick one second later on the main thread.
         */
        override fun stepDone() {
            SPUtils.getInstance().put("experience_resize", true)
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                feature.onCancelClick()
            }, 1000)
        }
    }

    /**
     * When item is empty, the name of the selected ratio is used instead. A leading crop_ is
     * removed case-insensitively, and the rest is prefixed with resourcePrefix and lowercased, so
     * a name such as CROP_4_3 is sent as the prefix plus 4_3 in lower case.
     */
    private fun trackAction(action: String, item: String? = "") {
        val data = HashMap<String, Any>()
        data["action_type"] = action
        var resourceName = item
        if (TextUtils.isEmpty(resourceName)) {
            if (selectedRatioView != null) {
                val ratio = selectedRatioView!!.tag as Ratio
                resourceName = ratio.name
            }
        }
        if (!TextUtils.isEmpty(resourceName)) {
            if (resourceName!!.startsWith("crop_", true)) {
                resourceName = resourceName.substring(5);
            }
            val rid = resourcePrefix + resourceName
            data["resource_id"] = rid.lowercase(Locale.getDefault())
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$editor_project_page_resize", data)
    }

    /**
     * 设置图片底部边距
     */
    fun adjustImageMargin() {
        // Reserves space under the image equal to footerHeight, which getFooterHeight gives as the
        // footer plus the navigation bar, so the preview is not drawn beneath them.
        val layoutParams =
            mDrawPanelBinding.image.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = footerHeight
        mDrawPanelBinding.image.layoutParams = layoutParams
    }

    override fun onCancelClick() {
        super.onCancelClick()
        trackAction("cancel")
    }

    /**
     * Sends whatever resizedBitmap holds; it is sourceBitmap itself until updateBitmap produces a
     * new one.
     */
    fun applyEdit() {
        // The output format is copied into params just before handing the result to the editor.
        params.setPng(isPng)
        callback?.onFeatureApply(this, resizedBitmap, params)
        trackAction("apply")
    }

    override fun createDrawPanel(inflater: LayoutInflater): View? {
        mDrawPanelBinding = LayoutResizeDrawPanelBinding.inflate(inflater)
        return mDrawPanelBinding.root
    }

    override fun createFooterView(inflater: LayoutInflater): View? {
        mFooterBinding = LayoutResizeDrawFooterBinding.inflate(inflater)
        return mFooterBinding.root
    }

    /**
     * bindListeners wires the edit fields and the lock row, and builds the ratio strip, which also
     * assigns ratioContainer and preselects the original ratio.
     */
    override fun initViews() {
        bindListeners()
        adjustImageMargin()
    }

    /**
     * 应用输入的尺寸，并可选地更新界面。
     *
     * @param updateUi 是否更新界面上的宽度和高度显示。
     * @param showToast 是否显示尺寸调整的提示信息。
     */
    fun applyInputSize(showToast: Boolean = false, updateUi: Boolean = false) {
        // Empty fields are rewritten to 0, so the text shown matches the value parsed below.
        if (mFooterBinding.editWidth.text.toString() == "") {
            mFooterBinding.editWidth.setText("0")
        }
        if (mFooterBinding.editHeight.text.toString() == "") {
            mFooterBinding.editHeight.setText("0")
        }
        // 获取当前设置的宽度和高度
        val currentWidth = mFooterBinding.editWidth.text.toString().toIntOrNull() ?: 0
        // Text that is not a number falls back to 0 for width and 1 for height. The branches below
        // are tested in order, and only the first match applies.
        val currentHeight = mFooterBinding.editHeight.text.toString().toIntOrNull() ?: 1

        var realWidth = currentWidth
        var realHeight = currentHeight

        var flag = true

        // 判断是否满足最小尺寸要求
        if (currentWidth < minSize && currentHeight < minSize) {
            // Both sides too small: scale up by the larger factor, so the smaller side reaches
            // minSize and the aspect is kept. For 30 x 40, scale = max(2, 1.5) = 2, giving 60 x
            // 80.
            val scale = max(
                minSize.toFloat() / currentWidth,
                minSize.toFloat() / currentHeight
            )
            realWidth = (currentWidth * scale).toInt()
            realHeight = (currentHeight * scale).toInt()
            if (showToast) {
                Toast.makeText(
                    mContext,
                    mContext.getString(R.string.rang_error_width_and_height),
                    Toast.LENGTH_SHORT
                ).show()
            }
            flag = false
        } else if (currentWidth > maxSize && currentHeight > maxSize) {
            // 判断是否超过最大尺寸要求
            val scale = min(
                maxSize.toFloat() / currentWidth,
                maxSize.toFloat() / currentHeight
            )
            // Both sides too large: scale down by the smaller factor, so the larger side becomes
            // maxSize. For 5000 x 8000, scale = min(0.8192, 0.512) = 0.512, giving 2560 x 4096.
            realWidth = (currentWidth * scale).toInt()
            realHeight = (currentHeight * scale).toInt()
            if (showToast) {
                Toast.makeText(
                    mContext,
                    mContext.getString(R.string.rang_error_width_and_height),
                    Toast.LENGTH_SHORT
                ).show()
            }
            flag = false
        } else if (currentWidth < minSize && currentHeight > maxSize) {
            // 宽度过小且高度过大
            if (showToast) {
                Toast.makeText(
                    mContext,
                    mContext.getString(R.string.rang_error_width_and_height),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // No single scale can fix both sides here, so each side is pinned to its own bound and
            // the aspect is not kept.
            realWidth = minSize
            realHeight = maxSize
            flag = false
        } else if (currentWidth > maxSize && currentHeight < minSize) {
            // 宽度过大且高度过小
            if (showToast) {
                Toast.makeText(
                    mContext,
                    mContext.getString(R.string.rang_error_width_and_height),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Mirror of the previous branch: width is pinned to maxSize and height to minSize.
            realWidth = maxSize
            realHeight = minSize
            flag = false
        } else if (currentWidth < minSize) {
            //先看width怎么调整
            realWidth = minSize
            // Only width too small: width becomes minSize, and height is scaled by the same factor
            // but capped at maxSize. For 40 x 1000 the factor is 1.5, giving 60 x 1500.
            realHeight = min((currentHeight * (minSize.toFloat() / currentWidth)).toInt(), maxSize)
            if (showToast) {
                Toast.makeText(
                    mContext,
                    mContext.getString(R.string.rang_error_width),
                    Toast.LENGTH_SHORT
                ).show()
            }
            flag = false
        } else if (currentHeight < minSize) {
            // 再看Height怎么调整
            realWidth = min((currentWidth * (minSize.toFloat() / currentHeight)).toInt(), maxSize)
            // Height-only counterpart of the previous branch: width is scaled up by minSize /
            // currentHeight and capped at maxSize.
            realHeight = minSize
            if (showToast) {
                Toast.makeText(
                    mContext,
                    mContext.getString(R.string.rang_error_height),
                    Toast.LENGTH_SHORT
                ).show()
            }
            flag = false
        } else if (currentHeight > maxSize) {
            // Only height too large: height becomes maxSize, and width shrinks by the same factor
            // but not below minSize. For 1000 x 8192 the factor is 0.5, giving 500 x 4096.
            realWidth = max((currentWidth * (maxSize.toFloat() / currentHeight)).toInt(), minSize)
            realHeight = maxSize
            if (showToast) {
                Toast.makeText(
                    mContext,
                    mContext.getString(R.string.rang_error_height),
                    Toast.LENGTH_SHORT
                ).show()
            }
            flag = false
        } else if (currentWidth > maxSize) {
            // Width-only counterpart: width becomes maxSize, and height shrinks by maxSize /
            // currentWidth, floored at minSize.
            realWidth = maxSize
            realHeight = max((currentHeight * (maxSize.toFloat() / currentWidth)).toInt(), minSize)
            if (showToast) {
                Toast.makeText(
                    mContext,
                    mContext.getString(R.string.rang_error_width),
                    Toast.LENGTH_SHORT
                ).show()
            }
            flag = false
        }
        // flag stays true only when no branch matched, meaning both sides were already in range.
        // The confirmation toast then shows the typed numbers.
        if (flag) {
            if (showToast) {
                ToastUtils.showShort(mContext.getString(R.string.resize_edit_done, currentWidth.toString(), currentHeight.toString()))
            }
        }

        // With updateUi, the clamped sizes are written back to the fields and to params, so an
        // out-of-range entry is corrected in place; onEnter uses this path.
        if (updateUi) {
            mFooterBinding.editWidth.setText(realWidth.toString())
            mFooterBinding.editHeight.setText(realHeight.toString())
            // 刷新结果图片
            refreshResultSize()
            params.inputWidth = realWidth
            params.inputHeight = realHeight
        } else {

            // Without updateUi, the fields keep what was typed. An out-of-range size only disables
            // the apply button and leaves the preview and params as they were.
            navigationBar.setApplyBtnEnable(flag)
            if (flag) {
                refreshResultSize()
                // 如果尺寸有效，更新参数
                params.inputWidth = currentWidth
                params.inputHeight = currentHeight
            }
        }
    }

    /**
     * 解析用户输入的尺寸字符串。
     * 如果输入为空或者为0，则使用当前参数中的宽度或高度。
     *
     * @param dimension 用户输入的尺寸字符串（宽度或高度）。
     * @param isWidth 指示解析的是宽度还是高度。
     * @return 解析后的尺寸字符串。
     */
    fun resolveDimension(dimension: String?, isWidth: Boolean): String {
        // 如果用户没有输入尺寸，则使用当前参数中的尺寸；否则，直接使用输入的尺寸字符串。
        return if (dimension.isNullOrEmpty() || dimension.trim().toInt() == 0) {
            // An empty or zero entry falls back to the size stored in params. The result is turned
            // back into a string so either branch can be set on a field.
            if (isWidth) params.inputWidth else params.inputHeight
        } else {
            dimension
        }.toString()
    }

    /**
     * 设置纵横比锁定状态。
     *
     * @param isLocked Boolean值，表示是否锁定纵横比。true表示锁定，false表示解锁。
     */
    fun setAspectLocked(isLocked: Boolean) {
        aspectLocked = isLocked
    }

    /**
     * 关闭输入片段。
     */
    fun dismissInputFragment() {
        inputFragment?.dismissAllowingStateLoss()
    }

    /**
     * 显示输入片段。
     *
     * 本函数负责创建并添加一个输入片段到活动中，以便进行尺寸的输入。片段（ResizeInputFragment）会接收到
     * 当前的宽高和锁定状态。
     *
     * @param isWidth 是否输入宽度。如果为true，则输入宽度；如果为false，则输入高度。
     */
    fun showInputFragment(isWidth: Boolean) {
        // Casts mContext to FragmentActivity, which throws for any other context.
        val fm = (mContext as FragmentActivity).supportFragmentManager
        inputFragment = ResizeInputFragment()
        // The bottom footer is hidden while the fragment is shown, and the callback's dismiss
        // restores it.
        mFooterBinding.bottomLayout.visibility = View.INVISIBLE
        if (inputFragment?.isAdded == false) {
            if (inputFragment != null) {
                // 准备传递给输入片段的参数
                val bundle = Bundle().apply {
                    putBoolean("inputWidth", isWidth)
                    putBoolean("isLock", mFooterBinding.imagcLockStatus.isSelected)
                    putString("width", mFooterBinding.editWidth.text.toString())

                    putString("height", mFooterBinding.editHeight.text.toString())

                }
                // The fragment receives which field was tapped, the lock state read from
                // imagcLockStatus, and both current field texts.
                inputFragment!!.arguments = bundle
                // 将片段添加到活动中
                fm.beginTransaction().add(inputFragment!!, inputFragmentTag).commitNowAllowingStateLoss()
                // 设置回调监听器，以处理用户输入或取消事件
                inputFragment?.callback = object : ResizeInputFragment.ResizeListener {
                    // Keeps aspectLocked and all three lock views in step with the toggle inside
                    // the fragment.
                    override fun onLockChanged(isLocked: Boolean) {
                        setAspectLocked(isLocked)
                        updateLockIcons()
                    }


                    // A null input is ignored. Each side passes through resolveDimension, so a
                    // blank or zero entry keeps the size in params. The fields only change here;
                    // the size takes effect when dismiss calls applyInputSize.
                    override fun onInputConfirmed(input: Pair<String, String>?) {
                        val it = input ?: return
                        mFooterBinding.editWidth.setText(resolveDimension(it.first, true))
                        mFooterBinding.editHeight.setText(resolveDimension(it.second, false))
                    }

                    // Restores the footer, collapses the custom panel and removes the fragment,
                    // then validates the fields with a toast. Because updateUi is false, an
                    // invalid size disables apply instead of being corrected.
                    override fun dismiss() {
                        mFooterBinding.bottomLayout.visibility = View.VISIBLE
                        setCustomPanelState(false)
                        dismissInputFragment()
                        // 应用输入的尺寸
                        applyInputSize(showToast = true)
                    }
                }
            }

        }
    }

    /**
     * 更新锁定图标的状态。
     *
     * 此方法会根据aspectLocked的值，同时更新三个锁定控件的状态。
     */
    fun updateLockIcons() {
        // 更新纵横比锁定图标状态
        mFooterBinding.ivLocalIcon.isSelected = aspectLocked
        // 更新锁定文本状态状态
        mFooterBinding.tvLockState.isSelected = aspectLocked
        // 更新触发器锁定状态
        mFooterBinding.imagcLockStatus.isSelected = aspectLocked
    }

    /**
     * 刷新结果图像的大小
     * 此方法根据输入框中的宽度和高度调整bitmap的大小，并更新界面上的图像显示
     */
    fun refreshResultSize() {
        // Non-numeric text reads as 1. Nothing happens when the size equals params, which holds
        // right after onEnter and after updateBitmap stores a size.
        var currentWidth = mFooterBinding.editWidth.text.toString().toIntOrNull() ?: 1
        var currentHeight = mFooterBinding.editHeight.text.toString().toIntOrNull() ?: 1
        // 如果当前宽度和高度与上次请求的宽度和高度相同，则不进行任何操作
        if (currentHeight == params.inputHeight && currentWidth == params.inputWidth) return


        var realWidth = 0
        var realHeight = 0

        // The preview is fitted to the original image, not to the typed size. If the typed ratio
        // is wider than the view ratio, the original width is kept; otherwise the original height
        // is kept. With view ratio 1.0, a 1000 x 800 image and 800 x 600 typed: 1.33 > 1, so width
        // 1000 and height 600 * 1.25 = 750.
        if (currentWidth * 1.0f / currentHeight > originalRatio) {
            // 比率较大，以宽为基准缩放，比如宽高=8 / 6
            realWidth = originalWidth
            realHeight = (currentHeight * (realWidth * 1.0f / currentWidth)).toInt()
        } else {
            realHeight = originalHeight
            realWidth = (currentWidth * (realHeight * 1.0f / currentHeight)).toInt()
        }
        LogUtils.d(tag, "updateUi() called currentWidth=$currentWidth",
            "currentHeight=$currentHeight", "realWidth=$realWidth", "realHeight=$realHeight")
        // Passes no ratio, so params.mCurRatio becomes null. params holds realWidth and realHeight
        // until applyInputSize overwrites them with the typed size.
        updateBitmap(null, realWidth, realHeight)

    }

    /**
     * 处理返回键操作。
     *
     * 当输入面板已被添加时，关闭输入面板而不是退出当前功能。
     *
     * @return 如果关闭了输入面板，则返回false；否则，交由父类处理返回事件。
     */
    override fun onBackPressed(): Boolean {
        // The cancel event is sent on every Back press, including one that only closes the input
        // fragment. Closing the fragment returns false.
        trackAction("cancel")
        // 检查输入面板是否已被添加到界面上
        if (inputFragment?.isAdded == true) {
            inputFragment?.dismissAllowingStateLoss()
            return false
        } else {
            return super.onBackPressed()
        }
    }

    override fun onApply() {
        super.onApply()
        applyEdit()
    }

    fun saveTopBitmap() {
        // Publishes the current resizedBitmap object through a static field of FOSubscribeHelper.
        FOSubscribeHelper.subscribeTopBitmap = resizedBitmap
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 设置调整大小布局所需的按钮监听器，并初始化比例列表。
     *
     */
    fun bindListeners() {
        // Both fields route touches to editTouchListener, which opens the input fragment instead
        // of editing in place.
        mFooterBinding.editWidth.setOnTouchListener(editTouchListener)
        mFooterBinding.editHeight.setOnTouchListener(editTouchListener)
        // Tapping the lock row flips aspectLocked and refreshes the three lock views.
        mFooterBinding.layoutLock.setOnClickListener {
            aspectLocked = !aspectLocked
            updateLockIcons()
        }
        // 更新锁图标
        updateLockIcons()
        initRatioList()
    }

    /**
     * Returning true consumes every touch, so the EditText's own touch handling does not run. On
     * release or cancel, the fragment opens for width when the touched view is the width field,
     * and for height otherwise.
     */
    private val editTouchListener = View.OnTouchListener { v, event ->
        // 检测到触摸事件的结束（根据动作判断）
        if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
            // 显示输入布局，根据当前触摸事件的视图ID决定输入宽度还是高度
            showInputFragment(v?.id == mFooterBinding.editWidth.id)
        }
        // 返回true，表示事件已被处理，不需要进一步传递事件
        true
    }

    /**
     * 初始化选择框并设置默认图片信息到控件中
     *
     */
    private fun initRatioList() {
        // 获取视图
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Looks up the scroll strip, the ratio container and the custom panel in the footer
        // layout, and collapses the custom panel before any items are added.
        ratioScrollView = mFooterBinding.root.findViewById<View>(R.id.fotorResizeScrollView) as HorizontalScrollView
        ratioContainer = mFooterBinding.root.findViewById<View>(R.id.llResize) as LinearLayout
        customPanel = mFooterBinding.root.findViewById<View>(R.id.llCustomResize) as LinearLayout
        setCustomPanelState(false)
        // 生成裁剪比例数据
        var ratioList: List<CommonRatioInfo> = CommonRatioInfo.genResizeRatios()
        // 遍历比例信息并创建相应的视图
        for (index in ratioList.indices) {
            // 创建项的视图
            val item = inflater.inflate(R.layout.fotor_feature_crop_ratio_item, ratioContainer, false)
            // Each item is added before its layout params are edited; the params are then
            // reassigned so the change applies.
            ratioContainer!!.addView(item)
            val ratioView = item.findViewById<View>(R.id.fotor_crop_ratio_button) as CommonRatioView
            val layoutParams = ratioView.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = CommonRatioView.getCommonWidth()
            // Items get 5dp on each side, widened to 20dp at the start of the first item and at
            // the end of the last.
            layoutParams.leftMargin = if (index == 0) SizeUtils.dp2px(20f) else SizeUtils.dp2px(5f)
            layoutParams.rightMargin = if (index == ratioList.size - 1) SizeUtils.dp2px(20f) else SizeUtils.dp2px(5f)
            ratioView.layoutParams = layoutParams
            val ratioInfo = ratioList[index]
            val ratio = ratioInfo.ratio
            ratioView.ratioText = ratio.cropRatioName(mContext)
            // The Ratio stored as the view tag is what onClick, selectRatioView and trackAction
            // read back.
            ratioView.tag = ratio
            ratioView.imageIconRes = ratio.iconRes
            ratioView.setOnClickListener(this)
            // The original ratio uses the source bitmap's own proportions and is the item selected
            // at start. This requires sourceBitmap to be set before the strip is built.
            if (ratio == Ratio.CROP_ORIGINAL) {
                ratioView.setRatio(sourceBitmap!!.width.toFloat(), sourceBitmap!!.height.toFloat())
                resourceId = resourcePrefix + ratio.name.lowercase(Locale.ROOT)
                selectedRatioView = ratioView
                selectedRatioView!!.isSelected = true
            } else {
                ratioView.setRatio(ratio.cropRatio(), 1.0f)
            }
            // Shows the pro marker when isPro is positive.
            ratioView.pro = ratioInfo.isPro > 0
        }
    }

    /**
     * 设置自定义面板的状态，显示或隐藏。
     *
     * @param visible 如果为true，则显示自定义面板；如果为false，则隐藏面板。
     *
     * 本函数通过调整布局参数的高度和可见性来控制自定义面板的显示与隐藏。
     */
    private fun setCustomPanelState(visible: Boolean) {
        // 获取当前自定义面板的布局参数
        var attrs = customPanel?.layoutParams
        // Hiding sets the height to 1 pixel with INVISIBLE rather than GONE; showing restores
        // WRAP_CONTENT. The params are reassigned at the end so the new height is applied.
        if (visible) {
            // 设置高度为包裹内容，以适应显示需求
            attrs?.let { it.height = ViewGroup.LayoutParams.WRAP_CONTENT }
            // 显示自定义面板
            customPanel?.setVisibility(View.VISIBLE)
        } else {
            // 设置高度为最小值，以实现隐藏效果
            attrs?.let { it.height = 1 }
            // 隐藏自定义面板
            customPanel?.setVisibility(View.INVISIBLE)
        }
        // 更新布局参数以应用更改
        customPanel?.layoutParams = attrs
    }

    /**
     * 根据提供的View选择并更新相应的比例视图。
     *
     * @param v 用户选择的View对象，代表一个比例选项。
     * @return 返回与View关联的比例对象。
     */
    private fun selectRatioView(v: View?): Ratio {
        // 取消之前选中的比率视图的选中状态
        selectedRatioView!!.isSelected = false
        // 获取用户选中的比率对象
        val ratio = v!!.tag as Ratio
        // 更新选中的比率视图
        selectedRatioView = v as CommonRatioView
        // 设置新选中的比率视图为选中状态
        selectedRatioView!!.isSelected = true
        // Needs selectedRatioView to be non-null and v to carry a Ratio tag. The old view is
        // deselected before the new one is selected.
        return ratio
    }

    override fun onEnter() {
        super.onEnter()
        //图片控件的宽高比,用于后面缩放图片的时候使用
        originalRatio = mDrawPanelBinding.image.getWidth() * 1.0f / mDrawPanelBinding.image.getHeight()
        // resizedBitmap starts as the untouched source, and params is seeded with the original
        // size. The applyInputSize call below therefore finds no change in refreshResultSize and
        // skips resizing.
        resizedBitmap = sourceBitmap
        originalWidth = sourceBitmap!!.width
        originalHeight = sourceBitmap!!.height
        // 设置初始参数
        params.inputWidth = originalWidth
        params.inputHeight = originalHeight
        mDrawPanelBinding.image.setImageBitmap(sourceBitmap)
        mDrawPanelBinding.image.setShowTransportBackground(true)
        // 初始化UI元素值
        mFooterBinding.editWidth.setText(originalWidth.toString())
        mFooterBinding.editHeight.setText(originalHeight.toString())
        if (EnvironmentSwitch.isDebug()) {
            Toast.makeText(mContext, "初始大小：宽度 $originalWidth 高度：$originalHeight",
                Toast.LENGTH_SHORT).show()
        }
        applyInputSize(showToast = false, updateUi = true)

        // applyPendingTag runs only once the ratio strip has been built.
        if (null != ratioContainer) {
            applyPendingTag()
        }
    }

    override fun getFeatureKey(): String {
        return featureId
    }

    override fun getTitle(): String {
        return mContext.getString(R.string.fotor_feature_resize)
    }

    override fun getFeatureName(): String {
        return getString(R.string.fotor_feature_resize)
    }

    fun getPanelTitle(): String {
        return getString(R.string.fotor_feature_resize)
    }

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType {
        return FotorFeaturesFactory.FeatureType.RESIZE
    }

    /**
     * Footer panel height plus navigation bar height, both from dimension resources;
     * adjustImageMargin uses the sum as the image's bottom margin.
     */
    override fun getFooterHeight(): Int {
        return mContext.resources.getDimensionPixelSize(R.dimen.fotor_resize_footer_height) +
                mContext.resources.getDimensionPixelSize(R.dimen.fotor_navigation_bar_height)
    }

    fun getDefaultResourceId(): String {
        return featureId
    }

    fun getResourceId(): String {
        return resourceId
    }

    fun getEventKey(): String {
        return "resize"
    }

    /**
     * Reads the flag written by ExperienceStepListener.stepDone, defaulting to false.
     */
    fun isExperienceShown(): Boolean {
        return SPUtils.getInstance().getBoolean("experience_resize", false)
    }

    override fun initData() {
        RecentUseUtils.addUsedFun(ToolsItemType.resize)
    }

    fun supportsExperience(): Boolean {
        return false
    }

    fun getExperienceDesc(): String {
        return mContext.getString(R.string.fotor_feature_resize_experience_desc)
    }

    fun getExperienceUrl(): String {
        return "fotor://pictureTools?type=editor&subType=resize&fromExperience=true"
    }

    fun getExperienceKey(): String {
        return featureId
    }



    /**
     * 显示功能引导层。
     *
     * 如果ratioContainer不为空，显示引导视图，并设置相关的引导内容和步骤监听器。
     */
    override fun showGuideIfNeeded() {
        // The step guide belongs to experience mode only.
        if (!isExperience) return
        // Runs only in experience mode and only after the ratio strip exists. The single tip
        // highlights the third ratio item.
        ratioContainer?.let { container ->
            val guide = TipsGuideController.getInstance().findTipsGuideView(host)
            val list = ArrayList<FOTipsGuideView.TipItem>()
            list.add(FOTipsGuideView.TipItem(mContext.getString(R.string.fotor_feature_resize_experience_story), featureId, 0))
            guide.setFeatureExperience(list)
            val views = ArrayList<View>()
            views.add(container[2])
            guide.showStep(featureId, views)
            // The listener receives the container, so step clicks press that same third item.
            guide.setFeatureStepClickListener(ExperienceStepListener(container, this))
        }
    }


    // 更新图片方法
    private fun updateBitmap(ratio: Ratio?, width: Int, height: Int) {

        // Non-positive sizes are ignored, leaving resizedBitmap and params unchanged.
        if (width <= 0 || height <= 0) return
        // Always resizes from sourceBitmap rather than the previous result, so repeated changes do
        // not compound.
        resizedBitmap = BitmapUtils.resizeBitmap(
            sourceBitmap,
            width,
            height,
            BitmapUtils.ResizeMode.NONE,
            0,
            true
        )


        resizedBitmap?.let {
            mDrawPanelBinding.image.setImageBitmap(it, true)
        }
        // params records the size actually produced, plus the ratio, which is null when called
        // from refreshResultSize.
        params.inputWidth = width
        params.inputHeight = height
        params.mCurRatio = ratio
    }

    override fun getHelpView(): View? {
        return navigationBar.helpButton
    }

    /**
     * 当用户点击比例按钮时执行的操作。
     *
     * @param v 被点击的视图对象。通过该对象，可以判断是哪个按钮被点击。
     */
    override fun onClick(v: View?) {
        // Only ratio buttons are handled; any other id does nothing.
        when (v?.id) {
            R.id.fotor_crop_ratio_button -> {
                // 再次点击已选中的比例
                if (selectedRatioView === v) {
                    val ratio: Ratio = selectRatioView(v)
                    proRatio = CommonRatioInfo.checkIsResizePro(ratio)
                    if (ratio == Ratio.CUSTOM) {
                        applyCustomRatio(proRatio)
                    }
                    return
                }

                // 获取当前点击按钮的比例信息是否是pro
                if (CommonRatioInfo.checkIsResizePro((v!!.tag as Ratio))) {
                    // For a pro ratio, a true result from guardSubscribeFeature stops the click
                    // before the selection changes.
                    if (PaidFeatureUtils.guardSubscribeFeature(this, mContext, null)) return
                }

                // 更新当前点击按钮的比例
                val ratio: Ratio = selectRatioView(v)
                // 更新专业状态
                proRatio = CommonRatioInfo.checkIsResizePro(ratio)

                // 锁定宽高比
                aspectLocked = true
                // A new ratio always re-locks the aspect, enables apply and centres the item in
                // the strip.
                updateLockIcons()
                // 滚动到当前点击的比例位置
                scrollToRatio(v)
                // 启用应用按钮，表示用户可以应用更改
                navigationBar.setApplyBtnEnable(true)
                // 自定义比例：恢复原始尺寸并显示输入面板
                if (ratio == Ratio.CUSTOM) {
                    // CUSTOM restores the original size in both the preview and the fields, then
                    // opens the panel and the height input.
                    updateBitmap(ratio, originalWidth, originalHeight)
                    // 设置最终编辑宽度
                    mFooterBinding.editWidth.setText(originalWidth.toString())
                    // 设置最终编辑高度
                    mFooterBinding.editHeight.setText(originalHeight.toString())
                    applyCustomRatio(proRatio)
                } else {
                    // 统计使用资源id
                    resourceId = resourcePrefix + ratio.name.lowercase(Locale.ROOT)
                    // Presets collapse the custom panel and update the pro badge and the pro
                    // guide.
                    setCustomPanelState(false)
                    setProBadgeVisible(proRatio)
                    if (proRatio) {
                        proGuideListener?.onShowProGuide(featureType, proTitle)
                    }
                    // 计算并应用新的比例图像尺寸
                    val inputRatio = ratio.ratio
                    // A non-positive ratio value falls back to the original size.
                    if (inputRatio <= 0) {
                        updateBitmap(ratio, originalWidth, originalHeight)
                    } else {
                        var realWidth = 0
                        var realHeight = 0
                        // Below 1 the shape is taller than wide. Start from the full original
                        // height and lower it one pixel at a time until the width fits. For a 1000
                        // x 800 image and ratio 0.5, height 800 gives width 400, which already
                        // fits.
                        if (inputRatio < 1f) {
                            // 高是基准，比如宽高比=6/8
                            realHeight = originalHeight
                            realWidth = (realHeight * inputRatio).toInt()
                            while (realWidth > originalWidth) {
                                realHeight -= 1
                                realWidth = (realHeight * inputRatio).toInt()
                            }
                        } else {
                            // 宽是基准
                            realWidth = originalWidth
                            // 比率较大，以宽为基准缩放，比如宽高比=8/6
                            realHeight = (realWidth / inputRatio).toInt()
                            // At 1 or more, start from the full width and lower it until the
                            // height fits. For a 1000 x 400 image and ratio 2, width 1000 gives
                            // height 500, so width steps down to 801, where 801 / 2 truncates to
                            // 400.
                            while (realHeight > originalHeight) {
                                realWidth -= 1
                                // 比率较大，以宽为基准缩放，比如宽高比=8/6
                                realHeight = (realWidth / inputRatio).toInt()
                            }
                        }
                        updateBitmap(ratio, realWidth, realHeight)
                    }
                }
                // Logs the click with the ratio name, which trackAction strips of any crop_
                // prefix.
                trackAction("click", ratio.name)
            }
        }
    }

    private fun scrollToRatio(ratioView: View) {
        val location = IntArray(2)
        ratioView.getLocationOnScreen(location)
        // Scroll distance that brings the item's centre to the screen centre. With a 1080 px
        // screen and a 200 px item at x = 700, targetX = 440 and the scroll is 260 px.
        val targetX = (DeviceUtils.getScreenWidth() / 2f) - (ratioView.width / 2f)
        val scrollDistance = (location[0] - targetX).toInt()
        ratioScrollView?.smoothScrollBy(scrollDistance, 0)
    }

    private fun applyCustomRatio(isProRatio: Boolean) {
        // Marks the resource as custom and expands the panel. It shows the pro badge and guide
        // when needed, then opens the input fragment for height.
        resourceId = resourcePrefix + "custom"
        setCustomPanelState(true)
        setProBadgeVisible(isProRatio)
        if (isProRatio) proGuideListener?.onShowProGuide(featureType, proTitle)
        showInputFragment(false)
    }
}
