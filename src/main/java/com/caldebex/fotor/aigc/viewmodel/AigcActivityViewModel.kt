/*
 * Fetches AIGC activities twenty per page and posts each page together with the refresh flag that
 * requested it.
 */
package com.caldebex.fotor.aigc.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AigcActivitiesItem
import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.launch

class AigcActivityViewModel(application : Application) : BaseViewModel(application) {
    /**
     * The Boolean tells observers whether the list replaces what they hold or extends it. The list
     * is passed on exactly as the API returned it, so it may be null.
     */
    val activitiesLiveData = MutableLiveData<Pair<Boolean, List<AigcActivitiesItem>?>>()

    fun loadData(refresh: Boolean){
        if(isRequesting){
            return
        }

        if(refresh){
            // 重置数据
            page = 1
        }

        netWorkScope.launch {
            val bean = FotorApiManager.getInstance().api.getAigcActivities(page, 20)
            if(bean.isSuccess){
                activitiesLiveData.postValue(Pair(refresh, bean.data))
                // The page advances only after a successful post. A failed request leaves the page
                // unchanged, so the next call asks for the same page again.
                page ++
            }else {
                throw ApiException(bean.code, bean.msg)
            }
        }
    }
}
