package com.caldebex.fotorsdk.editor.art.changesky.Qg

/**
 * String holder named by its callers; only the fields they read, each with the value its use
 * calls for.
 */
object mGEwVC {

    /** Subscribe type of the AI avatar pay page (handlerGoSubscribe's type; its position is "ai_avatars" too, as RecipeFeature passes "recipe" for both). */
    @JvmField var iIBMiyN = "ai_avatars"

    /** Sign-in URL of a post that fails with a token error, empty until the error sets it (PublishPost; PostEditViewModel.sendPost's authUrl starts as ""). */
    @JvmField var tXtUirQqTjihV = ""
}
