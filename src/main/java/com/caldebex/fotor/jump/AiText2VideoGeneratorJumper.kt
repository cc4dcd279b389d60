/*
 * Maps an AI text-to-video link to the video generator's Intent. The prompt, tags, style, ratio
 * and from are handled as in the image generator, and negative, model, workId and position pass
 * through unchanged. Two parameters are narrowed to fixed values: hightType picks a quality code
 * of 1, 2 or 3, and duration picks 4 or 8.
 */
package com.caldebex.fotor.jump

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.caldebex.fotor.aigc.view.AiText2VideoGeneratorActivity
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeTag
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import java.net.URLDecoder

internal class AiText2VideoGeneratorJumper(action: String?, type: JumpType?) : BaseJumper(action, type) {

    override fun generateIntent(context: Context): Intent? {
        // Parameters come from the raw action string, parsed again for each one. Decoding works as
        // in the image generator: a second pass in which "+" turns into a space; a lone "%" keeps
        // the text as the query parser returns it.
        val defaultText = Uri.parse(action).getQueryParameter("defaultText")
        val decodevalue = if (!TextUtils.isEmpty(defaultText)) {
            try {
                URLDecoder.decode(defaultText)
            } catch (e: IllegalArgumentException) {
                defaultText
            }
        } else {
            defaultText
        }
        val tags = Uri.parse(action).getQueryParameter("tags")
        val styleId = Uri.parse(action).getQueryParameter("style")
        val ratioId = Uri.parse(action).getQueryParameter("ratio")
        val workId = Uri.parse(action).getQueryParameter("workId")
        val from = Uri.parse(action).getQueryParameter("from")
        val position = Uri.parse(action).getQueryParameter("position")
        val videoNegative = Uri.parse(action).getQueryParameter("negative")
        val videoModel = Uri.parse(action).getQueryParameter("model")
        val highType = Uri.parse(action).getQueryParameter("hightType")
        val durationStr = Uri.parse(action).getQueryParameter("duration")
        val videoTemplateInfoId = Uri.parse(action).getQueryParameter("videoTemplateInfoId")
        // Any hightType other than "quality" or "1080p", including a missing one, keeps 2:
        // "?hightType=1080p" gives 3 and "?hightType=720p" gives 2. The key is read as spelled,
        // "hightType".
        var videoType = 2
        if ("quality" == highType) {
            videoType = 1
        } else {
            if ("1080p" == highType) {
                videoType = 3
            }
        }
        // Only the exact string "8" gives 8; "6", "8.0" or no duration at all leave 4.
        var videoDuration = 4
        if ("8" == durationStr) {
            videoDuration = 8
        }
        // toolType is null only when the style key is absent, while the ratio object is built even
        // when ratio is missing.
        val toolType: AiGeneratorToolType? = if (styleId != null) {
            AiGeneratorToolType().apply { id = styleId }
        } else {
            null
        }
        val toolRatio = AiGeneratorToolRatio().apply {
            id = ratioId
        }

        // 处理标签 id
        val tagsArray = arrayListOf<AiGeneratorCreativeTag>()
        if (!TextUtils.isEmpty(tags)) {
            tags?.apply {
                // Tags split as in the image generator: a trailing comma is dropped, but "a,,b"
                // still adds an empty tag id between a and b.
                val array = this.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (s in array) {
                    tagsArray.add(AiGeneratorCreativeTag().apply {
                        this.tagId = s
                    })
                }
            }
        }

        // Arguments are positional. The last two are the Int codes computed above, the quality
        // code first and then the duration.
        return AiText2VideoGeneratorActivity.getIntent(
            context, decodevalue, if (from.isNullOrEmpty()) "scheme_jump" else from,
            toolType, tagsArray, toolRatio, null,
            workId, position, videoNegative, videoModel,
            // 画质取值 1、2、3 依次代表 高画质、快速、超清
            videoType, videoDuration
        )
    }

    companion object {
        const val extra_promote = "promte"
    }
}
