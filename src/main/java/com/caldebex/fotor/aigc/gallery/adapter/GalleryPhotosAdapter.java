/*
 * Binds a RecyclerView grid of gallery photos, loading each image with Glide and, for PNG entries,
 * painting a repeated pattern from an app asset behind the picture. In multi-select mode a tap on
 * the photo or its selector toggles the item's own selected flag and reports it through
 * OnClickListener. Otherwise a tap, filtered against fast repeats, reports the photo. The pattern
 * paint is built once in the constructor, before any binding, and update swaps in the list that
 * selection and removal then work on.
 */
package com.caldebex.fotor.aigc.gallery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.caldebex.fotor.App;
import com.caldebex.fotor.aigc.utils.BitmapUtils;
import com.caldebex.fotor.aigc.view.PressedImageView;
import com.caldebex.fotorsdk.api.pojo.GalleryInfo;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.photoeffectstudio.R;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GalleryPhotosAdapter extends RecyclerView.Adapter<GalleryPhotosAdapter.PhotoViewHolder> {

    /**
     * Held by reference from update, so rows removed for missing files are also removed from the
     * caller's list.
     */
    private List<GalleryInfo> dataList = new ArrayList<>();
    private final LayoutInflater mInflater;
    private final OnClickListener listener;
    private boolean multiSelected;
    private Bitmap originShape;
    private Paint mPaint;

    public GalleryPhotosAdapter(Context context, OnClickListener listener) {
        this.listener = listener;
        mInflater = LayoutInflater.from(context);
        initTransparentParameters();
    }

    /**
     * Only PNG entries are touched: the whole copy is filled with the tiled paint and the original
     * bitmap is drawn over it at the origin, so transparent pixels show the pattern. Other entries
     * keep the plain copy.
     */
    private void drawTransparentBg(GalleryInfo src, Bitmap originBitmap, Bitmap mutableBitmap, Canvas canvas) {
        if (isTransparentBackground(src)) {
            Rect rect = new Rect(0, 0, mutableBitmap.getWidth(), mutableBitmap.getHeight());
            canvas.drawRect(rect, mPaint);
            canvas.drawBitmap(originBitmap, 0, 0, null);
        }
    }

    private void initTransparentParameters() {
        try (InputStream is = App.instance.getAssets().open("artresouce/background_remover_origin_shape.png")) {
            originShape = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // REPEAT on both axes tiles the asset across any rectangle the paint fills, whatever the
        // photo size.
        BitmapShader bitmapShader = new BitmapShader(originShape, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShader(bitmapShader);
    }

    private boolean isTransparentBackground(GalleryInfo src) {
        return src.getEntity().isPng();
    }


    public boolean isMultiSelected() {
        return multiSelected;
    }

    public void setMultiSelected(boolean multiSelected) {
        this.multiSelected = multiSelected;
    }

    public void update(List<GalleryInfo> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return dataList.get(position).getEntity().getId();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(mInflater.inflate(R.layout.item_gallery_photos, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        final GalleryInfo item = dataList.get(position);
        if (item == null) {
            return;
        }
        // The tag holds the path last requested for this view. A holder rebound to the same path
        // skips reloading, and setting the tag before the request lets the callback tell whether
        // the holder has since moved on.
        if (holder.ivPhoto.getTag() == null || !TextUtils.equals(item.getPath(), holder.ivPhoto.getTag().toString())) {
            holder.ivPhoto.setTag(item.getPath());
            Glide.with(holder.ivPhoto.getContext())
                    .asBitmap()
                    .load(item.getPath())
                    .dontAnimate()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Drawing happens on an ARGB_8888 copy, leaving the Glide resource
                            // itself unchanged.
                            Bitmap mutableBitmap = BitmapUtils.copy(resource, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(mutableBitmap);
                            drawTransparentBg(item, resource, mutableBitmap, canvas);
                            // A recycled holder may have been tagged with another path by the time
                            // the load finishes; in that case the stale result is dropped.
                            if (TextUtils.equals(item.getPath(), holder.ivPhoto.getTag().toString())) {
                                holder.ivPhoto.setImageBitmap(mutableBitmap);
                            }
                        }
                    });
        }
        holder.ivSelector.setVisibility(multiSelected ? View.VISIBLE : View.GONE);
        holder.ivSelector.setSelected(item.isSelected());
        // Positions come from getAdapterPosition at click time, since removals can shift rows
        // after this item was bound.
        holder.ivPhoto.setOnClickListener(v -> {
            if (multiSelected) {
                onItemSelectorChanged(v.getContext(), item, holder.getAdapterPosition());
            } else {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onPhotoClick(item);
                }
            }
        });
        holder.ivSelector.setOnClickListener(v -> onItemSelectorChanged(v.getContext(), item, holder.getAdapterPosition()));
    }

    private void onItemSelectorChanged(Context context, GalleryInfo item, int position) {
        // NO_POSITION means the holder has no current row in the adapter, so there is nothing to
        // toggle or remove.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        File file = new File(item.getPath());
        // A file that no longer exists on disk is dropped from the list with a toast instead of
        // being toggled, and the listener is not told.
        if (!file.exists()) {
            ToastUtils.showShort(context.getString(R.string.album_photo_not_exsit));
            dataList.remove(position);
            notifyItemRemoved(position);
            return;
        }
        // The flag lives on the GalleryInfo, so notifyItemChanged rebinds the row and the selector
        // picks it up through isSelected.
        item.setSelected(!item.isSelected());
        notifyItemChanged(position);
        if (listener != null) {
            listener.onSelectorChanged(item);
        }
    }

    public interface OnClickListener {
        void onSelectorChanged(GalleryInfo item);

        void onPhotoClick(GalleryInfo item);
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final PressedImageView ivPhoto;
        public final ImageView ivSelector;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            ivSelector = itemView.findViewById(R.id.iv_selector);
        }
    }
}
