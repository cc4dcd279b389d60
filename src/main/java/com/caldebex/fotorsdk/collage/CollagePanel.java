/*
 * Base for panels that inflate their view and wire it up inside the constructor, then drop all
 * references in release. Subclasses supply createView and initViews, which run in that order. The
 * plugin service is looked up from the host.
 */
package com.caldebex.fotorsdk.collage;

import android.view.LayoutInflater;
import android.view.View;

import com.caldebex.fotorsdk.services.PluginService;

/**
 * 拼图面板
 */
public abstract class CollagePanel {

    protected CollageViewHolder viewHolder;
    protected CollageHost host;
    protected PluginService pluginService;
    private View view;

    public CollagePanel(CollageViewHolder viewHolder, CollageHost host) {
        this.viewHolder = viewHolder;
        this.host = host;
        pluginService = host.getService(PluginService.class);

        // Runs from the superclass constructor, so subclass field initializers have not executed
        // yet when createView and initViews are called.
        view = createView(LayoutInflater.from(viewHolder.getContext()));
        initViews();
    }

    /**
     * After release, getView returns null and this panel can no longer reach the host or service.
     */
    public void release() {
        if (viewHolder != null) {
            viewHolder = null;
        }
        if (host != null) {
            host = null;
        }
        if (pluginService != null) {
            pluginService = null;
        }
        if (view != null) {
            view = null;
        }
    }

    protected abstract void initViews();

    protected abstract View createView(LayoutInflater inflater);

    public View getView() {
        return view;
    }
}
