/*
 * Runs the home screen's left drawer. It has a profile header for login state, a Pro subscription
 * card, credits and a gallery strip, and below that a RecyclerView of action rows that open
 * activities, web pages and subscribe flows. onCreate builds two fixed row lists, one for setting
 * rows and one for account rows, and registers EventBus, the session receiver and LiveData
 * observers. onCreateView binds the views, and onViewCreated attaches ItemAdapter; only after that
 * can refreshDatas rebuild the visible list. refreshDatas is the shared refresh point, called from
 * onResume, pull-to-refresh, session changes, EventBus events and subscription callbacks, and it
 * also redraws the Pro card and fetches credits. Row taps go through onItemClick to
 * onDrawerItemSelected, which switches on each row's actionId.
 */
package com.caldebex.fotor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.volley.Request
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.activity.task.TaskCenterActivity
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.aigc.view.CreditsActivity
import com.caldebex.fotor.camera.CameraActivity
import com.caldebex.fotor.collection.CollectionActivity
import com.caldebex.fotor.log.LoggerFactory
import com.caldebex.fotor.main.BaseHomeFragment
import com.caldebex.fotor.main.FeedBackActivity
import com.caldebex.fotor.main.ProExperienceViewModel
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.main.discover.view.CreateCustomStyleActivity
import com.caldebex.fotor.message.entities.MsgRedEntity
import com.caldebex.fotor.messagecenter.FoMessageCenterAct
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.settings.SettingActivity
import com.caldebex.fotor.social.SocialActivity
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.webview.WebViewActivity
import com.caldebex.fotor.widget.SectionSeparator
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.account.UserGroupHelper
import com.caldebex.fotorsdk.account.pojo.UserInfo
import com.caldebex.fotor.api.pojo.UserInfoResp
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.api.pojo.CreditInfoResp
import com.caldebex.fotorsdk.api.pojo.ProConfigPageCardResp
import com.caldebex.fotorsdk.api.pojo.Store2Product
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.event.EventBaseM
import com.caldebex.fotorsdk.imagepicker.pref.ImagePickerPreferences
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.share.ShareActivity
import com.caldebex.fotorsdk.share.executor.ShareParams
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.showCommunityToast
import com.caldebex.fotorsdk.widget.FotorNewIndicatorBtn
import com.caldebex.fotorsdk.widget.RecyclerItemClickListener
import com.caldebex.fotorsdk.widget.UserAvatarImageView
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.LeftDrawerLayoutBinding
import com.gyf.immersionbar.ImmersionBar
import com.caldebex.fotor.message.redpoint.RedPointManager
import com.tradplus.ads.AnalyticsHelper
import com.tradplus.ads.AppPrefs
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.MmkvStore
import kotlinx.coroutines.Dispatchers
import com.tradplus.ads.DrawerCloseEvent
import com.caldebex.fotor.account.utils.AccountNavigator
import com.tradplus.ads.TaskCenterEnterEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLEncoder
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Each interface has one job here. The click listener handles the unsigned header, the item click
 * listener handles row taps, the section callback decides where row groups end, and the subscribe
 * state listener turns subscription changes into refreshDatas calls.
 */
class LeftDrawerFragment : BaseHomeFragment(), View.OnClickListener, RecyclerItemClickListener.ItemClickListener, SectionSeparator.SectionCallback, SubscribeManager.StateListener {
    /**
     * These three header views are lateinit and are assigned in onCreateView. onPause, onResume,
     * goSubscribe and updateProCardView read them directly, so those paths need the view to exist
     * first.
     */
    lateinit var mHeadBootomSpace: View
    lateinit var mHeadLottieView: LottieAnimationView
    lateinit var mHeadSubscribeBtnRedPoint: View

    /**
     * Holds the user-info request while it is in flight, so fetchUserInfo starts at most one at a
     * time. Both callbacks set it back to null so a later call can fetch again.
     */
    private var request: Request<*>? = null

    // views
    lateinit var binding: LeftDrawerLayoutBinding
    /**
     * Nullable header and list views, filled by findViewById in onCreateView. Most readers use
     * safe calls, so they do nothing before the view exists.
     */
    private var nickNameView: TextView? = null
    private var loginProView: TextView? = null
    private var proTextView: TextView? = null
    private var descView: TextView? = null
    private var avatarView: UserAvatarImageView? = null
    private var recyclerView: RecyclerView? = null
    private var loginIconView: ImageView? = null
    private var imageBackView: ImageView? = null
    private var footerView: View? = null
    private var signedLayer: View? = null
    private var unsignedLayer: View? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var loginLottieView: LottieAnimationView? = null

    /**
     * Holds the rows actually shown. refreshDatas clears it and refills it with accountModules
     * (logged in only), then the visible setting rows. ItemAdapter, isSection and onItemClick all
     * index into this list by position.
     */
    private var currentModules: MutableList<DataModule>? = null
    /**
     * Built once in onCreate and never rebuilt. refreshDatas copies from it through
     * getVisibleModules, so row objects and their flags outlive each refresh.
     */
    private var settingModules: MutableList<DataModule>? = null
    /**
     * The two account rows (personal and collection), built in onCreate and placed above the
     * setting rows only while a session is open.
     */
    private var accountModules: MutableList<DataModule>? = null
    private var itemAdapter: ItemAdapter? = null
    /**
     * Set to the host activity in onCreate. The same object is passed to sessionReceiver.register
     * and unRegister, so registration and removal match.
     */
    private var context: Context? = null
    /**
     * Activity-scoped and assigned in onAttach, so it exists before onCreate and before the
     * gallery and refresh code use it.
     */
    private lateinit var profileViewModel: ProfileViewModel
    /**
     * Built in initObserver, attached to MessageHelper.refreshSignal in observeMessages, and
     * removed from it in onDestroy.
     */
    private var messageObserver: Observer<Any>? = null
    /**
     * The latest product from proExperienceViewModel. updateProCardView reads its first subscribe
     * template to build the card text.
     */
    private var store2Product: Store2Product? = null

    /**
     * Shared with the host activity, so other screens in the same activity see the same product
     * data.
     */
    val proExperienceViewModel: ProExperienceViewModel by activityViewModels()

    /**
     * Posted true while the free-trial dot on the subscribe button is visible, and false when
     * goSubscribe hides it. postValue delivers on the main thread later, not at once.
     */
    val proCardLiveData = MutableLiveData<Boolean>()

