package com.caldebex.fotor.contest.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.utils.ContestJsonObjects$ContestData;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.tv4;

import java.util.List;

public class MissionsListAdatper extends BaseContestListAdapter {

    public MissionsListAdatper(Context context, List<ContestJsonObjects$ContestData> items, RecyclerView.LayoutManager layoutManager, ContestClickListener clickListener, int guideSpanSize) {
        super(context, items, layoutManager, clickListener, guideSpanSize);
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.contest_home_list_item;
    }

    @Override
    protected int getGuideTextRes() {
        return R.string.contest_list_guide_content;
    }

    @Override
    protected boolean isGuideDismissed() {
        // The dismissal flag is read with i() and written with s(). Both must stay paired, and
        // they differ from the k()/t() pair used by HotseatContestListAdapter.
        return tv4.d().i();
    }

    @Override
    protected void setGuideDismissed(boolean dismissed) {
        tv4.d().s(dismissed);
    }
}
