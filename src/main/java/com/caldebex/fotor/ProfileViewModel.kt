/*
 * Loads the user's recent AI works for the profile gallery and publishes exactly five strings to
 * galleryUrls. loadData fetches on the IO dispatcher and maps each successful work to a NewAiInfo
 * with a type-dependent image path. On Main it then sorts newest first, keeps the first five
 * non-null URLs, pads the list with "default", and posts it. currentType is reset before
 * collection and then set from the first kept entry.
 */
package com.caldebex.fotor

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileViewModel(application: Application) : BaseViewModel(application) {
    val galleryUrls = MutableLiveData<List<String>>()

    var currentType: Int = -1


    data class NewAiInfo(val type: Int, val createTime: Long?, val url: String?)

    fun loadData() {
        viewModelScope.launch {
            val newAiInfos = ArrayList<NewAiInfo>()
            // runCatching absorbs any failure of the request or its parsing, so an error yields an
            // all-"default" list rather than a crash.
            kotlin.runCatching {
                withContext(Dispatchers.IO){
                    val uid = Session.getActiveSession()?.uid ?: ""
                    val FotorApiManager = FotorApiManager.getInstance()
                    val fotorAICreationRsp = FotorApiManager.api.getUserAiWorksForGalleryV1(
                        uid, 20, "", 0, 2,
                        "textToImage,imageToImage,faceMimic,userVideo,imageToDoodling,imageToBackGround,aiFaceSwap,aiBabyGenerate,videoRemover,text2Video,img2Video,videoToEnhancer,editor,aiClothesChanger,clipfly"
                    )
                    if (fotorAICreationRsp.body() != null && fotorAICreationRsp.body()!!.isSuccess &&
                        fotorAICreationRsp.body()!!.data != null ) {
                        for (aiItem in fotorAICreationRsp.body()!!.data.works ?: emptyList()) {
                            if (!aiItem.isSuccess()) continue
                            // The chosen path may be null; such entries are still added here and
                            // are dropped later when URLs are collected.
                            val finalPath = if (aiItem.isFaceDance() || aiItem.isVideoEnhancer()) {
                                aiItem.coverPath
                            } else if (aiItem.isAiVideoRemove()) {
                                aiItem.fullCoverPath
                            } else {
                                aiItem.pictureUrl
                            }
                            newAiInfos.add(
                                NewAiInfo(
                                    0, aiItem.createTime, finalPath
                                )
                            )
                        }

                    }
                }
            }

            // Reset so that currentType stays -1 when no entry has a URL; since every entry is
            // built with type 0, it otherwise ends as 0.
            currentType = -1
            withContext(Dispatchers.Main){
                if (newAiInfos.size > 1) {
                    newAiInfos.sortWith(CreateTimeComparator())
                }
                val urls = ArrayList<String>()
                newAiInfos.forEach {
                    if (urls.size < 5 ) {
                        it.url?.let { url ->
                            urls.add(url)
                            if (urls.size == 1) {
                                currentType= it.type
                            }
                        }
                    }
                }
                // Example: seven works with URLs give the five newest, while two give those two
                // followed by three "default" markers.
                while (urls.size < 5) {
                    urls.add("default")
                }
                galleryUrls.postValue(urls)
            }
        }

    }
}
