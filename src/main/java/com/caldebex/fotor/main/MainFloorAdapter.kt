/*
 * Renders a vertical list of Floor sections, each as either a single media card
 * (AdFloorViewHolder, showing a cover image or a looping cached video) or a common floor whose
 * nested RecyclerView gets an adapter chosen by floor type. Callbacks set on the outer adapter
 * reach holders in two ways: scrollIdleListener is copied when a holder is created, while the
 * others are read when a floor is bound or when an event fires. Attached FloorViewHolders are kept
 * in a set so checkAllPlayAnim can replay idle-scroll handling on them, and detached ones cancel
 * their inner image loads. The update methods find a floor by type or id and notify its adapter
 * position, which is the data index plus headerLayoutCount.
 */
package com.caldebex.fotor.main

import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.arch.core.util.Function
import androidx.collection.ArraySet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Consumer
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.MainViewModel
import com.caldebex.fotor.aigc.api.pojo.Floor
import com.caldebex.fotor.api.pojo.MainAvatarItemData
import com.caldebex.fotor.entity.MainDesignData
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.ApiUrls
import com.caldebex.fotorsdk.editor.feature.newfilter.GridtemDecoration
import com.caldebex.fotorsdk.editor.feature.newfilter.HorItemDecoration
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.FixedTextureVideoView
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FloorAdBinding
import com.caldebex.photoeffectstudio.databinding.FloorCommonLayoutBinding
import com.danikula.videocache.HttpProxyCacheServer
import com.tradplus.ads.AnalyticsHub

class MainFloorAdapter(private val homeTab: Boolean) : BaseQuickAdapter<Floor, BaseViewHolder>(null) {
    /**
     * Added to the 16dp bottom margin of every common floor's title row in
     * FloorViewHolder.bindView.
     */
    private var bottomSpacing: Int = 0
    /**
     * Copied into each FloorViewHolder only when it is created, so assigning it later does not
     * reach holders that already exist.
     */
    var scrollIdleListener: Runnable? = null
    /**
     * This and the filter and string callbacks below are handed to each MainFloorItemAdapter on
     * every bind, so a new value takes effect on the next rebind.
     */
    var rectCallback: Consumer<Rect>? = null
    var positionCallback: Consumer<Int>? = null
    /**
     * Read when the event fires, and called with null only when an inner list moves from a
     * non-idle scroll state to idle.
     */
    var scrollCallback: Consumer<Any?>? = null
    var itemFilter: Function<String, Boolean>? = null
    var stringCallback: Consumer<String>? = null
    /**
     * Called with the floor's itemType and its data index, and builds a horizontal footer view for
     * the floor's inner adapter.
     */
    var footerFactory: ((Int, Int) -> View)? = null

    /**
     * Picked up by each FloorViewHolder at bind time, when that holder's bindingAdapter is this
     * adapter.
     */
    var itemClickListener: ItemClickListener? = null

    /**
     * Holds only FloorViewHolders, because ad holders are never added in onViewAttachedToWindow.
     */
    private val attachedHolders = ArraySet<FloorViewHolder>()

    /**
     * Only the first effect floor is updated, and nothing happens if there is none. A null wrap is
     * stored as given, so the next bind shows no effect data. With one header and the floor at
     * index 2, position 3 is notified.
     */
    fun updateEffectFloor(effects: MainViewModel.EffectRecommendWrap?) {
        val idx = mData.indexOfFirst { it.isEffect() }
        if (idx > -1) {
            data.get(idx).effectRecommendWrap = effects
            val position = headerLayoutCount + idx
            notifyItemChanged(position)
        }
    }

    /**
     * Only requests a rebind and does not replace the stored floor, so the matched floor's data
     * must already be current. Ids are compared with ==, so a null id matches the first floor
     * whose id is also null.
     */
    fun refreshFloor(floor: Floor?) {
        if (floor == null) return
        val idx = mData.indexOfFirst { item -> floor.id == item.id }
        if (idx > -1) {
            val position = headerLayoutCount + idx
            notifyItemChanged(position)
        }
    }

    /**
     * Replaces the list of the first templates floor and rebinds it. When no such floor exists,
     * the call has no effect.
     */
    fun updateDesignFloor(squareDesign: List<MainDesignData>) {
        val idx = mData.indexOfFirst { it.isTempletes() }
        if (idx > -1) {
            data.get(idx).list = squareDesign
            val position = headerLayoutCount + idx
            notifyItemChanged(position)
        }
    }

