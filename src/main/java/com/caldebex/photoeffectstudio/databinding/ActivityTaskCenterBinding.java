/*
 * Gives typed, non-null access to the child views of the activity_task_center layout, whose root
 * is a LinearLayout. Either inflate, which creates the view tree and then calls bind, or a direct
 * call to bind on an existing root produces the holder. bind resolves fourteen children by id in a
 * fixed order and fails at the first one it cannot find. The resulting object holds only final
 * references, so one binding stays tied to one view tree.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.aigc.view.PixSwipeRefreshLayout;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;
import com.kennyc.view.MultiStateView;

/**
 * The constructor is private, so bind is the only way to obtain a fully populated instance.
 */
public final class ActivityTaskCenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnJoinPro;

    @NonNull
    public final ImageView btnReturn;

    @NonNull
    public final ImageView btnRule;

    @NonNull
    public final FrameLayout cardCreditsQuestion;

    @NonNull
    public final TextView cardCreditsRightBtn;

    @NonNull
    public final TextView cardTitle;

    @NonNull
    public final LinearLayout llTopView;

    @NonNull
    public final MultiStateView multiStateView;

    @NonNull
    public final PixSwipeRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rltJoinPro;

    @NonNull
    public final RelativeLayout rltTitleParent;

    /**
     * Declared as a TextView; the lookup in bind returns it under that type, whatever its name
     * suggests.
     */
    @NonNull
    public final TextView rvCredits;

    @NonNull
    public final RecyclerView rvTaskList;

    @NonNull
    public final LinearGradientTextView tvSubTitle;

    /**
     * Plain field assignment; all null checks have already happened in bind, which is the only
     * caller.
     */
    private ActivityTaskCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnJoinPro,
            @NonNull ImageView btnReturn, @NonNull ImageView btnRule,
            @NonNull FrameLayout cardCreditsQuestion, @NonNull TextView cardCreditsRightBtn,
            @NonNull TextView cardTitle, @NonNull LinearLayout llTopView,
            @NonNull MultiStateView multiStateView, @NonNull PixSwipeRefreshLayout refreshLayout,
            @NonNull RelativeLayout rltJoinPro, @NonNull RelativeLayout rltTitleParent,
            @NonNull TextView rvCredits, @NonNull RecyclerView rvTaskList,
            @NonNull LinearGradientTextView tvSubTitle) {
        this.rootView = rootView;
        this.btnJoinPro = btnJoinPro;
        this.btnReturn = btnReturn;
        this.btnRule = btnRule;
        this.cardCreditsQuestion = cardCreditsQuestion;
        this.cardCreditsRightBtn = cardCreditsRightBtn;
        this.cardTitle = cardTitle;
        this.llTopView = llTopView;
        this.multiStateView = multiStateView;
        this.refreshLayout = refreshLayout;
        this.rltJoinPro = rltJoinPro;
        this.rltTitleParent = rltTitleParent;
        this.rvCredits = rvCredits;
        this.rvTaskList = rvTaskList;
        this.tvSubTitle = tvSubTitle;
    }

    /**
     * Returns the root cast to LinearLayout in bind, giving callers the concrete type without a
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. addView below does the
        // attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_task_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTaskCenterBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block replaces fourteen separate throw sites. Every lookup writes its id
        // first, so breaking out leaves id set to the view that was missing.
        missingId: {
            id = R.id.btnJoinPro;
            // findChildViewById is generic and casts to the variable's type. A child with this id
            // but a different class throws ClassCastException rather than returning null.
            TextView btnJoinPro = ViewBindings.findChildViewById(rootView, id);
            if (btnJoinPro == null) {
                break missingId;
            }

            id = R.id.btnReturn;
            ImageView btnReturn = ViewBindings.findChildViewById(rootView, id);
            if (btnReturn == null) {
                break missingId;
            }

            id = R.id.btnRule;
            ImageView btnRule = ViewBindings.findChildViewById(rootView, id);
            if (btnRule == null) {
                break missingId;
            }

            id = R.id.cardCreditsQuestion;
            FrameLayout cardCreditsQuestion = ViewBindings.findChildViewById(rootView, id);
            if (cardCreditsQuestion == null) {
                break missingId;
            }

            id = R.id.cardCreditsRightBtn;
            TextView cardCreditsRightBtn = ViewBindings.findChildViewById(rootView, id);
            if (cardCreditsRightBtn == null) {
                break missingId;
            }

            id = R.id.cardTitle;
            TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
            if (cardTitle == null) {
                break missingId;
            }

            id = R.id.llTopView;
            LinearLayout llTopView = ViewBindings.findChildViewById(rootView, id);
            if (llTopView == null) {
                break missingId;
            }

            id = R.id.multiStateView;
            MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, id);
            if (multiStateView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            PixSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rltJoinPro;
            RelativeLayout rltJoinPro = ViewBindings.findChildViewById(rootView, id);
            if (rltJoinPro == null) {
                break missingId;
            }

            id = R.id.rltTitleParent;
            RelativeLayout rltTitleParent = ViewBindings.findChildViewById(rootView, id);
            if (rltTitleParent == null) {
                break missingId;
            }

            id = R.id.rvCredits;
            TextView rvCredits = ViewBindings.findChildViewById(rootView, id);
            if (rvCredits == null) {
                break missingId;
            }

            id = R.id.rvTaskList;
            RecyclerView rvTaskList = ViewBindings.findChildViewById(rootView, id);
            if (rvTaskList == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            LinearGradientTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            // Runs only after all fourteen lookups succeeded. The root must be a LinearLayout, or
            // the cast throws ClassCastException.
            return new ActivityTaskCenterBinding((LinearLayout) rootView, btnJoinPro, btnReturn,
                    btnRule, cardCreditsQuestion, cardCreditsRightBtn, cardTitle, llTopView,
                    multiStateView, refreshLayout, rltJoinPro, rltTitleParent, rvCredits, rvTaskList,
                    tvSubTitle);
        }
        // Example: if rvTaskList is the first missing view, the lookups before it succeeded, id
        // equals R.id.rvTaskList, and the NullPointerException text names that id's resource
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
