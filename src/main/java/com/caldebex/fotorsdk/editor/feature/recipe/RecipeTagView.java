/*
 * A single tag chip that shows an AdjustTag's name, with a pro icon shown when the tag is flagged
 * pro. It inflates its content once, sizes itself exactly to that content, and takes touches only
 * after setDoClick(true). RecipeTagsLayout creates these through create and sets their colour with
 * setGray.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.paid.ToastUtils2;

public class RecipeTagView extends FrameLayout {
    View contentView;
    TextView tagName;
    ImageView proIcon;
    AdjustTag subItem;
    private boolean clickable;
    private boolean gray;

    public RecipeTagView(Context context) {
        this(context, null);
    }

    public RecipeTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.recipe_item_tag, null, false);
        tagName = contentView.findViewById(R.id.tag_name);
        proIcon = contentView.findViewById(R.id.tag_pro);
        addView(contentView);
    }

    public static RecipeTagView create(AdjustTag tag) {
        // Built with the static context held by ToastUtils2, so callers need no Context of their
        // own.
        RecipeTagView recipeTagView = new RecipeTagView(ToastUtils2.context);
        recipeTagView.setSubItem(tag);
        return recipeTagView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content is measured without limits and its size becomes this view's size, whatever
        // the parent offers.
        contentView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        setMeasuredDimension(contentView.getMeasuredWidth(), contentView.getMeasuredHeight()
        );
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While not clickable it returns false, so the touch passes to the parent and no click
        // listener fires.
        if (clickable == false) return false;
        return super.onTouchEvent(event);
    }

    public void setDoClick(boolean clickable) {
        this.clickable = clickable;
    }

    public void setGray(boolean gray) {
        this.gray = gray;
        // gray true picks colcor_606060 and false picks color_8c8c8c; only the name text changes
        // colour.
        tagName.setTextColor(gray ? getResources().getColor(R.color.colcor_606060) : getResources().getColor(R.color.color_8c8c8c));
    }

    public void setSubItem(AdjustTag subItem) {
        // A null tag is ignored and the previous tag and text stay in place.
        if (subItem == null) return;
        this.subItem = subItem;
        tagName.setText(subItem.name);
        proIcon.setVisibility(subItem.pro ? VISIBLE : GONE);
    }
}
