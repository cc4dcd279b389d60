/*
 * Stacks a floating hint label, a styled edit field and an error label vertically in a
 * RelativeLayout. It moves the hint between two states: centred over the empty field (Unfocused),
 * or scaled to the focus size and recoloured at its resting spot above the field (Focused). Focus
 * changes from the edit field and text changes both go through applyFocusState, which either snaps
 * the hint's translation, colour and scale to the target or runs an AnimatorSet toward them. The
 * hint's translations are measured once after the first global layout, and laidOut holds back
 * animation and text-change handling until the first pre-draw pass. Errors show only while error
 * display is enabled, and they may also tint the edit field's line.
 */
package com.caldebex.fotorsdk.widget;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.view.ViewCompat;

import com.caldebex.fotorsdk.R;

/**
 * 带有动画的Hint EditText
 */
public class FotorAnimHintEditTextView extends RelativeLayout {

    /**
     * Gates both setError overloads; setErrorEnable toggles it and also shows or hides the error
     * view.
     */
    private boolean errorEnabled = false;
    /**
     * While false, setError changes only the error text and never the edit field's line tint.
     */
    private boolean errorLineEnabled = false;

    /**
     * Becomes true in the edit field's first pre-draw pass; before that, text changes are ignored
     * and focus changes apply without animation.
     */
    private boolean laidOut = false;

    private int defaultHintColor;
    /**
     * Current hint colour, written by setHintTextColor, including on each frame of the colour
     * animation, and used as the start value of the next colour animation.
     */
    private int hintTextColor;
    private int focusHintColor;
    private int errorColor;

    /**
     * Hint sizes in pixels for each state; setHintTextScale takes them as target sizes, not as the
     * hint view's actual text size.
     */
    private float defaultHintSize;
    private float focusHintSize;

    /**
     * Target hint size in pixels last applied by setHintTextScale; HINT_TEXT_SCALE reads it back
     * as an animation start value.
     */
    private float hintScale;

    /**
     * Both stay zero until measured after layout, and applyFocusState treats a zero
     * unfocusedTranslationY as a sign that measurement is still pending.
     */
    private float unfocusedTranslationY;
    private float focusedTranslationY;

    private FotorMaterialStyleEditText editText;
    private FotorTextView hintView;
    private FotorTextView errorView;

    /**
     * Kept so that a running animation toward one state can be cancelled when the other state is
     * requested.
     */
    private AnimatorSet focusedAnimator;
    private AnimatorSet unfocusedAnimator;

    /**
     * None differs from both real states, so the first applyFocusState call always applies its
     * state.
     */
    private FocusState focusState = FocusState.None;

