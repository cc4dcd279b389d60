/*
 * Second, non-cancelable bottom-sheet consent step. Apply dismisses the sheet, records acceptance
 * through AppPrefs and reports true to any callback. Deny dismisses the sheet and finishes the
 * host activity, so no false result is ever reported, and configReady is left unchanged.
 * onActivityCreated relies on the rootView set in onCreateView to clear the container background,
 * hold the sheet expanded while it is dragged, and set the window height.
 */
package com.caldebex.fotor.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.caldebex.fotor.utils.LinkClickableUtils;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tradplus.ads.AppPrefs;
import com.tradplus.ads.ServerProtocolConsent;

import java.util.Objects;

public class ServerProtocolConfirmDialog extends BottomSheetDialogFragment {

    /**
     * Assigned in onCreateView and read in onActivityCreated, which runs later.
     */
    View rootView;
    /**
     * Set by ServerProtocolChinaDialog before show; ServerProtocolDialog leaves it null.
     */
    public ServerProtocolConsent.Callback callback = null;

    /**
     * Dismisses, runs AppPrefs.setServerProtocolAccepted, then reports true; a null callback skips only the report.
     */
    private void onApplyClick(View view) {
        // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss can throw
        // once the host has saved its state.
        dismissAllowingStateLoss();

        AppPrefs.setServerProtocolAccepted(view.getContext());

        if (callback != null) {
            callback.onResult(true);
        }
    }

    private void onDenyClick(View view) {
        dismissAllowingStateLoss();
        // requireNonNull throws NullPointerException if the fragment is no longer attached to an
        // activity when the click arrives.
        Objects.requireNonNull(getActivity()).finish();
    }

    public void openWebUrl(String url)
    {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        // The link target travels under the extra_web_url key.
        intent.putExtra("extra_web_url", url);
        startActivity(intent);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any exception while styling, such as one from BottomSheetBehavior.from on a parent
        // without that behavior, is only printed.
        try {
            ((View) rootView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));//设置背景透明
            final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) rootView.getParent());
            // Forcing the expanded state on each drag keeps the sheet from being swiped closed.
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
            if (getDialog() != null && getDialog().getWindow() != null) {
                // The cast truncates 37% of the full screen height, e.g. 2000 px gives 740 px.
                getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight() * 0.37));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // Both flags stop back-press and outside-touch dismissal, so only the buttons close the
        // sheet.
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_server_protocol_confirm, container, false);
        FotorButton btn_deny = (FotorButton) view.findViewById(R.id.btn_deny);
        FotorButton btn_apply = (FotorButton) view.findViewById(R.id.btn_apply);

        TextView content2 = view.findViewById(R.id.t2);
        content2.setMovementMethod(LinkMovementMethod.getInstance());
        LinkClickableUtils.setHtmlWithLinks(content2, getString(R.string.server_apply_confirm_content), this::openWebUrl);

        btn_apply.setOnClickListener(this::onApplyClick);
        btn_deny.setOnClickListener(this::onDenyClick);
        // DialogFragment applies its own cancelable flag to the dialog, so it must be false here
        // too.
        setCancelable(false);
        rootView = view;
        return view;
    }
}
