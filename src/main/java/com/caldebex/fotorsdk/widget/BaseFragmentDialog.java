package com.caldebex.fotorsdk.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog fragment whose content view is built by {@link #initView()}.
 */
public abstract class BaseFragmentDialog extends DialogFragment {

    public abstract View initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView();
    }

    /** Shows the dialog; with allowStateLoss, also after the state was saved. */
    public void show(FragmentManager manager, String tag, boolean allowStateLoss) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            if (!allowStateLoss) {
                throw e;
            }
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }
}
