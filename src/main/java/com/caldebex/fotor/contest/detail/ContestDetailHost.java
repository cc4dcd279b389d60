package com.caldebex.fotor.contest.detail;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;

/**
 * A contest detail page as its photo adapter sees it: the activity it is shown in, the contest, and
 * the list that shows the photos.
 */
public interface ContestDetailHost {
    FragmentActivity getHostActivity();

    ContestJsonObjects.ContestData getContest();

    GridLayoutManager getLayoutManager();

    RecyclerView getRecyclerView();
}
