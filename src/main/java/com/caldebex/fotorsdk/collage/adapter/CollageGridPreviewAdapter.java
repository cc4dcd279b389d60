package com.caldebex.fotorsdk.collage.adapter;

import com.caldebex.fotorsdk.collage.R;

/** The template previews of the collage picker's expanded grid (three a row), drawn as in the row. */
public class CollageGridPreviewAdapter extends CollagePreviewAdapter {

    public CollageGridPreviewAdapter() {
        super(R.layout.fotor_collage_grid_preview_item);
    }
}
