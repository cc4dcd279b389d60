/*
 * Shows a row of face thumbnails and reports a chosen face back through the adapter's item click
 * listener. Binding in convert draws each bean's bitmap and selection marker and attaches a
 * FaceClickListener. A tap, or selectFirstFace, goes through selectFace, which moves the selected
 * flag, refreshes the affected rows and then fires the listener with the face's index.
 */
package com.caldebex.fotorsdk.editor.feature.eyeandmouth;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.editor.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class FaceAdapter extends BaseQuickAdapter<FaceBean, BaseViewHolder> {

    public FaceAdapter() {
        super(R.layout.item_change_eye_face);
    }

    @Override
    protected void convert(BaseViewHolder holder, FaceBean itemData) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(itemData, "itemData");
        // A recycled bitmap cannot be drawn, so it is treated like a missing one and the image is
        // cleared; clearing also stops a reused holder from showing a previous face.
        if (itemData.getFaceBitmap() != null && !itemData.getFaceBitmap().isRecycled()) {
            holder.setImageBitmap(R.id.ivFace, itemData.getFaceBitmap());
        } else {
            holder.setImageBitmap(R.id.ivFace, null);
        }

        holder.setVisible(R.id.viewSelected, itemData.getSelected());

        holder.itemView.setOnClickListener(new FaceClickListener(this, itemData));
    }

    /**
     * Example: with A selected in [A, B, C] and C chosen, A is cleared and positions 0 and 2 are
     * refreshed, then the listener gets index 2 with a null view.
     */
    private final void selectFace(FaceBean face) {
        ArrayList<Integer> arrayList = new ArrayList<>(2);
        int index = 0;
        Iterator<FaceBean> iterator = getData().iterator();
        while (iterator.hasNext()) {
            index++;
            FaceBean item = iterator.next();
            if (item.getSelected()) {
                item.setSelected(false);
                arrayList.add(index - 1);
            } else if (item.equals(face)) {
                arrayList.add(index - 1);
            }
        }

        face.setSelected(true);
        Iterator<Integer> iterator2 = arrayList.iterator();
        while (iterator2.hasNext()) {
            notifyItemChanged(iterator2.next());
        }

        index = getData().indexOf(face);
        if (index >= 0) {
            OnItemClickListener listener = getOnItemClickListener();
            if (listener != null) {
                listener.onItemClick(this, null, index);
            }
        }
    }

    public static void onFaceClick(FaceAdapter adapter, FaceBean itemData, View view) {
        handleFaceClick(adapter, itemData, view);
    }

    private static final void handleFaceClick(FaceAdapter adapter, FaceBean itemData, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(itemData, "$itemData");
        adapter.selectFace(itemData);
    }

    public final void selectFirstFace() {
        if (!getData().isEmpty()) {
            FaceBean faceBean = getData().get(0);
            Intrinsics.checkNotNullExpressionValue(faceBean, "get(...)");
            selectFace(faceBean);
        }
    }
}
