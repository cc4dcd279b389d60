/*
 * Shows one user's community profile page. The page has a collapsing header with the avatar, name,
 * bio, social icons and stat counters, and a ViewPager of tab fragments below it. Profile data
 * comes from PersonalViewModel LiveData and goes into bindProfile, bindTabs and bindMoreMenu,
 * which rebuild the header, the tab fragment list and the overflow menu. Click handlers either
 * call back into the view model (follow, unfollow, shield, reload) or open other screens. The app
 * bar offset listener fades the header, rounds the tab strip, tints the icons and collapses or
 * expands the floating submit button; dispatchTouchEvent replays any collapse or expand request
 * that arrived while an animation was running. Flags such as profileBound and tabsInitialized make
 * the one-time layout and the initial tab selection run only once per activity instance.
 */
package com.caldebex.fotor.main.discover

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.util.ArrayMap
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.math.MathUtils
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.api.model.Rswv.gLJO
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.imagepreview.GPreviewBuilder
import com.caldebex.fotor.aigc.imagepreview.PreViewInfo
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.utils.ImageUtils
import com.caldebex.fotor.aigc.utils.OneButtonDialog
import com.caldebex.fotor.main.PersonalLikesDialog
import com.caldebex.fotor.main.PersonalRedirectDialog
import com.caldebex.fotor.main.discover.utils.PlayerManager
import com.caldebex.fotor.main.discover.view.WithDrawActivity
import com.caldebex.fotor.main.discover.viewmodel.PersonalViewModel
import com.caldebex.fotor.preference.provider.AvatarProvider
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.api.pojo.SocialUrl
import com.caldebex.fotorsdk.api.pojo.UserProfile
import com.caldebex.fotorsdk.dialog.InteractDialog
import com.caldebex.fotorsdk.event.BooleanFlagEvent
import com.caldebex.fotorsdk.event.PersonalRefreshEvent
import com.caldebex.fotorsdk.event.ProfileLoadedEvent
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.share.ShareActivity
import com.caldebex.fotorsdk.share.executor.ShareParams
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.formatDiscoverNumber
import com.caldebex.fotorsdk.utils.formatThirdCount
import com.caldebex.fotorsdk.utils.lerpColor
import com.caldebex.fotorsdk.utils.permission.PermissionInfo
import com.caldebex.fotorsdk.utils.permission.PermissionRequester
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityPersonalBinding
import com.caldebex.photoeffectstudio.databinding.CommonLoadingViewBinding
import com.caldebex.photoeffectstudio.databinding.PopPersonalMoreBinding
import com.caldebex.photoeffectstudio.databinding.PopWindowAvatarItemBinding
import com.google.android.material.appbar.AppBarLayout
import com.tradplus.ads.ThemeManager
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.AvatarChangedEvent
import com.caldebex.fotor.account.utils.AccountNavigator
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import kotlin.math.abs

class PersonalActivity : BaseMVVMActivity<PersonalViewModel>() {
    companion object {
        /**
         * Tab tags are the keys of fragmentsByTag and the values matched against the ARG_TAB
         * extra. TAB_GALLERY and TAB_FAVORITES get fragments only when the profile is the viewer's
         * own.
         */
        private const val TAB_WORKS = "Published"
        private const val TAB_REPOST = "Reposts"
        private const val TAB_GALLERY = "Gallery"
        private const val TAB_FAVORITES = "Favorite"

        /**
         * Intent extra keys. putFragmentArgs copies ARG_UID, ARG_SUB_TAB and ARG_VALUE under the
         * same keys into each tab fragment's arguments.
         */
        private const val ARG_UID = "uid"
        private const val ARG_TAB = "tab"
        private const val ARG_SUB_TAB = "subTab"
        private const val ARG_VALUE = "key_value"

        var isBatchMode = false

        /**
         * A null tab leaves the initial tab to getDefaultTab when the tabs are first built.
         */
        fun startActivity(context: Context, uid: String?, tab: String? = null, subTab: String? = null, value: Bundle? = null) {
            context.startActivity(createIntent(context, uid, tab, subTab, value))
        }

        /**
         * All four extras are put even when null, so getStringExtra and getBundleExtra later
         * return null for any that were not given.
         */
        fun createIntent(context: Context, uid: String?, tab: String? = null, subTab: String? = null, value: Bundle? = null): Intent = Intent(context, PersonalActivity::class.java).apply {
            putExtra(ARG_UID, uid)
            putExtra(ARG_TAB, tab)
            putExtra(ARG_SUB_TAB, subTab)
            putExtra(ARG_VALUE, value)
        }
    }

    /**
     * ViewModelProviders.of(this) scopes the view model to this activity, so it outlives
     * configuration changes of the same screen.
     */
    override fun createViewModel(): PersonalViewModel {
        return ViewModelProviders.of(this).get(PersonalViewModel::class.java)
    }

