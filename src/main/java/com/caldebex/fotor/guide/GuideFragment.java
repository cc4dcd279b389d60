/*
 * Runs the onboarding pager: pageCount GuideItemFragment pages followed by one
 * SubscribeGuideFragment, with a page indicator that hides on the final subscribe page.
 * onViewCreated builds the page list, reusing child fragments restored under
 * FragmentPagerAdapter's tags, and hands it to GuidePagerAdapter. Page callbacks keep
 * currentPosition up to date, and onBackPressed uses it to step back one page or to finish the
 * activity from the first page. The first item page reports through GuideOffsetListener, which
 * moves the indicator down the screen.
 */
package com.caldebex.fotor.guide;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotor.App;
import com.caldebex.fotor.preference.PreferenceUtils2;
import com.caldebex.fotorsdk.widget.CirclePageIndicator;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends Fragment implements ViewPager.OnPageChangeListener, GuideOffsetListener {

    private int currentPosition = 0;
    private ViewPager viewPager;
    /**
     * Read once when the fragment is constructed; it fixes how many item pages are built.
     */
    boolean isOldUser = PreferenceUtils2.isGuideUpdate(App.instance);
    /**
     * Declared after isOldUser because field initializers run in order. Old users get 2 item pages
     * and new users 3. The subscribe page always adds one more, so its index equals pageCount.
     */
    private final int pageCount = isOldUser ? 2 : 3;

    private CirclePageIndicator indicator;

    // Tag FragmentPagerAdapter assigns to its child fragments
    private String getPageTag(int index) {
        // Must match FragmentPagerAdapter's format: "android:switcher:", the pager view id, ":",
        // then the item id, which by default equals the position. Otherwise restored pages would
        // not be found and new instances would be created.
        return "android:switcher:" + R.id.splash_guide_viewpager + ":" + index;
    }

    private GuideItemFragment getItemFragment(int index) {
        return (GuideItemFragment) getChildFragmentManager().findFragmentByTag(getPageTag(index));
    }

    @Override
    public void onOffsetChanged(float dy) {
        if (indicator != null) {
            // The dy argument is ignored; the indicator is placed at 85% of the app screen height,
            // for example 1700px on a 2000px screen.
            indicator.setTranslationY(ScreenUtils.getAppScreenHeight() * 0.85f);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every creation, including recreation after a state save, starts from the first page.
        currentPosition = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.splash_guide_fragment, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.splash_guide_viewpager);
        viewPager.addOnPageChangeListener(this);
        indicator = (CirclePageIndicator) rootView.findViewById(R.id.splash_guide_viewpager_indicator);
        indicator.setPageColor(getResources().getColor(R.color.color_33ffffff));
        indicator.setFillColor(getResources().getColor(R.color.white));
        // Zero radius and stroke, together with rect mode and a 46dp by 4dp rectangle, configure
        // each page marker as a flat bar.
        indicator.setRadius(0f);
        indicator.setCentered(true);
        indicator.setStrokeWidth(0f);
        indicator.setRect(true);
        indicator.setRect(new Rect(0, 0, SizeUtils.dp2px(46f), SizeUtils.dp2px(4f)));


        return rootView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A growing pixel offset counts as moving left. Because lastOffsetPixels starts at -1, the
        // first callback always counts as moving left.
        if (lastOffsetPixels >= positionOffsetPixels) {
            isMovingLeft = false;
        } else {
            isMovingLeft = true;
        }
        LogUtils.d("   mIndicator; isLeft" + isMovingLeft + "positionOffset" + positionOffset);
        // getChildCount counts the page views currently attached, not the adapter pages. When
        // scrolling from the second-to-last attached page, the indicator is hidden once the scroll
        // is more than halfway across, in either direction. For example, with 4 attached pages and
        // position 2, an offset of 0.6 gives GONE and 0.4 gives VISIBLE.
        if (viewPager.getChildCount() > 2 && position == viewPager.getChildCount() - 2) {
            if (isMovingLeft) {
                if (positionOffset > 0.5) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                    LogUtils.d("  mIndicator.setVisibility(View.VISIBLE);\n");
                }
            } else {
                if (positionOffset > 0.5) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }
            }
        }
        lastOffsetPixels = positionOffsetPixels;
        LogUtils.d("onPageScrolled() called with: position = [" + position + "], positionOffset = [" + positionOffset + "], positionOffsetPixels = [" + positionOffsetPixels + "]");
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // Index pageCount is the subscribe page, so the indicator is hidden there; for an old user
        // that is index 2, after pages 0 and 1.
        if (position == pageCount) {
            indicator.setVisibility(View.GONE);
            LogUtils.d("                mIndicator.setVisibility(View.GONE);");
        } else {
            indicator.setVisibility(View.VISIBLE);

            LogUtils.d("                      mIndicator.setVisibility(View.VISIBLE);\n");
        }
    }

    private int lastOffsetPixels = -1;
    private boolean isMovingLeft = true;

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Back from the host (DynamicGuideActivity): returns to the previous page; on the first page
     * the guide screen closes.
     */
    public void onBackPressed() {
        // currentPosition follows onPageSelected, so from page 2 this goes to page 1. On page 0,
        // or before the view exists, the host activity is finished instead.
        if (viewPager != null && currentPosition > 0) {
            viewPager.setCurrentItem(currentPosition - 1);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_position", currentPosition);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            // Reuses a child fragment the manager restored under the adapter's tag; otherwise
            // creates a new one for this index.
            GuideItemFragment fragment = getItemFragment(i);
            if (fragment == null) {
                fragment = GuideItemFragment.newInstance(i);
            }
            if (i == 0) {
                // Only page 0 gets the offset listener, so only it positions the indicator. It is
                // set on every pass because it is a plain field, not saved with fragment state.
                fragment.listener = this;
            }
            fragments.add(fragment);
        }
        // The subscribe page is always created anew and always comes last.
        fragments.add(new SubscribeGuideFragment());

        // A limit of 3 on each side keeps every page of the list, which has at most 4 pages,
        // alive, so item fragments and their animations are not destroyed while paging.
        viewPager.setOffscreenPageLimit(3);
        // Uses the child fragment manager because the pages are nested inside this fragment; its
        // tags are what getItemFragment searches.
        viewPager.setAdapter(new GuidePagerAdapter(getChildFragmentManager(), fragments));

        // Binds the indicator to the pager after the adapter is set, then marks currentPosition,
        // which is 0 at this point.
        indicator.setViewPager(viewPager);
        indicator.setCurrentItem(currentPosition);
    }

    /**
     * Serves the prebuilt list. FragmentPagerAdapter only calls getItem for a position when no
     * fragment with that position's tag is already in the manager.
     */
    class GuidePagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        public GuidePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
