/*
 * Holds one comment or reply as a mutable object that also carries screen-side state: send
 * progress, sub-comment loading progress, expansion and a nested list of replies. The two integer
 * states, sendState and loadingCommentState, are read only through the is* helpers, which compare
 * them with the companion constants. cantComment combines those helpers with the deleted,
 * violation and report flags. writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order, recursing into replies, and AccountInfo parcels its own fields the
 * same way.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.base.fomediation.utils.INonProguard
import java.io.Serializable

/**
 * Every property has a default, so the no-argument call used by createFromParcel works. localId
 * defaults to the identity hash of a throwaway object, so separate instances usually get different
 * values.
 */
class SendCommentResp(
        var id: String? = null,
        var content: String? = null,
        var work_id: String? = null,
        var author: String? = null,
        var create_time: Long = 0,
        var violation: Boolean = false,
        var is_liked: Boolean = false,
        var replies_num: Int = 0,
        var like_num: Int = 0,
        var deleted: Boolean = false,
        var comment_id: String? = null,
        var replies_id: String? = null,
        var account_info: AccountInfo? = null,
        var comment_account_info: AccountInfo? = null,
        var replies_account_info: AccountInfo? = null,
        var sendState: Int = send_state_none,
        var loadingCommentState: Int = 0,
        var nextId: String? = null,
        var replies: MutableList<SendCommentResp>? = null,

        // A local serial that tells each item apart (a sent comment's answer finds its item by it)
        var localId: Int = Any().hashCode(),
        var sendLocalId: Int = 0,

        var localExpand: Boolean = false,

        var is_report: Boolean = false,
) : INonProguard, Serializable, Parcelable {
    /**
     * The list is created on first use even when subComment is null, so replies becomes an empty
     * list rather than staying null. New replies go to index 0, so the latest one comes first.
     * replies_num is not changed here.
     */
    fun addSubComment(subComment: SendCommentResp?) {
        if (null == replies) {
            replies = mutableListOf<SendCommentResp>()
        }
        subComment?.let { replies?.add(0, it) }
    }

    /**
     * Any one of the five conditions blocks commenting. For example, sendState 3 returns true,
     * while sendState 1 (still sending) returns false because only the failed state is checked.
     */
    fun cantComment(): Boolean {
        return deleted || violation || is_report || isLoadingSubComment() || isSendFail()
    }

    /**
     * loadingCommentState, nextId and is_report are not part of this text.
     */
    override fun toString(): String {
        return "SendCommentResp(id=$id, content=$content, work_id=$work_id, author=$author, create_time=$create_time, violation=$violation, is_liked=$is_liked, replies_num=$replies_num, like_num=$like_num, deleted=$deleted, comment_id=$comment_id, replies_id=$replies_id, account_info=$account_info, comment_account_info=$comment_account_info, replies_account_info=$replies_account_info, sendState=$sendState, replies=$replies, localId=$localId, sendLocalId=$sendLocalId, localExpand=$localExpand)"
    }

    companion object {
        //未发送
        const val send_state_none: Int = 0

        //发送中
        const val send_state_loading: Int = 1

        //发送成功
        const val send_state_success: Int = 2

        //发送失败
        const val send_state_fail: Int = 3

        //重新发送
        const val send_state_retry: Int = 4


        //正在请求子评论
        const val loading_loading: Int = 1

        //请求子评论成功
        const val loading_success: Int = 2

        //请求子评论失败
        const val loading_fail: Int = 3

        //请求子评论完成，没有更多数据了
        const val loading_end: Int = 4

        @JvmField
        val CREATOR: Parcelable.Creator<SendCommentResp> = object : Parcelable.Creator<SendCommentResp> {
            // Starts from a default instance and overwrites each field in exactly the order
            // writeToParcel wrote them. If one field is added to only one side, every later read
            // is taken from the wrong position.
            override fun createFromParcel(source: Parcel): SendCommentResp = SendCommentResp().apply {
                this.id = source.readString()
                this.content = source.readString()
                this.work_id = source.readString()
                this.author = source.readString()
                this.create_time = source.readLong()
                this.violation = source.readInt() != 0
                this.is_liked = source.readInt() != 0
                this.replies_num = source.readInt()
                this.like_num = source.readInt()
                this.deleted = source.readInt() != 0
                this.comment_id = source.readString()
                this.replies_id = source.readString()
                // This class's loader is used to restore the nested AccountInfo objects.
                this.account_info = source.readParcelable(SendCommentResp::class.java.classLoader)
                this.comment_account_info = source.readParcelable(SendCommentResp::class.java.classLoader)
                this.replies_account_info = source.readParcelable(SendCommentResp::class.java.classLoader)
                this.sendState = source.readInt()
                this.loadingCommentState = source.readInt()
                this.nextId = source.readString()
                // A non-zero flag is followed by the list size and the entries
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    this.replies = ArrayList<SendCommentResp>(size).apply {
                        for (index in 0 until size) {
                            // Each reply is rebuilt by the same creator, so a reply's own replies
                            // are restored at any depth.
                            add(CREATOR.createFromParcel(source))
                        }
                    }
                }
                // localId is read back rather than left at its default, so the restored copy keeps
                // the original value.
                this.localId = source.readInt()
                this.sendLocalId = source.readInt()
                this.localExpand = source.readInt() != 0
                this.is_report = source.readInt() != 0
            }

            override fun newArray(size: Int): Array<SendCommentResp?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Booleans are written as 1 or 0 ints, which createFromParcel turns back with readInt() != 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.content)
        dest.writeString(this.work_id)
        dest.writeString(this.author)
        dest.writeLong(this.create_time)
        dest.writeInt(if (this.violation) 1 else 0)
        dest.writeInt(if (this.is_liked) 1 else 0)
        dest.writeInt(this.replies_num)
        dest.writeInt(this.like_num)
        dest.writeInt(if (this.deleted) 1 else 0)
        dest.writeString(this.comment_id)
        dest.writeString(this.replies_id)
        dest.writeParcelable(this.account_info, flags)
        dest.writeParcelable(this.comment_account_info, flags)
        dest.writeParcelable(this.replies_account_info, flags)
        dest.writeInt(this.sendState)
        dest.writeInt(this.loadingCommentState)
        dest.writeString(this.nextId)
        // The leading flag keeps null apart from empty. A null list writes only 0, an empty list
        // writes 1 then size 0, and two replies write 1, 2, then each reply's full field sequence.
        if (replies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            replies?.let {
                dest.writeInt(it.size)
                it.forEach { sendCommentResp ->
                    sendCommentResp.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeInt(this.localId)
        dest.writeInt(this.sendLocalId)
        dest.writeInt(if (this.localExpand) 1 else 0)
        dest.writeInt(if (this.is_report) 1 else 0)
    }

    /**
     * The default loadingCommentState of 0 matches none of these four helpers.
     */
    fun isLoadingSubComment() = loadingCommentState == loading_loading

    fun isLoadSubCommentSuccess() = loadingCommentState == loading_success

    fun isLoadSubCommentFail() = loadingCommentState == loading_fail

    fun isLoadSubCommentEnd() = loadingCommentState == loading_end

    /**
     * replies_id and comment_id are checked independently, so an item can be both a replies
     * comment and a sub-comment.
     */
    fun isRepliesComment() = !replies_id.isNullOrEmpty()

    fun isSubComment() = !comment_id.isNullOrEmpty()

    /**
     * State 4 (retry) counts as sending, so for that value isSending and isSendRetry are both
     * true.
     */
    fun isSending() = sendState == send_state_loading || sendState == send_state_retry

    fun isSendSuccess() = sendState == send_state_success

    fun isSendFail() = sendState == send_state_fail

    fun isSendRetry() = sendState == send_state_retry

    /**
     * The companion object is named CREATOR so the platform finds it as the Parcelable creator.
     * Unlike the outer class, booleans here are written as bytes.
     */
    class AccountInfo : INonProguard, Parcelable {
        companion object CREATOR : Parcelable.Creator<AccountInfo> {
            override fun createFromParcel(parcel: Parcel): AccountInfo = AccountInfo(parcel)

            override fun newArray(size: Int): Array<AccountInfo?> = arrayOfNulls(size)
        }

        /**
         * The string fields start as empty strings, but a null written to the parcel is read back
         * as null.
         */
        var uid: String? = ""
        var nickname: String? = ""
        var avatar_url: String? = ""
        var user_num: String? = ""
        var whether_pro: Boolean = false
        var deleted: Boolean = false
        var official: Boolean = false

        constructor()

        /**
         * Reads follow the exact order of writeToParcel below: four strings, then three boolean
         * bytes.
         */
        constructor(parcel: Parcel) {
            uid = parcel.readString()
            nickname = parcel.readString()
            avatar_url = parcel.readString()
            user_num = parcel.readString()
            whether_pro = parcel.readByte() != 0.toByte()
            deleted = parcel.readByte() != 0.toByte()
            official = parcel.readByte() != 0.toByte()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(uid)
            parcel.writeString(nickname)
            parcel.writeString(avatar_url)
            parcel.writeString(user_num)
            parcel.writeByte(if (whether_pro) 1 else 0)
            parcel.writeByte(if (deleted) 1 else 0)
            parcel.writeByte(if (official) 1 else 0)
        }
    }
}
