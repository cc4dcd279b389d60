/*
 * Shows a non-cancelable bottom-sheet consent dialog whose two text blocks carry links that open
 * in WebViewActivity. Apply and deny both dismiss it and set App.instance.configReady to false.
 * Deny then opens ServerProtocolConfirmDialog and hands it the same callback, so the final answer
 * comes from that dialog. onCreateView must run before onActivityCreated, which reads rootView's
 * parent to make the container transparent, keep the sheet expanded while it is dragged, and size
 * the window.
 */
package com.caldebex.fotor.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.caldebex.fotor.App;
import com.caldebex.fotor.utils.LinkClickableUtils;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tradplus.ads.AppPrefs;
import com.tradplus.ads.ServerProtocolConsent;

public class ServerProtocolChinaDialog extends BottomSheetDialogFragment {

    /**
     * Stored at the end of onCreateView; its parent is the sheet container that onActivityCreated
     * styles.
     */
    View rootView;
    /**
     * Passed on to the confirm dialog on deny; when null, apply reports no result.
     */
    public ServerProtocolConsent.Callback callback = null;

    private void onDenyClick(View btn_deny) {
        dismissAllowingStateLoss();

        App.instance.configReady = false;

        // The confirm dialog takes over the callback: its apply reports true and its deny finishes
        // the host activity.
        ServerProtocolConfirmDialog confirmDialog = new ServerProtocolConfirmDialog();
        confirmDialog.callback = callback;
        confirmDialog.show(getFragmentManager(), "ServerProtocolConfirmDialog");
    }

    public void openWebUrl(String url)
    {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        // The link target is passed under the extra_web_url key.
        intent.putExtra("extra_web_url", url);
        startActivity(intent);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // BottomSheetBehavior.from throws when the parent has no bottom-sheet behavior, and
        // rootView is null if onCreateView never ran. Such exceptions are only printed, and the
        // remaining styling steps are skipped.
        try {
            ((View) rootView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));//设置背景透明
            final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) rootView.getParent());
            // Snapping back on each drag, together with the non-cancelable flags, keeps the sheet
            // from being swiped closed.
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {//拖动时直接切到展开状态
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            });
            if(getDialog()!=null && getDialog().getWindow()!=null)
            {
			// Integer division halves the app screen height, e.g. 1921 px gives 960 px, while the
			// width fills the screen.
			getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ScreenUtils.getAppScreenHeight()/2);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // Blocking back-press and outside touches leaves the two buttons as the only way to close
        // the sheet.
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_server_protocol_china, container, false);
        FotorTextView content2 = view.findViewById(R.id.content2);
        FotorTextView content3 = view.findViewById(R.id.content3);
        FotorButton btn_deny = view.findViewById(R.id.btn_deny);
        FotorButton btn_apply = view.findViewById(R.id.btn_apply);
        content2.setMovementMethod(LinkMovementMethod.getInstance());
        content3.setMovementMethod(LinkMovementMethod.getInstance());

        //设置链接点击事件
        LinkClickableUtils.setHtmlWithLinks(content2, getString(R.string.server_apply_content2), (url) -> {
            openWebUrl(url);
        });
        LinkClickableUtils.setHtmlWithLinks(content3, getString(R.string.server_apply_content3), (url) -> {
            openWebUrl(url);
        });

        // Order is dismiss, clear configReady, run AppPrefs.setServerProtocolAccepted, then pass true to the callback if one is
        // set.
        btn_apply.setOnClickListener(view1 -> {
            // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss can
            // throw after the host has saved its state.
            dismissAllowingStateLoss();

            App.instance.configReady = false;
            AppPrefs.setServerProtocolAccepted(view1.getContext());

            if (callback != null) {
                callback.onResult(true);
            }
        });

        btn_deny.setOnClickListener(this::onDenyClick);
        // DialogFragment applies its own cancelable flag to the dialog, so this call is needed as
        // well as the settings in onCreateDialog.
        setCancelable(false);
        rootView = view;
        return view;
    }
}
