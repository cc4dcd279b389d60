/*
 * Fetches one resource type's package list for the selected tag, one page at a time. refresh
 * resets paging to page 1, posts a loading value to liveData and then the result; loadMore moves
 * to the next page and posts to moreData. page, totalPages and checkedTag are shared by both
 * paths. setResourceType and selectTag must be called before any fetch, otherwise requestPage
 * reports failure "1000".
 */
package com.caldebex.fotorsdk.store.v2;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.entity.BaseData;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListResp;
import com.caldebex.fotorsdk.store.v2.bean.StoreResourceType;
import com.caldebex.fotorsdk.widget.entity.CheckedTag;

import java.util.ArrayList;
import java.util.List;

public class Store2ListViewModel extends AndroidViewModel {

    private final MutableLiveData<BaseData<List<Store2ListBean>>> resultLiveData = new MutableLiveData<>();
    public LiveData<BaseData<List<Store2ListBean>>> liveData = resultLiveData;

    private final MutableLiveData<BaseData<List<Store2ListBean>>> moreLiveData = new MutableLiveData<>();
    public LiveData<BaseData<List<Store2ListBean>>>               moreData   = moreLiveData;

    private StoreResourceType resourceType;
    private CheckedTag        checkedTag;

    /**
     * Pages count from 1; totalPages is taken from the first page's pageinfo.num.
     */
    private int page      = 1;
    private int totalPages = 1;
    public Store2ListViewModel(Application application) {
        super(application);
    }

    public void setResourceType(StoreResourceType resourceType) {
        this.resourceType = resourceType;
    }

    private BaseData<List<Store2ListBean>> buildEmptyData() {
        // An empty or malformed response is posted with the same status as an error, carrying code
        // "1000".
        return new BaseData<>(2, "1000", "");
    }

    private BaseData<List<Store2ListBean>> buildErrorData(String code) {
        return new BaseData<>(2, code, "");
    }

    private void requestPage(ApiRequests.ResponseCallback<Store2ListResp> callback) {
        // A missing type or tag fails at once through the same callback, without any network call.
        if (resourceType == null || checkedTag == null) {
            callback.onFailure("1000");
            return;
        }
        Store2Manager.getInstance().fetchPackList(getApplication().getApplicationContext(), resourceType.type, checkedTag.id, page, callback);
    }

    public boolean isSameType(String type) {
        if (resourceType == null) {
            return false;
        }
        return TextUtils.equals(type, resourceType.type);
    }

    public void loadMore() {
        List<Store2ListBean> list= new ArrayList<>();
        // With no pages left, an empty list is posted, which the fragment treats as the end; for
        // example, page 3 of 3 stops here.
        if (page >= totalPages) {
            moreLiveData.setValue(new BaseData<>(list));
            return;
        }
        // page moves forward before the request and is moved back on an empty or failed reply, so
        // a retry asks for the same page again; for example, 2 becomes 3, fails, and returns to 2.
        page += 1;
        requestPage(new ApiRequests.ResponseCallback<Store2ListResp>() {
            @Override
            public void onSuccessed(Store2ListResp resp) {
                if (resp == null || resp.data ==null || resp.pageinfo == null) {
                    page -= 1;
                    moreLiveData.setValue(buildEmptyData());
                }else {
                    moreLiveData.setValue(new BaseData<>(resp.getData()));
                }
            }

            @Override
            public void onFailure(String errorCode) {
                page -= 1;
                moreLiveData.setValue(buildErrorData(errorCode));
            }
        });
    }


    public void refresh() {
        // The loading value is posted before the request is made.
        resultLiveData.setValue(new BaseData<List<Store2ListBean>>(0));
        page = 1;
        requestPage(new ApiRequests.ResponseCallback<Store2ListResp>() {
            @Override
            public void onSuccessed(Store2ListResp resp) {
                if (resp == null || resp.data == null || resp.pageinfo == null) {
                    resultLiveData.setValue(buildEmptyData());
                } else {
                    // totalPages is updated only here, so load-more replies never change it.
                    totalPages = resp.pageinfo.num;
                    resultLiveData.setValue(new BaseData<>(resp.getData()));
                }
            }

            @Override
            public void onFailure(String errorCode) {
                resultLiveData.setValue(buildErrorData(errorCode));
            }
        });
    }

    public void selectTag(CheckedTag tag, boolean refresh) {
        // With refresh false, the tag is only stored and no fetch is made.
        this.checkedTag = tag;
        if (refresh) {
            refresh();
        }
    }
}
