/*
 * Shows a full-screen promotional subscription dialog that pages through four feature previews,
 * with a purchase button and a price line. onCreateView inflates the binding and then initView
 * does the setup: it registers for events, switches SubscriptionManager to silent mode, installs
 * this dialog as a UI provider, builds the pager pages, fills the price text and blurs a
 * screenshot of MainActivity behind it. Event-bus callbacks refresh the price when products
 * update, and close or upgrade the dialog when subscription state changes. Showing and dismissing
 * both go through DialogManager using the same mid-priority slot.
 */
package com.caldebex.fotor.dialog.equity

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.caldebex.fotor.MainActivity
import com.caldebex.fotor.aigc.model.entity.ItemEquity
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.utils.business.DialogUtils
import com.caldebex.fotorsdk.api.pojo.Store2Product
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.databinding.DialogEquityBinding
import com.caldebex.fotorsdk.event.SubscribeTypeEvent
import com.caldebex.fotorsdk.manager.dialog.DialogManager
import com.caldebex.fotorsdk.manager.dialog.DialogPriority
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscribeType
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.tools.NotificationPreferences
import com.caldebex.fotorsdk.utils.MainPopDialogManager
import com.caldebex.fotorsdk.utils.UIUtils
import com.caldebex.fotorsdk.utils.nextMonth
import com.caldebex.fotorsdk.widget.DiscoverTabLayout
import com.caldebex.goart.BaseVMFragment
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FramentEquityBinding
import com.tradplus.ads.ea0
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.ProductPriceRefreshEvent

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Implements UiProvider so that SubscriptionManager sends its toast and loading requests to
 * showToast, showSubscribeLoading and dismissLoading while this dialog is registered.
 */
