/*
 * Loads tutorial pages 20 at a time: loadTutorials restarts from page 1, loadMoreTutorials asks
 * for the page after the last one the server reported. Items accumulate in loadedTutorials on the
 * network coroutine and are copied into displayedTutorials on the main thread just before
 * tutorialsNotifier fires.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldebex.fotorsdk.api.pojo.TutorialData
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.entity.ViewModelNotifier
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DiscoverTutorialViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Last page number the server confirmed; a failed request leaves it unchanged, so a retry asks
     * for the same page.
     */
    private var pageNo = 0
    //load data and add to items then post to tutorialsNotifier
    private val loadedTutorials = arrayListOf<TutorialData>()
    //for displayed items
    private val displayedTutorials = arrayListOf<TutorialData>()

    val refreshing = MutableLiveData<Boolean>()

    val tutorialsNotifier = MutableLiveData<ViewModelNotifier<List<TutorialData>>>()

    private suspend fun loadTutorialsExe() {
        // The notifier wraps displayedTutorials itself, so its contents are what the main-thread
        // copy below leaves there.
        val notifier = ViewModelNotifier<List<TutorialData>>(0, displayedTutorials)
        val response = FotorApiManager.getInstance().api.getTutorialPage(pageNo + 1, 20).body()!!
        if (response.isSuccess && response.isLegal) {
            // Empty page after earlier items gives 2, empty first page gives 3, any non-empty page
            // gives 3; on failure it is 3 when items exist, otherwise 1.
            if (response.data.list == null || response.data.list!!.isEmpty()) {
                if (loadedTutorials.isNotEmpty()) {
                    notifier.code = 2
                } else {
                    notifier.code = 3
                }
            } else {
                notifier.code = 3
                loadedTutorials.addAll(response.data.list!!)
            }
            pageNo = response.data.pageNo
        } else {
            notifier.code =
                if (loadedTutorials.isNotEmpty()) 3 else 1
        }
        viewModelScope.launch(Dispatchers.Main) {
            displayedTutorials.clear()
            displayedTutorials.addAll(loadedTutorials)
            tutorialsNotifier.value = notifier
        }
    }

    fun loadMoreTutorials() {
        netWorkScope.launch {
            loadTutorialsExe()
        }
    }

    fun loadTutorials() {
        netWorkScope.launch {
            // Shown items decide the indicator: a refresh spinner over them, a loading dialog on
            // first load.
            val refresh = displayedTutorials.isNotEmpty()
            if (refresh) {
                refreshing.postValue(true)
            } else {
                _showLoadingDialog.postValue(true)
            }
            pageNo = 0
            loadedTutorials.clear()
            loadTutorialsExe()
            if (refresh) {
                refreshing.postValue(false)
            } else {
                _showLoadingDialog.postValue(false)
            }
        }
    }

    companion object {
    }

    override fun onCleared() {
        super.onCleared()
    }

    val selectedTutorial = MutableLiveData<TutorialData>()
}
