/*
 * Base adapter that places an optional header at position 0, then the data items, then an optional
 * footer at the last position, and maps between RecyclerView positions and data positions. Header,
 * footer and blank slots get reserved negative view types and item ids. The final create, bind,
 * type and id methods route each position to the matching hook. Subclasses supply the data and can
 * turn any position into a blank placeholder by overriding isBlankPosition. With a
 * GridLayoutManager it also installs a span lookup so the header and footer fill the whole row.
 */
package com.caldebex.fotorsdk.widget.lib.loadmorerv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.R;

/**
 * 带有HEADER和FOOTER的RecyclerAdapter
 *
 */
public abstract class HeaderFooterRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected LayoutInflater layoutInflater;
    /**
     * Checked only by type: a GridLayoutManager here gets the span lookup and supplies the span
     * count.
     */
    protected RecyclerView.LayoutManager layoutManager;
    protected boolean hasHeader;
    protected boolean hasFooter;

    protected HeaderFooterRecycleAdapter(Context context, RecyclerView.LayoutManager layoutManager,
            boolean hasHeader, boolean hasFooter) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.layoutManager = layoutManager;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
        // Stable ids are switched on before any RecyclerView observes the adapter, because
        // RecyclerView refuses the change once observers are registered. getItemId therefore has
        // to give every position a distinct id.
        setHasStableIds(true);

        // Only a grid needs per-position span sizes; with other layout managers every item takes
        // one slot.
        if (this.layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) this.layoutManager).setSpanSizeLookup(new HeaderFooterSpanSizeLookup());
        }
    }

    protected boolean isFooterEnabled() {
        return hasFooter;
    }

    public boolean isHeaderEnabled() {
        return hasHeader;
    }

    public abstract void onBindItem(RecyclerView.ViewHolder holder, int dataPosition, int viewType);

    public abstract void onBindFooter(RecyclerView.ViewHolder holder, int position);

    public abstract void onBindHeader(RecyclerView.ViewHolder holder, int position);

    protected void onBindBlankItem(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * @param position 相对RecyclerView的position
     * @return 是否为空白占位的position
     */
    protected boolean isBlankPosition(int position) {
        return false;
    }

    /**
     * @param position 相对RecyclerView的position
     * @return 是否为头部的position
     */
    public boolean isHeaderPosition(int position) {
        // With the header disabled no position matches, not even 0.
        return position == getHeaderPosition() && isHeaderEnabled();
    }

    /**
     * @param position 相对RecyclerView的position
     * @return 是否为底部的position
     */
    public boolean isFooterPosition(int position) {
        return position == getFooterPosition() && isFooterEnabled();
    }

    /**
     * @return 底部ViewHolder的position
     */
    protected int getFooterPosition() {
        // Counts the header too. E.g. a header, a footer and 3 data items give 5 items with the
        // footer at position 4; with only a footer and no data, the footer sits at 0.
        return getItemCount() - 1;
    }

    protected int getFooterSpanSize() {
        return getSpanCount2();
    }

    /**
     * @return 头部ViewHolder的position
     */
    protected int getHeaderPosition() {
        return 0;
    }

    protected int getHeaderSpanSize() {
        return getSpanCount2();
    }

    /**
     * @return 数据数量
     */
    public abstract int getDataCount();

    protected long getDataItemId(int dataPosition) {
        return dataPosition;
    }

    protected int getDataViewType(int dataPosition) {
        return NO_TYPE;
    }

    /**
     * position is the adapter position and dataPosition the index within the data; by default each
     * data item fills one grid column.
     */
    protected int getDataSpanSize(int position, int dataPosition) {
        return 1;
    }

    /**
     * @param position 相对RecyclerView的position
     * @return 相对数据的position
     */
    public int getDataPosition(int position) {
        // Header and footer map to -1. Every other position is shifted back by one when a header
        // is present, e.g. with a header, a footer and 3 items, positions 1 to 3 map to data 0 to
        // 2.
        return (isFooterPosition(position) || isHeaderPosition(position)) ? -1 : position - (isHeaderEnabled() ? 1 : 0);
    }

    public abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    protected RecyclerView.ViewHolder createBlankViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.fotor_recycler_view_blank_item, parent, false);
        return new BlankViewHolder(view);
    }

    /**
     * Non-grid layout managers count as a single span, so the header and footer then span 1.
     */
    private int getSpanCount2() {
        if (layoutManager instanceof GridLayoutManager)
            return ((GridLayoutManager) layoutManager).getSpanCount();
        return 1;

    }

    private int spanSizeForPosition(int position) {
        if (isHeaderPosition(position)) {
            return getHeaderSpanSize();
        } else
            if (isFooterPosition(position)) {
                return getFooterSpanSize();
            } else {
                return getDataSpanSize(position, getDataPosition(position));
            }
    }

    /**
     * @param position 相对RecyclerView的position
     */
    @Override
    public final long getItemId(int position) {
        // The blank check comes first, so a subclass can replace the header or footer slot with a
        // blank placeholder.
        if (isBlankPosition(position)) {
            return NO_BLANK_ID;
        } else if (isHeaderPosition(position)) {
            return NO_HEADER_ID;
        } else if (isFooterPosition(position)) {
            return NO_FOOTER_ID;
        } else {
            // By default data ids are data positions, which never collide with the negative
            // reserved ids.
            return getDataItemId(getDataPosition(position));
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (isBlankPosition(position)) {
            return NO_BLANK;
        } else if (isHeaderPosition(position)) {
            return NO_HEADER;
        } else if (isFooterPosition(position)) {
            return NO_FOOTER;
        } else {
            int dataViewType = getDataViewType(getDataPosition(position));
            // Negative data types are folded into NO_TYPE so they cannot be read as header, footer
            // or blank types.
            return dataViewType >= 0 ? dataViewType : NO_TYPE;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the position's current type. Data items are bound with their data
        // position, not the adapter position.
        int itemViewType = getItemViewType(position);
        if (itemViewType == NO_HEADER) {
            onBindHeader(viewHolder, position);
        } else if (itemViewType == NO_FOOTER) {
            onBindFooter(viewHolder, position);
        } else if (itemViewType == NO_BLANK) {
            onBindBlankItem(viewHolder, position);
        } else {
            onBindItem(viewHolder, getDataPosition(position), itemViewType);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == NO_HEADER) {
            return createHeaderViewHolder(viewGroup);
        } else if (viewType == NO_FOOTER) {
            return createFooterViewHolder(viewGroup);
        } else if (viewType == NO_BLANK) {
            return createBlankViewHolder(viewGroup);
        } else {
            return createItemViewHolder(viewGroup, viewType);
        }
    }

    @Override
    public final int getItemCount() {
        // Header and footer add one slot each when enabled. Blank slots are not extra; they
        // replace one of these positions.
        return (isHeaderEnabled() ? 1 : 0) +
                (isFooterEnabled() ? 1 : 0) +
                getDataCount();
    }

    private class HeaderFooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            // Header and footer take the whole row; data items use getDataSpanSize with both
            // positions.
            return spanSizeForPosition(position);
        }
    }

    /**
     * Data view types are expected to be 0 or more; the negative values are kept for the slots
     * this adapter manages, and each reserved id shares its value with the matching view type.
     */
    public static final int NO_BLANK = -4;
    public static final int NO_FOOTER = -2;
    public static final int NO_HEADER = -1;
    public static final int NO_TYPE = -3;
    public static final int NO_BLANK_ID = -4;
    public static final int NO_FOOTER_ID = -2;
    public static final int NO_HEADER_ID = -1;

    public static class BlankViewHolder extends RecyclerView.ViewHolder {

        public BlankViewHolder(View itemView) {
            super(itemView);
        }
    }
}
