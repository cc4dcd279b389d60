/*
 * Adds to the flyco sliding tab strip: the selected tab's title is scaled up, tab gravity and
 * margins are kept, and badges and red points are shown. Every path that changes the selection
 * ends in applySelectedScale: page selection, selectTab, notifyDataSetChanged and the ViewPager2
 * callback. Gravity and margins are stored in fields and applied again each time
 * notifyDataSetChanged rebuilds the tab views. setupWithViewPager2 connects the strip to a
 * ViewPager2 through a detached ViewPager that exists only to supply the page count.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sliding tab strip of the community screens: the flyco tab layout with a scaled selected title,
 * badges and red points on tabs, and a link to a ViewPager2.
 */
public class DiscoverTabLayout extends SlidingTabLayout {

    /**
     * Applied to both axes. For example, a 40 px wide title draws 46 px wide.
     */
    private static final float SELECTED_SCALE = 1.15f;

    private boolean selectedScaleEnable = true;
    /**
     * -1 means unset. notifyDataSetChanged then leaves the tab's gravity or margins as they are.
     */
    private int textGravity = -1;
    private int tabMarginLeft = -1;
    /**
     * The right margin is applied only together with the left one, and only when the left one is 0
     * or more.
     */
    private int tabMarginRight = -1;
    private int redPointRes;
    /**
     * Holds the x and then the y translation for the red point views. Arrays with fewer than two
     * values are ignored.
     */
    private float[] redPointTranslate;
    private int[] indicatorColors;

    public DiscoverTabLayout(Context context) {
        this(context, null);
    }

    public DiscoverTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The row holding the tab views. */
    public LinearLayout getTabsContainer() {
        return (LinearLayout) getChildAt(0);
    }

    public View getTabView(int position) {
        LinearLayout container = getTabsContainer();
        // Returns null when there is no container. ViewGroup.getChildAt also returns null for a
        // position out of range.
        return container == null ? null : container.getChildAt(position);
    }

    public void setViewPagerWithTitles(ViewPager viewPager, String[] titles) {
        setViewPager(viewPager, titles);
    }

    public void setViewPager(ViewPager viewPager, List<String> titles) {
        // The list is converted to an array, so both overloads end in the base
        // setViewPager(ViewPager, String[]).
        setViewPager(viewPager, titles.toArray(new String[0]));
    }

