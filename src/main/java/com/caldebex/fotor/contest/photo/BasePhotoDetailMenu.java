/*
 * Bottom sheet menu for one photo of type T that sends each row click to a PhotoMenuListener and
 * then dismisses itself. onCreateDialog inflates the menu layout and hands it to the subclass
 * through initViews before setting it as the dialog content. Subclasses set data and the view
 * fields, and can use isAdminUser to decide which rows to show. The listener is dropped in
 * onDestroy.
 */
package com.caldebex.fotor.contest.photo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BasePhotoDetailMenu<T> extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * One callback for each action row; each receives the menu's current data.
     */
    public interface PhotoMenuListener<T>{
        void onDeletePhoto(T photo);
        void onEditPhoto(T photo);
        void onReportPhoto(T photo);
        void onForwardPhoto(T photo);
        void onSaleDetail(T photo);
    }

    protected T data;
    /**
     * Set by the host and cleared in onDestroy, so a destroyed sheet no longer refers to it.
     */
    private PhotoMenuListener menuListener;

    /**
     * True only when user info exists and the profile role equals 1; hasUserInfo is checked first
     * so the session chain is reached only then.
     */
    protected boolean isAdminUser() {
        return Session.hasUserInfo() &&
                Session.getActiveSession().getUserInfo().getProfile().getRole() == 1;
    }

    public void setMenuListener(PhotoMenuListener listener) {
        this.menuListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener, any click just closes the sheet.
        if(menuListener == null) {
            dismissAllowingStateLoss();
            return;
        }
        switch (v.getId()) {
            case R.id.photo_forward_btn:
                menuListener.onForwardPhoto(data);
                break;
            case R.id.photo_report_btn:
                menuListener.onReportPhoto(data);
                break;
            case R.id.photo_edit_btn:
                menuListener.onEditPhoto(data);
                break;
            case R.id.photo_delete_btn:
                menuListener.onDeletePhoto(data);
                break;
            case R.id.photo_sale_detail_btn:
                menuListener.onSaleDetail(data);
                break;
        }
        // Every click dismisses the sheet, including ids the switch does not handle, such as the
        // cancel row.
        dismissAllowingStateLoss();
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent, then passed to initViews before the dialog exists, so subclass
        // fields are set before setContentView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.con_photo_detail_menu, null);
        initViews(view);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(view);
        return dialog;
    }

    protected View titleView;
    protected View subtitleView;
    protected View dividerView;
    protected View spacerView;
    protected View bottomSpaceView;
    protected FotorTextButton actionButton;
    /** The sheet's rows: forward (admins), sale detail, edit, delete, report, cancel. */
    protected View forwardButton;
    protected FotorTextButton saleDetailButton;
    protected View editButton;
    protected View deleteButton;
    protected View reportButton;
    protected View cancelButton;

    /**
     * Receives the inflated menu layout from onCreateDialog before it becomes the dialog content.
     */
    protected abstract void initViews(View view);

    @Override
    public void onDestroy() {
        super.onDestroy();
        menuListener = null;
    }
}
