package com.caldebex.fotorsdk.collage.templatepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.caldebex.fotorsdk.collage.CollageHost;

/**
 * A page of a collage pager that is not an Android fragment: its view is made once on the first
 * getView() and kept, so the pager (VFragmentPagerAdapter) adds and removes the same view;
 * onAttached follows each add, onDestroy each removal.
 */
public abstract class BaseCollageFragment {

    protected CollageHost host;
    protected Context context;
    private View view;

    public BaseCollageFragment(CollageHost host) {
        this.host = host;
        this.context = host.getContext();
    }

    public View getView() {
        if (view == null) {
            view = onCreateView(LayoutInflater.from(context));
        }
        return view;
    }

    /** Makes the page's view; pages override this or createView. */
    public View onCreateView(LayoutInflater inflater) {
        return createView(inflater);
    }

    public View createView(LayoutInflater inflater) {
        return null;
    }

    public void onAttached() {
    }

    public void onDetach() {
    }

    public void onDestroy() {
        onDetach();
    }
}
