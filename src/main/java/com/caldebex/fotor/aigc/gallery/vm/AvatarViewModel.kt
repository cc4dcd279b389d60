/*
 * Loads the avatar gallery page by page, and single avatar details, from the credits service.
 * loadGalleryAvatarData blocks overlapping loads with isRequestingLoadAvatar, stamps each item
 * with a server time and the local time, records a per-uid flag in SPUtils, and posts the page
 * with its refresh flag. page advances only after a successful response, while loadAvatarDetail
 * posts one item or an ApiException.
 */
package com.caldebex.fotor.aigc.gallery.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotor.aigc.api.BasePageListBean
import com.caldebex.fotor.aigc.api.pojo.AiAvatarGalleryResp
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import kotlinx.coroutines.launch

class AvatarViewModel(application: Application) : BaseViewModel(application) {
    private val TAG = "AvatarViewModel"

    /**
     * first 是否需要刷新
     */
    val avatarListLivedata = MutableLiveData<Pair<Boolean, BasePageListBean<AiAvatarGalleryResp>>>()
    val hasNextPage = MutableLiveData<Boolean>()
    val avatarDetailLiveData = MutableLiveData<AiAvatarGalleryResp>()

    /**
     * Set before a list load is launched and cleared in the finally block, so a second call made
     * while one is running returns at once.
     */
    @Volatile
    var isRequestingLoadAvatar = false

    fun loadAvatarDetail(id: String?) {
        netWorkScope.launch {
            val model =
                ApiManager.getInstance().creditsService.avatarDetail(id ?: "")
            if (model.isSuccess) {
                avatarDetailLiveData.postValue(model.data)
            } else {
                _throwableLiveData.postValue(ApiException(model.code, model.msg))
            }
        }
    }

    fun loadGalleryAvatarData(isRefresh: Boolean) {
        if (isRequesting) {
            return
        }
        if (isRequestingLoadAvatar) {
            return
        }
        if (isRefresh) {
            page = 1
        }
        isRequestingLoadAvatar = true
        netWorkScope.launch {
            try {
            val call =
                ApiManager.getInstance().creditsService.avatarList(true, page)
            val model = call.body()
            val lastModifyTime = call.headers()["server-time"]
            val timestamp = if (lastModifyTime.isNullOrEmpty()) {
                // With no server-time header the timestamp is local time plus ten minutes, e.g.
                // 1,000,000 ms becomes 1,600,000 ms; a non-numeric header makes toLong throw, and
                // the finally block still clears the flag.
                System.currentTimeMillis() + 10 * 60 * 1000L
            } else {
                lastModifyTime.toLong()
            }

            if (model?.isSuccess == true) {
                val pageList = model.data
                pageList.list?.forEach {
                    it.serverTime = timestamp
                    it.localUpdateTime = System.currentTimeMillis()
                }
                // Sets the per-uid key only once, when a page first returns at least one item; an
                // empty page leaves it untouched.
                if ((pageList.list?.size ?: 0) > 0 && !SPUtils.getInstance()
                        .getBoolean("key_generated_ai_avatar" + Session.getAllUid())
                ) {
                    SPUtils.getInstance()
                        .put("key_generated_ai_avatar" + Session.getAllUid(), true)
                }
                avatarListLivedata.postValue(Pair(isRefresh, pageList))
                hasNextPage.postValue(pageList.hasNextPage)
                LogUtils.d(TAG, "loadGalleryAvatarData() called $page ${pageList.hasNextPage}")
                // The next call asks for the following page; a failed response leaves page as it
                // was, so the next call retries the same page.
                page++
                isRequestingLoadAvatar = false
            } else {
                _throwableLiveData.postValue(ApiException(model?.code?.toString(), model?.msg))
                isRequestingLoadAvatar = false
            }
            } finally {
                isRequestingLoadAvatar = false
            }
        }
    }
}
