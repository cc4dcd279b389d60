/*
 * Binds the layout_discover_challenge_header layout, rooted in a LinearLayout and holding a
 * FrameLayout, two RecyclerViews and three text views. Both inflate overloads end in bind, which
 * checks the six children in field order and builds the instance only when all are present. The
 * resource ids are snake_case, such as R.id.rv_history_challenges, while the fields use camel
 * case. Renaming an id in the layout therefore requires the matching change in bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class LayoutDiscoverChallengeHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout flHistoryChallenges;
    /**
     * Neither RecyclerView gets an adapter or layout manager here, so callers must supply both
     * before items can appear.
     */
    @NonNull
    public final RecyclerView rvHistoryChallenges;
    @NonNull
    public final RecyclerView rvInprogressingChallenges;
    @NonNull
    public final TextView tvHistoryChallengesAll;
    @NonNull
    public final FotorTextView tvInprogressingChallengesTitle;
    @NonNull
    public final FotorTextView tvRewardWorksTitle;

    private LayoutDiscoverChallengeHeaderBinding(@NonNull LinearLayout rootView,
                                                 @NonNull FrameLayout flHistoryChallenges, @NonNull RecyclerView rvHistoryChallenges,
                                                 @NonNull RecyclerView rvInprogressingChallenges, @NonNull TextView tvHistoryChallengesAll,
                                                 @NonNull FotorTextView tvInprogressingChallengesTitle, @NonNull FotorTextView tvRewardWorksTitle) {
        this.rootView = rootView;
        this.flHistoryChallenges = flHistoryChallenges;
        this.rvHistoryChallenges = rvHistoryChallenges;
        this.rvInprogressingChallenges = rvInprogressingChallenges;
        this.tvHistoryChallengesAll = tvHistoryChallengesAll;
        this.tvInprogressingChallengesTitle = tvInprogressingChallengesTitle;
        this.tvRewardWorksTitle = tvRewardWorksTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDiscoverChallengeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDiscoverChallengeHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false still lets the inflater create layout params that match
        // parent. Attaching happens on the next lines, so bind always gets the layout's root and
        // not parent.
        View root = inflater.inflate(R.layout.layout_discover_challenge_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDiscoverChallengeHeaderBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the exception below can name the missing view.
        int id;
        // For example, if only tv_reward_works_title is absent, the first five lookups succeed, id
        // ends as R.id.tv_reward_works_title, and the message names that entry.
        missingId:
        {
            id = R.id.fl_history_challenges;
            FrameLayout flHistoryChallenges = ViewBindings.findChildViewById(rootView, id);
            if (flHistoryChallenges == null) {
                break missingId;
            }

            id = R.id.rv_history_challenges;
            RecyclerView rvHistoryChallenges = ViewBindings.findChildViewById(rootView, id);
            if (rvHistoryChallenges == null) {
                break missingId;
            }

            id = R.id.rv_inprogressing_challenges;
            RecyclerView rvInprogressingChallenges = ViewBindings.findChildViewById(rootView, id);
            if (rvInprogressingChallenges == null) {
                break missingId;
            }

            id = R.id.tv_history_challenges_all;
            TextView tvHistoryChallengesAll = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryChallengesAll == null) {
                break missingId;
            }

            id = R.id.tv_inprogressing_challenges_title;
            FotorTextView tvInprogressingChallengesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInprogressingChallengesTitle == null) {
                break missingId;
            }

            id = R.id.tv_reward_works_title;
            FotorTextView tvRewardWorksTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardWorksTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's top view is not a LinearLayout.
            return new LayoutDiscoverChallengeHeaderBinding((LinearLayout) rootView, flHistoryChallenges,
                    rvHistoryChallenges, rvInprogressingChallenges, tvHistoryChallengesAll, tvInprogressingChallengesTitle,
                    tvRewardWorksTitle);
        }
        // getResourceName yields package:type/entry, for example
        // <package>:id/rv_history_challenges, so the message shows the snake_case id from the
        // layout rather than the field name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
