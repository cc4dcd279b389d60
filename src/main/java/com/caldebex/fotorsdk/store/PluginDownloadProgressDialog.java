/*
 * Shows a modal progress dialog while a store resource pack downloads, and closes it once no packs
 * remain pending. The pack comes from the "product_info" argument; the "type" argument picks the
 * install (1) or update (2) wording. On first activity creation, startDownload either runs a timed
 * sequence on a worker thread that ends by telling StoreManager the pack finished, or queues the
 * pack with StoreManager. Both paths report back through the listener callbacks, which update the
 * bar and move packs from pending to finished. Pressing Back opens a confirmation that can cancel
 * active downloads.
 */
package com.caldebex.fotorsdk.store;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;
import com.caldebex.fotorsdk.store.v2.Store2Manager;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.IndeterminateHorizontalProgressDrawable;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class PluginDownloadProgressDialog extends DialogFragment implements StoreManager.PackDownloadListener {

    private static final String TAG = PluginDownloadProgressDialog.class.getSimpleName();

    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(PluginDownloadProgressDialog.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    private final String placeholder = "";

    private MaterialProgressBar progressBar;

    private int totalCount;          // 待安装或已安装的素材数量
    private int dialogType = 1;      // 1:下载安装 2:更新资源

    private ArrayList<PurchasedPack> pendingPacks;      // 等待安装的资源包
    private ArrayList<PurchasedPack> finishedPacks;     // 已结束下载（成功或失败）的资源包

    /**
     * True until the download has been started once; it is saved with the instance state.
     */
    private boolean needsRequest = true;
    private Store2ListBean productInfo;

    public PluginDownloadProgressDialog() {
    }

    private void notifyInstall(String productKey, String productName, boolean isPack) {

    }

    /**
     * Dismissing with state loss allowed lets download callbacks close the dialog even after the
     * host has saved its state.
     */
    private void dismissSafely() {
        dismissAllowingStateLoss();
    }

    /**
     * The pack is added to the pending list only when StoreManager reports a negative index for
     * its ID. If it is already known, the list stays empty, totalCount becomes 0 and nothing is
     * queued here.
     */
    private void installPacks() {
        LOGGER.info("download product:" + productInfo);
        PurchasedPack installingPack = productInfo.buildPurchasedPack();
        long needsId = installingPack.getPackID();
        int index = StoreManager.getManager().indexOfPack(needsId);
        if (index < 0) {
            pendingPacks.add(installingPack);
        }
        // totalCount is set before any download is queued, because onDownloadProgress relies on
        // it.
        totalCount = pendingPacks.size();
        for (PurchasedPack pack : pendingPacks) {
            StoreManager.getManager().download(pack, false);
        }
        StoreManager.getManager().start();
        notifyInstall(productInfo.getPackType(), productInfo.name, true);
    }

    private boolean onKeyBack(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the key-up of Back is consumed, so each press opens the confirmation once; other
        // keys fall through to the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            showCancelDialog();
            return true;
        }
        return false;
    }

    /**
     * Reports 33, 66 and 99 percent at half-second intervals, then announces the finish through
     * StoreManager, so completion flows through the same listener path as a real download. Any
     * exception, including an interrupted sleep, is only printed.
     */
    private void downloadResourceInfo() {
        try {
            Log.d(TAG, "requestResourceInfo() called");
            Thread.sleep(500);
            onDownloadProgress(productInfo.buildPurchasedPack(), 0.33f);
            Thread.sleep(500);
            onDownloadProgress(productInfo.buildPurchasedPack(), 0.66f);
            Thread.sleep(500);
            onDownloadProgress(productInfo.buildPurchasedPack(), 0.99f);
            StoreManager.getManager().notifyDownloadFinished(productInfo.buildPurchasedPack(), "");
            Log.d(TAG, "requestResourceInfo() finish called");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onConfirmCancel(DialogInterface dialogInterface, int i) {
        // Only packs that StoreManager still reports as downloading are cancelled; the dialog
        // closes either way.
        if (pendingPacks != null) {
            for (int index = 0; index < pendingPacks.size(); index++) {
                PurchasedPack pack = pendingPacks.get(index);
                if (StoreManager.getManager().getDownloadingPack(pack.getPackID()) != null) {
                    StoreManager.getManager().cancel(pack);
                }
            }
        }
        dismissSafely();
    }

    private static void onCancelNegative(DialogInterface dialogInterface, int i) {
    }

    public static PluginDownloadProgressDialog newInstance() {
        PluginDownloadProgressDialog fragment = new PluginDownloadProgressDialog();
        return fragment;
    }

    private void startDownload() {
        // The bar is switched to determinate so that the percentages set by the callbacks show.
        progressBar.setIndeterminate(false);

        // Because && binds tighter than ||, the simulated path runs in two cases. Either the pack
        // is unavailable at its listed version code but known to Store2Manager for its numeric
        // type, or the pack is purchased. Integer.parseInt throws if the pack type is not numeric.
        if (productInfo != null
                && !Store2Manager.getInstance().isPackAvailable(productInfo.getPackID(), PaidResourcesList.getInstance().getVersionCode(productInfo.getPackID()))
                && Store2Manager.getInstance().containsPack(productInfo.getPackID(), Integer.parseInt(productInfo.getPackType()))
                || Store2Manager.getInstance().isPurchased(productInfo.getPackID())) {
            new Thread(() -> downloadResourceInfo()).start();
        } else {
            installPacks();
        }
    }

    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        int btnText = android.R.string.ok;
        // The update variant uses a stop button and its own message; install uses OK.
        if (dialogType == 2) {
            btnText = R.string.string_stop;
            builder.setMessage(R.string.dialog_download_cancel_upgrade);
        } else {
            builder.setMessage(R.string.fotor_store_download_pkg_cancel);
        }
        // The negative button does nothing, so only the confirmation closes and the download
        // continues.
        builder.setPositiveButton(btnText, (dialogInterface, i) -> onConfirmCancel(dialogInterface, i));
        builder.setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> onCancelNegative(dialogInterface, i));
        builder.setCancelable(true);
        builder.show();
    }

    private void initData() {
        totalCount = 0;
        finishedPacks = new ArrayList<>();
        pendingPacks = new ArrayList<>();
    }

    @Override
    public void onPackStart(PurchasedPack pack) {
    }

    @Override
    public void onDownloadProgress(PurchasedPack pack, float progress) {
        LOGGER.info(pack.getPackName() + " , download progress is : " + progress * 100);
        // With at most one pack the bar follows the fraction, so 0.66 shows 66. With several packs
        // it steps by finished packs: with 3 packs each step is 33, so two finished packs show 66,
        // whatever the fraction.
        if (totalCount <= 1) {
            progressBar.setProgress((int) (progress * 100));
        } else {
            progressBar.setProgress((int) (100 / totalCount) * finishedPacks.size());
        }
    }

    @Override
    public void onPackQueued(PurchasedPack pack) {
    }

    @Override
    public void onDownloadFailed(PurchasedPack pack, int error) {
        LOGGER.info(pack.getPackName() + " , download failed.");
        // A failed pack counts as finished, so the dialog still closes once nothing is pending.
        // The error toast is shown only for a single pack, and only while the dialog is attached.
        pendingPacks.remove(pack);
        finishedPacks.add(pack);
        if (totalCount <= 1 && getActivity() != null) {
            EToast.makeText(getActivity(), R.string.fotor_store_download_pkg_error, Toast.LENGTH_SHORT).show();
        }
        if (pendingPacks.size() <= 0) {
            dismissSafely();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs once, after onCreateDialog has assigned progressBar, which startDownload uses
        // first.
        if (needsRequest) {
            needsRequest = false;
            startDownload();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance restores the flag and dismisses itself at once; a fresh instance
        // will start the download.
        if (savedInstanceState != null) {
            needsRequest = savedInstanceState.getBoolean(SIS_NO_REQUEST);
            dismissSafely();
        } else {
            needsRequest = true;
        }
        Bundle args = getArguments();
        if (null != args) {
            productInfo = args.getParcelable("product_info");
        }
        // The lists are created before the listener is registered, so callbacks never find them
        // null; the listener is removed in onDestroy.
        initData();
        StoreManager.getManager().addListener(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.fotor_store_plugin_progress_layout, null);
        progressBar = layout.findViewById(R.id.plugin_download_progress);
        progressBar.setIndeterminateDrawable(new IndeterminateHorizontalProgressDrawable(getActivity()));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        // dialogType has already been read from the arguments in setArguments, so the title
        // matches the variant.
        if (this.dialogType == 2) {
            builder.setTitle(R.string.dialog_download_title_upgrade);
        } else {
            builder.setTitle(R.string.fotor_store_pkg_installing);
        }
        Dialog dialog = builder.create();
        // Outside touches never dismiss the dialog; Back is routed to onKeyBack instead.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> onKeyBack(dialogInterface, i, keyEvent));
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StoreManager.getManager().removeListener(this);
    }

    private static final String SIS_NO_REQUEST = "arg_no_request";

    public static final String ARG_FROM = "from";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SIS_NO_REQUEST, needsRequest);
    }

    @Override
    public void onDownloadFinished(PurchasedPack pack, String path) {
        LOGGER.info(pack.getPackName() + " , download finished.");
        // Success is reported only when the "from" argument equals "Store", ignoring case. The
        // item value is the type description, an underscore and the resource ID.
        if (getArguments() != null) {
            String from = getArguments().getString(ARG_FROM);
            String itemName = PluginTypeUtils.describeType(pack.getType());

            if ("Store".equalsIgnoreCase(from)) {
                if (dialogType == 1) {
                    AnalyticsHub.reportSingle("store_resource_install_success", "item", itemName + "_" + pack.getResourceId());
                } else if (dialogType == 2) {
                    AnalyticsHub.reportSingle("store_resource_upgrade_success", "item", itemName + "_" + pack.getResourceId());
                }
            }
        }

        // The same bookkeeping as on failure; the dialog dismisses when the pending list empties.
        pendingPacks.remove(pack);
        finishedPacks.add(pack);
        if (pendingPacks.size() <= 0) {
            dismissSafely();
        }
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // A missing "type" falls back to 1, the install variant.
            dialogType = args.getInt("type", 1);
        }
    }

    public void show(FragmentManager manager, String tag, boolean allowStateLoss) {
        // Adding the fragment through a transaction committed with state loss allowed avoids the
        // exception that a plain commit throws after the host's state is saved.
        if (!allowStateLoss) {
            show(manager, tag);
        } else {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }
    }
}
