/*
 * Fetches the edit-choice feed for one vol and posts it to editChoiceLiveData, paired with the
 * caller's refresh flag. loadEditChoice first checks responseCache by vol and posts a hit right
 * away. On a miss it shows the loading dialog, calls the API and copies the response's
 * current_number onto each work. It then hides the dialog and posts the data.
 */
package com.caldebex.fotor.main.discover.viewmodel

import com.caldebex.fotorsdk.api.CreativeTypeConfig
import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.EditChoiceResp
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.launch

class EditChoiceViewModel(application: Application) : BaseViewModel(application) {

    val responseCache = HashMap<Int, EditChoiceResp>()
    val editChoiceLiveData = MutableLiveData<Pair<Boolean, EditChoiceResp>>()

    fun loadEditChoice(refresh: Boolean, vol: Int) {
        Log.d("TAG", "loadEditChoice() called with: refresh = $refresh, vol = $vol")
        netWorkScope.launch {
            // 先查本地缓存，命中则直接返回
            var cacheResp = responseCache[vol];
            if (null != cacheResp) {
                editChoiceLiveData.postValue(Pair(refresh, cacheResp))
                return@launch
            }
            _showLoadingDialog.postValue(true)
            // A vol of zero or below is sent as null, so vol 0 requests without a vol and vol 3
            // passes 3.
            val resp = FotorApiManager.getInstance().api.getEditChoice(vol.takeIf { it > 0 }, CreativeTypeConfig.creativeTypes)
            // Past this check, resp.data is read with !!, so a successful response is expected to
            // carry data.
            if (!resp.isSuccess) throw ApiException(resp.code, resp.msg)
            resp.data!!.apply {
                works?.forEach {
                    it.current_number = resp.data!!.current_number
                }
            }
            _showLoadingDialog.postValue(false)
            editChoiceLiveData.postValue(Pair(refresh, resp.data!!))
        }
    }

}
