package com.caldebex.goart.aigenerator.model.entity

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * 创作界面标签数据
 */
data class AiTagEntity(
    var id: String?,
    //标签名称
    var title: String?,
    //标签内容
    var content: String?,
    //原始内容
    var sourceContent: String?,
    //标签图片
    var imageUrl: String?,
    //是否可用
    var enable: Boolean = false,
    //排序编号
    var sortNo: Int = 1,
    //创建时间
    var createTime: Long = 0,
    //修改时间
    var updateTime: Long = 0
) : INonProguard
