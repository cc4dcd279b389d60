/*
 * Drives a two-column grid screen for batch image upscaling, where the view model owns the task
 * queue and this activity renders it and turns user actions into view-model calls. Pictures arrive
 * from the launching intent or from a multi-picker started with request code 1, and are passed to
 * the view model; its LiveData then refresh the adapter and the save button. Taps on grid items
 * are routed by task state to add, unlock, retry or preview. Subscription state is shared through
 * a listener that is registered in initObserver and removed in release, and it can change both the
 * queue and how the save button looks. The title is re-laid out once, after the first save-button
 * update.
 */
package com.caldebex.fotor.upscaler

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.utils.GridItemDecoration
import com.caldebex.fotor.widget.XGridLayoutManager
import com.caldebex.fotorsdk.dialog.InteractDialog
import com.caldebex.fotorsdk.dialog.RemindDialog
import com.caldebex.fotorsdk.editor.album.MultiPickerAct
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityMultiUpscalerBinding
import com.tradplus.ads.DensityUtils
import kotlinx.coroutines.Dispatchers
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Base for batch screens; subclasses supply the adapter, delete policy and the analytics and
 * source strings, and T items must expose the add, lock, failed and success flags read by the
 * click handlers.
 */
@Suppress("UNCHECKED_CAST")
abstract class AbsBatchActivity<T : UpscalerTask, VM: AbsBatchViewModel<T>> : BaseMVVMActivity<VM>() {
    companion object {
    }

    /**
     * Inflated on first access, which happens in onCreate through setContentView before any view
     * is touched.
     */
    protected val binding: ActivityMultiUpscalerBinding by lazy {
        ActivityMultiUpscalerBinding.inflate(layoutInflater)
    }

    /**
     * Guards adjustTitleLayout so the title constraints and auto-size setup are applied only once,
     * even though every save-button refresh calls it.
     */
    private var layoutAdjusted = false

    protected abstract fun canDeleteDirectly(): Boolean

    protected abstract fun getTaskAdapter(): BaseQuickAdapter<T, *>

    protected abstract fun onDeleteConfirmed(showAgain: Boolean)

    protected abstract fun getSourcePage(): String

    protected abstract fun getSubscribeSource(): String

    protected abstract fun getResultSource(): String

    protected abstract fun getLocation(): String

    override fun onBackPressed() {
        // A null view model makes both checks false and goes straight back; otherwise a running
        // task or any task not yet succeeded asks for confirmation before leaving.
        if (mViewModel?.hasRunningTask() == true || mViewModel?.allSucceeded() == false) {
            showQuitDialog()
            return
        }
        super.onBackPressed()
    }
    private fun showQuitDialog() {
        val dialog = InteractDialog()
            .setTitle(getString(R.string.hint_dialog_title))
            .setContent(getString(R.string.batch_upscaler_quit_tips))
            .setInactiveText(getString(R.string.aigc_delete_cancel))
            .setActiveText(getString(R.string.aigc_delete_confirm))
        // Only the confirm button gets a handler; confirming leaves through superBackPress so the
        // checks above are not run again and the dialog does not reopen.
        dialog.show0(supportFragmentManager, null).setListener(object : InteractDialog.Listener() {
            override fun onClickActive() {
                if (FastClickUtils.isFastClick()) return
                superBackPress()
            }
        })
    }

