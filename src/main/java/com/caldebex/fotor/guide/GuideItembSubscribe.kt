/*
 * Builds a subscription guide page from an inflated layout: initViews runs once from init, wires
 * the clicks, the feature list and a looping Lottie background, then observes product prices from
 * a view model scoped to the activity. Each price update goes through onProductChanged to
 * updatePrice, which stores the product and rewrites the price text and the subscribe button. A
 * subscribed user gets a button that closes the guide instead. onShow and onHide resume and pause
 * the animation, time the close button, and send analytics using the stored product. The handlers
 * in the companion object take the page as an argument.
 */
package com.caldebex.fotor.guide

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.paid.subscribe.ServerWebActivity
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.store.v2.SubscribeTestBViewModel
import com.caldebex.fotorsdk.store.v2.adapter.SubscribeTestBAdapter
import com.caldebex.fotorsdk.api.pojo.Store2Product
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The fields sit above init, and Kotlin runs initializers in order, so initViews fills them after
 * their null defaults are set. Moving init above them would reset the views to null. The context
 * must be a FragmentActivity, because initViews casts it.
 */
class GuideItembSubscribe(context: Context) : IGuideItem(context) {
    private var closeButton: ImageView? = null
    private var bgView: LottieAnimationView? = null
    private var viewModel: SubscribeTestBViewModel? = null
    private var subscribeButton: TextView? = null
    private var priceDes: TextView? = null
    private var userServiceView: TextView? = null
    private var privacyPolicyView: TextView? = null
    private var restoreView: TextView? = null
    private var cancelAnyTimeView: TextView? = null
    private var bottomTermsLayout: View? = null

    var mRecyclerView: RecyclerView? = null
    var mAdapter: SubscribeTestBAdapter? = null
    /**
     * Makes the payment-show event fire once per instance, however often onShow runs.
     */
    var analyticsShow = false
    /**
     * This is the last product passed to updatePrice, or null before one arrives. onShow reads it
     * for plan tracking.
     */
    var mStore2Product: Store2Product? = null

    init {
        initViews()
    }

    override fun onHide() {
        bgView?.pauseAnimation()
    }

