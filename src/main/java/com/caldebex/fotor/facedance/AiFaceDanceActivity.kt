/*
 * Runs a screen where the user picks a dance style video, uploads a face image and submits both to
 * make a face-mimic result. A horizontal styles list and a pull-up grid panel of more styles are
 * each fed by AiFaceDanceViewModel LiveData. Taps feed selections, the picked image and the picked
 * video back into that view model. The screen starts in a set order: views and intent extras
 * first, then observers, which end by asking the view model to load styles, then credit and usage
 * bookkeeping. Only one of the two lists plays videos at a time, and release() stops playback and
 * detaches the listeners when the screen goes away.
 */
package com.caldebex.fotor.facedance

import androidx.lifecycle.Lifecycle
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.amazonaws.mobile.client.Xtc.VxIIfYCkrAh
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.utils.OneButtonDialog
import com.caldebex.fotor.aigc.utils.UIUtils
import com.caldebex.fotor.aigc.view.CreditsActivity
import com.caldebex.fotor.avatar.AvatarImagePickerActivity
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotor.webview.WebViewActivity
import com.caldebex.fotor.widget.SmoothLinearLayoutManager
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.ad.bean.FullAdResp
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.api.pojo.AiFaceDanceStyle
import com.caldebex.fotorsdk.api.pojo.CreditInfoResp
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.dialog.FaceDanceGuideDialog
import com.caldebex.fotorsdk.editor.album.VideoPickerActivity
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.AndroidPermissionUtils
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.SkeletonUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.permission.AlbumPermissionDialog
import com.caldebex.fotorsdk.utils.permission.PermissionDialog
import com.caldebex.fotorsdk.widget.utils.AnimationEndListener
import com.caldebex.photoeffectstudio.databinding.ActivityAiFaceDanceBinding
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.core.R as TradPlusR
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.SkeletonScreen
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.PlayerMuteEvent
import org.simple.eventbus.Subscriber

