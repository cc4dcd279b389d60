/*
 * Runs the face swap screen: the user picks a face photo, browses template styles in a paged
 * preview with a linked thumbnail strip, and submits a generation that costs credits. onCreate
 * runs initView, initObserver and initData in that order. The view model then sends style lists,
 * loading flags and one-shot events back through LiveData observers, which rebuild the pager and
 * the strip. The styles list is shared by both adapters, the analytics helper and the credit
 * check, and each update replaces it wholesale with a gender-filtered list. Credit counts come
 * from the shared SplashLoader, and activity results bring back either the chosen face path or a
 * new custom template.
 */
package com.caldebex.fotor.faceswap.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.aigc.utils.AppPref
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.utils.OneButtonDialog
import com.caldebex.fotor.aigc.utils.Utils
import com.caldebex.fotor.aigc.view.CreditsActivity
import com.caldebex.fotor.avatar.AvatarImagePickerActivity
import com.caldebex.fotor.faceswap.viewmodel.FaceSwapViewModel
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.ad.OpenAdManager
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.Style
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.editor.databinding.strings.jMzfQSRTDVxk
import com.caldebex.fotorsdk.editor.utils.LinerLayoutDecoration
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.PopAdTestBHelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.scrollToMid
import com.caldebex.photoeffectstudio.databinding.ActivityFaceSwapBinding
import com.google.android.gms.dynamite.ZXK.BLMgLPASAiqLi
import com.tradplus.ads.SkeletonScreen
import com.tradplus.ads.AiGalleryChangedEvent
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.Subscriber
import java.io.File
import kotlin.math.abs

/**
 * Registers itself as a subscription-state listener in initData and removes itself in onDestroy.
 * Each state change repeats the same SplashLoader call that login and session changes make.
 */
class FaceSwapActivity : BaseMVVMActivity<FaceSwapViewModel>(), SubscribeManager.OnSubscribeStateChangedListener {
    lateinit var binding: ActivityFaceSwapBinding
    private lateinit var adapter: FacePrevAdapter
    private lateinit var bottomAdapter: FaceBottomPrevAdapter
    /**
     * Sub score captured in onPause. updateCredits animates the counter only when the score on
     * return differs from this value.
     */
    private var lastSubScore = 0
    /**
     * Set in onPause and passed to updateCredits as its play flag. It is cleared after an animated
     * update, so later updates set the text without animating.
     */
    private var paused = false

    /**
     * Filtered styles shown by both the pager and the strip. FacePrevAdapter reads this property
     * live, so every replacement is followed by setting a new pager adapter.
     */
    var styles: List<Style> = mutableListOf()
    /**
     * File path of the face picked through request 563. It is empty until a face is chosen, and
     * submitGeneration refuses to submit while it is null or empty.
     */
    private var faceBitmap: String? = ""

    companion object {
        private const val EXTRA_STYLES = "extra_styles"

        /**
         * Builds the launch intent. styles travels as a raw string that initData copies into the
         * view model's rawSelectedIds. gender is normalised later, and selectCustom reads as false
         * when the extra is missing.
         */
        fun createIntent(
            context: Context,
            styles: String?,
            gender: String?,
            selectCustom: Boolean
        ): Intent =
            Intent(context, FaceSwapActivity::class.java).apply {
                putExtra(EXTRA_STYLES, styles)
                putExtra("gender", gender)
                putExtra("extra_select_custom", selectCustom)
            }
    }

    /**
     * Pager adapter over the activity's styles list, creating one FaceSwapPrevFragment per style.
     */
    inner class FacePrevAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

        override fun createFragment(position: Int): Fragment {
            return FaceSwapPrevFragment.newInstance(styles[position])
        }

        override fun getItemCount(): Int {
            return styles.size
        }

        /**
         * Ids come from the style's hashCode so FragmentStateAdapter can keep or drop fragments
         * correctly after the list is swapped. containsItem uses the same formula; if the two
         * disagreed, restored fragments would be matched to the wrong styles.
         */
        override fun getItemId(position: Int): Long {
            val itemId = styles[position].hashCode().toLong()
            LogUtils.d("getItemId() called with: position = $position itemId=$itemId")
            return itemId
        }

