/*
 * Runs an album picker that lets the user choose one or more pictures and returns them to the
 * caller as a parcelable list under "result_pics". Callers launch it through the companion's
 * startForResult or buildIntent. These pack the options into intent extras and keep the optional
 * filter and limit callbacks as static soft references. setupView then reads the extras back. Taps
 * in the album arrive through onItemSelected, which either finishes at once in single mode or adds
 * the picture to the horizontal strip's adapter. The adapter's data list is the live selection.
 * After each change, updateBottomBar and refreshMainFragment bring the bottom bar, tips text, mode
 * label and grid state back in line.
 */
package com.caldebex.fotorsdk.editor.album

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.arch.core.util.Function
import androidx.core.util.Supplier
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.ActivityMulitImagePickerBinding
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseActivity
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseFragment
import com.caldebex.fotorsdk.imagepicker.ImagePickerMainFragment
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.dp
import com.jaeger.library.StatusBarUtil
import com.tradplus.ads.AnalyticsHub
import java.lang.ref.SoftReference

open class MultiPickerAct : ImagePickerBaseActivity() {

    internal var binding: ActivityMulitImagePickerBinding? = null
    /**
     * Holds only the preselected pictures from the intent, used to seed the adapter; the live
     * selection is adapter.data.
     */
    protected var selectedPictures: ArrayList<Picture>? = null
    /**
     * When true, tapping an already selected picture adds it again instead of deselecting it,
     * isSelected flags are never set, and the album grid is disabled.
     */
    private var repeatSelectTips = false
    private var multiSwitch = false
    private var multiMode = false
    private var showInvalid = false
    private var reverseSelect = false
    /**
     * Keeps the bottom bar visible in multi mode even while nothing is selected.
     */
    private var visibleSelectEmpty = false
    /**
     * Current selection limit: maxSelect by default, multiSwitchMax after toggleMultiMode switches
     * multi mode on.
     */
    private var maxCount = 0

    internal var modeTextView: TextView? = null
    private val adapter = PictureAdapter()
    private var maxSelect = 1
    private var multiSwitchMax = 1

    protected open fun onMultiModeChanged(isOn: Boolean) {

    }

    override fun getMainFragmentContainerId(): Int {
        // Falls back to 0 while binding has not been inflated yet.
        return binding?.ffPictureContent?.id ?: 0
    }

