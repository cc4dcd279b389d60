package com.caldebex.fotor.contest.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.photoeffectstudio.R;

/**
 * The dismissable tip row at the head of a contest list (contest_home_list_guide_item).
 */
public class ContestGuideHolder extends RecyclerView.ViewHolder {
    public final View closeButton;

    public ContestGuideHolder(View itemView) {
        super(itemView);
        closeButton = itemView.findViewById(R.id.contest_list_guide_close_btn);
    }
}
