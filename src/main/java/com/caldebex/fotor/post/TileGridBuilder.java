/*
 * Builds rows of photo tiles into a vertical LinearLayout, where the tiles in a row share its
 * width in proportion to their aspect ratios. populate hands the list to layoutTiles, which drops
 * photos without positive dimensions and groups the rest into at most rowCount rows of up to
 * columnCount photos. It then creates a TileRowLinearLayout per row with one TileHolder per photo
 * and binds that row's holders. The holders of the current build accumulate in the tiles list,
 * which layoutTiles clears together with the container before each build. Tile taps report the
 * photo's position in the list passed to populate.
 */
package com.caldebex.fotor.post;

import android.content.Context;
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

public class TileGridBuilder {
    private final Context context;
    private final TileClickListener listener;
    private final ImageLoader imageLoader;
    private final List<TileHolder> tiles;

    private final int columnCount;

    private final int rowCount;
    private final int uniformHeight;
    private final float hwRatio;

    private final int spacing;

    /**
     * Read once at construction; bindTiles compares single-photo heights against it.
     */
    private final int screenWidth;

    public TileGridBuilder(Context context, TileClickListener listener, ImageLoader imageLoader,
                           int columnCount, int rowCount, int imageSpacing) {
        this(context, listener, imageLoader, columnCount, rowCount, imageSpacing, 0, 0f);
    }

    public TileGridBuilder(Context context, TileClickListener listener, ImageLoader imageLoader,
                           int columnCount, int rowCount, int imageSpacing, float hwRatio) {
        this(context, listener, imageLoader, columnCount, rowCount, imageSpacing, 0, hwRatio);
    }

    /**
     * Both public constructors pass 0 for height, so only a positive hwRatio can set a row's
     * uniform sizing.
     */
    private TileGridBuilder(Context context, TileClickListener listener, ImageLoader imageLoader,
                            int columnCount, int rowCount, int imageSpacing, int height, float hwRatio) {
        this.context = context;
        this.listener = listener;
        this.imageLoader = imageLoader;

        this.tiles = new ArrayList<>();
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        this.spacing = imageSpacing;
        this.uniformHeight = height;
        this.hwRatio = hwRatio;

        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }


    public interface TileClickListener {
        void onTileClick(List<? extends PhotoBean> photos, int selectedPhotoIndex);
    }

    /**
     * Pairs a tile view with the gap Space before it so both are shown or hidden together.
     */
    private class TileHolder {
        final View itemView;
        final TileImageView image;
        final Space gap;

        TileHolder() {
            // Inflated without a parent; createTileRow supplies the layout params when it adds the
            // view.
            itemView = LayoutInflater.from(context).inflate(R.layout.feed_tile_img_layout, null);
            image = (TileImageView) itemView.findViewById(R.id.tile_image);
            gap = new Space(context);
        }

        void setItemVisibility(int visibility) {
            itemView.setVisibility(visibility);
            gap.setVisibility(visibility);
        }
    }

