/*
 * Shows one tab of face-swap templates in a three-column grid and keeps its selection state in a
 * view model shared with the host activity. The index argument picks the tab. Tab 0 shows the
 * custom templates rebuilt by buildCustomItem, and later tabs show the other configs. Taps go
 * through onItemClicked, which may open a clear-confirmation dialog, the guide dialog or the image
 * picker before it updates the view model and redraws the cell. Live-data observers set up in
 * initData resync the grid when custom styles, toast events or disabled state change; initData
 * runs from onViewCreated because it needs mBinding.
 */
package com.caldebex.fotor.faceswap.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.aigc.BaseMvvmFragment
import com.caldebex.fotor.avatar.AvatarImagePickerActivity
import com.caldebex.fotor.faceswap.viewmodel.FaceSwapViewModel
import com.caldebex.fotorsdk.api.pojo.FaceSwapConfig
import com.caldebex.fotorsdk.api.pojo.Style
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.dialog.IosThemeTwoButtonDialog
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentTemplatesAiFaceBinding

class MoreTemplatesTypeFragment : BaseMvvmFragment<FaceSwapViewModel>() {
    /**
     * Position into getConfigItemsByGender(); 0 marks the first tab, and only initData assigns it.
     */
    var index = 0
        private set
    /**
     * Config item whose styles fill the grid; on the first tab it is rebuilt on each custom-style
     * emission.
     */
    var selectedItem: FaceSwapConfig.Item? = null
    lateinit var mAdapter: DialogTemplatesAdapter
    lateinit var mBinding: FragmentTemplatesAiFaceBinding

    companion object {
        private const val arg_index: String = "extar_index"
        private const val DELETE_CUSTOM_TEMPLATE_DIALOG = "DELETE_CUSTOM_TEMPLATE_DIALOG" // 弹窗 dialog
        private const val DELETE_TEMPLATE_DIALOG = "DELETE_TEMPLATE_DIALOG"

        /**
         * The index is stored under getArgKey(), and initData reads it back from the same key.
         */
        fun newInstance(index: Int): MoreTemplatesTypeFragment {
            val fragment = MoreTemplatesTypeFragment()
            fragment.arguments = bundleOf().apply {
                putInt(getArgKey(), index)
            }
            return fragment
        }

        fun getArgKey(): String {
            return arg_index
        }
    }

    override fun createViewModel(): FaceSwapViewModel {
        // Scoping to the activity gives every tab instance and the activity one FaceSwapViewModel,
        // so selections made in one tab are visible to the others.
        return ViewModelProvider(requireActivity()).get(FaceSwapViewModel::class.java)
    }

    private fun hasSelectedFirstConfig(): Boolean {
        // Any null along the chain, or an empty configs list, yields false.
        return mViewModel?.configLiveData?.value?.configs?.firstOrNull()?.styles?.any { it.selected } ?: false
    }

    private fun hasSelectedOtherConfig(): Boolean {
        // drop(1) skips config 0, so with configs [custom, A, B] and one style selected in B this
        // returns true.
        return mViewModel?.configLiveData?.value?.configs?.drop(1)?.any { item ->
            item.styles?.any { it.selected } == true
        } ?: false
    }

