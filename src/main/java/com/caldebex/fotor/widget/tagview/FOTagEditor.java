package com.caldebex.fotor.widget.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a contest or market upload, shown as chips in wrapped rows. In edit mode each chip
 * deletes itself on a tap (if the delete listener allows it) and an input field after the last
 * chip takes new tags: a comma, a line break or the keyboard's action key ends one. Outside edit
 * mode a tap on a chip goes to the click listener (the suggestion list of the tag editor screen);
 * with an expandable listener set, only the first rows show and the listener hears whether more
 * are hidden.
 */
public class FOTagEditor extends ViewGroup {

    public interface OnTagChangedListener {
        /** The keyboard's action key was pressed on an empty input. */
        void onEditFinishRequested();

        void onTagAdded(FOTag tag, int position);

        void onTagDeleted(FOTag tag);

        /** Editing ended (finishEditing); the list is the editor's tags now. */
        void onTagsChanged(List<FOTag> tags);
    }

    public interface OnTagClickListener {
        void onTagClick(FOTag tag, int position);
    }

    public interface OnTagDeleteListener {
        boolean canDelete(FOTag tag);
    }

    public interface OnExpandableListener {
        void onExpandChanged(boolean expand);
    }

    private static final int COLLAPSED_MAX_LINES = 2;
    private static final int DEFAULT_TAG_COLOR = 0xFFEDEDED;
    private static final int DEFAULT_TAG_COLOR_PRESS = 0xFFD0D0D0;

    private final List<FOTag> tags = new ArrayList<>();
    private final List<TextView> chips = new ArrayList<>();
    private final EditText input;
    private final int spacing;
    private final int chipPaddingH;
    private final int chipPaddingV;
    private final int minInputWidth;
    private boolean editing;
    private boolean hasHiddenRows;
    private boolean[] shown = new boolean[0];
    private int[] lefts = new int[0];
    private int[] tops = new int[0];

    private OnTagChangedListener tagChangedListener;
    private OnTagClickListener tagClickListener;
    private OnTagDeleteListener tagDeleteListener;
    private OnExpandableListener expandableListener;
    private View.OnFocusChangeListener editTextFocusChangeListener;

    public FOTagEditor(Context context) {
        this(context, null);
    }

