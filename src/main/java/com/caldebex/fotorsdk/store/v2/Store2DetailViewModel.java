/*
 * Keeps the pack currently shown on the detail screen and publishes it through two LiveData
 * values: the bean wrapped in BaseData, and the pack name. A bean enters through showDetail
 * (passed in) or loadDetail (fetched through Store2Manager). The constructor subscribes to
 * StoreManager download callbacks and to EventBus, and onCleared undoes both. A finished download
 * or a deletion event that covers the pack publishes currentBean again, so the fragment rebinds.
 * jumpToTool, goSubscribe and showDownloadDialog all act on currentBean and return early while it
 * is null.
 */
package com.caldebex.fotorsdk.store.v2;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.entity.BaseData;
import com.caldebex.fotorsdk.event.IntValueEvent;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.store.PluginDownloadProgressDialog;
import com.caldebex.fotorsdk.store.StoreManager;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.store.v2.bean.NotifyPackageDeleteEvent;
import com.caldebex.fotorsdk.store.v2.bean.Store2DetailResp;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class Store2DetailViewModel extends AndroidViewModel implements StoreManager.PackDownloadListener {

    private final MutableLiveData<BaseData<Store2ListBean>> detailData = new MutableLiveData<>();
    private final MutableLiveData<String> nameData = new MutableLiveData<>();

    /**
     * Filled by the first showDetail call and replaced by each successful loadDetail; refresh and
     * every action method depend on it.
     */
    @Nullable
    private Store2ListBean currentBean;
    /**
     * Holds the first id passed to loadDetail, so refresh can fetch again when no bean arrived.
     */
    private String storeId;

    public Store2DetailViewModel(@NonNull Application application) {
        super(application);
        StoreManager.getInstance().addListener(this);
        EventBus.getDefault().register(this);
    }

    public LiveData<BaseData<Store2ListBean>> getDetailLiveData() {
        return detailData;
    }

    public LiveData<String> getNameLiveData() {
        return nameData;
    }

    public void jumpToTool(FragmentActivity activity) {
        if (currentBean == null || activity == null) {return;}

        // Pro-feature packs open their own targetUri, or nothing if it is empty; the other packs
        // get a pictureTools link built from their type.
        if (currentBean.isProFeature()) {

            Log.e("detailFragment","data hash code = "+currentBean.hashCode()+",data packID = "+currentBean.getPackId()+", data targetUri = "+currentBean.targetUri);
            if (TextUtils.isEmpty(currentBean.targetUri)) {return;}
            JumpHelper.jump(activity, currentBean.targetUri);
            return;
        }
        int typeInt = 0;
        try {
            // A non-numeric type leaves typeInt at 0, which falls to the default branch and gives
            // the Effect subtype.
            typeInt = Integer.parseInt(currentBean.type);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        long tid = currentBean.getPackID();
        String type = "editor";
        String subType;
        // Example: type "10" with subType "8" gives type=collage&subType=POSTER, while type "4"
        // gives type=editor&subType=Frame; tid is always the pack id.
        switch (typeInt) {
            case 3:
                subType = "Sticker";
                break;
            case 4:
                subType = "Frame";
                break;
            case 10:
                type = "collage";
                if(currentBean.subType.equals(String.valueOf(7))) {
                    subType = "CLASSIC";
                } else if (currentBean.subType.equals(String.valueOf(8))) {
                    subType = "POSTER";
                } else {
                    subType = "";
                }
                break;
            case 11:
                subType = "Mosaic";
                break;
            case 12:
                subType = "Background";
                break;
            case 6:
                subType = "Text";
                break;
            default:
                subType = "Effect";
                break;
        }
        JumpHelper.jump(activity, "fotor://pictureTools?" +
                "type=" + type +
                "&subType=" + subType +
                "&tid=" + tid +
                "&notGuide=true");
    }

    public void loadDetail(String id) {
        // Only the first id is kept, so later loads with other ids do not change what refresh
        // fetches.
        if (TextUtils.isEmpty(storeId)) {storeId = id;}
        Store2Manager.getInstance().fetchDetail(getApplication().getApplicationContext(), id,
                new ApiRequests.ResponseCallback<Store2DetailResp>() {
                    @Override
                    public void onSuccessed(Store2DetailResp resp) {
                        if (resp == null || resp.data == null) {
                            // An empty response produces the same error value, code 2 with message
                            // "1000", that refresh publishes when it has nothing to show.
                            detailData.setValue(new BaseData<Store2ListBean>(2, "1000", ""));
                        } else {
                            currentBean = resp.data;
                            detailData.setValue(new BaseData<>(resp.data));
                            nameData.setValue(resp.data.name);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        detailData.setValue(new BaseData<Store2ListBean>(2, error, ""));
                    }
                });
    }

    @Override
    public void onPackQueued(PurchasedPack pack) {
    }

    @Override
    public void onPackStart(PurchasedPack pack) {
    }

    @Override
    public void onDownloadProgress(PurchasedPack pack, float v) {
    }

    @Override
    public void onDownloadFailed(PurchasedPack pack, int i) {
    }

    /**
     * The other download callbacks are empty; a finished download publishes currentBean again so
     * the fragment rebinds with the new ownership state.
     */
    @Override
    public void onDownloadFinished(PurchasedPack pack, String s) {
        detailData.setValue(new BaseData<>(currentBean));
        LogUtils.d("EffectUiColumn 更新详情ui");
    }


    /**
     * Only the first bean is stored in currentBean. Every call publishes the given bean and its
     * name, and refresh calls this with currentBean itself.
     */
    public void showDetail(Store2ListBean listBean) {
        if (currentBean == null) {
            currentBean = listBean;

        }
        detailData.setValue(new BaseData<>(listBean));
        // the pack's name for the title, as a detail loaded by id gives it
        nameData.setValue(listBean.name);
    }

    public void goSubscribe(Context context, String from) {
        if (currentBean == null) {return;}
        FOSubscribeHelper.handlerGoSubscribe(context, "", true, from);
    }

    public void refresh() {
        // Prefers the cached bean, then a fetch by the stored id, and otherwise publishes an error
        // value.
        if (currentBean != null) {
            showDetail(currentBean);
        } else if (!TextUtils.isEmpty(storeId)) {
            loadDetail(storeId);
        } else {
            detailData.setValue(new BaseData<Store2ListBean>(2, "1000", ""));
        }
    }

    public void showDownloadDialog(FragmentManager manager, boolean isUpdate) {
        if(currentBean == null){
            return;
        }
        EventBus.getDefault().post(new IntValueEvent((int) currentBean.getPackId()));
        PluginDownloadProgressDialog downloadDialog = PluginDownloadProgressDialog.newInstance();
        Bundle args = new Bundle();
        args.putParcelable("product_info", currentBean);
        // Argument type 2 marks an update and 1 a fresh install. The pack id is cast to int for
        // the IntValueEvent posted before and after the dialog is shown.
        args.putInt("type", isUpdate ? 2 : 1);
        args.putString("from", "Store");
        downloadDialog.setArguments(args);
        downloadDialog.show(manager, "PluginDownloadProgressDialog", true);
        EventBus.getDefault().post(new IntValueEvent((int) currentBean.getPackId()));
    }

    @Override
    protected void onCleared() {
        StoreManager.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
        super.onCleared();
    }

    @Subscriber
    public void onDeletePackage(NotifyPackageDeleteEvent event){
        if(currentBean == null){
            return;
        }
        if(event.getDeleteIds().contains(currentBean.getPackId())){
            detailData.setValue(new BaseData<Store2ListBean>(currentBean));
        }
    }
}
