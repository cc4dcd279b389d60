/*
 * Holds the loaded income or withdrawal records and binds each one into a shared row layout, with
 * a view holder chosen per item by its record type. The activity's response listener fills the
 * list: replaceItems on a forced refresh and addItems when a page is appended. The list size
 * drives getDataCount and the load-more behaviour of the base adapter. Tapping a row opens the
 * detail screen for the item last bound to that holder.
 */
package com.caldebex.fotor.account.wallet.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class AccountRecordAdapter extends LoadMoreRecycleAdapter {

    /**
     * The only data source; getDataCount, view types and binding all read this list.
     */
    private final List<IRecordItem> items = new ArrayList<>();
    /**
     * Fixed when the adapter is created, so relative times are measured from that moment, not from
     * each bind.
     */
    private final long createTimeMillis = System.currentTimeMillis();

    private final UilAutoFitHelper imageHelper;

    public AccountRecordAdapter(Context context, RecyclerView.LayoutManager manager) {
        super(context, manager, false);
        DisplayImageOptions options = UilConfig.getDefaultDisplayOptionsBuilder()
                .displayer(new ImageChangeBitmapDisplayer(context)).build();
        imageHelper = new UilAutoFitHelper(options);
    }

    private void openDetail(IRecordItem item) {
        AccountRecordDetailActivity.launchWithItem(context, item);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int position, int dataIndex) {
        RecordViewHolder holder = (RecordViewHolder) viewHolder;
        holder.bind(items.get(position));
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.account_record_item_layout, parent, false);
        if (viewType == AccountRecordActivity.TYPE_INCOME) {
            return new IncomeViewHolder(itemView);
        } else {
            return new WithdrawViewHolder(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // No header holder is created, and onBindHeader does nothing.
        return null;
    }

    /**
     * Appends a page and redraws the whole list; the response listener uses this for non-forced
     * loads.
     */
    public void addItems(List<IRecordItem> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Drops all earlier rows first; the response listener uses this when a forced refresh returns
     * items.
     */
    public void replaceItems(List<IRecordItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    protected int getDataViewType(int position) {
        return items.get(position).recordType();
    }

    private abstract class RecordViewHolder extends RecyclerView.ViewHolder {

        protected ImageView iconView;
        protected FotorTextView descView;
        protected FotorTextView timeView;
        protected FotorTextView moneyView;
        protected FotorTextView statusView;

        /**
         * The item last bound to this holder; the click listener reads it when clicked, so a
         * recycled holder opens its current item.
         */
        protected IRecordItem item;

        public RecordViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.record_item_icon);
            descView = (FotorTextView) itemView.findViewById(R.id.record_des_view);
            timeView = (FotorTextView) itemView.findViewById(R.id.create_time_view);
            moneyView = (FotorTextView) itemView.findViewById(R.id.record_money_view);
            statusView = (FotorTextView) itemView.findViewById(R.id.record_status);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(item);
                }
            });
        }

        /**
         * Implementations must store the item in this.item, or clicks and the income photo check
         * see a stale value.
         */
        abstract void bind(IRecordItem item);
    }

    private class IncomeViewHolder extends RecordViewHolder {

        public IncomeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(IRecordItem item) {
            descView.setText(R.string.account_my_income_item_des);
            timeView.setText(RecordFormatter.formatRelativeTime(item.recordCreateTime(), createTimeMillis));
            // Income amounts get a leading "+"; withdrawal amounts are shown as formatted.
            moneyView.setText("+" + RecordFormatter.formatMoney(item.recordMoney()));
            statusView.setText(RecordFormatter.getIncomeStatusText(item.recordHandleStatus()));
            int color = context.getResources().getColor(RecordFormatter.getIncomeStatusColor(item.recordHandleStatus()));
            statusView.setTextColor(color);

            // Reload the photo only when the bound item changed
            if (this.item == null || item.hashCode() != this.item.hashCode()) {
                imageHelper.displayImage(item.myIncomePhotoUrl(), iconView);
            }

            // Assigned only after the photo check above, so that check compares against the
            // previous item.
            this.item = item;
        }
    }

    private class WithdrawViewHolder extends RecordViewHolder {

        public WithdrawViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(IRecordItem item) {
            // Withdrawal rows take their icon from a resource id on the item rather than loading
            // an image URL.
            iconView.setImageResource(item.withdrawIcon());
            descView.setText(R.string.account_withdraw_item_des);
            timeView.setText(RecordFormatter.formatRelativeTime(item.recordCreateTime(), createTimeMillis));
            moneyView.setText(RecordFormatter.formatMoney(item.recordMoney()));
            statusView.setText(RecordFormatter.getWithdrawStatusText(item.recordHandleStatus()));
            int color = context.getResources().getColor(RecordFormatter.getWithdrawStatusColor(item.recordHandleStatus()));
            statusView.setTextColor(color);

            this.item = item;
        }
    }

}