    /**
     * Indexes mData directly, so position must be a data index rather than an adapter position
     * that includes headers.
     */
    override fun getDefItemViewType(position: Int): Int {
        return mData.get(position).itemType
    }

    override fun loadMoreEnd(gone: Boolean) {
        super.loadMoreEnd(gone)
        // Rebinds the last adapter position so that the view sitting there gets its bottom margin
        // from onBindViewHolder applied again.
        notifyItemChanged(itemCount - 1)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        Log.d(TAG, "convert:>>>> position=$position $itemCount")
        super.onBindViewHolder(holder, position)
        // For these two view types the margin is 120dp for non-pro users on the home tab and 80dp
        // in every other case.
        val itemViewType = holder.itemViewType
        // loading and footer views
        if (itemViewType == 546 || itemViewType == 819) {
            holder.itemView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = if (!SubscribeManager.getInstance().isProUser && homeTab) dp(120f) else dp(80f)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Only FloorViewHolders are tracked, so checkAllPlayAnim never reaches ad holders.
        if (holder is FloorViewHolder) {
            attachedHolders.add(holder)
        }
    }

    /**
     * A null floor returns before binding, so the holder keeps both its previous content and its
     * previous margin.
     */
    override fun convert(holder: BaseViewHolder, item: Floor?) {
        if (item == null) {
            return
        }
        if (holder is FloorViewHolder) {
            holder.bindView(item, footerFactory)
        } else if (holder is AdFloorViewHolder) {
            holder.bindView(item)
        }

        // Assumes the row's layout params are MarginLayoutParams. Other rows are reset to 0
        // because recycled holders would otherwise keep the extra margin of the last row.
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // itemCount includes headers, footers and the load-more view. A data row therefore gets
        // this margin only when nothing follows it. Example: itemCount 10 and position 9 gives
        // 134dp for a non-pro home tab.
        params.bottomMargin =
            if (holder.adapterPosition == itemCount - 1) dp(if (!SubscribeManager.getInstance().isProUser && homeTab) 134f else 74f) else 0
        holder.itemView.layoutParams = params
    }

    /**
     * The position parameter receives the view type produced by getDefItemViewType. Type 8 builds
     * the ad layout and every other type builds the common floor layout.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, position: Int): FloorItemHolder {
        Log.d(TAG, "onCreateDefViewHolder:>>>> ")
        val context = parent.context
        if (position == 8) {
            val binding = FloorAdBinding.inflate(LayoutInflater.from(context), parent, false)
            return AdFloorViewHolder(homeTab, binding)
        }

        val binding = FloorCommonLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return FloorViewHolder(homeTab, binding).apply {
            // The listener is captured at creation, which is why later changes to the adapter
            // field do not reach this holder.
            scrollIdleListener = this@MainFloorAdapter.scrollIdleListener
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Removing a holder that was never tracked does nothing. Release cancels pending loads of
        // the inner MainFloorItemAdapter while the floor is off screen.
        attachedHolders.remove(holder)
        if (holder is FloorViewHolder) {
            holder.release()
        }
    }

    /**
     * Replays an idle scroll event on each attached floor. This triggers comparison playback and
     * scrollIdleListener, but triggers scrollCallback only if that list's last state was not idle.
     */
    fun checkAllPlayAnim() {
        attachedHolders.forEach {
            it.checkPlayAnim()
        }
    }

    /**
     * floorType is Floor.itemType. In onFloorMoreClick the position is the floor's data index, and
     * in onFloorItemClick it is the clicked position inside the nested adapter.
     */
    interface ItemClickListener {
        fun onFloorMoreClick(floorType: Int, position: Int)

        fun onFloorItemClick(floorType: Int, adapter: BaseQuickAdapter<*, *>?, position: Int, floor: Floor)
    }

    /**
     * Shows only the first entry of a floor's list, either as a cover image or as a looping video
     * played through the caching proxy.
     */
    class AdFloorViewHolder(isHomeTab: Boolean, val mbinding: FloorAdBinding) :
        FloorItemHolder(isHomeTab, mbinding.root) {
        var item: Floor? = null
        /**
         * isPlayEnable gates all playback: only startOrPauseVideo sets it, and playVideo does
         * nothing while it is false.
         */
        var isVideo = false
        var isPlayEnable = false

        /**
         * Builds a key from adapter position and video URL. It is stored as the video view's tag
         * to tell whether the player already holds this floor's video; position 3 gives "3_"
         * followed by the URL.
         */
        fun getTagString(position: Int, videoUrl: String = ""): String {
            return "${position}_${videoUrl}"
        }

        /**
         * An empty or null list returns early, leaving the views as they were from the previous
         * bind.
         */
        fun bindView(item: Floor) {
            this.item = item
            val list = item.list ?: return
            if (list.isEmpty()) return
            mbinding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Both views take the floor's aspect ratio, so floorSize 16 by 9 yields "16:9".
                dimensionRatio = "${item.floorSize.width}:${item.floorSize.height}"
            }
            mbinding.video.updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = "${item.floorSize.width}:${item.floorSize.height}"
            }


            val content = list.get(0)
            // Counts as video only when the function's video path is non-empty. A null function or
            // path gives length 0.
            isVideo = (content.function?.video?.length ?: 0) > 0
            // The click opens the entry's scheme when one is present. The home tab reports through
            // SAHelper and other tabs through AnalyticsHub.
            itemView.setOnClickListener {
                content.scheme?.let {
                    JumpHelper.jump(itemView.context as FragmentActivity, it)
                }
                if (isHomeTab) {
                    SAHelper.instance.trackIndexFeaturesClick(
                        "floor_${item.id}",
                        "floor_${item.id}_${content.uniqId}",
                        true,
                        true
                    )
                } else {
                    AnalyticsHub.reportEventWithParam(
                        "fotor_mobile\$click_up\$ai_tools", "button_position",
                        "floor_${item.id}_${content.uniqId}"
                    )
                }
            }
            // The video path is relative and is appended to the static host.
            val videoUrl = ApiUrls.getStaticHost() + content.function?.video
            val bgCoverUrl = content.cover
            LogUtils.d(
                TAG,
                "bindView() called with: videoUrl = $videoUrl coverUrl=$bgCoverUrl floorSize=" + item.floorSize + " isVideo=" + isVideo
            )
            // INVISIBLE, unlike GONE, keeps the video view's space in the layout. The cover stays
            // visible until playVideo hides it.
            mbinding.video.visibility = if (isVideo) View.VISIBLE else View.INVISIBLE
            mbinding.image.visibility = View.VISIBLE
            if (isVideo) {
                // The load is posted and skipped for a destroyed activity, because Glide rejects
                // loads started with a destroyed activity.
                mbinding.image.post {
                    if (mbinding.root.context is FragmentActivity && (mbinding.root.context as FragmentActivity).isDestroyed) {
                        return@post
                    }
                    Glide.with(mbinding.root.context).load(bgCoverUrl)
                        .placeholder(R.drawable.fotor_placeholder_icon_5dp)
                        .error(R.drawable.fotor_placeholder_icon_5dp).into(mbinding.image)
                }

                // When this video was already prepared for the same position and URL, playback
                // resumes without reloading and the cover is hidden at once.
                if (item.videoLoaded && getTagString(
                        absoluteAdapterPosition,
                        videoUrl
                    ) == mbinding.video.tag
                ) {
                    LogUtils.d(TAG, "bindView() called " + "已有缓存视频。。isPlayEnable=" + isPlayEnable)
                    playVideo()
                } else {
                    mbinding.video.tag = getTagString(absoluteAdapterPosition, videoUrl)
                    val player: FixedTextureVideoView = mbinding.video
                    // Playback goes through the HttpProxyCacheServer's local proxy URL, so the
                    // video is cached as it streams.
                    val proxy: HttpProxyCacheServer = SplashLoader.instance.getVideoCache(mbinding.root.context)
                    proxy.isCached(videoUrl)
                    val proxyUrl: String = proxy.getProxyUrl(videoUrl)
                    // Restarting on completion makes the video loop.
                    player.setOnCompletionListener {
                        player.start()
                    }
                    // Errors are only logged, and the listener returns true.
                    player.setOnErrorListener { mp, what, extra ->
                        LogUtils.d(TAG, "setOnErrorListener() called with: mp = $mp, what = $what, extra = $extra")
                        true
                    }
                    // Posted so the view has its measured width and height before they are fixed
                    // as the surface size.
                    player.post {
                        player.setFixedSize(player.getWidth(), player.getHeight())
                        player.invalidate()

                        player.setVideoURI(Uri.parse(proxyUrl))
                        // On prepare the floor is marked as loaded so later binds take the reuse
                        // path. The cover is hidden 200ms after playback starts.
                        player.setOnPreparedListener {
                            item.videoLoaded = true
                            LogUtils.d(TAG, "bindView() called " + "加载视频完成。。isPlayEnable=" + isPlayEnable)
                            playVideo(true)
                        }
                    }
                }
            } else {
                mbinding.image.visibility = View.VISIBLE
                mbinding.image.post {
                    if (mbinding.root.context is FragmentActivity && (mbinding.root.context as FragmentActivity).isDestroyed) {
                        return@post
                    }
                    Glide.with(mbinding.root.context).load(bgCoverUrl)
                        .placeholder(R.drawable.fotor_placeholder_icon_5dp)
                        .error(R.drawable.fotor_placeholder_icon_5dp).into(mbinding.image)
                }
            }


            val outlineProvider = VideoOutlineProvider()
            // The video is clipped to the outline given by VideoOutlineProvider.
            mbinding.video.clipToOutline = true
            mbinding.video.outlineProvider = outlineProvider

        }

