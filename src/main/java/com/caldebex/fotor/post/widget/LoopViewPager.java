/*
 * Extends ViewPager so paging wraps around. setAdapter wraps the caller's adapter in a
 * LoopPagerAdapterWrapper, and positions passing in or out are translated between the caller's
 * real indices and the wrapper's virtual ones. A private page listener on the superclass jumps
 * without animation off the wrapper's first or last virtual page once scrolling settles there. It
 * also forwards real positions to the listener set through setOuterOnPageChangeListener.
 */
package com.caldebex.fotor.post.widget;

import android.content.Context;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that allows for looping. Combine with LoopPagerAdapterWrapper
 */
public class LoopViewPager extends ViewPager {

    public LoopViewPager(Context context) {
        super(context);
        init();
    }

    private boolean boundaryCaching;
    private LoopPagerAdapterWrapper adapterWrapper;
    ViewPager.OnPageChangeListener outerPageListener;

    private void init() {
        boundaryCaching = false;

        // Field initializers have run by now, so internalPageListener is non-null here; callers
        // pass their own listener to setOuterOnPageChangeListener instead.
        super.setOnPageChangeListener(internalPageListener);
    }


    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = adapterWrapper;
        // Gives back the caller's adapter, not the wrapper, and null before setAdapter has been
        // called.
        return adapterWrapper != null ? adapterWrapper.getRealAdapter() : adapter;
    }

    @Override
    public int getCurrentItem() {
        return adapterWrapper != null ? adapterWrapper.getRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Each call builds a new wrapper, so the stored boundary flag is applied before the
        // superclass sees it.
        adapterWrapper = new LoopPagerAdapterWrapper(adapter);
        adapterWrapper.setBoundaryCaching(boundaryCaching);
        super.setAdapter(adapterWrapper);
        setCurrentItem(0, false);
    }

    public void setBoundaryCaching(boolean flag) {
        boundaryCaching = flag;
        if (adapterWrapper != null) {
            adapterWrapper.setBoundaryCaching(flag);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // Compares real indices, so asking for the page already shown does nothing; any other page
        // is reached with a smooth scroll.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        item = adapterWrapper.getVirtualPosition(item);
        super.setCurrentItem(item, smoothScroll);
    }

    public void setOuterOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.outerPageListener = listener;
    }

    private final ViewPager.OnPageChangeListener internalPageListener = new ViewPager.OnPageChangeListener() {
        private float lastSelectedPosition = -1;
        private float lastPositionOffset = -1;

        @Override
        public void onPageScrollStateChanged(int state) {
            if (adapterWrapper != null) {
                int position = LoopViewPager.super.getCurrentItem();
                int realPosition = adapterWrapper.getRealPosition(position);

                // When scrolling is idle on the first or last virtual page, it moves without
                // animation to the virtual page for the same real index.
                if (state == ViewPager.SCROLL_STATE_IDLE && (position == 0 || position == adapterWrapper.getCount() - 1)) {
                    setCurrentItem(realPosition, false);
                }
            }

            if( outerPageListener != null ) {
                outerPageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int realPosition = position;
            if (adapterWrapper != null) {
                realPosition = adapterWrapper.getRealPosition(position);
                
                // Needs offset 0 on two calls in a row at a boundary page, so merely passing
                // through offset 0 mid-drag does not trigger the jump.
                if (positionOffset == 0 && lastPositionOffset == 0 && (position == 0 || position == adapterWrapper.getCount() - 1)) {
                    setCurrentItem(realPosition, false);
                }
                position = realPosition;
            }
            lastPositionOffset = positionOffset;

            if (outerPageListener != null) {
                // On the last real page the outer listener sees no partial offsets: past halfway
                // it is told page 0, otherwise the last page, both at offset 0.
                if (position != adapterWrapper.getRealCount() - 1) {
                    outerPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                } else {
                    if (positionOffset > .5) {
                        outerPageListener.onPageScrolled(0, 0, 0);
                    } else {
                        outerPageListener.onPageScrolled(position, 0, 0);
                    }
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            position = adapterWrapper.getRealPosition(position);
            // The jump off a boundary selects a new virtual page with the same real index; this
            // check keeps the outer listener from hearing that page twice.
            if (lastSelectedPosition == position) return;
            lastSelectedPosition = position;
            if (outerPageListener != null) {
                outerPageListener.onPageSelected(position);
            }
        }
    };
}
