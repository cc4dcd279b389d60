/*
 * Drives the text-color panel. It shows a grid list with an opacity slider row, section titles,
 * saved custom colors, preset colors, an add button and texture patterns, and it swaps in a
 * separate color-picker container through a DynamicHeightSwitcher. Swatch taps, slider drags and
 * picker moves go out through OnColorChangeListener. selectedTexture, savedColor, selectedColor
 * and opacity record the current choice, so the picker can reopen on it and restoreSelection can
 * rebuild it. A color committed from the picker becomes a custom color, is saved as JSON through
 * PreferenceUtils and is read back when the list is built. setListener must be called before the
 * user can drag the slider, because that path calls the listener without a null check.
 */
package com.caldebex.fotorsdk.editor.feature.text;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.ColorPickerView;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.widget.DynamicHeightSwitcher;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RatioFrameLayout;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;
import com.caldebex.fotorsdk.widget.utils.AnimationEndListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.List;

public class TextFeatureColorController implements View.OnClickListener, ColorPickerView.OnColorChangedListener {

    /**
     * Receives the panel's result in one of three forms: a texture as the decimal string of its
     * drawable id, a color int, or an opacity already shifted by progressToOpacity.
     */
    public interface OnColorChangeListener {
        void onTextureSelected(String texture);

        void onColorSelected(int color);

        void onOpacityChanged(int opacity);
    }

    /**
     * One grid cell, which can be a title row (mIsSingleLine, set when built with a non-empty
     * title), a swatch (color), the add button (resId) or a pattern (textureResId). Gson saves
     * custom colors by these field names, so renaming a field changes the stored JSON format.
     */
    public class ColorItem implements INonProguard {
        public int color = 0;
        public int resId;
        public boolean isCustomize = false;
        public int textureResId;
        private String mTitle;
        public boolean mIsSingleLine;

        ColorItem() {
        }