    override fun setupView() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.close_101011), 0)
        binding = ActivityMulitImagePickerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        maxSelect = intent.getIntExtra("extra_max", 1)
        selectedPictures = intent.getParcelableArrayListExtra("extra_selected_pics")
        repeatSelectTips = intent.getBooleanExtra("extra_repeat_select_tips", false)
        multiSwitch = intent.getBooleanExtra("extra_multi_switch", false)
        // If this extra is absent, the limit stays at maxSelect; buildIntent always writes it,
        // with a default of 1.
        multiSwitchMax = intent.getIntExtra("extra_multi_switch_max", maxSelect)
        showInvalid = intent.getBooleanExtra("extra_show_pic_invalid", false)
        reverseSelect = intent.getBooleanExtra("extra_reverse_select", false)
        visibleSelectEmpty = intent.getBooleanExtra("extra_visible_select_empty", false)
        maxCount = maxSelect
        // For example, extra_max 1 starts in single mode, where one tap finishes; extra_max 9
        // starts in multi mode with a limit of 9.
        multiMode = maxCount > 1
    }

    override fun showGuidePro(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The mode label is added only once the fragment's view exists, because it is attached to
        // the fragment's titleBar.
        mMainFragment.viewCreatedListener = ImagePickerMainFragment.ViewCreatedListener { addModeTextViewIfNeeded(mMainFragment.titleBar) }
        initView()
    }

    private fun initView() {
        binding?.tvTips?.visibility =
                if (intent.getBooleanExtra("extra_show_selected_tips", false)) View.VISIBLE else View.GONE
        initRecyclerView()

        binding?.tvNext?.setOnClickListener {
            // Ignores taps within 100 ms of the previous one, so a double tap cannot finish twice.
            if (FastClickUtils.isFastClick(100)) return@setOnClickListener
            clickEvent(intent.getStringExtra("extra_next_event"), true)
            finishWithResult()
        }

        // Reapplies the grid state and album position once the album has loaded.
        mMainFragment.setAfterLoadAction { refreshMainFragment() }
        updateBottomBar()
    }

    private fun initRecyclerView() {
        binding?.rvSelectPictures?.adapter = adapter
        // One-row horizontal strip showing the current selection.
        binding?.rvSelectPictures?.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (FastClickUtils.isFastClick()) return@setOnItemChildClickListener
            val picture = adapter.data[position]
            if (view.id == R.id.iv_close) {
                removePicture(picture)
            }
        }

        // The preselected list itself becomes the adapter's data, so later adds and removes change
        // that list; an empty list is ignored.
        selectedPictures?.takeIf { it.isNotEmpty() }?.let {
            adapter.setNewData(it)
        }
    }

    // The mode switch is only shown when the caller enabled it
    private fun addModeTextViewIfNeeded(actionBar: FrameLayout) {
        if (!multiSwitch) return
        addModeTextView(actionBar)
    }

    /**
     * Calls updateBottomBar so the new label gets its text immediately; a tap toggles multi mode.
     */
    protected open fun addModeTextView(actionBar: FrameLayout) {
        modeTextView = TextView(this)
        modeTextView!!.setTextColor(Color.parseColor("#2C7DF9"))
        modeTextView!!.textSize = 14f

        val horizontal = dp(5f)
        val vertical = dp(4f)
        modeTextView!!.setPadding(horizontal, vertical, horizontal, vertical)

        val lp = FrameLayout.LayoutParams(0, 0)

        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.END or Gravity.CENTER

        lp.setMarginEnd(dp(16f))

        actionBar.addView(modeTextView, lp)

        updateBottomBar()
        modeTextView!!.setOnClickListener { toggleMultiMode(it) }
    }

    protected fun getBinding(): ActivityMulitImagePickerBinding? {
        return binding
    }

    protected fun getModeTextView(): TextView? {
        return modeTextView
    }

    /**
     * Returns the adapter's live list, not a copy.
     */
    protected fun getSelectedPictures(): List<Picture> {
        return adapter.data
    }

    protected open fun finishWithResult() {
        val intent = Intent().apply {
            // Copies the selection into a new ArrayList so the result does not share the adapter's
            // list.
            putParcelableArrayListExtra("result_pics", ArrayList(adapter.data))
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    protected fun isMultiMode(): Boolean = multiMode

    override fun onDestroy() {
        super.onDestroy()
        // Release runs from whichever of onPause or onDestroy first sees the activity finishing;
        // the second call finds both references already null.
        if (isFinishing) {
            release()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            release()
        }
    }

    private fun release() {
        // These callbacks live in the companion and are shared by every instance, so after a
        // finish they must be passed again through buildIntent.
        selectFilter?.clear()
        selectFilter = null
        limitSupplier?.clear()
        limitSupplier = null
    }

    /**
     * Unflags every selected picture, clears invalid marks on the fragment's selected pictures,
     * empties the strip and then refreshes the grid and bottom bar.
     */
    private fun clearSelection() {
        adapter.data.forEach { it.isSelected = false }
        mMainFragment.selectedPictures?.forEach { it.setInvalid(false) }
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        refreshMainFragment()
        updateBottomBar()
    }

    /**
     * With multiSwitchMax 9 and maxSelect 1, switching on gives a limit of 9 and switching off
     * gives 1; the selection is cleared because the limit changes.
     */
    fun toggleMultiMode(v: View) {
        if (FastClickUtils.isFastClick(200)) return

        multiMode = !multiMode
        maxCount = if (multiMode) multiSwitchMax else maxSelect
        clearSelection()
        onMultiModeChanged(multiMode)
    }

    /**
     * Checks run in this order: the filter, then single mode, then deselection, then the limit,
     * then the add.
     */
    override fun onItemSelected(
            fragment: ImagePickerBaseFragment, imagesList: List<Picture>?,
            selectedItem: Picture?
    ) {
        if (selectedItem == null) return
        // The control pic is unable to select
        if (selectFilter?.get()?.apply(selectedItem) == true) {
            if (showInvalid) {
                selectedItem.setInvalid(true)
                mMainFragment.scrollAlbumToPosition(imagesList?.indexOf(selectedItem) ?: 0)
            }
            return
        }
        // Single selection mode
        if (!multiMode) {
            // Single mode keeps at most one picture, replacing the first entry, and returns
            // straight away.
            if (adapter.data.isEmpty()) {
                adapter.addData(selectedItem)
            } else {
                adapter.data[0] = selectedItem
                adapter.notifyDataSetChanged()
            }
            finishWithResult()
            return
        }
        // A second tap deselects by imageId; with repeatSelectTips the code falls through and the
        // same picture is added again.
        if (selectedItem.isSelected && !repeatSelectTips) {
            selectedItem.isSelected = false
            adapter.data.removeAll { it.imageId == selectedItem.imageId }
            adapter.notifyDataSetChanged()
            mMainFragment.scrollAlbumToPosition(imagesList?.indexOf(selectedItem) ?: 0)
            updateBottomBar()
            return
        }
        // For example, with maxCount 3 and three pictures already chosen, a fourth tap only shows
        // the limit toast.
        if (adapter.data.size >= maxCount) {
            showMaxTips()
            return
        }
        if (!repeatSelectTips) {
            selectedItem.isSelected = true
            mMainFragment.scrollAlbumToPosition(imagesList?.indexOf(selectedItem) ?: 0)
        }
        // reverseSelect puts the newest pick at the front of the strip.
        if (reverseSelect) {
            adapter.addData(0, selectedItem)
        } else {
            adapter.addData(selectedItem)
        }
        updateBottomBar()
    }

    private fun showMaxTips() {
        // If the limit supplier returns true, the default toast is suppressed; a missing or
        // collected supplier counts as false.
        val limitRes = limitSupplier?.get()?.get() ?: false
        if (limitRes) return
        // A limit of one uses its own message; other limits format the count into the general
        // message.
        if (maxCount == 1) {
            ToastUtils2.showShort(R.string.feedback_photo_max_one)
            return
        }
        ToastUtils2.showResourceWithArgs(R.string.feedback_photo_max, maxCount.toString())
    }

    fun removePicture(data: Picture) {
        data.isSelected = false
        mMainFragment.resetAlbumPosition()
        // Removes by equality with the tapped object, whereas deselecting in onItemSelected
        // removes every entry with the same imageId.
        adapter.data.remove(data)
        adapter.notifyDataSetChanged()
        updateBottomBar()
    }

    fun refreshMainFragment() {
        // The grid is enabled only in multi mode when repeat selection is off.
        mMainFragment?.setGridEnabled(multiMode && !repeatSelectTips)
        mMainFragment.resetAlbumPosition()
    }

    private fun updateTipsText() {
        // Uses the singular string when exactly one picture is chosen; zero or several use the
        // plural form.
        if (adapter.data.size == 1) {
            binding?.tvTips?.text = getString(
                    R.string.multi_picker_select_limit_tips_single,
                    adapter.data.size,
                    maxCount
            )
        } else {
            binding?.tvTips?.text = getString(
                    R.string.multi_picker_select_limit_tips,
                    adapter.data.size,
                    maxCount
            )
        }
    }

    private fun updateBottomBar() {
        binding?.llBottom?.let {
            it.visibility =
                    if (multiMode && (visibleSelectEmpty || adapter.data.isNotEmpty())) View.VISIBLE else View.GONE
        }
        if (multiMode) {
            // While multi mode is on, the label offers to cancel it; otherwise it offers to enter
            // multi mode.
            modeTextView?.text = getString(R.string.fotor_main_cancel)
        } else {
            modeTextView?.text = getString(R.string.batch_image_multi_mode)
        }
        updateTipsText()
    }

    private class PictureAdapter :
            BaseQuickAdapter<Picture, BaseViewHolder>(R.layout.item_multi_image_picker) {

        override fun convert(helper: BaseViewHolder, item: Picture?) {
            if (item == null) return

            val imageView = helper.getView<ImageView>(R.id.ivAvator)
            helper.setVisible(R.id.iv_close, true)

            val imageSource: Any?
            if (item.picType == Picture.PictureType.Custom) {
                imageSource = item.imagePath
            } else {
                imageSource = item.imageUri
            }
            Glide.with(mContext).load(imageSource).into(imageView)
            // Registers the close button so that the child click listener set in initRecyclerView
            // receives it.
            helper.addOnClickListener(R.id.iv_close)
        }
    }

    companion object Launcher {

        /**
         * Soft references can be collected under memory pressure, after which the filter or
         * supplier acts as if none was given.
         */
        private var selectFilter: SoftReference<Function<Picture, Boolean>>? = null
        private var limitSupplier: SoftReference<Supplier<Boolean>>? = null

        fun startForResult(
                context: FragmentActivity,
                requestCode: Int,
                max: Int,
                alreadySelected: ArrayList<Picture>? = null,
                showSelectedTips: Boolean = true,
                repeatSelectTips: Boolean = false,
                multiSwitch: Boolean = false,
                multiSwitchMax: Int = 1,
                showInvalid: Boolean = false,
                reverseSelect: Boolean = false,
                visibleSelectEmpty: Boolean = false,
                nextEvent: String? = null,
                selectFilter: Function<Picture, Boolean>? = null,
                limitSupplier: Supplier<Boolean>? = null
        ) {
            context.startActivityForResult(
                    buildIntent(
                            context = context,
                            max = max,
                            alreadySelected = alreadySelected,
                            showSelectedTips = showSelectedTips,
                            repeatSelectTips = repeatSelectTips,
                            multiSwitch = multiSwitch,
                            multiSwitchMax = multiSwitchMax,
                            showInvalid = showInvalid,
                            reverseSelect = reverseSelect,
                            visibleSelectEmpty = visibleSelectEmpty,
                            nextEvent = nextEvent,
                            selectFilter = selectFilter,
                            limitSupplier = limitSupplier
                    ), requestCode
            )
        }

        fun buildIntent(
                intent: Intent? = null,
                context: FragmentActivity,
                max: Int,
                alreadySelected: ArrayList<Picture>? = null,
                showSelectedTips: Boolean = true,
                repeatSelectTips: Boolean = false,
                multiSwitch: Boolean = false,
                multiSwitchMax: Int = 1,
                showInvalid: Boolean = false,
                reverseSelect: Boolean = false,
                visibleSelectEmpty: Boolean = false,
                nextEvent: String? = null,
                selectFilter: Function<Picture, Boolean>? = null,
                limitSupplier: Supplier<Boolean>? = null
        ): Intent {
            // Reusing a caller's intent lets it keep its own target class while this method only
            // adds the extras.
            var result = intent;
            if (result == null) {
                result = Intent(context, MultiPickerAct::class.java)
            }
            result.putExtra("extra_max", max)
            // An empty preselection is left out, so setupView reads null for it.
            alreadySelected?.takeIf { it.isNotEmpty() }?.let { result!!.putExtra("extra_selected_pics", it) }
            result.putExtra("extra_image_picker_type", 8)
            result.putExtra("extra_show_selected_tips", showSelectedTips)
            result.putExtra("extra_repeat_select_tips", repeatSelectTips)
            result.putExtra("extra_multi_switch", multiSwitch)
            result.putExtra("extra_multi_switch_max", multiSwitchMax)
            result.putExtra("extra_show_pic_invalid", showInvalid)
            result.putExtra("extra_reverse_select", reverseSelect)
            result.putExtra("extra_visible_select_empty", visibleSelectEmpty)
            result.putExtra("extra_next_event", nextEvent)
            // Replaces the callbacks from any earlier launch; passing null clears them.
            this.selectFilter = selectFilter?.let { SoftReference(it) }
            this.limitSupplier = limitSupplier?.let { SoftReference(it) }
            return result
        }
    }

    protected fun clickEvent(action: String?, selectCount: Boolean = false) {
        // Sends an event only for a non-empty action; with selectCount it also records how many
        // pictures are selected, as a string.
        if (!action.isNullOrEmpty()) {
            val event: MutableMap<String, Any> = mutableMapOf("action_type" to action)
            if (selectCount) {
                event["number_of_generations"] = adapter.data.size.toString()
            }
            AnalyticsHub.dispatchEvent("fotor_mobile\$event\$album", event)
        }
    }
}
