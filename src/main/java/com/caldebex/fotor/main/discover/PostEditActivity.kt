/*
 * Builds the screen where a generated or uploaded work gets a description, tags and display
 * options before it is published to the community, or where an already published work is edited.
 * The companion functions pack the work, challenge id, entry source, optional video Uri and
 * support type into an Intent. onCreate reads these back into PostEditViewModel, builds every
 * section and subscribes to the view model's LiveData. User choices reach the view model through
 * dialogs and setters. Results come back through sendPostLiveData, which shows toasts or failure
 * dialogs by result code, or posts EventBus events and finishes the screen. When isWorkBound() is
 * true the page runs in modify mode, with its own title, save label and done listener.
 */
package com.caldebex.fotor.main.discover

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.imagepreview.GPreviewBuilder
import com.caldebex.fotor.aigc.imagepreview.PreViewInfo
import com.caldebex.fotor.main.discover.entity.PostTag2
import com.caldebex.fotor.main.discover.view.CustomStyleSelectDialog
import com.caldebex.fotor.main.discover.view.DiscoverImageToImagePrevActivity
import com.caldebex.fotor.main.discover.view.PostCompareSelectDialog
import com.caldebex.fotor.main.discover.view.PostDownloadSelectDialog
import com.caldebex.fotor.main.discover.view.PostPromptsDisplayDialog
import com.caldebex.fotor.main.discover.view.PublishFailedDialog
import com.caldebex.fotor.main.discover.view.PublishLoadingDialog
import com.caldebex.fotor.main.discover.viewmodel.PostEditViewModel
import com.caldebex.fotor.widget.XFlexboxLayoutManager
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.GeneratorCustomType
import com.caldebex.fotorsdk.api.pojo.WorkEnablePublishResp
import com.caldebex.fotorsdk.api.pojo.WorkVideoInfo
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.app.FotorWithProgressDialog
import com.caldebex.fotorsdk.databinding.LayoutPostEditChallengeTipBinding
import com.caldebex.fotorsdk.dialog.RemindDialog
import com.caldebex.fotorsdk.event.WorkPublishedEvent
import com.caldebex.fotorsdk.event.WorkUpdateEvent
import com.caldebex.fotorsdk.paid.subscribe.ServerWebActivity
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.getFcCoinStr
import com.caldebex.fotorsdk.utils.getString as getAppString
import com.caldebex.fotorsdk.widget.ClickableMovementMethod
import com.caldebex.fotorsdk.widget.CommonFotorAlertDialog
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityPostEditBinding
import com.bumptech.glide.request.RequestListener
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.Target
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus

/**
 * Almost every step reads mViewModel through safe calls. If the view model is null, checks such as
 * isWorkBound() == true come out false and the code takes the new-publication paths.
 */
class PostEditActivity : BaseMVVMActivity<PostEditViewModel>() {

    /**
     * Both launchers go through buildIntent, so the extra keys written there must match the keys
     * readIntentExtras reads.
     */
    companion object Launcher {

        /**
         * Opens the screen for a work that is already published. It passes no publishable work, no
         * video Uri and an empty support type, so readIntentExtras gets a null postWork and relies
         * on repostWork.
         */
        fun launchRepost(
            activity: Activity,
            item: WorksItem?,
            challengeId: String? = null,
            from: String? = null
        ) = activity.run {
            Log.d(
                "PostEditActivity",
                "launchRepostActivity() called with: activity = $activity, work = $item, challengeId = $challengeId,  from = $from,  "
            )
            startActivity(buildIntent(this, null, challengeId, from, null, "", item))
        }

        /**
         * Opens the screen for a new publication. supportType defaults to empty. The value
         * "faceMimic" makes isFaceMimic() true whatever the view model reports.
         */
        fun launchPost(
            activity: Activity,
            work: WorkEnablePublishResp?,
            challengeId: String?,
            from: String,
            videoUri: Uri? = null,
            supportType: String = ""
        ) = activity.run {
            Log.d(
                "PostEditActivity",
                "startActivity() called with: activity = $activity, work = $work, challengeId = $challengeId,  from = $from, videoUri = $videoUri, supportType = $supportType,workType=${work?.type}"
            )
            startActivity(buildIntent(this, work, challengeId, from, videoUri, supportType, null))
        }

        /**
         * Writes all six extras, nulls included. A null videoUri or publishedWork comes back as
         * null from the matching getParcelableExtra call in readIntentExtras.
         */
        fun buildIntent(
            activity: Activity,
            work: WorkEnablePublishResp?,
            challengeId: String?,
            from: String?,
            videoUri: Uri? = null,
            supportType: String,
            publishedWork: WorksItem?
        ) = Intent(activity, PostEditActivity::class.java).apply {
            putExtra("challengeId", challengeId)
            putExtra("postWork", work)
            putExtra("repostWork", publishedWork)
            putExtra("from", from)
            putExtra("extra_video_uri", videoUri)
            putExtra("extra_support_type", supportType)
        }
    }

    /**
     * Assigned only in showPublishLoadingDialog and cleared only in dismissLoading.
     */
    private var publishLoadingDialog: PublishLoadingDialog? = null
    private var videoUri: Uri? = null
    var repostWork: WorksItem? = null
        private set
    /**
     * Set just before a user video upload starts. While it is true, handleError turns any error
     * into an upload-failed toast and tracking event instead of calling the base handler. The
     * upload progress observer clears it once progress passes 80.
     */
    private var uploading = false
    override fun createViewModel() = ViewModelProviders.of(this@PostEditActivity)[PostEditViewModel::class.java]
    /**
     * Created on the first progress update and reset to null in dismissLoading, so every new
     * upload gets a fresh dialog.
     */
    private var uploadProgressDialog: FotorWithProgressDialog? = null
    /**
     * Kept as a separate Lazy so the layout is inflated on first access, which is setContentView
     * in onCreate.
     */
    private val bindingLazy = lazy { ActivityPostEditBinding.inflate(layoutInflater) }
    internal val binding by bindingLazy

    /**
     * Challenge tags and popular tags use separate adapter instances because initChallengeTags and
     * initPopularTags give them different colours, backgrounds and layout managers.
     */
    private val challengeTagAdapterLazy = lazy { PostTagAdapter() }
    private val challengeTagAdapter by challengeTagAdapterLazy

    private val popularTagAdapterLazy = lazy { PostTagAdapter() }
    private val popularTagAdapter by popularTagAdapterLazy

    /**
     * Entry source taken from the "from" extra. readIntentExtras replaces null with "community",
     * and trackPublishEvent maps the value to an analytics entry name.
     */
    private var fromSource: String? = "community"
    /**
     * Compared with "faceMimic" in isFaceMimic and passed to containsSupportType when a challenge
     * tag is selected on submit.
     */
    private var supportType: String? = ""

    override fun enableLightMode() = true
    override fun needInterceptBackPressed() = true
    override fun observeLoadingDialog() {
        // Do nothing
    }

    override fun onBackInvoke() {
        super.onBackInvoke()
    }

