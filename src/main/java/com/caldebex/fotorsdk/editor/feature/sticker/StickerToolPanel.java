/*
 * Builds a vertical bottom panel with a row of tool buttons above a DynamicHeightSwitcher. The
 * switcher swaps between a sticker list layout and a palette layout (color picker and alpha
 * slider) and animates its height. Construction creates only the buttons; layoutPanels must then
 * compute both heights from the screen width and inflate both layouts, which enables the sticker
 * and palette buttons. Clicks on those buttons, keyed by tags 1 and 2, switch the content, while
 * vertical drags on the sticker tab toggle between the shorter and taller height. A shared
 * TouchTracker records the down point and blocks input while a height animation runs, and color,
 * alpha and store events go out through ToolClickListener.
 */
package com.caldebex.fotorsdk.editor.feature.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.Analytics;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.FotorStickerColorPicker;
import com.caldebex.fotorsdk.filter.params.utils.ToneParams;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.widget.DynamicHeightSwitcher;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.GradientSeekBar;

public class StickerToolPanel extends LinearLayout implements FotorStickerColorPicker.ColorPickerListener
    , SeekBar.OnSeekBarChangeListener {
    /**
     * Receives the panel's outgoing events; onAlphaChanged fires only for slider moves made by the
     * user.
     */
    public interface ToolClickListener {
        void onStoreClick();

        void onColorChanged(int color);

        void onAlphaChanged(int progress);
    }

    /**
     * Tool buttons keyed by their tag: 1 is the sticker button, 2 the palette button; the store
     * button is not stored here.
     */
    private SparseArray<FotorImageButton> toolButtons;

    /**
     * Tag of the selected tool; it stays 0 until the first tool click, even though the sticker
     * button starts visually selected.
     */
    private int selectedTool;
    private DynamicHeightSwitcher heightSwitcher;

    private View colorLabel;
    private FotorStickerColorPicker colorPicker;
    private GradientSeekBar alphaSlider;

    private ToolClickListener panelListener;

    /**
     * Last alpha slider value, reapplied to the slider whenever a tool is shown or the palette
     * button is made visible.
     */
    private int paletteProgress = 100;
    private View buttonLayout;
    private TouchTracker touchTracker;

    private View stickerLayout;
    private RecyclerView categoryList;
    private RecyclerView itemList;

    private int buttonHeight;
    private int buttonWidth;

    /**
     * When true the switcher was last animated to paletteOffset, otherwise to stickerOffset;
     * smoothScrollToItem also uses it to pick its centering height.
     */
    private boolean paletteShown = false;

    private FotorLoggerFactory.Logger logger;
    private View paletteLayout;

    /**
     * Switcher heights in pixels, both set by layoutPanels; stickerOffset is the smaller of the
     * two.
     */
    private int stickerOffset;
    private int paletteOffset;
    private View newResourceDot;

    public StickerToolPanel(Context context) {
        super(context);
        initButtons(context);
    }

    public StickerToolPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initButtons(context);
    }

    /**
     * The layout is inflated with heightSwitcher only as the parent for layout params (attach
     * false). Enabling the sticker button here keeps it off until this layout exists.
     */
    private void initStickerLayout(Context context) {
        stickerLayout = LayoutInflater.from(context)
            .inflate(R.layout.fotor_sticker_bottom_tool_sticker_layout, heightSwitcher, false);
        categoryList = (RecyclerView) stickerLayout.findViewById(R.id.sticker_bottom_tool_sticker_category);
        LinearLayoutManager categoryManager = new LinearLayoutManager(context);
        categoryList.setLayoutManager(categoryManager);
        itemList = (RecyclerView) stickerLayout.findViewById(R.id.sticker_bottom_tool_sticker_item);
        // Sticker items are laid out four per row.
        GridLayoutManager itemManager = new GridLayoutManager(context, 4);
        itemList.setLayoutManager(itemManager);
        // With no item animator, adapter updates apply without change animations.
        itemList.setItemAnimator(null);

        toolButtons.get(1).setEnabled(true);
    }

    /**
     * Both the alpha slider and the color picker report back to this panel; the palette button is
     * enabled only once these views exist.
     */
    private void initPalette(Context context) {
        paletteLayout = LayoutInflater.from(context)
            .inflate(R.layout.fotor_sticker_bottom_tool_palette_layout, heightSwitcher, false);
        alphaSlider = (GradientSeekBar) paletteLayout.findViewById(R.id.fotor_stickers_alpha_slider);
        alphaSlider.setGradientModel(new ToneParams.IntTriple(
            Color.parseColor("#1e1e1e"),
            Color.TRANSPARENT,
            Color.parseColor("#787878")
        ));
        alphaSlider.setOnSeekBarChangeListener(this);
        colorPicker = (FotorStickerColorPicker) paletteLayout.findViewById(R.id.fotor_stickers_color_picker);
        colorPicker.setColorPickerListener(this);
        colorLabel = paletteLayout.findViewById(R.id.fotor_stickers_color_tv);
        toolButtons.get(2).setEnabled(true);
    }

    /**
     * Runs from both constructors. It adds the button row, then the height switcher below it, and
     * registers buttons by tag; the sticker and palette buttons start disabled until layoutPanels.
     */
    private void initButtons(Context context) {
        setOrientation(VERTICAL);
        buttonLayout = LayoutInflater.from(context)
            .inflate(R.layout.fotor_sticker_bottom_tool_button_layout, this, false);
        FotorImageButton stickerBtn =
            (FotorImageButton) buttonLayout.findViewById(R.id.sticker_bottom_tool_button_sticker);
        FotorImageButton paletteBtn =
            (FotorImageButton) buttonLayout.findViewById(R.id.sticker_bottom_tool_button_palette);
        FotorImageButton storeBtn =
            (FotorImageButton) buttonLayout.findViewById(R.id.sticker_bottom_tool_button_store);
        newResourceDot = buttonLayout.findViewById(R.id.dot);
        stickerBtn.setSelected(true);
        stickerBtn.setOnClickListener(toolClickListener);
        stickerBtn.setTag(1);
        paletteBtn.setOnClickListener(toolClickListener);
        paletteBtn.setTag(2);
        stickerBtn.setEnabled(false);
        paletteBtn.setEnabled(false);

        storeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panelListener != null) {
                    panelListener.onStoreClick();
                }
            }
        });
        addView(buttonLayout);
        // setElevation exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            buttonLayout.setElevation(20);
        }
        heightSwitcher = new DynamicHeightSwitcher(context);
        heightSwitcher.setAnimDuration(200);

        LayoutParams heightParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(heightSwitcher, heightParams);
        toolButtons = new SparseArray<>(2);
        toolButtons.put(1, stickerBtn);
        toolButtons.put(2, paletteBtn);
        buttonHeight = getResources().getDimensionPixelSize(R.dimen.fotor_sticker_bottom_tool_button_height);
        buttonWidth = getResources().getDimensionPixelSize(R.dimen.fotor_sticker_bottom_tool_button_width);
        touchTracker = new TouchTracker();
        // Hides the palette button with INVISIBLE, which keeps its space. The palette views are
        // still null here, so only the button is affected.
        setPaletteVisible(false, false);
        logger = FotorLoggerFactory.createLogger("StickerToolPanel", FotorLoggerFactory.LoggerType.CONSOLE);
    }

    /**
     * Hit test for the band of the button row that the panel claims for itself: from two button
     * widths past the left padding to one button width before the right padding. Example: left 0,
     * no padding, buttonWidth 100 and right 1080 give x in 200..980, over the row's full height.
     */
    private boolean isInButtonLayout(float x, float y) {
        RectF rectF = new RectF(
            buttonLayout.getLeft() + buttonLayout.getPaddingLeft() + buttonWidth * 2, buttonLayout.getTop(),
            buttonLayout.getRight() - buttonLayout.getPaddingRight() - buttonWidth, buttonLayout.getBottom()
        );
        return rectF.contains(x, y);
    }

    /**
     * Shared by the sticker and palette buttons. Clicks during a height animation or on the
     * already selected tool are ignored; otherwise selection moves to the clicked tag and its
     * layout is shown.
     */
    private final OnClickListener toolClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (touchTracker.isAnimating()) {
                return;
            }
            int tag = (Integer) v.getTag();
            if (tag == selectedTool) {
                return;
            }
            // selectedTool is 0 before the first click, so there is no button to deselect.
            if (selectedTool > 0) {
                toolButtons.get(selectedTool).setSelected(false);
            }
            selectedTool = tag;
            toolButtons.get(selectedTool).setSelected(true);
            int id = v.getId();
            if (id == R.id.sticker_bottom_tool_button_sticker) {
                showToolPanel(stickerOffset, stickerLayout);
                Analytics.logEvent("edit_sticker_tab_click", "item", "package_list");
            } else if (id == R.id.sticker_bottom_tool_button_palette) {
                // The palette layout is shown at stickerOffset and paletteShown is cleared, so a
                // later drag starts from the shorter height.
                showToolPanel(stickerOffset, paletteLayout);
                Analytics.logEvent("edit_sticker_tab_click", "item", "edit");
                paletteShown = false;
            }
        }
    };

    /**
     * Passes touchTracker as the animation listener so input stays blocked during the switch, then
     * restores the saved alpha. alphaSlider is created in layoutPanels, so that must have run
     * first.
     */
    private void showToolPanel(int height, View view) {
        heightSwitcher.switchView(view, height, touchTracker);
        alphaSlider.setProgress(paletteProgress);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While animating, every event is intercepted and then swallowed by onTouchEvent.
        if (touchTracker.isAnimating()) {
            return true;
        }
        // The down point is recorded for every gesture so moves can be measured against it; downs
        // inside the button band are taken from the children.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchTracker.setDownX(ev.getX());
            touchTracker.setDownY(ev.getY());
            if (isInButtonLayout(touchTracker.getDownX(), touchTracker.getDownY())) {
                logger.debug("down in button layout");
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            logger.debug("onInterceptTouchEvent move");
            // The gesture is stolen from the lists only when the drag actually changes the height.
            return handleVerticalDrag(touchTracker.getDownX(), touchTracker.getDownY(),
                ev.getY() - touchTracker.getDownY(), true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchTracker.isAnimating()) {
            return true;
        }
        logger.debug("onTouchEvent action = " + event.getAction());
        // Claiming a down inside the band is what makes the following moves arrive here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isInButtonLayout(event.getX(), event.getY())) {
                touchTracker.setDownX(event.getX());
                touchTracker.setDownY(event.getY());
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return handleVerticalDrag(touchTracker.getDownX(), touchTracker.getDownY(),
                event.getY() - touchTracker.getDownY(), false);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Toggles the switcher height for a vertical drag of at least 20 px on the sticker tab; a down
     * point of -1 (reset after each animation) or missing lists rejects it. When intercepting, the
     * list under the down point must already be at its top, so a drag inside a list scrolls the
     * list first. Example: paletteShown false, list at top, distanceY -35 animates to
     * paletteOffset, while +35 does nothing.
     */
    private boolean handleVerticalDrag(float x, float y, float distanceY, boolean isIntercept) {
        if (Math.abs(distanceY) < 20 || x < 0 || y < 0 || selectedTool != 1 || itemList == null || categoryList == null) {
            return false;
        }
        logger.debug("distanceY = " + distanceY);
        boolean dragUpReady = true;
        if (isIntercept) {
            // Category list bounds; a down point outside them is checked against the item list
            // instead.
            RectF rectF =
                new RectF(categoryList.getLeft(), categoryList.getTop(), categoryList.getRight(), categoryList.getBottom());
            dragUpReady = isListAtTop(rectF.contains(x, y));
        }
        if (paletteShown) {
            if (distanceY > 0 && dragUpReady) {
                setPaletteShown(false);
                return true;
            }
        } else if (distanceY < 0 && dragUpReady) {
            setPaletteShown(true);
            return true;
        }
        return false;
    }

    /**
     * True when the chosen list cannot scroll further up.
     */
    private boolean isListAtTop(boolean isInCategory) {
        if (isInCategory) {
            return !categoryList.canScrollVertically(-1);
        }
        return !itemList.canScrollVertically(-1);
    }

    /**
     * The flag is set before animating, and touchTracker blocks input until the animation ends.
     */
    private void setPaletteShown(boolean palette) {
        paletteShown = palette;
        heightSwitcher.animateHeight(palette ? paletteOffset : stickerOffset, touchTracker);
    }

    /**
     * toolId must be 1 or 2, since SparseArray.get returns null for other keys. The call goes
     * through the click listener, so the same ignore rules apply.
     */
    public void setTool(int toolId) {
        toolButtons.get(toolId).performClick();
    }

    /**
     * isShowPicker matters only when visible and toggles the color picker and its label together;
     * the null checks cover calls made before layoutPanels.
     */
    public void setPaletteVisible(boolean visible, boolean isShowPicker) {
        toolButtons.get(2).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) {
            if (alphaSlider != null) {
                alphaSlider.setProgress(paletteProgress);
            }
            if (colorPicker != null) {
                colorPicker.setVisibility(isShowPicker ? View.VISIBLE : View.GONE);
            }
            if (colorLabel != null) {
                colorLabel.setVisibility(isShowPicker ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void smoothScrollItemTo(int position) {
        smoothScrollToItem(itemList, position);
    }

    public void scrollStickerItemTo(int position) {
        itemList.scrollToPosition(position);
    }

    public void smoothScrollCategoryTo(int position) {
        smoothScrollToItem(categoryList, position);
    }

    public void setPaletteProgress(int progress) {
        paletteProgress = progress;
    }

    /**
     * Jumps to the position first so its view holder exists, then after the next layout pass
     * scrolls the item's center to half the current switcher height. Example: stickerOffset 240
     * gives a center of 120, so an item at y 300 with height 80 scrolls by 300 + 40 - 120 = 220
     * px. If the holder is still missing, nothing more happens.
     */
    public void smoothScrollToItem(final RecyclerView list, final int position) {
        list.scrollToPosition(position);
        list.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                if (holder != null && holder.itemView != null) {
                    float centerY = (paletteShown ? paletteOffset : stickerOffset) / 2.f;
                    int offset = (int) (holder.itemView.getY() + holder.itemView.getHeight() / 2.f - centerY);
                    list.smoothScrollBy(0, offset);
                }
            }
        });

    }

    @Override
    public void onColorChanged(int color) {
        if (panelListener != null) {
            panelListener.onColorChanged(color);
        }
    }

    /** The palette button: the sticker tip points at it once a sticker is selected. */
    public View getTipsPointView() {
        return toolButtons.get(2);
    }

    public void setToolClickListener(ToolClickListener listener) {
        panelListener = listener;
    }

    /**
     * Both background setters affect only the sticker layout and do nothing before layoutPanels
     * creates it.
     */
    public void setToolBackground(Drawable backgroundColor) {
        if (stickerLayout != null) {
            stickerLayout.setBackground(backgroundColor);
        }
    }

    public void setToolBackgroundColor(int backgroundColor) {
        if (stickerLayout != null) {
            stickerLayout.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Must run after construction and before adapters are set or tools are selected. Example:
     * screenWidth 1080 and buttonHeight 120 give stickerOffset 360 - 120 = 240 and paletteOffset
     * 540 - 120 = 420.
     */
    public void layoutPanels(Context context, int screenWidth) {
        stickerOffset = (int) (screenWidth / 3.f - buttonHeight);
        paletteOffset = (int) (screenWidth / 2.f - buttonHeight);
        initStickerLayout(context);
        initPalette(context);
    }

    /**
     * Ignored if called before layoutPanels, since the list does not exist yet.
     */
    public void setStickerCategoryAdapter(final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        if (categoryList != null) {
            categoryList.setAdapter(adapter);
        }
    }

    public void setStickerItemAdapter(final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        if (itemList != null) {
            itemList.setAdapter(adapter);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        paletteProgress = progress;
        if (panelListener != null && fromUser) {
            panelListener.onAlphaChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * GONE removes the dot without keeping its space.
     */
    public void sethasNewResouce(boolean hasNew) {
        if (newResourceDot != null) {
            newResourceDot.setVisibility(hasNew ? View.VISIBLE : View.GONE);
        }
    }
}
