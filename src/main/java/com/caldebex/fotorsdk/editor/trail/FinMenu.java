/*
 * A bottom sheet with share, favorite and save buttons that reports the tapped one to the hosting
 * activity and then closes. newInstance stores in the arguments whether favorite is shown.
 * onCreateDialog inflates the layout, wires each button to onClick and hides favorite when asked.
 * The host must implement FinMenuListener because onAttach casts the activity to it, and onDestroy
 * clears that reference.
 */
package com.caldebex.fotorsdk.editor.trail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.editor.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class FinMenu extends BottomSheetDialogFragment implements View.OnClickListener {

    private View shareButton;
    private View favoriteButton;
    private View saveButton;

    private FinMenuListener listener;

    public static FinMenu newInstance(boolean showFavorite) {
        FinMenu shareDialogFragment = new FinMenu();
        Bundle args = new Bundle();
        args.putBoolean("arg_show_favorite", showFavorite);
        shareDialogFragment.setArguments(args);
        return shareDialogFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // A host activity that does not implement FinMenuListener fails here with
            // ClassCastException.
            listener = (FinMenuListener) activity;
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the views saved in onCreateDialog.
        if (v == shareButton) {
            listener.onShareClick();
        } else if (v == favoriteButton) {
            listener.onFavoriteClick();
        } else if (v == saveButton) {
            listener.onSaveClick();
        }
        // Runs after every click, so the sheet closes even for a view that matched no button.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fotor_trial_fin_menu_layout, null);
        dialog.setContentView(view);

        // The flag comes from the arguments newInstance sets, and the true default shows favorite
        // when the key is absent.
        boolean showFavorite = getArguments().getBoolean("arg_show_favorite", true);

        favoriteButton = view.findViewById(R.id.fin_menu_favorite_btn);
        favoriteButton.setOnClickListener(this);
        // GONE rather than INVISIBLE, so a hidden favorite button takes no room in the sheet.
        favoriteButton.setVisibility(showFavorite ? View.VISIBLE : View.GONE);
        saveButton = view.findViewById(R.id.fin_menu_save_btn);
        saveButton.setOnClickListener(this);

        shareButton = view.findViewById(R.id.fin_menu_share_btn);
        shareButton.setOnClickListener(this);

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped here so the fragment keeps no reference to the activity after it is destroyed.
        listener = null;
    }

    interface FinMenuListener {

        void onFavoriteClick();

        void onSaveClick();

        void onShareClick();

    }

}
