/*
 * Hosts a multi-line editor for a negative prompt together with a tabbed pager of history and
 * example prompts. Every edit passes through the text watcher, which feeds the external listener,
 * the length counter, the clear-button tint and the example page's copy of the text.
 * initTabAndFragment needs the view to exist, and should run after mViewModel, inputText and
 * negativeHistoryList are set. It builds at most two AiSampleAndHistoryFragment pages, history
 * first and then examples. Picking an entry on either page writes its content back into the
 * editor, and the shared titles list decides the tab indicator and when the change button shows.
 */
package com.caldebex.fotor.aigc.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.aigc.viewmodel.AiText2VideoGeneratorViewModel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.editor.databinding.FragmentNegativeInputBinding
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.editor.feature.utils.BasePageAdapter
import com.tradplus.ads.AnalyticsHub

class AiNegativeInputFragment : Fragment() {
    /**
     * Assigned in onCreateView, so any method that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentNegativeInputBinding
    var inputText: String? = null
    var listener: AiSampleAndHistoryFragment.ReplaceBySampleListener? = null
    var textList: List<AiGeneratorToolRecommend>? = null
    /**
     * Cleared and refilled by each initTabAndFragment call. Its size sets the pager's offscreen
     * limit and the indicator height, and its last index marks the page that shows the change
     * button.
     */
    val titles = ArrayList<String>()
    var history = false
    var mViewModel: AiText2VideoGeneratorViewModel? = null
    var negativeHistoryList: List<AiGeneratorToolRecommend>? = null
    /**
     * Only the example page is kept here, so that the change button can refresh its list and edits
     * can be mirrored into its inputText.
     */
    private var negativeSampleFragment: AiSampleAndHistoryFragment? = null
    var negativeSampleListener: AiNegativeInputListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentNegativeInputBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initAiSampleViewInputDesc() {
        mBinding.aiSampleViewLayoutInputDesc.setHorizontallyScrolling(false)
        mBinding.aiSampleViewLayoutInputDesc.setMaxLines(Integer.MAX_VALUE)
        mBinding.aiSampleViewLayoutInputDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Fires on every edit, including programmatic setText calls from the clear button and
            // from sample replacement. A null sequence reaches the listener as an empty string.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtils.e("mBinding.aiSampleViewLayoutInputDesc.doOnTextChanged text ===== ", s)
                negativeSampleListener?.onTextChanged(s?.toString()?:"")
                inputNegativeDescOnTextChanged(s)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Returning false leaves the action unconsumed after the keyboard is hidden for Done.
        mBinding.aiSampleViewLayoutInputDesc.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // 处理完成操作
                hideSoftInput()
            }
            return@setOnEditorActionListener false
        }
        // Keep the parent from stealing scroll gestures while the input is touched
        mBinding.aiSampleViewLayoutInputDesc.setOnTouchListener { view, event ->
            if (view.id == com.caldebex.photoeffectstudio.R.id.aiSampleViewLayoutInputDesc) {
                // Parent interception is blocked on every touch event and released only on
                // ACTION_UP, so the editor keeps its own scroll gestures while a finger is down.
                view.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            return@setOnTouchListener false
        }
        mBinding.aiSampleViewLayoutInputClearBtn.setOnClickListener {
            // Clearing also triggers the watcher, which passes the empty text on to the listener
            // and greys out the button.
            mBinding.aiSampleViewLayoutInputDesc.setText(null)
            updateNegativeTextLength(0)
        }
    }

    private fun initView() {
        initAiSampleViewInputDesc()
        mBinding.layoutInputNegativeSample.sampleChangeBtn.setOnClickListener {
            mBinding.layoutInputNegativeSample.sampleChangeBtn.playAnimation()
            // Reshuffles the demo list, or an empty list if it is not loaded yet. If mViewModel is
            // null, updateTextList receives null.
            val changeSampleData = mViewModel?.changeSampleData(
                mViewModel?.aiNegativeGenerationDemoList?.value ?: emptyList()
            )
            negativeSampleFragment?.updateTextList(changeSampleData?.toMutableList())
        }
        mBinding.layoutInputNegativeSample.aiSampleViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // The button shows only on the last tab. With history and examples (two titles) it
                // shows on position 1; with examples alone it shows on position 0.
                mBinding.layoutInputNegativeSample.sampleChangeBtn.visibility =
                    if (position == titles.size - 1) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    /**
     * The counter, the example page's text and the button state are all derived from the same
     * string, so they stay in step.
     */
    private fun inputNegativeDescOnTextChanged(s: CharSequence?) {
        val text = s.toString()
        updateNegativeTextLength(text.length)
        negativeSampleFragment?.inputText = text
        updateNegativeClearBtnEnable(text.isNotEmpty())
    }

    private fun updateNegativeClearBtnEnable(isEnable: Boolean) {
        // Empty text gets a translucent SRC_IN tint. Non-empty text uses the single-argument
        // overload, which tints white with SRC_ATOP.
        if (!isEnable) {
            mBinding.aiSampleViewLayoutInputClearBtn.setColorFilter(
                requireContext().getColor(com.caldebex.photoeffectstudio.R.color.color_66ffffff),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            mBinding.aiSampleViewLayoutInputClearBtn.setColorFilter(
                requireContext().getColor(
                    com.tradplus.meditaiton.tools.R.color.white
                )
            )
        }
    }

    private fun updateNegativeTextLength(curLength: Int) {
        mBinding.aiSampleViewLayoutCurrentNumber.setText(curLength.toString())
        // The limit is only signalled, not enforced: 1501 characters turn the counter red, while
        // 1500 stay grey.
        if (curLength > 1500) {
            mBinding.aiSampleViewLayoutCurrentNumber.setTextColor(
                resources.getColor(com.caldebex.photoeffectstudio.R.color.color_ff4343, null)
            )
        } else {
            mBinding.aiSampleViewLayoutCurrentNumber.setTextColor(
                resources.getColor(com.caldebex.photoeffectstudio.R.color.color_c8c8c8, null)
            )
        }
    }

    fun hideSoftInput() {
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    /**
     * Rebuilds the tabs from the current inputText, negativeHistoryList and the view model's demo
     * list, so those must be set before this is called.
     */
    fun initTabAndFragment() {
        val fragments = ArrayList<Fragment>()
        titles.clear()
        val replaceListener = object : AiSampleAndHistoryFragment.ReplaceBySampleListener {
            override fun replaceBySample(tool: AiGeneratorToolRecommend?) {
                if (mBinding == null) {
                    return
                }
                val content = tool?.content
                // Setting the text triggers the watcher, so the counter, listener and clear button
                // update. The cursor is then moved to the end of the new content.
                mBinding.aiSampleViewLayoutInputDesc.setText(content)
                if (content != null) {
                    mBinding.aiSampleViewLayoutInputDesc.setSelection(content.length)
                }
            }
        }

        // This fires the watcher before this call creates the example page, so the new pages
        // receive inputText directly below.
        mBinding.aiSampleViewLayoutInputDesc.setText(inputText)
        if (!negativeHistoryList.isNullOrEmpty()) {
            titles.add(getString(com.caldebex.photoeffectstudio.R.string.ai_tools_text_input_history))
            val historyFragment = AiSampleAndHistoryFragment()
            historyFragment.history = true
            historyFragment.textList = negativeHistoryList?.toMutableList()
            historyFragment.inputText = inputText
            historyFragment.listener = replaceListener
            // Each page reports a pick through analySaEvent under its own button_position label.
            historyFragment.replaceCallback = Runnable {
                analySaEvent("negative_prompt_example")
            }
            fragments.add(historyFragment)
            // The history page comes first and starts selected, so the change button stays hidden
            // until the last tab is reached.
            mBinding.layoutInputNegativeSample.sampleChangeBtn.visibility = View.GONE
        }

        // INVISIBLE rather than GONE keeps the description's space in the layout when history
        // exists.
        mBinding.layoutInputNegativeSample.sampleDescContainerDesc.visibility =
            if (!negativeHistoryList.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

        mBinding.layoutInputNegativeSample.sampleChangeBtn.setFailureListener { }

        val demoList = mViewModel?.aiNegativeGenerationDemoList?.value
        if (demoList?.isNotEmpty() == true) {
            titles.add(getString(com.caldebex.photoeffectstudio.R.string.ai_tools_text_input_example))
            negativeSampleFragment = AiSampleAndHistoryFragment()
            negativeSampleFragment?.let {
                // The resulting list is copied before being handed to the page, so the page never
                // holds the view model's list instance.
                val changeNegativeSampleData = mViewModel?.changeNegativeSampleData(demoList.toMutableList(), true)
                it.textList = changeNegativeSampleData?.toMutableList()
                it.inputText = inputText
                it.listener = replaceListener
                it.replaceCallback = Runnable {
                    analySaEvent("negative_prompt_history")
                }
                fragments.add(it)
            }
        }
        // A limit equal to the page count keeps every page alive instead of recreating it when
        // swiping.
        mBinding.layoutInputNegativeSample.aiSampleViewPager.offscreenPageLimit =
            titles.size
        mBinding.layoutInputNegativeSample.aiSampleTabLayout.setBaseTextSize(14f)
        mBinding.layoutInputNegativeSample.aiSampleTabLayout.setSelectedScaleEnable(false)
        // The adapter and tab binding are posted, so they apply after the current layout pass. The
        // currentItem assignment below therefore runs before the adapter exists.
        mBinding.layoutInputNegativeSample.aiSampleViewPager.post {
            val pageAdapter =
                BasePageAdapter(
                    childFragmentManager,
                    fragments,
                    titles
                )
            mBinding.layoutInputNegativeSample.aiSampleViewPager.adapter = pageAdapter
            mBinding.layoutInputNegativeSample.aiSampleTabLayout.setViewPager(mBinding.layoutInputNegativeSample.aiSampleViewPager)
        }
        // Zero height hides the indicator when there is only one tab. Zero tabs fall into the 2f
        // branch.
        if (titles.size == 1) {
            mBinding.layoutInputNegativeSample.aiSampleTabLayout.setIndicatorHeight(0f)
        } else {
            mBinding.layoutInputNegativeSample.aiSampleTabLayout.setIndicatorHeight(2f)
        }

        mBinding.layoutInputNegativeSample.aiSampleViewPager.currentItem = 0

        // Posted so that focus and the cursor are set after the text above has been applied. The
        // cursor lands at the end of inputText, or at 0 when it is null.
        mBinding.aiSampleViewLayoutInputDesc.post {
            mBinding.aiSampleViewLayoutInputDesc.requestFocus()
            mBinding.aiSampleViewLayoutInputDesc.setSelection(inputText?.length ?: 0)
        }
    }

    /**
     * Sends one click event whose only property is the given position label.
     */
    private fun analySaEvent(position: String) {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$AI_Text_To_Video_project_Homepage",
            mapOf(
                "button_position" to position
            )
        )
    }

    /**
     * Lets the host receive every edit of the negative prompt as plain text.
     */
    interface AiNegativeInputListener {
        fun onTextChanged(text: String?)
    }
}
