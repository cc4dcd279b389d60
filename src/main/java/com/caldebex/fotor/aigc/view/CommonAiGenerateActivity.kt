/*
 * Base screen for AI generation tools that shows a horizontal style list and a style label list,
 * keeps a second "more" style adapter in step with the main one, and manages user-created custom
 * styles. Subclasses supply the RecyclerViews and the intercept view, call initStyleLabelList and
 * initStyleRecyclerView, and fill hooks such as updateSelectType and updateGenerateInfo. Data
 * comes from the view model's LiveData: the config sets the default and maximum generation counts,
 * the custom style list arrives page by page in handleCustomStyleList, and delete events drive
 * list edits. Saved custom styles also arrive through the event bus in insertCustomStyle, and
 * edits to mTypeAdapter are paired with notify calls on mMoreTypeAdapter at the same positions.
 * HTTP 429 errors and delayed retries go through the lazily built lim assistant, which also holds
 * back loading dialogs while its queue dialog is showing.
 */
package com.caldebex.fotor.aigc.view

import android.content.DialogInterface
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.openadsdk.api.model.Rswv.gLJO
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.utils.CommonDecoration1
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.utils.OneButtonDialog
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.main.discover.view.CreateCustomStyleActivity
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.GeneratorCustomType
import com.caldebex.fotorsdk.editor.feature.limit.AigcLimitedAssistant
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.getString as getAppString
import com.caldebex.fotorsdk.utils.scrollToMid
import com.caldebex.fotorsdk.widget.AiTextImgStyleHelpDialog
import com.caldebex.fotorsdk.widget.CommonFotorAlertDialog
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.CustomStyleEmptyBinding
import com.caldebex.photoeffectstudio.databinding.CustomStyleEmptyMoreBinding
import com.tradplus.ads.CustomLoadMoreView
import com.tradplus.ads.SkeletonScreen
import com.tradplus.ads.CustomStyleSavedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.simple.eventbus.Subscriber
import retrofit2.HttpException

/**
 * T is the screen's view model type; mViewModel is read null-safely throughout, and only the
 * add-item insertions dereference it with !!.
 */
abstract class CommonAiGenerateActivity<T : AiGeneratorToolViewModel> : BaseMVVMActivity<T>() {

    companion object {
        /**
         * Limit for non-pro users: handleCreateCustomStyle blocks creation once both the stored
         * total and the local list count reach 2.
         */
        const val FREE_CUSTOM_STYLE_COUNT = 2
        /**
         * The video screens use this as their default count, and their maximum is left unchanged.
         */
        const val DEFAULT_VIDEO_GENERATOR_COUNT = 1
        /**
         * Fallbacks used when the image config omits a count or gives zero or less.
         */
        private const val DEFAULT_AI_GENERATOR_COUNT = 4
        private const val DEFAULT_AI_GENERATOR_MAC_COUNT = 6
    }

    /**
     * Session state captured when the activity object is built; onResume compares it with the live
     * session and calls loginOk when the two differ.
     */
    var enterIsLogin = Session.isSessionOpend()
    var isMixChannel = false
    /**
     * These start at the same values as the fallback constants and are overwritten by the
     * defaultImageConfigs observer.
     */
    var defaultGenCount = 4
    var maxGenCount = 6

    /**
     * Built on first access; it copies whatever mViewModel holds at that moment, so a null view
     * model then leaves the adapter with null.
     */
    protected val mTypeAdapter by lazy {
        AiGeneratorToolTypeAdapter().apply {
            setLoadMoreView(CustomLoadMoreView())
            this.viewModel = this@CommonAiGenerateActivity.mViewModel
        }
    }
    /**
     * Set to true after a custom style is deleted; nothing in this class resets it.
     */
    var isDeleteCustomStyle = false
    /**
     * Set by loginOk so that handleCustomStyleList skips its initial style selection for that
     * reload; handleCustomStyleList clears it at the end of every call.
     */
    var isRefreshCustomeStyle = false

    val TAG = "CommonAiGenerateActivit"

    /**
     * Stays null until initStyleLabelList runs, so the null-safe calls on it do nothing before
     * then.
     */
    protected var mLabelAdapter: AiGeneratorStyleLabelAdapter? = null
    /**
     * Skeleton handles are kept so hideFetchLoadingDialog can remove exactly what
     * showFetchLoadingDialog added.
     */
    private var skeletonType: SkeletonScreen? = null
    private var skeletonLabel: SkeletonScreen? = null

