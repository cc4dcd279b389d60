package com.caldebex.fotor.facedance

import android.os.Parcelable
import com.caldebex.fotor.aigc.share.ShareFromSource
import kotlinx.parcelize.Parcelize

/**
 * What VideoShareActivity shares: the local video file, the source video's URL when the work has
 * one to show (null for remover and enhancer results), where the share starts from and the
 * work's AI type (a Constants.AIType ordinal).
 */
@Parcelize
data class VideoShareLaunchParams(
    val localVideoPath: String,
    val originalVideoUrl: String?,
    val from: ShareFromSource,
    val aiType: Int,
) : Parcelable
