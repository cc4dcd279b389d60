/*
 * Hosts a three-tab wall of ad pages. onCreate inflates the layout, creates the AppWallAdHandler,
 * wires the back button, banner loader and pager, and fills the page list before the pager adapter
 * reads it. Each page is a BaseWallFragment that reports ad clicks through
 * WallItemListener.onAdClick. The activity hands each click, with the page's loader, to the ad
 * handler. The fragments list is state shared by initFragments and WallPagerAdapter, and onDestroy
 * releases the handler.
 */
package com.caldebex.fotorsdk.ad.appwall;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.ad.appwall.fragment.AppsFragment;
import com.caldebex.fotorsdk.ad.appwall.fragment.BaseWallFragment;
import com.caldebex.fotorsdk.ad.appwall.fragment.FeatureFragment;
import com.caldebex.fotorsdk.ad.appwall.fragment.GamesFragment;
import com.caldebex.fotorsdk.ad.appwall.loader.AdLoader;
import com.caldebex.fotorsdk.ad.model.AdItem;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.lib.psts.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class AppWallActivity extends FotorBaseActivity implements WallItemListener {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    /**
     * Pages in tab order, filled by initFragments. The adapter's count, items and titles all read
     * from this list, so it must exist before setupViewPager runs.
     */
    private List<BaseWallFragment> fragments;

    private BannerLoader bannerLoader;
    private FrameLayout bannerContainer;

    /**
     * Created in onCreate and released in onDestroy; ad clicks forwarded by onAdClick go through
     * it.
     */
    private AppWallAdHandler adHandler;

    // flips the lowest bit of the inherited flags
    @Override
    protected int getDefaultSystemUIOptions() {
        return super.getDefaultSystemUIOptions() ^ 1;
    }

    @Override
    protected void onActionBarBackClick() {
        super.onActionBarBackClick();
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fotor_appwall_activity);

        adHandler = new AppWallAdHandler();

        // Order matters: initViews sets viewPager and tabStrip, and initFragments fills the list
        // whose size getCount returns; both must finish before setupViewPager attaches the
        // adapter.
        initViews();
        initFragments();
        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adHandler != null) {
            adHandler.release();
        }
    }

    private void initViews() {
        initBackButton();
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.fotor_pager_tabstrip);
        viewPager = (ViewPager) findViewById(R.id.fotor_appwall_pager);
        // A limit of 3 covers more than the two neighbours any of the three pages can have, so the
        // pager keeps every page's view instead of destroying those out of range.
        viewPager.setOffscreenPageLimit(3);
        bannerContainer = (FrameLayout) findViewById(R.id.fotor_appwall_banner_container);

        bannerLoader = new BannerLoader(this);
        bannerLoader.attach(bannerContainer);
    }

    /**
     * Finds a page fragment that the FragmentManager restored, for example after a configuration
     * change; returns null when nothing is stored under that position's tag.
     */
    private Fragment findFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        return fm.findFragmentByTag(fragmentTag(position));
    }

    private void initBackButton() {
        mActionBarBack = (FotorImageButton) findViewById(R.id.fotor_actionbar_back);
        mActionBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    // tag under which FragmentPagerAdapter stores the fragment of a page
    private String fragmentTag(int position) {
        return "android:switcher:" + R.id.fotor_appwall_pager + ":" + position;
    }

    /**
     * Restored fragments are reused before new ones are made. The adapter finds an existing
     * fragment by tag and then skips getItem, so a fresh instance would sit in the list while the
     * restored one is shown.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            BaseWallFragment f = (BaseWallFragment) findFragment(i);
            if (f == null) {
                f = createFragment(i);
            }
            fragments.add(f);
        }
    }

    /**
     * Position 0 is the featured page, 1 games and 2 apps, which fixes the tab order; other
     * positions give null, and initFragments only asks for 0 to 2.
     */
    private BaseWallFragment createFragment(int position) {
        switch (position) {
            case 0:
                return new FeatureFragment();
            case 1:
                return new GamesFragment();
            case 2:
                return new AppsFragment();
        }
        return null;
    }

    private void setupViewPager() {
        viewPager.setAdapter(new WallPagerAdapter(getSupportFragmentManager()));
        tabStrip.setViewPager(viewPager);
    }

    /**
     * called by fragment when a ad item clicked
     */
    @Override
    public void onAdClick(AdLoader loader, View view, ViewGroup parent, AdItem adItem) {
        if (adHandler != null) {
            adHandler.handleAdClick(loader, adItem, parent, view);
        }
    }

    /**
     * Serves pages straight from the activity's fragments list. As the strip's NewDotProvider it
     * returns false for every position, so no tab shows the dot.
     */
    private class WallPagerAdapter extends FragmentPagerAdapter
            implements PagerSlidingTabStrip.NewDotProvider {

        public WallPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public boolean isNewDotShown(int position) {
            return false;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is the page's own string resource, resolved with the activity's getText;
            // the cast holds because every list item is a BaseWallFragment.
            BaseWallFragment fragment = (BaseWallFragment) getItem(position);
            return getText(fragment.getTitleRes());
        }
    }

}
