/*
 * Lays out a RecyclerView as rows of fixed-size tiles whose sizes and row grouping come from an
 * AdapterWrapper, which must be set through setLayoutState before any layout or adapter change.
 * onLayoutChildren picks an anchor row, scraps every child and calls fillTiles. fillTiles walks
 * positions from that row, wraps to a new row when a tile no longer fits the width, and stops once
 * the visible height is covered. When scrolling, scrollVerticallyBy first clamps the distance with
 * computeScrollBoundDown or computeScrollBoundUp; fillDown or fillUp then choose the new anchor
 * row and refill before all children are shifted by the scrolled amount. scrollToPosition only
 * records a pending position and offset for the next layout pass to use.
 */
package com.caldebex.fotorsdk.manager;

import android.content.Context;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;

import java.util.ArrayList;

public class CeramicTileLayoutManager extends LinearLayoutManager {

    private static final String TAG = "CeramicTileLayoutManager";
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(CeramicTileLayoutManager.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Source of tile sizes, row boundaries and header/footer flags; every geometry helper reads
     * it, so it has to be set before the first layout.
     */
    private AdapterWrapper layoutState;

    /**
     * Position the latest fillTiles pass started from; set to zero by a layout that finds no
     * children.
     */
    private int rowStartPosition;

    /**
     * The first row on screen
     **/
    private int anchorRow;
    /**
     * Adapter item count captured in onLayoutChildren; fillTiles bounds its walk with this value
     * rather than asking the adapter again.
     */
    private int itemCount;

    /**
     * Set by scrollToPosition and cleared by the next onLayoutChildren; the
     * offset is added to the starting y of every fill and zeroed after each layout.
     */
    private boolean pendingScroll;
    private int pendingScrollPosition = 0;
    private int pendingScrollOffset = 0;
    private boolean headerEnabled;
    private boolean footerEnabled;

    /**
     * UP fills backward from the end of the anchor row, DOWN fills forward from its start, and
     * NONE is the full relayout, which places tiles like DOWN but stops at the unshifted content
     * height.
     */
    private enum Direction {
        NONE, UP, DOWN
    }

    public CeramicTileLayoutManager(Context ctx) {
        super(ctx);
    }

    private CeramicTileItem getTileItem(int position) {
        return layoutState.getItem(position);
    }

    private void setFooterHeight(int height) {
        this.layoutState.setFooterHeight(height);
    }

    private void setHeaderHeight(int height) {
        this.layoutState.setHeaderHeight(height);
    }

    /**
     * Figures out how much we can scroll down without scrolling over the end of an item
     */
    private int computeScrollBoundDown(int amount, int itemCount, int anchorPosition, View anchorView) {
        // A request no larger than the last child's overhang below the content needs no new tiles
        // and is returned as is. Otherwise rows after the anchor are summed while they fit in
        // amount; the first row that does not fit lets the full amount through. Example: amount
        // 100, overhang 30, next rows 50 and 60: 30+50=80 fits, 80+60=140 does not, so 100 is
        // returned.
        int bottom = getDecoratedBottom(anchorView) - getContentHeight();
        if (bottom > amount) {
            return amount;
        }
        int pos = anchorPosition + 1;
        int scrollDistance = bottom;
        int bound = 0;
        boolean done = false;
        // If the row jumps step past the last position without landing on it, the loop ends
        // without a bound and the walked distance is returned.
        while (pos <= itemCount - 1 && !done) {
            // Reaching the last item caps the scroll at its bottom, e.g. distance 80 plus height
            // 40 gives 120, trimmed to amount.
            if (pos == itemCount - 1) {
                // the last item limits the scroll
                bound = getTileItem(pos).getHeight() + scrollDistance;
                if (bound > amount) {
                    bound = amount;
                }
            } else {
                int rowIndex = layoutState.getRowIndex(pos);
                CeramicTileRow row = layoutState.getRow(rowIndex);
                if (row.height + scrollDistance <= amount) {
                    scrollDistance += row.height;
                    pos += row.itemCount;
                    continue;
                }
                bound = amount;
            }
            done = true;
        }
        return done ? bound : scrollDistance;
    }

    /**
     * Figures out how much we can scroll up without scrolling over the start of an item
     */
    private int computeScrollBoundUp(int amount, int itemCount, int anchorPosition, View anchorView) {
        // amount is negative here. Rows above are walked only when amount reaches past the first
        // child's top; otherwise it is returned unchanged. Example: amount -100, top -30, rows
        // above 50 and 60: -80 fits, -140 does not, so -100 is returned; reaching position 0
        // instead limits the result to that item's top, never beyond amount.
        int top = getDecoratedTop(anchorView);
        if (top >= amount) {
            int pos = anchorPosition - 1;
            int scrollDistance = top;
            int bound = 0;
            boolean done = false;
            while (pos >= 0 && !done) {
                if (pos == 0) {
                    bound = scrollDistance - getTileItem(pos).getHeight();
                    if (bound < amount) {
                        bound = amount;
                    }
                } else {
                    int rowIndex = layoutState.getRowIndex(pos);
                    CeramicTileRow row = layoutState.getRow(rowIndex);
                    if (scrollDistance - row.height >= amount) {
                        scrollDistance -= row.height;
                        pos -= row.itemCount;
                        continue;
                    }
                    bound = amount;
                }
                done = true;
            }
            amount = done ? bound : scrollDistance;
        }
        return amount;
    }


    /**
     * Takes a row index, not an adapter position, and returns that row's first position.
     */
    private int getRowStart(int position) {
        return layoutState.getRow(position).firstPosition;
    }

    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Item count without the header and footer slots; zero means there is nothing but those, so
     * layout stops early.
     */
    private int getEffectiveItemCount() {
        return getItemCount() - (headerEnabled ? 1 : 0) - (footerEnabled ? 1 : 0);
    }

    private int nextPosition(int currentPosition, Direction direction) {
        if (direction == Direction.UP) {
            return currentPosition - 1;
        }
        return currentPosition + 1;
    }

    /**
     * The row height is taken from the tile placed just before the current one in walk order: the
     * next position going UP, the previous one otherwise. Example: going DOWN from y 0 after a 180
     * px tall tile, the new row starts at y 180.
     */
    private int getRowShift(int currentOffset, int currentPosition, Direction direction) {
        if (direction == Direction.UP) {
            return currentOffset - getTileItem(currentPosition + 1).getHeight();
        }
        return currentOffset + getTileItem(currentPosition - 1).getHeight();
    }

    /**
     * Takes a row index and returns the last position in it, e.g. firstPosition 6 with itemCount 3
     * gives 8.
     */
    private int getRowEndPosition(int position) {
        CeramicTileRow row = layoutState.getRow(position);
        return row.firstPosition + row.itemCount - 1;
    }

    /**
     * True for positions behind the starting point in the walk direction: before it when filling
     * DOWN, after it when filling UP. fillTiles recycles those children and keeps the rest.
     */
    private boolean isPastTarget(int position, int target, Direction direction) {
        if (direction == Direction.UP) {
            return position > target ? true : false;
        }
        return position < target ? true : false;
    }

    /**
     * Places tiles from the anchor row on, reusing children still on screen, and stops once the
     * current y crosses the edge of the target area. fillStart is the scroll delta the caller
     * applies afterwards, so the limit is shifted by it. currentOffset is the anchor row's y
     * relative to the padded edge.
     */
    private void fillTiles(Direction direction, int fillStart, int currentOffset, RecyclerView.Recycler recycler, RecyclerView.State state) {
        //start from anchor position
        int position;
        int maxOffset;

        final int anchorOffsetX;
        final int anchorOffsetY;
        // UP starts at the anchor row's last position and places tiles leftward and upward from
        // the bottom-right padded corner; other directions start at the row's first position at
        // the top-left.
        if (direction == Direction.UP) {
            position = getRowEndPosition(anchorRow);
            anchorOffsetX = getWidth() - getPaddingRight();
            anchorOffsetY = getHeight() - getPaddingBottom();
        } else {
            position = getRowStart(anchorRow);
            anchorOffsetX = getPaddingLeft();
            anchorOffsetY = getPaddingTop();
        }

        // pendingScrollOffset is nonzero only in the layout right after
        // scrollToPositionWithOffset.
        int currentOffsetY = anchorOffsetY + currentOffset + pendingScrollOffset;
        int currentOffsetX = anchorOffsetX;

        SparseArray<View> oldViews = new SparseArray<>(getChildCount());
        // Children kept here are detached rather than removed, so attachView can bring them back
        // without a rebind; those behind the starting position are recycled.
        if (getChildCount() != 0) {
            // store off current child views so we can reuse them
            ArrayList<View> detach = new ArrayList<>();
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View v = getChildAt(i);
                int pos = getPosition(v);
                if (isPastTarget(pos, position, direction)) {
                    // we are removing off screen children now
                    detach.add(v);
                } else {
                    oldViews.put(pos, v);
                }
            }
            for (View v : detach) {
                removeAndRecycleView(v, recycler);
            }

            for (int i = 0; i < oldViews.size(); i++) {
                detachView(oldViews.valueAt(i));
            }
        }
        rowStartPosition = position;
        while (position >= 0 && position < itemCount) {
            View header = null;
            boolean reused = true;
            // Header and footer slots are measured first, and their heights are stored in
            // layoutState before the getTileItem call below.
            if ((headerEnabled && position == 0) || (footerEnabled && position == (itemCount - 1))) {
                // measure header/footer
                header = oldViews.get(position);
                if (header == null) {
                    header = recycler.getViewForPosition(position);
                    reused = false;
                }
                measureChildWithMargins(header, 0, 0);
                int dim = header.getMeasuredHeight();
                if (position == 0) {
                    setHeaderHeight(dim);
                } else {
                    setFooterHeight(dim);
                }

                // A freshly obtained view is kept in header, so the same instance is placed below
                // instead of asking the recycler twice; a reused one is found again in oldViews.
                if (reused) {
                    header = null;
                }
            }
            CeramicTileItem currentItem = getTileItem(position);

            // wrap to the next row when the tile does not fit
            if (direction == Direction.UP) {
                if (currentOffsetX - currentItem.getWidth() < getPaddingLeft()) {
                    currentOffsetX = anchorOffsetX;
                    currentOffsetY = getRowShift(currentOffsetY, position, direction);
                }
            } else {
                // Example with content width 700 and tiles 300 wide: tiles sit at x 0 and 300, and
                // the third (600+300 > 700) starts a new row at x 0.
                if ((currentOffsetX + currentItem.getWidth()) > (getWidth() - getPaddingRight())) {
                    currentOffsetX = anchorOffsetX;
                    currentOffsetY = getRowShift(currentOffsetY, position, direction);
                }
            }

            // A 0 by 0 tile is never laid out; it ends the current row, and y moves by the height
            // of the tile placed before it.
            if (currentItem.getHeight() == 0 && currentItem.getWidth() == 0) {
                // empty tile: move on to the next row
                currentOffsetY = getRowShift(currentOffsetY, position, direction);
                position = nextPosition(position, direction);
                currentOffsetX = anchorOffsetX;
                continue;
            }
            // The check uses the row's leading edge after wrapping, so a row is placed only while
            // it starts inside the area: DOWN stops once a top reaches fillStart plus the content
            // height, UP once a bottom reaches fillStart plus the top padding.
            switch (direction) {
                case DOWN:
                    maxOffset = fillStart + getContentHeight();
                    if (currentOffsetY >= maxOffset) {
                        // done
                        if (header != null) recycler.recycleView(header);
                        return;
                    }
                    break;
                case UP:
                    maxOffset = fillStart + getPaddingTop();
                    if (currentOffsetY <= maxOffset) {
                        // done
                        if (header != null) recycler.recycleView(header);
                        return;
                    }
                    break;
                default:
                    maxOffset = getContentHeight();
                    if (currentOffsetY >= maxOffset) {
                        // done
                        if (header != null) recycler.recycleView(header);
                        return;
                    }
                    break;
            }
            // look for existing child
            View c = oldViews.get(position);
            reused = true;
            if (c == null) {
                reused = false;
                if (header != null) {
                    c = header;
                } else {
                    c = recycler.getViewForPosition(position);
                }
            }
            // UP adds each view at the front and DOWN at the end, keeping children in adapter
            // order; findFirstVisibleItemPosition and fillDown rely on child 0 being the lowest
            // position.
            int map = 0;
            if (direction == Direction.UP) {
                map = 0;
            } else {
                map = -1;
            }
            // Reused children keep their previous bounds and are not laid out again.
            if (reused) {
                attachView(c, map);
                oldViews.remove(position);
            } else {
                addView(c, map);
                // The tile size is forced into the layout params before measuring, so the view
                // takes the tile's dimensions rather than its own.
                ViewGroup.LayoutParams params = c.getLayoutParams();
                params.width = currentItem.getWidth();
                params.height = currentItem.getHeight();
                measureChildWithMargins(c, 0, 0);

                int l, r, t, b;
                if (direction == Direction.UP) {
                    l = currentOffsetX - currentItem.getWidth();
                    t = currentOffsetY - currentItem.getHeight();
                    r = currentOffsetX;
                    b = currentOffsetY;
                } else {
                    l = currentOffsetX;
                    t = currentOffsetY;
                    r = currentOffsetX + currentItem.getWidth();
                    b = currentOffsetY + currentItem.getHeight();
                }
                // layoutDecorated places the view inside this box minus the ItemDecoration insets,
                // so decoration spacing comes out of the tile's box.
                layoutDecorated(c, l, t, r, b);
            }

            // advance horizontally within the row
            if (direction == Direction.UP) {
                currentOffsetX = currentOffsetX - currentItem.getWidth();
            } else {
                currentOffsetX = currentOffsetX + currentItem.getWidth();
            }
            position = nextPosition(position, direction);
        }
    }