    public FOTagEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(6);
        chipPaddingH = dp(10);
        chipPaddingV = dp(4);
        minInputWidth = dp(96);
        input = new EditText(context);
        input.setBackground(null);
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        input.setPadding(chipPaddingH / 2, chipPaddingV, chipPaddingH / 2, chipPaddingV);
        input.setHint("#");
        input.setVisibility(GONE);
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (!commitPendingInput() && tagChangedListener != null) {
                tagChangedListener.onEditFinishRequested();
            }
            return true;
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int last = Math.max(text.lastIndexOf(','), text.lastIndexOf('\n'));
                if (last < 0) {
                    return;
                }
                // Every part before the last separator is a finished tag; the rest stays typed.
                for (String part : text.substring(0, last).split("[,\n]")) {
                    addTag(part);
                }
                s.delete(0, last + 1);
            }
        });
        input.setOnKeyListener((v, keyCode, event) -> {
            // Backspace on an empty input deletes the last tag.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && input.getText().length() == 0 && !tags.isEmpty()) {
                deleteTag(tags.size() - 1);
                return true;
            }
            return false;
        });
        input.setOnFocusChangeListener((v, hasFocus) -> {
            if (editTextFocusChangeListener != null) {
                editTextFocusChangeListener.onFocusChange(v, hasFocus);
            }
        });
        addView(input);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    // ---- tags ----

    /** A copy of the tags, as an ArrayList (callers put it in an intent). */
    public List<FOTag> getTags() {
        return new ArrayList<>(tags);
    }

    public boolean containsTag(FOTag tag) {
        return tags.contains(tag);
    }

    /** Adds a tag typed or picked by the user; the changed listener hears of it. */
    public boolean addTag(String text) {
        FOTag tag = appendTag(text == null ? null : new FOTag(text));
        if (tag == null) {
            return false;
        }
        if (tagChangedListener != null) {
            tagChangedListener.onTagAdded(tag, tags.size() - 1);
        }
        return true;
    }

    /** Adds the given tags without telling the listener. */
    public void addTags(String[] texts) {
        if (texts == null) {
            return;
        }
        for (String text : texts) {
            appendTag(text == null ? null : new FOTag(text));
        }
    }

    /** Puts the given tags (with their colours) in place of the present ones, silently. */
    public void setTags(List<FOTag> newTags) {
        clearTags(false);
        if (newTags != null) {
            for (FOTag tag : newTags) {
                appendTag(tag);
            }
        }
    }

    public void setTags(String[] texts) {
        clearTags(false);
        addTags(texts);
    }

    /** Removes every tag; with notify the changed listener gets the (empty) list. */
    public void clearTags(boolean notify) {
        tags.clear();
        for (TextView chip : chips) {
            removeView(chip);
        }
        chips.clear();
        if (notify && tagChangedListener != null) {
            tagChangedListener.onTagsChanged(getTags());
        }
    }

    private FOTag appendTag(FOTag tag) {
        if (tag == null || tag.text == null) {
            return null;
        }
        tag.text = tag.text.trim();
        if (tag.text.isEmpty() || tags.contains(tag)) {
            return null;
        }
        tags.add(tag);
        TextView chip = createChip(tag);
        chips.add(chip);
        // Chips stand before the input, which stays the last child.
        addView(chip, getChildCount() - 1);
        return tag;
    }

    private void deleteTag(int index) {
        FOTag tag = tags.get(index);
        if (tagDeleteListener != null && !tagDeleteListener.canDelete(tag)) {
            return;
        }
        tags.remove(index);
        removeView(chips.remove(index));
        if (tagChangedListener != null) {
            tagChangedListener.onTagDeleted(tag);
        }
    }

    private TextView createChip(FOTag tag) {
        TextView chip = new TextView(getContext());
        int fill = tag.layoutColor != 0 ? tag.layoutColor : DEFAULT_TAG_COLOR;
        int pressed = tag.layoutColorPress != 0 ? tag.layoutColorPress : DEFAULT_TAG_COLOR_PRESS;
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, roundRect(pressed));
        background.addState(new int[]{}, roundRect(fill));
        chip.setBackground(background);
        // Dark fills get white text, light ones dark text.
        chip.setTextColor(isDark(fill) ? Color.WHITE : 0xFF212121);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        chip.setGravity(Gravity.CENTER_VERTICAL);
        chip.setSingleLine(true);
        chip.setEllipsize(TextUtils.TruncateAt.END);
        chip.setPadding(chipPaddingH, chipPaddingV, chipPaddingH, chipPaddingV);
        chip.setOnClickListener(v -> onChipClick((TextView) v));
        bindChip(chip, tag);
        return chip;
    }

    private void bindChip(TextView chip, FOTag tag) {
        chip.setText(editing ? tag.text + "  \u00D7" : "# " + tag.text);
        // Outside edit mode a chip takes taps only for a click listener, so taps reach the parent.
        chip.setClickable(editing || tagClickListener != null);
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(6));
        return drawable;
    }

    private static boolean isDark(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 < 140;
    }

    private void onChipClick(TextView chip) {
        int index = chips.indexOf(chip);
        if (index < 0) {
            return;
        }
        if (editing) {
            deleteTag(index);
        } else if (tagClickListener != null) {
            tagClickListener.onTagClick(tags.get(index), index);
        }
    }

    // ---- editing ----

    public boolean isEditing() {
        return editing;
    }

    /** Enters or leaves edit mode; the listener is not told (see finishEditing). */
    public void setEditing(boolean editing) {
        if (this.editing == editing) {
            return;
        }
        this.editing = editing;
        for (int i = 0; i < chips.size(); i++) {
            bindChip(chips.get(i), tags.get(i));
        }
        input.setVisibility(editing ? VISIBLE : GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (editing) {
            input.requestFocus();
            if (imm != null) {
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            input.clearFocus();
            if (imm != null) {
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        }
        requestLayout();
    }

    /** Keeps what is typed as a tag, leaves edit mode and hands the tags to the listener. */
    public void finishEditing() {
        commitPendingInput();
        setEditing(false);
        if (tagChangedListener != null) {
            tagChangedListener.onTagsChanged(getTags());
        }
    }

    public boolean hasPendingInput() {
        return input.getText().toString().trim().length() > 0;
    }

    /** Turns the typed text into a tag; false when nothing was typed. */
    public boolean commitPendingInput() {
        String text = input.getText().toString();
        if (text.trim().isEmpty()) {
            return false;
        }
        input.setText("");
        addTag(text);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap on the free area of an editor (not a suggestion list) starts editing.
        if (editing || tagClickListener != null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            setEditing(true);
        }
        return true;
    }

    // ---- listeners ----

    public void setOnTagChangedListener(OnTagChangedListener listener) {
        this.tagChangedListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
        for (int i = 0; i < chips.size(); i++) {
            bindChip(chips.get(i), tags.get(i));
        }
    }

    public void setOnTagDeleteListener(OnTagDeleteListener listener) {
        this.tagDeleteListener = listener;
    }

    public void setOnExpandableListener(OnExpandableListener listener) {
        this.expandableListener = listener;
        requestLayout();
    }

    public void setOnEditTextFocusChangeListener(View.OnFocusChangeListener listener) {
        this.editTextFocusChangeListener = listener;
    }

    // ---- layout: chips in rows, the input after the last chip ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 2 : MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = Math.max(0, maxWidth - getPaddingLeft() - getPaddingRight());
        // Outside edit mode an expandable editor shows only its first rows.
        int maxLines = !editing && expandableListener != null ? COLLAPSED_MAX_LINES : Integer.MAX_VALUE;
        int count = getChildCount();
        if (shown.length != count) {
            shown = new boolean[count];
            lefts = new int[count];
            tops = new int[count];
        }
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int lines = 1;
        int usedWidth = 0;
        boolean hidden = false;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            shown[i] = false;
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == input) {
                // The input fills the rest of the row, or a row of its own when too little is left.
                int left = contentWidth - x;
                int inputWidth = left >= minInputWidth ? left : contentWidth;
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(inputWidth, 0), MeasureSpec.EXACTLY), childHeightSpec);
            } else {
                child.measure(childWidthSpec, childHeightSpec);
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > contentWidth) {
                lines++;
                if (lines > maxLines) {
                    hidden = true;
                    continue;
                }
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (lines > maxLines) {
                hidden = true;
                continue;
            }
            shown[i] = true;
            lefts[i] = x;
            tops[i] = y;
            x += w + spacing;
            usedWidth = Math.max(usedWidth, x - spacing);
            rowHeight = Math.max(rowHeight, h);
        }
        int width = widthMode == MeasureSpec.EXACTLY ? maxWidth
                : Math.min(maxWidth, usedWidth + getPaddingLeft() + getPaddingRight());
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
        if (expandableListener != null && !editing && hidden != hasHiddenRows) {
            hasHiddenRows = hidden;
            final boolean expand = hidden;
            post(() -> {
                if (expandableListener != null) {
                    expandableListener.onExpandChanged(expand);
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = Math.min(getChildCount(), shown.length);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!shown[i] || child.getVisibility() == GONE) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = getPaddingLeft() + lefts[i];
            int top = getPaddingTop() + tops[i];
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
