package com.caldebex.fotorsdk.collage.adapter;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The gap between the template previews of the horizontal preview row (8dp, none before the first). */
public class CollagePreviewDivider extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int gap = (int) (8 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        outRect.set(parent.getChildAdapterPosition(view) == 0 ? 0 : gap, 0, 0, 0);
    }
}
