/*
 * Backs a work-detail screen: it loads one work and its paged comments and replies, and sends,
 * likes, reports and deletes comments, publishing each outcome through its own MutableLiveData.
 * Every network request except sendComment runs in netWorkScope and reports back with postValue,
 * while sendComment sets sendingCommentLiveData synchronously and hands the request to
 * SplashLoader with success and failure callbacks. Paging state lives in commentsNextId for
 * top-level comments and in each parent SendCommentResp's nextId for replies, so the first page
 * must be requested with the cursor reset before later pages. commentLoading is shared by the
 * like, query, report and delete calls, each of which clears it in a finally block.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import android.graphics.Rect
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.api.pojo.BaseResponseBean
import com.caldebex.fotorsdk.api.pojo.LoadCommentsResp
import com.caldebex.fotorsdk.api.pojo.LoadSubCommentsResp
import com.caldebex.fotorsdk.api.pojo.ReportCommentReq
import com.caldebex.fotorsdk.api.pojo.SendCommentResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.photoeffectstudio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkDetailViewModel(application: Application) : ListWorksViewModel(application) {
    val commentStateLiveData = MutableLiveData<Boolean>()
    val sendCommentSuccessLiveData = MutableLiveData<SendCommentResp?>()
    val sendingCommentLiveData = MutableLiveData<SendCommentResp?>()
    val sendCommentFailureLiveData = MutableLiveData<Pair<Throwable, SendCommentResp>?>()
    val commentInputLiveData = MutableLiveData<String?>()

    val commentsLiveData = MutableLiveData<Pair<Boolean, List<SendCommentResp>?>>()
    val commentsErrorLiveData = MutableLiveData<Throwable>()
    /**
     * Cursor for top-level comment pages: refresh sets it to "", each successful page replaces it
     * with the server's next_id, and a null or empty value on a non-refresh call means there are
     * no more pages.
     */
    var commentsNextId: String? = null

    val subCommentsLiveData = MutableLiveData<Pair<SendCommentResp, List<SendCommentResp>?>>()
    val subCommentsErrorLiveData = MutableLiveData<Pair<SendCommentResp, Throwable>>()

    var cropRectLiveData = MutableLiveData<Rect?>()
        private set

    val workDetailLiveData = MutableLiveData<Pair<Boolean, List<WorksItem>?>>()
    /**
     * When loadWorkDetail runs with unLockToast false, this records whether the prompt is already
     * unlocked, so a later toast-enabled reload fires unlockLiveData only when it sees the prompt
     * newly unlocked, and then at most once.
     */
    var unlockToastShown = false
    val unlockLiveData = MutableLiveData<Boolean>()

    val likeCommentLiveData = MutableLiveData<Pair<Boolean, SendCommentResp>>()
    val likeSubCommentLiveData = MutableLiveData<Pair<Boolean, SendCommentResp>>()
    val deleteCommentLiveData = MutableLiveData<SendCommentResp>()
    val queryCommentLiveData = MutableLiveData<SendCommentResp>()

    // checked comment id
    var selectedCommentId:String ?= null
    // query comment
    var commentId:String?= null
    /**
     * Passed to analytics by likeComment, likeSubComment and deleteComment; loadWorkComments,
     * loadWorkDetail and sendComment use their own workId parameters instead.
     */
    var workId:String ?= null
    var currentComment:SendCommentResp ?= null

    /**
     * Starts true; queryComment, reportComment and deleteComment set it true, and those calls plus
     * both like calls reset it to false in finally, whatever the outcome.
     */
    var commentLoading:Boolean = true


    override fun onCleared() {
        super.onCleared()
        Log.d(TAG, "onCleared() called")
    }

    /**
     * Sends a like or unlike for a top-level comment and posts Pair(true, item) on success or
     * Pair(false, item) on failure, so observers can update or roll back that item; a null item
     * does nothing.
     */
    fun likeComment(item: SendCommentResp?){
        item?.run {
            Log.d(TAG, "likeComment() called with: item = $this")
            netWorkScope.launch {
                try {
                    // Analytics is wrapped in its own empty catch so a tracking failure never
                    // stops the like request.
                    try {
                        SAHelper.getInstance().trackDiscoverWorkEvent("AI_work_details_page", workId, if (!this@run.is_liked) "comment_unlike" else "comment_like", workDetailLiveData.value?.second?.get(0)?.analyCreateType)
                    } catch (_: Exception) {
                    }

                    try {
                        // is_liked selects the request: true sends likeComment, false sends
                        // unlikeComment, so the flag is read as the state to send.
                        val result = if (this@run.is_liked) FotorApiManager.getInstance().api.likeComment(this@run.id) else FotorApiManager.getInstance().api.unlikeComment(this@run.id)
                        if (result.isSuccess) {
                            // update local item info.
                            likeCommentLiveData.postValue(Pair(true, this@run))
                        } else throw ApiException(result.code, result.msg)

                    } catch (ex: Exception) {
                        // A login-expired ApiException goes to _throwableLiveData instead of
                        // likeCommentLiveData, so in that case no false result is posted for the
                        // item; any other exception or error code posts Pair(false, item).
                        when (ex) {
                            is ApiException -> {
                                // if login expired, report the error
                                if (ResponseCodes.isLoginExpired(ex.code))
                                    _throwableLiveData.postValue(ex)
                                else likeCommentLiveData.postValue(Pair(false, this@run))
                            }
                            else -> likeCommentLiveData.postValue(Pair(false, this@run))
                        }

                    }

                    // Reached after both success and handled failure, because the inner catch
                    // swallows every Exception.
                    _showLoadingDialog.postValue(false)
                } finally {
                    commentLoading = false
                }
            }
        }
    }

    /**
     * Same flow as likeComment, but it uses the reply endpoints and reports through
     * likeSubCommentLiveData.
     */
    fun likeSubComment(item: SendCommentResp?) {
        Log.d(TAG, "likeSubComment() called with: item = $item")
        item?.run {
            netWorkScope.launch {
                try {
                    try {
                        SAHelper.getInstance().trackDiscoverWorkEvent("AI_work_details_page", workId, if (!this@run.is_liked) "comment_unlike" else "comment_like", workDetailLiveData.value?.second?.get(0)?.analyCreateType)
                    } catch (_: Exception) {}
                    try {
                        val result = if (this@run.is_liked) FotorApiManager.getInstance().api.likeReply(this@run.id) else FotorApiManager.getInstance().api.unlikeReply(this@run.id)
                        if (result.isSuccess) {
                            // update local item info.
                            likeSubCommentLiveData.postValue(Pair(true, this@run))
                        } else throw ApiException(result.code, result.msg)

                    } catch (ex:Exception) {
                        when (ex) {
                            is ApiException -> {
                                // if login expired, report the error
                                if (ResponseCodes.isLoginExpired(ex.code))
                                    _throwableLiveData.postValue(ex)
                                else likeSubCommentLiveData.postValue(Pair(false, this@run))
                            }
                            else -> likeSubCommentLiveData.postValue(Pair(false, this@run))
                        }
                    }

                    _showLoadingDialog.postValue(false)
                } finally {
                    commentLoading = false
                }
            }
        }
    }

    /**
     * Loads one page of replies under a parent comment, keeping the cursor and a loading state on
     * the parent itself; the new page is posted with the parent and is not added to parent.replies
     * here.
     */
    fun loadSubComments(parentComment: SendCommentResp?) {
        parentComment?.run {
            netWorkScope.launch {
                val nextId = this@run.nextId

                try {
                    // First page (nextId null or empty) asks for 23 replies and later pages for
                    // 20; e.g. nextId null gives a request for 23, and a returned next_id "abc"
                    // makes the next call request 20 after "abc".
                    val resp = FotorApiManager.getInstance().api.getCommentReplies(this@run.id, nextId, if (nextId.isNullOrEmpty()) 23 else 20)
                    if (resp.isSuccess) {
                        val data = resp.data as LoadSubCommentsResp
                        this@run.nextId = data.next_id
                        // Only a first-page load clears the existing replies, so a reload starts
                        // from an empty list while later pages keep earlier ones.
                        if (nextId.isNullOrEmpty()) this@run.replies?.clear()
                        // State is 2 only when the page has replies and a further cursor; an empty
                        // page or a missing next_id gives 4. Error codes and exceptions set 3.
                        this@run.loadingCommentState = if (!data.replies.isNullOrEmpty() && !data.next_id.isNullOrEmpty()) {
                            2
                        } else 4
                        subCommentsLiveData.postValue(Pair(this@run, data.replies))
                    } else {
                        this@run.loadingCommentState = 3
                        subCommentsErrorLiveData.postValue(Pair(this@run, ApiException(resp.code, resp.msg)))
                    }

                } catch(ex: Exception) {
                    this@run.loadingCommentState = 3
                    Log.d(TAG, "onError() called with: result = $ex")
                    subCommentsErrorLiveData.postValue(Pair(this@run, ex))
                }
            }
        }
    }

    /**
     * Loads a page of top-level comments, posting Pair(refresh, comments) so observers can tell a
     * replacing first page from an appended one.
     */
    fun loadWorkComments(workId: String?, refresh: Boolean = true) {

        Log.d(TAG, "loadWorkComments() called with: workId = $workId, refresh = $refresh")
        netWorkScope.launch {

            try {
                if (refresh) {
                    commentsNextId = ""
                } else if (commentsNextId.isNullOrEmpty()) {
                    commentsLiveData.postValue(Pair(refresh, emptyList()))
                    return@launch
                }

                val result: BaseResponseBean<*> = FotorApiManager.getInstance().api.getWorkCommentList(workId, commentsNextId, 20)
                Log.d(TAG, "onSuccess() called with: result = $result")
                if (result.isSuccess) {
                    // The cursor is updated before the comments are cast; if data is null, the
                    // cursor becomes null and the non-null cast on the next line throws, which the
                    // catch turns into commentsErrorLiveData.
                    commentsNextId = (result.data as LoadCommentsResp?)?.next_id
                    commentsLiveData.postValue(Pair(refresh, (result.data as LoadCommentsResp).comments))
                } else commentsErrorLiveData.postValue(ApiException(result.code, result.msg))

            } catch (ex:Exception) {
                Log.d(TAG, "onError() called with: result = $ex")
                commentsErrorLiveData.postValue(ex)
            }
        }
    }

    /**
     * Fetches one work and posts it as a single-item list; comment loading is started only after
     * the work request returns, whether or not it succeeded.
     */
    fun loadWorkDetail(workId: String, needLoadComment: Boolean = true, unLockToast:Boolean = false) {
        Log.d(TAG, "loadWorkDetail() called with: workId = $workId")

        netWorkScope.launch {

            val result = FotorApiManager.getInstance().api.getWorkInfo(workId)

            // loadWorkComments launches its own coroutine with refresh true, so comments load in
            // parallel with the rest of this block.
            if (needLoadComment) loadWorkComments(workId)

            if (result.isSuccess) {
                (result.data as WorksItem?)?.run {
                    // Example: an initial load with unLockToast false and the prompt locked leaves
                    // the flag false; a reload with unLockToast true, prompt now unlocked and
                    // canUnlockByLike true posts unlockLiveData and sets the flag, so a third such
                    // reload posts nothing.
                    if (!unLockToast) unlockToastShown = this.promptUnlocked()
                    if (canUnlockByLike()&& this.promptUnlocked() && !unlockToastShown && unLockToast){
                        unlockLiveData.postValue(true)
                        unlockToastShown = true
                    }
                    workDetailLiveData.postValue(Pair(true, listOf(this)))
                }
                // Runs even when data is null; on an error code only _throwableLiveData is posted
                // and the loading flag is not changed here.
                _showLoadingDialog.postValue(false)

            } else _throwableLiveData.postValue(ApiException(result.code, result.msg))
        }
    }


    /**
     * Fetches a single comment or reply by ids; a success with null data posts null, and any error
     * or exception goes to _throwableLiveData.
     */
    fun queryComment(initCommentId: String?, initRepliesId:String?) {
        netWorkScope.launch {
            try {
                commentLoading = true
                val result:BaseResponseBean<*> = FotorApiManager.getInstance().api.getCommentInfo(initCommentId, initRepliesId);
                if (result.isSuccess) {
                    queryCommentLiveData.postValue(result.data as SendCommentResp?)
                } else throw ApiException(result.code, result.msg)

            } catch (ex: Exception) {
                _throwableLiveData.postValue(ex)
            } finally {
                commentLoading = false
            }
        }
    }

    /**
     * Reports a comment or reply with a reason code; a null item sends nothing, but finally still
     * clears commentLoading.
     */
    fun reportComment(item:SendCommentResp? , reason: Int) {
        Log.d(TAG, "reportComment() called with: commentId = $item")
        netWorkScope.launch {
            try {
                item?.run {
                    commentLoading = true
                    _showLoadingDialog.postValue(true)

                    var result:BaseResponseBean<*>
                    // A reply is reported by its own id as repliesId plus its parent's comment_id,
                    // while a top-level comment uses its id as commentId.
                    if (this@run.isSubComment()) {
                        val params = ReportCommentReq()
                        params.repliesId = this@run.id
                        params.commentId = this@run.comment_id
                        params.reason = reason

                        result = FotorApiManager.getInstance().api.reportReply(params)
                    } else {
                        val params = ReportCommentReq()
                        params.commentId = this@run.id
                        params.reason = reason

                        result = FotorApiManager.getInstance().api.reportComment(params)
                    }

                    if (result.isSuccess) {
                        // update item state.
                        this@run.is_report = true
                        // Reported items are posted on deleteCommentLiveData, the same stream
                        // deleteComment uses, with is_report set instead of deleted.
                        deleteCommentLiveData.postValue(this@run)
                        withContext(Dispatchers.Main) { ToastUtils.showShort(R.string.comment_report_success) }
                    } else throw ApiException(result.code, result.msg)
                    // There is no catch here: an error code or exception leaves the coroutine
                    // after finally runs, and this false post is reached only on success.
                    _showLoadingDialog.postValue(false)
                }
            } finally {
                commentLoading = false
            }
        }
    }

    /**
     * Builds a local SendCommentResp for immediate display, then sends it through SplashLoader; it
     * must be called on the main thread because it uses setValue.
     */
    fun sendComment(text: String?, workId: String? = "", commentId: String? = "", repliesId: String? = "", lastComment: SendCommentResp?=null, isResend: Boolean = false) {
        Log.d(TAG, "sendComment() called with: text = $text")
        val commentResp = SendCommentResp()
        // An empty or null repliesId, including the "" default, makes this a top-level comment.
        val isSubComment = !repliesId.isNullOrEmpty()

        commentResp.sendState = 1
        commentResp.content = text
        commentResp.work_id = workId
        commentResp.comment_id = commentId
        commentResp.replies_id = repliesId
        // A resend carries the earlier item's localId (0 if none) as sendLocalId and uses
        // sendState 4; a fresh send uses 1.
        if (isResend) {
            commentResp.sendLocalId = lastComment?.localId ?: 0
            commentResp.sendState = 4
        } else {
            commentResp.sendState = 1
        }
        commentResp.create_time = System.currentTimeMillis()

        // add userinfo
        commentResp.account_info = SendCommentResp.AccountInfo().apply {
            uid = Session.getAllUid()
            avatar_url = Session.getActiveSession()?.userInfo?.profile?.headerUrl
            nickname = Session.getActiveSession()?.userInfo?.profile?.nickname
        }

        // For a reply, both the comment and replied-to account info are copied from lastComment; a
        // null lastComment leaves both null.
        if (isSubComment) {
            commentResp.comment_account_info = lastComment?.account_info
            commentResp.replies_account_info = lastComment?.account_info
        }

        // Set synchronously, so observers see the pending item before any network result arrives.
        sendingCommentLiveData.value = commentResp

        // On success the input is cleared and the server's comment is posted; on failure the error
        // and the local item are posted together so the UI can match them.
        SplashLoader.instance.sendComment(commentResp, {
            Log.d(TAG, "onSuccess() called with: result = $it")
            commentInputLiveData.postValue("")
            sendCommentSuccessLiveData.postValue(it?.data)
            try {
                SAHelper.getInstance().trackDiscoverWorkEvent("AI_work_details_page", workId, "comment_post", workDetailLiveData.value?.second?.get(0)?.analyCreateType)
            } catch (_:Exception) {}
        }, {first, second ->
            Log.d(TAG, "onFailed() called with: first = $first, second = $second")
            sendCommentFailureLiveData.postValue(Pair(first, second))
        })
    }

    /**
     * Deletes a comment or reply and posts it with deleted set; like reportComment, failures are
     * not caught, so only success hides the loading dialog.
     */
    fun deleteComment(item: SendCommentResp?) {
        Log.d(TAG, "deleteComment() called with: commentId = $item")

        netWorkScope.launch {
            try {
                // Analytics runs before the null check, so it is tracked even when item is null.
                SAHelper.getInstance().trackDiscoverWorkEvent("AI_work_details_page", workId, "comment_delete", workDetailLiveData.value?.second?.get(0)?.analyCreateType)
            } catch (ex:Exception) {
            }

            item?.run {
                try {
                    commentLoading = true
                    _showLoadingDialog.postValue(true)
                    // Replies and top-level comments use separate delete endpoints, chosen by
                    // isSubComment().
                    val result = if (this@run.isSubComment()) FotorApiManager.getInstance().api.deleteReply(this@run.id) else FotorApiManager.getInstance().api.deleteComment(this@run.id)
                    if (result.isSuccess) {
                        // update item state.
                        this@run.deleted = true
                        deleteCommentLiveData.postValue(this@run)
                        withContext(Dispatchers.Main) { ToastUtils.showShort(R.string.contest_dialog_image_removed_message) }
                        _showLoadingDialog.postValue(false)
                    } else throw ApiException(result.code, result.msg)
                } finally {
                    commentLoading = false
                }
            }
        }
    }

    companion object {
        private const val TAG = "WorkDetailViewModel"
    }
}