    /**
     * setContentView in onCreate is the first access, so the layout is inflated before any
     * listener or observer touches a view.
     */
    private val binding by lazy { ActivityPersonalBinding.inflate(layoutInflater) }
    private val moreMenuBinding by lazy { PopPersonalMoreBinding.inflate(layoutInflater) }
    /**
     * The loading overlay is inflated with attachToRoot true, so the first call to
     * showLoadingDialog or hideLoadingDialog adds it to the root. Its background is cleared so the
     * page stays visible beneath it.
     */
    private val loadingBinding by lazy {
        CommonLoadingViewBinding.inflate(layoutInflater, binding.root, true).also {
            it.root.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * tabTitles and tabFragments are parallel lists in pager order. A title at index i labels the
     * fragment at index i, and bindTabs compares their sizes to decide whether to rebuild.
     */
    private val tabTitles = ArrayList<String>(4)
    private val tabFragments = ArrayList<Fragment>(4)
    /**
     * Maps each tab tag to the same fragment instance held in tabFragments. indexOfTab and
     * trackTabView use it to translate between tags and pager positions.
     */
    private val fragmentsByTag = ArrayMap<String, Fragment>(4)

    /**
     * Set by applyStatsLayout so the column measurement and auto-sizing run only for the first
     * bound profile.
     */
    private var profileBound = false
    /**
     * Set by initTabsOnce so the initial tab choice and gallery dot are applied only on the first
     * bindTabs.
     */
    private var tabsInitialized = false
    /**
     * Stays false until the app bar reports an offset. Until then dispatchTouchEvent does no extra
     * work.
     */
    private var hasScrolled = false

    private var tabAdapter: PersonalTabAdapter? = null
    private val permissionHelper by lazy { PermissionRequester(PermissionInfo.getReadImagesPermission()) }
    /**
     * Set when the permission flow sends the user to system settings. onResume checks it and then
     * clears it.
     */
    private var returnFromSettings = false
    /**
     * Mirrors the last BooleanFlagEvent; while true, the submit button is hidden.
     */
    private var inBatchSelection = false
    /**
     * Holds the profile last passed to updateMoreFollowText, so the menu's follow action uses the
     * latest is_follow value.
     */
    private var moreFollowProfile: UserProfile? = null

    /**
     * Registered in onCreate and unregistered in onDestroy. A change of type 3 closes the page,
     * types 0, 4 and 5 reload the profile, and any other type is ignored.
     */
    private val sessionReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(session: Session?, type: Int) {
            if (type == 3) {
                finish()
                return
            }
            if (type == 0 || type == 4 || type == 5) {
                mViewModel?.loadUserProfile()
            }
        }
    }

    /**
     * observeViewModel assigns userId from the intent before the analytics report, so the reported
     * uid is the one passed in ARG_UID.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        observeViewModel()
        sessionReceiver.register(this)
        AnalyticsHub.reportEventWithParam("fotor_mobile\$show\$community_personal_page", "uid", mViewModel?.userId)
    }

    /**
     * Each stat's title and number share one listener, so tapping either label opens the same
     * screen.
     */
    private fun initView() {
        binding.layoutSubmitBtn.setOnClickListener(submitClickListener)
        binding.ivBack.setOnClickListener(backClickListener)

        binding.tvEditProfileBtn.setOnClickListener(editProfileClickListener)
        binding.tvFollowBtn.setOnClickListener(followClickListener)
        binding.ivShare.setOnClickListener(shareClickListener)
        binding.layoutRefresh.setOnRefreshListener(refreshListener)

        binding.tvFollowerName.setOnClickListener(followerClickListener)
        binding.tvFollowerNum.setOnClickListener(followerClickListener)

        binding.tvFollowingName.setOnClickListener(followingClickListener)
        binding.tvFollowingNum.setOnClickListener(followingClickListener)

        binding.tvLikeName.setOnClickListener(likeClickListener)
        binding.tvLikeNum.setOnClickListener(likeClickListener)

        binding.tvWinName.setOnClickListener(winClickListener)
        binding.tvWinNum.setOnClickListener(winClickListener)

        binding.tvBioExpand.setOnClickListener(bioExpandClickListener)
        binding.layoutAppBar.addOnOffsetChangedListener(offsetListener)
        // The viewer's own avatar opens a bottom popup with preview and change options; anyone
        // else's avatar goes straight to the full-screen preview.
        binding.ivAvatar.setOnClickListener { _ ->
            if (Session.getAllUid() == mViewModel?.userId)
                showAvatarPopup()
            else
                previewAvatar()
        }

        binding.layoutReward.setOnClickListener { onRewardClicked(it) }
    }

    /**
     * Cancels any avatar upload still in progress and drops this activity from the player manager
     * and the session receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        avatarProvider.cancelUpload()
        PlayerManager.instance.unRegister2(this)
        sessionReceiver.unRegister(this)
    }

    /**
     * userId is set first and loadUserProfile is called last, after every observer below is
     * attached.
     */
    private fun observeViewModel() {
        mViewModel?.userId = intent.getStringExtra(ARG_UID)
        // The result is a pair: first is a flag that posts ProfileLoadedEvent, second is the
        // profile. A null pair or null profile shows the network error overlay instead of binding.
        mViewModel?.userProfileResultLiveData?.observe(this) {
            val profile = it?.second

            if (profile == null) {
                showNetError()
                return@observe
            }
            if (it.first)
                EventBus.getDefault().post(ProfileLoadedEvent())

            bindProfile(profile)
            bindTabs(profile)
            bindMoreMenu(profile)
        }
        // Updates rebind the header and tabs but not the more menu, whose follow handler reads the
        // profile last passed to updateMoreFollowText.
        mViewModel?.userProfileLiveData?.observe(this) {
            if (it == null) return@observe
            bindProfile(it)
            bindTabs(it)
        }
        // Only code 0 with data updates the follow button and the menu text; any other code leaves
        // both as they were.
        mViewModel?.notifierLiveData?.observe(this) {
            if (it.code == 0 && it.data != null) {
                updateFollowButton(it.data!!)
                updateMoreFollowText(it.data!!)
            }
        }
        // A true flag shows a toast with the returned name when it is not empty and then closes
        // the page. A false flag only shows the failure toast.
        mViewModel?.nameLiveData?.observe(this) {
            if (it.first) {
                val userName = it.second
                if (!userName.isNullOrEmpty()) {
                    ToastUtils2.showShortText(getString(R.string.dislike_success, it.second))
                }
                finish()
                return@observe
            }
            ToastUtils2.showShort(R.string.work_report_failed)
        }
        // A true value shows the account-deleted dialog, and either of its buttons closes the
        // page.
        mViewModel?.goneLiveData?.observe(this) {
            if (it)
                showAccountDeletedDialog()
        }
        // The refresh spinner follows the loading state both ways, so a reload started elsewhere
        // also shows the spinner.
        mViewModel?.loadingLiveData?.observe(this) {
            binding.layoutRefresh.isRefreshing = it
        }
        // Any emission, whatever its value, switches the pager to the works tab.
        mViewModel?.publishedLiveData?.observe(this) {
            setCurrentTab(indexOfTab(TAB_WORKS))
        }

        mViewModel?.loadUserProfile()
    }

    /**
     * The same url feeds the round avatar, through Glide with the skin's placeholder, and the top
     * banner, so both always show the same picture.
     */
    private fun loadAvatar(url: String?) {
        Glide.with(this).load(url)
            .placeholder(SkinGlideResUtils.getGlideAvatar())
            .into(binding.ivAvatar)

        binding.ivTopBanner.setImage(url)
    }

    /**
     * Uses INVISIBLE rather than GONE so hidden views keep their measured positions. layoutStats
     * reads tvLikeName.left while they are hidden.
     */
    private fun setStatsHidden(hidden: Boolean) {
        binding.tvLikeNum.isInvisible = hidden
        binding.tvLikeName.isInvisible = hidden

        binding.tvFollowerNum.isInvisible = hidden
        binding.tvFollowerName.isInvisible = hidden

        binding.tvFollowingNum.isInvisible = hidden
        binding.tvFollowingName.isInvisible = hidden

        binding.tvWinNum.isInvisible = hidden
        binding.tvWinName.isInvisible = hidden

        binding.viewFollowerSeparate.isInvisible = hidden
        binding.viewFollowingSeparate.isInvisible = hidden
        binding.viewWinSeparate.isInvisible = hidden
    }

    /**
     * Makes the header and the like, following and follower columns visible. The wins column is
     * visible only when wins_num is non-empty and above zero, so "0" hides it. The rest is filled
     * from the profile.
     */
    private fun bindProfile(profile: UserProfile) {
        binding.clUserProfile.visibility = View.VISIBLE
        binding.tvLikeNum.visibility = View.VISIBLE
        binding.tvLikeName.visibility = View.VISIBLE

        binding.tvFollowingNum.visibility = View.VISIBLE
        binding.tvFollowingName.visibility = View.VISIBLE
        binding.viewFollowingSeparate.visibility = View.VISIBLE

        binding.tvFollowerNum.visibility = View.VISIBLE
        binding.tvFollowerName.visibility = View.VISIBLE
        binding.viewFollowerSeparate.visibility = View.VISIBLE

        binding.tvJoinedDays.isVisible = mViewModel?.isJoinedCommunityDay() == true

        if (profile.wins_num.isEmpty() || profile.wins_num.toInt() <= 0) {
            binding.tvWinName.visibility = View.GONE
            binding.tvWinNum.visibility = View.GONE
            binding.viewWinSeparate.visibility = View.GONE
        } else {
            binding.tvWinName.visibility = View.VISIBLE
            binding.tvWinNum.visibility = View.VISIBLE
            binding.viewWinSeparate.visibility = View.VISIBLE
        }

        binding.ivShare.visibility = View.VISIBLE

        // The submit button shows only on the viewer's own page and outside batch selection;
        // batchModeEvent applies the same rule later.
        binding.layoutSubmitBtn.isVisible = profile.is_myself_home && !inBatchSelection

        updateFollowButton(profile)
        bindBio(profile)
        bindSocials(profile)
        updateBioExpandVisibility(profile)

        // Exactly 1 day uses the singular string and any other count uses the plural, for example
        // 0 → plural, 1 → singular, 12 → plural.
        binding.tvJoinedDays.text = when {
            profile.join_community_day == 1L -> getString(R.string.personal_join_day, profile.join_community_day.toString())
            else -> getString(R.string.personal_join_days, profile.join_community_day.toString())
        }

        // A null or empty name falls back to the anonymous placeholder.
        binding.tvUsername.text = profile.name?.takeIf { it.isNotEmpty() } ?: getString(R.string.nick_name_annoymous)
        // toIntOrNull leaves the text null when like_num is missing or not numeric, so the number
        // view shows nothing.
        binding.tvLikeNum.text = profile.like_num?.toIntOrNull()?.formatDiscoverNumber()
        val likeNum = profile.like_num
        // The plural title is used only when like_num parses above 1, for example "1" → singular,
        // "5" → plural.
        binding.tvLikeName.text = if (!likeNum.isNullOrEmpty() && likeNum.toInt() > 1) getString(R.string.personal_likes_num_title) else getString(R.string.personal_like_num_title)
        binding.tvFollowerNum.text = profile.fans_num.toIntOrNull()?.formatDiscoverNumber()
        binding.tvFollowerName.text = if (!profile.fans_num.isNullOrEmpty() && profile.fans_num.toInt() > 1) getString(R.string.personal_follower_num_title) else getString(R.string.personal_follower_num_title)
        binding.tvFollowingNum.text = profile.follow_num.toIntOrNull()?.formatDiscoverNumber()

        binding.tvWinNum.text = profile.wins_num.toIntOrNull()?.formatDiscoverNumber()
        // The singular title is used only for exactly 1. Any other value, such as "3", gets the
        // plural.
        binding.tvWinName.text = if (!profile.wins_num.isNullOrEmpty() && profile.wins_num.toInt() != 1) getString(R.string.person_win_str) else getString(R.string.person_win_one_str)

        // An empty formatted account hides the whole reward row; any other result is shown as the
        // total.
        val division = profile.account.formatThirdCount(true, true)
        binding.layoutReward.isVisible = division.isNotEmpty()
        binding.tvTotalReward.text = division

        loadAvatar(profile.avatar)
        // Runs last so it sees the final wins visibility set above. After the first profile it
        // returns at once.
        applyStatsLayout()
    }

    /**
     * Captures whether the wins column is shown before hiding the stats. After
     * setStatsHidden(true) that view is INVISIBLE, so isShown would return false. The measurement
     * is posted so it runs after a layout pass, when widths and tvLikeName.left are known.
     */
    private fun applyStatsLayout() {
        if (profileBound) return
        profileBound = true

        val showWins = binding.tvWinName.isShown

        setStatsHidden(true)

        // 动态计算宽度
        binding.tvLikeName.post {
            layoutStats(showWins)
        }
    }

    /**
     * Spreads 3 or 4 stat columns across the width from tvLikeName's left edge. There are 2n−1
     * margins, for example 4 columns → 7 margins of 16dp. At density 3 with 1000px available:
     * margin 48px, marginWidth 336, widthPerItem (1000−336)/4 = 166px. With 3 columns the margin
     * grows to 22dp.
     */
    private fun layoutStats(showWins: Boolean) {
        val columnCount = if (showWins) 4 else 3

        val margin = if (columnCount < 4) DensityUtils.dpToPx(22) else DensityUtils.dpToPx(16)
        val totalWidth = binding.root.width - binding.tvLikeName.left
        val marginWidth = margin * (columnCount * 2 - 1)
        val widthPerItem = ((totalWidth - marginWidth).toFloat() / columnCount).toInt()

        // The like column keeps its own start position; only the columns after it and their
        // separators get the computed margin.
        setViewMarginStart(binding.tvFollowerNum, margin)
        setViewMarginStart(binding.tvFollowingNum, margin)
        setViewMarginStart(binding.tvWinNum, margin)
        setViewMarginStart(binding.viewFollowingSeparate, margin)
        setViewMarginStart(binding.viewFollowerSeparate, margin)
        setViewMarginStart(binding.viewWinSeparate, margin)

        // Each title is capped to one column width and allowed to shrink between 1sp and 11sp to
        // fit it.
        setStatAutoSize(binding.tvLikeName, widthPerItem)
        setStatAutoSize(binding.tvFollowerName, widthPerItem)
        setStatAutoSize(binding.tvFollowingName, widthPerItem)
        setStatAutoSize(binding.tvWinName, widthPerItem)

        // Unhides everything, then reapplies the wins visibility captured before hiding; an absent
        // wins column becomes GONE.
        setStatsHidden(false)

        binding.tvWinNum.isVisible = showWins
        binding.tvWinName.isVisible = showWins
        binding.viewWinSeparate.isVisible = showWins

        // Posts again so auto-sizing has resolved text sizes in a layout pass before
        // applyStatAutoSize reads them.
        layoutStatsAfterPost()
    }

    private fun layoutStatsAfterPost() {
        binding.tvLikeName.post { applyStatAutoSize() }
    }

    // Gives all four stat titles the same text size after auto-sizing
    private fun applyStatAutoSize() {
        // The posted runnable can run after the activity is finishing, so it returns early then.
        if (isDestroyed || isFinishing) return

        val stats = arrayOf(
            binding.tvLikeName,
            binding.tvFollowerName,
            binding.tvFollowingName,
            binding.tvWinName
        )

        // Takes the smallest resolved size across all four titles, for example 11sp, 9sp, 10sp,
        // 11sp → 9sp for every title.
        var min = stats[0].textSize
        repeat(stats.size) {
            min = (stats[it].textSize).coerceAtMost(min)
        }
        repeat(stats.size) {
            val stat = stats[it]
            // TextView ignores setTextSize while auto-sizing is enabled, so auto-sizing is turned
            // off before the shared size is applied.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(stat, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            stat.setTextSize(TypedValue.COMPLEX_UNIT_PX, min)
        }
    }

    /**
     * Created lazily. onDestroy calls cancelUpload on it, which builds it then if it was never
     * used before.
     */
    private val avatarProvider by lazy { AvatarProvider(this) }

    /**
     * Dismisses the album permission dialog before starting the picker. Both grant paths and the
     * settings return path come through here.
     */
    fun openAvatarPicker() {
        permissionHelper.dismissAlbumDialog(this@PersonalActivity)
        avatarProvider.onPreferenceClick(null)
    }

    /**
     * Every activity result is forwarded to the avatar provider, which handles the picker and crop
     * results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        avatarProvider.onActivityResult2(requestCode, resultCode, data)
    }

    /**
     * A true return opens the picker immediately. Otherwise the picker opens from onAllGranted, or
     * from onResume after a trip to settings. The click is tracked either way.
     */
    private fun requestAvatarChange() {
        if (permissionHelper.startRequest(this, 1, ::onAvatarPermissionCallback)) {
            openAvatarPicker()
        }
        SAHelper.getInstance().trackCommunityPersonalClick("avatar_modify")
    }

    /**
     * Denial only closes the dialog. Full grant closes it and opens the picker. Sending the user
     * to settings sets returnFromSettings for onResume.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults, object : PermissionRequester.PermissionResultListener {
            override fun onPermissionDenied(requestCode: Int, deniedPermissions: List<PermissionInfo>) {
                permissionHelper.dismissAlbumDialog(this@PersonalActivity)
            }

            override fun onAllGranted(requestCode: Int) {
                permissionHelper.dismissAlbumDialog(this@PersonalActivity)
                openAvatarPicker()
            }

            override fun onGoToAppSetting(requestCode: Int) {
                returnFromSettings = true
            }
        })
    }

    /**
     * Opens the picker only when returning from settings with no required permission still
     * missing. The flag is cleared on every resume, so only the first resume after settings
     * counts.
     */
    override fun onResume() {
        super.onResume()

        if (returnFromSettings && !permissionHelper.hasMissingRequiredPermission(this)) {
            openAvatarPicker()
        }
        PlayerManager.instance.restorePlayerOnResume(this)
        returnFromSettings = false
    }

    /**
     * Applied on each start because the header draws under the status bar (see needOffsetStatusBar
     * and getDefaultSystemUIOptions).
     */
    override fun onStart() {
        super.onStart()
        darkStatusBarIcon(false)
    }

    /**
     * The base loading dialog is replaced by toggling the transparent overlay inside this layout.
     */
    override fun showLoadingDialog() {
        loadingBinding.root.visibility = View.VISIBLE
    }

    override fun hideLoadingDialog() {
        loadingBinding.root.visibility = View.GONE
    }

    /**
     * Passed to startRequest as the callback; it only closes the album dialog.
     */
    private fun onAvatarPermissionCallback(requestCode: Int, permissions: List<PermissionInfo>) {
        permissionHelper.dismissAlbumDialog(this@PersonalActivity)
    }

    /**
     * maxWidth limits the title to one column. Uniform auto-size then scales the text from 11sp
     * down, in 1sp steps, to a minimum of 1sp until it fits.
     */
    private fun setStatAutoSize(stat: TextView, width: Int) {
        stat.maxWidth = width
        TextViewCompat.setAutoSizeTextTypeWithDefaults(stat, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(stat, 1, 11, 1, TypedValue.COMPLEX_UNIT_SP)
    }

    /**
     * Assumes the parent gives MarginLayoutParams; any other type throws ClassCastException.
     * Reassigning layoutParams requests a new layout.
     */
    private fun setViewMarginStart(view: View, marginStart: Int) {
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = marginStart
        view.layoutParams = layoutParams
    }

    /**
     * Old icons are passed to removeAgentView on the root and then cleared from the list, so a
     * rebind does not stack duplicates. A null or empty meta_urls hides the list, its title and
     * its background.
     */
    private fun bindSocials(profile: UserProfile) {
        binding.llSocialsList.children.forEach { view ->
            binding.root.removeAgentView(view)
        }
        binding.llSocialsList.removeAllViews()

        if (profile.meta_urls.isNullOrEmpty()) {
            binding.llSocialsList.isVisible = false
            binding.tvSocialsTitle.isVisible = false
            binding.viewSocialsBg.isVisible = false
        } else {
            binding.llSocialsList.isVisible = true
            binding.tvSocialsTitle.isVisible = true
            binding.viewSocialsBg.isVisible = true
        }

        // Each icon is 24dp square with a 4dp start margin. It is tagged with its SocialUrl, which
        // socialClickListener reads back, and loaded from the white icon url.
        profile.meta_urls?.forEach { socialUrl ->
            val imageView = ImageView(this)
            val layoutParams = LinearLayout.LayoutParams(DensityUtils.dpToPx(24), DensityUtils.dpToPx(24))
            layoutParams.marginStart = DensityUtils.dpToPx(4)
            imageView.tag = socialUrl
            imageView.setOnClickListener(socialClickListener)

            binding.llSocialsList.addView(imageView, layoutParams)
            Glide.with(this).load(socialUrl.iconInfo?.white).into(imageView)
        }
    }

    /**
     * A null or empty user_desc shows the empty-bio hint instead, so tvBio is never blank.
     */
    private fun bindBio(profile: UserProfile) {
        binding.tvBio.text = profile.user_desc

        if (profile.user_desc.isNullOrEmpty()) {
            binding.tvBio.text = getString(R.string.personal_bio_empty_hint)
        }
        binding.tvBio.visibility = View.VISIBLE
    }

    /**
     * Measures the full bio with a StaticLayout using tvBio's paint, width, spacing and break
     * strategy. The count is the number of lines the whole text needs, whatever maxLines is
     * currently set to.
     */
    private fun getBioLineCount(): Int {
        val layout = StaticLayout.Builder.obtain(binding.tvBio.text, 0, binding.tvBio.text.length, binding.tvBio.paint, binding.tvBio.width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(binding.tvBio.lineSpacingExtra, binding.tvBio.lineSpacingMultiplier)
            .setBreakStrategy(binding.tvBio.breakStrategy)
            .build()

        return layout.lineCount
    }

    /**
     * Back first closes the more menu overlay when it is showing; only a second back goes to
     * default handling.
     */
    override fun onBackInvoke() {
        if (moreMenuBinding.root.isShown) {
            moreMenuBinding.root.visibility = View.GONE
            return
        }
        super.onBackInvoke()
    }

    /**
     * On the viewer's own page the more icon is hidden and nothing else is wired. Otherwise the
     * overlay is removed and re-added full size, so repeated calls leave exactly one copy in the
     * root. It starts hidden.
     */
    private fun bindMoreMenu(profile: UserProfile) {
        if (profile.is_myself_home) {
            binding.ivMoreMenu.visibility = View.GONE
            return
        }

        binding.ivMoreMenu.visibility = View.VISIBLE

        binding.root.removeView(moreMenuBinding.root)
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        binding.root.addView(moreMenuBinding.root, layoutParams)
        moreMenuBinding.root.visibility = View.GONE

        binding.ivMoreMenu.setOnClickListener(moreMenuClickListener)
        moreMenuBinding.root.setOnClickListener(moreOverlayClickListener)
        moreMenuBinding.tvMoreCancel.setOnClickListener(moreCancelClickListener)
        moreMenuBinding.tvMoreShield.setOnClickListener(moreShieldClickListener)
        // The follow/unfollow choice reads is_follow from the profile last shown in the menu text.
        moreMenuBinding.tvMoreFollow.setOnClickListener { onMoreFollowClicked(moreFollowProfile ?: profile, it) }
        updateMoreFollowText(profile)
    }

    /**
     * Own page: edit button visible, follow button INVISIBLE. Following: the button is disabled
     * and dimmed to 0.6 and reads "following", or shows the mutual icon and text when
     * other_is_follow is set. Not following: enabled, full alpha, with the add icon. While
     * following, unfollowing is reachable only through the more menu.
     */
    private fun updateFollowButton(profile: UserProfile) {
        if (profile.is_myself_home) {
            binding.tvEditProfileBtn.visibility = View.VISIBLE
            binding.tvFollowBtn.visibility = View.INVISIBLE
        } else {
            if (profile.is_follow) {
                binding.tvFollowBtn.isEnabled = false
                binding.tvFollowBtn.gravity = Gravity.CENTER
                binding.tvFollowBtn.setBackgroundResource(R.drawable.bg_personal_edit_profile)
                binding.tvFollowBtn.setCompoundDrawables(null, null, null, null)
                binding.tvFollowBtn.text = getString(R.string.follow_following)
                binding.tvFollowBtn.alpha = 0.6f

                if (profile.other_is_follow) {
                    binding.tvFollowBtn.gravity = Gravity.CENTER_VERTICAL
                    binding.tvFollowBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_notifications_friends, 0, 0, 0)
                    binding.tvFollowBtn.text = getString(R.string.follow_each_other)
                }
            } else {
                binding.tvFollowBtn.isEnabled = true
                binding.tvFollowBtn.gravity = Gravity.CENTER_VERTICAL
                binding.tvFollowBtn.setBackgroundResource(R.drawable.bg_personal_follow)
                binding.tvFollowBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_profile_follow_add, 0, 0, 0)
                binding.tvFollowBtn.text = getString(R.string.personal_follow_btn)
                binding.tvFollowBtn.alpha = 1f
            }
            binding.tvEditProfileBtn.visibility = View.INVISIBLE
            binding.tvFollowBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the profile before setting the text, so the menu's click handler acts on the same
     * is_follow value the text shows.
     */
    private fun updateMoreFollowText(profile: UserProfile) {
        moreFollowProfile = profile
        if (profile.is_follow) {
            moreMenuBinding.tvMoreFollow.text = getString(R.string.personal_more_unfollow_btn)
        } else {
            moreMenuBinding.tvMoreFollow.text = getString(R.string.personal_follow_btn)
        }
    }

    /**
     * Posts PersonalRefreshEvent to EventBus subscribers, then reloads the profile with the true
     * argument.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        EventBus.getDefault().post(PersonalRefreshEvent())
        mViewModel?.loadUserProfile(true)
    }

    /**
     * Works and Reposts titles are always built; Creations and Favorites are added on the viewer's
     * own page, each with its formatted count. The existing fragments are then compared with the
     * new title count. For example, a first own-page bind has no fragments and 4 titles, so 4
     * fragments are created.
     */
    private fun bindTabs(profile: UserProfile) {
        tabTitles.clear()
        tabTitles += getString(R.string.discover_works) + " (" + profile.peekWorksNum().formatDiscoverNumber() + ")"
        tabTitles += getString(R.string.repost_personal) + " (" + profile.peekRepostedNum().formatDiscoverNumber() + ")"

        if (profile.is_myself_home) {
            tabTitles += getString(R.string.personal_tab_creations) + " (" + profile.peekCreationsNum().formatDiscoverNumber() + ")"
            tabTitles += getString(R.string.personal_tab_favorites) + " (" + profile.peekFavoritesNum().formatDiscoverNumber() + ")"
        }

        // More fragments than titles, as when the page stops being the viewer's own (4 fragments,
        // 2 titles), closes the page instead of shrinking the pager.
        if (tabFragments.isNotEmpty() && tabFragments.size > tabTitles.size) {
            finish()
            return
        }

        // Fewer fragments than titles (2 fragments, 4 titles) removes the old fragments from the
        // pager and falls through to a full rebuild.
        if (tabFragments.isNotEmpty() && tabFragments.size < tabTitles.size) {
            tabAdapter?.removeFragments(binding.vpTabs, supportFragmentManager)
        } else if (tabFragments.isNotEmpty() && tabFragments.size == tabTitles.size) {
            binding.layoutTabs.setViewPager(binding.vpTabs, tabTitles)
            return
        }

        tabFragments.clear()

        val personalWorksFragment = PersonalWorksFragment()
        val personalRepostFragment = PersonalRepostFragment()

        putFragmentArgs(personalWorksFragment)
        putFragmentArgs(personalRepostFragment)

        tabFragments += personalWorksFragment
        tabFragments += personalRepostFragment
        fragmentsByTag[TAB_WORKS] = personalWorksFragment
        fragmentsByTag[TAB_REPOST] = personalRepostFragment

        if (profile.is_myself_home) {
            val personalCreationsFragment = PersonalCreationsFragment()
            putFragmentArgs(personalCreationsFragment)
            tabFragments += personalCreationsFragment
            fragmentsByTag[TAB_GALLERY] = personalCreationsFragment

            val personalFavoritesFragment = PersonalFavoritesFragment()
            putFragmentArgs(personalFavoritesFragment)
            tabFragments += personalFavoritesFragment
            fragmentsByTag[TAB_FAVORITES] = personalFavoritesFragment
        }

        if (tabAdapter == null) {
            tabAdapter = PersonalTabAdapter(supportFragmentManager)
        }

        tabAdapter!!.setFragments(tabFragments)
        // Keeping every tab offscreen means no fragment is destroyed when the user swipes between
        // tabs.
        binding.vpTabs.offscreenPageLimit = tabFragments.size

        binding.vpTabs.adapter = tabAdapter

        if (tabTitles.size <= 1) {
            binding.layoutTabs.setTabPadding(DensityUtils.dpToPxF(5f))
            binding.layoutTabs.setTabSpaceEqual(false)
        }

        // Removed before adding, so repeated rebuilds leave a single page listener registered.
        binding.vpTabs.removeOnPageChangeListener(pageListener)
        binding.vpTabs.addOnPageChangeListener(pageListener)
        binding.layoutTabs.setIndicatorWidthEqualTitle(true)
        binding.layoutTabs.setSelectedScaleEnable(false)
        binding.layoutTabs.setViewPager(binding.vpTabs, tabTitles)

        initTabsOnce(profile)
    }

    /**
     * Picks the ARG_TAB tab, else the gallery when it has new content, else index 0.
     * indexOfTab(null) finds no fragment and returns 0. Any unread dot on the chosen tab is then
     * cleared.
     */
    private fun initTabsOnce(profile: UserProfile) {
        if (tabsInitialized) return
        tabsInitialized = true

        // The dot is shown before selection, so when the gallery is the chosen tab clearTabUnread
        // hides it again after its delay.
        showGalleryTabDotIfNeeded()

        val tag = intent.getStringExtra(ARG_TAB) ?: getDefaultTab()

        val index = indexOfTab(tag)

        setCurrentTab(index)
        clearTabUnread(index)
    }

    /**
     * Returns null when the gallery fragment does not exist (not the viewer's page) or reports no
     * new content.
     */
    private fun getDefaultTab(): String? {
        val creations = getFragment(TAB_GALLERY) as? PersonalCreationsFragment
        if (creations?.hasNewContent() == true)
            return TAB_GALLERY
        return null
    }

    private fun setCurrentTab(index: Int) {
        binding.layoutTabs.setCurrentTab(index)
    }

    private fun showTabDot(index: Int) {
        binding.layoutTabs.showDot(index)
    }

    private fun getFragment(tag: String?): Fragment? {
        return fragmentsByTag[tag]
    }

    /**
     * Compares by identity with the fragment stored under the tag. An unknown tag, or a tag
     * without a fragment on this page, gives 0; for example TAB_GALLERY on someone else's page
     * selects the works tab.
     */
    private fun indexOfTab(tag: String?): Int {
        val fragment = fragmentsByTag[tag]
        tabFragments.forEachIndexed { index, f ->
            if (f == fragment)
                return index
        }
        return 0
    }

    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    /**
     * Each tab fragment receives the uid, sub tab and extra bundle from this intent, plus groupId
     * from the view model's instanceId, or 0 when the view model is null.
     */
    private fun putFragmentArgs(fragment: Fragment) {
        val args = Bundle()
        args.putString(ARG_UID, intent.getStringExtra(ARG_UID))
        args.putString(ARG_SUB_TAB, intent.getStringExtra(ARG_SUB_TAB))
        args.putBundle(ARG_VALUE, intent.getBundleExtra(ARG_VALUE))

        args.putInt("groupId", mViewModel?.instanceId ?: 0)
        fragment.arguments = args
    }

    /**
     * Factor = |appBar.top| / (header height − min height). With a header of 600 and a min of 200,
     * top −100 → 0.25: background alpha 0.0625 and tab radius factor 0.9375. Pull-to-refresh is
     * enabled only at offset 0, so it does not compete with collapsing the header.
     */
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val toolbarFullHeight = binding.clUserProfile.height - binding.clUserProfile.minimumHeight
        val absTotalOffset = abs(appBarLayout.top)

        val topOffsetFactor = absTotalOffset.toFloat() / toolbarFullHeight
        // Only the alpha is clamped to 0–1. Squaring it makes the background fade in slowly at
        // first and faster near full collapse.
        val headerAlpha = MathUtils.clamp(topOffsetFactor, 0f, 1f)
        binding.layoutRefresh.isEnabled = absTotalOffset == 0
        binding.viewTopBg.alpha = (headerAlpha * headerAlpha)

        hasScrolled = true

        val tabRadius = (1.0f - Math.pow(topOffsetFactor.toDouble(), 2.0)).toFloat()
        binding.layoutTabs.setRadiusFactor(tabRadius)
        (binding.layoutTabs.background as? GradientDrawable)?.let {
            val targetRadius = dp(14f) * tabRadius
            // Rounds the two top corners (x and y radius pairs) by 14dp times the factor and keeps
            // the bottom corners square.
            it.cornerRadii = floatArrayOf(targetRadius, targetRadius, targetRadius, targetRadius, 0f, 0f, 0f, 0f)
        }

        if (ThemeManager.getInstance().isLightTheme()) {
            // Icon tint blends from white to dark as the header background fades in. This applies
            // only when ThemeManager.getInstance().isLightTheme() is true.
            val textColor = lerpColor(headerAlpha, Color.parseColor("#ffffff"), Color.parseColor("#262b33"))
            binding.ivShare.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            binding.ivMoreMenu.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            binding.ivBack.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
        }

        // The ratio is 0 when fully expanded and 1 when fully collapsed. Below 0.2 the submit
        // button expands, above 0.3 it collapses, and between them nothing changes, so small
        // movements near one threshold do not toggle it. For example, a range of 500 and an offset
        // of −120 → 0.24 → no change.
        val scrollRange = appBarLayout.totalScrollRange
        val expand = (abs(verticalOffset * 1.0f) / scrollRange).toDouble()
        if (expand < 0.2) {
            animateSubmitButton(true)
        } else if (expand > 0.3) {
            animateSubmitButton(false)
        }
    }

    /**
     * Expands or collapses the floating submit button.
     *
     * @param expand
     */
    fun animateSubmitButton(expand: Boolean) {
        // A hidden button (another user's page or batch mode) never animates and its state is not
        // updated.
        if (binding.layoutSubmitBtn.getVisibility() != View.VISIBLE) {
            return
        }

        // A request for the state already reached is ignored.
        if (expand == isSubmitExpanded) {
            return
        }

        // During an animation only the latest request is kept; dispatchTouchEvent replays it after
        // a later touch release.
        if (animatingSubmit) {
            pendingExpand = expand
            return
        }

        // The target state is set before the animators are built, because the nested function
        // reads isSubmitExpanded to choose start and end values.
        isSubmitExpanded = expand
        pendingExpand = expand

        LogUtils.d(gLJO.ecXsHmCEzGbVk, "expandOrCloseFloatActionBtn() ")

        // Runs four 300ms animators together: translation, width, icon alpha and text alpha.
        // Expanding goes from 46dp wide and shifted 52dp to screen width minus 136dp with no
        // shift, fading the text in and the icon out. At density 3 on a 1080px screen: 138px →
        // 672px, shift 156px → 0.
        fun getSubmitAnimatorImpl() {
            val maxWidth = ScreenUtils.getScreenWidth() - (dp(68f)).times(2)
            val minWidth = dp(46f)

            val startWidth = if (isSubmitExpanded) minWidth else maxWidth
            val endWidth = if (isSubmitExpanded) maxWidth else minWidth

            val startAlpha = if (isSubmitExpanded) 0f else 1f
            val endAlpha = if (isSubmitExpanded) 1f else 0f

            val startIconAlpha = if (isSubmitExpanded) 1f else 0f
            val endIconAlpha = if (isSubmitExpanded) 0f else 1f

            val startDx = if (isSubmitExpanded) (dp(68) - dp(16)).toFloat() else 0f
            val endDx = if (isSubmitExpanded) 0f else (dp(68) - dp(16)).toFloat()

            // Only this animator carries the listeners that set and clear animatingSubmit. All
            // four share the same duration, so the flag is cleared when the group finishes.
            ValueAnimator.ofFloat(startDx, endDx).apply {
                duration = 300L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                        animatingSubmit = true
                    }

                    override fun onAnimationEnd(p0: Animator) { }

                    override fun onAnimationCancel(p0: Animator) { }

                    override fun onAnimationRepeat(p0: Animator) { }
                })
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) { }

                    override fun onAnimationEnd(p0: Animator) {
                        animatingSubmit = false
                    }

                    override fun onAnimationCancel(p0: Animator) { }

                    override fun onAnimationRepeat(p0: Animator) { }
                })
                addUpdateListener(ValueAnimator.AnimatorUpdateListener {
                    onSubmitTranslationUpdate(this)
                })
            }.start()

            ValueAnimator.ofInt(startWidth, endWidth).apply {
                duration = 300L
                addUpdateListener(ValueAnimator.AnimatorUpdateListener {
                    onSubmitWidthUpdate(this)
                })
            }.start()

            ValueAnimator.ofFloat(startIconAlpha, endIconAlpha).apply {
                duration = 300L
                addUpdateListener(ValueAnimator.AnimatorUpdateListener {
                    onSubmitIconUpdate(this)
                })
            }.start()

            ValueAnimator.ofFloat(startAlpha, endAlpha).apply {
                duration = 300L
                addUpdateListener(ValueAnimator.AnimatorUpdateListener {
                    onSubmitTextUpdate(this)
                })
            }.start()
        }
        getSubmitAnimatorImpl()
    }

    /**
     * Starts true, so the first collapse request animates while a first expand request is ignored.
     */
    var isSubmitExpanded = true
        private set
    /**
     * Latest requested state. It differs from isSubmitExpanded only when a request arrived during
     * an animation.
     */
    private var pendingExpand = true
    /**
     * True from the translation animator's start to its end; a request made in that window is
     * stored rather than animated.
     */
    private var animatingSubmit = false

    /**
     * The icon becomes GONE once its alpha is 0.5 or lower, so a mostly transparent icon drops out
     * of layout.
     */
    private fun onSubmitIconUpdate(animator: ValueAnimator) {
        val alpha = animator.animatedValue as Float
        binding.submitIcon.isVisible = alpha > 0.5f
        binding.submitIcon.setAlpha(alpha)
    }

    private fun onSubmitTextUpdate(animator: ValueAnimator) {
        val alpha = animator.animatedValue as Float
        binding.submitText.setAlpha(alpha)
        binding.submitText.isVisible = alpha > 0.5f
    }

    /**
     * Writes the animated width into the layout params on every frame, and setLayoutParams asks
     * for a new layout. Missing params throw a NullPointerException with the given message.
     */
    private fun onSubmitWidthUpdate(animator: ValueAnimator) {
        val width = animator.animatedValue as Int

        val param = binding.layoutSubmitBtn.getLayoutParams()
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")

        param.width = width
        binding.layoutSubmitBtn.setLayoutParams(param)
    }

    private fun onSubmitTranslationUpdate(animator: ValueAnimator) {
        val translateDx = animator.animatedValue as Float
        binding.layoutSubmitBtn.setTranslationX(translateDx)
    }

    /**
     * The header draws from the very top of the screen; no status bar offset is added.
     */
    override fun needOffsetStatusBar(): Boolean {
        return false
    }

    override fun enableLightMode(): Boolean {
        return true
    }

    override fun updateTopToolbar(insetsRect: Rect): Boolean {
        return super.updateTopToolbar(insetsRect)
    }

    override fun getDefaultSystemUIOptions(): Int {
        // Stable fullscreen layout flags let the content extend under the status bar.
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Debounced to 200ms. The title, description and text all use the same share sentence; the
     * link is the view model's community url. The image url is built from userId, with a host
     * prefix added in debug builds.
     */
    private fun onShareClicked(it: View) {
        if (FastClickUtils.isFastClick(200)) return

        val shareTop = ShareParams(3)
        shareTop.title = getString(R.string.personal_share_sentence)
        shareTop.desc = getString(R.string.personal_share_sentence)
        shareTop.text = getString(R.string.personal_share_sentence)
        shareTop.url = mViewModel?.communityUrl()

        shareTop.imageThumbResId = R.raw.fotor_share_icon
        shareTop.from = 3

        val front = if (EnvironmentSwitch.isDebug()) "test-" else ""
        shareTop.discoverShareUrl = "https://${front}u-static.example/share/user/${mViewModel?.userId}.jpg"
        ShareActivity.launchWithSource(this, shareTop, "")

        SAHelper.getInstance().trackCommunityPersonalClick("share")
    }

    /**
     * Reads the SocialUrl back from the icon's tag and ignores any other tag. When no redirect
     * notice is needed, the link opens directly and the visit is tracked; otherwise the redirect
     * dialog is shown with the link.
     */
    private val socialClickListener = View.OnClickListener {
        if (FastClickUtils.isFastClick(200)) return@OnClickListener

        SAHelper.getInstance().trackCommunityPersonalClick("socialmedia_link")

        val socialUrl = it.tag as? SocialUrl
        if (socialUrl == null) return@OnClickListener

        if (!PersonalRedirectDialog.shouldShowRedirect()) {
            PersonalRedirectDialog.openUrl(this, socialUrl.link)
            SAHelper.getInstance().trackCommunityPersonalClick("visit_socialmedia_link")
            return@OnClickListener
        }

        val dialog = PersonalRedirectDialog().setUrl(socialUrl.link)
        dialog.show(supportFragmentManager, "socialUrl")
    }

    /**
     * A disabled button (already following) ignores taps. Taps are debounced to 500ms; a
     * logged-out viewer is sent to login instead of following.
     */
    private fun onFollowClicked(it: View) {
        if (!binding.tvFollowBtn.isEnabled) { return }
        if (FastClickUtils.isFastClick(500)) return

        if (Session.isSessionOpend()) {
            mViewModel?.followUser()
        } else {
            requireLogin()
        }
    }

    /**
     * Opens the account entrance for a result with request code 1000.
     */
    private fun requireLogin() {
        AccountNavigator.startAccountEntranceForResult(this, false, null, 1000, "")
    }

    /**
     * Opens the follower list for this profile's uid.
     */
    private fun onFollowerClicked(it: View) {
        if (FastClickUtils.isFastClick(200)) return

        val uid = mViewModel!!.userId

        startActivity(PersonalFollowerActivity.createIntent(this@PersonalActivity, uid))

        SAHelper.getInstance().trackCommunityPersonalClick("follower")
    }

    /**
     * Opens the following list for this profile's uid.
     */
    private fun onFollowingClicked(it: View) {
        if (FastClickUtils.isFastClick(200)) return

        val uid = mViewModel!!.userId

        startActivity(PersonalFollowingActivity.createIntent(this@PersonalActivity, uid))

        SAHelper.getInstance().trackCommunityPersonalClick("followed")
    }

    /**
     * Uses the formatted text shown in tvLikeNum, not the raw count. The tip wording depends on
     * whether the active session's uid matches this profile. The empty illustration is used only
     * when that text is exactly "0".
     */
    private fun onLikesClicked(it: View) {
        if (FastClickUtils.isFastClick(200)) return

        val likes = binding.tvLikeNum.text.toString()
        val tip = when (Session.getActiveSession()?.uid == mViewModel?.userId) {
            true -> getString(R.string.personal_like_dialog_self_tip, likes)
            false -> getString(R.string.personal_like_dialog_tip, likes)
        }

        val imageRes = when (likes == "0") {
            true -> R.drawable.pic_task_center_likes_illustration_empty
            false -> R.drawable.pic_task_center_likes_illustration
        }
        val dialog = PersonalLikesDialog().setTip(tip).setImageRes(imageRes)
        dialog.show(supportFragmentManager, PersonalLikesDialog::class.java.simpleName)

        SAHelper.getInstance().trackCommunityPersonalClick("likes_number")
    }

    /**
     * Shows the dot only when the gallery fragment exists and reports new content.
     */
    private fun showGalleryTabDotIfNeeded() {
        val creations = getFragment(TAB_GALLERY) as? PersonalCreationsFragment
        if (creations?.hasNewContent() == true)
            showTabDot(indexOfTab(TAB_GALLERY))
    }

    /**
     * Both the OK and close buttons finish the page.
     */
    private fun showAccountDeletedDialog() {
        DialogShowUtils.showOneButtonDialog(this, "", getString(R.string.account_deleted_content), getString(R.string.personal_like_dialog_btn), "showAccountDeletedDialog", object : OneButtonDialog.OnClickListener {
            override fun onOkClick() {
                finish()
            }

            override fun onCloseClick() {
                finish()
            }
        }, true)
    }

    /**
     * Shows the error overlay, wires its retry button and tints the back icon dark so it stays
     * visible on the error background.
     */
    private fun showNetError() {
        binding.layoutPersonalNetError.root.setBackgroundResource(R.color.common_net_error_bg)
        binding.layoutPersonalNetError.root.visibility = View.VISIBLE
        binding.layoutPersonalNetError.noFollowDiscover.setOnClickListener(retryClickListener)
        binding.ivBack.setColorFilter(Color.parseColor("#262b33"), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Animates maxLines between 1 and the full line count. Duration is 200ms × clamp(|Δlines|/10,
     * 0.2, 1): 6 lines → 100ms, 2 lines → 40ms, 20 lines → 200ms.
     */
    private fun animateBioExpand(isExpand: Boolean) {
        val lineCount = getBioLineCount()
        val startLine = if (isExpand) 1 else lineCount
        val endLine = if (isExpand) lineCount else 1
        val duration = 200 * MathUtils.clamp(abs(startLine - endLine) / 10f, 0.2f, 1.0f)
        val anim = com.nineoldandroids.animation.ValueAnimator.ofInt(startLine, endLine)
        anim.setDuration(duration.toLong())
        anim.addUpdateListener { onBioLinesUpdate(it, endLine, isExpand) }
        anim.start()
    }

    /**
     * At the end of an expand, maxLines becomes unlimited, so text that later rewraps is never cut
     * at the measured count.
     */
    private fun onBioLinesUpdate(animator: com.nineoldandroids.animation.ValueAnimator, endLine: Int, isExpand: Boolean) {
        val line = animator.getAnimatedValue() as Int
        binding.tvBio.maxLines = line

        if (line == endLine && isExpand)
            binding.tvBio.maxLines = Int.MAX_VALUE
    }

    /**
     * The expand toggle appears only for a real bio that needs more than one line. Otherwise the
     * toggle is hidden and tvBio is allowed up to 100 lines.
     */
    private fun updateBioExpandVisibility(profile: UserProfile) {
        if (getBioLineCount() > 1 && profile.user_desc.isNullOrEmpty().not()) {
            binding.tvBioExpand.visibility = View.VISIBLE
        } else {
            binding.tvBioExpand.visibility = View.GONE

            binding.tvBio.setMaxLines(100)
        }
    }

    /**
     * Cancelling login closes the page only when the active session's uid is this profile's uid.
     */
    override fun loginCancelNeedClose(): Boolean {
        return Session.getActiveSession()?.uid == mViewModel?.userId
    }

    /**
     * The toggle's selected state doubles as the expanded flag. Only expanding is tracked.
     */
    private val bioExpandClickListener = View.OnClickListener {
        if (FastClickUtils.isFastClick(200)) return@OnClickListener

        if (binding.tvBioExpand.isSelected) {
            binding.tvBioExpand.setSelected(false)
            animateBioExpand(false)
        } else {
            binding.tvBioExpand.setSelected(true)
            animateBioExpand(true)
            SAHelper.getInstance().trackCommunityPersonalClick("bio_expand")
        }
    }

    /**
     * Debounced to 200ms; opens the work publish picker from this page and reports the post entry.
     */
    private fun onSubmitClicked(it: View) {
        if (FastClickUtils.isFastClick(200)) return

        WorkPublishSelectActivity.launch(this, "", "person")

        AnalyticsHub.reportCommunityWorkPost("personal_page", "", "")
    }

    private val submitClickListener = View.OnClickListener {
        onSubmitClicked(it)
    }

    /**
     * Only the viewer's own page opens the withdrawal screen; taps on another user's reward row do
     * nothing.
     */
    private fun onRewardClicked(it: View) {
        if (Session.getAllUid() == mViewModel?.userId) {
            WithDrawActivity.start(_this)

            SAHelper.getInstance().trackCommunityPersonalClick("reward")
        }
    }

    /**
     * Uses the default debounce. Hides the error overlay, restores the white back icon and reloads
     * the profile.
     */
    private fun onRetryClicked(it: View) {
        if (FastClickUtils.isFastClick()) return

        binding.layoutPersonalNetError.root.visibility = View.GONE
        binding.ivBack.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN)
        mViewModel?.loadUserProfile()
    }

    private val retryClickListener = View.OnClickListener {
        onRetryClicked(it)
    }

    /**
     * Ignored when the wins column is not shown. Otherwise opens the reward works list filtered to
     * this uid.
     */
    private fun onRewardWinsClicked(it: View) {
        if (FastClickUtils.isFastClick(200)) return

        if (!binding.tvWinName.isShown) return

        ListWorksActivity.start(this, 0, "", "location_personal_reward", null, "", "", personalUid = mViewModel?.userId)
        SAHelper.getInstance().trackCommunityPersonalClick("wins")
    }

    private fun onEditProfileClicked(it: View) {
        if (FastClickUtils.isFastClick(200)) return
        PersonalProfileActivity.start(this)
        SAHelper.getInstance().trackCommunityPersonalClick("edit_profile")
    }

    private val editProfileClickListener = View.OnClickListener {
        onEditProfileClicked(it)
    }

    /**
     * Debounced to 100ms and then passed to onBackPressed.
     */
    private val backClickListener = View.OnClickListener {
        if (FastClickUtils.isFastClick(100)) return@OnClickListener
        onBackPressed()
    }

    private val likeClickListener = View.OnClickListener {
        onLikesClicked(it)
    }

    private val winClickListener = View.OnClickListener {
        onRewardWinsClicked(it)
    }

    private val shareClickListener = View.OnClickListener {
        onShareClicked(it)
    }

    /**
     * Builds a new full-width popup at the bottom on each call. The empty BitmapDrawable
     * background together with outside-touchable lets a tap outside dismiss it. The activity
     * window is dimmed while it shows, and the dismiss listener undims it. Each option dismisses
     * the popup before acting.
     */
    private fun showAvatarPopup() {
        val window = PopupWindow(this)
        val itemRoot = PopWindowAvatarItemBinding.inflate(layoutInflater)

        window.contentView = itemRoot.root
        window.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.setBackgroundDrawable(BitmapDrawable())
        window.isOutsideTouchable = true
        window.isFocusable = true

        setWindowDimmed(true)
        window.setOnDismissListener { setWindowDimmed(false) }
        window.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)

        itemRoot.cancel.setOnClickListener { window.dismiss() }
        itemRoot.bigAvatar.setOnClickListener {
            window.dismiss()
            previewAvatar()
        }
        itemRoot.changeAvatar.setOnClickListener {
            window.dismiss()
            requestAvatarChange()
        }
    }

    /**
     * The preview starts from the avatar's on-screen rect, shifted down by the status bar height.
     * The url comes from the last profile result, so an avatar changed through AvatarChangedEvent
     * is not what gets previewed. An exception while reading it cancels the preview.
     */
    private fun previewAvatar() {
        SAHelper.getInstance().trackCommunityPersonalClick("avatar_view")

        val rectSource = Rect()
        binding.ivAvatar.getGlobalVisibleRect(rectSource)

        val url = try {
            mViewModel?.userProfileResultLiveData?.value?.second?.avatar
        } catch (e: Exception) {
            return
        }
        val infos = arrayOf(PreViewInfo(url).apply {
            rectSource.top += ImageUtils.getStatusBarHeight(this@PersonalActivity)
            rectSource.bottom += ImageUtils.getStatusBarHeight(this@PersonalActivity)
            photoBigUrl = url
            bounds = rectSource
            maxScale = 3.0f
            doubleTapScale = 2.0f
        })
        GPreviewBuilder.from(this@PersonalActivity).setData(infos.toList()).setCurrentIndex(0).setType(GPreviewBuilder.IndicatorType.Dot).setExifShowListener { }.setSingleShowType(false).setSingleFling(true).start()
    }

    /**
     * Lowers the window alpha to 0.3 and sets FLAG_DIM_BEHIND while the avatar popup is open;
     * false restores alpha 1 and clears the flag.
     */
    private fun setWindowDimmed(dimmed: Boolean) {
        val lp = window.attributes
        lp.alpha = if (dimmed) 0.3f else 1.0f
        window.attributes = lp
        if (dimmed) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    private fun onMoreMenuClicked(it: View) {
        moreMenuBinding.root.visibility = View.VISIBLE
    }

    /**
     * Tapping the dim area around the menu closes it, debounced to 50ms.
     */
    private fun onMoreOverlayClicked(it: View) {
        if (FastClickUtils.isFastClick(50)) return
        moreMenuBinding.root.visibility = View.GONE
    }

    private fun onMoreCancelClicked(it: View) {
        if (FastClickUtils.isFastClick(50)) return
        moreMenuBinding.root.visibility = View.GONE
    }

    /**
     * Closes the menu before acting. A logged-in viewer shields the user, and the result comes
     * back through nameLiveData; otherwise login opens.
     */
    private fun onMoreShieldClicked(it: View) {
        if (FastClickUtils.isFastClick(100)) return
        SAHelper.getInstance().trackCommunityPersonalClick("unlike_person")
        moreMenuBinding.root.visibility = View.GONE

        if (Session.isSessionOpend()) {
            mViewModel?.shieldUser()
        } else {
            requireLogin()
        }
    }

    /**
     * Already following asks for confirmation before unfollowing. Not following follows at once
     * when logged in, or opens login otherwise.
     */
    private fun onMoreFollowClicked(profile: UserProfile, it: View) {
        if (FastClickUtils.isFastClick(100)) return
        moreMenuBinding.root.visibility = View.GONE

        if (profile.is_follow) {
            showUnfollowDialog()
        } else {
            if (Session.isSessionOpend()) {
                mViewModel?.followUser()
            } else {
                requireLogin()
            }
        }
    }

    /**
     * Only the confirm button acts, debounced to 50ms. The outcome comes back through
     * notifierLiveData, which updates both follow displays.
     */
    private fun showUnfollowDialog() {
        val dialog = InteractDialog()
            .setTitle(null)
            .setContent(getString(R.string.personal_unfollow_dialog_tip))
            .setInactiveText(getString(R.string.personal_unfollow_dialog_cancel))
            .setActiveText(getString(R.string.personal_unfollow_dialog_comfirm))
        dialog.show0(supportFragmentManager, "cancelFollow")
            .setListener(object : InteractDialog.Listener() {
                override fun onClickActive() {
                    if (FastClickUtils.isFastClick(50)) return
                    mViewModel?.cancelFollowUser()
                }
            })
    }

    private val moreMenuClickListener = View.OnClickListener {
        onMoreMenuClicked(it)
    }

    private val moreCancelClickListener = View.OnClickListener {
        onMoreCancelClicked(it)
    }

    private val moreShieldClickListener = View.OnClickListener {
        onMoreShieldClicked(it)
    }

    private val moreOverlayClickListener = View.OnClickListener {
        onMoreOverlayClicked(it)
    }

    private val followClickListener = View.OnClickListener {
        onFollowClicked(it)
    }

    private val followerClickListener = View.OnClickListener {
        onFollowerClicked(it)
    }

    private val followingClickListener = View.OnClickListener {
        onFollowingClicked(it)
    }

    /**
     * pageScrolled becomes true on the first onPageScrolled and never resets. Tab-view tracking
     * therefore starts only after the pager has scrolled at least once.
     */
    private val pageListener = object : ViewPager.OnPageChangeListener {
        private var pageScrolled: Boolean = false

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            pageScrolled = true
        }

        // Clears the tab's unread dot and tells the gallery fragment it lost selection when
        // another tab is chosen. The works tab resumes its video check. Favorites refreshes its
        // community tab when that inner tab is selected; any other case pauses the player.
        override fun onPageSelected(position: Int) {
            clearTabUnread(position)

            if (pageScrolled)
                trackTabView(position)

            val selectedFragment = tabFragments[position]

            val galleryFragment = getFragment(TAB_GALLERY) as? PersonalCreationsFragment
            galleryFragment?.takeIf { selectedFragment != galleryFragment }?.onPageUnselected()

            if (selectedFragment is PersonalWorksFragment) {
                selectedFragment.checkVideoResume()
            } else if (selectedFragment is PersonalFavoritesFragment && selectedFragment.isCommunityTabSelected())
                selectedFragment.refreshCommunityTab()
            else
                FotorPlayerView.pause2()
        }

        // Once the pager settles, the works tab clears its exclude rects. Any other tab excludes a
        // 36dp strip across the top of the pager.
        override fun onPageScrollStateChanged(state: Int) {
            when(state) {
                ViewPager.SCROLL_STATE_IDLE -> {
                    if (binding.vpTabs.currentItem == indexOfTab(TAB_WORKS))
                        binding.vpTabs.clearExcludeRects()
                    else
                        binding.vpTabs.addExcludeRect(RectF(0f, 0f, binding.vpTabs.width.toFloat(), DensityUtils.dpToPxF(36f)))
                }
                ViewPager.SCROLL_STATE_DRAGGING -> { }
                ViewPager.SCROLL_STATE_SETTLING -> { }
            }
        }
    }

    /**
     * Acts only when the tab's message view is visible. The dot is hidden after 500ms inside
     * lifecycleScope, so the job is cancelled if the activity is destroyed first.
     */
    private fun clearTabUnread(position: Int) {
        if (binding.layoutTabs.getMsgView(position)?.visibility != View.VISIBLE) return
        lifecycleScope.launch {
            delay(500)
            binding.layoutTabs.hideMsg(position)
        }
    }

    /**
     * Finds the fragment's tag by identity in fragmentsByTag and reports the matching click event;
     * a fragment with no tag reports nothing.
     */
    private fun trackTabView(position: Int) {
        val fragment = tabFragments[position]
        for ((tag, f) in fragmentsByTag) {
            if (fragment == f) {
                when (tag) {
                    TAB_WORKS -> { SAHelper.getInstance().trackCommunityPersonalClick("entry") }
                    TAB_REPOST -> { SAHelper.getInstance().trackCommunityPersonalClick("repost") }
                    TAB_FAVORITES -> { SAHelper.getInstance().trackCommunityPersonalClick("favorite") }
                    TAB_GALLERY -> { SAHelper.getInstance().trackCommunityPersonalClick("creation") }
                }
            }
        }
    }

    /**
     * Reloads the header and banner with the new avatar; an event without a url is ignored.
     */
    @Subscriber
    fun avatarChangedEvent(event: AvatarChangedEvent) {
        val avatarUrl = event.avatarUrl() ?: return
        loadAvatar(avatarUrl)
    }

    /**
     * Uses the view model's isSelf rather than the profile flag, with the same batch-selection
     * rule as bindProfile.
     */
    @Subscriber
    fun batchModeEvent(ev: BooleanFlagEvent) {
        inBatchSelection = ev.enabled
        binding.layoutSubmitBtn.isVisible = mViewModel?.isSelf() == true && !inBatchSelection
    }

    /**
     * After the app bar has moved once, each touch release schedules a 500ms-delayed replay of any
     * pending submit button state. It also asks the works fragment, if current, to check its
     * video. Exceptions from this extra work are swallowed, and the event is always dispatched
     * normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (hasScrolled && ev != null) {
            if (ev.action == MotionEvent.ACTION_UP) {
                try {
                    lifecycleScope.launch {
                        val delayDuration = 500L
                        delay(delayDuration)

                        if (pendingExpand != isSubmitExpanded)
                            animateSubmitButton(pendingExpand)
                    }

                    if (tabFragments[binding.vpTabs.currentItem] is PersonalWorksFragment) {
                        (tabFragments[binding.vpTabs.currentItem] as PersonalWorksFragment).checkVideoInFragment()
                    }
                } catch (e: Exception) { }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
