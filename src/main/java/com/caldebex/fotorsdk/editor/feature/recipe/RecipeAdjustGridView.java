/*
 * Lays out a title TextView and a RecipeTagsLayout of tag names side by side or stacked,
 * rebuilding both children from stored fields whenever layoutViews runs. setTitle, setAdjust and
 * setNeedExpand rebuild at once, while setData, setHorizontal and setcanClickMore only store their
 * value until the next refresh or rebuild. The tags layout instance is kept across rebuilds, but
 * the title view is recreated each time.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.editor.R;

import java.util.List;

public class RecipeAdjustGridView extends LinearLayout {

    int titleGap;
    TextPaint textPaint;
    int titleWidth;
    String title;
    TextView titleView;
    RecipeTagsLayout tagsLayout;
    List<AdjustTag> tags;
    /**
     * Starts as true, so the view is horizontal until setHorizontal(false) is followed by a
     * refresh.
     */
    private boolean horizontal = true;
    boolean adjust = false;
    private boolean grey;
    boolean needExpand = true;
    private boolean canClickMore;

    public RecipeAdjustGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(SizeUtils.sp2px(14));
    }

    /**
     * removeAllViews discards the previous title view, so a new one is made on every rebuild. In
     * vertical orientation the tags get left and top margins so they sit under the title. The
     * final setGrey recolours the fresh title, which would otherwise lose the grey state.
     */
    private void layoutViews() {
        removeAllViews();
        titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(14);
        titleView.setSingleLine();
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = SizeUtils.dp2px(12);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(titleView, params);
        LayoutParams p = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (getOrientation() == VERTICAL) {
            p.leftMargin = SizeUtils.dp2px(12);
            p.topMargin = SizeUtils.dp2px(8);
        }
        // Created lazily once and re-added after each removeAllViews, so its own state survives
        // rebuilds.
        if (tagsLayout == null) {
            tagsLayout = new RecipeTagsLayout(getContext());
        }
        tagsLayout.setSubItems(tags);
        tagsLayout.setAdjust(adjust);
        tagsLayout.setNeedExpand(needExpand);
        tagsLayout.setCanClickMore(canClickMore);
        addView(tagsLayout, p);
        setGrey(grey);
    }

    public void refresh() {
        ScreenUtils.getScreenWidth();
        getTagsWidth();
        // Orientation is set before rebuilding because layoutViews reads it to choose the tag
        // margins.
        this.setOrientation(horizontal ? HORIZONTAL : VERTICAL);
        layoutViews();
    }

    /**
     * Sums each tag's measured text width plus 16dp of padding on both sides, skipping tags with a
     * null name; null or empty tags give 0. Example: at 2x density the padding is 64px, so tags
     * 40px and 60px wide sum to 228.
     */
    private int getTagsWidth() {
        int paddingWidth = SizeUtils.dp2px(16) * 2;
        int totalTagsWidth = 0;
        textPaint.setTextSize(14);
        if (tags == null || tags.isEmpty()) {
            return 0;
        }
        for (AdjustTag tag : tags) {
            Rect rect = new Rect();
            if (tag.name == null) {
                continue;
            }
            textPaint.getTextBounds(tag.name, 0, tag.name.length(), rect);
            totalTagsWidth += (rect.width() + paddingWidth);
        }
        return totalTagsWidth;
    }

    /**
     * A null title is ignored and the previous title is kept. Otherwise the title's pixel width is
     * stored in titleWidth, then refresh rebuilds the children.
     */
    public void setTitle(String title, int titleGap) {
        if (title == null) {
            return;
        }
        this.titleGap = titleGap;
        this.title = title;
        Rect rect = new Rect();
        textPaint.getTextBounds(title, 0, title.length(), rect);
        titleWidth = rect.width();
        refresh();
    }

    public void setAdjust(boolean adjust) {
        this.adjust = adjust;
        layoutViews();
    }

    /**
     * Only stored; the tags appear after the next refresh or rebuild.
     */
    public void setData(List<AdjustTag> list) {
        this.tags = list;
    }

    /**
     * titleView exists only after layoutViews has run at least once, so the first call must come
     * after a rebuild.
     */
    public void setGrey(boolean grey) {
        this.grey = grey;
        titleView.setTextColor(getResources().getColor(grey ? R.color.color_8c8c8c : R.color.colcor_f3f3ff3));
        if (tagsLayout != null) {
            tagsLayout.setNeedGray(grey);
        }
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public void setNeedExpand(boolean needExpand) {
        this.needExpand = needExpand;
        layoutViews();
    }

    /**
     * Only stored; passed to the tags layout on the next rebuild.
     */
    public void setcanClickMore(boolean canClickMore) {
        this.canClickMore = canClickMore;
    }
}
