/*
 * Shows a horizontal list of style types and a two-column grid of styles for the current gender,
 * and keeps a selection that the continue button hands to the hosting AIToolAvatorActivity once it
 * holds at least 3 styles. Data comes from SplashLoader: its loading-state LiveData drives the
 * placeholder, error and retry views, and its type-list LiveData feeds filterStyle. filterStyle
 * rebuilds styleTypeListByGender, opens the first type through selectStyleBy and seeds the
 * selection from the activity. selectDataList, styleListByGender and styleTypeListByGender are
 * shared by every handler, and each change to them is followed by pushing data to the adapters and
 * refreshing the bottom button and empty view. Switching type saves and restores the grid's scroll
 * position per type index, new-style markers are kept through NewMaterialsManager, and style
 * videos are requested once and cancelled when the view is destroyed.
 */
package com.caldebex.fotor.tools.avator.fragment

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.caldebex.fotor.aigc.BaseMvvmFragment
import com.caldebex.fotor.tools.avator.AIToolAvatorActivity
import com.caldebex.fotor.tools.avator.adapter.AIAvatarSelectStyleAdapter
import com.caldebex.fotor.tools.avator.adapter.AIAvatarTypeStyleAdapter
import com.caldebex.fotor.tools.avator.viewmode.SelectStyleModel
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.pojo.AiAvatarStyle
import com.caldebex.fotorsdk.api.pojo.AiAvatarsTypeResp
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.scrollToMid
import com.caldebex.fotorsdk.widget.decoration.CommonLinerDecoration
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentAiavatarStyleBinding
import com.tradplus.ads.AiVideoDownloader
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.AnalyticsHub

class SelectStyleFragment : BaseMvvmFragment<SelectStyleModel>() {
    /**
     * Assigned in onCreateView; loadData checks isInitialized so it never touches views before
     * they exist.
     */
    lateinit var binding: FragmentAiavatarStyleBinding

    var mAdapter: AIAvatarSelectStyleAdapter? = null
    var mTypeAdapter: AIAvatarTypeStyleAdapter? = null

    /**
     * Selected styles across all types. Entries are matched to grid items by id, not by instance,
     * because seeded entries are new objects carrying only an id and a typeId.
     */
    var selectDataList = mutableListOf<AiAvatarStyle>()
    /**
     * Styles of the type currently shown, refilled by selectStyleBy and passed to
     * mAdapter.setNewData.
     */
    val styleListByGender = mutableListOf<AiAvatarStyle>()
    val styleTypeListByGender = mutableListOf<AiAvatarsTypeResp>()
    /**
     * Null is passed to SelectStyleModel as "".
     */
    var gender: String? = null
    var itemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * With a view present, stores the gender and reloads at once with ignoreAi2 = true, so the
     * activity's preselected styles are not applied again. Otherwise it only stores the gender for
     * a later load.
     */
    fun loadData(gender: String?) {
        if (isAdded && this::binding.isInitialized) {
            this.gender = gender
            loadWhenAdd(true)
        } else this.gender = gender
    }

