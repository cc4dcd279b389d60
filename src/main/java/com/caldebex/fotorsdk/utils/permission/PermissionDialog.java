/*
 * Builds the permission explanation dialog: an AlertDialog titled with the app name, one row per
 * distinct permission description, and an extra message when the permission is forbidden.
 * newInstance packs the forbidden flag and the description list into the fragment arguments so
 * they survive recreation, and onCreateDialog reads them back. Button taps go to the listener
 * given to setListener. That listener is held only in a field, so it is not restored when the
 * fragment is recreated. show can commit with state loss allowed, for callers that may run after
 * state is saved.
 */
package com.caldebex.fotorsdk.utils.permission;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotorsdk.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class PermissionDialog extends DialogFragment {
    /**
     * onCreateDialog expects the argument bundle built here, so create instances through this
     * method.
     */
    public static PermissionDialog newInstance(boolean isForbiddenLayout, ArrayList<PermissionDesc> descArray) {
        PermissionDialog dialog = new PermissionDialog();
        Bundle args = new Bundle();
        args.putBoolean(IS_FORBIDDEN_LAYOUT, isForbiddenLayout);
        args.putParcelableArrayList(PERMISSION_DESC_ARRAY, descArray);
        dialog.setArguments(args);
        return dialog;
    }

    private static final String IS_FORBIDDEN_LAYOUT = "IS_FORBIDDEN_LAYOUT";
    private static final String PERMISSION_DESC_ARRAY = "PERMISSION_DESC_ARRAY";

    /**
     * Receives the clicks on the dialog's positive and negative buttons.
     */
    public interface PermissionDialogListener {
        void onPositiveClick(PermissionDialog dialog);

        void onNegativeClick(PermissionDialog dialog);
    }

    // Use this instance of the interface to deliver action events
    private PermissionDialogListener listener;

    public void setListener(PermissionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        String appName = PermissionRequester.getAppName(getContext());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.permission_dlg_title, appName));

        boolean isForbidden = args.getBoolean(IS_FORBIDDEN_LAYOUT);
        // In the forbidden case the positive button opens app settings; otherwise it is an
        // acknowledgement. The negative button is the same either way.
        int posId = isForbidden ? R.string.permission_app_settings : R.string.fotor_got_it;
        int negId = R.string.fotor_not_now;

        // Add action buttons
        builder.setPositiveButton(posId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no listener set, a tap only dismisses the dialog.
                if (listener != null) {
                    listener.onPositiveClick(PermissionDialog.this);
                }
            }
        })
                .setNegativeButton(negId, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        if (listener != null) {
                            listener.onNegativeClick(PermissionDialog.this);
                        }
                    }
                });

        // Without a description list the dialog has only a title and buttons, and the forbidden
        // message is skipped too, since createPermissionLayout is what adds it.
        if (args.containsKey(PERMISSION_DESC_ARRAY)) {
            ArrayList<PermissionDesc> descArray = args.getParcelableArrayList(PERMISSION_DESC_ARRAY);
            builder.setView(createPermissionLayout(descArray, isForbidden));
        }

        // Create the AlertDialog object and return it
        AlertDialog dialog = builder.create();
        // Outside touches no longer dismiss it, but a back press can still cancel it, and then
        // neither listener method runs.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private View createPermissionLayout(ArrayList<PermissionDesc> descArray, boolean isForbidden) {
        LinearLayout rootView = new LinearLayout(getContext());
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Duplicates collapse through PermissionDesc equality; for example, three entries with the
        // same title and content ids give one row. HashSet order is unspecified, so rows need not
        // follow the list order.
        HashSet<PermissionDesc> unique = new HashSet<>(descArray);
        Iterator<PermissionDesc> iter = unique.iterator();
        while (iter.hasNext()) {
            View view = createDescView(rootView, iter.next());
            rootView.addView(view);
        }
        // The forbidden message is placed after every description row.
        if (isForbidden) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.fotor_permission_forbidden_msg_layout, rootView, false);
            rootView.addView(view);
        }
        return rootView;
    }

    private View createDescView(ViewGroup parent, PermissionDesc desc) {
        String appName = PermissionRequester.getAppName(getContext());
        // Inflating with the parent but not attaching applies the parent's layout params without
        // adding the view, which the caller then does.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.fotor_permission_desc_layout, parent, false);
        TextView title = (TextView) view.findViewById(R.id.fotor_permission_desc_title);
        title.setText(desc.getTitleId());
        TextView content = (TextView) view.findViewById(R.id.fotor_permission_desc_content);
        // A content id of 0 means no content, so the TextView keeps its layout text; otherwise the
        // string is formatted with the app name.
        if (desc.getContentId() != 0) {
            content.setText(getString(desc.getContentId(), appName));
        }
        return view;
    }

    /**
     * With canStateLoss true the add uses commitAllowingStateLoss, so showing after the host saved
     * its state does not throw, though the dialog may be gone after the host is restored.
     */
    public void show(FragmentManager manager, String tag, boolean canStateLoss) {
        if (!canStateLoss) {
            show(manager, tag);
        } else {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }
}
