/*
 * Backs a user profile page: it loads one user's profile over the network, keeps it in memory, and
 * lets the page follow, unfollow or block that user. Each outcome is reported through LiveData
 * fields that the page observes. Callers set userId before calling loadUserProfile or any action,
 * because every request and every event match is keyed on it. The stored profile is replaced only
 * by a successful load; otherwise EventBus subscribers change it in place for follow changes and
 * stat deltas, then post that same object again. Network work runs in netWorkScope, and
 * invalid-token failures become a TokenException posted to _throwableLiveData.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.caldebex.fotor.aigc.TokenException
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.FotorApiService
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.api.pojo.BaseResponseBean
import com.caldebex.fotorsdk.api.pojo.BlackListReq
import com.caldebex.fotorsdk.api.pojo.FollowUserReq
import com.caldebex.fotorsdk.api.pojo.UserProfile
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.entity.ViewModelNotifier
import com.caldebex.fotorsdk.event.StringFlagEvent
import com.caldebex.fotorsdk.event.UserStatsInfo
import com.caldebex.fotorsdk.event.WorksRewardInfo
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.toastFollowMax
import com.tradplus.ads.DeleteWorkByUidEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.max

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Registers with the default EventBus on construction and unregisters in onCleared, so the
 * subscriber methods below only fire between those two points.
 */
class PersonalViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 当前用户信息
     */
    private var userProfile: UserProfile? = null

    /**
     * 用户id
     */
    var userId: String? = null

    /**
     * 加载状态，防止手残
     */
    private var loading = false

    /**
     * 加载状态
     */
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * 加载结果
     */
    val userProfileResultLiveData = MutableLiveData<Pair<Boolean, UserProfile?>>()

    /**
     * Receives the stored profile object itself after onUserProfileChangedEvent applies stat
     * deltas; unlike userProfileResultLiveData it carries no refresh flag.
     */
    val userProfileLiveData = MutableLiveData<UserProfile>()

    /**
     * 关注/取消关注结果
     */
    val notifierLiveData = MutableLiveData<ViewModelNotifier<UserProfile>>()

    /**
     * 屏蔽用户结果回调通知
     */
    val nameLiveData = MutableLiveData<Pair<Boolean, String>>()

    /**
     * 发布事件
     */
    val publishedLiveData = MutableLiveData<Boolean>()

    /**
     * 页面不存在
     */
    val goneLiveData = MutableLiveData<Boolean>()

    /**
     * 实例id
     */
    val instanceId: Int = instanceCounter.getAndIncrement()

    /**
     * Runs for every instance, and each instance also takes its own instanceId from the shared
     * counter.
     */
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * 屏蔽用户
     */
    fun shieldUser() {
        // Needs both an id and a loaded profile, because the success path reads the profile's
        // name; otherwise it reports failure at once without making a request.
        if (userId.isNullOrEmpty() || userProfile == null) {
            nameLiveData.postValue(Pair(false, ""))
            return
        }
        netWorkScope.launch {
            _showLoadingDialog.postValue(true)

            // Stays null when the request throws an error that is not a token error, which sends
            // the flow to the failure branch below.
            var blackListResp: BaseResponseBean<Any>? = null
            try {
                val blackListReq = BlackListReq(userId)
                val fotorApiService: FotorApiService = FotorApiManager.getInstance().api
                blackListResp = fotorApiService.addToBlacklist(blackListReq)

            } catch (e: Throwable) {
                Log.e("PersonalViewModel", "shieldUser: ", e)
                //token过期或者不合法
                if (e is TokenException) {
                    // A TokenException is rethrown out of the coroutine rather than posted, after
                    // the finally block hides the dialog.
                    throw e
                } else if (e is ApiException && e.isInValidToken) {
                    // An ApiException flagged as an invalid token is wrapped into a TokenException
                    // that keeps its code and httpUrl, then posted for the page to handle; no
                    // block result is posted in that case.
                    val tokenException = TokenException(e.code).apply { httpUrl = e.httpUrl }
                    _throwableLiveData.postValue(tokenException)
                    return@launch
                }
            } finally {
                // Runs on every path, including the early return and the rethrow, so the loading
                // dialog is hidden each time.
                _showLoadingDialog.postValue(false)
            }

            if (blackListResp?.isSuccess == true) {
                // Posted before the result; this instance also receives it through
                // onDeleteWorkByUid, which posts Pair(true, "") to nameLiveData as well.
                EventBus.getDefault().post(DeleteWorkByUidEvent(userId))

                // The non-null assertion relies on the check at entry that a profile was loaded.
                val userProfile = userProfile!!
                //名字为空时默认空串
                val name = if (userProfile.name.isNullOrEmpty()) "" else userProfile.name
                //屏蔽成功
                nameLiveData.postValue(Pair(true, name!!))
            } else {
                //屏蔽失败
                nameLiveData.postValue(Pair(false, ""))
            }
        }
    }

    /**
     * 加入社区天数是否大于0
     */
    fun isJoinedCommunityDay(): Boolean {
        // A missing profile and a missing day count both count as zero, so the answer is false
        // until a profile with a positive count is loaded.
        return (userProfile?.join_community_day ?: 0L) > 0L
    }

    /**
     * 关注状态改变
     */
    @Subscriber
    fun followUserEvent(event: StringFlagEvent) {
        // Events that arrive before a profile is loaded are dropped, not queued.
        if (userProfile == null) return
        // The event message is the uid whose follow state changed, and flag is the new state;
        // followUser and cancelFollowUser post such events themselves, so this instance also
        // reacts to its own actions.
        if (event.message == userId) {
            //当前显示的人被关注了
            val userProfile = this.userProfile!!
            userProfile.is_follow = event.flag
            //关注+1/被关注-1
            var followerCount = userProfile.fans_num?.toIntOrNull() ?: 0
            followerCount += if (event.flag) 1 else -1
            userProfile.fans_num = followerCount.coerceAtLeast(0).toString()

            // Both LiveData fields get the same changed object; code 0 marks success, and false in
            // the Pair marks this as not a refresh.
            notifierLiveData.postValue(ViewModelNotifier(0, this.userProfile))
            userProfileResultLiveData.postValue(Pair(false, this.userProfile))
        } else if (userId == Session.getActiveSession()?.uid) {
            //当前显示的用户是自已
            val userProfile = this.userProfile!!
            //关注+1/被关注-1
            var followCount = userProfile.follow_num?.toIntOrNull() ?: 0
            // Reached when the event is about someone else while this page shows the signed-in
            // user, so that user's following count moves by one in the flag's direction, clamped
            // at 0 as above.
            followCount += if (event.flag) 1 else -1
            userProfile.follow_num = followCount.coerceAtLeast(0).toString()
            notifierLiveData.postValue(ViewModelNotifier(0, this.userProfile))
            userProfileResultLiveData.postValue(Pair(false, this.userProfile))
        }

    }

    /**
     * 取消关注
     */
    fun cancelFollowUser() {
        // Without an id no request is made, and code 1 is posted, the same code used for a failed
        // request.
        if (userId.isNullOrEmpty()) {
            notifierLiveData.postValue(ViewModelNotifier(1, this.userProfile))
            return
        }
        netWorkScope.launch {
            _showLoadingDialog.postValue(true)

            // Tracked before the request, so the event is recorded even if the unfollow fails.
            SAHelper.getInstance().trackCommunityFollow("unfollow", "personal_page")

            // Stays null for exceptions that are not token errors, which then fall through to the
            // failure notifier.
            var baseResponseBean: BaseResponseBean<Any>? = null
            try {
                val followUserReq = FollowUserReq(userId)
                val fotorApiService: FotorApiService = FotorApiManager.getInstance().api
                baseResponseBean = fotorApiService.unfollowUser(followUserReq)

            } catch (e: Throwable) {
                Log.e("PersonalViewModel", "followUser: ", e)
                //token过期或者不合法
                if (e is TokenException) {
                    throw e
                } else if (e is ApiException && e.isInValidToken) {
                    val tokenException = TokenException(e.code).apply { httpUrl = e.httpUrl }
                    _throwableLiveData.postValue(tokenException)
                    return@launch
                }
            } finally {
                _showLoadingDialog.postValue(false)
            }

            // On success the local flag is cleared and StringFlagEvent(false, userId) is posted;
            // this instance's followUserEvent then lowers fans_num by one and posts the profile
            // again.
            if (baseResponseBean?.isSuccess == true) {
                //修改关注状态
                userProfile?.is_follow = false
                //发送取消关注成功的通知
                EventBus.getDefault().post(StringFlagEvent(false, userId))
                notifierLiveData.postValue(ViewModelNotifier(0, userProfile))
            } else {
                notifierLiveData.postValue(ViewModelNotifier(1, userProfile))
            }
        }
    }

    /**
     * 关注用户
     */
    fun followUser() {
        if (userId.isNullOrEmpty()) {
            notifierLiveData.postValue(ViewModelNotifier(1, this.userProfile))
            return
        }

        netWorkScope.launch {
            _showLoadingDialog.postValue(true)
            SAHelper.getInstance().trackCommunityFollow("follow", "personal_page")

            var baseResponseBean: BaseResponseBean<Any>? = null
            try {
                val followUserReq = FollowUserReq(userId)
                val fotorApiService: FotorApiService = FotorApiManager.getInstance().api
                baseResponseBean = fotorApiService.followUser(followUserReq)

            } catch (e: Throwable) {
                Log.e("PersonalViewModel", "followUser: ", e)
                //token过期或者不合法
                if (e is TokenException) {
                    throw e
                } else if (e is ApiException && e.isInValidToken) {
                    val tokenException = TokenException(e.code).apply { httpUrl = e.httpUrl }
                    _throwableLiveData.postValue(tokenException)
                    return@launch
                } else if (e is ApiException) {
                    // Toasts must run on the main thread, so this switches dispatcher; afterwards
                    // the flow still reaches the failure notifier, because the response stays
                    // null.
                    withContext(Dispatchers.Main) {
                        // For code "2029" the server message is shown through toastFollowMax when
                        // there is one; any other code is mapped through ResponseCodes to a string
                        // resource and shown as a long toast.
                        if (e.code == "2029") {
                            val errorMsg = e.message
                            if (errorMsg != null) {
                                toastFollowMax(errorMsg)
                            }
                        } else {
                            ToastUtils2.showLongResource(ResponseCodes.getErrorStringId(getApplication(), e.code))
                        }
                    }
                }
            } finally {
                _showLoadingDialog.postValue(false)
            }

            // Mirrors cancelFollowUser with flag true; through followUserEvent, the posted event
            // then raises fans_num by one.
            if (baseResponseBean?.isSuccess == true) {
                //修改关注状态
                userProfile?.is_follow = true
                //发送关注成功通知
                EventBus.getDefault().post(StringFlagEvent(true, userId))
                notifierLiveData.postValue(ViewModelNotifier(0, userProfile))
            } else {
                notifierLiveData.postValue(ViewModelNotifier(1, userProfile))
            }
        }
    }

    /**
     * 得到社区地址
     */
    fun communityUrl(): String {
        // Picks the host by EnvironmentSwitch.isDebug() and inserts userId as the last path
        // segment.
        return if (EnvironmentSwitch.isDebug()) {
            String.format("https://test-community.app.example/p/%s", userId)
        } else {
            String.format("https://community.app.example/p/%s", userId)
        }
    }


    /**
     * 销毁
     */
    override fun onCleared() {
        super.onCleared()
        // After unregistering, the subscriber methods no longer receive events for a cleared
        // ViewModel.
        EventBus.getDefault().unregister(this)
    }


    /**
     * 按用户删除作品事件，若是当前用户则通知页面
     */
    @Subscriber
    fun onDeleteWorkByUid(deleteWorkByUidEvent: DeleteWorkByUidEvent) {
        // Fires for any deletion by uid, including the one that shieldUser posts, and reports it
        // as a successful block with an empty name.
        if (deleteWorkByUidEvent.uid == userId) {
            nameLiveData.postValue(Pair(true, ""))
        }
    }

    /**
     * 作品发布事件，通知页面
     */
    @Subscriber
    fun onPublishedWorkEvent(event: WorksRewardInfo) {
        // Every published-work event triggers this, whichever user published the work.
        publishedLiveData.postValue(true)
    }

    /**
     * 用户统计信息发生变化
     * limit 影响作品
     * offset 影响创意
     * totalCount 影响被喜欢数
     * commentCount 影响粉丝数
     * pageNumber 影响关注数
     */
    @Subscriber
    fun onUserProfileChangedEvent(event: UserStatsInfo) {
        // Each stat field is shifted by a signed delta from the event and clamped at 0, and empty
        // fields are left untouched; for example, works_num "3" with limit -5 gives max(0, -2),
        // stored as "0".
        if (event.userId == userId) {
            userProfile?.let { userProfile ->
                if (userProfile.works_num.isNotEmpty()) {
                    userProfile.works_num = (max(0, Integer.parseInt(userProfile.works_num) + event.limit)).toString()
                }
                if (userProfile.creative_num.isNotEmpty()) {
                    userProfile.creative_num = (max(0, Integer.parseInt(userProfile.creative_num) + event.offset)).toString()
                }
                // The fields are paired as follows: favorite_num with likeCount, like_num with
                // totalCount, fans_num with commentCount, follow_num with pageNumber, and wins_num
                // with shareCount.
                if (userProfile.favorite_num.isNotEmpty()) {
                    val like_num = Integer.parseInt(userProfile.favorite_num) + event.likeCount
                    userProfile.favorite_num = (max(0, like_num)).toString()
                }
                if (userProfile.like_num.isNotEmpty()) {
                    val total_num = Integer.parseInt(userProfile.like_num) + event.totalCount
                    userProfile.like_num = (max(0, total_num)).toString()
                }
                if (userProfile.fans_num.isNotEmpty()) {
                    val fans_num = Integer.parseInt(userProfile.fans_num) + event.commentCount
                    userProfile.fans_num = (max(0, fans_num)).toString()
                }
                if (userProfile.follow_num.isNotEmpty()) {
                    val follow_num = Integer.parseInt(userProfile.follow_num) + event.pageNumber
                    userProfile.follow_num = (max(0, follow_num)).toString()
                }
                if (userProfile.wins_num.isNotEmpty()) {
                    val sharingCount = Integer.parseInt(userProfile.wins_num) + event.shareCount
                    userProfile.wins_num = (max(0, sharingCount)).toString()
                }
                // reposted_num is nullable and is parsed with toIntOrNull, so a non-numeric value
                // counts as 0 before the viewCount delta is added.
                if (!userProfile.reposted_num.isNullOrEmpty()) {
                    val repostedCount = userProfile.reposted_num?.toIntOrNull() ?: 0
                    userProfile.reposted_num = (max(0, repostedCount + event.viewCount)).toString()
                }

                // Posted only when a profile is loaded; because the object is changed in place,
                // anything else holding it sees the new counts too.
                userProfileLiveData.postValue(userProfile)
            }
        }
    }

    /**
     * 是否是自己
     */
    fun isSelf(): Boolean {
        // Compares userId with the signed-in session's uid; with no session, the result is true
        // only when userId is also null.
        return Session.getActiveSession()?.uid == userId
    }

    /**
     * 加载信息
     */
    fun loadUserProfile(refresh: Boolean = false) {
        // A second call while a load is running is ignored, including a refresh call, so that
        // call's refresh flag is lost.
        if (loading) {
            return
        }

        // The flag is set after the userId check and cleared only in the coroutine's finally
        // block. Repeated calls while a request is running are ignored.
        if (userId.isNullOrEmpty()) {
            //用户id没有直接返回
            userProfileResultLiveData.postValue(null)
            return
        }

        // Set on the calling thread before launch, so a call made right after this one sees it.
        loading = true

        netWorkScope.launch {

            loadingLiveData.postValue(true)

            var baseModel: BaseModel<UserProfile>? = null
            var resultUserProfile: UserProfile? = null
            var tokenException: TokenException? = null
            // Exceptions not handled below are swallowed; baseModel then stays null and failure is
            // posted.
            try {

                //请求数据
                val fotorApiService: FotorApiService = FotorApiManager.getInstance().api
                // The third argument is a fixed comma-separated list that is sent unchanged.
                baseModel = fotorApiService.getUserProfile(userId!!, true, "textToImage,imageToImage,faceMimic,userVideo,imageToDoodling,imageToBackGround,aiFaceSwap,aiBabyGenerate,videoRemover,text2Video,img2Video,videoToEnhancer,editor,aiClothesChanger,clipfly")
                // A null data value leaves resultUserProfile null, and that null can still be
                // stored when the response counts as successful.
                resultUserProfile = baseModel.data as UserProfile?

            } catch (e: Throwable) {
                //token过期或者不合法
                if (e is TokenException) {
                    // Token errors are only recorded here and posted after the finally block, so
                    // the loading state is cleared first.
                    tokenException = e
                } else if (e is ApiException && e.isInValidToken) {
                    val exception = TokenException(e.code).apply { httpUrl = e.httpUrl }
                    tokenException = exception
                } else if (e is ApiException && e.code == "410") {
                    //410错误码特指页面不在，需要做特殊处理
                    goneLiveData.postValue(true)
                }
            } finally {
                // Cleared in finally, so a failed or thrown request does not block later loads.
                loading = false
                loadingLiveData.postValue(false)
            }


            if (tokenException != null) {
                _throwableLiveData.postValue(tokenException)
                return@launch
            }

            //个人中心身份有效性
            if (userId == Session.getActiveSession()?.uid && resultUserProfile != null && !resultUserProfile.is_myself_home) {
                // When the page shows the signed-in user but the server says it is not the owner's
                // home, the session is treated as invalid: an empty-code TokenException is posted,
                // and the profile is not stored.
                _throwableLiveData.postValue(TokenException(""))
                return@launch
            }

            // Both isSuccess and isLegal must hold; only then is userProfile replaced and posted
            // with the refresh flag, so loadUserProfile(true) posts Pair(true, profile).
            if (baseModel != null && baseModel.isSuccess && baseModel.isLegal) {

                //完成请求
                userProfile = resultUserProfile
                //返回数据加载结果
                userProfileResultLiveData.postValue(Pair(refresh, userProfile))
            } else {
                // 数据加载失败
                userProfileResultLiveData.postValue(null)
            }
        }
    }

    /**
     * 静态部分
     */
    companion object {
        /**
         * 实例ID计数器
         */
        private val instanceCounter = AtomicInteger()
    }
}
