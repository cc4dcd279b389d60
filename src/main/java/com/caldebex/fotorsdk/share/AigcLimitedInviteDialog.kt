/*
 * Points the inherited share dialog's link at a referrer page built from an invite code. The code
 * is read from the key-value store first and fetched from the API only when nothing is stored. A
 * successful fetch is cached and the UI is updated on the main thread. Content stays hidden while
 * no code exists.
 */
package com.caldebex.fotorsdk.share

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.Dispatchers
import com.tradplus.ads.MmkvStore
import kotlinx.coroutines.launch

class AigcLimitedInviteDialog : AigcLimitedShareDialog() {

    private var inviteCode: String? = null
    private val cacheKey = "limited_invite_code"

    private fun loadInviteCode() {
        // The current field is the default, so this yields null on a first open with nothing
        // stored.
        inviteCode = MmkvStore.getInstance().getString(cacheKey, inviteCode)
        if (!inviteCode.isNullOrEmpty()) {
            openReferrerPage()
            return
        }
        binding.viewLottieLoading.visibility = View.VISIBLE
        setContentVisible(false)
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val model = FotorApiManager.getInstance().api.getWebInviteCode()
                // If the call fails or the model is rejected, inviteCode stays null and the
                // failure toast is shown.
                if (model.isSuccess() && model.isLegal()) {
                    inviteCode = model.data.inviterCode
                    MmkvStore.getInstance().putString(cacheKey, inviteCode)
                }
            } catch (e: Exception) {
                Log.e(javaClass.simpleName, "loadInviteCodeNetwork: ", e)
            }
            // Views must be touched on the main thread, hence the switch back from IO.
            lifecycleScope.launch(Dispatchers.Main) {
                binding.viewLottieLoading.visibility = View.GONE
                if (!inviteCode.isNullOrEmpty()) {
                    setContentVisible(true)
                    openReferrerPage()
                    return@launch
                }
                ToastUtils.showShort(getString(R.string.work_report_failed))
            }
        }
    }

    private fun openReferrerPage() {
        // A code "abc" gives the www HTTPS base followed by "/referrer/abc".
        setShareUrl(WebUrls.getWwwHttpsUrl() + "/referrer/" + inviteCode)
    }

    override fun initView() {
        super.initView()
        loadInviteCode()
    }

    override fun setContentVisible(visibility: Boolean) {
        // Hides the content while no code exists, even when a caller asks to show it.
        super.setContentVisible(visibility && !inviteCode.isNullOrEmpty())
    }
}
