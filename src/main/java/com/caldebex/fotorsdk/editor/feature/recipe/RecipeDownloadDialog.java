/*
 * Downloads a list of recipe resources one at a time, showing the current item number out of the
 * total and a percentage. newInstance puts the list into arguments. initView removes duplicates
 * into pendingQueue, registers with StoreManager for download events and starts the first item.
 * Effect items fetch store details and then download a pack, finishing in onDownloadFinished;
 * filter items go through NewFilterResourceManager and finish in onDownloadResult. Each finish
 * starts the next item and calls listener.update, or calls listener.complete once the queue is
 * empty.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldebex.fotorsdk.ad.BaseDialogFragment;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.newfilter.NewFilterResourceManager;
import com.caldebex.fotorsdk.entity.FilterInfo;
import com.caldebex.fotorsdk.event.IntValueEvent;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.store.StoreManager;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.store.v2.Store2Manager;
import com.caldebex.fotorsdk.store.v2.bean.Store2DetailResp;
import com.caldebex.fotorsdk.utils.FotorResUtils;
import kotlin.Unit;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class RecipeDownloadDialog extends BaseDialogFragment implements StoreManager.PackDownloadListener {

    TextView progressText;
    TextView downloadText;
    /**
     * Number of distinct items after de-duplication; stays fixed for the dialog's life.
     */
    int totalCount;

    /**
     * Items not yet started; the current item has already been polled off.
     */
    LinkedList<RecipeDownloadInfo> pendingQueue = new LinkedList<>();
    /**
     * Item in progress; read by the close button to cancel it and by updateProgress5 to choose the
     * label.
     */
    RecipeDownloadInfo currentInfo;
    DownloadListener listener;

    public static RecipeDownloadDialog newInstance(ArrayList<RecipeDownloadInfo> ids) {
        RecipeDownloadDialog recipeDownloadDialog = new RecipeDownloadDialog();

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ids", ids);
        recipeDownloadDialog.setArguments(bundle);
        return recipeDownloadDialog;
    }

    /**
     * An empty queue returns with nothing changed. The head is polled before the progress text is
     * drawn, so the count includes it. Example: three items give 3 - 2 = 1 of 3. Types other than
     * FX_EFFECT and FILTER are dequeued but start no download.
     */
    private void startNextDownload() {
        RecipeDownloadInfo info = pendingQueue.pollFirst();
        if (info == null) return;

        currentInfo = info;

        updateProgress5(0);
        Log.d("RecipeDownloadDialog", "startDownload() called" + info);

        if (info.type == PluginType.FX_EFFECT.getTypeIntValue()) {
            Store2Manager.getInstance().fetchDetail(getContext(), String.valueOf(info.pkgId), new ApiRequests.ResponseCallback<Store2DetailResp>() {
                @Override
                public void onSuccessed(Store2DetailResp response) {
                    // A null response or missing data goes to listener.onDownloadError; a request
                    // failure only shows the network toast.
                    if (response != null && response.data != null) {
                        PurchasedPack purchasedPack = response.data.buildPurchasedPack();
                        EventBus.getDefault().post(new IntValueEvent((int) purchasedPack.getPackID()));
                        StoreManager.getInstance().downloadPack(purchasedPack, false);
                        StoreManager.getInstance().startDownloads();
                    } else if( listener != null){
                        listener.onDownloadError();
                    }

                }

                @Override
                public void onFailure(String errorMessage) {
                    ToastUtils2.showLongResource(R.string.fotor_dialog_alert_message_network_exception);

                }
            });
        } else if (info.type == PluginType.FILTER.getTypeIntValue()) {
            // Looks the filter up by pkgId and resourceId narrowed to int; if nothing is found,
            // the error is reported and nothing is started.
            FilterInfo filter = NewFilterResourceManager.INSTANCE.findFilter((int) info.pkgId, (int) info.resourceId);
            if (filter == null) {
                if ( listener != null) {
                    listener.onDownloadError();
                }
                return;
            }
            NewFilterResourceManager.INSTANCE.downloadFilter(
                    filter, complete -> onDownloadResult(complete));
        }

    }


    @Override
    public View initView() {
        StoreManager.getInstance().addDownloadListener(this);
        View thisView = LayoutInflater.from(getContext()).inflate(com.caldebex.fotorsdk.R.layout.dialog_recipe_download, null);

        if (getArguments() != null) {
            pendingQueue.clear();
            ArrayList<RecipeDownloadInfo> longs = getArguments().getParcelableArrayList("ids");
            if (longs != null) {
                for (int i = 0; i < longs.size(); i++) {
                    RecipeDownloadInfo item = longs.get(i);
                    boolean hasDownload = false;
                    for (int j = 0; j < i; j++) {
                        RecipeDownloadInfo exist  = longs.get(j);
                        if (item.resourceId == exist.resourceId && item.type == exist.type) {
                            hasDownload = true;
                            break;
                        }
                    }

                    if (!hasDownload) {
                        pendingQueue.offerLast(item);
                    }
                }
            }
            totalCount = pendingQueue.size();
        }

        downloadText = thisView.findViewById(R.id.download_text);
        progressText = thisView.findViewById(R.id.download_progress_text);
        View closeBtn = thisView.findViewById(R.id.close_btn);
        // Cancels both download kinds and always dismisses. If nothing has started, currentInfo is
        // null, and the resulting exception is caught before dismiss.
        closeBtn.setOnClickListener(view -> {
            try {
                AnalyticsHub.reportSingle("edit_recipe_download_click", "item", "process_cancel");
                StoreManager.getInstance().cancelDownload(Long.parseLong(String.valueOf(currentInfo.pkgId)));
                NewFilterResourceManager.INSTANCE.cancelDownload();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismiss();
        });
        startNextDownload();
        return thisView;
    }

    /**
     * 特效下载成功
     */
    @Override
    public void onDownloadFinished(PurchasedPack purchasedPack1, String path) {
        Log.d("RecipeDownloadDialog", "onDownloadFinished() called with: purchasedPack = [" + purchasedPack1 + "], pkgPath = [" + path + "]");

        if (!pendingQueue.isEmpty()) {
            startNextDownload();
            if ( listener != null) {
                listener.update();
            }
        } else {
            if (listener != null) {
                listener.complete();
            }
        }
    }

    /**
     * Handles a filter download result. Nothing happens once the dialog is removed. A failure
     * dismisses the dialog with a network toast and skips the listener.
     */
    Unit onDownloadResult(Boolean complete) {
        if (!isAdded()) {
            return Unit.INSTANCE;
        }
        if (complete) {
            if (!pendingQueue.isEmpty()) {
                startNextDownload();
                if (listener != null) {
                    listener.update();
                }
            } else {
                if (listener != null) {
                    listener.complete();
                }
            }
        } else {
            dismissAllowingStateLoss();
            ToastUtils2.showLongResource(R.string.fotor_dialog_alert_message_network_exception);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onDownloadProgress(PurchasedPack purchasedPack, float v) {
        updateProgress5(v );
    }

    @Override
    public void onStorageNotEnough(PurchasedPack purchasedPack) {
    }

    @Override
    public void onDownloadFailed(PurchasedPack purchasedPack, int i) {
    }

    @Override
    public void onDownloadStarted(PurchasedPack purchasedPack) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        StoreManager.getInstance().removeDownloadListener(this);
    }

    /**
     * Label resource name is "fotor_feature_" plus the lowercased feature type, FILTER for filter
     * items and FX_EFFECTS otherwise. Locale.US keeps the lowercasing independent of the device
     * language. The count shown is totalCount minus the items still queued.
     */
    private void updateProgress5(float progress) {
        Log.d("RecipeDownloadDialog", "updateProgress() called with: progress = [" + progress + "]");
        progressText.setText(getResources().getString(R.string.recipe_download_progress, ((int) (progress * 100)) + "%"));

        FotorFeaturesFactory.FeatureType featureType = FotorFeaturesFactory.FeatureType.FX_EFFECTS;
        if (currentInfo != null && (currentInfo.type == PluginType.FILTER.getTypeIntValue())) {
            featureType = FotorFeaturesFactory.FeatureType.FILTER;
        }

        String resString =
                getContext().getString(FotorResUtils.getStringId(getContext(),
                        "fotor_feature_" + featureType.name().toLowerCase(Locale.US)));
        downloadText.setText(getContext().
                getString(R.string.recipe_download_content, resString, String.valueOf(totalCount - pendingQueue.size()), String.valueOf(totalCount)));
    }

    public static interface DownloadListener {
        void complete();
        void onDownloadError();
        void update();
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        listener = downloadListener;
    }
}
