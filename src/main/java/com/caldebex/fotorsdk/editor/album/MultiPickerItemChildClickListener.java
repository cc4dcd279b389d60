package com.caldebex.fotorsdk.editor.album;

import android.view.View;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Item child clicks of the selected-pictures strip: the close button removes that picture from
 * the captured activity's selection.
 */
public final class MultiPickerItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final MultiPickerAct activity;

    public MultiPickerItemChildClickListener(MultiPickerAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // The close button of a selected picture removes it from the selection.
        Picture picture = (Picture) adapter.getData().get(position);
        if (view.getId() == R.id.iv_close) {
            this.activity.removePicture(picture);
        }
    }
}