    /**
     * Counts selected styles of selectedItem that match the view model's gender, or all selected
     * styles when that gender is "all" or this is the first tab; with gender "male" and selected
     * styles [male, female], tab 2 gives 1 and tab 0 gives 2.
     */
    fun countSelectedByGender(): Int {
        val i = selectedItem ?: return 0
        val styles = i.styles ?: return 0
        return styles.filter { it.selected && (mViewModel?.gender == "all" || it.gender == mViewModel?.gender || isFirstTab()) }.size
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = FragmentTemplatesAiFaceBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    private fun initData() {
        // Falls back to 0 only when arguments is null; getInt itself returns 0 for a missing key.
        index = arguments?.getInt(getArgKey()) ?: 0

        // getOrNull keeps an out-of-range index from throwing; selectedItem then stays null and
        // the grid stays empty.
        selectedItem = mViewModel?.getConfigItemsByGender()?.getOrNull(index)

        mAdapter = DialogTemplatesAdapter()
        mBinding.tipGroup.visibility = if (isFirstTab()) View.VISIBLE else View.GONE
        mBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireActivity(), 3)
            adapter = mAdapter
        }
        // Runs before setNewData so the first layout already shows the read state of new styles.
        syncNewStyleStates()
        selectedItem?.styles?.let {
            mAdapter.setNewData(it)
            mViewModel?.refreshLiveData?.postValue(true)
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClicked(adapter, view, position)
        }
        mBinding.ivDelete.setOnClickListener {
            showDeleteDialog()
        }
        if (isFirstTab()) {
            // Only the first tab tracks custom styles: each emission sets the delete icon,
            // rebuilds the custom item and writes it into configs[0], so hasSelectedFirstConfig
            // reads the same list the grid shows.
            val customData = mViewModel?.customStyleLiveData
            customData?.observe(viewLifecycleOwner) { list ->
                mBinding.ivDelete.visibility =
                    if (!allUnselected(list)) View.VISIBLE
                    else View.GONE

                selectedItem = mViewModel?.buildCustomItem()
                selectedItem?.let { item ->
                    mViewModel?.configLiveData?.value?.apply {
                        configs?.set(0, item)
                    }
                }
                mAdapter.setNewData(selectedItem?.styles)
            }
        }
        val toastEventLiveData = mViewModel?.toastEventLiveData
        // Acts only when getContentIfNotHandled() yields true; each shown style's selected flag is
        // then rebuilt by matching ids against styleListLiveData.
        toastEventLiveData?.observe(viewLifecycleOwner) { event ->
            event?.takeIf { true == it.getContentIfNotHandled() }
                ?.apply {
                    mAdapter.data.forEach { style ->
                        style.selected =
                            mViewModel?.styleListLiveData?.value?.any { it.id == style.id } ?: false
                    }
                    mAdapter.notifyDataSetChanged()
                }
        }
        val disabledData = mViewModel?.disabledLiveData
        // Any disabled-state change redraws every cell.
        disabledData?.observe(viewLifecycleOwner) {
            mViewModel?.getConfigItemsByGender()?.getOrNull(index)
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * New styles that are already selected are marked read first, so their isNewRead flag comes
     * back as read.
     */
    private fun syncNewStyleStates() {
        val styles = selectedItem?.styles ?: return
        styles.filter { it.isNew() }.forEach { style ->
            if (style.selected) {
                NewMaterialsManager.markMaterialRead(ToolsItemType.face_swap, style.id)
            }
            style.isNewRead = NewMaterialsManager.isMaterialRead(ToolsItemType.face_swap, style.id)
        }
    }

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The add tile takes the picker path; every other tile toggles selection.
        val style = mAdapter.data[position] ?: return
        when {
            style.isCustomTemplateAdd() -> handleAddCustomImage(style)
            else -> {
                // On system tabs, tapping a new style marks it read and resyncs the badge flags.
                if (!isFirstTab() && style.isNew()) {
                    NewMaterialsManager.markMaterialRead(ToolsItemType.face_swap, style.id)
                    syncNewStyleStates()
                }

                when {
                    // Deselecting never prompts; on system tabs it still sets submitting.
                    style.selected -> {
                        mViewModel?.setStyleSelected(style, false)
                        if (!isFirstTab()) {
                            mViewModel?.submitting = true
                        }
                    }

                    else -> {
                        if (isFirstTab()) {
                            // On the first tab, selections in other configs are cleared silently
                            // unless submitting is true, in which case the user is asked first.
                            if (hasSelectedOtherConfig() && mViewModel?.submitting == true) {
                                showClearTemplateDialog(style, true)
                                return
                            }

                            if (hasSelectedOtherConfig()) {
                                resetViewModelState()
                            }
                        } else {
                            // On a system tab, any custom selection always needs confirmation
                            // before it is cleared.
                            if (hasSelectedFirstConfig()) {
                                showClearTemplateDialog(style, false)
                                return
                            }

                            mViewModel?.submitting = true
                        }

                        // The limit is checked after any clearing, so a full selection on the
                        // other tab does not block this one; the warning falls back to
                        // face_swap_warn_gt_20.
                        if (mViewModel?.isSelectionFull(style) == true) {
                            ToastUtils2.showShort(
                                mViewModel?.getLimitWarningRes(style)
                                    ?: R.string.face_swap_warn_gt_20,
                            )
                            return
                        }
                        mViewModel?.setStyleSelected(style, true)
                    }
                }

                // The delete icon shows while at least one custom style is selected.
                if (isFirstTab()) {
                    val customData = mViewModel?.customStyleLiveData
                    customData?.value?.let { customStyles ->
                        mBinding.ivDelete.visibility =
                            if (allUnselected(customStyles)) View.GONE
                            else View.VISIBLE
                    }
                }

                // Only the tapped cell is redrawn because only its flag changed here.
                mAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Applies the same rule as selecting on the first tab: clear silently when not submitting,
     * otherwise confirm before opening the picker.
     */
    private fun handleAddCustomImage(style: Style) {
        (activity as FaceSwapActivity?)?.trackAction("add_custom_image")
        val confirmClearTemplate = {
            if (hasSelectedOtherConfig()) {
                resetViewModelState()
            }

            showGuideOrPicker(true)
        }

        if (hasSelectedOtherConfig() && mViewModel?.submitting == true) {
            showClearTemplateDialog(style, true)
            return
        }

        confirmClearTemplate.invoke()
    }

    private fun showClearTemplateDialog(style: Style, first: Boolean) {
        // The tag check stops repeated taps from stacking a second dialog.
        if (childFragmentManager.findFragmentByTag(
                DELETE_TEMPLATE_DIALOG
            ) != null
        ) {
            return
        }
        val dialog = IosThemeTwoButtonDialog.create(
            getString(R.string.hint_dialog_title),
            getString(
                if (first) R.string.face_swap_system_template_clear_tips
                else R.string.face_swap_custom_template_clear_tips
            ),
            getString(R.string.face_swap_template_clear_continue),
            getString(R.string.face_swap_template_clear_close),
            okTextColor = requireContext().resources.getColor(com.tradplus.meditaiton.tools.R.color.white)
        )
        dialog.setClickListener(object : IosThemeTwoButtonDialog.ClickListener {
            // Clears every selection first, then continues the interrupted action;
            // notifyDataSetChanged is used because the clear can change any cell.
            override fun onOkClick() {
                resetViewModelState()
                if (style.isCustomTemplateAdd()) {
                    showGuideOrPicker(true)
                } else {
                    // submitting is set only when the confirmed pick comes from a system tab.
                    if (!first) {
                        mViewModel?.submitting = true
                    }
                    mViewModel?.setStyleSelected(style, true)
                    mAdapter.notifyDataSetChanged()
                }
                (activity as FaceSwapActivity?)?.trackAction(
                    if (first) "confirm_uncheck_system" else "confirm_uncheck_custom"
                )
            }

            override fun onCancelClick() {
                (activity as FaceSwapActivity?)?.trackAction(
                    if (first) "close_uncheck_system" else "close_uncheck_custom"
                )
            }
        })
        dialog.show(childFragmentManager, DELETE_TEMPLATE_DIALOG)
    }

    /**
     * The preference defaults to true, so the guide shows until the key is stored as false;
     * without the guide, the picker opens directly only when first is true.
     */
    private fun showGuideOrPicker(first: Boolean) {
        val prefs = SPUtils.getInstance()
        val needShow = prefs.getBoolean("ai_face_swap_custom_template_guide_dialog_show", true)
        if (needShow) {
            val guideDialog = FaceSwapGuideDialog.newInstance("guide_type_custom_template")
            guideDialog.showWithListener(childFragmentManager, "FaceSwapGuideDialog") { _ ->
                onGuideConfirmed(guideDialog)
            }
        } else if (first) {
            launchImagePicker()
        }
    }

    private fun onGuideConfirmed(dialog: FaceSwapGuideDialog) {
        // Allowing state loss lets the dismiss go through even after the host state is saved; the
        // picker then opens.
        dialog.dismissAllowingStateLoss()
        launchImagePicker()
        (activity as FaceSwapActivity?)?.trackAction("add_custom_image_pop")
    }

    private fun launchImagePicker() {
        // Launched from the activity with request code 566 and a source tag.
        AvatarImagePickerActivity.launchForResult(
            requireActivity(),
            566,
            "from_face_swap_template"
        )
    }

    private fun resetViewModelState() {
        // Also resets submitting, so the next selection on either tab is not asked to confirm.
        mViewModel?.clearSelection()
        mViewModel?.submitting = false
    }

    /**
     * Asks before deleting the selected custom templates; the tag check again prevents duplicate
     * dialogs.
     */
    private fun showDeleteDialog() {
        (activity as FaceSwapActivity?)?.trackAction("delete")
        if (childFragmentManager.findFragmentByTag(DELETE_CUSTOM_TEMPLATE_DIALOG) != null) {
            return
        }
        val dialog = IosThemeTwoButtonDialog.create(
            getString(R.string.hint_dialog_title),
            getString(R.string.face_swap_custom_template_delete_desc),
            getString(R.string.aigc_delete_confirm),
            getString(R.string.stringCancel)
        )
        dialog.setClickListener(object : IosThemeTwoButtonDialog.ClickListener {
            override fun onOkClick() {
                // Only selected styles of the current item are deleted; with none selected,
                // confirming does nothing.
                val selectedStyles = (selectedItem?.styles ?: emptyList()).filter { it.selected }
                if (selectedStyles.isEmpty()) {
                    return
                }
                mViewModel?.deleteCustomTemplate(selectedStyles)
                (activity as FaceSwapActivity?)?.trackAction("confirm_delete_custom")
            }

            override fun onCancelClick() {
                (activity as FaceSwapActivity?)?.trackAction("cancel_delete_custom")
            }
        })
        dialog.show(childFragmentManager, DELETE_CUSTOM_TEMPLATE_DIALOG)
    }

    private fun isFirstTab(): Boolean {
        return index == 0
    }

    /**
     * An empty list counts as all unselected, so the delete icon is hidden.
     */
    private fun allUnselected(list: List<Style>): Boolean {
        return list.none { it.selected }
    }
}
