/*
 * Shows a non-cancellable bottom sheet with a title, a list of help strings and one action button.
 * Callers set the title, items and listener before showing it, because initView reads them once
 * during onCreateView. About 100 ms after setup, the list is capped at half the app screen height.
 * onStart posts setupBottomSheet, which disables hiding and cancelling, installs a state callback
 * and makes the sheet's container transparent. The action button only forwards the dialog to
 * OnPovButtonListener and doesn't dismiss anything itself.
 */
package com.caldebex.fotorsdk.widget

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.databinding.DialogAitextStyleHelpDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AiTextImgStyleHelpDialog : BottomSheetDialogFragment() {
    /**
     * Filled in setupBottomSheet from the CoordinatorLayout params of the sheet's parent view.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var listener: OnPovButtonListener? = null

    lateinit var mBinding: DialogAitextStyleHelpDialogBinding

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = SheetStateCallback()

    private var title: String = ""

    /**
     * Defaults to an empty list, so an empty adapter is shown if setItems isn't called before the
     * view is created.
     */
    private var items: List<String> = arrayListOf()

    private fun onPovButtonClicked(view: View) {
        listener?.onPovButtonClick(this)
    }

    private fun onRootClicked(view: View) {
    }

    fun setListener(listener: OnPovButtonListener?) {
        this.listener = listener
    }

    fun setItems(items: List<String>) {
        this.items = items
    }

    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * Any exception thrown by show, such as one raised after the host's state is saved, is logged
     * and swallowed, so the dialog simply doesn't appear.
     */
    fun showSafely(fragmentManager: FragmentManager, tag: String?) {
        try {
            super.show(fragmentManager, tag)
        } catch (e: Exception) {
            Log.e(AiTextImgStyleHelpDialog::class.java.simpleName, "showSafely: ", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom theme is applied in onCreate, before the dialog is built.
        setStyle(
            STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogAitextStyleHelpDialogBinding.inflate(inflater, container, false)
        mBinding.fotorActionDialogButtonPov.setOnClickListener {
            onPovButtonClicked(it)
        }
        initView()
        return mBinding.root
    }

    private fun initView() {
        // Giving the content view a click listener makes it clickable, so taps on it are consumed
        // there and don't reach rootView's listener.
        mBinding.contentView.setOnClickListener {

        }
        mBinding.rootView.setOnClickListener {
            onRootClicked(it)
        }
        with(mBinding.recyclerView) {
            val layoutManager = LinearLayoutManager(context)
            setLayoutManager(layoutManager)
            val adapter = AiTextImgStyleHelpAdapter(context)
            adapter.setNewData(items)
            setAdapter(adapter)
            // The delay lets the content view be laid out first, so its height is known when
            // adjustRecyclerHeight compares it.
            postDelayed(
                {
                    adjustRecyclerHeight()
                },
                100,
            )
        }
        // An empty title leaves whatever text the layout defines.
        if (title.isNotEmpty()) {
            mBinding.fotorActionDialogTitle.text = title
        }
    }

    // 内容高度超过屏幕一半时，将列表高度限制为屏幕高度的一半
    private fun adjustRecyclerHeight() {
        // On a 2000 px app screen, a 1200 px content view sets the list height to 1000 px, while
        // an 800 px one leaves it unchanged. Odd heights round down, so 1999 gives 999.
        if (mBinding.contentView.height > ScreenUtils.getAppScreenHeight() / 2) {
            val layoutParam = mBinding.recyclerView.layoutParams
            layoutParam.height = ScreenUtils.getAppScreenHeight() / 2
            mBinding.recyclerView.layoutParams = layoutParam
        }
    }

    override fun onStart() {
        super.onStart()
        view?.let {
            // Posting delays setup until the view is attached inside the sheet container, whose
            // parent carries the CoordinatorLayout params read there.
            it.post { setupBottomSheet() }
            dialog!!.setOnDismissListener { di ->
                onDialogDismiss(di)
            }
        }
    }

    private fun setupBottomSheet() {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        val parentView: View = requireView().parent as View
        val params = parentView.layoutParams as CoordinatorLayout.LayoutParams
        // This is an unchecked cast, and the following !! throws if the parent has no
        // BottomSheetBehavior.
        bottomSheetBehavior = params.behavior as BottomSheetBehavior<View>?
        bottomSheetBehavior!!.apply {
            // With hiding disabled, dragging down can't hide the sheet. Together with the cancel
            // flags above, the sheet stays open until it is dismissed in code.
            isHideable = false
            setBottomSheetCallback(bottomSheetCallback)
        }

        parentView.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun onDialogDismiss(di: DialogInterface) {
        LogUtils.d("onDismiss() called with: dialog = [$di]")
        val activity = dialog!!.ownerActivity
        // The dim flag is cleared only when the dialog has an owner activity; otherwise nothing
        // happens.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /**
     * Both callbacks are no-ops, so sheet state changes and slides have no effect here.
     */
    private class SheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    class AiTextImgStyleHelpAdapter(contenxt: Context) :
        BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_ai_text_img_style_help
        ) {
        override fun convert(helper: BaseViewHolder, item: String?) {
            // Each string item is written into the row's tvDes text view.
            helper.getView<TextView>(R.id.tvDes).text = item
        }
    }

    interface OnPovButtonListener {
        fun onPovButtonClick(dialog: AiTextImgStyleHelpDialog)

        /**
         * The default empty body means implementers only need to provide onPovButtonClick.
         */
        fun onDismissCkbState(isChecked: Boolean) {
        }
    }

}
