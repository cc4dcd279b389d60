/*
 * Hosts three tab pages in a ViewPager tied to a tab strip, opening on the tab named by the
 * intent's extra. Every static starter routes through startAt: start and startCommunity open the
 * feed, while startPersonalPage and startForUser open the personal tab. The activity is also the
 * HomepageHeaderProvider for its pages and hands out one HomePageDataManager that lives as long as
 * the activity. refreshTabs lets a page ask the strip to redraw the titles.
 */
package com.caldebex.fotor.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.fragments.AccountHomeFragment;
import com.caldebex.fotor.account.homepage.HomepageHeaderProvider;
import com.caldebex.fotor.account.homepage.events.HomePageDataManager;
import com.caldebex.fotor.contest.ContestHomePagerFragment;
import com.caldebex.fotor.post.FeedHomeFragment;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.databinding.SocialActivityBinding;

/**
 * The community: the feed, the contests and the user's own page, one tab each.
 */
public class SocialActivity extends BaseActivity implements HomepageHeaderProvider {
    public static final int TAB_FEED = 0;
    public static final int TAB_CONTEST = 1;
    public static final int TAB_PERSONAL = 2;
    private static final String EXTRA_TAB = "extra_social_tab";

    private SocialActivityBinding binding;
    /** The Me tab's user info and counts, as MyHomePageActivity holds them for its page. */
    private final HomePageDataManager headerData = new HomePageDataManager();

    public static void start(Activity activity) {
        startAt(activity, TAB_FEED);
    }

    public static void startCommunity(Activity activity) {
        startAt(activity, TAB_FEED);
    }

    public static void startPersonalPage(Activity activity) {
        startAt(activity, TAB_PERSONAL);
    }

    public static void startForUser(Context context) {
        startAt(context, TAB_PERSONAL);
    }

    private static void startAt(Context context, int tab) {
        Intent intent = new Intent(context, SocialActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        // Starting an activity from a non-activity context, such as the application, needs a new
        // task, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SocialActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbarTitle(getText(R.string.homeCommunity));

        // With a limit of 2 and three pages, every page stays attached once created, so switching
        // tabs does not rebuild them.
        binding.mainHomeViewpager.setOffscreenPageLimit(2);
        binding.mainHomeViewpager.setAdapter(new TabsAdapter());
        binding.mainHomePagerTabstrip.setViewPager(binding.mainHomeViewpager);
        // Passing false jumps straight to the requested tab without the scroll animation.
        binding.mainHomeViewpager.setCurrentItem(getIntent().getIntExtra(EXTRA_TAB, TAB_FEED), false);
    }

    @Override
    public HomePageDataManager getHeaderHolder() {
        return headerData;
    }

    /** Redraws the tab titles after a tab's page changed its content (e.g. after sign-in). */
    public void refreshTabs() {
        binding.mainHomePagerTabstrip.notifyDataSetChanged();
    }

    private class TabsAdapter extends FragmentPagerAdapter {
        TabsAdapter() {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and the
            // others are held at STARTED.
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Positions match the TAB_ constants; any position other than 1 or 2 yields the feed,
            // as the title switch below also does.
            switch (position) {
                case TAB_CONTEST:
                    return new ContestHomePagerFragment();
                case TAB_PERSONAL:
                    return new AccountHomeFragment();
                default:
                    return new FeedHomeFragment();
            }
        }

        @Override
        public int getCount() {
            // Must match the number of TAB_ constants, since getItem and getPageTitle cover only
            // positions 0 to 2.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case TAB_CONTEST:
                    return getString(R.string.contest_events);
                case TAB_PERSONAL:
                    return getString(R.string.social_tab_personal);
                default:
                    return getString(R.string.feed_page_title);
            }
        }
    }
}
