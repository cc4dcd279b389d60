/*
 * Shows contest photos full-screen in a swipeable pager, asks for further pages when a swipe-out
 * gesture ends, and returns the id of the photo on screen when the user goes back. createIntent
 * keeps the photo list in a static field, and onCreate copies and clears it, so the returned
 * intent must be started before createIntent runs again. Paging arguments come from the intent
 * extras. ContestPhotoLoader results arrive through onPhotosLoaded, which appends them to the
 * adapter and replaces the paging state. The loadingNextPage flag stops a new request from this
 * activity until onPhotosLoaded or onLoadFailed clears it.
 */
package com.caldebex.fotor.contest.photo.preview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.widget.SwipeOutViewPager;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.contest.utils.ContestPhotoLoader;

import java.util.ArrayList;
import java.util.List;

public class ConPhotoPreviewActivity extends BaseActivity implements ContestPhotoLoader.ContestPhotoListener, PreviewHolder.PreviewListener {
    // Photo list handed from createIntent to the started activity
    private static ArrayList<? extends ContestPhotoData> pendingPhotos;
    private final String tag = ConPhotoPreviewActivity.class.getSimpleName();
    private final LoggerFactory.Logger logger = LoggerFactory.createLogger(tag, LoggerFactory.LoggerType.CONSOLE);

    private int selectedPhotoId, sourceType, contestId;
    private String userId;
    private ArrayList<? extends ContestPhotoData> photos;
    private PageableData pageableData;
    private Bundle extras;

    private SwipeOutViewPager viewPager;
    private ConPhotoPreviewAdapter adapter;

    private ContestPhotoLoader photoLoader;
    /**
     * True from the moment a page request is sent until onPhotosLoaded or onLoadFailed runs; while
     * it is true, further swipe-outs only log.
     */
    private boolean loadingNextPage;

    /**
     * Called from the pager's swipe-out end callback.
     */
    static void onSwipeOut(ConPhotoPreviewActivity activity) {
        activity.loadNextPage();
    }

    private void loadNextPage() {
        // Without paging state there is nothing to request, for example when createIntent was
        // given a null pageable object.
        if (pageableData == null) {
            logger.debug("Cann't pageable data.");
            return;
        }

        if (!loadingNextPage && canLoadMore()) {
            loadingNextPage = true;
            // The adapter's last photo id is the cursor, sent with the stored paging state and all
            // intent extras; the answer comes back later through onPhotosLoaded or onLoadFailed.
            photoLoader.loadPhotos(sourceType, contestId, adapter.getLastPhotoId(), userId, pageableData, getIntent(), extras);

        } else {
            logger.debug("is task running?." + loadingNextPage);
        }
    }

    public static Intent createIntent(Context context, int selectedPhotoId, int previewSourceType,
                                      int contestId, String userId,
                                      PageableData pageable,
                                      ArrayList<? extends ContestPhotoData> photos, Bundle extras) {
        // Returns null for a null or empty list, so callers must check the result before starting
        // it.
        if (photos == null || photos.size() <= 0) {
            return null;
        }
        Intent intent = new Intent(context, ConPhotoPreviewActivity.class);
        intent.putExtra("select_photo_id", selectedPhotoId);
        intent.putExtra("extra_preview_source_type", previewSourceType);
        intent.putExtra("extra_preview_contest_id", contestId);
        intent.putExtra("extra_preview_user_id", userId);

        if (pageable != null) {
            intent.putExtra("extra_preview_pageable_data", pageable);
        }
        if (extras != null) {
            // putExtras merges the caller's bundle after the named keys, so a bundle holding one
            // of those keys replaces its value.
            intent.putExtras(extras);
        }
        // The list does not travel in the intent; the next onCreate picks it up from this static
        // field.
        pendingPhotos = photos;
        return intent;
    }

    /**
     * Worked example for a page-numbered source: current page 2 of 3 allows loading, while 3 of 3
     * does not. The second comparison alone decides, because current < total already implies
     * current <= total.
     */
    private boolean canLoadMore() {
        if (pageableData == null) {
            return false;
        }

        // These source types page by sections instead of page numbers
        if (sourceType == 11
                || sourceType == 3
                || sourceType == 14
                || sourceType == 8
                || sourceType == 17) {
            return !pageableData.isLastSection();
        }

        return (pageableData.getCurrentPage() <= pageableData.getTotalPage())
                && pageableData.getCurrentPage() < pageableData.getTotalPage();
    }