        override fun containsItem(itemId: Long): Boolean {
            return styles.any { it.hashCode().toLong() == itemId }
        }
    }

    private fun onCreditsLoadError(e: Throwable) {}

    private fun onBackClick(view: View) {
        onBackPressed()
    }
    private fun onInterceptBackClick(view: View) {
        binding.toolBar.backButton.performClick()
    }

    /**
     * On any session change this repeats the same SplashLoader call used after login and
     * subscription changes, passing the view model's throwableObserver.
     */
    private val sessionReceiver: SessionChangedReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(session: Session?, errorCode: Int) {
            SplashLoader.instance.B(mViewModel?.throwableObserver)
        }
    }

    /**
     * Only new styles are touched. Selected ones are marked read first, and then isNewRead copies
     * the stored read state. A new style that is currently selected therefore shows as read right
     * away.
     */
    private fun markNewStylesRead() {
        styles.forEach {
            if (it.isNew()) {
                if (it.selected) {
                    NewMaterialsManager.markMaterialRead(ToolsItemType.face_swap, it.id)
                }
                it.isNewRead =
                    NewMaterialsManager.isMaterialRead(ToolsItemType.face_swap, it.id)
            }
        }
    }

    /**
     * Undoes showFetchLoadingDialog: it resets the strip's 104dp left margin to 0 and hides both
     * skeletons and the touch-blocking overlay.
     */
    private fun hideFetchLoadingDialog() {
        binding.recyclerView.layoutParams =
            (binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = 0f.dp()
            }
        hideLoadingSkeleton()
        skeleton?.hide()
        binding.flIntercept.isVisible = false
    }

    private var skeleton: SkeletonScreen? = null

    // Set once the first credit info has been observed
    private var subscribePending = false
    /**
     * Copies the launch extras into the view model, resolves the gender and starts the config
     * load. It runs after initObserver, so every observer is attached before loading begins.
     */
    private fun initData() {
        SPUtils.getInstance().put("key_show_new_face_swap", false)
        // Both registrations are undone in onDestroy.
        SubscribeManager.getInstance().addSubscribeStateListener(this)
        sessionReceiver.register(_this)
        mViewModel?.rawSelectedIds = intent.getStringExtra(EXTRA_STYLES)
        mViewModel?.selectCustom = intent.getBooleanExtra("extra_select_custom", false)
        val gender = intent.getStringExtra("gender")
        // Only the exact strings "male" and "female" are kept. Any other non-empty value, for
        // example "Male", becomes "all", and the result is saved as the preferred gender.
        if (TextUtils.isEmpty(gender).not()) {
            mViewModel?.gender =
                if (gender == "male") "male" else if (gender == "female") "female" else "all"
            SPUtils.getInstance().put("key_face_swap_gender", mViewModel?.gender)
        } else {
            // With no gender in the intent, the saved preference is used, and "all" when nothing
            // was saved.
            if (restoreSavedGender().not()) {
                mViewModel?.gender = "all"
            }
        }
        mViewModel?.loadConfigFromAssets()

        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$enter\$AI_Face_project_Homepage",
            mutableMapOf<String, Any>(
                "feature_name" to "face_swap",
                "location" to "scheme"
            )
        )
        SplashLoader.instance.B(mViewModel?.initFailedLiveData, "aiFaceSwap")
    }

    /**
     * Returns true only when a non-empty gender was saved, and in that case copies it into the
     * view model.
     */
    private fun restoreSavedGender(): Boolean {
        val savedGender = SPUtils.getInstance().getString("key_face_swap_gender", "")
        val result = if (savedGender.isNullOrEmpty()) {
            false
        } else {
            mViewModel?.gender = savedGender
            true
        }
        return result
    }

    /**
     * Attaches the LiveData observers. The style list observer uses bottomAdapter, which initView
     * creates, so this must not run before initView.
     */
    private fun initObserver() {
        // Each new style list is filtered by gender. A fresh pager adapter is then set so the old
        // fragments are dropped, and both the pager and the strip return to the first item.
        mViewModel?.styleListLiveData?.observe(this@FaceSwapActivity, Observer { list ->
                styles = mViewModel!!.filterByGender(list)
                markNewStylesRead()
                adapter = FacePrevAdapter(this@FaceSwapActivity)
                binding.viewPager.adapter = adapter
                bottomAdapter.setNewData(styles)
                bottomAdapter.setSelectIndex(0)
                binding.viewPager.setCurrentItem(0, true)
                binding.viewPager.requestTransform()
                onTemplatesRefreshed()
                updateStylesUI()
        })

        mViewModel?.initFailedLiveData?.observe(
            this@FaceSwapActivity,
            Observer {
                showNetErrorDialog()
            }
        )
        mViewModel?.completeEventLiveData?.observe(
            this@FaceSwapActivity,
            Observer {
                // Proceeds only when getContentIfNotHandled returns true. It clears the selected
                // position and shows the guide overlay on the main thread 200ms later.
                if (it?.getContentIfNotHandled() == true) {
                    mViewModel?.selectedPosition = -1
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(200)
                        showGuideOverlay()
                    }
                }
            }
        )
        mViewModel?.selectionChangedLiveData?.observe(
            this@FaceSwapActivity,
            Observer {
                if (it) {
                    // A true selection-changed value shows the loading dialog and false hides it.
                    showLoadingDialog()
                } else {
                    hideLoadingDialog()
                }
            }
        )
        mViewModel?.showFetchLoadingDialog?.observe(
            this@FaceSwapActivity,
            Observer {
                if (it) {
                    showFetchLoadingDialog()
                } else {
                    hideFetchLoadingDialog()
                }
            }
        )
        // Each submitted result list is copied into an ArrayList for the detail screen. The
        // generation is then tracked as a success and an activation event is sent.
        mViewModel?.submitObserver?.observe(this@FaceSwapActivity, Observer { list->
            AiCreativeDetailV2Activity.launch(
                _this, ArrayList(list), null, null, null, null, "", "face_swap"
            )
            trackAction("generating", true)
            AnalyticsHub.dispatch("activation_success", null)
        })

        MessageHelper.instance().getHasNewMessage().observe(
            this@FaceSwapActivity, Observer {
                // The dot shows only when there is a new message and checkJoinCommunity returns
                // false. refreshGallery also writes this view, so whichever runs last decides.
                binding.toolBar.hasNew.visibility =
                    if (it && MessageHelper.checkJoinCommunity()
                            .not()
                    ) View.VISIBLE else View.GONE
            })
        // Credit updates are applied only while the activity is resumed. A positive totalScore
        // shows the new-user credits toast, then is set to 0 on the shared response, so later
        // emissions of the same object do not repeat the toast.
        SplashLoader.instance.m().observe(this, Observer { creditInfoResp ->
            lifecycleScope.launchWhenResumed {
                if ((creditInfoResp?.totalScore ?: 0) > 0) {
                    ToastUtils.showLong(
                        com.caldebex.photoeffectstudio.R.string.format_get_new_user_credits,
                        creditInfoResp?.totalScore ?: 0
                    )
                    creditInfoResp!!.totalScore = 0
                }
                // paused is true only if onPause ran since the last animated update, and that is
                // what lets the counter roll.
                updateCredits(paused)
            }
            if (subscribePending.not()){
                subscribePending = true
            }
        })

        mViewModel?.updateEventLiveData?.observe(
            this@FaceSwapActivity,
            Observer {
                // A one-shot update event opens the more-templates dialog.
                if (it.getContentIfNotHandled()==true) {
                    openMoreTemplate2()
                }
            }
        )
    }
    /**
     * An empty list shows the no-data layout and hides the generate shortcut. When styles exist,
     * the reverse happens.
     */
    private fun updateStylesUI() {
        val styleEmpty = styles.isEmpty()
        binding.layoutNoData.isVisible = styleEmpty
        binding.ivNoDataGen.isVisible = styleEmpty.not()
    }

    /**
     * Offers the subscription page on open only when remote config allows it, the user is not
     * subscribed and PopAdTestBHelper.isShowSubscribe(3) agrees. The page then opens 200ms later.
     */
    private fun checkToSubscribe() {
        if (RemoteConfigManager.getInstance().isSubscribeOnOpenEnabled() &&
            SubscribeManager.getInstance().isSubscribed().not() &&
            PopAdTestBHelper.isShowSubscribe(3)
        ) {
            lifecycleScope.launch {
                delay(200)
                openSubscribe()
            }
        }
    }

    private fun onTemplatesRefreshed() {
    }

    /**
     * Returns early when there is no credit info or the counter already shows the score. Example:
     * with 5 at onPause and 2 on return with play true, the counter rolls from 5 to 2 over 1000ms,
     * and the low-credit animation replaces the static icon.
     */
    private fun updateCredits(play: Boolean) {
        val rsp = SplashLoader.instance.creditInfo ?: return
        val shownScore = (SplashLoader.instance.creditInfo?.subScore ?: 0).toString()
        if (shownScore == binding.toolBar.reditsCount.text.toString()) return
        binding.toolBar.reditsCount.setAnimationDuration(1000L)
        binding.toolBar.reditsCount.setText(rsp.subScore.toString(), play && rsp.subScore != lastSubScore)
        // Below 3 credits the animated indicator shows. At 3 or more the static icon shows
        // instead.
        binding.toolBar.creditCountLottie.isVisible = rsp.subScore < 3
        binding.toolBar.creditCountIcon.isVisible = rsp.subScore >= 3
        if (play) paused = false
    }

    /**
     * Wires the toolbar, pager, thumbnail strip and click handlers. It also creates both adapters
     * that the later observers replace or reuse.
     */
    private fun initView() {
        // onCreate makes the window draw behind the status bar, so the toolbar is pinned to the
        // parent top and pushed down by statusBarHeight.
        val layoutParams = binding.toolBar.root.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topMargin = statusBarHeight
        binding.toolBar.root.layoutParams = layoutParams
        binding.toolBar.activityView.isVisible = false
        binding.toolBar.root.setBackgroundColor(Color.parseColor("#00ffffff"))
        binding.toolBar.creditCountLottie.setFailureListener { onCreditsLoadError(it) }
        // Digits-only character order for the rolling credit counter.
        binding.toolBar.reditsCount.addCharOrder("0123456789")
        binding.toolBar.hasNew.visibility =
            if (MessageHelper.instance().getHasNewMessage().value == true) View.VISIBLE else View.GONE
        binding.toolBar.backButton.setOnClickListener { onBackClick(it) }
        binding.ivInterceptBack.setOnClickListener { onInterceptBackClick(it) }

        binding.toolBar.flGallery.setOnClickListener { onGalleryClick(it) }
        binding.toolBar.llCredits.setOnClickListener { onCreditsClick(it) }
        binding.toolBar.flGallery.isVisible = true
        adapter = FacePrevAdapter(_this)
        bottomAdapter = FaceBottomPrevAdapter()
        binding.moreTemplete.setOnClickListener { onMoreTemplatesClick(it) }
        binding.icRightMore.setOnClickListener { onRightMoreClick(it) }
        val scaleSpace =
            resources.getDimensionPixelSize(com.caldebex.photoeffectstudio.R.dimen.fotor_share_fotor_card_margin)
        val inflate = 68f.dp()
        binding.viewPager.adapter = adapter
        // ViewPager2's first child is its internal RecyclerView. Giving it 68dp side padding with
        // clipToPadding off lets the neighbouring pages show at both edges.
        val childAt = binding.viewPager.getChildAt(0)
        if (childAt is RecyclerView) {
            childAt.clipToPadding = false
            childAt.setPadding(inflate, 0, inflate, 0)
        }
        // Swiping the pager moves the strip selection, and the strip's click listener below moves
        // the pager, so the two stay in step.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectBottomItem(position)
            }
        })
        // Scales each page by its horizontal distance from the pager centre. Example: with a
        // 1000px pager and a page centre 500px to the right, offsetRate = 0.4 * 500 / 1000 = 0.2,
        // scale is 0.8 and translationX is 0.2 * 8dp. scaleSpace only appears in the log.
        binding.viewPager.setPageTransformer { page, position ->
            val offsetRate =
                0.4f * (page.left - binding.viewPager.scrollX + page.measuredWidth / 2 - binding.viewPager.measuredWidth / 2) / binding.viewPager.measuredWidth
            val scaleFactor =
                1 - abs(offsetRate)
            LogUtils.d(
                "setPageTransformer() called with: position=$position offsetRate = $offsetRate, margin = $scaleSpace scaleFactor=$scaleFactor pageWidth=${page.width} offsetX=${(page.left - binding.viewPager.scrollX + page.measuredWidth / 2 - binding.viewPager.measuredWidth / 2)} mBinding.viewPager.getMeasuredWidth()=${binding.viewPager.measuredWidth}",
                "page.left=${page.left} page.right=${page.right}"
            )
            // A page far enough out for scaleFactor to reach 0 or below keeps whatever transform
            // it last had.
            if (scaleFactor > 0) {
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                page.translationX = (1 - scaleFactor) * 8f.dp()
            }
        }
        binding.lottieAdd.setOnClickListener { onAddImageClick(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(_this, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = bottomAdapter
        binding.recyclerView.addItemDecoration(LinerLayoutDecoration(12f.dp(), 12f.dp()))
        bottomAdapter.setOnItemClickListener { adapter, view, position ->
            selectBottomItem(position)
            selectPage(position)
        }
        binding.lottieAdd.setFailureListener { onCreditsLoadError(it) }
        binding.lottieAdd.setAnimation("faceswap/faceswap_add.json")
        // A repeat count of -1 loops the add animation indefinitely.
        binding.lottieAdd.setRepeatCount(-1)
        binding.lottieAdd.playAnimation()

        binding.headReplace.setOnClickListener{ onReplaceImageClick(it) }
        binding.genBtn.setOnClickListener{ onGenerateClick(it) }
        binding.headFaceView.setOnClickListener { onReplaceImageClick(it) }
        binding.layoutGenderContent.setOnClickListener { onGenderClick(it) }
        binding.ivNoDataGen.setOnClickListener { onNoDataGenClick(it) }
        binding.tvNoData.setOnClickListener { onNoDataClick(it) }
        adjustNoDataText()
    }

    /**
     * Waits until tvNoData has a valid layout before fitting its text. The layout listener removes
     * itself, so the fit runs only once.
     */
    private fun adjustNoDataText() {
        val tv = binding.tvNoData
        if (!tv.isLaidOut || tv.isLayoutRequested) {
            tv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    doAdjustNoDataText()
                }
            })
        } else {
            doAdjustNoDataText()
        }
    }

    // Shrinks the text until it fits; below 9sp it falls back to two lines
    private fun doAdjustNoDataText() {
        val tv = binding.tvNoData
        val raw = tv.text.toString()
        val max = 192f.dp()
        if (max <= 0) return
        val tp = TextPaint(tv.paint)
        val minSp = 9f
        val density = resources.displayMetrics.scaledDensity
        val defaultPx = tp.textSize
        var size = defaultPx
        // Text that already fits keeps its size. Otherwise the size drops 1px per step until the
        // text fits the 192dp width. Example: at a scaledDensity of 3 the floor is 27px, so a fit
        // found at 25px is replaced by 27px on two lines.
        if (tp.measureText(raw) <= max) return
        while (tp.measureText(raw) > max) {
            size -= 1f
            tp.textSize = size
        }
        val minPx = minSp * density
        if (size < minPx) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, minPx)
            tv.setLines(2)
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }

    /**
     * Negative positions are ignored. Otherwise the strip highlights the item and scrolls it
     * toward the middle.
     */
    private fun selectBottomItem(position: Int) {
        if (position < 0) {
            return
        }
        bottomAdapter.setSelectIndex(position)
        val recyclerView = binding.recyclerView
        recyclerView.scrollToMid(binding.recyclerView, position)
    }


    /**
     * 画廊
     */
    private fun onGalleryClick(view: View) {
        // Rapid repeat taps are dropped. Signed-out users get the AI gallery, and signed-in users
        // get their personal page opened with "Gallery".
        if (FastClickUtils.isFastClick()) return
        trackAction("gallery")
        if (Session.isSessionOpend().not()) {
            AiGalleryActivity.launch(_this, "face_swap")
            return
        }
        PersonalActivity.startActivity(
            this,
            Session.getActiveSession().uid,
            "Gallery"
        )
    }

    private fun onCreditsClick(view: View) {
        // Unsubscribed users are sent to the subscription page and subscribers to the credits
        // screen. The tap is tracked in both cases.
        if (SubscribeManager.getInstance().isSubscribed().not()) {
            FOSubscribeHelper.goAiSubscribeActivity( _this,"face_swap_credits")
        } else {
            CreditsActivity.launch(_this, false, "face_swap")
        }
        trackAction("my_credits")
    }

    private fun onMoreTemplatesClick(view: View) {
        openMoreTemplate2()
        trackAction("more_templates")
    }

    private fun onRightMoreClick(view: View) {
        trackAction("more_templates")
        openMoreTemplate2()
    }

    /**
     * Reuses a gender dialog found by its tag and removes it first if it is already added, then
     * shows it again. When isForceChoose is false, the current gender preselects an index: female
     * 0, male 1, anything else 2. The Next callback maps the index back the same way.
     */
    private fun openGenderDialog2(isForceChoose: Boolean) {
        LogUtils.d("openGenderDialog() called")
        var difFragment = supportFragmentManager.findFragmentByTag("genderDialog") as? GenderDialog
        if (difFragment == null) { difFragment = GenderDialog() }
        if (difFragment.isAdded) {
            supportFragmentManager
                .beginTransaction()
                .remove(difFragment)
                .commitAllowingStateLoss()
        }
        try {
            if (!isForceChoose) {
                mViewModel?.gender?.let {
                    difFragment.selectedGender =
                        if (it == "female") 0 else if (it == "male") 1 else 2
                }
            }
            // Closing matters only in forced mode: the activity finishes and the saved gender is
            // set to an empty string.
            difFragment.onCloseCallback = {
                    if (isForceChoose) {
                        finish()
                        SPUtils.getInstance().put("key_face_swap_gender","")
                    }
            }
            // Saves and applies the picked gender, then updates the switch and the templates. A
            // gender that actually changed also resets selectedPosition to -1.
            difFragment.onNextCallback = { sexType ->
                    val newGender = if (sexType == 0) "female" else if (sexType == 1) "male" else "all"
                    SPUtils.getInstance().put("key_face_swap_gender",newGender)
                    val shouldRefreshList = newGender != mViewModel?.gender
                    mViewModel?.gender = newGender
                    updateGenderSwitch()
                    updateTemplateData(isForceChoose)
                    if (shouldRefreshList) {
                        mViewModel?.selectedPosition = -1
                    }
            }
            difFragment.show(supportFragmentManager, "genderDialog")
        } catch (localException: Exception) {
            localException.printStackTrace()
        }
        LogUtils.d("openMoreTemplate() called end")
    }

    /**
     * Shows the loading dialog and syncs the view model's selection before showing the
     * more-templates dialog. If that dialog is already added under its tag, it is removed and
     * shown again.
     */
    private fun openMoreTemplate2() {
        showLoadingDialog()
        LogUtils.d("openMoreTemplate() called")
        mViewModel?.syncSelectionFromList()
        val fragment = supportFragmentManager.findFragmentByTag("MoreTemplateDialog")
        val difFragment = if (fragment is MoreTemplateDialog) fragment else MoreTemplateDialog()
        if (difFragment.isAdded) {
            supportFragmentManager
                .beginTransaction()
                .remove(difFragment)
                .commitAllowingStateLoss()
        }
        try {
            difFragment.show(
                supportFragmentManager,
                "MoreTemplateDialog"
            )
        } catch (localException: Exception) {
            localException.printStackTrace()
        }
        LogUtils.d("openMoreTemplate() called end")
    }

    /**
     * In forced mode the view model picks default styles from the loaded configs. Otherwise the
     * current list is refiltered by gender, and the pager and strip are rebuilt at item 0, as in
     * the style list observer.
     */
    private fun updateTemplateData(isForceChoice: Boolean) {
        if (isForceChoice) {
            mViewModel?.configLiveData?.value?.configs?.let {
                mViewModel?.selectDefaultStyles(ArrayList(it))
            }
        } else {
            val list = mViewModel?.styleListLiveData?.value
            styles = mViewModel!!.filterByGender(list)
            markNewStylesRead()
            bottomAdapter.setNewData(styles)
            adapter = FacePrevAdapter(this)
            binding.viewPager.adapter = adapter
            bottomAdapter.setNewData(styles)
            bottomAdapter.setSelectIndex(0)
            binding.viewPager.setCurrentItem(0, true)
            binding.viewPager.requestTransform()
            onTemplatesRefreshed()
            updateStylesUI()
        }
    }

    private fun selectPage(position: Int) {
        // -1 means no selection, so the pager stays where it is.
        if (position == -1) return
        binding.viewPager.setCurrentItem(position, true)
    }

    private fun onAddImageClick(view: View) {
        showGuideOrPicker()
        trackAction("add_image")
    }

    private fun onReplaceImageClick(view: View) {
        showGuideOrPicker()
        trackAction("replace_image")
    }

    private fun onGenderClick(view: View) {
        openGenderDialog2(false)
    }

    private fun onGenerateClick(view: View) {
        submitGeneration()
    }

    private fun submitGeneration() {
        // Starts an ad load, then requires a non-zero credit balance at least equal to the number
        // of styles. Example: 3 styles with 2 credits go to the else branch. 3 styles with 5
        // credits pass, but still need a face path and at least one style before the bitmap is
        // decoded and submitted.
        OpenAdManager.getInstance().loadAd2(applicationContext)
        val subScore = SplashLoader.instance.creditInfo?.subScore ?: 0
        val size = styles.size
        if (subScore != 0 && subScore >= size) {
            if (faceBitmap.isNullOrEmpty()) {
                ToastUtils.showShort(com.caldebex.photoeffectstudio.R.string.face_swap_photo_empty_toast)
                trackAction("generating", false, "others")
                return
            }
            if (size < 1) {
                trackAction("generating", false, "others")
                ToastUtils.showShort(com.caldebex.photoeffectstudio.R.string.face_swap_templates_style_min_toast)
                return
            }
            try {
                // A decode failure or a null bitmap throws into the catch below, which only prints
                // the stack trace, so nothing is submitted.
                val bitmap = Utils.getBitmapFromUri(Uri.fromFile(faceBitmap?.let { File(it) }))
                mViewModel?.sumbitGen(bitmap!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Too few credits: if the invite prompt is not shown, unsubscribed users get the
            // subscription page with the pending-subscribe flag set, and subscribers go to the
            // credits screen.
            if (!LoginOrBindGuideHelper.mInstance.checkShowInviteIndiaOrRussia(_this, "ai_face", false)) {
                if (!SubscribeManager.getInstance().isSubscribed()) {
                    openSubscribe()
                    LoginOrBindGuideHelper.penddingSubcribePage = true
                    trackAction("generating", false, "others")
                } else {
                    CreditsActivity.launch(_this, false, "face_swap", true)
                }
            }
        }
    }

    private fun onNoDataGenClick(view: View) {
        openMoreTemplate2()
    }
    private fun onNoDataClick(view: View) {
        openMoreTemplate2()
    }

    /**
     * Order matters here. The binding must exist before initView, and initView creates the
     * adapters that initObserver's observers use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent status bar with the content laid out behind it
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        binding = ActivityFaceSwapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initObserver()
        initData()
        RecentUseUtils.addUsedFun(ToolsItemType.face_swap)
        checkToSubscribe()
        NewMaterialsManager.markMaterialTypeRead(ToolsItemType.face_swap)
    }

    /**
     * Undoes the registrations made in initData and removes this activity's observers from
     * SplashLoader's shared LiveData.
     */
    override fun onDestroy() {
        super.onDestroy()
        sessionReceiver.unRegister(_this)
        SubscribeManager.getInstance().removeSubscribeStateListener(this)
        SplashLoader.instance.m()
            .removeObservers(this)
    }

    override fun needFitStatusBar(): Boolean {
        return false
    }

    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    override fun onBackInvoke() {
        super.onBackInvoke()
        trackAction(jMzfQSRTDVxk.tRtcN)
    }

    /**
     * Records the score shown now, so updateCredits can tell on return whether the counter should
     * animate.
     */
    override fun onPause() {
        super.onPause()
        paused = true
        val rsp = SplashLoader.instance.creditInfo
        lastSubScore = rsp?.subScore ?: 0
    }

    override fun onResume() {
        super.onResume()

        LoginOrBindGuideHelper.mInstance.checkShouldShowInvite(this, this, "face_swap", false)
    }

    override fun createViewModel(): FaceSwapViewModel {
        return ViewModelProvider(this)
            .get(FaceSwapViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        darkStatusBarIcon(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 566 returns a custom template. It becomes a Style with a time-based id, whose
        // cover and custom path point at the result image and whose head image is the thumbnail,
        // and it is saved through the view model.
        if (requestCode == 566 && resultCode == RESULT_OK){
            val selectThumbUri = data?.getStringExtra("extra_thumb_bitmap")
            val retouchResultUri = data?.getStringExtra("extra_first_result_bitmap")
            val customStyle = Style(System.currentTimeMillis().toString()).apply {
                customTemplate = true
                customPath = retouchResultUri
                coverImg = retouchResultUri
                headImg = selectThumbUri
            }
            mViewModel?.saveCustomTemplate(customStyle)
        }
        else if (requestCode == 563 && resultCode == RESULT_OK) {
            val selectThumbUri = data?.getStringExtra("extra_thumb_bitmap")
            // The face path is stored even when no thumbnail came back. The preview, the replace
            // button and hiding the add animation all happen only for a non-empty thumbnail.
            faceBitmap = data?.getStringExtra("extra_first_result_bitmap")
            LogUtils.d(
                "onActivityResult() called with: requestCode = $requestCode, resultCode = $resultCode, data = $data" +
                        " faceThummBitmap=${selectThumbUri}"
            )
            if (selectThumbUri != null && selectThumbUri.isNotEmpty()){
                Glide.with(this).load(selectThumbUri).into(binding.headFaceView)
                binding.lottieAdd.isVisible = false
                binding.headReplace.isVisible = true
                binding.headFaceView.isVisible = true
            }
        }

    }

    /**
     * While fetching, the strip shifts 104dp right, both skeletons show and flIntercept becomes
     * visible. Its click listener makes it clickable, so taps on it are consumed instead of
     * reaching the views below.
     */
    private fun showFetchLoadingDialog() {
        binding.flIntercept.setOnClickListener { onFetchInterceptClick(it) }
        val unit = bottomAdapter
        binding.recyclerView.layoutParams =
            (binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = 104f.dp()
            }
        skeleton =
            showRecyclerViewSkeleton(
                binding.recyclerView,
                unit,
                com.caldebex.photoeffectstudio.R.layout.item_face_swap_prev_bottom_sketch
            )
        showLoadingSkeleton(binding.viewPager, com.caldebex.photoeffectstudio.R.layout.face_swap_view_page_prev_sketch)
        binding.flIntercept.isVisible = true
    }

    private fun onFetchInterceptClick(view: View) {
    }

    private fun showNetErrorDialog() {
        // If a dialog already exists under this tag, a second one is not shown. OK finishes the
        // activity, and close does nothing.
        if (supportFragmentManager.findFragmentByTag("NetErrorDialog") != null) {
            return
        }
        val title = ""
        val message = getString(com.caldebex.photoeffectstudio.R.string.response_error_code_1000)
        val okMessage = getString(com.caldebex.photoeffectstudio.R.string.dialog_ok)
        DialogShowUtils.showOneButtonDialog(this, title, message, okMessage, "NetErrorDialog", object : OneButtonDialog.OnClickListener{
            override fun onOkClick() {
                finish()
            }

            override fun onCloseClick() {
            }
        })
    }

    /**
     * Runs on an event bus gallery-changed event and sets the toolbar dot from AppPref,
     * overwriting what the message observer set.
     */
    @Subscriber
    fun refreshGallery(event: AiGalleryChangedEvent) {
        binding.toolBar.hasNew.isVisible = AppPref.isShowAiGalleryNewGenerator(this)
    }


    /**
     * Maps the gender to a label and an icon. Anything other than "male" or "female" shows the
     * all-genders pair.
     */
    private fun updateGenderSwitch() {
        val gender = mViewModel?.gender
        val tip: String?
        val iconRes: Int
        if (gender == "male") {
            tip = resources.getString(com.caldebex.photoeffectstudio.R.string.ai_avatars_gender_male)
            iconRes = com.caldebex.photoeffectstudio.R.drawable.ic_face_swap_switch_all_male
        } else if (gender == "female") {
            tip = resources.getString(com.caldebex.photoeffectstudio.R.string.ai_avatars_gender_female)
            iconRes = com.caldebex.photoeffectstudio.R.drawable.ic_face_swap_switch_female
        } else {
            tip = resources.getString(com.caldebex.photoeffectstudio.R.string.gallery_all)
            iconRes = com.caldebex.photoeffectstudio.R.drawable.ic_face_swap_switch_all_genders
        }
        binding.ivGender.setImageResource(iconRes)
        binding.tvGender.text = tip
    }


    /**
     * After login, the SplashLoader call is repeated and the config is reloaded from assets.
     */
    override fun loginOk() {
        super.loginOk()
        SplashLoader.instance.B(mViewModel?.throwableObserver)
        mViewModel?.loadConfigFromAssets()
    }

    override fun onSubscribeStateChanged() {
        SplashLoader.instance.B(mViewModel?.throwableObserver)
    }

    /**
     * While the stored guide flag is true (the default when unset), the guide dialog is shown. Its
     * action dismisses it, opens the picker and tracks the pop-up. Otherwise the picker opens only
     * when show is true.
     */
    private fun showGuideOrPicker(show: Boolean = true) {
        val guideDialogVisible = SPUtils.getInstance().getBoolean("ai_face_swap_guide_dialog_show", true)
        if (guideDialogVisible) {
            val dialog = FaceSwapGuideDialog.newInstance()
            val fm: FragmentManager = supportFragmentManager
            dialog.showWithListener(fm, "FaceSwapGuideDialog") {
                dialog.dismissAllowingStateLoss()
                openImagePicker()
                trackAction("add_image_pop")
            }
        } else if (show) {
            openImagePicker()
        }
    }

    /**
     * onActivityResult accepts the picked face only under request code 563.
     */
    private fun openImagePicker() {
        AvatarImagePickerActivity.launchForResult(
            _this, 563, "face_swap"
        )
    }

    private fun openSubscribe() {
        FOSubscribeHelper.goAiSubscribeActivity( _this,"face_swap_open")
    }

    /**
     * Code "510" is reported as out of credits, with a toast and a times_exhausted failure. Any
     * other error is tracked as others and passed to the base handler.
     */
    override fun handleApiExp(apiException: ApiException) {
        if (apiException.code == "510") {
            ToastUtils.showShort(com.caldebex.photoeffectstudio.R.string.sketch_tools_no_credits_desc)
            trackAction("generating", false, "times_exhausted")
        } else {
            trackAction("generating", false, "others")
            super.handleApiExp(apiException)
        }
    }

    /**
     * Each call dispatches one click event with action_type. For "generating" it adds the select
     * type, the gender and the success flag. It also adds the style ids when styles is non-empty
     * and its first style is not custom, and, for an explicit failure, the reason under an
     * imported key.
     */
    fun trackAction(actionType: String, isSuccess: Boolean? = null, failureReason: String? = "") {
        val params =  hashMapOf<String, Any?>().apply {
            put("action_type", actionType)
            if ("generating" == actionType) {
                val styleId = mutableListOf<String?>().apply {
                    styles.forEach { add(it.id) }
                }
                // "0" marks a custom template as selected and "1" marks a regular one.
                put("select_type", if (isCustomTemplateSelected()) "0" else "1")
                if (styles.isNotEmpty() && !styles[0].customTemplate) {
                    put("resource_ids", styleId)
                }
                put("is_success", isSuccess)
                mViewModel?.gender?.let {
                    put("gender", it)
                }
                if (isSuccess == false) {
                    put(BLMgLPASAiqLi.bkqesfuseyg, failureReason)
                }
            }
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$AI_Face_Swap_project", params)
    }

    /**
     * Reads the view model's unfiltered list, not styles. A null or empty list gives false;
     * otherwise the result is the first item's customTemplate flag.
     */
    private fun isCustomTemplateSelected(): Boolean {
        val list = mViewModel?.styleListLiveData?.value
        if (list != null && list.isEmpty()) {
            return false
        }
        return list?.get(0)?.customTemplate == true
    }

    /**
     * Guide steps run in order: the add-photo button first, then the generate button.
     */
    private fun showGuideOverlay() {
        val guideGroups = mutableListOf<List<View?>>()
        guideGroups.add(listOf(binding.lottieAdd))
        guideGroups.add(listOf(binding.genBtn))
        binding.guideView.showTipsView("ai_face_swap", guideGroups, false)
    }
}
