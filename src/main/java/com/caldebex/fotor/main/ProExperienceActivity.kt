/*
 * Presents a vertical list of editor features and material tools under two tabs, with a bottom bar
 * that prices and sells one subscription product. onCreate builds the views and the fixed list,
 * then observes ProExperienceViewModel. Each product it publishes is kept in product and rendered
 * by updatePriceUi, and the bottom bar's click runs startSubscribe against that same product.
 * SubscriptionManager reaches this activity as a state listener (bottom bar visibility) and as a
 * UI provider (loading, toasts and the cancel-payment dialog in cancelPay); both registrations
 * made in onCreate are removed in onDestroy. Tab highlighting and tab jumps both depend on
 * resourceStartPosition, the index where feature items end.
 */
package com.caldebex.fotor.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.caldebex.fotor.api.pojo.ExperienceItem
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotor.widget.utils.RecyclerViewContainsHorView
import com.caldebex.fotorsdk.FotorBaseActivity
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.UserGroupHelper
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.Store2Product
import com.caldebex.fotorsdk.connectivity.NetworkManager
import com.caldebex.fotorsdk.editor.FotorEditorActivity
import com.caldebex.fotorsdk.editor.feature.utils.ResourceUriHelper
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.subscribe.FreeTrailCountDownUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.paid.subscribe.TrialAbConfig
import com.caldebex.fotorsdk.paid.subscribe.TrialTipFormatter
import com.caldebex.fotorsdk.paid.subscribe.cancel.SubCancelDialogManager
import com.caldebex.fotorsdk.utils.DiscountCountDownHelper
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.nextMonth
import com.caldebex.fotorsdk.widget.LinearStartScroller
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityProExperienceBinding
import com.tradplus.ads.AnalyticsHelper
import com.jaeger.library.StatusBarUtil
import eightbitlab.com.blurview.RenderScriptBlur
import com.tradplus.ads.SoftInputLeakFixer
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.xa2
import eightbitlab.com.blurview.BlurView

/**
 * Implements three contracts. ExperienceAdapter.OnItemClickListener delivers list taps to
 * onItemClick, SubscriptionManager.StateListener delivers onSubscribeStateChanged, and the
 * SubscriptionManager.UiProvider methods become reachable once addUiProvider2 is called in
 * onCreate. The SetTextI18n suppression covers texts built by concatenation, such as the
 * free-trial button label that appends a literal suffix to a string resource.
 */
