/*
 * Fills a prebuilt grid of photo cells inside a vertical LinearLayout and forwards taps to a
 * GridListener. buildRows must run first: it builds rowCount horizontal rows of itemsPerRow
 * inflated cells, with Space views between cells and between rows, and keeps the container.
 * setPhotos then binds photos to cells in row-major order, loading each photo480 through the
 * ImageLoader and hiding cells and rows past the last photo. Each bound image carries its photo
 * index as a tag, which onClick reads back to report the tapped position.
 */
package com.caldebex.fotor.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import com.caldebex.fotor.post.entities.feed.PhotoBean;
import com.caldebex.photoeffectstudio.R;

import java.util.List;

public class PhotoGridAdapter implements View.OnClickListener {
    private final GridListener listener;
    private final Context context;
    private final ImageLoader imageLoader;

    private LinearLayout rowContainer;
    private List<? extends PhotoBean> photos;

    public interface GridListener {
        int getItemsPerRow();

        int getRowCount();

        int getSpacing();

        void onPhotoClick(List<? extends PhotoBean> photos, int selectedPhotoIndex);
    }

    public PhotoGridAdapter(Context context, GridListener l, ImageLoader imageLoader) {
        if (l == null) {
            throw new IllegalStateException("view holder listener is null");
        }
        this.context = context;
        this.listener = l;

        this.imageLoader = imageLoader;
    }

    /**
     * Rows and row spaces alternate in the container, so odd children are the Space views; this
     * undoes the GONE state set by an earlier bind.
     */
    private void showAllSpaces() {
        for (int i = 1; i < rowContainer.getChildCount(); i += 2) {
            Space space = (Space) rowContainer.getChildAt(i);
            space.setVisibility(View.VISIBLE);
        }
    }

    private void bindPhotos() {
        final int photoCount = photos.size();

        final int rows = rowContainer.getChildCount();
        int rowIndex = 0;
        int photoIndex = 0;

        // Set all views' visibility
        showAllSpaces();

        final int itemsPerRow = listener.getItemsPerRow();
        // Index of the last row holding a photo: 5 photos at 3 per row give 4 / 3 = 1, so rows 0
        // and 1 stay shown; with no photos Java's truncation toward zero gives 0.
        final int showingRowCount = (photoCount - 1) / itemsPerRow;
        for (int i = 0; i < rows; i += 2) {
            LinearLayout itemContainer = (LinearLayout) rowContainer.getChildAt(i);
            itemContainer.setVisibility(View.VISIBLE);

            int itemCount = itemContainer.getChildCount();

            int colIdx = 0;
            // Cells sit at even child positions and spaces at odd ones, so stepping by 2 visits
            // only cells, and colIdx counts them.
            for (int j = 0; j < itemCount; j += 2) {
                photoIndex = rowIndex * itemsPerRow + colIdx;

                FrameLayout photoCell = (FrameLayout) itemContainer.getChildAt(j);
                ImageView photoView = (ImageView) photoCell.findViewById(R.id.feed_multiple_image_view);
                if (photoIndex < photoCount) {
                    photoCell.setVisibility(View.VISIBLE);
                    photoView.setTag(photoIndex);
                    photoView.setOnClickListener(this);
                    imageLoader.displayImage(photos.get(photoIndex).photo480, photoView);
                } else {
                    // INVISIBLE keeps the empty cell's space, so a partly filled last row keeps
                    // its columns aligned.
                    photoCell.setVisibility(View.INVISIBLE);
                }
                colIdx++;
            }

            rowIndex++;
        }

        // Hide the rows and spaces past the last shown photo
        for (int i = showingRowCount * 2 + 1; i < rows; i++) {
            // Starting at showingRowCount * 2 + 1 keeps the last shown row itself: with 3 rows and
            // showingRowCount 1, children 3 (the space after row 1) and 4 (row 2) become GONE.
            rowContainer.getChildAt(i).setVisibility(View.GONE);
        }
    }

    public void buildRows(LinearLayout container) {
        final int rowCount = listener.getRowCount();
        final int itemsPerRow = listener.getItemsPerRow();

        rowContainer = container;
        // Clears views from any earlier build so repeated calls do not stack rows.
        rowContainer.removeAllViews();

        for (int row = 0; row < rowCount; row++) {
            LinearLayout itemContainer = new LinearLayout(context);
            itemContainer.setOrientation(LinearLayout.HORIZONTAL);

            for (int col = 0; col < itemsPerRow; col++) {
                FrameLayout photoCell = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.feed_inspire_topic_image_layout, itemContainer, false);

                itemContainer.addView(photoCell);

                if (col != itemsPerRow - 1) {
                    Space space = new Space(context);
                    itemContainer.addView(space, new LinearLayout.LayoutParams(listener.getSpacing(), ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }

            // True only when itemsPerRow is positive; otherwise neither the row nor its trailing
            // space is added.
            if (itemContainer.getChildCount() > 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                rowContainer.addView(itemContainer, params);

                // No space follows the last row, keeping the row-then-space alternation that
                // bindPhotos relies on.
                if (row != rowCount - 1) {
                    Space rowSpace = new Space(context);
                    params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            listener.getSpacing());
                    rowContainer.addView(rowSpace, params);
                }
            }
        }
    }

    public void setPhotos(List<? extends PhotoBean> photos) {
        this.photos = photos;
        bindPhotos();
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer photo index set in bindPhotos.
        int idx = Integer.parseInt(v.getTag().toString());
        if (listener != null && photos != null && photos.size() > 0) {
            listener.onPhotoClick(photos, idx);
        }
    }

}
