/*
 * Decides which FotorPlayerView on a page should play, from where each player sits on screen, with
 * at most one player tracked as current at a time. Activities register a single player, a player
 * inside a scrolling view, or a whole RecyclerView. Scroll-idle and lifecycle callbacks then call
 * the check methods, which compare each player's global visible rectangle against a horizontal
 * band derived from the screen height. The singleton shares state across every page: the current
 * player, the last player chosen per activity, the visible-player list per activity, and the
 * accumulated scroll distance. restorePlayerOnResume relies on lastActivity, which the previous
 * call sets, to detect a return from WorksDetailActivity.
 */
package com.caldebex.fotor.main.discover.utils

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotor.main.discover.FotorPlayerView
import com.caldebex.fotor.main.discover.ListWorksActivity
import com.caldebex.fotor.main.discover.PostPreActivity
import com.caldebex.fotor.main.discover.WorksDetailActivity
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R

/**
 * Holds all playback selection state, so every page must go through the same instance rather than
 * constructing its own.
 */
class PlayerManager {
    companion object {
        private const val TAG = "PlayerManager"

        /**
         * Kotlin's default lazy is synchronized, so the first access from any thread creates the
         * single instance and later accesses reuse it.
         */
        private val lazyInstance = lazy { PlayerManager() }
        val instance: PlayerManager
            get() = lazyInstance.value
    }

    /**
     * The one player that the check methods bind, resume, pause or stop; every switch first calls
     * stopPlayback on the previous value before replacing it.
     */
    private var currentPlayer: FotorPlayerView? = null

    /**
     * Summed from onScrolled dy since the last drag start, where it is reset to 0; a positive
     * value (scrolled down) makes isInCheckRect use the lower band on ListWorksActivity.
     */
    var scrollY = 0f

    /**
     * Adapter position read by restorePlayerOnResume to find the player in ListWorksActivity's
     * list when coming back from the detail page.
     */
    var listPosition = 0
    /**
     * One-shot flag: set by a forced scan or by checkPlayerOnAttach, then consumed by the first
     * player the linear-list scan examines, which is checked in forced mode.
     */
    private var pendingCheck = false

    /**
     * 上次访问的页面
     */
    private var lastActivity: FragmentActivity? = null

    //页面对应的可见范围的列表
    private val visiblePlayersByPage: HashMap<FragmentActivity, MutableList<FotorPlayerView>> =
        hashMapOf()
    /**
     * Last player chosen for each activity, used by restorePlayerOnResume; entries keep a strong
     * reference to the activity until unRegister2 or clearAll runs.
     */
    private val playerByPage: HashMap<FragmentActivity, FotorPlayerView> = hashMapOf()
    /**
     * Lets registerInRecyclerView reuse one listener per RecyclerView instead of stacking a new
     * listener on each registration.
     */
    private var scrollListeners: HashMap<RecyclerView, RecyclerView.OnScrollListener> = hashMapOf()
    /**
     * Band around the screen's 0.4 line (list and detail pages) or 0.5 line (other pages); rebuilt
     * by updateCheckRects before each use.
     */
    private val canPlayRect = Rect(0, 0, 0, 0)
    /**
     * Band around the 0.6 line; only updateCheckRects' list/detail branch sets it, so for other
     * pages it keeps its previous value.
     */
    private val detailCheckRect = Rect(0, 0, 0, 0)
    /**
     * Evaluated once when the singleton is created and used as the half-height of both bands.
     */
    private val halfPlayerHeight = dp(44f)


