/*
 * Turns a list of CheckedTag into single-choice checkable chips laid out in a wrapping
 * FlexboxLayout. setTags rebuilds every chip. A click clears the previous chip, checks the clicked
 * one and passes its CheckedTag to the listener, unless the listener's canSelect returns false.
 * The first chip of each list is clicked automatically, so a selection is made during setTags.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.entity.CheckedTag;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class CheckedTagGroup extends FlexboxLayout {
    /**
     * canSelect is asked before every click, the automatic first click included, and returning
     * false stops the selection from changing.
     */
    public interface TagCheckedListener {
        boolean canSelect();

        void onTagChecked(CheckedTag tag);
    }

    /**
     * The item values become outer LayoutParams margins on each chip; the tag values are inner
     * padding around each chip's text.
     */
    private int itemPaddingTB;
    private int itemPaddingLR;

    private int tagPaddingTB;
    private int tagPaddingLR;
    /**
     * The chip currently checked. setTags does not clear it; the automatic click on the first new
     * chip replaces it unless canSelect returns false.
     */
    private FotorCheckedTextView selectedView;
    private TagCheckedListener listener;

    public CheckedTagGroup(Context context) {
        super(context);
        initDimens();
    }

    public int getItemMarginTB(){
        return itemPaddingTB;
    }


    public void setOnTagCheckedListener(TagCheckedListener listener) {
        this.listener = listener;
    }

    private void initDimens() {
        setFlexWrap(FlexWrap.WRAP);
        itemPaddingLR = (int) getResources().getDimensionPixelSize(R.dimen.checked_tag_item_padding_lr);
        itemPaddingTB = (int) getResources().getDimensionPixelSize(R.dimen.checked_tag_item_padding_tb);

        tagPaddingLR = getResources().getDimensionPixelSize(R.dimen.checked_tag_padding_lr);
        tagPaddingTB = getResources().getDimensionPixelSize(R.dimen.checked_tag_padding_tb);
    }

    public void setTags(List<CheckedTag> list) {
        // Old chips are removed before the new ones are built, so the list fully replaces the
        // group's contents.
        removeAllViews();
        for (CheckedTag data : list) {
            FotorCheckedTextView view = new FotorCheckedTextView(getContext());
            view.setText(data.name);
            view.setTag(data);
            view.setTextColor(getResources().getColorStateList(R.color.checked_tag_text));
            view.setBackgroundResource(R.drawable.checked_tag_bg);
            view.setPadding(tagPaddingLR, tagPaddingTB, tagPaddingLR, tagPaddingTB);
            view.setTextSize(14f);
            // When type equals "1", a small icon is drawn to the left of the label.
            if(TextUtils.equals("1", data.type)){
                view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_pro_small, 0, 0, 0);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null && !listener.canSelect()){
                        return;
                    }
                    FotorCheckedTextView ftv = (FotorCheckedTextView) v;
                    // Clicking the chip that is already selected does nothing: it is not unchecked
                    // and the listener is not called again.
                    if (ftv == selectedView) {
                        return;
                    }

                    if (selectedView != null) {
                        selectedView.setChecked(false);
                    }

                    ftv.setChecked(true);
                    selectedView = ftv;

                    if (listener != null) {
                        listener.onTagChecked((CheckedTag) ftv.getTag());
                    }
                }
            });

            // The child count is checked before addView, so only the first tag is clicked, and the
            // listener hears about it before setTags returns. An empty list leaves no chip
            // selected.
            if (getChildCount() == 0) {
                view.performClick();
            }

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Margins are set on every side, so two chips next to each other are 2 × itemPaddingLR
            // apart. For example, 8 px margins give 16 px between them.
            params.setMargins(itemPaddingLR, itemPaddingTB, itemPaddingLR, itemPaddingTB);
            addView(view, params);
        }
    }
}