    /** Tabs for a ViewPager2: a detached ViewPager of the same page count drives the strip. */
    public void setupWithViewPager2(ViewPager2 viewPager2, String... titles) {
        final int count = titles.length;
        // This pager is never attached to a window. Its adapter only supplies the count the base
        // needs to build one tab per title.
        ViewPager shadow = new ViewPager(getContext());
        shadow.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // isViewFromObject is abstract in PagerAdapter, so it must be implemented.
                // Comparing identity is enough here.
                return view == object;
            }
        });
        setViewPager(shadow, titles);
        // Tab clicks move the ViewPager2, not the detached pager.
        setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager2.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Swipes on the ViewPager2 flow back into the strip, updating both the tab selection and
        // the title scale.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
                applySelectedScale(position);
            }
        });
        setCurrentTab(viewPager2.getCurrentItem());
    }

    @Override
    public void notifyDataSetChanged() {
        // The base rebuilds the tab views first. The loop below then applies the stored gravity
        // and margins to the new views.
        super.notifyDataSetChanged();
        LinearLayout container = getTabsContainer();
        for (int i = 0; container != null && i < container.getChildCount(); i++) {
            View tab = container.getChildAt(i);
            TextView title = getTitleView(i);
            if (textGravity != -1 && title != null) {
                title.setGravity(textGravity);
            }
            if (tabMarginLeft >= 0 && tab.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                lp.leftMargin = tabMarginLeft;
                lp.rightMargin = tabMarginRight;
                // Setting the layout params again after changing them makes the tab lay out with
                // the new margins.
                tab.setLayoutParams(lp);
            }
        }
        // Gives the rebuilt titles the selection scale for the current tab.
        applySelectedScale(getCurrentTab());
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        applySelectedScale(position);
    }

    public void selectTab(int position, boolean smoothScroll) {
        setCurrentTab(position, smoothScroll);
        applySelectedScale(position);
    }

    public void setSelectedScaleEnable(boolean enable) {
        selectedScaleEnable = enable;
        applySelectedScale(getCurrentTab());
    }

    private void applySelectedScale(int selected) {
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            if (title == null) continue;
            // For example, with 4 tabs and tab 2 selected, title 2 gets 1.15 and the other three
            // are reset to 1, so the previously selected title shrinks back.
            float scale = selectedScaleEnable && i == selected ? SELECTED_SCALE : 1f;
            title.setScaleX(scale);
            title.setScaleY(scale);
        }
    }

    /** Tab clicks move the pager with an animation when true, at once when false. */
    public void setPageChangeAnim(boolean anim) {
        // The flag is inverted: snapping on a click means the pager changes page without an
        // animation.
        setSnapOnTabClick(!anim);
    }

    public void setBaseTextSize(float sp) {
        setTextsize(sp);
    }

    public void setTextGravity(int gravity) {
        textGravity = gravity;
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            if (title != null) title.setGravity(gravity);
        }
    }

    public void setTabMargin(int left, int right) {
        tabMarginLeft = left;
        tabMarginRight = right;
        // With no tabs yet, nothing is rebuilt. The margins are applied on the next
        // notifyDataSetChanged.
        if (getTabCount() > 0) notifyDataSetChanged();
    }

    /** A gradient indicator runs from the first colour to the last; the strip draws the first. */
    public void setIndicatorColors(int[] colors) {
        indicatorColors = colors;
        if (colors != null && colors.length > 0) {
            setIndicatorColor(colors[0]);
        }
    }

    /** Shows the tab's badge: as a dot when {@code dot}, else as an empty message view. */
    public void showMsg(int position, boolean dot) {
        if (dot) {
            showDot(position);
        } else {
            MsgView msgView = getMsgView(position);
            if (msgView != null) msgView.setVisibility(View.VISIBLE);
        }
    }

    /** Lays the tab out again after its badge changed. */
    public void refreshTab(int position, boolean select) {
        View tab = getTabView(position);
        if (tab != null) tab.requestLayout();
        if (select) setCurrentTab(position);
    }

    /** Shows {@code count} on the tab's badge; a count longer than {@code maxDigits} shows as 9…9+. */
    public void showBadge(int position, int count, int maxDigits) {
        MsgView msgView = getMsgView(position);
        if (msgView == null) return;
        String text = String.valueOf(count);
        // For example, with maxDigits 2, 1234 shows as "99+" and 12 shows as "12". A maxDigits of
        // 0 shows only "+".
        if (text.length() > maxDigits) {
            char[] nines = new char[maxDigits];
            Arrays.fill(nines, '9');
            text = new String(nines) + "+";
        }
        msgView.setText(text);
        msgView.setVisibility(View.VISIBLE);
    }

    public void showBadgeCount(int position, int count, int maxDigits) {
        showBadge(position, count, maxDigits);
    }

    public void hideBadge(int position) {
        hideMsg(position);
    }

    public void setRedPointStyle(int drawableRes) {
        redPointRes = drawableRes;
    }

    public void setRedPointTranslate(float[] translate) {
        redPointTranslate = translate;
    }

    /** Shows a red point on the tabs at {@code positions} and hides it on the others. */
    public void setRedPointPositions(List<Integer> positions) {
        // A null list counts as no positions, which hides every red point.
        List<Integer> shown = positions == null ? new ArrayList<>() : positions;
        for (int i = 0; i < getTabCount(); i++) {
            // contains boxes i, so positions are matched by value.
            if (!shown.contains(i)) {
                hideMsg(i);
                continue;
            }
            showDot(i);
            MsgView dot = getMsgView(i);
            if (dot == null) continue;
            // 0 means no custom style, so the view keeps its existing background.
            if (redPointRes != 0) dot.setBackgroundResource(redPointRes);
            if (redPointTranslate != null && redPointTranslate.length >= 2) {
                dot.setTranslationX(redPointTranslate[0]);
                dot.setTranslationY(redPointTranslate[1]);
            }
        }
    }

    /** Colours follow the skin: draw again. */
    public void applySkin() {
        invalidate();
    }
}
