/*
 * Refreshes the AI credit counts from the credit info held by SplashLoader. It copies the free,
 * subscription and coin scores into a new entity, then publishes that entity to this view model's
 * LiveData, to the shared AiCreateCountHelper LiveData and to updateUserInfo. On any exception it
 * posts an empty entity, then either shows error tips or only posts the exception.
 */
package com.caldebex.fotor.aigc.viewmodel

import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.api.pojo.AiCreateChannelCountEntity
import com.tradplus.ads.rb2

internal suspend fun AiGeneratorToolViewModel.fetchAiCreateCount(location: String, ignoreError: Boolean) {
    try {
        SplashLoader.instance.B(action = location)
        SplashLoader.instance.B(failLiveData = _throwableLiveData)
        val entity = AiCreateChannelCountEntity()
        val creditInfo = SplashLoader.instance.creditInfo
        // A null creditInfo or a null field leaves that score null, not zero.
        entity.freeScore = creditInfo?.freeScore?.toLong()
        entity.subScore = creditInfo?.subScore?.toLong()
        entity.nftCoin = creditInfo?.nftCoin?.toLong()
        _aiCreateChannelCount.postValue(entity)
        AiCreateCountHelper.getInstance().countLiveData.postValue(entity)
        updateUserInfo(entity)
    } catch (e: Exception) {
        LogUtils.d(e)
        // Observers still receive an entity after a failure, so earlier counts are replaced.
        _aiCreateChannelCount.postValue(AiCreateChannelCountEntity())
        if (!ignoreError) {
            handleErrorTips(e)
        } else {
            _throwableLiveData.postValue(e)
        }
    }
}