        ColorItem(String title) {
            this.mTitle = title;
            // The single-line flag picks both the title view type and the full-width span.
            this.mIsSingleLine = !TextUtils.isEmpty(title);
        }
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        FotorTextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = (FotorTextView) itemView;
        }
    }

    private class ColorItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RatioFrameLayout ratioFrame;
        View maskView;
        ColorItem boundItem;

        ColorItemViewHolder(View itemView) {
            super(itemView);
            ratioFrame = itemView.findViewById(R.id.fotor_text_color_item_view);
            ratioFrame.setRatio(1);
            ratioFrame.setOnClickListener(this);
            maskView = itemView.findViewById(R.id.fotor_text_color_item_mask);
        }

        @Override
        public void onClick(View v) {
            if (listener == null || boundItem == null) {
                return;
            }

            // indexOf finds this exact instance, because ColorItem does not override equals. The
            // index is looked up at click time because inserting custom colors shifts positions
            // after the cell was bound.
            int position = colorItems.indexOf(boundItem);
            // Only the add button has a nonzero resId, so this branch opens the picker instead of
            // selecting the cell.
            if (boundItem.resId != 0) {
                // 颜色选择器
                showPanel();
                AnalyticsHub.reportSingle("edit_text_color_click", "item", "palette");
            } else {
                // selectPosition updates selectedTexture and savedColor only when the position
                // changes. The assignments below repeat that work, so tapping the cell that is
                // already selected still sends the listener the right state.
                adapter.selectPosition(position);
                if (boundItem.textureResId > 0) {
                    selectedTexture = String.valueOf(boundItem.textureResId);
                    listener.onTextureSelected(selectedTexture);
                    AnalyticsHub.reportSingle("edit_text_color_click", "item", "pattern");
                } else {
                    savedColor = boundItem.color;
                    selectedTexture = null;
                    listener.onColorSelected(boundItem.color);
                    AnalyticsHub.reportSingle("edit_text_color_click", "item", boundItem.isCustomize ? "customized" : "default");
                }
                layoutManager.scrollToPosition(position);
            }
        }
    }

    private class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final LayoutInflater inflater;
        private int selectedPosition;

        public ColorAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            // Ids are simply positions (see getItemId), so an insertion gives later rows new ids.
            setHasStableIds(true);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_OPACITY) {
                View opacityView = inflater.inflate(R.layout.fotor_value_display_vetical_seek_bar_layout_textfeature, parent, false);
                return new OpacityViewHolder(opacityView);
            } else if (viewType == TYPE_TITLE) {
                View titleView = inflater.inflate(R.layout.fotor_text_feature_color_recycler_tilte, parent, false);
                return new TitleViewHolder(titleView);
            }

            View colorView = inflater.inflate(R.layout.fotor_feature_text_color_item, parent, false);
            return new ColorItemViewHolder(colorView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ColorItemViewHolder) {
                ColorItemViewHolder viewHolder = (ColorItemViewHolder) holder;
                ColorItem item = colorItems.get(position);
                viewHolder.boundItem = item;

                boolean selected = position == selectedPosition;
                // Background priority is pattern drawable, then nonzero color, otherwise the resId
                // drawable; the add button is drawn through that last case.
                if (item.textureResId != 0) {
                    viewHolder.ratioFrame.setBackgroundResource(item.textureResId);
                } else if (item.color != 0) {
                    viewHolder.ratioFrame.setBackgroundColor(item.color);
                } else {
                    viewHolder.ratioFrame.setBackgroundResource(item.resId);
                }
                viewHolder.maskView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                // Raising the mask shows the selection frame over the swatch. Raising the swatch
                // hides the mask behind it.
                if (selected) {
                    // 选中的颜色，显示选中框
                    viewHolder.maskView.getParent().bringChildToFront(viewHolder.maskView);
                } else {
                    // 非选中颜色，显示边框
                    viewHolder.maskView.getParent().bringChildToFront(viewHolder.ratioFrame);
                }
            } else if (holder instanceof TitleViewHolder) {
                TitleViewHolder viewHolder = (TitleViewHolder) holder;
                ColorItem item = colorItems.get(position);
                viewHolder.titleView.setText(item.mTitle);
            } else if (holder instanceof OpacityViewHolder) {
                OpacityViewHolder viewHolder = (OpacityViewHolder) holder;
                SeekBar seekBar = viewHolder.getSeekBar();
                // opacity holds slider progress, not the value sent to the listener.
                seekBar.setProgress(opacity);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Row 0 is always the slider, even though colorItems holds a header title item there.
            // That header keeps list positions and getItemCount in step.
            if (position == 0) {
                return TYPE_OPACITY;
            } else if (!colorItems.get(position).mIsSingleLine) {
                return TYPE_COLOR;
            } else {
                return TYPE_TITLE;
            }
        }

        @Override
        public int getItemCount() {
            return colorItems.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A repeated or negative position is ignored; indexOfColor returns -1 on no match. Only
         * the old and new rows are rebound, because a selection change only moves their mask.
         */
        public void selectPosition(final int position) {
            int oldSelectedPosition = selectedPosition;
            if (oldSelectedPosition != position && position >= 0) {
                selectedPosition = position;
                applySelectedTexture();
                notifyItemChanged(oldSelectedPosition);
                notifyItemChanged(selectedPosition);
            }
        }

        /**
         * Keeps controller state in step with the selected cell. A pattern sets selectedTexture to
         * its drawable id as a string and sets savedColor to -2. A color clears the texture and
         * stores that color in savedColor.
         */
        private void applySelectedTexture() {
            ColorItem item = colorItems.get(selectedPosition);
            int resId = item.textureResId;
            if (resId == 0) {
                selectedTexture = null;
                savedColor = colorItems.get(selectedPosition).color;
            } else {
                selectedTexture = String.valueOf(resId);
                savedColor = -2;
            }
        }

        /**
         * Unlike selectPosition, it leaves selectedTexture and savedColor unchanged. It always
         * rebinds every row, because the caller has just inserted items and shifted positions.
         */
        public void restoreSelectedPosition(int position) {
            int oldSelectedPosition = selectedPosition;
            if (oldSelectedPosition != position && oldSelectedPosition >= 0 && position >= 0) {
                selectedPosition = position;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * View types; TYPE_TITLE covers every single-line item after row 0.
     */
    private static final int TYPE_COLOR = 1;
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_OPACITY = 2;
    private final Context context;
    /**
     * Flat list behind the grid. It holds the header at 0, then the custom block if any, the color
     * title, the presets, the add button, the pattern title and the patterns.
     */
    private final List<ColorItem> colorItems = new ArrayList<>();
    /**
     * The custom block as it is saved: a title item first, then colors newest first. It mirrors
     * colorItems starting at index 1.
     */
    private List<ColorItem> customColors = new ArrayList<>();
    private boolean showing;
    private boolean animating;
    private View panelView;
    private RecyclerView colorList;
    private GridLayoutManager layoutManager;
    private ColorAdapter adapter;
    private OnColorChangeListener listener;
    private final DynamicHeightSwitcher heightSwitcher;
    private final int panelHeight;
    private ColorPickerView colorPicker;
    /**
     * Last color reported by the picker, starting at -1 (Color.WHITE). It is committed to the list
     * only on OK.
     */
    private int selectedColor = -1;
    private final View pickerContainer;
    private boolean hasCustomColor;
    /**
     * Color the picker opens with. -1 means white, and -2 marks that a pattern is selected.
     */
    private int savedColor = -1;
    private final View toolbarView;
    /**
     * Slider progress rather than real opacity: the starting 90 reaches the listener as 100.
     */
    private int opacity = 90;
    private String selectedTexture;

    /**
     * The fields must be assigned before initViews, which looks up the picker inside container and
     * builds the list.
     */
    public TextFeatureColorController(Context context, DynamicHeightSwitcher heightSwitcher, View container, View toolbarView) {
        this.context = context;
        this.heightSwitcher = heightSwitcher;
        panelHeight = context.getResources().getDimensionPixelSize(R.dimen.fotor_text_feature_operator_height);
        pickerContainer = container;
        this.toolbarView = toolbarView;
        initViews();
    }

    /**
     * Title rows take all 8 spans, so the 8 custom colors kept by addCustomColor fill exactly one
     * row.
     */
    private static final int COLUMN_COUNT = 8;
    /**
     * Converts slider progress to the opacity sent out: progress 0 gives 10, and 90 gives 100.
     * opacityToProgress is the inverse.
     */
    private final int progressToOpacity(int progress) {
        return progress + 10;
    }

    /**
     * Checks only the saved custom colors, so a preset color picked in the picker still becomes a
     * new custom entry.
     */
    private boolean containsColor(int color) {
        for (ColorItem localColor : customColors) {
            if (localColor.color == color) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs while colorItems holds only the header, so addAll at index 1 places the saved block
     * right after it. The stored list starts with the custom title, and its text is reloaded from
     * resources. Setting hasCustomColor stops addCustomColor from adding a second title.
     */
    private void loadCustomColors() {
        Gson gson = new Gson();
        String colorJson = PreferenceUtils.getTextFeatureColors(context);
        if (!TextUtils.isEmpty(colorJson)) {
            hasCustomColor = true;
            customColors = gson.fromJson(colorJson, new TypeToken<ArrayList<ColorItem>>(){}.getType());
            ColorItem title = customColors.get(0);
            title.mTitle = context.getString(R.string.fotor_text_color_custom_title);
            colorItems.addAll(1, customColors);
        }
    }

    /**
     * A true flag means skip: the picker is only hidden, which is how confirmSelection passes a
     * cancel. With false, selectedColor is committed: a color already in the custom block is
     * reselected, otherwise it is added. In both cases savedColor becomes the color the picker
     * reopens with.
     */
    private void applySelectedColor(boolean apply) {
        if (!apply) {
            if (containsColor(selectedColor)) {
                // indexOfColor scans from the top, and custom colors come before presets, so the
                // custom copy is found first.
                int selectedPosition = indexOfColor(selectedColor);
                adapter.selectPosition(selectedPosition);
                layoutManager.scrollToPosition(1);
            } else {
                addCustomColor();
            }
            savedColor = selectedColor;
        }
        hidePanel();
    }

    /**
     * Single-line items span the full row, and every other cell takes one of the 8 columns. Row 0,
     * the slider, gets full width through its header item.
     */
    private void setupSpanSizeLookup(final GridLayoutManager manager) {
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ColorItem item = colorItems.get(position);
                if (item.mIsSingleLine) {
                    return manager.getSpanCount();
                }
                return 1;
            }
        });
    }

    /**
     * Order matters here: loadCustomColors must run right after the header is added, so its insert
     * at index 1 lands before the color title.
     */
    private void buildColorItems() {
        colorItems.clear();

        ColorItem header = new ColorItem("header");
        colorItems.add(header);

        loadCustomColors();

        // Color title
        ColorItem title = new ColorItem(context.getString(R.string.fotor_text_color_title));
        colorItems.add(title);

        // Color list
        Resources res = context.getResources();
        TypedArray typedArray = res.obtainTypedArray(R.array.fotor_feature_text_colors);
        for (int i = 0; i < typedArray.length(); i++) {
            ColorItem color = new ColorItem();
            color.color = typedArray.getColor(i, 0);
            colorItems.add(color);
        }
        // The add button closes the preset block and is recognized by its nonzero resId.
        ColorItem colorAdd = new ColorItem();
        colorAdd.resId = R.drawable.fotor_text_color_add_button;
        colorItems.add(colorAdd);

        typedArray.recycle();

        // Pattern title
        ColorItem patternTitle = new ColorItem(context.getString(R.string.fotor_text_pattern_title));
        colorItems.add(patternTitle);

        // Patterns
        int[] textures = new int[] {
                R.drawable.fotor_text_texture1,
                R.drawable.fotor_text_texture2,
                R.drawable.fotor_text_texture3,
                R.drawable.fotor_text_texture4,
                R.drawable.fotor_text_texture5,
                R.drawable.fotor_text_texture6,
                R.drawable.fotor_text_texture7,
                R.drawable.fotor_text_texture8,
                R.drawable.fotor_text_texture9,
                R.drawable.fotor_text_texture10,
                R.drawable.fotor_text_texture11,
                R.drawable.fotor_text_texture12,
                R.drawable.fotor_text_texture13,
                R.drawable.fotor_text_texture14,
                R.drawable.fotor_text_texture15,
                R.drawable.fotor_text_texture16,
                R.drawable.fotor_text_texture17,
                R.drawable.fotor_text_texture18,
                R.drawable.fotor_text_texture19,
                R.drawable.fotor_text_texture20,
        };
        for (int textureId : textures) {
            ColorItem textureItem = new ColorItem();
            textureItem.textureResId = textureId;
            colorItems.add(textureItem);
        }
    }

    /**
     * The panel is inflated with no parent so the caller can place it through getPanelView. The
     * picker and its OK button live in the container passed in from outside. The list is built
     * before the adapter is attached, because the adapter and the span lookup read colorItems
     * directly.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        panelView = inflater.inflate(R.layout.fotor_feature_text_color_panel, null);

        colorPicker = pickerContainer.findViewById(R.id.color_picker_view);
        colorPicker.setOnColorChangedListener(this);
        pickerContainer.findViewById(R.id.fotor_picker_ok).setOnClickListener(this);

        colorList = panelView.findViewById(R.id.fotor_text_colors_list);
        layoutManager = new GridLayoutManager(context, COLUMN_COUNT);
        setupSpanSizeLookup(layoutManager);
        colorList.setLayoutManager(layoutManager);
        // With no item animator, a rebound selection row updates its mask immediately.
        colorList.setItemAnimator(null);

        buildColorItems();

        adapter = new ColorAdapter(context);
        colorList.setAdapter(adapter);
    }

    private class OpacityViewHolder extends RecyclerView.ViewHolder {
        private final ThumbCenterVerticalSeekBar seekBar;

        OpacityViewHolder(View itemView) {
            super(itemView);

            FotorTextView title = itemView.findViewById(R.id.value_display_tv);
            title.setTextColor(context.getResources().getColor(R.color.fotor_text_typeface_label_title_default));
            title.setText(R.string.fotor_text_opacity);

            seekBar = itemView.findViewById(R.id.value_display_slide);
            // Every slider row shares one listener that writes to the controller's opacity field.
            seekBar.setOnSeekBarChangeListener(seekBarListener);
        }

        ThumbCenterVerticalSeekBar getSeekBar() {
            return seekBar;
        }
    }

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags are forwarded, so the setProgress call in onBindViewHolder does not
            // echo back. Raw progress is stored for rebinding, and progress + 10 is sent out.
            if (fromUser) {
                opacity = progress;
                listener.onOpacityChanged(progressToOpacity(progress));
                AnalyticsHub.reportSingle("edit_text_color_click", "item", "opacity");
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * New colors are inserted newest first, at customColors index 1 and colorItems index 2, right
     * after the title. Example: a title plus 8 colors is size 9. Adding one makes it 10, so
     * colorItems index 10 (the oldest custom color) is dropped and customColors is cut back to the
     * title plus 8.
     */
    private void addCustomColor() {
        ColorItem colorItem = new ColorItem();
        colorItem.color = selectedColor;
        colorItem.isCustomize = true;
        if (!hasCustomColor) {
            ColorItem customTitle = new ColorItem(context.getString(R.string.fotor_text_color_custom_title));
            customColors.add(customTitle);
            colorItems.add(1, customTitle);

            hasCustomColor = true;
        }
        customColors.add(1, colorItem);
        colorItems.add(2, colorItem);
        if (customColors.size() > 9) {
            colorItems.remove(10);
            customColors = customColors.subList(0, 9);
        }

        layoutManager.scrollToPosition(1);
        // The block is saved after every add, and then row 2, the new color, is selected.
        // selectedTexture is cleared here because restoreSelectedPosition does not apply the item.
        saveCustomColors();
        selectedTexture = null;
        adapter.restoreSelectedPosition(2);
    }

    private void saveCustomColors() {
        Gson gson = new Gson();
        String colorJson = gson.toJson(customColors);
        PreferenceUtils.setTextFeatureColors(context, colorJson);
    }

    /**
     * Inverse of progressToOpacity: opacity 100 becomes progress 90.
     */
    private int opacityToProgress(int opacity) {
        return opacity - 10;
    }

    /**
     * Returns the first index in the whole list whose color matches, or -1.
     */
    private int indexOfColor(int color) {
        for (int i = 0; i < colorItems.size(); i++) {
            ColorItem colorItem = colorItems.get(i);
            if (colorItem.color == color) {
                return i;
            }
        }
        return -1;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Ignored while the picker is visible or animating. The flags are set in onAnimationStart, so
     * a second call during the animation returns early. With a pattern selected, savedColor holds
     * the -2 marker, so the picker opens on white. Touch on the saturation area is enabled only
     * when the animation ends.
     */
    public void showPanel() {
        if (animating || showing) {
            return;
        }
        heightSwitcher.switchView(pickerContainer, panelHeight, new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                pickerContainer.setVisibility(View.VISIBLE);
                showing = true;
                animating = true;
                if (!TextUtils.isEmpty(selectedTexture)) {
                    colorPicker.setColor(Color.WHITE);
                } else {
                    colorPicker.setColor(savedColor);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                colorPicker.setSatRectTouchable(true);
            }
        });
    }

    /**
     * Goes ahead if the picker is showing or animating, so it can interrupt a show. Picker touch
     * is turned off when the animation starts, and the container is hidden and both flags cleared
     * only when it ends.
     */
    public void hidePanel() {
        if (!showing && !animating) {
            return;
        }
        heightSwitcher.switchView(toolbarView, panelHeight, new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
                colorPicker.setSatRectTouchable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                pickerContainer.setVisibility(View.GONE);
                showing = false;
                animating = false;
            }
        });
    }

    /**
     * opacity arrives in listener units and is stored as progress (100 becomes 90), then row 0 is
     * rebound. texture must be the decimal drawable id that onTextureSelected produced, or
     * Integer.valueOf throws. With a texture, only patterns are matched; otherwise the first item
     * with an equal color is selected. If nothing matches, the selection stays as it was.
     */
    public void restoreSelection(int opacity, int color, String texture) {
        this.opacity = opacityToProgress(opacity);
        adapter.notifyItemChanged(0);

        boolean hasTexture = !TextUtils.isEmpty(texture);
        int textureResId = hasTexture ? Integer.valueOf(texture).intValue() : 0;

        for (int i = 0; i < colorItems.size(); i++) {
            ColorItem colorItem = colorItems.get(i);
            if (hasTexture) {
                if (textureResId == colorItem.textureResId) {
                    adapter.selectPosition(i);
                    return;
                }
            } else {
                if (color == colorItem.color) {
                    adapter.selectPosition(i);
                    return;
                }
            }
        }
    }

    public void setListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public int getNoColor() {
        // Color.WHITE equals -1, the starting value of savedColor and selectedColor.
        return Color.WHITE;
    }

    /**
     * Live picker callback: each move goes to the listener as a preview, and the list changes only
     * when OK commits it.
     */
    @Override
    public void onColorChanged(int color) {
        selectedColor = color;
        if (listener != null) {
            listener.onColorSelected(color);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.fotor_picker_ok) {
            applySelectedColor(false);
        }
    }

    /**
     * Does nothing unless the picker is showing. cancel true only hides the picker, and false
     * commits like the OK button.
     */
    public void confirmSelection(boolean cancel) {
        if (!showing) {
            return;
        }

        applySelectedColor(cancel);
    }

    public View getPanelView() {
        return panelView;
    }
}