    /**
     * need to pending subscribe page
     */
    var pendingSubscribePro:Boolean =false
    /**
     * Position of a pro style that a non-pro user tapped; it is set together with
     * pendingSubscribePro just before the subscribe page opens.
     */
    var pendingSubscribePosition:Int =0
    /**
     * Covers both lists with skeleton rows and shows the intercept view so taps on the lists are
     * caught; the label skeleton is skipped while mLabelAdapter is null.
     */
    protected open fun showFetchLoadingDialog() {
        mTypeAdapter.apply {
            skeletonType = showRecyclerViewSkeleton(
                getStyleRecyclerView(), this, R.layout.item_skeleton_aigc_style
            )
        }
        mLabelAdapter?.apply {
            skeletonLabel = showRecyclerViewSkeleton(
                getStyleLabelRecyclerView(), this, R.layout.item_skeleton_aigc_style_label
            )
        }
        getInterceptView().visibility = View.VISIBLE
    }

    /**
     * Reverses showFetchLoadingDialog; a skeleton that was never created is skipped by the null
     * checks.
     */
    protected open fun hideFetchLoadingDialog() {
        skeletonType?.hide()
        skeletonLabel?.hide()

        getInterceptView().visibility = View.GONE
    }

    /**
     * Defaults to null, in which case scrollToSelectedPosition does nothing.
     */
    open fun getMoreTypeRecyclerView(): RecyclerView? = null

    /**
     * Passed as the "from" argument of launchSubscribePage by the max count dialog; the empty
     * default never matches the sources that set the pending subscribe flag.
     */
    open fun getToolsPosition(): String = ""

    /**
     * Upsell dialog for non-pro users at the custom style limit; only the positive button opens
     * the subscribe page, and either button dismisses the dialog first.
     */
    private fun showCustomStyleMaxCountDialog() {
        val dialog = CommonFotorAlertDialog.createWithOptions(
            "",
            getAppString(R.string.custom_style_max__dialog_des),
            getAppString(R.string.fotor_main_cancel),
            getAppString(R.string.custom_style_up_pro)
        )
        dialog.setClickListener(DialogInterface.OnClickListener { dlg, i ->
            dialog.dismissAllowingStateLoss()
            if (i == DialogInterface.BUTTON_POSITIVE) {
                launchSubscribePage(getToolsPosition(), "")
            }
        })
        dialog.show(supportFragmentManager, "showCustomStyleMaxCountDialog")
    }

    /**
     * Informational dialog for pro users at the limit of 100 styles; both callbacks are empty, so
     * the dialog only informs.
     */
    private fun showCustomStyleMaxCountDialogPro() {
        DialogShowUtils.showOneButtonDialog(
            this@CommonAiGenerateActivity,
            "",
            getAppString(R.string.custom_style_max__dialog_des_pro),
            getAppString(R.string.feedback_ok),
            "showCustomStyleMaxCountDialogPro",
            object : OneButtonDialog.OnClickListener {
                override fun onOkClick() {

                }

                override fun onCloseClick() {
                }
            }
        )
    }

    open fun updateGenerateInfo() {
        // init by implement class
    }

    open fun updateSelectType(type: AiGeneratorToolType?) {
        // init by implement class
    }

    /**
     * Wires the keyboard listener and the config and custom style observers, then asks the view
     * model to set up custom styles from the intent.
     */
    override fun initDataCommon() {
        KeyboardUtils.registerSoftInputChangedListener(window,keyBordHeightChangeListener)
        mViewModel?.defaultImageConfigs?.observe(this) {
            // 不同的activity，次数不一样，注意这里需要区分
            if (this is AiGeneratorImg2ImgActivity) {
                // takeIf turns zero or negative values into null, so a config max of 0 gives 6 and
                // a missing default gives 4.
                maxGenCount = it?.quantity?.img2img?.max?.takeIf { it > 0 } ?: DEFAULT_AI_GENERATOR_MAC_COUNT
                defaultGenCount = it?.quantity?.img2img?.default?.takeIf { it > 0 } ?: DEFAULT_AI_GENERATOR_COUNT
            } else if (this is AiGeneratorToolActivity) {
                maxGenCount = it?.quantity?.text2img?.max?.takeIf { it > 0 } ?: DEFAULT_AI_GENERATOR_MAC_COUNT
                defaultGenCount = it?.quantity?.text2img?.default?.takeIf { it > 0 } ?: DEFAULT_AI_GENERATOR_COUNT
            } else if (this is AiGeneratorImg2VideoActivity || this is AiText2VideoGeneratorActivity) {
                // Only the default changes here; maxGenCount keeps its earlier value, which is 6
                // unless it was changed.
                defaultGenCount = DEFAULT_VIDEO_GENERATOR_COUNT
            }
            // The chosen maximum and default are pushed to the view model on every config
            // emission, and subclasses can react through setDefaultGenNum.
            mViewModel?.MAX_GENERATOR_NUM = maxGenCount
            setDefaultGenNum(defaultGenCount)
        }
        SplashLoader.instance.loadUserCredits()
        mViewModel?.customStyleListLiveData?.observe(this) {
            handleCustomStyleList(it)
        }

        // The "custom_style" extra may be absent, in which case null is passed on.
        mViewModel?.initCustomStyle(intent.getStringExtra("custom_style"))
    }

