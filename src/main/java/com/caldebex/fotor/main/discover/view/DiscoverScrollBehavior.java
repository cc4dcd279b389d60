/*
 * Layout behavior for the scrolling content below the discover app bar. It keeps the standard
 * placement under the AppBarLayout and adds debug logs for nested scroll start and pre-scroll.
 * Every override null-checks its arguments and returns, or performs, exactly what
 * AppBarLayout.ScrollingViewBehavior does, so layout and scrolling match the stock behavior.
 */
package com.caldebex.fotor.main.discover.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.viewsintegration.ngD.mdfvc;

import com.amazonaws.mobile.client.Xtc.VxIIfYCkrAh;
import com.google.android.material.appbar.AppBarLayout;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;

public final class DiscoverScrollBehavior extends AppBarLayout.ScrollingViewBehavior {

    /**
     * Tag shared by every debug log line of this behavior.
     */
    private final String logTag = "DiscoverScrollBehavior";

    /**
     * CoordinatorLayout needs this two-argument constructor to create the behavior from a
     * layout_behavior attribute in XML.
     */
    public DiscoverScrollBehavior(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull final CoordinatorLayout parent, @NonNull final View child, @NonNull final View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        // Returns the parent's result unchanged, so the content view moves with the app bar
        // exactly as by default.
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public boolean onInterceptTouchEvent(final CoordinatorLayout parent, final View child, final MotionEvent ev) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(ev, "ev");
        // Touch interception is decided entirely by the parent.
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final View child, final View target, final int dx, final int dy, final int[] consumed, final int type) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(child, mdfvc.tUR);
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(consumed, "consumed");
        // The parent runs first, so the log shows the consumed values after the parent's handling.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);

        Log.d(logTag, "onNestedPreScroll() called with: coordinatorLayout = " + coordinatorLayout + ", child = " + child + ", target = " + target + ", dx = " + dx + ", dy = " + dy + ", consumed = " + ArraysKt.joinToString(consumed, ", ", "", "", -1, "...", null) + ", type = " + type);
    }

    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final View child, final View directTargetChild, final View target, final int axes, final int type) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(directTargetChild, "directTargetChild");
        Intrinsics.checkNotNullParameter(target, "target");

        Log.d(logTag, "onStartNestedScroll() called with: coordinatorLayout = " + coordinatorLayout + ", child = " + child + ", directTargetChild = " + directTargetChild + ", target = " + target + ", axes = " + axes + VxIIfYCkrAh.yEl + type);
        // There is no axis filtering here, so accepting a nested scroll is entirely the parent's
        // decision. The app bar behavior, by contrast, forces vertical scrolls through.
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
}
