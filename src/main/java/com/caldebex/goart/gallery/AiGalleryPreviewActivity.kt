/*
 * Shows a list of AI creation details as a full-screen pager, one page per item, with a bottom
 * tool bar whose buttons depend on the kind of item on screen. The list arrives through the
 * companion's static PREVIEW_DETAILS, which launch fills before starting the activity. onCreate
 * copies that list into details and then clears it. Each page change updates position, marks the
 * task viewed, releases distant fragments, and refreshes the title and tools. Tool taps lead to
 * download, share, edit, delete, post and report actions through AiGalleryViewModel or the current
 * page fragment. EventBus subscribers and view model observers keep details in step with deletes,
 * reports, collection, refresh, mint, download and publish events.
 */
package com.caldebex.goart.gallery

import androidx.lifecycle.Lifecycle
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.creativedetail.AiCreateDetailFragment
import com.caldebex.fotor.aigc.creativedetail.MultipleImgGenDetailActivity
import com.caldebex.fotor.aigc.db.AigcMessage
import com.caldebex.fotor.aigc.event.AiMintSucceedEvent
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.aigc.share.BaseShareAdapter
import com.caldebex.fotor.aigc.share.ShareFromSource
import com.caldebex.fotor.aigc.share.ShareSheetDialog
import com.caldebex.fotor.aigc.share.executor.IShareExecutor
import com.caldebex.fotor.aigc.utils.AigcDownloadHelper
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.view.AiGeneratorImg2ImgActivity
import com.caldebex.fotor.aigc.viewmodel.AiGalleryViewModel
import com.caldebex.fotor.facedance.VideoShareActivity
import com.caldebex.fotor.facedance.VideoShareLaunchParams
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.main.discover.PostEditActivity
import com.caldebex.fotor.main.discover.utils.WorkUtils
import com.caldebex.fotor.messagecenter.FoMessageCenterAct
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.webview.WebViewActivity
import com.caldebex.fotor.widget.AigcBottomToolsView
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.api.pojo.AIShareButtonStyleResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.WorkEnablePublishResp
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.databinding.LayoutPublishRewardTipBinding
import com.caldebex.fotorsdk.dialog.InteractDialog
import com.caldebex.fotorsdk.event.PublishFailEvent
import com.caldebex.fotorsdk.event.WorkPublishedEvent
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.svg.strings.StringConstants
import com.caldebex.fotorsdk.utils.Constants
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.UIUtils
import com.caldebex.goart.gallery.adapter.PrevViewFragmentAdapter
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityGalleryPreviewBinding
import com.tradplus.ads.UsageCounters
import com.tradplus.ads.AiCreativeRefreshEvent
import com.tradplus.ads.WorkDownloadedEvent
import com.tradplus.ads.AiGenerationAnalytics
import com.tradplus.ads.DensityUtils
import com.caldebex.fotor.account.utils.AccountNavigator
import com.tradplus.ads.AiCollectionEvent
import com.tradplus.ads.AnalyticsHub
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Acts as the click listener for the legacy download, copy, share and delete views, and as a
 * subscription state listener. That listener is registered in onCreate and removed in onDestroy.
 */
