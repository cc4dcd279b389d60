// The creative types the community lists ask the server for (FotorApiService's default-argument
// bridges).
package com.caldebex.fotorsdk.api

object CreativeTypeConfig {

    /** Comma-separated creative types the app can show, sent as the creativeTypes query. */
    val creativeTypes: String =
        "textToImage,imageToImage,faceMimic,userVideo,imageToDoodling,imageToBackGround,aiFaceSwap," +
            "aiBabyGenerate,videoRemover,text2Video,img2Video,videoToEnhancer,editor,aiClothesChanger,clipfly"
}