        /**
         * With hideCover the cover stays for 200ms after start; otherwise it is hidden at once.
         * Nothing happens while isPlayEnable is false.
         */
        fun playVideo(hideCover: Boolean = false) {
            if (isPlayEnable) {
                if (hideCover) {
                    mbinding.image.postDelayed({
                        mbinding.image.visibility = View.GONE
                    }, 200)
                } else {
                    mbinding.image.visibility = View.GONE
                }
                mbinding.video.visibility = View.VISIBLE
                mbinding.video.start()
            }
        }

        /**
         * The flag is stored even before the video is prepared, so the onPrepared callback starts
         * playback only if play is still enabled. Nothing else happens when there is no item, when
         * the item is not a video, or when it is not yet loaded.
         */
        fun startOrPauseVideo(play: Boolean) {
            LogUtils.d(
                TAG,
                "startOrPauseVideo() called with: play = $play isVideo=$isVideo videoLoaded=${item?.videoLoaded}"
            )
            isPlayEnable = play
            item?.let {
                if (isVideo) {
                    if (it.videoLoaded) {
                        if (play) {
                            playVideo()
                        } else {
                            mbinding.video.pause()
                        }
                    }
                }
            }
        }
    }

    /**
     * Common base for both holder kinds, whose scrollIdleListener is run only by FloorViewHolder's
     * scroll listener.
     */
    open class FloorItemHolder(val isHomeTab: Boolean, val view: View) : BaseViewHolder(view) {
        var scrollIdleListener: Runnable? = null
    }

    /**
     * An inner class, so it reads the outer adapter's headerLayoutCount, bottomSpacing, mContext
     * and callbacks directly.
     */
    open inner class FloorViewHolder(isHomeTab: Boolean, val binding: FloorCommonLayoutBinding) :
        FloorItemHolder(isHomeTab, binding.root) {
        var floorItem: Floor? = null

        /**
         * Item clicks are forwarded with the floor and the inner adapter. The footer factory
         * receives the floor's data index: bindingAdapterPosition 3 with one header gives 2.
         */
        private fun setAdapterItemAndFooter(
            adapter: BaseQuickAdapter<*, *>,
            item: Floor,
            mx: ((Int, Int) -> View)?
        ) {
            adapter.setOnItemClickListener { _, _, position ->
                holderItemClickLister?.onFloorItemClick(item.itemType, adapter, position, item)
            }
            mx?.let {
                adapter.setFooterView(
                    it.invoke(
                        item.itemType,
                        bindingAdapterPosition - headerLayoutCount
                    ), -1, LinearLayout.HORIZONTAL
                )
            }
        }

        /**
         * Holders are recycled across floors, so each bind resets title, margins, decorations,
         * layout manager and inner adapter before filling them for this floor.
         */
        open fun bindView(item: Floor, footerFactory: ((Int, Int) -> View)?) {
            floorItem = item
            binding.title.text = item.title
            binding.avatarAll.text = itemView.context.getString(R.string.main_recommend_more)
            val bgCoverUrl = item.cover
            // Whether a cover URL exists selects one of two styles: a cover background with
            // description, or a plain header without one.
            val hasCoverUrl = !bgCoverUrl.isNullOrEmpty()
            binding.floorCover.visibility = if (hasCoverUrl) View.VISIBLE else View.GONE
            binding.seeAll.visibility = if (isHomeTab) View.VISIBLE else View.GONE

            binding.llTitleLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = bottomSpacing + 16f.dp()
            }

            if (hasCoverUrl) {
                val resultUrl = ApiUrls.getStaticHost() + bgCoverUrl
                Log.d(
                    TAG,
                    "bindView() called position=${adapterPosition} title=${item.title} bgCoverUrl=${resultUrl} isHomeTab=$isHomeTab"
                )
                Glide.with(binding.root.context).load(resultUrl)
                    .placeholder(R.drawable.placeholder_main_floor_bg).into(binding.floorCover)

                binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // With a cover, the row gets a 24dp top margin, the see-all text is
                    // bottom-aligned, and there is 10dp below the inner list.
                    this.topMargin = if (!isHomeTab) 24f.dp() else 24f.dp()
                }
                binding.seeAll.updateLayoutParams<LinearLayout.LayoutParams> {
                    gravity = Gravity.BOTTOM
                }
                binding.recyclerHolder.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = dp(10f)
                }
                binding.avatarAll.setTextColor(itemView.context.getColor(R.color.color_66ffffff))
            } else {
                binding.avatarAll.setTextColor(itemView.context.getColor(R.color.color_4dffffff))
                binding.itemViewFloor.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = dp(24f)
                }
                binding.seeAll.alpha = 1f
                binding.recyclerHolder.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = dp(0f)
                }
                binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.topMargin = 0
                }

                binding.seeAll.updateLayoutParams<LinearLayout.LayoutParams> {
                    gravity = Gravity.CENTER_VERTICAL
                }
            }

            // The description shows only for floors with a cover and non-empty text.
            binding.desc.visibility = if (hasCoverUrl && !item.desc.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.desc.text = item.desc

            // setCompoundDrawables requires explicit bounds, so they are set first: 10 by 12dp
            // with a cover and 10 by 10dp without.
            val drawable = ResourcesCompat.getDrawable(
                itemView.getResources(),
                if (!hasCoverUrl) R.drawable.right_arraw_main_floor_all_bg else R.drawable.right_arraw_main_floor_all_no_bg,
                null
            )!!
            drawable.setBounds(0, 0, dp(10f), if (hasCoverUrl) dp(12f) else dp(10f))
            binding.avatarAll.setCompoundDrawables(null, null, drawable, null)
            if (bindingAdapter is MainFloorAdapter) {
                holderItemClickLister = (bindingAdapter as MainFloorAdapter).itemClickListener
            }

            // The floor index is computed at click time, so it reflects the holder's current
            // position.
            binding.avatarAll.setOnClickListener {
                val position = bindingAdapterPosition - headerLayoutCount
                holderItemClickLister?.onFloorMoreClick(item.itemType, position)
            }

            // Listeners, pending loads and decorations from the previous floor are removed first;
            // otherwise decorations would pile up and the spacing would grow on every rebind.
            binding.recyclerHolder.clearOnScrollListeners()
            val recyclerView: RecyclerView = binding.recyclerHolder
            (recyclerView.adapter as? MainFloorItemAdapter)?.clearLoaderRequests()
            while (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(0)
            }
            if (!item.isVertical()) {
                // Horizontal lists use 10dp between items and 12dp at the edges. Vertical lists
                // use a 2-column grid with 12dp and 24dp spacing.
                val itemSpacing = dp(10f)
                val edgeSpacing = dp(12f)
                recyclerView.addItemDecoration(HorItemDecoration(itemSpacing, edgeSpacing))
            } else {
                val spaceMutual = dp(12f)
                val spaceTop = dp(24f)
                recyclerView.addItemDecoration(GridtemDecoration(spaceMutual, spaceTop, 2))
            }
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            // GridLayoutManager extends LinearLayoutManager, so getVideoFloorItems and
            // onVisibleUpdate work for both layouts.
            if (item.isVertical()) {
                recyclerView.layoutManager = GridLayoutManager(itemView.context, 2)
            } else {
                recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            }

            // Avatar, effect and templates floors override the title and cast item.list to their
            // own data type. Every other floor falls through to MainFloorItemAdapter.
            if (item.isAvatar()) {
                binding.title.text = recyclerView.context.getString(R.string.avatar_list_title)
                val avatarList = item.list as MutableList<MainAvatarItemData>
                val adapter = MainAvatarAdapter(avatarList)
                setAdapterItemAndFooter(adapter, item, footerFactory)
                recyclerView.adapter = adapter
            } else if (item.isEffect()) {
                binding.title.text = recyclerView.context.getString(R.string.main_effects_title)
                val adapter = MainEffectAdapter()
                adapter.setBitmap(item.effectRecommendWrap?.thumbBitmap)
                adapter.setPicture(item.effectRecommendWrap?.picture)
                adapter.setNewData(item.effectRecommendWrap?.effectAllUIInfo)
                setAdapterItemAndFooter(adapter, item, footerFactory)
                recyclerView.adapter = adapter
            } else if (item.isTempletes()) {
                binding.title.text = recyclerView.context.getString(R.string.main_design_templates_title)
                val adapter = MainDesignAdapter()
                adapter.setSearchKeyword(item.id ?: "")
                adapter.setNewData(item.list as MutableList<MainDesignData>?)
                setAdapterItemAndFooter(adapter, item, footerFactory)
                recyclerView.adapter = adapter
            } else {
                // Only this generic branch receives the outer callbacks and the scroll listener,
                // so the other floor types have no scroll handling.
                val adapter = MainFloorItemAdapter(item.getSizeType(), item)
                adapter.visibleAreaCallback = this@MainFloorAdapter.rectCallback
                adapter.indexCallback = this@MainFloorAdapter.positionCallback
                adapter.playableFilter = this@MainFloorAdapter.itemFilter
                adapter.idCallback = this@MainFloorAdapter.stringCallback
                adapter.caption = item.id ?: ""
                adapter.extraText = item.title ?: ""
                adapter.setNewData(item.list)
                setAdapterItemAndFooter(adapter, item, footerFactory)
                recyclerView.adapter = adapter

                // Removing before adding keeps exactly one copy of the listener on the list.
                recyclerView.removeOnScrollListener(scrollListener)
                recyclerView.addOnScrollListener(scrollListener)
            }

            // For search
            if (item.isSearchFloor()) {
                binding.title.setTextColor(mContext.getColor(R.color.color_262b33))
                binding.title.textSize = 16f
                binding.title.text = mContext.getString(R.string.search_text_view_more)
                binding.title.setTypeface(null, Typeface.NORMAL)

                binding.avatarAll.setTextColor(mContext.getColor(R.color.color_a4a5a5))
                binding.avatarAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_see_all_black, 0)
            }
        }

        /**
         * One listener per holder. lastScrollState lets scrollCallback fire only on the transition
         * into idle: DRAGGING, SETTLING, IDLE fires it once, and a repeated IDLE from
         * checkPlayAnim does not.
         */
        private val scrollListener = object : RecyclerView.OnScrollListener() {
            private var lastScrollState: Int = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    (recyclerView.adapter as? RecommendCompareAnimationAdapter)?.playNextComparison()
                    scrollIdleListener?.run()
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    scrollCallback?.accept(null)
                }
                lastScrollState = newState
            }
        }

        /**
         * Sends a synthetic idle event to the listener, which runs its idle actions without any
         * actual scroll taking place.
         */
        fun checkPlayAnim() {
            scrollListener.onScrollStateChanged(binding.recyclerHolder, RecyclerView.SCROLL_STATE_IDLE)
        }

        /**
         * Collects the inner holders that are effectively visible and hold video. The result is
         * empty when the layout manager is not a LinearLayoutManager.
         */
        fun getVideoFloorItems(): List<MainFloorItemAdapter.StyleHolder> {
            val results = ArrayList<MainFloorItemAdapter.StyleHolder>()
            val lm = binding.recyclerHolder.layoutManager as? LinearLayoutManager ?: return results
            val childCount = lm.getChildCount()
            for (i in 0..childCount) {
                val child = binding.recyclerHolder.getChildAt(i) ?: continue
                binding.recyclerHolder.getChildViewHolder(child)?.let {
                    if (it is MainFloorItemAdapter.StyleHolder) {
                        if (it.isEffectiveVisible() && it.isVideoItem()) {
                            results += it
                        }
                    }
                }
            }
            return results
        }

        /**
         * Cached at bind from the outer adapter and used by both the see-all click and the inner
         * item clicks.
         */
        private var holderItemClickLister: ItemClickListener? = null

        /**
         * Asks every visible StyleHolder to re-check whether its video should play.
         */
        fun onVisibleUpdate() {
            val lm = binding.recyclerHolder.layoutManager as? LinearLayoutManager ?: return
            val childCount = lm.getChildCount()
            for (i in 0..childCount) {
                val child = binding.recyclerHolder.getChildAt(i) ?: continue
                binding.recyclerHolder.getChildViewHolder(child)?.let {
                    if (it is MainFloorItemAdapter.StyleHolder) {
                        it.checkPlayVideo()
                    }
                }
            }
        }

        /**
         * Called on detach to cancel image requests of the generic inner adapter. Other inner
         * adapter types are left untouched.
         */
        fun release() {
            (binding.recyclerHolder.adapter as? MainFloorItemAdapter)?.clearLoaderRequests()
        }

    }
}