class AiGalleryPreviewActivity : BaseMVVMActivity<BaseViewModel>(), View.OnClickListener,
  SubscriptionManager.StateListener {
  /**
   * Index into details of the page on screen. onPageSelected compares the new page with this value
   * to learn the scroll direction, so it must be overwritten only after that comparison.
   */
  private var position: Int = 0

  /**
   * Taken from the favourite_preview extra. Only when it is true do un-collect events remove items
   * from this pager.
   */
  private var favouritePreview: Boolean = false

  private var adapter: PrevViewFragmentAdapter? = null

  private var viewModel: AiGalleryViewModel? = null

  lateinit var binding: ActivityGalleryPreviewBinding

  /**
   * Set only through updateDetail. downloadEnablePost, the post check in updateBottomTools and the
   * share branch of onClick read this value, not the item at position.
   */
  private var currentDetail: AiGeneratorCreativeDetail? = null

  private var details: MutableList<AiGeneratorCreativeDetail> = mutableListOf()

  /**
   * From the taskId extra. When it is non-empty the pager holds a single detail that carries only
   * this id, and getTaskIdAt returns it for any position.
   */
  private var taskId: String? = ""

  /**
   * aiImg2Img always returns true, so every analytics call from this screen reports
   * "ai_cartoon_generator".
   */
  private val analyticsLocation: String
    get() = if (this.aiImg2Img()) "ai_cartoon_generator" else "ai_generator"

  private fun trackEvent(action: String, result: Boolean) {
    AiGenerationAnalytics.trackGalleryDownloadClick("preview", this.analyticsLocation, action, result)
  }

  private fun trackAction(action: String) {
    AiGenerationAnalytics.trackGalleryClick("preview", this.analyticsLocation, action)
  }

  private val sessionReceiver: SessionChangedReceiver = object : SessionChangedReceiver() {
    override fun onSessionChanged(session: Session?, sessionState: Int) {
      this@AiGalleryPreviewActivity.isDestroyed
    }
  }

  /**
   * Sends the chosen share target to onShareExecutorSelected, which counts the share and logs it.
   */
  private val shareItemClickListener: BaseShareAdapter.IShareItemClickListener =
    BaseShareAdapter.IShareItemClickListener { executor -> onShareExecutorSelected(executor) }

  override fun createViewModel(): BaseViewModel? {
    return null
  }

  /**
   * After the subscription state changes, rebinds every page and rebuilds the tools for the
   * visible page. The adapter is created in onCreate, before the listener is added.
   */
  override fun onSubscribeStateChanged() {
    adapter!!.notifyDataSetChanged()
    this.updateBottomTools(binding.vpPreview.currentItem)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityGalleryPreviewBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.aigcToolbar.root.setBackgroundColor(Color.parseColor("#000000"))
    val sysBarColor: Int = Color.parseColor("#000000")
    UIUtils.setSysStatusColor(this.window, sysBarColor, sysBarColor)
    val activityView = binding.aigcToolbar.activityView
    activityView.visibility = View.VISIBLE
    binding.aigcToolbar.activityView.setOnClickListener { launchFaq() }
    this.initBottomToolsView()
    this.position = intent.getIntExtra("start_position", 0)
    this.favouritePreview = intent.getBooleanExtra("favourite_preview", false)
    this.taskId = intent.getStringExtra("taskId")
    // A taskId extra replaces any list set by launch with one detail that holds only that id.
    if (!this.taskId.isNullOrEmpty()) {
      val detail = AiGeneratorCreativeDetail()
      detail.taskId = this.taskId ?: ""
      PREVIEW_DETAILS = listOf(detail)
    }
    // finish only schedules closing, so onCreate keeps running. The steps below therefore have to
    // cope with an empty details list.
    if (PREVIEW_DETAILS == null) {
      finish()
    }
    if (savedInstanceState != null) {
      details = mutableListOf()
    }
    if (PREVIEW_DETAILS != null) {
      this.details.addAll(PREVIEW_DETAILS!!)
    }

    // Clearing the static list means it is used only once. A recreated activity finds it empty and
    // finishes at the next check, because details starts out empty either way.
    PREVIEW_DETAILS = mutableListOf()
    if (this.details.isEmpty()) {
      this.finish()
    }
    // Clamps an out-of-range start. For example, start_position 5 with 3 details shows page 0.
    if (this.details.size <= this.position) {
      this.position = 0
    }

    this.initToolbar()
    val prevFromTag = intent.getStringExtra("ai_preview_from")
    // The favourite type is stored under the key named by the ai_preview_from value. With launch's
    // default prevFromTag the key is "evolve".
    val favouriteType = intent.getStringExtra(prevFromTag) ?: ""
    this.adapter = PrevViewFragmentAdapter(this.details, this, favouriteType)
    binding.vpPreview.adapter = this.adapter
    binding.vpPreview.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
      }

      override fun onPageSelected(newPosition: Int) {
        super.onPageSelected(newPosition)
        try {
          // A page index beyond details, which can happen just after an item is removed, is
          // ignored.
          if (this@AiGalleryPreviewActivity.details.size <= newPosition) {
            return
          }

          MessageHelper.getInstanceHolder()
            .markTasksViewed(listOf(this@AiGalleryPreviewActivity.details[newPosition].taskId ?: ""))
          // Release pages three positions behind the scroll direction
          if (newPosition > this@AiGalleryPreviewActivity.position) {
            // Moving forward from 4 to 5 releases page 2, unless 5 is the last page. Moving back
            // from 5 to 4 releases page 7 if it exists, unless 4 is page 0.
            if (newPosition - 3 >= 0 && newPosition != this@AiGalleryPreviewActivity.binding.vpPreview.adapter!!.itemCount - 1) {
              this@AiGalleryPreviewActivity.adapter?.removePosition2(newPosition - 3)
            }
          } else if (newPosition < this@AiGalleryPreviewActivity.position) {
            if (newPosition + 3 < this@AiGalleryPreviewActivity.details.size && newPosition != 0) {
              this@AiGalleryPreviewActivity.adapter?.removePosition2(newPosition + 3)
            }
          }
          // From here on, position matches the selected page. The tool and title updates below
          // rely on it.
          this@AiGalleryPreviewActivity.position = newPosition
          this@AiGalleryPreviewActivity.updateToolsEnable(newPosition)
          this@AiGalleryPreviewActivity.updateTitle()

          // fragmentMap holds only pages that have been created. If the new page has none yet, the
          // bottom tools are not rebuilt here.
          val fragment = this@AiGalleryPreviewActivity.adapter?.fragmentMap?.get(newPosition)

          LogUtils.d("PrevViewFragmentAdapter onPageSelected() called with: position = $newPosition detailFragment=$fragment")

          if (fragment != null) {
            fragment.updateToolsEnable()
            this@AiGalleryPreviewActivity.updateBottomTools(newPosition)
          }
          // Only the selected fragment receives itemVisibleChange(true); every other created page
          // receives false. When the selected page has no fragment, all of them receive false.
          this@AiGalleryPreviewActivity.adapter?.fragmentMap
            ?.entries?.forEach { fragment1 ->
              fragment1.value?.itemVisibleChange(fragment1.value == fragment)
            }
        } catch (e: java.lang.Exception) {
          e.printStackTrace()
        }
      }
    })
    // Jumps to the start page without animation. Because position already equals this page,
    // neither release branch in onPageSelected runs.
    binding.vpPreview.setCurrentItem(this.position, false)
    this.updateBottomTools(position)

    // Marks the start item as viewed. A taskId extra is used directly; otherwise the detail at the
    // clamped position is marked, if there is one.
    if (!this.taskId.isNullOrEmpty()) {
      MessageHelper.getInstanceHolder()
        .markTasksViewed(listOf(taskId!!))
    } else {
      if (details.isNotEmpty()) {
        if (this.position >= 0 && this.position < this.details.size) {
          MessageHelper.getInstanceHolder()
            .markTasksViewed(listOf(this.details[this.position].taskId ?: ""))
        }
      }
    }
    // viewModel is assigned inside this call. deleteCurrent, downloadCurrent and the report action
    // dereference it, so they work only after this point.
    this.initViewModelObservers()

    // All four registrations here are undone in onDestroy.
    sessionReceiver.register(getContext())
    SubscriptionManager.getInstance().addStateListener(this)
    EventBus.getDefault().register(this)
    // The aigc message observer compares this value with "message" when it decides whether to drop
    // a message.
    SAHelper.getLazyInstance().sourceId = "gallery"
  }

  /**
   * Undoes the receiver, subscription and EventBus registrations from onCreate. It also detaches
   * this activity's observers from the shared aigcMessageLiveData.
   */
  override fun onDestroy() {
    super.onDestroy()
    sessionReceiver.unRegister(getContext())
    SubscriptionManager.getInstance().removeStateListener(this)
    EventBus.getDefault().unregister(this)
    MessageHelper.getInstanceHolder()
      .aigcMessageLiveData.removeObservers(this)
  }

  /**
   * Created page fragments are told about finishing only when the activity is really finishing,
   * not on an ordinary pause.
   */
  override fun onPause() {
    super.onPause()
    if (this.isFinishing) {
      val fragmentMap = this.adapter?.fragmentMap
      if (fragmentMap != null) {
        fragmentMap.entries.forEach {
          it.value?.onFinishing()
        }
      }
    }
  }

  override fun onBackInvoke() {
    this.currentFragment?.addSaEvent("back")
    super.onBackInvoke()
  }

  override fun loginCancelNeedClose(): Boolean {
    return false
  }

  /**
   * Passes a successful login on to every created page fragment.
   */
  override fun loginOk() {
    super.loginOk()
    this.adapter?.fragmentMap?.entries?.forEach {
      it.value?.loginOk()
    }
  }

  /**
   * Used for both register and unregister of sessionReceiver, so both calls get the same context.
   */
  fun getContext(): Context {
    return baseContext
  }

  fun aiImg2Img(): Boolean {
    return true
  }

  /**
   * null when position is past the end of details, for example after the last item has been
   * removed.
   */
  val currentPositionDetail: AiGeneratorCreativeDetail?
    get() = if (this.position > this.details.size - 1) {
      null
    } else this.details[this.position]

  /**
   * With a taskId extra the same id comes back for every position. Otherwise details is indexed
   * directly, which throws for a position outside the list.
   */
  fun getTaskIdAt(position: Int): String {
    if (!taskId.isNullOrEmpty()) {
      return this.taskId ?: ""
    }
    return this.details[position].taskId ?: ""
  }

  /**
   * Only asks the view model to delete the item. The page is removed later, when getDeleteResult
   * delivers true and its observer calls removeCurrentDetail.
   */
  fun deleteCurrent() {
    val taskId = this.details[this.position].taskId
    if (taskId == null) {
      return
    }
    viewModel!!.delete(listOf(taskId))
  }

  /**
   * True only while this activity is resumed and the fragment is the one at the pager's current
   * item.
   */
  fun isCurrentFragment(fragment: AiCreateDetailFragment): Boolean {
    return lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && fragment == this.currentFragment
  }

  /**
   * Returns an AIType ordinal. The baby generator is checked first. Any other item without
   * originalImageUrl counts as AI_GENERATE before face swap, video enhancer and sketch are
   * considered, so a face swap with an empty originalImageUrl yields AI_GENERATE.
   */
  fun getAiType(aiGeneratorDetail: AiGeneratorCreativeDetail): Int {
    if (aiGeneratorDetail.isAiBabyGenerator()) {
      return Constants.AIType.AI_BABY_GENERATOR.ordinal
    }

    return if (aiGeneratorDetail.originalImageUrl == null
      || aiGeneratorDetail.originalImageUrl == ""
    ) {
      Constants.AIType.AI_GENERATE.ordinal
    } else if (aiGeneratorDetail.isAiFaceSwap()) {
      Constants.AIType.FACE_SWAP.ordinal
    } else if (aiGeneratorDetail.isVideoEnhancer()) {
      Constants.AIType.AI_VIDEO_ENHANCER.ordinal
    } else if (aiGeneratorDetail.isAiSketch()) {
      Constants.AIType.AI_SKECTH.ordinal
    } else {
      Constants.AIType.AI_FACE.ordinal
    }
  }

  /**
   * Keyed by the pager's current item, and null when that page's fragment has not been created.
   */
  val currentFragment: AiCreateDetailFragment?
    get() {
      return this.adapter?.fragmentMap?.get(binding.vpPreview.currentItem)
    }

  val toolbarTitle: String
    get() = binding.aigcToolbar.titleView.text.toString()

  /**
   * The text-to-image branch sets the same string that updateTitle then picks, so updateTitle
   * decides the final title.
   */
  fun refreshTitle() {
    val aiGeneratorCreativeDetail = currentFragment?.aiGeneratorDetail
    if (aiGeneratorCreativeDetail != null && aiGeneratorCreativeDetail.isTextToImgType()) {
      binding.aigcToolbar.titleView.text =
        getString(R.string.ai_tools_text_image)
    }
    updateTitle()
  }

  override fun needInterceptBackPressed(): Boolean {
    return true
  }

  /**
   * The first matching check wins, in the order written. With no current fragment or detail, the
   * title is left unchanged.
   */
  fun updateTitle() {
    currentFragment?.aiGeneratorDetail?.let { detail ->
      val title = when {
        detail.isTextToImgType() -> {
          R.string.ai_tools_text_image
        }
        detail.isAiChanger() -> {
          R.string.fotor_feature_aichanger
        }
        detail.isSketchToImgType() -> {
          R.string.ai_sketch_name
        }
        detail.isAiBackground() -> {
          R.string.fotor_feature_ai_background
        }
        detail.isAiFaceSwap() -> {
          R.string.feature_face_swap
        }
        detail.isAiBabyGenerator() -> {
          R.string.fotor_feature_ai_baby_generator
        }
        detail.isFaceDance() -> {
          R.string.fotor_feature_ai_face_dance
        }
        detail.isText2Video() -> {
          R.string.fotor_feature_ai_text_to_video
        }
        detail.isImage2Video() -> {
          R.string.fotor_feature_ai_image_to_video
        }
        detail.isAiVideoRemove() -> {
          R.string.fotor_feature_ai_video_remove
        }
        detail.isVideoEnhancer() -> {
          R.string.fotor_feature_video_enhancer
        }
        detail.isAiClothes() -> {
          R.string.fotor_feature_beauty_clothes_ai
        }
        else -> {
          R.string.all_feature_aigc
        }
      }

      binding.aigcToolbar.titleView.text = getString(title)
    }
  }

  override fun onActionBarBackClick() {
    onBackPressed()
  }

  /**
   * Request codes 20015 and 20016 both lead to onEditResult, and only for RESULT_OK.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    super.onActivityResult(requestCode, resultCode, intent)
    if (resultCode != Activity.RESULT_OK) {
      return
    }
    when (requestCode) {
      20015 -> {
        onEditResult()
      }
      20016 -> {
        onEditResult()
      }
    }
  }

  fun onEditResult() {
  }

  private fun onMintPathReceived(path: String?) {
  }

  /**
   * A missing executor or executor name is counted as "unknow" and skips the share analytics.
   * Every call counts one share.
   */
  private fun onShareExecutorSelected(
    executor: IShareExecutor?
  ) {
    val fileType: String
    if (executor == null || executor.name == null) {
      fileType = "unknow"
    } else {
      fileType = executor.name.toString()
      AiGenerationAnalytics.trackShareClick("gallery_preview", executor)
    }
    UsageCounters.countShare(this.applicationContext, fileType)
  }

  /**
   * Sends the edited file as an image ACTION_SEND to a fixed share class in this app's package,
   * started with FLAG_ACTIVITY_NEW_TASK.
   */
  private fun shareEditedImage(path: String) {
    val shareIntent =
      Intent(Intent.ACTION_SEND)
    shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    val targetUri =
      UriUtils.file2Uri(File(path))
    shareIntent.setClassName("com.caldebex.photoeffectstudio", StringConstants.SHARE_TARGET_CLASS_NAME)
    shareIntent.type = "image/*"
    shareIntent.putExtra(Intent.EXTRA_STREAM, targetUri)
    this.startActivity(shareIntent)
  }

  /**
   * Removes the item at position from the list and from the adapter's fragment cache, then
   * finishes if no pages remain. With 4 items, removing position 3 moves the pager to 2. Removing
   * position 1 stays on index 1, which now shows the former third item.
   */
  fun removeCurrentDetail() {
    val detailX = this.details[this.position]
    this.details.remove(detailX)
    this.onDetailRemoved()
    this.adapter!!.notifyItemRemoved(this.position)
    adapter!!.removePosition2(position)
    if (adapter!!.itemCount == 0) {
      finish()
      return
    }
    if (this.position > adapter!!.itemCount - 1) {
      this.findViewById<ViewPager2>(R.id.vp_preview).currentItem = this.position - 1
    } else {
      this.findViewById<ViewPager2>(R.id.vp_preview).currentItem = this.position
    }
    updateBottomTools(binding.vpPreview.currentItem)
  }

  fun onDetailRemoved() {
  }

  fun onMintDone(succeed: Boolean) {
  }

  fun setSaveCloudEnabled(enabled: Boolean) {
    binding.bottomToolsView.setSaveCouldEnable(enabled)
  }

  fun setCollectionState(isCollection: Boolean) {
  }

  fun getCurrentDetailOrNull(): AiGeneratorCreativeDetail? {
    // the shown page's item (currentDetail is set only once a page that is this item enables the tools)
    return details.getOrNull(position)
  }

  /**
   * Prefers the detail held by the visible fragment and falls back to the list entry. It sends a
   * one-item list to the view model, and the analytics event is recorded right after queuing.
   */
  fun downloadCurrent() {
    val fragment = currentFragment
    var aiGeneratorCreativeDetail = fragment?.aiGeneratorDetail;
    if (aiGeneratorCreativeDetail == null) {
      aiGeneratorCreativeDetail = details[position]
    }
    if (aiGeneratorCreativeDetail == null) {
      return;
    }
    val details = ArrayList<AiGeneratorCreativeDetail>(2)
    details.add(aiGeneratorCreativeDetail)
    // onWorkDownloaded shows the publish guide afterwards when downloadEnablePost allows it.
    viewModel!!.download(details)
    this.trackEvent("download", true)
  }

  fun onDownloadStateChanged(success: Boolean) {
  }

  fun onShareStateChanged(success: Boolean) {
  }

  /**
   * Stores the detail reported for the shown page and updates the post, enable and save-to-cloud
   * states. Save-to-cloud is enabled only if isDetailFragment is true, the detail is non-null, its
   * task is not among AigcDownloadHelper's download tasks and it is not collected.
   */
  fun updateDetail(
    isDetailFragment: Boolean,
    aiGeneratorDetail: AiGeneratorCreativeDetail?
  ) {
    currentDetail = aiGeneratorDetail
    binding.bottomToolsView.setPostStatus(
      currentDetail != null && currentDetail!!.isPosted(),
      isDetailFragment
    )
    binding.bottomToolsView.updateEnable2(isDetailFragment)
    setSaveCloudEnabled(
      isDetailFragment && !AigcDownloadHelper.getDownloadTasks()
        .contains(currentDetail?.taskId) && currentDetail != null && !currentDetail!!.isCollection()
    )
    setCollectionState(aiGeneratorDetail != null && aiGeneratorDetail.collection == 1)

    // A failed item overrides the tool states set above with the failed layout.
    if (aiGeneratorDetail != null
      && aiGeneratorDetail.isFailure()
    ) {
      binding.bottomToolsView.showFailedState()
    }
  }

  private fun initToolbar() {
    binding.aigcToolbar.backBtn.setOnClickListener(this::onToolbarBackClick)
  }

  private fun onToolbarBackClick(v: View?) {
    onActionBarBackClick()
  }

  /**
   * All observers are bound to this activity's lifecycle. Delete success and a finished report
   * both end in removeCurrentDetail, and a saved edit path leads to shareEditedImage.
   */
  private fun initViewModelObservers() {
    viewModel = ViewModelProvider(this)[AiGalleryViewModel::class.java]
    viewModel?.showLoadingDialog?.observe(this) { aBoolean: Boolean ->
      if (aBoolean) {
        showLoadingDialog()
      } else {
        hideLoadingDialog()
      }
    }
    viewModel!!.getDeleteResult().observe(this) { aBoolean: Boolean ->
      if (aBoolean) {
        this.removeCurrentDetail()
      }
    }
    viewModel!!.getSaveMintPathResult()
      .observe(this) { s: String? ->
        if (s == null || s.isEmpty()) {
          return@observe
        }
        onMintPathReceived(s)
      }
    viewModel!!.getSaveEditPathResult()
      .observe(this) { s: String? ->
        if (s == null || s.isEmpty()) {
          return@observe
        }
        shareEditedImage(s)
      }

    viewModel?.reportLiveData?.observe(this) { suc ->
      DialogShowUtils.showReportDoneDeleteDialog(this, suc) { removeCurrentDetail() }
    }
    viewModel?.throwableLiveData?.observe(this) { e -> handleError(e) }
    MessageHelper.getInstanceHolder().aigcMessageLiveData.observe(
      this
    ) { message: AigcMessage ->
      LogUtils.d("aigcMsgDispatcherObserver() called it=$message")
      // Messages are not handled while the gallery or the multi-image detail page is in the stack
      if (ActivityUtils.isActivityExistsInStack(AiGalleryActivity::class.java)
        || ActivityUtils.isActivityExistsInStack(
          MultipleImgGenDetailActivity::class.java
        )
      ) {
        return@observe
      }
      // A message is dropped when it is for the task now on screen. It is also dropped while
      // sourceId is "message" and the message center is not in the stack, which can only apply
      // once sourceId has changed from the "gallery" set in onCreate. Anything else is stored
      // through insertAigcMsg2.
      if (this.getTaskIdAt(this.binding.vpPreview.currentItem) == message.taskId
        || SAHelper.getLazyInstance().sourceId == "message" && !ActivityUtils.isActivityExistsInStack(
          FoMessageCenterAct::class.java
        )
      ) {
        return@observe
      }
      MessageHelper.getInstanceHolder().insertAigcMsg2(message)
    }
  }

  /**
   * Runs before details is filled, so it only sets flags and the click routing. Per-item tool
   * layout comes later from updateBottomTools.
   */
  private fun initBottomToolsView() {
    binding.bottomToolsView.showSaveCloud = (
      intent.getBooleanExtra(
        "extra_enter_history",
        false
      )
    )
    binding.bottomToolsView.setIsGalleryDetail(true)
    binding.bottomToolsView.toolsClicklistener = (object : AigcBottomToolsView.ToolsClickListener {
        override fun itemClick(type: Int) {
          if (FastClickUtils.isFastClick(100)) {
            return
          }
          when (type) {
            // Save downloads the current item and also calls saveCloud on the page fragment with
            // the same type.
            1 -> {
              currentFragment?.addSaEvent("download")
              AnalyticsHub.reportSimpleEvent("all_save")
              downloadFromTools()
              currentFragment?.saveCloud(type)
              AiGeneratorImg2ImgActivity.resultDownloadClick = true
            }

            // Sharing is offered only for items whose status is 1. Image items open the share
            // sheet. Video kinds (generator, remover, enhancer, checked on both the list item and
            // the fragment's detail) open VideoShareActivity only when a local video path exists,
            // and do nothing otherwise.
            2 -> {
              trackAction("share")
              val detail = details[position]
              detail.status?.let {
                if (it.toInt() == 1) {
                  var pictureUrl = detail.pictureUrl
                  if (pictureUrl == null) {
                    pictureUrl = ""
                  }
                  if (detail.whetherViolations) {
                    pictureUrl = "-2021"
                  }
                  currentFragment?.addSaEvent("share")
                  currentFragment?.saveCloud(type)
                  if (!detail.isVideoGenerator()
                    && currentFragment?.aiGeneratorDetail?.isVideoGenerator() != true && !detail.isAiVideoRemove() && currentFragment?.aiGeneratorDetail?.isAiVideoRemove() != true && !detail.isVideoEnhancer() && currentFragment?.aiGeneratorDetail?.isVideoEnhancer() != true
                  ) {
                    // AI background and clothes items send an empty original image url to the
                    // share sheet.
                    val originalImageUrl: String =
                      if (detail.isAiBackground() || detail.isAiClothes()) "" else detail.originalImageUrl ?: ""
                    val createContent = detail.createContent ?: ""
                    ShareSheetDialog.launchCartoonAiImage(
                      _this,
                      0,
                      originalImageUrl,
                      pictureUrl,
                      createContent,
                      detail.isTextToImgType(),
                      detail.width,
                      detail.height,
                      getAiType(detail),
                      currentFragment?.aiGeneratorDetail?.activityType
                    )
                  } else {
                    val aiGeneratorDetail = currentFragment?.aiGeneratorDetail
                    if (aiGeneratorDetail != null && !aiGeneratorDetail.localVideoPath.isNullOrEmpty()) {
                      var originalVideoUrl: String? = null
                      // Remover and enhancer videos are shared without an original video url.
                      if (!detail.isAiVideoRemove() && currentFragment?.aiGeneratorDetail?.isAiVideoRemove() != true
                        && !detail.isVideoEnhancer() && currentFragment?.aiGeneratorDetail?.isVideoEnhancer() != true
                      ) {
                        originalVideoUrl = aiGeneratorDetail.originalVideoUrl
                      }
                      VideoShareActivity
                        .start(
                          this@AiGalleryPreviewActivity, VideoShareLaunchParams(
                            aiGeneratorDetail.localVideoPath!!, originalVideoUrl,
                            ShareFromSource.AI_DETAILPAGE,
                            getAiType(detail)
                          )
                        )
                      currentFragment?.itemVisibleChange(false)
                    }
                  }
                }
              }
            }

            // The edit-type tool ids go to the page fragment, but only while position points at an
            // item.
            3, 4, 5, 6, 8, 10, 12, 14 -> if (getCurrentDetailOrNull() != null) {
              currentFragment?.goEdit(type)
            }

            7 -> {
              currentFragment?.addSaEvent("evolve")
              val fragment = adapter!!.getFragment2(position)
              trackAction("copy_prompt")
              fragment?.copyClick()
            }

            9 -> {
              currentFragment?.addSaEvent("delete")
              trackAction("delete")
              showDeleteDialog()
            }

            13 -> if (getCurrentDetailOrNull() != null) {
              currentFragment?.saveCloud(type)
            }

            15 -> {
              // Posting requires an item at position. Without one the tap does nothing, and
              // nothing is reported.
              val currentDetailOrNull = getCurrentDetailOrNull() ?: return
              AnalyticsHub.reportCommunityWorkPost(
                "gallery_detail",
                "",
                currentDetailOrNull.getPostCreateType()
              )
              if (Session.isSessionOpend()) {
                val workWithAllLabel = WorkEnablePublishResp()
                workWithAllLabel.workId = currentDetailOrNull.taskId

                // The image url falls back from pictureUrl to coverPath and then to videoPath. For
                // example, a video item with no picture uses its cover.
                val realImageUrl = currentDetailOrNull.pictureUrl
                  ?: (currentDetailOrNull.coverPath ?: currentDetailOrNull.videoPath)

                workWithAllLabel.imageUrl = realImageUrl
                workWithAllLabel.originImgUrl = currentDetailOrNull.originalImageUrl
                workWithAllLabel.videoUrl = currentDetailOrNull.videoPath
                workWithAllLabel.type = currentDetailOrNull.postType()
                workWithAllLabel.isPrompts = !currentDetailOrNull.createContent.isNullOrEmpty()
                workWithAllLabel.isCustomTemplateCreate = currentDetailOrNull.customTemplate
                // Only custom styles carry their style id. Every other item sends an empty string.
                val customerStyleId: String? = if (currentDetailOrNull.pictureTypeInfo?.isCustomStyle == true) {
                  currentDetailOrNull.pictureTypeInfo?.id
                } else ""
                workWithAllLabel.aigcCustomerStyleId = customerStyleId
                PostEditActivity.Launcher
                  .launchPost(
                    this@AiGalleryPreviewActivity,
                    workWithAllLabel,
                    null,
                    from = "create_details",
                    supportType = currentDetailOrNull.postType() ?: ""
                  )
              } else {
                // Without an open session, AccountNavigator.startAccountEntranceForResult is called instead of opening the post editor.
                AccountNavigator.startAccountEntranceForResult(this@AiGalleryPreviewActivity, false, null, 1000, "")
              }
            }

            16 -> if (getCurrentDetailOrNull() != null) {
              currentFragment?.onFaceMimicClick("face_mimic")
            }

            // The report reason goes to the view model. reportLiveData then shows the done dialog,
            // whose action removes the current item.
            17 -> {
              currentFragment?.addSaEvent("Report")
              DialogShowUtils.showReportDialog(
                this@AiGalleryPreviewActivity,
                binding.root
              ) { reason ->
                viewModel?.reportItem(reason, getCurrentDetailOrNull())
              }
            }

            18 -> {
              if (getCurrentDetailOrNull() != null) {
                currentFragment?.onVideoRemoverClick()
              }
            }

            19 -> {
              if (getCurrentDetailOrNull() != null) {
                currentFragment?.onVideoEnhanceClick()
              }
            }

            20 -> {
              if (getCurrentDetailOrNull() != null) {
                currentFragment?.onImg2VideoClick()
                currentFragment?.addSaEvent("ai_img_to_video")
              }
            }
          }
        }
      })
  }

  private fun downloadFromTools() {
    this.downloadCurrent()
  }

  /**
   * The download-success dialog is offered only when the post button is visible and enabled, and
   * currentDetail is an img2img or text-to-image item.
   */
  private fun downloadEnablePost(): Boolean {
    if (!binding.bottomToolsView.binding.tvPost.isEnabled || binding.bottomToolsView.binding.tvPost.visibility != View.VISIBLE) {
      return false
    }
    val currentDetailOrNull = this.currentDetail
    return currentDetailOrNull != null && currentDetailOrNull.isAiImg2Img()
      || currentDetailOrNull != null && currentDetailOrNull.isTextToImgType()
  }

  /**
   * With a fragment present, the fragment refreshes the tools itself. Otherwise the tools are
   * disabled for the list entry at currentPosition.
   */
  private fun updateToolsEnable(currentPosition: Int) {
    val fragment = currentFragment
    if (fragment != null) {
      fragment.updateToolsEnable()
    } else {
      updateToolsState(false, details[currentPosition])
    }
  }

  /**
   * Uses the fragment's detail, or else the list entry, and does nothing if neither exists. The
   * kind-specific branch runs first, then the common tail overrides post visibility, share style
   * and evolve visibility for every kind. For example, an AI background item gets edit tools from
   * the branch, and the tail then passes true to setEvolveVisible.
   */
  fun updateBottomTools(currentPosition: Int) {
    val currentItem = currentFragment?.aiGeneratorDetail
    LogUtils.d("updateBottomToolsItem() called with: currentPosition = $currentPosition currentItem=$currentItem fromstate=$details", "from=" + Log.getStackTraceString(Throwable()))
    var pair: AiGeneratorCreativeDetail? = currentFragment?.aiGeneratorDetail
    if (pair == null && details.size > currentPosition) {
      pair = details[currentPosition]
    }
    if (pair == null) {
      return
    }
    if (pair.isAiBabyGenerator()) {
      binding.bottomToolsView.setPostButtonVisible(false)
      binding.bottomToolsView.showAiBabyTools(true)
    } else if (pair.isFaceDance()) {
      binding.bottomToolsView.setPostButtonVisible(true)
      binding.bottomToolsView.setPostStatus(pair.isPosted(), !pair.isPosted() && !pair.whetherViolations)
      binding.bottomToolsView.showVideoTools(true)
    } else if (pair.isAiVideoRemove()
      || pair.isVideoEnhancer()
    ) {
      binding.bottomToolsView.setPostButtonVisible(false)
      binding.bottomToolsView.showVideoTools(false)
    } else if (pair.isAiVideoGenerator()) {
      binding.bottomToolsView.setPostButtonVisible(true)
      binding.bottomToolsView.showVideoTools(true)
    } else {
      if (pair.isAiBackground()
        || pair.isAiClothes()
      ) {
        binding.bottomToolsView.setPostButtonVisible(false)
        binding.bottomToolsView.showEditTools(true)
      } else {
        binding.bottomToolsView.showFaceMimic = pair.isAiFaceSwap()
        binding.bottomToolsView.setIsGalleryDetail(true)
        binding.bottomToolsView.showAiImg2img2(pair.isTextToImgType())
        binding.bottomToolsView.setShowEdit(!(pair.isTextToImgType() || pair.isAiImg2Img()))
        val shareType: String
        if (pair.isAiImg2Img()) {
          shareType = AIShareButtonStyleResp.img2img_details_share
        } else if (pair.isTextToImgType()) {
          shareType = AIShareButtonStyleResp.text2img_details_share
        } else {
          shareType = ""
        }
        binding.bottomToolsView.setShareButtonStyleType(shareType)
        setEvolveVisible(
          pair.isAiFaceSwap()
            || pair.isFaceDance() || pair.isAiVideoRemove() || pair.isAiBabyGenerator() || pair.isVideoEnhancer()
        )
      }
    }

    // The post state uses currentDetail, set by updateDetail, rather than pair. It is enabled only
    // for a non-violating item with status 1 whose image has loaded.
    val updateCurrentDetail = currentDetail
    val postEnabled = updateCurrentDetail != null
      && !updateCurrentDetail.whetherViolations
      && updateCurrentDetail.status == 1
      && updateCurrentDetail.isImageLoadSuccess()
    binding.bottomToolsView.setPostStatus(pair.isPosted(), postEnabled)

    binding.bottomToolsView.showAiImg2img2(pair.isTextToImgType())
    val shareType: String
    if (pair.isAiImg2Img()) {
      shareType = AIShareButtonStyleResp.img2img_details_share
    } else if (pair.isTextToImgType()) {
      shareType = AIShareButtonStyleResp.text2img_details_share
    } else {
      shareType = ""
    }
    // Post is visible only for text-to-image, face dance, img2img and video generator items. This
    // applies whatever the branch above set.
    binding.bottomToolsView.setPostButtonVisible(pair.isTextToImgType() || pair.isFaceDance() || pair.isAiImg2Img() || pair.isAiVideoGenerator())
    binding.bottomToolsView.setShareButtonStyleType(shareType)

    setEvolveVisible(
      pair.isAiFaceSwap()
        || pair.isFaceDance() || pair.isAiVideoRemove() || pair.isAiBabyGenerator() || pair.isVideoEnhancer() || pair.isAiClothes() || pair.isAiBackground() || false
    )
  }

  private fun updateToolsState(
    hasMiddle: Boolean,
    detail: AiGeneratorCreativeDetail
  ) {
    binding.bottomToolsView.setPostStatus(detail.isPosted(), hasMiddle
    )
    binding.bottomToolsView.updateEnable2(hasMiddle)
  }

  /**
   * Passes the negation of its argument to setShowOrHideEvolve.
   */
  private fun setEvolveVisible(visible: Boolean) {
    binding.bottomToolsView.setShowOrHideEvolve(!visible)
  }

  private fun launchFaq() {
    this.currentFragment?.addSaEvent("faq")
    WebViewActivity.launch(
      this@AiGalleryPreviewActivity,
      getString(R.string.web_title_faq),
      WebUrls.getAiGenerateFaqUrl()
    )
  }

  /**
   * Adds the tip to flGalleryContainer with a 16 dp top margin, showing currentDetail's picture.
   * The removal coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed
   * first.
   */
  private fun showPublishSuccessTip() {
    val tipBinding = LayoutPublishRewardTipBinding.inflate(layoutInflater, binding.flGalleryContainer, false)
    Glide.with(this)
      .load(currentDetail?.pictureUrl)
      .placeholder(SkinGlideResUtils.getGlideImagePlaceHolder())
      .into(tipBinding.postImageView)
    val params = tipBinding.root.layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = DensityUtils.dpToPx(16)
    binding.flGalleryContainer.addView(tipBinding.root, params)
    // The tip is removed again after five seconds
    lifecycleScope.launch {
      delay(5000L)
      binding.flGalleryContainer.removeView(tipBinding.root)
    }
    tipBinding.tvPublishRewardBtn.setOnClickListener { onPublishRewardClick() }
  }

  /**
   * Needs an open session. If PersonalActivity is already in the stack, this screen finishes
   * instead of starting another copy.
   */
  private fun onPublishRewardClick() {
    if (FastClickUtils.isFastClick(200)) {
      return
    }
    if (!Session.isSessionOpend()) {
      return
    }
    if (ActivityUtils.isActivityExistsInStack(PersonalActivity::class.java)) {
      finish()
      return
    }
    PersonalActivity.startActivity(this, Session.getActiveSession()?.getUID(), "Published")
  }

  /**
   * Confirming runs deleteCurrent. Cancelling only closes the dialog.
   */
  fun showDeleteDialog() {
    val interactDialog = InteractDialog()
    val inactiveText = getString(R.string.aigc_delete_cancel)
    val activeText = getString(R.string.aigc_delete_confirm)
    val title = null as String?

    interactDialog.setTitle(title)
      .setContent(getString(R.string.aigc_delete_tips))
      .setInactiveText(inactiveText)
      .setActiveText(activeText)
      .show0(this.supportFragmentManager, null as String?)
      .setListener(object : InteractDialog.Listener() {
        override fun onClickActive() {
          deleteCurrent()
        }
      })
  }

  /**
   * Acts only on un-collect events in a favourites preview. The matching item is removed and the
   * pager adjusted the same way as in removeCurrentDetail. When one fragment is left, its tool
   * state is refreshed.
   */
  @Subscriber
  fun onAiCollectionEvent(event: AiCollectionEvent) {
    if (!this.favouritePreview) {
      return
    }
    if (!event.isCollection) {
      var position = -1
      for (index in 0 until this.details.size) {
        if (this.details[index].taskId == event.info.taskId) {
          position = index
          break
        }
      }
      if (position > -1) {
        details.removeAt(position)
        adapter!!.notifyItemRemoved(position)
        adapter!!.removePosition2(position)
        if (adapter!!.itemCount == 0) {
          finish()
          return
        }
        if (this.position > adapter!!.itemCount - 1) {
          binding.vpPreview.currentItem = this.position - 1
        } else {
          binding.vpPreview.setCurrentItem(this.position)
        }
        updateBottomTools(binding.vpPreview.currentItem)
        if (adapter?.fragmentMap?.size == 1) {
          adapter?.fragmentMap?.values?.forEach {
            it?.updateToolsEnable()
          }
        }
      }
    }
  }

  /**
   * Copies the server fields onto the first detail with the same taskId. The return inside the
   * inline run leaves the whole method, so any later duplicates are not updated.
   */
  @Subscriber
  fun onAiCreateCountRefreshEvent(event: AiCreativeRefreshEvent?) {
    if (event == null) {
      return
    }
    if (details.isEmpty()) {
      return
    }
    run {
      var i = 0
      val size = details.size
      while (i < size) {
        val detail = details[i]
        if (event.detail.taskId == detail.taskId) {
          detail.status = event.detail.status
          detail.whetherViolations = event.detail.whetherViolations
          detail.goartCastCoins = event.detail.goartCastCoins
          detail.hasNsfw = event.detail.hasNsfw
          detail.pictureUrl = event.detail.pictureUrl
          detail.originalImageUrl = event.detail.originalImageUrl
          detail.serverTime = event.detail.serverTime
          detail.channel = event.detail.channel
          detail.subChannel = event.detail.subChannel
          detail.inputText = event.detail.inputText
          detail.uid = event.detail.uid
          detail.activityType = event.detail.activityType
          detail.localUpdateTime = event.detail.localUpdateTime
          detail.width = event.detail.width
          detail.height = event.detail.height
          detail.createContent = event.detail.createContent
          return
        }
        i++
      }
    }
  }

  /**
   * Only the item at position is checked. A mint result for another page is not recorded here.
   */
  @Subscriber
  fun onAiMintSucceedEvent(event: AiMintSucceedEvent?) {
    if (event == null) {
      return
    }
    val detail = details[position]
    if (event.taskId == detail.taskId) {
      detail.whetherCasting = true
      detail.castId = event.castId
      detail.tokenId = event.tokenId
    }
  }

  /**
   * The success dialog's action clicks the post button, which runs tool type 15's post flow.
   */
  @Subscriber
  fun onWorkDownloaded(event: WorkDownloadedEvent) {
    if (downloadEnablePost()) {
      WorkUtils.showDownloadSuccessDialog(this, event.work()) {
        binding.bottomToolsView.binding.tvPost.performClick()
      }
    }
  }

  /**
   * Iterates a copy of details and marks every item with the published source id as posted. The
   * fragment's detail is marked too, then the tools are rebuilt and the reward tip is shown.
   */
  @Subscriber
  fun onWorkPublishedEvent(event: WorkPublishedEvent) {
    if (event.worksItem == null) {
      return
    }
    for (detail in ArrayList(details)) {
      if (detail.taskId == event.worksItem?.source_id) {
        detail.postStatus = 1
      }
    }
    val aiGeneratorDetail = currentFragment?.aiGeneratorDetail
    if (aiGeneratorDetail?.taskId == event.worksItem?.source_id && aiGeneratorDetail != null) {
      aiGeneratorDetail.postStatus = 1
    }
    updateBottomTools(position)
    showPublishSuccessTip()
  }

  @Subscriber
  fun publishFail(event: PublishFailEvent) {
    if (event.needRefresh) {
      currentFragment?.refresh()
    }
  }

  @SuppressLint("NonConstantResourceId")
  override fun onClick(v: View) {
    if (FastClickUtils.isFastClick()) {
      return
    }
    if (v.id == R.id.ll_download) {
      this.currentFragment?.addSaEvent("download")
      AnalyticsHub.reportSimpleEvent("all_save")
      this.downloadFromTools()
    } else if (v.id == R.id.ll_copy) {
      this.currentFragment?.addSaEvent("evolve")
      // Copies the prompt, or an empty string when the item has none, before the page fragment
      // handles the copy.
      var clipText: String?
      clipText = details[position].createContent
      if (clipText == null) {
        clipText = ""
      }
      ClipboardUtils.copyText(clipText)
      val fragment = adapter!!.getFragment2(position)
      fragment?.copyClick()
      trackAction("copy_prompt")
    } else if (v.id == R.id.ll_share) {
      this.currentFragment?.addSaEvent("share")
      trackAction("share")
      val detail = details[position]
      val status = detail.status
      // Only items whose status is 1 can be shared from this button.
      if (status == null || status.toInt() != 1) {
        return
      }
      var pictureUrl = detail.pictureUrl
      if (pictureUrl == null) {
        pictureUrl = ""
      }
      if (detail.whetherViolations) {
        pictureUrl = "-2021"
      }
      // The video checks here use currentDetail instead of the item at position. aiImg2Img is
      // always true, so those checks alone decide whether the share sheet opens.
      if (currentDetail?.isVideoGenerator() != true
        && currentDetail?.isAiVideoRemove() != true
        && currentDetail?.isVideoEnhancer() != true
        && this.aiImg2Img()
      ) {
        val originalImageUrl: String = detail.originalImageUrl ?: ""
        val createContent = detail.createContent ?: ""
        ShareSheetDialog.launchCartoonAiImage(
          this@AiGalleryPreviewActivity,
          0,
          originalImageUrl,
          pictureUrl,
          createContent,
          detail.isTextToImgType(),
          detail.width,
          detail.height,
          this.getAiType(detail),
          this.currentFragment?.aiGeneratorDetail?.activityType
        )
      }
    } else if (v.id == R.id.ll_delete) {
      this.currentFragment?.addSaEvent("delete")
      showDeleteDialog()
      trackAction("delete")
    }
  }

  /**
   * Holds the static handoff list between launch and onCreate.
   */
  companion object launcher {
    private var PREVIEW_DETAILS: List<AiGeneratorCreativeDetail>? = null

    fun launch(
      context: Activity,
      position: Int,
      previewList: ArrayList<AiGeneratorCreativeDetail>?,
      requestCode: Int,
      favouritePreview: Boolean,
      maxSelected: Int = 0,
      prevFromTag: String? = "evolve",
      favouriteType: String? = "",
      enterHistory: Boolean = false,
      launchFrom: String? = null,
      isRecycleBin: Boolean = false
    ) {
      // The list is copied, and a null list becomes empty, which makes onCreate finish straight
      // away.
      setLaunchDetails(previewList?.toMutableList() ?: ArrayList())
      val intent = Intent(context, AiGalleryPreviewActivity::class.java)
      intent.putExtra("ai_preview_from", prevFromTag)
      // onCreate reads the favourite type under the key that ai_preview_from names.
      intent.putExtra(prevFromTag, favouriteType)
      intent.putExtra("launch_from", launchFrom)
      intent.putExtra("is_recycle_bin", isRecycleBin)
      intent.putExtra("start_position", position)
      intent.putExtra("extra_enter_history", enterHistory)
      intent.putExtra("favourite_preview", favouritePreview)
      context.startActivityForResult(intent, requestCode)
    }

    fun setLaunchDetails(list: List<AiGeneratorCreativeDetail>?) {
      PREVIEW_DETAILS = list
    }
  }

    // Reports the chosen item for the detail currently shown.
    internal class ItemClickCallback(private val activity: AiGalleryPreviewActivity) :
        Function1<Int, Unit> {
        /**
         * The Int argument goes to reportItem in the same place where the report dialog passes its
         * reason.
         */
        override fun invoke(position: Int): Unit {
            activity.viewModel?.reportItem(position, activity.getCurrentDetailOrNull())
        }
    }

    /**
     * Lets a caller hold a no-argument function that deletes the current item through the view
     * model.
     */
    internal class DeleteCallback(private val activity: AiGalleryPreviewActivity) :
        Function0<Unit> {
        override fun invoke() {
            activity.deleteCurrent()
        }
    }
}
