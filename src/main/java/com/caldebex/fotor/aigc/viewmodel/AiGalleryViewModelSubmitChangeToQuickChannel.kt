/*
 * Switches a submission to the quick channel through the repository. It publishes the result to
 * aiChangeToQuickChannel and the event bus, then shows a success toast on the main dispatcher.
 * Errors are logged and posted to _throwableLiveData.
 */
package com.caldebex.fotor.aigc.viewmodel

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.goart.aigenerator.model.pojo.ChangeToQuickChannelSubmitBean
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.ChangeToQuickChannelSucceedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.simple.eventbus.EventBus

internal suspend fun AiGalleryViewModel.submitChangeToQuickChannel(
    hideLoading: Boolean,
    submitBean: ChangeToQuickChannelSubmitBean,
) {
    if (!hideLoading) {
        _showLoadingDialog.postValue(true)
    }
    try {
        val beans = aiGalleryRepository.changeToQuickChannel(submitBean)
        aiChangeToQuickChannel.postValue(beans)
        SplashLoader.instance.B()
        // 通知切换结果
        EventBus.getDefault().post(ChangeToQuickChannelSucceedEvent(beans))
        withContext(Dispatchers.Main) {
            // The LiveData updates use postValue from any thread, but the toast is run on the main
            // dispatcher.
            ToastUtils.showShort(R.string.aigc_quick_success)
        }
    } catch (ex: Exception) {
        LogUtils.d(ex)
        _throwableLiveData.postValue(ex)
    }
    // Posted even when hideLoading kept the dialog from being shown.
    _showLoadingDialog.postValue(false)
}
