/*
 * Shows every item of one home floor in a two-column staggered grid, opened through start with the
 * floor and an AI-tools flag in the intent. onCreate reads those extras, and initView then builds
 * the grid. The floor adapter gets callbacks for the on-screen rect and for rechecking videos. Two
 * idle-scroll listeners drive comparison playback and video checks, and a click handler jumps,
 * tracks and saves entrance data. Video checks are posted to the list and reach only StyleHolder
 * rows; release repeats the check and clears the adapter's loader requests when the screen
 * finishes or is destroyed.
 */
package com.caldebex.fotor.main

import androidx.core.util.Consumer
import androidx.arch.core.util.Function
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotor.MainActivity
import com.caldebex.fotor.SpacingItemDecoration
import com.caldebex.fotor.aigc.api.pojo.Floor
import com.caldebex.fotor.utils.MainEntranceManager
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.FotorBaseActivity
import com.caldebex.fotorsdk.entity.MainRecommendData
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.StatusUtils
import com.caldebex.fotorsdk.utils.appendUriQuery
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityMainAllRecommendBinding
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.RecommendClickEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus

class MainAllRecommendActivity : FotorBaseActivity() {
    /**
     * Null until onCreate inflates it; fillRect and the posted video checks treat null as nothing
     * to do.
     */
    private var binding: ActivityMainAllRecommendBinding? = null

    private var adapter: MainFloorItemAdapter? = null

    /**
     * Set from the intent in onCreate; initView dereferences it with !!, so it must be present.
     */
    private var floor: Floor? = null

    /**
     * Switches the title and the analytics event names between the AI-tools page and the generic
     * "more floor" page.
     */
    private var isAiTools = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainAllRecommendBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        floor = intent.getParcelableExtra("extra_data")
        isAiTools = intent.getBooleanExtra("extra_aitools", false)

