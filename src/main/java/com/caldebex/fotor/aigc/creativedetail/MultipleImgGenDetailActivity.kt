/*
 * Shows the results of one batch of AI generation tasks: the Intent supplies the submitted task
 * responses, their comma-joined task ids are queried through AiGalleryViewModel, and the returned
 * details fill a two-column grid plus, in text mode, a panel with the prompt, ratio, picture type
 * and tags. Cell taps download an image, open AiGalleryPreviewActivity on the finished items, or
 * ask the view model to move a task to the quick channel. The bottom button checks credits and
 * resubmits the stored AiGeneratorSubmitBean, after which taskIds is rebuilt from the new tasks.
 * The shared taskIds string drives every fetch, and view model LiveData, MessageHelper LiveData,
 * event-bus events and login all lead back to a re-fetch. onCreate must run handleIntent, initView
 * and initObserver in that order, because each step reads state the one before it set.
 */
package com.caldebex.fotor.aigc.creativedetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.event.AiGalleryDeleteEvent
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.utils.UIUtils
import com.caldebex.fotor.aigc.viewmodel.AiGalleryViewModel
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.tools.NotificationHelper
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.goart.aigenerator.model.pojo.ChangeToQuickChannelSubmitBean
import com.caldebex.goart.gallery.AiGalleryPreviewActivity
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityMultipleDetailBinding
import com.jaeger.library.StatusBarUtil
import com.tradplus.ads.AiGenerationAnalytics
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.ChangeToQuickChannelSucceedEvent
import org.simple.eventbus.Subscriber

class MultipleImgGenDetailActivity : BaseMVVMActivity<AiGalleryViewModel>() {


    /**
     * Mode flag compared against extra_type_text and extra_type_img; handleIntent overwrites it
     * with the raw extra, so a missing extra leaves it null and the page then matches neither
     * mode.
     */
    var mType: String? = extra_type_img;
    var launchFrom: String?=""

    override fun createViewModel(): AiGalleryViewModel {

        return ViewModelProvider(this).get(AiGalleryViewModel::class.java)
    }
    lateinit var mBinding: ActivityMultipleDetailBinding

    /**
     * Number of images in the batch; launch writes it from data.size, and it multiplies
     * createCoinCost for the resubmit credit check.
     */
    var generatorNum: Int = 1
    var createCoinCost: Int = 1
    var initData: MutableList<AiGeneratorSubmitResp> = ArrayList()
    lateinit var mAdapter: MultiDetailAdapter
    var imagePath: String? = ""
    /**
     * Comma-joined task ids that every getAigcTaskInfo call sends and that the message observer
     * splits to filter messages; a null taskId becomes an empty slot, so [a, null, c] gives
     * "a,,c".
     */
    val taskIds: StringBuilder = StringBuilder()

    /**
     * Value sent as "location" with every addSaEvent call; it is set in initView and replaced with
     * a once_more value after a successful resubmit.
     */
    var analyLocation = "home_generate"