class AiFaceDanceActivity : BaseMVVMActivity<AiFaceDanceViewModel>(),
  SubscribeManager.StateListener {

  companion object {

    /**
     * Every extra is put even when its value is null, so "extra_first_result_bitmap" is always
     * present on an intent built here. That makes the hasExtra check in initView true, and
     * showUploadedImage then runs with null, which shows the empty upload placeholder.
     */
    fun createIntent(
      context: Context,
      styleId: String? = "",
      firstResultBitmap: String? = null,
      challengeId: String? = "",
      remixSourceId: String? = "",
      customTemplateName: String? = "",
      remixSourceVideo: String? = "",
    ): Intent {
      val intent = Intent(context, AiFaceDanceActivity::class.java)
      intent.putExtra("extra_first_result_bitmap", firstResultBitmap)
      intent.putExtra("style_id", styleId)
      intent.putExtra("challengeId", challengeId)
      intent.putExtra("remixSourceId", remixSourceId)
      intent.putExtra("custom_template_name", customTemplateName)
      intent.putExtra("remix_source_video", remixSourceVideo)
      return intent
    }
  }

  /**
   * Inflated lazily on first use; onCreate touches it first through setContentView, before any
   * listener or observer can reach it.
   */
  private val binding: ActivityAiFaceDanceBinding by lazy {
    ActivityAiFaceDanceBinding.inflate(layoutInflater)
  }
  /**
   * These four fields are filled from intent extras in initStyles and initData; the first three
   * are also handed to the view model there.
   */
  private var remixSourceId: String? = ""
  private var customTemplateName: String? = ""
  private var remixSourceVideo: String? = ""
  private var challengeId: String? = ""

  private val stylesAdapter: AiFaceDanceHorizontalStylesAdapter by lazy {
    AiFaceDanceHorizontalStylesAdapter()
  }
  private val popStylesAdapter: AiFaceDancePopStylesAdapter by lazy {
    AiFaceDancePopStylesAdapter()
  }
  /**
   * Starts at -1, which means no credit value has been seen yet; updateCredits sets it once from
   * the first credit info and compares later values against it.
   */
  private var lastSubScore = -1
  /**
   * Created on the first call to updateBottomRightAdState and reused by every call after that.
   */
  private var bottomRightAdAnimatorSet: AnimatorSet? = null

  private var skeleton: SkeletonScreen? = null

  private val bottomRightAdListener = object : FotorAdManager.AdLoadListener {
    override fun onLoadHomeAdFinish() {
    }

    override fun onLoadHomeBottomFinish() {
      showHomeBottomRightAd()
    }
  }

  /**
   * Registered in initObserver and unregistered in release; a session change makes the same
   * SplashLoader call as loginOk and onSubscribeStateChanged.
   */
  private val sessionChangedReceiver = object : SessionChangedReceiver() {
    override fun onSessionChanged(session: Session?, type: Int) {
      SplashLoader.instance.B(mViewModel?.throwableObserver)
    }
  }

  override fun createViewModel(): AiFaceDanceViewModel {
    return ViewModelProvider(this).get(AiFaceDanceViewModel::class.java)
  }

  override fun needInterceptBackPressed(): Boolean {
    return true
  }

  /**
   * Code "101" is shown as the deleted-template toast and reported as "template_not_exist"; every
   * other code goes to the base handling.
   */
  override fun handleApiExp(apiException: ApiException) {
    if (apiException.code == "101") {
      ToastUtils2.showShort(R.string.remix_facemimic_failed_deleted)
      AnalyticsHub.reportFaceMimicClick("generating", 1, "template_not_exist", mViewModel?.getReportStyleId())
    } else {
      super.handleApiExp(apiException)
    }
  }

  private var bottomRightAdShown = false
  /**
   * Set when the user is sent to the app's system settings page from the permission dialog;
   * onResume reads it and clears it.
   */
  private var pendingAppSettingPermission = false

  override fun loginOk() {
    super.loginOk()
    SplashLoader.instance.B(mViewModel?.throwableObserver)
  }

  /**
   * The order matters: initView hands the initial style id and image to the view model, and
   * initObserver attaches observers before it calls loadStyles, so the first style list is not
   * missed.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    window.navigationBarColor = Color.TRANSPARENT
    initView()
    initObserver()
    initData()
    AnalyticsHub.dispatchEvent(
      "fotor_mobile\$enter\$AI_Face_project_Homepage", mapOf(
        "feature_name" to "face_mimic",
        "location" to "scheme",
      )
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    release()
  }

  /**
   * When finishing, release runs here already, so it can run a second time from onDestroy on the
   * same finish.
   */
  override fun onPause() {
    super.onPause()
    if (isFinishing) {
      release()
    }
  }

  override fun onStop() {
    super.onStop()
    stopVideos()
  }

  /**
   * If the user came back from the settings page, the video picker opens again when the permission
   * is now granted. Otherwise the flag is just cleared.
   */
  override fun onResume() {
    super.onResume()
    mViewModel?.refreshStylesPlayback()
    mViewModel?.refreshPopStylesPlayback()
    LoginOrBindGuideHelper.mInstance.checkShouldShowInvite(
      this,
      this,
      "ai_face_mimic",
      false
    )
    if (pendingAppSettingPermission) {
      pendingAppSettingPermission = false
      if (readVideoPermissionGranted()) {
        pickVideo()
      }
    }
  }

  /**
   * Only showPermissionRationaleDialog sets this, and only to true, just before it opens the
   * settings page.
   */
  protected fun setPenddingAppSettingPermission(pendding: Boolean) {
    pendingAppSettingPermission = pendding
  }

  private fun readVideoPermissionGranted(): Boolean {
    return ContextCompat.checkSelfPermission(
      this,
      AndroidPermissionUtils.readVideoPermission()
    ) == PackageManager.PERMISSION_GRANTED
  }

  private fun stopVideos() {
    stylesAdapter.stopAllVideos()
    popStylesAdapter.stopAllVideos()
  }

  /**
   * Turns playback off in both adapters before stopping them. Then it cancels the panel snap
   * animation and removes the receiver, the subscribe listener and this screen's observers on the
   * SplashLoader LiveData.
   */
  private fun release() {
    stylesAdapter.setPlayEnabled(false)
    popStylesAdapter.setPlayEnabled(false)
    stopVideos()
    popStylesAnimator?.cancel()
    sessionChangedReceiver.unRegister(_this)
    SubscribeManager.getInstance().removeStateListener(this)
    SplashLoader.instance.m().removeObservers(this)
  }

  /**
   * Applies the mute state to both adapters, then to the selected item's view holder in each list.
   * Only the first selected index counts. findViewHolderForLayoutPosition returns null for an item
   * not laid out, so only on-screen holders are touched directly.
   */
  @Subscriber
  fun onPlayerMuteEvent(event: PlayerMuteEvent) {
    popStylesAdapter.setVideoMuted(event.isMute())
    stylesAdapter.setVideoMuted(event.isMute())
    var holderPos = -1
    for (i in stylesAdapter.styles.indices) {
      if (stylesAdapter.styles[i].selected) {
        holderPos = i
        break
      }
    }
    var popHolderPos = -1
    for (i in popStylesAdapter.styles.indices) {
      if (popStylesAdapter.styles[i].selected) {
        popHolderPos = i
        break
      }
    }

    if (holderPos > -1) {
      binding.rvStyles.findViewHolderForLayoutPosition(holderPos)?.itemView?.findViewById<ImageView>(
        R.id.ivStyleSilent
      )?.isSelected = event.isMute()
      binding.rvStyles.findViewHolderForLayoutPosition(holderPos)?.itemView?.findViewById<PlayerView>(
        R.id.vv_style_video
      )?.player?.volume = if (event.isMute()) 1f else 0f
    }
    if (popHolderPos > -1) {
      binding.rvPopStyles.findViewHolderForLayoutPosition(popHolderPos)?.itemView?.findViewById<ImageView>(
        R.id.ivStyleSilent
      )?.isSelected = event.isMute()
      binding.rvPopStyles.findViewHolderForLayoutPosition(popHolderPos)?.itemView?.findViewById<PlayerView>(
        R.id.vv_style_video
      )?.player?.volume = if (event.isMute()) 1f else 0f
    }
  }

  private fun initObserver() {
    val splashLoaderLiveData = SplashLoader.instance.m()
    // launchWhenResumed holds the work until the screen is resumed. Setting totalScore to 0 after
    // the toast keeps a later emission of the same object from showing the new-user credits toast
    // again.
    splashLoaderLiveData.observe(this) { creditInfoResp: CreditInfoResp? ->
      lifecycleScope.launchWhenResumed {
        if ((creditInfoResp?.totalScore ?: 0) > 0) {
          ToastUtils2.showLongResourceWithArgs(
            R.string.format_get_new_user_credits,
            creditInfoResp?.totalScore ?: 0
          )
          creditInfoResp?.totalScore = 0
        }
        updateCredits()
      }
    }

    val msgHasNewData = MessageHelper.getInstance().getHasNewLiveData()
    msgHasNewData.observe(this) {
      updateGalleryMessage()
    }

    mViewModel?.initFailedLiveData?.observe(this) {
      showNetErrorDialog()
    }
    mViewModel?.showFetchLoadingDialog?.observe(this) {
      if (it) {
        showFetchLoadingDialog()
      } else {
        hideFetchLoadingDialog()
      }
    }

    // The view cache is sized to hold every item, so scrolled-out holders keep their video views.
    // Selecting the style id from the intent is posted so it runs after the list has laid out the
    // new items.
    mViewModel?.stylesLiveData?.observe(this) {
      binding.rvStyles.setItemViewCacheSize(it.size)
      stylesAdapter.setStyles(ArrayList(it))
      layoutStylesList()
      showMimicGuideDialog()
      binding.rvStyles.post {
        mViewModel?.selectStyleById(intent.getStringExtra("style_id"))
      }
    }

    mViewModel?.getPopStylesLiveData()?.observe(this) {
      binding.rvPopStyles.setItemViewCacheSize(it.size)
      popStylesAdapter.setStyles(ArrayList(it))
    }

    // The pair holds the selected position first and a scroll request second. All videos stop and
    // only that item rebinds; change animations are off, so the rebind does not flash.
    mViewModel?.getStylesSelectionLiveData()?.observe(this) {
      if (it.second) {
        binding.rvStyles.smoothScrollToItem(it.first)
      }
      stylesAdapter.stopAllVideos()
      stylesAdapter.notifyItemChanged(it.first)
    }

    mViewModel?.getNewStyleReadLiveData()?.observe(this) {
      updateMoreStyleDot()
    }

    // The grid jumps with scrollToPosition, while the main list scrolls smoothly.
    mViewModel?.getPopStylesSelectionLiveData()?.observe(this) {
      if (it.second) {
        binding.rvPopStyles.scrollToPosition(it.first)
      }
      popStylesAdapter.stopAllVideos()
      popStylesAdapter.notifyItemChanged(it.first)
    }

    // The submit result code picks the reaction, and each branch reports its own reason to
    // analytics: 0 opens the result detail with it.data, 1 shows a network toast, 2 shakes the
    // upload tip, 3 handles exhausted credits and 4 shakes the style title. Other codes do
    // nothing.
    mViewModel?.getSubmitLiveData()?.observe(this) {
      when {
        it.code == 2 -> {
          animateUploadImageTip()
          AnalyticsHub.reportFaceMimicClick("generating", 1, "no_image_uploaded", mViewModel?.getReportStyleId())
        }

        it.code == 1 -> {
          ToastUtils2.showShort(R.string.magic_scene_net_error)
          AnalyticsHub.reportFaceMimicClick("generating", 1, "others", mViewModel?.getReportStyleId())
        }

        it.code == 3 -> {
          onCreditsExhausted()
          AnalyticsHub.reportFaceMimicClick("generating", 1, "times_exhausted", mViewModel?.getReportStyleId())
        }

        it.code == 4 -> {
          animateStyleTitle()
          AnalyticsHub.reportFaceMimicClick("generating", 1, "face_mimic", mViewModel?.getReportStyleId())
        }

        it.code == 0 -> {
          // it.data is asserted non-null here, so a code 0 result must carry data.
          AiCreativeDetailV2Activity.launch(
            _this,
            arrayListOf(it.data!!),
            null,
            null,
            null,
            from = "ai_face_dance",
            challengeId = challengeId()
          )
          AnalyticsHub.reportFaceMimicClick("generating", 0, null, mViewModel?.getReportStyleId())
        }
      }
    }

    // These registrations are undone in release; loadStyles comes last so that every observer
    // above is already attached.
    sessionChangedReceiver.register(_this)
    SubscribeManager.getInstance().addStateListener(this)
    mViewModel?.loadStyles()
  }

  private fun initData() {
    challengeId = intent.getStringExtra("challengeId")
    // Clearing this preference and marking live_portrait as used and read happen on every entry to
    // the screen.
    SPUtils.getInstance().put("key_show_new_ai_face_dance", false)

    SplashLoader.instance.B(mViewModel?.initFailedLiveData, "livePortrait")

    RecentUseUtils.addUsedFun(ToolsItemType.live_portrait)
    NewMaterialsManager.markMaterialTypeRead(ToolsItemType.live_portrait)
  }

  private fun initView() {
    initStyles()
    initPopStyles()
    PictureSelection.getInstance().clearAll()
    updateGalleryMessage()

    binding.layoutToolBar.llCredits.setOnClickListener(creditsClickListener)

    binding.layoutToolBar.activityView.visibility = View.GONE
    binding.layoutToolBar.ivAddImage.visibility = View.VISIBLE
    binding.layoutToolBar.creditCountLottie.setFailureListener { throwable ->
      onCreditLoadFailed(
        throwable
      )
    }
    // Passes the character order constant to the credits counter view, whose animated text change
    // is driven in updateCredits.
    binding.layoutToolBar.reditsCount.addCharOrder(VxIIfYCkrAh.ICCbVOe)
    binding.layoutToolBar.backButton.setOnClickListener(backClickListener)
    binding.layoutToolBar.flGallery.setOnClickListener(galleryClickListener)
    binding.layoutToolBar.ivAddImage.setOnClickListener(addImageClickListener)
    binding.ivUploadImage.setOnClickListener(addImageClickListener)
    binding.tvStyleMore.setOnClickListener(styleMoreClickListener)
    binding.tvSubmitBtn.setOnClickListener(submitClickListener)

    // activityView is hidden a few lines above and made visible again here, so the FAQ entry ends
    // up shown.
    binding.layoutToolBar.activityView.visibility = View.VISIBLE
    binding.layoutToolBar.activityView.setOnClickListener(this::onFaqClicked)

    binding.ivInterceptBack.setOnClickListener(backClickListener)
    // The listener does nothing, but setting one makes flIntercept clickable, so while it is
    // visible during loading it swallows taps meant for views under it.
    binding.flIntercept.setOnClickListener(this::onInterceptClicked)

    if (intent.hasExtra("extra_first_result_bitmap")) {
      showUploadedImage(intent.getStringExtra("extra_first_result_bitmap"), true)
    }
    mViewModel?.setInitStyleId(intent.getStringExtra("style_id"))
  }

  private fun onInterceptClicked(view: View) {
    // 拦截点击事件
  }

  private fun onFaqClicked(view: View) {
    launchFaq()
  }

  private fun onCreditLoadFailed(throwable: Throwable) {
    // Failures of the credits animation are ignored
  }

  override fun onSubscribeStateChanged() {
    SplashLoader.instance.B(mViewModel?.throwableObserver)
  }

  private val backClickListener = View.OnClickListener {
    if (FastClickUtils.isFastClick(200)) return@OnClickListener
    onBackPressed()
  }

  override fun onBackInvoke() {
    super.onBackInvoke()
    AnalyticsHub.reportFaceMimicClick("back", -1, null, null)
  }

  /**
   * Logged-in users go to their personal page on the Gallery tab; others go to AiGalleryActivity,
   * and only that branch is reported.
   */
  private val galleryClickListener = View.OnClickListener {
    if (FastClickUtils.isFastClick(300)) return@OnClickListener
    updateBottomRightAdState(true)
    if (Session.isSessionOpend()) {
      PersonalActivity.startActivity(
        this, Session.getActiveSession().uid, "Gallery"
      )
    } else {
      // 前往相册
      AiGalleryActivity.launch(
        _this, "face_swap"
      )
      AnalyticsHub.reportFaceMimicClick("gallery", -1, null, null)
    }
  }

  /**
   * There is no fast-click guard here. VIP users open the credits page; others have both lists'
   * videos stopped before the subscribe page opens.
   */
  private val creditsClickListener = View.OnClickListener {
    updateBottomRightAdState(true)
    AnalyticsHub.reportFaceMimicClick("my_credits", -1, null, null)
    if (SubscribeManager.getInstance().isVip()) {
      CreditsActivity.launch(
        _this,
        false,
        "home_face_mimic_credits"
      )
    } else {
      stylesAdapter.stopAllVideos()
      popStylesAdapter.stopAllVideos()
      FOSubscribeHelper.goAiSubscribeActivity(_this, "face_mimic")
    }
  }

  /**
   * Request code 2 is matched in onActivityResult. The add or replace event depends on whether the
   * view model already held an image when the picker was launched.
   */
  private val addImageClickListener = View.OnClickListener {
    if (FastClickUtils.isFastClick(300)) return@OnClickListener
    updateBottomRightAdState(true)

    stopVideos()
    AvatarImagePickerActivity.launchForResult(
      _this,
      2,
      "AIFaceDance"
    )
    if (mViewModel?.getUploadedImage() == null) {
      AnalyticsHub.reportFaceMimicClick("add_image", -1, null, null)
    } else {
      AnalyticsHub.reportFaceMimicClick("replace_image", -1, null, null)
    }
  }

  private val styleMoreClickListener = View.OnClickListener {
    if (FastClickUtils.isFastClick(300)) return@OnClickListener
    updateBottomRightAdState(true)
    showPopStyles()
  }

  private val submitClickListener = View.OnClickListener {
    if (FastClickUtils.isFastClick(500)) return@OnClickListener
    updateBottomRightAdState(true)
    mViewModel?.submit(customTemplateName)
  }

  /**
   * Request code 2 returns an image path and a deletable flag from the image picker; code 3
   * returns the picked video's Uri from VideoPickerActivity. Results that are cancelled or carry
   * no data are ignored.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK && data != null) {
      if (requestCode == 2) {
        showUploadedImage(
          data.getStringExtra("extra_first_result_bitmap"),
          data.getBooleanExtra("extra_first_result_deleteable", false)
        )
      } else if (requestCode == 3) {
        onVideoPicked(data.data)
      }
    }
  }

  private val stylesItemListener: AiFaceDanceStylesAdapter.ItemClickListener =
    object : AiFaceDanceStylesAdapter.ItemClickListener() {

      // A plain item click goes to the video-pick flow, which may first show the one-time guide.
      override fun onItemClick(position: Int, itemData: AiFaceDanceStyle, view: View) {
        showPickVideoGuide()
      }

      // Every path returns false. Type 1 items and custom items without a video uri do not change
      // the selection. Any other item is selected with both flags set, and the apply button of the
      // grid panel is enabled.
      override fun onItemAction(
        position: Int,
        itemData: AiFaceDanceStyle,
        view: View
      ): Boolean {
        when {
          itemData.type == 1 -> return false
          itemData.isCustomItem() -> {
            if (itemData.videoUri.isNullOrEmpty()) return false
          }
        }
        updateBottomRightAdState(true)
        mViewModel?.selectStyle(itemData, true, true)
        binding.tvPopStylesApply.isEnabled = true
        return false
      }
    }

  private val popStylesItemListener: AiFaceDanceStylesAdapter.ItemClickListener =
    object : AiFaceDanceStylesAdapter.ItemClickListener() {
      override fun onItemClick(position: Int, itemData: AiFaceDanceStyle, view: View) {}

      // Type 1 and custom items are never selectable from the grid. Other items scroll into view
      // and are selected with both flags false; the selection stays pending until Apply or Cancel.
      override fun onItemAction(
        position: Int,
        itemData: AiFaceDanceStyle,
        view: View
      ): Boolean {
        when {
          itemData.type == 1 -> return false
          itemData.isCustomItem() -> return false
        }
        updateBottomRightAdState(true)
        binding.rvPopStyles.scrollToPosition(position)
        mViewModel?.selectStyle(itemData, false, false)
        binding.tvPopStylesApply.isEnabled = true
        return false
      }
    }

  private fun initStyles() {
    stylesAdapter.attachRecyclerView(binding.rvStyles)
    remixSourceId = intent.getStringExtra("remixSourceId")
    remixSourceVideo = intent.getStringExtra("remix_source_video")
    customTemplateName = intent.getStringExtra("custom_template_name")
    mViewModel?.setCustomTemplateName(customTemplateName)
    mViewModel?.setRemixSourceId(remixSourceId)
    mViewModel?.setRemixSourceVideo(remixSourceVideo)
    binding.rvStyles.setSpeed(0.8f)
    (binding.rvStyles.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
    binding.rvStyles.layoutManager = SmoothLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    stylesAdapter.setOnItemClickListener(stylesItemListener)
  }

  private var popStylesAnimator: ValueAnimator? = null
  /**
   * Raw screen Y of the last touch event on the drag area, so each move adds only the change since
   * the previous event.
   */
  private var lastY = 0f

  private fun initPopStyles() {
    // The grid starts with playback off; showPopStyles turns it on when the panel opens.
    popStylesAdapter.setPlayEnabled(false)
    popStylesAdapter.attachRecyclerView(binding.rvPopStyles)

    (binding.rvPopStyles.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
    binding.rvPopStyles.setSpeed(0.8f)
    binding.rvPopStyles.layoutManager = GridLayoutManager(this, 3)
    popStylesAdapter.setOnItemClickListener(popStylesItemListener)

    binding.viewPopStylesDragArea.setOnTouchListener(popStylesTouchListener)
    // Tapping the backdrop or Cancel hides the panel and drops the pending grid selection; Apply
    // hides it and keeps that selection.
    binding.viewPopStyleBg.setOnClickListener {
      hidePopStyles()
      mViewModel?.cancelPopStyleSelection()
    }
    binding.tvPopStylesCancel.setOnClickListener {
      hidePopStyles()
      mViewModel?.cancelPopStyleSelection()
    }
    binding.tvPopStylesApply.setOnClickListener {
      hidePopStyles()
      mViewModel?.applyPopStyleSelection()
    }
  }

  // Drags the pop styles panel and snaps it to the nearest anchor when released
  private val popStylesTouchListener = View.OnTouchListener { _, event ->
    val collapsedY = getPopStylesCollapsedY()
    // Anchors, measured as translationY from the open position: 0 is fully open, expandedY is
    // halfway to collapsedY, and hiddenY moves the panel down by its whole height.
    val expandedY = collapsedY * 0.5f
    val hiddenY = binding.clPopStyles.height.toFloat()

    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        lastY = event.rawY
      }

      MotionEvent.ACTION_MOVE -> {
        val deltaY = event.rawY - lastY
        lastY = event.rawY

        val newY = binding.clPopStyles.translationY + deltaY
        // The panel's translation is clamped to between 0 and hiddenY, so a drag can't pull it
        // above fully open or below fully hidden.
        binding.clPopStyles.translationY = Math.max(0f, Math.min(hiddenY, newY))

      }

      // Picks the closest anchor; ties keep the earlier one because the check is strictly less.
      // Example: collapsedY 648, expandedY 324, hiddenY 2000 and a release at 500 give distances
      // 500, 176, 148 and 1500, so the panel snaps to 648.
      MotionEvent.ACTION_UP -> {
        val currentY = binding.clPopStyles.translationY
        var targetY = 0f
        var minDistance = Math.abs(0f - currentY)

        val anchors = floatArrayOf(0f, expandedY, collapsedY, hiddenY)
        for (anchor in anchors) {
          val distance = Math.abs(anchor - currentY)
          if (distance < minDistance) {
            minDistance = distance
            targetY = anchor
          }
        }

        // Any earlier snap is cancelled first, so two animators never write translationY at the
        // same time.
        popStylesAnimator?.cancel()
        popStylesAnimator = ValueAnimator.ofFloat(currentY, targetY).apply {
          duration = 200
          addUpdateListener { animator ->
            binding.clPopStyles.translationY = animator.animatedValue as Float
          }
          addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
              val animator = animation as ValueAnimator
              animator.removeAllUpdateListeners()
              animator.removeAllListeners()
              // Reaching hiddenY closes the panel and drops the pending grid selection, like the
              // Cancel button.
              if (binding.clPopStyles.translationY >= hiddenY) {
                hidePopStyles()
                mViewModel?.cancelPopStyleSelection()
              }
            }
          })
          start()
        }
      }
    }
    // Returning true consumes every touch on the drag area, so the move and up events keep
    // arriving after the down event.
    true
  }

  private fun showPopStyles() {
    // The panel is placed at the collapsed anchor before it becomes visible, so it first appears
    // at that height.
    binding.clPopStyles.translationY = getPopStylesCollapsedY()

    binding.clPopStyles.visibility = View.VISIBLE
    binding.viewPopStyleBg.visibility = View.VISIBLE
    binding.clPopStylesButtons.visibility = View.VISIBLE

    // Main-list playback is turned off and grid playback on; both view model refreshes run after
    // that, so each list sees its new play state.
    stylesAdapter.setPlayEnabled(false)
    popStylesAdapter.setPlayEnabled(true)

    mViewModel?.refreshStylesPlayback()
    mViewModel?.refreshPopStylesPlayback()
    // Posted, so the button bar has been measured before its height goes into the padding.
    binding.rvPopStyles.post {
      updatePopStylesPadding()
    }

    // Apply is enabled only when the view model reports that the grid selection differs from the
    // current one; a null view model leaves it disabled.
    binding.tvPopStylesApply.isEnabled = mViewModel?.isPopSelectionUnchanged() == false
  }

  /**
   * Undoes showPopStyles: grid videos stop and grid playback is turned off, then main-list
   * playback is turned back on and refreshed.
   */
  private fun hidePopStyles() {
    popStylesAnimator?.cancel()

    popStylesAdapter.stopAllVideos()
    binding.clPopStyles.visibility = View.GONE
    binding.viewPopStyleBg.visibility = View.GONE
    binding.clPopStylesButtons.visibility = View.GONE

    popStylesAdapter.setPlayEnabled(false)
    mViewModel?.refreshPopStylesPlayback()

    stylesAdapter.setPlayEnabled(true)
    mViewModel?.refreshStylesPlayback()
  }

  private fun getPopStylesCollapsedY(): Float {
    // Worked example, if DensityUtils.dpToPxF(540f) yields 1620 and DensityUtils.dpToPxF(44f) yields 132: a root 2400 tall gives
    // 2400 − 1620 − 132 = 648. A root 1500 tall is shorter than 1620, so half of it is used and
    // the result is 1500 − 750 − 132 = 618.
    val originalCollapsedH = DensityUtils.dpToPxF(540f)
    // Screens shorter than the 540dp panel height fall back to half the root height.
    val collapsedH = if (binding.root.height < originalCollapsedH)
      binding.root.height * 0.5f
    else originalCollapsedH

    return binding.root.height.toFloat() - collapsedH - DensityUtils.dpToPxF(44f)
  }

  /**
   * Bottom padding is the collapsed offset plus the button bar height, for example 648 + 150 =
   * 798. The grid's last rows can then scroll clear of the part of the panel pushed below the
   * screen and of the button bar over it.
   */
  private fun updatePopStylesPadding() {
    val padding = (getPopStylesCollapsedY() + binding.clPopStylesButtons.height).toInt()
    binding.rvPopStyles.setPadding(0, 0, 0, padding)
  }

  /**
   * While the ad is in its shown state, a tap only calls updateBottomRightAdState(false);
   * otherwise the tap follows the ad target and logs a click.
   */
  private fun onBottomAdClicked(entity: FullAdResp.AdvertisementsEntity?, view: View?) {
    if (bottomRightAdShown) {
      updateBottomRightAdState(false)
    } else {
      JumpHelper.jump(this, entity?.target)
      entity?.let {
        SAHelper.getInstance().trackEvent("click", "home_window_button", it.id.toString())
      }
    }
  }

  /**
   * Closing hides the ad view and marks this entity read for "type_edit", so pickValidAd can treat
   * it as read later.
   */
  private fun onBottomAdCloseClicked(entity: FullAdResp.AdvertisementsEntity?, view: View?) {
    binding.fmAdview.visibility = View.GONE
    entity?.let { SAHelper.getInstance().trackEvent("close", "home_window_button", it.id.toString()) }
    entity?.let { FotorAdManager.getInstance().markAdRead(it, "type_edit", false) }
  }

  /**
   * With no valid "type_edit" ad, the float ad view is hidden; otherwise it is filled, and its
   * click and close handlers are bound to this entity.
   */
  fun showHomeBottomRightAd() {
    val entity =
      FotorAdManager.getInstance().pickValidAd("type_edit")
    if (entity == null) {
      binding.fmAdview.visibility = View.GONE
      return
    }
    UIUtils.showFloatAd(
      binding.fmAdview,
      binding.bottommRightlottie,
      binding.bottommRightImage,
      entity,
      "type_edit",
    )

    binding.fmAdview.setOnClickListener { view: View? ->
      onBottomAdClicked(entity, view)
    }

    binding.adClose.setOnClickListener { view: View? ->
      onBottomAdCloseClicked(entity, view)
    }
  }

  /**
   * Most user taps call this with true. The shown flag always takes the value UIUtils returns, so
   * it follows the state of the ad view.
   */
  private fun updateBottomRightAdState(isStop: Boolean) {
    if (bottomRightAdAnimatorSet == null) {
      bottomRightAdAnimatorSet = AnimatorSet()
    }
    bottomRightAdShown = UIUtils.updateBottomRightAdState(binding.fmAdview, isStop, bottomRightAdShown, bottomRightAdAnimatorSet!!)
  }

  /**
   * The dot shows when at least one style is new and not yet read; the loop stops at the first
   * match.
   */
  private fun updateMoreStyleDot() {
    var haveNewStyle = false
    for (index in stylesAdapter.styles.indices) {
      if (stylesAdapter.styles[index].isNew() && !stylesAdapter.styles[index].isNewRead) {
        haveNewStyle = true
        break
      }
    }
    binding.ivMoreStyleDot.visibility = if (haveNewStyle) View.VISIBLE else View.GONE
  }

  /**
   * The view model is updated first, even for a null or empty image. An empty image restores the
   * placeholder animation and tip. The tip's selected state is reset in both branches because the
   * shake animation can leave it set.
   */
  private fun showUploadedImage(image: String?, deleteable: Boolean) {
    mViewModel?.setUploadedImage(image, deleteable)
    if (!image.isNullOrEmpty()) {
      Glide.with(this).load(image).into(binding.ivUploadImage)
      binding.viewLottieUploadImage.cancelAnimation()
      binding.viewLottieUploadImage.visibility = View.GONE
      binding.tvUploadImageTip.visibility = View.GONE
    } else {
      binding.ivUploadImage.setImageDrawable(null)
      binding.viewLottieUploadImage.playAnimation()
      binding.viewLottieUploadImage.visibility = View.VISIBLE
      binding.tvUploadImageTip.visibility = View.VISIBLE
    }
    binding.tvUploadImageTip.isSelected = false
  }

  /**
   * The badge shows only when the message LiveData currently holds true and the helper does not
   * hide new marks; a null value counts as no new messages.
   */
  private fun updateGalleryMessage() {
    binding.layoutToolBar.hasNew.visibility = if (
      MessageHelper.getInstance().getHasNewLiveData().value == true
      && !MessageHelper.shouldHideNewMark()
    ) View.VISIBLE else View.GONE
  }

  /**
   * Returns early when the counter already shows subScore. The animation runs only while resumed
   * and when subScore differs from the first value seen: first 5, later 3 animates, later 5 does
   * not. Below 3 credits the Lottie icon replaces the static one.
   */
  private fun updateCredits() {
    val creditInfoResp = SplashLoader.instance.creditInfo
    creditInfoResp?.run {
      if (subScore.toString() == binding.layoutToolBar.reditsCount.text.toString()) {
        return
      }
      if (lastSubScore < 0) {
        lastSubScore = subScore
      }
      binding.layoutToolBar.reditsCount.setAnimationDuration(1000)
      binding.layoutToolBar.reditsCount.setText(
        this.subScore.toString(),
        lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && this.subScore != lastSubScore
      )
      binding.layoutToolBar.creditCountLottie.visibility = if (this.subScore < 3) View.VISIBLE else View.GONE
      binding.layoutToolBar.creditCountIcon.visibility = if (this.subScore < 3) View.GONE else View.VISIBLE

    }
  }

  private fun launchFaq() {
    val faqIntent = Intent(this, WebViewActivity::class.java)
    faqIntent.putExtra("extra_title", getString(R.string.web_title_faq))
    faqIntent.putExtra("extra_web_url", WebUrls.getFaqUrl())
    startActivity(faqIntent)
  }

  /**
   * Shakes the title to -10dp, then 10dp, then back to 0. A repeatCount of 2 gives three 150 ms
   * runs, 450 ms in all, and the title stays selected for that time.
   */
  private fun animateStyleTitle() {
    ObjectAnimator.ofFloat(
      binding.tvStyleTitle,
      View.TRANSLATION_X,
      -SizeUtils.dp2px(10f).toFloat(),
      SizeUtils.dp2px(10f).toFloat(),
      0f
    ).apply {
      repeatCount = 2
      duration = 150
      addListener(object : AnimationEndListener() {
        override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
          super.onAnimationStart(animation, isReverse)
          binding.tvStyleTitle.isSelected = true
        }

        override fun onAnimationEnd(animation: Animator) {
          binding.tvStyleTitle.isSelected = false
        }
      })
      start()
    }
  }

  /**
   * Same shake as the style title, applied to the tip and the upload animation together. The set's
   * 150 ms duration overrides both children's durations, and each child repeats twice.
   */
  private fun animateUploadImageTip() {
    val tipAnimator = ObjectAnimator.ofFloat(
      binding.tvUploadImageTip,
      View.TRANSLATION_X,
      -SizeUtils.dp2px(10f).toFloat(),
      SizeUtils.dp2px(10f).toFloat(),
      0f
    )
    val lottieAnimator = ObjectAnimator.ofFloat(
      binding.viewLottieUploadImage,
      View.TRANSLATION_X,
      -SizeUtils.dp2px(10f).toFloat(),
      SizeUtils.dp2px(10f).toFloat(),
      0f
    )
    val animatorSet = AnimatorSet()
    tipAnimator.repeatCount = 2
    lottieAnimator.repeatCount = 2
    animatorSet.playTogether(tipAnimator, lottieAnimator)
    animatorSet.duration = 150
    animatorSet.addListener(object : AnimationEndListener() {
      override fun onAnimationEnd(animation: Animator) {
        binding.tvUploadImageTip.isSelected = false
      }

      override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        super.onAnimationStart(animation, isReverse)
        binding.tvUploadImageTip.isSelected = true
      }
    })
    animatorSet.start()
  }

  /**
   * Nothing else happens when the invite guide is shown. Otherwise non-VIP users get the subscribe
   * page, with penddingSubcribePage set, and VIP users get the credits page.
   */
  private fun onCreditsExhausted() {
    if (!LoginOrBindGuideHelper.mInstance.checkShowInviteIndiaOrRussia(_this, "ai_face", false)) {
      if (!SubscribeManager.getInstance().isVip()) {
        FOSubscribeHelper.goAiSubscribeActivity(_this, "face_mimic")
        LoginOrBindGuideHelper.penddingSubcribePage = true
      } else {
        CreditsActivity.launch(_this, false, "home_face_mimic_credits", true)
      }
    }
  }

  /**
   * Called on every styles emission, but the preference is set false right after the first show,
   * and the tag check stops a second copy while one is on screen.
   */
  private fun showMimicGuideDialog() {
    if (SPUtils.getInstance().getBoolean("ai_face_mimic_guide_dialog_show", true)) {
      if (supportFragmentManager.findFragmentByTag("FaceMimicGuideDialog") != null) return

      val guideDialog = FaceDanceGuideDialog.newInstance()
      // its OK button (the dialog's button row) closes it; this guide shows no close mark
      guideDialog.showGuide(
        supportFragmentManager,
        "FaceMimicGuideDialog",
        null,
        View.OnClickListener {
          guideDialog.dismissAllowingStateLoss()
        }
      )
      SPUtils.getInstance().put("ai_face_mimic_guide_dialog_show", false)
    }
  }

  /**
   * The first time, the guide opens and its click dismisses it and picks a video. The preference
   * is cleared on show, so later taps go straight to pickVideo. If the guide is already on screen,
   * the tap picks directly.
   */
  private fun showPickVideoGuide() {
    if (SPUtils.getInstance().getBoolean("ai_face_mimic_pick_photo_guide_dialog_show", true)) {
      if (supportFragmentManager.findFragmentByTag("FaceMimicChooseGuideDialog") != null) {
        pickVideo()
        return
      }

      val guideDialog = FaceDanceGuideDialog.newInstance("guide_pick_type")
      guideDialog.showGuide(
        supportFragmentManager,
        "FaceMimicChooseGuideDialog",
        null,
        View.OnClickListener { view ->
          onPickGuideClicked(guideDialog, view)
        }
      )
      SPUtils.getInstance().put("ai_face_mimic_pick_photo_guide_dialog_show", false)
    } else {
      pickVideo()
    }
  }

  /**
   * INVISIBLE keeps the list in layout, so it still gets a height; the post runs after that
   * measure and before the list is shown.
   */
  private fun layoutStylesList() {
    binding.rvStyles.visibility = View.INVISIBLE
    binding.rvStyles.post(::layoutStylesAfterMeasure)
  }

  // Shrinks the upload image when the styles list does not fit above the submit area
  private fun layoutStylesAfterMeasure() {
    // Worked example: list 300 + title 60 + top margin 20 + 2 × DensityUtils.dpToPx(16), say 48 each, = 476.
    // With 400 free between the image bottom and the submit background, the image shrinks by 76.
    val stylesRvRealHeight =
      binding.rvStyles.height + binding.tvStyleTitle.height + (binding.rvStyles.layoutParams as ViewGroup.MarginLayoutParams).topMargin + DensityUtils.dpToPx(16) * 2

    val maxImageHeight = binding.viewSubmitBg.top - binding.ivUploadImage.bottom
    if (stylesRvRealHeight <= maxImageHeight) {
      showStylesList()
    } else {
      val newImageHeight = binding.ivUploadImage.height - (stylesRvRealHeight - maxImageHeight)
      (binding.ivUploadImage.layoutParams as ConstraintLayout.LayoutParams?)?.let {
        // The dimension ratio is cleared so the explicit height applies instead of the
        // ratio-driven one.
        it.dimensionRatio = null
        it.height = newImageHeight
      }
      binding.ivUploadImage.requestLayout()
      // Showing the list is posted so it happens after the image has been laid out at its new
      // height.
      binding.ivUploadImage.post(::showStylesList)
    }
  }

  private fun showStylesList() {
    binding.rvStyles.visibility = View.VISIBLE
  }

  /**
   * Without video read permission, it requests video and read permission with request code 1 and
   * returns; onRequestPermissionsResult calls back in here. Request code 3 for the picker is
   * matched in onActivityResult.
   */
  private fun pickVideo() {
    if (readVideoPermissionGranted().not()) {
      ActivityCompat.requestPermissions(
        this, arrayOf(
          AndroidPermissionUtils.readVideoPermission(),
          AndroidPermissionUtils.readPermission()
        ), 1
      )
      return
    }

    stopVideos()
    VideoPickerActivity.start(
      this,
      3,
    )
    if (mViewModel?.getCustomVideo() == null) {
      AnalyticsHub.reportFaceMimicClick("add_video", -1, null, null)
    } else {
      AnalyticsHub.reportFaceMimicClick("replace_video", -1, null, null)
    }
  }

  /**
   * Only the video read permission is checked again; if it is still denied, the rationale dialog
   * is shown instead of the picker.
   */
  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == 1) {
      if (readVideoPermissionGranted()) {
        pickVideo()
      } else {
        showPermissionRationaleDialog()
      }
    }
  }

  protected fun showPermissionRationaleDialog() {
    val dialog = AlbumPermissionDialog()
    dialog.setListener(object : PermissionDialog.PermissionDialogListener {
      override fun onNegativeClick(clickedDialog: PermissionDialog) {
        ToastUtils.showShort(
          getString(
            R.string.permission_storage_denied_msg,
            getString(TradPlusR.string.app_name)
          )
        )
      }

      // Opens this app's system details page and sets the pending flag, so onResume can retry
      // picking once the user returns.
      override fun onPositiveClick(clickedDialog: PermissionDialog) {
        dialog.dismiss()
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", baseContext.packageName, null)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        startActivity(intent)
        setPenddingAppSettingPermission(true)
      }
    })
    dialog.show(supportFragmentManager, "albumPermissionDialog")
  }

  private fun onVideoPicked(uri: Uri?) {
    mViewModel?.setCustomVideo(uri)
  }

  private fun onPickGuideClicked(
    guideDialog: FaceDanceGuideDialog,
    view: View,
  ) {
    guideDialog.dismissAllowingStateLoss()
    pickVideo()
  }

  /**
   * The tag check keeps repeated init failures from stacking dialogs; OK closes the screen.
   */
  private fun showNetErrorDialog() {
    if (supportFragmentManager.findFragmentByTag("NetErrorDialog") != null) return

    DialogShowUtils.showOneButtonDialog(
      this,
      "",
      getString(R.string.response_error_code_1000),
      getString(R.string.dialog_ok),
      "NetErrorDialog",
      object : OneButtonDialog.OnClickListener {
        override fun onOkClick() {
          finish()
        }

        override fun onCloseClick() {}
      })
  }

  /**
   * A skeleton placeholder covers the styles list and the intercept layer blocks taps until
   * hideFetchLoadingDialog runs.
   */
  private fun showFetchLoadingDialog() {
    skeleton = SkeletonUtils.showRecyclerViewSkeleton(binding.rvStyles, stylesAdapter, R.layout.item_face_dance_style_skeleton)
    binding.flIntercept.visibility = View.VISIBLE
  }

  private fun hideFetchLoadingDialog() {
    skeleton?.hide()
    binding.flIntercept.visibility = View.GONE
  }

  /**
   * Passed as the challenge id when a successful submit opens the detail screen.
   */
  fun challengeId() = challengeId
}
