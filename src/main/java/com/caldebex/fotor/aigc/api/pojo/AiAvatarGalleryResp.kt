/*
 * Holds one avatar generation task from the server, with its timestamps, style lists and plan
 * details, and is Serializable so it can be passed whole between components. Its derived flags
 * read only the status code, the plan type and whether a profile picture URL is present.
 */
package com.caldebex.fotor.aigc.api.pojo

data class AiAvatarGalleryResp(
    val coverUrls: List<String>?,
    var createTime: Long,
    var submitTime: Long,
    var estimatedTime: Long,
    var serverTime: Long,
    var localUpdateTime: Long,
    val id: String?,
    var status: Int,
    var styles: List<StyleList>?,
    var reStyles: List<ReStyleList>?,
    val upload_package: String?,
    val title: String?,
    val whetherSendRoop : Boolean?,
    val uid : String?,
    val planType : String?,
    val whetherGiveDrawing : Boolean,
    val userProfilePicture : String?,
    val version : String?,
    val v2Styles : List<AiAvatarStyleInfo>?,
    val avatarParams : AvatarParams?
) : java.io.Serializable {

    /**
     * 任务是否等待上传
     * */
    val isWaitUpload: Boolean
        get() = status == 0

    /**
     * 任务是否进行中
     * */
    val isLoading: Boolean
        get() = status == 1

    /**
     * 任务是否成功
     * */
    val isSuccess: Boolean
        get() = status == 2

    /**
     * True when planType matches any of the three plan names, ignoring case. A null planType gives
     * false, because equals with a null argument returns false.
     */
    val isBusinessType : Boolean
        get() = "avatar_business".equals(planType,true)
                || "avatar_christmas".equals(planType,true)
                || "avatar_year_book".equals(planType,true)
    /**
     * 是否有原图
     * */
    val isGiveDrawing : Boolean
        get() =  !userProfilePicture.isNullOrEmpty()


}
