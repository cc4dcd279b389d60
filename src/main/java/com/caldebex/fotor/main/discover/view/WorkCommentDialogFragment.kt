/*
 * Shows a comment input dialog that shares WorkDetailViewModel with its host activity, so the
 * draft text, target comment ids and results pass through that model. onCreateView inflates the
 * binding and runs initView, which opens the keyboard, restores the saved draft and wires the
 * editor, text and click listeners. Each text change resizes the input field and posts the draft
 * back to the model. While the keyboard is up, the input area's on-screen rect goes to the model,
 * and hiding the keyboard closes the dialog. Sending checks the session, the length and the target
 * comment before calling viewModel.sendComment, and every dismissal sets commentStateLiveData to
 * true.
 */
package com.caldebex.fotor.main.discover.view

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.utils.UIUtils
import com.caldebex.fotor.main.discover.viewmodel.WorkDetailViewModel
import com.caldebex.fotorsdk.FotorCompatBaseDialogFragment
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.SendCommentResp
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.getCommunityNickName
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentCommentDialogBinding
import kotlin.math.roundToInt

class WorkCommentDialogFragment : FotorCompatBaseDialogFragment() {

    companion object {
        private const val TAG = "CommentDialogFragment"

        /**
         * Arguments go through a Bundle so they survive fragment recreation; initView reads
         * "isReply" back, and a missing key counts as false.
         */
        fun newInstance(item: SendCommentResp?, isReply: Boolean): WorkCommentDialogFragment {
            val fragment = WorkCommentDialogFragment()
            val bundle = Bundle()
            bundle.putBoolean("isReply", isReply)
            bundle.putSerializable("item", item)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to the host activity, so the draft, comment ids and live data outlive this dialog and
     * are shared with the screen that opened it.
     */
    private val viewModel: WorkDetailViewModel by activityViewModels()

    /**
     * Assigned in onCreateView before initView runs; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCommentDialogBinding



    /**
     * One Rect is reused for every keyboard callback, so each post to cropRectLiveData hands
     * observers the same instance.
     */
    private val visibleRect = Rect()


    private var isReply = false


    private fun onInputChanged() {
        updateInputHeight()
    }

    /**
     * Runs after every edit and once more after the first layout. Empty text allows one line so
     * the hint fits; any text allows up to four. Posting the text keeps the draft in the model, so
     * reopening the dialog restores it.
     */
    private fun updateInputHeight() {
        binding.inputComment.maxLines =
            if (binding.inputComment.text.isNullOrEmpty()) 1 else 4
        val lineCount = binding.inputComment.lineCount
        viewModel.commentInputLiveData.postValue(binding.inputComment.text.toString())
        Log.d(
            TAG, "checkInputHeight() called lineCount=$lineCount  binding.inputComment.lineHeight=${binding.inputComment.lineSpacingExtra} "
        )
        val padding = dp(9f)
        // The 9dp bottom padding applies only from the third line on, matching the padding term
        // added to the height in that branch.
        binding.inputComment.setPadding(
            dp(36f), 0, 0, if (lineCount >= 3) padding else 0
        )
        val layoutParams = binding.inputComment.layoutParams
        // With 0 or 1 lines the height stays at 36dp. With 2 lines it is two line heights plus
        // three spacings. From 3 lines on it stops at 3.5 line heights plus four spacings plus
        // padding. Example: lineHeight 40, spacing 4 and padding 27 give 140 + 16 + 27 = 183.
        layoutParams.height = when (lineCount) {
            3 -> {
                (binding.inputComment.lineHeight * 3.5 + binding.inputComment.lineSpacingExtra * 4 + padding)
                    .roundToInt()
            }

            2 -> {
                (binding.inputComment.lineHeight * 2 + binding.inputComment.lineSpacingExtra * 3)
                    .roundToInt()
            }

            0, 1 -> {
                dp(36f)
            }

            else -> {
                (binding.inputComment.lineHeight * 3.5 + binding.inputComment.lineSpacingExtra * 4 + padding)
                    .roundToInt()
            }
        }

        Log.d(
            TAG,
            "checkInputHeight() called lineHeight=${binding.inputComment.lineHeight} lineCount=$lineCount height=${layoutParams.height}"
        )
        // Reassigning layoutParams requests a new layout, so the new height takes effect.
        binding.inputComment.layoutParams = layoutParams
    }


    /**
     * Resolves the comment being answered. With no commentId, or when commentId matches
     * currentComment, the result is currentComment. Otherwise the last reply with that id is used,
     * or null if none matches. With no replies it falls back to currentComment. Example: commentId
     * "r2" with replies [r1, r2] gives r2; with replies [r1] it gives null.
     */
    private fun findTargetComment(): SendCommentResp? {
        if (viewModel.commentId.isNullOrEmpty()) {
            return viewModel.currentComment
        } else {
            if (viewModel.currentComment?.id == viewModel.commentId) {
                return viewModel.currentComment
            } else {
                return if (!viewModel.currentComment?.replies.isNullOrEmpty()) {
                    val find =
                        viewModel.currentComment?.replies?.lastOrNull { it.id == viewModel.commentId }
                    find
                } else {
                    viewModel.currentComment
                }
            }
        }
    }

    /**
     * In reply mode, the quoted text is chosen in priority order: deleted, then reported, then
     * violation, each replaced by a placeholder string, and otherwise the comment's content.
     * Outside reply mode, div1 loses its margins.
     */
    private fun bindReplyUi() {
        if (isReply) {
            binding.refrenceGroup.isVisible = true
            val targetComment = findTargetComment()
            val refrence = when {
                targetComment?.deleted == true -> {
                    getString(R.string.comment_placeholder_delete)
                }

                targetComment?.is_report == true -> {
                    getString(R.string.comment_placeholder_report)
                }

                targetComment?.violation == true -> {
                    getString(R.string.comment_placeholder_violation)
                }

                else -> {
                    targetComment?.content ?: ""
                }
            }
            binding.createDeception.text = getString(
                R.string.comment_hint_comment, getCommunityNickName(
                    targetComment?.account_info?.nickname,
                    targetComment?.account_info?.user_num
                )
            )
            // This overwrites the hint set earlier in initView, because initView calls bindReplyUi
            // after that hint is set.
            binding.inputComment.hint = getString(
                R.string.comment_hint_comment, getCommunityNickName(
                    targetComment?.account_info?.nickname,
                    targetComment?.account_info?.user_num
                )
            ) + getString(R.string.comment_reply_title)
            binding.inputComment.maxLines = 1
            // When UIUtils calls back, the quote's line limit is lifted and its full text is set
            // again.
            UIUtils.setTextLineSMore(binding.refrenceComment, refrence, {
                binding.refrenceComment.maxLine = Int.MAX_VALUE
                binding.refrenceComment.text = refrence
            }, 3)
        } else {
            val marginLayoutParams = binding.div1.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.leftMargin = 0
            marginLayoutParams.rightMargin = 0
            marginLayoutParams.topMargin = 0
            binding.div1.layoutParams = marginLayoutParams
        }
    }

    private fun registerKeyboardListener() {
        // Called from a post on the input, after the view is attached. Height 0 or less means the
        // keyboard has closed, which dismisses the dialog. A positive height republishes the input
        // area's rect.
        dialog?.window?.let {
            KeyboardUtils.registerSoftInputChangedListener(it) { height ->
                LogUtils.d(TAG, "initView() called registerSoftInputChangedListener=$height")
                if (height <= 0) {
                    dismissAllowingStateLoss()
                }
                if (height > 0) {
                    updateVisibleRect(height)
                }
            }
        }
    }

    /**
     * Taps on the dimmed root dismiss the dialog. inputLayout has its own click listener, so taps
     * on it are consumed there and never reach the root.
     */
    private fun onRootClick(view: View?) {
        Log.d(TAG, "root.setOnClickListener() called")
        dismissAllowingStateLoss()
    }

    private fun onInputLayoutClick(view: View?) {
        Log.d(TAG, "inputLayout.setOnClickListener() called")
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        Log.d(
            TAG,
            "setOnEditorActionListener() called with: v = $v, actionId = $actionId, event = $event"
        )
        // Either the IME send action or a hardware Enter key-down sends the comment. Returning
        // true consumes the event so the field does not handle it further.
        if (actionId == EditorInfo.IME_ACTION_SEND
            || event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER
        ) {
            sendComment()
            return true
        }
        return false
    }

    private fun initData() {
    }

    private fun initView() {
        Log.d(TAG, "initView() called")
        isReply = arguments?.getBoolean("isReply") == true
        Glide.with(this)
            .load(Session.getActiveSession()?.userInfo?.profile?.headerUrl ?: "")
            .placeholder(SkinGlideResUtils.getGlideAvatar()).error(SkinGlideResUtils.getGlideAvatar())
            .into(binding.ivAvatar)
        dialog?.window?.let {
            // STATE_VISIBLE opens the keyboard when the dialog shows, and ADJUST_RESIZE shrinks
            // the window so the input stays above the keyboard.
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        binding.inputComment.requestFocus()

        binding.inputComment.post {
            registerKeyboardListener()

        }
        // The general work hint is used only when neither selectedCommentId nor commentId is set;
        // otherwise the hint names the author of the target comment.
        binding.inputComment.hint = if (viewModel.selectedCommentId.isNullOrEmpty()
            && viewModel.commentId.isNullOrEmpty()
        ) {
            getString(R.string.comment_hint_work)
        } else {
            getString(
                R.string.comment_hint_comment, getCommunityNickName(
                    findTargetComment()?.account_info?.nickname,
                    findTargetComment()?.account_info?.user_num
                )
            ) + getString(R.string.comment_reply_title)
        }
        binding.inputComment.maxLines = 1

        binding.root.setOnClickListener { view ->

            onRootClick(view)
        }
        binding.inputLayout.setOnClickListener { view ->
            onInputLayoutClick(view)
        }
        // The draft is read before setText at the end of initView, which fires the watcher and
        // posts that same text back.
        val commentInput = viewModel.commentInputLiveData.value ?: ""
        binding.inputComment.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        binding.inputComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                onInputChanged()
            }

        })
        // The watcher is added before this call, so afterTextChanged resizes the field at once.
        // lineCount can still be 0 before layout, so the posted pass recomputes the height
        // afterwards.
        binding.inputComment.setText(commentInput)
        binding.inputComment.post { updateInputHeightDeferred() }
        if (commentInput.isNotEmpty()) {
            // Places the cursor after the restored draft.
            binding.inputComment.setSelection(commentInput.length)
        }


        bindReplyUi()
    }

