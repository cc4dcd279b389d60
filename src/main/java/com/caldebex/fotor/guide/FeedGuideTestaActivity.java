/*
 * Shows a looping onboarding carousel of four guide pages that advances itself and routes the user
 * when the start button is tapped. initViews wires up the pager, indicator and button. The adapter
 * reports a large page count and reuses the same four views, choosing one by position modulo four.
 * Each page selection updates the indicator, tells every guide view whether it is the visible one,
 * and restarts a 3.5 second auto-advance on the shared handler. onDestroy clears and nulls that
 * handler so no queued advance runs afterwards.
 */
package com.caldebex.fotor.guide;

import com.blankj.utilcode.util.ActivityUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotor.SplashActivity;
import com.caldebex.fotor.settings.SettingsManager;
import com.caldebex.fotorsdk.Analytics;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.store.v2.FOSubscribeTestCAct;
import com.caldebex.fotorsdk.widget.CirclePageIndicatorTestA;
import com.caldebex.photoeffectstudio.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tradplus.ads.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class FeedGuideTestaActivity extends BaseActivity {

    ViewPager viewPager;
    CirclePageIndicatorTestA pageIndicator;
    Button startButton;
    List<GuideItemView> guideItems;

    @SuppressLint("HandlerLeak")
    Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0x123) {
                scheduleAutoScroll();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_feed_guide_testa);

        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping every pending callback stops a queued advance from touching the pager after
        // destruction. Nulling the field then turns scheduleAutoScroll into a no-op, because it
        // checks for null.
        autoScrollHandler.removeCallbacksAndMessages(null);
        autoScrollHandler = null;
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        startButton = (Button) findViewById(R.id.start_btn);

        pageIndicator = (CirclePageIndicatorTestA) findViewById(R.id.viewpager_indicator);
        pageIndicator.setPageColor(getResources().getColor(R.color.color_33ffffff));
        pageIndicator.setFillColor(getResources().getColor(R.color.white));
        pageIndicator.setRadius(SizeUtils.dp2px(3));
        pageIndicator.setCentered(true);
        pageIndicator.setStrokeWidth(0);
        pageIndicator.setRect(false);
        pageIndicator.setRect(new Rect(0, 0, SizeUtils.dp2px(16), SizeUtils.dp2px(4)));

        guideItems = new ArrayList<>();
        // The four views are created once and shared by every adapter position, since the adapter
        // picks them by position modulo the list size.
        guideItems.add(new GuideItemView(this, 0, viewPager));
        guideItems.add(new GuideItemView(this, 1, viewPager));
        guideItems.add(new GuideItemView(this, 2, viewPager));
        guideItems.add(new GuideItemView(this, 3, viewPager));

        viewPager.setAdapter(new GuidePagerAdapter());
        // Subscribed users go straight to the main screen. Everyone else is sent to the
        // subscription page, page-show events are logged under "launch_page_6", and both the
        // splash and this activity are finished so Back cannot return to the guide.
        startButton.setOnClickListener(v -> {
            SubscribeManager subscribeManager = SubscribeManager.getInstance();
            if (subscribeManager.isSubscribed()) {
                goToMainAndFinish();
            } else {
                AppPrefs.setWelcomeGuideShown(this, false);
                startActivity(new Intent(this, FOSubscribeTestCAct.class));
                Analytics.subscribePageName = "launch_page_" + 6;
                Analytics.logEvent("pro_sub_page_show", "show", "launch_page_" + 6);
                Analytics.logEvent("install_guide_6");
                ActivityUtils.finishActivity(SplashActivity.class);
                ActivityUtils.finishActivity(FeedGuideTestaActivity.class);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        pageIndicator.setViewPager(viewPager);
        // Only the indicator is moved to START_ITEM here; this method does not set the pager's own
        // current item.
        pageIndicator.setCurrentItem(GuidePagerAdapter.START_ITEM);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndicator.setCurrentItem(position);
                Log.e("FeedGuideTestaActivity", "onPageSelected() called with: position = [" + position + "]");
                // Every selection, whether from a swipe or an automatic advance, restarts the 3500
                // ms countdown, so the carousel never moves sooner than that after a page change.
                scheduleAutoScroll();
                if (guideItems != null) {
                    for (int i = 0; i < guideItems.size(); i++) {
                        // The position modulo the list size picks the visible view. For example,
                        // position 401 with four items shows item 1 and hides items 0, 2 and 3.
                        if (i == position % guideItems.size()) {
                            guideItems.get(i).onShow();
                        } else {
                            guideItems.get(i).onHide();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts the first countdown. Each advance triggers onPageSelected, which schedules the
        // next one, so the chain keeps itself going.
        scheduleAutoScroll();
    }

    private void goToMainAndFinish() {
        AppPrefs.setWelcomeGuideShown(FeedGuideTestaActivity.this, false);
        SettingsManager.getInstance().setHomeMode(0);
        Intent intent = new Intent(FeedGuideTestaActivity.this, MainActivity.class);
        // CLEAR_TOP removes activities above an existing MainActivity in the task. The parent's
        // onBackPressed then leaves this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

    /**
     * Every pending callback and message is removed before posting, so at most one advance is
     * queued at a time. After 3500 ms the pager moves one item forward.
     */
    private void scheduleAutoScroll() {
        if (autoScrollHandler != null) {
            autoScrollHandler.removeCallbacksAndMessages(null);
            LogUtils.d("移除旧的消息" + System.currentTimeMillis());
            autoScrollHandler.postDelayed(() -> {
                if (viewPager != null) {
                    LogUtils.d("收到新的消息" + System.currentTimeMillis());
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }, 3500);
        }
    }

    class GuidePagerAdapter extends PagerAdapter {

        public static final int START_ITEM = 400;

        @Override
        public int getCount() {
            // A large fixed count makes the four pages appear endless: position p shows view p %
            // 4.
            return 10000;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            try {
                // A view shared by several positions may still be attached when another position
                // asks for it. addView throws IllegalStateException for a child that already has a
                // parent; that exception is caught here, and the attached view is returned.
                container.addView(guideItems.get(position % guideItems.size()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return guideItems.get(position % guideItems.size());
        }

        /**
         * Views stay in the container because each of the four views is shared by many positions.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }

}