    companion object {
        private val TAG: String = LeftDrawerFragment::class.java.getSimpleName()
        private val logger = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE)
    }

    /**
     * Starts with no data. refreshDatas hands it currentModules through setNewData. Stable ids are
     * list positions (see getItemId), so a row's id changes when rows before it are added or
     * removed.
     */
    inner class ItemAdapter(context: Context?) : BaseQuickAdapter<DataModule?, ItemViewHolder>(null as MutableList<DataModule?>?) {

        private val inflater: LayoutInflater

        init {
            this.inflater = LayoutInflater.from(context)
            setHasStableIds(true)
        }

        /**
         * viewType 1 gets a bare transparent View with a minimum height from
         * left_drawer_holder_height. Any other type inflates the normal row layout.
         */
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // view type 1 is a blank placeholder row
            if (viewType == 1) {
                val view: View = View(this@LeftDrawerFragment.getActivity())
                view.setBackgroundResource(R.color.fotor_transparent)
                view.minimumHeight = this@LeftDrawerFragment.getResources().getDimension(R.dimen.left_drawer_holder_height).toInt()
                return ItemViewHolder(view)
            } else {
                val view = inflater.inflate(R.layout.left_drawer_list_item, parent, false)
                val holder = ItemViewHolder(view)
                return holder
            }
        }

        override fun convert(helper: ItemViewHolder, item: DataModule?) {
            // Subtracts the header count so the index lines up with currentModules. bindItem then
            // reads currentModules directly instead of using the item passed in.
            val position = helper.getAdapterPosition() - getHeaderLayoutCount()
            bindItem(helper, position)
        }

        override fun getDefItemViewType(position: Int): Int {
            return 0
        }

        private fun bindItem(holder: ItemViewHolder, position: Int) {
            // getDefItemViewType returns 0 for every position, so this check passes and the row is
            // bound as a normal item.
            val type = getDefItemViewType(position)
            if (type == 1) return

            var module: DataModule
            module = currentModules!!.get(position)
            holder.iconImageView.setImageResource(module.iconResId)
            holder.textView.setText(module.titleResId)
            // The small dot shows only on the what's-new and task-center rows, and only while
            // refreshRedDots has set newPointVisible from AppPrefs.
            holder.newPointView.visibility = if (((module.actionId == R.id.action_wath_new || module.actionId == R.id.left_drawer_task_center) && module.newPointVisible)) View.VISIBLE else View.GONE
            holder.newIconView.visibility = if (module.newFlag) View.VISIBLE else View.GONE

            // Holders are reused, so both badge kinds are reset first. newPointType 0 then drives
            // the icon's new indicator. Type 1 shows a number capped at "99+": newCount 7 shows
            // "7", 150 shows "99+", and 0 hides the badge.
            holder.iconImageView.setIsShowNew(false)
            holder.newCountTextView.visibility = View.GONE
            if (module.newPointType == 0) {
                holder.iconImageView.setIsShowNew(module.showNew && module.newCount >= 0)
            } else if (module.newPointType == 1) {
                if (module.newCount > 0) {
                    var count = module.newCount.toString()
                    if (module.newCount > 99) count = "99+"
                    holder.newCountTextView.text = count
                    holder.newCountTextView.visibility = View.VISIBLE
                } else {
                    holder.newCountTextView.visibility = View.GONE
                }
            }

            // Rows that end a group (the same ids isSection returns true for) get a bottom-rounded
            // background. Rows that start a group get a top-rounded one, and the rest get a plain
            // fill. The divider is hidden in every branch.
            when (module.actionId) {
                R.id.action_recipe, R.id.left_drawer_task_center, R.id.action_feedback -> {
                    holder.divider.visibility = View.GONE
                    holder.rootView.setBackgroundResource(R.drawable.shape_black_8dp_bottom)
                }

                R.id.left_drawer_camera, R.id.action_help, R.id.left_drawer_subscribe -> {
                    holder.rootView.setBackgroundResource(R.drawable.shape_black_8dp_top)
                    holder.divider.visibility = View.GONE
                }

                else -> {
                    holder.divider.visibility = View.GONE
                    holder.rootView.setBackgroundResource(R.color.color_1d1d1f)
                }
            }

            // credits
            if (module.actionId == R.id.left_drawer_credits) {
                // The credits row always shows its countText, in green at 14sp, overriding the
                // hide above. Every other row gets the white badge style back, because a recycled
                // holder may last have shown the credits row.
                holder.newCountTextView.visibility = View.VISIBLE
                holder.newCountTextView.text = module.countText
                holder.newCountTextView.setTextColor(ColorUtils.getColor(R.color.color_a6f971))
                holder.newCountTextView.setBackgroundResource(ColorUtils.getColor(R.color.transparent))
                holder.newCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            } else {
                holder.newCountTextView.setTextColor(ColorUtils.getColor(com.tradplus.meditaiton.tools.R.color.white))
                holder.newCountTextView.setBackgroundResource(R.drawable.left_drawer_item_new_count_background)
                holder.newCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            }
        }

        /**
         * Position doubles as the id, which matches setHasStableIds(true) in init as long as rows
         * keep their order.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Looked up from the activity's ViewModelProvider here, before onCreate runs, so the
        // fragment and activity share one ProfileViewModel.
        profileViewModel = ViewModelProvider(requireActivity())[ProfileViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for the @Subscriber methods below to get events. onDestroy unregisters it.
        EventBus.getDefault().register(this)
        context = this.getActivity()
        // mViewModel comes from the base class and is set to the activity's MainViewModel.
        // updateProCardView later casts it back to MainViewModel.
        mViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        // Registers for session changes with the activity context. onDestroy removes it with the
        // same context.
        sessionReceiver.register(context)

        // init module
        currentModules = ArrayList<DataModule>()
        settingModules = ArrayList<DataModule>()

        // The three arrays are read in parallel: entry i of each describes one row. The loop below
        // runs over titleResIds.indices, so its length sets how many setting rows are created, and
        // the other two arrays must have at least that many entries.
        val iconResIds = intArrayOf(
            R.drawable.left_drawer_camera,
            R.drawable.left_drawer_design,
            R.drawable.ic_settings_task_center,
            R.drawable.left_drawer_icon_subscribe,
            R.drawable.left_drawer_restore,
            R.drawable.left_drawer_what_new,
            R.drawable.main_icon_recipe,
            R.drawable.settings_icons_help,
            R.drawable.left_drawer_ins,
            R.drawable.left_drawer_settings,
            R.drawable.action_recommend,
            R.drawable.left_drawer_com,
            R.drawable.left_drawer_rate_us_in_stroe,
            R.drawable.left_drawer_feedback_default,
            R.drawable.left_drawer_aigc,
            R.drawable.left_drawer_credits,
        )
        val titleResIds = intArrayOf(
            R.string.homeCamera,
            R.string.left_drawer_my_design,
            R.string.my_task_center,
            R.string.left_drawer_subscribe,
            R.string.main_left_restore,
            R.string.left_item_what_new,
            R.string.homeMenuRecipe,
            R.string.left_help_center,
            R.string.main_drawer_instagram,
            R.string.stringSetting,
            R.string.homeMenuShare,
            R.string.photography_competition,
            R.string.homeMenuRate,
            R.string.feedback_page_title,
        )
        val actionBtmIds = intArrayOf(
            R.id.left_drawer_camera,
            R.id.left_drawer_my_design,
            R.id.left_drawer_task_center,
            R.id.left_drawer_subscribe,
            R.id.action_restore,
            R.id.action_wath_new,
            R.id.action_recipe,
            R.id.action_help,
            R.id.action_instagarm,
            R.id.action_settings,
            R.id.left_drawer_recommend,
            R.id.action_community,
            R.id.action_rate_us,
            R.id.action_feedback,
            R.id.left_drawer_aigc,
            R.id.left_drawer_credits,
        )
        // One variable is reused across both loops, and each pass assigns it a fresh DataModule.
        var module: DataModule
        for (i in titleResIds.indices) {
            module = DataModule()
            module.titleResId = titleResIds[i]
            module.iconResId = iconResIds[i]
            module.type = DataModule.DataType.SETTING

            // The row is added before its actionId and flags are set. That is fine because the
            // list holds this same object, which the lines below keep changing.
            settingModules!!.add(module)

            module.actionId = actionBtmIds[i]
            // AppPrefs.getRecipeLeftDrawerNew is read before AppPrefs.setRecipeLeftDrawerNew is called with false. Keep that order, or the value read
            // here would not be the one stored before this call.
            if (module.actionId == R.id.action_recipe) {
                module.newFlag = AppPrefs.getRecipeLeftDrawerNew(ToastUtils2.context)
                AppPrefs.setRecipeLeftDrawerNew(ToastUtils2.context, false)
            }
            // The my-design new flag is only read here. onDrawerItemSelected clears the stored
            // pref when that row is tapped, and onItemClick clears the in-memory flag.
            if (module.actionId == R.id.left_drawer_my_design) {
                module.newFlag = AppPrefs.getMyDesignLeftDrawerNew(ToastUtils2.context)
            }
            // Only an action_message row gets the numeric badge (type 1). Every other setting row
            // uses the icon indicator (type 0).
            module.newPointType = if (module.actionId == R.id.action_message) 1 else 0
        }

        accountModules = ArrayList<DataModule>()
        val iconResIds1 = intArrayOf(
            R.drawable.left_drawer_contest_photos,
            R.drawable.left_drawer_collection_selector,
        )
        val titleResIds1 = intArrayOf(
            R.string.account_left_drawer_contest_photos,
            R.string.account_left_drawer_collection,
        )
        val actionResIds = intArrayOf(
            R.id.left_drawer_personal,
            R.id.left_drawer_collection,
        )
        // The personal row uses the count badge and the collection row the icon indicator, read by
        // bindItem through newPointType.
        val newPointTypes = intArrayOf(
            1, // 1: NewCount 0:showNew
            0,
        )
        for (i in iconResIds1.indices) {
            module = DataModule()
            module.iconResId = iconResIds1[i]
            module.titleResId = titleResIds1[i]
            module.type = DataModule.DataType.ACCOUNT
            module.actionId = actionResIds[i]
            module.newPointType = newPointTypes[i]
            accountModules!!.add(module)
        }

        // Runs at the end of onCreate so both lists exist before the unread-count observer can
        // walk currentModules.
        initMessageListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated without attaching to the container; the fragment manager
        // attaches the returned root.
        binding = LeftDrawerLayoutBinding.inflate(inflater, container, false)
        val rootView = binding.getRoot()
        recyclerView = rootView.findViewById(R.id.left_drawer_recylerview)
        linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.setLayoutManager(linearLayoutManager)
        // With no item animator, notifyDataSetChanged and notifyItemChanged redraw rows in place
        // without change animations.
        recyclerView?.setItemAnimator(null)


        // init footer view
        footerView = layoutInflater.inflate(R.layout.footer_left_drawer, recyclerView, false)

        // Tapping the logged-out header goes to onClick, which starts the login flow.
        unsignedLayer = rootView.findViewById(R.id.left_drawer_unsign_layer)
        if (unsignedLayer != null) {
            unsignedLayer?.setOnClickListener(this)
        }

        signedLayer = rootView.findViewById(R.id.left_drawer_sign_layer)

        avatarView = rootView.findViewById(R.id.iv_avatar)
        // Avatar is sized to 60dp in pixels on both axes, e.g. 180x180 at a density of 3.
        avatarView!!.setAvatarSize(DensityUtils.dpToPxF(60f).toInt(), DensityUtils.dpToPxF(60f).toInt())
        nickNameView = rootView.findViewById(R.id.nick_name)
        loginProView = rootView.findViewById(R.id.tvLoginPro)
        descView = rootView.findViewById(R.id.desc)
        mHeadSubscribeBtnRedPoint = rootView.findViewById(R.id.free_trial_point)
        mHeadLottieView = rootView.findViewById(R.id.lottie_view)
        mHeadBootomSpace = rootView.findViewById(R.id.bottom_space)
        imageBackView = rootView.findViewById(R.id.image_back)
        proTextView = rootView.findViewById(R.id.tvPro)
        loginIconView = rootView.findViewById(R.id.ivLogin)
        loginLottieView = rootView.findViewById(R.id.ivLoginLottiePro)
        // Replacing Lottie's default failure listener with an empty one means a login animation
        // that fails to load is silently ignored.
        loginLottieView?.setFailureListener {

        }

        // Both the "Pro" label and the login Pro label open the same light-up-avatar subscribe
        // intent.
        proTextView?.setOnClickListener {
            openLightUpAvatar()
        }

        loginProView?.setOnClickListener {
            openLightUpAvatar()
        }

        // The whole Pro card acts as the subscribe button, but only while subscribeButton is
        // visible. refreshProLayout and updateProCardView decide that visibility.
        binding.layoutPro.setOnClickListener {
            if (binding.subscribeButton.visibility == View.VISIBLE) {
                goSubscribe()
            }
        }

        // The footer is inflated with recyclerView only for layout params; attachToRoot is false.
        // Its click opens the social profile.
        footerView?.setOnClickListener {
            openInstagram()
        }

        binding.homeActionMessage.setOnClickListener {
            openMessageCenter()
        }

        // The two credit entries, for the logged-out and logged-in headers, behave the same.
        // FastClickUtils.isFastClick drops a rapid repeat tap before tracking or launching.
        binding.layoutCredit.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            trackClick("my_credits")
            val activity = getActivity()
            if (activity != null) {
                CreditsActivity.launch(activity, true, "index_left_sidebar")
            }
        }

        binding.layoutCreditLogin.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            trackClick("my_credits")
            val activity = getActivity()
            if (activity != null) {
                CreditsActivity.launch(activity, true, "index_left_sidebar")
            }
        }

        // Gives the unread-count label its badge background; initObserver sets its text and
        // visibility.
        binding.messageRedPoint.setBackgroundResource(R.drawable.shape_main_msg_background)

        // Setting a listener, even an empty one, makes the title clickable, so it takes taps
        // instead of passing them to views underneath.
        binding.tvTitle.setOnClickListener {
        }

        // header
        var params = binding.leftDrawerHeaderLayer.layoutParams as MarginLayoutParams
        // Header starts 64dp from the top of its parent, e.g. 192px at density 3.
        params.topMargin = dp(64f)
        binding.leftDrawerHeaderLayer.layoutParams = params

        binding.subscribeButton.setOnClickListener {
            goSubscribe()
        }

        // refreshProLayout can run here because binding is now initialized; the method returns
        // early before that.
        refreshProLayout()

        initGallery()

        initScrollListener()

        // initObserver must run before observeMessages, which attaches messageObserver only when
        // it is non-null. updateLoginState also needs signedLayer and unsignedLayer found above,
        // because it dereferences them with !!.
        initObserver()

        updateLoginState()

        observeMessages()

        return rootView
    }

    private fun observeMessages() {
        // Asks MessageHelper to recount AIGC messages. Any resulting refreshSignal update reaches
        // messageObserver once it is attached below.
        MessageHelper.getInstance().queryAigcMsgCount2()
        val owner = getActivity()
        if (owner != null) {
            // The observer is removed before it is observed again with the activity as owner.
            // LiveData rejects adding the same observer under a different lifecycle, and this
            // keeps one registration across repeated calls.
            messageObserver?.let {
                MessageHelper.getInstance().refreshSignal.removeObserver(it)
                MessageHelper.getInstance().refreshSignal.observe(owner, it)
            }
        }
    }

    override fun getInsetTargetView(): View? {
        // The base fragment applies window insets to the blur view returned here.
        return binding.blurView
    }

    override fun scrollToTop(smooth: Boolean) {
        // The smooth flag is ignored: any nested scroll in progress is stopped, then the view
        // always animates back to the top.
        binding.scrollView.stopNestedScroll()
        binding.scrollView.smoothScrollTo(0, 0)
    }

    /**
     * Describes one drawer row. actionId drives click dispatch, background shape and section
     * breaks. newPointType picks which badge bindItem uses. newCount, newPointVisible and newFlag
     * feed the count badge, the dot and the new icon respectively.
     */
    class DataModule {
        companion object

        var iconResId: Int = 0
        var titleResId: Int = 0
        var newCount: Int = 0
        val showNew: Boolean = false
        var newPointVisible: Boolean = false
        var newPointType: Int = 0
        var newFlag: Boolean = false
        val countText: String = "--"

        var actionId: Int = 0

        /**
         * Set to SETTING or ACCOUNT when the row is built in onCreate.
         */
        var type: DataType? = null

        enum class DataType {
            ACCOUNT,
            SETTING
        }
    }

    /**
     * Looks up each child view once per holder so bindItem doesn't search the view tree on every
     * bind.
     */
    inner class ItemViewHolder(view: View) : BaseViewHolder(view) {
        var iconImageView: FotorNewIndicatorBtn
        var rootView: View
        var textView: TextView

        var newIconView: ImageView
        var newCountTextView: TextView

        var divider: View
        var newPointView: View

        init {
            iconImageView = view.findViewById(R.id.left_drawer_list_item_icon)
            rootView = view.findViewById(R.id.rootview)
            textView = view.findViewById(R.id.left_drawer_list_item_text)
            newIconView = view.findViewById(R.id.newicon)
            newCountTextView = view.findViewById(R.id.left_drawer_list_item_new_count)
            divider = view.findViewById(R.id.divider)
            newPointView = view.findViewById(R.id.newpoint)
        }
    }

    private fun initMessageListener() {
        // Observed with the fragment as owner, so it lives until onDestroy rather than with the
        // view.
        MessageHelper.getInstance().getTotalUnreadLiveData().observe(this) { value: Int ->
            val size = currentModules!!.size
            // Copies the total unread count into the first action_message row and redraws. For
            // example, 120 unread sets newCount 120, and bindItem shows "99+" because that row
            // uses newPointType 1.
            for (i in 0..<size) {
                val info = currentModules!!.get(i)
                if (info.actionId == R.id.action_message) {
                    info.newCount = value
                    itemAdapter!!.notifyDataSetChanged()
                    break
                }
            }
        }
        // Each product update is stored first and then drawn, because updateProCardView reads
        // store2Product.
        var liveData = proExperienceViewModel.getProductData()
        liveData?.observe(this) { value: BaseData<Store2Product> ->
            LogUtils.d(TAG, "proExperienceViewModel() called $value")
            updateStore2Product(value.data)
            updateProCardView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init adapter

        itemAdapter = ItemAdapter(context)
        recyclerView!!.setAdapter(itemAdapter)
        recyclerView!!.addOnItemTouchListener(RecyclerItemClickListener(context, this))
        // SectionSeparator calls back into isSection to decide after which rows to draw the
        // leftdrawer_divider drawable.
        recyclerView!!.addItemDecoration(SectionSeparator(context, LinearLayout.VERTICAL, this, R.drawable.leftdrawer_divider))

        // Added here and removed in onDestroy; each subscription state change calls
        // onSubscribeStateChanged and so refreshDatas.
        SubscribeManager.getInstance().addStateListener(this)

        // First real fill of the list, now that both the header views and the adapter exist.
        refreshDatas()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registrations from onCreate and onViewCreated: the session receiver,
        // EventBus, the subscribe listener and the message observer.
        sessionReceiver.unRegister(context)
        EventBus.getDefault().unregister(this)
        SubscribeManager.getInstance().removeStateListener(this)
        messageObserver?.let {
            MessageHelper.getInstance().refreshSignal.removeObserver(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When AccountNavigator.handleHomePageResult reports the result as handled, the method returns and the list is not
        // refreshed.
        if (AccountNavigator.handleHomePageResult(getActivity(), requestCode, resultCode, data) { }) {
            return
        }
        refreshDatas()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only calls super and logs the arguments; no permission result changes drawer state here.
        Log.d(TAG, "onRequestPermissionsResult() called with: requestCode = " + requestCode + ", permissions = " + permissions + ", grantResults = " + grantResults)
    }

    private fun initGallery() {
        val adapter = ProfileGalleryAdapter()
        // Five "default" entries fill the strip until profileViewModel.galleryUrls delivers real
        // data.
        adapter.setNewData(listOf("default", "default", "default", "default", "default"))
        val rvProfileGallery = binding.rvProfileGallery
        rvProfileGallery.adapter = adapter
        val layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        rvProfileGallery.layoutManager = layoutManager
        // An empty ItemDecoration adds no offsets and draws nothing.
        itemDecoration = object : RecyclerView.ItemDecoration() {}
        rvProfileGallery.removeItemDecoration(itemDecoration!!)
        rvProfileGallery.addItemDecoration(itemDecoration!!)
        // Tapping any gallery item and tapping the gallery area both lead to openGallery; only the
        // area tap is guarded by isFastClick.
        adapter.setOnItemClickListener { adapter1, view, position ->
            openGallery()
        }
        binding.layoutGallery.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            openGallery()
        }
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and resume
        // with the next view.
        profileViewModel.galleryUrls.observe(viewLifecycleOwner) { value ->
            adapter.setNewData(value)
        }


        // Offsets the refresh header start by the status bar height so it begins below the status
        // bar.
        binding.srLayout.setHeaderInsetStartPx(ImmersionBar.getStatusBarHeight(this))
        // Pull-to-refresh runs the same steps as onResume, then passes 2000 to refreshLayout.finishRefresh.
        binding.srLayout.setOnRefreshListener { refreshLayout ->
            refreshDatas()
            // Red dots are refreshed after refreshDatas because refreshRedDots walks the adapter
            // data that refreshDatas has just replaced.
            refreshRedDots()
            refreshUserInfo()
            updateMessageBadge(messageRedMapValue)
            profileViewModel.loadData()
            refreshLayout.finishRefresh(2000)
        }
    }

    private fun initScrollListener() {
        // The bar switches at a fixed distance of 46dp. At density 3 that is 138px: scrollY 150
        // makes the bar opaque and switches the status bar color, while scrollY 100 returns both
        // to transparent.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY >= dp(46f)) {
                binding.layoutBar.setBackgroundColor(Color.parseColor("#1b1b1b"))
                setStatusBarColor(R.color.color_99101011)
            } else {
                binding.layoutBar.setBackgroundColor(Color.parseColor("#00101011"))
                setStatusBarColor(R.color.color_00101011)
            }
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the drawer is shown again, the title gradient is chosen from shouldClearDiscount.
        // The label's current text is passed back through setProLabelText so braces are stripped
        // after any layout change. refreshProLayout runs whether the fragment was hidden or shown.
        if (!hidden) {
            if (SubscribeManager.getInstance().shouldClearDiscount()) {
                binding.title.setGradient(Color.parseColor("#FC1665"), Color.parseColor("#7F00FC"))
                LogUtils.d(TAG, "setLinearGradient")
            } else {
                binding.title.setGradient(Color.parseColor("#FFD25E"), Color.parseColor("#FF6812"))
                LogUtils.d(TAG, "setLinearGradient")
            }
            descView?.let { setProLabelText(it.text.toString()) }
        }
        refreshProLayout()
    }

    private fun openMyDesign() {
        val activity = getActivity()
        if (activity != null) {
            // Opens the design projects screen through a JumpHelper route; nothing happens when
            // detached.
            JumpHelper.jump(activity, "fotor://design/project")
        }
    }

    private fun openGallery() {
        if (getActivity() == null) return
        trackClick("my_gallery")
        // A logged-in user goes to their own personal page on the Gallery tab. Otherwise the AI
        // gallery opens with the profile view model's current type, and the AIGC red dot is hidden
        // at once.
        val isLogin = Session.isSessionOpend()
        if (isLogin) {
            PersonalActivity.startActivity(requireActivity(), Session.getActiveSession()?.getUID(), "Gallery")
        } else {
            AiGalleryActivity.launchFromProfile(getActivity(), profileViewModel.currentType)
            binding.let {
                it.ivAiGcRed.visibility = View.GONE
            }
        }
    }

    private fun openCamera() {
        getContext()?.let {
            // The stored album choice in the image picker is cleared before anything opens.
            ImagePickerPreferences.clearSelectedAlbumId(it)
        }
        // In debug builds this branch runs instead of the camera. It opens
        // CreateCustomStyleActivity, shows a test toast, clears a set of guide flags from SPUtils
        // and MmkvStore, and returns without starting CameraActivity.
        if (EnvironmentSwitch.isDebug()) {
            val codeUrl = URLEncoder.encode("#FCEA8F")

            CreateCustomStyleActivity.start(requireActivity())
            requireActivity().showCommunityToast("test")
            SPUtils.getInstance().remove("change_hair_new_guide")
            SPUtils.getInstance().remove("beauty_makeup_new_guide")
            SPUtils.getInstance().remove("change_smile_new_guide")
            SPUtils.getInstance().remove("change_enlarge_eye_new_guide")
            SPUtils.getInstance().remove("change_enlarge_eye_new_guide")
            SPUtils.getInstance().remove("tip_guide_read")
            MmkvStore.getInstance().remove("IMG2VIDEO_UPDATED_HUG_KISS")
            MmkvStore.getInstance().remove("SHARE_CONT_GO_ART")

            //引导重置
            SPUtils.getInstance().remove("ai_face_mimic_guide_dialog_show")
            SPUtils.getInstance().remove("ai_face_mimic_pick_photo_guide_dialog_show")
            return
        }

        val context = getContext()
        if (context != null) {
            val intent = Intent(context, CameraActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP reuses a CameraActivity already in the task and closes
            // activities above it, instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(CameraActivity.EXTRA_OPEN_FLAG, false)
            context.startActivity(intent)
        }
    }

    private fun openMessageCenter() {
        val context = getContext()
        if (context != null) {
            // Tracked before launch; nothing is tracked or opened when the fragment has no
            // context.
            SAHelper.getInstance().trackIndexFeaturesClick("default", "notifications", true, true)
            FoMessageCenterAct.launcher.start(context)
        }
    }

    // 反馈
    private fun openFeedback() {
        val context = getContext()
        if (context != null) {
            FeedBackActivity.start(context, "index_left_sidebar")
        }
    }

    private fun openLightUpAvatar() {
        // The event is tracked even when detached; the intent is started only when an activity is
        // present.
        AnalyticsHelper.trackSingleEvent("fotor_mobile\$click_up\$index_left_sidebar", "button_position", "light_up_avatar")
        val intent = FOSubscribeHelper.genIntent(getActivity(), "", "light_up_avatar")
        val activity: Context? = getActivity()
        if (activity != null) {
            activity.startActivity(intent)
        }
    }

    private fun trackClick(button_position: String) {
        // Every drawer analytics event shares one event name and differs only by the
        // button_position value.
        AnalyticsHelper.trackSingleEvent("fotor_mobile\$click_up\$index_left_sidebar", "button_position", button_position)
    }


    /**
     * Dispatches a row's actionId to its screen or flow. An id with no matching branch does
     * nothing. Several branches first check FastClickUtils.isFastClick and return early on a rapid
     * repeat tap.
     */
    private fun onDrawerItemSelected(actionId: Int) {
        if (actionId == R.id.action_settings) {
            val activity = getActivity()
            if (activity != null) {
                activity.startActivity(SettingActivity.createSettingIntent(activity))
                reportEvent2("drawer_item_click", "item", "settings")
                trackClick("setting")
            }
        } else if (actionId == R.id.action_rate_us) {
            val context = getContext()
            if (context != null) {
                // App.rateUs receives the context; the report and click tracking follow only when
                // a context exists.
                App.rateUs(context)
                reportEvent2("drawer_item_click", "item", "rate")
                trackClick("rate")
            }
        } else if (actionId == R.id.action_feedback) {
            openFeedback()
            reportEvent2("drawer_item_click", "item", "feedback")
            trackClick("help")
        } else if (actionId == R.id.left_drawer_personal) {
            // my post
            val context = getContext()
            if (context != null) {
                // Opens the social screen for the current user; no session check happens in this
                // branch.
                SocialActivity.startForUser(context)
                reportEvent2("drawer_item_click", "item", "personal")
            }
        } else if (actionId == R.id.left_drawer_collection) {
            // collection
            val context = getActivity()
            if (context != null) {
                context.startActivity(Intent(context, CollectionActivity::class.java))
                reportEvent2("drawer_item_click", "item", "collection")
            }
        } else if (R.id.action_recipe == actionId) {
            if (getActivity() != null) { // show recipe dialog
                // The recipe branch needs the host to be MainActivity; with any other host the
                // cast fails before the popup is shown.
                val houseActivity = getActivity() as MainActivity?
                houseActivity!!.showRecipePopup()
                reportEvent2("drawer_item_click", "item", "recipe")
                trackClick("import_recipe")
            }
        } else if (R.id.left_drawer_recommend == actionId) {
            // do share
            val activity = getActivity()
            if (activity != null) {
                reportEvent2("drawer_item_click", "item", "share")
                // Builds the share sheet with the invite title and text, the store download URL
                // from App.marketType, and a bundled thumbnail, then launches it with source
                // "index_left_btn".
                val shareParams = ShareParams(3)
                shareParams.setTitle(activity.getString(R.string.setting_invite_subjuect))

                val homePage = App.marketType.getDownloadURL()
                shareParams.setDesc(activity.getString(R.string.setting_invite_content))
                shareParams.setUrl(homePage)
                shareParams.setImageThumbResId(R.raw.fotor_share_icon)
                shareParams.setFrom(1)
                ShareActivity.launchWithSource(activity, shareParams, "index_left_btn")
                trackClick("share")
            }
        } else if (R.id.action_help == actionId) {
            // open help center
            val activity = getActivity()
            if (activity != null) {
                JumpHelper.jump(activity, "fotor://helpcenter")
                reportEvent2("drawer_item_click", "item", "feature_guide")
                trackClick("about_features")
            }
        } else if (R.id.action_community == actionId) {
            // open community
            val activity = getActivity()
            if (activity != null) {
                reportEvent2("drawer_item_click", "item", "community")
                // With a session, the social screen opens at once. Otherwise the account entrance
                // starts with request code 1000 from the activity, and the click is tracked either
                // way.
                if (Session.isSessionOpend()) {
                    SocialActivity.start(activity)
                } else {
                    AccountNavigator.startAccountEntranceForResult(activity, true, null, 1000, "explore")
                }
                trackClick("explore")
            }
        } else if (R.id.action_restore == actionId) {
            // show restore
            SubscribeManager.getInstance().refreshAndShowState(true)
            SubscribeManager.getInstance().startInAppFlow()
            reportEvent2("drawer_item_click", "item", "restore")
            trackClick("restore")
        } else if (R.id.left_drawer_subscribe == actionId) {
            // open pro introduction page
            val activity = getActivity()
            if (activity != null) {
                val intent = Intent(activity, WebViewActivity::class.java)
                // WebViewActivity takes the page from "extra_web_url" and its title from
                // "extra_title". The URL is the mobile base URL plus a fixed path.
                intent.putExtra("extra_web_url", WebUrls.getMobileBaseUrl() + "/mobile/aboutsubscription")
                intent.putExtra("extra_title", activity.getString(R.string.left_drawer_subscribe))
                activity.startActivity(intent)
                trackClick("about_subscription")
            }
        } else if (R.id.action_wath_new == actionId) {
            // open new introduction page
            val activity = getActivity()
            if (activity != null) {
                // 消除红点
                AppPrefs.setWhatNewLeftDrawerPoint(false)
                // These run after AppPrefs.setWhatNewLeftDrawerPoint(false), so the row's point is re-read from the updated
                // state before the web page opens.
                updateSettingsRedPoint()
                refreshRedDots()

                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("extra_web_url", WebUrls.getMobileBaseUrl() + "/mobile/helper/what-new")
                intent.putExtra("extra_title", activity.getString(R.string.left_item_what_new))
                activity.startActivity(intent)
                trackClick("what's_new")
            }
        } else if (R.id.action_message == actionId) {
            // open my message
            activity?.let {
                it.startActivity(Intent(it, FoMessageCenterAct::class.java))
                trackClick("notifications")
            }
        } else if (R.id.left_drawer_my_design == actionId) {
            // The stored new flag is cleared after navigating, so the row stays marked until the
            // tap goes through.
            if (FastClickUtils.isFastClick()) return
            // open my design
            openMyDesign()
            //隐藏红点
            AppPrefs.setMyDesignLeftDrawerNew(ToastUtils2.context, false)
            trackClick("my_projects")
        } else if (R.id.left_drawer_camera == actionId) {
            // Camera opening and its debug-only branch both live in openCamera.
            if (FastClickUtils.isFastClick()) return
            // open camera
            openCamera()
            trackClick("camera")
        } else if (R.id.left_drawer_credits == actionId) {
            // Same launch as the header credit entries, reached from a list row.
            if (FastClickUtils.isFastClick()) return
            trackClick("my_credits")
            val activity = getActivity()
            if (activity != null) {
                CreditsActivity.launch(activity, true, "index_left_sidebar")
            }
        } else if (R.id.left_drawer_aigc == actionId) {
            if (FastClickUtils.isFastClick()) return
            trackClick("my_gallery")
            if (getActivity() != null) {
                // Opens the AI gallery with source "left_sidebar_gallery", unlike openGallery,
                // which uses the profile launcher.
                AiGalleryActivity.launch(getActivity(), "left_sidebar_gallery")
            }
        } else if (R.id.action_instagarm == actionId) {
            if (FastClickUtils.isFastClick()) return
            openInstagram()
        } else if (R.id.left_drawer_task_center == actionId) {
            if (FastClickUtils.isFastClick()) return
            val activity = getActivity()
            if (activity != null) {
                TaskCenterActivity.start(activity, 1)
                // The stored task-center point is cleared after the launch. The row's dot updates
                // on the next refreshRedDots, for example when TaskCenterEnterEvent arrives.
                AppPrefs.setTaskCenterLeftDrawerPoint(false)
                trackClick("task_center")
            }
        }
    }

    override fun isSection(position: Int): Boolean {
        // Out-of-range positions are never a section end, so the separator draws nothing for them.
        if (position < 0 || position >= currentModules!!.size) {
            return false
        }
        val info = currentModules!!.get(position)
        val nextInfo = if ((position < (currentModules!!.size - 1))) currentModules!!.get(position + 1) else null
        // The task center, recipe and feedback rows end a group. These are the rows that get the
        // bottom-rounded background in bindItem.
        return info.actionId == R.id.left_drawer_task_center || info.actionId == R.id.action_recipe || info.actionId == R.id.action_feedback
    }

    override fun onItemClick(view: View, position: Int) {
        val type = itemAdapter!!.getItemViewType(position)
        // Placeholder rows (viewType 1) and positions outside currentModules are ignored before
        // any dispatch.
        if (type == 1) return
        if (position < 0 || position >= currentModules!!.size) return

        val info = currentModules!!.get(position)
        onDrawerItemSelected(info.actionId)

        //点击item的时候消除该item的new状态
        if ((info.actionId == R.id.action_recipe || info.actionId == R.id.left_drawer_my_design) && info.newFlag) {
            info.newFlag = false
            itemAdapter!!.notifyItemChanged(position)
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.left_drawer_unsign_layer) {
            // FastClickUtils.safeClick must allow the click before the login flow starts.
            if (FastClickUtils.safeClick()) {
                goLogin(this)
            }
        }
    }

    private fun goLogin(fragment: LeftDrawerFragment) {
        // Starts the account entrance from the host activity with request code 1000 and source
        // "index_left_sidebar", then reports a login click.
        AccountNavigator.startAccountEntranceForResult(this.activity, false, null, 1000, "index_left_sidebar")
        reportEvent2("drawer_item_click", "item", "login")
    }

    /**
     * Any DrawerCloseEvent resets the list to its first row.
     */
    @Subscriber
    fun drawerCloseEvent(event: DrawerCloseEvent?) {
        if (recyclerView != null) {
            recyclerView!!.scrollToPosition(0)
        }
    }

    @Subscriber
    fun refreshTStatus(event: EventBaseM?) {
        refreshDatas()
    }

    /**
     * Returns until onCreateView and onViewCreated have run, because signedLayer and itemAdapter are
     * dereferenced with !!. It is called from onResume, session changes, event bus events and
     * subscription changes.
     */
    fun refreshDatas() {
        if (signedLayer == null || itemAdapter == null) return
        val isLogin = Session.isSessionOpend()
        // The listener is set again on every refresh. It opens the personal page for the current
        // session's UID, which may be null when no session is active.
        signedLayer!!.setOnClickListener {
            if (getActivity() != null) {
                val session = Session.getActiveSession()
                PersonalActivity.startActivity(requireActivity(), session?.getUID())
            }
        }
        updateLoginState()
        // Shows user info already cached in the session right away, with no network call.
        if (Session.getActiveSession() != null && Session.getActiveSession().getUserInfo() != null) {
            updateUserInfoView(Session.getActiveSession().getUserInfo(), false)
        }
        // modules
        currentModules!!.clear()
        if (isLogin) {
            currentModules!!.addAll(accountModules!!)
        }
        val settingModules = getVisibleModules()
        if (settingModules != null) {
            currentModules!!.addAll(settingModules)
        }
        // The adapter receives currentModules itself, so the next clear() in refreshDatas also
        // empties the adapter's data. The unchecked cast only changes element nullability.
        @Suppress("UNCHECKED_CAST")
        itemAdapter!!.setNewData(currentModules as MutableList<DataModule?>)
        // Launched on the main dispatcher, so refreshProLayout runs after this method returns
        // rather than inline.
        lifecycleScope.launch(Dispatchers.Main) {
            refreshProLayout()
        }
        itemAdapter!!.notifyDataSetChanged()
        // Credits are fetched on every refresh, and only while all sessions are open.
        fetchScores()
    }

    private fun updateUserInfoView(info: UserInfo?, cached: Boolean) {
        logger.debug("userinfo:" + info)
        var activity = getActivity()
        // Does nothing when detached or when any of the three header views is missing. A null info
        // is passed through to bindUser for the logged-out state.
        if (activity != null) {
            if (nickNameView == null || loginProView == null || avatarView == null) {
                return
            }
            avatarView!!.bindUser(activity, nickNameView!!, loginProView!!, cached, info)
        }
    }

    private fun fetchUserInfo() {
        // A new request starts only when none is pending. Calls made while one is in flight return
        // without fetching.
        if (request == null) {
            request = LoginHelper.fetchUserInfo(context, Session.tryToGetAccessToken(),
                object : LoginHelper.FetchUserInfoCallback {
                    override fun onSuccess(resp: UserInfoResp) {
                        // The response is drawn only if the session is still open when it arrives.
                        // A logout during the request leaves the view as it is.
                        if (Session.isSessionOpend()) {
                            updateUserInfoView(resp.data, true)
                        }
                        if (request != null) {
                            request = null
                        }
                        if (getActivity() != null) {
                            // After a successful fetch, the login or bind guide runs for the
                            // attached activity.
                            LoginOrBindGuideHelper.mInstance.handlerUserLogin(requireActivity())
                        }
                    }

                    override fun onFailure(errorCode: String) {
                        if (request != null) {
                            request = null
                        }
                    }
                })
        }
    }

    private val sessionReceiver: SessionChangedReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(session: Session?, status: Int) {
            // Every status except 3 rebuilds the list and user info. Statuses 0, 1 and 5 also
            // redraw the message badge.
            if (status != 3) {
                refreshDatas()
                refreshUserInfo()
            }
            if (status == 0 || status == 1 || status == 5) {
                updateMessageBadge(messageRedMapValue)
            }
        }
    }

    private fun shouldShowFreeTrialDot(): Boolean {
        // Defaults to true until goSubscribe writes false under this key.
        return SPUtils.getInstance().getBoolean("left_free_trail_dot", true)
    }

    private val messageRedMapValue: MutableMap<Int, List<MsgRedEntity?>?>?
        get() {
            val context = getContext()
            if (context != null) {
                return RedPointManager.loadRedPointGroups(context)
            }
            return null
        }

    private fun refreshUserInfo() {
        val session = Session.getActiveSession()
        // Cached user info is shown when the session has a non-tourist token and stored info.
        // Otherwise an open session triggers fetchUserInfo, and the header is cleared with null
        // until the fetch returns.
        if (session != null && !session.getAccessToken().isTouristToken() && Session.hasUserInfo(session)) {
            updateUserInfoView(session.getUserInfo(), false)
        } else {
            if (Session.isSessionOpend(session)) {
                fetchUserInfo()
            }
            updateUserInfoView(null, false)
        }
    }

    /**
     * 刷新"新功能"和任务中心的红点
     */
    private fun refreshRedDots() {
        // Walks the adapter's current rows. The what's-new and task-center rows get their dot
        // state from AppPrefs, and only those rows are redrawn.
        itemAdapter?.data?.let {
            for ((i, dataModule) in it.withIndex()) {
                if (dataModule?.actionId == R.id.action_wath_new) {
                    //是否显示
                    dataModule.newPointVisible = AppPrefs.getWhatNewLeftDrawerPoint()
                    itemAdapter?.notifyItemChanged(i)
                }
                if (dataModule?.actionId == R.id.left_drawer_task_center) {
                    //是否显示
                    dataModule.newPointVisible = AppPrefs.getTaskCenterLeftDrawerPoint()
                    itemAdapter?.notifyItemChanged(i)
                }
            }
        }
    }


    private fun updateSettingsRedPoint() {
        if (!(SPUtils.getInstance().getBoolean("key_settings_red_point", false)
                    || AppPrefs.getMyDesignLeftDrawerNew(getContext())
                    || shouldShowFreeTrialDot()
                    || AppPrefs.getWhatNewLeftDrawerPoint()
                    || AppPrefs.getTaskCenterLeftDrawerPoint())
        ) {
        }
    }

    override fun onPause() {
        super.onPause()
        // The header animation is paused and resumed only while it is visible, so a hidden
        // animation is not started by onResume.
        if (mHeadLottieView.visibility == View.VISIBLE) {
            mHeadLottieView.pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mHeadLottieView.visibility == View.VISIBLE) {
            mHeadLottieView.resumeAnimation()
        }
        // The same refresh sequence as pull-to-refresh. refreshDatas runs first so refreshRedDots
        // works on the rebuilt rows.
        refreshDatas()
        refreshRedDots()
        refreshUserInfo()
        updateMessageBadge(messageRedMapValue)
        profileViewModel.loadData()
    }

    override fun onSubscribeStateChanged() {
        // Each subscription change rebuilds the list, the login header and the Pro card through
        // refreshDatas.
        refreshDatas()
    }

    private fun goSubscribe() {
        // The tracked position depends on tier: a non-Pro user who can get a free trial gives
        // "free_trail", other non-Pro users give "pro", and Pro users give "pro+".
        AnalyticsHelper.trackSingleEvent(
            "fotor_mobile\$click_up\$index_left_sidebar", "button_position",
            if (!SubscribeManager.getInstance().isProUser()) {
                if (SubscribeManager.getInstance().canShowFreeTrial()) {
                    "free_trail"
                } else {
                    "pro"
                }
            } else {
                "pro+"
            }
        )

        // A non-Pro user gets the subscribe flow. If the free-trial dot is showing, it is hidden,
        // the LiveData is told, and the pref is saved so shouldShowFreeTrialDot stays false later.
        if (!SubscribeManager.getInstance().isProUser()) {
            FOSubscribeHelper.handlerGoSubscribe(requireActivity(), "", true, "drawer")
            if (mHeadSubscribeBtnRedPoint.visibility == View.VISIBLE) {
                mHeadSubscribeBtnRedPoint.visibility = View.GONE
                proCardLiveData.postValue(false)
                SPUtils.getInstance().put("left_free_trail_dot", false)
            }
        }
        // A Pro user for whom shouldClearDiscount is false gets the "plus" upgrade flow. A Pro
        // user for whom it is true gets only the analytics event.
        if (SubscribeManager.getInstance().isProUser() && !SubscribeManager.getInstance().shouldClearDiscount()){
            FOSubscribeHelper.handlerGoSubscribe(requireActivity(), "plus", true, "drawer")
        }
    }

    @Subscriber
    fun onTaskCenterEnterEvent(event: TaskCenterEnterEvent?) {
        // Entering the task center re-reads the dot prefs, so the task-center row's dot disappears
        // once its pref is cleared.
        refreshRedDots()
    }

    override fun applyInsets(insetsRect: Rect) {
        super.applyInsets(insetsRect)
        binding.scrollView.let {
            // The scroll view sits below the top system inset by taking it as its top margin.
            val params = it.layoutParams as MarginLayoutParams
            params.topMargin = insetsRect.top
            it.layoutParams = params
        }
    }

    private fun shouldShowCommunity(): Boolean {
        val session = Session.getActiveSession()
        var show = false
        if (session != null) {
            val token = session.getAccessToken()
            if (token != null) {
                // A missing install time reads as 0, which is before any cutoff, so such users see
                // the community row.
                val installTime: Long = MmkvStore.getInstance().getLong("fotor_install_timestamp", 0L)
                val registerTime: Long = token.registerTimestamp
                //用户是2024-10-01 00:00:00 以前注册则显示tab ，否则不显示
                val pointTime: Long = if ((EnvironmentSwitch.isDebug())) TimeUtils.string2Millis("2024-09-24 00:00:00") else TimeUtils.string2Millis("2024-10-01 00:00:00")
                // The row shows when either the install time or the register time is before the
                // cutoff. Debug builds use an earlier cutoff. Without an active session or token
                // the result is false.
                Log.d(TAG, "showCommunity: pointTime=" + pointTime + " registerTime=" + registerTime + " installTime=" + installTime)
                if (installTime < pointTime || registerTime < pointTime) {
                    show = true
                }
            }
        }
        return show
    }


    private fun openInstagram() {
        // The app deep link is tried first, then the web profile. If neither resolves, nothing
        // opens, but the click is still tracked while attached.
        if (getActivity() != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("instagram://user?username=example_app"))
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(intent)
            } else {
                // instagram is not installed, open web site
                intent.setData(Uri.parse("https://instagram.com/example_app"))
                if (intent.resolveActivity(requireActivity().packageManager) != null) {
                    startActivity(intent)
                }
            }
            AnalyticsHelper.trackSingleEvent("fotor_mobile\$click_up\$index_left_sidebar", "button_position", "check_our_instagram")
        }
    }

    private fun getVisibleModules(): MutableList<DataModule>? {
        // Returns settingModules itself when the community row is allowed; otherwise a new list
        // without the action_community row. refreshDatas only copies from the result, so
        // settingModules is not changed.
        if (shouldShowCommunity()) {
            return settingModules
        }
        return settingModules?.filter { it.actionId != R.id.action_community }?.toMutableList()
    }

    fun updateStore2Product(product: Store2Product?) {
        // Only stores the product; the caller redraws through updateProCardView.
        this.store2Product = product
    }

    private fun updateLoginState() {
        // In this method superPro is just shouldClearDiscount, unlike the date-based superPro in
        // refreshProLayout.
        val loggedIn = Session.isSessionOpend()
        val superPro = SubscribeManager.getInstance().shouldClearDiscount()
        val pro = SubscribeManager.getInstance().isProUser()
        // Logged in shows the signed layer only. Logged out shows the unsigned layer with an icon
        // by tier, checked in this order: shouldClearDiscount, then Pro, then normal. The "Pro"
        // upsell label shows only for the normal tier.
        if (loggedIn) {
            signedLayer!!.visibility = View.VISIBLE
            unsignedLayer!!.visibility = View.GONE
        } else {
            unsignedLayer!!.visibility = View.VISIBLE
            signedLayer!!.visibility = View.GONE
            if (superPro) {
                proTextView?.visibility = View.GONE
                loginIconView?.setImageResource(R.drawable.ic_setting_not_logged_pro_super)
                loginLottieView?.visibility = View.VISIBLE
            } else if (pro) {
                proTextView?.visibility = View.GONE
                loginIconView?.setImageResource(R.drawable.ic_setting_not_logged_pro)
                loginLottieView?.visibility = View.VISIBLE
            } else {
                proTextView?.visibility = View.VISIBLE
                loginIconView?.setImageResource(R.drawable.ic_setting_not_logged_normal)
                loginLottieView?.visibility = View.GONE
            }
        }
    }

    private fun refreshMainActivity() {
        (getActivity() as MainActivity).updateBadge()
    }

    private fun initObserver() {

        // Runs on each refreshSignal update. The unread label is capped (100 shows "99+", 5 shows
        // "5"; 0 hides it). The AIGC dot shows when text, image and avatar counts, with null as 0,
        // add up to more than 0. The host's badge is then updated.
        messageObserver = Observer {
            val helper = MessageHelper.getInstance()
            val aigTextCount = MessageHelper.getInstance().getAiTextCountLiveData().value ?: 0
            val aigImageCount = MessageHelper.getInstance().getAiImageCountLiveData().value ?: 0
            val aigcAvatarCount = MessageHelper.getInstance().getAiAvatarCountLiveData().value ?: 0
            val total: Int = helper.getLastTotalUnread()
            val aigcCount = aigImageCount + aigTextCount + aigcAvatarCount
            binding.messageRedPoint.text = if (total > 99) "99+" else "$total"
            binding.messageRedPoint.visibility = if (total > 0) View.VISIBLE else View.GONE
            binding.ivAiGcRed.visibility = if (aigcCount > 0) View.VISIBLE else View.GONE
            refreshMainActivity()
        }

    }

    private fun fetchScores() {
        // Runs only when Session.isAllSessionOpen. The coroutine is tied to the fragment's
        // lifecycleScope.
        if (Session.isAllSessionOpen()) {
            lifecycleScope.launch {
                // Stays 0 when the call throws or the response is not a success, so the credit
                // labels then show 0.
                var score = 0
                val deviceId = PreferenceUtils.getOrCreateDeviceId(ToastUtils2.context)
                try {
                    val response = withContext(Dispatchers.Main) {
                        ApiManager.getInstance().creditsService.getCreditsInfo(deviceId, "other")
                    }
                    if (response.isSuccess) {
                        val response = response.data as CreditInfoResp
                        score = response.subScore
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Exceptions are also handed to the shared view model's network-error handler.
                    mViewModel?.netWorkError(e)
                }
                binding.tvProfileCredit.text = score.toString()
                binding.tvProfileCreditLogin.text = score.toString()
                // Fewer than 3 credits shows the animated credit icon instead of the static one:
                // subScore 2 shows the animation, 10 shows the icon, in both headers.
                if (score < 3) {
                    binding.creditCountLottie.visibility = View.VISIBLE
                    binding.creditCountIcon.visibility = View.GONE

                    binding.creditCountLottieLogin.visibility = View.VISIBLE
                    binding.creditCountIconLogin.visibility = View.GONE
                } else {
                    binding.creditCountLottie.visibility = View.GONE
                    binding.creditCountIcon.visibility = View.VISIBLE

                    binding.creditCountLottieLogin.visibility = View.GONE
                    binding.creditCountIconLogin.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * True while the message entry in the drawer shows its new mark.
     */
    fun hasNewRedPoint(): Boolean {
        val map = messageRedMapValue
        return map != null && map.isNotEmpty()
    }

    private fun updateMessageBadge(map: MutableMap<Int, List<MsgRedEntity?>?>?) {
        // The message button shows its new mark whenever the red-point map has any entry.
        binding.let {
            val shouldShow = map != null && map.isNotEmpty()
            it.homeActionMessage.setIsShowNew(shouldShow)
        }
    }

    private fun refreshProLayout() {
        // May be called from onHiddenChanged or a queued coroutine before onCreateView, so it
        // returns until binding exists.
        if (!::binding.isInitialized) return
        // superPro is true only for a Pro user for whom shouldClearDiscount is false and TimeUtils.isSameDay
        // returns false for the subscribe timestamp and the current time.
        val superPro = SubscribeManager.getInstance().isProUser() && (!SubscribeManager.getInstance().shouldClearDiscount() && !com.caldebex.fotor.utils.TimeUtils.isSameDay(SubscribeManager.getInstance().getVipSubscribeTimestamp(), System.currentTimeMillis()))
        // The subscribe button starts visible only for non-Pro users. The superPro branch below
        // turns it back on as an upgrade button.
        binding.subscribeButton.visibility = if (!SubscribeManager.getInstance().isProUser()) View.VISIBLE else View.GONE
        var params: MarginLayoutParams = binding.layoutPro.layoutParams as MarginLayoutParams
        // A plain Pro card shrinks to 78dp with a 16dp label margin. Non-Pro and superPro cards
        // use 132dp with no margin.
        params.height = if (SubscribeManager.getInstance().isProUser() && !superPro) dp(78f) else dp(132f)
        binding.layoutPro.layoutParams = params
        params = binding.layoutProLabel.layoutParams as MarginLayoutParams
        params.bottomMargin = if (SubscribeManager.getInstance().isProUser() && !superPro) dp(16f) else dp(0f)
        binding.layoutProLabel.layoutParams = params
        binding.proTime.visibility = if (SubscribeManager.getInstance().isProUser()) View.VISIBLE else View.GONE
        binding.proTimeLogin.visibility = if (SubscribeManager.getInstance().isProUser()) View.VISIBLE else View.GONE
        if (SubscribeManager.getInstance().isProUser()) {
            descView?.maxLines = 1
            val autoRenew = SubscribeManager.getInstance().isAutoRenewing()
            // The end date is formatted with the pattern held in guide_subscribe_trial_tip2_date.
            // The label shows renewal text when auto-renewing, or the deadline otherwise.
            val expireDate = TimeUtils.millis2String(SubscribeManager.getInstance().getProEndTimestamp(), getString(R.string.guide_subscribe_trial_tip2_date))
            // shouldClearDiscount gives the Pro+ card. Otherwise the Pro card is drawn, and
            // superPro then overrides it with the Pro+ upgrade card and its upgrade button.
            // Non-Pro users go to updateProCardView.
            if (SubscribeManager.getInstance().shouldClearDiscount()) {
                binding.title.setText(R.string.proPlus)
                binding.title.setGradient(Color.parseColor("#FC1665"), Color.parseColor("#9D3AFF"))
                binding.imageBack.setImageResource(R.drawable.pic_profile_pro_plus_bg)
                binding.proTimeLogin.text = getString(R.string.profile_pro_plus_privilege_effective)
                binding.desc.text = if (autoRenew) getString(R.string.profile_pro_card_pro_plus_auto_renew) else getString(R.string.profile_pro_card_plus_StatusDeadline, expireDate)
            } else {
                binding.imageBack.setImageResource(R.drawable.pic_profile_pro_bg)
                binding.title.setText(R.string.pro)
                binding.desc.text = if (autoRenew) getString(R.string.profile_pro_card_pro_auto_renew) else getString(R.string.profile_pro_card_StatusDeadline, expireDate)
                if (superPro) {
                    binding.title.setText(R.string.proPlus)
                    binding.title.setGradient(Color.parseColor("#FC1665"), Color.parseColor("#9D3AFF"))
                    binding.imageBack.setImageResource(R.drawable.pic_profile_pro_plus_bg)
                    binding.subscribeButton.setBackgroundResource(R.drawable.proplus_subscribe_button)
                    binding.subscribeButton.text = getString(R.string.profile_pro_upgrade_plus)
                    binding.subscribeButton.visibility = View.VISIBLE
                    binding.desc.text = getString(R.string.profile_pro_upgrade_plus_tip)
                    if (autoRenew) {
                        binding.proTimeLogin.text = getString(R.string.profile_pro_plus_upgrade_auto_renew)
                    } else {
                        binding.proTimeLogin.text = getString(R.string.profile_pro_plus_upgrade_expires_pre, expireDate)
                    }
                }
            }
        } else {
            updateProCardView()
        }
    }

    /**
     * 更新会员卡片view
     */
    private fun updateProCardView() {
        // Pro users keep the card drawn by refreshProLayout. Otherwise the label may wrap over any
        // number of lines.
        if (SubscribeManager.getInstance().isProUser()) return
        descView?.maxLines = Int.MAX_VALUE
        // The default card comes from MainViewModel. It is replaced only when the user has a
        // non-empty user group type and store2Product has at least one subscribe template.
        var configPageCard = (mViewModel as MainViewModel).getCardForPlan()
        if (!SubscribeManager.getInstance().isProUser()) {
            val userGroupType = UserGroupHelper.getInstance().checkUserGroupType()
            if (userGroupType != null && userGroupType.isNotEmpty()) {
                store2Product?.let { store2Product ->
                    val subscribeProductTemplates = store2Product.subscribeProductTemplates
                    if (!subscribeProductTemplates.isNullOrEmpty()) {
                        // Only the first template is used. An empty config falls back to the local
                        // card text (getCardForPlan(true)). Otherwise the card is built from the
                        // template, with prices filled in by handlerPriceDesc and an empty tag.
                        val products = subscribeProductTemplates[0]
                        if (products.isProConfigEmpty()) {
                            //未获取到配置,取本地文案
                            configPageCard = (mViewModel as MainViewModel).getCardForPlan(true);
                        } else {
                            val backgroundMaterial = products.getBackgroundMaterial()
                            val button_official = store2Product?.handlerPriceDesc(store2Product, products.getButtonOfficial() ?: "")
                            val price_official = store2Product?.handlerPriceDesc(store2Product, products.getOfficial1() ?: "")
                            val sellingPoint2 = products.getOfficial2()
                            val title_official = store2Product?.handlerPriceDesc(store2Product, products.getTitleOfficial() ?: "")
                            val tag_official = ""
                            configPageCard = ProConfigPageCardResp.Card(backgroundMaterial, button_official, tag_official, price_official, sellingPoint2, title_official, tag_official)
                        }
                    }
                }
            }
        }
        LogUtils.d(TAG, "setProCard() called configPageCard=$configPageCard")
        // A background URL ending in ".zip", in any case, is treated as a Lottie animation;
        // anything else is loaded as an image by Glide. For example, "bg.ZIP" plays as an
        // animation.
        configPageCard?.let { card ->
            val isLottie = card.backgroundMaterial?.endsWith(".zip", true) == true
            imageBackView?.visibility = if (!isLottie) View.VISIBLE else View.GONE
            mHeadLottieView.visibility = if (isLottie) View.VISIBLE else View.GONE
            // The free-trial dot shows only for a card of type "free" while the stored dot flag is
            // still true. Its visibility is then posted to proCardLiveData.
            mHeadSubscribeBtnRedPoint.visibility = if (card.type == "free" && shouldShowFreeTrialDot()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            proCardLiveData.postValue(mHeadSubscribeBtnRedPoint.visibility == View.VISIBLE)

            if (!SubscribeManager.getInstance().isProUser()) {
                binding.title.setGradient(Color.parseColor("#FFD25E"), Color.parseColor("#FF6812"))
                LogUtils.d(TAG, "setLinearGradient")
                binding.subscribeButton.setBackgroundResource(R.drawable.pro_subscribe_button)
            } else {
                binding.subscribeButton.setBackgroundResource(R.drawable.proplus_subscribe_button)
                binding.title.setGradient(Color.parseColor("#FC1665"), Color.parseColor("#9D3AFF"))
                LogUtils.d(TAG, "setLinearGradient")
            }
            val subscribeStateInfo = SubscribeManager.getInstance().getSubscribeStateInfo()
            val isAutoRenew = subscribeStateInfo?.getSubscribe()?.getAutoRenewStatus()
            //按钮
            binding.subscribeButton.text = card.buttonOfficial
            //标题
            binding.title.text = card.titleOfficial
            //描述
            setProLabelText(card.official1)
            if (isLottie) {
                // The static fallback image is shown first. The listener passed to
                // mHeadLottieView.addLottieOnCompositionLoadedListener hides it again.
                imageBackView?.visibility = View.VISIBLE
                imageBackView?.setImageResource(R.drawable.pic_profile_no_pro_bg)
                // The previous animation is cancelled before a new URL is set, so the new one
                // plays from the start and then repeats forever.
                mHeadLottieView.cancelAnimation()
                mHeadLottieView.addLottieOnCompositionLoadedListener {
                    imageBackView?.visibility = View.GONE
                }
                mHeadLottieView.setAnimationFromUrl(card.backgroundMaterial)
                mHeadLottieView.setRepeatCount(LottieDrawable.INFINITE)
                mHeadLottieView.playAnimation()
            } else {
                activity?.let {
                    // Glide is tied to the fragment's lifecycle. The static fallback image serves
                    // as both placeholder and error image.
                    Glide.with(this).load(card.backgroundMaterial)
                        .error(R.drawable.pic_profile_no_pro_bg)
                        .placeholder(R.drawable.pic_profile_no_pro_bg)
                        .into(imageBackView!!)
                }
            }
            // The subscribe button shows unless shouldClearDiscount is true.
            binding.subscribeButton.visibility = if (!SubscribeManager.getInstance().shouldClearDiscount()) View.VISIBLE else View.GONE

            val isProUser = SubscribeManager.getInstance().isProUser()
            binding.proTime.visibility = if (isProUser) View.VISIBLE else View.GONE
            binding.proTimeLogin.visibility = if (isProUser) View.VISIBLE else View.GONE
        }

        // An absent or empty card hides the title, label, button, animation and bottom space, and
        // shows only the fallback image. This runs after the block above, so it overrides anything
        // the block set.
        if (configPageCard == null || configPageCard!!.isEmpty()) {
            mHeadLottieView.visibility = View.GONE
            descView?.visibility = View.GONE
            binding.title.visibility = View.GONE
            binding.subscribeButton.visibility = View.GONE
            mHeadBootomSpace.visibility = View.GONE
            imageBackView?.visibility = View.VISIBLE
            imageBackView?.setImageResource(R.drawable.pic_profile_no_pro_bg)
        }
    }

    private fun setProLabelText(text: String?) {
        // Returns when detached or before descView exists. An empty or null text clears the label.
        val activity = getActivity() ?: return
        val descTextView = descView ?: return

        if (TextUtils.isEmpty(text)) {
            descTextView.text = ""
            return
        }

        // 如果布局已经完成，直接设置
        if (binding.layoutProLabel.isLaidOut && !binding.layoutProLabel.isLayoutRequested) {
            // Once layout is complete, the text is set directly, with braces stripped.
            descTextView.text = text?.replace("{", "")?.replace("}", "")
            // When layout is already complete the text is set at once. Otherwise a one-shot
            // listener sets it after the next layout. Either way braces are stripped, so "Save
            // {50%}" becomes "Save 50%".
            if (binding.layoutProLabel.measuredWidth > 0) {
                val paint: TextPaint = TextPaint(descTextView.paint)
                val scaledDensity: Float = activity.resources.displayMetrics.scaledDensity
                val textSizePx: Float = paint.getTextSize()
                val textWidth: Float = paint.measureText(text)
            }
        } else {
            // 否则添加监听器，在布局完成后设置
            binding.layoutProLabel.addOnLayoutChangeListener(TextLayoutListener(descTextView, text, this, activity))
        }
    }

    /**
     * Holds the text until layoutProLabel is next laid out, and sets it only then.
     */
    private class TextLayoutListener(
        private val textView: TextView,
        private val originalText: String?,
        private val fragment: LeftDrawerFragment,
        private val activity: Activity
    ) : OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?, left: Int, top: Int,
            right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int,
            oldRight: Int, oldBottom: Int
        ) {
            // The listener removes itself on the first callback, so it applies its text once. The
            // text is set through the fragment's lifecycleScope, so nothing happens once the
            // fragment is destroyed.
            v?.let { view ->
                // 移除监听器，避免重复调用
                view.removeOnLayoutChangeListener(this)

                val layoutWidth: Int = view.getWidth()

                // 在这里进行后续操作
                fragment.lifecycleScope.launch {
                    textView.text = originalText?.replace("{", "")?.replace("}", "")
                }
            }
        }
    }

    fun isMessageRedPointVisible(): Boolean {
        // Returns false before onCreateView; after that it reflects the unread label's current
        // visibility.
        if (::binding.isInitialized) {
            if (binding.messageRedPoint.visibility == View.VISIBLE) {
                return true
            }
        }
        return false
    }

    /**
     * Set in initGallery to an empty decoration on the gallery strip.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null
}
