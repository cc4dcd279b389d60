/*
 * Fetches one tutorial's detail by id on the network scope, keeps it in tutorialData, and posts a
 * ViewModelNotifier to tutorialLiveData: status 2 with the data on success, status 1 with null
 * otherwise.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotorsdk.api.pojo.TutorialData
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.entity.ViewModelNotifier
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.launch

class TutorialDetailViewModel(application: Application) : BaseViewModel(application) {

    var tutorialData: TutorialData? = null
        private set
    val tutorialLiveData = MutableLiveData<ViewModelNotifier<TutorialData>>()

    fun loadTutorial(id: String) {
        netWorkScope.launch {
            // Cleared first so the previous tutorial cannot be read while the new request runs.
            tutorialData = null
            val res = FotorApiManager.instance.api.getTutorialDetail(id, true)
            // Both flags must hold, so a successful but not legal response is posted as a failure.
            if(res.isSuccess && res.isLegal) {
                tutorialData = res.data
                tutorialLiveData.postValue(ViewModelNotifier(2, tutorialData))
            } else {
                tutorialLiveData.postValue(ViewModelNotifier(1, null))
            }

        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    companion object {}
}
