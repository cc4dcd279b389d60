/*
 * Presents a screen of five action rows plus close, keep and uninstall buttons, and reports each
 * tap to AnalyticsHub before acting on it. onCreate binds the layout, subscribes to the
 * UninstallViewModel LiveData streams and fills the row list. Row taps call the view model, open
 * dialogs, or launch the system app-details page or FeedBackActivity. Most end paths go through
 * goToHome or shutDownApp, and both end in the overridden finish. The finishOnStop flag is shared
 * state: onResume sets it, actions that open another screen clear it, and onStop closes the screen
 * only while it is still set.
 */
package com.caldebex.fotor.uninstall

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.App
import com.caldebex.fotor.BaseActivity
import com.caldebex.fotor.main.FeedBackActivity
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.dialog.InteractDialog
import com.caldebex.fotorsdk.dialog.RemindDialog
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityUninstallBinding
import com.tradplus.ads.UninstallMenu
import com.tradplus.ads.AnalyticsHub

class UninstallActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun genIntent(context: Context): Intent {
            val intent = Intent(context, UninstallActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            return intent
        }
    }

    private lateinit var binding: ActivityUninstallBinding
    /**
     * Assigned in observeViewModel during onCreate; the `!!` uses there follow the assignment
     * directly, while later callers use `?.`.
     */
    private var viewModel: UninstallViewModel? = null
    private lateinit var menuAdapter: UninstallMenuAdapter
    /**
     * Created on first show and set back to null on hide, so each show after a hide builds a new
     * dialog.
     */
    private var loadingDialog: ProgressDialog? = null

    // When true, the screen closes itself once it is no longer visible
    private var finishOnStop = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUninstallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model is created here before the list exists, so it is already set by the time
        // any row can be tapped.
        observeViewModel()
        initView()
        setupMenuList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any dialog still attached to this window as the activity goes away.
        hideLoadingDialog()
    }

    override fun onPause() {
        super.onPause()
        // When the screen is closing, the loading dialog is dismissed at pause time instead of
        // waiting for onDestroy.
        if (isFinishing) {
            hideLoadingDialog()
        }
    }

    override fun needInterceptBackPressed(): Boolean {
        // Returning true opts into the intercepted back path, whose handler here is onBackInvoke.
        return true
    }

    override fun onBackInvoke() {
        // Repeated back presses caught by the fast-click check are dropped, so only one goToHome
        // runs.
        if (FastClickUtils.isFastClick()) {
            return
        }
        goToHome()
    }

    override fun finish() {
        // Every finish in this class, including those from onStop, goToHome and shutDownApp,
        // removes the whole task instead of only this activity.
        finishAndRemoveTask()
    }

    override fun onResume() {
        super.onResume()
        // Re-arms auto-close whenever the screen returns, for example after coming back from
        // settings or feedback.
        finishOnStop = true
    }

    /**
     * Any departure, like Home or another app coming to the front, closes this screen unless a
     * menu action cleared finishOnStop first or a configuration change is under way. The
     * isFinishing check stops a second finish() when the screen is already closing.
     */
    override fun onStop() {
        super.onStop()
        if (!isFinishing && !isChangingConfigurations && finishOnStop) {
            finish()
        }
    }

    private fun initView() {
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.tvUninstallBtn.setOnClickListener { onUninstallClick(it) }
        binding.tvKeepBtn.setOnClickListener { onKeepClick(it) }
    }

    private fun observeViewModel() {
        // The provider is scoped to this activity, so the same view model survives a configuration
        // change; onStop does not finish during one either.
        viewModel = ViewModelProvider(this).get(UninstallViewModel::class.java)

        // Result codes: 0 shows a success toast, refreshes subscription state and shuts the app
        // down; 1 shows the failure toast; 2 opens the already-redeemed dialog; 3 opens the redeem
        // offer. Other values are ignored.
        viewModel!!.redeemResult.observe(this) {
            when (it) {
                0 -> {
                    ToastUtils.showShort(getString(R.string.uninstall_redeem_vip_success))
                    SubscribeManager.getInstance().refreshState(applicationContext)
                    AnalyticsHub.reportUninstallCallback("pro_received_success")
                    shutDownApp()
                }
                1 -> {
                    ToastUtils.showShort(getString(R.string.uninstall_redeem_vip_failed))
                    AnalyticsHub.reportUninstallCallback("pro_collection_failed")
                }
                2 -> {
                    showRedeemedVipDialog()
                    AnalyticsHub.reportUninstallCallback("pro_has_received")
                }
                3 -> showRedeemVipDialog()
            }
        }
        viewModel!!.showLoadingDialog.observe(this) {
            // The flag drives the dialog both ways; false dismisses it and drops the instance.
            if (it) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }
        viewModel!!.throwableLiveData.observe(this) {
            // Any emitted throwable gets the same toast and event name as result code 1.
            ToastUtils.showShort(getString(R.string.uninstall_redeem_vip_failed))
            AnalyticsHub.reportUninstallCallback("pro_collection_failed")
        }
    }

    private fun setupMenuList() {
        menuAdapter = UninstallMenuAdapter()
        menuAdapter.setNewData(buildMenuItems())
        menuAdapter.bindToRecyclerView(binding.rvMenus)
        menuAdapter.onItemClickListener = itemClickListener

        binding.rvMenus.layoutManager = LinearLayoutManager(this)
        // Change animations are turned off so a row updated in place is redrawn without a
        // cross-fade flash.
        binding.rvMenus.setHasFixedSize(true)
        (binding.rvMenus.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        binding.rvMenus.adapter = menuAdapter
        menuAdapter.updateButtonWidth()
    }

    private fun buildMenuItems(): List<UninstallMenu> {
        // Each id is the key onMenuItemClick switches on, and the list order matches the ids 0 to
        // 4. Changing an id means changing the matching when branch.
        val paymentMenu = UninstallMenu(
            0,
            R.drawable.ic_uninstall_list_pro,
            getString(R.string.uninstall_menu_payment_title),
            getString(R.string.uninstall_menu_payment_desc),
            getString(R.string.uninstall_menu_payment_btn)
        )
        val menuFreeAds = UninstallMenu(
            1,
            R.drawable.ic_uninstall_list_noads,
            getString(R.string.uninstall_menu_ad_title),
            getString(R.string.uninstall_menu_ad_desc),
            getString(R.string.uninstall_menu_ad_btn)
        )
        val menuClearCache = UninstallMenu(
            2,
            R.drawable.ic_uninstall_list_data,
            getString(R.string.uninstall_menu_cache_title),
            getString(R.string.uninstall_menu_cache_desc),
            getString(R.string.uninstall_menu_cache_btn)
        )
        val menuFeedBack = UninstallMenu(
            3,
            R.drawable.ic_uninstall_list_instability,
            getString(R.string.uninstall_menu_stability_title),
            getString(R.string.uninstall_menu_stability_desc),
            getString(R.string.uninstall_menu_stability_btn)
        )
        // This row uses the stability row's button text rather than a suggestions-specific button
        // string.
        val menuFeedBackUnmet = UninstallMenu(
            4,
            R.drawable.ic_uninstall_list_suggestions,
            getString(R.string.uninstall_menu_suggestions_title),
            getString(R.string.uninstall_menu_suggestions_desc),
            getString(R.string.uninstall_menu_stability_btn)
        )
        // The array has a fixed size; asList wraps it, so the adapter gets a list of exactly five
        // rows.
        return arrayOf(
            paymentMenu,
            menuFreeAds,
            menuClearCache,
            menuFeedBack,
            menuFeedBackUnmet
        ).asList()
    }

    private fun onCloseClick(view: View) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        // The close button reports its own event but behaves like the keep button.
        AnalyticsHub.reportUninstallClick("close")
        goToHome()
    }

    private fun onUninstallClick(view: View) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        // Uninstall does not act directly; it opens the retention dialog, which offers keep or go
        // to settings.
        showRetentionDialog()
        AnalyticsHub.reportUninstallClick("uninstall")
    }

    private fun onKeepClick(view: View) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        AnalyticsHub.reportUninstallClick("not_uninstall")
        goToHome()
    }

    private val itemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        onMenuItemClick(adapter, view, position)
    }

    private fun onMenuItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // One 300 ms guard for the whole list, so taps on different rows within that window are
        // also dropped.
        if (!FastClickUtils.safeClick(300)) {
            return
        }
        // The position comes from the adapter, so the lookup reads that adapter's own data list.
        val menu = adapter.data[position] as UninstallMenu
        when (menu.id) {
            0 -> {
                // Row 0 only starts the query; it neither closes the screen nor clears
                // finishOnStop.
                viewModel?.queryRedeemedVip()
                AnalyticsHub.reportUninstallClick("claim")
            }
            1 -> {
                onRemoveAdRequested()
                AnalyticsHub.reportUninstallClick("remove")
            }
            2 -> {
                openAppDetailsSettings()
                AnalyticsHub.reportUninstallClick("clear")
            }
            3 -> {
                // Cleared before launching feedback so that, when the new screen covers this one,
                // onStop does not finish it; onResume sets the flag again on return.
                finishOnStop = false
                FeedBackActivity.start(this, "android_uninstall", -1, true)
                AnalyticsHub.reportUninstallClick("feedback_bug")
            }
            4 -> {
                finishOnStop = false
                // Same screen as row 3, but with 4 instead of -1 as the third argument.
                FeedBackActivity.start(this, "android_uninstall", 4, true)
                AnalyticsHub.reportUninstallClick("feedback_unmet_needs")
            }
        }
    }

    private fun openAppDetailsSettings() {
        // Cleared first so opening settings does not trigger the auto-close in onStop.
        finishOnStop = false
        val intent = Intent()
        // This string matches the platform's application-details settings action; the package URI
        // selects this app's own page.
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.parse("package:$packageName")
        intent.putExtra("cmp", "com.android.settings/.applications.InstalledAppDetails")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        startActivity(intent)
    }

    private fun onRemoveAdRequested() {
        // A set shield timestamp leads to the already-removed dialog; otherwise the offer dialog
        // is shown.
        val isAdShield = FotorAdManager.getInstance().isShieldTimestampSet()
        if (isAdShield) {
            showRemovedAdDialog()
        } else {
            showRemoveAdDialog()
        }
    }

    private fun showRetentionDialog() {
        RemindDialog()
            .setIconRes(R.drawable.ic_uninstall_top_logo)
            .setTitle(getString(R.string.uninstall_retention_title))
            .setContent(getString(R.string.uninstall_retention_desc))
            .setActiveText(getString(R.string.uninstall_retention_keep))
            .setInactiveText(getString(R.string.uninstall_retention_uninstall))
            .setShowClose(true)
            .setListener(object : RemindDialog.Listener() {
                override fun onActive() {
                    if (FastClickUtils.isFastClick()) {
                        return
                    }
                    AnalyticsHub.reportUninstallClick("popup_not_uninstall")
                    // The keep choice sends the user to the launcher, which also closes this
                    // screen.
                    goToHome()
                }

                override fun onInactive() {
                    if (FastClickUtils.isFastClick()) {
                        return
                    }
                    AnalyticsHub.reportUninstallClick("popup_uninstall")
                    // The uninstall choice goes to the system app-details page; it does not
                    // uninstall anything itself.
                    openAppDetailsSettings()
                }

                override fun onClose() {
                    // Closing the dialog only logs an event; this screen stays open.
                    super.onClose()
                    AnalyticsHub.reportUninstallClick("popup_close")
                }
            })
            .show(supportFragmentManager, null)
    }

    private fun showRemoveAdDialog() {
        InteractDialog()
            .setTitle(null)
            .setContent(getString(R.string.uninstall_remove_ad_desc))
            .setInactiveText(getString(R.string.aigc_delete_cancel))
            .setActiveText(getString(R.string.uninstall_remove_ad_btn))
            .setListener(object : InteractDialog.Listener() {
                override fun onClickActive() {
                    if (FastClickUtils.isFastClick()) {
                        return
                    }
                    // The timestamp is set before shutting down, so on a later visit row 1 finds
                    // it set and shows the already-removed dialog.
                    FotorAdManager.getInstance().markShieldTimestamp()
                    AnalyticsHub.reportUninstallCallback("ad_free_success")
                    shutDownApp()
                }
            })
            .show(supportFragmentManager, null)
    }

    private fun showRemovedAdDialog() {
        InteractDialog()
            .setTitle(null)
            .setContent(getString(R.string.uninstall_removed_ad_title))
            .setInactiveText(getString(R.string.aigc_delete_cancel))
            .setActiveText(getString(R.string.uninstall_remove_ad_btn))
            .setListener(object : InteractDialog.Listener() {
                override fun onClickActive() {
                    if (FastClickUtils.isFastClick()) {
                        return
                    }
                    // Confirming here only shuts down; nothing is marked again and no event is
                    // reported.
                    shutDownApp()
                }
            })
            .show(supportFragmentManager, null)
        // This event fires as soon as the dialog is shown, before and regardless of any button
        // tap.
        AnalyticsHub.reportUninstallCallback("ad_free_failed")
    }

    private fun showRedeemVipDialog() {
        RemindDialog()
            .setTopPaddingDp(0.5f)
            .setTitleTopMarginDp(12f)
            .setContentTopMarginDp(16f)
            .setBottomPaddingDp(24f)
            .setIconRes(R.drawable.pic_subscription_success_illustration)
            .setTitle(getString(R.string.uninstall_redeem_vip_title))
            .setContent(getString(R.string.uninstall_redeem_vip_desc))
            .setActiveText(getString(R.string.uninstall_redeem_vip_btn))
            .setListener(object : RemindDialog.Listener() {
                override fun onActive() {
                    if (FastClickUtils.isFastClick()) {
                        return
                    }
                    // The button only calls redeemVip; the dialog itself neither shows a result
                    // nor closes the screen.
                    viewModel?.redeemVip()
                }
            })
            .show(supportFragmentManager, null)
    }

    private fun showRedeemedVipDialog() {
        InteractDialog()
            .setContent(getString(R.string.uninstall_redeemed_vip_desc))
            .setInactiveText(getString(R.string.aigc_delete_cancel))
            .setActiveText(getString(R.string.uninstall_remove_ad_btn))
            .setListener(object : InteractDialog.Listener() {
                override fun onClickActive() {
                    if (FastClickUtils.isFastClick()) {
                        return
                    }
                    // Confirming from the already-redeemed dialog shuts the app down without
                    // another redeem call.
                    shutDownApp()
                }
            })
            .show(supportFragmentManager, null)
    }

    // Sends the user to the launcher and closes this screen
    private fun goToHome() {
        // ACTION_MAIN with CATEGORY_HOME launches the home screen; then finish removes this task.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
        finish()
    }

    private fun shutDownApp() {
        // App.shutDown runs first, and finish then removes this task.
        App.shutDown(this)
        finish()
    }

    fun showLoadingDialog() {
        if (loadingDialog == null) {
            // An existing instance is reused; one is created only after the previous one was
            // dropped by hideLoadingDialog.
            loadingDialog = ProgressDialog(this)
        }
        // Not cancelable, so back presses and outside taps leave it up; only hideLoadingDialog
        // removes it.
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    fun hideLoadingDialog() {
        // Does nothing when no dialog exists; otherwise it dismisses the dialog and clears the
        // field so the next show creates a new one.
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
