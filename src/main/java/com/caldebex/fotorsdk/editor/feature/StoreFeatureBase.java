/*
 * Base for editor features that take resources of one store plugin type: the subclass names the
 * type through getPluginTypeId, and the download, install, deletion and read-state callbacks are
 * filtered by that id before reaching overridable hooks that are empty by default. The constructor
 * builds a StoreLauncher limited to that one type. onEnter registers with EventBus and onClose
 * unregisters, so the deletion subscribers get events only between those calls.
 * sortRecommendedPacks moves recommended packs, plus built-in recommendations not already present,
 * behind the normal ones, and handleSubscriptionRequired stops pro resources for non-pro users by
 * opening a subscribe flow or the store.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.entity.BaseResourceInfo;
import com.caldebex.fotorsdk.event.PackageDeleteEvent;
import com.caldebex.fotorsdk.jump.StoreNavigator;
import com.caldebex.fotorsdk.manager.LocalResManager;
import com.caldebex.fotorsdk.paid.SubscribeGuideInEdit;
import com.caldebex.fotorsdk.paid.SubscribeVisibilityManager;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.plugins.PluginManager;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.store.PluginDownloadProgressDialog;
import com.caldebex.fotorsdk.store.StoreLauncher;
import com.caldebex.fotorsdk.store.StoreManager;
import com.caldebex.fotorsdk.store.api.pojo.Store2RecommendData;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;
import com.caldebex.fotorsdk.store.v2.Store2Manager;
import com.caldebex.fotorsdk.store.v2.bean.NotifyPackageDeleteEvent;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public abstract class StoreFeatureBase extends GoAiImgAdFeature implements StoreManager.PackDownloadListener {
    /**
     * Launcher built for this feature's single plugin type; refreshDownloadState asks it to open
     * the current source bitmap and path.
     */
    protected StoreLauncher resourceLoader;
    /**
     * Read from the host once at construction, so later changes on the host are not seen here.
     */
    protected boolean recommendEnabled;

    public StoreFeatureBase(EditorHost host) {
        super(host);

        recommendEnabled = host.isRecommendEnabled();

        // getPluginTypeId is abstract and called from this constructor, so a subclass override
        // runs before the subclass's own field initializers and must not depend on them.
        resourceLoader = new StoreLauncher(host, false, new String[]{getPluginTypeId()});
        resourceLoader.onVisibilityChanged(false);
    }

    /**
     * Public static entry to compareRecommendOrder, so it can be used as a Comparator method
     * reference.
     */
    public static int compareByRecommendOrder(BaseResourceInfo o1, BaseResourceInfo o2) {
        return compareRecommendOrder(o1, o2);
    }

    /**
     * Chooses the built-in list for this feature's type; returns null when the built-in resources
     * are unavailable or the type matches none of the six checked ids.
     */
    private List<Store2ListBean> getRecommendList() {
        Store2RecommendData builtinPluginInfo = Store2Manager.getInstance().getBuiltInResources();
        if (builtinPluginInfo == null) {
            return null;
        }
        String featureType = getPluginTypeId();
        if (TextUtils.equals(featureType, PluginTypeUtils.effectTypeId)) {
            // effect
            return builtinPluginInfo.effect;
        } else if (TextUtils.equals(featureType, PluginTypeUtils.borderTypeId)) {
            // frame
            return builtinPluginInfo.frame;
        } else if (TextUtils.equals(featureType, PluginTypeUtils.stickerTypeId)) {
            // sticker
            return builtinPluginInfo.sticker;
        } else if (TextUtils.equals(featureType, PluginTypeUtils.fontTypeId)) {
            // font
            return builtinPluginInfo.font;
        } else if (TextUtils.equals(featureType, PluginTypeUtils.mosaicTypeId)) {
            // mosaic
            return builtinPluginInfo.mosaic;
        } else if (TextUtils.equals(featureType, PluginTypeUtils.backgroundTypeId)) {
            // background
            return builtinPluginInfo.background;
        }
        return null;
    }

    /**
     * Compares the two recommend orders as Integers, ascending: orders 1 and 3 give a negative
     * result, so the item with order 1 sorts first.
     */
    private static int compareRecommendOrder(BaseResourceInfo info1, BaseResourceInfo info2) {
        Integer order1 = Integer.valueOf(info1.getRecommendOrder());
        Integer order2 = Integer.valueOf(info2.getRecommendOrder());
        return order1.compareTo(order2);
    }

    /**
     * 将指定item滚动到屏幕中央显示，recyclerview需使用LinearLayoutManager
     */
    public static void centerItemInRecyclerView(final RecyclerView recyclerView, final int position) {
        // Half the screen width is the target, so the item is centered on the screen rather than
        // within the RecyclerView's own bounds.
        final float centerOffsetX = DeviceUtils.getScreenWidth() / 2f;
        // Throws ClassCastException if the RecyclerView does not use a LinearLayoutManager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View targetView = layoutManager.findViewByPosition(position);
        if (targetView != null) {
            // Distance from the item's center to the target: with a 1080 px screen the target is
            // 540, and an item at x 700 with width 200 gives 700 + 100 - 540 = 260, scrolling 260
            // px right.
            int offsetX = (int) (targetView.getX() + targetView.getWidth() / 2f - centerOffsetX);
            recyclerView.smoothScrollBy(offsetX, 0);
        } else {
            // The item has no view yet, so jump to it first; the centering scroll can only be
            // measured after the next layout pass.
            recyclerView.scrollToPosition(position);
            ViewTreeObserver vto = recyclerView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View view = recyclerView.getLayoutManager().findViewByPosition(position);
                    if (view != null) {
                        Rect rect = new Rect();
                        view.getGlobalVisibleRect(rect);
                        // Uses screen coordinates from getGlobalVisibleRect, whereas the branch
                        // above uses getX relative to the parent.
                        int offsetX = (int) (rect.left + view.getWidth() / 2f - centerOffsetX);
                        if (offsetX != 0) {
                            recyclerView.smoothScrollBy(offsetX, 0);
                        }
                    }
                    // Removes itself after the first layout whether or not the view was found, so
                    // the centering is tried at most once.
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * 当前功能对应的资源类型
     */
    protected abstract String getPluginTypeId();

    /** True when the subscribe flow opens itself (FOSubscribeHelper) rather than through the store. */
    protected boolean isSubscribeHandled() {
        return false;
    }

    /** The position the subscribe page or store is opened with. */
    protected String getTipType() {
        return getSubscribePosition();
    }

    @Override
    public void onPackStart(PurchasedPack pack) {

    }

    protected void downloadPlugin(long packID) {
        PluginManager.getInstance().requestDownload(packID);
    }

    protected void onDownloadProgressChanged(PurchasedPack pack, float progress) {
    }

    protected void handlePluginInstalled(PurchasedPack pack, String path) {
    }

    protected void onPurchaseRequired() {
    }

    protected void onDownloadSucceeded(PurchasedPack pack) {
    }

    protected void onDownloadStateChanged(PurchasedPack pack, int failedType) {
    }

    protected void onPackagesDeleted(HashSet<Long> packIDs) {
    }

    public void observeDownloadState() {
        // Observes with this feature as lifecycle owner, so updates stop when its lifecycle ends.
        LocalResManager.getInstance().getReadStates().observe(this, new Observer<SparseArray<Boolean>>() {
            @Override
            public void onChanged(SparseArray<Boolean> states) {
                if (states != null) {
                    if (states.size() > 0) {
                        for (int i = 0; i < states.size(); i++) {
                            int key = states.keyAt(i);
                            // getPluginTypeId must be a numeric string here, or parseInt throws
                            // NumberFormatException.
                            if (key == Integer.parseInt(getPluginTypeId())) {
                                Boolean state = states.get(key);
                                // Only the entry keyed by this feature's type reaches
                                // onLoadingStateChanged, and a null state counts as not loading.
                                onLoadingStateChanged(state != null && state);
                            }
                        }
                    }
                }
            }
        });
        // Refresh is requested after the observer is attached, so the new states are delivered to
        // it.
        LocalResManager.getInstance().updateReadStates();
    }

    public void refreshDownloadState() {
        resourceLoader.openResource(sourceBitmap, sourcePath);
    }

    protected void onLoadingStateChanged(boolean isLoading) {

    }

    /**
     * Returns true when the caller must not go on with the resource, and false when no
     * subscription is needed.
     */
    protected boolean handleSubscriptionRequired(SubscribeVisibilityManager subscribeManager, SubscribeGuideInEdit subscribeGuide, Context context) {
        // True when the pro mark is shown and the user is not a pro user; this value is what the
        // method returns.
        boolean isSubscribed = isProMarkShown() && !SubscriptionManager.getInstance().isProUser();
        if (isSubscribed) {
            int googlePlayStatus = subscribeManager.checkGoogleApiAvailability();
            // When checkGoogleApiAvailability returns 2, only a short toast with the error text
            // for code "1000" is shown and no subscribe flow is opened.
            if (googlePlayStatus == 2) {
                String error = context.getString(ResponseCodes.getErrorStringId(context, "1000"));
                EToast.makeText(context, error, Toast.LENGTH_SHORT).show();
                return true;
            }

            // isSubscribeHandled is false here, so the store path is taken unless a subclass
            // overrides it.
            if (isSubscribeHandled()) {
                FOSubscribeHelper.handlerGoSubscribe(context, "", false, getTipType());
            } else {
                // onPurchaseRequired runs before the store is opened, giving the subclass a chance
                // to react first.
                onPurchaseRequired();
                StoreNavigator.openStoreWithSubscribe(context, getPluginTypeId(), true, getTipType());
            }
        }
        return isSubscribed;
    }

    protected void showPluginDownloadDialog(Store2ListBean data) {
        PluginDownloadProgressDialog dialog = PluginDownloadProgressDialog.newInstance();
        Bundle args = new Bundle();
        args.putParcelable("product_info", data);
        args.putInt("type", 1);
        dialog.setArguments(args);
        dialog.show(editorHost.getSupportFragmentActivity().getSupportFragmentManager(), "PluginDownloadProgressDialog", true);

        // The reported item joins pack type and pack id with an underscore, for example type 3 and
        // id 42 give "3_42".
        AnalyticsHub.reportSingle("resource_recommend_click", "item", data.getPackType() + "_" + data.getPackId());
    }

    /**
     * 非推荐资源保持原顺序在前，推荐资源（含内置推荐）按推荐顺序排在后面；会从传入的list中移除推荐资源
     */
    public <T extends BaseResourceInfo> List<T> sortRecommendedPacks(List<? extends BaseResourceInfo> list) {
        List<BaseResourceInfo> resourceInfoList = new ArrayList<>();

        Iterator<? extends BaseResourceInfo> iterator = list.iterator();
        HashSet<Long> packIdSet = new HashSet<>();
        while (iterator.hasNext()) {
            BaseResourceInfo resourceInfo = iterator.next();
            // Every pack id is recorded, recommended or not, so built-in recommendations already
            // in the input are not added again.
            packIdSet.add(resourceInfo.getPackID());
            if (resourceInfo.isRecommendEnable()) {
                resourceInfoList.add(resourceInfo);
                iterator.remove();
            }
        }

        ArrayList<T> finalList = new ArrayList<>();
        // Unchecked cast: the caller must ensure the list's elements really are of type T.
        finalList.addAll((Collection<? extends T>) list);
        List<Store2ListBean> recommendData = getRecommendList();
        if (recommendData != null && !recommendData.isEmpty()) {
            for (Store2ListBean data : recommendData) {
                // Example: input ids 1 and 2 with 2 recommended, built-in ids 2 and 3; the result
                // is 1, then 2 and 3 in the order ResourceInfoComparator gives.
                if (!packIdSet.contains(data.getPackID())) {
                    resourceInfoList.add(data);
                }
            }
        }

        if (!resourceInfoList.isEmpty()) {
            // Sorting happens only on the recommended part, so the non-recommended packs keep
            // their original order at the front.
            Collections.sort(resourceInfoList, new ResourceInfoComparator());
            finalList.addAll((Collection<? extends T>) resourceInfoList);
        }

        return finalList;
    }

    @Override
    public final void onDownloadProgress(PurchasedPack pack, float progress) {
        // Download callbacks for packs of other plugin types are dropped here.
        if (getPluginTypeId().equals(pack.getType())) {
            onDownloadProgressChanged(pack, progress);
        }
    }

    @Override
    public void onPackQueued(PurchasedPack pack) {
        if (getPluginTypeId().equals(pack.getType())) {
            // A queued pack of this type is passed to onDownloadSucceeded; unlike its neighbours
            // this method is not final and can be overridden.
            onDownloadSucceeded(pack);
        }
    }

    @Override
    public final void onDownloadFailed(PurchasedPack pack, int failedType) {
        if (getPluginTypeId().equals(pack.getType())) {
            onDownloadStateChanged(pack, failedType);
        }
    }

    @Override
    public final void onPluginInstalled(PurchasedPack pack, String path) {
        String type = pack.getType();
        if (getPluginTypeId().equals(type)) {
            // Clears the new-package flag for this feature's plugin type and closes the feature
            // before handing the pack and path to handlePluginInstalled.
            PreferenceUtils.setFeatureNewPkg(context, FotorFeaturesFactory.convertToPluginType(getFeatureType()), false);
            editorHost.closeFeature();
            handlePluginInstalled(pack, path);
        }
    }

    @Override
    protected void onClose() {
        super.onClose();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onEnter() {
        super.onEnter();
        // Paired with the unregister in onClose; the deletion subscribers receive events only
        // while the feature is entered.
        EventBus.getDefault().register(this);
    }

    @Subscriber
    public void onDeletePackage(PackageDeleteEvent events) {
        // Ignores the event content and passes an empty set, with no active or type check, unlike
        // the handler below.
        onPackagesDeleted(new HashSet<Long>());
    }

    @Subscriber
    public void onDeletePackage(NotifyPackageDeleteEvent events) {
        // Skips null events and inactive features; the event type is compared as a string with
        // getPluginTypeId.
        if (isActive() && events != null) {
            if (!TextUtils.equals(String.valueOf(events.getType()), getPluginTypeId())) {
                return;
            }
            // Copies the deleted ids into a new HashSet, so the hook gets its own set.
            onPackagesDeleted(new HashSet<Long>(events.getDeleteIds()));
        }
    }
}
