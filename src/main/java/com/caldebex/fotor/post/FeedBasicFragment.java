/*
 * Shows the basic feed type in a load-more list backed by a FeedBasicAdapter and a FeedPageLoader
 * bound to FEED_TYPE_BASIC. Reload and pull-to-refresh both request page 1, and load-more requests
 * page 2. Clicking an item opens the follow preview screen with a page holding only that entity.
 */
package com.caldebex.fotor.post;

import android.content.Intent;
import android.os.Bundle;

import com.caldebex.fotor.contest.photo.preview.FeedFollowPreviewActivity;
import com.caldebex.fotor.post.entities.feed.FeedFollowEntity;
import com.caldebex.fotor.post.loader.FeedPageData;
import com.caldebex.fotor.post.loader.FeedPageLoader;
import com.caldebex.fotor.widget.SectionSeparator;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.photoeffectstudio.R;

public class FeedBasicFragment extends FeedHomeListFragment implements
        LoadMoreRecycleAdapter.OnLoadMoreListener,
        SectionSeparator.SectionCallback {

    private final int pageLimit = 100;
    private final FeedType feedType = FeedType.FEED_TYPE_BASIC;
    /**
     * Differs from the follow feed's code 13001, and getRequestCode returns it.
     */
    private final int previewRequestCode = 13000;
    private int socialMsgHeight = 0;

    @Override
    public int getTitleResId() {
        return R.string.feed_page_title;
    }

    @Override
    public int getIconResId() {
        return 0;
    }

    @Override
    public void onFeedItemClick(FeedFollowEntity entity) {
        // The preview gets a fresh page containing just the clicked entity, flagged as having
        // more; if createIntent returns null, nothing is started.
        FeedPageData pageData = new FeedPageData();
        pageData.items.add(entity);
        pageData.hasMore = true;
        Intent intent = FeedFollowPreviewActivity.createIntent(getActivity(), entity.getId(), null, pageData);
        if (intent != null) {
            startActivityForResult(intent, previewRequestCode);
        }
    }

    @Override
    int getRequestCode() {
        return previewRequestCode;
    }

    @Override
    protected void setupEmptyView() {
        noFeedInfoText.setText(R.string.no_feed_info);
        noFeedDescriptionText.setText(R.string.no_feed_content_des);
    }

    @Override
    protected void onFeedReset() {
        feedType.newInstance().open(getContext());
    }

    @Override
    protected void initAdapter() {
        feedAdapter = new FeedBasicAdapter(getActivity(), layoutManager);
        feedAdapter.setLoadMoreListener(this);
        // A null item animator turns off RecyclerView's item animations for this list.
        recyclerView.setItemAnimator(null);
    }

    @Override
    protected void reloadData() {
        setRefreshingState(true);
        loadPage(1);
    }

    @Override
    protected FeedPageLoader createLoader() {
        return new FeedPageLoader(getContext(), feedType);
    }

    @Override
    protected boolean isFeedTypeSupported(FeedType type) {
        // Comparing ordinals gives the same answer as comparing the enum constants themselves.
        return feedType.ordinal() == type.ordinal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The total is the message row height plus its top margin; for example, a 60 px height
        // with an 8 px margin gives 68.
        socialMsgHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.post_item_social_msg_height) +
                getContext().getResources().getDimensionPixelOffset(R.dimen.post_item_social_msg_marginTop);
    }


    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        // The loading footer is shown only when rows already exist, but the page request goes out
        // either way.
        if (feedAdapter != null && feedAdapter.getDataCount() > 0) {
            feedAdapter.setLoading();
        }
        loadPage(2);
    }
}
