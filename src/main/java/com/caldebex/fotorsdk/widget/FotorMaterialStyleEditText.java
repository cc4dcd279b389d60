/*
 * Adds a material-style underline to an AppCompatEditText: a thin default line plus a focus line
 * drawn over it. Styled attributes set the typeface, colors and widths through the public setters.
 * Focus changes drive focusScale from 0 to 1 or back, using ObjectAnimator on the "FocusScale"
 * property, and onDraw stretches the focus line across that fraction of the width. Animation is
 * only enabled after the first pre-draw pass, so focus gained before the view has drawn jumps
 * straight to the end value.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatEditText;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.utils.TypefaceUtils;
import com.nineoldandroids.animation.ObjectAnimator;

public class FotorMaterialStyleEditText extends AppCompatEditText implements View.OnFocusChangeListener {

	/**
	 * Fraction of the view width covered by the focus line, from 0 (hidden) to 1 (full width).
	 */
	private float focusScale = 0.0F;

	public interface FocusChangeListener {
		void onFocusChange(View v, boolean hasFocus);
	}

	private FocusChangeListener focusChangeListener;
	private ObjectAnimator focusInAnimator;
	private ObjectAnimator focusOutAnimator;

	private Paint linePaint;
	private float lineWidthDefault;
	private float lineWidthFocus;
	private int lineColorDefault;
	private int lineColorFocus;
	/**
	 * When lineTintEnabled is set, this color replaces both the default and the focus color in
	 * onDraw.
	 */
	private int lineColorTint;

	private boolean lineTintEnabled = false;
	private boolean animationsEnabled = false;

	public FotorMaterialStyleEditText(Context context) {
		this(context, null);
	}

	public FotorMaterialStyleEditText(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.fotorDefaultMaterialEditTextStyle);
	}

	public FotorMaterialStyleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs, defStyleAttr, 0);
	}

	void loadStyledAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		applyAttributes(getContext().obtainStyledAttributes(attrs, R.styleable.FotorMaterialEditText, defStyleAttr, defStyleRes));
	}

	private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		loadStyledAttributes(attrs, defStyleAttr, defStyleRes);
		// An EditText may skip onDraw otherwise, and the underline would never appear.
		setWillNotDraw(false);
		setOnFocusChangeListener(this);
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		// This listener removes itself on the first pre-draw and then turns animations on.
		// Returning false cancels that one drawing pass, as ViewTreeObserver defines.
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				FotorMaterialStyleEditText.this.getViewTreeObserver().removeOnPreDrawListener(this);
				FotorMaterialStyleEditText.this.animationsEnabled = true;
				return false;
			}
		});
	}

	/**
	 * Each attribute falls back to a library resource when unset. The TypedArray is recycled here,
	 * so it must not be used after this call.
	 */
	private void applyAttributes(TypedArray a) {
		Resources resources = this.getResources();

		String typefaceName = a.getString(R.styleable.FotorMaterialEditText_fotorMaterialEditText_typeface);
		setTypeface(typefaceName);

		setLineColorDefault(a.getColor(R.styleable.FotorMaterialEditText_fotorMaterialEditText_line_color_default, resources.getColor(R.color.fotor_material_edit_text_line_color)));
		setLineColorFocus(a.getColor(R.styleable.FotorMaterialEditText_fotorMaterialEditText_line_color_focus, resources.getColor(R.color.fotor_controlNormal_light)));

		setLineWidthDefault(a.getDimension(R.styleable.FotorMaterialEditText_fotorMaterialEditText_line_width_default, resources.getDimension(R.dimen.fotor_material_edit_text_line_width_default)));
		setLineWidthFocus(a.getDimension(R.styleable.FotorMaterialEditText_fotorMaterialEditText_line_width_focus, resources.getDimension(R.dimen.fotor_material_edit_text_line_width_focus)));

		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Both lines share one y so the focus line's lower edge meets the view's bottom. For
		// example, a height of 48 with a focus width of 4 gives y = 46.
		float offset = (float) getHeight() - (float) this.lineWidthFocus / 2.0F;
		if (this.lineWidthDefault > 0.0F) {
			this.linePaint.setColor(this.lineTintEnabled ? this.lineColorTint : this.lineColorDefault);
			this.linePaint.setStrokeWidth(this.lineWidthDefault);
			// Offsetting by getScrollX keeps the line under the visible area when the text scrolls
			// horizontally.
			canvas.drawLine((float) this.getScrollX(), offset, (float) (this.getScrollX() + this.getWidth()), offset, this.linePaint);
		}

		if (this.focusScale > 0.0F && this.lineWidthFocus > 0.0F) {
			this.linePaint.setStrokeWidth(this.lineWidthFocus);
			this.linePaint.setColor(this.lineTintEnabled ? this.lineColorTint : this.lineColorFocus);
			// With focusScale 0.5 and a width of 300, the line runs 150px from the left edge.
			canvas.drawLine((float) this.getScrollX(), offset, (float) this.getScrollX() + (float) this.getWidth() * this.focusScale, offset, this.linePaint);
		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// The opposite animation is cancelled first so the two do not fight over focusScale.
			// The new animation starts from the current value, so a reversal midway continues
			// smoothly.
			if (this.focusOutAnimator != null && this.focusOutAnimator.isRunning()) {
				this.focusOutAnimator.cancel();
			}

			if (this.animationsEnabled) {
				// The property name "FocusScale" is resolved to setFocusScale. Renaming that
				// setter would stop the animation from updating the view.
				this.focusInAnimator = ObjectAnimator.ofFloat(this, "FocusScale", new float[]{this.focusScale, 1.0F});
				this.focusInAnimator.start();
			} else {
				this.setFocusScale(1.0F);
			}
		} else {
			if (this.focusInAnimator != null && this.focusInAnimator.isRunning()) {
				this.focusInAnimator.cancel();
			}

			if (this.animationsEnabled) {
				this.focusOutAnimator = ObjectAnimator.ofFloat(this, "FocusScale", new float[]{this.focusScale, 0.0F});
				this.focusOutAnimator.start();
			} else {
				this.setFocusScale(0.0F);
			}
		}

		// The external listener is told after the underline state is updated, whether animated or
		// not.
		if (this.focusChangeListener != null) {
			this.focusChangeListener.onFocusChange(v, hasFocus);
		}

	}

	/**
	 * Each call repaints, so every animation frame redraws the underline.
	 */
	public void setFocusScale(float scale) {
		this.focusScale = scale;
		this.invalidate();
	}

	public void setLineColorDefault(int color) {
		this.lineColorDefault = color;
	}

	public void setLineColorFocus(int color) {
		this.lineColorFocus = color;
	}

	/**
	 * Only stores the color. It is read on the next draw, and this setter does not request one.
	 */
	public void setLineColorTint(int color) {
		this.lineColorTint = color;
	}

	public void setLineTintEnable(boolean enable) {
		this.lineTintEnabled = enable;
		this.invalidate();
	}

	public void setLineWidthDefault(float width) {
		this.lineWidthDefault = width;
	}

	public void setLineWidthFocus(float width) {
		this.lineWidthFocus = width;
	}

	public void setOnEditFocusChangeListenr(FocusChangeListener listener) {
		this.focusChangeListener = listener;
	}

	/**
	 * A null name leaves the current typeface. Any failure to load from assets is swallowed, and
	 * the old typeface stays.
	 */
	public void setTypeface(String typefaceName) {
		if (typefaceName != null) {
			try {
				this.setTypeface(TypefaceUtils.createFromAssetPath(this.getContext(), typefaceName));
			} catch (Throwable ignored) {
			}
		}
	}
}
