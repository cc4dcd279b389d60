/*
 * Bundles the fields of one post request (summary, tag lists, display and save flags, image or
 * video info and editor functions), mostly nullable with defaults, so callers set only what they
 * need.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * Only work_id, customer_style_hide and customer_style_id are var, so they alone can be changed
 * after construction.
 */
data class DiscoverPostReq(
    val task_id: String? = "",
    val brief: String? = "", //摘要
    val popular_tags: ArrayList<String>? = null,//标签
    val challenge_tags: ArrayList<String>? = null,//标签
    val display_prompts: Boolean? = null,//是否显示prompts
    val challenge_id: String? = null,
    val from: String? = "",
    val forever_save: Boolean = true,//是否永久保存
    val use_official: Boolean = false,
    val download_status: Boolean = false,
    val original_image_comparison: String? = null, //对比图
    val condition: Condition? = null,
    val creative_type: String? = null,
    val video_info: VideoInfo? = null, //视频
    val img_info: ImgInfo? = null, //图片
    val origin_img_info: ImgInfo? = null, //原始图片
    val editor_functions: List<Map<String, EditorFunction>>? = null, //编辑功能

    var work_id: String? = null,  //作品id
    var customer_style_hide: Boolean? = null,
    var customer_style_id: String? = ""
) : INonProguard
