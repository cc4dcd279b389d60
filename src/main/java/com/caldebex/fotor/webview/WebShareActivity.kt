/*
 * Shows a share sheet in one of two modes chosen by an intent flag: a link panel listing share
 * targets from ShareExecutorManager, or a video panel that downloads the video at shareParams.url
 * and hands it to one of two executors. The text for either panel comes from the renderStr JSON.
 * shareToApp prefetches with type 0 on open and later shares with type 1 or 2, using videoUri and
 * isVideoLoading to avoid a second download. A launched share sets isShared, which the next
 * onResume turns into isShareDone; that flag decides whether closing posts a WebShareEvent.
 */
package com.caldebex.fotor.webview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.amazonaws.mobile.client.Xtc.VxIIfYCkrAh
import com.apm.insight.j.QoC.vPxHxibBvJdYj
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.openadsdk.core.bannerexpress.sBN.dPpcxEu
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.share.executor.TiktokShareExecutor
import com.caldebex.fotor.aigc.utils.ProviderFileUtils
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.oktransfer.DownloadCallback
import com.caldebex.fotorsdk.oktransfer.TransferClient
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.share.ShareExecutorManager
import com.caldebex.fotorsdk.share.executor.InstagramShareExecutor2
import com.caldebex.fotorsdk.share.executor.ShareParams
import com.caldebex.fotorsdk.share.executor.ShareTarget
import com.caldebex.fotorsdk.utils.ClipBoardUtils
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityWebShareBinding
import com.tradplus.ads.AnalyticsHub
import org.json.JSONObject
import org.simple.eventbus.EventBus
import java.io.File
import java.util.Locale

/**
 * Registered as a SubscribeManager state listener in initView and removed in onDestroy, so
 * subscription changes re-run checkProState while the screen exists.
 */
class WebShareActivity : BaseMVVMActivity<BaseViewModel>(), SubscribeManager.StateListener {

  lateinit var binding: ActivityWebShareBinding

  private var shareParams: ShareParams? = null
  private var isLinkType: Boolean = false
  /**
   * isPro and userUid capture the subscription state and account id at open, so checkProState can
   * detect a purchase or an account switch afterwards.
   */
  private var isPro = false
  private var shareExecutor: InstagramShareExecutor2? = null
  private var tiktokExecutor: TiktokShareExecutor? = null
  /**
   * videoUri stays null until a download succeeds; isVideoLoading is true from the start of a
   * download until it succeeds or fails.
   */
  var videoUri: Uri? = null
  var isVideoLoading = false
  /**
   * isShared is set when a share is launched, and onResume promotes it to isShareDone, which
   * onBackInvoke logs and uses to decide whether to post an event.
   */
  private var isShared = false
  private var isShareDone = false
  private var userUid: String = ""
  private var renderStr: String? = ""
  private var isShowUpgrade = false

