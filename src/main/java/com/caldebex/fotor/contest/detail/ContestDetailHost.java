package com.caldebex.fotor.contest.detail;

import androidx.fragment.app.FragmentActivity;

/**
 * A contest detail page that hands out the activity it is shown in.
 */
public interface ContestDetailHost {
    FragmentActivity getHostActivity();
}
