/*
 * Handles the HDR album screen's data on the IO dispatcher: it loads photo records from the Room
 * DAO, deletes selected photos, and saves selected photos as new bitmaps. Results reach observers
 * through LiveData. The photo list is one stream, and delete and download outcomes are one-shot
 * events. The base class's loading-dialog and throwable streams also carry state. Deletion edits
 * the list held by hdrPhotos in place and then reposts it.
 */
package com.caldebex.fotor.camera.hdr

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldebex.fotorsdk.api.pojo.HdrPhoto
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.db.room.AllUserDatabaseHelper
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import com.caldebex.fotorsdk.utils.QFileUtils
import com.tradplus.ads.OneShotEvent
import com.tradplus.ads.HdrDeletedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus
import java.io.File
import java.util.ArrayList

class HdrAlbumViewModel(application: Application) : BaseViewModel(application) {
    /**
     * deleteHdr removes items from this same list instance before reposting it.
     */
    private val mutablePhotos = MutableLiveData<MutableList<HdrPhoto>>()
    val hdrPhotos: LiveData<MutableList<HdrPhoto>> = mutablePhotos

    private val mutableDeleteStatus = MutableLiveData<OneShotEvent<Boolean>>()
    val deleteStatus: LiveData<OneShotEvent<Boolean>> = mutableDeleteStatus

    private val mutableDownloadResult = MutableLiveData<OneShotEvent<HdrResult>>()
    val downloadResult: LiveData<OneShotEvent<HdrResult>> = mutableDownloadResult

    /**
     * For each photo, removes its four files, its database row keyed by path, and its list entry.
     * File.delete returns false rather than throwing for a missing file, so only a thrown
     * exception, such as one from the DAO, stops the loop partway and posts false.
     */
    fun deleteHdr(selectedList: MutableList<HdrPhoto>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val value = mutablePhotos.value
                selectedList.forEach { hdrPhoto ->
                    File(hdrPhoto.path).delete()
                    File(hdrPhoto.overPath).delete()
                    File(hdrPhoto.mediumPath).delete()
                    File(hdrPhoto.underPath).delete()

                    AllUserDatabaseHelper.getDao(getApplication()).delete(hdrPhoto.path)

                    // Removal relies on HdrPhoto's equals, while the adapter matches selections by
                    // path.
                    value?.remove(hdrPhoto)
                }
                if (value != null) {
                    mutablePhotos.postValue(value)
                }
                // A copy is sent because the next line empties the caller's list.
                EventBus.getDefault().post(HdrDeletedEvent(ArrayList(selectedList)))
                selectedList.clear()
                mutableDeleteStatus.postValue(OneShotEvent(true))
            } catch (e: Exception) {
                e.printStackTrace()
                mutableDeleteStatus.postValue(OneShotEvent(false))
            }
        }
    }

    /**
     * Each photo's path file is decoded and saved, and the returned paths are collected in
     * selection order. A null save result throws at the !! operator and yields Failure. Saves
     * already made are not undone here.
     */
    fun downloadHdrToAlbum(selectedList: List<HdrPhoto>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _showLoadingDialog.postValue(true)
                val result = mutableListOf<String>()
                selectedList.forEach { photo ->
                    val bitmap = BitmapDecodeUtils.decodeFile(photo.path)
                    val saveBitmap = QFileUtils.saveBitmap(getApplication(), bitmap)
                    result.add(saveBitmap!!)
                }
                _showLoadingDialog.postValue(false)
                mutableDownloadResult.postValue(OneShotEvent(HdrResult.Success(result)))
            } catch (e: Exception) {
                // The dialog is hidden on both the success and failure paths.
                _showLoadingDialog.postValue(false)
                e.printStackTrace()
                mutableDownloadResult.postValue(OneShotEvent(HdrResult.Failure(e)))
            }
        }
    }

    /**
     * On failure, observers still get an empty list, and the exception goes to the base throwable
     * stream. The finally block hides the dialog in every case.
     */
    fun loadHdrPhotos() {
        viewModelScope.launch(context = Dispatchers.IO) {
            try {
                _showLoadingDialog.postValue(true)
                val queryHdrPhotos: MutableList<HdrPhoto> = queryHdrPhotos()
                mutablePhotos.postValue(queryHdrPhotos)
            } catch (e: Exception) {
                mutablePhotos.postValue(mutableListOf())
                _throwableLiveData.postValue(e)
            } finally {
                _showLoadingDialog.postValue(false)
            }
        }
    }

    private suspend fun queryHdrPhotos(): MutableList<HdrPhoto> {
        val list = AllUserDatabaseHelper.getDao(getApplication()).all
        // Reverses the DAO order in place, so rows [a, b, c] become [c, b, a].
        list.reverse()
        return list
    }

}
