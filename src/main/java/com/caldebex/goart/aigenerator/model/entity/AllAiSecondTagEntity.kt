package com.caldebex.goart.aigenerator.model.entity

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * 所有标签的二级标签详情数据
 */
data class AllAiSecondTagEntity(
    val children: List<AllAiSecondTagEntity>?,
    //封面图
    val imageUrl: String?,
    val keywords: List<String>?,
    val showFlag: List<String>?,
    //标签名称
    val title: String?
) : INonProguard
