/*
 * Abstract editor feature that lets the user pick an eye or mouth change strength from a
 * horizontal footer list and apply the resulting bitmap. The view model's levels fill the type
 * adapter. Choosing a level other than origin sends that level, the selected face's rect and the
 * face index to the view model. Choosing origin puts back the source bitmap without a request.
 * When auto-start checking is on, a face picker strip and a face overlay are added on the host and
 * shown once the face check succeeds, and selectedFacesLiveD keeps both in step. Subclasses supply
 * the guide preference keys and the edit params passed on apply.
 */
package com.caldebex.fotorsdk.editor.feature.eyeandmouth

import android.graphics.Bitmap
import android.graphics.RectF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotorsdk.dialog.FaceDanceGuideDialog
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.LayoutChangeEyeFacesBinding
import com.caldebex.fotorsdk.editor.databinding.LayoutFooterChangeEyeOrMouthBinding
import com.caldebex.fotorsdk.editor.feature.BaseAiCreateFeature
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.AutoFitImageView
import java.util.Locale

/**
 * Also the image view's touch listener; long press and touch up are ignored while the origin level
 * is selected.
 */
abstract class EyeOrMouthFeature(host: EditorHost) :
        BaseAiCreateFeature<EyeOrMouthViewModel>(host),
        AutoFitImageView.TouchEventListener {

    private lateinit var footerBinding: LayoutFooterChangeEyeOrMouthBinding

    private lateinit var typeAdapter: EyeOrMouthTypeAdapter

    //当前选中的强度
    private var selectedItem: ChangeLevel? = null
    /**
     * Set to selectedItem in updateBitmap, and reported as the cancel resource id.
     */
    private var previousItem: ChangeLevel? = null

    //人像选择相关
    private var facesBinding: LayoutChangeEyeFacesBinding? = null
    /**
     * faceAdapter and faceLayer stay null unless isAutoStartCheck() is true, so every use of them
     * goes through safe calls.
     */
    private var faceAdapter: FaceAdapter? = null
    private var faceLayer: FaceOverlayRenderer? = null

    override fun getFooterHeight(): Int {
        // Footer height is the dimension resource plus the navigation bar height.
        return context.resources.getDimensionPixelSize(R.dimen.fotor_goart_change_eye_height) + getNavigationBarHeight()
    }

    override fun createFooterView(inflater: LayoutInflater): View {
        footerBinding = LayoutFooterChangeEyeOrMouthBinding.inflate(inflater)
        return footerBinding.root
    }

    override fun initViews() {
        super.initViews()
        initTypeList()
        observeViewModel()
        // Loading starts only after the level and face observers are attached.
        viewModel.startLoading()
    }

    //<editor-fold desc="初始化">
    private fun initTypeList() {
        typeAdapter = EyeOrMouthTypeAdapter()
        typeAdapter.setOnItemClickListener(::onTypeItemClick)

        footerBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@EyeOrMouthFeature.context, RecyclerView.HORIZONTAL, false)
            // With a zero change duration and change animations off, rebinding the selected row
            // after notifyItemChanged does not cross-fade.
            itemAnimator?.changeDuration = 0L
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            adapter = typeAdapter
        }
        initFaceList()
    }

    private fun initFaceList() {
        // Without auto-start checking no face UI exists, so hasMultipleFaces() is false and
        // requests use index 0 and no rect.
        if (!isAutoStartCheck()) {
            return
        }
        faceLayer = FaceOverlayRenderer(mImageView)
        faceAdapter = FaceAdapter()
        facesBinding = LayoutChangeEyeFacesBinding.inflate(activity.layoutInflater, null, false)
        val faceViewLayoutParams = FrameLayout.LayoutParams(0, 0)
        faceViewLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        faceViewLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
        faceViewLayoutParams.marginStart = dp(16).toInt()
        faceViewLayoutParams.marginEnd = dp(16).toInt()
        faceViewLayoutParams.gravity = Gravity.BOTTOM
        // The bottom margin is 132dp plus 10dp plus the navigation bar dimension. For example, at
        // density 2 that is 264 + 20 = 284 px before the bar height is added.
        faceViewLayoutParams.bottomMargin = dp(132).toInt() + dp(10).toInt() +
                context.resources.getDimensionPixelSize(R.dimen.fotor_navigation_bar_height)
        facesBinding!!.run {
            val padding = dp(6).toInt()
            root.setPadding(padding, padding, padding, padding)
            host.addViewAt(root, 0, faceViewLayoutParams)
            rvFaces.run {
                layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                adapter = faceAdapter
            }
        }
        // The strip stays hidden until onFaceCheckSuccess shows it.
        setFaceViewVisible(false)
        faceAdapter!!.setOnItemClickListener(::onFaceItemClick)
    }

    private fun observeViewModel() {
        viewModel.levels.observe(this) {
            // Only content states replace the list, so loading or error states leave the current
            // rows in place.
            if (it.isContent) {
                typeAdapter.setNewData(it.data)
            }
        }

        viewModel.selectedFacesLiveD.observe(this) {
            // Each new face list resets the adapter and the overlay, then asks the adapter to
            // select the first face.
            faceAdapter?.setNewData(it)
            faceLayer?.setFaces(it)
            faceAdapter?.selectFirstFace()
        }
    }

    override fun updateBitmap(bitmap: Pair<Bitmap, Boolean>) {
        super.updateBitmap(bitmap)
        // Once a new bitmap is shown, the cancel id equals the current level, and the selected row
        // is rebound.
        previousItem = selectedItem
        typeAdapter.notifyItemChanged(typeAdapter.selectedPosition)
    }

    private fun setFaceViewVisible(visible: Boolean) {
        // Strip visibility and the overlay draw layer are switched together.
        if (visible) {
            facesBinding?.root?.isVisible = true
            faceLayer?.let { mImageView.addDrawLayer(it) }
        } else {
            facesBinding?.root?.isGone = true
            faceLayer?.let { mImageView.removeDrawLayer(it) }
        }
    }

    private fun clearFaceLayer() {
        val binding = facesBinding
        if (binding != null) {
            // Removes the strip from the host and drops the binding. faceLayer is kept but
            // detached from the image view.
            host.removeView2(binding.root)
            facesBinding = null
        }
        faceLayer?.let { mImageView.removeDrawLayer(it) }
    }
    //</editor-fold>

    //<editor-fold desc="指导弹窗">
    private fun showGuideDialog() {
        val guideKeys = getGuideKeys()
        val isPro = SubscriptionManager.getInstance().isProUser
        // The preference defaults to true, so the dialog is skipped only when the guide was shown
        // before and the user is pro.
        if (!SPUtils.getInstance().getBoolean(guideKeys.first, true) && isPro) {
            showHelpGuide()
            addSaEvent("enter")
            return
        }

        // The second argument is true for non-pro users. The dialog cannot be dismissed by back or
        // outside taps.
        val dialog = FaceDanceGuideDialog.newInstance(guideKeys.second, !isPro)
        try {
            dialog.isCancelable = false
            activity.let { fragmentActivity ->
                dialog.showGuide(
                    fragmentActivity.supportFragmentManager,
                    guideKeys.second,
                    { onCancelClick() },
                    {
                        // On confirm, non-pro users go to subscription and a pending subscribe is
                        // marked. Pro users get the help guide and the dialog closes.
                        if (!isPro) {
                            startSubscribe()
                            markPendingSubscribe(true)
                        } else {
                            showHelpGuide()
                            addSaEvent("enter")
                            dialog.dismissAllowingStateLoss()
                        }
                    }
                )
                // Cleared after showing, so a pro user skips the dialog next time.
                SPUtils.getInstance().put(guideKeys.first, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * first is the preference key and second is the dialog tag and guide id.
     */
    abstract fun getGuideKeys(): Pair<String, String>

    //</editor-fold>

    //<editor-fold desc="订阅">
    override fun refreshUnlockTips() {
        super.refreshUnlockTips()
        // After unlock tips refresh, the current level is requested again unless origin is
        // selected. Any open guide dialog is then closed by its tag.
        if (selectedItem?.isOrigin != true) {
            startChangeAi(true)
        }
        activity.let {
            val fragment = it.supportFragmentManager.findFragmentByTag(getGuideKeys().second) as DialogFragment?
            fragment?.dismissAllowingStateLoss()
        }
    }

    private fun startSubscribe() {
        addSaEvent("subscribe")
        val intent = FOSubscribeHelper.genIntent(context, "", getSubscribeSource())
        if (intent != null) {
            activity.startActivityForResult(intent, 1987)
        }
    }
    //</editor-fold>

    //<editor-fold desc="面部选择">

    private fun selectFace(bean: FaceBean?) {
        faceLayer?.setSelectedFace(bean)
    }

    private fun getSelectedFaceIndex(): Int {
        // With zero or one face, the request carries index 0 and no rect.
        if (!hasMultipleFaces()) {
            return 0
        }
        return faceLayer?.selectedIndex ?: 0
    }

    private fun getFaceRect(): RectF? {
        if (!hasMultipleFaces()) {
            return null
        }
        return faceLayer?.selectedFace?.normalizeRect
    }

    private fun hasMultipleFaces(): Boolean {
        // A null adapter counts as zero faces.
        return (faceAdapter?.data?.size ?: 0) > 1
    }
    //</editor-fold>

    //<editor-fold desc="强度">
    private fun toLowerTypeName(level: ChangeLevel?): String {
        // Null and "ORIGIN" both give an empty string. For example, "HIGH" becomes "high" in the
        // default locale.
        return if (level != null && level.level != "ORIGIN") {
            level.level.lowercase(Locale.getDefault())
        } else ""
    }

    /**
     * 请求改变强度
     * @param userClick 用户点击
     */
    private fun startChangeAi(userClick: Boolean) {
        // Does nothing when no level is selected.
        selectedItem?.let { viewModel.selectLevel(it, getFaceRect(), getSelectedFaceIndex(), userClick) }
    }
    //</editor-fold>

    //<editor-fold desc="抽象定义">
    abstract fun getEditParams(): EyeOrMouthParams

    fun getFeatureDisplayName(): String {
        return getFeatureName()
    }
    //</editor-fold>

    //<editor-fold desc="点击">
    override fun getResourceId(): String {
        return toLowerTypeName(selectedItem)
    }

    override fun regenerate(clickRetry: Boolean) {
        // A retry click passes userClick false, and any other regenerate passes true.
        startChangeAi(!clickRetry)
    }

    override fun onApply() {
        val param = getEditParams()
        // gear holds the view model's server name for the level. effectPath comes from the cached
        // item for the current face index.
        param.gear = selectedItem?.let { viewModel.getServerLevelName(it) }
        val resultBitmap = viewModel.resultLiveD.value?.first
        selectedItem?.let { param.effectPath = viewModel.findCachedItem(it, getSelectedFaceIndex())?.effectPath }
        // Without a result bitmap, the feature's source bitmap is applied.
        callback?.onFeatureApply(this, resultBitmap ?: sourceBitmap, param)
        addSaEvent("apply", getCancelResourceId())
    }

    fun getSelectedTypeName(): String {
        return selectedItem?.level ?: ""
    }

    override fun getCancelResourceId(): String {
        return toLowerTypeName(previousItem)
    }

    fun onTypeItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        onTypeSelected(adapter, view, position)
    }

    private fun onTypeSelected(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Tapping the already selected row does nothing.
        if (typeAdapter.selectedPosition == position) return
        selectType(position)
    }

    private fun selectType(position: Int) {
        val bean: ChangeLevel = typeAdapter.getItem(position) ?: return
        // The origin branch sends no request. It shows the source, hides the error view and
        // disables apply, and the face strip shows only if isRetried() is true.
        if (bean.isOrigin) {
            viewModel.getSourceBitmapValue().let {
                // A recycled or null source falls back to the feature's source.
                if (it != null && !it.isRecycled) {
                    mImageView.setImageBitmap(it)
                } else {
                    mImageView.setImageBitmap(sourceBitmap)
                }
            }
            mLoadingBinding.stateError.isGone = true
            typeAdapter.selectedPosition = position
            selectedItem = bean
            navigationBar.setApplyBtnEnable(false)
            setFaceViewVisible(isRetried())
        } else {
            // A non-origin level hides the face strip, logs the click and requests the change.
            setFaceViewVisible(false)
            typeAdapter.selectedPosition = position
            selectedItem = bean
            addSaEvent("click")
            startChangeAi(true)
        }
    }

    fun onFaceItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        onFaceSelected(adapter, view, position)
    }

    private fun onFaceSelected(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        // The cast expects the face adapter's data to hold FaceBean items.
        val bean = adapter.data[position] as FaceBean
        selectFace(bean)
    }

    public override fun getHelpView(): View {
        return navigationBar.helpButton
    }

    override fun onLongPress(imageView: AutoFitImageView) {
        if (selectedItem?.isOrigin == true) return
        super.onLongPress(imageView)
    }

    override fun onTouchUp(imageView: AutoFitImageView) {
        if (selectedItem?.isOrigin == true) return
        super.onTouchUp(imageView)
    }
    //</editor-fold>

    override fun onFaceCheckSuccess() {
        super.onFaceCheckSuccess()
        showGuideDialog()
        setFaceViewVisible(true)

        //手动选中指定的强度
        val gear = host.featureController.pendingGear ?: return
        // The pending gear string maps to a list position: "low" gives 1, "medium" 2, "high" 3,
        // and anything else 0. For example, "gear_medium" selects position 2.
        val index =
            if (gear.contains("low")) 1 else if (gear.contains("medium")) 2 else if (gear.contains("high")) 3 else 0
        try {
            // If selectType throws, the exception is swallowed and pendingGear is left as it was.
            selectType(index)
            host.featureController.pendingGear = ""
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        // Face views and the overlay are removed before the base teardown.
        clearFaceLayer()
        super.onDestroy()
    }

    override fun startGenerate() {
        addSaEvent("retry")
        startChangeAi(true)
    }

    override fun onLimitCancelled() {
        // Cancelling the limit prompt returns to position 0.
        selectType(0)
    }

    override fun onFeatureCreated() {
        // The bottom draw margin equals the panel height.
        mImageView.setDrawMargin(0f, getPanelHeight().toFloat())
    }
}