    private int getRowIndex(int position) {
        return layoutState.getRowIndex(position);
    }

    /**
     * Fill tiles downward.  Anchor is the first child.
     */
    private void fillDown(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // get the offset of the first child
        final View anchor = getChildAt(0);
        // offset is the overall pixels from the top the anchor has been seen, so we subtract these pixels
        // from the scrolled distance to get the amount we need to fill
        int offset = getDecoratedBottom(anchor);
        int anchorPosition = getPosition(anchor);
        int anchorRow = getRowIndex(anchorPosition);
        // When the first child's bottom is at or above delta, its whole row scrolls off. The walk
        // then starts at the following row and skips rows while the next row's top stays at or
        // above delta. Example: delta 250, bottom 100, rows 120 and 80: the offset moves to 220,
        // then 300 would pass 250, so the row whose top is at 220 becomes the anchor.
        if (offset <= delta) {
            // Adding the row's itemCount reaches the next row only when the first child is the
            // first tile of its row.
            int firstRowPosition = anchorPosition + layoutState.getRow(anchorRow).itemCount;
            anchorRow = getRowIndex(firstRowPosition);
            // need to fill for real
            while (offset < delta) {
                CeramicTileRow row = layoutState.getRow(anchorRow);
                int nextOffset = offset + row.height;
                if (nextOffset > delta) {
                    // this would overscroll, so we re-fill
                    break;
                }
                firstRowPosition += row.itemCount;
                anchorRow = getRowIndex(firstRowPosition);
                offset = nextOffset;
            }
            this.anchorRow = anchorRow;
            // Passing delta as fillStart lets fillTiles work in pre-scroll coordinates down to
            // delta plus the content height, before scrollVerticallyBy shifts everything by
            // -delta.
            fillTiles(Direction.DOWN, delta, offset, recycler, state);
            return;
        }

        // the anchor's row is still visible, refill from its top
        int topOffset = getDecoratedTop(anchor);

        this.anchorRow = anchorRow;
        fillTiles(Direction.DOWN, delta, topOffset, recycler, state);
    }

