/*
 * Shows a vertical list of AiGeneratorToolRecommend samples or history entries and passes a tapped
 * item to a ReplaceBySampleListener. The host sets textList, history, isEditable, isText2Video and
 * listener before the view is created, because initView reads them only once; updateTextList swaps
 * the data later. A tap first runs replaceCallback. It then replaces directly, or, when inputText
 * is non-empty and the day's prompt is due, shows a confirm dialog and records the time so that
 * mode asks at most once a day. selectSample marks a tap so that replaceCallback is skipped.
 */
package com.caldebex.fotorsdk.editor.feature.aifill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.FragmentAiSampleBinding
import com.caldebex.fotorsdk.editor.utils.LinerLayoutDecoration
import com.caldebex.fotorsdk.widget.NormalTwoButtonDialog

/**
 * AI历史与示例页面
 */
class AiSampleAndHistoryFragment: Fragment() {

    var textList: MutableList<AiGeneratorToolRecommend>? = null

    private var binding: FragmentAiSampleBinding? = null

    var inputText:String? = null

    var listener:ReplaceBySampleListener? = null
        set(value) {
            field = value
        }

    /**
     * Runs at the start of every tap unless runCallbackOnClick was cleared by selectSample.
     */
    var replaceCallback:Runnable? = null

    private val adapter = AiSampleHistoryAdapter()

    /**
     * 是否由点击触发 callback
     */
    private var runCallbackOnClick = true

    /**
     * Passed to the adapter's setShowContent in initView.
     */
    var history = false

    /**
     * Passed to the adapter's setHighlighted in initView.
     */
    var isEditable = false

    /**
     * Chooses which shared timestamp drives isReplaceDue and which one is updated after the dialog
     * is shown.
     */
    var isText2Video = false

    /**
     * Due when the stored time for the current mode is not today; a never-set value of 0 counts as
     * due.
     */
    private fun isReplaceDue(): Boolean {
        if (isText2Video) {
            return !TimeUtils.isToday(AiHistoryCache.getText2VideoSampleReplaceTime())
        }
        return !TimeUtils.isToday(AiHistoryCache.getGeneratorSampleReplaceTime())
    }

    companion object {
        @JvmStatic
        fun onItemClick(fragment: AiSampleAndHistoryFragment, adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            if (fragment.runCallbackOnClick) {
                fragment.apply {
                    replaceCallback?.run()
                }
            }
            // Reset after every click, so one selectSample call suppresses the callback for a
            // single click only.
            fragment.runCallbackOnClick = true
            // With inputText "cat" and the last prompt shown yesterday, the dialog appears; with
            // empty inputText, or a prompt already shown today, the item is applied at once.
            if (fragment.inputText.isNullOrEmpty() || !fragment.isReplaceDue()) {
                fragment.replaceBySample(adapter?.data?.get(position) as AiGeneratorToolRecommend?)
            } else {
                fragment.activity?.apply {
                    NormalTwoButtonDialog.newInstance("", getString(R.string.ai_tools_text_input_replace),
                            getString(R.string.ai_tools_text_replace_confirm), getString(R.string.string_cancel))
                            .apply {
                                setButtonClickListener(SampleReplaceDialogListener(fragment, adapter, position))
                                // The time is saved when the dialog is shown, not when it is
                                // confirmed, so cancelling also silences the prompt for the rest
                                // of the day.
                                show(supportFragmentManager,TAG)
                                if (fragment.isText2Video) {
                                    AiHistoryCache.setText2VideoSampleReplaceTime(System.currentTimeMillis())
                                } else {
                                    AiHistoryCache.setGeneratorSampleReplaceTime(System.currentTimeMillis())
                                }
                            }
                }
            }
        }

        private const val TAG = "TAG_REPLACE"
    }

    private class SampleReplaceDialogListener(
            val fragment: AiSampleAndHistoryFragment,
            private val adapter: BaseQuickAdapter<*, *>?,
            private val position: Int
    ) : NormalTwoButtonDialog.ButtonClickListener {
        /**
         * Cancel leaves the current input untouched and calls no listener.
         */
        override fun onCancelClick() {
        }

        override fun onOkClick() {
            fragment.apply {
                replaceBySample(adapter?.data?.get(position) as AiGeneratorToolRecommend?)
            }
        }
    }

    fun selectSample(item: AiGeneratorToolRecommend?) {
        // Matching is by id; when no item matches, the index is -1 and nothing happens.
        val index = adapter.data.indexOfFirst { it.id == item?.id }
        if (index > -1) {
            runCallbackOnClick = false
            // The flag is cleared first so that, if this leads back into onItemClick,
            // replaceCallback is skipped for this one programmatic click.
            adapter.setOnItemClick(binding?.root, index)
        }
    }

    fun updateTextList(list: MutableList<AiGeneratorToolRecommend>?) {
        textList = list
        // This also works before the view exists, because the adapter is a field created with the
        // fragment, and initView sets textList on it again.
        adapter.setNewData(textList)
    }

    fun initView() {
        binding?.apply {
            aiSampleRecyclerView.apply {
                layoutManager = LinearLayoutManager(this@AiSampleAndHistoryFragment.context)
                (layoutManager as LinearLayoutManager).orientation = RecyclerView.VERTICAL
                // Adds spacing of 8dp and 12dp, each converted to pixels for the current screen
                // density.
                addItemDecoration(LinerLayoutDecoration(SizeUtils.dp2px(8f),SizeUtils.dp2px(12f)))
                this@AiSampleAndHistoryFragment.adapter.setShowContent(history)
                this@AiSampleAndHistoryFragment.adapter.setHighlighted(isEditable)
                this@AiSampleAndHistoryFragment.adapter.setNewData(textList)
                this.adapter = this@AiSampleAndHistoryFragment.adapter
                // A lambda forwards the click to the static onItemClick together with this
                // fragment, so the dialog listener can act on the same instance.
                this@AiSampleAndHistoryFragment.adapter.setOnItemClickListener { adapter, view, position ->
                    onItemClick(this@AiSampleAndHistoryFragment, adapter, view, position)
                }
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAiSampleBinding.inflate(inflater, container,false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun replaceBySample(item:AiGeneratorToolRecommend?) {
        // Does nothing when no listener has been set.
        listener?.replaceBySample(item)
    }

    /**
     * 历史（示例）被点击时的回调
     */
    interface ReplaceBySampleListener {
        /**
         * 使用历史（示例）
         */
        fun replaceBySample(item:AiGeneratorToolRecommend?)
    }

}
