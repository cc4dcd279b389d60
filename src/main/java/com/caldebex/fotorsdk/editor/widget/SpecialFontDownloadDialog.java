/*
 * Downloads the normal file of one typeface while showing a progress dialog, then reports the
 * result. Callers create it with newInstance, set the typeface info and result callback, and then
 * show it. onActivityCreated starts the download through FontResourceManager, and progress updates
 * move the bar. Success or failure passes true or false to the callback and closes the dialog.
 * Pressing back asks for confirmation; confirming dismisses the dialog, and onDetach cancels the
 * pending call and drops the callback.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotorsdk.editor.feature.utils.FontResourceManager;
import com.caldebex.fotorsdk.entity.TypefaceInfo;
import com.caldebex.fotorsdk.oktransfer.DownloadCallback;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.widget.etoast2.EToast;

import java.io.File;

import me.zhanghai.android.materialprogressbar.IndeterminateHorizontalProgressDrawable;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import okhttp3.Call;

public class SpecialFontDownloadDialog extends DialogFragment {

    private TypefaceInfo typefaceInfo;
    /**
     * Held until onDetach clears it, so a result that arrives after detach or after a confirmed
     * cancel is not reported.
     */
    private Consumer<Boolean> resultCallback;
    /**
     * The OkHttp call in flight, or null; at most one is kept.
     */
    private Call downloadCall;
    private MaterialProgressBar progressBar;

    public static SpecialFontDownloadDialog newInstance() {
        return new SpecialFontDownloadDialog();
    }

    /**
     * 下载结果回调：成功为 true，失败为 false
     */
    public void setResultCallback(final Consumer<Boolean> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setTypefaceInfo(TypefaceInfo typefaceInfo) {
        this.typefaceInfo = typefaceInfo;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View lytContent = inflater.inflate(R.layout.fotor_store_plugin_progress_layout, null);
        progressBar = (MaterialProgressBar)lytContent.findViewById(R.id.plugin_download_progress);
        progressBar.setIndeterminateDrawable(new IndeterminateHorizontalProgressDrawable(getActivity()));
        // Determinate mode, so setProgress values from 0 to 100 show as the percentage downloaded.
        progressBar.setIndeterminate(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(lytContent);
        builder.setTitle(R.string.fotor_store_pkg_installing);
        AlertDialog dialog = builder.create();
        // With touches outside ignored and back intercepted, the dialog can only close through a
        // download result or a confirmed cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this::onBackKeyPressed);
        return dialog;
    }

    private boolean onBackKeyPressed(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key's ACTION_UP opens the confirmation, and returning true stops the
        // dialog from cancelling itself; other keys go on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            showCancelConfirm();
            return true;
        }
        return false;
    }

    private void showCancelConfirm() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.fotor_store_download_pkg_cancel);
        builder.setPositiveButton(android.R.string.ok, this::onDialogButtonClick);
        // Cancel leaves the progress dialog and the download running.
        builder.setNegativeButton(android.R.string.cancel, SpecialFontDownloadDialog::onNoOpButtonClick);
        builder.setCancelable(true);
        builder.show();
    }

    private void onDialogButtonClick(DialogInterface dialog, int which) {
        // Dismissing detaches the fragment, and onDetach then cancels the download.
        dismissDialog();
    }

    static void onNoOpButtonClick(DialogInterface dialog, int which) {
        // ignore.
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling here stops the download once the fragment leaves its activity, whichever path
        // closed it.
        cancelDownload();
        this.resultCallback = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The download starts once the activity exists, so getContext and getActivity are
        // available to startDownload.
        startDownload();
    }

    private void cancelDownload() {
        if (downloadCall != null) {
            downloadCall.cancel();
            downloadCall = null;
        }
    }

    private void dismissDialog() {
        // Allowing state loss avoids an IllegalStateException when a download result arrives after
        // the activity has saved its state.
        dismissAllowingStateLoss();
    }

    private void startDownload() {
        // Without typeface info or an attached context nothing is downloaded and the dialog stays
        // open.
        if (typefaceInfo == null || getContext() == null) return;
        // Any earlier call is cancelled first, so only one download runs.
        cancelDownload();
        downloadCall = FontResourceManager.INSTANCE.downloadFont(getContext(), typefaceInfo.normal, new DownloadCallback() {
            @Override
            public void onFailure() {
                // The toast is skipped once the fragment is detached, but the callback and dismiss
                // still run.
                if (getActivity() != null) {
                    EToast.makeText(getActivity(), R.string.fotor_store_download_pkg_error, Toast.LENGTH_SHORT).show();
                }
                if (resultCallback != null) {
                    resultCallback.accept(false);
                }
                dismissDialog();
            }

            @Override
            public void onProgress(long current, long max) {
                // Example: current 512 of max 2048 gives 0.25 × 100 = 25. With max 0 the float
                // division gives infinity or NaN, which the int cast turns into Integer.MAX_VALUE
                // or 0.
                float progress = current * 1.0f / max * 100;
                if (progressBar != null) progressBar.setProgress((int)progress);
            }

            @Override
            public void onSuccess(File file) {
                if (resultCallback != null) {
                    resultCallback.accept(true);
                }
                dismissDialog();
            }
        });
    }

    public void show(FragmentManager manager, String tag, boolean allowingStateLoss) {
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, where the plain show would throw.
        if (allowingStateLoss) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } else {
            show(manager, tag);
        }
    }

}