    private fun updateInputHeightDeferred() {
        updateInputHeight()
    }

    /**
     * 同步软件盘的可见情况
     */

    private fun updateVisibleRect(height: Int) {
        // Fills visibleRect with the input area's visible bounds in window coordinates.
        binding.inputLayout.getGlobalVisibleRect(visibleRect)
        viewModel.cropRectLiveData.postValue(visibleRect)
    }

    private fun onDialogDismissed(dialog: DialogInterface?) {
        viewModel.commentStateLiveData.value = true
    }

    /**
     * Flow: without a session, sign-in is launched and the text is kept. Trimmed text over 2000
     * characters gets a toast. A target comment that cantComment() gets a toast naming its state,
     * or an empty message if no flag is set. Empty text clears the field. Otherwise the comment is
     * sent and the dialog closes. The length and target checks run before the emptiness check.
     */
    private fun sendComment() {
        if (Session.isSessionOpend()) {
            val inputComment = binding.inputComment.text.trim().toString()
            if (inputComment.length > 2000) {
                KeyboardUtils.hideSoftInput(binding.inputComment)
                ToastUtils.showShort(R.string.comment_toast_max)
                return
            }
            val targetComment = findTargetComment()


            if (targetComment?.cantComment() == true) {
                KeyboardUtils.hideSoftInput(binding.inputComment)
                ToastUtils.showShort(

                    if (targetComment.deleted) {
                        getString(R.string.comment_send_start_delete)
                    } else if (targetComment.is_report) {
                        getString(R.string.comment_send_start_report)
                    } else if (targetComment.violation) {
                        getString(R.string.comment_send_start_vol)
                    } else {
                        ""
                    }
                )
                return
            }
            if (inputComment.isEmpty()) {
                KeyboardUtils.hideSoftInput(binding.inputComment)
                binding.inputComment.text = null
                return
            }

            viewModel.sendComment(
                inputComment, viewModel.workId,
                viewModel.selectedCommentId,
                viewModel.commentId,
                viewModel.currentComment
            )
            // Clearing the field fires the watcher, which posts "" to commentInputLiveData, so the
            // next dialog opens empty.
            binding.inputComment.setText("")
            dismissAllowingStateLoss()
        } else {
            LoginHelper.launchSignIn(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated instance dismisses itself instead of restoring its earlier state.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        // setStyle has to run here, before the dialog is created, for the style to apply.
        setStyle(
            STYLE_NO_TITLE,
            R.style.TextFeatureDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCommentDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        initView()
        initData()
        return binding.root
    }

    override fun onDestroyView() {
        // The keyboard is hidden and the listener removed here, while the dialog is still held,
        // so no keyboard callback reaches this fragment after it is destroyed.
        dialog?.window?.let {
            KeyboardUtils.hideSoftInput(it)
        }
        dialog?.window?.let {
            KeyboardUtils.unregisterSoftInputChangedListener(it)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.commentStateLiveData.value = true
    }

    override fun onStart() {
        super.onStart()
        // This replaces the dismiss listener on the dialog, so the lambda forwards the event to
        // onDismiss to keep DialogFragment's own dismiss handling. With onDialogDismissed also
        // setting it, commentStateLiveData is set to true twice per dismissal.
        dialog?.setOnDismissListener {
            onDialogDismissed(it)
            onDismiss(it)
        }
    }
}