    override fun onShow() {

        // The close button shows at once for the trial variant, otherwise after a delay
        if (isTrialGuideEnabled()) {
            closeButton?.visibility = View.VISIBLE
        } else {
            // Each onShow posts another 3000 ms runnable, so repeated shows can schedule several
            // reveals.
            closeButton?.postDelayed({ showCloseButton(this) }, 3000)
        }

        if (!analyticsShow) {
            analyticsShow = true
            // The argument is true for the non-trial variant, including when the user is already
            // subscribed.
            SAHelper.getInstance().trackInstallTutorialPaymentShow(!isTrialGuideEnabled())
        }

        mStore2Product?.let {
            // Plans are tracked only when the product has a non-empty money value.
            if (!it.money.isNullOrEmpty()) {
                val arrayList = JSONArray()
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("name", it.productId)
                    // The introductory price wins when it is present. For example,
                    // introductoryMoney "" with money "$9.99" sends "$9.99".
                    jsonObject.put(
                        "plan_acutual_price",
                        if (TextUtils.isEmpty(it.introductoryMoney)) it.money else it.introductoryMoney
                    )
                } catch (e: JSONException) {
                    // On a JSONException the possibly partial object is still added and tracked.
                    e.printStackTrace()
                }
                arrayList.put(jsonObject)
                SAHelper.getInstance().trackPlans(arrayList)
            }
        }
        bgView?.resumeAnimation()
    }

    /**
     * A null product shows "--" for the price and the monthly text, and clears mStore2Product.
     */
    private fun updatePrice(product: Store2Product?) {
        val price = product?.money ?: "--"

        this.mStore2Product = product
        val months = product?.getMonthPriceString() ?: "--"
        // With a trial available, the text carries both the price and the monthly string;
        // otherwise it carries the price alone.
        val priceDes = if (SubscribeManager.getInstance().isTrialAvailable()) {
            context.getString(R.string.new_guide_testb_pro_price_des_trail, price, months)
        } else {
            context.getString(R.string.new_guide_testb_pro_price_des, price)
        }

        // This needs initViews to have found price_des, or it throws.
        this.priceDes!!.text = priceDes
        this.subscribeButton?.text =
            if (SubscribeManager.getInstance().isTrialAvailable()) context.getString(R.string.guide_trial_start) else context.getString(
                R.string.new_guide_testb_pro_button_buy,
                months
            )
        // The listener is set again on every update. The subscribed block below runs afterward and
        // replaces it, so the order of these steps decides what a tap does.
        this.subscribeButton?.setOnClickListener {
            onSubscribeClick(
                this
            )
        }

        if (SubscribeManager.getInstance().isSubscribed()) {
            // INVISIBLE keeps the terms row's space in the layout, while GONE removes the other
            // two views.
            bottomTermsLayout?.visibility = INVISIBLE
            cancelAnyTimeView?.visibility = GONE
            this.priceDes?.visibility = GONE
            this.subscribeButton?.setText(R.string.subscribe_done_start)
            this.subscribeButton?.setOnClickListener {
                onFeedCloseClick(
                    this
                )
            }

        }
    }


    @SuppressLint("InflateParams")
    override fun initViews() {
        LogUtils.d("initView() called")
        // The view model is keyed on the activity and the class, so it outlives this view and is
        // shared with any other user of the same activity. A context that is not a
        // FragmentActivity throws here.
        this.viewModel =
            ViewModelProvider(context as FragmentActivity)[SubscribeTestBViewModel::class.java]

        // Inflated without a parent; the root is attached later by addView at the end.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_guide_item_b_subscribe, null)
        closeButton = root.findViewById(R.id.guide_sub_close)
        subscribeButton = root.findViewById(R.id.subscribe_button)
        priceDes = root.findViewById(R.id.price_des)
        bgView = root.findViewById(R.id.bg_view)

        cancelAnyTimeView = root.findViewById(R.id.cancel_any_time)
        bottomTermsLayout = root.findViewById(R.id.bottom_terms_layout)
        userServiceView = root.findViewById(R.id.store2_user_service)
        privacyPolicyView = root.findViewById(R.id.store2_privacy_policy)
        restoreView = root.findViewById(R.id.tv_restore)
        restoreView?.setOnClickListener { onResumePurchaseClick() }

        val desView = root.findViewById<TextView>(R.id.des)
        // Trial availability is read once here, and later calls never change this text.
        desView.setText(if (SubscribeManager.getInstance().isTrialAvailable()) R.string.new_guide_testb_desc4_trial else R.string.new_guide_testb_desc4)

        userServiceView?.setOnClickListener { onTermsClick(this) }
        privacyPolicyView?.setOnClickListener { onPrivacyPolicyClick(this) }

        this.mAdapter = SubscribeTestBAdapter(
            listOf(
                context.getString(R.string.subscribe_c_des_1),
                context.getString(R.string.subscribe_c_des_2),
                context.getString(R.string.subscribe_c_des_3),
                context.getString(R.string.subscribe_c_des_4)
            )
        )
        this.mAdapter?.setNeedBoldFirstText(true)

        this.mRecyclerView = root.findViewById(R.id.subscribe_testb_list)
        this.mRecyclerView?.layoutManager = LinearLayoutManager(context)
        this.mRecyclerView?.adapter = mAdapter
        // The images folder must hold the images that data.json refers to. The animation repeats
        // forever until onHide pauses it.
        this.bgView?.run {
            setImageAssetsFolder("anims/guide/testb4/images")
            setAnimation("anims/guide/testb4/data.json")
            setRepeatCount(LottieDrawable.INFINITE)
            playAnimation()
        }

        // The activity is the lifecycle owner, so the observer lasts as long as the activity, not
        // this view.
        viewModel!!.getProductLiveData().observe(context as FragmentActivity, Observer { onProductChanged(this, it) })
        bindData()
        // Writes the "--" placeholders and sets the default button until the observer delivers a
        // product.
        updatePrice(null)

        closeButton?.setOnClickListener {

            onCloseClick(
                this
            )
        }

        addView(root)
    }

    /** Loads the plan's store price; the observer set in initViews shows it. */
    public override fun bindData() {
        viewModel!!.queryProductPrice()
    }

    private fun isTrialGuideEnabled(): Boolean {
        // True only when the remote value equals the _b string exactly and the user is not
        // subscribed. Any other or empty value gives false.
        return TextUtils.equals(
            RemoteConfigManager.getInstance().getRemoteConfig()
                .getString("fotor_android_sub_page_launch_s39"),
            "fotor_android_sub_page_launch_s39_b"
        ) && !SubscribeManager.getInstance().isSubscribed()
    }

    private fun openPrivacyPolicy() {
        // Opens ServerWebActivity with "url" and "title" extras, the same way openTermsOfService
        // does.
        val intent = Intent(context, ServerWebActivity::class.java)
        intent.putExtra("url", WebUrls.getPrivacyPolicyUrl())
        intent.putExtra("title", context.getString(R.string.string_privacy_policy))
        context.startActivity(intent)
    }

    private fun openTermsOfService() {
        val intent = Intent(context, ServerWebActivity::class.java)
        intent.putExtra("url", WebUrls.getTermsOfServiceUrl())
        intent.putExtra("title", context.getString(R.string.string_terms_of_service))
        context.startActivity(intent)
    }

    companion object {

        /**
         * Starts a restore, sets the restore flag and logs a resume_purchase click. Unlike the
         * terms and privacy links, there is no fast-click check.
         */
        private fun onResumePurchaseClick() {
            SubscribeManager.getInstance().restorePurchases()
            SubscribeManager.getInstance().setRestoreRequested(true)
            SAHelper.getInstance().trackClick("resume_purchase")
        }

        private fun onTermsClick(subscribe: GuideItembSubscribe) {
            // The page opens only when safeClick returns true, which can drop rapid repeat taps.
            if (FastClickUtils.safeClick()) {
                subscribe.openTermsOfService()
            }
        }


        private fun onProductChanged(subscribe: GuideItembSubscribe, product: Store2Product?) {
            subscribe.updatePrice(product)
        }

        private fun showCloseButton(subscribe: GuideItembSubscribe) {
            subscribe.closeButton!!.visibility = View.VISIBLE
        }

        private fun onPrivacyPolicyClick(subscribe: GuideItembSubscribe) {
            if (FastClickUtils.safeClick()) {
                subscribe.openPrivacyPolicy()
            }
        }


        private fun onCloseClick(subscribe: GuideItembSubscribe) {
            // With any other activity as context, the tap does nothing.
            if (subscribe.context is FeedGuideTestBActivity) {
                (subscribe.context as FeedGuideTestBActivity).enterMainActivity()
            }
        }

        private fun onSubscribeClick(subscribe: GuideItembSubscribe) {

            // The purchase flag is set before the activity is handed to the view model's purchase
            // call.
            SubscribeManager.getInstance().setPurchaseRequested(true)
            subscribe.viewModel!!.onSubscribeClick(subscribe.context as FragmentActivity)
        }

        private fun onFeedCloseClick(subscribe: GuideItembSubscribe) {
            if (subscribe.context is FeedGuideTestBActivity) {
                (subscribe.context as FeedGuideTestBActivity).enterMainActivity()
            }
        }

    }

}
