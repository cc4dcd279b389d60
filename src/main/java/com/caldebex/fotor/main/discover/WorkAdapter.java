/*
 * Abstract list adapter for WorksItem rows, where each item's own getItemType() sets the row's
 * view type. An event-bus subscriber takes award updates, finds the row whose work id matches the
 * event name, writes the new award values into that item and asks for a partial rebind with a
 * payload string. A visibility flag is pushed to the ad holders on screen, and subclasses can read
 * it at any time through a shared supplier. Recycling is passed to ad holders one at a time as
 * RecyclerView recycles them, or for every attached child at once.
 */
package com.caldebex.fotor.main.discover;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Supplier;
import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotor.main.discover.utils.WorkViewBindingUtils;
import com.caldebex.fotorsdk.api.pojo.WorksItem;
import com.caldebex.fotorsdk.event.ShareLabelInfo;
import com.caldebex.fotorsdk.event.WorksItemState;
import com.caldebex.photoeffectstudio.R;

import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.simple.eventbus.Subscriber;

public abstract class WorkAdapter<T extends BaseViewHolder> extends BaseQuickAdapter<WorksItem, T> {
    /**
     * Last value given to setUserVisible; it defaults to false until the first call.
     */
    private boolean userVisible;

    /**
     * Reads the field on every get(), so a holder that keeps this supplier sees later changes, not
     * the value at the moment it took the supplier.
     */
    private final Supplier<Boolean> userVisibleSupplier = () -> userVisible;

    public WorkAdapter() {
        super(null);
    }

    /**
     * 奖励更新event
     */
    @Subscriber
    public final void awardUpdateEvent(ShareLabelInfo event) {
        // Used only in the debug logs here.
        String location = getLocationTag();
        Log.d("WorkViewBindingUtils", "awardUpdateEvent() called with: event = " + event + " ,location=" + location);
        int position = -1;

        // Linear scan where the first match wins, so if a work id appears twice only the earlier
        // row is updated. Objects.equals also lets a null work id match a null event name.
        for (int i = 0; i < mData.size(); i++) {
            WorksItem item = mData.get(i);
            if (Objects.equals(item.getWork_id(), event.getName())) {
                position = i;
                break;
            }
        }

        // When no row matches, the data is left as it is and no rebind is posted.
        if (position > -1) {
            mData.get(position).setTotal_award(event.getLabel());
            String extra = event.getExtra();
            // An extra that is null or not a number parses to null and is treated as 0.0. For
            // example "12.5" is stored as the basic award, while "abc", "0" or "-3" leave the
            // basic award unchanged.
            Double extraValue = extra != null ? StringsKt.toDoubleOrNull(extra) : null;
            if ((extraValue != null ? extraValue : 0.0) > 0.0) {
                mData.get(position).setBasic_award(event.getExtra());
            }
            String location2 = getLocationTag();
            Log.d("WorkViewBindingUtils", "awardUpdateEvent() notifyItemChanged called with: event = " + event + " ,location=" + location2);
            // The adapter position adds the header count to the data index, so index 3 with one
            // header gives 4. The payload is "award_socket" when the extra is null or empty and
            // "award" otherwise, so an extra of "0" still sends "award" even though basic_award
            // was not set.
            notifyItemChanged(position + getHeaderLayoutCount(), TextUtils.isEmpty(event.getExtra()) ? "award_socket" : "award");
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // getOrNull gives null for an index outside mData, which makes the type 0 instead of
        // throwing.
        WorksItem itemAt = CollectionsKt.getOrNull(mData, position);
        return itemAt != null ? itemAt.getItemType() : 0;
    }

    /**
     * 位置标识，子类可重写
     */
    public String getLocationTag() {
        // The default tag is empty. It appears in the award logs and is passed to bindStats in
        // updateItemBinding.
        return "";
    }

    protected final Supplier<Boolean> getUserVisibleSupplier() {
        return userVisibleSupplier;
    }

    /**
     * The flag is stored even with no attached RecyclerView. Only holders attached right now
     * receive onUserVisibleChanged; others have to read the supplier.
     */
    public final void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
        if (getRecyclerView() == null) {
            return;
        }
        RecyclerView recyclerView = getRecyclerView();
        // Walks the RecyclerView's direct children, which are the laid-out rows, and skips any
        // holder that is not an AdViewHolder.
        for (Iterator<View> iterator = ViewGroupKt.getChildren(recyclerView).iterator(); iterator.hasNext(); ) {
            View child = iterator.next();
            RecyclerView.ViewHolder viewHolder = getRecyclerView().getChildViewHolder(child);
            if (viewHolder instanceof AdViewHolder) {
                ((AdViewHolder) viewHolder).onUserVisibleChanged();
            }
        }
    }

    @Override
    public void onViewRecycled(T holder) {
        // The base class handles the holder first, and then an ad holder releases its content.
        super.onViewRecycled(holder);
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).onRecycle();
        }
    }

    /**
     * Releases every ad holder that is attached now, without waiting for RecyclerView to recycle
     * it. Such a holder can later get onRecycle a second time through onViewRecycled, so onRecycle
     * has to tolerate being called twice.
     */
    public final void recycleAdViews() {
        if (getRecyclerView() == null) {
            return;
        }
        RecyclerView recyclerView = getRecyclerView();
        for (Iterator<View> iterator = ViewGroupKt.getChildren(recyclerView).iterator(); iterator.hasNext(); ) {
            View child = iterator.next();
            RecyclerView.ViewHolder viewHolder = getRecyclerView().getChildViewHolder(child);
            if (viewHolder instanceof AdViewHolder) {
                ((AdViewHolder) viewHolder).onRecycle();
            }
        }
    }

    public void updateItemBinding(int pos, WorksItemState event) {
        WorksItem item = event.getItem();
        // pos goes unchanged to getViewByPosition, so the caller has to supply the position form
        // that method expects.
        View tvNum = getViewByPosition(pos, R.id.tvNums);
        TextView tvNums = tvNum instanceof TextView ? (TextView) tvNum : null;
        View rootView = getViewByPosition(pos, R.id.rootView);
        // instanceof View is true for any non-null view here, so rootLayout is simply rootView or
        // null, and a null value is still passed on.
        View rootLayout = rootView instanceof View ? rootView : null;
        // Nothing is bound when the event has no item or when no TextView with id tvNums is found
        // for that position.
        if (item != null && tvNums != null) {
            WorkViewBindingUtils.Companion.bindStats(item, tvNums, getLocationTag(), rootLayout);
        }
    }
}