class EquityDialog : DialogFragment(),
    SubscriptionManager.UiProvider {
    /**
     * Read once per instance, so showInManager and dismiss work on the same priority slot.
     */
    private val dialogType: Int = DialogPriority.getMidPriority()

    /**
     * Assigned in onCreateView before initView runs, so every later use, including bindPrice from
     * an event, sees it initialized.
     */
    lateinit var binding: DialogEquityBinding
    /**
     * Invoked by onCloseClick with the close button's view, after the dialog has been dismissed.
     */
    private var closeListener: View.OnClickListener? = null
    /**
     * These views stay null until initView looks them up, which is why every use goes through a
     * safe call.
     */
    private var tabLayout: DiscoverTabLayout? = null
    private var viewPager: ViewPager? = null
    private var backgroundView: View? = null
    private var subscribeText: TextView? = null
    private var subscribeDescText: TextView? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be assigned before initView, because initView reads binding.root.
        binding = DialogEquityBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    fun showInManager() {
        // Passes display to DialogManager under dialogType instead of calling show directly.
        DialogManager.getInstance().showWithPriority(dialogType, this)
    }

    fun initView(): View {
        // The registration stays until dismiss() or onDestroyView. The UI provider added below is
        // removed in onDestroyView.
        EventBus.getDefault().register(this)
        SubscriptionManager.getInstance().setSilentMode(true)
        // From here on, purchase feedback from SubscriptionManager reaches this dialog's showToast
        // and loading methods until onDestroyView removes it.
        SubscriptionManager.getInstance().addUiProvider2(this)
        val root: View = binding.root
        tabLayout = root.findViewById(R.id.tabLayout)
        viewPager = root.findViewById(R.id.viewPager)
        backgroundView = root.findViewById(R.id.rootView)
        subscribeText = root.findViewById(R.id.tvSub)
        subscribeDescText = root.findViewById(R.id.tvSubDesc)
        val dialogClose: ImageView = root.findViewById(R.id.dialogClose)
        // Runs after viewPager and tabLayout are found; if either were null, its let block would
        // skip and that part of the pager setup would not happen.
        setupPages()
        // Captured once here for the click handler. refreshPrice reads ea0.a.a() again on each
        // call, so the price text can change after a ProductPriceRefreshEvent while the purchased
        // productId stays the one captured here.
        val product = ea0.a.a()
        refreshPrice()
        blurBackground()
        subscribeText?.setOnClickListener {
            onSubscribeClick(product, it)
        }

        dialog?.setOnShowListener {
            onDialogShown(this@EquityDialog, it)
        }

        dialogClose.setOnClickListener {
            onCloseClick(this@EquityDialog, it)
        }
        return root
    }


    /**
     * Builds four ItemEquity entries, reuses or creates one EquityFragment per entry, and wires
     * pager, adapter and tabs. The titles feed both the adapter and the tab labels, so page i and
     * tab i always describe the same item.
     */
    private fun setupPages() {
        val equityItems = ArrayList<ItemEquity>()
        val featureNameList = ArrayList<String>()
        val equityFragments = ArrayList<EquityFragment>()
        equityItems.add(ItemEquity(0,
            StringUtils.getString(R.string.fotor_feature_ai_image_to_video),
            "equity/equity_video_0.mp4",
            StringUtils.getString(R.string.guide_page_desc_1),
            true,
            0))
        equityItems.add(ItemEquity(1,
            StringUtils.getString(R.string.fotor_feature_beauty_eyes_ai),
            "equity/equity_video_1.mp4",
            StringUtils.getString(R.string.guide_page_desc_2),
            true,
            0))
        equityItems.add(ItemEquity(2,
            StringUtils.getString(R.string.fotor_feature_ai_beauty_makeup),
            "equity/equity_video_2.mp4",
            StringUtils.getString(R.string.guide_page_desc_3),
            true,
            0))
        // Unlike the three entries before it, this one gives a full asset URL to an image and
        // passes false as the fifth argument.
        equityItems.add(ItemEquity(3,
            StringUtils.getString(R.string.equity_title_3),
            "file:///android_asset/equity/equity_video_3.jpg",
            StringUtils.getString(R.string.guide_page_desc_4),
            false,
            0))
        for ((index, equityItem) in equityItems.withIndex()) {
            featureNameList.add(equityItem.title)
            viewPager?.let {
                // A new EquityFragment is built on every pass, but it is only used when the child
                // FragmentManager holds no fragment under the pager's tag.
                val fragment = findOrReuseFragment(it, index, EquityFragment().withItem(equityItem))
                if (fragment != null) {
                    // withItem is applied again because a restored fragment is recreated without
                    // its itemEquity field. add(index, …) runs in order 0 to 3, so list positions
                    // match page positions.
                    equityFragments.add(index, (fragment as EquityFragment).withItem(equityItem))
                }
            }
        }
        val featureNames = featureNameList.toTypedArray()
        val equityPagerAdapter = EquityPagerAdapter(equityFragments, featureNameList, childFragmentManager)
        viewPager?.adapter = equityPagerAdapter
        viewPager?.offscreenPageLimit = 10 // 四个tab，设置预加载数量防止所有adapter具体元素被回收
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {

            }

            override fun onPageSelected(position: Int) {
                // featureName turns the position into an analytics name, e.g. position 1 reports
                // "function_open_eyes".
                AnalyticsHub.reportPromotionPopup("click", "function_" + featureName(position))
                AnalyticsHub.reportPromotionPopup("show", "function_" + featureName(position))
                // Rebinds the selected page's item; indexing works because equityFragments follows
                // page order.
                equityFragments[position].refreshItem()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        tabLayout?.setSelectedScaleEnable(false)
        viewPager?.let {
            tabLayout?.setViewPager(it, featureNames)
        }
        // Starts on the first tab; the "show" report for page 0 is sent from onDialogShown.
        tabLayout?.setCurrentTab(0)

    }

    /**
     * Builds the tag the way FragmentPagerAdapter names the fragments it adds, e.g. pager id X and
     * position 2 give "android:switcher:X:2". It returns the fragment found under that tag, or
     * otherwise the one passed in.
     */
    private fun findOrReuseFragment(
        pager: ViewPager,
        position: Int,
        oldFragment: Fragment?
    ): Fragment? {
        val fragmentTag = "android:switcher:${pager.id}:$position"
        val fragmentByTag = childFragmentManager.findFragmentByTag(fragmentTag)
        LogUtils.d("重建fragment  called with: tag= $fragmentTag" + "viewPager = [" + pager + "], position = [" + position + "], fragment = [" + fragmentByTag + "]")
        return fragmentByTag ?: oldFragment
    }


    /**
     * A pager page for one ItemEquity. withItem stores the item, and refreshItem pushes it into
     * multiFunImageView. refreshItem is called from initView once the view is bound, and again
     * whenever its page is selected.
     */
    open class EquityFragment : BaseVMFragment() {
        lateinit var binding: FramentEquityBinding
        private var itemEquity: ItemEquity? = null
        override fun initView() {
            LogUtils.d("EquityFragment", "initView")
            refreshItem()
        }

        /**
         * Does nothing while no item is set; otherwise it needs bindView to have run first, since
         * binding is lateinit.
         */
        open fun refreshItem() {
            itemEquity?.apply {
                binding.multiFunImageView.bindItem(this)
            }
        }

        override fun initViewModel() {
            // The ViewModel is scoped to this fragment, so each page gets its own.
            viewModel = ViewModelProvider(this)[EquityViewModel::class.java]
        }

        override fun bindView(inflater: LayoutInflater, container: ViewGroup?): View {
            binding = FramentEquityBinding.inflate(inflater, container, false)
            return binding.root
        }

        override lateinit var viewModel: BaseViewModel

        /**
         * Returns this so the call can be chained, both at creation and after a fragment is looked
         * up.
         */
        open fun withItem(item: ItemEquity): EquityFragment {
            this.itemEquity = item
            return this
        }



    }


    /**
     * Maps a page index to its analytics name; index 3 and any higher index give "update13".
     */
    private fun featureName(position: Int): String {
        when (position) {
            0 -> {
                return "imageToVideo"
            }
            1 -> {
                return "open_eyes"
            }
            2 -> {
                return "make_up"
            }
            else -> {
                return "update13"
            }
        }
    }


    /**
     * Acts only when the top activity is MainActivity and captureScreen returns a bitmap;
     * otherwise the root view keeps its layout background. fastBlur is called with scale 1 and
     * radius 25.
     */
    private fun blurBackground() {
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity is MainActivity) {
            val captureScreen = topActivity.captureScreen()
            if (captureScreen != null) {
                val fastBlur = ImageUtils.fastBlur(captureScreen, 1f, 25f)
                val drawable = BitmapDrawable(fastBlur)
                backgroundView?.background = drawable
            }
        }
    }

    /**
     * A null product passes two nulls, so bindPrice takes the branch without an introductory
     * price.
     */
    private fun refreshPrice() {
        val product = ea0.a.a()
        bindPrice(product?.introductoryMoney, product?.money)
    }

    /**
     * With an introductory price, the description is subscribe_key_13 (with that price) followed
     * by subscribe_key_5 (with next month's date and the regular price). Without one, it is
     * subscribe_key_12 with the regular price. Both buttons' texts are reset on every call.
     */
    private fun bindPrice(priceString: String?, subsequentPrice: String?) {
        subscribeText?.text = getString(R.string.subscribe_key_6)
        subscribeDescText?.text = getString(R.string.subscribe_key_3)
        val priceFormat = UIUtils.priceFormat(subsequentPrice)
        if (priceString != null && priceString.isNotEmpty()) {
            val newPrice = UIUtils.priceFormat(priceString)
            Log.d("EquityDialog", "权益价格：$newPrice" + " $priceFormat")
            val desc =
                requireContext().getString(R.string.subscribe_key_13, newPrice) + requireContext().getString(
                    R.string.subscribe_key_5,
                    nextMonth(
                        System.currentTimeMillis()),
                    priceFormat)
            val textSpan = SpannableString(desc)
            // indexOf finds the first occurrence, so if the regular price text equals the
            // introductory price, only the earlier copy is styled.
            val start = desc.indexOf(newPrice)
            // Styling is applied only when the price is found after the first character: indexOf
            // gives -1 when the text is absent, and a match at index 0 is also left plain.
            if (start > 0) {
                textSpan.setSpan(StyleSpan(Typeface.BOLD),
                    start,
                    start + newPrice.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                textSpan.setSpan(ForegroundColorSpan(Color.parseColor("#FFFF6A0B")),
                    start,
                    start + newPrice.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            binding.priceDesc.text = textSpan
        } else {
            binding.priceDesc.text = requireContext().getString(
                R.string.subscribe_key_12, priceFormat)
        }
    }

    fun setCloseListener(clickListener: View.OnClickListener) {
        this.closeListener = clickListener
    }

    /**
     * Releases the priority slot, ends event delivery and clears MainPopDialogManager's current
     * dialog before closing. dismissAllowingStateLoss does not throw if the state was already
     * saved.
     */
    override fun dismiss() {
        DialogManager.getInstance().dismissByPriority(dialogType)
        EventBus.getDefault().unregister(this)
        MainPopDialogManager.getInstance().setCurrentShowDialog(null)
        this.dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val createDialog = super.onCreateDialog(savedInstanceState)
        createDialog.window?.attributes?.windowAnimations =
            R.style.try_pro_feature_scale_anim
        // Together with setCanceledOnTouchOutside(false) in onStart, this means neither back nor
        // an outside tap closes the dialog; within this file, it closes through the close button
        // or a subscription event.
        isCancelable = false
        return createDialog
    }

    /**
     * Sets a semi-transparent black window background and a MATCH_PARENT layout (-1) in both
     * directions, so the dialog covers the screen.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false)
            val newLocal = dialog.context.getColor(R.color.black_50_percent_opacity)
            dialog.window?.let {
                val colorDrawable = ColorDrawable(newLocal)
                it.setBackgroundDrawable(colorDrawable)
            }
            val metrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
            dialog.window!!.setLayout(-1, -1)
        }
    }



    /**
     * Acts only when the user is pro or shouldClearDiscount holds; otherwise the event is ignored.
     * A PRO type shows the Lottie pro dialog over this one, and any other type dismisses it.
     */
    @Subscriber
    fun onSubcribeStateEventEvent(stateEvent: SubscribeTypeEvent) {
        if (SubscriptionManager.getInstance()
                .isProUser() || SubscriptionManager.getInstance().shouldClearDiscount()
        ) {
            when (stateEvent.subscribeType) {
                SubscribeType.PRO -> {
                    DialogUtils.showSubProDialogLottie(
                        this@EquityDialog)
                }
                else -> {
                    dismiss()
                }
            }
        }
    }

    /**
     * Recomputes the price text from the current product each time product prices are refreshed.
     */
    @Subscriber
    fun onNotityProductFresh(event: ProductPriceRefreshEvent) {
        refreshPrice()
    }

    /**
     * Stores the open time after the FragmentManager show call; onDialogShown writes the same
     * preference when the window appears.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        NotificationPreferences.INSTANCE.setEquityOpenTime(System.currentTimeMillis())
    }

    companion object {
        /**
         * Starts the purchase on the top activity with the captured product's id (null when there
         * is no product). It then reads ea0.a.a() again for tracking, passing its price as both
         * price arguments.
         */
        private fun onSubscribeClick(product: Store2Product?, view: View) {
            AnalyticsHub.reportPromotionPopup("click", "subscription")
            SubscriptionManager.getInstance().startPurchaseWithCallback(
                ActivityUtils.getTopActivity(),
                product?.productId,
                { onPurchaseDone() },
                false)

            ea0.a.a()?.let {
                SAHelper.getInstance().setPopupSource("promotion_popup")
                SAHelper.getInstance().trackProduct(it.productId, it.price, it.price, it.isFreeTrail, "")
            }
        }

        /**
         * Dismisses first, then notifies the external listener with the close button's view.
         */
        private fun onCloseClick(equityDialog: EquityDialog, view: View) {
            AnalyticsHub.reportPromotionPopup("click", "close")
            equityDialog.dismiss()
            equityDialog.closeListener?.onClick(view)
        }

        private fun onDialogShown(equityDialog: EquityDialog, dialog: DialogInterface) {
            NotificationPreferences.INSTANCE.setEquityOpenTime(System.currentTimeMillis())
            // Reports page 0 because setupPages selects tab 0 before the dialog appears.
            AnalyticsHub.reportPromotionPopup("show", "function_" + equityDialog.featureName(0))
        }

        private fun onPurchaseDone() {

        }

        /**
         * Attaches an empty arguments bundle.
         */
        fun newInstance(): EquityDialog {
            val fragment = EquityDialog()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun showToast(msg: String?) {
        // Checking activity first keeps requireActivity from throwing once the fragment is
        // detached.
        if (this@EquityDialog.activity != null) {
            SubscriptionManager.getInstance().showToastByCode2(
                requireActivity(), msg)
        }
    }

    override fun showSubscribeLoading(type: Int, show: Boolean) {
        if (this@EquityDialog.activity != null) {
            SubscribeDialogUtils.instance.showSubscribeLoadingByType2(
                requireActivity(), type, false, show, null)
        }
    }

    override fun dismissLoading() {
        SubscribeDialogUtils.instance.dismissSubscribeLoading2()
    }


    /**
     * Undoes the registrations made in initView; the event-bus unregister also runs in dismiss.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        SubscriptionManager.getInstance().removeUiProvider2(this@EquityDialog)
        EventBus.getDefault().unregister(this)
    }
}
