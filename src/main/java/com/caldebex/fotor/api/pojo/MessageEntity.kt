/*
 * Message data class that answers the BaseMessageEntity queries from its own fields. The text
 * getters pick the Black variants under a light theme. sourceType decides the video checks.
 * messageOperators builds the list of operators to display from aggregations, and falls back to
 * iconUrl when that list is empty.
 */
package com.caldebex.fotor.api.pojo

import com.tradplus.ads.ThemeManager

/**
 * Only createTime and serverTime have defaults (0), so every construction must supply all the
 * nullable fields that follow.
 */
data class MessageEntity(
    var createTime: Long = 0,
    var serverTime: Long = 0,
    var id: String?,
    var draftId: String?,
    var title: String?,
    var titleBlack: String?,
    var subTitle: String?,
    var subTitleBlack: String?,
    var content: String?,
    var contentBlack: String?,
    // icon图片地址
    var iconUrl: String?,
    var jumpUrl: String?,
    var taskId: String?,
    // 视屏封面图片
    var pictureUrl: String?,
    var operator: OperatorEntity?,
    var aggregations: MutableList<AggregationsEntity>?,
    var sourceType: String?,
) : OperatorEntity.BaseMessageEntity() {


    // 是视屏api产品
    override fun isAllVideoType(): Boolean =
        sourceType == "userVideo"
                || sourceType == "img2Video"
                || sourceType == "text2Video"
                || sourceType == "faceMimic"
    //是否是单镜头行动
    override fun isFacemimicVideoType(): Boolean = sourceType == "faceMimic"

    /**
     * True only for "userVideo", which is a subset of isAllVideoType; that check also accepts
     * img2Video, text2Video and faceMimic.
     */
    override fun isVideoType(): Boolean =
        sourceType == "userVideo"

    /**
     * A null aggregations list and an empty one both count as having no avatar.
     */
    override fun isNoAvatar(): Boolean = aggregations.isNullOrEmpty()

    override fun draftId(): String? = draftId

    /**
     * When ThemeManager.getInstance().isLightTheme() is true the Black text is used. A null value gives "" rather than falling
     * back to the other text.
     */
    override fun messageContent(): String {
        return if (ThemeManager.getInstance().isLightTheme()) {
            contentBlack ?: ""
        } else {
            content ?: ""
        }

    }

    override fun messageCoverUrl(): String? = pictureUrl

    override fun messageCreateTime(): Long = createTime

    /**
     * Takes each aggregation's operator in list order, skips null operators and keeps duplicates.
     * For example, aggregations [a(op1), b(null), c(op1)] give [op1, op1].
     */
    override fun messageOperators(): List<OperatorEntity> {
        val operators = ArrayList<OperatorEntity>(8)
        aggregations?.forEach {
            it.operator?.apply {
                operators.add(this)
            }
        }
        // A single OperatorEntity is built from iconUrl, with two empty strings, only when no
        // aggregation supplied an operator. If iconUrl is also null, the result is empty.
        if (operators.isNullOrEmpty() && iconUrl != null) {
            operators.add(OperatorEntity(iconUrl!!, "", ""))
        }
        return operators
    }

    override fun messageServerTime(): Long = serverTime


    /**
     * Same light-theme choice as messageContent, returning "" when the chosen subtitle is null.
     */
    override fun messageSubTitle(): String {
        return if (ThemeManager.getInstance().isLightTheme()) {
            subTitleBlack ?: ""
        } else {
            subTitle ?: ""
        }
    }

    override fun messageTitle(): String {
        return if (ThemeManager.getInstance().isLightTheme()) {
            titleBlack ?: ""
        } else {
            title ?: ""
        }
    }
}
