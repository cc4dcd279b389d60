/*
 * Builds the action menu dialog for one contest photo, restoring the photo from the fragment
 * arguments and showing buttons according to the viewer's relation to it. Owners get sale, edit
 * and delete, everyone else gets report, and forward appears only for admin users. Those clicks
 * all go to this class as listener, while cancel just dismisses the dialog. The static show reuses
 * a dialog already registered under the tag and shows it only if it is not yet added.
 */
package com.caldebex.fotor.contest.photo;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

public class ConPhotoDetailMenu extends BasePhotoDetailMenu<ContestPhotoData> implements View.OnClickListener {

    private static final String TAG = "ConPhotoDetailMenu";
    private static final String PARAMS_PHOTO_DATA = "params_photo_data";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The photo is read from the arguments before delegating to the base dialog creation, so
        // it is in place for anything that creation builds.
        data = bundle.getParcelable(PARAMS_PHOTO_DATA);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected void initViews(View view) {
        boolean isOwnPhoto = isOwnPhoto();
        forwardButton = view.findViewById(R.id.photo_forward_btn);
        forwardButton.setOnClickListener(this);
        forwardButton.setVisibility(isAdminUser() ? View.VISIBLE : View.GONE);

        saleDetailButton = (FotorTextButton) view.findViewById(R.id.photo_sale_detail_btn);
        saleDetailButton.setOnClickListener(this);
        saleDetailButton.setVisibility(isOwnPhoto ? View.VISIBLE : View.GONE);
        saleDetailButton.setText(getSaleButtonText());

        editButton = view.findViewById(R.id.photo_edit_btn);
        editButton.setOnClickListener(this);
        editButton.setVisibility(isOwnPhoto ? View.VISIBLE : View.GONE);

        deleteButton = view.findViewById(R.id.photo_delete_btn);
        deleteButton.setOnClickListener(this);
        deleteButton.setVisibility(isOwnPhoto ? View.VISIBLE : View.GONE);

        reportButton = view.findViewById(R.id.photo_report_btn);
        reportButton.setOnClickListener(this);
        reportButton.setVisibility(isOwnPhoto ? View.GONE : View.VISIBLE);

        cancelButton = view.findViewById(R.id.photo_cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    private boolean isOwnPhoto() {
        // With no session the viewer owns nothing, so report is shown and the owner buttons are
        // hidden.
        if(Session.getActiveSession() == null) {
            return false;
        }
        return TextUtils.equals(data.uid, Session.getActiveSession().getUID());
    }

    private String getSaleButtonText() {
        // The status title appears only when the audit info is submitted and the photo has selling
        // rights; in every other case the button offers to join the sale.
        if(Session.tryToGetAuditInfoIsSubmit()) {
            if(data.sellingRight) {
                return getString(R.string.con_photo_status_detail_title);
            } else {
                return getString(R.string.con_photo_join_sale_text);
            }
        } else {
            return getString(R.string.con_photo_join_sale_text);
        }
    }

    public static ConPhotoDetailMenu show(FragmentManager manager, ContestPhotoData data) {
        ConPhotoDetailMenu dialog = (ConPhotoDetailMenu) manager.findFragmentByTag(TAG);
        if(dialog == null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(PARAMS_PHOTO_DATA, data);

            dialog = new ConPhotoDetailMenu();
            dialog.setArguments(bundle);
        }
        // An existing instance is returned even if it is already showing, and its arguments are
        // not replaced with the new photo.
        if(!dialog.isAdded()) {
            dialog.show(manager.beginTransaction(), TAG);
        }
        return dialog;
    }
}
