/*
 * Fetches the AI credit balance, copies its free, subscription and coin fields into a new entity,
 * and posts that entity to this view model's count and to the shared credits before updating user
 * info. On any exception an empty entity is posted, and the error is shown as a tip unless
 * ignoreError is set.
 */
package com.caldebex.goart.aigenerator.viewmodel

import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.api.pojo.AiCreateChannelCountEntity

internal suspend fun AiGeneratorToolViewModel.fetchAiCreateCount(location: String, ignoreError: Boolean) {
    try {
        SplashLoader.also { loader ->
            loader.getInstance().checkCount(location = location)
            loader.getInstance().checkCount(_throwableLiveData)
        }
        val entity = AiCreateChannelCountEntity().also {
            // A null result leaves all three fields null instead of failing.
            SplashLoader.instance.reqCount().let { result ->
                it.freeScore = result?.freeScore
                it.subScore = result?.subScore
                it.nftCoin = result?.nftCoin
            }
        }
        _aiCreateChannelCount.postValue(entity)
        AiCreateCountHelper.getInstance().aiCredits.postValue(entity)
        updateUserInfo(entity)
    } catch (e: Exception) {
        LogUtils.d(e)
        _aiCreateChannelCount.postValue(AiCreateChannelCountEntity())
        if (!ignoreError) {
            handleErrorTips(e)
        } else {
            _throwableLiveData.postValue(e)
        }
    }

}