@SuppressLint("SetTextI18n")
class ProExperienceActivity : FotorBaseActivity(), ExperienceAdapter.OnItemClickListener,
    SubscriptionManager.StateListener, SubscriptionManager.UiProvider {

    companion object IntentBuilder {

        /**
         * Builds the launch intent. When from is non-empty, onCreate records it as the analytics
         * position. When type exactly equals an ExperienceItem.FeatureType name (for example
         * "hsl"), initView scrolls the list to that item. A null type is stored as a null extra,
         * which turns the initial scroll off.
         */
        fun createIntent(activity: Activity, from: String, type: String? = null): Intent {
            val result = Intent(activity, ProExperienceActivity::class.java)
            result.putExtra("extra_from", from)
            result.putExtra("extra_type", type)
            return result
        }

    }

    /**
     * Constructed directly in onCreate with the application, so each activity instance gets its
     * own view model. Because it is lateinit, any access before onCreate throws.
     */
    private lateinit var proExperienceViewModel: ProExperienceViewModel

    /**
     * Product currently offered. It stays null until the view model delivers data with state 3.
     * While it is null, startSubscribe returns without feedback and cancelPay passes false flags
     * and an empty product id.
     */
    private var product: Store2Product? = null

    lateinit var binding: ActivityProExperienceBinding

    /**
     * Indicator lines under the two tabs. Their visibility also serves as the selected-tab state:
     * the tab click handlers read it to ignore taps on the tab that is already selected.
     */
    var mLineFeature: View? = null
    var mLineResource: View? = null
    private var featureText: TextView? = null
    private var resourceText: TextView? = null
    private var recyclerView: RecyclerViewContainsHorView? = null
    private var bottomButton: TextView? = null
    private var featureLayout: RelativeLayout? = null
    private var resourceLayout: RelativeLayout? = null
    private var bottomLayout: FrameLayout? = null

    private var backView: ImageView? = null

    /**
     * Readable from outside but only assigned in initView. hideTipsLayout uses it to find the
     * first item's view, and the scroll listener uses it to get the first fully visible position.
     */
    var layoutManager: LinearLayoutManager? = null
        private set
    private var adapter: ExperienceAdapter? = null

    private var blurView: BlurView? = null

    private var scroller: LinearStartScroller? = null

    private var destroyed = false

    /**
     * Index of the first material item. initView adds exactly 17 feature items (indices 0 to 16)
     * before the first material one. Adding, removing or reordering feature items therefore
     * requires changing this value, or the tab highlighting and the resource tab jump will point
     * at the wrong item.
     */
    val resourceStartPosition = 17

    /**
     * Value of the extra_type extra. It is read in onCreate before initView runs; null or empty
     * means no initial scroll.
     */
    private var initType: String? = ""


    /**
     * Gate passed to the redeem dialog in cancelPay. The result is true only when none of the five
     * checks rejects: the user is not pro, isUserInGroup2 is false, a free trial can still be
     * shown, the subscribe_discount_show preference is not true, and the page is not an avatar
     * business page.
     */
    private fun shouldShowDiscount(): Boolean {
        if (SubscriptionManager.getInstance().isProUser) return false

        if (proExperienceViewModel.isUserInGroup2()) return false

        if (!SubscriptionManager.getInstance().canShowFreeTrial()) return false

        if (SPUtils.getInstance().getBoolean("subscribe_discount_show")) return false

        if (FOSubscribeHelper.isAvatarBusinessPage(this)) return false

        return true
    }

    // 更新底部布局可见性
    private fun updateBottomLayoutVisibility() {
        // The bar is visible only for a non-pro user when shouldClearDiscount is false; a pro user
        // gets GONE regardless of the discount state. initView, onResume and
        // onSubscribeStateChanged all re-run this check, so later changes in subscription state
        // are picked up.
        val shouldShow = !SubscriptionManager.getInstance().isProUser &&
                !SubscriptionManager.getInstance().shouldClearDiscount()
        bottomLayout?.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    // 查找指定产品类型的模板
    private fun findTemplate(product: Store2Product?, type: Int): Store2Product.Templates? {
        // Returns the first template whose productType matches, in list order. A null product, a
        // null list or an empty list gives null, and updatePriceUi then retries with type 0.
        val templates = product?.subscribeProductTemplates
        if (!templates.isNullOrEmpty()) {
            for (template in templates) {
                if (template.productType == type) {
                    return template
                }
            }
        }
        return null
    }

    /**
     * Does nothing while the feature line is already visible. Otherwise it highlights the feature
     * tab first and then smooth-scrolls to position 0.
     */
    private fun onFeatureTabClick(view: View) {
        if (mLineFeature?.visibility == View.VISIBLE) {
            return
        }
        selectTab(true)
        // The same LinearStartScroller instance serves both tabs, so its target is set again
        // before every startSmoothScroll.
        scroller?.targetPosition = 0
        layoutManager?.startSmoothScroll(scroller)
    }

    private fun onResourceTabClick(view: View) {
        if (mLineResource?.visibility == View.VISIBLE) {
            return
        }
        selectTab(false)
        // Smooth-scrolls so the first material item comes into view. While the scroll runs, the
        // scroll listener keeps re-evaluating the tab from the first fully visible item.
        scroller?.targetPosition = resourceStartPosition
        layoutManager?.startSmoothScroll(scroller)
    }

    private fun onSubscribeClick(view: View) {
        // Taps that FastClickUtils reports as too quick are dropped before startSubscribe runs.
        if (FastClickUtils.isFastClick()) {
            return
        }
        startSubscribe()
    }

    /**
     * Attaches two observers and then starts loading. When the free-trial countdown finishes,
     * changeOriginProduct2 is called on the view model. The product LiveData drives either the
     * price UI or the error handling. initialize runs after both observers are attached, and its
     * results arrive through getProductData.
     */
    private fun observeViewModel() {
        FreeTrailCountDownUtils.getInstance().finishedLiveData.observe(this) {
            proExperienceViewModel.changeOriginProduct2()
        }
        proExperienceViewModel.getProductData().observe(this) {
            when (it.state) {
                // State 3 carries a product in data. The new product replaces the field, marks the
                // matching cancel-dialog discount as shown (only for the two listed product ids),
                // and re-renders the bottom bar.
                3 -> {
                    product = it.data
                    if (product?.productId == "fotor.subscribe.pro.annualplan.regular2.promotional") {
                        SubCancelDialogManager.instance.markDiscount6Showed()
                    }

                    if (product?.productId == "fotor.subscribe.pro.annualplan.special1") {
                        SubCancelDialogManager.instance.markDiscount8Showed()
                    }

                    updatePriceUi(product)
                }
                2 -> {
                    // State 2 carries a code. An empty code, "1000" and "999" all end in the toast
                    // for "1000". Any other code is first checked for login expiry; if it is not
                    // an expiry code, it is passed to showToastByCode2 unchanged.
                    if (!TextUtils.isEmpty(it.code) && !TextUtils.equals(
                            it.code,
                            "1000"
                        ) && !TextUtils.equals(
                            it.code,
                            "999"
                        )
                    ) {
                        // Expired login: a real session goes through expiry handling, otherwise log in as tourist and reload
                        if (ResponseCodes.isLoginExpired(it.code)) {
                            // The expiry path needs a session with a non-null access token that is
                            // not a tourist token. A missing session, a missing token or a tourist
                            // token goes to the tourist-login branch instead.
                            val session = Session.getActiveSession()
                            if (session != null && session.getAccessToken() != null && !session.getAccessToken()
                                    .isTouristToken()
                            ) {
                                LoginHelper.sessionExpired(
                                    this,
                                    Session.getActiveSession(),
                                    Session.tryToGetAccessToken()
                                )
                            } else {
                                // After the tourist login completes, the view model is initialized
                                // again with baseContext, and its new result comes back through
                                // this same observer.
                                SubscriptionManager.getInstance().loginTouristThen(this) {
                                    proExperienceViewModel.initialize(baseContext)
                                }
                            }
                        }
                        else {
                            SubscriptionManager.getInstance().showToastByCode2(this,
                                it.code
                            )
                        }
                    }
                    else {
                        SubscriptionManager.getInstance().showToastByCode2(this,
                            "1000"
                        )
                    }
                }
            }
        }
        proExperienceViewModel.initialize(this)
    }

    /**
     * Installs the toolbar as the action bar and fills it with the inflated settings_common_title
     * view. That view holds a back arrow wired to onBackPressed, the experience title, and a right
     * icon whose visibility depends on the splash loader's home floors.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.home_toolbar)
        setSupportActionBar(toolbar)
        val fv = layoutInflater.inflate(R.layout.settings_common_title, null, false)
        backView = fv.findViewById(R.id.back)
        backView?.setImageResource(R.drawable.setting_back_icon)
        backView?.setOnClickListener { onBackClick(it) }
        val rightIcon = fv.findViewById<View>(R.id.rightIcon)
        // The right icon is shown only when this floor id appears among SplashLoader's copied home
        // floors. The same id is passed to onRightIconClick.
        val showRightIconFloorId = "91e0066d789c45a8957742345f77d332"
        val homeFloorIds = SplashLoader.instance.homeFloorsCopy
        var show = false
        // Linear search that stops at the first matching floor. An empty floor list leaves show
        // false, so the icon is GONE.
        for (floor in homeFloorIds) {
            if (floor.id == showRightIconFloorId) {
                show = true
                break
            }
        }
        rightIcon.visibility = if (show) View.VISIBLE else View.GONE
        rightIcon.setOnClickListener { onRightIconClick(showRightIconFloorId, it) }
        val title = fv.findViewById<TextView?>(R.id.title)
        title?.setText(R.string.experience_title)
        // The values -1, -1 are MATCH_PARENT for both width and height, so the inflated title view
        // fills the toolbar.
        toolbar.addView(fv, ActionBar.LayoutParams(-1, -1, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Reports the click with button_position set to inspiration, then uses JumpHelper to open the
     * floor-more page for the floor id checked in setupToolbar.
     */
    private fun onRightIconClick(showRightIconFloorId: String, view: View) {
        AnalyticsHub.reportEventWithParam(
            "fotor_mobile\$click\$try_pro_features",
            "button_position",
            "inspiration"
        )
        JumpHelper.jump(
            this,
            "fotor://homeFloorMore?floorId=$showRightIconFloorId"
        )
    }

    /**
     * Starts buying the current product. When offline, it shows the "1000" toast and stops; a null
     * product stops it without feedback. Otherwise silent mode is switched on, the route is chosen
     * from the user's existing subscription, and the click is tracked after the flow has been
     * started.
     */
    private fun startSubscribe() {
        if (!NetworkManager.getInstance().isConnected) {
            SubscriptionManager.getInstance()
                .showToastByCode2(this, "1000")
            return
        }
        if (product == null) {
            return
        }
        SubscriptionManager.getInstance().setSilentMode(true)
        val subscribeProductId =
            SubscriptionManager.getInstance().subscribeStateInfo?.subscribe?.productId
        // Only an existing subscription with a non-empty productId and status 1 can change the
        // route. In every other case the view model subscribes directly.
        if (!subscribeProductId.isNullOrEmpty() && SubscriptionManager.getInstance().subscribeStateInfo?.subscribe?.status == 1) {
            // If the existing subscription has the same product id, the purchase goes through the
            // view model. A different id goes through SubscriptionManager.startSubscribeFlow with
            // the values 5 and false. Example: an existing subscription to id A with status 1,
            // while the current product is B, takes startSubscribeFlow.
            if (SubscriptionManager.getInstance().subscribeStateInfo?.subscribe?.productId == product?.productId) {
                proExperienceViewModel.subscribeProduct(this, product?.productId, false)
            } else {
                SubscriptionManager.getInstance().startSubscribeFlow(
                    this,
                    product?.productId,
                    5,
                    false
                )
            }
        } else {
            proExperienceViewModel.subscribeProduct(this, product?.productId, false)
        }
        // The product price is passed in both price arguments. The trial flag is true only when a
        // free trial can be shown and isFreeTrialProduct is true; a null product or a null flag
        // counts as false through the elvis default.
        SAHelper.getInstance().trackSubscribeClick(
            product?.productId,
            product?.price,
            product?.price,
            if (SubscriptionManager.getInstance()
                    .canShowFreeTrial() && product?.isFreeTrialProduct ?: false
            ) true else false,
            ""
        )
    }

    /**
     * Renders the bottom bar for product, which may be null, since initView calls this before any
     * data has arrived. Both optional rows are hidden first. Then one of two branches, a
     * user-group branch or a regular branch, fills the top price line, the button and the
     * cancel-anytime text.
     */
    private fun updatePriceUi(product: Store2Product?) {
        // Null or empty money becomes "--". For example, money "" gives priceText "--", which then
        // appears in the regular branch's price line.
        val priceText = if (!product?.money.isNullOrEmpty()) product?.money ?: "--" else "--"
        val canFreeTrial = SubscriptionManager.getInstance().canShowFreeTrial()
        // needTrial is true when an introductory price exists or when a free trial can be shown.
        val needTrial = !product?.introductoryMoney.isNullOrEmpty() || canFreeTrial

        // The template type is 1 when a free trial can be shown, else 2 when an introductory price
        // exists, else 0. Example: canFreeTrial false and introductoryMoney "0.99" give type 2; if
        // no template has type 2, the lookup below falls back to type 0.
        val type = if (canFreeTrial) 1 else if (needTrial) 2 else 0
        var templates = findTemplate(product, type)
        if (templates == null) {
            templates = findTemplate(product, 0)
        }
        // The stored trial A/B variant is applied only for the 7days product id, and only when a
        // template was found. applyTrialProduct receives the application context, the variant, the
        // product and that template.
        if (product?.productId == "fotor.subscribe.pro.annualplan.7days") {
            val abVariant = TrialAbConfig.loadAbValue()
            templates?.let { TrialAbConfig.applyTrialProduct(applicationContext, abVariant, product, it) }
        }

        // Reset before the branches so a refresh never leaves the countdown or the price
        // description showing from an earlier render. Each branch turns them on again only where
        // it needs them.
        binding.freetrailDownView.visibility = View.GONE
        binding.subcribePriceDes.visibility = View.GONE

        // User-group branch, taken when checkUserGroupType returns a non-empty value and the
        // product is not the annual original id. With a null product it shows placeholders. The
        // countdown check below runs either way.
        if (StringUtils.isEmpty(UserGroupHelper.getInstance().checkUserGroupType()).not()
            && product?.productId != "fotor.subscribe.pro.annualplan.original"
        ) {
            if (product == null) {
                bottomButton?.text = "--"
                binding.subcribePriceDes.text = ""
                binding.subscribePriceTop.text = ""
            } else {
                binding.subscribePriceTop.visibility = View.VISIBLE
                val subscribeText: String?
                if (!product.introductoryMoney.isNullOrEmpty()) {
                    // With an introductory price, the button uses key 6. The price line combines
                    // key 13 (with the introductory price) and key 5 (with the date from nextMonth
                    // of the current time and the regular money, falling back to "--").
                    binding.bottomButton.text = getString(R.string.subscribe_key_6)
                    subscribeText = getString(
                            R.string.subscribe_key_13,
                            product.introductoryMoney.toString()
                        ) + getString(
                            R.string.subscribe_key_5,
                            nextMonth(System.currentTimeMillis()),
                            product.money ?: "--"
                        )
                } else {
                    // Without an introductory price, the button shows the one-time offer text. The
                    // price line uses key 24 for pro-plus products and key 12 otherwise.
                    binding.bottomButton.text = getString(R.string.one_time_offer_start)
                    subscribeText = if (product.isProPlus) getString(
                        R.string.subscribe_key_24,
                        product.money ?: "--"
                    ) else getString(R.string.subscribe_key_12, product.money ?: "--")
                }
                binding.subscribePriceTop.text = subscribeText
                binding.subscribeCancelAnytime.text = getString(R.string.subscribe_key_3)
            }
            // The countdown view is shown only while DiscountCountDownHelper reports a countdown
            // for this user group. The three values of each tick are passed to setTime, through an
            // observer tied to this activity's lifecycle.
            if (DiscountCountDownHelper.newInstance.isInCountDown(UserGroupHelper.getInstance().checkUserGroupType())) {
                binding.freetrailDownView.visibility = View.VISIBLE
                DiscountCountDownHelper.newInstance.countDownLiveData.observe(this) { t ->
                    binding.freetrailDownView.setTime(
                        t.first,
                        t.second,
                        t.third
                    )
                }
            }
        } else {
            // Regular branch with a free trial available and a product flagged isFreeTrail. It
            // shows the price line, a trial button label, the after-trial price description and
            // the tip from TrialTipFormatter. A null product never reaches this path.
            if (SubscriptionManager.getInstance().canShowFreeTrial() && product != null && product.isFreeTrail) {
                binding.subscribePriceTop.text = getString(R.string.subscribe_key_17, priceText)
                binding.subscribePriceTop.visibility = View.VISIBLE
                binding.bottomButton.text =
                    getString(R.string.main_free_trial) + " Fotor Pro"
                binding.subcribePriceDes.text =
                    getString(R.string.guide_subscribe_trial_after_tip, priceText)
                binding.subcribePriceDes.visibility = View.VISIBLE
                binding.subscribeCancelAnytime.text =
                    TrialTipFormatter.buildTrialTip(this)
            } else {
                // Any other case, including a null product, shows priceText ("--" when money is
                // missing) with button key 6 and cancel-anytime key 9.
                binding.subscribePriceTop.visibility = View.VISIBLE
                binding.subscribePriceTop.text = getString(R.string.subscribe_key_17, priceText)
                binding.bottomButton.text = getString(R.string.subscribe_key_6)
                binding.subscribeCancelAnytime.text = getString(R.string.subscribe_key_9)
            }
        }
    }

    /**
     * Registers this activity with the discount countdown for the current user group; the
     * registration is removed in onDestroy. When the countdown finishes, the product is reloaded
     * and the countdown view is hidden.
     */
    private fun initData() {
        DiscountCountDownHelper.newInstance
            .registerListener(this, UserGroupHelper.getInstance().checkUserGroupType())
        DiscountCountDownHelper.newInstance.countDownFinishLiveData.observe(this) {
            proExperienceViewModel.initialize(this)
            binding.freetrailDownView.visibility = View.GONE
        }
    }

    /**
     * Builds the toolbar, the tab bar, the list and the bottom bar. All items are added before the
     * adapter is attached. updatePriceUi runs while product is still null, so placeholders show
     * until data arrives.
     */
    @SuppressLint("RestrictedApi")
    private fun initView() {
        setupToolbar()
        mLineFeature = findViewById(R.id.line_feature)
        mLineResource = findViewById(R.id.line_resource)
        featureText = findViewById(R.id.feature_text)
        resourceText = findViewById(R.id.resource_text)
        featureLayout = findViewById(R.id.real_feature)
        resourceLayout = findViewById(R.id.real_resource)
        bottomLayout = findViewById(R.id.bottom_layout)
        blurView = findViewById(R.id.blur_view)
        scroller = LinearStartScroller(this)
        // Sets the scroller's millis-per-inch to 4.0 before any tab-triggered smooth scroll uses
        // it.
        scroller?.setMillisPerInch(4.0f)
        recyclerView = findViewById(R.id.recycler_view)
        bottomButton = findViewById(R.id.bottom_button)
        featureLayout?.setOnClickListener { view -> onFeatureTabClick(view) }
        resourceLayout?.setOnClickListener { view -> onResourceTabClick(view) }
        layoutManager = LinearLayoutManager(this)
        recyclerView?.layoutManager = layoutManager
        adapter = ExperienceAdapter(this)
        // The decoration has two effects: extra bottom space after the last adapter item, and a
        // dark band drawn under the last attached child. paint and rect are created once, so
        // onDraw allocates nothing.
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            private val rect = Rect()
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                // Only the last adapter position gets a bottom offset of 160dp, which leaves that
                // much empty space below the final item.
                if (pos == parent.adapter!!.itemCount - 1) {
                    outRect.bottom = SizeUtils.dp2px(
                        160f
                    )
                }
            }

            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDraw(c, parent, state)
                // The band is #FF101011, spans the screen width and is 100dp tall. It starts at
                // the bottom edge of the last child currently attached, which is not necessarily
                // the last adapter item.
                paint.color = Color.parseColor("#FF101011")
                val child = parent.getChildAt(parent.childCount - 1)
                rect.set(
                    0,
                    child.bottom,
                    ScreenUtils.getScreenWidth(),
                    child.bottom + SizeUtils.dp2px(100f)
                )
                c.drawRect(rect, paint)
            }
        })
        // The blur view samples the recycler view with RenderScriptBlur at radius 10, with
        // automatic updates turned on.
        blurView?.setupWith(recyclerView!!)?.setBlurAlgorithm(RenderScriptBlur(this))
            ?.setBlurAutoUpdate(true)?.setBlurRadius(10f)
            ?.setBlurAutoUpdate(true)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // When no item is fully visible, the position is -1 and the tab is left unchanged.
                // Otherwise positions 0 to 16 select the feature tab and 17 or more select the
                // resource tab. Example: position 20 selects the resource tab.
                val position = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
                if (position != -1) {
                    selectTab(position < resourceStartPosition)
                }
            }
        })
        // The feature tab starts highlighted, matching the list's initial position 0.
        selectTab(true)

        // Feature items (first constructor argument true) open the editor in onItemClick. The
        // first two carry drawable resource pairs, and the rest set image names instead. There are
        // 17 of them, a count that resourceStartPosition depends on.
        adapter?.addData(
            ExperienceItem(
                true,
                getString(R.string.fotor_feature_magic_remove),
                getString(R.string.try_pro_features_magic_remove_sub_title),
                "",
                ExperienceItem.FeatureType.magic_remove,
                R.drawable.experience_magic_remove_before,
                R.drawable.experience_magic_remove
            )
        )
        adapter?.addData(
            ExperienceItem(
                true,
                getString(R.string.fotor_feature_beauty_ai),
                getString(R.string.try_pro_features_retouch_sub_title),
                "",
                ExperienceItem.FeatureType.ai_retouch,
                R.drawable.experience_magic_retouch_before,
                R.drawable.experience_magic_retouch_after
            )
        )
        adapter?.addData(
            ExperienceItem(
                true,
                getString(R.string.fotor_feature_super_resolution),
                getString(R.string.try_pro_features_super_resolution_sub_title),
                "",
                ExperienceItem.FeatureType.super_resolution
            ).apply {
                beforeImgName = "FOFunctionExpImage.superResolutionBefore"
                afterImgName = "FOFunctionExpImage.superResolutionAfter"
            }
        )
        adapter?.addData(
            ExperienceItem(
                true,
                getString(R.string.fotor_feature_background_remover),
                getString(R.string.try_pro_features_bgremove_sub_title),
                "",
                ExperienceItem.FeatureType.background_remover
            ).apply {
                beforeImgName = "FOFunctionExpImage.backgroundRemoverBefore"
                afterImgName = "FOFunctionExpImage.backgroundRemoverAfter"
            }
        )

        adapter?.addData(
                ExperienceItem(
                    true,
                    getString(R.string.fotor_feature_ai_replace),
                    getString(R.string.try_pro_features_ai_replace_sub_title),
                    "",
                    ExperienceItem.FeatureType.ai_replace
                ).apply {
                    beforeImgName = "FOFunctionExpImage.replace.img_0"
                    afterImgName = "FOFunctionExpImage.replace.img_2"
                }
            )

        adapter?.addData(
            ExperienceItem(
                true,
                getString(R.string.fotor_feature_ai_extender),
                getString(R.string.try_pro_features_ai_extender_sub_title),
                "",
                ExperienceItem.FeatureType.ai_expand
            ).apply {
                beforeImgName = "FOFunctionExpImage.extender.img"
                afterImgName = "FOFunctionExpImage.extender.img_1"
            }
        )

        adapter?.addData(
            ExperienceItem(
                true,
                getString(R.string.experience_title_tony_enhance_title),
                getString(R.string.experience_title_tony_enhance_des),
                "",
                ExperienceItem.FeatureType.enhance
            ).apply {
                beforeImgName = "FOFunctionExpImage.enhanceBefore"
                afterImgName = "FOFunctionExpImage.enhanceAfter"
            }
        )

        adapter?.addData(
            ExperienceItem(
                true,
                getString(R.string.fotor_feature_face_unblur),
                getString(R.string.pro_features_sub_title_face_unblur),
                "",
                ExperienceItem.FeatureType.face_unblur
            ).apply {
                beforeImgName = "FOFunctionExpImage.faceUnblurBefore"
                afterImgName = "FOFunctionExpImage.faceUnblurAfter"
            }
        )

        adapter?.addData(
            ExperienceItem(
                true,
                getString(R.string.fotor_feature_old_photo_restorer),
                getString(R.string.pro_features_sub_title_old_photo_restorer),
                "",
                ExperienceItem.FeatureType.old_photo_restorer
            ).apply {
                beforeImgName = "FOFunctionExpImage.oldPhotoRestorerBefore"
                afterImgName = "FOFunctionExpImage.oldPhotoRestorerAfter"
            }
        )

        adapter?.addData(
            ExperienceItem(
                true,
                getString(R.string.fotor_feature_colorize),
                getString(R.string.fotor_feature_colorize_des),
                "",
                ExperienceItem.FeatureType.colorize
            ).apply {
                beforeImgName = "FOFunctionExpImage.colorizeBefore"
                afterImgName = "FOFunctionExpImage.colorizeAfter"
            }
        )

        adapter?.addData(
            ExperienceItem(
                true,
                getString(R.string.experience_title_dehaze_title),
                getString(R.string.experience_title_dehaze_des),
                "",
                ExperienceItem.FeatureType.dehaze
            ).apply {
                beforeImgName = "FOFunctionExpImage.defoggingBefore"
                afterImgName = "FOFunctionExpImage.defoggingAfter"
            }
        )

        adapter?.addData(
            ExperienceItem(
                true,
                getString(R.string.fotor_feature_background_blur),
                getString(R.string.background_blur_try_pro_features_title),
                "",
                ExperienceItem.FeatureType.background_blur
            ).apply {
                beforeImgName = "FOFunctionExpImage.backgroundBlurBefore"
                afterImgName = "FOFunctionExpImage.backgroundBlurAfter"
            }
        )

        adapter?.addData(
            ExperienceItem(
                true,
                getString(R.string.experience_title_film_title),
                getString(R.string.experience_title_film_des),
                "",
                ExperienceItem.FeatureType.film_grain
            ).apply {
                beforeImgName = "FOFunctionExpImage.denoiserBefore"
                afterImgName = "FOFunctionExpImage.denoiserAfter"
            }
        )

        adapter?.addData(
            ExperienceItem(
                true,
                getString(R.string.experience_title_hsl_title),
                getString(R.string.experience_title_hsl_des),
                "",
                ExperienceItem.FeatureType.hsl
            ).apply {
                beforeImgName = "FOFunctionExpImage.HSLBefore"
                afterImgName = "FOFunctionExpImage.HSLAfter"
            }
        )

        adapter?.addData(
            ExperienceItem(
                true,
                getString(R.string.experience_title_clarity_title),
                getString(R.string.experience_title_clarity_des),
                "",
                ExperienceItem.FeatureType.clarity
            ).apply {
                beforeImgName = "FOFunctionExpImage.clearityBefore"
                afterImgName = "FOFunctionExpImage.clearityAfter"
            }
        )

        adapter?.addData(
            ExperienceItem(
                true,
                getString(R.string.experience_title_structure_title),
                getString(R.string.experience_title_structure_des),
                "",
                ExperienceItem.FeatureType.structure
            ).apply {
                beforeImgName = "FOFunctionExpImage.structureBefore"
                afterImgName = "FOFunctionExpImage.structureAfter"
            }
        )

        adapter?.addData(
            ExperienceItem(
                true,
                getString(R.string.experience_title_denoise_title),
                getString(R.string.experience_title_denoise_des),
                "",
                ExperienceItem.FeatureType.denoise
            ).apply {
                beforeImgName = "FOFunctionExpImage.denoiseBefore"
                afterImgName = "FOFunctionExpImage.denoiseAfter"
            }
        )



        // From here on the items are materials (first argument false). Each carries a scheme that
        // onItemClick jumps to and a lottie name. This first one sits at index 17.
        adapter?.addData(
                ExperienceItem(
                    false,
                    getString(R.string.all_feature_aigc),
                    getString(R.string.experience_title_ai_face_des),
                    "fotor://AI_Image_From_Image",
                    ExperienceItem.FeatureType.ai_face
                ).apply {
                    lottieName = "tryprofeatures_IMGTOIMG"
                }
            )

            adapter?.addData(
                ExperienceItem(
                    false,
                    getString(R.string.ai_tools_text_image),
                    getString(R.string.experience_title_ai_generate_des),
                    "fotor://AI_Image_Generator",
                    ExperienceItem.FeatureType.ai_generate
                ).apply {
                    lottieName = "tryprofeatures_TXTTOIMG"
                }
            )


        adapter?.addData(
            ExperienceItem(
                false,
                getString(R.string.fotor_feature_beauty_mouth_ai),
                getString(R.string.try_features_beauty_mouth_ai),
                "fotor://beauty?type=BEAUTY_MOUTH_AI",
                ExperienceItem.FeatureType.ai_smile
            ).apply {
                lottieName = "funcExp_smail"
            }
        )
        adapter?.addData(
            ExperienceItem(
                false,
                getString(R.string.fotor_feature_beauty_eyes_ai),
                getString(R.string.try_features_beauty_eyes_ai),
                "fotor://beauty?type=BEAUTY_EYES_AI",
                ExperienceItem.FeatureType.open_eyes
            ).apply {
                lottieName = "funcExp_openEyes"
            }
        )
        adapter?.addData(
            ExperienceItem(
                false,
                getString(R.string.fotor_feature_beauty_hair_ai),
                getString(R.string.try_features_beauty_hair_ai),
                "fotor://beauty?type=BEAUTY_HAIR_AI",
                ExperienceItem.FeatureType.ai_hairstyle
            ).apply {
                lottieName = "funcExp_changeHair"
            }
        )
        adapter?.addData(
            ExperienceItem(
                false,
                getString(R.string.fotor_feature_beauty_skin),
                getString(R.string.try_features_beauty_skin),
                "fotor://beauty?type=BEAUTY_SKIN",
                ExperienceItem.FeatureType.smoothing
            ).apply {
                lottieName = "funcExp_tenderSkin"
            }
        )
        adapter?.addData(
            ExperienceItem(
                false,
                getString(R.string.outline_feature_name),
                getString(R.string.try_features_outline_des),
                "fotor://mattingFunction?type=3&theme=background_remover&index=3",
                ExperienceItem.FeatureType.outline
            ).apply {
                lottieName = "funcExp_outline"
            }
        )
        adapter?.addData(
            ExperienceItem(
                false,
                getString(R.string.fotor_feature_resize),
                getString(R.string.fotor_feature_resize_experience_desc),
                "fotor://pictureTools?type=editor&subType=resize",
                ExperienceItem.FeatureType.resize,
            ).apply {
                lottieName = "funcExp_resize"
            }
        )
        adapter?.addData(
            ExperienceItem(
                false,
                getString(R.string.experience_title_distort_title),
                getString(R.string.experience_title_distort_des),
                "fotor://pictureTools?type=editor&subType=Distort",
                ExperienceItem.FeatureType.distort
            ).apply {
                lottieName = "funcExp_distort"
            }
        )
        adapter?.addData(
            ExperienceItem(
                false,
                getString(R.string.fotor_feature_shape),
                getString(R.string.try_pro_features_shape_sub_title),
                "fotor://pictureTools?type=editor&subType=Shape",
                ExperienceItem.FeatureType.shape
            ).apply {
                lottieName = "funcExp_shape"
            }
        )
        adapter?.addData(
            ExperienceItem(
                false,
                getString(R.string.fotor_feature_goart),
                getString(R.string.try_pro_features_art_effects_sub_title),
                "fotor://goArtFx",
                ExperienceItem.FeatureType.ai_art_effects
            ).apply {
                lottieName = "funcExp_goArt"
            }
        )
        adapter?.addData(
            ExperienceItem(
                false,
                getString(R.string.experience_effect_title),
                getString(R.string.experience_effect_des),
                "fotor://pictureTools?type=editor&subType=Effect",
                ExperienceItem.FeatureType.effects
            ).apply {
                lottieName = "funcExp_eff"
            }
        )
        adapter?.addData(
            ExperienceItem(
                false,
                getString(R.string.experience_filter_title),
                getString(R.string.experience_filter_des),
                "fotor://pictureTools?type=editor&subType=filter",
                ExperienceItem.FeatureType.filters
            ).apply {
                lottieName = "funcExp_filter"
            }
        )
        adapter?.addData(
            ExperienceItem(
                false,
                getString(R.string.experience_cutout_title),
                getString(R.string.experience_cutout_des),
                "fotor://mattingFunction?type=0",
                ExperienceItem.FeatureType.cutout
            ).apply {
                lottieName = "funcExp_cutout"
            }
        )
        adapter?.addData(
            ExperienceItem(
                false,
                getString(R.string.experience_background_title),
                getString(R.string.experience_background_des),
                "fotor://pictureTools?type=editor&subType=BACKGROUND",
                ExperienceItem.FeatureType.background
            ).apply {
                lottieName = "funcExp_background"
            }
        )
        adapter?.addData(
            ExperienceItem(
                false,
                getString(R.string.experience_collage_title),
                getString(R.string.experience_collage_des),
                "fotor://pictureTools?type=collage",
                ExperienceItem.FeatureType.collage
            ).apply {
                lottieName = "funcExp_collage"
            }
        )
        adapter?.addData(
            ExperienceItem(
                false,
                getString(R.string.experience_templates_title),
                getString(R.string.experience_templates_des),
                "fotor://design/home",
                ExperienceItem.FeatureType.templates
            ).apply {
                lottieName = "funcExp_theme"
            }
        )
        adapter?.addData(
            ExperienceItem(
                false,
                getString(R.string.experience_photos_title),
                getString(R.string.experience_photos_des),
                "fotor://design/home",
                ExperienceItem.FeatureType.photos
            ).apply {
                lottieName = "funcExp_mapDepot"
            }
        )
        adapter?.addData(
            ExperienceItem(
                false,
                getString(R.string.experience_stickers_title),
                getString(R.string.experience_stickers_des),
                "fotor://pictureTools?type=editor&subType=Sticker",
                ExperienceItem.FeatureType.sticker
            ).apply {
                lottieName = "funcExp_stiker"
            }
        )
        adapter?.addData(
            ExperienceItem(
                false,
                getString(R.string.experience_frams_title),
                getString(R.string.experience_frams_des),
                "fotor://pictureTools?type=editor&subType=Frame",
                ExperienceItem.FeatureType.frames
            ).apply {
                lottieName = "funcExp_frame"
            }
        )
        adapter?.addData(
            ExperienceItem(
                false,
                getString(R.string.experience_mosaic_title),
                getString(R.string.experience_mosaic_des),
                "fotor://pictureTools?type=editor&subType=Mosaic",
                ExperienceItem.FeatureType.mosaic
            ).apply {
                lottieName = "funcExp_mosaic"
            }
        )
        // The adapter is attached only after all 38 items are added, so the first layout already
        // has the full list and the last-item offset applies to index 37.
        recyclerView?.adapter = adapter
        updateBottomLayoutVisibility()
        binding.subscribeLayout.setOnClickListener { onSubscribeClick(it) }
        // product is still null here because observeViewModel has not run yet, so this render
        // takes the placeholder path of whichever branch applies.
        updatePriceUi(product)
        // Scrolls to the item whose FeatureType name equals initType exactly, and the first match
        // wins. An unknown name leaves targetPosition at -1, so no scroll happens. Example:
        // initType "hsl" finds index 13.
        if (!initType.isNullOrEmpty()) {
            var targetPosition = -1
            val data = adapter?.data
            data?.let {
                for ((index, item) in data.withIndex()) {
                    if (item.type.name == initType) {
                        targetPosition = index
                        break
                    }
                }
            }
            if (targetPosition > -1) {
                recyclerView?.scrollToPosition(targetPosition)
            }
        }
        // Writes a shared static flag on SubscribeDialogUtils. Nothing in this activity sets it
        // back, so it stays false after the activity is gone.
        SubscribeDialogUtils.abTestEnabled = false
    }

    /**
     * Hides tips_layout in the first item. If that item's view is attached, the layout is hidden
     * directly. Otherwise position 0 is only marked changed, and ExperienceAdapter decides what
     * its rebind shows.
     */
    fun hideTipsLayout() {
        val holder: View? = layoutManager?.findViewByPosition(0)
        if (holder == null) {
            adapter?.notifyItemChanged(0)
        } else {
            val tips = holder.findViewById<View?>(R.id.tips_layout)
            tips?.visibility = View.GONE
        }
    }

    /**
     * Gives the selected tab's text the blue color resource and the other tab color_9f9fa0, and
     * shows only the selected tab's indicator line. The tab click handlers read that line to
     * detect the current tab.
     */
    fun selectTab(isFeature: Boolean) {
        featureText?.setTextColor(if (isFeature) resources.getColor(R.color.fotor_blue) else resources.getColor(
            R.color.color_9f9fa0
        ))
        resourceText?.setTextColor(if (!isFeature) resources.getColor(R.color.fotor_blue) else resources.getColor(
            R.color.color_9f9fa0
        ))
        mLineFeature?.visibility = if (isFeature) View.VISIBLE else View.GONE
        mLineResource?.visibility = if (!isFeature) View.VISIBLE else View.GONE
    }


    /**
     * Part of the UiProvider contract. Opens the redeem dialog with the value 5, the discount
     * gate, the product's pro-plus and free-trial flags (false when product is null) and its id or
     * an empty string. It then acts on the two booleans the dialog reports back.
     */
    override fun cancelPay() {
        SubCancelDialogManager.instance.showRedeemDialogWithOptions(
            5,
            shouldShowDiscount(),
            product?.isProPlus == true,
            product?.isFreeTrail == true,
            supportFragmentManager,
            product?.productId ?: ""
        ) { showDiscountButton, saleRemind ->
            if (showDiscountButton) {
                // When both flags are true, the discount product is bought right away; debug
                // builds substitute the test monthly id. Here silent mode and click tracking both
                // come before the view model's subscribe call.
                if (saleRemind) {
                    var productId = SubscriptionManager.DISCOUNT_PRODUCT_ID
                    if (EnvironmentSwitch.isDebug()) {
                        productId = "fotor.subscribe.pro.monthlyplan.test"
                    }
                    SubscriptionManager.getInstance().setSilentMode(true)
                    SAHelper.getInstance().trackSubscribeClick(
                        productId,
                        SubscriptionManager.getInstance().getProductPrice(productId, "31.99"),
                        SubscriptionManager.getInstance().getProductPrice(productId, "31.99"),
                        false,
                        ""
                    )
                    proExperienceViewModel.subscribeProduct(this@ProExperienceActivity, productId, false)
                } else {
                    (applicationContext as xa2).p().d()
                }
            } else {
                // With no discount button but saleRemind true, the normal purchase of the current
                // product is restarted. When both flags are false, nothing happens.
                if (saleRemind) {
                    startSubscribe()
                }
            }
        }
    }

    /**
     * Closes the loading dialog that showSubscribeLoading opened through the same
     * SubscribeDialogUtils instance.
     */
    override fun dismissLoading() {
        SubscribeDialogUtils.instance.dismissSubscribeLoading2()
    }

    /**
     * Sets up in a fixed order: binding and content view, status bar color, view model, initType
     * (needed for initView's initial scroll), views, observers, countdown, and then registration
     * with SubscriptionManager. Entry analytics and resets run last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProExperienceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setColor(this, resources.getColor(R.color.close_101011))
        SAHelper.getInstance().setSavedPosition(0)
        // setFirstOpen(false) is applied before any initialize call made later in onCreate.
        proExperienceViewModel = ProExperienceViewModel(application)
        proExperienceViewModel.setFirstOpen(false)
        initType = intent.getStringExtra("extra_type")
        initView()
        observeViewModel()
        initData()
        // Both registrations are removed again in onDestroy.
        SubscriptionManager.getInstance().addStateListener(this)
        SubscriptionManager.getInstance().addUiProvider2(this)

        // 记录入口打点
        val from = intent.getStringExtra("extra_from")
        // The entry is tracked only when extra_from is non-empty, with its value sent as the
        // position.
        if (!TextUtils.isEmpty(from)) {
            AnalyticsHelper.trackSingleEvent(
                "fotor_mobile\$enter\$try_pro_features",
                "position",
                from
            )
        }
        // The cancel-dialog state is reset both here and in onDestroy, so each visit starts and
        // ends with fresh dialog state.
        SubCancelDialogManager.instance.resetDialogState()
        SubscriptionManager.getInstance().fetchTotalVipNum()
        AnalyticsHub.dispatch("subscribe_view_show_normal", null)
    }

    /**
     * Undoes the registrations made by onCreate and initData: the countdown view, the
     * SubscriptionManager listener and UI provider, and the discount countdown listener. It also
     * applies the soft-input leak workaround and resets the dialog state.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
        binding.freetrailDownView.unRegisterCountDown(this)
        SoftInputLeakFixer.fixSoftInputLeaks(this)
        SubscriptionManager.getInstance().removeStateListener(this)
        SubscriptionManager.getInstance().removeUiProvider2(this)
        DiscountCountDownHelper.newInstance.unregisterListener(this)
        SubCancelDialogManager.instance.resetDialogState()
    }

    /**
     * Re-checks the bottom bar each time the activity returns to the foreground, since
     * subscription state can change while it is paused.
     */
    override fun onResume() {
        super.onResume()
        updateBottomLayoutVisibility()
    }

    /**
     * Manager callback for subscription changes. Only the bottom bar's visibility is refreshed,
     * not the price texts.
     */
    override fun onSubscribeStateChanged() {
        updateBottomLayoutVisibility()
    }

    /**
     * Shows the loading dialog for productType through SubscribeDialogUtils; dismissLoading closes
     * it.
     */
    override fun showSubscribeLoading(productType: Int, isTempAdd: Boolean) {
        SubscribeDialogUtils.instance.showSubscribeLoadingByType2(
            this,
            productType
        )
    }

    /**
     * msg is passed as the code argument of showToastByCode2, so the text shown is whatever that
     * method produces for it.
     */
    override fun showToast(msg: String) {
        SubscriptionManager.getInstance().showToastByCode2(this, msg)
    }

    /**
     * Every tap is first reported with its category and type name. Feature items then open
     * FotorEditorActivity with a sample before/after image pair and a tool-specific subType, while
     * material items jump by scheme. A null adapter or null data returns early.
     */
    override fun onItemClick(position: Int) {
        val item = adapter?.data?.get(position) ?: return
        val type = if (item.isFeature) "feature" else "material"
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$pro_features_guide",
            mapOf("category" to type, "feature_name" to item.type.name)
        )
        if (item.isFeature) {
            val intent = Intent(this, FotorEditorActivity::class.java)
            intent.putExtra("has_jumper", true)
            // Image sources are chosen in order. If both image paths are non-empty, the paths are
            // used. Otherwise both drawable ids must be non-zero and are turned into resource
            // URIs. If either id is 0, the tap logs and returns without opening anything.
            if (item.beforeImagePath.isNullOrEmpty().not()
                && item.afterImagePath.isNullOrEmpty().not()
            ) {
                intent.data = Uri.parse(item.beforeImagePath)
                intent.putExtra("experience_after", item.afterImagePath)
            } else if (item.beforeImg == 0 || item.afterImg == 0) {
                Log.e(ExperienceAdapter::class.java.simpleName, "tryItOutClick: illegal state")
                return
            } else {
                intent.data =
                    ResourceUriHelper.INSTANCE.getResourceUri(applicationContext, item.beforeImg)
                intent.putExtra(
                    "experience_after",
                    ResourceUriHelper.INSTANCE.getResourceUri(applicationContext, item.afterImg).toString()
                )
            }
            // isExperience and has_jumper are set for every feature tap. The when below only adds
            // tool-specific extras and starts the activity.
            intent.putExtra("isExperience", true)
            when (item.type) {
                // magic_remove, ai_expand and ai_replace replace intent.data with a fixed step
                // drawable in place of the URI chosen above, while keeping the experience_after
                // extra already set.
                ExperienceItem.FeatureType.magic_remove -> {
                    intent.data = ResourceUriHelper.INSTANCE.getResourceUri(
                        applicationContext,
                        R.drawable.experience_step1
                    )
                    intent.putExtra("subType", "ObjectRemover")
                    startActivity(intent)
                }
                ExperienceItem.FeatureType.ai_expand -> {
                    intent.data =
                        ResourceUriHelper.INSTANCE.getResourceUri(
                            applicationContext,
                            R.drawable.experience_ai_extender_preview
                        )
                    intent.putExtra("subType", "ai_extender")
                    startActivity(intent)
                }
                ExperienceItem.FeatureType.ai_replace -> {
                    intent.data =
                        ResourceUriHelper.INSTANCE.getResourceUri(
                            applicationContext,
                            R.drawable.experience_ai_replace_step1
                        )
                    intent.putExtra("subType", "AIReplace")
                    startActivity(intent)
                }
                // extra_image_editor_type is 1 here; it is 2 for background_remover and
                // background_blur, and 0 for resize, face_unblur and old_photo_restorer. The other
                // types leave it unset.
                ExperienceItem.FeatureType.ai_retouch -> {
                    intent.putExtra("subType", "BEAUTY_AI")
                    intent.putExtra(
                        "extra_image_editor_type",
                        1
                    )
                    startActivity(intent)
                }
                ExperienceItem.FeatureType.background_remover -> {
                    intent.putExtra("subType", "background_remover")
                    intent.putExtra(
                        "extra_image_editor_type",
                        2
                    )
                    startActivity(intent)
                }
                ExperienceItem.FeatureType.super_resolution -> {
                    intent.putExtra("subType", "photo_enhancer_ai")
                    intent.putExtra("subDetailType", "super_resolution")
                    startActivity(intent)
                }
                ExperienceItem.FeatureType.background_blur -> {
                    intent.putExtra("subType", "background_blur")
                    intent.putExtra(
                        "extra_image_editor_type",
                        2
                    )
                    startActivity(intent)
                }
                ExperienceItem.FeatureType.resize -> {
                    intent.putExtra("subType", "resize")
                    intent.putExtra(
                        "extra_image_editor_type",
                        0
                    )
                    startActivity(intent)
                }
                ExperienceItem.FeatureType.colorize -> {
                    intent.putExtra("subType", "colorize")
                    startActivity(intent)
                }
                // Uses the same subType as super_resolution, but without a subDetailType.
                ExperienceItem.FeatureType.enhance -> {
                    intent.putExtra("subType", "photo_enhancer_ai")
                    startActivity(intent)
                }
                ExperienceItem.FeatureType.face_unblur -> {
                    intent.putExtra(
                        "subType",
                        "FaceUnblur"
                    )
                    intent.putExtra(
                        "extra_image_editor_type",
                        0
                    )
                    startActivity(intent)
                }
                ExperienceItem.FeatureType.old_photo_restorer -> {
                    intent.putExtra(
                        "subType",
                        "old_photo_restorer"
                    )
                    intent.putExtra(
                        "extra_image_editor_type",
                        0
                    )
                    startActivity(intent)
                }
                // hsl, dehaze, clarity, denoise and film_grain all use subType AdvanceAdjust and
                // differ only in subDetailType.
                ExperienceItem.FeatureType.hsl -> {
                    intent.putExtra("subType", "AdvanceAdjust")
                    intent.putExtra("subDetailType", "HSL")
                    startActivity(intent)
                }
                ExperienceItem.FeatureType.dehaze -> {
                    intent.putExtra("subType", "AdvanceAdjust")
                    intent.putExtra("subDetailType", "DEFOGGING")
                    startActivity(intent)
                }
                ExperienceItem.FeatureType.clarity -> {
                    intent.putExtra("subType", "AdvanceAdjust")
                    intent.putExtra("subDetailType", "CLARITY")
                    startActivity(intent)
                }
                ExperienceItem.FeatureType.denoise -> {
                    intent.putExtra("subType", "AdvanceAdjust")
                    intent.putExtra("subDetailType", "DENOISE")
                    startActivity(intent)
                }
                ExperienceItem.FeatureType.film_grain -> {
                    intent.putExtra("subType", "AdvanceAdjust")
                    intent.putExtra("subDetailType", "FILM")
                    startActivity(intent)
                }
                // Types with no branch here fall to the empty else and start nothing, even though
                // the intent was already built.
                ExperienceItem.FeatureType.structure -> {
                    intent.putExtra("subType", "Enhance")
                    startActivity(intent)
                }
                else -> {}
            }
        } else {
            // A material item with a null or empty scheme does nothing. Otherwise the scheme goes
            // through JumpHelper.appendNotGuide before the jump.
            if (!item.scheme.isNullOrEmpty()) {
                JumpHelper.jump(this, JumpHelper.appendNotGuide(item.scheme))
            }
        }
    }
}