    /**
     * Call order matters. readIntentExtras must run before initView, because loadCoverImage,
     * isUserVideo and the title read videoUri, repostWork and the state that initPublishState sets
     * up. initEntry runs last so its repost overrides replace the defaults that initView applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.decorView.setBackgroundColor(Color.BLACK)
        window.navigationBarColor = Color.TRANSPARENT
        readIntentExtras()
        initView()
        observeViewModel()
        initEntry()
    }

    /**
     * Applies changes that only concern reposts. A new publication has no repostWork and returns
     * at once.
     */
    private fun initEntry() {
        if (repostWork == null) return
        // In modify mode the earn-coins banner shown by initTipsBanner is hidden again.
        if (mViewModel?.isWorkBound() == true) {
            binding.layoutTips.isVisible = false
        }
        // A non-empty brief locks the description. The EditText is disabled, a mask covers it, and
        // the mask, the clear icon and the hashtag icon only show a "cannot modify" toast. This
        // replaces the clear and hashtag listeners that initDescInput set.
        val brief = repostWork!!.brief
        if (!brief.isNullOrEmpty()) {
            binding.etPostDesc.setText(repostWork!!.brief ?: "")
            binding.etPostDesc.isEnabled = false
            binding.ivDescTagCharacter.setImageResource(R.drawable.ic_post_input_tag_n_light_dis)
            binding.maskInput.isVisible = true
            binding.maskInput.setOnClickListener {
                ToastUtils.showShort(R.string.modify_work_desc_cant_modify)
            }
            binding.ivDescClear.setImageResource(R.drawable.ic_text_input_clear_n)
            binding.ivDescClear.setOnClickListener {
                ToastUtils.showShort(R.string.modify_work_desc_cant_modify)
            }
            binding.ivDescTagCharacter.setOnClickListener {
                ToastUtils.showShort(R.string.modify_work_desc_cant_modify)
            }
        } else {
            // An empty brief leaves the description editable, so the user can add one during a
            // repost.
            binding.etPostDesc.isEnabled = true
        }
        if (mViewModel?.isWorkBound() == true) {
            // Replaces the default done-button label with the save label in modify mode.
            binding.tvPostDone.text = getAppString(R.string.modify_post_save)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Reads the extras written by buildIntent and hands the work, challenge id and repost work to
     * the view model in one initPublishState call.
     */
    private fun readIntentExtras() {
        supportType = intent.getStringExtra("extra_support_type")
        fromSource = intent.getStringExtra("from")
        if (fromSource == null) {
            fromSource = "community"
        }
        // Stores the normalised entry source, so it is never null here.
        mViewModel?.entryPosition = fromSource
        videoUri = intent.getParcelableExtra("extra_video_uri")
        val work = intent.getParcelableExtra<WorkEnablePublishResp>("postWork")
        val challengeId = intent.getStringExtra("challengeId")
        // A work that fails valid() closes the screen before repostWork is read or
        // initPublishState is called. A null work is allowed, which is the repost path.
        if (work != null && !work.valid()) {
            finish()
            return
        }
        repostWork = intent.getParcelableExtra("repostWork")
        mViewModel?.initPublishState(work, challengeId, repostWork)
    }

    /**
     * Builds every section. The popular and challenge tag sections start hidden; observeViewModel
     * shows them once their tag lists arrive non-empty.
     */
    private fun initView() {
        loadCoverImage()
        initDescInput()
        initChallengeTags()
        initPopularTags()
        initPrompts()
        initPolicy()
        initPostDoneButton()
        setPopularSectionVisible(false)
        setChallengeTagsVisible(false)
        initCompareView()
        initDownloadView()
        binding.ivPostImage.setOnClickListener(imageClickListener)
        binding.toolBar.backBtn.setOnClickListener(backClickListener)
        // The root and svContent share one listener, so a press landing on either hides the
        // keyboard. The listener returns false, so scrolling and clicks go on normally.
        binding.root.setOnTouchListener(rootTouchListener)
        binding.svContent.setOnTouchListener(rootTouchListener)
        // The title depends on isWorkBound(), so initPublishState must already have run in
        // readIntentExtras.
        binding.toolBar.titleView.text = getString(
            if (mViewModel?.isWorkBound() == true)
                R.string.modify_work_title
            else
                R.string.post_edit_title
        )
        // The prompts row is shown if any one of four sources says the work carries prompts: the
        // publish info, the text-to-image or text-to-video type, or the repost work item.
        binding.groupPrompts.visibility =
            if (mViewModel?.publishInfo?.isPrompts == true || mViewModel?.isTextToImage() == true || mViewModel?.isTextVideoType() == true || mViewModel?.workItem?.hasPrompts() == true) View.VISIBLE else View.GONE
        // needsReload simply mirrors whether the prompts row ended up visible.
        mViewModel?.needsReload = binding.groupPrompts.visibility == View.VISIBLE
        initTipsBanner()
    }

    /**
     * Opened from the guidelines span built in buildPolicyText. The page title is the same
     * localized string that the span text uses.
     */
    private fun openCommunityGuidelines() {
        val intent = Intent(this, ServerWebActivity::class.java)
        intent.putExtra("url", "https://tally.so/r/wLEzBp")
        intent.putExtra("title", getString(R.string.community_guidelines))
        startActivity(intent)
    }

    /**
     * Shows or hides the title, the expand toggle and the list together, so the popular section
     * never appears in part.
     */
    private fun setPopularSectionVisible(visible: Boolean) {
        if (visible) {
            binding.tvPopularTagsTitle.visibility = View.VISIBLE
            binding.tvPopularTagsExpand.visibility = View.VISIBLE
            binding.rvPopularTags.visibility = View.VISIBLE
        } else {
            binding.tvPopularTagsTitle.visibility = View.GONE
            binding.tvPopularTagsExpand.visibility = View.GONE
            binding.rvPopularTags.visibility = View.GONE
        }
    }

    /**
     * Popular tags start as a single horizontal row; onPopularExpandClick swaps this layout
     * manager. Change animations are turned off so selection updates redraw without a cross-fade.
     */
    private fun initPopularTags() {
        popularTagAdapter.setTextColor(R.color.text_selector_color_post_pop_tag)
        popularTagAdapter.setBackgroundRes(R.drawable.selector_popular_tag_item)
        popularTagAdapter.bindRecyclerView(binding.rvPopularTags)
        (binding.rvPopularTags.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        binding.rvPopularTags.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvPopularTags.adapter = popularTagAdapter
        popularTagAdapter.setListener(popularTagClickListener)
        binding.tvPopularTagsExpand.setOnClickListener(popularTagsExpandClickListener)
    }

    /**
     * 推荐标签的点击事件
     */
    private val popularTagClickListener = object : PostTagAdapter.ItemSelectListener() {
        // Inserts the tag text plus a trailing space at the cursor. For example, with the cursor
        // at 5 and the tag "#cat", it inserts "#cat " and moves the cursor to 10. A selectionStart
        // of -1 is clamped to 0.
        override fun onItemSelected(position: Int, itemData: PostTag2, view: View): Boolean {
            val index = 0.coerceAtLeast(binding.etPostDesc.selectionStart)
            val item = "${itemData.text} "
            binding.etPostDesc.editableText.insert(index, item)
            binding.etPostDesc.setSelection(index + item.length)
            // The keyboard is requested only when it is hidden, so a tap while typing leaves it as
            // it is.
            if (!KeyboardUtils.isSoftInputVisible(this@PostEditActivity)) {
                binding.etPostDesc.requestFocus()
                KeyboardUtils.showSoftInput(binding.etPostDesc)
            }
            return false
        }
    }

    /**
     * Ignores fast repeat clicks, then toggles the expand view's selected state. Selected shows
     * all tags wrapped in a flex layout; unselected goes back to the single horizontal row used in
     * initPopularTags.
     */
    private fun onPopularExpandClick(view: View) {
        if (FastClickUtils.isFastClick(100)) return
        binding.tvPopularTagsExpand.isSelected = !binding.tvPopularTagsExpand.isSelected
        if (binding.tvPopularTagsExpand.isSelected) {
            val layoutManager = XFlexboxLayoutManager(this)
            layoutManager.flexDirection = 0
            layoutManager.flexWrap = 1
            layoutManager.justifyContent = 0
            layoutManager.alignItems = 2
            binding.rvPopularTags.layoutManager = layoutManager
        } else {
            binding.rvPopularTags.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        }
    }

    /**
     * Each pageStateLiveData value is saved as the prompt status without the remember flag, shown
     * through updatePromptsStatus, and makes the remember checkbox visible unless the screen is in
     * modify mode.
     */
    private fun initPrompts() {
        mViewModel?.pageStateLiveData?.observe(this) {
            mViewModel?.savePromptStatus(it, false)
            updatePromptsStatus()
            binding.tvPromptsChoiceRemember.isVisible = mViewModel?.isWorkBound() != true
        }
        // Restores the remember checkbox from its stored boolean. The user's choice is written
        // back only after a successful new publish, in saveRememberPromptChoice.
        binding.tvPromptsChoiceRemember.isSelected =
            MmkvStore.getInstance().getBoolean("post_rember_check_prompt")
        // The remember checkbox starts visible only if a prompt status was stored before (the
        // default -1 fails the > 0 test), the work is not a user video and the screen is not in
        // modify mode.
        binding.tvPromptsChoiceRemember.isVisible =
            MmkvStore.getInstance().getInt("post_edit_prompt_status", -1) > 0 &&
                    !isUserVideo() && mViewModel?.isWorkBound() != true
        binding.tvPromptsChoiceRemember.setOnClickListener(rememberCheckClickListener)
        binding.tvPromptsStatus.setOnClickListener {
            // In modify mode, a work that canUnlockByLike keeps its prompt setting and only shows
            // a toast instead of opening the dialog.
            if (mViewModel?.isWorkBound() == true &&
                repostWork?.canUnlockByLike() == true
            ) {
                ToastUtils.showShort(R.string.modify_work_like_cant_modify)
                return@setOnClickListener
            }
            showPromptsSelectDialog()
        }
        updatePromptsStatus()
    }

    /**
     * Shows the prompt display dialog under a fixed tag. In this file the status label is
     * refreshed from promptStatus only by the pageStateLiveData observer and the first call in
     * initPrompts.
     */
    fun showPromptsSelectDialog() {
        PostPromptsDisplayDialog.newInstance()
            .show(supportFragmentManager, "showPromptsSelectDialog")
    }

    /**
     * Maps promptStatus 1 to 4 to labels. Null or any other value shows empty text.
     * trackPublishEvent reports status 2 and unknown values alike as "hide".
     */
    private fun updatePromptsStatus() {
        val promptsStatus = mViewModel?.promptStatus
        binding.tvPromptsStatus.text = when (promptsStatus) {
            1 -> getString(R.string.post_edit_prompts_public)
            2 -> getString(R.string.post_edit_prompts_not_public)
            3 -> getString(R.string.display_options_conditionl)
            4 -> getAppString(R.string.post_prompt_pay_vidw)
            else -> ""
        }
    }

    /**
     * Stores the checkbox state and passes it to savePromptStatus with the current status, using 0
     * when the view model has none. It is called only after a successful new publication.
     */
    private fun saveRememberPromptChoice() {
        val selected = binding.tvPromptsChoiceRemember.isSelected
        MmkvStore.getInstance().putBoolean("post_rember_check_prompt", binding.tvPromptsChoiceRemember.isSelected)
        val promptsStatus = mViewModel?.promptStatus ?: 0
        mViewModel?.savePromptStatus(promptsStatus, selected)
    }

    /**
     * The banner is shown unless "tips_post_work_fc" was stored as false. Closing it animates the
     * height from its measured value toward zero, clamped to at least 1 pixel, and sets GONE when
     * the animation ends. For example, h = 120 at v = 0.5 gives 60.
     */
    private fun initTipsBanner() {
        binding.postEarnFc.text = getString(R.string.post_tips_earn_fc, getFcCoinStr())
        binding.layoutTips.isVisible = MmkvStore.getInstance().getBoolean("tips_post_work_fc", true)
        binding.tipsClose.setOnClickListener { v ->
            val h = binding.layoutTips.height
            val tipsCloseAnim = ValueAnimator.ofFloat(1f, 0f)
            tipsCloseAnim.addUpdateListener {
                val v = it.animatedValue as Float
                val lp = binding.layoutTips.layoutParams
                lp.height = ((v * h).toInt()).coerceAtLeast(1)
                binding.layoutTips.layoutParams = lp
            }
            tipsCloseAnim.addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.layoutTips.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            tipsCloseAnim.start()
        }
    }

    private fun observeViewModel() {
        // Empty or null challenge tags hide the section. Otherwise the section shows unless a work
        // in modify mode is already a challenge entry. buildPolicyText runs again so the terms
        // link follows the current description state.
        mViewModel?.challengeTagsLiveData?.observe(this) {
            if (it.isNullOrEmpty()) {
                setChallengeTagsVisible(false)
                return@observe
            }
            setChallengeTagsVisible(!(mViewModel?.isWorkBound() == true && mViewModel?.workItem?.isChallenge() == true))
            buildPolicyText()
            challengeTagAdapter.replaceItems(it)
        }
        // Popular tags stay hidden in modify mode when the repost already has a brief, which
        // matches the locked description set in initEntry.
        mViewModel?.recommendTagsLiveData?.observe(this) {
            if (it.isNullOrEmpty()) {
                setPopularSectionVisible(false)
                return@observe
            }
            setPopularSectionVisible(!(mViewModel?.isWorkBound() == true && !repostWork?.brief.isNullOrEmpty()))
            popularTagAdapter.replaceItems(it)
        }
        // Handles publish and modify results by code. Codes 1, 12, 13, 2 and 5 only toast, 3 does
        // nothing and 4 shakes the description. Codes 6 to 10 show the failure dialog. Any other
        // code counts as success.
        mViewModel?.sendPostLiveData?.observe(this) {
            // The loading dialog is hidden before any branch, so every result, failure or success,
            // ends the busy state.
            hideLoadingDialog()
            if (it.code == 1) {
                ToastUtils.showShort(R.string.post_edit_post_tag_limit)
                return@observe
            }
            if (it.code == 12) {
                ToastUtils.showShort(R.string.modify_work_like_cant_modify)
                return@observe
            }
            if (it.code == 13) {
                ToastUtils.showShort(R.string.modify_error_challenge)
                return@observe
            }
            if (it.code == 2) {
                ToastUtils.showShort(R.string.post_edit_prompts_empty_tip)
                return@observe
            }
            if (it.code == 3) {
                return@observe
            }
            if (it.code == 4) {
                shakeDescInput()
                return@observe
            }
            if (it.code == 6) {
                // Codes 6 and 7 show a dialog that closes this screen when dismissed, and track
                // the failure reason.
                showPublishFailedDialog(getString(R.string.post_edit_publish_no_work_tip), true)
                trackPublishEvent(false, "not_exist")
                return@observe
            }
            if (it.code == 7) {
                showPublishFailedDialog(getString(R.string.post_edit_publish_repeat_tip), true)
                trackPublishEvent(false, "duplicate")
                return@observe
            }
            if (it.code == 8) {
                // For the challenge limit (8) and deadline (9) codes, the dialog closes both this
                // screen and WorkPublishSelectActivity only when hasCaption() is true. Otherwise
                // the user stays here.
                val backToTaskPage = mViewModel?.hasCaption() == true
                showPublishFailedDialog(getString(R.string.post_edit_publish_challenge_limit_tip), backToTaskPage, backToTaskPage)
                trackPublishEvent(false, "limit")
                return@observe
            }
            if (it.code == 9) {
                val backToTaskPage = mViewModel?.hasCaption() == true
                showPublishFailedDialog(getString(R.string.post_edit_publish_challenge_over_time_tip), backToTaskPage, backToTaskPage)
                trackPublishEvent(false, "deadline")
                return@observe
            }
            if (it.code == 10) {
                // Code 10 uses the dialog's default flags, so the screen stays open after
                // dismissal.
                showPublishFailedDialog(getString(R.string.post_edit_challenge_time_over))
                trackPublishEvent(false, "challenge_limited_createtime")
                return@observe
            }
            if (it.code == 5) {
                ToastUtils.showShort(R.string.fotor_dialog_alert_message_network_exception)
                trackPublishEvent(false, "network")
                return@observe
            }
            // The remember-choice preference is saved only for new publications, because the
            // checkbox is hidden in modify mode.
            if (mViewModel?.isWorkBound() != true) {
                saveRememberPromptChoice()
            }
            if (mViewModel?.isWorkBound() == true) {
                // A successful modification shows a toast, broadcasts WorkUpdateEvent with the
                // returned work and reports the edit.
                ToastUtils.showShort(R.string.work_modify_success)
                EventBus.getDefault()
                    .post(WorkUpdateEvent(it.data?.work))
                mViewModel?.reportWorkEditInfo(it.data?.work)
            } else {
                // The returned work id is passed as the third argument of the success event.
                trackPublishEvent(true, "", it.data?.work?.work_id ?: "")
                // Without a reward, WorkPublishedEvent is posted. If a video URL came back, the
                // work's video info is marked "transcoding" and given the returned size, with 0
                // for missing values. With a reward, PostRewardActivity is started instead.
                if (it.data?.reward.isNullOrEmpty()) {
                    EventBus.getDefault()
                        .post(WorkPublishedEvent(it.data?.work?.apply {
                            if (!it.data?.videoUrl.isNullOrEmpty()) {
                                this.video_info?.status = "transcoding"
                                this.video_info?.width = it.data?.videoWidth ?: 0
                                this.video_info?.height = it.data?.videoHeight ?: 0
                            }
                        }))
                } else {
                    PostRewardActivity.start(
                        this,
                        it.data,
                        fromSource
                    )
                }
            }

            // Every success path closes WorkPublishSelectActivity and this screen.
            ActivityUtils.finishActivity(WorkPublishSelectActivity::class.java)
            finish()
        }

        mViewModel?.invalidWordLiveData?.observe(this) {
            // The pair's first value is placed into the warning text. "violation_caption" is
            // always tracked, and "violation_tag" is tracked as well when the second value is
            // true.
            val string = getString(R.string.post_edit_desc_invalid_tip, it.first)
            RemindDialog().setTitle(null).setIconRes(0)
                .setTopPaddingDp(16f).setBottomPaddingDp(16f).setContent(string)
                .setShowClose(false).setActiveText(getString(R.string.fotor_got_it))
                .show(supportFragmentManager, "inv")
            trackPublishEvent(false, "violation_caption")
            if (it.second) {
                trackPublishEvent(false, "violation_tag")
            }
        }
        mViewModel?.showLoadingDialog?.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }
        //请求推荐标签
        mViewModel?.requestRecommendTags()
    }

    /**
     * Shows or hides the four challenge views together. The title reads as a submit-to-challenge
     * prompt when hasCaption() is true.
     */
    private fun setChallengeTagsVisible(visible: Boolean) {
        if (visible) {
            binding.tvChallengeTagsTitle.visibility = View.VISIBLE
            binding.flChallengeLine.visibility = View.VISIBLE
            binding.tvChallengeTagsTip.visibility = View.VISIBLE
            binding.rvChallengeTags.visibility = View.VISIBLE
            binding.tvChallengeTagsTitle.text = getString(
                if (mViewModel?.hasCaption() == true)
                    R.string.post_submit_to_challenge
                else
                    R.string.post_edit_challenge_tag_title
            )
        } else {
            binding.tvChallengeTagsTitle.visibility = View.GONE
            binding.flChallengeLine.visibility = View.GONE
            binding.tvChallengeTagsTip.visibility = View.GONE
            binding.rvChallengeTags.visibility = View.GONE
        }
    }

    private fun initDownloadView() {
        // In modify mode the initial download setting comes from the published work. For a new
        // post it comes from the last stored value, which defaults to 1, so download starts
        // enabled.
        val downloadable = if (mViewModel?.isWorkBound() == true) {
            repostWork?.download_status == true
        } else {
            MmkvStore.getInstance().getInt("local_enable_download", 1) > 0
        }
        updateDownloadStatus(downloadable)
        mViewModel?.downloadEnabled = downloadable
        // The value is written before observing, so the observer's first delivery repeats the same
        // status. Later values come from the download dialog through this LiveData.
        mViewModel?.downloadFcLiveData?.value = if (downloadable) 1 else 0
        mViewModel?.downloadFcLiveData?.observe(this) { status ->
            updateDownloadStatus(status > 0)
        }
        binding.layoutDownload.setOnClickListener(::onDownloadClick)
    }

    private fun updateDownloadStatus(isPay: Boolean) {
        // A true isPay shows the paid-download label; false shows the disabled label.
        binding.tvDownloadStatus.text = if (isPay) getAppString(R.string.pay_download) else getAppString(R.string.download_disable)
    }

    private fun onDownloadClick(view: View) {
        showDownloadSelectDialog()
    }

    private fun showDownloadSelectDialog() {
        PostDownloadSelectDialog.create()
            .show(supportFragmentManager, "download")
    }

    private fun initCompareView() {
        // The compare row is shown only for image-to-image, image-to-video, face mimic and editor
        // works.
        var visible = isAiCartoon() || isImageToVideo() || isFaceMimic() || isAiEditor()
        binding.layoutCompare.visibility = if (visible) View.VISIBLE else View.GONE
        if (binding.layoutCompare.visibility == View.VISIBLE) {
            // In modify mode the compare setting comes from the published work. Otherwise it comes
            // from the string stored on the last submit, which may be null.
            val compare = if (mViewModel?.isWorkBound() == true) {
                repostWork?.original_image_comparison
            } else {
                MmkvStore.getInstance().getString("local_enable_compare")
            }
            mViewModel?.displayStatusLiveData?.value = compare
            // promptEnabled follows whether the compare status is not hidden, according to the
            // view model's isNotHidden.
            mViewModel?.promptEnabled = mViewModel?.isNotHidden(compare) ?: true
            updateCompareStatus(compare)
            binding.layoutCompare.setOnClickListener(::onCompareClick)
            mViewModel?.displayStatusLiveData?.observe(this) {
                updateCompareStatus(it)
            }
        }
    }

    private fun updateCompareStatus(status: String?) {
        // The label says the original is displayed only when isNotHidden returns true. A null view
        // model or a hidden status shows the hide label.
        binding.tvCompareStatus.text = if (mViewModel?.isNotHidden(status) == true) {
            getString(R.string.post_display_origin)
        } else {
            getAppString(R.string.fotor_adjust_curve_hide)
        }
    }

    private fun onCompareClick(view: View) {
        showCompareSelectDialog()
    }

    private fun showCompareSelectDialog() {
        PostCompareSelectDialog.create()
            .show(supportFragmentManager, "compare")
    }

    fun isAiEditor() = mViewModel?.isEditorType() == true

    /**
     * Creates and shows the progress dialog once, then updates its message and progress. For
     * example, 40 shows the uploading message and 90 shows the publishing message.
     */
    private fun updateUploadProgress(progress: Int) {
        if (uploadProgressDialog == null) {
            uploadProgressDialog = FotorWithProgressDialog.create(getString(R.string.post_file_uploading))
            uploadProgressDialog?.show(supportFragmentManager, "")
        }
        if (progress <= 80) {
            uploadProgressDialog?.setMessage(getString(R.string.post_file_uploading))
        } else {
            uploadProgressDialog?.setMessage(getString(R.string.post_publishing))
        }
        uploadProgressDialog?.progress?.postValue(progress)
    }

    private fun initCustomStyle(style: GeneratorCustomType?) {
        // The custom style row is visible only when the style exists, was authored by one of
        // Session's uids and is not deleted. The click listener is attached either way.
        binding.layoutCustomeStyle.isVisible = style != null && style.isAuthor(Session.getAllUid()) && !style.deleted
        binding.layoutCustomeStyle.setOnClickListener(::onCustomStyleClick)
        if (binding.layoutCustomeStyle.isVisible) {
            // The initial value is set only when the row is visible. Modify mode uses the style's
            // own hide flag. A new post uses the stored preference, which defaults to true.
            val storeStatus = MmkvStore.getInstance().getBoolean("post_share_style_status", true)
            mViewModel?.customStyleLiveData?.value =
                if (mViewModel?.isWorkBound() == true) style?.hide != true else storeStatus
        }
        updateCustomStyleStatus()
        mViewModel?.customStyleLiveData?.observe(this) {
            updateCustomStyleStatus()
        }
    }

    private fun onCustomStyleClick(view: View) {
        showCustomStyleSelectDialog()
    }

    fun showCustomStyleSelectDialog() {
        CustomStyleSelectDialog.create()
            .show(supportFragmentManager, "custom_style")
    }

    private fun updateCustomStyleStatus() {
        // Null counts as not shared, so the "no" label shows until a value is set.
        binding.tvCustomStyleStatus.text = mViewModel?.customStyleLiveData?.value.let {
            if (it == true) {
                getString(R.string.custom_style_post_share_yes)
            } else {
                getString(R.string.custom_style_post_share_no)
            }
        }
    }

    fun isImageToVideo() = mViewModel?.isImageVideoType() == true

    private fun initDescInput() {
        binding.ivDescClear.isEnabled = false
        binding.ivDescClear.setOnClickListener(clearDescClickListener)
        // The "/2000" counter label matches the 2000-character limit checked in updateDescCounter.
        binding.tvPostDescMaxLength.text = "/2000"
        binding.etPostDesc.maxLines = Int.MAX_VALUE
        // Lines are unlimited but the height is capped at 70.5 dp, so long descriptions scroll
        // inside the field.
        binding.etPostDesc.maxHeight = DensityUtils.dpToPxF(70.5F).toInt()
        binding.etPostDesc.addTextChangedListener(descTextWatcher)
        binding.ivDescTagCharacter.setOnClickListener(tagCharClickListener)
    }

    /**
     * Challenge tags always use a wrapping flex layout, unlike popular tags, and also get an icon
     * drawable. Change animations are off so toggling a tag redraws without a cross-fade.
     */
    private fun initChallengeTags() {
        challengeTagAdapter.setTextColor(R.color.text_selector_color_post_challenge_tag)
        challengeTagAdapter.setBackgroundRes(R.drawable.selector_challenge_tag_item)
        challengeTagAdapter.setIconRes(R.drawable.selector_challenge_tag_bg)
        challengeTagAdapter.bindRecyclerView(binding.rvChallengeTags)
        val layoutManager = XFlexboxLayoutManager(this)
        layoutManager.flexDirection = 0
        layoutManager.flexWrap = 1
        layoutManager.justifyContent = 0
        (binding.rvChallengeTags.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        binding.rvChallengeTags.layoutManager = layoutManager
        binding.rvChallengeTags.adapter = challengeTagAdapter
        challengeTagAdapter.setListener(challengeTagClickListener)
        binding.tvChallengeTagsTip.setOnClickListener(challengeTipClickListener)
    }

    private fun initPolicy() {
        // buildPolicyText runs once here and again whenever challenge tags arrive.
        buildPolicyText()
        // togglePolicyAgree flips the checkbox's current state. The starting agreement is
        // therefore the opposite of the state the layout declares, and canPublish and the done
        // button are synced to it.
        togglePolicyAgree()
        binding.tvPostPolicy.highlightColor = Color.TRANSPARENT
        binding.ivPostPolicyAgree.setOnClickListener(policyAgreeClickListener)
    }

    private fun initPostDoneButton() {
        // The listener is chosen once at setup, so isWorkBound() must already be settled by
        // initPublishState.
        binding.viewPostDone.setOnClickListener(if (mViewModel?.isWorkBound() == true) modifyDoneClickListener else postDoneClickListener)
    }

    /**
     * ************************** 监听事件 ****************************
     */
    private val rootTouchListener = View.OnTouchListener { _, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                KeyboardUtils.hideSoftInput(binding.etPostDesc)
            }
        }
        // Returning false leaves the touch unconsumed, so the views below still receive it.
        false
    }

    private val challengeTagClickListener = object : PostTagAdapter.ItemSelectListener() {
        override fun onItemSelected(position: Int, itemData: PostTag2, view: View): Boolean {
            // Selection is delegated to the view model's toggleTagSelection. The updated list
            // comes back through challengeTagsLiveData.
            onChallengeTagSelected(itemData)
            return false
        }
    }

    /**
     * Tapping the challenge tip text opens the challenge tip overlay through onDescClick.
     */
    private val challengeTipClickListener = View.OnClickListener { v ->
        onDescClick(v)
    }

    private val popularTagsExpandClickListener = View.OnClickListener { v ->
        onPopularExpandClick(v)
    }

    private val descInputFilter = InputFilter { source, start, end, dest, dstart, dend ->
        onDescInsertedChar(source, start, end, dest, dstart, dend)
    }

    private val descTextWatcher = object : TextWatcher {

        // Text length before each change. updateDescCounter compares it with the new length to
        // spot crossings of the 2000-character limit.
        private var originLien: Int = 0

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            originLien = s?.length ?: 0
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Null and empty text both give 0, and the clear icon is enabled only for non-empty
            // text.
            val postLength = s?.let { if (s.isEmpty()) "" else s }?.length ?: 0
            updateDescCounter(postLength)
            binding.ivDescClear.isEnabled = postLength > 0
            binding.tvPostDescCurLength.text = postLength.toString()
        }

        override fun afterTextChanged(s: Editable?) {
            if (s == null) return
            // The watcher is removed while updateDescription runs, so any edit made to s during
            // that call does not re-enter this watcher.
            binding.etPostDesc.removeTextChangedListener(this)
            mViewModel?.updateDescription(s)
            binding.etPostDesc.addTextChangedListener(this)
        }

        /**
         * 更新描述字数计数
         * @param length 当前描述字数
         */
        private fun updateDescCounter(length: Int) {
            // Reacts only when the length crosses the limit. 1999 to 2001 turns the counter red
            // and shows the error. 2001 to 1990 restores the normal style. 2001 to 2003 changes
            // nothing, because the error is already showing.
            when {
                originLien <= 2000 && 2000 < length -> {
                    binding.tvPostDescCurLength.setTextColor(Color.parseColor("#ff4343"))
                    binding.clDescInput.setBackgroundResource(R.drawable.bg_post_desc_input_error)
                    binding.tvDescError.text = getString(R.string.post_edit_desc_limit_tip)
                    binding.tvDescError.visibility = View.VISIBLE
                }

                length <= 2000 && 2000 < originLien -> {
                    binding.tvPostDescCurLength.setTextColor(ContextCompat.getColor(_this, R.color.discover_a4a5a5))
                    binding.clDescInput.setBackgroundResource(R.drawable.bg_post_desc_input_normal)
                    binding.tvDescError.visibility = View.GONE
                }

            }
        }
    }

