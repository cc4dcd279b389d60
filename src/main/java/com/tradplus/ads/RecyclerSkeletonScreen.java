/*
 * Swaps a RecyclerView between its real adapter and a placeholder SkeletonAdapter. Builder
 * collects item count, item layout, shimmer settings and the freeze flag, and the constructor
 * configures the SkeletonAdapter once from them. show() installs the placeholder adapter and may
 * freeze layout; hide() puts back the adapter given to the Builder.
 */
package com.tradplus.ads;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.PinkiePie;
import com.ethanhua.skeleton.R;
import com.ethanhua.skeleton.SkeletonAdapter;

/**
 * <p>description：Recycler view 的骨骼屏 </p>
 */
public class RecyclerSkeletonScreen implements SkeletonScreen {

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter originalAdapter;
    private final SkeletonAdapter skeletonAdapter;
    private final boolean freezeLayout;

    /**
     * Settings are pushed into the SkeletonAdapter here, so builder changes after build() do not
     * reach this screen.
     */
    private RecyclerSkeletonScreen(Builder builder) {
        this.recyclerView = builder.recyclerView;
        this.originalAdapter = builder.adapter;

        this.skeletonAdapter = new SkeletonAdapter();
        this.skeletonAdapter.setItemCount(builder.itemCount);
        this.skeletonAdapter.setLayoutReference(builder.itemLayoutRes);
        this.skeletonAdapter.shimmer(builder.shimmerEnabled);
        this.skeletonAdapter.setShimmerColor(builder.shimmerColor);
        this.skeletonAdapter.setShimmerAngle(builder.shimmerAngle);
        this.skeletonAdapter.setShimmerDuration(builder.shimmerDuration);

        this.freezeLayout = builder.freezeLayout;
    }

    /**
     * Restores the adapter passed to setAdapter; if setAdapter was never called, this sets a null
     * adapter.
     */
    @Override
    public void hide() {
        recyclerView.setAdapter(originalAdapter);
    }

    @Override
    public void show() {
        recyclerView.setAdapter(skeletonAdapter);
        // Freezing is skipped while the RecyclerView is computing layout, and whenever
        // freezeLayout is false.
        if (!recyclerView.isComputingLayout() && freezeLayout) {
            recyclerView.setLayoutFrozen(true);
        }
    }

    /**
     * Defaults: 10 placeholder items, the library's default item layout, shimmer on with duration
     * 1000 and angle 20, and frozen layout.
     */
    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter adapter;
        private int shimmerColor;
        private boolean shimmerEnabled = true;
        private int itemCount = 10;
        private int itemLayoutRes = R.layout.layout_default_item_skeleton;
        private int shimmerDuration = 1000;
        private int shimmerAngle = 20;
        private boolean freezeLayout = true;


        /**
         * The default shimmer color is resolved from the RecyclerView's context here, so a null
         * RecyclerView fails at construction.
         */
        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            shimmerColor = ContextCompat.getColor(recyclerView.getContext(), R.color.shimmer_color);
        }

        public Builder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setShimmerAngle(int shimmerAngle) {
            this.shimmerAngle = shimmerAngle;
            return this;
        }

        /**
         * Takes a color resource id, not a color int, and resolves it right away.
         */
        public Builder setShimmerColor(int shimmerColorRes) {
            this.shimmerColor = ContextCompat.getColor(recyclerView.getContext(), shimmerColorRes);
            return this;
        }

        public Builder setItemCount(int itemCount) {
            this.itemCount = itemCount;
            return this;
        }

        public Builder setShimmerDuration(int shimmerDuration) {
            this.shimmerDuration = shimmerDuration;
            return this;
        }

        public Builder setFreezeLayout(boolean freezeLayout) {
            this.freezeLayout = freezeLayout;
            return this;
        }

        public Builder setItemLayout(int itemLayout) {
            this.itemLayoutRes = itemLayout;
            return this;
        }

        public Builder setShimmerEnabled(boolean enabled) {
            this.shimmerEnabled = enabled;
            return this;
        }

        public RecyclerSkeletonScreen build() {

            RecyclerSkeletonScreen screen = new RecyclerSkeletonScreen(this);
            PinkiePie.DianePie();
            return screen;
        }
    }
}
