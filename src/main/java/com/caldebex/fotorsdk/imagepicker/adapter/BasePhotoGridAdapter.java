/*
 * Base for the photo-grid adapters, built on the load-more adapter. It owns the picture list and
 * the click listener. The view type of each data item is its picture's album type: types 3 and 4
 * get the built-in camera and AI-text holders, which need no binding, and all other types are
 * created and bound by subclasses through onCreateItemHolder and onBindItem2. Item count and
 * stable ids also come from the picture list, with each id being the picture's image id. The
 * adapter has no header view.
 */
package com.caldebex.fotorsdk.imagepicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.pref.ImagePickerPreferences;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePhotoGridAdapter extends LoadMoreRecycleAdapter {

    /**
     * Owned by the adapter and filled by copying in setPictures. getPictures returns this live
     * list, not a copy.
     */
    protected List<Picture> pictures = new ArrayList<>();
    protected PhotoGridListener listener;


    public BasePhotoGridAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutManager, false);
        setNoMoreData();
    }

    protected abstract RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType);


    protected abstract void onBindItem2(RecyclerView.ViewHolder holder, int position, int viewType);


    // View type 3 is the camera item, 4 the AI text create item; neither needs binding
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        if (viewType == 3) {
            // Camera and AI-text cells have fixed content, so subclasses never see these view
            // types in onBindItem2.
            return;
        }
        if (viewType == 4) {
            return;
        }
        onBindItem2(holder, position, viewType);
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.fotor_imagepicker_camera_item, parent, false);
            return new BaseItemHolder(itemView);
        }
        if (viewType == 4) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.fotor_imagepicker_aitext_create_item, parent, false);
            return new AiTextCreatViewHolder(itemView);
        }
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // No header holder is created, which matches the empty onBindHeader.
        return null;
    }

    public List<Picture> getPictures() {
        return pictures;
    }

    public void setListener(PhotoGridListener listener) {
        this.listener = listener;
    }

    public void setPictures(List<Picture> pictures) {
        // A null argument is ignored and keeps the current pictures, while an empty list clears
        // the grid.
        if (pictures == null) {
            return;
        }
        this.pictures.clear();
        this.pictures.addAll(pictures);
        notifyDataSetChanged();
    }

    @Override
    public int getDataCount() {
        return pictures.size();
    }

    @Override
    protected long getDataItemId(int position) {
        // The image id serves as the stable item id, so two entries with the same image id share
        // an id.
        return pictures.get(position).getImageId();
    }

    @Override
    protected int getDataViewType(int position) {
        // The album type picks the cell kind. For example, a Picture with album type 3 is shown as
        // the camera cell.
        return pictures.get(position).getAlbumType();
    }

    public class BaseItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public BaseItemHolder(View itemView) {
            super(itemView);
            // The holder is its own click listener, and AiTextCreatViewHolder overrides onClick to
            // change the action.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onCameraClick();
            }
        }


    }

    public class AiTextCreatViewHolder extends BaseItemHolder {

        public AiTextCreatViewHolder(View itemView) {
            super(itemView);
            LottieAnimationView lottieAnimationView = itemView.findViewById(R.id.view_item_lottie);
            // Animation load failures are ignored
            if (lottieAnimationView != null) lottieAnimationView.setFailureListener(throwable -> { });
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Clears the stored album choice before notifying the listener, and only when a
                // listener is set.
                ImagePickerPreferences.clearSelectedAlbumId(context);
                listener.onAiTextClick();
            }
        }
    }

    public interface PhotoGridListener {

        /**
         * selected may be null. The AI avatar grid passes null here.
         */
        void onItemClick(List<Picture> pictures, List<Picture> selected, int position);

        void onCheckChanged(AppCompatCheckBox checkBox, Picture picture, boolean isChecked);

        void onCameraClick();

        void onAiTextClick();

    }

}
