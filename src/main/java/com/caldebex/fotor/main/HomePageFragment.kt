/*
 * Runs the home tab: a collapsing app bar holds a banner, a five-column tools grid, a recent-tools
 * row and a shortcut bar, and a floor list sits below it with the album strip installed as its
 * header. initView wires these views in a fixed order, and view-model LiveData then pushes tool,
 * recent, effect and pro-icon data into the adapters. App bar offset changes drive the header
 * fade, the shortcut's slide and the fold of the bottom-right ad. The subscription tier drives the
 * bottom pro entry through refreshProState, updateProPriceText and updatePromoteMark. onResume
 * reloads the album, pro state, recent row and ad, then tries the pop dialog chain.
 */
package com.caldebex.fotor.main

import com.bumptech.glide.Glide

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.math.MathUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.caldebex.fotor.App
import com.caldebex.fotor.MainActivity
import com.caldebex.fotor.MainViewModel
import com.caldebex.fotor.MyRNActivity
import com.caldebex.fotor.activity.task.CheckInTaskHelper
import com.caldebex.fotor.activity.task.TaskCenterActivity
import com.caldebex.fotor.aigc.api.pojo.Floor
import com.caldebex.fotor.api.pojo.HomeBannerResp
import com.caldebex.fotor.api.pojo.HomeProEnterIcon
import com.caldebex.fotor.api.pojo.MainAvatarItemData
import com.caldebex.fotor.camera.CameraActivity
import com.caldebex.fotor.camera.hdr.HdrCameraActivity
import com.caldebex.fotor.dialog.QuestionnaireDialog
import com.caldebex.fotor.main.aitools.HomeAiToolsActivity
import com.caldebex.fotor.main.discover.search.DiscoverSearchActivity
import com.caldebex.fotor.main.widget.HomeBanner
import com.caldebex.fotor.tools.AllToolsViewModel
import com.caldebex.fotor.tools.FoAllToolsActivity
import com.caldebex.fotor.tools.ToolsItem
import com.caldebex.fotor.utils.MainEntranceManager
import com.caldebex.fotor.utils.MainPopDialogChainHelper
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.account.UserGroupHelper
import com.caldebex.fotorsdk.ad.AdmobEEASettingHelper
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.editor.LastEditingHelper
import com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity
import com.caldebex.fotorsdk.engine.EngineTracker
import com.caldebex.fotorsdk.entity.MainRecommendData
import com.caldebex.fotorsdk.event.AiToolsClickEvent
import com.caldebex.fotorsdk.event.EffectCategoryUpdateEvent
import com.caldebex.fotorsdk.event.NotifyMainEvent
import com.caldebex.fotorsdk.event.ProStateChangedEvent
import com.caldebex.fotorsdk.event.SavedSucceedEvent
import com.caldebex.fotorsdk.event.SubscribeFetchedEvent
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.imagepicker.task.RecentPicturesTask
import com.caldebex.fotorsdk.imagepicker.task.LoadCallback
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.PaidConfig
import com.caldebex.fotorsdk.paid.PaidSdk
import com.caldebex.fotorsdk.paid.subscribe.FreeTrailCountDownUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscribePriceHelper
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.remoteconfig.RemoteConfig
import com.caldebex.fotorsdk.tools.PushNotificationManager
import com.caldebex.fotorsdk.utils.AndroidPermissionUtils
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import com.caldebex.fotorsdk.utils.DiscountCountDownHelper
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.FotorAsyncTask
import com.caldebex.fotorsdk.utils.MainPopDialogManager
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotor.aigc.utils.Utils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.XConstraintLayout
import com.caldebex.fotorsdk.widget.decoration.CommonLinerDecoration
import com.caldebex.fotorsdk.widget.etoast2.EToast
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.EditFloorHeaderBinding
import com.caldebex.photoeffectstudio.databinding.FragmentHomePageBinding
import com.caldebex.photoeffectstudio.databinding.LayoutHomePageAlbumEmptyBinding
import com.caldebex.photoeffectstudio.databinding.LayoutHomeStartEditBinding
import com.google.android.material.appbar.AppBarLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestOptions
import com.tradplus.ads.SplashAdManager
import com.tradplus.ads.ScreenMeasures
import com.tradplus.ads.AppPrefs
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.RecyclerSkeletonScreen
import com.tradplus.ads.SkeletonScreen
import com.caldebex.fotor.EditorLauncher
import com.tradplus.ads.CreditsGivenEvent
import com.tradplus.ads.AnalyticsHub
import com.caldebex.fotor.utils.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import kotlin.math.abs
import kotlin.math.pow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Besides the floor base class, this listens for banner refreshes from SplashAdManager, clicks on
 * the pro entry and try-pro icon, edit/collage/camera taps from the tools holder, and user group
 * fetches. The SplashAdManager and group listeners are registered in initData and released in
 * onDestroy.
 */
