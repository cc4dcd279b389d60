package com.caldebex.fotorsdk.collage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A footer of the collage screen (the normal tool bar or the magazine one). Its view is made on
 * first use; release() ends it.
 */
public abstract class FooterBase {

    public enum FooterType {
        NORMAL,
        MAGZINE
    }

    protected CollageHost host;
    protected Context context;
    private View view;

    public FooterBase(CollageHost host) {
        this.host = host;
        this.context = host.getContext();
    }

    public abstract FooterType getFooterType();

    protected abstract View createView(LayoutInflater inflater);

    public View getView() {
        if (view == null) {
            view = createView(LayoutInflater.from(context));
        }
        return view;
    }

    public void onDestroy() {
    }

    public void release() {
        onDestroy();
        view = null;
    }
}
