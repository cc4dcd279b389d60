/*
 * Shows the images of one AI avatar task, as a single-column list of style groups for older data
 * or as a three-column grid for "v2" data. The launch extras set the version flag, and that flag
 * decides which of the two adapters is created and used from then on. The view model loads the
 * task detail, and the observer regroups it into reStyleList. Every click, batch-select, download
 * and event-bus refresh then resolves items by (group index, image index) within that list.
 * Selected items are kept in the active adapter's map, keyed by "group,image".
 */
package com.caldebex.fotor.aigc.gallery

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.api.pojo.AiAvatarGalleryResp
import com.caldebex.fotor.aigc.api.pojo.ReImage
import com.caldebex.fotor.aigc.api.pojo.ReStyleItem
import com.caldebex.fotor.aigc.api.pojo.ReStyleList
import com.caldebex.fotor.aigc.gallery.adapter.AiAdapterListAdapter
import com.caldebex.fotor.aigc.gallery.adapter.AiAdapterListV2Adapter
import com.caldebex.fotor.aigc.gallery.adapter.BaseAiAdapterListAdapter
import com.caldebex.fotor.aigc.gallery.vm.AvatarViewModel
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.QFileUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiAvatarListPagerBinding
import eightbitlab.com.blurview.RenderScriptBlur
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.simple.eventbus.Subscriber

class AiAvatarListPageActivity : BaseMVVMActivity<AvatarViewModel>(), BaseAiAdapterListAdapter.OnClickListener {
  companion object {
    const val extra_taskId = "taskId"
    const val extra_is_old_lt_72 = "old_data"
    fun launch(context: Context, taskResp: AiAvatarGalleryResp?) {
      val intent = Intent(context, AiAvatarListPageActivity::class.java)
      // A null taskResp puts a null id and, because null != "v2", marks the data as old.
      intent.putExtra(extra_taskId, taskResp?.id)
      intent.putExtra(extra_is_old_lt_72, taskResp?.version != "v2")
      context.startActivity(intent)
    }
  }

  lateinit var mBinding: ActivityAiAvatarListPagerBinding
  /**
   * Taken from the intent in onCreate and passed unchanged to loadAvatarDetail and to the detail
   * screen.
   */
  var taskId: String? = ""
  /**
   * True for any version other than "v2". Only the adapter for the current value is initialised,
   * so every access to mAdapter or mV2Adapter is guarded by this flag.
   */
  var isOldDataLt72 = false

  lateinit var mAdapter: AiAdapterListAdapter
  lateinit var mV2Adapter: AiAdapterListV2Adapter
  /**
   * Holds the regrouped styles from the last detail load. The positions in click and
   * refreshReStyleItem index into this list.
   */
  var reStyleList: List<ReStyleList> = mutableListOf()
  private val TAG = "AiAvatarListPageActivit"
  /**
   * Upper limit on how many items may be selected at once in edit mode.
   */
  val max_download_count = 20
  @SuppressLint("SetTextI18n")
  private fun initView() {
    mBinding.blurView
      .setupWith(mBinding.root).setBlurAlgorithm(RenderScriptBlur(_this)).setBlurRadius(25f).setBlurAutoUpdate(true)
    MessageHelper.getInstanceHolder().clearAigcByType2(3)
    if (isOldDataLt72) {
      mAdapter = AiAdapterListAdapter()
      mBinding.recyclerView.adapter = mAdapter
      mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
      mBinding.recyclerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        leftMargin = dp(15f)
        rightMargin = dp(15f)
      }
      mBinding.root.setBackgroundColor(resources.getColor(R.color.black))
    } else {
      mBinding.toolBar.root.setBackgroundColor(resources.getColor(R.color.color_101011))
      mV2Adapter = AiAdapterListV2Adapter()
      mBinding.recyclerView.adapter = mV2Adapter
      mBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
    }

