/*
 * A text view that can draw a "new" badge just right of and above its text. On each draw, when the
 * badge is shown, the text's bounds are measured with the view's paint. The badge is then placed
 * after the text and raised by half its height, clamped to stay inside the view. Margins come from
 * dimension resources, not attributes.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.R;

public class FotorNewIndicatorTextView extends FotorTextView {
	private boolean showNew;
	private Drawable indicatorDrawable;
	private Rect textBounds;
	private int marginLeft;
	private int marginBottom;

	public FotorNewIndicatorTextView(Context context) {
		this(context, null);
	}

	public FotorNewIndicatorTextView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.fotorDefaultIndicatorTextViewStyle);
	}

	public FotorNewIndicatorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.init();
	}

	private void init() {
		this.setWillNotDraw(false);
		Resources resources = this.getResources();
		this.indicatorDrawable = resources.getDrawable(R.drawable.fotor_new_indicator_drawable);
		this.marginLeft = resources.getDimensionPixelOffset(R.dimen.fotor_new_indicator_textview_margin_left);
		this.marginBottom = resources.getDimensionPixelOffset(R.dimen.fotor_new_indicator_textview_margin_bottom);
		// This hides the badge at startup. textBounds is created afterwards, which works because
		// invalidate only schedules a draw.
		this.setIsShowNew(false);
		this.textBounds = new Rect();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.showNew) {
			String text = this.getText().toString();
			this.getPaint().getTextBounds(text, 0, text.length(), this.textBounds);
			// Assumes the text is horizontally centered. For example, a width of 200, text width
			// 80, margin 4 and badge width 10 give min(144, 190) = 144.
			int left = Math.min((this.getWidth() - this.textBounds.width()) / 2 + this.textBounds.width() + this.marginLeft, this.getWidth() - this.indicatorDrawable.getIntrinsicWidth());
			// Assumes the text is vertically centered. For example, a height of 40, text height 20
			// and badge height 10 give max(5, 0) = 5; the clamp keeps the badge from going above
			// the top.
			int top = Math.max((this.getHeight() - this.textBounds.height()) / 2 - this.indicatorDrawable.getIntrinsicHeight() / 2, 0);
			this.indicatorDrawable
					.setBounds(left, top, left + this.indicatorDrawable.getIntrinsicWidth(), top + this.indicatorDrawable.getIntrinsicHeight());
			this.indicatorDrawable.draw(canvas);
		}

	}

	public void setIsShowNew(boolean showNew) {
		this.showNew = showNew;
		this.invalidate();
	}
}
