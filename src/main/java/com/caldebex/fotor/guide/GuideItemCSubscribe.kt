/*
 * Sets itself up from init: initViews wires the lists, the trial switch, the buttons and an
 * observer on the activity-scoped SubscribeTestBViewModel. Every price event, switch toggle and
 * bindData call goes through updatePrice. updatePrice caches the product and rewrites the
 * description and button text from it. The subscribe button reads the switch through
 * isCurrentFreeTrial and passes that choice to purchaseWithPlan. The context must be a
 * FragmentActivity, since the view model, the observer and the purchase all cast it.
 */
package com.caldebex.fotor.guide

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.api.pojo.Store2Product
import com.caldebex.fotorsdk.paid.subscribe.ServerWebActivity
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.store.v2.SubscribeTestBViewModel
import com.caldebex.fotorsdk.store.v2.adapter.SubscribeTestBAdapter
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.LayoutGuideItemCSubscribeSwitchBinding

/**
 * The subscribe page that closes the install guide (InteractGuideActivity, GuideLabelsActivity,
 * FeedGuideTestBActivity). It lists the pro features and lets the user buy the annual plan with
 * or without the free trial, chosen by the switch. The host keeps it hidden (onHide) while the
 * guide pages run, then calls bindData and shows it. Closing it enters the home screen.
 */
class GuideItemCSubscribe(context: Context) : IGuideItem(context) {

    /**
     * Attached to this view at once (attachToRoot true), so the inflated layout becomes its child.
     */
    private val binding = LayoutGuideItemCSubscribeSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Scoped to the hosting activity, so other callers in the same activity share this view model
     * and its product data. A context that is not a FragmentActivity throws here.
     */
    private val viewModel: SubscribeTestBViewModel =
        ViewModelProvider(context as FragmentActivity)[SubscribeTestBViewModel::class.java]

    /**
     * The last product given to updatePrice; it stays null until a price arrives. Switch toggles
     * and bindData re-render from it.
     */
    private var product: Store2Product? = null

    /**
     * Runs after the properties above are set. Placing this block above them would leave binding
     * unset when initViews reads it.
     */
    init {
        initViews()
    }

    override fun initViews() {
        binding.subscribeFeatureList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.subscribeFeatureList.addItemDecoration(SubscribeGuideItemCFeatureDivider())
        binding.subscribeFeatureList.adapter = GuideCSubscribeFeatureAdapter().apply { setNewData(features()) }

        binding.subscribeTestbList.layoutManager = LinearLayoutManager(context)
        binding.subscribeTestbList.adapter = SubscribeTestBAdapter(
            listOf(
                context.getString(R.string.subscribe_c_des_1),
                context.getString(R.string.subscribe_c_des_2),
                context.getString(R.string.subscribe_c_des_3),
                context.getString(R.string.subscribe_c_des_4)
            )
        )

        // The switch is offered only while the store still allows a trial for this user.
        binding.freeTrialCheck.isChecked = SubscriptionManager.getInstance().canShowFreeTrial()
        binding.layoutCheckFree.visibility =
            if (SubscriptionManager.getInstance().canShowFreeTrial()) View.VISIBLE else View.GONE
        // Toggling re-renders with the cached product, which flips between the trial wording and
        // the plain wording.
        binding.freeTrialCheck.setOnCheckedChangeListener { _, _ -> updatePrice(product) }

        binding.subscribeButton.setOnClickListener { onSubscribeClick() }
        binding.guideSubClose.setOnClickListener { onCloseClick() }
        binding.tvRestore.setOnClickListener {
            SubscribeManager.getInstance().restorePurchases()
            SubscribeManager.getInstance().setRestoreRequested(true)
        }
        binding.store2UserService.setOnClickListener {
            if (FastClickUtils.safeClick()) openWeb(WebUrls.getTermsOfServiceUrl(), R.string.string_terms_of_service)
        }
        binding.store2PrivacyPolicy.setOnClickListener {
            if (FastClickUtils.safeClick()) openWeb(WebUrls.getPrivacyPolicyUrl(), R.string.string_privacy_policy)
        }

        // Bound to the activity lifecycle; each product the view model posts is cached and
        // rendered.
        viewModel.getProductLiveData().observe(context as FragmentActivity, Observer { updatePrice(it) })
        // Renders before any price has loaded, so the price and the monthly price both read "--".
        updatePrice(null)
    }

