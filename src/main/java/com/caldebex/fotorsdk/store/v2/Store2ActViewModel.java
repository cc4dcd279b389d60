/*
 * Holds four LiveData streams (list, detail, feature and message), each wrapped in Result2; the
 * post methods fill them and the getters expose them read-only. The post methods use setValue, so
 * they must be called on the main thread, and each call replaces the previous value and notifies
 * active observers.
 */
package com.caldebex.fotorsdk.store.v2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.fotorsdk.store.v2.bean.Result2;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;

public class Store2ActViewModel extends AndroidViewModel {
    private final MutableLiveData<Result2<Store2ListBean>> listData = new MutableLiveData<>();
    private final MutableLiveData<Result2<Store2ListBean>> detailData = new MutableLiveData<>();
    private final MutableLiveData<Result2<String>> featureData = new MutableLiveData<>();
    private final MutableLiveData<Result2<String>> messageData = new MutableLiveData<>();

    public Store2ActViewModel(@NonNull Application application) {
        super(application);

    }

    public LiveData<Result2<Store2ListBean>> getDetailData() {
        return detailData;
    }

    public LiveData<Result2<String>> getFeatureData() {
        return featureData;
    }

    public LiveData<Result2<Store2ListBean>> getListData() {
        return listData;
    }

    public LiveData<Result2<String>> getMessageData() {
        return messageData;
    }


    /**
     * Always emits a Result2 wrapping the fixed string "feature".
     */
    public void postFeature() {
        featureData.setValue(new Result2<String>("feature"));
    }

    public void postDetail(Store2ListBean detailInfo) {
        detailData.setValue(new Result2<>(detailInfo));
    }

    public void postList(Store2ListBean data) {
        listData.setValue(new Result2<>(data));
    }

    public void postMessage(String message) {
        messageData.setValue(new Result2<>(message));
    }

}
