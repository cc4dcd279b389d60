/*
 * Fills a RecyclerView with album rows, using one row layout for both local and web entries.
 * getItemViewType turns each entry's type into an int, and both onCreateViewHolder and
 * onBindViewHolder compare that int against the WebAlbum ordinal, so the holder chosen at creation
 * always matches the cast used at binding. Local rows cache the last bound album so rebinding the
 * same album skips the Glide thumbnail request. setAlbums swaps the whole list and forces a full
 * rebind.
 */
package com.caldebex.fotorsdk.imagepicker.adapter;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.entity.AlbumItem;
import com.caldebex.fotorsdk.imagepicker.entity.WebAlbumItem;
import com.caldebex.fotorsdk.imagepicker.entity.AlbumItemEntities;
import com.caldebex.fotorsdk.imagepicker.entity.LocalAlbumItem;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;

import java.util.List;

/**
 * Adapter for the album list. The view type is the ordinal of the entry's type. WebAlbum entries
 * use WebAlbumViewHolder, and every other entry is cast to LocalAlbumItem.
 */
public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Held by reference. Changes made to the caller's list show up only after a notify call such
     * as the one in setAlbums.
     */
    private List<AlbumItem> albums;

    public AlbumListAdapter(Context context, List<AlbumItem> albums) {
        this.context = context;
        this.albums = albums;
        // Stable ids are just positions (see getItemId), so position 2 keeps id 2 whichever album
        // sits there after setAlbums.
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
    public int getItemViewType(int position) {
        // The enum ordinal doubles as the view type. Reordering ItemType changes these ints, but
        // both comparisons below use the same ordinal, so they stay consistent.
        return albums.get(position).getItemType().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == AlbumItemEntities.ItemType.WebAlbum.ordinal()) {
            ((WebAlbumViewHolder) holder).bind(albums.get(position));

        } else {
            AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
            viewHolder.bind(albums.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Both holder types inflate the same layout and differ only in how they fill it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.fotor_imagepicker_albumlist_item_view, parent, false);
        if (viewType == AlbumItemEntities.ItemType.WebAlbum.ordinal()) {
            viewHolder = new WebAlbumViewHolder(itemView);
        } else {
            viewHolder = new AlbumViewHolder(itemView);
        }
        return viewHolder;
    }

    public AlbumItem getItem(int position) {
        return albums.get(position);
    }

    public void setAlbums(List<AlbumItem> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    private class AlbumViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;
        TextView subtitle;

        /**
         * Compared by reference in bind to skip reloading a thumbnail that is already shown.
         */
        private AlbumItem boundAlbum;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.fotor_imagepicker_albums_item_icon);
            title = (TextView) itemView.findViewById(R.id.fotor_imagepicker_albums_item_title);
            subtitle = (TextView) itemView.findViewById(R.id.fotor_imagepicker_albums_item_subtitle);
        }

        public void bind(AlbumItem entry) {
            // Non-web entries must be LocalAlbumItem, or this cast throws.
            LocalAlbumItem albumItem = (LocalAlbumItem) entry;
            String sub = "";
            Picture picture = albumItem.getPicture();
            // An empty album shows the no-photos placeholder with a zero count. It clears
            // boundAlbum before returning, so the next bind always reloads the thumbnail.
            if (picture.getCount() == 0) {
                title.setText(picture.getAlbumName());
                subtitle.setText(context.getString(R.string.fotor_image_picker_album_picture_count, 0));
                subtitle.setVisibility(View.VISIBLE);
                icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                icon.setImageResource(R.drawable.fotor_imagepicker_no_photos);
                this.boundAlbum = null;
                return;
            }
            // Example: a count of 5 uses the plural string with 5, and a count of 1 uses the
            // singular string. A negative count leaves sub empty, which hides the subtitle below.
            if (picture.getCount() > 1) {
                sub = context.getString(R.string.fotor_image_picker_album_picture_counts, picture.getCount());

            } else if (picture.getCount() == 1) {
                sub = context.getString(R.string.fotor_image_picker_album_picture_count, picture.getCount());
            }
            title.setText(picture.getAlbumName());
            subtitle.setText(sub);
            subtitle.setVisibility(TextUtils.isEmpty(sub) ? View.GONE : View.VISIBLE);
            // Reload the thumbnail only when the holder is bound to a different album
            if (boundAlbum == null || boundAlbum != albumItem) {
                // The request centre-crops the album's cover URI and falls back to the load-error
                // drawable if loading fails.
                Uri uri = picture.getImageUri();
                ((RequestBuilder) ((RequestBuilder) Glide.with(icon).load(uri).error(R.drawable.fotor_imagepicker_load_error)).centerCrop())
                        .into(icon);
            }
            // Stores the same object as albumItem, so the next bind of this album skips the Glide
            // request above.
            this.boundAlbum = entry;
        }
    }

    /**
     * Web album rows reuse the local album views but take the icon, title and subtitle from
     * WebAlbumItem.
     */
    private class WebAlbumViewHolder extends AlbumViewHolder {

        public WebAlbumViewHolder(View itemView) {
            super(itemView);

        }

        @Override
        public void bind(AlbumItem entry) {
            // Any entry reported as WebAlbum must be a WebAlbumItem, or this cast throws.
            WebAlbumItem info = (WebAlbumItem) entry;
            int sub = info.isSubtitleVisible() ? View.VISIBLE : View.GONE;
            subtitle.setVisibility(sub);
            // When the subtitle is empty, the text view keeps whatever text it already had.
            if (!TextUtils.isEmpty(info.getSubtitle())) {
                subtitle.setText(info.getSubtitle());
            }
            icon.setImageResource(info.getIconRes());
            title.setText(info.getTitle());
            // This bind never touches boundAlbum, and the icon comes from a resource rather than
            // Glide.
            icon.setBackgroundColor(Color.TRANSPARENT);
        }
    }

}
