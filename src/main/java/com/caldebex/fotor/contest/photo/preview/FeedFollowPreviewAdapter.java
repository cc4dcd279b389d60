/*
 * Pager adapter over follow-feed entries, with one FeedPreviewHolder per page, located by string
 * id. addItems replaces the whole list, so callers pass the full set each time, and
 * getItemPosition drops pages whose entry no longer appears.
 */
package com.caldebex.fotor.contest.photo.preview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.caldebex.fotor.post.entities.feed.FeedFollowEntity;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览页的适配器
 */

public class FeedFollowPreviewAdapter extends PagerAdapter implements Cloneable {
    private final List<FeedFollowEntity> items = new ArrayList<>();
    private PreviewHolder.PreviewListener listener;

    FeedFollowPreviewAdapter() {

    }

    void addItems(List<FeedFollowEntity> photos) {
        // Clear then add: the list ends up equal to the argument, e.g. two calls with 3 and then 5
        // entries leave 5 items.
        items.clear();
        items.addAll(photos);
    }

    FeedFollowEntity getItem(int index) {
        if (index >= 0 && index <= items.size() - 1) {
            return items.get(index);
        }
        return null;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // The copy gets the same entries but no listener.
        FeedFollowPreviewAdapter adapter = new FeedFollowPreviewAdapter();
        adapter.items.clear();
        adapter.addItems(items);
        return adapter;
    }


    /**
     * TextUtils.equals treats two nulls as equal, so a null id matches the first entry whose id is
     * null; returns -1 when no entry matches.
     */
    int indexOfId(String feedId) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getId(), feedId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        FeedPreviewHolder holder = (FeedPreviewHolder) object;
        // Dropping the listener stops a removed page from forwarding taps.
        holder.release();
        container.removeView(holder.itemView);
    }


    void setListener(PreviewHolder.PreviewListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        FeedPreviewHolder holder = (FeedPreviewHolder) object;
        int position = indexOfId(holder.item.getId());

        // POSITION_NONE makes the pager destroy the page of an entry that is no longer in the
        // list.
        return position >= 0 ? position : POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.con_photo_preview_view_holder, container, false);
        FeedPreviewHolder holder = new FeedPreviewHolder(itemView, listener);
        container.addView(holder.itemView);
        holder.bind(items.get(position));

        // Asks for window insets again so the newly added page receives them.
        ViewCompat.requestApplyInsets(container);

        return holder;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((FeedPreviewHolder)object).itemView == view;
    }
}