    /**
     * Mirror of fillDown for a negative delta: the anchor is the last child, and offsets are
     * measured from the content bottom. Example: content height 1000, delta -250, last child top
     * 900: offset -100. Rows above of 120 and 80 move it to -220, then -300 would pass -250, so
     * the row ending at -220 becomes the anchor.
     */
    public void fillUp(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // get the offset of the last child
        final View anchor = getChildAt(getChildCount() - 1);
        // offset is the overall pixels from the top the anchor has been seen, so we subtract these pixels
        // from the scrolled distance to get the amount we need to fill
        int offset = getDecoratedTop(anchor) - getContentHeight();
        int anchorPosition = getPosition(anchor);
        int anchorRow = getRowIndex(anchorPosition);
        if (offset >= delta) {
            // Subtracting the row's itemCount lands in the previous row only when the last child
            // ends its row.
            int lastRowPosition = anchorPosition - layoutState.getRow(anchorRow).itemCount;
            anchorRow = getRowIndex(lastRowPosition);
            // need to fill for real
            while (offset > delta) {
                CeramicTileRow row = layoutState.getRow(anchorRow);
                int nextOffset = offset - row.height;
                if (nextOffset < delta) {
                    // this would overscroll, so we re-fill
                    break;
                }

                lastRowPosition -= row.itemCount;
                anchorRow = getRowIndex(lastRowPosition);
                offset = nextOffset;
            }
            this.anchorRow = anchorRow;
            fillTiles(Direction.UP, delta, offset, recycler, state);
            return;
        }

        // the anchor's row is still visible, refill from its bottom
        int topOffset = getDecoratedBottom(anchor) - getContentHeight();

        this.anchorRow = anchorRow;
        fillTiles(Direction.UP, delta, topOffset, recycler, state);
    }

    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }

    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    /**
     * Also copies the wrapper's header and footer flags, replacing anything set earlier through
     * the two setters.
     */
    public void setLayoutState(AdapterWrapper layoutState) {
        this.layoutState = layoutState;
        setHeaderEnabled(this.layoutState.hasHeader());
        setFooterEnabled(this.layoutState.hasFooter());
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /**
     * Child 0 holds the lowest position because fillTiles keeps children in adapter order.
     */
    @Override
    public int findFirstVisibleItemPosition() {
        if (getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }

        View child = getChildAt(0);
        return child != null ? getPosition(child) : RecyclerView.NO_POSITION;
    }

    @Override
    public int findLastVisibleItemPosition() {
        if (getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }

        View child = getChildAt(getChildCount() - 1);
        return child != null ? getPosition(child) : RecyclerView.NO_POSITION;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Drops every child and clears the layout state, so the state must already be set when an
     * adapter is attached or swapped.
     */
    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
        layoutState.reset();
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getEffectiveItemCount() == 0) {
            // no items, remove all children
            detachAndScrapAttachedViews(recycler);
            return;
        }
        layoutState.setWidth(getContentWidth());
        // Height is filled in only while layoutState has none, so an earlier height is kept across
        // layouts while the width always follows the view.
        if (layoutState.getHeight() <= 0) {
            layoutState.setHeight(getContentHeight());
        }
        layoutState.reset();
        itemCount = state.getItemCount();
        layoutState.setItemCount(itemCount);
        int anchorOffset = 0;
        // With no children layout starts from the first row, or from the pending scroll
        // position's row when one is set.
        if (getChildCount() == 0) {
            anchorOffset = anchorRow = rowStartPosition = 0;
            // initial state
            if (pendingScroll) {
                anchorRow = getRowIndex(pendingScrollPosition);
                pendingScroll = false;
            }
        } else {
            // preserve anchor
            View anchorView = getChildAt(0);
            if (!pendingScroll) {
                anchorOffset = getDecoratedTop(anchorView) - getPaddingTop();
                int anchorPos = getPosition(anchorView);
                // When the first child is the last item, layout restarts at the first row instead
                // of that item's row.
                if (anchorPos == itemCount - 1) {
                    // use the first row as anchor when we are scrolling to the end
                    anchorRow = 0;
                } else {
                    anchorRow = getRowIndex(anchorPos);
                }
            } else {
                // use the pending scroll position as the anchor
                anchorOffset = 0;
                // The target row is placed at the top, with pendingScrollOffset added inside
                // fillTiles.
                anchorRow = getRowIndex(pendingScrollPosition);
                pendingScroll = false;
            }
        }
        // Every child is scrapped first, so fillTiles finds none to reuse and obtains each visible
        // view from the recycler.
        detachAndScrapAttachedViews(recycler);
        fillTiles(Direction.NONE, 0, anchorOffset, recycler, state);
        // reset any pending scroll offset
        pendingScrollOffset = 0;
    }

    public AdapterWrapper getLayoutState() {
        return layoutState;
    }

    @Override
    public void scrollToPosition(int position) {
        // Only the upper bound is checked; the work is deferred to onLayoutChildren through
        // requestLayout.
        if (position >= getItemCount()) {
            LOGGER.warn(TAG, String.format("Cannot scroll to %d, item count is %d", position, getItemCount()));
            return;
        }
        pendingScroll = true;
        pendingScrollPosition = position;
        requestLayout();
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        // defer to scrollToPosition
        this.pendingScrollOffset = offset;
        scrollToPosition(position);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returning 0 tells RecyclerView that nothing was consumed.
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        int scrolled = 0;
        // Positive dy moves content up: the bound is computed and rows are filled in pre-scroll
        // coordinates, then every child shifts by -scrolled.
        if (dy > 0) {
            final View lastChild = getChildAt(getChildCount() - 1);
            int itemCount = getItemCount();
            int lastPos = getPosition(lastChild);
            // With the last item attached, only its overhang below the content can be scrolled and
            // nothing is filled, e.g. bottom 1120 in a 1000 px area allows at most 120.
            if (lastPos == itemCount - 1) {
                // we are at the end, only scroll up to fill
                final int bottom = Math.max(getDecoratedBottom(lastChild) - getContentHeight(), 0);
                scrolled = Math.min(bottom, dy);
            } else {
                scrolled = computeScrollBoundDown(dy, itemCount, lastPos, lastChild);
                fillDown(scrolled, recycler, state);
            }
            offsetChildrenVertical(-scrolled);
        } else {
            final View firstChild = getChildAt(0);
            int itemCount = getItemCount();
            int firstPos = getPosition(firstChild);
            // At the first item the scroll is capped at its top: top -40 with dy -100 gives -40,
            // and a top already at 0 gives 0.
            if (firstPos == 0) {
                // we are at the start, cap dy to 0
                final int top = Math.min(getDecoratedTop(firstChild), 0);
                scrolled = Math.max(top, dy);
            } else {
                scrolled = computeScrollBoundUp(dy, itemCount, firstPos, firstChild);
                fillUp(scrolled, recycler, state);
            }
            offsetChildrenVertical(-scrolled);
        }
        // The result may be smaller in magnitude than dy, and RecyclerView treats the rest as
        // unconsumed.
        return scrolled;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position >= getItemCount()) {
            LOGGER.warn(TAG, String.format("Cannot scroll to %d, item count is %d", position, getItemCount()));
            return;
        }
        final LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // The vector points toward the target relative to the first visible item,
                        // so the scroller moves until the target view is attached.
                        return new PointF(0, targetPosition < findFirstVisibleItemPosition() ? -1 : 1);
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public boolean isHeaderEnabled() {
        return headerEnabled;
    }

    public boolean isFooterEnabled() {
        return footerEnabled;
    }
}
