/*
 * Shows a list of EffectInfo entries as RecyclerView items with a thumbnail, a progress bar and a
 * title, keeps at most one selected position, and passes taps to an OnEffectClickListener with the
 * effect's index in the list. Thumbnails come from an EffectThumbLoader built from the base
 * bitmap, and each bind asks it to draw into the item's ImageView, showing the progress bar while
 * loading. Because bind() uses thumbLoader without a null check, release() belongs after the list
 * stops binding items.
 */
package com.caldebex.fotorsdk.collage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.collage.R;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.utils.EffectThumbLoader;
import com.caldebex.fotorsdk.widget.FotorTextView;

import java.util.ArrayList;
import java.util.List;

public class CollageEffectAdapter extends RecyclerView.Adapter<CollageEffectAdapter.EffectViewHolder> {
    protected List<EffectInfo> effects;
    protected LayoutInflater mInflater;
    protected OnEffectClickListener mListener;
    protected Context mContext;
    protected SparseBooleanArray selectedPositions;
    protected EffectThumbLoader thumbLoader;

    static {
        FotorLoggerFactory.createLogger(CollageEffectAdapter.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    }

    public interface OnEffectClickListener {
        void onEffectClick(int index, EffectInfo effect);
    }

    public CollageEffectAdapter(BaseFilter.FilterCallback contextProvider, List<EffectInfo> list, EffectThumbLoader.IThumbPluginDelegate delegate, Bitmap bitmap) {
        this.mContext = contextProvider.getContext();
        // A null list becomes an empty one; a given list is kept by reference, so later changes to
        // it appear after a notify call.
        list = list == null ? new ArrayList<EffectInfo>() : list;
        this.effects = list;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.selectedPositions = new SparseBooleanArray();
        this.thumbLoader = new EffectThumbLoader(contextProvider, delegate, null, bitmap);
        // Stable ids are just positions, as returned by getItemId().
        setHasStableIds(true);
    }

    public void setOnEffectClickListener(OnEffectClickListener onEffectClickListener) {
        this.mListener = onEffectClickListener;
    }

    public boolean isPositionSelected(int index) {
        // SparseBooleanArray.get returns false for any missing key, so -1 or an unselected index
        // reads as unselected.
        return this.selectedPositions.get(index);
    }

    public void setSelectedPosition(int index) {
        // Clearing first keeps at most one selected index; a negative index leaves nothing
        // selected, and every row is redrawn.
        this.selectedPositions.clear();
        if (index >= 0) {
            this.selectedPositions.put(index, true);
        }
        notifyDataSetChanged();
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectViewHolder(this.mInflater.inflate(R.layout.fotor_collage_fx_tools_item, parent, false));
    }

    @Override
    public void onBindViewHolder(EffectViewHolder holder, int position) {
        holder.bind(this.effects.get(position));
    }

    @Override
    public int getItemCount() {
        return this.effects.size();
    }

    class EffectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        EffectInfo effectInfo;
        FotorTextView nameView;
        ProgressBar progressBar;
        ImageView thumbView;

        public EffectViewHolder(View view) {
            super(view);
            this.thumbView = (ImageView) view.findViewById(R.id.fotor_collage_fx_thumb_imageview);
            this.progressBar = (ProgressBar) view.findViewById(R.id.fotor_collage_fx_listview_item_progressbar);
            this.nameView = (FotorTextView) view.findViewById(R.id.fotor_collage_fx_name_textview);
            view.setOnClickListener(this);
        }

        public void bind(EffectInfo effect) {
            // Holds the effect bound last time, or null on a holder's first bind.
            EffectInfo effectInfo = this.effectInfo;
            // Only reload the thumbnail when the bound effect changes
            if (effectInfo == null || !TextUtils.equals(effectInfo.getTitle(), effect.getTitle())) {
                CollageEffectAdapter.this.thumbLoader.displayImage(this.thumbView, effect, 0, new EffectThumbLoader.BitmapLoadListener() {
                    @Override
                    public void onBitmapLoadCancelled(View view, EffectInfo effectInfo2) {
                        EffectViewHolder.this.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onBitmapLoadCompletion(View view, EffectInfo effectInfo2) {
                        EffectViewHolder.this.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onBitmapLoadStart(View view, EffectInfo effectInfo2) {
                        EffectViewHolder.this.progressBar.setVisibility(View.VISIBLE);
                    }
                });
            }
            this.nameView.setText(effect.getTitle());
            // Selection is looked up by the effect's index in the list, not by the adapter
            // position; indexOf uses equals, so with duplicates the first match wins, and an
            // effect missing from the list gives -1, which shows as unselected.
            int indexOf = CollageEffectAdapter.this.effects.indexOf(effect);
            this.thumbView.setSelected(CollageEffectAdapter.this.isPositionSelected(indexOf));
            this.nameView.setSelected(CollageEffectAdapter.this.isPositionSelected(indexOf));
            this.effectInfo = effect;
        }

        @Override
        public void onClick(View view) {
            if (this.effectInfo == null || CollageEffectAdapter.this.mListener == null) {
                return;
            }
            // If the effect was removed from the list since binding, indexOf returns -1 and the
            // click is dropped.
            int indexOf = CollageEffectAdapter.this.effects.indexOf(this.effectInfo);
            if (indexOf >= 0) {
                CollageEffectAdapter.this.mListener.onEffectClick(indexOf, this.effectInfo);
            }
        }
    }

    public void release() {
        EffectThumbLoader effectThumbLoader = this.thumbLoader;
        if (effectThumbLoader != null) {
            // onDestroy() runs once; the null check makes later calls do nothing.
            effectThumbLoader.onDestroy();
            this.thumbLoader = null;
        }
    }

    public int findPositionById(int id) {
        // Linear search: with ids [5, 9] and id 9 the result is 1, while id 7 matches nothing and
        // falls back to 0, so selectItemById(7) selects the first item.
        for (int i = 0; i < this.effects.size(); i++) {
            if (id == this.effects.get(i).getId()) {
                return i;
            }
        }
        return 0;
    }

    public void selectItemById(int id) {
        setSelectedPosition(findPositionById(id));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
