/*
 * Pager adapter over a growing list of contest photos, where each page object is a
 * PhotoPreviewHolder bound to the photo at its position. Pages are located by photo id, so after
 * photos are appended the existing pages keep their index, and a page whose photo is missing is
 * dropped.
 */
package com.caldebex.fotor.contest.photo.preview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览页的适配器
 */

public class ConPhotoPreviewAdapter extends PagerAdapter implements Cloneable {
    private final List<ContestPhotoData> items = new ArrayList<>();
    private PreviewHolder.PreviewListener listener;

    ConPhotoPreviewAdapter() {

    }

    void addItems(List<? extends ContestPhotoData> photos) {
        // Appends without filtering duplicates; indexOfPhotoId then finds only the first match.
        items.addAll(photos);
    }

    /**
     * Returns null for any index outside 0..size-1, for example index 0 on an empty list.
     */
    ContestPhotoData getItem(int index) {
        if (index >= 0 && index <= items.size() - 1) {
            return items.get(index);
        }
        return null;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        ConPhotoPreviewAdapter adapter = new ConPhotoPreviewAdapter();
        adapter.items.clear();
        adapter.addItems(items);
        return adapter;
    }


    /**
     * Linear scan that returns the first position whose id matches, or -1.
     */
    int indexOfPhotoId(int photoId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == photoId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PhotoPreviewHolder holder = (PhotoPreviewHolder) object;
        // release drops the holder's listener, so a removed page no longer forwards taps.
        holder.release();
        container.removeView(holder.itemView);
    }

    int getLastPhotoId() {
        // Returns -1 on an empty list, and loadNextPage sends that value as its cursor.
        if(items != null && items.size() > 0){
            return items.get(items.size() - 1).id;
        }
        return -1;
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
        PhotoPreviewHolder holder = (PhotoPreviewHolder) object;
        int position = indexOfPhotoId(holder.item.id);

        // POSITION_NONE makes the pager destroy the page of a photo that is no longer in the list.
        return position >= 0 ? position : POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated unattached, then added to the container explicitly.
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.con_photo_preview_view_holder, container, false);
        PhotoPreviewHolder holder = new PhotoPreviewHolder(itemView, listener);
        container.addView(holder.itemView);
        holder.bind(items.get(position));

        // Asks for window insets again so the newly added page receives them.
        ViewCompat.requestApplyInsets(container);

        return holder;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((PhotoPreviewHolder)object).itemView == view;
    }
}
