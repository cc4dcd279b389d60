/*
 * Base for paged lists. loadData blocks overlapping requests with isRequesting, moves pageNum,
 * then hands off to the subclass's executeLoading. The subclass ends each load through
 * onCommonSuccess or onCommonFailed; both clear isRequesting and post to the LiveData fields,
 * sending refresh results to refreshData and later pages to moreData. netWorkError forwards thrown
 * errors into onCommonFailed.
 */
package com.caldebex.fotor.aigc.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.SimpleListResp
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

// 简单分页数据列表的基类
abstract class SimpleListViewModel<C>(application: Application) : BaseViewModel(application) {
    val refreshObserver = MutableLiveData(true)
    val errorObserver = MutableLiveData<Boolean>()
    val refreshData = MutableLiveData<List<C>>()
    val moreData = MutableLiveData<List<C>>()
    var pageNum: Int = 1
    var nextId: String = ""
    var close: Boolean = false
    var currentClose: Boolean = false

    private val TAG = "SimpleListViewModel"

    suspend fun checkLoginStatus(): Boolean {
        val result = withTimeoutOrNull(5000L) {
            suspendCancellableCoroutine { continuation ->
                if (Session.isAllSessionOpen()) {
                    continuation.resume(true)
                } else {
                    // Without an open session a guest login is tried; the wait resumes once it
                    // has run, and a login that never calls back ends in the timeout.
                    SubscribeManager.getInstance().loginTouristThen(
                        getApplication<Application>(),
                        Runnable { continuation.resume(true) })
                }
            }
        }
        // A timeout makes withTimeoutOrNull return null, so `== true` turns it into false.
        return result == true
    }

    /**
     * 加载数据实现，供子类实现
     */
    abstract fun executeLoading(isRefresh: Boolean, activity: FragmentActivity)

    fun loadData(refresh: Boolean = false, activity: FragmentActivity) {
        if (isRequesting) {
            return
        }
        if (refresh) {
            // 重置数据
            pageNum = 1
            nextId = ""
        } else {
            // 增加页面
            pageNum++
        }
        // This flag stays set until onCommonSuccess or onCommonFailed clears it. A subclass path
        // that calls neither would block every later loadData call.
        isRequesting = true

        executeLoading(refresh, activity)
    }

    // 请求失败
    override fun netWorkError(throwable: Throwable) {
        // An ApiException keeps its own code and URL. Any other throwable is reported with an
        // empty code.
        if (throwable is ApiException) {
            onCommonFailed(throwable.code, throwable.httpUrl)
        } else {
            onCommonFailed("")
        }
    }

    fun onCommonFailed(errorCode: String?, url: String? = null) {
        // For example, loading more from page 1 raises pageNum to 2. If that load fails, pageNum
        // drops back to 1, so the next loadData(false) asks for page 2 again. A failed refresh
        // stays at page 1.
        if (isRequesting && pageNum > 1) {
            // 恢复页码，以便重试同一页
            pageNum--
        }
        isRequesting = false
        LogUtils.d(TAG, "onFailure() called with: errorCode = $errorCode")
        refreshObserver.postValue(false)
        // The error is rebuilt from the code alone, with an empty message, before it is posted.
        _throwableLiveData.postValue(ApiException(errorCode, "").apply {
            httpUrl = url
        })
        errorObserver.postValue(true)
    }

    fun onCommonSuccess(data: SimpleListResp<C>?, refresh: Boolean) {
        isRequesting = false
        LogUtils.d(TAG, "onSuccessed() called with: data = $data")
        refreshObserver.postValue(false)
        errorObserver.postValue(false)

        // A null response or an empty list is posted as an empty list, so observers always receive
        // a non-null list.
        if (data?.data.isNullOrEmpty()) {
            if (refresh) {
                refreshData.postValue(listOf())
            } else {
                moreData.postValue(listOf())
            }
        } else {
            if (refresh) {
                refreshData.postValue(data?.data)
            } else {
                moreData.postValue(data?.data)
            }
        }
    }

}