    private View createTileRow(int tileCount) {
        final TileRowLinearLayout rowLayout = new TileRowLinearLayout(context);

        if (uniformHeight > 0) {
            rowLayout.setUniformHeight(uniformHeight);
        } else if (hwRatio > 0) {
            rowLayout.setUniformHWRatio(hwRatio);
        }

        rowLayout.setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < tileCount; i++) {
            final TileHolder tileHolder = new TileHolder();

            tiles.add(tileHolder);

            // The first tile gets a zero-width gap so gaps only separate tiles; e.g. three tiles
            // produce two gaps of spacing width.
            final int sz = (i == 0) ? 0 : spacing;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sz,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rowLayout.addView(tileHolder.gap, params);

            // Zero width with a weight lets tiles split the row's leftover width by the weight
            // that bindTiles sets later.
            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            rowLayout.addView(tileHolder.itemView, params);
        }
        return rowLayout;
    }

    private List<? extends PhotoBean> filterValidPhotos(List<? extends PhotoBean> photos) {
        final List<PhotoBean> valids = new ArrayList<PhotoBean>();
        for (PhotoBean photo : photos) {
            // Dropping these keeps the width/height divisions in bindTiles and layoutTiles away
            // from zero heights and negative ratios.
            if (photo.photoWidth <= 0 || photo.photoHeight <= 0) {
                continue;
            }
            valids.add(photo);
        }
        return valids;
    }

    private void bindTiles(List<TileHolder> tiles, final List<? extends PhotoBean> photos,
                           final List<? extends PhotoBean> allPhotos) {
        for (int i = 0; i < tiles.size(); i++) {
            final TileHolder tileHolder = tiles.get(i);

            if (i < photos.size()) {
                tileHolder.setItemVisibility(View.VISIBLE);
                final PhotoBean photo = photos.get(i);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tileHolder.itemView.getLayoutParams();

                float ratio = (float) photo.photoWidth / photo.photoHeight;

                // A lone photo fills the row; if its pixel height falls outside a third to two
                // thirds of the screen width, its expected ratio becomes 16:9, e.g. a height of
                // 200 on a 1080-wide screen is below 360.
                if (photos.size() == 1) {
                    layoutParams.weight = 1f;
                    if (photo.photoHeight < screenWidth * 0.33333334f || photo.photoHeight > screenWidth * 0.6666667f) {
                        ratio = 16f / 9f;
                        tileHolder.image.setExpectRatio(ratio);
                    } else {
                        tileHolder.image.setExpectRatio(ratio);
                    }
                } else {
                    // Weights equal to the aspect ratios give all tiles the same height: ratios
                    // 1.5 and 0.5 split the width 3 to 1.
                    layoutParams.weight = ratio;
                    tileHolder.image.setExpectRatio(ratio);
                }
                tileHolder.itemView.setLayoutParams(layoutParams);
                tileHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // indexOf matches by equals, so a photo that appears twice reports its
                            // first position.
                            listener.onTileClick(allPhotos, allPhotos.indexOf(photo));
                        }
                    }
                });

                imageLoader.displayImage(photo.photoUri, tileHolder.image);
            } else {
                // Holders without a photo stop any pending load and collapse, gap included.
                imageLoader.cancelImage(tileHolder.image);
                tileHolder.setItemVisibility(View.GONE);
            }
        }
    }

    private void layoutTiles(LinearLayout container, List<? extends PhotoBean> photos) {
        container.removeAllViews();
        tiles.clear();

        List<? extends PhotoBean> validPhotos = filterValidPhotos(photos);


        int row = 0;
        int index = 0;
        // At most rowCount rows are built; photos left after the last row get no tile.
        while (row < rowCount) {
            final List<PhotoBean> photoList = new ArrayList<>();
            // newIndex counts the photos taken for this row and becomes the next row's start.
            int newIndex = index;
            for (int col = 0; col < columnCount; col++) {
                int i = index + col;
                if (i < validPhotos.size()) {
                    PhotoBean pb = validPhotos.get(i);
                    photoList.add(pb);
                    newIndex++;
                    float ratio = (float) (pb.photoWidth) / pb.photoHeight;
                    // A photo with a ratio below 0.2 or above 2 still joins the row but ends it:
                    // with columnCount 3 and ratios 1, 2.5, 1, row 0 takes the first two and row 1
                    // starts at the third.
                    if (ratio < 0.2f || ratio > 2f) {
                        break;
                    }
                } else {
                    break;
                }
            }

            if (photoList.size() > 0) {
                View rowLayout = createTileRow(photoList.size());
                ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                container.addView(rowLayout, rowParams);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, spacing);
                // A spacing-high Space follows every row, including the last.
                container.addView(new Space(context), params);

                final List<TileHolder> rowHolders = new ArrayList<TileHolder>();
                for (int i = 0; i < photoList.size(); i++) {
                    // index equals the number of holders already created, so index + i picks this
                    // row's new holders from tiles.
                    final int holderIndex = index + i;
                    if (holderIndex < validPhotos.size()) {
                        rowHolders.add(tiles.get(holderIndex));
                    }
                }

                // Clicks report the index within the unfiltered list
                bindTiles(rowHolders, photoList, photos);
            }
            row++;
            index = newIndex;
        }
    }

    public void populate(LinearLayout container, List<? extends PhotoBean> photos) {
        // Null or empty input returns early and leaves the container's existing views in place.
        if (photos == null || photos.isEmpty()) {
            return;
        }
        layoutTiles(container, photos);
    }
}