    /**
     * 判断视图是否在可见区域
     *
     * @param context
     * @param playerViewInPage 播放器插件
     * @param forceCheck      是否强制检测播放器是否满足可播放条件, true：强制检测，默认false
     *
     * @return true：播放器可见，
     */
    private fun isInCheckRect(
        context: FragmentActivity,
        playerViewInPage: FotorPlayerView?,
        forceCheck: Boolean = false,
    ): Boolean {
        // A missing or hidden player never plays, whichever page asks.
        if (playerViewInPage == null || playerViewInPage.visibility != View.VISIBLE) {
            return false
        }

        // On PostPreActivity any visible player qualifies, without a position check.
        if (context is PostPreActivity) {
            return true
        }

        // Refreshed on every call so the bands follow the current screen size.
        updateCheckRects(context)

        val rect = Rect()
        //获取view在屏幕的可见区域
        playerViewInPage.getGlobalVisibleRect(rect)
        // Example with a 2000 px screen and halfPlayerHeight 132 px: canPlayRect spans 668..932
        // and detailCheckRect spans 1068..1332.
        var checkRect = canPlayRect
        //列表页非强制检测且已向下滑动时，使用屏幕0.6处的检测区域
        if (!forceCheck && scrollY > 0 && context is ListWorksActivity) {
            checkRect = detailCheckRect
        }
        Log.d(
            TAG,
            "checkInRect() called with: context = $context, playerViewInPage = $playerViewInPage rect=${rect.toShortString()}" +
                    " checkRect=${checkRect.toShortString()} startScrollY=$scrollY playerViewInPage。height=${playerViewInPage.height}"
        )

        //强制检测时，播放器高度大于其可见区域高度（未完全显示）。取消播放
        if (forceCheck && playerViewInPage.height > rect.height()) {
            // A partly clipped player is rejected in forced mode, even if it overlaps the band.
            return false
        }
        // A player pushed off the left edge, as in a horizontally paged layout, is rejected.
        if (rect.left < 0 || rect.right < 0) {
            return false
        }

        //检测区域的上边或下边落在播放器可见区域内时返回true
        return (checkRect.top in rect.top..rect.bottom || checkRect.bottom in rect.top..rect.bottom)
    }