    /**
     * Each int defaults to -1 when its extra is absent. extras holds every extra, the named keys
     * included, and is passed back to the loader with each page request.
     */
    private void readIntentArgs() {
        Intent intent = getIntent();
        this.selectedPhotoId = intent.getIntExtra("select_photo_id", -1);

        this.sourceType = intent.getIntExtra("extra_preview_source_type", -1);
        this.contestId = intent.getIntExtra("extra_preview_contest_id", -1);
        this.userId = intent.getStringExtra("extra_preview_user_id");
        this.pageableData = intent.getParcelableExtra("extra_preview_pageable_data");
        this.extras = intent.getExtras();
    }

    /**
     * Needs photos and selectedPhotoId already set, so onCreate calls it last; if the selected id
     * is not in the list the pager stays on the first page.
     */
    private void setupViewPager() {
        this.adapter = new ConPhotoPreviewAdapter();
        adapter.setListener(this);
        adapter.addItems(photos);

        viewPager = (SwipeOutViewPager) findViewById(R.id.preview_view_pager);
        viewPager.setAdapter(adapter);
        viewPager.setOnSwipeOutListener(new SwipeOutViewPager.SwipeOutListener() {
            @Override
            public void onSwipeOutStart(SwipeOutViewPager parent) {
            }

            @Override
            public void onSwipeOutEnd(SwipeOutViewPager parent) {
                onSwipeOut(ConPhotoPreviewActivity.this);
            }
        });

        int position = adapter.indexOfPhotoId(selectedPhotoId);
        if (position >= 0) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onPhotosLoaded(List<? extends ContestPhotoData> photos, PageableData pageable) {
        logger.debug("load next page success:" + photos.size());
        loadingNextPage = false;
        pageableData = pageable;
        adapter.addItems(photos);
        // The pager then asks getItemPosition for each live page, which keeps each page at its
        // photo's index.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed(String msg) {
        // Clearing the flag lets the next swipe-out try again; the message is ignored.
        loadingNextPage = false;
    }

    @Override
    public void onPreviewDismiss() {
        onBackPressed();
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    /**
     * Reached because needInterceptBackPressed returns true. The photo on screen is returned as
     * "select_photo_id" with RESULT_OK; if the pager position has no item, the activity finishes
     * without setting a result.
     */
    @Override
    public void onBackInvoke() {
        int currentPos = viewPager.getCurrentItem();
        ContestPhotoData current = adapter.getItem(currentPos);

        if (current != null) {
            Intent intent = new Intent();
            intent.putExtra("select_photo_id", current.id);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copying the list lets the static reference be dropped at once; a missing or empty list
        // finishes the activity before any layout is set.
        if (pendingPhotos != null && pendingPhotos.size() > 0) {
            photos = new ArrayList<>(pendingPhotos);
            pendingPhotos = null;
        } else {
            finish();
            return;
        }

        goImmersiveMode();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        setContentView(R.layout.con_photo_preview_layout);
        readIntentArgs();
        // The loader comes from getInstance and is shared, so this activity adds itself as a
        // listener here and removes itself in onDestroy.
        photoLoader = ContestPhotoLoader.getInstance(this);
        photoLoader.addListener(this);

        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photoLoader != null) {
            // Removal stops page results from reaching a destroyed activity; setting the field to
            // null makes this block run only once.
            photoLoader.removeListener(this);
            photoLoader = null;
        }
    }

    @Override
    protected void onOrientationChanged(int oldOrientation, int orientation) {
        super.onOrientationChanged(oldOrientation, orientation);
        try {
            // A copy of the adapter with the same items is set on the pager, so every page is
            // rebuilt for the new orientation. The pager then returns to the same position without
            // animation. clone does not copy the listener, so it is set again.
            adapter = (ConPhotoPreviewAdapter) adapter.clone();
            adapter.setListener(this);
            int currPos = viewPager.getCurrentItem();
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currPos, false);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }
}