    private val clearDescClickListener = View.OnClickListener { v ->
        onDescClearClick(v)
    }

    private val tagCharClickListener = View.OnClickListener { v ->
        onInsertHashtagClick(v)
    }

    private val rememberCheckClickListener = View.OnClickListener { v ->
        onRememberCheckClick(v)
    }

    private val policyAgreeClickListener = View.OnClickListener { v ->
        onPolicyAgreeClick(v)
    }

    private val imageClickListener = View.OnClickListener { v ->
        onImageClick(v)
    }

    private val postDoneClickListener = View.OnClickListener { v ->
        onSubmitClick(v)
    }

    private val modifyDoneClickListener = View.OnClickListener { v ->
        onModifyDoneClick(v)
    }

    private val backClickListener = View.OnClickListener { v ->
        onBackClick(v)
    }

    /**
     * ************************ Description ******************************
     */

    /**
     * 等长替换且不在开头时，在输入内容后追加空格
     */
    private fun onDescInsertedChar(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        if (dend - dstart != end - start) return source
        if (dstart == 0 && dend == 0) {
            return source
        }
        return "${source} "
    }

    /**
     * 震动Desc输入框
     */
    private fun shakeDescInput() {
        // Moves the input from -5 dp to 5 dp and back to 0 in 150 ms, repeated twice more, so the
        // shake lasts about 450 ms in total.
        val shakeAnim = ObjectAnimator.ofFloat(
            binding.clDescInput,
            View.TRANSLATION_X,
            (-5).dp(),
            5.dp(),
            0f
        )
        shakeAnim.duration = 150
        shakeAnim.repeatCount = 2
        shakeAnim.start()
    }