        initView()
    }

    override fun onCreateActionBarView(container: ViewGroup): View {
        return LayoutInflater.from(this)
            .inflate(R.layout.fotor_actionbar_custom_center_view, container).apply {
                mActionBarBack = findViewById(R.id.fotor_actionbar_back)
                mActionBarBack.setOnClickListener { onActionBarBackClick() }

                mActionBarTitle = findViewById(R.id.fotor_actionbar_title)
            }
    }

    override fun getDefaultSystemUIOptions(): Int {
        return mOrgSystemUIOptions
    }

    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    override fun onActionBarBackClick() {
        super.onActionBarBackClick()
        onBackPressed()
    }

    override fun onBackInvoke() {
        super.onBackInvoke()
        // The close event is only reported for the "more floor" page, not for the AI-tools page.
        if (!isAiTools) {
            AnalyticsHub.reportEventWithParam(
                "fotor_mobile\$click_up\$more_floor",
                "feature_name", "close"
            )
        }
    }

    /**
     * Fills the rect with the on-screen area of the root view, or empties it when no binding
     * exists or the activity is finishing. With the root at y=80, width 1080 and height 1920, the
     * result is (0, 80, 1080, 2000).
     */
    private fun fillRect(rect: Rect) {
        val binding = binding
        if (binding == null || isFinishing){
            rect.setEmpty()
            return
        }
        // The second entry of the returned location is used as the top edge.
        val parentRect = StatusUtils.getViewLocationOnScreen(binding.root)
        rect.set(
            0,
            parentRect[1],
            binding.root.width,
            parentRect[1] + binding.root.height
        )
    }

    private fun initView() {
        binding?.recyclerRecommend?.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The floor's own item adapter (as on the home floors), with every visible video allowed
        // to play. It asks for the visible rect and for video re-checks through these callbacks.
        adapter = MainFloorItemAdapter(floor?.getSizeType() ?: 0, floor!!).apply {
            visibleAreaCallback = Consumer { fillRect(it) }
            indexCallback = Consumer { postCheckVisibleVideos() }
            // No item is excluded from playback on this page.
            playableFilter = Function { true }
        }

        binding?.recyclerRecommend?.addItemDecoration(
            SpacingItemDecoration(
                DensityUtils.dpToPx(15f).toFloat(),
                DensityUtils.dpToPx(15f).toFloat(),
                SpacingItemDecoration.GridDisplayType.V_GRID,
                2
            )
        )

        // First idle listener: lets the adapter start its next comparison once scrolling stops.
        binding?.recyclerRecommend?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recommendAdapter()?.playNextComparison()
                }
            }
        })
        binding?.recyclerRecommend?.adapter = adapter?.apply {
            setOnItemClickListener { baseQuickAdapter, _, position ->
                val data = this@MainAllRecommendActivity.adapter!!.data[position] as MainRecommendData
                // Items with map id "3" or "8" clear their "new" flag, and the row is redrawn so
                // the flag disappears.
                if (data.mapId == "3") {
                    SPUtils.getInstance().put("long_picture_new", false)
                    notifyItemChanged(position)
                }

                if (data.mapId == "8") {
                    SPUtils.getInstance().put("segment_new", false)
                    notifyItemChanged(position)
                }


                //订阅单独处理
                if (data.goSubscribePage()) {
                    var jumpUrl = data.scheme?.let {
                        it.appendUriQuery(it, "notGuide", true)
                    }
                    val scheme = "${floor?.id}_${data.uniqId}"
                    jumpUrl = jumpUrl?.let {
                        it.appendUriQuery(it, "position_id", scheme)
                    }
                    jumpUrl =
                        jumpUrl?.let { it.appendUriQuery(it, "openSubscribe", true) }
                    FOSubscribeHelper.subscribePageLottieData = data
                    JumpHelper.jump(this@MainAllRecommendActivity, jumpUrl)
                    return@setOnItemClickListener
                }

                // Read before saveEntranceData runs further down in this handler.
                val notRemind =
                    MainEntranceManager.isNotRemindMainRecommend(data.mapId)

                val itemName = "recommend_all"
                var parameter = data.from // 参数
                var jumpUrl = data.scheme
                jumpUrl = JumpHelper.appendFloorType(jumpUrl)
                jumpUrl = JumpHelper.appendFloorItemId(jumpUrl, data.tid)

                JumpHelper.jump(this@MainAllRecommendActivity, jumpUrl)

                SAHelper.getInstance().trackIndexFeaturesClick(
                    itemName,
                    parameter,
                    notRemind,
                    MainActivity.isIndexTab
                )

                baseQuickAdapter.notifyItemChanged(position)

                EventBus.getDefault()
                    .post(RecommendClickEvent(data, floor))

                MainEntranceManager.saveEntranceData(
                    this@MainAllRecommendActivity.adapter!!.data,
                    "recommend"
                )
                // The two pages use different event names and different parameter keys
                // ("features_name" and "feature_name").
                if (isAiTools) {
                    AnalyticsHub.reportEventWithParam(
                        "fotor_mobile\$click_up\$ai_tools",
                        "features_name",
                        "floor_" + data.uniqId
                    )
                } else {
                    AnalyticsHub.reportEventWithParam(
                        "fotor_mobile\$click_up\$more_floor",
                        "feature_name",
                        "floor_" + data.uniqId
                    )
                }
            }
        }

        // The floor title is set first and then replaced by the AI studio label on the AI-tools
        // page.
        updateActionBarTitle(floor?.title)
        if (isAiTools) {
            updateActionBarTitle(getString(R.string.home_tab_ai_studio))
        }

        // Data is set only after the listeners and decoration are in place.
        adapter?.setNewData(floor?.list)

        // Re-check video playback once scrolling stops
        binding?.recyclerRecommend?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    postCheckVisibleVideos()
                }
            }

        })

        // Gives the first layout time to place rows before the initial video check.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            postCheckVisibleVideos()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    override fun onPause() {
        super.onPause()
        // Releases early when the activity is finishing; onDestroy calls release again.
        if (isFinishing) {
            release()
        }
    }

    private fun release() {
        postCheckVisibleVideos()
        adapter?.clearLoaderRequests()
    }

    /**
     * Posting runs the check after pending layout work on the list. Every visible StyleHolder
     * re-evaluates its video, and other holder types are skipped. The loop ends at the first index
     * with no child view.
     */
    private fun postCheckVisibleVideos() {
        binding?.recyclerRecommend?.post {
            val manager = binding?.recyclerRecommend?.layoutManager ?: return@post
            if (manager is StaggeredGridLayoutManager) {
                val childCount = manager.childCount
                for (i in 0..childCount) {
                    val child = binding?.recyclerRecommend?.getChildAt(i) ?: return@post
                    val holder =
                        (binding?.recyclerRecommend?.getChildViewHolder(child)
                            ?: continue) as? MainFloorItemAdapter.StyleHolder ?: continue
                    holder.checkPlayVideo()
                }
            }
        }
    }

    /**
     * Read by the first scroll listener to reach the adapter.
     */
    fun recommendAdapter() = adapter

    companion object {

        /**
         * floor 首页对应的floor 数据
         * isAiTools 是否是 ai tools 页面
         */
        fun start(context: Context, floor: Floor?, isAiTools: Boolean = false) {
            // A null floor starts nothing, so the activity only ever opens through here with a
            // floor in its intent.
            if (floor == null) return
            val intent = Intent(context, MainAllRecommendActivity::class.java).apply {
                putExtra("extra_data", floor)
                putExtra("extra_aitools", isAiTools)
            }
            context.startActivity(intent)
        }
    }
}
