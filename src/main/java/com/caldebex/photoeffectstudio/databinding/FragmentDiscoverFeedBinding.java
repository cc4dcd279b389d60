/*
 * Binds the fragment_discover_feed layout, whose root is an XConstraintLayout, exposing its feed
 * containers, two RecyclerViews, a state view, a refresh layout and a layout shown when logged
 * out. bind finds each child by id and takes the root field straight from the root view without a
 * lookup. The holder is built only when every lookup succeeds; otherwise a NullPointerException
 * names the first id that was missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.aigc.view.PixSwipeRefreshLayout;
import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.fotorsdk.widget.XConstraintLayout;
import com.caldebex.photoeffectstudio.R;

public final class FragmentDiscoverFeedBinding implements ViewBinding {
    @NonNull
    private final XConstraintLayout rootView;

    @NonNull
    public final FrameLayout feedLayout;

    @NonNull
    public final TextView feedNewStr;

    @NonNull
    public final CardView layoutFeedNew;

    @NonNull
    public final RecyclerView recyclerRecommend;

    @NonNull
    public final RecyclerView recyclerViewFeed;

    /**
     * Refers to the same object as rootView, since bind assigns the root view to it rather than
     * looking up a child.
     */
    @NonNull
    public final XConstraintLayout root;

    @NonNull
    public final MultiStateView stateView;

    @NonNull
    public final PixSwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final LinearLayout unLoginLayout;

    private FragmentDiscoverFeedBinding(@NonNull XConstraintLayout rootView,
            @NonNull FrameLayout feedLayout, @NonNull TextView feedNewStr,
            @NonNull CardView layoutFeedNew, @NonNull RecyclerView recyclerRecommend,
            @NonNull RecyclerView recyclerViewFeed, @NonNull XConstraintLayout root,
            @NonNull MultiStateView stateView,
            @NonNull PixSwipeRefreshLayout swipeRefreshLayout,
            @NonNull LinearLayout unLoginLayout) {
        this.rootView = rootView;
        this.feedLayout = feedLayout;
        this.feedNewStr = feedNewStr;
        this.layoutFeedNew = layoutFeedNew;
        this.recyclerRecommend = recyclerRecommend;
        this.recyclerViewFeed = recyclerViewFeed;
        this.root = root;
        this.stateView = stateView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.unLoginLayout = unLoginLayout;
    }

    @Override
    @NonNull
    public XConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscoverFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscoverFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the inflated root as the return value, so bind gets the
        // XConstraintLayout and not the parent.
        View root = inflater.inflate(R.layout.fragment_discover_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscoverFeedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step sets id before its lookup, so a break reports the failing view; e.g. if
            // feedLayout and feedNewStr are found but layoutFeedNew is not, the message names
            // layoutFeedNew.
            id = R.id.feedLayout;
            FrameLayout feedLayout = ViewBindings.findChildViewById(rootView, id);
            if (feedLayout == null) {
                break missingId;
            }

            id = R.id.feedNewStr;
            TextView feedNewStr = ViewBindings.findChildViewById(rootView, id);
            if (feedNewStr == null) {
                break missingId;
            }

            id = R.id.layoutFeedNew;
            CardView layoutFeedNew = ViewBindings.findChildViewById(rootView, id);
            if (layoutFeedNew == null) {
                break missingId;
            }

            id = R.id.recyclerRecommend;
            RecyclerView recyclerRecommend = ViewBindings.findChildViewById(rootView, id);
            if (recyclerRecommend == null) {
                break missingId;
            }

            id = R.id.recyclerViewFeed;
            RecyclerView recyclerViewFeed = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewFeed == null) {
                break missingId;
            }

            // This cast comes between lookups but leaves id unchanged and cannot break, so a later
            // failure still reports its own id.
            XConstraintLayout root = (XConstraintLayout) rootView;

            // Lookups resume after the root cast with stateView, swipeRefreshLayout and
            // unLoginLayout, each of which can still end binding.
            id = R.id.stateView;
            MultiStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            PixSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.unLoginLayout;
            LinearLayout unLoginLayout = ViewBindings.findChildViewById(rootView, id);
            if (unLoginLayout == null) {
                break missingId;
            }

            // rootView and root are passed as the same view, so getRoot() and the root field
            // return one object.
            return new FragmentDiscoverFeedBinding((XConstraintLayout) rootView, feedLayout,
                    feedNewStr, layoutFeedNew, recyclerRecommend, recyclerViewFeed, root, stateView,
                    swipeRefreshLayout, unLoginLayout);
        }
        // Only a failed lookup reaches this line; the resource name of the last id set is what the
        // exception reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
