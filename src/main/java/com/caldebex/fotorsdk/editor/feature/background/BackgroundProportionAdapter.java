package com.caldebex.fotorsdk.editor.feature.background;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.FotorCropRatioButton;

/**
 * Ratio buttons for the background canvas; the selection is compared by identity, which suits the
 * CommonRatioInfo.Ratio constants.
 */
public class BackgroundProportionAdapter extends BaseQuickAdapter<CommonRatioInfo.Ratio, BaseViewHolder> {

    private CommonRatioInfo.Ratio selectedRatio;
    private int originalWidth;
    private int originalHeight;

    public BackgroundProportionAdapter(int originalWidth, int originalHeight) {
        super(R.layout.fotor_background_ratio_item);
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonRatioInfo.Ratio item) {
        FotorCropRatioButton ratioButton = helper.getView(R.id.fotor_background_ratio_button);
        ratioButton.setText(item.cropRatioName(mContext));

        // Free ratio has no fixed shape, so its button is drawn as a square.
        if (item == CommonRatioInfo.Ratio.CROP_FREE) {
            ratioButton.setRatio(1.0f, 1.0f);
        } else {
            float x;
            float y;
            if (item == CommonRatioInfo.Ratio.CROP_ORIGINAL) {
                // Original uses the raw image size, e.g. 4000 by 3000 draws a 4:3 button.
                x = originalWidth;
                y = originalHeight;
            } else {
                x = item.getRatio();
                y = 1.0f;
            }
            ratioButton.setRatio(x, y);
        }

        ratioButton.setSelected(item == selectedRatio);
    }

    public void setSelectedRatio(CommonRatioInfo.Ratio ratio) {
        this.selectedRatio = ratio;
        // Rebinds every row, so the old and new selection both redraw.
        notifyDataSetChanged();
    }
}
