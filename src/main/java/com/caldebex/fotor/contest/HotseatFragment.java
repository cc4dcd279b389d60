/*
 * Hotseat contest list: a two-column grid that requests contest type 1, with its own padding and
 * item spacing, and that ignores the list tag.
 */
package com.caldebex.fotor.contest;

import android.os.Bundle;
import android.view.View;

import com.caldebex.fotor.contest.adapter.BaseContestListAdapter;
import com.caldebex.fotor.contest.adapter.HotseatContestListAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.HeaderFooterItemDecoration;
import com.caldebex.photoeffectstudio.R;

public class HotseatFragment extends BaseContestListFragment {

    @Override
    public int getIconResId() {
        return R.drawable.social_bot_hotseat;
    }

    @Override
    public int getTitleResId() {
        return R.string.contest_hotseat_title;
    }

    /**
     * Halves the inherited top padding, sets equal side padding, and adds a header/footer
     * decoration built from the same padding value.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int padding = getActivity().getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_low_high);
        recyclerView.setPadding(padding, recyclerView.getPaddingTop() / 2, padding, recyclerView.getPaddingBottom());
        recyclerView.addItemDecoration(new HeaderFooterItemDecoration(padding, padding, true, true));
    }

    @Override
    protected BaseContestListAdapter createAdapter() {
        // Passing getSpanCount keeps the adapter's column count equal to the grid's, which the
        // base sets from the same method.
        return new HotseatContestListAdapter(context, null, gridLayoutManager, this, getSpanCount());
    }

    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    protected int getContestType() {
        return 1;
    }

    /**
     * The tag from the first page is not used here; the missions list is the one that marks badges
     * read.
     */
    @Override
    protected void onTagReceived(long tag) {
        // nothing to do
    }
}
