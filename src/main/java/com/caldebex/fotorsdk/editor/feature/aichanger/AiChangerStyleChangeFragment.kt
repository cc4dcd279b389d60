/*
 * Hosts a dialog where the user edits a text prompt that is kept in step with a shared
 * AIChangerViewModel, with an optional pager of style pages shown only when group data exists and
 * the dialog was opened for all photos. Each keystroke updates the character counter, writes the
 * prompt to the view model and lowers its strength counter. Picking a background in a style page
 * sets its content as the prompt. The dialog closes on a tap outside the content, on the soft
 * keyboard hiding, or on cancel, and notifies dismissListener.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.FotorCompatBaseDialogFragment
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.LayoutAichangrStyleDialogBinding

/**
 * The caller must assign viewModel and dismissListener before the dialog is shown, since both are
 * read while the view is built.
 */
class AiChangerStyleChangeFragment : FotorCompatBaseDialogFragment() {

    private val logTag = "StyleChangeFragment"
    private val maxTextLength = 2000
    private var allPhoto = true
    lateinit var mBinding: LayoutAichangrStyleDialogBinding

    /**
     * One page per group list item, in list order, so a pager position matches the same index in
     * the group data.
     */
    val styleFragments = arrayListOf<StyleItemFragment>()
    var viewModel:AIChangerViewModel? = null
    var dismissListener: DismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 屏幕被手动回收时，不允许recreate
        if (savedInstanceState != null) {
            this.dismissAllowingStateLoss()
            return
        }
        setStyle(STYLE_NO_TITLE, R.style.TextFeatureDialogTheme)
        LogUtils.d(logTag, "onCreate() called with: savedInstanceState = $savedInstanceState")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LayoutAichangrStyleDialogBinding.inflate(inflater)
        initView()

        return mBinding.root
    }

    private fun initView() {
        // Defaults to false when no arguments or no "isAllPhoto" key are given, which hides the
        // style pager below.
        allPhoto = arguments?.getBoolean("isAllPhoto", false) ?: false
        val fragmentActivity = context as FragmentActivity
        //移动焦点到EditText
        mBinding.inputDesc.requestFocus()
        //点击空白处关闭弹窗
        mBinding.root.setOnClickListener{
            dismissAllowingStateLoss()
        }
        mBinding.contentLayout.setOnClickListener{
            //Do nothing，防止事件穿透到 root
        }
        //键盘收起时关闭弹窗
        mBinding.inputDesc.post {
            // Posted so the dialog window exists when the listener is attached; onDestroyView
            // unregisters it for the same window.
            dialog?.window?.let { window ->
                KeyboardUtils.registerSoftInputChangedListener(window) { height ->
                    LogUtils.d(logTag, "initView() called registerSoftInputChangedListener=$height")
                    // A height of zero or less means the keyboard has closed, which ends the
                    // dialog.
                    if (height <= 0) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
        mBinding.inputDesc.setHint(if (allPhoto) R.string.aichanger_prompt_bottom_tips1 else R.string.aichanger_prompt_bottom_tips2)

        val groupData = AiChangerGroupHelper.getGroupData()
        // Style pages are built only when group data exists and the dialog is for all photos;
        // otherwise the selector row is hidden.
        if (groupData != null && allPhoto) {
            groupData.list?.forEach {item ->
                val styleFragment = StyleItemFragment()
                styleFragment.setViewModel(viewModel)
                styleFragment.setBackgrounds(item.backGroundList)
                styleFragments.add(styleFragment)
            }
            // 设置子fragment列表
            val adapter = MyViewPagerAdapter(childFragmentManager)
            mBinding.aiSelectThemeViewPager.adapter = adapter
            mBinding.typeSelectView.visibility = View.VISIBLE
            mBinding.selectThemeTopTab.setViewPager(mBinding.aiSelectThemeViewPager)
        } else {
            mBinding.typeSelectView.visibility = View.GONE
        }
        mBinding.inputClearBtn.setOnClickListener{
            mBinding.inputDesc.setText(null)
            updateTextLength(0)
        }

        mBinding.inputDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val text = p0.toString()
                updateTextLength(text.length)
                viewModel?.setPrompt(text)
                // Every text change lowers the strength by one: a background pick sets it to 2,
                // the programmatic setText then fires this once to leave 1, and the next user edit
                // lowers it again; once the view model reports no strength, the chosen background
                // is cleared.
                viewModel?.setStrength((viewModel?.getStrength() ?: 0) - 1)
                if (viewModel?.hasStrength() == false){
                    viewModel?.backgroundLiveData?.value = null
                }
                // The clear button is tinted dim while the field is empty and white once it has
                // text.
                if(text.isEmpty()){
                    context?.resources?.getColor(R.color.color_66white)?.let {
                        mBinding.inputClearBtn.setColorFilter(it, PorterDuff.Mode.SRC_IN)
                    }
                }else{
                    context?.resources?.getColor(R.color.white)?.let {
                        mBinding.inputClearBtn.setColorFilter(it)
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
        // 监听选中的背景，填入其描述文字
        viewModel?.backgroundLiveData?.observe(this){
            // Null backgrounds and ones with empty content leave the current prompt untouched.
            if(it?.content.isNullOrEmpty()) return@observe
            viewModel?.setStrength(2)
            mBinding.inputDesc.setText(it?.content)
            // Posted so the selection is set after the new text is applied.
            mBinding.inputDesc.post {
                //将光标定位到文字的最后
                mBinding.inputDesc.setSelection(mBinding.inputDesc.text?.length ?: 0)
            }
        }

        //初始化设置的数据
        mBinding.inputDesc.setText(viewModel?.getPrompt())
        if (viewModel?.getPrompt()?.isNotEmpty() == true) {
            //将光标定位到文字的最后
            mBinding.inputDesc.setSelection(mBinding.inputDesc.text?.length ?: 0)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissListener?.dismiss()
        LogUtils.d(logTag, "onCancel() called with: dialog = $dialog")
    }

    override fun dismiss() {
        super.dismiss()
        dismissListener?.dismiss()
        LogUtils.d(logTag, "dismiss() called")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.dismiss()
        LogUtils.d(logTag, "onDismiss() called with: dialog = $dialog")
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        LogUtils.d(logTag, "dismissAllowingStateLoss() called")
    }

    override fun onDestroyView() {
        // Unregistered before super so the dialog window is still reachable.
        dialog?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    fun updateTextLength(length: Int) {
        mBinding.currentNumber.text = "$length"
        // Only recolors the counter: for example 2001 turns it red, 2000 keeps it grey; the text
        // itself is not cut.
        if (length > maxTextLength) {
            mBinding.currentNumber.setTextColor(resources.getColor(R.color.color_ff4343, null))
        } else {
            mBinding.currentNumber.setTextColor(resources.getColor(R.color.color_c8c8c8, null))
        }
    }

    interface DismissListener{
        fun dismiss()
    }

    inner class MyViewPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return styleFragments[position]
        }

        override fun getCount(): Int {
            return styleFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Titles are read again from the group data by index and fall back to an empty string
            // when it is missing.
            return AiChangerGroupHelper.getGroupData()?.list?.get(position)?.name ?: ""
        }
    }
}
