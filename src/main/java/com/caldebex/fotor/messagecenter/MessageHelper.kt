package com.caldebex.fotor.messagecenter

import android.preference.PreferenceManager
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.caldebex.fotor.aigc.db.AigcDao
import com.caldebex.fotor.aigc.db.AigcDatabase
import com.caldebex.fotor.aigc.db.AigcMessage
import java.util.concurrent.Executors

/**
 * Keeps the message centre's unread counts (official and discover, under PreferenceUtils' msgbox keys) and
 * the unread AI-task messages (AigcDatabase, one row per task), and publishes both as LiveData.
 */
class MessageHelper private constructor() {

    /** An AI-task message that has just arrived; pages decide whether to keep it (insertAigcMsg2). */
    @get:JvmName("aigcMessageData")
    val aigcMessageLiveData = MutableLiveData<AigcMessage>()

    /** Id of the last AI task that was updated. */
    @get:JvmName("latestTaskIdData")
    val latestTaskId = MutableLiveData<String>()

    @get:JvmName("feedNewData")
    val feedNewLiveData = MutableLiveData<Boolean>()

    /** True while any AI-task message is unread. */
    @get:JvmName("aigcRedDotData")
    val aigcRedDot = MutableLiveData(false)

    /** Set on each unread refresh of the discover feed. */
    val feedLiveData = MutableLiveData<Any>()

    /** Set after every recount of the unread messages. */
    val refreshSignal = MutableLiveData<Any>()

    /** True while any message (message centre or AI task) is unread. */
    val notifyCountLive = MutableLiveData(false)

    /** Result image url of each finished avatar task, by task id. */
    val imageUrlMap = HashMap<String?, String?>()

    private val totalUnread = MutableLiveData(0)
    private val aiTextCount = MutableLiveData(0)
    private val aiImageCount = MutableLiveData(0)
    private val aiAvatarCount = MutableLiveData(0)
    private val aiSketchCount = MutableLiveData(0)
    private val aiFaceSwapCount = MutableLiveData(0)

    @Volatile
    private var lastTotal = 0

    @Volatile
    private var lastAigcTotal = 0

    @Volatile
    private var touristUser = false

    private val executor = Executors.newSingleThreadExecutor()

    private val dao: AigcDao by lazy {
        Room.databaseBuilder(Utils.getApp(), AigcDatabase::class.java, "aigc_db").build().aigcDao
    }

    fun getAigcMessageLiveData() = aigcMessageLiveData
    fun getLatestTaskId() = latestTaskId
    fun getFeedNewLiveData() = feedNewLiveData
    fun getAigcRedDot() = aigcRedDot

    fun getUnreadLiveData(): MutableLiveData<Int> = totalUnread
    fun getUnreadCountLiveData(): MutableLiveData<Int> = totalUnread
    fun getTotalUnreadLiveData(): MutableLiveData<Int> = totalUnread
    fun getLastTotalUnread(): Int = lastTotal

    fun hasNewLiveData(): MutableLiveData<Boolean> = notifyCountLive
    fun getHasNewLiveData(): MutableLiveData<Boolean> = notifyCountLive
    fun getHasNewMessage(): MutableLiveData<Boolean> = notifyCountLive
    fun getNewMessageState(): MutableLiveData<Boolean> = notifyCountLive

    fun getAiTextCountLiveData(): MutableLiveData<Int> = aiTextCount
    fun getAiImageCountLiveData(): MutableLiveData<Int> = aiImageCount
    fun getAiAvatarCountLiveData(): MutableLiveData<Int> = aiAvatarCount
    fun getAiSketchCountLiveData(): MutableLiveData<Int> = aiSketchCount
    fun getAiFaceSwapCountLiveData(): MutableLiveData<Int> = aiFaceSwapCount

    fun isAigcPageOpen(): Boolean = Companion.isAigcPageOpen()

    fun setTouristUser(tourist: Boolean) {
        touristUser = tourist
    }

    /** Publishes the stored message-centre counts; no server count request exists in the app. */
    fun fetchUnreadCount() {
        val pref = PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
        lastTotal = pref.getInt(KEY_PUB_COUNT, 0) + pref.getInt(KEY_PERSONAL_COUNT, 0)
        totalUnread.postValue(lastTotal)
        publishHasNew()
    }

    fun fetchUnreadMessageNum(uid: String?) {
        fetchUnreadCount()
        feedLiveData.postValue(uid ?: "")
    }