    private fun onDescClearClick(v: View) {
        // setText("") also fires the watcher, which disables the clear icon. The explicit line
        // below sets the same state directly.
        binding.etPostDesc.setText("")
        binding.ivDescClear.isEnabled = false
    }

    private fun onDescClick(v: View) {
        // Ignores fast repeat taps, then hides the keyboard so the overlay is not covered.
        if (FastClickUtils.isFastClick(200)) return
        KeyboardUtils.hideSoftInput(binding.etPostDesc)
        showChallengeTip()
    }

    private fun onRememberCheckClick(v: View) {
        if (FastClickUtils.isFastClick(50)) return
        // Only toggles the selected state. The value is persisted on a successful publish in
        // saveRememberPromptChoice.
        v.isSelected = !v.isSelected
    }

    private fun onInsertHashtagClick(v: View) {
        // For example, with the cursor at 3, "#" is inserted at 3 and the cursor moves to 4. A
        // selection of -1 is clamped to 0.
        val index = 0.coerceAtLeast(binding.etPostDesc.selectionStart)
        binding.etPostDesc.editableText.insert(index, "#")
        binding.etPostDesc.setSelection(index+1)
        if (!KeyboardUtils.isSoftInputVisible(this)) {
            binding.etPostDesc.requestFocus()
            KeyboardUtils.showSoftInput(binding.etPostDesc)
        }
    }

