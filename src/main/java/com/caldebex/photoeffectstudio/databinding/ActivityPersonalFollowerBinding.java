/*
 * Binds the activity_personal_follower layout: bind resolves each required child by ID, binds
 * three included containers through their own binding classes, and passes everything to a private
 * constructor. The inflate overloads inflate the layout, optionally add it to a parent, then call
 * bind, and getRoot returns the root as a ConstraintLayout. A missing ID stops binding with a
 * NullPointerException naming it.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.DiscoverEmptyViewBinding;
import com.caldebex.fotorsdk.databinding.ErrorNetWorkCommonBinding;
import com.caldebex.photoeffectstudio.R;

public final class ActivityPersonalFollowerBinding implements ViewBinding {
    public final ImageView ivBack;
    /**
     * The three layout fields hold nested bindings built from included containers, not views.
     */
    public final DiscoverEmptyViewBinding layoutEmpty;
    public final CommonLoadingViewBinding layoutLoading;
    public final ErrorNetWorkCommonBinding layoutNetError;
    public final SwipeRefreshLayout layoutRefresh;
    public final RecyclerView rvList;
    private final ConstraintLayout rootView;
    public final TextView tvTitle;
    public final View viewTopSeparate;

    private ActivityPersonalFollowerBinding(ConstraintLayout rootView, ImageView ivBack, DiscoverEmptyViewBinding layoutEmpty, CommonLoadingViewBinding layoutLoading, ErrorNetWorkCommonBinding layoutNetError, SwipeRefreshLayout layoutRefresh, RecyclerView rvList, TextView tvTitle, View viewTopSeparate) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutEmpty = layoutEmpty;
        this.layoutLoading = layoutLoading;
        this.layoutNetError = layoutNetError;
        this.layoutRefresh = layoutRefresh;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
        this.viewTopSeparate = viewTopSeparate;
    }

    /**
     * Looks up IDs in order, recording each in i before searching so the throw at the end can name
     * the one that failed; each include container is fetched as a View and bound by its own class
     * before the next ID is searched.
     */
    public static ActivityPersonalFollowerBinding bind(View view) {
        int i = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
        if (ivBack != null) {
            i = R.id.layout_empty;
            View emptyView = ViewBindings.findChildViewById(view, R.id.layout_empty);
            if (emptyView != null) {
                DiscoverEmptyViewBinding layoutEmpty = DiscoverEmptyViewBinding.bind(emptyView);
                i = R.id.layout_loading;
                View loadingView = ViewBindings.findChildViewById(view, R.id.layout_loading);
                if (loadingView != null) {
                    CommonLoadingViewBinding layoutLoading = CommonLoadingViewBinding.bind(loadingView);
                    i = R.id.layout_net_error;
                    View netErrorView = ViewBindings.findChildViewById(view, R.id.layout_net_error);
                    if (netErrorView != null) {
                        ErrorNetWorkCommonBinding layoutNetError = ErrorNetWorkCommonBinding.bind(netErrorView);
                        i = R.id.layout_refresh;
                        SwipeRefreshLayout layoutRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.layout_refresh);
                        if (layoutRefresh != null) {
                            i = R.id.rv_list;
                            RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_list);
                            if (rvList != null) {
                                i = R.id.tv_title;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                if (tvTitle != null) {
                                    i = R.id.view_top_separate;
                                    View viewTopSeparate = ViewBindings.findChildViewById(view, R.id.view_top_separate);
                                    if (viewTopSeparate != null) {
                                        // The root is cast to ConstraintLayout only here, after
                                        // all lookups, so a root of another type fails last with
                                        // ClassCastException.
                                        return new ActivityPersonalFollowerBinding((ConstraintLayout) view, ivBack, layoutEmpty, layoutLoading, layoutNetError, layoutRefresh, rvList, tvTitle, viewTopSeparate);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a null lookup; e.g. a missing rv_list leaves i at R.id.rv_list and
        // reports its resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityPersonalFollowerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityPersonalFollowerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.activity_personal_follower, viewGroup, false);
        // A true z requires a non-null viewGroup, and the view is added before bind runs, so it
        // stays attached if bind throws.
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
