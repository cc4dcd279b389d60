/*
 * Submits a face-swap request for one target image and fans the result out to observers. faceSwap
 * runs on netWorkScope, shows the loading dialog, calls submitFaceSwaps and, on success, hides the
 * dialog before posting to genLoadingLivedata and faceSwapLiveData, then calls SplashLoader and
 * broadcasts a ReStyleItem on EventBus. On failure it shows a toast on the main dispatcher, posts
 * an ApiException built from the response code and message, and hides the dialog.
 */
package com.caldebex.fotor.aigc.gallery.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.aigc.api.pojo.ReImage
import com.caldebex.fotor.aigc.api.pojo.ReStyleItem
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiFaceSwapBody
import com.caldebex.fotorsdk.api.pojo.AiFaceSwapResp
import com.caldebex.fotorsdk.api.pojo.TargetImg
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.rb2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.simple.eventbus.EventBus

class AIAvatarDetailViewModel(application: Application) : BaseViewModel(application) {

    var isBusinessType = false

    val faceSwapLiveData: MutableLiveData<AiFaceSwapResp> = MutableLiveData()
    /**
     * Pairs a target url with a flag; this class only ever posts true.
     */
    val genLoadingLivedata = MutableLiveData<Pair<String, Boolean>>()

    fun faceSwap(taskId: String?, frontUrl: String?, url: String) {
        netWorkScope.launch {
            _showLoadingDialog.postValue(true)
            val aiFaceSwapBody = AiFaceSwapBody(taskId, frontUrl, TargetImg(url))

            val model =
                FotorApiManager.getInstance().api.submitFaceSwaps(aiFaceSwapBody)
            if (model.isSuccess) {
                val aiFaceSwapResp = model.data[0]
                // Overwrites the response url with the target url passed in, so faceSwapLiveData
                // carries the same url as the genLoadingLivedata pair and the EventBus item.
                aiFaceSwapResp.url = url

                _showLoadingDialog.postValue(false)
                genLoadingLivedata.postValue(Pair(url, true))
                faceSwapLiveData.postValue(aiFaceSwapResp)
                SplashLoader.instance.B()
                EventBus.getDefault().post(ReStyleItem().apply {
                    image = ReImage().apply {
                        this.url = url
                        roopTaskStatus = 4
                    }
                })
            } else {
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(R.string.toast_unlock_failed)
                }
                _throwableLiveData.postValue(ApiException(model.code, model.msg))
                _showLoadingDialog.postValue(false)
            }
        }
    }
}