    private fun showChallengeTip() {
        // Each call inflates and adds a new overlay to the root. Tapping the overlay or its button
        // removes that overlay again.
        val tipBinding = LayoutPostEditChallengeTipBinding.inflate(layoutInflater, binding.root, false)
        binding.root.addView(tipBinding.root)
        val listener = View.OnClickListener {
                v -> onChallengeTipCloseClick(tipBinding, v)
        }
        tipBinding.root.setOnClickListener(listener)
        tipBinding.btnChallengeTipDialogBtn.setOnClickListener(listener)
    }

    private fun onChallengeTipCloseClick(tipBinding: LayoutPostEditChallengeTipBinding, v: View) {
        if (FastClickUtils.isFastClick(30)) return
        binding.root.removeView(tipBinding.root)
    }

    private fun onPolicyAgreeClick(v: View) {
        if (FastClickUtils.isFastClick(50)) return
        togglePolicyAgree()
    }

    private fun onImageClick(v: View) {
        // Branch order matters. A user video with a local Uri opens the video preview. Face mimic,
        // image-to-video and text-to-video open a preview built from the view model's URLs.
        // Image-to-image and editor open a before/after preview. Anything else previews the cover.
        if (FastClickUtils.isFastClick(200)) return
        val uri = videoUri
        if (isUserVideo() && uri != null) {
            PostPreActivity.start(this, null, uri, true)
        } else if(isFaceMimic() || isImageToVideo() || isTextToVideo()) {
            val workVideoInfo = WorkVideoInfo()
            workVideoInfo.convert = mViewModel?.getVideoUrl()
            // Text-to-video gets no original image. Audio is enabled only in the face mimic case
            // among these three types.
            workVideoInfo.originImageUrl = if(isTextToVideo()) null else mViewModel?.getOriginImageUrl()
            workVideoInfo.cover = mViewModel?.getCoverUrl()
            workVideoInfo.enableAudio = !(isImageToVideo() || isTextToVideo())
            PostPreActivity.start(this@PostEditActivity, workVideoInfo, null, true)
        } else if (isAiCartoon() || isAiEditor()) {
            DiscoverImageToImagePrevActivity.start(this, null, binding.ivPostImage, mViewModel?.getOriginImageUrl(), mViewModel?.getCoverUrl())
        } else {
            previewCoverImage()
        }
    }

