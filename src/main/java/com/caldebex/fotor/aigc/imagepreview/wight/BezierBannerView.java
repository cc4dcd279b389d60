/*
 * Draws a centered row of page dots for a ViewPager. attachToViewpager reads the page count and
 * the current page once, then a page-change listener updates only the current index and redraws.
 * onDraw paints the row from those two fields.
 */
package com.caldebex.fotor.aigc.imagepreview.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The dot indicator under the preview's pages: one dot per page, the current one filled white.
 */
public class BezierBannerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public BezierBannerView(Context context) {
        this(context, null);
    }

    public BezierBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Follows the pages of the pager. */
    public void attachToViewpager(ViewPager viewPager) {
        // A pager without an adapter gives a count of 0, which onDraw treats like a single page
        // and draws nothing; the count is not read again after this call.
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One page or none needs no indicator, so nothing is drawn.
        if (count <= 1) {
            return;
        }
        float radius = getResources().getDisplayMetrics().density * 3;
        float gap = radius * 4;
        // Dot centers are four radii apart, and start places the first one so the row sits in the
        // middle: at density 2 on a 300 px wide view with 3 pages, radius is 6, gap is 24, start
        // is (300 - 48) / 2 = 126, and the dots are at 126, 150 and 174.
        float start = (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(start + gap * i, y, radius, paint);
        }
    }
}
