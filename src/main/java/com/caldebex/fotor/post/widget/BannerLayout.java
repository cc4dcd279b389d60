/*
 * Shows banners as full-size image pages in a LoopViewPager and moves to the next one on a timer.
 * setBannerInfos replaces the list and restarts from the first banner. scheduleAutoPlay is the one
 * place the timer is armed: it is called on a data change, a duration change, attach, and from the
 * timer itself, while detach disarms it. The listener hears both taps and page changes.
 */
package com.caldebex.fotor.post.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotor.post.entities.banner.BannerEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of banners the user can swipe, turning by itself every few seconds; a tap reports the
 * banner's target link.
 */
public class BannerLayout extends FrameLayout {

    public interface BannerListener {
        void onBannerClick(String target);

        void onBannerSelected(int position);
    }

    private final LoopViewPager pager;
    private final List<BannerEntity> banners = new ArrayList<>();
    private BannerListener listener;
    /** Seconds between two turns; 0 or less stops the turning. */
    private int autoPlayDuration;

    /**
     * Moves one page on and re-arms itself, so one post keeps the turning going until the
     * callbacks are removed. With 3 banners, item 2 goes to (2 + 1) % 3 = 0.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (banners.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % banners.size(), true);
            }
            scheduleAutoPlay();
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new LoopViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new BannerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (listener != null) listener.onBannerSelected(position);
            }
        });
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void setAutoPlayDuration(int seconds) {
        this.autoPlayDuration = seconds;
        scheduleAutoPlay();
    }

    public void setBannerInfos(List<BannerEntity> infos) {
        // Copies the entries, so later changes to the caller's list do not reach the pager; null
        // leaves the pager empty.
        banners.clear();
        if (infos != null) {
            banners.addAll(infos);
        }
        pager.getAdapter().notifyDataSetChanged();
        // Jumps to the first banner without animation.
        pager.setCurrentItem(0, false);
        scheduleAutoPlay();
    }

    private void scheduleAutoPlay() {
        // Removing first keeps at most one pending turn however often this runs. Nothing is posted
        // before the view is attached; onAttachedToWindow starts the turning then.
        removeCallbacks(autoPlay);
        if (autoPlayDuration > 0 && banners.size() > 1 && isAttachedToWindow()) {
            // The long multiplication keeps a large number of seconds from overflowing int; 5
            // gives 5000 ms.
            postDelayed(autoPlay, autoPlayDuration * 1000L);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final BannerEntity banner = banners.get(position);
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(banner.getDesc());
            ImageLoader.getInstance().displayImage(banner.getImageUrl(), image);
            // The click reports the target of the banner this page was built for.
            image.setOnClickListener(v -> {
                if (listener != null) listener.onBannerClick(banner.getTarget());
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so replaced banners never keep stale images.
            return POSITION_NONE;
        }
    }
}
