/*
 * Shows a bottom sheet with add-new, add-existing and cancel buttons, whose view is inflated in
 * onCreateDialog and whose buttons all share this fragment's onClick. onAttach stores the host
 * activity as the callback, and onClick forwards the two choices to it. Cancel only closes the
 * sheet. The callback is cleared in onDestroy, so clicks are only forwarded between attach and
 * destroy.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.bottom_menu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.photoeffectstudio.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tradplus.ads.AddPortraitRightCallback;

/**
 * Bottom sheet with two choices. Each choice is forwarded to the host activity, which must
 * implement AddPortraitRightCallback.
 */
public class AddPortraitRightMenu extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Kept as fields so onClick can tell the buttons apart by identity; the cancel button is not
     * stored, so its click matches neither branch and only dismisses.
     */
    private View addNewButton;
    private View addExistedButton;

    private AddPortraitRightCallback callback;

    public static AddPortraitRightMenu newInstance() {
        return new AddPortraitRightMenu();
    }

    /** Shows the sheet over the activity, which must implement AddPortraitRightCallback. */
    public static void show(FragmentActivity activity) {
        newInstance().show(activity.getSupportFragmentManager(), AddPortraitRightMenu.class.getSimpleName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity!=null){
            // This cast throws ClassCastException when the host activity does not implement
            // AddPortraitRightCallback.
            callback = (AddPortraitRightCallback) activity;
        }
    }

    @Override
    public void onClick(View v) {
        if (v==addNewButton){
            callback.onAddNew();
        } else if (v==addExistedButton){
            callback.onAddExisted();
        }
        // Runs after every click, cancel included, so the sheet closes whichever button was
        // pressed.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Inflated with a null parent because setContentView on the dialog attaches the view to
        // the dialog's own window.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.associate_new_portrait_right_bottom_layout, null);
        dialog.setContentView(view);
        addNewButton = view.findViewById(R.id.menu_add_new_btn);
        addNewButton.setOnClickListener(this);
        addExistedButton = view.findViewById(R.id.menu_add_existed_btn);
        addExistedButton.setOnClickListener(this);
        view.findViewById(R.id.menu_cancel_btn).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference here means the fragment no longer points at the activity after it
        // is destroyed.
        callback = null;
    }
}