    /**
     * Adds observers for the skeleton state, label selection, remix errors and custom style
     * deletion on top of the base observers.
     */
    override fun initDefaultObserver() {
        super.initDefaultObserver()
        mViewModel?.showFetchLoadingDialog?.observe(this) {
            if (it) {
                showFetchLoadingDialog()
            } else {
                hideFetchLoadingDialog()
            }
        }
        // Each changed label position is refreshed in both label adapters, and the more adapter is
        // skipped while it is null.
        mViewModel?.labelSelectChangedLiveData?.observe(this) { positions ->
            positions.forEach { position ->
                mLabelAdapter?.notifyItemChanged(position)
                mMoreLabelAdapter?.notifyItemChanged(position)
            }
        }
        // API errors carry their own message for a toast, while any other throwable gets the
        // generic network message.
        mViewModel?.remixStyleInsertErrorLiveData?.observe(this) { error ->
            if (error is ApiException) {
                showErrorToast(error)
            } else {
                showNetErrorMsg(error)
            }
        }

        // The emitted value is the deleted style's id. The local copy, the hook and the total
        // count are updated before the lists are edited.
        mViewModel?.deleteCustomStyleLiveData?.observe(this){
            mViewModel?.deleteLocalCustomStyle(it)
            styleDeleted()
            isDeleteCustomStyle = true
            mViewModel?.minusTotalCustomStyleCount()

            // indexOfFirst returns -1 when the id is not in the visible list, and then the removal
            // block is skipped.
            val index = mTypeAdapter.data.indexOfFirst {style-> style.id == it }

            if(index > -1){
                val type = mTypeAdapter.data[index]
                mTypeAdapter.remove(index)
                mMoreTypeAdapter.notifyItemRemoved(index)

                // Freeing one slot unlocks the last locked custom style. For example, with locked
                // styles at indices 3 and 5, only the one at index 5 becomes usable.
                mTypeAdapter.data.findLast { it is GeneratorCustomType && it.lock }?.let {
                    var genType = it as GeneratorCustomType
                    if(genType.lock) {
                        val index = mTypeAdapter.data.indexOf(genType)
                        genType.lock = false
                        if(index >-1){
                            mTypeAdapter.notifyItemChanged(index)
                            mMoreTypeAdapter.notifyItemChanged(index)
                        }
                    }
                }

            }
            ToastUtils.showShort(R.string.custom_style_delete_success)
            // A list holding only the add item has no styles left, so the add item is removed as
            // well.
            if(mTypeAdapter.haveAddCustomStyleItem() && mTypeAdapter.data.size ==1){
                mTypeAdapter.remove(0)
                mMoreTypeAdapter.notifyItemRemoved(0)
                mViewModel?.removeAddCustomItem()
            }

            mViewModel?.selectStyle = null
            // An emptied list gets a full refresh, which lets the adapters switch to their empty
            // views.
            if(mTypeAdapter.data.size <= 0){
                mTypeAdapter.notifyDataSetChanged()
                mMoreTypeAdapter.notifyDataSetChanged()
            }
            when {
                // 已经插入过 addCustomItem
                mTypeAdapter.haveAddCustomStyleItem() -> {
                    mTypeAdapter.notifyItemChanged(0)
                    mMoreTypeAdapter.notifyItemChanged(0)
                }

                // 没有插入过 addCustomItem
                else -> {
                    // Without an add item, one is put back at index 0 while styles remain and the
                    // total is below 100.
                    val totaoCount = mViewModel?.totalCustomStyleCount ?: 0
                    if (mTypeAdapter.data.size > 0 && totaoCount < 100) {
                        mTypeAdapter.addData(0, mViewModel!!.genAddCustomItem())
                        mMoreTypeAdapter.notifyItemInserted(0)
                        mViewModel?.insertAddCustomItem()
                    }
                }
            }
        }
    }

