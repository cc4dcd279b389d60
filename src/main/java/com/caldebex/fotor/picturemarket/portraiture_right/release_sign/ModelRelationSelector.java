/*
 * Shows a no-title, alert-style dialog of three radio rows for the model's relation, and reports
 * the tapped choice to the hosting context. The starting code travels from the fragment arguments
 * into relationType in onCreate, and from there to initView, which checks the matching row.
 * showRelationSelector reuses any instance already registered under TAG and adds it only when it
 * is not yet added, so repeated calls do not stack dialogs. A tap goes through onClick to the
 * listener captured in onAttach, which onDetach clears.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.photoeffectstudio.R;

public class ModelRelationSelector extends DialogFragment implements View.OnClickListener {
    /**
     * The same tag is used both to look up an existing dialog and to register a new one, which is
     * what makes the reuse check work.
     */
    private static final String TAG = "relation_tag";
    private static final String ARG_RELATION_TYPE = "relation_type";

    private OnRelationSelectedListener listener;

    //0,父亲,1,母亲,2,其他
    private int relationType;

    /**
     * An instance that already exists keeps the arguments it was created with, so the relationType
     * passed here takes effect only when a new selector is built.
     */
    public static void showRelationSelector(int relationType, FragmentManager fragmentManager) {
        ModelRelationSelector selector = (ModelRelationSelector) fragmentManager.findFragmentByTag(TAG);

        if (selector == null) {
            selector = new ModelRelationSelector();
            Bundle arguments = new Bundle();
            arguments.putInt(ARG_RELATION_TYPE, relationType);
            selector.setArguments(arguments);
        }

        // isAdded stops the same fragment from being added twice, and commitAllowingStateLoss lets
        // the transaction go through even after the host has saved its state.
        if (!selector.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(selector, TAG);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog_Alert);

        final Bundle bundle = getArguments();
        // Falls back to 0 when the key is absent from the arguments.
        relationType = bundle.getInt(ARG_RELATION_TYPE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.relation_selector_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        RadioButton rbFather = rootView.findViewById(R.id.rb_father);
        RadioButton rbMother = rootView.findViewById(R.id.rb_mother);
        RadioButton rbOther = rootView.findViewById(R.id.rb_other);

        // Any value other than 0 or 1 checks the third row; for example, 5 checks rbOther.
        if (relationType == 0) {
            rbFather.setChecked(true);
        } else if (relationType == 1) {
            rbMother.setChecked(true);
        } else {
            rbOther.setChecked(true);
        }

        // Each row container and its radio button share this listener, so a tap on either one
        // counts as the choice.
        rootView.findViewById(R.id.rl_father).setOnClickListener(this);
        rbFather.setOnClickListener(this);
        rootView.findViewById(R.id.rl_mother).setOnClickListener(this);
        rbMother.setOnClickListener(this);
        rootView.findViewById(R.id.rl_other).setOnClickListener(this);
        rbOther.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host activity that implements the interface receives results; with any other
        // host, a click just dismisses the dialog.
        if (context instanceof OnRelationSelectedListener) {
            listener = (OnRelationSelectedListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Each branch accepts either the row id or the button id. Any other id falls through
            // to code 2 with the others label.
            if (v.getId() == R.id.rl_father || v.getId() == R.id.rb_father) {
                listener.onRelationSelected(new ModelRelationInfo(0, getString(R.string.release_sign_father)));
            } else if (v.getId() == R.id.rl_mother || v.getId() == R.id.rb_mother) {
                listener.onRelationSelected(new ModelRelationInfo(1, getString(R.string.release_sign_mother)));
            } else {
                listener.onRelationSelected(new ModelRelationInfo(2, getString(R.string.release_sign_relation_others)));
            }
        }
        // The dialog is dismissed whether or not a listener is attached.
        dismissAllowingStateLoss();
    }

    public interface OnRelationSelectedListener {
        void onRelationSelected(ModelRelationInfo relationInfo);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps later clicks from calling into a host that is no longer
        // attached.
        listener = null;
    }
}
