/*
 * Finds each row view once, in the constructor, so binding reuses these references instead of
 * searching the item's tree on every bind. findViewById returns null for an id the inflated layout
 * lacks, which is why a field can be null. contestData is the only mutable field and is left for
 * the binding code to set.
 */
package com.caldebex.fotor.contest.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.photoeffectstudio.R;

/**
 * One contest row of the contest lists (contest_home_list_item / stable_contest_list_item): banner,
 * name, dates, unit, reward and photo count. infoContainer is null in the layout that has none.
 */
public class ContestListHolder extends RecyclerView.ViewHolder {
    public final ImageView bannerImage;
    public final View infoContainer;
    public final View endedMark;
    public final TextView nameLabel;
    public final TextView statusLabel;
    public final TextView unitLabel;
    /**
     * This is the reward-title view, typed only as a View, so setting its text needs a cast.
     */
    public final View detailView;
    public final TextView rewardLabel;
    public final TextView photoCountLabel;
    /** The contest last bound to this row. */
    public ContestJsonObjects.ContestData contestData;

    public ContestListHolder(View itemView) {
        super(itemView);
        bannerImage = itemView.findViewById(R.id.contest_list_item_imageview);
        infoContainer = itemView.findViewById(R.id.contest_list_item_bottom);
        endedMark = itemView.findViewById(R.id.contest_list_item_imageview_inactive_mask);
        nameLabel = itemView.findViewById(R.id.contest_list_item_title_textview);
        // The date text view is used as the status label, so status and dates share one label.
        statusLabel = itemView.findViewById(R.id.contest_list_item_date_textview);
        unitLabel = itemView.findViewById(R.id.contest_list_item_unit_textview);
        detailView = itemView.findViewById(R.id.contest_list_item_reward_title_textview);
        rewardLabel = itemView.findViewById(R.id.contest_list_item_reward_textview);
        photoCountLabel = itemView.findViewById(R.id.contest_list_item_photo_num_textview);
    }
}
