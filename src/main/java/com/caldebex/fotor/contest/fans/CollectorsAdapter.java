/*
 * Binds each FansData entry of a list shared with CollectorsActivity to a row showing the avatar
 * with its role badge, the nickname and how long ago the favorite was made. The list is held by
 * reference, so the activity's notify calls after each change are what refresh the rows. No header
 * is bound, and the count comes straight from the list.
 */
package com.caldebex.fotor.contest.fans;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotorsdk.account.pojo.FansData;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.utils.ProfilePhotoLoader;
import com.caldebex.fotor.utils.TimeUtils;
import java.util.List;

public class CollectorsAdapter extends LoadMoreRecycleAdapter {
    /**
     * The "now" that favorite times are measured against; it changes only through updateTimestamp.
     */
    private long timestamp;
    private final List<FansData> fansList;

    protected CollectorsAdapter(Context context, RecyclerView.LayoutManager layoutManager, List<FansData> list, long timestamp) {
        super(context, layoutManager, false);
        this.timestamp = timestamp;
        this.fansList = list;
        // Starts idle; the activity switches to the loading state when it begins a load-more.
        setIdle();
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int column) {
        // position is used directly as an index into the shared list.
        FansData fansData = fansList.get(position);

        FanViewHolder fanViewHolder = (FanViewHolder) holder;

        ProfilePhotoLoader.displayProfilePhoto(fansData.getHeaderUrl(), fanViewHolder.avatarView);
        fanViewHolder.avatarView.setUserRole(fansData.getRole(), fansData.isPhotographerFlag());
        fanViewHolder.nameView.setText(fansData.getNickname());
        // Formats the gap between the entry's favorite time and the reference timestamp.
        fanViewHolder.timeView.setText(TimeUtils.formatDelay(context, fansData.getFavoriteTimestamp(), timestamp));
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.contest_imagepreview_collectors_item, parent, false);
        return new FanViewHolder(view);
    }

    @Override
    public int getDataCount() {
        return fansList.size();
    }

    /**
     * Does not rebind by itself; the caller follows it with notifyDataSetChanged.
     */
    public void updateTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Looks up the three row views once when a row is inflated, so binding only sets their
     * content.
     */
    class FanViewHolder extends RecyclerView.ViewHolder {
        UserRoleView avatarView;
        FotorTextView nameView;
        FotorTextView timeView;

        public FanViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.contest_imagepreview_collector_avatar);
            nameView = itemView.findViewById(R.id.contest_imagepreview_collector_name);
            timeView = itemView.findViewById(R.id.contest_imagepreview_collector_time);
        }
    }
}
