/*
 * Binds UninstallMenu items into item_uninstall_menu rows, filling icon, title, description and
 * button text, with auto-sized text. Button widths are evened out in two passes. Rows first bind
 * with a wrap-content button. Once updateButtonWidth is called, it posts a measure that takes the
 * widest button among the rows now attached, stores it in menuButtonWidth and rebinds every row so
 * all buttons share that fixed width.
 */
package com.caldebex.fotor.uninstall;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.photoeffectstudio.R;
import kotlin.ranges.RangesKt;
import com.tradplus.ads.UninstallMenu;
import kotlin.jvm.internal.Intrinsics;

public final class UninstallMenuAdapter extends BaseQuickAdapter<UninstallMenu, BaseViewHolder> {
    /**
     * Width forced onto every row's button; stays WRAP_CONTENT until measureMenuButtons stores the
     * widest measured button.
     */
    private int menuButtonWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public UninstallMenuAdapter() {
        super(R.layout.item_uninstall_menu);
    }

    private static final void measureMenuButtons(RecyclerView $listView, UninstallMenuAdapter this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int childCount = $listView.getChildCount();
        // Starting from WRAP_CONTENT (-2) lets any real width win, e.g. widths 120, 96 and 140
        // give 140; with no attached children the value stays -2 and buttons keep wrap-content.
        int measuredWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        for (int i = 0; i < childCount; i++) {
            // Only children currently attached to the list are measured, so rows scrolled off
            // screen do not count toward the widest button.
            measuredWidth = RangesKt.coerceAtLeast(measuredWidth, $listView.getChildAt(i).findViewById(R.id.tv_menu_btn).getWidth());
        }
        this$0.menuButtonWidth = measuredWidth;
        // Rebinding is what pushes the new width into rows already on screen, because convert
        // reads menuButtonWidth only while binding.
        this$0.notifyDataSetChanged();
    }

    public final void updateButtonWidth() {
        final RecyclerView $listView = getRecyclerView();
        // Posting defers the measure until after the pending layout pass, so the buttons report
        // laid-out widths rather than zero.
        $listView.post(() -> measureMenuButtons($listView, this));
    }

    @Override
    protected void convert(BaseViewHolder holer, UninstallMenu item) {
        Intrinsics.checkNotNullParameter(holer, "holer");
        if (item == null) {
            return;
        }
        ImageView ivIcon = holer.getView(R.id.iv_menu_ic);
        TextView tvTitle = holer.getView(R.id.tv_menu_title);
        TextView tvDesc = holer.getView(R.id.tv_menu_desc);
        TextView tvMenuBtn = holer.getView(R.id.tv_menu_btn);
        View line = holer.getView(R.id.view_menu_line);
        ivIcon.setImageResource(item.getIconRes());
        tvTitle.setText(item.getTitle());
        tvDesc.setText(item.getDesc());
        tvMenuBtn.setText(item.getButtonText());

        TextViewCompat.setAutoSizeTextTypeWithDefaults(tvMenuBtn, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // Button text shrinks in 1sp steps from 14sp down to 2sp to fit the button's width.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvMenuBtn, 2, 14, 1, TypedValue.COMPLEX_UNIT_SP);

        TextViewCompat.setAutoSizeTextTypeWithDefaults(tvTitle, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvTitle, 1, 14, 1, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(tvDesc, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvDesc, 1, 12, 1, TypedValue.COMPLEX_UNIT_SP);

        Intrinsics.checkNotNull(line);
        // Hides the divider on the last row only: with 4 items, position 3 is >= 3 and gets GONE,
        // while positions 0 to 2 show it.
        line.setVisibility(holer.getBindingAdapterPosition() >= (getData().size() - 1) ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = tvMenuBtn.getLayoutParams();

        layoutParams.width = menuButtonWidth;
        // Changing the width in the existing layout params has no effect until a new layout is
        // requested.
        tvMenuBtn.requestLayout();
    }
}