    protected val mMoreTypeAdapter by lazy {
        AiSelectTypeAdapter().apply {
            setLoadMoreView(CustomLoadMoreView())
            this.viewModel = this@CommonAiGenerateActivity.mViewModel
        }
    }
    protected var mMoreLabelAdapter: AiGeneratorStyleLabelAdapter? = null

    abstract fun getStyleRecyclerView(): RecyclerView

    abstract fun getStyleLabelRecyclerView(): RecyclerView

    abstract fun getInterceptView(): View

    /**
     * Sets up the label list horizontally with a new adapter; this must run before the label
     * skeleton or label notifications can act.
     */
    fun initStyleLabelList() {
        mLabelAdapter = AiGeneratorStyleLabelAdapter()
        getStyleLabelRecyclerView().run {
            layoutManager = LinearLayoutManager(_this)
            (layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.HORIZONTAL
            adapter = mLabelAdapter
            addItemDecoration(CommonDecoration1(SizeUtils.dp2px(16f), SizeUtils.dp2px(8f)))
        }
    }

    /**
     * Sets up the style list, its empty views, delete and item click handling, and seed data;
     * subclasses call it once during setup.
     */
    fun initStyleRecyclerView() {
        getStyleRecyclerView().run {
            layoutManager = LinearLayoutManager(_this)
            (layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.HORIZONTAL
            val emptyView =
                CustomStyleEmptyBinding.inflate(layoutInflater)
            val moreEmptyView =
                CustomStyleEmptyMoreBinding.inflate(layoutInflater)
            // Both empty views open the custom style creator, the main one on any tap and the more
            // one on its button.
            emptyView.root.setOnClickListener {
                CreateCustomStyleActivity.start(this@CommonAiGenerateActivity)
            }
            moreEmptyView.createBtn.setOnClickListener {
                CreateCustomStyleActivity.start(this@CommonAiGenerateActivity)
            }
            mTypeAdapter.setEmptyView(emptyView.root)
            mMoreTypeAdapter.setEmptyView(moreEmptyView.root)
            adapter = mTypeAdapter
            addItemDecoration(
                CommonDecoration1(
                    SizeUtils.dp2px(16f),
                    SizeUtils.dp2px(8f)
                )
            )
            // flowOf emits the two adapters in turn so that both get the same delete listener,
            // which opens the confirm dialog.
            lifecycleScope.launch {
                flowOf(mTypeAdapter, mMoreTypeAdapter).collect {
                    it.clickDeleteListener = object :
                        AiGeneratorToolTypeAdapter.CustomClickListener {
                        override fun deleteClick(type: GeneratorCustomType) {
                            //点击删除
                            showDeleteCustomStyleDialog(type)
                        }
                    }
                }
            }
            mTypeAdapter.setOnItemClickListener { adapter, view, position ->
                if (!FastClickUtils.safeClick()) return@setOnItemClickListener
                val item: AiGeneratorToolType? = mTypeAdapter.getItem(position)
                // Deleted, hidden, or locked-and-selected custom styles cannot be used; the second
                // argument picks the delete wording for the locked case.
                if (item is GeneratorCustomType && (item.deleted || (item.lock && item.isSelected) || item.hide)) {
                    showDeletedCustomStyleDialog(item, item.lock && item.isSelected)
                    return@setOnItemClickListener
                }
                if (item is GeneratorCustomType) {
                    // The add item opens the creation flow instead of selecting a style.
                    if (item.isAddItem) {
                        handleCreateCustomStyle()
                        return@setOnItemClickListener
                    }
                }
                item?.let {
                    if (it.isShowNew) {
                        onClickNewItem(position, it)
                    }
                }
                // A pro style tapped by a non-pro user is remembered and the subscribe page opens,
                // reported as "aigc_style_" plus the item id, without selecting it; otherwise the
                // style is selected and the pending flag is cleared.
                if( item?.isPro == true && !SubscribeManager.getInstance().isProUser ){
                    // go to subscribe
                    pendingSubscribePosition = position
                    pendingSubscribePro = true
                    launchSubscribePage("","aigc_style_${item.id}")
                }else{
                    pendingSubscribePro = false
                    selectItemStyle(position)
                }
                // Called for every tap that gets this far, whether or not the style was selected.
                onItemStyleClick(position)
            }
            // The list starts with five entries built with the true flag, so it is not empty
            // before style data arrives; this call updates only mTypeAdapter.
            mTypeAdapter.setNewData(
                listOf(
                    AiGeneratorToolType(true),
                    AiGeneratorToolType(true),
                    AiGeneratorToolType(true),
                    AiGeneratorToolType(true),
                    AiGeneratorToolType(true),
                )
            );
        }
    }

    abstract fun onItemStyleClick(position: Int)

    /**
     * Lets the subclass clear the item's new state, then redraws that item in both style lists and
     * both label lists in full.
     */
    protected fun onClickNewItem(position: Int, item: AiGeneratorToolType) {
        handleNewItem(item)
        mTypeAdapter.notifyItemChanged(position)
        mMoreTypeAdapter.notifyItemChanged(position)
        mLabelAdapter?.notifyDataSetChanged()
        mMoreLabelAdapter?.notifyDataSetChanged()
    }

    protected open fun handleNewItem(item: AiGeneratorToolType) {
        // 子类实现
    }

    /**
     * Receives a newly saved custom style from the event bus, places it right after the add item
     * and selects it.
     */
    @Subscriber
    fun insertCustomStyle(event: CustomStyleSavedEvent) {
        event.style()?.let {
            var target = it
            // An empty list first gets an add item at index 0, so index 1 is valid for the insert
            // that follows.
            if(mTypeAdapter.data.size == 0){
                mTypeAdapter.addData(0,mViewModel!!.genAddCustomItem())
                mMoreTypeAdapter.notifyItemInserted(0)
                mViewModel?.insertAddCustomItem()
                mTypeAdapter.notifyDataSetChanged()
                mMoreTypeAdapter.notifyDataSetChanged()
            }

            mTypeAdapter.notifyItemChanged(0)
            mMoreTypeAdapter.notifyItemChanged(0)
            // The new style always goes to index 1, behind the add item, and selectItemStyle(1)
            // then picks it.
            mTypeAdapter.addData(1,target)
            mMoreTypeAdapter.notifyItemInserted(1)

            mViewModel?.insertLocalCustomStyle(target)
            selectItemStyle(1)
            mViewModel?.plusTotalCustomStyleCount()
            //数量已满，去除添加数据
            var totaoCount = mViewModel?.totalCustomStyleCount ?: 0
            Log.d("TAG", "insertCustomStyle() called totaoCount=${totaoCount}")
            // With a total of 99, the insert makes it 100, so the add item at index 0 is removed
            // and the new style moves to index 0.
            if (mTypeAdapter.haveAddCustomStyleItem() && totaoCount >= 100) {
                mTypeAdapter.remove(0)
                mMoreTypeAdapter.notifyItemRemoved(0)
                mViewModel?.removeAddCustomItem()
            }
        }
    }

    /**
     * Reads the type at the position, so the position must lie inside mTypeAdapter's data; the
     * subclass hooks run after the list scrolls the item toward the middle.
     */
    fun selectItemStyle(position: Int) {
        val genType = mTypeAdapter.data[position]
        updateSelectType(genType)
        smoothScrollToMiddle(getStyleRecyclerView(), position)
        updateGenerateInfo()
    }

    /**
     * Subclasses can override this to update their own count controls as well as the view model.
     */
    open fun setDefaultGenNum(count:Int){
        mViewModel?.setDefaultGenNum(count)
    }

    /* 判断当前选中的 CustomType 是否被锁定，
    *   被锁定时弹出数量上限弹窗 */
    fun checkSelectProCustomStyle(): Boolean {
        // The selected style is matched by id in the visible list, so the lock flag read is the
        // one on the list entry. A style not in the list gives index -1, then null from getOrNull,
        // and the result is false.
        if (mViewModel?.selectStyle != null && mViewModel?.selectStyle!!.isCustomStyle) {
            val newList = mTypeAdapter.data
            val index = newList.indexOfFirst { it.id == mViewModel?.selectStyle?.id }
            val curType = newList.getOrNull(index) as? GeneratorCustomType
            if (curType != null && curType.lock) {
                showCustomStyleMaxCountDialog()
                return true
            }
        }
        return false
    }

    /**
     * A height of zero or less means the soft keyboard closed, which is forwarded to the
     * hideSoftInputed hook.
     */
    private val keyBordHeightChangeListener: KeyboardUtils.OnSoftInputChangedListener =
        KeyboardUtils.OnSoftInputChangedListener { height ->
            if (height <= 0) {
                hideSoftInputed()
            }
        }

    open fun hideSoftInputed() {}

    fun handleCreateCustomStyle(){
        if (mViewModel == null) {
            return
        }
        // count 是本地mTypeAdapter(customStyle)的条目数(不含addItem),
        // totalCount是mViewModel中记录的自定义风格总数
        var totalCount = mViewModel?.totalCustomStyleCount ?: 0
        // Pro users are limited only by the stored total, which is checked against 100.
        if (SubscribeManager.getInstance().isProUser) {
            if (totalCount >= 100) {
                showCustomStyleMaxCountDialogPro()
            } else {
                CreateCustomStyleActivity.start(this@CommonAiGenerateActivity)
            }
        } else {
            // For example, three entries including the add item give a count of 2; with a total of
            // 2 as well, the limit dialog opens. A total of 3 with a count of 1 still opens the
            // creator.
            var count =mTypeAdapter.data.size - if(mTypeAdapter.haveAddCustomStyleItem()) 1 else 0

            if (totalCount >= FREE_CUSTOM_STYLE_COUNT && count>= FREE_CUSTOM_STYLE_COUNT) {
                showCustomStyleMaxCountDialog()
            } else {
                CreateCustomStyleActivity.start(this@CommonAiGenerateActivity)
            }
        }
    }

    /**
     * The triple holds success in third, the style list in second, and in first whether this is a
     * first-page load rather than a further page.
     */
    open fun handleCustomStyleList(result: Triple<Boolean, List<GeneratorCustomType>?, Boolean>?){
        if (result?.third == true) {
            // Every successful result is stored in the view model before the adapters are touched.
            result?.second?.let { mViewModel?.insertCustomStyle(it) }
            if (result?.first == true) {
                // 当前风格是 customStyle，需要刷新列表
                val currentLabel = if(isImg2Img()) mViewModel?.currentLabel else null
                // The lists are replaced only when a custom label is active; on image-to-image
                // screens currentLabel is checked as well, and elsewhere only selectStyleLabel is
                // checked.
                if(currentLabel?.isCustom() == true || mViewModel?.selectStyleLabel?.isCustom() == true){
                    mTypeAdapter.setNewData(result?.second as MutableList<AiGeneratorToolType>?)
                    mMoreTypeAdapter.setNewData(result?.second as MutableList<AiGeneratorToolType>?)
                }
                mTypeAdapter.loadMoreComplete()
                mMoreTypeAdapter.loadMoreComplete()
                //初始化设置 自定义风格数据
                if (!isRefreshCustomeStyle) {
                    // Skipped during a login-triggered reload. If custom style setup is already
                    // marked done, the style named by the intent is selected; otherwise the
                    // subclass handles the first setup.
                    if (mViewModel?.isCustomStyleInit() == true) {
                        mViewModel?.handleIntentSelectCustomeStyle()
                        replaceSelectStyle()
                    } else {
                        handleInitCustomStyle()
                    }
                }
            } else {
                // An empty further page ends load-more on both adapters and returns before the
                // refresh flag is cleared.
                if (result?.second.isNullOrEmpty()) {
                    mTypeAdapter.loadMoreEnd(true)
                    mMoreTypeAdapter.loadMoreEnd(true)
                    return
                }
                // The size is read before appending, so with 20 items and a page of 10 the more
                // adapter is told about 10 items starting at index 20.
                val count = mTypeAdapter.data.size
                result?.second?.let {
                    mTypeAdapter.addData(it)
                }
                result?.second?.let {
                    mMoreTypeAdapter.notifyItemRangeInserted(count, it.size)
                }
                mMoreTypeAdapter.loadMoreComplete()
                mTypeAdapter.loadMoreComplete()
            }

        } else {
            // A failed load shows the retry state on both lists and a long toast.
            mMoreTypeAdapter.loadMoreFail()
            mTypeAdapter.loadMoreFail()
            ToastUtils.showLong(R.string.fotor_laod_more_common_failed)
        }
        // This runs after both first-page and non-empty further-page results, and after failures.
        isRefreshCustomeStyle = false
    }

    open fun handleInitCustomStyle(){

    }

    override fun handleError(throwable: Throwable, requestNext: (() -> Unit)?) {
        // HTTP 429 opens the queue dialog and skips the base error handling and its requestNext
        // callback.
        if(throwable is HttpException && throwable.code() == 429 ){//请求次数超过限制
            showQueueDialog()
            return
        }
        super.handleError(throwable, requestNext)
    }

    private fun showQueueDialog() {
        Log.d(TAG, "showQueueDialog() called")
        // The assistant shows the congestion dialog; its isShowQueueDialog flag then blocks
        // loading dialogs here.
        lim.postShowCongestionDialog(true)
    }

    open fun replaceSelectStyle(){

    }
    open fun styleDeleted(){

    }

    /**
     * Overridable so subclasses can change how a selected style is brought into view.
     */
    open fun smoothScrollToMiddle(imageTypeRecycleView: RecyclerView, curIndex: Int) {
        imageTypeRecycleView.scrollToMid(imageTypeRecycleView, curIndex)
    }

    /**
     * Confirming passes the style id to the view model's delete call, and a null type passes a
     * null id.
     */
    fun showDeleteCustomStyleDialog(type: GeneratorCustomType?) {
        val dialog = CommonFotorAlertDialog.createWithOptions(
            "",
            getAppString(R.string.custom_style_delete_des),
            getAppString(R.string.custom_style_delete_no),
            getAppString(R.string.custom_style_delete_yes)
        )
        dialog.setClickListener(DialogInterface.OnClickListener { dlg, i ->
            dialog.dismissAllowingStateLoss()
            if (i == DialogInterface.BUTTON_POSITIVE) {
                mViewModel?.deleteCustomStyle(type?.id)
            }
        })
        dialog.show(supportFragmentManager, "alertDialog")
    }

    /**
     * When mixVip is true the delete wording is used; otherwise the deleted-style wording and
     * button text are used. The positive button deletes in both cases.
     */
    fun showDeletedCustomStyleDialog(type: GeneratorCustomType?,mixVip:Boolean = false) {
        val dialog = CommonFotorAlertDialog.createWithOptions(
            "",
            getAppString(if (mixVip) R.string.custom_style_delete_des else R.string.custom_style_deleted_des),
            getAppString(R.string.custom_style_delete_no),
            getAppString(if (mixVip) R.string.custom_style_delete_yes else R.string.uninstall_menu_ad_btn)
        )
        dialog.setClickListener(DialogInterface.OnClickListener { dlg, i ->
            dialog.dismissAllowingStateLoss()
            if (i == DialogInterface.BUTTON_POSITIVE) {
                mViewModel?.deleteCustomStyle(type?.id)
            }
        })
        dialog.show(supportFragmentManager, "alertDialog")
    }

    fun showGenerateMixChannelDialog(mixVip:Boolean,continueFun: () -> Unit, buyFun: () -> Unit){
        val dialog = CommonFotorAlertDialog.createWithOptions(
            getString(R.string.my_task_work_dialog_title),
            getString(if (mixVip) R.string.aigc_generate_credits_mix else R.string.aigc_generate_credits_no),
            getString(R.string.fotor_network_connect_prompt_continue),
            getString(R.string.aigc_credits_buy)
        )
        // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE, so the continue
        // button runs continueFun and the buy button runs buyFun. This dialog is not dismissed
        // here.
        dialog.setClickListener(DialogInterface.OnClickListener { dlg, i ->
            when (i) {
                -2 ->continueFun()
                -1 ->buyFun()
            }
        })
        dialog.show(supportFragmentManager, CommonFotorAlertDialog::class.java.simpleName)
    }

    val lim: AigcLimitedAssistant by lazy {
        // Built on first use with _this, which must be non-null by then, or !! throws.
        object : AigcLimitedAssistant(this@CommonAiGenerateActivity._this!!) {

            override val analyPosition: String
                get() = "aigc_generate_queue_popup"

            /**
             * 重新提交任务
             */
            override fun onDelayRetry() {
                // After the assistant's own retry handling, the subclass resubmits through
                // retrySubmit.
                super.onDelayRetry()
                Log.d(this@CommonAiGenerateActivity.TAG, gLJO.Ldd)
                retrySubmit()
            }
        }
    }

    open fun retrySubmit() {
        Log.d(TAG, "retrySubmit() called")
    }

    open fun isImg2Img(): Boolean {
       return false
    }

    open fun isText2Img(): Boolean {
        return false
    }

    override fun needEventBus(): Boolean {
        return true
    }

    /**
     * Uses the label adapter's selected label: a custom label turns on the empty views and paging
     * with loadCustomStyle(false) for both style adapters, and any other label turns both off.
     * Nothing changes when no label is selected.
     */
    fun checkSelectItem() {
        mLabelAdapter?.getSelectItem()?.let { selectItem ->
            if (selectItem.isCustom()) {
                mTypeAdapter.isUseEmpty(true);
                mMoreTypeAdapter.isUseEmpty(true);
                // Both load-more listeners are bound to the main style RecyclerView.
                mTypeAdapter.setOnLoadMoreListener({
                    lifecycleScope.launch {
                        try {
                            mViewModel?.loadCustomStyle(false)
                        } catch (e: Exception){
                            // 加载失败时忽略
                        }
                    }
                }, getStyleRecyclerView())
                mMoreTypeAdapter.setOnLoadMoreListener({
                    lifecycleScope.launch {
                        mViewModel?.loadCustomStyle(false)
                    }
                }, getStyleRecyclerView())
                mTypeAdapter.setEnableLoadMore(true)
                mMoreTypeAdapter.setEnableLoadMore(true)
            } else {
                mTypeAdapter.isUseEmpty(false);
                mMoreTypeAdapter.isUseEmpty(false);
                mTypeAdapter.setEnableLoadMore(false)
                mMoreTypeAdapter.setEnableLoadMore(false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The loading dialog is hidden on pause; onResume shows it again if the view model still
        // flags it.
        hideLoadingDialog()
    }

    override fun onDestroy() {
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
        // Reading lim here creates the assistant if nothing used it earlier.
        lim.onFeatureClosed()
    }

    override fun onResume() {
        super.onResume()
        // The first-image-to-image screen reports "ai_face" to the invite check, and every other
        // screen reports "ai_generate".
        var name = if (this is AiGeneratorImg2ImgActivity) "ai_face" else "ai_generate"
        LoginOrBindGuideHelper.mInstance.checkShouldShowInvite(this, this, name, false)
        val isShowLoading = mViewModel?.showLoadingDialog?.value == true
        if (isShowLoading){
            showLoadingDialog()
        }
        // An empty listener makes the intercept view consume taps while the skeleton is visible,
        // blocking the lists underneath.
        getInterceptView().setOnClickListener {
            //点击拦截
        }
        // A login or logout while the screen was in the background reloads the custom styles
        // through loginOk.
        if (Session.isSessionOpend() != enterIsLogin) {
            //登录状态发生变化
            loginOk()
            enterIsLogin = Session.isSessionOpend()
        }

    }

    fun showAiVideoModelGuideDialog() {
        val tag  = "AiTextImgStyleHelpDialog"
        // The dialog is created only when no fragment with this tag is attached, so repeated calls
        // do not stack dialogs.
        supportFragmentManager.findFragmentByTag(tag) ?: kotlin.run {
            var dialog = AiTextImgStyleHelpDialog()
            dialog.setListener(object : AiTextImgStyleHelpDialog.OnPovButtonListener{
                override fun onPovButtonClick(d: AiTextImgStyleHelpDialog) {
                    dialog.dismissAllowingStateLoss()
                }
                fun onNevButtonClick(d: AiTextImgStyleHelpDialog) {
                    dialog.dismissAllowingStateLoss()
                }
            })
            val helpDataList = mutableListOf<String>()
            helpDataList.add(getString(R.string.ai_video_generator_model_desc1))
            helpDataList.add( getString(R.string.ai_video_generator_model_desc2) )
            var title = getString(R.string.ai_video_generator_model_title)
            dialog.setTitle(title)
            dialog.setItems(helpDataList)
            dialog.show(supportFragmentManager, tag)
        }
    }

    override fun loginOk() {
        Log.d(TAG, "loginOk() called")

        super.loginOk()
        // The refresh flag is set before the reload so that handleCustomStyleList skips the
        // initial style selection for this first page.
        lifecycleScope.launch(Dispatchers.IO){
            isRefreshCustomeStyle = true
            mViewModel?.loadCustomStyle(true)
        }
    }

    /**
     * The subscribe page opens in every case; the pending flag is true only for the four listed
     * sources. For example, the style tap passes "" and "aigc_style_<id>", which gives false.
     */
    fun launchSubscribePage(from: String, reportFrom:String) {
        FOSubscribeHelper.goAiSubscribeActivity(this@CommonAiGenerateActivity,reportFrom)
        val isSupportPenddingSubcribePage = ("ai_generated_create" == from)
                ||("ai_face_homepopup" == from) ||
                ("ai_img_to_video" == reportFrom) ||
                ("ai_text_to_video" == reportFrom)
        LoginOrBindGuideHelper.penddingSubcribePage = isSupportPenddingSubcribePage
    }

    /**
     * The selected index is taken from mTypeAdapter and used on the more list, which relies on
     * both lists having the same order.
     */
    fun scrollToSelectedPosition() {
        mTypeAdapter.data.let {
            val selectedIndex = it.indexOfFirst { item -> item.isSelected }
            if (selectedIndex > -1) {
                getMoreTypeRecyclerView()?.scrollToPosition(selectedIndex)
            }
        }
    }

    override fun showLoadingDialog() {
        LogUtils.d(TAG, "showLoadingDialog() called")
        // Loading dialogs are suppressed while the queue dialog is up, so the two are not shown
        // together.
        if(lim.isShowQueueDialog){
            return
        }
        super.showLoadingDialog()
    }

    override fun showLoadingDialog(msg: String) {
        if(lim.isShowQueueDialog){
            return
        }
        LogUtils.d(TAG, "showLoadingDialog() called with: msg = $msg")
        super.showLoadingDialog(msg)
    }

}
