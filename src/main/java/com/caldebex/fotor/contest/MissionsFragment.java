/*
 * Missions contest list: a single-column list that requests contest type 0. On refresh, after the
 * base handles the page, it turns the ad manager's entries plus one fixed banner entry into
 * contest rows placed ahead of the contests. Those rows are marked by setting state to the ad
 * manager's request code. onContestClick uses that mark to send a tap to the row's jump target and
 * report an ad event instead of opening the detail screen. The first page's tag marks badges read.
 */
package com.caldebex.fotor.contest;

import android.os.Bundle;
import android.view.View;

import com.caldebex.fotor.badge.BadgeManager;
import com.caldebex.fotor.contest.adapter.BaseContestListAdapter;
import com.caldebex.fotor.contest.adapter.MissionsListAdatper;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotorsdk.ad.adforpixbe.PixbeAdManager;
import com.caldebex.fotorsdk.ad.adforpixbe.PixbeAdResp;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class MissionsFragment extends BaseContestListFragment {

    @Override
    protected void handleListResponse(ContestJsonObjects.ContestListResponse response, boolean refresh) {
        // Super runs first because a refresh replaces the adapter's list; prepending afterwards
        // keeps the ad rows at the top.
        super.handleListResponse(response, refresh);
        List<PixbeAdResp.PixbeAdInfo> missionsAd = PixbeAdManager.getInstance().getMissionsAd();
        // A null list from the manager is treated as no ads, so only the fixed entry remains.
        if (null == missionsAd) {
            missionsAd = new ArrayList<>();
        }
        // fixed banner entry appended to the ad list
        PixbeAdResp.PixbeAdInfo pixbeAdInfo = new PixbeAdResp.PixbeAdInfo();
        pixbeAdInfo.setId(1231);
        pixbeAdInfo.setType(1);
        pixbeAdInfo.setImageUri(EnvironmentSwitch.getApiHost("https://assets.photo-community.example") + "/assets/img/banner.29da6c1.jpg");
        pixbeAdInfo.setTargetUri("fotor://webview?url=https://www.photo-community.example/events/tag-challenge?appType=fotor");
        missionsAd.add(pixbeAdInfo);

        // Ad rows are added only on refresh, so load-more pages never repeat them.
        if (refresh && missionsAd.size() > 0) {
            List<ContestJsonObjects.ContestData> prependDatas = new ArrayList<>();
            for (final PixbeAdResp.PixbeAdInfo ad : missionsAd) {
                // Only jumpAction, detailBanner and state are filled in, and state carries the
                // request code that marks the row as an ad.
                final ContestJsonObjects.ContestData ret = new ContestJsonObjects.ContestData();
                ret.jumpAction = ad.getTargetUri();
                ret.detailBanner = ad.getImageUri();
                ret.state = PixbeAdManager.getInstance().getRequestCode();
                prependDatas.add(ret);
            }
            adapter.prependContests(prependDatas);
        }
    }

    @Override
    public void onContestClick(ContestJsonObjects.ContestData contest) {
        // Rows built in handleListResponse carry the request code in state, so they take this
        // branch; all others open the contest detail screen.
        if (contest.state == PixbeAdManager.getInstance().getRequestCode()) {
            JumpHelper.jump(getActivity(), contest.jumpAction);
            PixbeAdManager.getInstance().reportAdEvent(getActivity(), "events");
        } else {
            super.onContestClick(contest);
        }
    }

    @Override
    public int getIconResId() {
        return R.drawable.social_bot_missions;
    }

    @Override
    public int getTitleResId() {
        return R.string.contest_title;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The side padding comes from one dimension, and the top padding set by the base is
        // reduced by another.
        int padding = getActivity().getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_low);
        recyclerView.setPadding(padding, recyclerView.getPaddingTop() - getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_low_low), padding, recyclerView.getPaddingBottom());
    }


    @Override
    protected BaseContestListAdapter createAdapter() {
        return new MissionsListAdatper(context, null, gridLayoutManager, this, getSpanCount());
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected int getContestType() {
        return 0;
    }

    /**
     * The base calls this only for page 1, so each refresh passes the received tag on to mark
     * badges read.
     */
    @Override
    protected void onTagReceived(long tag) {
        BadgeManager.getInstance().markBadgesRead(tag);
    }
}
