/*
 * Shows follow-feed entries full-screen in a swipeable pager and returns the id of the entry on
 * screen when the user goes back. createIntent keeps the feed page data in a static field, and
 * onCreate takes it, clears the field, and hands the data and the task attribute to a
 * FeedPageLoader. onCreate also registers with the shared FeedPageDispatcher, which delivers later
 * pages. Pages for the follow feed type replace the stored data, and refreshFeedItems rebuilds the
 * adapter list from entries whose show type is 17 or 18.
 */
package com.caldebex.fotor.contest.photo.preview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.post.FeedType;
import com.caldebex.fotor.post.entities.IFeedBase;
import com.caldebex.fotor.post.entities.feed.FeedFollowEntity;
import com.caldebex.fotor.post.loader.FeedPageData;
import com.caldebex.fotor.post.loader.FeedPageLoader;
import com.caldebex.fotor.post.loader.FeedTaskAttribute;
import com.caldebex.fotorsdk.widget.SwipeOutViewPager;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.FeedPageDispatcher;

import java.util.ArrayList;
import java.util.List;

public class FeedFollowPreviewActivity extends BaseActivity implements PreviewHolder.PreviewListener, FeedPageDispatcher.FeedPageListener {
    // Feed data handed from createIntent to the started activity
    private static FeedPageData pendingLoader;
    private FeedTaskAttribute taskAttribute;
    /**
     * onFeedPage takes only dispatcher results of this feed type.
     */
    private FeedType feedType = FeedType.FEED_TYPE_FOLLOW;

    private FeedFollowPreviewAdapter adapter;
    private SwipeOutViewPager viewPager;

    private FeedPageLoader feedLoader;
    private String selectId;

    private FeedPageData loader;

    static void onSwipeOut(FeedFollowPreviewActivity activity) {
        activity.loadMoreFeeds();
    }

    /**
     * Each call rebuilds from all of loader.items, because the adapter's addItems replaces its
     * list rather than appending. Items of show type 17 or 18 are cast to FeedFollowEntity and all
     * others are skipped.
     */
    private void refreshFeedItems() {
        if (loader != null && loader.items != null && loader.items.size() > 0) {
            List<FeedFollowEntity> entities = new ArrayList<>();
            for (IFeedBase item : loader.items) {
                if (item.getShowType() == 17
                        || item.getShowType() == 18) {
                    entities.add((FeedFollowEntity) item);
                }
            }
            adapter.addItems(entities);
            adapter.notifyDataSetChanged();
        }
    }

    private void loadMoreFeeds() {
        if (loader.hasMore) {
            return;
        }
        feedLoader.load2(2);
    }

    public static Intent createIntent(Context context, String selectId, FeedTaskAttribute attribute, FeedPageData feedData) {
        // Returns null if the data or its item list is null or empty.
        if (feedData == null || feedData.items == null || feedData.items.size() <= 0) {
            return null;
        }
        Intent intent = new Intent(context, FeedFollowPreviewActivity.class);
        intent.putExtra("select_id", selectId);
        intent.putExtra("task_attribute", attribute);
        // The feed data does not travel in the intent; the next onCreate picks it up from this
        // static field.
        pendingLoader = feedData;
        return intent;
    }

    private void readIntentArgs() {
        Intent intent = getIntent();
        this.selectId = intent.getStringExtra("select_id");

        this.taskAttribute = intent.getParcelableExtra("task_attribute");

    }

    private void setupViewPager() {
        this.adapter = new FeedFollowPreviewAdapter();
        adapter.setListener(this);

        viewPager = (SwipeOutViewPager) findViewById(R.id.preview_view_pager);
        viewPager.setAdapter(adapter);
        viewPager.setOnSwipeOutListener(new SwipeOutViewPager.SwipeOutListener() {
            @Override
            public void onSwipeOutStart(SwipeOutViewPager parent) {
            }

            @Override
            public void onSwipeOutEnd(SwipeOutViewPager parent) {
                onSwipeOut(FeedFollowPreviewActivity.this);
            }
        });
    }

    @Override
    public void onPreviewDismiss() {
        onBackPressed();
    }

    @Override
    public void onFeedPage(FeedPageData result, FeedTaskAttribute attribute) {
        // Pages for other feed types are ignored. An accepted page and its attribute replace the
        // stored ones, and the pager list is rebuilt.
        if (result.feedType.ordinal() != feedType.ordinal()) {
            return;
        }
        this.taskAttribute = attribute;
        this.loader = result;
        refreshFeedItems();
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    public void onBackInvoke() {
        // The entry on screen is returned as "select_id" with RESULT_OK before the base class
        // handles the back action; with no item at that position, no result is set.
        int currentPos = viewPager.getCurrentItem();
        IFeedBase current = adapter.getItem(currentPos);

        if (current != null) {
            Intent intent = new Intent();
            intent.putExtra("select_id", current.getId());
            setResult(RESULT_OK, intent);
        }
        super.onBackInvoke();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without pending data the activity finishes before any setup, so nothing is registered
        // with the dispatcher.
        if (pendingLoader == null || pendingLoader.items == null || pendingLoader.items.size() <= 0) {
            finish();
            return;
        }
        this.loader = pendingLoader;
        pendingLoader = null;
        readIntentArgs();
        // Stays registered until onDestroy removes it.
        FeedPageDispatcher.getInstance().addListener(this);
        feedLoader = new FeedPageLoader(this, feedType);
        // The loader starts from the data already shown and the attribute from the intent.
        feedLoader.setResult(loader);
        feedLoader.setPendingAttribute(taskAttribute);

        goImmersiveMode();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        setContentView(R.layout.con_photo_preview_layout);

        setupViewPager();
        // The list must be filled before indexOfId can find the selected entry; if the entry is
        // absent, the pager stays at position 0.
        refreshFeedItems();
        int position = adapter.indexOfId(selectId);
        if (position >= 0) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FeedPageDispatcher.getInstance().removeListener(this);
    }

    @Override
    protected void onOrientationChanged(int oldOrientation, int orientation) {
        super.onOrientationChanged(oldOrientation, orientation);
        try {
            // A copy with the same items is set so every page is rebuilt for the new orientation.
            // The listener is set again because clone does not copy it, and the pager keeps its
            // position without animation.
            adapter = (FeedFollowPreviewAdapter) adapter.clone();
            adapter.setListener(this);
            int currPos = viewPager.getCurrentItem();
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currPos, false);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }
}
