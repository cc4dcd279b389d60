/*
 * Extends the image-to-image generator view model with bitmap saving and a tool-data load that
 * fetches the AI create count. Each operation posts true to the inherited loading-dialog LiveData,
 * works in a viewModelScope coroutine on the background dispatcher, then posts false. Caught
 * exceptions are logged and posted to the inherited throwable LiveData. saveBitmap also reports
 * the outcome through saveSketchLiveData.
 */
package com.caldebex.fotor.tools.aisketch

import android.app.Application
import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.utils.QFileUtils
import com.caldebex.goart.aigenerator.viewmodel.AiImg2ImgGeneratorViewModel
import com.tradplus.ads.DispatcherProvider

import kotlinx.coroutines.launch

class SketchGeneratorViewModel(application: Application) : AiImg2ImgGeneratorViewModel(application) {

    companion object {
        const val TAG = "SketchGeneratorViewModel"

        const val CUSTOM_APP_NAME = "fotorAppSketch"
    }

    var customAppName = CUSTOM_APP_NAME

    var sketchDraw = true

    init {
        // Sets the inherited generator count to one; postValue delivers it later on the main
        // thread.
        _generatorNum.postValue(1)
    }

    fun generator(bitmap: Bitmap) {
        _showLoadingDialog.postValue(true)
        viewModelScope.launch(DispatcherProvider.background()) {
            try {
                QFileUtils.saveBitmap(getApplication(), bitmap, "Fotor", true)
            } catch (e: Exception) {
                LogUtils.d(e)
                _throwableLiveData.postValue(e)
            }
            // Runs after both success and a caught exception, so the loading dialog closes either
            // way.
            _showLoadingDialog.postValue(false)
        }
    }

    override fun loadToolData(location: String?) {
        viewModelScope.launch(DispatcherProvider.background()) {
            showFetchError = false
            _showLoadingDialog.postValue(true)
            fetchAiCreateCount(location = location)
            _showLoadingDialog.postValue(false)
        }
    }


    override fun onCleared() {
        super.onCleared()
    }

    private val _saveSketchLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val saveSketchLiveData: LiveData<Boolean>
        get() = _saveSketchLiveData

    fun saveBitmap(bitmap: Bitmap) {
        _showLoadingDialog.postValue(true)
        viewModelScope.launch(DispatcherProvider.background()) {
            try {
                QFileUtils.saveBitmap(getApplication(), bitmap, "Fotor", true)
                // Posted only if saving did not throw; the catch branch posts false instead.
                _saveSketchLiveData.postValue(true)
            } catch (e: Exception) {
                LogUtils.d(e)
                _throwableLiveData.postValue(e)
                _saveSketchLiveData.postValue(false)
            }
            _showLoadingDialog.postValue(false)
        }
    }

}
