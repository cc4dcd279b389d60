/*
 * Lays photos out as rows of tiles inside a LinearLayout, with at most rows rows of at most
 * columns photos each. bind hands the list to buildRows, which drops photos without a positive
 * width and height and clears the container. For each row, buildRows creates a horizontal row
 * through createRow, then sizes the row's tiles and loads their images in layoutTiles. The tiles
 * list is rebuilt on every bind and follows the order of the valid photos. Each tile click reports
 * the photo's index in the caller's full list.
 */
package com.caldebex.fotor.post;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import com.caldebex.fotor.post.entities.feed.PhotoBean;
import com.caldebex.fotor.post.widget.TileImageView;
import com.caldebex.fotor.post.widget.TileRowLinearLayout;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridBuilder {

    private static final float WIDE_RATIO = 16f / 9f;
    /**
     * Together with the next fraction, these bound the pixel height of a lone photo as fractions
     * of the screen width; outside that band the photo falls back to the 16:9 ratio. On a
     * 1080-pixel-wide screen the band is 360 to 720.
     */
    private final float LOW_RATIO = 1f / 3f;
    private final float HIGH_RATIO = 2f / 3f;

    /**
     * A width-to-height ratio outside 1/5 to 2 ends the current row right after that photo; see
     * buildRows.
     */
    private final float MAX_ASPECT = 2f;
    private final float MIN_ASPECT = 1f / 5f;

    public interface OnPhotoClickListener {
        void onPhotoClick(List<? extends PhotoBean> photoList, int position);
    }

    private final Context context;
    private final OnPhotoClickListener listener;
    private final ImageLoader imageLoader;
    /**
     * Tiles of all rows from the last bind, in valid-photo order; buildRows relies on that order
     * to pick out each row's tiles.
     */
    private final List<PhotoTile> tiles;

    private final int spacing;
    private final int rows;
    private final int columns;
    private final int screenWidth;
    private final float uniformRatio;
    private final int uniformHeight;

    public PhotoGridBuilder(Context context, OnPhotoClickListener listener, ImageLoader imageLoader,
                            int columns, int rows, int spacing) {
        this(context, listener, imageLoader, columns, rows, spacing, 0, 0);
    }

    public PhotoGridBuilder(Context context, OnPhotoClickListener listener, ImageLoader imageLoader,
                            int columns, int rows, int spacing, float uniformRatio) {
        this(context, listener, imageLoader, columns, rows, spacing, 0, uniformRatio);
    }

    private PhotoGridBuilder(Context context, OnPhotoClickListener listener, ImageLoader imageLoader,
                            int columns, int rows, int spacing, int uniformHeight, float uniformRatio) {
        this.context = context;
        this.listener = listener;
        this.imageLoader = imageLoader;
        this.tiles = new ArrayList<>();
        this.columns = columns;
        this.rows = rows;
        this.spacing = spacing;
        this.uniformHeight = uniformHeight;
        this.uniformRatio = uniformRatio;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
    }

    private void layoutTiles(List<PhotoTile> partTiles, List<? extends PhotoBean> photos,
                             final List<? extends PhotoBean> allPhotos) {
        for (int i = 0; i < partTiles.size(); i++) {
            final PhotoTile tile = partTiles.get(i);
            if (i < photos.size()) {
                tile.applyVisibility(View.VISIBLE);
                final PhotoBean photo = photos.get(i);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tile.view.getLayoutParams();
                float ratio = (photo.photoWidth * 1.0f) / photo.photoHeight;
                // A lone photo takes the whole row. On a 1080-pixel screen, a 1000x500 photo falls
                // inside the band and keeps ratio 2.0, while a 4000x3000 photo exceeds 720 and is
                // shown at 16:9.
                if (photos.size() == 1) {
                    layoutParams.weight = 1;
                    if (photo.photoHeight < (screenWidth * LOW_RATIO) ||
                            photo.photoHeight > (screenWidth * HIGH_RATIO)) {
                        tile.tileImage.setExpectRatio(WIDE_RATIO);
                    } else {
                        tile.tileImage.setExpectRatio(ratio);
                    }
                } else {
                    // With several photos, the weight equals the ratio, so the row's width is
                    // shared in proportion to the ratios. For example, ratios 1.5 and 1.0 split it
                    // 60% to 40%.
                    layoutParams.weight = ratio;
                    tile.tileImage.setExpectRatio(ratio);
                }
                tile.view.setLayoutParams(layoutParams);
                tile.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Reports the position within the unfiltered list passed to bind, not
                            // within the row or the valid list.
                            listener.onPhotoClick(allPhotos, allPhotos.indexOf(photo));
                        }
                    }
                });
                imageLoader.displayImage(photo.photoUri, tile.tileImage);
            } else {
                // A tile left without a photo stops any pending load and is hidden together with
                // its spacer.
                imageLoader.cancelImage(tile.tileImage);
                tile.applyVisibility(View.GONE);
            }
        }
    }

    private void buildRows(LinearLayout container, List<? extends PhotoBean> photos) {
        // Rebuilds from scratch; tiles must start empty again so its indexes line up with
        // validPhotos.
        container.removeAllViews();
        tiles.clear();

        int startPos = 0;
        List<? extends PhotoBean> validPhotos = filterValid(photos);
        // Example with columns 3 and ratios 1.0, 2.5, 1.0, 0.8: row one takes 1.0 and 2.5 and
        // stops because 2.5 exceeds 2; row two takes 1.0 and 0.8. Photos left over after the last
        // row are not shown.
        for (int row = 0; row < rows; row++) {
            // startPos counts the photos placed so far, so it is this row's first index into both
            // validPhotos and tiles.
            int allIndex = startPos;
            List<PhotoBean> partPhotos = new ArrayList<>();
            for (int col = 0; col < columns; col++) {
                if (allIndex + col < validPhotos.size()) {
                    PhotoBean photo = validPhotos.get(allIndex + col);
                    partPhotos.add(photo);
                    startPos++;
                    float ratio = (photo.photoWidth * 1.0f) / photo.photoHeight;
                    // The extreme photo stays in this row but closes it, so it is either last in
                    // its row or alone.
                    if (ratio < MIN_ASPECT || ratio > MAX_ASPECT) {
                        break;
                    }
                } else {
                    break;
                }
            }

            if (partPhotos.size() > 0) {
                List<PhotoTile> partTiles = new ArrayList<>();
                View rowView = createRow(partPhotos.size());

                container.addView(rowView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, spacing);
                Space spaceView = new Space(context);
                container.addView(spaceView, layoutParams);

                int index = allIndex;
                for (int col = 0; col < partPhotos.size(); col++) {
                    if (index + col < validPhotos.size()) {
                        PhotoTile photoTile = tiles.get(index + col);
                        partTiles.add(photoTile);
                    }
                }
                layoutTiles(partTiles, partPhotos, photos);
            }
        }
    }

    private List<? extends PhotoBean> filterValid(List<? extends PhotoBean> photos) {
        List<PhotoBean> filterPhotos = new ArrayList<>();
        for (PhotoBean photo : photos) {
            // Sizes of zero or below are dropped here, which also keeps the ratio divisions from
            // dividing by zero.
            if (photo.photoWidth > 0 && photo.photoHeight > 0) {
                filterPhotos.add(photo);
            }
        }
        return filterPhotos;
    }

    private View createRow(int count) {
        TileRowLinearLayout rowView = new TileRowLinearLayout(context);
        if (uniformHeight > 0) {
            rowView.setUniformHeight(uniformHeight);
        } else if (uniformRatio > 0) {
            rowView.setUniformHWRatio(uniformRatio);
        }
        rowView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < count; i++) {
            PhotoTile photoTile = new PhotoTile();
            tiles.add(photoTile);
            // Each tile is preceded by a spacer of width 0 for the first tile and spacing for the
            // rest, so gaps fall only between tiles.
            int widthSpacing = i != 0 ? spacing : 0;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthSpacing, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowView.addView(photoTile.space, params);

            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            rowView.addView(photoTile.view, params);
        }
        return rowView;
    }

    public void bind(LinearLayout container, List<? extends PhotoBean> photos) {
        // A null or empty list changes nothing, so the rows from the previous bind stay on screen.
        if (photos != null && !photos.isEmpty()) {
            buildRows(container, photos);
        }
    }

    private class PhotoTile {
        final View view;
        final TileImageView tileImage;
        final Space space;

        PhotoTile() {
            view = LayoutInflater.from(context).inflate(R.layout.feed_tile_img_layout, null);
            tileImage = (TileImageView) view.findViewById(R.id.tile_image);
            space = new Space(context);
        }

        /**
         * A tile and its spacer share visibility, so a hidden tile leaves no gap behind.
         */
        void applyVisibility(int visibility) {
            view.setVisibility(visibility);
            space.setVisibility(visibility);
        }
    }
}
