/*
 * Shows a bottom menu for one followed-feed photo. show() reuses the dialog already registered
 * under dialogTag or creates one whose arguments carry the entity. onCreateDialog reads that
 * entity back into data before the base dialog is built, and initViews then decides which buttons
 * appear. Action, edit and delete are always hidden, forward appears only for admin users, and
 * report is hidden for the viewer's own photo.
 */
package com.caldebex.fotor.post;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.caldebex.fotor.contest.photo.BasePhotoDetailMenu;
import com.caldebex.fotor.post.entities.feed.FeedFollowEntity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.photoeffectstudio.R;

public class FeedFollowDetailMenu extends BasePhotoDetailMenu<FeedFollowEntity> {
    /**
     * The same tag is used both to look up an existing dialog and to add a new one, which keeps at
     * most one such dialog per fragment manager.
     */
    private static final String dialogTag = FeedFollowFragment.class.getSimpleName();

    /**
     * Compares the uid on the first photo with the active session's UID, and returns false when
     * there is no content, no photos or no session.
     */
    private boolean isOwnPhoto() {
        if (data.getContent() != null && data.getContent().getPhotos() != null
                && data.getContent().getPhotos().size() > 0) {
            if (Session.getActiveSession() == null) {
                return false;
            }
            return TextUtils.equals(data.getContent().getPhotos().get(0).uid, Session.getActiveSession().getUID());
        }
        return false;
    }

    @Override
    protected void initViews(View view) {
        forwardButton = view.findViewById(R.id.photo_forward_btn);
        forwardButton.setOnClickListener(this);
        forwardButton.setVisibility(isAdminUser() ? View.VISIBLE : View.GONE);

        actionButton = view.findViewById(R.id.photo_sale_detail_btn);
        actionButton.setVisibility(View.GONE);

        editButton = view.findViewById(R.id.photo_edit_btn);
        editButton.setVisibility(View.GONE);

        deleteButton = view.findViewById(R.id.photo_delete_btn);
        deleteButton.setVisibility(View.GONE);

        reportButton = view.findViewById(R.id.photo_report_btn);
        reportButton.setOnClickListener(this);
        reportButton.setVisibility(isOwnPhoto() ? View.GONE : View.VISIBLE);

        cancelButton = view.findViewById(R.id.photo_cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss closes the dialog even when the host's state is already
                // saved, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
    }

    public static FeedFollowDetailMenu show(FragmentManager fm, FeedFollowEntity entity) {
        // When a dialog is found, it keeps its own arguments and the entity passed in this call is
        // not used.
        FeedFollowDetailMenu dialog = (FeedFollowDetailMenu) fm.findFragmentByTag(dialogTag);
        if (dialog == null) {
            Bundle args = new Bundle();
            args.putParcelable("params_photo_data", entity);
            dialog = new FeedFollowDetailMenu();
            dialog.setArguments(args);
        }
        // An already added dialog is returned as is and not shown a second time.
        if (!dialog.isAdded()) {
            dialog.show(fm.beginTransaction(), dialogTag);
        }
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // data is assigned before super.onCreateDialog, so anything the base class runs during
        // dialog creation already sees the entity.
        data = getArguments().getParcelable("params_photo_data");
        return super.onCreateDialog(savedInstanceState);
    }
}
