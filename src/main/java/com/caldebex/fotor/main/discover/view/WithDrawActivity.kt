/*
 * Shows the user's reward account screen: the total balance, a bar split between usable and
 * unsettled amounts, and two paged record lists. `onCreate` sets the binding's root as content and
 * calls `initView`, which wires the toolbar, the app bar fade, the pager and swipe refresh, then
 * calls `refresh`. `refresh` asks the view model for account details and tells the current page to
 * reload. Account data observed in `initDataCommon` reveals the content and goes to
 * `updateRewardInfo`. A load error shows an error view whose button calls `refresh` again.
 */
package com.caldebex.fotor.main.discover.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.main.discover.viewmodel.WithDrawViewModel
import com.caldebex.fotor.widget.MainEditGuideView
import com.caldebex.fotorsdk.api.pojo.UserAccountResp
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.formatThirdCount
import com.caldebex.fotorsdk.utils.getString as utilsGetString
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityWithdraw1Binding
import com.google.android.material.appbar.AppBarLayout
import com.tradplus.ads.DrawableBitmaps
import com.tradplus.ads.DensityUtils

class WithDrawActivity : BaseMVVMActivity<WithDrawViewModel>() {

    /**
     * Inflated lazily on first access; `onCreate` installs its root before `initView` touches any
     * child view.
     */
    val binding: ActivityWithdraw1Binding by lazy {
        ActivityWithdraw1Binding.inflate(
            layoutInflater
        )
    }

    /**
     * Index 0 is the transaction list and index 1 the withdraw history, matching the tab titles
     * and the pager tags used in `initView`.
     */
    val mFragments = mutableListOf<BaseWithDrawFragment>()
    
    /**
     * Page whose `refresh` runs on reload; starts at page 0 and follows `onPageSelected`.
     */
    private var currentFragment: BaseWithDrawFragment? = null

    /**
     * Set true by the first account emission and never reset here, so the loading dialog appears
     * only until data first arrives.
     */
    private var dataLoaded = false


    override fun createViewModel(): WithDrawViewModel = ViewModelProvider(this)[WithDrawViewModel::class.java]

    override fun enableLightMode(): Boolean {
        return true
    }

    /**
     * After the base handling, shows the error view; its retry target calls `refresh`, which hides
     * the error view again.
     */
    override fun handleError(throwable: Throwable, onRetry: Function0<Unit>?) {
        super.handleError(throwable, onRetry)
        binding.errorView.root.visibility = View.VISIBLE
        binding.errorView.textErr.setTextColor(resources.getColor(R.color.discover_net_err_desc_light))
        binding.errorView.root?.findViewById<View>(R.id.no_follow_discover)?.setOnClickListener {
            refresh()
        }
    }

    override fun hideLoadingDialog() {
        super.hideLoadingDialog()
    }

    override fun initDataCommon() {
        super.initDataCommon()
        // Every emission marks data as loaded, reveals the views hidden in `initView` and redraws
        // the reward section; a null emission would throw at `it!!`.
        mViewModel?.accountLiveData?.observe(this) {
            setDataLoaded(true)
            binding.swipeRefreshLayout.visibility = View.VISIBLE
            binding.topBg.visibility = View.VISIBLE
            updateRewardInfo(it!!)
        }
    }

    /**
     * Opened by tapping the toolbar title; the only active button closes the dialog.
     */
    private fun showRewardTipsDialog() {
        FotorActionDialog.newInstanceFull(
            getString(R.string.abount_reward),
            getString(R.string.about_reward_detail, getString(R.string.fotor_coins)),
            getString(R.string.what_new_got_it),
            "",
            false,
            false,
            "", null, true, RewardTipsDialogListener()
        ).show(supportFragmentManager, "showRewardTipsDialog")
    }

    /**
     * Only the positive button acts; `dismissAllowingStateLoss` closes the dialog even if the
     * activity state was already saved.
     */
    class RewardTipsDialogListener : View.OnClickListener, FotorActionDialog.ActionDialogListener {
        override fun onClick(view: View?) {
        }

        override fun onNevButtonClick(dialog: FotorActionDialog?) {
        }

