/*
 * Shows a subscription paywall fragment in one of two modes, Pro or Pro+, picked from the
 * "tabProIndex" argument, and sends the chosen plan to the purchase flow. onViewCreated runs
 * initView first, which reads the tab index and wires the buttons, and then initData, which builds
 * the feature rows and plan products and asks the view model for prices and credit counts. View
 * model LiveData callbacks write the fetched prices into the buttons and the credit counts into
 * the Pro+ credits row. Each purchase attempt goes through handleSubscribe, which branches on
 * whether the user is already subscribed and on which channel. The last chosen product is kept
 * across recreation so resubscribe can retry it.
 */
package com.caldebex.fotor.subscribe

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.aigc.BaseMvvmFragment
import com.caldebex.fotor.guide.SubscribeFeatureAdapter
import com.caldebex.fotor.subscribe.vm.OriginProSubscribeViewModel
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.api.pojo.Store2Product
import com.caldebex.fotorsdk.paid.subscribe.ServerWebActivity
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.store.v2.ProPlusTipsDialog
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentOriginproSubscribeBinding
import com.tradplus.ads.SubscribeFeatureRow
import com.tradplus.ads.DensityUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * The tab index, the A/B variant flag and the three plan products are fields shared by initView,
 * initData, the click listeners and the price observer.
 */
class BaseOriginProFragment : BaseMvvmFragment<OriginProSubscribeViewModel>() {

    /**
     * Read only when initData builds the rows, so setVariantB has to be called before
     * onViewCreated to change the Pro page's feature list.
     */
    private var useVariantB: Boolean = false

    /**
     * Stays -1 until initView reads the arguments; any value above 0 selects the Pro+ page and
     * anything else selects the Pro page.
     */
    private var tabIndex: Int = -1

    private fun isProPlus() = tabIndex > 0

    private val featureAdapter: SubscribeFeatureAdapter by lazy { SubscribeFeatureAdapter() }
    /**
     * Both stay null until initData fills them with Pro or Pro+ plan ids and prices. Clicks that
     * arrive before that are logged and dropped by handleSubscribe.
     */
    private var annualProduct: Store2Product? = null
    private var monthlyProduct: Store2Product? = null
    /**
     * The weekly plan is fixed and the same for both modes. It is only reachable on the Pro page
     * when the remote config turns the week button on.
     */
    private val weekProduct: Store2Product = Store2Product().apply {
        productId = "fotor.subscribe.pro.weekplan"
        price = "2.99"
    }

    private lateinit var binding: FragmentOriginproSubscribeBinding

    /**
     * Set by handleSubscribe on each attempt and restored from saved state, so resubscribe can
     * repeat the last plan the user picked.
     */
    private var lastProduct: Store2Product? = annualProduct

    /**
     * A null product is logged and ignored. Otherwise the product is recorded for resubscribe and
     * tracked. For an existing Pro user the subscription channel picks the path: "android" with a
     * stored product id goes through SubscribeManager's flow, and "android" with an empty id goes
     * through the view model. "ios" or "mac" opens a tips dialog instead of buying, and "web" or
     * "domestic_android" goes through the view model. Any other channel, or a null state, does
     * nothing after tracking. Users who are not Pro always go through the view model.
     */
    private fun handleSubscribe(product: Store2Product?) {
        if (product == null) {
            Log.e("BaseOriginProFragment", "handleSubscribe: null")
            return
        }
        lastProduct = product
        // silentMode is set before any branch, so it is on even when no purchase starts, as on the
        // ios/mac path.
        SubscribeManager.getInstance().silentMode = true
        SAHelper.getInstance().trackPurchase(product.productId, product.price, product.price, false, "")
        if (SubscribeManager.getInstance().isProUser) {
            val state = SubscribeManager.getInstance().subscribeStateInfo
            if (state != null) {
                val subscriptionChannel = state.subscribe!!.subscriptionChannel
                when (subscriptionChannel) {
                    "android" -> {
                        val subscribeProductId = SubscribeManager.getInstance().subscribeStateInfo?.subscribe?.productId
                        if (TextUtils.isEmpty(subscribeProductId)) {
                            mViewModel!!.subscribe(requireActivity(), product.productId)
                        } else {
                            SubscribeManager.getInstance().startSubscribeFlow(requireActivity(), product.productId, 5, true)
                        }
                    }
                    "ios", "mac" -> showProTips(subscriptionChannel)
                    "web", "domestic_android" -> mViewModel!!.subscribe(requireActivity(), product.productId)
                }
            }
        } else {
            mViewModel!!.subscribe(requireActivity(), product.productId)
        }
    }

