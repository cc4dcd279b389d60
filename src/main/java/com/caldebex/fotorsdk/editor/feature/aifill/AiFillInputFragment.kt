/*
 * Shows a dialog for typing a prompt, with a pager of history and example prompts below it, and
 * keeps AiFillViewModel's selected BackGround in step with the text. initView registers the
 * keyboard listener, observes the view model's history and example LiveData, requests history and
 * wires the text watcher. Each LiveData emission rebuilds the pager through setupSamplePager. A
 * picked sample comes back through replaceBySample. Closing by dismiss, cancel or keyboard hide
 * reaches finishInput, which passes the text to listener. viewModel is read from onCreateView on,
 * so it must be assigned before then; while it is null, no samples appear and edits are not
 * stored.
 */
package com.caldebex.fotorsdk.editor.feature.aifill

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.FotorCompatBaseDialogFragment
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.BackGround
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.FragmentPromptsAiFillBinding
import com.caldebex.fotorsdk.editor.feature.utils.BasePageAdapter
import com.caldebex.fotorsdk.utils.dp

/**
 * 输入提示词弹窗
 **/

class AiFillInputFragment : FotorCompatBaseDialogFragment(),
    KeyboardUtils.OnSoftInputChangedListener, AiSampleAndHistoryFragment.ReplaceBySampleListener {

    private val TAG = "AiFillInputFragment"

    /**
     * Assigned in onCreateView, so initView, finishInput and every callback here need the view to
     * exist first.
     */
    lateinit var binding: FragmentPromptsAiFillBinding

    var viewModel: AiFillViewModel? = null

    var listener: OnInputTextSavedListener? = null

    /**
     * Replaced on each pager rebuild that has examples; the text watcher mirrors input into it and
     * the change button refreshes its list.
     */
    var exampleFragment: AiSampleAndHistoryFragment? = null
        private set
    /**
     * Assigned only when history is non-empty, so a later rebuild without history leaves the
     * earlier fragment here.
     */
    var historyFragment: AiSampleAndHistoryFragment? = null
        private set

    /**
     * Can fire more than once for one close, since dismiss, onDismiss and onCancel each call
     * finishInput.
     */
    interface OnInputTextSavedListener {
        fun onInputTextSaved(text: String)
    }

    /**
     * Only history is requested here; the pager is rebuilt whenever either LiveData emits.
     */
    private fun requestInitialData() {
        viewModel?.loadHistory3()
    }

    /**
     * The watcher already updates the counter, so this mainly puts the cursor at the end: text
     * "cat" gives selection 3 and counter "3". Empty text leaves both untouched.
     */
    private fun updateCharCount() {
        val text = binding.aiSampleViewLayoutInputDesc.text
        val length = text?.length ?: 0
        if (length > 0) {
            binding.aiSampleViewLayoutInputDesc.setSelection(length)
            binding.aiSampleViewLayoutCurrentNumber.text = "$length"
        }
    }

    /**
     * A recreated instance (non-null state) is closed at once, and the style is set only for a
     * fresh one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        // Must run before the dialog is built, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.TextFeatureDialogTheme)
        LogUtils.d(TAG, "onCreate() called with: savedInstanceState = $savedInstanceState")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentPromptsAiFillBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initObserver() {
        // Observed with the fragment itself as owner; every emission creates new child fragments
        // and a new adapter.
        viewModel?.historyLiveData?.observe(this) {
            setupSamplePager()
        }

        viewModel?.exampleLiveData?.observe(this) {
            setupSamplePager()
        }
    }

    fun initView() {
        // Registered on the activity; finishInput is where it is removed again.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), this)
        initObserver()

        requestInitialData()

        binding.layoutInputSample.root.setBackgroundColor(Color.TRANSPARENT)
        binding.layoutInputSample.sampleContainer.setBackgroundResource(R.drawable.ai_fill_input_bg)
        // Tapping outside the input card lands on the root and closes the dialog.
        binding.rootview.setOnClickListener { dismissAllowingStateLoss() }

        binding.aiSampleViewLayoutInputDesc.requestFocus()
        // consume clicks so they don't reach the dismissing root view
        binding.aiSampleView.setOnClickListener { }

        binding.layoutInputSample.root.setBackgroundColor(Color.TRANSPARENT)

        val currentStr = arguments?.getString("currentStr")

        // Together with unlimited maxLines, long prompts wrap onto new lines instead of scrolling
        // sideways.
        binding.aiSampleViewLayoutInputDesc.setHorizontallyScrolling(false)
        binding.aiSampleViewLayoutInputDesc.maxLines = Int.MAX_VALUE
        binding.aiSampleViewLayoutInputClearBtn.setOnClickListener {
            binding.aiSampleViewLayoutInputDesc.setText("")
        }
        binding.aiSampleViewLayoutInputDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }

            // Clear button turns white for non-empty text and grey when empty; counter turns red
            // above 2000 characters (2001 is red, 2000 is grey). If the text differs from the
            // selected BackGround's content, a new BackGround with only this content and strength
            // 1 replaces it, dropping any id and title. A null selection always counts as
            // different, even for empty text.
            override fun afterTextChanged(s: Editable?) {
                val length: Int = s?.length ?: 0

                exampleFragment?.inputText = s.toString()
                historyFragment?.inputText = s.toString()

                binding.aiSampleViewLayoutCurrentNumber.text = "$length"

                binding.aiSampleViewLayoutInputClearBtn.imageTintList = ColorStateList.valueOf(
                    binding.aiSampleViewLayoutInputDesc.resources.getColor(
                        if (length > 0) R.color.white else R.color.color_a0a0a0
                    )
                )

                binding.aiSampleViewLayoutCurrentNumber.setTextColor(
                    binding.aiSampleViewLayoutInputDesc.resources.getColor(
                        if (length > 2000) R.color.color_ff4343 else R.color.color_cccccc
                    )
                )

                var newBackGround = false
                if (s.toString() != viewModel?.selectedBackGround?.content) {
                    newBackGround = true
                }

                if (newBackGround) {
                    viewModel?.setSelectedBackGroundItem(BackGround().apply {
                        this.content = s.toString()
                        strength = 1f
                    })
                }
            }
        })

        // setText fires the watcher, so the counter, sample fragments and view model all receive
        // the starting text before updateCharCount moves the cursor.
        binding.aiSampleViewLayoutInputDesc.setText(currentStr)

        if (!currentStr.isNullOrEmpty()) {
            updateCharCount()
        }

        binding.layoutInputSample.let {
            // failures are ignored
            it.sampleChangeBtn.setFailureListener { }
            // The refresh asks for getRecommendations(false), while the pager is first filled with
            // getRecommendations(true).
            it.sampleChangeBtn.setOnClickListener { _ ->
                it.sampleChangeBtn.playAnimation()
                val list = viewModel?.getRecommendations(false)
                exampleFragment?.updateTextList(list?.toMutableList())
            }
        }

        (binding.layoutInputSample.root.layoutParams as? ViewGroup.LayoutParams)?.let {
            // Fixes the sample area to 265dp; the throw happens only when the root has no layout
            // params yet.
            it.height = 265f.dp()
            binding.layoutInputSample.root.layoutParams = it
        } ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    }

    /**
     * Builds pages and titles as parallel lists: history first if non-empty, then examples if
     * non-empty. History entries become AiGeneratorToolRecommend items keeping content and title,
     * and showing that page hides the description and the change button.
     */
    private fun setupSamplePager() {
        val history = viewModel?.historyLiveData?.value
        val pages = arrayListOf<Fragment>()
        val titles = arrayListOf<String>()
        if (!history.isNullOrEmpty()) {
            val list = history.mapTo(arrayListOf()) {
                AiGeneratorToolRecommend(it.content).apply {
                    title = it.title
                }
            }

            titles.add(getString(R.string.ai_tools_text_input_history))
            val fragment = AiSampleAndHistoryFragment().also {
                historyFragment = it
                it.history = true
                it.isEditable = true
                it.textList = list
                it.inputText = this.binding.aiSampleViewLayoutInputDesc.text.toString()
                it.listener = this
            }
            pages.add(fragment)
            this.binding.layoutInputSample.sampleDescContainerDesc.visibility = View.INVISIBLE
            this.binding.layoutInputSample.sampleChangeBtn.visibility = View.GONE

        } else {
            this.binding.layoutInputSample.sampleDescContainerDesc.visibility = View.VISIBLE
            this.binding.layoutInputSample.sampleChangeBtn.visibility = View.VISIBLE
        }

        val example = viewModel?.exampleLiveData?.value
        if (!example.isNullOrEmpty()) {
            titles.add(getString(R.string.ai_tools_text_input_example))
            val fragment = AiSampleAndHistoryFragment().also {
                exampleFragment = it
                it.textList = viewModel?.getRecommendations(true)?.toMutableList()
                it.inputText = this.binding.aiSampleViewLayoutInputDesc.text.toString()
                it.listener = this
                it.isEditable = true
            }
            pages.add(fragment)
        }

        binding.layoutInputSample.aiSampleViewPager.run {
            // Keeps every page alive, so both sample fragments keep receiving inputText from the
            // watcher.
            offscreenPageLimit = titles.size
            adapter = BasePageAdapter(childFragmentManager, pages, titles)
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // no-op
                }

                // The change button shows only on the last page; with history and examples,
                // position 1 shows it and position 0 hides it.
                override fun onPageSelected(position: Int) {
                    binding.layoutInputSample.sampleChangeBtn.visibility =
                        if (position == titles.size - 1) View.VISIBLE else View.GONE
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // no-op
                }

            })

            binding.layoutInputSample.aiSampleTabLayout.run {
                setBaseTextSize(14f)
                setSelectedScaleEnable(false)
                // A single tab gets no indicator.
                setIndicatorHeight(if (titles.size == 1) 0f else 2f)
                setViewPager(binding.layoutInputSample.aiSampleViewPager)
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        finishInput()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        finishInput()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        finishInput()
    }

    /**
     * requireActivity throws if the fragment is already detached when this runs.
     */
    fun finishInput() {
        listener?.onInputTextSaved(binding.aiSampleViewLayoutInputDesc.text.toString())
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    override fun onResume() {
        Log.d(TAG, "onResume() called")
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * A height of 0 or less means the keyboard has closed, which also closes the dialog and so
     * finishes input.
     */
    override fun onSoftInputChanged(height: Int) {
        Log.d(TAG, "onSoftInputChanged() called with: height = $height")
        if (height <= 0) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * setText runs the watcher first while the old selection is still set, so it briefly stores a
     * BackGround with content only and strength 1. The full recommendation, with id, title and its
     * strength (defaulting to 1), then replaces it.
     */
    override fun replaceBySample(recommend: AiGeneratorToolRecommend?) {
        this.binding.aiSampleViewLayoutInputDesc.setText(recommend?.content)
        viewModel?.setSelectedBackGroundItem(BackGround().apply {
            id = recommend?.id
            content = recommend?.content
            strength = recommend?.strength ?: 1f
            title = recommend?.title
        })
        updateCharCount()
    }

}
