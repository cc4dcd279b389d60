/*
 * Loads AI avatar styles for a gender and publishes them as one flat list. The request runs on the
 * IO dispatcher inside viewModelScope while the loading flag is true, and the flag is cleared on
 * both success and failure.
 */
package com.caldebex.fotor.tools.avator.viewmode

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiAvatarStyle
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class AIToolAvatorModel(application: Application) : BaseViewModel(application) {

	val aiAvatarStyleListLiveData = MutableLiveData<List<AiAvatarStyle>>()

	fun loadAvatarStyleList(gender: String) {
		val showLoadingDialog = _showLoadingDialog
		showLoadingDialog.postValue(true)
		viewModelScope.launch {
			try {
				val bean = withContext(Dispatchers.IO) {
					FotorApiManager.getInstance().api.getAiAvatarsType(gender, true)
				}
				val list = arrayListOf<AiAvatarStyle>();
				if (bean.isSuccess) {
					// Flattens the groups and stamps each style with its group id: groups with 3
					// and 2 styles give a list of 5.
					bean.data!!.forEach { baseAvatar ->
						baseAvatar.styles?.forEach {
							it.typeId = baseAvatar.id
							list.add(it)
						}
					}
					_showLoadingDialog.postValue(false)
					aiAvatarStyleListLiveData.postValue(list)
				} else {
					throw ApiException(bean.code, bean.msg)
				}
			} catch (e: Throwable) {
				_showLoadingDialog.postValue(false)
				// Any failure, including a non-success response, yields an empty list, so
				// observers cannot tell an error from having no styles.
				aiAvatarStyleListLiveData.postValue(arrayListOf())
			}
		}
	}
}
