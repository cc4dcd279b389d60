/*
 * Base AndroidViewModel that exposes loading, toast and error state as LiveData and ties
 * background work to the ViewModel's lifetime. RxJava subscriptions registered through
 * addToLifecycle and coroutines started in netWorkScope are all stopped in onCleared. An uncaught
 * failure in netWorkScope goes to NetWorkExceptionHandler, which hides the loading dialog and
 * passes the error to netWorkError, where subclasses can change how errors are handled.
 */
package com.caldebex.fotorsdk.basemvvm

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import rx.Subscription

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val _showLoadingDialog = MutableLiveData<Boolean>()
    val showLoadingDialog: LiveData<Boolean>
        get() = _showLoadingDialog;

    protected val _showToast: MutableLiveData<String> = MutableLiveData()
    val showToast: LiveData<String>
        get() = _showToast

    val _throwableLiveData = MutableLiveData<Throwable>()
    val throwableLiveData: LiveData<Throwable>
        get() = _throwableLiveData

    protected var cleared: Boolean = false

    /**
     * Volatile, so a value written on one thread, such as a coroutine on the IO pool, is seen at
     * once by reads on other threads.
     */
    @Volatile
    var isRequesting = false


    /**
     * Once onCleared has disposed the composite, RxJava's CompositeDisposable disposes any
     * Disposable added to it right away.
     */
    protected fun addToLifecycle(disposable: Disposable) {
        _lifeCycleDisposables.add(disposable)
    }
    protected fun addToLifecycle(disposable: Subscription) {
        _lifeCycleSubscriptions.add(disposable)
    }

    protected fun getDrawable(@DrawableRes resId: Int): Drawable? {
        return AppCompatResources.getDrawable(getApplication(), resId)
    }
    protected fun getString(@StringRes resId: Int): String {
        return getApplication<Application>().getString(resId)
    }

    fun jsonMediaType() = "application/json; charset=utf-8".toMediaType()

    /**
     * Uses postValue, so it can be called from any thread, and observers receive the latest
     * throwable on the main thread.
     */
    open fun netWorkError(throwable: Throwable) {
        _throwableLiveData.postValue(throwable)
    }

    /**
     * SupervisorJob keeps one failed request from cancelling its siblings, and the handler
     * receives the exceptions thrown by coroutines started with launch in this scope.
     */
    open val netWorkScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineName("networkScope") + NetWorkExceptionHandler(this))
    val loadMoreFailedLivedata = MutableLiveData<Boolean>()
    val throwableObserver = MutableLiveData<Throwable>()
    val statusObserver = MutableLiveData<Int>()
    var isFirstInit = true
    var page = 1;
    var lastPage = 1;
    private val _lifeCycleSubscriptions = mutableListOf<Subscription>()
    private val _lifeCycleDisposables = CompositeDisposable()
    private class NetWorkExceptionHandler(private val viewModel: BaseViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogUtils.d("networkError called with: coroutineContext = ${context}, throwable = ${exception}")
            // The delay and the dialog update run on viewModelScope, which is cancelled when the
            // ViewModel is cleared, so a failure that arrives after clearing is only logged.
            viewModel.viewModelScope.launch {
                delay(500)
                viewModel._showLoadingDialog.postValue(false)
                viewModel.netWorkError(exception)
            }
        }
    }

    /**
     * Sets cleared before teardown, unsubscribes each Subscription only while it is still active,
     * then disposes the Rx disposables and cancels netWorkScope, so no registered work outlives
     * the ViewModel.
     */
    override fun onCleared() {
        cleared = true
        _lifeCycleSubscriptions.forEach {
            if (!it.isUnsubscribed) it.unsubscribe()
        }
        _lifeCycleDisposables.dispose()
        netWorkScope.cancel()
        super.onCleared()
    }
}