    private fun initView() {
        binding.title.setGradientColors(Color.parseColor("#FFA6FFCF"), Color.parseColor("#FFA2BAFF"))

        // Spacing for the two-column grid. Even positions form the left column: 16dp outside and
        // 6dp inside. Odd positions mirror that. Positions 0 and 1 form the first row and get a
        // 12dp top. Example: position 3 gets left 6dp, right 16dp, top 0 and bottom 16dp.
        itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                val isFirstRow = position == 0 || position == 1
                val isRCenter = position % 2 == 0
                outRect.left = if (isRCenter) dp(16f) else DensityUtils.dpToPxF(6f).toInt()
                outRect.right = if (isRCenter) dp(6f) else dp(16f)
                outRect.bottom = dp(16f)
                outRect.top = if (isFirstRow) dp(12f) else 0
            }
        }

        val recyclerViewType = binding.recyclerViewType
        recyclerViewType.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mTypeAdapter = AIAvatarTypeStyleAdapter()
        recyclerViewType.adapter = mTypeAdapter
        recyclerViewType.addItemDecoration(CommonLinerDecoration(dp(16f), dp(8f)))
        // Tapping the type already shown does nothing. Otherwise the grid is rebuilt for the new
        // type and the video mark is reset, because its position belonged to the old list. The
        // saved offset for the new type index is then restored, or (0, 0) for a type not visited
        // yet.
        mTypeAdapter?.setOnItemClickListener { _, _, position ->
            if (mTypeAdapter?.lastPosition == position) {
                return@setOnItemClickListener
            }
            binding.recyclerViewType.scrollToMid(binding.recyclerViewType, position)
            selectStyleBy(position)
            updateStyleTypeDot()
            mTypeAdapter?.setNewData(styleTypeListByGender)
            mAdapter?.lastPosition = -1
            mAdapter?.setNewData(styleListByGender)
            setBottomView()
            setEmptyData()
            //恢复滚动位置
            val pair = scrollYMap[mCurrentIndex]
            val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
            layoutManager.scrollToPositionWithOffset(pair?.first ?: 0, pair?.second ?: 0)
        }

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        mAdapter = AIAvatarSelectStyleAdapter()
        recyclerView.adapter = mAdapter
        recyclerView.removeItemDecoration(itemDecoration!!)
        recyclerView.addItemDecoration(itemDecoration!!)
        // Placeholder items (id "-999999") ignore taps. A tap on a new style first marks it read
        // and refreshes the type dots. After that, selection toggles.
        mAdapter?.setOnItemClickListener { _, view, position ->
            val item = mAdapter?.getItem(position)
            if (item == null || item.id == "-999999") {
                return@setOnItemClickListener
            }

            if (item.showNew()) {
                setsStyleNewRead(item.id ?: "")
                updateStyleTypeDot()
                mTypeAdapter?.notifyDataSetChanged()
            }

            // Example: with 10 selected, tapping an unselected item shows the toast, while tapping
            // a selected one still deselects it.
            val select = selectDataList.size == 10 && item.isSelect == 0
            if (select) {
                ToastUtils2.showLongResource(R.string.ai_avatar_style_gt_10)
            } else {
                item.isSelect = if (item.isSelect == 0) 1 else 0
                if (item.isSelect == 1) {
                    //选中
                    selectDataList.add(item)
                } else {
                    // Removal matches by id, so it also finds seeded objects that are not the
                    // grid's instance.
                    removeFromSelectList(item)
                }
                setBottomView()
                //变更未选中状态
                val ivLock = view.findViewById<View>(R.id.iv_select)
                ivLock.visibility = if(item.isSelect ==1) View.GONE else View.VISIBLE

                val ivLottie = view.findViewById<LottieAnimationView>(R.id.iv_selected_lottie)
                ivLottie.playAnimation()
                ivLottie.visibility = if(item.isSelect==1) View.VISIBLE else View.GONE
                notifyStyleVideoChanged(position)
            }
        }

        // Zero selections ignore the tap. One or two report the analytics event and then show the
        // toast. From three up, the list is handed over and tab 2 opens.
        binding.tvStyleNext.setOnClickListener {
            val selectCount = selectDataList.size
            if (selectCount == 0) {
                return@setOnClickListener
            }
            AnalyticsHub.reportAvatarsProductScore("styles_continue", "", 0)

            if (selectCount < 3) {
                ToastUtils2.showLongResource(R.string.ai_avatar_style_lt_3)
                return@setOnClickListener
            }

            (activity as AIToolAvatorActivity).run {
                // Inside run the implicit receiver is the activity, so this assigns the activity's
                // selectDataList, as this same list instance rather than a copy.
                selectDataList = this@SelectStyleFragment.selectDataList as ArrayList<AiAvatarStyle>
                setTabSelect(2)
            }
        }

        // Without a connection the tap does nothing. With one, the result arrives through the
        // SplashLoader observers.
        binding.tvRetry.setOnClickListener {
            if (NetworkUtils.isConnected()) {
                SplashLoader.getInstance().loadAiAvatarsType()
            }
        }
        setBottomView()
    }

    /**
     * Removes every entry with the item's id, so duplicates are dropped too.
     */
    private fun removeFromSelectList(item: AiAvatarStyle) {
        val iterator = selectDataList.iterator()
        while (iterator.hasNext()) {
            val itemT = iterator.next()
            if (itemT.id == item.id) {
                iterator.remove()
            }
        }
    }

    private fun selectStyle(styleType: AiAvatarsTypeResp?) {
        if (activity is AIToolAvatorActivity && styleType != null) {
            (activity as AIToolAvatorActivity).selectAvatarType = styleType
            (activity as AIToolAvatorActivity).setTabSelect(2)
            // The branches are exclusive, and a type matching none of them passes no event to
            // AnalyticsHub.reportAvatarsProduct.
            if (styleType.isBussiness()) {
                AnalyticsHub.reportAvatarsProduct("Professional", "")
            } else if (styleType.isOriginal()) {
                AnalyticsHub.reportAvatarsProduct("Creative", "")
            } else if (styleType.isChristmas()) {
                AnalyticsHub.reportAvatarsProduct("Christmas", "")
            } else if (styleType.isYearBook()) {
                AnalyticsHub.reportAvatarsProduct("Yearbook", "")
            }
        }
    }

    /**
     * Both observers are tied to viewLifecycleOwner. The final loadWhenAdd(false) either starts a
     * load or applies data already loaded, with the activity preselection.
     */
    override fun initDefaultObserver() {
        super.initDefaultObserver()
        SplashLoader.getInstance().aigcLoadingLive.observe(viewLifecycleOwner) { state ->
            if (state == 1) {
                //加载中显示占位项
                val loadingList = mutableListOf<AiAvatarStyle>(
                    AiAvatarStyle("-999999", "", "", "", "", "", ""),
                )
                // Seven placeholders in total: one from the constructor call and six added here.
                loadingList.add(AiAvatarStyle("-999999", "", "", "", "", "", ""))
                loadingList.add(AiAvatarStyle("-999999", "", "", "", "", "", ""))
                loadingList.add(AiAvatarStyle("-999999", "", "", "", "", "", ""))
                loadingList.add(AiAvatarStyle("-999999", "", "", "", "", "", ""))
                loadingList.add(AiAvatarStyle("-999999", "", "", "", "", "", ""))
                loadingList.add(AiAvatarStyle("-999999", "", "", "", "", "", ""))

                mAdapter?.setNewData(loadingList)
                mAdapter?.notifyDataSetChanged()
            } else if (state == 3) {
                mAdapter?.setNewData(mutableListOf())
                mAdapter?.notifyDataSetChanged()
            }

            // State 3 shows the error layout and hides the main group; every other state shows the
            // group.
            binding.llEmpty.visibility = if (state == 3) View.VISIBLE else View.GONE
            binding.group.visibility = if (state == 3) View.GONE else View.VISIBLE
            binding.title.setGradientColors(Color.parseColor("#FFA6FFCF"), Color.parseColor("#FFA2BAFF"))

            if (state == 3) {
                binding.tvRetry.visibility = View.VISIBLE
                binding.tvEmptyDesc.text = getString(R.string.msg_center_error_des)
            }
        }
        // Each emitted list reruns filterStyle with ignoreAi2 false, which clears the selection
        // and reapplies the activity's preselection.
        SplashLoader.getInstance().avatarTypesLive.observe(viewLifecycleOwner) { typeList ->
            filterStyle(typeList)
            updateStyleTypeDot()
            mTypeAdapter?.setNewData(styleTypeListByGender)
            mAdapter?.setNewData(styleListByGender)
            mAdapter?.notifyDataSetChanged()
            setBottomView()
            setEmptyData()
            //下载卡片视频
            if (typeList != null) {
                downloadStylesVideo(typeList)
            }
        }
        loadWhenAdd(false);
    }

    /**
     * Refreshes the previously marked item so it redraws. If the tapped item is now selected, it
     * becomes the mark only when it has a video URL, and it is refreshed either way. Deselecting
     * clears the mark without a refresh, because the click handler already set the cell's views.
     * Example: with lastPosition 2 and a tap on 5 with a video, 2 is notified, lastPosition
     * becomes 5, and 5 is notified.
     */
    private fun notifyStyleVideoChanged(position: Int) {
        val adapter = mAdapter
        if (adapter != null) {
            if (adapter.lastPosition >= 0) {
                adapter.notifyItemChanged(adapter.lastPosition)
            }
            val item = adapter.data[position]
            if(item.isSelect==1) {
                //选中才播放
                if (!item.videoUrl.isNullOrEmpty()) {
                    adapter.lastPosition = position
                }
                adapter.notifyItemChanged(position)
            }else{
                adapter.lastPosition = -1
            }
        }
    }

    /**
     * Refreshes only the first grid item whose videoUrl matches. The return leaves
     * notifySelectedStyle itself, since forEachIndexed is inline. It is called when a download
     * reports a path, so the cell redraws with its file.
     */
    private fun notifySelectedStyle(videoUrl: String?) {
        mAdapter?.data?.forEachIndexed { index, aiAvatarStyle ->
            if (aiAvatarStyle.videoUrl == videoUrl) {
                mAdapter?.notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * Key is the type index; value is the first visible adapter position and that view's top
     * offset in pixels.
     */
    private val scrollYMap = mutableMapOf<Int, Pair<Int, Int>>()
    /**
     * -1 means no type has been shown yet, so the first selectStyleBy saves no scroll position.
     */
    private var mCurrentIndex = -1
    /**
     * position must be a valid index into styleTypeListByGender. Saves the old scroll position,
     * switches index, rebuilds styleListByGender from the model, marks the type read and
     * recomputes isSelect.
     */
    private fun selectStyleBy(position: Int) {
        //重新选中要记录之前的滚动位置
        if (mCurrentIndex != -1) {
            val y = getScrollY()
            scrollYMap.put(mCurrentIndex, y)
        }

        mCurrentIndex = position
        mTypeAdapter?.lastPosition = mCurrentIndex
        styleListByGender.clear()
        val styleType = styleTypeListByGender[mCurrentIndex]
        SelectStyleModel.getStylesByGender(styleType, gender ?: "")?.let {
            styleListByGender.addAll(it)
        }

        setReadStyleTypeDot(styleTypeListByGender[mCurrentIndex])

        //选中效果处理
        for (styleByGender in styleListByGender) {
            // Recomputed from selectDataList so it reflects selections made while other types were
            // shown.
            styleByGender.isSelect = 0
            for (styleSelected in selectDataList) {
                if (styleSelected.id == styleByGender.id) {
                    styleByGender.isSelect = 1
                    break
                }
            }
        }
    }

    /**
     * The top offset is negative when the first item is partly scrolled off. With no visible view
     * the offset falls back to 0.
     */
    private fun getScrollY(): Pair<Int, Int> {
        //记录第一个可见项的 item 位置和滚动量
        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        LogUtils.d("firstVisiblePosition = $firstVisiblePosition")
        val firstVisibleItem = layoutManager.findViewByPosition(firstVisiblePosition)
        LogUtils.d("firstVisibleItem?.top = ${firstVisibleItem?.top}")
        val y = Pair(firstVisiblePosition, firstVisibleItem?.top ?: 0)
        return y
    }


    /**
     * The host must be AIToolAvatorActivity, because the cast below throws otherwise. This clears
     * the current selection, so every new type list or gender reload starts with only the
     * preselected styles selected.
     */
    private fun filterStyle(typeList: List<AiAvatarsTypeResp>?, ignoreAi2: Boolean = false) {
        selectDataList.clear()
        styleTypeListByGender.clear()

        val activity = activity as AIToolAvatorActivity
        // Only the types SelectStyleModel keeps for this gender.
        styleTypeListByGender.addAll(SelectStyleModel.getTypesByGender(typeList, gender ?: ""))

        for (styleItem in styleTypeListByGender) {
            for (style in styleItem.styles ?: mutableListOf()) {
                // Refreshes isNewRead from the persisted read state for every style of every type
                // before the dots are computed.
                style.isNewRead =
                    NewMaterialsManager.isMaterialRead(ToolsItemType.ai_avatars,style.id)
            }
        }
        updateStyleTypeDot()

        // With no types, selectStyleBy is skipped and the selection stays empty.
        if (styleTypeListByGender.isEmpty()) {
            return
        }

        selectStyleBy(0)

        var tStyleList = mutableListOf<AiAvatarStyle>()
        // When ignoreAi2 is true, tStyleList stays empty, so nothing is preselected.
        if (ignoreAi2) {
            //不处理
        } else {
            // styleIds holds "typeId:styleId" entries separated by ";". An entry without exactly
            // one colon is skipped. Example: "a:x;b:y;c" yields id x with type a and id y with
            // type b.
            tStyleList = if (activity.isFromScheme) {
                val styleIds = activity.styleIds
                if (!styleIds.isNullOrEmpty()) {
                    val list = styleIds.split(";")
                    list.forEach {
                        val splits =  it.split(":")
                        if(splits.size==2){
                            tStyleList.add(
                                AiAvatarStyle(splits[1], "", "", "", "", "", splits[0])
                            )
                        }
                    }
                }
                tStyleList
            }else{
                // Copies only id and typeId; a null styleList gives an empty preselection.
                val styleList = activity.styleList
                if (styleList == null) tStyleList else styleList.map {
                    return@map AiAvatarStyle(it.id, "","","","", "", it.typeId)
                }.toMutableList()
            }
        }
        selectDataList.addAll(tStyleList)
        // Needed because selectStyleBy(0) ran while selectDataList was still empty. Other types
        // get their flags when selectStyleBy opens them.
        for (styleByGender in styleListByGender) {
            if (tStyleList.any { it.id == styleByGender.id }) {
                styleByGender.isSelect = 1
            }
        }
    }

    /**
     * Clears the dot and marks all of the type's new style ids read under the type's id.
     */
    private fun setReadStyleTypeDot(styleType: AiAvatarsTypeResp) {
        styleType.showDot = false
        NewMaterialsManager.markItemsRead(
            ToolsItemType.ai_avatars,
            styleType.id,
            styleType.getNewStyleIds()
        )
    }

    /**
     * Sets isNewRead on every matching style object in every type, then persists the read state.
     */
    private fun setsStyleNewRead(styleId: String) {
        //标记已读
        for (styleType in styleTypeListByGender) {
            for (style in styleType.styles ?: mutableListOf<AiAvatarStyle>()) {
                if (style.id == styleId) {
                    style.isNewRead = true
                }
            }
        }
        NewMaterialsManager.markMaterialRead(ToolsItemType.ai_avatars,styleId)
    }

    private fun updateStyleTypeDot() {
        //只有“全部”分类显示新样式红点
        for (styleType in styleTypeListByGender) {
            styleType.showDot = false
            // The dot is set only when at least one gender style still shows as new and
            // NewMaterialsManager reports that not all of the type's new ids are read.
            if (styleType.id != getAllTypeId()) {
                continue
            }
            for (style in SelectStyleModel.getStylesByGender(styleType, gender ?: "")) {
                if (style.showNew()) {
                    styleType.showDot = (
                        !NewMaterialsManager.areAllItemsRead(
                            ToolsItemType.ai_avatars,
                            styleType.id,
                            styleType.getNewStyleIds()
                        )
                    )
                    break
                }
            }
        }
    }

    /**
     * Runs once per fragment instance because of downloadVideoStart. Styles without a URL are
     * skipped, since return@forEach moves on to the next style.
     */
    private fun downloadStylesVideo(typeList: List<AiAvatarsTypeResp>?) {
        if(downloadVideoStart) {
            return
        }
        downloadVideoStart = true
        typeList?.forEach() {
            it.styles?.forEach { style ->
                if (style.videoUrl.isNullOrEmpty()) {
                    return@forEach
                }
                AiVideoDownloader.downloadStyleVideo(style.videoUrl, style.genVideoFileName()) { path ->
                    if (path != null) {
                        notifySelectedStyle(style.videoUrl)
                    }
                }
                // Every style whose video was requested is kept so its URL can be passed to
                // AiVideoDownloader.cancelStyleVideo in onDestroyView.
                downloadingStyles.add(style)
            }
        }

    }

    private val downloadingStyles = ArrayList<AiAvatarStyle>()
    private var downloadVideoStart:Boolean = false

    /**
     * Picks one of two fixed type ids by EnvironmentSwitch.isDebug(). updateStyleTypeDot compares
     * type ids against it.
     */
    private fun getAllTypeId() = if (EnvironmentSwitch.isDebug()) "6616241f5011b40021c8a90d" else "6613bc76bc6f43002208ae09"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must be set before initView, which reads it throughout.
        binding = FragmentAiavatarStyleBinding.inflate(inflater)
        initView()
        return binding.root
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this).
     */
    override fun createViewModel(): SelectStyleModel {
        return ViewModelProvider(this).get(SelectStyleModel::class.java)
    }

    /**
     * States 0 and 3 start a load whose result reaches the observers. State 2 applies the current
     * type list directly and scrolls to the top when it has styles. Any other state does nothing
     * here.
     */
    fun loadWhenAdd(ignoreAi2: Boolean) {
        val aigcLoadingLive = SplashLoader.getInstance().aigcLoadingLive.value
        if (aigcLoadingLive == 3 || aigcLoadingLive == 0) {
            SplashLoader.getInstance().loadAiAvatarsType()
        } else if (aigcLoadingLive == 2) {
            filterStyle(SplashLoader.getInstance().avatarTypesLive.value, ignoreAi2)
            if(styleListByGender.size>0){
                binding.recyclerView.smoothScrollToPosition(0)
            }
            mTypeAdapter?.notifyDataSetChanged()
            mAdapter?.notifyDataSetChanged()
            setBottomView()
            setEmptyData()
        }
    }

    /**
     * The button is enabled from one selection, with the count in its text; the continue handler
     * still requires three.
     */
    private fun setBottomView() {
        //提交按钮状态
        val selectCount = selectDataList.size
        if (selectCount > 0) {
            binding.tvStyleNext.isEnabled = true
            binding.tvStyleNext.setTextColor(resources.getColor(R.color.color_333333))
            binding.tvStyleNext.text =
                resources.getString(R.string.ai_avatar_style_continue, selectCount.toString())
        } else {
            binding.tvStyleNext.isEnabled = false
            binding.tvStyleNext.setTextColor(resources.getColor(R.color.color_333333))
            binding.tvStyleNext.setTextColor(resources.getColor(R.color.color_333333))
            binding.tvStyleNext.text = resources.getString(R.string.experience_dialog_continue)
        }
    }

    /**
     * An empty list for the current type shows the no-data message without the retry button.
     */
    private fun setEmptyData() {
        //emptyView
        if (styleListByGender.size == 0) {
            binding.llEmpty.visibility = View.VISIBLE
            binding.tvRetry.visibility = View.GONE
            binding.tvEmptyDesc.text = getString(R.string.aigc_gallery_not_data)
            binding.group.visibility = View.GONE
        } else {
            binding.llEmpty.visibility = View.GONE
            binding.group.visibility = View.VISIBLE
            binding.title.setGradientColors(Color.parseColor("#FFA6FFCF"), Color.parseColor("#FFA2BAFF"))
        }
    }

    /**
     * Cancels each requested download by its URL.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        downloadingStyles.forEach {
            AiVideoDownloader.cancelStyleVideo(it.videoUrl)
        }
    }
    companion object {
        @JvmStatic
        fun newInstance(): SelectStyleFragment {
            return SelectStyleFragment()
        }
    }

}
