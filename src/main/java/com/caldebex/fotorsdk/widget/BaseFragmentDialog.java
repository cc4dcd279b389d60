package com.caldebex.fotorsdk.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment whose content view is built by {@link #initView()}.
 */
public abstract class BaseFragmentDialog extends DialogFragment {

    public abstract View initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView();
    }
}
