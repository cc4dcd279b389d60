/*
 * Shows a non-dismissable bottom sheet where the user picks a gender from a list and must tick a
 * confirmation checkbox before continuing. onCreateView inflates the binding and then sets up the
 * title, list and buttons, and onStart locks the sheet so it can't be cancelled, hidden or dragged
 * down. Tapping a row enables the Next button, lets GenderSelectModel update the selection and
 * passes the chosen value to the listener. Next only dismisses once the checkbox is ticked, while
 * Close finishes the whole host activity.
 */
package com.caldebex.fotor.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.tools.avator.adapter.GenderSelectAdapter
import com.caldebex.fotor.tools.avator.viewmode.GenderSelectModel
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.DialogBottomSheetGenderBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tradplus.ads.GenderSelectListener
import com.tradplus.ads.ShakeAnimator
import com.tradplus.ads.AnalyticsHub

class GenderBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogBottomSheetGenderBinding
    private lateinit var viewModel: GenderSelectModel

    /**
     * The view model receives this same adapter on every selection and reads and changes its rows.
     */
    private val adapter = GenderSelectAdapter()
    /**
     * Set through setListener; while it is null, selection changes are not reported to anyone.
     */
    private var listener: GenderSelectListener? = null

    private fun onCloseClick(view: View) {
        activity?.finish()
    }

    private fun onNextClick(view: View) {
        // Without the checkbox ticked, the tips view is shaken instead of closing; if createShake
        // returns null, nothing animates.
        if (!binding.checkbox.isChecked) {
            ShakeAnimator.instance.createShake(binding.llAdultInstructionsTips)?.start()
        } else {
            dismissAllowingStateLoss()
            AnalyticsHub.reportAvatarsProduct("gender_continue", "")
        }
    }

    private fun bindListner() {
        binding.close.setOnClickListener { onCloseClick(it) }
        binding.genderNext.setOnClickListener { onNextClick(it) }
    }

    // 点击性别checkbox
    private fun clickGenderCheck(positon: Int) {
        // The Next button is enabled and restyled on the first row tap and is never turned back
        // off here.
        binding.genderNext.isEnabled = true
        binding.genderNext.setBackgroundResource(R.drawable.ai_tools_select_button_enable)
        viewModel.clickGenderCheck(adapter, positon)
        // Reads the selection after the model has applied the tap; an empty string is sent when
        // the model returns null.
        listener?.onGenderSelected(viewModel.getSelectGender(adapter) ?: "")
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    fun setListener(listener: GenderSelectListener) {
        this.listener = listener
    }

    private fun initTitle() {
        // The safe call skips the gradient when the binding has no title view.
        binding.genderTitle?.apply {
            setGradient(
                ColorUtils.getColor(R.color.color_ff7af7b4),
                ColorUtils.getColor(R.color.color_ff7a99f5)
            )
        }
    }

    private fun initRecyclerView() {
        // Assigned here, before any click handler is attached, so clickGenderCheck can rely on it
        // being initialised.
        viewModel = ViewModelProviders.of(this)[GenderSelectModel::class.java]
        val layoutManager = LinearLayoutManager(context)
        binding.rvGender.adapter = adapter
        binding.rvGender.layoutManager = layoutManager
        viewModel.getGenderList()?.let {
            adapter.addData(it)
        }
        adapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onItemChildClick(adapter, view, position)
        }
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onItemClick(
                adapter,
                view,
                position
            )
        }

    }

    // 条目点击
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        clickGenderCheck(position)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    private fun initView() {
        initTitle()
        initRecyclerView()
        bindListner()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding must exist before initView, since every init step reads its views.
        binding = DialogBottomSheetGenderBinding.inflate(inflater)
        initView()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The root's parent is the sheet's container, which exists only once the view is attached,
        // so this runs here rather than in onCreateView; clearing its colour makes the area behind
        // the layout transparent.
        val view: View = binding.root.parent as View
        view.setBackgroundColor(ColorUtils.getColor(R.color.fotor_transparent))
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        val bottomSheet: FrameLayout? = dialog?.findViewById(com.blankj.utilcode.R.id.design_bottom_sheet)
        // If the sheet frame can't be found, the dialog keeps its default cancel and drag
        // behaviour.
        if (bottomSheet == null) {
            return
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        val behavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet)
        behavior.isHideable = false
        val stateCallback = StateCallback(behavior)
        // StateCallback turns any drag into the expanded state, so together with the flags above
        // the sheet can't be swiped away.
        behavior.setBottomSheetCallback(stateCallback)
    }

}
