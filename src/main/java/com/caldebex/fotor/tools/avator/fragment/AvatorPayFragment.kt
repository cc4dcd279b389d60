/*
 * Runs the AI avatar purchase page. It loads credit products through AvatorPayModel, lets the user
 * pick one, and then either starts a one-time purchase or, in the remote-config plan B for non-pro
 * users, sends the user to a subscription page. Products, verification results, upload results and
 * task completion come back as LiveData, and the fragment responds by filling the adapter, showing
 * retry dialogs or passing the task to AIToolAvatorActivity. Purchase and subscription callbacks
 * arrive through two listener registrations. Subscription changes seen while this page is current
 * are deferred until onResume. Several methods cast the host activity to AIToolAvatorActivity
 * directly, so the fragment expects to be hosted there.
 */
package com.caldebex.fotor.tools.avator.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.aigc.BaseMvvmFragment
import com.caldebex.fotor.aigc.api.pojo.CreditsProductResp
import com.caldebex.fotor.aigc.pay.manger.CoinPurchaseListener
import com.caldebex.fotor.aigc.pay.manger.CoinPurchaseManager
import com.caldebex.fotor.tools.avator.AIToolAvatorActivity
import com.caldebex.fotor.tools.avator.viewmode.AvatorPayModel
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.pojo.AiAvatarStyle
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.editor.art.changesky.Qg.mGEwVC
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.paid.PurchaseRecord
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.store.utils.NetworkErrorDialogs
import com.caldebex.fotorsdk.store.v2.DisCountActivityB
import com.caldebex.fotorsdk.store.v2.FOSubscribeTestCAct
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentAvatorPayBinding
import com.google.firebase.abt.component.Myb.xkLRy
import kotlinx.coroutines.Dispatchers
import com.tradplus.ads.rb2
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.launch

/**
 * Acts as both a subscription-state listener and a coin-purchase listener. Both registrations are
 * made in initObserver and removed in onDetach, so callbacks can arrive at any point between those
 * two calls.
 */
class AvatorPayFragment : BaseMvvmFragment<AvatorPayModel>(), SubscriptionManager.StateListener, CoinPurchaseListener {

    companion object {
        @JvmStatic
        fun newInstance() = AvatorPayFragment()
    }

    /**
     * Holds at most one progress dialog at a time, because showLoading always dismisses the
     * previous one before creating a new one.
     */
    private var mProgressDialog: FotorProgressDialog? = null
    /**
     * Assigned in onCreateView. Every init method touches it, so none of them may run before the
     * view exists.
     */
    private lateinit var mBinding: FragmentAvatorPayBinding
    /**
     * Holds the purchase from the latest onSucceed. Both upload-error dialogs reuse it when the
     * user taps retry.
     */
    var mPurchase: PurchaseRecord? = null

    /**
     * Both dialog references are kept so that a new error dialog, or refresh, can dismiss the old
     * one first. This stops dialogs from stacking up.
     */
    private var mNetDialog: FotorActionDialog? = null
    private var mUploadDialog: FotorActionDialog? = null

    /**
     * True from a successful coin purchase until the upload result arrives. While it is true,
     * onSubscribeStateChanged returns early. The pay button also clears it before starting a new
     * purchase.
     */
    private var mBuyPurchase = false

    /**
     * Set by onSubscribeStateChanged when this page is the activity's current fragment. Consumed
     * and cleared by handlerSubscribeResume, which runs on the next onResume.
     */
    private var waitHandlerSubscribeResume = false

    private fun initTitle() {
        mBinding.payTitle?.setGradient(
            ColorUtils.getColor(R.color.color_ff7af7b4),
            ColorUtils.getColor(R.color.color_ff7a99f5)
        )
    }

    /**
     * Passing the fragment to ViewModelProvider scopes the model to this fragment, so it survives
     * configuration changes but is not shared with the activity.
     */
    override fun createViewModel(): AvatorPayModel = ViewModelProvider(this).get(AvatorPayModel::class.java)

