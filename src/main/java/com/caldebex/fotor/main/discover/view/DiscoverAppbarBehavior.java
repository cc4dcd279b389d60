/*
 * AppBarLayout behavior for the discover screen that keeps the default collapse and drag handling
 * and logs dependency changes, nested scroll starts and nested pre-scrolls. Each override
 * null-checks its arguments and then defers to AppBarLayout.Behavior. Only onStartNestedScroll
 * changes the result, and it widens the set of nested scrolls the app bar accepts.
 */
package com.caldebex.fotor.main.discover.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;

public final class DiscoverAppbarBehavior extends AppBarLayout.Behavior {

    /**
     * Tag shared by every debug log line of this behavior.
     */
    private final String logTag = "DiscoverAppbarBehavior";

    /**
     * CoordinatorLayout needs this two-argument constructor to create the behavior from a
     * layout_behavior attribute in XML.
     */
    public DiscoverAppbarBehavior(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean blocksInteractionBelow(final CoordinatorLayout parent, final AppBarLayout child) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");

        // Returns the parent's answer unchanged, so touches under the app bar are blocked or
        // passed through exactly as by default.
        return super.blocksInteractionBelow(parent, child);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull final CoordinatorLayout parent, @NonNull final AppBarLayout child, @NonNull final View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        // Logged before delegating, so the line appears even when the parent reports no change.
        Log.d(logTag, "onDependentViewChanged() called with: parent = " + parent + ", child = " + child + ", dependency = " + dependency);
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onNestedPreScroll(@NonNull final CoordinatorLayout coordinatorLayout, @NonNull final AppBarLayout child, @NonNull final View target, final int dx, final int dy, @NonNull final int[] consumed, final int type) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(consumed, "consumed");
        // The parent call runs first, so the logged consumed array already holds what the app bar
        // took from this scroll, with index 1 being the vertical share.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // A limit of -1 means no truncation, so both consumed entries are always printed.
        Log.d(logTag, "onNestedPreScroll() called with: coordinatorLayout = " + coordinatorLayout + ", child = " + child + ", target = " + target + ", dx = " + dx + ", dy = " + dy + ", consumed = " + ArraysKt.joinToString(consumed, ", ", "", "", -1, "...", null) + ", type = " + type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull final CoordinatorLayout parent, @NonNull final AppBarLayout child, @NonNull final View directTargetChild, @NonNull final View target, final int nestedScrollAxes, final int type) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(directTargetChild, "directTargetChild");
        Intrinsics.checkNotNullParameter(target, "target");
        Log.d(logTag, "onStartNestedScroll() called with: parent = " + parent + ", child = " + child + ", directTargetChild = " + directTargetChild + ", target = " + target + ", nestedScrollAxes = " + nestedScrollAxes + ", type = " + type);
        // axes is a bit mask, and equality accepts only a purely vertical scroll, even when the
        // parent check would refuse it. Other values, such as vertical combined with horizontal,
        // are left to the parent.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
