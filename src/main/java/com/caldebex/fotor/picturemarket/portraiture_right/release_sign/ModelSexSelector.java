/*
 * Shows a no-title, alert-style dialog with male and female radio rows and reports the tapped row
 * to the hosting context. The starting code moves from the fragment arguments into sexType in
 * onCreate, and from there to initView, which checks one row. showSexSelector looks up an instance
 * under TAG before creating one, and adds it only if it is not already added. Clicks go through
 * onClick to the listener set in onAttach and cleared in onDetach.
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

public class ModelSexSelector extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "sex_tag";
    private static final String ARG_SEX_TYPE = "sex_type";
    private OnSexSelectedListener listener;
    //sex 0 男, 1 女
    private int sexType;

    /**
     * An existing instance keeps the argument it was created with, so sexType applies only when a
     * new selector is created.
     */
    public static void showSexSelector(int sexType, FragmentManager fragmentManager) {
        ModelSexSelector selector = (ModelSexSelector) fragmentManager.findFragmentByTag(TAG);

        if (selector == null) {
            selector = new ModelSexSelector();
            Bundle arguments = new Bundle();
            arguments.putInt(ARG_SEX_TYPE, sexType);
            selector.setArguments(arguments);
        }

        // Prevents a double add. commitAllowingStateLoss still commits after the host has saved
        // its state.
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
        // Falls back to 0 when the key is absent.
        sexType = bundle.getInt(ARG_SEX_TYPE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sex_selector_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        RadioButton rbMale = rootView.findViewById(R.id.rb_male);
        RadioButton rbFemale = rootView.findViewById(R.id.rb_female);

        // Only 1 checks female; every other value, including the default 0 or, for example, 2,
        // checks male.
        if (sexType == 1) {
            rbFemale.setChecked(true);
        } else {
            rbMale.setChecked(true);
        }

        // Each row and its radio button share this listener, so a tap on either one selects that
        // option.
        rootView.findViewById(R.id.rl_male).setOnClickListener(this);
        rbMale.setOnClickListener(this);
        rootView.findViewById(R.id.rl_female).setOnClickListener(this);
        rbFemale.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSexSelectedListener) {
            listener = (OnSexSelectedListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The row id or the button id maps to code 0 or 1, together with its localized label.
            if (v.getId() == R.id.rl_male || v.getId() == R.id.rb_male) {
                listener.onSexSelected(new ModelSexInfo(0, getString(R.string.release_sign_male)));
            } else if (v.getId() == R.id.rl_female || v.getId() == R.id.rb_female) {
                listener.onSexSelected(new ModelSexInfo(1, getString(R.string.release_sign_female)));
            }
        }
        // The dialog is dismissed after any click, whether or not a listener received a result.
        dismissAllowingStateLoss();
    }

    public interface OnSexSelectedListener {
        void onSexSelected(ModelSexInfo sexInfo);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener keeps later clicks from reaching a host that is no longer
        // attached.
        listener = null;
    }
}
