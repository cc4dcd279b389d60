/*
 * Picker fragment that keeps all of ImagePickerMainFragment's behaviour and adds a protected
 * selectionLimit field, which starts at 1; its onCreateView and onClick delegate to the parent
 * class.
 */
package com.caldebex.fotorsdk.imagepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public class CollagePreviewImagePickerMainFragment extends ImagePickerMainFragment {
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(
            CollagePreviewImagePickerMainFragment.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    protected int selectionLimit = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = super.onCreateView(inflater, container, savedInstanceState);

        // The grid container is fetched once the parent layout exists, and the returned view is
        // not kept.
        getGridContainer();

        return parent;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

}
