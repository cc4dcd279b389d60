package com.caldebex.fotorsdk.editor.feature.background;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.FotorCropRatioButton;
import com.caldebex.fotorsdk.editor.widget.helper.CropRatio;

/**
 * Ratio buttons for the background canvas; the selection is compared by identity, which suits the
 * CropRatio constants.
 */
public class BackgroundProportionAdapter extends BaseQuickAdapter<CropRatio, BaseViewHolder> {

    private CropRatio selectedRatio;
    private int originalWidth;
    private int originalHeight;

    public BackgroundProportionAdapter(int originalWidth, int originalHeight) {
        super(R.layout.fotor_background_ratio_item);
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
    }

    @Override
    protected void convert(BaseViewHolder helper, CropRatio item) {
        FotorCropRatioButton ratioButton = helper.getView(R.id.fotor_background_ratio_button);
        ratioButton.setButtonName(item.cropRatioName(mContext));

        // Free ratio has no fixed shape, so its button is drawn as a square.
        if (item == CropRatio.CROP_FREE) {
            ratioButton.setRatio(1.0f, 1.0f);
        } else {
            float x;
            float y;
            if (item == CropRatio.CROP_ORIGINAL) {
                // Original uses the raw image size, e.g. 4000 by 3000 draws a 4:3 button.
                x = originalWidth;
                y = originalHeight;
            } else {
                x = item.cropRatio();
                y = 1.0f;
            }
            ratioButton.setRatio(x, y);
        }

        ratioButton.setSelected(item == selectedRatio);
    }

    public void setSelectedRatio(CropRatio ratio) {
        this.selectedRatio = ratio;
        // Rebinds every row, so the old and new selection both redraw.
        notifyDataSetChanged();
    }
}