  private val logTag = "WebShareActivityLog"
  companion object {
    /**
     * shareParams and renderStr are read back by handleIntent under the same keys; renderStr is
     * parsed as a JSON object string.
     */
    fun start(
      context: Context?,
      shareParams: ShareParams,
      isLinkType: Boolean,
      renderStr: String?
    ) {
      context?.startActivity(Intent(context, WebShareActivity::class.java).apply {
        putExtra("extraShareParams", shareParams)
        putExtra("extra_type_link", isLinkType)
        putExtra("extra_render", renderStr)
      })
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityWebShareBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // handleIntent must run before initView, because initView branches on isLinkType and reads
    // shareParams and renderStr.
    handleIntent()
    initView()

  }

  override fun createViewModel(): BaseViewModel? {
    return null
  }

  private fun handleIntent() {
    shareParams = intent.getParcelableExtra("extraShareParams")
    isLinkType = intent.getBooleanExtra(dPpcxEu.IrccOYeVkOa, false)
    renderStr = intent.getStringExtra("extra_render")
  }

  private fun initView() {
    isPro = SubscribeManager.getInstance().isProUser
    userUid = Session.getAllUid()
    LogUtils.d(logTag, "initView() called initPro =$isPro initUid=$userUid")
    binding.layoutShareLink.visibility = if (isLinkType) View.VISIBLE else View.GONE
    binding.layoutShareVideo.visibility = if (!isLinkType) View.VISIBLE else View.GONE
    SubscribeManager.getInstance().addStateListener(this)
    // Empty click listeners make both panels clickable, so taps on their background are consumed
    // by the panel itself.
    binding.layoutShareLink.setOnClickListener {  }
    binding.layoutShareVideo.setOnClickListener {  }
    binding.closeIcon.setOnClickListener {
      onBackPressed()
    }
    binding.closeIconVideo.setOnClickListener {
      onBackPressed()
    }
    if (isLinkType) {
      initLinkView()
    } else {
      initVideoView()
    }
    // Logs a show event once per creation, with no channel and no result.
    trackShare("show", null, null)
  }

  private fun initVideoView() {
    // Start downloading the video in advance, without sharing to any app yet
    shareToApp(0)
    Log.d(logTag, "initShareLinkView() called renderStr=$renderStr")
    // If renderStr does not parse, jsonObject stays null, every text below is set to null, and the
    // hashtag copy falls back to an empty string.
    var jsonObject: JSONObject? = null
    try {
      jsonObject = JSONObject(renderStr ?: "")
    } catch (e: Exception) {
      e.printStackTrace()
    }
    binding.titleVideo.text = jsonObject?.optString("title")
    binding.hashTagText.text = jsonObject?.optString("hashtag")
    binding.videoLinkText.text = jsonObject?.optString("link_text")
    binding.layoutLinkMore.setOnClickListener {
      // optString returns an empty string for a missing key, so jump is skipped only when parsing
      // failed, not when link_url is merely absent.
      jsonObject?.optString("link_url")?.let {
        JumpHelper.jump(this, it)
      }
      trackShare("click", "link", null)
    }
    binding.hashTagText.setGradient(
      Color.parseColor("#FFD25E"),
      Color.parseColor("#FF6812")
    )
    binding.layoutHashTag.setOnClickListener {
      ClipBoardUtils.copyTextToClipBoard(this, jsonObject?.optString("hashtag") ?: "")
      trackShare("click", "copy_tag", null)
    }
    // The executors are created after the prefetch starts; the download callback only uses them
    // for type 1 or 2, which can only come from the click listeners set up after this.
    tiktokExecutor = TiktokShareExecutor(this)
    shareExecutor = InstagramShareExecutor2(this)
    binding.layoutIns.setOnClickListener {
      shareToApp(1)
    }
    binding.layoutTiktok.setOnClickListener {
      shareToApp(2)
    }
  }

  /**
   * Type 0 only downloads, 1 shares through shareExecutor, 2 through tiktokExecutor. Types 1 and 2
   * first check the target app is installed; then a ready videoUri shares at once, a running
   * download rejects the tap with a toast, and otherwise a new download starts and shares from its
   * callback. For example, tapping type 2 during the prefetch shows the loading toast and logs
   * false; tapping again after onSuccess shares the stored videoUri.
   */
  private fun shareToApp(type: Int) {
    if (type == 1 && !AppUtils.isAppInstalled("com.instagram.android")) {
      ToastUtils.showShort(getString(R.string.share_app_not_install))
      isShared = false
      trackShare("click", shareExecutor?.channel, "false")
      return
    } else if (type == 2 && !AppUtils.isAppInstalled("com.ss.android.ugc.trill")) {
      ToastUtils.showShort(getString(R.string.share_app_not_install))
      isShared = false
      trackShare("click", tiktokExecutor?.analyticsName, "false")
      return
    }
    if (videoUri != null) {
      trackShare("click", if (type == 1) shareExecutor?.channel else tiktokExecutor?.analyticsName, "true")
      shareByType(type)
      return
    } else if (type > 0 && isVideoLoading) {
      trackShare("click", if (type == 1) shareExecutor?.channel else tiktokExecutor?.analyticsName, "false")
      ToastUtils.showShort(R.string.share_card_video_generated_loading)
      return
    }
    // Set before the download starts so a tap arriving mid-download takes the loading branch above
    // instead of starting another download.
    isVideoLoading = true
    TransferClient.download(
      this,
      shareParams?.url ?: "",
      object : DownloadCallback {
        override fun onSuccess(res: File?) {
          // The file is renamed in its own folder to share_video plus the current millis plus
          // .mp4, then exposed as a shareable Uri through ProviderFileUtils.
          val fileName = "share" + "_video" + System.currentTimeMillis() + ".mp4"
          LogUtils.d(logTag, "onSuccess() called with: file = $res")
          val newFile = File(res!!.parent, fileName)
          res.renameTo(newFile)
          videoUri = ProviderFileUtils.INSTANCE.getShareUriByFile(newFile)
          // This runs before the loading flag is cleared. For type 0 it does nothing.
          shareByType(type)
          isVideoLoading = false
        }

        override fun onProgress(bytesWritten: Long, totalSize: Long) {
          // percent is a fraction from 0 to 1, e.g. 512 of 2048 bytes logs 0.25; with totalSize 0
          // the float division yields Infinity or NaN instead of throwing.
          LogUtils.d(logTag, "onProgress() called with: bytesWritten = $bytesWritten${VxIIfYCkrAh.jPWOMAScRUfCi}$totalSize percent=${bytesWritten * 1.0f / totalSize}")
        }

        override fun onFailure() {
          LogUtils.d(logTag, "onFailure() called")
          hideLoadingDialog()
          isVideoLoading = false
          // A failed prefetch stays silent; only a user-started download shows the error toast.
          // videoUri remains null, so the next tap starts a fresh download.
          if (type > 0) {
            ToastUtils.showShort(R.string.response_error_code_1000)
          }
        }
      }
    )
  }

  private fun initLinkView() {
    binding.proTextView.setGradient(
      Color.parseColor("#FFD25E"),
      Color.parseColor("#FF6812")
    )
    binding.proTextView.paint.isAntiAlias = true
    binding.proTextView.paint.isUnderlineText = true
    var jsonObject: JSONObject? = null
    try {
      jsonObject = JSONObject(renderStr ?: "")
    } catch (e: Exception) {
      e.printStackTrace()
    }
    Log.d(logTag, "initShareLinkView() called renderStr=$renderStr")
    binding.titleShareLink.text = jsonObject?.optString("title")
    binding.desShareLink.text = jsonObject?.optString("desc")
    // optBoolean defaults to false, so the upgrade row stays hidden unless the JSON sets
    // upgrade_show.
    isShowUpgrade = jsonObject?.optBoolean("upgrade_show") ?: false
    binding.proTextView.text = jsonObject?.optString("upgrade_text")

    val manager = ShareExecutorManager(
      shareParams?.mimeType,
      this,
      Locale.getDefault().language,
      null
    )
    manager.presetExecutorIds()
    val executorList: MutableList<ShareTarget> = manager.executors
    val showList = arrayListOf<ShareTarget>()
    // Targets whose id is com.url are dropped; the rest keep the order of manager.executors.
    executorList.forEach {
      if (it.id != "com.url") {
        showList.add(it)
      }
    }

    val shareAdapter = WebShareAdapter()
    shareAdapter.setNewData(showList)
    binding.recyclerView.adapter = shareAdapter
    binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    shareAdapter.setOnItemClickListener { adapter, view, position ->
      val item = shareAdapter.getItem(position)
      // Marking isShared here means the next onResume records the share as done, which enables the
      // close event.
      item?.share(shareParams, "")
      trackShare("click", item?.channel, "true")
      isShared = true
    }
    // Hidden for pro users or when upgrade_show is false; checkProState applies the same rule
    // again on resume and on subscription changes.
    binding.layoutProText.visibility = if (SubscribeManager.getInstance().isProUser || !isShowUpgrade)  View.GONE else View.VISIBLE
    binding.layoutProText.setOnClickListener {
      FOSubscribeHelper.handlerGoSubscribe(
        _this,
        "",
        true,
        "h5_activity"
      )
      trackShare("click", "subscription", null)
    }
  }

  private fun shareByType(type: Int) {
    // A successful prefetch also reaches here with type 0, but only a real share marks isShared.
    if (type > 0) isShared = true
    when(type) {
      1 -> {
        // Both Uri fields of shareParams are overwritten in place with the video Uri before the
        // executor reads them.
        shareParams?.contentUri = videoUri
        shareParams?.imageUri = videoUri
        shareParams?.type = 4
        shareExecutor?.share(shareParams, "")
      }
      2 -> tiktokExecutor?.shareVideoTikTok(videoUri.toString())
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    SubscribeManager.getInstance().removeStateListener(this)
  }

  override fun onResume() {
    super.onResume()
    // Any onResume after a share was launched, such as on return from the target app, counts the
    // share as done.
    if (isShared) {
      isShareDone = true
    }
    checkProState()
  }

  override fun onSubscribeStateChanged() {
    checkProState()
  }

  /**
   * Acts only for the link panel. A different uid posts USER_CHANGE; otherwise a move from non-pro
   * to pro posts PRO_SUCCESS, and in either case becoming pro since opening closes the screen. For
   * example, opened as a free user: subscribing posts PRO_SUCCESS and closes, while switching to
   * another account that is pro posts USER_CHANGE and also closes.
   */
  private fun checkProState() {
    if (isLinkType) {
      binding.layoutProText.visibility = if (SubscribeManager.getInstance().isProUser || !isShowUpgrade) View.GONE else View.VISIBLE
      if (Session.getAllUid() != userUid) {
        EventBus.getDefault().post(WebShareEvent(WebShareEvent.WEB_SHARE_USER_CHANGE))
      } else if (!isPro && SubscribeManager.getInstance().isProUser) {
        EventBus.getDefault().post(WebShareEvent(WebShareEvent.WEB_SHARE_PRO_SUCCESS))
      }
      if (SubscribeManager.getInstance().isProUser && !this.isPro) {
        onBackPressed()
      }
    }
  }

  /**
   * Makes the window background transparent and logs the close with isShareDone; only after a
   * completed share does it post NATIVE_CLOSE for the link panel or NATIVE_FINISH for the video
   * panel, carrying shareParams' webShareType.
   */
  override fun onBackInvoke() {
    super.onBackInvoke()
    window.setBackgroundDrawableResource(R.color.transparent)
    trackShare("close", null, isShareDone.toString())
    if (isShareDone) {
      EventBus.getDefault().post(
        WebShareEvent(
          if (isLinkType) WebShareEvent.WEB_SHARE_NATIVE_CLOSE else WebShareEvent.WEB_SHARE_NATIVE_FINISH,
          shareParams?.webShareType
        )
      )
    }
  }

  override fun needInterceptBackPressed(): Boolean {
    return true
  }

  /**
   * page_type follows the panel mode; channel and result may be null, as in the show event, which
   * sends both as null.
   */
  fun trackShare(actionType: String, shareChannel: String?, result: String?) {
    val params = mapOf(
      "action_type" to actionType,
      "page_type" to if (isLinkType) "title_share" else "video_share",
      vPxHxibBvJdYj.DWVFPyzTr to shareChannel,
      "is_success" to result
    )
    AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$activity_share", params)
  }
}