    private fun isAiCartoon(): Boolean {
        return mViewModel?.isImageToImage() == true
    }

    fun isTextToImage() = mViewModel?.isTextToImage() == true

    fun isTextToVideo() = mViewModel?.isTextVideoType() == true

    /**
     * True for a new upload with a local video Uri and for a repost of a user-uploaded video.
     */
    private fun isUserVideo() = videoUri != null || repostWork?.isUserVideoType() == true

    private fun onSubmitClick(v: View) {
        // Ignores fast repeat clicks. A true result from validatePost stops the submit here.
        if (FastClickUtils.isFastClick(300)) return
        if (mViewModel?.validatePost(isUserVideo()) == true) return
        val selectedChallengeTag = mViewModel?.challengeTagsLiveData?.value
            ?.find { t -> t.selected }
        // A selected challenge tag that does not accept this support type blocks the submit with a
        // toast naming the feature.
        if (selectedChallengeTag != null && !selectedChallengeTag.containsSupportType(supportType)) {
            ToastUtils.showShort(
                getString(
                    R.string.post_challenge_suport_toast,
                    featureName
                )
            )
            return
        }
        // When the download status needs an update, the dialog is shown and the submit stops.
        // After the dialog choice, downloadResultLiveData clicks the done button again in
        // initDataCommon, which re-enters this method.
        if (mViewModel?.needsDownloadStatusUpdate() == true) {
            showHistoryDownloadDialog()
            return
        }
        // The current compare and download choices are stored as defaults for the next post,
        // before the upload or publish call begins.
        mViewModel?.displayStatusLiveData?.value?.let {
            MmkvStore.getInstance().putString("local_enable_compare", it)
        }
        mViewModel?.downloadFcLiveData?.value?.let {
            MmkvStore.getInstance().putInt("local_enable_download", it)
        }
        if (isUserVideo()) {
            // uploading is set before the upload starts so that handleError can tell upload
            // failures apart.
            uploading = true
            mViewModel?.uploadVideoAndPublish(videoUri, _this)
        } else if (isFaceMimic()) {
            checkFaceMimicAndPublish()
        } else if (isAiEditor()) {
            mViewModel?.uploadEditorImages()
        } else {
            mViewModel?.publishPost()
        }
    }