        override fun onPovButtonClick(dialog: FotorActionDialog?) {
            dialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * Opened by tapping the icon appended to the reward tips text.
     */
    private fun showOneButtonDialog() {
        FotorActionDialog.newInstanceFull(
            "",
            getString(R.string.reward_tips_content, getString(R.string.fotor_coins)),
            getString(R.string.what_new_got_it),
            "",
            false,
            false,
            "", null, true, OneButtonDialogListener()
        ).show(supportFragmentManager, "OneButtonDialog")
    }

    class OneButtonDialogListener : View.OnClickListener, FotorActionDialog.ActionDialogListener {
        override fun onClick(view: View?) {
        }

        override fun onNevButtonClick(dialog: FotorActionDialog?) {
        }

        override fun onPovButtonClick(dialog: FotorActionDialog?) {
            dialog?.dismissAllowingStateLoss()
        }
    }

    override fun needOffsetStatusBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    override fun updateTopToolbar(insetsRect: Rect): Boolean {
        binding.toolBar.root.setPadding(0, insetsRect.top, 0, 0)
        binding.headLayout.setPadding(0,insetsRect.top, 0,0)
        return true
    }

    /**
     * Fills the balance text, then, for a positive balance, builds the tips line with a tappable
     * icon and sizes the usable part of the progress bar.
     */
    private fun updateRewardInfo(data: UserAccountResp) {
        // A null or non-numeric account counts as 0.0, which takes the branch that hides the
        // detail sections.
        val accountFloat = data.account?.toDoubleOrNull() ?: 0.0
        binding.totalReward.text = SpannableStringBuilder().append(data.account.formatThirdCount(true, true))
        if (accountFloat <= 0.0f) {
            binding.progressLayout.visibility = View.GONE
            binding.tipsText.visibility = View.GONE
            binding.exampleLayout.visibility = View.GONE
        } else {
            val smallIcInStr = getString(R.string.total_reward_tips)
            // The "[ic]" placeholder is appended so an image span can cover it later.
            val totalRewardTipsStr: SpannableString = SpannableString("$smallIcInStr[ic]")
            binding.progressLayout.visibility = View.VISIBLE
            binding.tipsText.visibility = View.VISIBLE
            binding.exampleLayout.visibility = View.VISIBLE
            val iconDrawable = resources.getDrawable(R.drawable.ic_post_challenge_tag_instructions)!!
            val normalBitmap: Bitmap = DrawableBitmaps.toBitmap(iconDrawable, iconDrawable)
            // The canvas is 10dp wider than the icon and the icon is drawn 5dp in, leaving 5dp of
            // space on each side.
            val realBitmap = Bitmap.createBitmap(
                normalBitmap.width + dp(10f),
                normalBitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas: Canvas = Canvas(realBitmap)
            canvas.translate(dp(5).toFloat(), dp(0).toFloat())
            canvas.drawBitmap(normalBitmap, 0f, 0f, null)
            val start = totalRewardTipsStr.indexOf("[ic]")
            if (start > -1) {
                val icon = BitmapDrawable(resources, realBitmap)
                icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                // `start + 4` spans exactly the four characters of "[ic]"; the icon span draws
                // over them and the clickable span below makes the same range tappable.
                totalRewardTipsStr.setSpan(
                    MainEditGuideView.IconSpan(icon, 1),
                    start,
                    start + 4,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                totalRewardTipsStr.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(view: View) {
                            showOneButtonDialog()
                        }
                    },
                    start,
                    start + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            binding.tipsText.text = totalRewardTipsStr
            // Without `LinkMovementMethod` the `ClickableSpan` would not receive taps.
            binding.tipsText.movementMethod = LinkMovementMethod.getInstance()

            // Usable equals total minus unsettled; for example, a total of 100 with 30 unsettled
            // leaves 70 usable.
            val totalAccountFloat = data.account?.toDoubleOrNull() ?: 0.0
            var unUseAccountFloat = data.un_settlement_award?.toDoubleOrNull() ?: 0.0
            var leftAccountFloat = totalAccountFloat.minus(unUseAccountFloat)
            var leftAccountStr = SpannableStringBuilder(leftAccountFloat.toString().formatThirdCount())
            var leftAccountGoldIcon = SpannableStringBuilder(unUseAccountFloat.toString().formatThirdCount())
            binding.accountCanuse.text = leftAccountStr
            binding.accountCantuse.text = leftAccountGoldIcon
            val mTextPaint = TextPaint()
            mTextPaint.textSize = DensityUtils.spToPx(10.0f)
            // Each label's width is measured at 10sp plus 20dp of padding, so the bar segments can
            // be kept wide enough to hold their labels.
            var leftStrWidth = mTextPaint.measureText(leftAccountStr.toString()).toInt() + dp(20f)
            var leftGoldStrWidth = mTextPaint.measureText(leftAccountGoldIcon.toString()).toInt() + dp(20f)


            // The bar's full width is the app screen width less 64dp.
            val maxWidth = ScreenUtils.getAppScreenWidth() - dp(64f)

            // Keep room for both amount labels on the progress bar
            var leftWith = maxWidth * (leftAccountFloat / totalAccountFloat)
            // Example: with maxWidth 1000px and 70 of 100 usable, the bar is 700px. It is raised
            // to the usable label width if narrower, and capped at 1000 minus the unsettled label
            // width if wider. The total is above zero in this branch, so the division is defined.
            // A negative usable amount gives a negative width, which the first clamp lifts.
            if(leftWith < leftStrWidth){
                leftWith = leftStrWidth.toDouble()
            }else if(leftWith > maxWidth - leftGoldStrWidth){
                leftWith = maxWidth - leftGoldStrWidth.toDouble()
            }

            // Reassigning `layoutParams` requests a new layout so the changed width takes effect.
            binding.leftProgressView.layoutParams.apply {
                width = leftWith.toInt()
            }.let {
                binding.leftProgressView.layoutParams = it
            }
        }

    }

    private fun initView() {
        binding.tabLayout.setSelectedScaleEnable(false)
        binding.toolBar.apply {
            backBtn.setOnClickListener {
                onBackPressed()
            }
            titleView.text = getString(R.string.my_reward)
            var drawable = resources.getDrawable(R.drawable.edit_two_menu_effects_help_default)
            drawable.setBounds(0,0, drawable.minimumWidth, drawable.minimumHeight)
            drawable.setTint(resources.getColor(R.color.color_262b33))
            titleView.setCompoundDrawables(null, null, drawable, null)
            titleView.setTextColor(resources.getColor(R.color.color_262b33))
            binding.toolBar.titleView.layoutParams.let {
                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.toolBar.titleView.layoutParams = it
            }

            backBtn.colorFilter = PorterDuffColorFilter(resources.getColor(R.color.color_262b33), PorterDuff.Mode.SRC_ATOP)
        }
        binding.toolBar.titleView.setOnClickListener {
            showRewardTipsDialog()
        }

        // Pull-to-refresh works only while the app bar is fully expanded (offset 0). The toolbar
        // background fades from clear to opaque white over the first 44dp of collapse; for
        // example, at 22dp the alpha is about 127.
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding.swipeRefreshLayout.isEnabled = (verticalOffset >= 0)
            try {
                binding.toolBar.root.setBackgroundColor(
                    Color.argb(
                        (Math.abs(verticalOffset.toFloat()) / dp(44f) * 255).coerceAtMost(255f).toInt(),
                        255, 255, 255
                    )
                )
            } catch (e: Exception) {

            }

            Log.d("TAG", "initView() called with: appBarLayout = $appBarLayout, verticalOffset = $verticalOffset")
        })
        // Reuses page fragments the fragment manager restored under the pager adapter's
        // "android:switcher:<pagerId>:<position>" tags, and creates new ones only when none exist,
        // so recreation does not add duplicates.
        mFragments.add(supportFragmentManager.findFragmentByTag("android:switcher:${binding.viewPager.id}:0") as? BaseWithDrawFragment ?: BaseWithDrawFragment.createFragment("record_transaction"))
        mFragments.add(supportFragmentManager.findFragmentByTag("android:switcher:${binding.viewPager.id}:1") as? BaseWithDrawFragment ?: BaseWithDrawFragment.createFragment("recore_withdraw"))

        currentFragment = mFragments[0]

        // With this behavior only the visible page's fragment is resumed.
        binding.viewPager.adapter = WithDrawPageAdapter()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps `currentFragment` on the shown page so `refresh` reloads only that list.
                setCurrentFragment(mFragments.get(position))
            }

        })
        binding.tabLayout.setViewPager(binding.viewPager, arrayOf(utilsGetString(R.string.transcation_record), utilsGetString(R.string.withdraw_history)))
        binding.swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
        // INVISIBLE, not GONE, so the layout keeps its space until the first account data makes
        // these views visible.
        binding.swipeRefreshLayout.visibility = View.INVISIBLE
        binding.topBg.visibility = View.INVISIBLE
        refresh()
        // A "withdraw" type opens the history tab; setting the item fires `onPageSelected`, which
        // moves `currentFragment` to page 1.
        if ("withdraw" == intent.getStringExtra("type")){
            binding.viewPager.currentItem = 1
        }
    }

    inner class WithDrawPageAdapter : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }

    /**
     * Starts the account load, shows the loading dialog only before the first data, reloads the
     * visible page and hides any earlier error view.
     */
    fun refresh() {
        mViewModel?.loadAccountDetail()
        if (!dataLoaded) {
            showLoadingDialog()
        }
        currentFragment?.refresh()
        binding.errorView.root.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        darkStatusBarIcon(true)
    }

    fun setDataLoaded(loaded: Boolean) {
        dataLoaded = loaded
    }

    fun setCurrentFragment(fragment: BaseWithDrawFragment) {
        currentFragment = fragment
    }

    /**
     * Stops the swipe spinner; the pull gesture started it, and nothing in this class stops it.
     */
    fun finishRefresh() {
        binding.swipeRefreshLayout.isRefreshing = false
        Log.d("TAG", "refreshComplete() called")
    }

    companion object {
        /**
         * A `type` of "withdraw" opens the withdraw history tab; null or any other value leaves
         * the first tab shown.
         */
        fun start(context: Context, type: String? = null) {
            var intent = Intent(context, WithDrawActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

    }

}
