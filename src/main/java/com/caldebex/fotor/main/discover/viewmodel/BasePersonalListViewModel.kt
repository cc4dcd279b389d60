/*
 * Backs a paged, per-user list screen by keeping a mutable item list and a snapshot copy, and
 * publishing changes to observers through LiveData with integer state codes. loadData runs the
 * fetch: it blocks repeat first loads and overlapping requests, clears the list for a first load
 * or refresh, and calls the subclass's fetchPage on netWorkScope. It then switches to the main
 * thread to append the page and choose a state. The removal and update helpers change items,
 * refresh the snapshot and post what changed. The instance registers with EventBus when built and
 * unregisters in onCleared.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.aigc.TokenException
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.entity.ViewModelNotifier
import com.caldebex.fotorsdk.event.UserStatsInfo
import com.caldebex.fotorsdk.utils.toastFollowMax
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus

abstract class BasePersonalListViewModel<T>(app: Application) : BaseViewModel(app) {
    companion object {
        private const val TAG_E = "BasePersonalListViewModel"
    }

    // /////////// 页面状态变化，填满状态 //////////////
    val notifierLiveData: MutableLiveData<ViewModelNotifier<ArrayList<T>>> = MutableLiveData()

    // /////////// 删除item, index  //////////////
    val removedIndexesLiveData: MutableLiveData<List<Int>> = MutableLiveData()

    val positionLiveData = MutableLiveData<Int>()
    val itemChangedLiveData: MutableLiveData<Int> = MutableLiveData()
    val itemSetLiveData: MutableLiveData<Pair<Int, ArrayList<T>>> = MutableLiveData()

    // /////////// 首次页面加载状态 //////////////
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val refreshingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    // //////////// 列表数据源 /////////////////////////////////
    protected val items = ArrayList<T>()
    // //////////// 存储数据的快照 //////////////////////////////////////
    private val itemsSnapshot = ArrayList<T>()
    @JvmField protected var userId: String? = null
    /**
     * Copied into each event's position by postEvent; set through setOrigin.
     */
    private var origin: Int = 0

    private var hasLoaded = false // 用于判断是否加载过
    private var isLoading = false // 用于判断是否正在加载中

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Refills the same snapshot instance each time, so a list already handed to observers changes
     * on the next copy.
     */
    private fun copyItems() {
        itemsSnapshot.clear()
        itemsSnapshot.addAll(items)
    }

    /**
     * 更新对应postion的数据
     */
    protected fun postItemChanged(position: Int) {
        itemChangedLiveData.postValue(position)
    }

    /**
     * 删除item
     */
    protected fun removeItem(position: Int) {
        // Delegates with a single index, so the list is set to state 1 instead if this removal
        // empties it.
        postListItemsRemovedLiveData(listOf(position))
    }

    /**
     * 更新对应postion的数据
     */
    protected fun setItemAt(position: Int, item: T) {
        // Throws if position is outside items; the pair carries the live items list, not the
        // snapshot.
        items[position] = item
        copyItems()
        itemSetLiveData.postValue(Pair(position, items))
    }

    /**
     * 删除item
     */
    protected fun postListItemsRemovedLiveData(indexes: List<Int>, notifyRemoved: Boolean = true) {
        // 从大到小删除，避免下标错位
        indexes.sorted().reversed().forEach { index ->
            items.removeAt(index)
        }
        copyItems()
        // An emptied list publishes state 1 instead of removal indexes; otherwise notifyRemoved
        // chooses between posting the caller's unsorted indexes and a full state 0 refresh.
        // Example: indexes [1, 3] remove index 3 first, so index 1 still points at the original
        // item.
        if (items.isEmpty()) {
            postListState(1)
        } else {
            if (notifyRemoved) {
                removedIndexesLiveData.postValue(indexes)
            } else {
                postListState(0)
            }
        }
    }


    /**
     * 页面状态
     */
    protected fun postListState(state: Int) {
        // Uses postValue, so it can be called from any thread.
        copyItems()
        notifierLiveData.postValue(ViewModelNotifier(state, itemsSnapshot))
    }

    protected fun postEvent(event: UserStatsInfo) {
        // A null userId becomes the string "null" here.
        event.userId = userId.toString()
        event.position = origin
        EventBus.getDefault().post(event)
    }

    fun setOrigin(origin: Int) {
        this.origin = origin
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun getUserIdForRequest(): String? {
        return userId
    }

    /**
     * 页面状态，主线程调用
     */
    protected fun setListState(state: Int) {
        // Assigns value directly, so it must run on the main thread; loadData calls it only inside
        // its Dispatchers.Main block.
        copyItems()
        notifierLiveData.value = ViewModelNotifier(state, itemsSnapshot)
    }

    /**
     * 将错误抛出给view层，或者toast
     */
    protected fun handleError(e: Throwable) {
        // Token failures are rethrown for the view layer. Other ApiExceptions show a toast, and
        // every other throwable is ignored.
        if (e is TokenException) {
            throw e
        }
        if (e is ApiException && e.isInValidToken) {
            throw TokenException(e.code).apply {
                httpUrl = e.httpUrl
            }
        }

        if (e is ApiException) {
            val code = e.code
            // Code "2029" toasts the server message through toastFollowMax and skips the generic
            // code-based toast.
            if (code == "2029") {
                e.message?.let {
                    toastFollowMax(it)
                }
                return
            }
            ToastUtils.showShort(ResponseCodes.getErrorStringId(getApplication<Application>(), e.code))
        }
    }

    fun resetHasLoaded() {
        hasLoaded = false
    }

    /**
     * 重置列表状态信息
     */
    abstract fun resetState()

    protected fun getItemsSnapshot(): ArrayList<T> {
        return itemsSnapshot
    }


    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    protected fun getUserId(): String? {
        return userId
    }

    public fun isActiveUser(): Boolean {
        val activeSession = Session.getActiveSession()
        // Also true when there is no active session and userId is null.
        return activeSession?.uid == userId
    }

    /**
     * Subclasses wrap one page's BaseModel. A response counts as valid only when the model is
     * non-null, isSuccess and isLegal.
     */
    abstract inner class PageResponse(val baseModel: BaseModel<out Any>?) {
        open fun isResponseValid(): Boolean {
            return baseModel != null && baseModel.isSuccess && baseModel.isLegal
        }

        abstract fun getPageItems(): List<T>

        abstract fun isEnd(): Boolean

        /**
         * Overriding this to true marks the list finished (state 2) whatever the total count is.
         */
        open fun isLastPageOnly(): Boolean {
            return false
        }

        abstract fun getTotalCount(): Int
    }

    open fun onResponse(resp: PageResponse) {}

    /**
     * 仅在首次加载或加载更多时请求
     */
    open fun loadData(loadMore: Boolean = false, refresh: Boolean = false) {
        // After a successful load, only loadMore gets past this check; refresh alone does not, so
        // call resetHasLoaded first.
        if (hasLoaded && !loadMore) {
            return
        }
        // 防止持续请求
        if (isLoading) {
            return
        }
        // Set before launching. Every path through the Main block below clears it again.
        isLoading = true
        netWorkScope.launch {
            // loadMore 列表分页都不用显示加载
            if (!loadMore) {
                if (refresh) {
                    refreshingLiveData.postValue(true)
                } else {
                    _showLoadingDialog.postValue(true)
                }
                // Runs on the network dispatcher before the fetch; resetState lets the subclass
                // reset its paging.
                items.clear()
                resetState()
            }
            var tokenExpired = false
            var resp: PageResponse? = null
            try {
                resp = fetchPage()
            } catch (t: Throwable) {
                Log.e(TAG_E, "loadData: ", t)
                if (t is TokenException) {
                    tokenExpired = true
                    _throwableLiveData.postValue(TokenException(t.code))
                } else if (t is ApiException && t.isInValidToken) {
                    tokenExpired = true
                    _throwableLiveData.postValue(TokenException(t.code).apply { httpUrl = t.httpUrl })
                }
            } finally {
                // Moves the list changes and setListState onto the main thread.
                launch(Dispatchers.Main) {
                    if (!loadMore) {
                        _showLoadingDialog.postValue(false)
                        refreshingLiveData.postValue(false)
                    }

                    if (tokenExpired) {
                        // 对于token逻辑处理
                        isLoading = false
                        return@launch
                    }

                    if (resp != null && resp.isResponseValid()) {
                        hasLoaded = true
                        // An end response adds no items: a first load shows state 1, and a load
                        // more shows state 2.
                        if (resp.isEnd()) {
                            // 数据已经加载完成了
                            setListState(if (loadMore) 2 else 1)
                            isLoading = false
                            return@launch
                        }
                        items.addAll(resp.getPageItems())
                        onResponse(resp)
                        setListState(
                            if (resp.isLastPageOnly() || items.size >= resp.getTotalCount()) {
                                2
                            } else {
                                0
                            }
                        )
                    } else {
                        // 加载失败
                        setListState(if (loadMore) 3 else 4)
                    }
                    isLoading = false
                }
            }
        }
    }

    /**
     * Returning null is handled as a failed load. Throwing a TokenException, or an ApiException
     * with an invalid token, posts a TokenException and publishes no state.
     */
    abstract suspend fun fetchPage(): PageResponse?
}
