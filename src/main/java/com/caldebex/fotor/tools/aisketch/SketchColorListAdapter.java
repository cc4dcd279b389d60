/*
 * Binds a list of colour swatch entries to square cells sized so that about seven and a half fit
 * across the screen, and shows a border image on the cell at the selected position. The
 * constructor works out both sizes once from the screen width. convert applies those sizes to each
 * cell and fills the swatch with the entity's solid and border colours. Changing the selection
 * through setSelectPosition rebinds every row.
 */
package com.caldebex.fotor.tools.aisketch;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tradplus.ads.DensityUtils;
import com.tradplus.ads.ViewSizeUtils;

public final class SketchColorListAdapter extends BaseQuickAdapter<SketchColorListAdapter.ColorBgEntity, BaseViewHolder> {
    private int selectPosition;
    private int itemSize;
    private int itemImageSize;

    public SketchColorListAdapter() {
        super(R.layout.item_sketch_draw_color);
        // 屏幕宽度减去间隔，一屏显示7.5个
        itemSize = (int) ((ScreenUtils.getScreenWidth() - 8 * DensityUtils.dpToPxF(6.5f)) / 7.5f);
        // The swatch is 3dp smaller than the cell, so 123 - 9 gives 114 at density 3, which leaves
        // room for the border image drawn at full cell size.
        itemImageSize = (int) (itemSize - DensityUtils.dpToPxF(3f));
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorBgEntity item) {
        final FrameLayout flColorBgContainer = helper.getView(R.id.fl_color_bg_container);
        final ImageView ivSelectedBorder = helper.getView(R.id.iv_selected_border);
        final RoundedImageView ivColorBg = helper.getView(R.id.iv_color_bg);

        ViewSizeUtils.setSize(flColorBgContainer, itemSize, itemSize, false);
        ViewSizeUtils.setSize(ivSelectedBorder, itemSize, itemSize, false);
        ViewSizeUtils.setSize(ivColorBg, itemImageSize, itemImageSize, false);

        // The field starts at 0, so the first row shows as selected until told otherwise, and -1
        // matches no row and hides every border.
        ivSelectedBorder.setVisibility(selectPosition == helper.getAdapterPosition() ? View.VISIBLE : View.GONE);
        ivColorBg.setImageDrawable(new ColorDrawable(item.getSolidColor()));
        ivColorBg.setBorderColor(item.getBorderColor());
    }

    public final int getItemImageSize() {
        return this.itemImageSize;
    }

    public final void setItemImageSize(int itemImageSize) {
        this.itemImageSize = itemImageSize;
    }

    public final int getItemSize() {
        return this.itemSize;
    }

    public final void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public final int getSelectPosition() {
        return this.selectPosition;
    }

    /**
     * -1 is the value that means no swatch is selected.
     */
    public final boolean isSelectNone() {
        return selectPosition == -1;
    }

    /**
     * Every row is rebound because both the old and the new selected cells must update their
     * border visibility.
     */
    public final void setSelectPosition(int mSelectPosition) {
        this.selectPosition = mSelectPosition;
        notifyDataSetChanged();
    }

    /**
     * This adapter reads only solidColor and borderColor from the entity.
     */
    public static final class ColorBgEntity {
        private int borderColor;
        private int outBorderColor;
        private int solidColor;
        private String colorString;
        private String resName;

        public final int getBorderColor() {
            return this.borderColor;
        }

        public final int getOutBorderColor() {
            return this.outBorderColor;
        }

        public final int getSolidColor() {
            return this.solidColor;
        }

        public final String getColorString() {
            return this.colorString;
        }

        public final String getResName() {
            return this.resName;
        }

        public final void setBorderColor(int borderColor) {
            this.borderColor = borderColor;
        }

        public final void setOutBorderColor(int outBorderColor) {
            this.outBorderColor = outBorderColor;
        }

        public final void setSolidColor(int solidColor) {
            this.solidColor = solidColor;
        }

        public final void setColorString(String colorString) {
            this.colorString = colorString;
        }

        public final void setResName(String resName) {
            this.resName = resName;
        }
    }
}