class HomePageFragment : BaseFloorFragment(), SplashAdManager.BannerRefreshListener, View.OnClickListener,
    ToolsParentHolder.ToolsListener, UserGroupHelper.GroupHelperListener {

    private val tag = "HomePageFragment"
    /**
     * Appended to every reportEvent2 item name; for a pro user tapping edit the item becomes
     * "pro_" + "edit" + "_2" = "pro_edit_2".
     */
    private val eventSuffix = "_2"
    /**
     * Activity scoped, so the promote data and price description it holds are shared with the
     * other fragments of the same activity; updatePromoteMark initializes it before observing.
     */
    private val proViewModel by activityViewModels<ProExperienceViewModel>()
    /**
     * The fold or unfold animation currently running on fmAdview; updateBottomRightAdState cancels
     * it and builds a new set on every state change.
     */
    private var adAnimatorSet: AnimatorSet? = null
    /**
     * Fragment scoped; supplies mainItemsObserver for the tools grid and recentItemsObserver for
     * the recent row.
     */
    private val allToolsViewModel by viewModels<AllToolsViewModel>()
    /**
     * Request code for the all-tools page; onActivityResult reloads the main tools when a result
     * with this code arrives.
     */
    private val activityRequestCode = 8767

    /**
     * Assigned in onCreateView; the public entry points that can run before or after the view
     * exists check isInitialized first.
     */
    lateinit var mBinding: FragmentHomePageBinding
    private var editAdapter: MainEditAdapter? = null
    private var albumAdapter: MainAlbumAdapter? = null
    private var recentAdapter: MainRecentAdapter? = null
    /**
     * Filled once by loadAvatarList and never reloaded; onAvatarFloorLoaded loads its own fresh
     * list instead of reading this one.
     */
    private var avatarList: List<MainAvatarItemData>? = null
    /**
     * Activity scoped and assigned in initView only when an activity is attached; initRecentView,
     * the recent click handler and hideRecentGuide read it without a check.
     */
    private lateinit var mainViewModel: MainViewModel
    /**
     * Whether the fold animation has been applied, so repeated fold requests while the bar keeps
     * moving do not restart it.
     */
    private var adFolded: Boolean = false
    /**
     * The last visibility setBottomBarVisible acted on; starting at true makes an initial call
     * with true a no-op.
     */
    private var bottomAdVisibleFlag = true
    /**
     * The recent-guide animation coroutine; initRecentView cancels it before launching a new one
     * so two guides never run at once.
     */
    private var recentJob: Job? = null
    /**
     * Only the bottom ad callback does anything: when that slot finishes loading the bottom-right
     * ad is rebuilt. Added in initData and removed in onDestroy.
     */
    private val adListener: FotorAdManager.AdLoadListener = object : FotorAdManager.AdLoadListener {
        override fun onLoadHomeAdFinish() {
        }

        override fun onLoadHomeBottomFinish() {
            showHomeBottomRightAd()
        }
    }

    /**
     * Written by updateRecentRect with the global visible bounds of the tools grid.
     */
    private val visibleRect: Rect = Rect()

    /**
     * Installed on the root layout in initAppbarLayout; it records the collapse progress when a
     * finger goes down and settles the bar when it lifts.
     */
    private val dispatchListener = object : XConstraintLayout.OnDispatchTouchListener {
        // Progress at the last ACTION_DOWN, compared with the progress at release to tell which
        // way the user dragged.
        private var startProgress = 1f

        override fun onDispatchUp(event: MotionEvent?) {
            val progress = getCollapseProgress()
            // A bar already fully expanded (0) or fully collapsed (1), within a 1e-6 tolerance,
            // needs no settling.
            if (abs(progress - 0f) < 1e-6f || abs(progress - 1f) < 1e-6f) {
                return
            }

            // Posting defers the settle to a later turn of the message loop, after the up event
            // has finished its dispatch to the children.
            mBinding.appbarLayout.post {
                settleAppbar(progress, startProgress)
            }
        }

        override fun onDispatchDown(event: MotionEvent?) {
            // Snapshot taken before any movement, so settleAppbar can compare end against start.
            startProgress = getCollapseProgress()
        }
    }

    private var albumLoadTask: RecentPicturesTask? = null
    var albumSkeleton: SkeletonScreen? = null
        private set
    private var isAlbumLoading = false
    private var guideInEdit: LayoutHomeStartEditBinding? = null
    private lateinit var albumEmptyBinding: LayoutHomePageAlbumEmptyBinding

    // Snaps the app bar to expanded or collapsed after a drag ends half way.
    private fun settleAppbar(f1: Float, startA: Float) {
        // f1 is the progress at release and startA the progress at touch down. Both under 0.05
        // expands, both over 0.95 collapses; otherwise the drag direction decides: start 0.3 and
        // end 0.6 collapses, start 0.7 and end 0.4 expands.
        val layoutParams = mBinding.appbarLayout.layoutParams as CoordinatorLayout.LayoutParams
        (layoutParams.behavior as? AppBarLayoutBehavior)?.stopFling(mBinding.appbarLayout)
        mBinding.appbarLayout.stopNestedScroll()
        when {
            f1 < 0.05f && startA < 0.05f -> mBinding.appbarLayout.setExpanded(true, true)
            f1 > 0.95f && startA > 0.95f -> mBinding.appbarLayout.setExpanded(false, true)
            f1 > startA -> mBinding.appbarLayout.setExpanded(false, true)
            else -> mBinding.appbarLayout.setExpanded(true, true)
        }
    }

    /**
     * Order matters: the recent adapter must exist before initData's recent observer fills it, and
     * initRecentView runs last with pendingLaunch false, so it only sets the row's visibility and
     * never starts the guide.
     */
    override fun initView() {
        super.initView()
        // Without an attached activity mainViewModel stays unassigned, and every later read of it
        // needs this branch to have run.
        if (activity != null) {
            mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        }
        initRecentAdapter()
        initBannerView()
        initAppbarLayout()
        initEditRecycler()
        initData()
        initMainFloorViews()
        initEditAlbumViews()
        initRecentView(false)
        initSearch()
        initTopSign()
        initShortcutClicks()
    }

    /**
     * The shortcut binding is nullable; when it is null none of these four clicks is wired. Each
     * handler ignores taps within 200ms of the previous one.
     */
    private fun initShortcutClicks() {
        mBinding.viewShortcut.binding?.viewHomeEditor?.setOnClickListener {
            if (FastClickUtils.isFastClick(200)) {
                return@setOnClickListener
            }
            // originData false means the picker is tracked, here with scene "default" and event
            // "quick_goto_edit".
            openEditor(false, "quick_goto_edit", "default")
        }
        mBinding.viewShortcut.binding?.viewHomeAiPhoto?.setOnClickListener {
            if (FastClickUtils.isFastClick(200)) return@setOnClickListener
            (context as? FragmentActivity)?.let { activity ->
                HomeAiToolsActivity.start(activity, 2)
                SAHelper.getInstance().trackIndexFeaturesClick("default", "quick_goto_aiphoto", true, true)
            }
        }
        mBinding.viewShortcut.binding?.viewHomeAiVideo?.setOnClickListener {
            // The AI video shortcut goes through openAiTools with count 3; the AI photo shortcut
            // above inlines the same steps with 2 and its own tracking event.
            openAiTools(it, 3)
        }
        mBinding.viewShortcut.binding?.ivHomePackUp?.setOnClickListener {
            if (FastClickUtils.isFastClick(200)) return@setOnClickListener
            // scrollToTop ignores its smooth argument, so false here changes nothing.
            scrollToTop(false)
        }
    }

    /**
     * The fast-click guard sits here, so callers need no guard of their own; nothing happens when
     * the context is not a FragmentActivity.
     */
    private fun openAiTools(view: View, count: Int) {
        if (FastClickUtils.isFastClick(200)) return
        (context as? FragmentActivity)?.let { activity ->
            HomeAiToolsActivity.start(activity, count)
            SAHelper.getInstance().trackIndexFeaturesClick("default", "quick_goto_aivideo", true, true)
        }
    }

    /**
     * Item width that fits three and a half tiles after 45dp of margins; on a 1080px screen at
     * density 3, (1080 - 135) / 3.5 = 270px.
     */
    private fun calcItemSize(): Int {
        return ((ScreenUtils.getScreenWidth() * 1f - SizeUtils.dp2px(45f)) / 3.5).toInt()
    }

    /**
     * Shows the empty or no-permission view as the album adapter's footer, sized next to the
     * camera tile.
     */
    private fun setupAlbumEmptyView() {
        albumAdapter?.setFooterView(albumEmptyBinding.root, 0, 0)
        val rootView = albumEmptyBinding.rootView
        val layoutParams = rootView.layoutParams
        layoutParams.height = calcItemSize()
        // The footer fills the row beside the square camera tile; with 1080px width, a 270px tile
        // and 40dp = 120px, the width is 1080 - 270 - 120 = 690px.
        layoutParams.width = ScreenUtils.getScreenWidth() - layoutParams.height - 40f.dp()
        rootView.layoutParams = layoutParams
    }

    /**
     * Inflates the album strip, gives its adapter the camera header tile, and installs the whole
     * strip as the floor list's header, so it scrolls as the first floor row.
     */
    private fun initEditAlbumViews() {
        albumEmptyBinding = LayoutHomePageAlbumEmptyBinding.inflate(layoutInflater)
        guideInEdit = LayoutHomeStartEditBinding.inflate(layoutInflater)
        // Opens the system app settings with request code 14; on return onActivityResult reloads
        // the album or shows the no-permission view.
        albumEmptyBinding.tvPermissionSetting.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            openAppSettings(requireActivity())
            SAHelper.getInstance().trackIndexFeaturesClick(
                "edit_album_no_permission",
                "album_permission",
                true,
                MainActivity.getActivityType()
            )
        }
        // The album row is one tile tall, with a 24dp gap above it that the app bar listener does
        // not change.
        guideInEdit!!.recyclerAlbum.layoutParams =
            (guideInEdit!!.recyclerAlbum.layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = calcItemSize()
                topMargin = 24f.dp()
            }

        // onEditClick(true, "") reaches openEditor with originData true, which skips its own
        // tracking, so the click is tracked here.
        guideInEdit!!.albumAll.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            onEditClick(true, "")
            SAHelper.getInstance().trackIndexFeaturesClick(
                "edit_album_all",
                "album_photo",
                true,
                MainActivity.getActivityType()
            )
        }

        // The header is the camera tile built by createAlbumHeader.
        albumAdapter = MainAlbumAdapter()
        albumAdapter!!.setHeaderView(createAlbumHeader(), 0, 0)
        albumAdapter?.setOnItemClickListener { _, _, position ->
            if (FastClickUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            albumAdapter?.apply {
                // The position indexes the adapter's picture list; a picture that fails
                // isPictureValid shows a toast and opens nothing, but the click is still tracked
                // below.
                val imageUri = (data[position] as Picture).imageUri
                if (isPictureValid(requireContext(), imageUri)) {
                    EditorLauncher.launchEditor(requireActivity(), imageUri!!)
                }
            }

            SAHelper.getInstance().trackIndexFeaturesClick(
                "edit_album",
                "album_photo",
                true,
                MainActivity.getActivityType()
            )
        }
        guideInEdit!!.recyclerAlbum.adapter = albumAdapter
        guideInEdit!!.recyclerAlbum.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        guideInEdit!!.recyclerAlbum.addItemDecoration(MainItemDecoration())
        // The album strip becomes the floor adapter's header, so it scrolls with the floors below
        // the app bar.
        floorAdapter.setHeaderView(guideInEdit!!.root)
        // Both flags are written false every time these views are built.
        SPUtils.getInstance().apply {
            put("shouldShowTestBEditAnimate", false)
            put("shouldShowTestBEditAnimateText", false)
        }
    }

    /**
     * Opens the HDR camera with face editing off; FLAG_ACTIVITY_CLEAR_TOP reuses an existing
     * camera activity in the task instead of stacking another.
     */
    override fun onCameraClick() {
        val intent = Intent(requireActivity(), HdrCameraActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra(CameraActivity.INTENT_PARAME_FACE_EDIT, false)
        requireActivity().startActivity(intent)
        SAHelper.getInstance().trackIndexFeaturesClick("default", "camera", true, true)
    }

    /**
     * Builds the square camera tile at the start of the album row; its side is calcItemSize, the
     * same as each picture tile.
     */
    private fun createAlbumHeader(): View {
        val header = EditFloorHeaderBinding.inflate(LayoutInflater.from(context))
        header.root.setOnClickListener { onCameraClick() }
        val layoutParams = header.viewHolder.layoutParams
        layoutParams.height = calcItemSize()
        layoutParams.width = layoutParams.height
        header.viewHolder.layoutParams = layoutParams
        return header.root
    }

    private fun isPictureValid(context: Context, uri: Uri?): Boolean {
        if (uri == null) {
            EToast.makeText(context, context.getText(R.string.fotor_image_picker_breaking_file), 0).show()
            return false
        }
        // Decode errors are logged and turned into null, so a broken file ends in the toast
        // instead of an exception.
        val bounds = try {
            BitmapDecodeUtils.decodeImageBounds(context, uri)
        } catch (e: Exception) {
            Log.e(tag, "isPictureValid: ", e)
            null
        }
        // A null uri, a decode failure, or coerceAtMost on the first two bound values not above 0 all end
        // in the same toast.
        if (bounds != null && (bounds[0]).coerceAtMost(bounds[1]) > 0) {
            return true
        }
        EToast.makeText(context, context.getText(R.string.fotor_image_picker_breaking_file), 0).show()
        return false
    }

    /**
     * Five-column grid of main tools; each tap is routed through onToolItemClick.
     */
    private fun initEditRecycler() {
        editAdapter = MainEditAdapter(true)
        mBinding.recyclerViewExpandEdit.run {
            layoutManager = GridLayoutManager(requireContext(), 5)
            adapter = editAdapter
        }

        with(
            allToolsViewModel.mainItemsObserver
        ) {
            // The observer compares old and new lists by their JSON text: identical content only
            // rebinds the current rows, any difference replaces the list. It is tied to the
            // fragment's lifecycle, not the view's.
            observe(this@HomePageFragment) { mainItems ->
                val preData = GsonUtils.toJson(editAdapter?.data)
                val curData = GsonUtils.toJson(mainItems)
                if (preData != curData) {
                    editAdapter?.setNewData(mainItems)
                } else {
                    editAdapter?.notifyDataSetChanged()
                }
            }
        }

        editAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as ToolsItem
            onToolItemClick(item)
        }
    }

    /**
     * originData true marks the album "all" path; the picker's last flag is its negation, and
     * tracking runs only for the other callers.
     */
    private fun openEditor(originData: Boolean, event: String, scene: String?) {
        val intent = EditorImagePickerActivity.createIntentWithOptions(
            requireActivity(),
            null,
            null,
            true,
            null,
            !originData
        )
        // Started from the activity with code 2, so the picker's result is delivered to the
        // activity.
        requireActivity().startActivityForResult(intent, 2)
        if (!originData) {
            reportEvent2("home_item_click", "item", eventPrefix() + "edit" + eventSuffix)
            // Scene choice: an explicit scene wins, so the shortcut gives "default". With no
            // scene, an empty event gives "default" and the event "edit"; a non-empty event gives
            // "edit_album".
            val pageScene = if (scene.isNullOrEmpty()) {
                if (event.isEmpty()) "default" else "edit_album"
            } else {
                scene
            }
            SAHelper.getInstance().trackIndexFeaturesClick(pageScene, event.ifEmpty { "edit" }, true, true)
        }
        // Set on every editor launch, whether or not the launch was tracked.
        editLaunched = true
    }

    /**
     * Maps each tool type to its launcher; edit, collage, design, effects and crop get dedicated
     * helpers, and other types jump to the item's own scheme.
     */
    private fun onToolItemClick(item: ToolsItem) {
        when (item.type) {
            ToolsItemType.edit -> onEditClick(false, "")
            ToolsItemType.collage -> onCollageClick(false)
            ToolsItemType.design -> {
                openDesign()
            }
            ToolsItemType.effects -> {
                openEffects()
            }
            ToolsItemType.crop -> {
                openCrop()
            }
            ToolsItemType.ai_tools -> {
                onAitoolsClick(null)
            }
            ToolsItemType.stitching, ToolsItemType.split -> {
                // Split looks up recommend id 8 and stitching id 3; when no recommend is found the
                // tap returns with no jump and no tracking.
                val servicePage =
                    MainEntranceManager.INSTANCE.findRecommendById(if (item.type == ToolsItemType.split) 8 else 3) ?: return
                JumpHelper.jump(requireActivity(), servicePage.scheme)
                reportEvent2("home_item_click", "item", eventPrefix() + item.event + eventSuffix)
                SAHelper.getInstance().trackIndexFeaturesClick(
                    "default",
                    "all_features_shortcuts_${item.event}",
                    MainEntranceManager.isNotRemindMainRecommend(servicePage.mapId),
                    true
                )
            }
            ToolsItemType.more -> {
                requireActivity().startActivityForResult(
                    Intent(requireActivity(), FoAllToolsActivity::class.java).apply {
                        // The all-tools page is told to show its "new" state when any more-item in
                        // the grid has a new feature or new materials.
                        putExtra(
                            "isnew_more",
                            editAdapter?.data?.any { data ->
                                data as ToolsItem
                                data.type == ToolsItemType.more && (data.isNewFeature || data.hasNewMaterials)
                            } == true
                        )
                    },
                    activityRequestCode
                )
                // Both new markers for the more item are cleared after launching, so the badge
                // does not come back on the next load.
                SPUtils.getInstance().put("key_show_new_main_more_item", false)
                NewMaterialsManager.markMaterialTypeRead(ToolsItemType.more)
                SAHelper.getInstance().trackIndexFeaturesClick("default", "more", true, true)
            }
            else -> {
                reportEvent2("home_item_click", "item", eventPrefix() + item.event + eventSuffix)
                SAHelper.getInstance().trackIndexFeaturesClick(
                    "default",
                    "all_features_shortcuts_${item.event}",
                    true,
                    true
                )
                JumpHelper.jump(requireActivity(), item.scheme)
            }
        }
    }

    private fun eventPrefix(): String {
        // "pro_" when isProUser is true, otherwise "None_"; combined with the tool name and
        // eventSuffix.
        return if (SubscriptionManager.getInstance().isProUser()) "pro_" else "None_"
    }

    private fun initRecentAdapter() {
        this.recentAdapter = MainRecentAdapter()
        mBinding.recyclerRecent.run {
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            adapter = recentAdapter
            addItemDecoration(CommonLinerDecoration(16f.dp(), 12f.dp()))
        }
        // The recent row's click logs whether the tool counts as third party, opens its scheme and
        // closes the recent guide.
        recentAdapter?.setOnItemClickListener { _, _, position ->
            val item = recentAdapter?.data?.get(position) as ToolsItem?
            val mainUse = MainEntranceManager.recommendLiveData.value?.lastOrNull { it.scheme == item?.scheme }
            val isThirdScheme = mainUse != null
            val mapId = mainUse?.mapId ?: ""
            val isThirdParty = MainEntranceManager.isNotRemindMainRecommend(mapId)
            // True when the scheme matches no recommend, or when it matches one whose mapId
            // isNotRemindMainRecommend accepts; false only for a matched recommend that check
            // rejects.
            val isThird = isThirdScheme && isThirdParty || !isThirdScheme
            SAHelper.getInstance().trackIndexFeaturesClick("recently", "recently_${item?.event}", isThird, true)
            JumpHelper.jump(requireActivity(), item?.scheme)
            // postValue is applied later on the main thread, so the read just below still sees the
            // old value: if the guide was showing, it is marked as never offered again.
            mainViewModel.getRecentGuideShown().postValue(false)
            if (mainViewModel.getRecentGuideShown().value == true) {
                SPUtils.getInstance().put("key_show_home_recent_guide", -2)
            }
        }
        mBinding.topToolBar.ivTopTryProFeature.setOnClickListener(this)
        mBinding.bottomProEnter.setOnClickListener(this)
        initDebugTitle()
        // Posted so the grid's bounds are read after layout has given it a size.
        mBinding.recyclerViewExpandEdit.post {
            updateRecentRect()
        }
    }

    private fun updateRecentRect() {
        mBinding.recyclerViewExpandEdit.getGlobalVisibleRect(visibleRect)
    }

    private fun initDebugTitle() {
        // Only debug builds wire the title tap that cycles the discount test mode.
        if (EnvironmentSwitch.isDebug()) {
            mBinding.topToolBar.tvTitle.setOnClickListener {
                showTestCodeToast()
            }
        }
    }

    private fun initTopSign() {
        mBinding.topToolBar.ivTopSign.setOnClickListener {
            // Opening the task center also clears the task center drawer point preference.
            TaskCenterActivity.start(requireActivity(), 3)
            AppPrefs.setTaskCenterLeftDrawerPoint(false)
        }
        // Shows the sign-in icon only when the sign data says the sign task should be shown; the
        // observer is bound to the fragment and removed in onDestroy.
        CheckInTaskHelper.instance.getSignDaysLiveData().observe(this) { signedDaysInfo ->
            mBinding.topToolBar.ivTopSign.visibility =
                if (signedDaysInfo?.showSignTask() == true) View.VISIBLE else View.GONE
        }
    }

    private fun initSearch() {
        mBinding.topToolBar.ivTopSearch.setOnClickListener {
            // A 100ms guard, shorter than the 200ms used by the shortcuts.
            if (FastClickUtils.isFastClick(100)) return@setOnClickListener
            DiscoverSearchActivity.launch(requireActivity(), it, from = "home")
            AnalyticsHub.reportSearchPageLocation("home")
        }
    }

    /**
     * Registers the listeners that onDestroy releases, wires the countdown, pro icon, recent and
     * effect observers, and asks for the main tools.
     */
    private fun initData() {
        FotorAdManager.getInstance().addLoadListener(adListener)
        UserGroupHelper.Companion.getInstance().registerFetchListener(this)
        SplashAdManager.instance.listener = this
        // Every countdown text update recalculates the pro entry; bound to the view lifecycle and
        // removed in onDestroyView.
        FreeTrailCountDownUtils.getInstance().countDownTextLiveData.observe(viewLifecycleOwner) {
            refreshProState()
        }
        DiscountCountDownHelper.Companion.newInstance
            .countDownFinishLiveData.observe(this) {
                // sendEvent true keeps a pro user from getting the promote entry when the discount
                // countdown ends.
                refreshProState(true)
            }

        mViewModel?.getProEnterIconsLiveData()?.observe(this) {
            // Stored for refreshProIcons and updateServerConfigColor, which read the icon list on
            // every pro refresh.
            proEnterIcons = it
            refreshProIcons()
        }

        with(allToolsViewModel.recentItemsObserver) {
            observe(this@HomePageFragment) {
                if (it != null) {
                    // Only the first three recent tools are shown, so five items show three; a
                    // null list leaves the row as it is. The copy keeps the adapter from sharing
                    // the observed list.
                    recentAdapter?.setNewData(ArrayList(it.take(3)))
                    initRecentView(true)
                }
            }
        }
        mViewModel?.getEffectRecommendLiveData()?.observe(this) { data ->
            data?.effectAllUIInfo?.let {
                LogUtils.d(
                    "MainActivityLog",
                    "initMainViewModelLiveData() called with: effectAllsize=${it.size} effectAll = $it"
                )
                // Only a non-null effect list refreshes the effect floor; the log just records its
                // size.
                onEffectFloorLoaded()
            }
        }
        // Also requested in onResume and when the all-tools page returns.
        allToolsViewModel.initMainTools()
    }

    override fun scrollToTop(smooth: Boolean) {
        // Expands the bar without animation arguments and jumps the floor list to its first row;
        // any running fling is stopped first so it cannot scroll back.
        mBinding.appbarLayout.setExpanded(true)
        mBinding.floorRecycler.stopScroll()
        mBinding.floorRecycler.scrollToPosition(0)
    }

    /**
     * Last offset seen by the app bar listener; it filters repeated callbacks and tells the
     * delayed unfold coroutines whether a newer offset arrived.
     */
    private var appbarOffset = 0

    // True while a finger is on the scroll view: the ad stays folded until the release unfolds it.
    private var userTouching = false

    private fun setUserTouching(touching: Boolean) {
        userTouching = touching
    }

    /**
     * Wires touch tracking for the ad fold, the offset listener that drives the header fade and
     * shortcut slide, and the settle-on-release listener.
     */
    private fun initAppbarLayout() {
        // Returning false leaves the event to the scroll view; this listener only watches it.
        mBinding.scrollView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                setUserTouching(true)
            }
            if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                // Release always unfolds the ad and, 200ms later, schedules a visibility check
                // through settleScroll.
                setUserTouching(false)
                updateBottomRightAdState(0)
                lifecycleScope.launch {
                    settleScroll()
                }
            }
            false
        }

        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)

        // The collapsed height: 110dp plus the status bar. getCollapseProgress measures against
        // the range between full height and this.
        mBinding.collapsingTopLayout.minimumHeight = 110f.dp() + statusBarHeight
        mBinding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            if (appbarOffset == offset || context == null) return@OnOffsetChangedListener

            appbarOffset = offset

            // The ad folds while the bar moves and unfolds 200ms after the last offset change. If
            // a newer offset arrives in that window, the older coroutine skips its unfold.
            // While the finger is still down the release unfolds it instead.
            updateBottomRightAdState(1)
            lifecycleScope.launch {
                delay(200L)
                if (appbarOffset == offset && !userTouching) {
                    updateBottomRightAdState(0)
                }
            }
            // Cubic fade: halfway collapsed gives f = 0.5 and alpha 0.125, so the header content
            // fades faster than the bar moves.
            val collapseProgress = getCollapseProgress()
            val f = 1 - collapseProgress
            val alpha = f.pow(3)
            mBinding.viewHomeBanner.alpha = alpha
            mBinding.recyclerViewExpandEdit.alpha = alpha
            mBinding.recentTitle.alpha = alpha
            mBinding.recyclerRecent.alpha = alpha
            mBinding.topToolBar.root.alpha = alpha
            mBinding.viewShortcut.setCloseFactor(f)
            // Distance that brings the shortcut bar to the vertical center of the collapsed band
            // below the status bar. With height 900, minHeight 400, status bar 70, shortcut height
            // 100 and bottom 500, the margin is (400 - 70 - 100) / 2 = 115 and the distance |900 -
            // 115 - 500| = 285.
            val shortcutFromTop = abs(
                mBinding.collapsingTopLayout.height -
                        ((mBinding.collapsingTopLayout.minimumHeight - statusBarHeight - mBinding.viewShortcut.height) / 2f) -
                        mBinding.viewShortcut.bottom
            )
            // Scaled by progress, so the slide is 0 when expanded and the full distance when
            // collapsed.
            mBinding.viewShortcut.translationY =
                shortcutFromTop * collapseProgress
            // Top padding of the album strip runs from 24dp expanded (f = 1) to 12dp collapsed (f
            // = 0).
            val paddingY = (f * 0.5f + 0.5f) * DensityUtils.dpToPxF(24f)
            guideInEdit?.root?.apply {
                setPadding(paddingLeft, paddingY.toInt(), paddingRight, paddingBottom)
            }
        })
        // When a touch scroll on the bar stops, the base class re-checks which items are visible.
        mBinding.appbarLayout.setTouchScrollStoppedListener {
            scheduleVisibilityCheck()
        }
        mBinding.root.setDispatchListener(dispatchListener)
    }

    /**
     * Waits 200ms after release so the scroll can settle before visibility is checked.
     */
    private suspend fun settleScroll() {
        delay(200L)
        scheduleVisibilityCheck()
    }

    /**
     * Glide options that skip the disk cache, used for the bottom-right ad image and the pro entry
     * icons.
     */
    private val statusBarColor = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE) as RequestOptions

    /**
     * Builds the bottom-right ad from the first unread "type_homebottom" ad. The container stays
     * hidden until the image or animation has loaded, and an ad with no cover hides it entirely.
     */
    private fun showHomeBottomRightAd() {
        if (!isAdded) {
            return
        }
        val ad = FotorAdManager.getInstance().pickUnreadAd("type_homebottom")
        val isEmpty = StringUtils.isEmpty(ad?.cover)
        if (isEmpty) {
            mBinding.fmAdview.visibility = View.GONE
            return
        }
        mBinding.fmAdview.visibility = View.GONE
        // Both must hold: the ad is marked as Lottie and its cover ends in "zip"; otherwise it is
        // loaded as an image.
        val lottie = ad?.isLottieType ?: false && ad?.cover?.endsWith("zip") ?: false

        mBinding.bottommRightlottie.visibility = if (lottie) View.VISIBLE else View.GONE
        mBinding.bottommRightImage.visibility = if (lottie) View.GONE else View.VISIBLE

        if (lottie) {
            // Earlier animations and listeners are cleared first so a previous ad does not keep
            // playing or call back. Once the composition loads, the container appears and the
            // animation plays; -1 repeats it without end.
            mBinding.bottommRightlottie.run {
                cancelAnimation()
                removeAllAnimatorListeners()
                setFailureListener {
                    // A Lottie failure is only logged, so the container stays hidden.
                    Log.e(this@HomePageFragment.tag, "showHomeBottomRightAd: ", it)
                }
                cancelAnimation()
                addLottieOnCompositionLoadedListener {
                    mBinding.fmAdview.visibility = View.VISIBLE
                    playAnimation()
                }
                setAnimationFromUrl(ad?.cover)
                setRepeatCount(-1)
            }
        } else {
            mBinding.bottommRightImage
                .let { imageView ->
                    val requestListener = object : RequestListener<Drawable> {
                        // Returning false lets Glide still place the image; the container is shown
                        // only once there is something to show.
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            mBinding.fmAdview.visibility = View.VISIBLE
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // On failure the container stays hidden and Glide handles the error as
                            // usual.
                            return false
                        }
                    }

                    Glide.with(this).load(ad?.cover)
                        .apply(statusBarColor)
                        .addListener(requestListener)
                        .into(imageView)
                }
        }
        mBinding.fmAdview.setOnClickListener {
            JumpHelper.jump(requireActivity(), ad?.target)
            ad?.let {
                SAHelper.getInstance().logAdEvent("click", "home_window_button", it.id.toString())
            }
        }
        mBinding.adClose.setOnClickListener {
            // Closing marks this ad read under its type before hiding the container and logging
            // the close.
            ad?.let { FotorAdManager.getInstance().markAdRead(it, "type_homebottom", true) }
            mBinding.fmAdview.visibility = View.GONE
            ad?.let {
                SAHelper.getInstance().logAdEvent("close", "home_window_button", it.id.toString())
            }
        }
        // The show event is logged as soon as loading starts, before the image or animation has
        // appeared.
        ad?.let {
            SAHelper.getInstance().logAdEvent("show", "home_window_button", it.id.toString())
        }
    }

    /**
     * Fraction of the bar's scroll range already scrolled away. With height 900 and minimum 400
     * the range is 500, so a top of -250 gives 0.5; results are clamped to 0..1.
     */
    private fun getCollapseProgress(): Float {
        val scrollRange =
            mBinding.collapsingTopLayout.height - mBinding.collapsingTopLayout.minimumHeight
        val scrollProgress = Math.abs(mBinding.appbarLayout.top).toFloat() / scrollRange
        return MathUtils.clamp(scrollProgress, 0f, 1f)
    }

    /**
     * Set while a pop this fragment started is showing or has been handed to resumeEditing;
     * showPopDialogs does nothing while it is true.
     */
    private var expandedFlag: Boolean = false

    /** For the recent-row layout helpers (RecentTitleJob, RecyclerRecentJob and their listeners). */
    fun getBinding(): FragmentHomePageBinding = mBinding

    /**
     * Fails if initView never assigned mainViewModel.
     */
    fun getMainViewModelHolder(): MainViewModel = mainViewModel

    fun updateRecentView() {
        // Calls before onCreateView are ignored.
        if (!::mBinding.isInitialized) return
        initRecentView(true)
    }

    /**
     * Loads banner data off the main thread and applies it only when it is a new non-null list.
     * The page listener is attached on the first call only, so later refreshes do not stack
     * listeners.
     */
    private fun initBannerView() {
        val first = firstBannerLoad
        firstBannerLoad = false

        lifecycleScope.launch(Dispatchers.Main) {
            val bannerInfo = withContext(Dispatchers.IO) {
                bannerInfo(first)
            }
            if (EnvironmentSwitch.isDebug()) {
                LogUtils.d(tag, "initBannerView() called bannerInfo=$bannerInfo")
            }
            // The identity check skips setData when the same list instance comes back.
            if (bannerInfo !== bannerList && bannerInfo != null) {
                bannerList = bannerInfo
                mBinding.viewHomeBanner.setData(bannerInfo)
            }
        }

        if (!first) return

        mBinding.viewHomeBanner.setPagerListener(object : HomeBanner.PagerListener {
            override fun onPageSelected(position: Int) {
                refreshBanner(position)
            }
        })
    }

    // Reports each banner's first exposure once.
    private fun refreshBanner(pos: Int) {
        // Empty ids are never reported; banners of type 2 go to the AdMob log and all others to
        // the ad log.
        val info = bannerList?.getOrNull(pos) ?: return
        val id = info.id ?: ""
        if (!shownBannerIds.contains(id) && id.isNotEmpty()) {
            shownBannerIds += id
            if (info.type == 2) {
                SAHelper.getInstance()
                    .logAdmobEvent("show", "home_banner", "", id)
            } else {
                SAHelper.getInstance().logAdEvent("show", "home_banner", id)
            }
        }
    }

    private var bannerList: List<HomeBannerResp.HomeBannerObject>? = null
    private var firstBannerLoad = true

    /**
     * Ids already reported by refreshBanner, kept for the life of the fragment.
     */
    private val shownBannerIds: MutableSet<String> = mutableSetOf()

    private fun bannerInfo(first: Boolean): List<HomeBannerResp.HomeBannerObject>? {
        return null
    }

    /**
     * Shortcut launches skip the report and tracking calls.
     */
    fun openDesign(fromShortcut: Boolean = false) {
        startActivity(Intent(requireActivity(), MyRNActivity::class.java))
        if (!fromShortcut) {
            reportEvent2("home_item_click", "item", eventPrefix() + "design" + eventSuffix)
            SAHelper.getInstance().trackIndexFeaturesClick("default", "design", true, true)
        }
    }

    /**
     * Opens the editor's crop tool through a fixed scheme after reporting the click.
     */
    private fun openCrop() {
        reportEvent2("home_item_click", "item", eventPrefix() + "crop" + eventSuffix)
        JumpHelper.jump(
            requireActivity(),
            "fotor://pictureTools?type=editor&subType=Crop"
        )
        SAHelper.getInstance().trackIndexFeaturesClick("default", "all_features_shortcuts_crop", true, true)
    }

    /**
     * Sets the pro entry's title and description for non-pro users. With a user group set, the
     * promote price path takes over; otherwise the free trial price or a fixed subtitle is used,
     * and the callback runs at the end.
     */
    private fun updateProPriceText(callback: (() -> Unit)?) {
        val title = mBinding.bottomProEnterTitle
        val titleShow = mBinding.bottomProEnterTitleShow
        mBinding.bottomProEnterDesc.text = getString(R.string.subscribe_b_join_text)
        mBinding.bottomProEnterDescShow.text = mBinding.bottomProEnterDesc.text
        if (UserGroupHelper.Companion.getInstance()
                .checkUserGroupType().isNotEmpty()
        ) {
            updatePromoteMark(false, callback)
            return
        }
        val price: String
        // The trial price path needs a free trial plus either week/year pricing turned off or the
        // discount switched off remotely; every other case shows the fixed subtitle.
        if (SubscriptionManager.getInstance().isFreeTrialAvailable() &&
            (!FOSubscribeHelper.isShowWeekProAndOriginYearPro() ||
                    !RemoteConfig.getInstance().isShowDiscount())
        ) {
            if (FreeTrailCountDownUtils.getInstance().isCountDownEnabled()) {
                mBinding.freetrailDownView.visibility = View.VISIBLE
                // The free trial countdown takes the view, so discount countdown updates bound to
                // the view lifecycle are dropped first.
                DiscountCountDownHelper.Companion.newInstance.countDownLiveData.removeObservers(
                    viewLifecycleOwner
                )
                activity?.let { mBinding.freetrailDownView.registerCountDown(it) }
            } else {
                mBinding.freetrailDownView.visibility = View.GONE
                activity?.let { mBinding.freetrailDownView.unRegisterCountDown(it) }
            }
            // The description and its copy hide whenever the countdown view is showing, since both
            // sit in the same spot.
            mBinding.bottomProEnterDesc.visibility =
                if (mBinding.freetrailDownView.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            mBinding.bottomProEnterDescShow.visibility =
                if (mBinding.freetrailDownView.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            val productId = SubscribePriceHelper.getDefaultProductId()
            price = SubscribePriceHelper.getPriceText(PaidSdk.appContext, productId)
        } else {
            mBinding.freetrailDownView.visibility = View.GONE
            mBinding.bottomProEnterDesc.visibility = View.VISIBLE
            mBinding.bottomProEnterDescShow.visibility = View.VISIBLE
            price = App.instance.getString(R.string.new_guide_testc_pro_sub_title)
        }
        title.text = price
        titleShow.text = price
        callback?.invoke()
    }

    /**
     * Sets the pro entry price from proViewModel's price description. Observers bound to this
     * owner are removed first, so each call replaces the earlier observer instead of adding
     * another.
     */
    private fun updatePromoteMark(isPro: Boolean = false, callback: (() -> Unit)? = null) {
        val title: TextView = mBinding.bottomProEnterTitle
        val titleShow: TextView = mBinding.bottomProEnterTitleShow

        proViewModel.initialize(requireContext())
        proViewModel.getPriceDescLiveData().removeObservers(this)
        proViewModel.getPriceDescLiveData().observe(this) { pinnedPrice: String? ->
            val promote = proViewModel.getPromoteData() ?: return@observe
            // For a pro user the entry is only offered for a pro plus promote with a price;
            // otherwise the callback never runs and the entry stays hidden.
            if (isPro) {
                if (promote.productInfo?.isProPlus != true || pinnedPrice.isNullOrEmpty()) {
                    return@observe
                }
                title.text = pinnedPrice
                callback?.invoke()
            } else {
                // A non-pro user always gets a title: the price, or the fixed subtitle when the
                // price is empty.
                title.text = if (!pinnedPrice.isNullOrEmpty()) {
                    pinnedPrice
                } else {
                    App.instance
                        .getString(R.string.new_guide_testc_pro_sub_title)
                }
                callback?.invoke()
            }
            titleShow.text = title.text
            updateCountDownOrDesc(companionCheck())
        }
    }

    private fun companionCheck(): Boolean {
        val isSupportCountDown =
            DiscountCountDownHelper.Companion.newInstance.isInCountDown(
                UserGroupHelper.Companion.getInstance().checkUserGroupType()
            )
        return isSupportCountDown
    }

    /**
     * An active discount countdown replaces the description with the countdown view, which is fed
     * from the discount LiveData; otherwise the description wording depends on whether the promote
     * is pro plus.
     */
    private fun updateCountDownOrDesc(isSupportCountDown: Boolean) {
        if (isSupportCountDown) {
            mBinding.freetrailDownView.visibility = View.VISIBLE
            mBinding.bottomProEnterDesc.visibility = View.GONE
            mBinding.bottomProEnterDescShow.visibility = View.GONE
            // The free trial countdown is released so only the discount countdown updates the
            // view.
            activity?.let { mBinding.freetrailDownView.unRegisterCountDown(it) }
            registerDiscountCountDown()
            DiscountCountDownHelper.Companion.newInstance.countDownLiveData.observe(
                viewLifecycleOwner
            ) { countDown ->
                mBinding.freetrailDownView.setTime(countDown.first, countDown.second, countDown.third)
            }
        } else {
            // Non-null here because the only caller returns early when the promote data is null.
            val proIcon =
                proViewModel.getPromoteData()!!.productInfo
            if (proIcon?.isProPlus == true) {
                mBinding.bottomProEnterDesc.text =
                    getString(R.string.home_join_pro_plus_desc)
            } else {
                mBinding.bottomProEnterDesc.text =
                    getString(R.string.subscribe_b_join_text)
            }
            mBinding.freetrailDownView.visibility = View.GONE
            mBinding.bottomProEnterDesc.visibility = View.VISIBLE
            mBinding.bottomProEnterDescShow.visibility = View.VISIBLE
            mBinding.bottomProEnterDescShow.text = mBinding.bottomProEnterDesc.text
        }
    }

    /**
     * Registers the discount countdown listener on the activity. With no user group it registers
     * only when a countdown is running or not yet started; with a user group it always registers.
     */
    private fun registerDiscountCountDown() {
        if (activity == null) {
            return
        }
        val groupType = UserGroupHelper.Companion.getInstance().checkUserGroupType()
        if (groupType.isEmpty()) {
            val helper = DiscountCountDownHelper.Companion.newInstance
            if (!helper.isInCountDown(groupType) && !helper.isNotStartCountDown(groupType)) {
                return
            }
        }
        val helper = DiscountCountDownHelper.Companion.newInstance
        // Festival users get discount type 2 and everyone else type 1.
        helper.disCountType = if (UserGroupHelper.Companion.getInstance().isFestival) 2 else 1
        helper.registerListener(requireActivity(), groupType, true)
    }

    override fun onEditClick(fromAlbum: Boolean, logFeature: String) {
        openEditor(fromAlbum, logFeature, null)
    }

    override fun onCollageClick(isEnterShortcut: Boolean) {
        // Recorded as recently used before launching, so the recent row can include collage next
        // time.
        RecentUseUtils.addUsedFun(ToolsItemType.collage)
        EditorLauncher.launchCollageEditor(requireActivity())
        if (!isEnterShortcut) {
            reportEvent2("home_item_click", "item", eventPrefix() + "collage" + eventSuffix)
            SAHelper.getInstance().trackIndexFeaturesClick("default", "collage", true, true)
        }
    }

    /**
     * Refetches effects for the first album picture; an empty album leaves the effects as they
     * are.
     */
    @Subscriber
    fun onEffectCategoryUpdate(event: EffectCategoryUpdateEvent) {
        albumAdapter?.let {
            if (it.data.size > 0) {
                updateMainPicture(it.data[0] as Picture)
            }
        }
    }

    private fun updateMainPicture(picture: Picture) {
        mViewModel?.fetchEffects(picture)
    }

    private var proEnterIcons: List<HomeProEnterIcon>? = null

    override fun onBannerRefreshed() {
        initBannerView()
    }

    fun C() {
    }

    /**
     * Group data can change which discount applies, so the countdown is registered again and the
     * pro entry rebuilt.
     */
    override fun fetchGroupDataSuccess() {
        LogUtils.d(tag, "fetchGroupDataSuccess() called")
        registerDiscountCountDown()
        refreshProState()
    }

    override fun onInterceptTouch(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * When another tab is selected only a visibility check runs; selecting this tab also runs the
     * base handling and tries the pop dialogs.
     */
    override fun onTabSelected(fragment: Fragment?) {
        if (!::mBinding.isInitialized) return
        if (fragment != this) {
            scheduleVisibilityCheck()
            return
        }
        super.onTabSelected(fragment)
        showPopDialogs()
    }

    private fun isInOtherTab(): Boolean {
        val mainActivity = activity as? MainActivity
        // A host that is not MainActivity counts as another tab, so no pops are shown there.
        return mainActivity == null || !mainActivity.isHomeTab()
    }

    /**
     * Lets loadAlbum ask for read permission at most once per fragment instance.
     */
    private var permissionRequested = false

    /**
     * Offers to resume the last editing session only when this is the current fragment, no guide
     * is showing and the home tab is active; returns whether resumeEditing showed something.
     */
    private fun tryShowEditorPop(): Boolean {
        if ((activity as? MainActivity)?.currentFragment == this) {
            val mainActivity = activity as? MainActivity
            if ((mainActivity == null || !mainActivity.isGuideShowing()) && !isInOtherTab()) {
                val currentActivity = activity
                if (currentActivity != null && LastEditingHelper.INSTANCE.resumeEditing(currentActivity)) {
                    expandedFlag = true
                    return true
                }
            }
        }
        return false
    }

    private fun hasReadPermission(): Boolean {
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(
            requireContext(),
            AndroidPermissionUtils.readPermission()
        ) == 0
    }

    private fun showPendingDialog(): Boolean {
        // On another tab the guide is postponed rather than shown: its flag stays set until the
        // home tab is selected again.
        if (isInOtherTab()) {
            return false
        }
        // The edit guide comes first; when it is dismissed with a true result the chain runs
        // again, which can reach the album load below.
        if (shouldShowGuideEdit()) {
            expandedFlag = true
            GuideEditDialog()
                .showSafely(childFragmentManager, null)
                .setOnDismissListener { result ->
                    expandedFlag = false
                    if (result!!) {
                        showPendingDialog()
                    }
                }
            return true
        }
        // With the guide not needed, a missing read permission is requested once through
        // loadAlbum; returning false lets the questionnaire try next.
        if (!permissionRequested && !hasReadPermission() && ::mBinding.isInitialized) {
            loadAlbum()
        }
        return false
    }

    private fun shouldShowGuideEdit() = GuideEditDialog.shouldShow()

    /**
     * Shows the questionnaire once, only on the home tab with no guide showing, and returns
     * whether it was shown.
     */
    private fun tryShowQuestionnaire(): Boolean {
        if (!shouldShowQuestionnaire()) {
            return false
        }
        if ((activity as? MainActivity)?.currentFragment != this) {
            return false
        }
        val mainActivity = activity as? MainActivity
        if ((mainActivity != null && mainActivity.isGuideShowing()) || isInOtherTab()) {
            return false
        }
        expandedFlag = true
        // The shown flag is saved before the dialog opens, so it is never offered again even if it
        // closes without a dismiss callback.
        MmkvStore.getInstance().putBoolean(
            "QUESTIONNAIRE_DIALOG_SHOWED", true
        )
        QuestionnaireDialog()
            .showSafely(this.childFragmentManager, null)
            .setDismissListener {
                expandedFlag = false
            }
            .setClickListener {
                activity?.let {
                    JumpHelper.jump(
                        it,
                        "fotor://webview?url=https%3A%2F%2Ftally.so%2Fr%2F3qJeoG"
                    )
                }
            }
        return true
    }

    /**
     * Needs the questionnaire switched on, no active trial, and no earlier showing.
     */
    private fun shouldShowQuestionnaire() =
        SubscriptionManager.getInstance().isQuestionnaireEnabled() &&
                !SubscriptionManager.getInstance().isTrialActive() &&
                !MmkvStore.getInstance().getBoolean("QUESTIONNAIRE_DIALOG_SHOWED")

    private fun isEditorAvailable() = LastEditingHelper.INSTANCE.hasLastEditing()

    /**
     * Also true when a pop is only pending (guide or questionnaire due, or a last editing session
     * to resume), not just when one is visible.
     */
    fun isPopShowing(): Boolean {
        return expandedFlag || shouldShowGuideEdit() || shouldShowQuestionnaire() || isEditorAvailable()
    }

    fun showPopDialogs() {
        // Priority order: edit guide, then questionnaire, then resume editing; each runs only when
        // nothing before it was shown.
        if (!expandedFlag && !showPendingDialog() && !tryShowQuestionnaire()) {
            tryShowEditorPop()
        }
    }

    private var editLaunched = false
    /**
     * Opens the system details page for this package with request code 14, started from the
     * activity.
     */
    private fun openAppSettings(activity: FragmentActivity) {
        val uri = Uri.parse("package:" + activity.packageName)
        activity.startActivityForResult(
            Intent(
                "android.settings.APPLICATION_DETAILS_SETTINGS",
                uri
            ), 14
        )
    }

    /**
     * Loads recent pictures into the album strip. Without read permission it asks once (request
     * 15) and returns; a load already running makes later calls return, so only one task runs at a
     * time.
     */
    private fun loadAlbum(requestPermission: Boolean = true) {
        Log.d(tag, "loadAlbum() called " + Log.getStackTraceString(Throwable()))
        if (!hasReadPermission()) {
            if (requestPermission && !permissionRequested) {
                permissionRequested = true
                AndroidPermissionUtils.requestImagesPermission(requireActivity(), 15)
            }
            return
        }
        if (isAlbumLoading) {
            return
        }
        isAlbumLoading = true
        // Each load start also asks for the consent dialog and records it in the pop dialog
        // manager.
        AdmobEEASettingHelper.getInstance().requestShowDialog2(requireActivity())
        MainPopDialogManager.Companion.getInstance().recordShowedDialog(MainPopDialogManager.PopType.gdpr)
        // The callback hides the skeleton and clears the loading flag on both result and cancel,
        // so a later loadAlbum can run again.
        albumLoadTask = RecentPicturesTask(requireContext()).apply {
            setCallback(object : LoadCallback<List<Picture>> {
                override fun onResult(result: List<Picture>?) {
                    albumSkeleton?.hide()
                    updateAlbumList(result)
                    setAlbumLoading(false)
                }

                override fun onCancelled() {
                    albumSkeleton?.hide()
                    LogUtils.d("home Album load task is cancelled!")
                    setAlbumLoading(false)
                }

                override fun onPreExecute() {
                }
            })
        }
        // A ten-item shimmering placeholder covers the album row until the task calls back.
        guideInEdit?.recyclerAlbum?.let { recyclerAlbum ->
            albumSkeleton = RecyclerSkeletonScreen.Builder(recyclerAlbum).setAdapter(albumAdapter).setShimmerEnabled(true)
                .setShimmerAngle(30).setFreezeLayout(true).setShimmerDuration(1200).setItemCount(10)
                .setItemLayout(R.layout.item_skeleton_main_album).build().also { it.show() }
        }
        // Empty and no-permission messages are hidden while loading; updateAlbumList or the
        // permission result brings them back.
        albumEmptyBinding.tvAlbumEmpty.visibility = View.GONE
        albumEmptyBinding.noPermissionContainer.visibility = View.GONE
        albumLoadTask?.executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR)
    }

    fun setAlbumLoading(loading: Boolean) {
        isAlbumLoading = loading
    }

    /**
     * Shows or hides the recent row, then may play the recent guide. The guide needs this to be
     * the current fragment, a non-empty list, no guide already shown, the row fully visible,
     * pendingLaunch true, and a guide not dismissed for good.
     */
    fun initRecentView(pendingLaunch: Boolean = false) {
        if (activity == null) {
            return
        }
        val mainActivity = activity as? MainActivity
        if (mainActivity?.currentFragment != this) {
            return
        }

        val recentList = allToolsViewModel.recentItemsObserver.value
        // A null or empty recent list hides both the title and the row.
        if ((recentList?.size ?: 0) <= 0) {
            mBinding.recentTitle.visibility = View.GONE
            mBinding.recyclerRecent.visibility = View.GONE
            return
        }
        mBinding.recentTitle.visibility = View.VISIBLE
        mBinding.recyclerRecent.visibility = View.VISIBLE
        if (mainViewModel.getRecentGuideShown().value == true) {
            return
        }
        // Alpha below 1 means the app bar is partly collapsed, so the guide waits until the row is
        // fully visible.
        if (mBinding.recyclerRecent.alpha < 1f) {
            return
        }
        if (!pendingLaunch) {
            return
        }

        if (!canShowRecentGuide()) {
            return
        }
        // 1 marks the guide as started; only -2 stops it for good.
        SPUtils.getInstance().put("key_show_home_recent_guide", 1)
        // Touch stays locked until the animation sequence ends or fails.
        mBinding.root.lock()
        recentJob?.cancel()
        recentJob = lifecycleScope.launch {
            try {
                delay(200L)
                val trans = async {
                    mBinding.recyclerRecent.animate().translationX(0f).start()
                }
                val recentTitle = async {
                    mBinding.recentTitle.animate().alpha(1f).start()
                }
                val recyclerRecent = async {
                    mBinding.recyclerRecent.animate().alpha(1f).start()
                }

                trans.await()
                recentTitle.await()
                recyclerRecent.await()
                delay(200L)

                mBinding.root.unlock()
                // A negative top for the content rect is handled by scrolling back to the top
                // without showing the guide.
                if (mainViewModel.getContentRect().top < 0) {
                    Log.d(tag, "initRecentView() called 不可见或被遮挡不通知了")
                    mBinding.scrollView.scrollY = 0
                    return@launch
                }
                if (mainViewModel.getRecentGuideShown().value != true) {
                    mainViewModel.getRecentGuideShown().postValue(true)
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so recentJob.cancel() stops the coroutine; any other
                // error unlocks the root and resets the scroll so the screen does not stay locked.
                if (e is CancellationException) throw e
                Log.e(tag, "initRecentView: ", e)
                mBinding.root.unlock()
                mBinding.scrollView.scrollY = 0
            }
        }
    }

    /**
     * first asks to refresh the avatar, effect and template floors; second is the floor list,
     * where null becomes empty; third true ends paging, false marks the page loaded. Then
     * visibility and main entrances are refreshed.
     */
    override fun onFloorsChanged(triple: Triple<Boolean, List<Floor>?, Boolean>) {
        LogUtils.d(tag, "onFloorsChanged() called with: it = $triple")
        loadAvatarList()
        floorAdapter.setNewData(triple.second ?: ArrayList())
        if (triple.third) {
            floorAdapter.loadMoreEnd(true)
        } else {
            floorAdapter.loadMoreComplete()
        }
        if (triple.first) {
            onAvatarFloorLoaded()
            onEffectFloorLoaded()
            onTempletesFloorLoaded()
        }
        scheduleVisibilityCheck()
        MainEntranceManager.refreshMainEntrance(requireActivity())
    }

    private fun loadAvatarList() {
        // Loaded once, on the first floor change.
        if (avatarList == null) {
            avatarList = mViewModel?.loadAvatarItems(requireActivity())
        }
    }

    @Subscriber
    fun onSavedSucceed(event: SavedSucceedEvent) {
        // A saved image reloads the album so it appears in the strip; without permission this may
        // ask for it once.
        loadAlbum()
    }

    @Subscriber
    fun onNotifyMainEvent(event: NotifyMainEvent) {
        Log.d(tag, "onNotifyMainEvent() called with: event = $event")
        when (event.getHandleType()) {
            NotifyMainEvent.HandleType.REQ_STORAGE -> {
                // A storage request from another screen loads the album, which may ask for
                // permission, and records the file permission pop as shown.
                loadAlbum()
                MainPopDialogManager.Companion.getInstance()
                    .recordShowedDialog(MainPopDialogManager.PopType.pop_file_permission)
            }
            else -> {
            }
        }
    }

    @Subscriber
    fun subscribeFetched(subsEvent: SubscribeFetchedEvent?) {
        // New subscription data can change both the pro entry and the banners.
        refreshProState()
        initBannerView()
    }

    @Subscriber
    fun giveCreditsEvent(credits: CreditsGivenEvent) {
        // Clears the credits flag before calling into SplashLoader.
        SPUtils.getInstance().put("sp_home_credits_get", false)
        SplashLoader.instance.B(null)
    }

    fun resetScroll() {
        if (::mBinding.isInitialized) {
            mBinding.scrollView.scrollY = 0
        }
    }

    /**
     * Hidden bars push the pro entry and the ad 50dp down at once; shown bars bring them back
     * after 200ms. An unchanged value returns early, and running animators are cancelled before
     * new ones start.
     */
    override fun setBottomBarVisible(z: Boolean) {
        super.setBottomBarVisible(z)
        if (z == bottomAdVisibleFlag) return
        bottomAdVisibleFlag = z
        proEnterAnimator?.cancel()
        adAnimator?.cancel()
        proEnterAnimator =
            ObjectAnimator.ofFloat(mBinding.bottomProEnter, View.TRANSLATION_Y, if (z) 0f else 50.dp().toFloat())
        adAnimator =
            ObjectAnimator.ofFloat(mBinding.fmAdview, View.TRANSLATION_Y, if (!z) 50.dp().toFloat() else 0f)
        adAnimator?.startDelay = if (z) 200L else 0L
        proEnterAnimator?.startDelay = if (z) 200L else 0L
        proEnterAnimator?.start()
        adAnimator?.start()
    }

    private var proEnterAnimator: ObjectAnimator? = null
    private var adAnimator: ObjectAnimator? = null

    // Posts an event when the subscription level differs from the one last shown.
    private fun checkProStateChanged(): Boolean {
        // -1 means refreshProState has not run yet, so there is nothing to compare against.
        if (userGroupType == -1) {
            return false
        }
        // Compares the live tier with the last recorded one: 2 pro plus, 1 pro, 0 none. Stored 0
        // and now a pro user who is not pro plus matches the second clause and posts the event.
        if (SubscriptionManager.getInstance().isProPlusUser() && userGroupType != 2 ||
            !SubscriptionManager.getInstance().isProPlusUser() && SubscriptionManager.getInstance().isProUser() && userGroupType != 1 ||
            !SubscriptionManager.getInstance().isProUser() && userGroupType != 0
        ) {
            EventBus.getDefault().post(ProStateChangedEvent())
            return true
        }
        return false
    }

    /**
     * Decides whether the bottom pro entry shows and what it says. Pay mode 1 hides it; the change
     * check runs before userGroupType is overwritten, so it compares against the previous refresh.
     */
    private fun refreshProState(sendEvent: Boolean = false) {
        if (!isAdded) return
        val proDesc = mBinding.bottomProEnter
        proDesc.visibility = if (PaidConfig.getInstance().getPayMode() != 1) View.VISIBLE else View.GONE
        checkProStateChanged()
        // Pro plus users never see the entry, and refreshProIcons is not called on this path.
        if (SubscriptionManager.getInstance().isProPlusUser()) {
            proDesc.visibility = View.GONE
            this.userGroupType = 2
        } else if (SubscriptionManager.getInstance().isProUser()) {
            proDesc.visibility = View.GONE
            this.userGroupType = 1
            // A pro user gets the entry back only if all of these hold: TimeUtils.isSameDay rejects the promote
            // shown time against now, the call is not from the countdown finish, and a user group
            // is set. Even then, updatePromoteMark must find a pro plus promote with a price.
            if (!TimeUtils.isSameDay(SubscriptionManager.getInstance().getPromoteShownTime(), System.currentTimeMillis()) &&
                !sendEvent &&
                UserGroupHelper.Companion.getInstance().checkUserGroupType().isNotEmpty()
            ) {
                // Once shown, the time is saved so the pro promote appears at most once per day.
                updatePromoteMark(true) {
                    proDesc.visibility = View.VISIBLE
                    SubscriptionManager.getInstance().setPromoteShownTime(System.currentTimeMillis())
                    refreshProIcons()
                }
            }
        } else {
            // Non-pro users have the trial status cleared and get the price text, then the icons.
            SPUtils.getInstance().put("sp_trail_status", false)
            this.userGroupType = 0
            updateProPriceText {
                refreshProIcons()
            }
        }
    }

    /**
     * -1 until the first refreshProState, then 0, 1 or 2 as assigned there.
     */
    private var userGroupType = -1

    /**
     * True only when a user group is set and the promote product is pro plus.
     */
    private fun isProPlusPromote(): Boolean {
        val groupType: CharSequence? = UserGroupHelper.Companion.getInstance().checkUserGroupType()
        if (!groupType.isNullOrEmpty()) {
            return proViewModel.getPromoteData()?.productInfo?.isProPlus == true
        }
        return false
    }

    /**
     * Two-color gradient button with white text for all four labels.
     */
    private fun applyProPlusStyle() {
        mBinding.bottomProEnterBtn.background = createButtonBackground(
            Color.parseColor("#FC1665"),
            Color.parseColor("#7F00FC")
        )
        mBinding.bottomProEnterTitleShow.setTextColor(Color.WHITE)
        mBinding.bottomProEnterDescShow.setTextColor(Color.WHITE)
        mBinding.bottomProEnterTitle.setTextColor(Color.WHITE)
        mBinding.bottomProEnterDesc.setTextColor(Color.WHITE)
    }

    /**
     * One color gives a solid fill and two a gradient; other counts, or a drawable that is not a
     * GradientDrawable, are returned unchanged.
     */
    private fun createButtonBackground(vararg colors: Int): Drawable {
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.shape_free_trail, null)!!
        if (drawable is GradientDrawable) {
            if (colors.size == 1) {
                drawable.setColor(colors[0])
            } else if (colors.size == 2) {
                drawable.colors = colors
            }
        }
        return drawable
    }

    /**
     * Pro users with a pro plus promote get the plus style; everyone else starts from the default
     * gradient, then the first server icon's colors override the button and text.
     */
    private fun updateServerConfigColor() {
        Log.d(tag, "updateServerConfigColor() called")
        if (isProPlusPromote() && SubscriptionManager.getInstance().isProUser()) {
            applyProPlusStyle()
            return
        }
        mBinding.bottomProEnterBtn.background =
            createButtonBackground(Color.parseColor("#FFFEC253"), Color.parseColor("#FFF07C24"))
        val icons = proEnterIcons
        if (icons.isNullOrEmpty()) {
            return
        }
        try {
            val icon = icons[0]
            FOSubscribeHelper.officialColor = icon.officialColor
            FOSubscribeHelper.buttonColor = icon.buttonColor
            val bottomProEnter = mBinding.bottomProEnter
            val bottomProEnterBtn = mBinding.bottomProEnterBtn
            // buttonColor is comma separated: "a,b,c" uses a and c as gradient ends, a single
            // non-empty value gives a solid fill, and anything else keeps the default.
            val buttonColors = icon.buttonColor?.split(",")
            if (resources.getDrawable(R.drawable.shape_free_trail) is GradientDrawable &&
                !buttonColors.isNullOrEmpty()
            ) {
                if (buttonColors.size > 1) {
                    bottomProEnterBtn.background = createButtonBackground(
                        Color.parseColor(buttonColors[0]),
                        Color.parseColor(buttonColors.last())
                    )
                } else if (buttonColors[0].isNotEmpty()) {
                    bottomProEnterBtn.background = createButtonBackground(Color.parseColor(buttonColors[0]))
                } else {
                    bottomProEnterBtn.background =
                        createButtonBackground(Color.parseColor("#FFFEC253"), Color.parseColor("#FFF07C24"))
                }
            } else {
                bottomProEnterBtn.background =
                    createButtonBackground(Color.parseColor("#FFFEC253"), Color.parseColor("#FFF07C24"))
            }
            // An empty officialColor gives -1, which is Color.WHITE.
            val officialTextColor = {
                if (icon.officialColor.isNullOrEmpty()) -1 else Color.parseColor(icon.officialColor)
            }
            bottomProEnter.findViewById<TextView>(R.id.bottom_pro_enter_desc_show)
                ?.setTextColor(officialTextColor())
            bottomProEnter.findViewById<TextView>(R.id.bottom_pro_enter_title_show)
                ?.setTextColor(officialTextColor())
            bottomProEnter.findViewById<TextView>(R.id.bottom_pro_enter_desc)
                ?.setTextColor(officialTextColor())
            bottomProEnter.findViewById<TextView>(R.id.bottom_pro_enter_title)
                ?.setTextColor(officialTextColor())
        } catch (e: Exception) {
            // A color string parseColor rejects ends here, keeping whatever was already applied.
            e.printStackTrace()
        }
    }

    /**
     * Hides all four corner badges, then shows the ones the server icons ask for. When the entry
     * is hidden it returns early, after moving the ad.
     */
    private fun refreshProIcons() {
        if (!isAdded) return
        val leftTopIcon = mBinding.bottomProIconLeftTop
        val rightTopIcon = mBinding.bottomProIconRightTop
        val leftTopLottie = mBinding.bottomProIconLeftTopLottie
        val rightTopLottie = mBinding.bottomProIconRightTopLottie
        val proDesc = mBinding.bottomProEnter
        leftTopIcon.visibility = View.GONE
        rightTopIcon.visibility = View.GONE
        leftTopLottie.visibility = View.GONE
        rightTopLottie.visibility = View.GONE
        // The ad sits 144dp up when the pro entry shows and 76dp otherwise, so it stays above the
        // entry.
        mBinding.fmAdview.layoutParams = (mBinding.fmAdview.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = (if (proDesc.visibility == View.VISIBLE) {
                144f
            } else {
                76f
            }).dp()
        }

        if (proDesc.visibility != View.VISIBLE) return
        updateServerConfigColor()
        val iconList = proEnterIcons ?: return

        for (icon in iconList) {
            // A URL ending in "zip" plays as a looping Lottie animation; anything else loads as an
            // image.
            val isLottie = icon.icon?.endsWith("zip") ?: false
            // When several icons name the same corner, the last one loaded into that view stays.
            if (icon.isLeftTop) {
                if (isLottie) {
                    leftTopLottie.visibility = View.VISIBLE
                    leftTopLottie.run {
                        setFailureListener {
                            LogUtils.e("lottie 加载 url 失败")
                            it.printStackTrace()
                        }
                        setAnimationFromUrl(icon.icon)
                        setRepeatCount(-1)
                        playAnimation()
                    }
                } else {
                    leftTopIcon.visibility = View.VISIBLE
                    Glide.with(this).load(icon.icon)
                        .apply(statusBarColor)
                        .into(leftTopIcon)
                }
            }

            if (icon.isRightTop) {
                if (isLottie) {
                    rightTopLottie.visibility = View.VISIBLE
                    rightTopLottie.run {
                        setFailureListener {
                            LogUtils.e("lottie 加载 url 失败")
                            it.printStackTrace()
                        }
                        setAnimationFromUrl(icon.icon)
                        setRepeatCount(-1)
                        playAnimation()
                    }
                } else {
                    rightTopIcon.visibility = View.VISIBLE
                    Glide.with(this).load(icon.icon)
                        .apply(statusBarColor)
                        .into(rightTopIcon)
                }
            }
        }
    }

    /**
     * Non-empty results replace the strip's pictures and refetch effects for the first one; null
     * or empty hides the footer and the "all" button.
     */
    private fun updateAlbumList(albums: List<Picture>?) {
        if (!albums.isNullOrEmpty()) {
            albumAdapter?.apply {
                // List equality compares the pictures element by element; equal content is only
                // logged.
                if (data == albums) {
                    Log.i(
                        tag,
                        "updateEditFloor() called 相册不发生变化。不更新"
                    )
                } else {
                    // More than four pictures adds a trailing "more" tile that opens the editor
                    // picker and is tracked as "list_more".
                    if (albums.size > 4) {
                        setFooterView(createMoreFooter {
                            onEditClick(false, "")
                            SAHelper.getInstance().trackIndexFeaturesClick(
                                "default",
                                "list_more",
                                true,
                                MainActivity.getActivityType()
                            )
                        }, 0, 0)
                    } else {
                        removeAllFooterView()
                    }

                    if (!albums.isEmpty()) {
                        try {
                            // The header wrapper is resized to a square tile and its child
                            // stretched to fill it; any layout error is only printed.
                            headerLayout.run {
                                layoutParams.run {
                                    height = calcItemSize()
                                    width = height
                                    layoutParams = this
                                }
                                getChildAt(0).run {
                                    layoutParams.run {
                                        width = ViewGroup.LayoutParams.MATCH_PARENT
                                        height = ViewGroup.LayoutParams.MATCH_PARENT
                                        layoutParams = this
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // A copy is handed over so the adapter does not share the task's list.
                    setNewData(ArrayList(albums))
                }
            }
            guideInEdit?.albumAll?.visibility = View.VISIBLE
            guideInEdit?.recyclerAlbum?.visibility = View.VISIBLE
            albumEmptyBinding.tvAlbumEmpty.visibility = View.GONE
            // The first picture drives the effect previews.
            updateMainPicture(albums[0])
        } else {
            hideAlbumFooter()
        }
    }

    private fun hideAlbumFooter() {
        albumAdapter?.removeAllFooterView()
        guideInEdit?.albumAll?.visibility = View.GONE
    }

    /**
     * Attaches the empty view as footer and switches it to the permission prompt.
     */
    private fun showNoPermissionView() {
        setupAlbumEmptyView()
        albumEmptyBinding.apply {
            noPermissionContainer.visibility = View.VISIBLE
            tvAlbumEmpty.visibility = View.GONE
        }
    }

    private fun showTestCodeToast() {
        // Each tap adds one; 0, 1, 2 and -1 get their own labels and every other value falls to
        // the last one.
        UserGroupHelper.testtDiscountTimeType = UserGroupHelper.testtDiscountTimeType + 1
        val testtDiscountTimeType = UserGroupHelper.testtDiscountTimeType
        ToastUtils.showShort(
            "修改测试代码成功： UserGroupHelper.testtDiscountTimeType=" +
                    when (testtDiscountTimeType) {
                        0 -> "大于12小时"
                        1 -> "大于30分钟"
                        2 -> "1分钟"
                        -1 -> "真实状态"
                        else -> "48小时"
                    }
        )
    }

    /**
     * Reloads the album without asking again when the permission prompt is showing (it may have
     * been granted in settings) or the album is empty. Then refreshes discount, pro state, recent
     * tools, main tools and the ad, and tries the pops.
     */
    override fun onResume() {
        super.onResume()
        if (::albumEmptyBinding.isInitialized &&
            albumEmptyBinding.noPermissionContainer.visibility == View.VISIBLE
        ) {
            loadAlbum(false)
        } else if (albumAdapter?.data?.isEmpty() == true) {
            loadAlbum(false)
        }
        registerDiscountCountDown()
        refreshProState()
        allToolsViewModel.initRecentUseList()
        initRecentView(true)
        scheduleVisibilityCheck()
        allToolsViewModel.initMainTools()
        showHomeBottomRightAd()
        showPopDialogs()
    }

    override fun onPause() {
        super.onPause()
        if (isAdded) {
            // Runs only while attached; the engine state is reported with 0 before the visibility
            // check.
            EngineTracker.reportState(requireContext(), 0)
            scheduleVisibilityCheck()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        Log.d(
            tag,
            "onRequestPermissionsResult() called with: requestCode = $requestCode, permissions = $permissions, grantResults = $grantResults"
        )
        when (requestCode) {
            // Read permission result: load on grant, otherwise show the prompt and ask for the
            // consent dialog. Either way the pop dialog chain continues and the what's-new pop is
            // recorded.
            15 -> {
                if (hasReadPermission()) {
                    loadAlbum()
                } else {
                    showNoPermissionView()

                    AdmobEEASettingHelper.getInstance().requestShowDialog2(requireActivity())
                    MainPopDialogManager.Companion.getInstance()
                        .recordShowedDialog(MainPopDialogManager.PopType.gdpr)
                }
                LogUtils.d(
                    "首页弹窗",
                    "onRequestPermissionsResult() called with: requestCode = $requestCode, permissions = $permissions, grantResults = $grantResults"
                )
                MainPopDialogChainHelper.instance.showPopDialog()
                MainPopDialogManager.Companion.getInstance()
                    .recordShowedDialog(MainPopDialogManager.PopType.pop_what_new)
            }
            16 -> {
                if (hasReadPermission()) {
                    loadAlbum()
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        AndroidPermissionUtils.writePermission()
                    )
                ) {
                    openAppSettings(requireActivity())
                }
            }
            2184 -> {
                // On Android 13 the notification request is marked done and the grant result
                // reported.
                if (Utils.isAndroid13()) {
                    PushNotificationManager.INSTANCE.setRequested(false)
                    val isGranted = ContextCompat.checkSelfPermission(
                        requireActivity(),
                        "android.permission.POST_NOTIFICATIONS"
                    ) == 0
                    AnalyticsHub.dispatchEvent(
                        "fotor_mobile\$callback\$index_message_push_result",
                        mapOf("is_success" to isGranted)
                    )
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The task is cancelled and its callback removed so a late result cannot touch views after
        // destroy.
        albumLoadTask?.cancel(true)
        albumLoadTask?.setCallback(null)
        albumLoadTask = null
        // Releases what initData and the countdown paths registered.
        SplashAdManager.instance.clearListener()
        UserGroupHelper.Companion.getInstance().unregisterFetchListener(this)
        activity?.let { mBinding.freetrailDownView.unRegisterCountDown(it) }
        FotorAdManager.getInstance().removeLoadListener(adListener)
        DiscountCountDownHelper.Companion.newInstance
            .unregisterListener(requireActivity())
        CheckInTaskHelper.instance.getSignDaysLiveData().removeObservers(this)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView while viewLifecycleOwner is still available.
        FreeTrailCountDownUtils.getInstance().countDownTextLiveData.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    /**
     * Subscription changes rebuild both banners and the pro entry.
     */
    override fun onSubscribeStateChanged() {
        super.onSubscribeStateChanged()
        initBannerView()
        refreshProState()
    }

    override fun onAvatarFloorLoaded() {
        val avatarList = mViewModel?.loadAvatarItems(requireActivity())
        // Only the first avatar floor is updated; with none, -1 skips the update.
        val position = floorAdapter.data.indexOfFirst {
            it.isAvatar()
        }
        if (position > -1) {
            // The avatar floor carries MainAvatarItemData in its list (MainFloorAdapter reads it so).
            @Suppress("UNCHECKED_CAST")
            floorAdapter.data[position].list = avatarList as List<MainRecommendData>?
            floorAdapter.notifyItemChanged(position)
        }
    }

    override fun onEffectFloorLoaded() {
        // Passes the effect data currently held, which may be null.
        floorAdapter.updateEffectFloor(mViewModel?.getEffectRecommendLiveData()?.value)
    }

    override fun onTempletesFloorLoaded() {
        // Only square designs (width equal to height) go into the template floor; no data gives an
        // empty list.
        val designList = MainEntranceManager.designLiveData.value?.filter { data -> data.width == data.height }
            ?: emptyList()
        floorAdapter.updateDesignFloor(designList)
    }

    override fun getRecyclerView(): RecyclerView? {
        // Null before onCreateView, so callers must handle a missing list.
        return if (::mBinding.isInitialized) mBinding.floorRecycler else null
    }

    override val floorType: Int
        get() = 0

    override fun getRecyclerView2(): RecyclerView? = getFloorRecyclerView()

    override fun setDragEnabled(enabled: Boolean) {
    }

    fun getFloorRecyclerView(): RecyclerView? {
        return if (::mBinding.isInitialized) mBinding.floorRecycler else null
    }

    fun getFloorTopOffset(): Int {
        return 0
    }

    fun getTopBarView(): View {
        return mBinding.topToolBar.root
    }

    fun getUnObscuredRect(unObscuredRect: Rect) {
        // The visible area runs from the app bar's bottom to the root height minus ScreenMeasures.getNavigationBarHeight() and
        // 50dp. It is empty when this is not the current tab.
        if (::mBinding.isInitialized && (activity as? MainActivity)?.currentFragment == this) {
            // Example: app bar bottom 600, root height 2000, navigation bar 100 and 50dp = 150px
            // give a rect from 600 to 1750 across the root width.
            val appBarRect = Rect()
            mBinding.appbarLayout.getGlobalVisibleRect(appBarRect)
            val recyclerBottom =
                mBinding.root.height - ScreenMeasures.getNavigationBarHeight() - 50f.dp()
            unObscuredRect.set(
                0,
                appBarRect.bottom,
                mBinding.root.width,
                recyclerBottom,
            )
            return
        }
        unObscuredRect.setEmpty()
    }

    fun getShortcutRect(elementRect: Rect) {
        // Fills the caller's rect with the shortcut bar's on-screen bounds.
        mBinding.viewShortcut.getGlobalVisibleRect(elementRect)
    }

    /**
     * Positive states fold the ad 36dp right at half alpha, only when not already folded; zero or
     * negative always unfolds it from wherever it is back to 0 and full alpha.
     */
    fun updateBottomRightAdState(newState: Int) {
        Log.d(tag, "updateBottomRightAdState() called with: newState = $newState")
        val fold = newState > 0
        if (adAnimatorSet == null) {
            adAnimatorSet = AnimatorSet()
        }
        if (fold && !adFolded) {
            adAnimatorSet?.cancel()
            adAnimatorSet = AnimatorSet()
            adAnimatorSet?.playTogether(
                ObjectAnimator.ofFloat(mBinding.fmAdview, View.TRANSLATION_X, 0f, 36.dp().toFloat()),
                ObjectAnimator.ofFloat(mBinding.fmAdview, View.ALPHA, 1f, 0.5f)
            )
            adAnimatorSet?.start()
            adFolded = true
        } else if (!fold) {
            adAnimatorSet?.cancel()
            adAnimatorSet = AnimatorSet()
            adAnimatorSet?.playTogether(
                ObjectAnimator.ofFloat(mBinding.fmAdview, View.TRANSLATION_X, mBinding.fmAdview.translationX, 0f),
                ObjectAnimator.ofFloat(mBinding.fmAdview, View.ALPHA, 0.5f, 1f)
            )
            adAnimatorSet?.start()
            adFolded = false
        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            // The pro entry's click has no fast-click guard; the try-pro icon's has one.
            R.id.bottom_pro_enter -> {
                onProClick()
            }
            R.id.ivTopTryProFeature -> {
                if (FastClickUtils.isFastClick()) return
                openProExperience()
                SAHelper.getInstance().trackIndexFeaturesClick(
                    "default",
                    "try_pro_features",
                    true,
                    MainActivity.getActivityType()
                )
            }
        }
    }

    /**
     * Reports the current tier, then opens the subscribe page. Product type: a pro user with a pro
     * plus promote gets "", another pro user "plus", and a non-pro user "".
     */
    private fun onProClick() {
        if (SubscriptionManager.getInstance().isProPlusUser()) {
            reportEvent2("home_item_click", "pro", "pro+")
        } else if (SubscriptionManager.getInstance().isProUser()) {
            reportEvent2("home_item_click", "pro", "pro")
        } else {
            reportEvent2("home_item_click", "pro", "None")
        }
        val plusType = if (SubscriptionManager.getInstance().isProUser()) "plus" else ""
        val productType = if (SubscriptionManager.getInstance().isProUser() &&
            proViewModel.getPromoteData()?.productInfo?.isProPlus == true
        ) {
            ""
        } else {
            plusType
        }
        FOSubscribeHelper.handlerGoSubscribe(requireActivity(), productType, true, "home_hover_button")
        SubscriptionManager.getInstance().setFromHomeEntry(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(
            tag,
            "onActivityResult() called with: requestCode = $requestCode, resultCode = $resultCode, data = $data"
        )
        // The all-tools page may have changed the main grid, so tools are reloaded.
        if (requestCode == activityRequestCode) {
            allToolsViewModel.initMainTools()
        } else if (requestCode == 2362) {
            if (hasReadPermission()) {
                loadAlbum()
            }
            mViewModel?.checkNotificationResult()
        } else if (requestCode == 14) {
            if (hasReadPermission()) {
                loadAlbum()
            } else {
                showNoPermissionView()
            }
        }
    }

    /**
     * Also called directly with null from the tools grid; either way the new AI tools marker is
     * cleared before jumping.
     */
    @Subscriber
    fun onAitoolsClick(action: AiToolsClickEvent?) {
        SPUtils.getInstance().put("key_show_new_aigc_tools", false)
        JumpHelper.jump(requireActivity(), "fotor://homeMore")
        SAHelper.getInstance().trackIndexFeaturesClick("default", "ai_tools", true, true)
    }

    /** MainActivity's "got it" on the recent-use guide: the guide closes and is not offered again. */
    fun hideRecentGuide() {
        mainViewModel.getRecentGuideShown().postValue(false)
        SPUtils.getInstance().put("key_show_home_recent_guide", -2)
    }

    /**
     * -2, written on dismissal or on a tap during the guide, stops the guide for good; 1 and other
     * values allow it.
     */
    private fun canShowRecentGuide(): Boolean {
        return SPUtils.getInstance().getInt("key_show_home_recent_guide") > -2
    }

    /**
     * Opens the editor's effect tool through a fixed scheme after reporting the click.
     */
    private fun openEffects() {
        reportEvent2("home_item_click", "item", eventPrefix() + "effect" + eventSuffix)
        JumpHelper.jump(
            requireActivity(),
            "fotor://pictureTools?type=editor&subType=Effect"
        )
        SAHelper.getInstance().trackIndexFeaturesClick("default", "all_features_shortcuts_effect", true, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Sets mBinding, which every later view access in this fragment needs.
        mBinding = FragmentHomePageBinding.inflate(inflater, container, false)
        Log.d(tag, "onCreateView() called with: inflater = $inflater, container = $container, savedInstanceState = $savedInstanceState")
        return mBinding.root
    }

}
