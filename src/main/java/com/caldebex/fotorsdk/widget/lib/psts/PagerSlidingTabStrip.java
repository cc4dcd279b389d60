/*
 * Draws one tab per ViewPager page and slides an underline between tabs as the pager scrolls.
 * setViewPager must run first, with a pager that already has an adapter: it registers the inner
 * page listener and builds the tabs through notifyDataSetChanged, which also reads each tab's dot
 * state when the adapter implements NewDotProvider. Page events update currentPosition and
 * currentPositionOffset, scroll the strip and redraw, and onDraw reads those two fields to place
 * the underline. Each tab is a FrameLayout whose child 0 is the title and child 1 is the dot, and
 * the styling and dot methods depend on that order; every page event is also passed on to the
 * listener given to setOnPageChangeListener.
 */
package com.caldebex.fotorsdk.widget.lib.psts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip over a ViewPager: one title per page, an indicator under the current tab, and a
 * small "new" dot on each tab that the adapter (or the owner) can turn on.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** Adapter side: whether the tab at {@code position} starts with its "new" dot shown. */
    public interface NewDotProvider {
        /**
         * Asked once per tab by notifyDataSetChanged and again by refreshNewDot for a single tab.
         */
        boolean isNewDotShown(int position);
    }

    /**
     * Holds the tabs in page order, so child i is the tab of page i.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PageListener pageListener = new PageListener();
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * The adapter's count as of the last notifyDataSetChanged; it bounds the style loop and the
     * drawing.
     */
    private int tabCount;
    private int currentPosition;
    /**
     * Fraction from 0 to 1 of the way from currentPosition toward the next page, set by
     * onPageScrolled and used by onDraw to blend the underline between two tabs.
     */
    private float currentPositionOffset;
    private final int indicatorHeight;
    private final int dotSize;
    private int textColor = Color.DKGRAY;
    private int selectedTextColor = Color.BLACK;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the strip's width when the tabs fit, so the weighted tabs
        // share the whole width.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the underline would never be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // At density 2.0 the underline is 4 px high and the dot 12 px wide.
        indicatorHeight = dp(2);
        dotSize = dp(6);
        indicatorPaint.setColor(0xFFFF4D4F);
    }

    private int dp(int value) {
        // applyDimension returns a float and the cast truncates: 6 dp at density 1.5 gives 9 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Removing first means calling this again with the same pager does not register the
        // listener twice, which would double every callback.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab from the adapter; the pager is read directly, so setViewPager must
        // already have run.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A page with no title gets an empty tab.
            addTab(i, title == null ? "" : title.toString());
            if (adapter instanceof NewDotProvider) {
                setNewDotShown(i, ((NewDotProvider) adapter).isNewDotShown(i));
            }
        }
        // Read after the tabs exist, so updateTabStyles colours the right one.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine();
        tab.addView(text, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        View dot = new View(getContext());
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(0xFFFF4D4F);
        dot.setBackground(round);
        dot.setVisibility(View.GONE);
        // The dot sits in the tab's top end corner as child 1, which setNewDotShown looks up by
        // index.
        tab.addView(dot, new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.END));
        tab.setPadding(dp(12), 0, dp(12), 0);
        tab.setOnClickListener(v -> pager.setCurrentItem(position));
        // Zero width with weight 1 gives every tab an equal share of the container's width.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            FrameLayout tab = (FrameLayout) tabsContainer.getChildAt(i);
            TextView text = (TextView) tab.getChildAt(0);
            text.setTextColor(i == currentPosition ? selectedTextColor : textColor);
        }
    }

    /** Shows or hides the "new" dot of the tab at {@code position}. */
    public void setNewDotShown(int position, boolean show) {
        // Positions without a tab are ignored, so calls made before the tabs are built do nothing.
        if (position < 0 || position >= tabsContainer.getChildCount()) return;
        FrameLayout tab = (FrameLayout) tabsContainer.getChildAt(position);
        tab.getChildAt(1).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows the tab's dot again as the adapter now tells it. */
    public void refreshNewDot(int position) {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        // With no pager, or an adapter that is not a NewDotProvider, the dot is hidden.
        setNewDotShown(position, adapter instanceof NewDotProvider && ((NewDotProvider) adapter).isNewDotShown(position));
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) return;
        View child = tabsContainer.getChildAt(position);
        // Scrolls so the tab's left edge plus offset sits at the strip's left edge; the scroll
        // view clamps it to its range.
        if (child != null) scrollTo(child.getLeft() + offset, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) return;
        View current = tabsContainer.getChildAt(currentPosition);
        if (current == null) return;
        float left = current.getLeft();
        float right = current.getRight();
        // Blends toward the next tab while a swipe is under way; the last tab has none. With tab 1
        // at 100..200, tab 2 at 200..300 and offset 0.25, the underline runs from 125 to 225.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        // A bar indicatorHeight high along the strip's bottom edge.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a swipe this is the page at the left of the offset, so the underline follows
            // the drag rather than the selected page alone.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View child = tabsContainer.getChildAt(position);
            // A 120 px tab at offset 0.5 scrolls the strip to 60 px past that tab's left edge.
            scrollToChild(position, child == null ? 0 : (int) (positionOffset * child.getWidth()));
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // Title colours change only on selection, not while dragging.
            updateTabStyles();
            invalidate();
            if (delegatePageListener != null) delegatePageListener.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the pager settles, the strip snaps to the selected tab's left edge with no
            // partial offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) scrollToChild(pager.getCurrentItem(), 0);
            if (delegatePageListener != null) delegatePageListener.onPageScrollStateChanged(state);
        }
    }
}