    public override fun bindData() {
        binding.guideSubClose.visibility = View.VISIBLE
        // The result arrives later through the observer set in initViews. Until then the cached
        // product, or "--" if there is none, is shown.
        viewModel.queryProductPrice()
        updatePrice(product)
    }

    override fun onHide() {
        // INVISIBLE, not GONE, so the close button keeps its space while hidden.
        binding.guideSubClose.visibility = View.INVISIBLE
    }

    /** True while the free-trial switch is on; the hosts offer the cancel (redeem) dialog then. */
    fun isCurrentFreeTrial(): Boolean =
        binding.freeTrialCheck.isChecked && SubscriptionManager.getInstance().canShowFreeTrial()

    private fun features(): List<GuideSubscribeFeature> = listOf(
        GuideSubscribeFeature.of(context, R.string.fotor_feature_ai_background, R.drawable.fotor_guide_c_feature_1),
        GuideSubscribeFeature.of(context, R.string.fotor_feature_ai_extender, R.drawable.fotor_guide_c_feature_2),
        GuideSubscribeFeature.of(context, R.string.fotor_feature_ai_replace, R.drawable.fotor_guide_c_feature_5),
        GuideSubscribeFeature.of(context, R.string.fotor_feature_background_remover, R.drawable.fotor_guide_c_feature_6),
        GuideSubscribeFeature.of(context, R.string.fotor_feature_ai_beauty_makeup, R.drawable.fotor_guide_c_feature_7),
        GuideSubscribeFeature.of(context, R.string.fotor_feature_background_blur, R.drawable.fotor_guide_c_feature_10)
    )

    /** A null product (price not loaded yet) shows "--". */
    private fun updatePrice(product: Store2Product?) {
        // Cached first, so a later toggle or bindData reuses this product even when the subscribed
        // branch returns early.
        this.product = product
        val price = product?.money ?: "--"
        val months = product?.getMonthPriceString() ?: "--"
        // A subscribed user sees no price: the terms and the description are hidden, and only the
        // button label changes.
        if (SubscribeManager.getInstance().isSubscribed()) {
            binding.bottomTermsLayout.visibility = INVISIBLE
            binding.cancelAnyTime.visibility = GONE
            binding.des.visibility = GONE
            binding.subscribeButton.setText(R.string.subscribe_done_start)
            return
        }
        // The trial wording fills in both the price and the monthly price. The plain wording puts
        // the price in the description and the monthly price in the button. With a null product,
        // both read "--".
        if (isCurrentFreeTrial()) {
            binding.des.text = context.getString(R.string.new_guide_testb_pro_price_des_trail, price, months)
            binding.subscribeButton.setText(R.string.guide_trial_start)
        } else {
            binding.des.text = context.getString(R.string.new_guide_testb_pro_price_des, price)
            binding.subscribeButton.text = context.getString(R.string.new_guide_testb_pro_button_buy, months)
        }
    }

    private fun onSubscribeClick() {
        // A subscribed user's button only closes the guide.
        if (SubscribeManager.getInstance().isSubscribed()) {
            onCloseClick()
            return
        }
        SubscribeManager.getInstance().setPurchaseRequested(true)
        // The trial choice is read at tap time, so it reflects both the switch and whether a trial
        // is still allowed.
        viewModel.purchaseWithPlan(context as FragmentActivity, isCurrentFreeTrial())
    }

    /**
     * Only a FeedGuideActivity host reacts; with any other context the tap does nothing.
     */
    private fun onCloseClick() {
        (context as? FeedGuideActivity)?.enterMainActivity()
    }

    private fun openWeb(url: String?, titleRes: Int) {
        val intent = Intent(context, ServerWebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", context.getString(titleRes))
        context.startActivity(intent)
    }
}
