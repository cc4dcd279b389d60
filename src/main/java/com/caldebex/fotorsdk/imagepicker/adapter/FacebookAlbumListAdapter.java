/*
 * Shows a list of FbAlbum rows in a RecyclerView, each with a cover image loaded through one
 * shared UilAutoFitHelper, the album name and a photo-count subtitle. A tap on a row passes that
 * row's album to an OnAlbumClickListener. The adapter keeps the caller's list by reference, and
 * setAlbums swaps it and redraws every row. Each view holder remembers the album it last bound, so
 * it can skip reloading an unchanged cover and knows which album to report on a click.
 */
package com.caldebex.fotorsdk.imagepicker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.webalbum.fb.FbAlbum;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;

import java.util.List;

public class FacebookAlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final UilAutoFitHelper imageLoader;
    /**
     * Held by reference, not copied; it must not be null, because getItemCount and
     * onBindViewHolder read it without a check.
     */
    private List<FbAlbum> albums;
    private OnAlbumClickListener listener;

    public FacebookAlbumListAdapter(Context context, List<FbAlbum> albums) {
        this.context = context;
        this.albums = albums;
        // One set of display options and one loader serve every row; covers are shown through
        // ImageChangeBitmapDisplayer.
        DisplayImageOptions options = UilConfig.getDefaultDisplayOptionsBuilder()
                .displayer(new ImageChangeBitmapDisplayer(context))
                .build();
        imageLoader = new UilAutoFitHelper(options);
        // getItemId returns the position, so an album keeps its id only while its position in the
        // list stays the same.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AlbumViewHolder.
        FbAlbum album = albums.get(position);
        ((AlbumViewHolder) holder).bind(album);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params resolve.
        View itemView = LayoutInflater.from(context).inflate(R.layout.fotor_imagepicker_albumlist_item_view, parent, false);
        return new AlbumViewHolder(itemView);
    }

    public void setListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }

    public void setAlbums(List<FbAlbum> albums) {
        // Always a full redraw: no diff is taken between the old and new lists.
        this.albums = albums;
        notifyDataSetChanged();
    }

    public interface OnAlbumClickListener {
        void onAlbumClick(FbAlbum album);
    }

    private class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView titleView;
        private final ImageView iconView;
        private final TextView subtitleView;
        /**
         * The album from the last bind; it is null until the first bind, which makes that bind
         * load a cover and makes earlier clicks do nothing.
         */
        private FbAlbum album;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.fotor_imagepicker_albums_item_title);
            iconView = itemView.findViewById(R.id.fotor_imagepicker_albums_item_icon);
            subtitleView = itemView.findViewById(R.id.fotor_imagepicker_albums_item_subtitle);
            itemView.setOnClickListener(this);
        }

        public void bind(FbAlbum album) {
            // A recycled holder keeps its current image when the new album's cover URL equals the
            // old one. For example, moving from album A with cover u1 to album B with cover u1
            // loads nothing. TextUtils.equals also treats two null URLs as equal.
            if (this.album == null || !TextUtils.equals(this.album.getCoverUrl(), album.getCoverUrl())) {
                imageLoader.displayImage(album.getCoverUrl(), iconView, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // On failure the error drawable is shown whole with CENTER_INSIDE instead
                        // of cropped.
                        iconView.setImageResource(R.drawable.fotor_imagepicker_load_error);
                        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Loaded covers are cropped to fill the icon, which also undoes
                        // CENTER_INSIDE left over from an earlier failure in this view.
                        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
            }
            // The empty string marks "no subtitle" and hides it below. A count of 0 or less gives
            // "" and GONE, a count of 1 uses the singular string, and a count of 5 uses the plural
            // string with 5.
            String count = "";
            if (album.getPhotoCount() > 1) {
                count = context.getString(R.string.fotor_image_picker_album_picture_counts, album.getPhotoCount());
            } else if (album.getPhotoCount() == 1) {
                count = context.getString(R.string.fotor_image_picker_album_picture_count, album.getPhotoCount());
            }

            titleView.setText(album.getAlbumName());
            subtitleView.setText(count);
            subtitleView.setVisibility(TextUtils.isEmpty(count) ? View.GONE : View.VISIBLE);

            // Stored only after the views are updated, so the next bind compares its cover against
            // this album.
            this.album = album;
        }

        @Override
        public void onClick(View v) {
            // A click is ignored when no listener is set or nothing has been bound yet.
            if (listener != null && album != null) {
                listener.onAlbumClick(album);
            }
        }
    }
}
