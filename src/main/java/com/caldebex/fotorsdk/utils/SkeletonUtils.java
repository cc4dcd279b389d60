/*
 * Covers a loading view with a placeholder layout in one of two ways. A plain view is swapped out
 * of its parent by ViewSkeletonScreen, and a list is handed to the library's
 * RecyclerSkeletonScreen through its builder. Callers keep the returned SkeletonScreen and call
 * hide() on it when the content is ready.
 */
package com.caldebex.fotorsdk.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tradplus.ads.RecyclerSkeletonScreen;
import com.tradplus.ads.SkeletonScreen;

/**
 * Loading skeletons: a placeholder layout stands in the place of a view until its content is
 * ready, then hide() puts the view back.
 */
public final class SkeletonUtils {

    private SkeletonUtils() {
    }

    public static SkeletonScreen showLoadingSkeleton(View view, @LayoutRes int skeletonLayout) {
        return showLoadingSkeleton(view, skeletonLayout, 0);
    }

    public static SkeletonScreen showLoadingSkeleton(View view, @LayoutRes int skeletonLayout, @ColorRes int shimmerColor) {
        ViewSkeletonScreen screen = new ViewSkeletonScreen(view, skeletonLayout, shimmerColor);
        screen.show();
        return screen;
    }

    public static SkeletonScreen showRecyclerViewSkeleton(RecyclerView view, RecyclerView.Adapter<?> adapter, @LayoutRes int itemLayout) {
        return showRecyclerViewSkeleton(view, adapter, itemLayout, 0);
    }

    /** Shows rows of the item skeleton in the list until hide() puts the real adapter back. */
    public static SkeletonScreen showRecyclerViewSkeleton(RecyclerView view, RecyclerView.Adapter<?> adapter, @LayoutRes int itemLayout, @ColorRes int shimmerColor) {
        RecyclerSkeletonScreen.Builder builder = new RecyclerSkeletonScreen.Builder(view).setAdapter(adapter).setItemLayout(itemLayout);
        // A colour of 0 leaves the library's default shimmer, the same rule ViewSkeletonScreen
        // uses for its background.
        if (shimmerColor != 0) {
            builder.setShimmerColor(shimmerColor);
        }
        RecyclerSkeletonScreen screen = builder.build();
        screen.show();
        return screen;
    }

    /** Swaps the target view in its parent for the skeleton layout, at the same index and size. */
    private static final class ViewSkeletonScreen implements SkeletonScreen {
        private final View target;
        private final int skeletonLayout;
        private final int shimmerColor;
        private View skeleton;

        ViewSkeletonScreen(View target, int skeletonLayout, int shimmerColor) {
            this.target = target;
            this.skeletonLayout = skeletonLayout;
            this.shimmerColor = shimmerColor;
        }

        @Override
        public void show() {
            // A second show while the skeleton is up does nothing. A detached target is also left
            // alone, and hide then does nothing either.
            if (skeleton != null || !(target.getParent() instanceof ViewGroup)) {
                return;
            }
            ViewGroup parent = (ViewGroup) target.getParent();
            // The skeleton is inflated against the parent but not attached, because addView below
            // places it.
            skeleton = LayoutInflater.from(target.getContext()).inflate(skeletonLayout, parent, false);
            if (shimmerColor != 0) {
                skeleton.setBackgroundColor(ContextCompat.getColor(target.getContext(), shimmerColor));
            }
            // The index is read before removeView, and the skeleton takes the target's own layout
            // params, so it keeps the same slot and size. For example, a target at index 2 of
            // three children comes back as a skeleton at index 2.
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            parent.addView(skeleton, index, target.getLayoutParams());
        }

        @Override
        public void hide() {
            if (skeleton == null || !(skeleton.getParent() instanceof ViewGroup)) {
                return;
            }
            ViewGroup parent = (ViewGroup) skeleton.getParent();
            int index = parent.indexOfChild(skeleton);
            parent.removeView(skeleton);
            // The skeleton's params are the target's, so the target returns with its original size
            // and slot.
            parent.addView(target, index, skeleton.getLayoutParams());
            // Clearing skeleton lets a later show() run again.
            skeleton = null;
        }
    }
}
