package com.caldebex.fotor.aigc.pay.manger.Xa

/**
 * String holder named by its callers; only the fields they read, each with the value its use
 * calls for.
 */
object qbrbt {
    /** Preset id used for a clothes preset without an id; matches no preset (editor/feature/beauty/clothes/AiClothesFeature). */
    @JvmField var IbBk = ""
}
