/*
 * Maps an AI image generator link to the generator tool's Intent. Every query parameter is read
 * from mUri. The prompt text gets a second URL decode, and the label and style become objects only
 * when their keys are present. The ratio object is always made, even with a null id, and the
 * comma-separated tags become one tag object each. A missing or empty from is sent as
 * "scheme_jump".
 */
package com.caldebex.fotor.jump

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.caldebex.fotor.aigc.view.AiGeneratorToolActivity
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeTag
import com.caldebex.fotorsdk.api.pojo.AiGeneratorStyleLabel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import java.net.URLDecoder

internal class AiImageGeneratorJumper(action: String?, type: JumpType?) : BaseJumper(action, type) {

    override fun generateIntent(context: Context): Intent? {
        val defaultText = mUri.getQueryParameter("defaultText")
        // getQueryParameter has already decoded once, so this is a second pass: "%2520" becomes
        // "%20" and then a space, and "+" becomes a space. A lone "%" keeps the text as the query
        // parser returns it.
        val decodevalue = if (!TextUtils.isEmpty(defaultText)) {
            try {
                URLDecoder.decode(defaultText)
            } catch (e: IllegalArgumentException) {
                defaultText
            }
        } else {
            defaultText
        }
        val tags = mUri.getQueryParameter("tags")
        val styleId = mUri.getQueryParameter("style")
        val labelName = mUri.getQueryParameter("label")
        val customStyle = mUri.getQueryParameter("custom_style")
        val ratioId = mUri.getQueryParameter("ratio")
        val workId = mUri.getQueryParameter("workId")
        val from = mUri.getQueryParameter("from")
        val position = mUri.getQueryParameter("position")
        val challengeId = mUri.getQueryParameter("challengeId")

        // A label or style key that is present but empty still yields an object holding the empty
        // string; only an absent key gives null.
        val styleLabel: AiGeneratorStyleLabel? = if (labelName != null) {
            AiGeneratorStyleLabel(labelName)
        } else {
            null
        }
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
                // Trailing empty pieces are dropped but inner ones are kept: "a,b," gives a and b,
                // while "a,,b" gives a, an empty string and b, so an empty tag id is added.
                val array = this.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (s in array) {
                    tagsArray.add(AiGeneratorCreativeTag().apply {
                        this.tagId = s
                    })
                }
            }
        }

        // Arguments are positional, so their order here must match the parameter list of
        // getIntent.
        return AiGeneratorToolActivity.getIntent(
            context, decodevalue, if (from.isNullOrEmpty()) "scheme_jump" else from,
            styleLabel, toolType, tagsArray, toolRatio, null,
            workId, position, challengeId, customStyle,
        )
    }

    companion object {
        const val extra_promote = "promte"
    }
}
