/*
 * Base for list-based discover pages. It supplies empty refresh and page hooks, keeps the last
 * selection time, and uses the RecyclerView from getRecyclerView to tell whether the list is at
 * its top. setDragEnabled stops any fling, jumps to the first item, and then calls refresh when
 * asked to or when the list was already at the top. The loading skeleton is held in one nullable
 * field, so at most one is shown at a time.
 */
package com.caldebex.fotor.main.discover;

import kotlin.collections.ArraysKt;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotor.aigc.BaseMvvmFragment;
import com.caldebex.fotorsdk.basemvvm.BaseViewModel;
import com.caldebex.fotorsdk.utils.SkeletonUtils;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.ListHost;
import com.tradplus.ads.SkeletonScreen;
import com.tradplus.ads.ThemeManager;

public abstract class BaseDiscoverFragment <T extends BaseViewModel> extends BaseMvvmFragment<T> implements ListHost {

    public void refresh() {

    }

    public void onPageSelected2() {
        LogUtils.d("pageSelect() called this="+this);
    }


    public void onPageReset() {

    }

    @NonNull
    public String getPageName() {
        return "";
    }

    private long lastSelectTime;


    public final long getLastSelectTime() {
        return lastSelectTime;
    }

    public final void setLastSelectTime(long value) {
        lastSelectTime = value;
        Log.d("lastSelectTime changed", "lastSelectTime() called value="+ value);

    }

    /**
     * True when item 0 is completely visible. For a staggered grid, each span writes its first
     * fully visible position into the array, so {0, 1} gives true. A LinearLayoutManager or a
     * subclass is checked directly. Any other manager, or no list at all, gives false.
     */
    public boolean isAtTop() {
        int[] firstVisibleItemPositions = new int[2];
        RecyclerView recyclerView = getRecyclerView();
        RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
            return ArraysKt.contains(firstVisibleItemPositions, 0);
        } else {
            return layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0;
        }
    }

    @Override
    public void setDragEnabled(boolean enabled) {
        RecyclerView rv = getRecyclerView();

        if(rv != null)
            rv.stopScroll();
        RecyclerView.Adapter<?> adapter = rv != null ? rv.getAdapter() : null;
        LogUtils.d("scroll2Top() called with: refresh = "+enabled+" "+(adapter != null ? adapter.getItemCount() : null));

        // scrollToPosition only requests a layout, so isAtTop below still sees the children as
        // they were before the jump. A list that was already at the top refreshes; a list scrolled
        // further down refreshes only when enabled is true.
        if(rv != null)
            rv.scrollToPosition(0);

        //要求刷新或者已经在顶部时才刷新
        if(enabled || isAtTop()) {
            refresh();
        }

    }

    private SkeletonScreen loadingSkeleton;
    protected final void showLoadingSkeleton(@NonNull View targetView, int specificItemCount) {
        // A second call while a skeleton is showing is ignored, including its new target view and
        // item count.
        if (loadingSkeleton != null) {
            return;
        }

        int loadingColor;
        if (ThemeManager.getInstance().isLightTheme()) {
            loadingColor = R.color.color_ai_works_skeleton_shimmer_light;
        } else {
            loadingColor = R.color.color_ai_works_skeleton_shimmer;
        }
        loadingSkeleton = SkeletonUtils.showLoadingSkeleton(targetView, specificItemCount, loadingColor);
    }

    protected final void hideLoadingSkeleton() {
        if (loadingSkeleton != null) {
            loadingSkeleton.hide();
        }
        // The field is cleared after hide so the guard in showLoadingSkeleton lets the next call
        // create a new skeleton.
        loadingSkeleton = null;
    }
}
