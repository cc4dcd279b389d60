package com.caldebex.fotorsdk.editor.art;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.CommonRatioView;
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The ratio list of the cutout and extender panels: one CommonRatioView per CommonRatioInfo, the
 * checked one selected: the first at the start (the cutout panel reads it before any tap). checkedPosition is -1 (or
 * below) while no ratio is checked.
 */
public class ClassRatioAdapter extends BaseQuickAdapter<CommonRatioInfo, BaseViewHolder> {

    public int checkedPosition = 0;
    /** The extender's list: its ratios carry no pro marks (the extender is gated as a whole). */
    private boolean extenderStyle;

    public ClassRatioAdapter() {
        super(R.layout.ratio_bg_remove_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonRatioInfo item) {
        CommonRatioView view = (CommonRatioView) helper.itemView;
        CommonRatioInfo.Ratio ratio = item.getRatio();
        view.setRatioText(ratio.cropRatioName(mContext));
        view.setImageIconRes(ratio.getIconRes());
        if (item.isCustom()) {
            view.setRatio(1f, 1f);
        } else {
            view.setRatio(ratio.getRatio(), 1f);
        }
        view.setPro(!extenderStyle && item.isPro() > 0);
        view.setSelected(helper.getAdapterPosition() == checkedPosition);
    }

    public void setExtenderStyle(boolean extenderStyle) {
        this.extenderStyle = extenderStyle;
        notifyDataSetChanged();
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    /** Checks the ratio at a position (a negative position checks none) and redraws the list. */
    public void setSelectedPosition(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    /** Puts back a position saved from checkedPosition. */
    public void restorePosition(int position) {
        setSelectedPosition(position);
    }

    public void selectRatioPosition(int position) {
        setSelectedPosition(position);
    }

    /** The checked ratio, or null when none is checked. */
    public CommonRatioInfo getSelectedItem() {
        if (checkedPosition < 0 || checkedPosition >= getData().size()) {
            return null;
        }
        return getData().get(checkedPosition);
    }

    public CommonRatioInfo getSelectedRatioInfo() {
        return getSelectedItem();
    }

    public boolean containsRatio(CommonRatioInfo info) {
        return getData().contains(info);
    }

    /** Checks the first item of the given ratio, if the list holds one. */
    public void selectRatio(CommonRatioInfo.Ratio ratio) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getRatio() == ratio) {
                setSelectedPosition(i);
                return;
            }
        }
    }
}
