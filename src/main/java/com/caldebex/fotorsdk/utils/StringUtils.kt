package com.caldebex.fotorsdk.utils

/**
 * String helpers of the AI screens' analytics.
 */
object StringUtils {

    /**
     * The analytics "type" value of an AI work, from its Constants.AIType ordinal: the tool's
     * name as the tool list writes it (ToolsItemType); an unknown ordinal gives "ai_generate".
     */
    @JvmStatic
    fun getAiTypeSaStr(aiType: Int): String = when (Constants.AIType.values().getOrNull(aiType)) {
        Constants.AIType.AI_FACE -> "ai_face"
        Constants.AIType.AI_AVATARS -> "ai_avatars"
        Constants.AIType.AI_SKECTH -> "ai_sketch"
        Constants.AIType.FACE_SWAP -> "face_swap"
        Constants.AIType.AI_BABY_GENERATOR -> "ai_baby"
        Constants.AIType.AI_FACE_DANCE -> "ai_face_dance"
        Constants.AIType.AI_IMAGE_2_VIDEO -> "ai_img_to_video"
        Constants.AIType.AI_TEXT_2_VIDEO -> "ai_text_to_video"
        Constants.AIType.AI_VIDEO_REMOVER -> "video_eraser"
        Constants.AIType.AI_VIDEO_ENHANCER -> "video_enhancer"
        else -> "ai_generate"
    }
}