    private fun showSubscribeDialog() {
        val dialog = RemindDialog()
            .setTitle(getString(R.string.hint_dialog_title))
            .setIconRes(0)
            .setTopPaddingDp(24f)
            .setTitleTopMarginDp(0f)
            .setBottomPaddingDp(24f)
            .setContent(getSubscribeSource())
            .setShowClose(true)
            .setUseBlackTheme(true)
            .setActiveText(getString(R.string.my_task_subscribe))
            .setButtonBackground(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bg_batch_upscaler_subscribe,
                    null
                )
            )
        // Tracks the close button and the dialog showing itself; the active button opens the
        // subscription screen with the "plus" tag and this screen's location.
        dialog.showSafely(supportFragmentManager, null).setListener(object : RemindDialog.Listener() {
            override fun onActive() {
                if (FastClickUtils.isFastClick(200)) return
                startActivity(
                    FOSubscribeHelper.genIntent(
                        _this,
                        "plus",
                        getLocation()
                    )
                )
            }

            override fun onClose() {
                trackClick("pop_close")
            }
        })
        trackClick("pop_subscribe")
    }

    /**
     * Lets the dialog listener reach the framework back handling directly, skipping this class's
     * override.
     */
    private fun superBackPress() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Observers and views are set up before pictures are added, so the LiveData updates caused
        // by addPictures reach a bound adapter.
        val picList: ArrayList<Picture>? =
            intent.getParcelableArrayListExtra("extraPics")
        initObserver()
        initView()
        if (!picList.isNullOrEmpty()) {
            addPictures(picList)
        } else {
            // With no pictures passed in, the picker opens at once; its result comes back through
            // onActivityResult.
            pickPictures()
        }
    }

    protected open fun initObserver() {
        mViewModel?.getTasksLiveData()?.observe(this) {
            // A full task list replaces the adapter data, while the position stream below
            // refreshes a single row.
            getTaskAdapter().setNewData(it)
            updateSaveView()
        }
        mViewModel?.getPositionLiveData()?.observe(this) {
            getTaskAdapter().notifyItemChanged(it!!)
            updateSaveView()
        }
        mViewModel?.getSucceededUrisLiveData()?.observe(this) {
            // shouldSave is true when no task is locked, and also when the view model is null.
            startResultActivity(it!!, mViewModel?.hasLockedTask() != true)
        }
        SubscriptionManager.getInstance().addStateListener(subscribeListener)
    }

    /**
     * Initialised during construction, before onCreate, so initObserver always registers a
     * non-null listener; the queue refresh is posted to the main thread.
     */
    private val subscribeListener = object : SubscriptionManager.StateListener {
        override fun onSubscribeStateChanged() {
            lifecycleScope.launch(Dispatchers.Main) {
                mViewModel?.refreshQueue()
            }
        }
    }

    protected open fun initView() {
        binding.rvTasks.apply {
            adapter = getTaskAdapter()
            layoutManager = XGridLayoutManager(context, 2)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            val padding = 15f.dp()
            addItemDecoration(GridItemDecoration(padding, padding, padding, padding))
        }
        getTaskAdapter().apply {
            setOnItemChildClickListener(itemChildClickListener)
            setOnItemClickListener(itemClickListener)
        }
        binding.clSave.setOnClickListener(saveClickListener)
        binding.ivBack.setOnClickListener(backClickListener)
        updateSaveView()
    }

    private fun pickPictures() {
        // Request code 1 here matches the check in onActivityResult; the maximum selection is the
        // view model's remaining slots, or 1 without a view model.
        MultiPickerAct.startForResult(
            _this!!,
            1,
            mViewModel?.remainingSlots ?: 1,
            null,
            false,
            false,
            false,
            0,
            true,
            false,
            false,
            getSourcePage(),
            { pic ->
                val imageUri = pic.imageUri
                // The filter returns true on every path that shows a warning toast and false only
                // for an image whose decoded bounds are readable and above 32 px on both sides.
                if (imageUri == null) {
                    ToastUtils2.showLongResource(R.string.fotor_image_picker_breaking_file)
                    return@startForResult true
                }
                val dim = BitmapDecodeUtils.decodeImageBounds(this@AbsBatchActivity, imageUri)
                // The shorter side decides: a 1000 x 30 image gives min 30, which is not above 32,
                // so it is rejected with the too-small toast.
                if (dim != null && min(dim[0], dim[1]) > 32) {
                    false
                } else {
                    ToastUtils2.showLongResource(R.string.dialog_super_resolution_too_small_title)
                    true
                }
            },
            {
                showSelectLimitTip()
            },
        )
    }

    private fun showSelectLimitTip(): Boolean {
        ToastUtils2.showLongResource(R.string.batch_upscaler_select_limit_tips)
        return true
    }

    private fun addPictures(picList: ArrayList<Picture>) {
        mViewModel?.addPictures(picList)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picList = data?.getParcelableArrayListExtra<Picture>("result_pics")
        // Picker results are added only for request code 1 with a non-empty list; in any other
        // case the view model decides whether the screen should close, for example after the
        // picker was cancelled.
        if (requestCode == 1 && !picList.isNullOrEmpty()) {
            addPictures(picList)
            return
        }
        if (mViewModel?.shouldFinish() == true) {
            finish()
        }
    }

    private val itemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        if (FastClickUtils.isFastClick(300)) return@OnItemChildClickListener
        // Only the delete icon is handled; the 300 ms fast-click guard drops repeated taps.
        val task: T = adapter.data[position] as T
        if (view.id == R.id.ivDelete) {
            deleteTask(task)
            trackClick("delete")
        }
    }

    protected fun deleteTask(task: T) {
        // Failed tasks, or any task when the subclass allows it, are removed without asking.
        if (task.isFailed || canDeleteDirectly()) {
            mViewModel?.removeTask(task)
        } else {
            val dialog = InteractDialog()
                .setTitle(getString(R.string.hint_dialog_title))
                .setContent(getString(R.string.batch_upscaler_delete_tips))
                .setInactiveText(getString(R.string.aigc_delete_cancel))
                .setActiveText(getString(R.string.aigc_detail_failed_confirm))
                .setShowNotAgain(true)

            val shownDialog = dialog.show0(supportFragmentManager, null)

            // Both buttons report the not-again checkbox state to onDeleteConfirmed, but only the
            // active button removes the task.
            shownDialog.setListener(object : InteractDialog.Listener() {
                override fun onClickActive() {
                    mViewModel?.removeTask(task)
                    finishAction()
                }

                override fun onClickInactive() {
                    finishAction()
                }

                private fun finishAction() {
                    onDeleteConfirmed(shownDialog.isNotAgainChecked())
                }
            })
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    protected fun trackClick(buttonPosition: String) {
        // Every event carries the location, the button tag and the succeeded count, which is the
        // string "0" when there is no view model.
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$batch_editor_project_page_features",
            mapOf(
                "location" to getLocation(),
                "button_position" to buttonPosition,
                "number_of_generations" to (mViewModel?.countSucceeded() ?: "0")
            )
        )
    }

    private val itemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        if (FastClickUtils.isFastClick(300)) return@OnItemClickListener
        val task: T = adapter.data[position] as T
        // Checks go in this order: add tile, locked, failed, succeeded; a task in none of these
        // states ignores the tap.
        if (task.isAddType) {
            trackClick("add")
            // The add tile is tracked even when the queue is full, and then only a limit toast is
            // shown.
            if (mViewModel?.isQueueFull() == true) {
                ToastUtils2.showLongResource(R.string.batch_upscaler_select_limit_tips)
                return@OnItemClickListener
            }
            pickPictures()
            return@OnItemClickListener
        }

        if (task.isLock) {
            showSubscribeDialog()
            trackClick("unlock")
            return@OnItemClickListener
        }

        if (task.isFailed) {
            // Tapping a failed task hands it back to the view model to run again.
            mViewModel?.onTaskChanged(task)
            trackClick("retry")
            return@OnItemClickListener
        }

        if (task.isSuccess) {
            previewTask(task, view!!)
        }
    }

    protected open fun previewTask(item: T, view: View) {
        // A missing preview view or a drawable lookup failure is logged, and the preview opens
        // without a placeholder image.
        val uiImage = try {
            view.findViewById<ImageView>(R.id.ivPreview).drawable
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "previewTaskImage: ", e)
            null
        }
        TaskPreviewActivity.start(
            this,
            item.originalUri,
            item.succeedUri,
            item.width,
            item.height,
            view,
            uiImage
        )
    }

    private fun startResultActivity(array: ArrayList<String>, shouldSave: Boolean) {
        BatchResultActivity.start(this, array, shouldSave, getResultSource(), getLocation())
    }

    private val saveClickListener = View.OnClickListener {
        if (FastClickUtils.isFastClick(200)) return@OnClickListener
        trackClick("save")
        // Free users always get the subscribe dialog here, which is why updateSaveEnable never
        // disables the button for them.
        if (!SubscriptionManager.getInstance().isProUser()) {
            showSubscribeDialog()
            return@OnClickListener
        }
        mViewModel?.saveSuccessTasks()
    }

    private val backClickListener = View.OnClickListener {
        if (FastClickUtils.isFastClick(200)) return@OnClickListener
        onBackPressed()
    }

    private fun updateSaveView() {
        updateSaveEnable()
        // Free users see the plain save label with no success count.
        if (!SubscriptionManager.getInstance().isProUser()) {
            binding.ivSave.isVisible = true
            binding.tvSave.isVisible = true
            binding.tvSave.text = getString(R.string.fotor_save_btn_text)
            return
        }
        val successCount = mViewModel?.countSucceeded() ?: 0
        val successText = if (successCount > 0) {
            // For example, 3 succeeded tasks give the label followed by " (3)"; with 0 no suffix
            // is added.
            String.format(" (%d)", successCount)
        } else ""
        // When shouldClearDiscount is true the icon is hidden and only the labelled text remains.
        if (!SubscriptionManager.getInstance().shouldClearDiscount()) {
            binding.ivSave.isVisible = true
            binding.tvSave.isVisible = true
            binding.tvSave.text = getString(R.string.fotor_save_btn_text) + successText
        } else {
            binding.ivSave.isVisible = false
            binding.tvSave.isVisible = true
            binding.tvSave.text = getString(R.string.fotor_save_btn_text) + successText
        }
    }

    private fun updateSaveEnable() {
        // Disabled only for pro users who have no succeeded task with a result uri or still have a
        // task running; a null view model also disables it for them.
        if (SubscriptionManager.getInstance().isProUser() &&
                (mViewModel?.hasSucceededWithUri() != true || mViewModel?.noRunningTask() != true)) {
            binding.clSave.isEnabled = false
            binding.clSave.alpha = 0.5f
            binding.ivSave.alpha = 0.5f
            binding.tvSave.alpha = 0.5f
            adjustTitleLayout()
            return
        }
        binding.clSave.isEnabled = true
        binding.clSave.alpha = 1f
        binding.ivSave.alpha = 1f
        binding.tvSave.alpha = 1f
        adjustTitleLayout()
    }

    private fun adjustTitleLayout() {
        if (layoutAdjusted) return
        layoutAdjusted = true
        binding.tvTitle.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            this.layoutParams = layoutParams
        }
        // Posted so the measured widths of the root and save button are available when this runs.
        binding.ivSave.post {
            // make title and save button in center of root
            val offset = binding.root.width - binding.clSave.left
            val titleMaxWidth = binding.root.width - offset * 2f
            binding.tvTitle.maxWidth = titleMaxWidth.toInt()
            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                binding.tvTitle,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
            )
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.tvTitle, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP
            )
            // If uniform auto-size reached the 10 sp floor, the centred layout is too narrow, so
            // the title is re-anchored between the back and save buttons with that gap as its
            // maximum width.
            if (binding.tvTitle.textSize <= DensityUtils.spToPx(10f)) {
                // make title and button not overlap
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    binding.tvTitle,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                )
                binding.tvTitle.maxWidth = binding.clSave.left - binding.ivBack.right
                // Auto-size is turned off while the size is reset to 16 and the constraints
                // change, then re-enabled over the same 10 to 16 sp range.
                binding.tvTitle.setTextSize(16f)
                binding.tvTitle.apply {
                    val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.startToEnd = binding.ivBack.id
                    layoutParams.endToStart = binding.clSave.id
                    this.layoutParams = layoutParams
                }
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    binding.tvTitle,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
                )
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    binding.tvTitle, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP
                )
            }
        }
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Releasing once finishing is known removes the subscription listener before onDestroy, so
        // a state change during teardown does not refresh the queue.
        if (isFinishing) {
            release()
        }
    }

    /**
     * Subclasses that override this should call super so the subscription listener is always
     * removed.
     */
    protected open fun release() {
        SubscriptionManager.getInstance().removeStateListener(subscribeListener)
    }
}
