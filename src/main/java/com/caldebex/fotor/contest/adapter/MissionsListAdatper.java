/*
 * Contest list that uses contest_home_list_item cards and the general list guide text, and keeps
 * its guide dismissed flag in the contest-list setting.
 */
package com.caldebex.fotor.contest.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.settings.AppSettings;
import java.util.List;

public class MissionsListAdatper extends BaseContestListAdapter {

    public MissionsListAdatper(Context context, List<ContestJsonObjects.ContestData> items, RecyclerView.LayoutManager layoutManager, ContestClickListener clickListener, int guideSpanSize) {
        super(context, items, layoutManager, clickListener, guideSpanSize);
    }

    @Override
    protected int getItemLayoutRes() {
        // The card layout inflated by createContestHolder for every contest row.
        return R.layout.contest_home_list_item;
    }

    @Override
    protected int getGuideTextRes() {
        return R.string.contest_list_guide_content;
    }

    @Override
    protected boolean isGuideDismissed() {
        // The dismissal flag is read and written through the contest-list guide pair, and
        // it differs from the long-contest-list pair used by HotseatContestListAdapter.
        return AppSettings.getInstance().isShowContestListGuide();
    }

    @Override
    protected void setGuideDismissed(boolean dismissed) {
        AppSettings.getInstance().setShowContestListGuide(dismissed);
    }
}