    /**
     * Each call adds a separate observer. ON_PAUSE pauses the shared current player whatever page
     * it belongs to, and the observer removes itself on ON_DESTROY.
     */
    private fun observeLifecycle(activity: FragmentActivity) {
        Log.d(TAG, "handleCommonLifeCycle() called with: context = $activity")
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    activity.lifecycle.removeObserver(this)
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    pauseCurrentPlayer()
                }
            }

        })
    }

    /**
     * True when the previous resume was the detail page and this one is not, meaning the user
     * navigated back from detail.
     */
    private fun isReturningFromDetail(activity: FragmentActivity): Boolean {
        return (lastActivity is WorksDetailActivity) && activity !is WorksDetailActivity
    }

    /**
     * Order-sensitive comparison: lists holding the same players in a different order count as
     * different, which matters because element 0 decides what plays.
     */
    private fun isSamePlayerList(
        a: MutableList<FotorPlayerView>,
        b: MutableList<FotorPlayerView>,
    ): Boolean {
        if (a.size != b.size) {
            return false
        }
        for (i in a.indices) {
            try {
                if (a[i] == b[i]) {
                    // If the uri is null, both sides stay null, so a player without a media item
                    // counts as the same as itself.
                    if (!(a[i].mediaItem?.localConfiguration?.uri?.toString() == b[i].mediaItem?.localConfiguration?.uri?.toString())
                    ) {
                        return false
                    }
                } else {
                    return false
                }
            } catch (e: Exception) {
                // Any failure while reading media items counts as a change, which makes the caller
                // take the rebind path.
                return false
            }

        }
        return true
    }

    /**
     * Scans the visible adapter positions for player views, picks what should play and stores the
     * qualifying players for the page. Linear lists play each qualifying player in turn as the
     * scan goes, so the last qualifying one stays current. Staggered grids collect all qualifying
     * players first, then choose one by comparison with the previous scan.
     */
    fun checkCanVisibleInRecyclerView2(
        context: FragmentActivity,
        recycelrView: RecyclerView,
        forceCheck: Boolean = false,
    ) {
        //滑动前的列表内容
        val origin: MutableList<FotorPlayerView> = visiblePlayersByPage[context] ?: mutableListOf()
        // The forced check itself is applied later, to the first player examined in the linear
        // branch.
        if (forceCheck) {
            pendingCheck = true
        }

        //获取屏幕区域
        updateCheckRects(context)
        Log.d(
            TAG,
            "checkCanVisibleInRecyclerView() called with: recycelrView = $recycelrView canPlayRect=${canPlayRect.toShortString()} currentScrollListeners=${scrollListeners.size}"
        )
        // Collects the players that passed isInCheckRect; stored for the page at the end and
        // compared against on the next scan.
        var vs: MutableList<FotorPlayerView> = mutableListOf()

        if (recycelrView.layoutManager is LinearLayoutManager) {
            //获取列表首个和最后可见元素的下标
            val layoutManager = recycelrView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            var i = firstVisibleItemPosition
            // With first 3 and last 5, positions 3, 4 and 5 are each examined once; the break
            // below ends the loop on the last position.
            while (i <= lastVisibleItemPosition) {
                // Positions whose view holder is not laid out, or whose item has no playerView,
                // are skipped.
                recycelrView.findViewHolderForLayoutPosition(i)?.itemView?.findViewById<FotorPlayerView>(
                    R.id.playerView
                )?.let {
                    val rect =
                        isInCheckRect(context, it, pendingCheck)
                    // Cleared after the first player found, so only that player gets the forced
                    // check.
                    pendingCheck = false
                    LogUtils.d(
                        TAG,
                        "checkCanVisibleInRecyclerView() called with: context = $context,lastVisibleItemPosition=$lastVisibleItemPosition firstVisibleItemPosition=$firstVisibleItemPosition recycelrView = $recycelrView "
                    )
                    if (rect) {
                        //可见区域判断是否在有效区
                        vs.add(it)
                        Log.d(
                            TAG,
                            "checkCanVisibleInRecyclerView() called with:将View 添加到可播放集合, fotorPlayerView = $it"
                        )
                        // Same view still holding its media item: onlyBind2 is used instead of
                        // stopping and rebinding.
                        if (currentPlayer == it && it.isCurrentMediaItem()) {
                            //播放同一个视频，无需重复播放
                            currentPlayer?.onlyBind2()
                        } else {
                            // Switching players: the old one is stopped before the new one is
                            // bound, and the page's remembered player is updated.
                            currentPlayer?.stopPlayback()
                            currentPlayer = it
                            playerByPage[context] = it
                            currentPlayer?.bindPlayer2()
                        }
                        Log.d(
                            TAG,
                            "checkCanVisibleInRecyclerView() called with: 播放View item=${it.position}"
                        )
                    } else {
                        //滑动范围超出可播放区域，判断是否是当前正在播放的视频，暂停播放
                        if (currentPlayer == it) {
                            // Only the current player is paused when it leaves the band; other
                            // players are left as they are.
                            currentPlayer?.pausePlayback()
                        }
                    }

                    // Checked after each player: while none has qualified so far in this scan, the
                    // current player is paused.
                    if (vs.isEmpty()) {
                        currentPlayer?.let {
                            it.pausePlayback()
                        }
                    }
                }

                if (i == lastVisibleItemPosition) {
                    break
                }
                i++
            }
        } else if (recycelrView.layoutManager is StaggeredGridLayoutManager) {
            val layoutManager = recycelrView.layoutManager as StaggeredGridLayoutManager
            val firstVisibleItemPositions: IntArray =
                layoutManager.findFirstVisibleItemPositions(null)
            val lastVisibleItemPositions: IntArray = layoutManager.findLastVisibleItemPositions(null)
            // Only the first span's first position and the last span's last position are used as
            // the range; an empty array falls back to 0.
            val min = firstVisibleItemPositions.firstOrNull() ?: 0
            val max = lastVisibleItemPositions.lastOrNull() ?: 0
            // Decides below whether the collected list is reversed, which changes which player
            // vs[0] is.
            var leftDirection = false
            if (min <= max) {
                var i = min
                while (i <= max) {
                    recycelrView.findViewHolderForLayoutPosition(i)?.itemView?.let { itemView ->
                        itemView.findViewById<FotorPlayerView>(
                            R.id.playerView
                        )?.let {
                            LogUtils.d(
                                TAG,
                                "checkCanVisibleInRecyclerView() called with: context = $context min=$min max=$max, recycelrView = $recycelrView"
                            )
                            val rect =
                                isInCheckRect(context, it)
                            if (rect) {
                                vs.add(it)
                                Log.d(
                                    TAG,
                                    "checkCanVisibleInRecyclerView() called with:将View 添加到可播放集合, fotorPlayerView = $it item=${it.position}"
                                )
                                val eLayoutParams =
                                    (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams)
                                // The player has just been added, so vs is non-empty here and the
                                // expression leaves leftDirection true exactly when spanIndex is
                                // not 0; the last qualifying player in the scan decides the final
                                // value.
                                leftDirection = eLayoutParams.spanIndex == 0
                                leftDirection = (vs.isEmpty() && leftDirection)
                                        || (vs.isNotEmpty() && !leftDirection)

                            }
                        }
                    }
                    if (i == max) {
                        break
                    }
                    i++
                }
            }
            //判断视图布局更新方向
            if (!leftDirection) {
                // When the order is reversed, vs[0], the player picked below, is the qualifying
                // player examined last instead of first.
                vs = vs.reversed().toMutableList()
            }
            Log.d(
                TAG,
                "checkCanVisibleInRecyclerView() 滑动检测:beforeScrollPlayerList=$origin visiblePlayers=$vs"
            )
            //滑动后的播放列表和滑动前的列表相同  还是用滑动前的状态
            if (isSamePlayerList(origin, vs) && vs.contains(currentPlayer)) {
                if (vs.isEmpty()) {
                    //自动恢复状态
                    FotorPlayerView.pause2()
                } else {
                    Log.d(
                        TAG,
                        "checkCanVisibleInRecyclerView() called with: 未发生变化。 直接恢复播放"
                    )
                    // Only a current player that still holds its item and a shared exoPlayer that
                    // exists take the lighter onlyBind2 path; otherwise it is rebound.
                    if (currentPlayer?.isCurrentMediaItem() == true && FotorPlayerView.exoPlayer != null) {
                        currentPlayer?.onlyBind2()
                    } else {
                        currentPlayer?.bindPlayer2()
                    }
                }
            } else {
                //滑动后的播放列表发生变化。
                if (vs.isEmpty()) {
                    //自动恢复状态
                    FotorPlayerView.pause2()
                } else {
                    // The list changed: the first player in vs, after any reversal, becomes the
                    // candidate.
                    val playerView = vs[0]
                    if (playerView == currentPlayer && playerView.isCurrentMediaItem()
                        && FotorPlayerView.exoPlayer != null
                    ) {
                        //播放同一个视频，无需重复播放
                        currentPlayer?.onlyBind2()
                    } else {
                        currentPlayer?.stopPlayback()
                        currentPlayer = playerView
                        //停止不可见的播放器
                        val iterator = origin.iterator()
                        while (iterator.hasNext()) {
                            val playerView = iterator.next()
                            Log.d(
                                TAG,
                                "checkCanVisibleInRecyclerView() called 可见item=${playerView.position}"
                            )
                            // Players still visible but not chosen are stopped and kept; players
                            // no longer visible are stopped and dropped.
                            if (vs.contains(playerView)) {
                                if (playerView != currentPlayer) {
                                    playerView.stopPlayback()
                                }
                            } else {
                                playerView.stopPlayback()
                                iterator.remove()
                            }
                        }
                        playerView.bindPlayer2()
                        playerByPage[context] = playerView
                    }

                }
            }

            // Chains playback: with vs of size 3 and the current player at index 0, finishing it
            // moves to vs[1]. At index 2, the last entry, there is no next player, so the listener
            // is cleared.
            val currentIndex = vs.indexOfFirst {
                it == currentPlayer
            }
            //当前播放结束后播放下一个可见的播放器
            if (currentIndex > -1 && currentIndex < vs.size - 1) {
                val nextPlayerView = vs[currentIndex + 1]
                // The listener reads currentPlayer when it fires, not when it is set, and clears
                // itself before switching so it runs at most once.
                currentPlayer?.setPlayEndListener {
                    currentPlayer?.setPlayEndListener(null)
                    currentPlayer?.stopPlayback()
                    currentPlayer = nextPlayerView
                    playerByPage[context] = nextPlayerView
                    nextPlayerView.bindPlayer2()
                    Log.d(TAG, "播放完成。应该播放下一个视频了")
                }
            } else {
                currentPlayer?.setPlayEndListener(null)
            }
        }

        // Replaces the stored list in both branches, so the next scan compares against this
        // result.
        visiblePlayersByPage[context] = vs
    }

    /**
     * 校验视频播放器是否在可播放区域
     *
     * @param context
     * @param fotorPlayerView   播放器
     */
    fun checkVisiblePlayerInDetailPage2(context: FragmentActivity, fotorPlayerView: FotorPlayerView) {
        Log.d(
            TAG,
            "checkVisiblePlayerInDetailPage() called with: context = $context, fotorPlayerView = $fotorPlayerView"
        )
        if (isInCheckRect(context, fotorPlayerView)) {
            Log.d(
                TAG,
                "checkCanVisibleInRecyclerView() called with:将View 添加到可播放集合, fotorPlayerView = $fotorPlayerView"
            )
            if (currentPlayer == fotorPlayerView && fotorPlayerView.isCurrentMediaItem()) {
                //播放同一个视频，无需重复播放
                currentPlayer?.onlyBind2()
            } else {
                currentPlayer?.stopPlayback()
                currentPlayer = fotorPlayerView
                playerByPage[context] = fotorPlayerView
                currentPlayer?.bindPlayer2()
            }
        } else {
            //自动恢复状态
            FotorPlayerView.pause2()
        }
    }

    /**
     * Plays the player on the page at index, with no band check, because a settled ViewPager2 page
     * fills the viewport.
     */
    fun checkVisiblePlayerInViewPager(viewPager: ViewPager2, index: Int, activity: FragmentActivity) {
        // ViewPager2's only child is its internal RecyclerView, whose layout manager maps page
        // index to view.
        val recyclerView: RecyclerView = viewPager.getChildAt(0) as RecyclerView
        val layoutManager = recyclerView.layoutManager
        // A page that is not laid out yet yields null, and the current player is paused instead.
        val view = layoutManager?.findViewByPosition(index)
        val pagePlayer = view?.findViewById<FotorPlayerView>(R.id.playerView)
        if (pagePlayer != null && pagePlayer.visibility == View.VISIBLE) {
            if (currentPlayer != pagePlayer) {
                currentPlayer?.stopPlayback()
            }
            currentPlayer = pagePlayer

            // Tags the view with its page index before it is remembered for the activity.
            pagePlayer.position = index
            playerByPage.put(activity, pagePlayer)
            if (pagePlayer.isCurrentMediaItem()) {
                //播放同一个视频，无需重复播放
                pagePlayer.onlyBind2()
            } else {
                pagePlayer.bindPlayer2()
            }
        } else {
            // Also reached when the page's player is hidden.
            currentPlayer?.pausePlayback()
        }
    }

    /**
     * Must run before any band comparison; isInCheckRect and the RecyclerView scan both call it
     * first.
     */
    fun updateCheckRects(context: FragmentActivity) {
        if (context is ListWorksActivity || context is WorksDetailActivity) {
            val offsetScale = 0.4f
            var top = (ScreenUtils.getAppScreenHeight() * offsetScale - halfPlayerHeight).toInt()
            var bottom =
                (ScreenUtils.getAppScreenHeight() * offsetScale + halfPlayerHeight).toInt()
            //可播放区域。 以屏幕0.4处为中线上下各留出halfPlayerHeight
            this.canPlayRect.set(
                0,
                top,
                ScreenUtils.getAppScreenWidth(),
                bottom
            )

            top = (ScreenUtils.getAppScreenHeight() * 0.6f - halfPlayerHeight).toInt()
            bottom =
                (ScreenUtils.getAppScreenHeight() * 0.6f + halfPlayerHeight).toInt()
            //向下滑动后使用的检测区域，以屏幕0.6处为中线
            detailCheckRect.set(
                0,
                top,
                ScreenUtils.getAppScreenWidth(),
                bottom
            )
        } else {
            // Other pages use a single band centred on the middle of the screen.
            val top = ScreenUtils.getAppScreenHeight() / 2 - halfPlayerHeight
            val bottom = ScreenUtils.getAppScreenHeight() / 2 + halfPlayerHeight
            this.canPlayRect.set(
                0,
                top,
                ScreenUtils.getAppScreenWidth(),
                bottom
            )
        }
    }

    /**
     * Runs on every ON_PAUSE of a registered activity: detaches the view, then pauses through the
     * static pause2.
     */
    fun pauseCurrentPlayer() {
        currentPlayer?.detachPlayer()
        FotorPlayerView.pause2()
    }

    /**
     * Called on resume and at the end of registration. On return from detail it plays the
     * remembered player and returns early. Otherwise it resumes the page's stored player, or
     * rebinds it if it is in the band. needReset forces a rebind instead of onlyBind2.
     * lastActivity is updated on every path.
     */
    fun restorePlayerOnResume(context: FragmentActivity, needReset: Boolean = false) {
        if (isReturningFromDetail(context)) {
            Log.d(TAG, "isBackFromDetail() called with: context = $context, needReset = $needReset")
            var fotorPlayerView: FotorPlayerView? = null
            try {
                // The list page looks the player up again at listPosition, because the view found
                // there may differ from the one stored before leaving.
                fotorPlayerView = if (context is ListWorksActivity) {
                    context.binding?.recyclerView?.layoutManager?.findViewByPosition(listPosition)
                        ?.findViewById<FotorPlayerView>(R.id.playerView)
                } else {
                    playerByPage[context]
                }
            } catch (e: Exception) {
            }
            if (fotorPlayerView != null) {
                if (fotorPlayerView.isCurrentMediaItem() && !needReset) {
                    currentPlayer = fotorPlayerView
                    //播放同一个视频，无需重复播放
                    currentPlayer?.onlyBind2()
                } else {
                    currentPlayer = fotorPlayerView
                    currentPlayer?.bindPlayer2()
                    // Only the rebind path updates the page's remembered player.
                    playerByPage[context] = fotorPlayerView
                }
                lastActivity = context
                return
            }
        }else{
            Log.d(TAG, "onResume() called with: context = $context, needReset = $needReset")
            val playerView = playerByPage[context]
            if (playerView != null && playerView.isCurrentMediaItem() && !needReset) {
                currentPlayer = playerView
                //播放同一个视频，无需重复播放
                currentPlayer?.onlyBind2()
            } else {
                // With no stored player, isInCheckRect returns false and nothing is bound.
                if (isInCheckRect(context, playerView)) {
                    if (!needReset && playerView != null && playerView.isCurrentMediaItem() && (context is ListWorksActivity || context is WorksDetailActivity || context is PostPreActivity)) {
                        playerView.onlyBind2()
                        currentPlayer = playerView
                    } else {
                        currentPlayer?.stopPlayback()
                        currentPlayer = playerView
                        playerView?.bindPlayer2()
                        if (playerView != null) playerByPage.put(
                            context,
                            playerView
                        )
                    }
                }
            }
        }
        lastActivity = context
    }

    /**
     * 校验播放器是否在可播放区域，列表页中不在时交由页面滚动到该播放器
     */
    fun checkPlayerOnAttach(playerView: FotorPlayerView) {
        // A current player that no longer holds its item is stopped before the new view is
        // checked.
        if (currentPlayer == null || currentPlayer?.isCurrentMediaItem() == false) {
            currentPlayer?.stopPlayback()
        }

        // Uses the forced check, so a partly clipped player counts as not in the band.
        val rect = isInCheckRect(playerView.context as FragmentActivity, playerView, true)
        // On the list page, pendingCheck makes the scan that follows the scroll force-check its
        // first player.
        if (!rect && playerView.context is ListWorksActivity) {
            pendingCheck = true
            (playerView.context as ListWorksActivity).scrollToPlayerView(playerView)
        }
    }
    /**
     * For pages with one fixed player: resets the page's visible list to just this player and,
     * unless needReset, makes it current before restorePlayerOnResume decides how to bind it.
     */
    fun registerInPage2(
        context: FragmentActivity,
        playerView: FotorPlayerView,
        needReset: Boolean
    ) {
        observeLifecycle(context)
        Log.d(TAG, "registerInPage() called with: context = $context, playerView = $playerView")
        visiblePlayersByPage[context] = mutableListOf(playerView)
        if (!needReset) {
            currentPlayer = playerView
        }

        playerByPage[context] = playerView

        restorePlayerOnResume(context, needReset)
    }

    /**
     * Like registerInPage2, but also re-checks this one player whenever the scrolling view
     * settles. Each call adds another listener, which is not recorded in scrollListeners.
     */
    fun registerInScrollableView2(
        context: FragmentActivity,
        scrollableView: RecyclerView,
        playerView: FotorPlayerView,
        needReset: Boolean
    ) {
        observeLifecycle(context)
        Log.d(
            TAG,
            "registerInScrollableView() called with: context = $context, scrollableView = $scrollableView, playerView = $playerView"
        )
        visiblePlayersByPage[context] = mutableListOf(playerView)
        scrollableView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Only the idle state triggers a check; drags and flings are ignored.
                    RecyclerView.SCROLL_STATE_IDLE -> checkVisiblePlayerInDetailPage2(
                        context,
                        playerView
                    )
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        });
        playerByPage[context] = playerView

        restorePlayerOnResume(context, needReset)
    }

    /**
     * 监听RecyclerView的滑动。滑动停止时批量校验播放器的可见性
     */
    fun registerInRecyclerView(context: FragmentActivity, recycelrView: RecyclerView) {
        // Each call also adds another lifecycle observer for the activity.
        observeLifecycle(context)
        Log.d(
            TAG,
            "regristerInRecyclerView() called with: context = $context, recycelrView = $recycelrView"
        )
        // An existing listener is removed and added again, which moves it to the end of the
        // listener list; it keeps the context and RecyclerView captured when it was created.
        val listener = scrollListeners[recycelrView]
        if (listener != null) {
            recycelrView.removeOnScrollListener(listener)
            recycelrView.addOnScrollListener(listener)
        } else {
            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> checkCanVisibleInRecyclerView2(
                            context,
                            recycelrView
                        )

                        // Starting a drag resets the accumulated scroll, so scrollY reflects only
                        // the latest gesture and fling.
                        RecyclerView.SCROLL_STATE_DRAGGING -> scrollY = 0f
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // dy is positive when content moves up (scrolling down), so a net downward
                    // scroll leaves scrollY above 0.
                    scrollY += dy
                }
            }
            recycelrView.addOnScrollListener(scrollListener)
            scrollListeners[recycelrView] = scrollListener

        }
    }

    /**
     * Only the bookkeeping is emptied; listeners already attached to RecyclerViews stay attached,
     * and no player is stopped.
     */
    fun clearAll() {

        try {
            lastActivity = null;
            currentPlayer = null;
            scrollListeners.clear();
            playerByPage.clear();
            visiblePlayersByPage.clear();
        } catch (e: Exception) {

        }
    }

    /**
     * Forgets an activity's players and its scroll-listener entries; it neither stops
     * currentPlayer nor detaches listeners from views.
     */
    fun unRegister2(context: FragmentActivity) {
        Log.d(TAG, "unRegister() called with: context = $context")

        // Clearing before removal also empties any reference to this list held elsewhere, such as
        // an origin list in a running scan.
        visiblePlayersByPage[context]?.clear()
        try {

            playerByPage.remove(context)
            visiblePlayersByPage.remove(context)
            val it = scrollListeners.iterator()
            while (it.hasNext()) {
                val map = it.next()
                // Matches entries by the RecyclerView's context, so only views whose context is
                // this activity instance are dropped.
                if (map.key.context == context) {
                    it.remove()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
