/*
 * List adapter for rows of SubscribeLoadingItem, each with a title, an icon and a Lottie
 * animation. The adapter inflates a view binding per row and hands binding to its holder, which
 * fades the title in over 200 ms, picks the pro or regular animation from the SubscriptionManager
 * singleton's pro state, and starts playback 200 ms later through a posted
 * LoadingAnimationRunnable. Failed animation loads go to LoadingFailureCallback and are dropped.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.api.pojo.SubscribeLoadingItem;
import com.caldebex.fotorsdk.databinding.ItemSubscribeLoadingCBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SubscribeLoadingItemAdapter extends BaseQuickAdapter<SubscribeLoadingItem, SubscribeLoadingItemAdapter.SubscribeLoadingItemHolder> {

    public SubscribeLoadingItemAdapter() {
        // No initial list; rows are inflated from a view binding in onCreateDefViewHolder rather
        // than from a layout ID given here.
        super(null);
    }

    @Override
    protected void convert(SubscribeLoadingItemAdapter.SubscribeLoadingItemHolder holder, SubscribeLoadingItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bindData(item);
    }

    @Override
    protected SubscribeLoadingItemAdapter.SubscribeLoadingItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches row views itself.
        ItemSubscribeLoadingCBinding binding = ItemSubscribeLoadingCBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new SubscribeLoadingItemHolder(binding);
    }

    /**
     * Holder that keeps the row's binding so bindData can reach the text, icon and animation views
     * without lookups.
     */
    public static final class SubscribeLoadingItemHolder extends BaseViewHolder {
        private final ItemSubscribeLoadingCBinding binding;

        public SubscribeLoadingItemHolder(ItemSubscribeLoadingCBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Null-checks the view, then plays whatever animation was last set on it.
         */
        private static final void runAnimation(LottieAnimationView animationView) {
            Intrinsics.checkNotNullParameter(animationView, "$this_apply");
            animationView.playAnimation();
        }

        // Animation load failures are ignored.
        private static final void onFailure(Throwable throwable) {
        }

        /**
         * Static bridge so the top-level LoadingFailureCallback can reach the private failure
         * handler.
         */
        public static void handleFailure(Throwable throwable) {
            onFailure(throwable);
        }

        /**
         * Static bridge so the posted LoadingAnimationRunnable can reach the private playback
         * helper.
         */
        public static void startAnimation(LottieAnimationView animationView) {
            runAnimation(animationView);
        }

        public final void bindData(SubscribeLoadingItem item) {
            // A null item leaves the row showing whatever it held before.
            if (item == null) {
                return;
            }

            // Read on every bind, so a change in pro state shows the next time a row binds.
            boolean isProUser = SubscriptionManager.getInstance().isProUser();
            TextView textView = binding.text;
            textView.setText(item.getTitle());

            binding.icon.setImageResource(item.getIcon());

            // Fades the title from transparent to opaque over 200 ms each time the row binds,
            // including when a row is recycled.
            ObjectAnimator.ofFloat(textView, View.ALPHA, 0f, 1f)
                    .setDuration(200L)
                    .start();

            LottieAnimationView animationView = binding.lottieAnima;
            // A new failure listener per bind replaces any earlier one, so load errors are
            // swallowed instead of reaching Lottie's default failure handling.
            animationView.setFailureListener(new LoadingFailureCallback());

            if (isProUser) {
                animationView.setAnimation("subscribe/ic_subscription_loading_pro_plus_mark.json");
            } else {
                animationView.setAnimation("subscribe/ic_subscription_loading_mark.json");
            }

            // Playback begins 200 ms later, about when the title fade ends; a quickly recycled row
            // may have more than one of these posted.
            animationView.postDelayed(new LoadingAnimationRunnable(animationView), 200L);
        }

        public final ItemSubscribeLoadingCBinding getBinding() {
            return binding;
        }
    }
}
