/*
 * Page used by VFragmentPagerAdapter: it creates its view on the first getView call and returns
 * the same view afterwards, and onShow and onHide are empty hooks the pager calls as it adds and
 * removes the page.
 */
package com.caldebex.fotorsdk.collage.tp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.caldebex.fotorsdk.collage.CollageEnvironment;

public abstract class VPage {

    protected CollageEnvironment host = null;
    protected Context context = null;
    private View view = null;

    public VPage(CollageEnvironment host) {
        this.host = host;
        this.context = host.getContext2();
    }

    public View getView() {
        if (view == null) {
            view = createView(LayoutInflater.from(context));
        }
        return view;
    }

    protected abstract View createView(LayoutInflater inflater);

    public void onShow() {

    }

    public void onHide() {

    }
}