    /**
     * Holds the last detail passed to updateInfoLayout, which is the first item of the latest task
     * info list.
     */
    var layoutInfoItem: AiGeneratorCreativeDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityMultipleDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // handleIntent must come first because initView reads launchFrom, mType and initData;
        // initView must precede initObserver because the observers call setNewData on the lateinit
        // mAdapter.
        handleIntent()
        initView()
        initObserver()
        NotificationHelper.INSTANCE.showNotificationPrompt(this, 1)
    }

    private fun handleIntent() {
        try {
            generatorNum = intent.getIntExtra(extra_number, 1);
            createCoinCost = intent.getIntExtra(extra_cost, 1);
            val serializableExtra =
                intent.getSerializableExtra(extra_data)
            // Unchecked cast; if the extra is missing or of another type the exception is caught
            // below, and every later read in this block, including the task query, is skipped, so
            // the fields keep their defaults.
            initData = serializableExtra as MutableList<AiGeneratorSubmitResp>
            imagePath = intent.getStringExtra(extra_path);
            launchFrom = intent.getStringExtra(extra_from);
            initData.joinTo(taskIds, ",", transform = {
                it.taskId ?: ""

            });
            mType= intent.getStringExtra(extra_type);
            // First fetch of the batch; initView also calls onrefresh, so two queries are made at
            // start.
            mViewModel?.getAigcTaskInfo(taskIds.toString())


        } catch (e: Exception) {
            e.printStackTrace();


        }

        EnvironmentSwitch.isDebug()
    }

    private fun initView() {
        StatusBarUtil.setColor(_this, resources.getColor(R.color.status_bar_color))

        // Album launches are tracked as "album" whatever the mode; otherwise the location depends
        // on text versus face generation.
        if (launchFrom =="album"){
            analyLocation ="album"
        }else{
            analyLocation = if (isAiTextGen()) "home_ai_generate" else "home_ai_face"
        }

        val queryIds = initData.map { it.taskId ?: "" }
        MessageHelper.getInstance().clearAigcMsg2(queryIds)
        // The prompt info panel is visible only in text mode, and its two sub-rows stay hidden in
        // every mode.
        mBinding.layoutAiTextInfo.root.visibility = if (mType== extra_type_text) View.VISIBLE else View.GONE
        mBinding.layoutAiTextInfo.llFromFotor.visibility = View.GONE
        mBinding.layoutAiTextInfo.llAiStyle.visibility = View.GONE
        mBinding.aigcToolbar.backBtn.setOnClickListener {
            if (FastClickUtils.safeClick()) {
                onBackPressed();
            }
        }

        mBinding.aigcToolbar.titleView.text = getString(if (isAiTextGen()) R.string.ai_tools_text_image else R.string.all_feature_aigc)
        val recyclerView = mBinding.recyclerView
        mAdapter = MultiDetailAdapter()
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager= GridLayoutManager(_this, 2)
        mAdapter.setOnItemClickListener(object :OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                mAdapter.getItem(position);

            }

        })
        if (mType== extra_type_text) mBinding.bottomMaskView.visibility =View.VISIBLE
        mAdapter.setOnItemChildClickListener(object :OnItemChildClickListener{
            override fun onItemChildClick(
                baseQuickAdapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                LogUtils.d("initView() called with: baseQuickAdapter = $baseQuickAdapter, view = $view, i = $position")
                val aiGeneratorCreativeDetail =
                    mAdapter.getItem(position) ?: return
                // Download goes straight to the view model with just this one item; every other
                // child id is resolved against the adapter data.
                if (view.id== R.id.download_icon){
                    addSaEvent("download")
                    mViewModel?.download(listOf(aiGeneratorCreativeDetail), false)
                }else{
                    val item = mAdapter.data[position]
                    if (view.id== R.id.root_view){
                        // Keeps only items whose imageLocalPath is null or empty and whose taskId
                        // is not in deletedId, so the local source image and deleted results never
                        // reach the preview list.
                        val listRes =
                            mAdapter.data.filter {
                                !(!it.imageLocalPath.isNullOrEmpty() || mAdapter.deletedId.contains(
                                    it.taskId
                                ))
                            }
                        val srcData= ArrayList(listRes)
                        val deletedId = mAdapter.deletedId
                        // Tapping a result that was deleted in the gallery does nothing.
                        if (deletedId != null && deletedId.contains(item.taskId)) return

                        var indexOf = srcData.indexOf(item)
                        if (indexOf < 0) return

                        // Text mode previews any listed cell and passes launchFrom; image mode
                        // below ignores position 0, which holds the local source image the
                        // observer puts there.
                        if (isAiTextGen()){
                            SAHelper.getLazyInstance().sourceId = analyLocation
                            AiGalleryPreviewActivity.launcher.launch(_this, indexOf, srcData, 222, false, launchFrom = launchFrom)

                        }else{
                            if (position>0 && !mAdapter.isDeleted(item)){
                                SAHelper.getLazyInstance().sourceId = analyLocation
                                val realData = mAdapter.data.filter {
                                    !(!it.imageLocalPath.isNullOrEmpty() || mAdapter.deletedId.contains(
                                        it.taskId
                                    ))
                                }
                                var sourceData = ArrayList(realData)
                                var indexOf = sourceData.indexOf(item)
                                // Unlike the text branch, a missing item falls back to index 0
                                // instead of aborting.
                                if (indexOf < 0) indexOf = 0
                                AiGalleryPreviewActivity.launcher.launch(_this, indexOf, sourceData, 222, false)
                            }
                        }
                    }else if (view.id== R.id.generating_hasten){
                        // Debounces repeated accelerate taps so only one quick channel request is
                        // sent.
                        if (FastClickUtils.isFastClick().not()){
                            addSaEvent("accelerate")
                            val taskId =
                                item.taskId
                            if (taskId != null) {
                                val bean = ChangeToQuickChannelSubmitBean()
                                val reqIds = mutableListOf<String>()
                                reqIds.add(taskId)
                                bean.requestId =reqIds
                                // Sends a single-id request, for example ["t1"], with three
                                // callbacks: one opens the subscription page with "ai_accelerate",
                                // one records an accelerate click as false, one shows the blocking
                                // loading dialog; the result arrives through
                                // aiChangeToQuickChannel.
                                mViewModel?.changeToQuickChannel(_this,bean,{
                                    launchSubscribeActivity("ai_accelerate")
                                }, {
                                    AiGenerationAnalytics.trackGalleryAccelerateClick("list", "ai_generator","ai_generator_accelerated_btn",false);
                                },{
                                    showSubmitLoading()
                                })
                            }

                        }
                    }

                }
            }

        })



        mBinding.swipeRefresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            onrefresh()


        })
        // Loads the list once at start; pull-to-refresh repeats the same query with the current
        // taskIds.
        onrefresh()
        mBinding.llImgCreate.setOnClickListener {

            addSaEvent("once_more")
            // Resubmits the same request only after the credit and in-progress checks in
            // handleQuickChannelCreate.
            handleQuickChannelCreate()
        }

        mAdapter.setOnItemClickListener { aPosition, view, position ->

        }
        updateCreateTips();


    }

    private fun initObserver() {
        mViewModel?.aigcTaskInfosLivedata?.observe(this@MultipleImgGenDetailActivity) { infos ->
            val it = infos.orEmpty().toMutableList()
            // The info panel always reflects the first returned task, since all tasks in the batch
            // share one request.
            updateInfoLayout(it.firstOrNull())
            // In image mode a synthetic detail carrying the source imagePath and status 1 is put
            // at position 0, so real results start at position 1; this is why the preview branch
            // requires position > 0.
            if (mType== extra_type_img){
                val detail = AiGeneratorCreativeDetail()
                detail.imageLocalPath = imagePath
                detail.status = 1
                it.add(0, detail)

            }
            mAdapter.setNewData(it)


        }
        mViewModel?.aiChangeToQuickChannel?.observe(this@MultipleImgGenDetailActivity) {
            // An empty result is recorded as a failed acceleration; a non-empty one is recorded as
            // success and reloads the tasks. The loading dialog is dismissed in both cases.
            if (it.isEmpty()) {
                addSaEvent("accelerate","","","false")
            } else {
                addSaEvent("accelerate","","","true")
                mViewModel?.getAigcTaskInfo(taskIds.toString(),false)
            }
            dismissSubmitLoading()
        }
        // Any new latest task id from MessageHelper triggers a full reload of this batch.
        MessageHelper.getInstance().getLatestTaskId().observe(this@MultipleImgGenDetailActivity) {
            LogUtils.d("initObserver()  aigcTaskUpdate called $it")
           onrefresh()
        }
        MessageHelper.getInstance().getAigcMessageLiveData().observe(this@MultipleImgGenDetailActivity) {
            LogUtils.d("aigcMsgDispatcherObserver() called it=$it")
            // Only messages whose taskId belongs to this batch are stored through insertAigcMsg2;
            // messages for other tasks are ignored here.
            val split = taskIds.split(",")
            if (split.contains(it.taskId)){
                MessageHelper.getInstance().insertAigcMsg2(it);
            }

        }
        mViewModel?.submitObserver?.observe(this@MultipleImgGenDetailActivity) {
                if (it.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.aigc_home_failed_toast))
                } else {
                    dismissSubmitLoading()
                    // After a resubmit the page switches to the new batch: old ids are dropped and
                    // replaced by the new response ids before the reload.
                    taskIds.clear()
                    it.joinTo(taskIds, ",", transform = {
                        it.taskId ?: ""
                    });
                    onrefresh()
                    if (launchFrom== "album"){
                        analyLocation ="album"
                    }else{
                        analyLocation = if (isAiTextGen()) "once_more_ai_generate" else "once_more_ai_face"
                    }
                    SplashLoader.instance.B(mViewModel?.throwableObserver)

                }
            }

    }

    private  fun updateInfoLayout(layout:AiGeneratorCreativeDetail?){
        if (layout!=null){
            layoutInfoItem =layout
            // The content is written here and again by setTextLineSMore below; the callback, when
            // UIUtils invokes it, raises the limit to 100 lines and restores the full text.
            updateAiGeneratorCreativceContent(layout.content)
            updatePictureType(layout)
            UIUtils.setTextLineSMore(mBinding.layoutAiTextInfo.aiCreativeTextView, layout.content ?: "", {
                mBinding.layoutAiTextInfo.aiCreativeTextView.setMaxLine(100)
                mBinding.layoutAiTextInfo.aiCreativeTextView.text = layout.content
            }, 3)
            mBinding.layoutAiTextInfo.aiCreativeRatio.text = layout.pictureRatioInfo?.ratio
            if (!layout.tagInfos.isNullOrEmpty()){
                mBinding.layoutAiTextInfo.aiCreativeThemeNone.visibility = View.GONE
                mBinding.layoutAiTextInfo.aiCreativeThemeTags.visibility = View.VISIBLE
                // Old tags are cleared first so repeated refreshes do not stack duplicate tag
                // views; entries with a null title are skipped.
                mBinding.layoutAiTextInfo.aiCreativeThemeTags.removeAllViews()
                layout.tagInfos!!.forEach {
                    val title = it?.title
                    if (title!=null){
                        val tagView= UIUtils.newTAGView(_this, title);
                        mBinding.layoutAiTextInfo.aiCreativeThemeTags.addView(tagView);
                    }
                }
            }else{
                mBinding.layoutAiTextInfo.aiCreativeThemeNone.visibility = View.VISIBLE
                mBinding.layoutAiTextInfo.aiCreativeThemeTags.visibility = View.GONE
            }
        }

    }

    fun onrefresh() {
        mViewModel?.getAigcTaskInfo(taskIds.toString())
    }

    /**
     * 判断消耗的积分是否足够
     */
    private fun handleQuickChannelCreate() {
        val creditInfo = SplashLoader.instance.creditInfo
        // Blocks resubmission while any cell is neither failed nor successful, that is, still
        // generating; an empty list passes this check.
        val any = mAdapter.data.any {
            !it.isFailure() && !it.isSuccess()
        }
        if (any) {
            ToastUtils.showShort(R.string.aigc_multi_again_toast)
            return
        }
        // Credits needed for the whole batch, e.g. 4 images at 2 credits each gives 8.
        val needCheckCost = generatorNum * createCoinCost

        val hasCost = creditInfo?.subScore ?: 0

        // Pro users always get a submit attempt; the toasts only warn, "standard" when they have 0
        // credits and "vip" when they have some but fewer than needed, e.g. 1 to 7 of 8.
        if (SubscribeManager.getInstance().isProUser) {
            if (hasCost == 0) {
                ToastUtils.showShort(R.string.aigc_home_credit_not_enough_toast_stantard)
            }

            if (hasCost in 1..needCheckCost - 1) {
                ToastUtils.showShort(R.string.aigc_home_credit_not_enough_toast_vip)
            }

            submitAiGenerator()

        } else {
            if (hasCost >= needCheckCost) {
                submitAiGenerator()
                return
            } else {
                // Non-pro users short of subScore go to the subscription page when they have no
                // credits info or 0 subScore, submit with a warning when subScore plus freeScore
                // covers the cost (5 + 3 for 8), and otherwise see the recharge dialog.
                if (creditInfo == null || creditInfo.subScore == 0) {
                    launchSubscribeActivity(if (isAiTextGen()) "ai_generate" else "ai_face")
                } else if ((creditInfo.subScore + creditInfo.freeScore) >= needCheckCost) {
                    ToastUtils.showShort(R.string.aigc_home_credit_not_enough_toast_vip)
                    submitAiGenerator()
                } else {
                    showCoinRechargeDialog()
                }
            }
        }

    }

    private fun launchSubscribeActivity(with: String) {
        FOSubscribeHelper.goAiSubscribeActivity(_this, with)
    }

    private fun showCoinRechargeDialog() {
        DialogShowUtils.showAiCreateCoinRechargeDialog(
            this,
            if (isAiTextGen()) "ai_generate" else "ai_face"
        )
    }

    private fun submitAiGenerator() {
        val submitBean =
            intent.getSerializableExtra(extra_submitbean) as AiGeneratorSubmitBean
        showSubmitLoading()
        mViewModel?.submitAiGenerator(submitBean)
    }

    private fun updateCreateTips() {
        val creditInfo = SplashLoader.instance.creditInfo
        creditInfo?.subScore
        // The tip text depends only on generatorNum, singular for one image and a formatted count
        // otherwise.
        mBinding.creditsResumeText.text = if (generatorNum == 1)
            getString(R.string.aigc_generate_credit_one)
        else
            getString(R.string.aigc_generate_credits, generatorNum.toString())
    }

    override fun needInterceptBackPressed(): Boolean = true

    override fun onBackInvoke() {
        super.onBackInvoke()
        addSaEvent("back")
    }

    /**
     * The inherited dialog is created once, reused for later submits and made non-cancelable so it
     * stays up until dismissSubmitLoading.
     */
    fun showSubmitLoading() {
        if (dialog == null) {
            dialog = FotorProgressDialog(this)
        }
        dialog?.setCancelable(false)
        dialog?.show()
    }

    fun dismissSubmitLoading() {
        dialog?.dismiss()
    }

    fun updateAiGeneratorCreativceContent(content: String?) {
        if (content != null) {
            mBinding.layoutAiTextInfo.aiCreativeTextView.text = content
            mBinding.layoutAiTextInfo.llOtherOptions.visibility = View.VISIBLE

        }

    }

    private fun updatePictureType(data: AiGeneratorCreativeDetail) {
        // A random picture type is shown through the random-type format string, a fixed one by its
        // bare title, and a missing or empty title as the "none" text.
        if (data.pictureTypeInfo != null && !data.pictureTypeInfo?.title.isNullOrEmpty()) {
            if (data.pictureTypeInfo != null && data.pictureTypeInfo!!.isRandom) {
                mBinding.layoutAiTextInfo.aiCreativeType.text = String.format(
                    getString(R.string.format_ai_detail_randow_type),
                    data.pictureTypeInfo?.title
                )
            } else {
                mBinding.layoutAiTextInfo.aiCreativeType.text = data.pictureTypeInfo?.title.toString()
            }
        } else {
            mBinding.layoutAiTextInfo.aiCreativeType.text = getString(R.string.ai_text_info_none)
        }
    }

    companion object {
        const val extra_data = "extra_data";
        const val extra_cost = "extra_cost";
        const val extra_number = "extra_number";
        const val extra_path = "extra_path";
        const val extra_type = "extra_type";
        const val extra_type_text = "extra_type_text";
        const val extra_type_img = "extra_type_img";
        const val extra_from = "extra_from";
        const val extra_submitbean = "extra_submitbean";
        @JvmStatic
        fun launch(
            context: Context,
            createCoinCost: Int,
            data: ArrayList<AiGeneratorSubmitResp>,
            imagePath: String,
            submitBean: AiGeneratorSubmitBean,
            type:String = extra_type_img,
            launchFrom: String
        ) {
            val intent = Intent(context, MultipleImgGenDetailActivity::class.java);
            // generatorNum is taken from the number of submitted responses rather than passed
            // separately.
            intent.putExtra(extra_number, data.size);
            intent.putExtra(extra_cost, createCoinCost);
            intent.putExtra(extra_path, imagePath);
            intent.putExtra(extra_data, data);
            intent.putExtra(extra_submitbean, submitBean);
            intent.putExtra(extra_type, type);
            intent.putExtra(extra_from, launchFrom)
            context.startActivity(intent)
        }

    }

    fun addSaEvent(
        buttonPosition: String,
        location: String = "",
        failRes: String = "",
        isAccelerate: String = "",
    ) {
        // Every click event carries the current analyLocation as its location, together with the
        // button position, fail reason and accelerate flag.
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$AI_Face_project_Resultpage", mapOf(
            "location" to analyLocation,
            "button_position" to buttonPosition,
            "fail_reason" to failRes,
            "is_accelerate" to isAccelerate
        ))

    }

    fun isAiTextGen(): Boolean {
        return mType== extra_type_text
    }

    override fun handleApiExp(apiException: ApiException) {
        // API code "510" is handled locally with an error toast and an analytics event whose fail
        // reason is fast_credits_exhausted; every other code goes to the base handling.
        if (apiException.code=="510"){
            showErrorToast(apiException)
            addSaEvent("",failRes ="fast_credits_exhausted")
        }else{
            super.handleApiExp(apiException)
        }

    }

    /**
     * Base class loading hooks drive the pull-to-refresh spinner instead of a dialog; hiding also
     * closes any submit loading dialog.
     */
    override fun showLoadingDialog() {
        mBinding.swipeRefresh.isRefreshing = true;
    }

    override fun hideLoadingDialog() {
        mBinding.swipeRefresh.isRefreshing = false;
        dismissSubmitLoading();
    }

    override fun loginOk() {
        super.loginOk()
        // Reloads the batch after login so results fetched before login are replaced.
        onrefresh();
    }

    /******************************eventbus start*********************************/
    @Subscriber
    fun onChangeToQuickChannelSucceedEvent(
        event: ChangeToQuickChannelSucceedEvent,
    ) {
        // Another screen reporting a quick channel switch causes a reload of the current batch.
        mViewModel?.getAigcTaskInfo(taskIds.toString(),false)
    }


    @Subscriber
    fun imgDeleted(event: AiGalleryDeleteEvent){
        event.taskIds?.forEach {
            // Ids added here make the adapter treat those items as deleted and keep them out of
            // the preview lists; notifyDataSetChanged redraws every cell.
            mAdapter.deletedId.add(it)

        };
        mAdapter.notifyDataSetChanged();

    };
    /******************************eventbus end*********************************/

    override fun onDestroy() {
        // MessageHelper LiveData is held by a singleton, so this page's observers are removed
        // explicitly before the base teardown.
        MessageHelper.getInstance().getLatestTaskId().removeObservers(this)
        MessageHelper.getInstance().getFeedNewLiveData().removeObservers(this)
        MessageHelper.getInstance().getAigcMessageLiveData().removeObservers(this)
        super.onDestroy()
    }
}