    if (isOldDataLt72) {
      mAdapter.setClickListener(this)
    } else {
      mV2Adapter.setClickListener(this)
    }
    mBinding.toolBar.rightText.setOnClickListener {

      if (isOldDataLt72) {
        // The analytics event is sent before the mode flips, so "cancel_edit" still reports the
        // selection being abandoned. Entering edit mode starts from an empty selection.
        if (mAdapter.isEditMode()) {
          mBinding.toolBar.rightText.text = getString(R.string.aigc_gallery_batch)
          addSaEvent("cancel_edit")
        } else {
          mAdapter.getSelectedItems().clear()
          addSaEvent("batch_edit")
          mBinding.toolBar.rightText.text =
            getString(R.string.string_cancel)
        }
        mAdapter.setEditMode(!mAdapter.isEditMode())
        mAdapter.notifyDataSetChanged()
        if (!mAdapter.isEditMode()) {
          mBinding.llDownload.visibility = View.GONE
        }
      } else {

        if (mV2Adapter.isEditMode()) {
          mBinding.toolBar.rightText.text = getString(R.string.aigc_gallery_batch)
          addSaEvent("cancel_edit")
        } else {
          mV2Adapter.getSelectedItems().clear()
          addSaEvent("batch_edit")
          mBinding.toolBar.rightText.text =
            getString(R.string.string_cancel)
        }
        mV2Adapter.setEditMode(!mV2Adapter.isEditMode())
        mV2Adapter.notifyDataSetChanged()
        if (!mV2Adapter.isEditMode()) {
          mBinding.llDownload.visibility = View.GONE
        }
      }
      // Reserves room equal to the right button's width on both sides so the title stays centred
      // while the button text changes.
      mBinding.toolBar.titleView.updateLayoutParams<ConstraintLayout.LayoutParams> {
        leftMargin = mBinding.toolBar.rightText.width + dp(16f)
        rightMargin = mBinding.toolBar.rightText.width + dp(16f)
      }
    }

