/*
 * Contest list that uses stable_contest_list_item cards and the hotseat guide text, and keeps the
 * guide dismissed flag in the long-contest-list setting.
 */
package com.caldebex.fotor.contest.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.settings.AppSettings;
import java.util.List;

public class HotseatContestListAdapter extends BaseContestListAdapter {

    public HotseatContestListAdapter(Context context, List<ContestJsonObjects.ContestData> contests, RecyclerView.LayoutManager layoutManager, ContestClickListener clickListener, int guideSpanSize) {
        super(context, contests, layoutManager, clickListener, guideSpanSize);
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.stable_contest_list_item;
    }

    @Override
    protected int getGuideTextRes() {
        return R.string.contest_hotseat_list_guide_content;
    }

    @Override
    protected boolean isGuideDismissed() {
        // The stored value is returned as the dismissed state, so true here hides the guide.
        return AppSettings.getInstance().isShowLongContestListGuide();
    }

    @Override
    public void setGuideDismissed(boolean dismissed) {
        // Saves the value passed in, which is true when the close button is pressed.
        AppSettings.getInstance().setShowLongContestListGuide(dismissed);
    }
}