    fun onUserLogin() {
        fetchUnreadCount()
        queryAigcMsgCount2()
    }

    fun onUserLogout() {
        imageUrlMap.clear()
        clearAllAigcMsg2()
    }

    fun clearUnreadCount() {
        clearCounts(KEY_PUB_COUNT, KEY_PERSONAL_COUNT)
        fetchUnreadCount()
    }

    fun clearOfficialMsg() {
        clearCounts(KEY_PUB_COUNT)
        fetchUnreadCount()
    }

    fun clearDiscoverUnread() {
        clearCounts(KEY_PERSONAL_COUNT)
        fetchUnreadCount()
    }

    /** Recounts the unread AI-task messages of each type. */
    fun queryAigcMsgCount2() {
        executor.execute {
            val text = dao.countByType(TYPE_TEXT)
            val image = dao.countByType(TYPE_IMAGE_OTHER) + dao.countByType(TYPE_IMAGE)
            val avatar = dao.countByType(TYPE_AVATAR)
            val sketch = dao.countByType(TYPE_SKETCH)
            val faceSwap = dao.countByType(TYPE_FACE_SWAP)
            aiTextCount.postValue(text)
            aiImageCount.postValue(image)
            aiAvatarCount.postValue(avatar)
            aiSketchCount.postValue(sketch)
            aiFaceSwapCount.postValue(faceSwap)
            lastAigcTotal = text + image + avatar + sketch + faceSwap
            aigcRedDot.postValue(lastAigcTotal > 0)
            publishHasNew()
            refreshSignal.postValue(lastAigcTotal)
        }
    }

    fun insertAigcMsg2(msg: AigcMessage) {
        executor.execute { dao.insert(msg) }
        queryAigcMsgCount2()
    }

    fun clearAigcByType2(type: Int) {
        executor.execute { dao.deleteByType(type) }
        queryAigcMsgCount2()
    }

    fun clearAigcMsg2(taskIds: List<String>) {
        executor.execute { taskIds.forEach { dao.deleteByTaskId(it) } }
        queryAigcMsgCount2()
    }

    fun markTasksViewed(taskIds: List<String>) = clearAigcMsg2(taskIds)

    fun clearAllAigcMsg2() {
        executor.execute { dao.deleteAll() }
        queryAigcMsgCount2()
    }

    private fun clearCounts(vararg keys: String) {
        val editor = PreferenceManager.getDefaultSharedPreferences(Utils.getApp()).edit()
        keys.forEach { editor.remove(it) }
        editor.commit()
    }

    private fun publishHasNew() {
        notifyCountLive.postValue(lastTotal > 0 || lastAigcTotal > 0)
    }

    companion object {
        private const val KEY_PUB_COUNT = "msgbox_pub_new_msg_count"
        private const val KEY_PERSONAL_COUNT = "msgbox_personal_new_msg_count"

        const val TYPE_IMAGE_OTHER = 0
        const val TYPE_TEXT = 1
        const val TYPE_IMAGE = 2
        const val TYPE_AVATAR = 3
        const val TYPE_SKETCH = 4
        const val TYPE_FACE_SWAP = 5

        private val holder = MessageHelper()

        @get:JvmName("instanceRef")
        val instance: MessageHelper get() = holder

        @get:JvmName("instanceHolderRef")
        val instanceHolder: MessageHelper get() = holder

        @JvmStatic
        fun getInstance(): MessageHelper = holder

        @JvmStatic
        fun getInstanceHolder(): MessageHelper = holder

        fun instance(): MessageHelper = holder

        @JvmStatic
        fun hasUnread(): Boolean = holder.lastTotal > 0

        /** True while the AI gallery, which shows the AI-task messages, is open. */
        fun isAigcPageOpen(): Boolean = isOpen("com.caldebex.fotor.aigc.gallery.AiGalleryActivity")

        private fun isMessageCenterOpen(): Boolean = isOpen("com.caldebex.fotor.messagecenter.FoMessageCenterAct")

        private fun isOpen(activityClass: String): Boolean =
            ActivityUtils.getActivityList().any { it.javaClass.name == activityClass }

        fun shouldHideNewTip(): Boolean = isMessageCenterOpen()
        fun shouldHideNewMark(): Boolean = isMessageCenterOpen()
        fun isRedDotHidden(): Boolean = isMessageCenterOpen()
        fun shouldShowAlert(): Boolean = isMessageCenterOpen()
        fun checkJoinCommunity(): Boolean = isMessageCenterOpen()
    }
}