    mBinding.llDownload.setOnClickListener {
      addSaEvent("batch_download")
      AnalyticsHub.reportSimpleEvent("all_save")
      // toMap() copies the selection, so taps made while the download runs do not change the loop.
      val list = (if (isOldDataLt72) mAdapter.getSelectedItems() else mV2Adapter.getSelectedItems()).toMap()
      lifecycleScope.launch(Dispatchers.IO) {
        try {
          var count = 0
          for (task in list) {
            // target.get() blocks until the bitmap arrives, which is why this loop runs on
            // Dispatchers.IO.
            val requestBuilder = Glide.with(_this)
              .asBitmap()
            // Images that went through the roop step are saved from roopUrl instead of url.
            val url = if (task.value?.image?.whetherRoop == true) {
              task.value?.image?.roopUrl
            } else {
              task.value?.image?.url
            }
            val target = requestBuilder
              .load(url)
              .submit()
            val path = try {
              QFileUtils.saveBitmap(_this, target.get(), true)
            } finally {
              Glide.with(_this).clear(target)
            }
            if (!path.isNullOrEmpty()) {
              count++
            }
            // The toast shows only after every item has been saved with a non-empty path. Any
            // exception ends the loop and skips the remaining items.
            if (count >= list.size) {
              withContext(Dispatchers.Main) {
                ToastUtils.showShort(R.string.aigc_detail_download_success)
              }
            }
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
    mBinding.toolBar.backBtn.setOnClickListener {
      if (FastClickUtils.safeClick()) {
        onBackPressed()
      }
    }
  }

  /**
   * Returns null for null input. Each image is first tagged with its group's id and style. Old
   * data is returned as it is unless some group has fewer than 3 images. Otherwise, with more than
   * one group, all images are merged into one group that takes the first group's id and name. For
   * example, groups of 4 and 2 images become one group of 6, in group order.
   */
  private fun refactorStyles(reStyles: List<ReStyleList>?): List<ReStyleList>? =
    reStyles?.let {
      var hasExchangeData = false
      if (isOldDataLt72) {
        hasExchangeData = reStyles.any { it.images != null && it.images!!.size < 3 }
      }

      reStyles.forEach { reStyleList ->
        reStyleList.images?.forEach {
          it.parentId = reStyleList.id
          it.style = reStyleList.style
        }
      }

      if (isOldDataLt72 && !hasExchangeData) {//v1可以直接使用
        it
      } else { //v2数据重组为v1使用的格式
        if (it.size > 1) {
          val list = mutableListOf<ReStyleList>()
          //所有的合并到第一个中
          val firstOne = it[0]
          val allImages = mutableListOf<ReImage>()
          allImages.addAll(firstOne.images ?: mutableListOf())
          val mergeOne = ReStyleList()
          mergeOne.id = firstOne.id
          mergeOne.name = firstOne.name
          mergeOne.images = allImages
          it.forEachIndexed { styleListIndex, reStyleList ->
            reStyleList.images?.forEach { iamge ->
              if (styleListIndex > 0) {
                allImages.add(iamge)
              }
            }
          }
          list.add(mergeOne)
          list
        } else {
          it
        }
      }
    }

  @SuppressLint("SetTextI18n")
  private fun initObserver() {
    mViewModel?.avatarDetailLiveData?.observe(this@AiAvatarListPageActivity) {
      // A detail owned by a different account is not shown; a dialog appears and leaves the page
      // instead.
      if (!it.uid.isNullOrEmpty() && it.uid != Session.getAllUid()) {
        DialogShowUtils.showOtherAigcPage(this@AiAvatarListPageActivity) {
          onBackPressed()
        }
        return@observe
      }
      mBinding.stateView.setViewState(0)
      mBinding.topBg.isVisible = isOldDataLt72
      //重组数据，将v2的数据合并为一组
      val exchangeData = refactorStyles(it.reStyles)

      // A null result leaves reStyleList as it was, so an earlier load stays displayed.
      exchangeData?.apply {
        reStyleList = this
      }

      if (reStyleList.isNotEmpty()) {
        if (isOldDataLt72) {
          mAdapter.setNewData(this@AiAvatarListPageActivity.reStyleList)
        } else {
          // The grid shows only the first group, which holds every image once refactorStyles has
          // merged the groups.
          mV2Adapter.setNewData(this@AiAvatarListPageActivity.reStyleList[0].images)
        }
      }

      mBinding.toolBar.titleView.text = it.title
      mBinding.toolBar.root.setBackgroundColor(Color.TRANSPARENT)
      mBinding.toolBar.rightText.text = getString(R.string.aigc_gallery_batch)
      mBinding.toolBar.rightText.setTextColor(Color.WHITE)
      // Title width = screen width − 2 × (button text width + 16dp) − 16dp. For example, at 1080px
      // wide, a 100px label and 16dp = 48px, that is 1080 − 296 − 48 = 736px.
      mBinding.toolBar.titleView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        width =
          (ScreenUtils.getScreenWidth() - (mBinding.toolBar.rightText.paint.measureText(mBinding.toolBar.rightText.text.toString()) + dp(16f)) * 2 - dp(16f)).toInt()
      }
    }
  }

  private fun initData() {
    mViewModel?.loadAvatarDetail(taskId)
  }

  /**
   * Gathers ids from the selected items for analytics. Old data reports resource ids; v2 reports
   * style ids and type ids. Both report the selection size.
   */
  fun addSaEvent(position: String) {
    val resource_ids = mutableListOf<String>()
    val style_ids = mutableListOf<String>()
    val type_ids = mutableListOf<String>()
    val list = if (isOldDataLt72) mAdapter.getSelectedItems() else mV2Adapter.getSelectedItems()
    for (item in list) {
      item.value?.styleId?.apply { resource_ids.add(this) }
      item.value?.image?.style?.typeId?.apply { type_ids.add(this) }
      item.value?.image?.style?.id?.apply { style_ids.add(this) }
    }
    AnalyticsHub.dispatchEvent(
      "fotor_mobile\$click_up\$AI_Avatars_list", if (isOldDataLt72) {
        mapOf(
          "button_position" to position,
          "resource_ids" to resource_ids,
          "number_of_generations" to list.size,
        )
      } else {
        mapOf(
          "button_position" to position,
          "style_ids" to style_ids,
          "type_ids" to type_ids,
          "number_of_generations" to list.size,
        )
      }
    )
  }

  override fun createViewModel(): AvatarViewModel {
    return ViewModelProvider(this)[AvatarViewModel::class.java]
  }

  /**
   * Reloads the detail after a login so the owner check and the data use the new session.
   */
  override fun loginOk() {
    super.loginOk()
    initData()
  }

  /**
   * Switches to state 1. Its retry button switches to state 3 and requests the detail again.
   */
  override fun handleError(throwable: Throwable, callback: (() -> Unit)?) {
    super.handleError(throwable, callback)
    mBinding.stateView.setViewState(1)
    mBinding.topBg.isVisible = false
    mBinding.stateView.getView(1)
      ?.findViewById<TextView>(R.id.no_follow_discover)?.setOnClickListener {
        mBinding.stateView.setViewState(3)
        initData()
      }
  }

  override fun needEventBus(): Boolean {
    return true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.window.navigationBarColor = ColorUtils.getColor(R.color.color_101011)
    this.window.statusBarColor = ColorUtils.getColor(R.color.color_101011)
    mBinding = ActivityAiAvatarListPagerBinding.inflate(layoutInflater)
    setContentView(mBinding.root)
    // The extras have to be read before initView, because initView picks the adapter and layout
    // from isOldDataLt72.
    taskId = intent.getStringExtra(extra_taskId)
    isOldDataLt72 = intent.getBooleanExtra(extra_is_old_lt_72, false)
    initView()
    initObserver()
    initData()
  }

  override fun click(position: Int, childPosition: Int) {
    LogUtils.d(TAG, "click() called with: position = $position, childPosition = $childPosition")
    val (editMode, list) = if (isOldDataLt72) {
      Pair(mAdapter.isEditMode(), mAdapter.getSelectedItems())
    } else {
      Pair(mV2Adapter.isEditMode(), mV2Adapter.getSelectedItems())
    }
    if (editMode) {
      // Marks (group, image) as selected if it is not yet selected, and unselects it otherwise.
      // The download bar is visible only while something is selected.
      val key = genEditModeKey(position, childPosition)
      if (list[key] == null) {
        // Refuses new selections once 20 items are selected, while still allowing items to be
        // removed.
        if (list.size >= max_download_count) {
          // 提示最多只能下载20条
          ToastUtils2.showResourceWithArgs(R.string.splicing_max_tips, 20)
          return
        }

        if (position < reStyleList.size) {
          val reStyleItem = reStyleList.getOrNull(position)?.images?.get(childPosition)
          list[key] = ReStyleItem(
            reStyleItem,
            reStyleItem?.parentId,
          )
        }
      } else {
        list.remove(key)
      }
      mBinding.llDownload.isVisible = list.isNotEmpty()
      if (isOldDataLt72) mAdapter.updateItem(position, childPosition) else mV2Adapter.updateItem(
        position,
        childPosition
      )
    } else {
      // Flattens all groups into one list and finds where the tapped image lands. For example,
      // with groups of 3 and 4 images, tapping (1, 2) gives allPosition 3 + 2 = 5.
      val images = mutableListOf<ReStyleItem>()
      var allPosition = 0
      reStyleList.forEachIndexed { styleListIndex, reStyleList ->
        reStyleList.images?.forEachIndexed { styleIndex, style ->

          images.add(ReStyleItem(style, style.parentId, style.style))

          if (styleListIndex == position && childPosition == styleIndex) {
            allPosition = images.size - 1
          }
        }
      }
      LogUtils.d(
        TAG,
        "click() called with: position = $position, childPosition = $childPosition allPosition=$allPosition"
      )
      val userImageUrl =
        if (mViewModel?.avatarDetailLiveData?.value?.isGiveDrawing == false) {
          null
        } else {
          mViewModel?.avatarDetailLiveData?.value?.userProfilePicture
        }
      AIAvatarDetailActivity.launch(
        this@AiAvatarListPageActivity,
        images,
        allPosition,
        taskId,
        userImageUrl,
        mViewModel?.avatarDetailLiveData?.value?.isBusinessType == true,
        mViewModel?.avatarDetailLiveData?.value?.isGiveDrawing == true,
        isOldDataLt72
      )
    }
  }

  /**
   * Builds the selection key, for example "2,5" for group 2, image 5.
   */
  fun genEditModeKey(position: Int, childPosition: Int) =
    "$position,$childPosition"

  /**
   * Receives updated image state from the event bus and matches it to the shown images by
   * non-empty url. roopUrl is always copied; whetherRoop is copied only when the bean has an
   * image; roopTaskStatus is copied only when it is non-negative.
   */
  @Subscriber
  fun refreshReStyleItem(bean: ReStyleItem?) {
    var position = -1
    var childPosition = -1

    reStyleList.forEachIndexed { styleListIndex, reStyleList ->
      // stop scanning this group's images after the first match
      run matchLoop@{
        reStyleList.images?.forEachIndexed { styleIndex, style ->
          if (!bean?.image?.url.isNullOrEmpty() && bean?.image?.url.equals(style.url)) {
            style.roopUrl = bean?.image?.roopUrl
            bean?.image?.let {
              style.whetherRoop = it.whetherRoop
            }

            val roopTaskStatus = bean?.image?.roopTaskStatus
            if (roopTaskStatus != null && roopTaskStatus >= 0) {
              style.roopTaskStatus = roopTaskStatus
            }

            position = styleListIndex
            childPosition = styleIndex
            // Ends the scan of this group only. Later groups are still scanned, so the last
            // matching group sets the position that gets refreshed.
            return@matchLoop
          }
        }
      }
    }
    if (position >= 0) {
      // Posting defers the adapter update until the RecyclerView's next pass on the main thread.
      mBinding.recyclerView.post {
        if (isOldDataLt72) mAdapter.updateItem(position, childPosition) else mV2Adapter.updateItem(
          position,
          childPosition
        )
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Clears the shared URL map held by MessageHelper when this page is destroyed.
    MessageHelper.getInstanceHolder().imageUrlMap.clear()
  }
}