    /**
     * The modify path runs the same validation but skips the challenge support check, the download
     * prompt and storing defaults.
     */
    private fun onModifyDoneClick(v: View) {
        if (FastClickUtils.isFastClick(300)) return
        if (mViewModel?.validatePost(isUserVideo()) == true) return
        mViewModel?.changePostWork()
    }

    private fun showHistoryDownloadDialog() {
        // The dialog cannot be cancelled, so the user must pick a button. Close sends status 0 and
        // open sends 1, and each choice is tracked.
        trackCommunityEvent("show", "")
        val dialog = CommonFotorAlertDialog.create(
            "",
            getString(R.string.history_download_content, getFcCoinStr()),
            getString(R.string.history_download_close),
            getAppString(R.string.history_download_open)
        )
        dialog.isCancelable = false
        dialog.setClickListener { di, which ->
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                trackCommunityEvent("click", "close")
                mViewModel?.modifyHistoryDownStatus(0)
                di?.dismiss()
            } else if (which == DialogInterface.BUTTON_POSITIVE) {
                di?.dismiss()
                trackCommunityEvent("click", "pay_fc")
                mViewModel?.modifyHistoryDownStatus(1)
            }
        }
        dialog.show(supportFragmentManager, "openHistoryDownloadDialog")
    }

    /**
     * Returns the label of the first type that matches, checking face mimic, user video,
     * image-to-image, text-to-image, text-to-video, image-to-video and editor in that order.
     * Returns an empty string when none match.
     */
    private val featureName
        get() = when {
            isFaceMimic() -> {
                getString(R.string.fotor_feature_ai_face_dance)
            }

            isUserVideo() -> {
                getString(R.string.publish_slect_ai_video)
            }

            isAiCartoon() -> {
                getString(R.string.all_feature_aigc)
            }

            isTextToImage() -> {
                getString(R.string.ai_tools_text_image)
            }

            isTextToVideo() -> {
                getString(R.string.fotor_feature_ai_text_to_video)
            }

            isImageToVideo() -> {
                getString(R.string.fotor_feature_ai_image_to_video)
            }

            isAiEditor() -> {
                getString(R.string.home_editor_page_title)
            }

            else -> ""
        }

    private fun checkFaceMimicAndPublish() {
        // Works from a custom template need confirmation first. Only the positive button
        // publishes; cancel leaves the screen as it is.
        if (mViewModel?.publishInfo?.isCustomTemplateCreate == true) {
            val dialog = CommonFotorAlertDialog.create(
                getString(R.string.post_facemimic_dialog_title),
                getString(R.string.post_facemimic_dialog_desc),
                getString(R.string.work_delete_cancel),
                getString(R.string.post_facemimic_dialog_continue)
            )
            dialog.setClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    publishPost()
                }
            }
            dialog.show(supportFragmentManager, "")
        } else {
            publishPost()
        }
    }

    /**
     * True when the launch extra says "faceMimic" or when the view model reports a face mimic
     * type.
     */
    private fun isFaceMimic() = "faceMimic" == supportType || mViewModel?.isFaceMimicType() == true

    private fun publishPost() {
        mViewModel?.publishPost()
    }

    private fun onBackClick(v: View) {
        if (FastClickUtils.isFastClick(100)) return
        onBackPressed()
    }

    private fun onChallengeTagSelected(tag: PostTag2?) {
        tag?.let {
            mViewModel?.toggleTagSelection(tag)
        }
    }

    /**
     * By default the dialog neither closes this screen nor the publish selection screen. show is
     * wrapped so an exception from the FragmentManager, for example after state has been saved, is
     * only printed.
     */
    private fun showPublishFailedDialog(
        message: String = getString(R.string.events_publish_error_normal),
        finishSelf: Boolean = false,
        finishPublishSelect: Boolean = false
    ) {
        val dialog = PublishFailedDialog.newInstance(getString(R.string.post_edit_publish_failed_tip), message)
        dialog.clickListener = View.OnClickListener {
            dialog.dismiss()
            if (finishPublishSelect) {
                ActivityUtils.finishActivity(WorkPublishSelectActivity::class.java)
            }
            if (finishSelf) {
                finish()
            }
        }
        try {
            dialog.show(supportFragmentManager, "publishFailedDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Collects the state of the current post for the publish callback event. Prompt status 1, 3
     * and 4 map to named types and anything else is "hide". An unknown source gives an empty
     * entry. A missing download value counts as "close". The work type checks user video, face
     * mimic, image-to-image and editor, and falls back to "ai_generate".
     */
    private fun trackPublishEvent(publishSuccess: Boolean, failedReason: String, errorMsg: String = "") {
        val desc = mViewModel?.description?.toString() ?: ""
        val promptType = when {
            mViewModel?.promptStatus == 1 -> "display"
            mViewModel?.promptStatus == 3 -> "conditional_display"
            mViewModel?.promptStatus == 4 -> "pay_fc"
            else -> "hide"
        }
        val promptEnabled = mViewModel?.promptEnabled
        val entry = when (fromSource) {
            "create_result" -> "creation_result_page"
            "community" -> "community_page"
            "editor" -> "editor"
            "person" -> "personal_page"
            "create_details" -> "gallery_detail"
            "challenge" -> "challenge_detail_page"
            else -> ""
        }
        val galleryStatus = if ((mViewModel?.downloadFcLiveData?.value ?: 0) <= 0) "close" else "pay_fc"
        val downloadSet =
            if (mViewModel?.displayStatusLiveData?.value == "hide") "hide" else "display"
        val enabled = promptEnabled!!
        val type = when {
            isUserVideo() -> "upload_video"
            isFaceMimic() -> "face_mimic"
            isAiCartoon() -> "ai_cartoon"
            isAiEditor() -> "ai_editor"
            else -> "ai_generate"
        }
        // storeCustom stays null when no custom style value was ever set, so the event tells
        // "never set" apart from shown or hidden.
        val storeCustom = if (mViewModel?.customStyleLiveData?.value != null) {
            if (mViewModel?.customStyleLiveData?.value == false) "hide" else "display"
        } else null
        AnalyticsHub.reportCommunityWorkPostCallback(
            entry,
            desc,
            errorMsg,
            publishSuccess,
            failedReason,
            promptType,
            enabled,
            type,
            downloadSet,
            galleryStatus,
            storeCustom
        )
    }

    private fun showChallengeRules() {
        // Opens the rules dialog only when the view model holds a non-empty description, passing
        // its text and the status bar height.
        if (!mViewModel?.description.isNullOrEmpty()) {
            ChallengeRulesDialog.newInstance(mViewModel!!.description.toString(), statusBarHeight)
                .show(supportFragmentManager, "")
        }
    }

    private fun buildPolicyText() {
        val terms: MutableList<String> = ArrayList(2)
        val guidelinesText = getString(R.string.community_guidelines)
        val termsText = getString(R.string.post_edit_policy_rule_name)
        terms.add(guidelinesText)
        // With a non-empty description, the text names both the guidelines and the terms.
        // Otherwise only the guidelines are named. Span positions come from indexOf in the
        // formatted text.
        val format = if (!mViewModel?.description.isNullOrEmpty()) {
            terms.add(termsText)
            getString(R.string.post_edit_policy_terms_rule_tip, guidelinesText, termsText)
        } else {
            getString(R.string.post_edit_policy_terms_tip, guidelinesText)
        }
        val start = format.indexOf(guidelinesText)
        val end: Int = start + guidelinesText.length
        val termsStart = format.indexOf(termsText)
        val termsEnd: Int = termsStart + termsText.length
        val spannable = SpannableString(format)

        // Guidelines
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openCommunityGuidelines()
                // Focus is cleared after the click so the text view does not keep a focused state
                // from the span.
                binding.tvPostPolicy.clearFocus()
            }

            override fun updateDrawState(paint: TextPaint) {
                // The span keeps the text's current colour and only adds an underline, instead of
                // the default link colour.
                paint.color = binding.tvPostPolicy.currentTextColor
                paint.isUnderlineText = true
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Terms
        if (termsStart > 0 && termsEnd > 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showChallengeRules()
                }

                override fun updateDrawState(paint: TextPaint) {
                    paint.color = binding.tvPostPolicy.currentTextColor
                    paint.isUnderlineText = true
                }
            }, termsStart, termsEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.tvPostPolicy.text = spannable
        // ClickableMovementMethod makes the spans react to taps; a TextView without a movement
        // method does not dispatch span clicks.
        binding.tvPostPolicy.movementMethod = ClickableMovementMethod.getInstance()
    }

    private fun togglePolicyAgree() {
        // Toggles the agreement. canPublish and the done button's enabled state always follow the
        // new value.
        val agree = !binding.ivPostPolicyAgree.isSelected
        binding.ivPostPolicyAgree.isSelected = agree
        mViewModel?.canPublish = agree
        setPostDoneEnabled(agree)
    }

    private fun previewCoverImage() {
        val imageUrl = mViewModel!!.getCoverUrl()
        val info = PreViewInfo(imageUrl)
        val preList = arrayOf(info)
        // The preview's start bounds shift the image rect down by the status bar height plus the
        // scroll view's top. For example, 24 + 56 = 80, so an image top of 10 becomes 90.
        val offsetTop = statusBarHeight + binding.svContent.top
        val bounds = Rect(
            binding.ivPostImage.left,
            binding.ivPostImage.top + offsetTop,
            binding.ivPostImage.right,
            binding.ivPostImage.bottom + offsetTop
        )
        info.setPhotoBigUrl(imageUrl)
        info.bounds = bounds
        info.maxScale = 3.0f
        info.doubleTapScale = 2.0f
        GPreviewBuilder.from(this)
            .setData(preList.toList())
            .setCurrentIndex(0)
            .setType(GPreviewBuilder.IndicatorType.Dot)
            .setExifShowListener(::onExifShow)
            .setSingleShowType(false)
            .setSingleFling(true)
            .start()
    }

    /**
     * Passed to the preview as a listener that does nothing.
     */
    private fun onExifShow(view: View) {}

    private fun loadCoverImage() {
        // The play icon shows for any work whose preview is a video: user video, face mimic,
        // image-to-video and text-to-video.
        binding.videoPlayIcon.isVisible = isUserVideo() || isFaceMimic() || isImageToVideo() || isTextToVideo()
        if (isUserVideo()) {
            Glide.with(this)
                .load(videoUri ?: repostWork?.video_info?.cover)
                .placeholder(SkinGlideResUtils.getGlideImagePlaceHolder())
                .error(SkinGlideResUtils.getGlideImagePlaceHolder())
                .into(binding.ivPostImage)
        } else if (isFaceMimic() || isImageToVideo() || isTextToVideo()) {
            Glide.with(this)
                .load(mViewModel?.getCoverUrl())
                .placeholder(SkinGlideResUtils.getGlideImagePlaceHolder())
                .error(SkinGlideResUtils.getGlideImagePlaceHolder())
                .listener(object : RequestListener<Drawable> {

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // If the cover fails for a video type, a second request loads the video
                        // URL instead. Returning false lets Glide still show the error placeholder
                        // for the failed request.
                        retryLoadFacmimicCover()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(binding.ivPostImage)
        } else {
            Glide.with(this)
                .load(mViewModel!!.getCoverUrl())
                .into(binding.ivPostImage)
        }
    }

    private fun retryLoadFacmimicCover() {
        // Launching on Main queues the retry, so the new request starts after the failing
        // request's callback returns rather than inside it.
        lifecycleScope.launch(Dispatchers.Main) {
            Glide.with(binding.ivPostImage)
                .load(mViewModel?.getVideoUrl())
                .placeholder(SkinGlideResUtils.getGlideImagePlaceHolder())
                .error(SkinGlideResUtils.getGlideImagePlaceHolder())
                .into(binding.ivPostImage)
        }
    }

    /**
     * Disabled shows both done views at 0.3 alpha and blocks clicks. Enabled restores full
     * opacity.
     */
    private fun setPostDoneEnabled(able: Boolean) {
        if (able) {
            binding.viewPostDone.isEnabled = true
            binding.tvPostDone.isEnabled = true
            binding.viewPostDone.alpha = 1F
            binding.tvPostDone.alpha = 1F
        } else {
            binding.viewPostDone.isEnabled = false
            binding.tvPostDone.isEnabled = false
            binding.viewPostDone.alpha = 0.3F
            binding.tvPostDone.alpha = 0.3F
        }
    }

    fun showPublishLoadingDialog() {
        // The base loading dialog is hidden first so the two dialogs never overlap; the new dialog
        // replaces any earlier reference.
        hideLoadingDialog()
        publishLoadingDialog = PublishLoadingDialog()
        try {
            publishLoadingDialog?.show(supportFragmentManager, "PublishLoadingDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closes every loading indicator this screen may show and clears the references, so the next
     * upload or publish creates fresh dialogs.
     */
    fun dismissLoading() {
        super.hideLoadingDialog()
        publishLoadingDialog?.dismiss()
        uploadProgressDialog?.dismissAllowingStateLoss()
        uploadProgressDialog = null
        publishLoadingDialog = null
    }

    override fun handleError(throwable: Throwable, retry: (() -> Unit)?) {
        // During a video upload, any error closes the dialogs, shows an upload-failed toast and
        // tracks "upload_failed". Other errors go to the base handler with their retry callback.
        if (uploading) {
            uploading = false
            dismissLoading()
            ToastUtils.showShort(R.string.file_upload_failed)
            trackPublishEvent(false, "upload_failed")
        } else {
            super.handleError(throwable, retry)
        }
    }

    override fun initDataCommon() {
        super.initDataCommon()
        // Progress up to 80 updates the upload dialog. Anything above 80 ends the upload phase.
        // For example, 75 shows progress and 85 clears uploading and closes the dialogs.
        mViewModel?.uploadProgressLiveData?.observe(this) {
            if (it <= 80) {
                updateUploadProgress(it)
            } else {
                uploading = false
                dismissLoading()
            }
        }
        mViewModel?.successLiveData?.observe(this) {
            // true opens the publish loading dialog and false closes every loading indicator.
            if (it) {
                showPublishLoadingDialog()
            } else {
                dismissLoading()
            }
        }
        mViewModel?.downloadResultLiveData?.observe(this) {
            // Both outcomes click the done button again to resume the submit. A positive result
            // also tracks the callback, labelled by whether the new download status is on.
            if (it > 0) {
                trackCommunityEvent(
                    "callback",
                    if (mViewModel?.downStatus?.downloadStatus == true) "pay_fc" else "close"
                )
                binding.viewPostDone.performClick()
            } else {
                binding.viewPostDone.performClick()
            }
        }
        mViewModel?.customTypeLiveData?.observe(this) {
            // Each custom type value rebuilds the custom style row through initCustomStyle.
            initCustomStyle(it)
        }
    }

    /**
     * Sends the default-download dialog event with its action type ("show", "click" or "callback")
     * and the chosen status.
     */
    fun trackCommunityEvent(type: String, action: String) {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$event\$community_default_dl_status",
            mapOf<String, Any>(
                "action_type" to type,
                "download_status" to action
            )
        )
    }
}
