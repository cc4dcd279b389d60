/*
 * Binds CommonRatioInfo.Ratio values to ratio buttons and marks the one held in selectedRatio as
 * selected. The shape of each button comes from its ratio: free crop is square, original uses the
 * image size given at construction, and the others use getRatio() against 1. setSelectedRatio
 * rebinds every row so that the selected mark moves.
 */
package com.caldebex.fotorsdk.editor.feature.background;

import android.content.res.ColorStateList;
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.CommonRatioView;

public class ImageSegmentProportionAdapter extends BaseQuickAdapter<CommonRatioInfo.Ratio, BaseViewHolder> {
    private CommonRatioInfo.Ratio selectedRatio;
    private int originalWidth;
    private int originalHeight;

    private ColorStateList textColors;

    public ImageSegmentProportionAdapter(int ow, int oh) {
        super(R.layout.fotor_background_ratio_item);

        originalWidth = ow;
        originalHeight = oh;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonRatioInfo.Ratio item) {
        CommonRatioView view = (CommonRatioView) helper.getView(R.id.fotor_background_ratio_button);
        view.setRatioText(item.cropRatioName(mContext));
        view.setImageIconRes(item.getIconRes());

        // For example, a ratio whose getRatio() is 1.5 gives setRatio(1.5, 1), and CROP_ORIGINAL
        // with a 4000x3000 image gives setRatio(4000, 3000).
        if (item == CommonRatioInfo.Ratio.CROP_FREE) {
            view.setRatio(1,1);
        } else if (item == CommonRatioInfo.Ratio.CROP_ORIGINAL) {
            view.setRatio(originalWidth, originalHeight);
        } else {
            view.setRatio(item.getRatio(),1);
        }

        // The Ratio values are compared by identity, so only the exact constant held in
        // selectedRatio is marked.
        final boolean isSelected = item == selectedRatio;
        view.setSelected(isSelected);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Each button gets the same common width, whatever its ratio.
        layoutParams.width = CommonRatioView.getCommonWidth();
        view.setLayoutParams(layoutParams);
    }

    public CommonRatioInfo.Ratio getSelectedRatio() {
        return selectedRatio;
    }

    public void setSelectedRatio(CommonRatioInfo.Ratio selectedProportion) {
        this.selectedRatio = selectedProportion;
        // Rebinds every row so the previous choice loses its selected state.
        notifyDataSetChanged();
    }

    public void setSelectedColor(int color) {
        // The selected state is listed first because ColorStateList picks the first state that
        // matches; the empty set matches every view, so unselected text is white.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{},
        };

        int[] colors = new int[]{
                color,
                Color.WHITE,
        };

        textColors = new ColorStateList(states, colors);
    }
}