    private fun initRecyclerView() {
        // A staggered grid with a single vertical span behaves as a plain vertical list.
        val stagGridLayoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        mBinding.rvProducts.adapter = mAdapter
        mBinding.rvProducts.layoutManager = stagGridLayoutManager
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val resp = mAdapter.getData()[position]
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val resp = mAdapter.getData()[position]
            // Clicks are ignored until products have loaded, so the placeholder rows from
            // showLoadingPlaceView can never be selected.
            if (!mLoadSucess) return@setOnItemClickListener
            if (resp.isSelect) {
                // Tapping the row that is already selected only rebinds it, so convert plays its
                // Lottie animation again.
                mAdapter.notifyItemChanged(position)
                return@setOnItemClickListener
            }
            resp.isSelect = true
            // Selection is matched by planId. For example, with plans A, B and C, tapping B leaves
            // only B selected. If two rows share a planId, both end up selected.
            for (item in mAdapter.getData()) {
                item.isSelect = (resp.planId == item.planId)
            }
            // This selection is read later by the pay button and by handlerSubscribeResume.
            mViewModel?.curSelectItem = resp
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun initData() {
        refresh()
    }

    private fun initObserver() {
        // Registers for subscription changes and for coin purchase results. Both listeners are
        // removed in onDetach.
        SubscriptionManager.getInstance().addStateListener(this)
        activity?.let { CoinPurchaseManager.getInstance(it.getApplication()).addListener(this) }
        // Any emission here takes the page out of plan B, whatever value is emitted.
        mViewModel?.sameSubscribeLiveData?.observe(viewLifecycleOwner) {
            resetPageView()
        }
        // Receives the upload outcome. Null means failure and opens a retry dialog. In every case
        // mBuyPurchase is cleared, so subscription callbacks are handled normally again.
        mViewModel?.uploadFileNetLiveData?.observe(viewLifecycleOwner) {
            mBuyPurchase = false
            dismissLoading()
            LogUtils.d(xkLRy.EjYUzFdkrSACHL, "initObserver() called uploadFileNetLiveData $it")
            if (it == null) {
                AnalyticsHub.reportAvatarsProduct("retry", "")
                mUploadDialog?.dismiss()
                mUploadDialog = NetworkErrorDialogs.showUploadErrorDialog(object : FotorActionDialog.ActionDialogListener {
                    // The negative button closes the whole avatar activity. The finish call is
                    // wrapped in a try block because the fragment may already be detached.
                    override fun onNevButtonClick(dialog: FotorActionDialog?) {
                        dialog?.dismiss()
                        try {
                            requireActivity().finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onPovButtonClick(dialog: FotorActionDialog?) {
                        dialog?.dismiss()
                        // In plan B with a pending giveTaskId, the retry re-runs the subscription
                        // give-task upload on the IO dispatcher. Otherwise it resubmits through
                        // uploadFile with the saved purchase. If no purchase was saved, nothing
                        // happens.
                        if (isTestBPlan && !mViewModel?.giveTaskId.isNullOrEmpty()) {
                            val selectGender = (activity as AIToolAvatorActivity).getSelectGender()
                            val list = getSelectStyles()
                            lifecycleScope.launch(Dispatchers.IO) {
                                mViewModel?.retryGiveTaskUpload(
                                    selectGender,
                                    getFrontPath(),
                                    list,
                                    Runnable {
                                        showLoading(StringUtils.getString(R.string.ai_avatars_pay_uploading))
                                    })
                            }
                        } else {
                            mPurchase?.let { purchase -> uploadFile(purchase) }
                        }
                    }
                })
            }
        }
        // Receives the product list. Null means the load failed.
        mViewModel?.productsLiveData?.observe(viewLifecycleOwner) {
            dismissLoading()
            LogUtils.d("pay", "initObserver() called productsLiveData $it")
            if (it != null) {
                // styleCount must be set before setNewData, because every row's subtitle shows the
                // number of selected styles.
                mAdapter.styleCount = getSelectStyles()?.size ?: 0
                mAdapter.setNewData(it)
                // From this point on, item clicks and both bottom buttons are allowed.
                mLoadSucess = true
            } else {
                mLoadSucess = false
                mNetDialog?.dismiss()
                // The retry button runs refresh, which shows the placeholders again and
                // re-requests the list. The negative button closes the activity.
                mNetDialog = NetworkErrorDialogs.showNetworkErrorDialog(object : FotorActionDialog.ActionDialogListener {
                    override fun onNevButtonClick(dialog: FotorActionDialog?) {
                        dialog?.dismiss()
                        requireActivity().finish()
                    }

                    override fun onPovButtonClick(dialog: FotorActionDialog?) {
                        dialog?.dismiss()
                        refresh()
                    }
                })
            }
        }
        // Receives the result of verifyPurchase. A non-null PurchaseRecord starts the task upload.
        // Null shows the upload-error dialog, whose retry reuses mPurchase.
        mViewModel?.mUrchaseCoinResult?.observe(viewLifecycleOwner) {
            if (it == null) {
                // 失败
                AnalyticsHub.reportAvatarsProduct("retry", "")
                mUploadDialog?.dismiss()
                mUploadDialog = NetworkErrorDialogs.showUploadErrorDialog(object : FotorActionDialog.ActionDialogListener {
                    override fun onNevButtonClick(dialog: FotorActionDialog?) {
                        dialog?.dismiss()
                        requireActivity().finish()
                    }

                    override fun onPovButtonClick(dialog: FotorActionDialog?) {
                        dialog?.dismiss()
                        mPurchase?.let { uploadFile(purchase = it) }
                    }
                })
            } else {
                // 成功
                uploadFile(it)
            }
        }
        // Hands the finished avatar task to the host activity. The safe cast makes this a no-op
        // under any other host.
        mViewModel?.uploadAvatarTaskSuccess?.observe(viewLifecycleOwner) {
            (activity as? AIToolAvatorActivity)?.onAvatarTaskUploaded(it)
        }
    }

    /**
     * Returns an empty string when the host is not AIToolAvatorActivity or has no front photo.
     */
    fun getFrontPath(): String {
        if (activity is AIToolAvatorActivity) {
            return (activity as AIToolAvatorActivity).frontAvatar ?: ""
        }
        return ""
    }

    /**
     * Placeholder shown for missing prices. convert also compares against it to decide whether to
     * strike through the original price.
     */
    private val mScribe = "--"
    /**
     * Evaluated once, when the fragment is constructed: true only when the remote flag is on and
     * the user is not pro. resetPageView is the only code that changes it, and it only ever sets
     * it to false.
     */
    private var isTestBPlan = RemoteConfigManager.getInstance().isAiAvatarEnabled && !SubscriptionManager.getInstance().isProUser
    /**
     * Switches the bottom area between plan B (one subscribe button plus a tip text) and the
     * normal layout (a buy button plus an optional pro button).
     */
    private fun initBottomView() {
        if (isTestBPlan) {
            mBinding.payNext.setBackgroundResource(R.drawable.pro_subscribe_button)
            mBinding.payNext.setTextColor(Color.WHITE)

            mBinding.planBTipsText.visibility = View.VISIBLE
            val free = getString(R.string.avatar_pay_free)
            val s = getString(R.string.avatar_pay_tips1) + free + getString(R.string.avatar_pay_tips2)
            val ss = SpannableString(s)
            // The first occurrence of the free word gets a colour span and a bold span. For
            // example, if tips1 is 10 characters long and the free word is 4, the spans cover
            // indices 10 to 14. If the word also appears inside tips1, the earlier match is styled
            // instead. If it is not found, the text stays unstyled.
            val start = s.indexOf(free, 0)
            if (start > -1) {
                ss.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFCC40")), start, start + free.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ss.setSpan(StyleSpan(Typeface.BOLD), start, start + free.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            mBinding.planBTipsText.text = ss

            // Plan B has only one action, so the separate pro button is hidden and payNext opens
            // the subscription flow.
            mBinding.proPayNext.visibility = View.GONE
            mBinding.payNext.text = getString(R.string.subscribe_c_title)

            mBinding.llBottom.setPadding(dp(16f), dp(15f), dp(16f), dp(10f));
        } else {
            mBinding.payNext.text = getString(R.string.aigc_credits_buy)
            mBinding.llBottom.setPadding(dp(16f), dp(22f), dp(16f), dp(10f));

            mBinding.planBTipsText.visibility = View.GONE
            mBinding.payNext.setBackgroundResource(R.drawable.ai_tools_select_button_enable)
            mBinding.payNext.setTextColor(resources.getColor(R.color.color_ff262b33))

            // Outside plan B, the pro button is shown only to users who are not yet pro.
            mBinding.proPayNext.visibility = if (SubscriptionManager.getInstance().isProUser) View.GONE else View.VISIBLE
        }
    }

    /**
     * Created with the fragment itself, so the products observer and refresh can use it even
     * before initRecyclerView attaches it.
     */
    private val mAdapter = PayProductsAdapter()

    /**
     * Returns null when the host is not AIToolAvatorActivity. Callers treat null as zero styles.
     */
    fun getSelectStyles(): ArrayList<AiAvatarStyle>? {
        return if (activity is AIToolAvatorActivity) {
            (activity as AIToolAvatorActivity)?.selectDataList
        } else null
    }

    /**
     * Binds one product row. Besides rendering, it also rewrites missing price strings on the data
     * object.
     */
    inner class PayProductsAdapter() : BaseQuickAdapter<CreditsProductResp, BaseViewHolder>(R.layout.item_avator_pay_products) {

        var styleCount = 0

        override fun convert(helper: BaseViewHolder, resp: CreditsProductResp?) {
            if (resp == null) return;

            val equities = resp.equities
            val lottiePlaceHolder = helper.getView<LottieAnimationView>(R.id.lottiePlaceHolder)
            val llItem = helper.getView<View>(R.id.llItem)
            val lottieView = helper.getView<LottieAnimationView>(R.id.lottieView)
            lottieView?.setFailureListener {
                // load failures are ignored
            }
            val tvAvatarSubPrice = helper.getView<TextView>(R.id.tvAvatarSubPrice)
            // Rows without equities show a looping placeholder animation instead of content.
            lottiePlaceHolder?.visibility = if (equities == null) View.VISIBLE else View.GONE
            if (equities == null) {
                LogUtils.d("动画加载：" + lottiePlaceHolder?.isAnimating)
                lottiePlaceHolder?.loop(true)
                lottiePlaceHolder?.playAnimation()
            }
            helper.setVisible(R.id.ivHot, resp.isHasHot())
            helper.setText(R.id.tvAvatarTitle, resp.showName)
            // Builds the subtitle from the plan's avatar total plus the outer styleCount, joined
            // by a comma.
            equities?.aiAvatar?.let {
                val total = it.total
                val count = equities.aiAvatar?.getRandomStyleCount()!!
                val tvResult = context?.getString(R.string.ai_avatars_pay_plan_count_title, total.toString())
                helper.setText(R.id.tvAvatarSubTitle, tvResult + ", " + context?.getString(R.string.ai_avatars_pay_style_title, styleCount.toString()))
            }
            llItem?.isSelected = resp.isSelect()
            if (resp.isHasHot) {
                com.caldebex.fotor.aigc.utils.Utils.setMargins(llItem, 0, 20, 2, 0)
            } else {
                com.caldebex.fotor.aigc.utils.Utils.setMargins(llItem, 0, 20, 0, 0)
            }
            // Only the selected row shows and plays the Lottie highlight. All other rows hide it.
            lottieView?.visibility = if (resp.isSelect()) View.VISIBLE else View.GONE
            if (resp.isSelect()) {
                lottieView?.setFailureListener { it.printStackTrace() }
                lottieView?.playAnimation()
            }

            // Empty prices, and prices that begin with the text "null", are replaced with the
            // placeholder. Writing the value back into resp means later binds and the pay button
            // see the placeholder too.
            if (TextUtils.isEmpty(resp.googlePriceStr)) {
                resp.googlePriceStr = mScribe
            } else if (resp.googlePriceStr?.startsWith("null") == true) {
                resp.googlePriceStr = mScribe
            }
            if (TextUtils.isEmpty(resp.proUserGooglePriceStr)) {
                resp.proUserGooglePriceStr = mScribe
            } else if (resp.proUserGooglePriceStr?.startsWith("null") == true) {
                resp.proUserGooglePriceStr = mScribe
            }

            // The pro-user price is the main price, and the normal price sits beside it as the sub
            // price.
            helper.setText(R.id.tvAvatarPrice, resp.proUserGooglePriceStr)

            helper.setText(R.id.tvAvatarSubPrice, resp.googlePriceStr)

            // A non-pro user outside plan B sees no strike-through. Otherwise the normal price is
            // struck through, unless the pro price is the placeholder. For example, a pro user
            // with a pro price of 4.99 and a normal price of 9.99 sees 9.99 crossed out.
            if (!SubscriptionManager.getInstance().isProUser && !isTestBPlan) {
                tvAvatarSubPrice?.paint?.flags = 0
            } else {
                if (resp.proUserGooglePriceStr?.equals(mScribe, false) ?: false) {
                    tvAvatarSubPrice?.paint?.flags = 0
                } else {
                    tvAvatarSubPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
        }
    }

    /**
     * The recycler view is attached first, then the bottom bar is configured, and then the click
     * handlers are bound.
     */
    private fun initView() {
        initTitle()
        initRecyclerView()
        initBottomView()

        bindListner()
    }

    /**
     * Both buttons do nothing until products have loaded.
     */
    private fun bindListner() {
        mBinding.proPayNext.setOnClickListener {

            if (!mLoadSucess) return@setOnClickListener

            // Opens the subscription page. Any resulting change comes back through
            // onSubscribeStateChanged.
            FOSubscribeHelper.goAiSubscribeActivity(requireActivity(), "ai_avatars_package")

            AnalyticsHub.reportAvatarsProduct("subscribe", "")

        }
        mBinding.payNext.setOnClickListener {

            if (!mLoadSucess) return@setOnClickListener

            if (isTestBPlan) {
                // In plan B the subscription flow replaces the coin purchase. Its outcome is
                // handled after return in handlerSubscribeResume.
                FOSubscribeHelper.handlerGoSubscribe(
                    requireActivity(),
                    mGEwVC.iIBMiyN,
                    false,
                    "ai_avatars"
                )
            } else {
                mBuyPurchase = false
                val curSelectItem = mViewModel?.curSelectItem
                // Starts a one-time purchase for the selected plan's platform id. If nothing is
                // selected, a null id is passed. Success arrives in onSucceed.
                mViewModel?.startPay(curSelectItem?.planInfo?.platformPlanId, requireActivity())

                val productId = curSelectItem?.planInfo?.platformPlanId
                val count = (curSelectItem?.equities?.aiAvatar?.total) ?: -1;
                SAHelper.getInstance().setPlanName(productId)

                // Falls back to the placeholder price when the selected item has no total amount.
                // That fallback value is what gets reported to SAHelper.
                val price = curSelectItem?.totalAmount ?: mScribe
                SAHelper.getInstance().sourceId = "ai_avatars_package"
                SAHelper.getInstance().trackPurchase(productId, price , price , false, "")
                AnalyticsHub.reportAvatarsProduct("purchase", productId)
            }

        }
    }

    /**
     * Hides the pro button for pro users and in plan B, then rebinds all rows so their
     * strike-through matches the new pro state.
     */
    private fun updateProInfo() {
        mBinding.proPayNext?.visibility =
            if (SubscriptionManager.getInstance().isProUser || isTestBPlan) View.GONE else View.VISIBLE
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Gates item clicks and both buttons. Set only when a non-null product list arrives, and
     * cleared by refresh and by load failure.
     */
    private var mLoadSucess = false
    /**
     * Resets the selection, closes both error dialogs, shows three placeholder rows and requests
     * the list. The result arrives through productsLiveData.
     */
    fun refresh() {
        showLoading("")
        mViewModel?.curSelectItem = null
        mNetDialog?.dismiss()
        mUploadDialog?.dismiss()
        mLoadSucess = false

        showLoadingPlaceView()

        mViewModel?.getAvatarProductList(getProduceTypeNew(), getSelectStyles())
    }

    /**
     * Maps the selected avatar type to its displayLocation, falling back to a fixed key per type.
     * As a side effect it sets FOSubscribeHelper.isAvatarBusinessType, which is true only for
     * business types. Returns null under any other host.
     */
    private fun getProductType(): String? {
        if (activity is AIToolAvatorActivity) {

            val selectAvatarType = (activity as AIToolAvatorActivity)?.selectAvatarType
            LogUtils.d("getProductType() called selectStyle=$selectAvatarType")

            return if (selectAvatarType?.isBussiness() == true) {
                FOSubscribeHelper.isAvatarBusinessType = true
                selectAvatarType?.displayLocation
                    ?: "fotor_app_ai_avatar_passport"
            } else if (selectAvatarType?.isOriginal() == true) {
                FOSubscribeHelper.isAvatarBusinessType = false
                selectAvatarType?.displayLocation
                    ?: "fotor_mobile_ai_avatar"
            } else if (selectAvatarType?.isYearBook() == true) {
                FOSubscribeHelper.isAvatarBusinessType = false
                selectAvatarType?.displayLocation
                    ?: "fotor_app_avatar_year_book"
            } else if (selectAvatarType?.isChristmas() == true) {
                FOSubscribeHelper.isAvatarBusinessType = false
                selectAvatarType?.displayLocation
                    ?: "fotor_app_avatar_christmas"
            } else {
                FOSubscribeHelper.isAvatarBusinessType = false
                selectAvatarType?.displayLocation
                    ?: "fotor_mobile_ai_avatar"
            }
        }
        return null
    }

    /**
     * Hosts flagged isOldDataLT72 use the type mapping above. All others ask the activity for its
     * avatar type directly. The direct cast fails under any other host.
     */
    private fun getProduceTypeNew(): String? {
        return if ((activity as AIToolAvatorActivity).isOldDataLT72) {
            getProductType()
        } else {
            return (activity as AIToolAvatorActivity)?.getAvatarType()
        };
    }

    /**
     * initData runs refresh before the observers exist. The LiveData observers added afterwards
     * still receive a value set in the meantime, because LiveData delivers its latest value to a
     * newly active observer.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        initView()
        initObserver()

        AnalyticsHub.dispatch("subscribe_view_show_normal", null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container; the returned root becomes the fragment's view.
        mBinding = FragmentAvatorPayBinding.inflate(inflater)
        return mBinding.getRoot()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Closes any progress dialog and unregisters both listeners, so no callbacks reach a detached
     * fragment.
     */
    override fun onDetach() {
        super.onDetach()
        dismissLoading()
        SubscriptionManager.getInstance().removeStateListener(this)
        activity?.let { CoinPurchaseManager.getInstance(it.application).removeListener(this) }
    }

    /**
     * Ignored while a coin purchase is being processed. Otherwise the pro UI is updated straight
     * away, and the rest is deferred to onResume when this page is current, because the
     * subscription page is still in front at that point.
     */
    override fun onSubscribeStateChanged() {
        if (mBuyPurchase) return
        SplashLoader.getInstance().B()
        updateProInfo()
        if ((activity as AIToolAvatorActivity).curFragment == this) {
            waitHandlerSubscribeResume = true
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("onResume() called")

        if (waitHandlerSubscribeResume) {
            handlerSubscribeResume()
        }
        (activity as? AIToolAvatorActivity)?.getSelectGender()
    }

    /**
     * When a subscription dialog has been shown, leaves plan B. For a fresh, non-restored plan B
     * subscription with an id, while the user is pro, it claims the subscribe package for the
     * selected plan. A restored subscription held by a pro user only leaves plan B. The flag is
     * always cleared at the end.
     */
    private fun handlerSubscribeResume() {
        LogUtils.d("handlerSubscribeResume() called")

        if (SubscriptionManager.getInstance().isDialogShown) {
            resetPageView();
        }

        val subscribeStateInfo = SubscriptionManager.getInstance().subscribeStateInfo
        val subscribeId = subscribeStateInfo?.subscribe?.fotorSubscriptionId
        val stateInfo = SubscriptionManager.getInstance().getSubscribeStateInfo()
        if (isTestBPlan && stateInfo != null && !stateInfo.isRestore && !subscribeId.isNullOrEmpty() && SubscriptionManager.getInstance().isProUser) {
            val selectGender = (activity as AIToolAvatorActivity).getSelectGender()
            val list = getSelectStyles()
            mViewModel?.giveSubscribePackage(
                subscribeId,
                mViewModel?.curSelectItem?.planId,
                selectGender,
                getFrontPath(),
                list,
                Runnable {
                    showLoading(StringUtils.getString(R.string.ai_avatars_pay_uploading))
                })
        } else if (isTestBPlan) {
            val stateInfo = SubscriptionManager.getInstance().getSubscribeStateInfo()
            if (stateInfo != null && stateInfo.isRestore) {
                if (SubscriptionManager.getInstance().isProUser) {
                    resetPageView();
                }
            }
        }

        waitHandlerSubscribeResume = false;
    }

    /**
     * Permanently leaves plan B for this fragment instance, then rebuilds the bottom bar and
     * rebinds the rows with the new pricing rules.
     */
    private fun resetPageView() {
        isTestBPlan = false
        initBottomView()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Purchases made while a discount or subscription activity is on top are ignored here.
     * Otherwise the purchase is saved, subscription callbacks are muted, and verification starts.
     * The result comes back through mUrchaseCoinResult.
     */
    override fun onSucceed(purchase: PurchaseRecord) {
        val top = ActivityUtils.getTopActivity()

        if (top is DisCountActivityB || top is FOSubscribeTestCAct) {
            LogUtils.e("onSucceed() called with: purchase = $purchase activity= $top")
            return
        }
        mPurchase = purchase;
        mBuyPurchase = true
        LogUtils.d("pay", "onSucceed() called with: purchase = " + purchase.originalJson)
        if (EnvironmentSwitch.isDebug()) {
            ToastUtils.showShort("购买成功");
        }
        mViewModel?.verifyPurchase(purchase)
    }

    /**
     * Only logs the failure. No loading dialog is open at this stage, and no state is changed.
     */
    override fun onFailed(msg: String) {
        LogUtils.d("onFailed() called with: msg = $msg")
    }

    /**
     * Dismissing first guarantees that at most one progress dialog is open.
     */
    fun showLoading(message: String) {
        dismissLoading()
        LogUtils.d("showLoading() called with: message = $message")
        mProgressDialog = FotorProgressDialog.show(activity, "", message)
    }

    /**
     * Replaces the rows with three empty products. These show the placeholder animation until real
     * data arrives, and they cannot be clicked because mLoadSucess is false.
     */
    private fun showLoadingPlaceView() {
        mAdapter.data.clear()
        val list = ArrayList<CreditsProductResp>();
        list.add(CreditsProductResp());
        list.add(CreditsProductResp());
        list.add(CreditsProductResp());
        mAdapter.addData(list);
    }

    /**
     * Dismissal is wrapped in a try block because it can throw when the window is already gone,
     * for example during onDetach.
     */
    private fun dismissLoading() {
        LogUtils.d("dismissLoading() called")
        try {
            mProgressDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing under any other host. The task is built from the host's gender, front photo
     * path and selected styles. The outcome arrives through uploadFileNetLiveData and
     * uploadAvatarTaskSuccess.
     */
    fun uploadFile(purchase: PurchaseRecord) {
        LogUtils.d("uploadFile() called with: purchase = $purchase")
        if (activity is AIToolAvatorActivity) {
            val selectGender = (activity as AIToolAvatorActivity).getSelectGender()
            val frontPath = getFrontPath()
            val selectStyles = getSelectStyles()

            showLoading(StringUtils.getString(R.string.ai_avatars_pay_uploading))

            mViewModel?.submitAvatarTask(
                selectGender,
                frontPath,
                selectStyles
            )
        }
    }
}