    /**
     * Falls back to the library's default style attribute, so theme defaults apply when the XML
     * gives no style.
     */
    public FotorAnimHintEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(attrs, R.attr.fotorDefaultAnimHintEditTextStyle, 0);
    }

    public FotorAnimHintEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(attrs, defStyleAttr, 0);
    }

    public FotorMaterialStyleEditText getEditText() {
        return editText;
    }

    public CharSequence getHintText() {
        return hintView.getText();
    }

    public int getHintTextColor() {
        return hintTextColor;
    }

    public float getHintTextSize() {
        return hintView.getTextSize();
    }

    /**
     * Does nothing while errors are disabled; a non-zero resId turns the line tint on and zero
     * turns it off.
     */
    public void setError(@StringRes int resId) {
        if(errorEnabled) {
            errorView.setText(resId);
            setLineTintEnable(resId != 0);
        }
    }

    /**
     * Empty or null text turns the line tint off, so setError(null) clears both the message and
     * the tint.
     */
    public void setError(CharSequence text) {
        if(errorEnabled) {
            errorView.setText(text);
            setLineTintEnable(!TextUtils.isEmpty(text));
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a disabled error view takes no room below the edit
     * field.
     */
    public void setErrorEnable(boolean enable) {
        errorEnabled = enable;
        errorView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setErrorLineEnable(boolean enable) {
        errorLineEnabled = enable;
    }

    @SuppressWarnings("unused")
    public void setErrorTextSize(float size) {
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @SuppressWarnings("unused")
    public void setHintEditFocusChangedListener(HintEditFocusChangedListener l) {
    }

    public void setHintText(@StringRes int resId) {
        hintView.setText(resId);
    }

    public void setHintText(CharSequence text) {
        hintView.setText(text);
    }

    /**
     * The colour ObjectAnimator also calls this through the property name HintTextColor, so each
     * animated frame updates both the field and the view.
     */
    public void setHintTextColor(@ColorInt int color) {
        hintTextColor = color;
        hintView.setTextColor(color);
    }

    /**
     * HintEditTextView获取焦点的状态变化
     */
    public interface HintEditFocusChangedListener {

    }

    /**
     * None is only the starting value; applyFocusState is only ever called with Focused or
     * Unfocused.
     */
    private enum FocusState {
        None, Focused, Unfocused
    }

    /**
     * Applies every styled attribute to the child views and then recycles the array, so the caller
     * must not read it afterwards. Unset sizes fall back to plain pixel counts and unset colours
     * to fixed ARGB values.
     */
    private void readAttributes(@NonNull TypedArray array) {
        final Resources res = getResources();

        String editHintFont = array.getString(R.styleable.FotorAnimHintEditTextView_fotorAnimHintEditTextView_HintText_Typeface);
        hintView.setTypeface(editHintFont);

        defaultHintColor = array.getColor(R.styleable.FotorAnimHintEditTextView_fotorAnimHintEditTextView_HintText_Color_Default, 0xFF888888);
        hintView.setTextColor(defaultHintColor);
        hintTextColor = defaultHintColor;

        focusHintColor = array.getColor(R.styleable.FotorAnimHintEditTextView_fotorAnimHintEditTextView_HintText_Color_Focus, 0xFF000000);

        defaultHintSize = array.getDimensionPixelSize(R.styleable.FotorAnimHintEditTextView_fotorAnimHintEditTextView_HintText_Size_Default, 26);
        focusHintSize = array.getDimensionPixelSize(R.styleable.FotorAnimHintEditTextView_fotorAnimHintEditTextView_HintText_Size_Focus, 24);
        // The hint view's real text size is the larger of the two sizes, and each state shrinks it
        // by scaling. For example, default 26 px and focus 24 px give a 26 px text size, scale 1.0
        // when unfocused and 24 / 26 ≈ 0.92 when focused.
        setHintMaxTextSize(Math.max(focusHintSize, defaultHintSize));

        String hintText = array.getString(R.styleable.FotorAnimHintEditTextView_fotorAnimHintEditTextView_HintText);
        hintView.setText(hintText);

        // The typeface is captured before setInputType and restored right after, because changing
        // the input type can replace the typeface, for example with monospace for password types.
        final Typeface editFont = editText.getTypeface();

        int editInputType = array.getInt(R.styleable.FotorAnimHintEditTextView_fotorAnimHintEditTextView_EditText_InputType, EditorInfo.TYPE_CLASS_TEXT);
        editText.setInputType(editInputType);
        editText.setTypeface(editFont);

        int editTextColor = array.getColor(R.styleable.FotorAnimHintEditTextView_fotorAnimHintEditTextView_EditText_TextColor, 0xFF000000);
        editText.setTextColor(editTextColor);

        float editTextSize = array.getDimensionPixelSize(R.styleable.FotorAnimHintEditTextView_fotorAnimHintEditTextView_EditText_TextSize, 26);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);

        int maxLines = array.getInt(R.styleable.FotorAnimHintEditTextView_fotorAnimHintEditTextView_EditText_MaxLines, Integer.MAX_VALUE);
        editText.setMaxLines(maxLines);

        // The Integer.MAX_VALUE default leaves the length effectively unlimited; setFilters
        // replaces any filters the edit field already had.
        int maxLength = array.getInt(R.styleable.FotorAnimHintEditTextView_fotorAnimHintEditTextView_EditText_MaxLength, Integer.MAX_VALUE);
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(new InputFilter[] {filter});

        /** error view */
        String errorFont = array.getString(R.styleable.FotorAnimHintEditTextView_fotorAnimHintEditTextView_ErrorText_Typeface);
        errorView.setTypeface(errorFont);

        float errorTextSize = array.getDimensionPixelSize(R.styleable.FotorAnimHintEditTextView_fotorAnimHintEditTextView_ErrorText_TextSize, 12);
        setErrorTextSize(errorTextSize);

        int errorLines = array.getInt(R.styleable.FotorAnimHintEditTextView_fotorAnimHintEditTextView_ErrorText_Lines, 2);
        errorView.setLines(errorLines);

        errorColor = array.getColor(R.styleable.FotorAnimHintEditTextView_fotorAnimHintEditTextView_Error_Color, 0xFF000000);
        errorView.setTextColor(errorColor);
        // The line tint uses the error colour and only shows once setLineTintEnable turns it on.
        editText.setLineColorTint(errorColor);

        boolean errorEnable = array.getBoolean(R.styleable.FotorAnimHintEditTextView_fotorAnimHintEditTextView_Error_Enable, false);
        // Read with false as the default, so the error view starts GONE unless the style enables
        // it.
        setErrorEnable(errorEnable);

        array.recycle();
    }

    /**
     * Adds the hint at the top, the edit field below the hint and the error label below the edit
     * field. Each BELOW rule needs the id of the view above it, so the hint and the edit field get
     * their ids before they are added.
     */
    private void initViews(@Nullable AttributeSet attrs, int defStyleAttr, @StyleRes int defStyleRes) {
        hintView = new FotorTextView(getContext());
        hintView.setId(R.id.fotor_anim_hint_edit_text_hint);
        // These paint flags keep glyph positions and sizes unrounded, which matters while the hint
        // is rescaled on every frame.
        hintView.setIncludeFontPadding(false);
        hintView.setPaintFlags(hintView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.LINEAR_TEXT_FLAG);

        LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(hintView, hintParams);

        editText = new FotorMaterialStyleEditText(getContext());
        editText.setId(R.id.fotor_anim_hint_edit_text_input);
        // The edit field reads its own styled attributes, from the same set and default style,
        // before this view reads its own.
        editText.loadStyledAttributes(attrs, defStyleAttr, defStyleRes);

        LayoutParams editTextParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        editTextParams.addRule(BELOW, hintView.getId());
        addView(editText, editTextParams);

        errorView = new FotorTextView(getContext());
        errorView.setIncludeFontPadding(false);
        errorView.setEllipsize(TextUtils.TruncateAt.END);

        LayoutParams errorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        errorParams.addRule(BELOW, editText.getId());
        addView(errorView, errorParams);

        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.FotorAnimHintEditTextView, defStyleAttr, defStyleRes);
        readAttributes(array);

        // focusChangeListener is a field initialiser, which Java runs right after the super
        // constructor, so it is already set when the constructor calls initViews.
        editText.setOnEditFocusChangeListenr(focusChangeListener);

        // Runs once after the first layout: it removes itself, measures the unfocused translation,
        // then snaps the hint without animation to the state that matches the current text.
        hintView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                hintView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int editTop = editText.getTop();

                // Centres the hint vertically over the edit field. For example, an edit field top
                // of 30 px, a height of 50 px and a hint height of 20 px give 30 + (50 − 20) / 2 =
                // 45 px.
                unfocusedTranslationY = (float) (editTop + (editText.getHeight() - hintView.getHeight()) / 2.0);
                focusedTranslationY = 0;

                CharSequence editText = FotorAnimHintEditTextView.this.editText.getText();
                // 如果已经有了输入的内容，默认应当切换成获取焦点状态
                applyFocusState(TextUtils.isEmpty(editText) ? FocusState.Unfocused : FocusState.Focused, false);
            }
        });

        // One-shot listener that marks the view as laid out just before its first draw; after
        // that, focus changes animate and text changes move the hint.
        editText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                editText.getViewTreeObserver().removeOnPreDrawListener(this);
                laidOut = true;

                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!laidOut)
                    return;
                // Any edit clears the error text and line tint, provided errors are enabled.
                setError(null);

                // Text present forces Focused; empty text asks for Unfocused, which
                // applyFocusState refuses while the field still has focus.
                if (!TextUtils.isEmpty(s)) {
                    applyFocusState(FocusState.Focused, false);
                } else {
                    applyFocusState(FocusState.Unfocused, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Animates only once laidOut is true; before the first draw, the hint jumps straight to the
     * new state.
     */
    private final FotorMaterialStyleEditText.FocusChangeListener focusChangeListener = new FotorMaterialStyleEditText.FocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if(hasFocus) {
                applyFocusState(FocusState.Focused, laidOut);
            } else {
                applyFocusState(FocusState.Unfocused, laidOut);
            }
        }
    };

    /**
     * Repeats the measurement from the layout listener. applyFocusState posts it while the
     * unfocused translation is still zero, so it runs on a later turn of the hint view's message
     * queue.
     */
    private void initTranslations() {
        final int editTop = editText.getTop();

        unfocusedTranslationY = (float) (editTop + (editText.getHeight() - hintView.getHeight()) / 2.0);
        focusedTranslationY = 0;
    }

    /**
     * Moves the hint to newState, either by snapping its translation, colour and scale or, when
     * animate is true, by animating from their current values. A request equal to the current
     * state returns early.
     */
    private void applyFocusState(FocusState newState, boolean animate) {
        if(unfocusedTranslationY == 0) {
            hintView.post(this::initTranslations);
        }
        if(focusState == newState)
            return;

        switch (newState) {
            case Focused: {
                // Cancels the opposite animation first, so two sets never drive the same
                // properties at once.
                if(unfocusedAnimator != null && unfocusedAnimator.isRunning()) {
                    unfocusedAnimator.cancel();
                }
                if(!animate) {
                    ViewCompat.setTranslationY(hintView, focusedTranslationY);
                    setHintTextColor(focusHintColor);
                    setHintTextScale(focusHintSize);
                    break;
                }

                focusedAnimator = new AnimatorSet();
                // Starts from the hint's current translation, colour and scale, so an interrupted
                // animation carries on from where it stopped.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(hintView, "TranslationY",
                        ViewCompat.getTranslationY(hintView), focusedTranslationY);
                // The property name HintTextColor resolves to setHintTextColor, and ArgbEvaluator
                // blends each ARGB channel instead of interpolating the raw int.
                ValueAnimator textColor = ObjectAnimator.ofInt(this, "HintTextColor", hintTextColor, focusHintColor);
                textColor.setEvaluator(new ArgbEvaluator());
                ObjectAnimator textScale = ObjectAnimator.ofFloat(this, HINT_TEXT_SCALE,
                        hintScale, focusHintSize);

                focusedAnimator.playTogether(translationY, textColor, textScale);
                focusedAnimator.start();

                break;
            }
            case Unfocused: {
                // While text is present the hint stays in its raised state.
                if(!TextUtils.isEmpty(editText.getText())) {
                    // no need to change to Unfocused
                    return;
                }

                if(TextUtils.isEmpty(editText.getText()) && editText.hasFocus()) {
                    // has focus, no need to change to Unfocused state
                    return;
                }
                if(focusedAnimator != null && focusedAnimator.isRunning()) {
                    focusedAnimator.cancel();
                }
                if(!animate) {
                    ViewCompat.setTranslationY(hintView, unfocusedTranslationY);
                    setHintTextColor(defaultHintColor);
                    setHintTextScale(defaultHintSize);
                    break;
                }

                unfocusedAnimator = new AnimatorSet();
                ObjectAnimator translationY = ObjectAnimator.ofFloat(hintView, "TranslationY",
                        ViewCompat.getTranslationY(hintView), unfocusedTranslationY);
                ValueAnimator textColor = ObjectAnimator.ofInt(this, "HintTextColor", hintTextColor, defaultHintColor);
                textColor.setEvaluator(new ArgbEvaluator());

                ObjectAnimator textScale = ObjectAnimator.ofFloat(this, HINT_TEXT_SCALE,
                        hintScale, defaultHintSize);

                unfocusedAnimator.playTogether(translationY, textColor, textScale);
                unfocusedAnimator.start();

                break;
            }
        }
        // Reached only after a state was actually applied. The Unfocused early returns skip it, so
        // a later Unfocused request is evaluated again.
        focusState = newState;
    }

    @SuppressWarnings("unused")
    private void setHintMaxTextSize(float size) {
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * A typed property, so the scale animator calls setHintTextScale directly and reads its start
     * value from hintScale.
     */
    private static final Property<FotorAnimHintEditTextView, Float> HINT_TEXT_SCALE =
            new Property<FotorAnimHintEditTextView, Float>(Float.class, "HintTextScale") {
                @Override
                public Float get(FotorAnimHintEditTextView view) {
                    return view.hintScale;
                }

                @Override
                public void set(FotorAnimHintEditTextView view, Float value) {
                    view.setHintTextScale(value);
                }
            };

    /**
     * Called through the HINT_TEXT_SCALE animator property as well as directly.
     */
    @SuppressWarnings("unused")
    private void setHintTextScale(float scale) {
        // Stores a target pixel size and turns it into a scale factor relative to the hint's real
        // text size, e.g. 24 / 26 ≈ 0.92. A pivot X of 0 keeps the left edge fixed while the hint
        // shrinks.
        hintScale = scale;
        float xScale = hintScale / hintView.getTextSize();
        ViewCompat.setPivotX(hintView, 0);
        ViewCompat.setScaleX(hintView, xScale);
        ViewCompat.setScaleY(hintView, xScale);
    }

    /**
     * Forwards to the edit field only while error line tinting is enabled.
     */
    private void setLineTintEnable(boolean enable) {
        if(errorLineEnabled) {
            this.editText.setLineTintEnable(enable);
        }
    }
}