    /**
     * Retries with whatever lastProduct holds; if nothing was chosen or restored, handleSubscribe
     * only logs.
     */
    fun resubscribe() {
        handleSubscribe(lastProduct)
    }

    fun setVariantB(isVariantB: Boolean) {
        useVariantB = isVariantB
    }

    /**
     * Must run after initView, because isProPlus depends on the tabIndex that initView sets. Each
     * of the three branches adds seven rows. On the Pro+ page, plusCredits keeps a reference to
     * the credits row so the credits observer can change its text in place.
     */
    private fun initData() {
        val list = mutableListOf<SubscribeFeatureRow>()
        var plusCredits: SubscribeFeatureRow? = null
        // Pro+ rows show a text value in two columns with no icons (icon 0), except the last three
        // rows, which use two icons and no text. Pro rows always use the two icons.
        if (isProPlus()) {
            // plus
            val plusHd = SubscribeFeatureRow(
                getString(R.string.origin_subscribe_page_plus_ai_img_video),
                getString(R.string.origin_subscribe_page_plus_credits_pro, "300"),
                0,
                getString(R.string.origin_subscribe_page_plus_credits_pro, "100"),
                0
            )
            // The "300" and "100" credit texts are placeholders until creditsLiveData delivers the
            // real counts.
            plusCredits = plusHd
            val batchHd = SubscribeFeatureRow(
                getString(R.string.pro_plus_top_batch_feature),
                getString(R.string.pro_plus_top_batch_feature_count, "25"),
                0,
                getString(R.string.pro_plus_top_batch_feature_count_1, "1"),
                0
            )

            // Adding batchHd first puts the credits row at index 1, not at the end of the list.
            list.add(batchHd)
            list.add(plusHd)

            val plusAdvHd = SubscribeFeatureRow(
                getString(R.string.origin_subscribe_page_plus_hd),
                getString(R.string.origin_subscribe_page_plus_hd_plus),
                0,
                getString(R.string.origin_subscribe_page_plus_hd_pro),
                0
            )
            list.add(plusAdvHd)

            val plusCloud = SubscribeFeatureRow(
                getString(R.string.origin_subscribe_page_plus_cloud),
                getString(R.string.origin_subscribe_page_plus_cloud_plus),
                0,
                getString(R.string.origin_subscribe_page_plus_cloud_pro),
                0
            )
            list.add(plusCloud)

            list.add(SubscribeFeatureRow(
                getString(R.string.subscribe_benefits_1),
                null,
                R.drawable.ic_subscription_pro_plus_mark,
                null,
                R.drawable.ic_install_subscription_pro_mark
            ))
            list.add(SubscribeFeatureRow(
                getString(R.string.subscribe_benefits_2),
                null,
                R.drawable.ic_subscription_pro_plus_mark,
                null,
                R.drawable.ic_install_subscription_pro_mark
            ))
            list.add(SubscribeFeatureRow(
                getString(R.string.subscribe_benefits_3),
                null,
                R.drawable.ic_subscription_pro_plus_mark,
                null,
                R.drawable.ic_install_subscription_pro_mark
            ))
        } else if (useVariantB) {
            list.add(
                SubscribeFeatureRow(
                    getString(R.string.subscribe_pro_A_privilege2),
                    null,
                    R.drawable.ic_install_subscription_pro_mark,
                    null,
                    R.drawable.ic_install_subscription_basic_mark
                )
            )
            list.add(
                SubscribeFeatureRow(
                    getString(R.string.subscribe_pro_B_privilege2),
                    null,
                    R.drawable.ic_install_subscription_pro_mark, 
                    null, 
                    R.drawable.ic_install_subscription_basic_mark
                )
            )
            list.add(
                SubscribeFeatureRow(
                    getString(R.string.subscribe_pro_B_privilege3),
                    null,
                    R.drawable.ic_install_subscription_pro_mark, 
                    null, 
                    R.drawable.ic_install_subscription_basic_mark
                )
            )
            list.add(
                SubscribeFeatureRow(
                    getString(R.string.subscribe_pro_B_privilege4),
                    null,
                    R.drawable.ic_install_subscription_pro_mark, 
                    null, 
                    R.drawable.ic_install_subscription_basic_mark
                )
            )
            list.add(
                SubscribeFeatureRow(
                    getString(R.string.subscribe_pro_B_privilege5),
                    null,
                    R.drawable.ic_install_subscription_pro_mark, 
                    null, 
                    R.drawable.ic_install_subscription_basic_mark
                )
            )
            list.add(
                SubscribeFeatureRow(
                    getString(R.string.subscribe_pro_B_privilege6),
                    null,
                    R.drawable.ic_install_subscription_pro_mark, 
                    null, 
                    R.drawable.ic_install_subscription_basic_mark
                )
            )
            list.add(
                SubscribeFeatureRow(
                    getString(R.string.subscribe_pro_B_privilege7),
                    null,
                    R.drawable.ic_install_subscription_pro_mark, 
                    null, 
                    R.drawable.ic_install_subscription_basic_mark
                )
            )
        } else {
            list.add(
                SubscribeFeatureRow(
                    getString(R.string.subscribe_pro_A_privilege1),
                    null,
                    R.drawable.ic_install_subscription_pro_mark, 
                    null, 
                    R.drawable.ic_install_subscription_basic_mark
                )
            )
            list.add(
                SubscribeFeatureRow(
                    getString(R.string.subscribe_pro_A_privilege2),
                    null,
                    R.drawable.ic_install_subscription_pro_mark, 
                    null, 
                    R.drawable.ic_install_subscription_basic_mark
                )
            )
            list.add(
                SubscribeFeatureRow(
                    getString(R.string.subscribe_pro_A_privilege3),
                    null,
                    R.drawable.ic_install_subscription_pro_mark, 
                    null, 
                    R.drawable.ic_install_subscription_basic_mark
                )
            )
            list.add(
                SubscribeFeatureRow(
                    getString(R.string.subscribe_pro_A_privilege4),
                    null,
                    R.drawable.ic_install_subscription_pro_mark, 
                    null, 
                    R.drawable.ic_install_subscription_basic_mark
                )
            )
            list.add(
                SubscribeFeatureRow(
                    getString(R.string.subscribe_pro_A_privilege5),
                    null,
                    R.drawable.ic_install_subscription_pro_mark, 
                    null, 
                    R.drawable.ic_install_subscription_basic_mark
                )
            )
            list.add(
                SubscribeFeatureRow(
                    getString(R.string.subscribe_pro_A_privilege6),
                    null,
                    R.drawable.ic_install_subscription_pro_mark, 
                    null, 
                    R.drawable.ic_install_subscription_basic_mark
                )
            )
            list.add(
                SubscribeFeatureRow(
                    getString(R.string.subscribe_pro_A_privilege7),
                    null,
                    R.drawable.ic_install_subscription_pro_mark, 
                    null, 
                    R.drawable.ic_install_subscription_basic_mark
                )
            )
        }

        // The style is set before the data so the adapter binds the new rows in the right mode.
        featureAdapter.setProStyle(isProPlus())
        featureAdapter.setNewData(list)

        // 更新渐变色
        val colorBase = if (isProPlus()) {
            Color.parseColor("#D699FF")
        } else {
            Color.parseColor("#FFBA65")
        }
        // The end alpha grows with the row count as 0.1 × (1 − 1/(n+1)). Each branch gives n = 7,
        // so alpha = 0.1 × 7/8 = 0.0875, and withAlpha turns that into (0.0875 × 255).toInt() =
        // 22.
        val alpha = 0.1f * (1f - (1f / ((list.size + 1) * 1f)))
        val gradientEnd = withAlpha(alpha, colorBase)
        val drawable = GradientDrawable().apply {
            // The start colour has alpha 0x1A (26) over the same RGB as colorBase. The gradient
            // therefore fades from 26 to 22 from top to bottom.
            val gradientStart = Color.parseColor(if (isProPlus()) "#1aD699FF" else "#1AFFBA65")
            colors = intArrayOf(gradientStart, gradientEnd)
            // The eight radii are x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. Only the two top corners are rounded, by 8dp each.
            setCornerRadii(floatArrayOf(DensityUtils.dpToPxF(8f), DensityUtils.dpToPxF(8f), DensityUtils.dpToPxF(8f), DensityUtils.dpToPxF(8f), 0f, 0f, 0f, 0f))
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
        binding.titleProBg.background = drawable

        var yearId = "android.fotor.subscribe.pro.annualplan.original"
        val wearId = "fotor.subscribe.pro.plus.annualplan"
        // The product objects are created fresh each time initData runs, and they replace any
        // earlier ones. lastProduct is a separate field and is not changed here.
        if (isProPlus()) {
            // 年订阅
            annualProduct = Store2Product().apply {
                productId = wearId
                price = "89.99"
            }
            // 月订阅
            monthlyProduct = Store2Product().apply {
                productId = "fotor.subscribe.pro.plus.monthlyplan"
                price = "19.99"
            }
        } else {
            // 年订阅
            annualProduct = Store2Product().apply {
                productId = yearId
                price = "39.99"
            }
            // 月订阅
            monthlyProduct = Store2Product().apply {
                productId = "fotor.subscribe.pro.monthlyplan"
                price = "8.99"
            }
        }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again when initData runs on a new view.
        mViewModel?.querySuccess?.observe(viewLifecycleOwner) {
            updatePrice2()
        }
        // The credits value has a first and a second part. The second part goes into the middle
        // text and the first into the last text. On the Pro page plusCredits is null, so only the
        // notify runs.
        mViewModel?.creditsLiveData?.observe(viewLifecycleOwner) {
            plusCredits?.let { creditsItem ->
                creditsItem.subText = getString(R.string.origin_subscribe_page_plus_credits_pro, it.second)
                creditsItem.lastText = getString(R.string.origin_subscribe_page_plus_credits_pro, it.first)
            }
            featureAdapter.notifyItemChanged(featureAdapter.data.size - 1)
        }
        // Query results are handled by the querySuccess observer above, which is why the observers
        // are registered before this call.
        mViewModel?.queryProductDetails(listOf(annualProduct, monthlyProduct, weekProduct))

        // In debug builds both ids become test ids for the credits lookup. annualProduct was
        // already built from the earlier yearId, so the purchasable annual id is not affected.
        if (isProPlus()) {
            // only plus
            // 获取赠送积分
            if (EnvironmentSwitch.isDebug()) {
                yearId = "fotor.subscribe.pro.annualplan.test"
            }
            var pylId = "fotor.subscribe.pro.plus.annualplan"
            if (EnvironmentSwitch.isDebug()) {
                pylId = "fotor.subscribe.year.svip.test"
            }
            mViewModel?.loadGiveCredits(yearId, pylId)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // A missing argument gives 0, which selects the Pro page.
        tabIndex = arguments?.getInt("tabProIndex") ?: 0
        // title
        binding.titleB.doOnLayout {
            binding.titleB.setGradientColors(Color.parseColor("#FFD25E"), Color.parseColor("#2FB6FF"))
        }

        val isProPlusPage = isProPlus()
        Log.d("BaseOriginProFragment", "initView() called tabIndex=$tabIndex isProPlusPage=$isProPlusPage")
        binding.subscribeBtnYear.setBackgroundResource(if (isProPlus()) R.drawable.pro_plus_subscribe_button_23dp else R.drawable.pro_subscribe_button)
        binding.subscribeBtnMonth.setBackgroundResource(if (isProPlus()) R.drawable.shape_subscribed_plus_c else R.drawable.shape_subscribed_normal_c)
        if (isProPlusPage) {
            // title
            binding.tvPro.text = "Pro+"
            binding.tvNormal.text = "Pro"
            // logo
            binding.ivPro.setImageResource(R.drawable.ori_subscription_pro_plus_icon)
            binding.ivBasic.setImageResource(R.drawable.ic_fotor_pro_16dp)
            binding.tvPro.doOnLayout {
                binding.tvPro.setGradientColors(Color.parseColor("#FFFF5891"), Color.parseColor("#FFB162FF"))
                binding.tvNormal.setGradientColors(Color.parseColor("#FFFFD25E"), Color.parseColor("#FFFF6812"))
            }
        } else {
            binding.tvPro.doOnLayout {
                binding.tvPro.setGradientColors(Color.parseColor("#FFFFD25E"), Color.parseColor("#FFFF6812"))
            }
            // The month button is made INVISIBLE, not GONE, so it still takes up its place in the
            // layout while the week button is shown.
            if (RemoteConfigManager.getInstance().isWeekPlanEnabled()) {
                binding.subscribeBtnMonth.visibility = View.INVISIBLE
                binding.subscribeBtnWeek.visibility = View.VISIBLE
            }
        }

        binding.rvFeatureList.adapter = featureAdapter
        binding.rvFeatureList.layoutManager = LinearLayoutManager(requireContext())

        // Each button passes the product field as it is when clicked, so a button picks up the
        // products initData set. Tracking runs even when handleSubscribe ignores a null product.
        binding.subscribeBtnYear.setOnClickListener {
            handleSubscribe(annualProduct)
            SAHelper.getInstance().trackClick(annualProduct?.productId)
        }
        binding.subscribeBtnMonth.setOnClickListener {
            handleSubscribe(monthlyProduct)
            SAHelper.getInstance().trackClick(monthlyProduct?.productId)
        }
        binding.subscribeBtnWeek.setOnClickListener {
            handleSubscribe(weekProduct)
            SAHelper.getInstance().trackClick(weekProduct.productId)
        }
        binding.tvRestore.setOnClickListener {
            restorePurchase()
        }

        binding.store2UserService.setOnClickListener {
            openTermsOfService()
        }
        binding.store2PrivacyPolicy.setOnClickListener {
            openPrivacyPolicy()
        }
    }

    /**
     * Starts the in-app flow and then asks for a refresh that shows the resulting state; the
     * tracking event uses a fixed name.
     */
    private fun restorePurchase() {
        SubscribeManager.getInstance().startInAppFlow()
        SubscribeManager.getInstance().refreshAndShowState(true)
        SAHelper.getInstance().trackClick("resume_purchase")
    }

    /**
     * Keeps the colour's RGB and replaces its alpha byte. The alpha is scaled to 0–255 and
     * clamped, so out-of-range inputs such as −1 or 2 become 0 or 255. For example, 0.5 becomes
     * 127, so the result is 0x7F in the top byte.
     */
    private fun withAlpha(alpha: Float, color: Int): Int {
        val a = (alpha * 255).toInt().coerceIn(0, 255)
        return (a shl 24) or (color and 0x00FFFFFF)
    }

    /**
     * Scoped to this fragment, so each paywall fragment instance has its own view model.
     */
    override fun createViewModel(): OriginProSubscribeViewModel {
        return ViewModelProvider(this)[OriginProSubscribeViewModel::class.java]
    }

    /**
     * The channel name is passed to the dialog as its argument. Any exception from building or
     * showing the dialog is printed, and no dialog appears.
     */
    private fun showProTips(msg: String?) {
        try {
            val tipsDialog = ProPlusTipsDialog()
            val args = Bundle()
            args.putString("subscriptionChannel", msg)
            tipsDialog.arguments = args
            tipsDialog.show(requireActivity().supportFragmentManager, "pro_tips")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns early when the fragment has no activity, because requireActivity would throw in that
     * case.
     */
    private fun openPrivacyPolicy() {
        activity ?: return
        val intent = Intent(requireActivity(), ServerWebActivity::class.java)
        intent.putExtra("url", WebUrls.getPrivacyPolicyUrl())
        intent.putExtra("title", getString(R.string.string_privacy_policy))
        startActivity(intent)
    }

    private fun openTermsOfService() {
        activity ?: return
        val intent = Intent(requireActivity(), ServerWebActivity::class.java)
        intent.putExtra("url", WebUrls.getTermsOfServiceUrl())
        intent.putExtra("title", getString(R.string.string_terms_of_service))
        startActivity(intent)
    }

    /**
     * A product whose money is still null shows "--". Only the annual and monthly plans are sent
     * to trackPlans, and a null product is sent with an empty name.
     */
    private fun updatePrice2() {
        LogUtils.d("BaseOriginProFragment", "updatePrice() called")
        val priceMonthly = monthlyProduct?.money ?: "--"
        val priceAnnual = annualProduct?.money ?: "--"
        val priceWeek = weekProduct.money ?: "--"
        binding.subscribeBtnYear.text = getString(R.string.discount_cancel_dialog_7_price, priceAnnual)
        binding.subscribeBtnMonth.text = getString(R.string.subscribe_price_month, priceMonthly)
        binding.subscribeBtnWeek.text = getString(R.string.subscribe_key_week_price, priceWeek)

        val plansArray = JSONArray()
        plansArray.put(JSONObject().apply {
            put("name", annualProduct?.productId ?: "")
            put("plan_acutual_price", priceAnnual)
        })
        plansArray.put(JSONObject().apply {
            put("name", monthlyProduct?.productId ?: "")
            put("plan_acutual_price", priceMonthly)
        })
        SAHelper.getInstance().trackPlans(plansArray)
    }

    /**
     * The binding is lateinit and set only here. Every method that touches binding must run after
     * onCreateView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOriginproSubscribeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters: initView sets tabIndex and the adapter, and initData uses both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * The fragment lifecycle calls this after onViewCreated, so these restored values are set
     * after initView and initData have already run for this view. On API 33 and above the
     * type-checked getSerializable is used. Below that, the value is cast with as?, which gives
     * null for a missing or mismatched entry.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let { bundle ->
            tabIndex = bundle.getInt("tabProIndex")
            lastProduct = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("lastProduct", Store2Product::class.java)
            } else {
                bundle.getSerializable("lastProduct") as? Store2Product
            }
        }
    }

    /**
     * The tab index is always saved. lastProduct is saved only when it is set and relies on
     * Store2Product being Serializable.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("tabProIndex", tabIndex)
        lastProduct?.let { outState.putSerializable("lastProduct", it) }
    }

    /**
     * These lifecycle overrides only call super and log, so paywall visibility and lifecycle order
     * can be traced in logcat.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        Log.d("BaseOriginProFragment", "onFirstUserVisible() called")
    }

    override fun onUserVisible() {
        super.onUserVisible()
        Log.d("BaseOriginProFragment", "onUserVisible() called")
    }

    override fun onDetach() {
        super.onDetach()
        Log.d("BaseOriginProFragment", "onDetach() called")
    }

    override fun onStart() {
        super.onStart()
        Log.d("BaseOriginProFragment", "onStart() called")
    }

    override fun onResume() {
        super.onResume()
        Log.d("BaseOriginProFragment", "onResume() called")
    }

    override fun onPause() {
        super.onPause()
        Log.d("BaseOriginProFragment", "onPause() called")
    }

    override fun onStop() {
        super.onStop()
        Log.d("BaseOriginProFragment", "onStop() called")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("BaseOriginProFragment", "onDestroyView() called")
    }


    override fun onDestroy() {
        super.onDestroy()
        Log.d("BaseOriginProFragment", "onDestroy() called")
    }

    companion object {
        /**
         * Stores the index in the arguments so it survives fragment recreation. 0 or less gives
         * the Pro page and any positive value gives the Pro+ page.
         */
        fun newInstance2(index: Int): BaseOriginProFragment {
            Log.d("BaseOriginProFragment", "newInstance() called with: index = $index")
            return BaseOriginProFragment().apply {
                arguments = Bundle().apply {
                    putInt("tabProIndex", index)
                }
            }
        }
    }
}
