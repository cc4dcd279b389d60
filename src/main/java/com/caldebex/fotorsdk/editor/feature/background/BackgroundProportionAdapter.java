/*
 * Draws each ratio entry as a FotorCropRatioButton with its name and a preview shape, and
 * highlights the one stored by setSelectedRatio. The original image size given at construction
 * only shapes the original-ratio entry.
 */
package com.caldebex.fotorsdk.editor.feature.background;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.FotorCropRatioButton;

/**
 * Ratio buttons for the background canvas (the CommonRatioInfo entries of genBackgroundRatios, with
 * their pro flag); the selection is compared by the entry's Ratio constant.
 */
public class BackgroundProportionAdapter extends BaseQuickAdapter<CommonRatioInfo, BaseViewHolder> {

    /**
     * Null until setSelectedRatio is called; while null, no button is drawn selected.
     */
    private CommonRatioInfo selectedRatio;
    private int originalWidth;
    private int originalHeight;

    public BackgroundProportionAdapter(int originalWidth, int originalHeight) {
        super(R.layout.fotor_background_ratio_item);
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonRatioInfo info) {
        CommonRatioInfo.Ratio item = info.getRatio();
        FotorCropRatioButton ratioButton = helper.getView(R.id.fotor_background_ratio_button);
        ratioButton.setButtonName(item.cropRatioName(mContext));

        if (item == CommonRatioInfo.Ratio.CROP_FREE) {
            // Free crop is previewed as a 1:1 square.
            ratioButton.setRatio(1.0f, 1.0f);
        } else {
            float x;
            float y;
            // Original uses the image's own size, so 1200 by 800 gives a 1200:800 shape; other
            // entries pass getRatio against 1, so 1.5 gives 1.5:1.
            if (item == CommonRatioInfo.Ratio.CROP_ORIGINAL) {
                x = originalWidth;
                y = originalHeight;
            } else {
                x = item.getRatio();
                y = 1.0f;
            }
            ratioButton.setRatio(x, y);
        }

        ratioButton.setSelected(selectedRatio != null && item == selectedRatio.getRatio());
    }

    public void setSelectedRatio(CommonRatioInfo ratio) {
        this.selectedRatio = ratio;
        // Rebinds every row, because both the old and the new selection must change their selected
        // state.
        notifyDataSetChanged();
    }
}
