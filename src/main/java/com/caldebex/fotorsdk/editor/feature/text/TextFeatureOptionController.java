/*
 * Inflates the text option panel and wires its buttons to click listeners. These keep a single
 * selection for alignment and for orientation, toggle bold and italic, and forward every change to
 * an optional TextOptionListener. Alignment is kept as the Integer tag on each align button (0
 * left, 1 centre, 2 right), and orientation as 0 horizontal or 1 vertical. Alignment, orientation,
 * spacing and shadow clicks are also reported to AnalyticsHub; bold and italic clicks are not. The
 * views exist once the constructor returns. updateSelection and updateBoldItalic push outside
 * state into the buttons without calling the listener.
 */
package com.caldebex.fotorsdk.editor.feature.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

import com.caldebex.fotorsdk.editor.R;
import com.tradplus.ads.AnalyticsHub;

/**
 * 文本编辑功能的选项控制器
 *
 */

public class TextFeatureOptionController {

	public static enum ShadowType {
		/** 无阴影 **/
		ST_NONE,

		/** 左 **/
		ST_LEFT,

		/** 下 **/
		ST_BOTTOM,

		/** 右 **/
		ST_RIGHT
	}

	/**
	 * Each boolean "addition" argument is true for the add button and false for the minus button
	 * of the same pair.
	 */
	public static interface TextOptionListener {

		public void onOrientationChanged(int orientation);

		public void onAlignmentChanged(int alignment);

		public void onLetterSpacingChanged(boolean addition);

		public void onLineSpacingChanged(boolean addition);

		public void onBoldChanged(boolean isBold);

		public void onItalicChanged(boolean isItalic);

		public void onShadowChanged(boolean addition);
	}

	private ImageButton alignLeftButton, alignCenterButton, alignRightButton, selectedAlignButton;
	private View horizontalOrientationButton, verticalOrientationButton, selectedOrientationView;
	private Context context;
	private View panelView;

	private TextOptionListener listener;
	private ImageButton boldButton;
	private ImageButton italicButton;

	/**
	 * A click on a not yet selected orientation button moves the selected state to it. The
	 * horizontal button sends 0 and any other attached view sends 1.
	 */
	private OnClickListener orientationClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// A repeat click on the selected view returns before the listener and analytics, so
			// re-tapping has no effect.
			if(selectedOrientationView == v) return ;
			String viewName;
			selectedOrientationView.setSelected(false);
			selectedOrientationView = v;
			selectedOrientationView.setSelected(true);

			if(v.getId() == R.id.fotor_orientation_horizontal_button) {
				if(listener != null) listener.onOrientationChanged(0);
				viewName = "horizon";
			} else {
				if(listener != null) listener.onOrientationChanged(1);
				viewName = "vertical";
			}
			AnalyticsHub.reportSingle("edit_text_typesetting_click", "item", "orientation_" + viewName);
		}
	};

	private OnClickListener letterSpacingClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			String viewName;
			// Only the add button's id yields true; the minus button, or any other view given this
			// listener, yields false.
			if(v.getId() == R.id.fotor_letter_spacing_add_button) {
				if(listener != null) listener.onLetterSpacingChanged(true);
				viewName = "increase";
			} else {
				if(listener != null) listener.onLetterSpacingChanged(false);
				viewName = "decrease";
			}
			AnalyticsHub.reportSingle("edit_text_typesetting_click", "item", "letter_spacing_" + viewName);
		}

	};

	private OnClickListener lineSpacingClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			String viewName;
			// Same add-or-minus split as letter spacing; only the add id counts as an increase.
			if(v.getId() == R.id.fotor_line_spacing_add_button) {
				if(listener != null) listener.onLineSpacingChanged(true);
				viewName = "increase";
			} else {
				if(listener != null) listener.onLineSpacingChanged(false);
				viewName = "decrease";
			}
			AnalyticsHub.reportSingle("edit_text_typesetting_click", "item", "line_spacing_" + viewName);
		}
	};

	private OnClickListener shadowClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			String viewName;
			// Same add-or-minus split; only the add id counts as an increase.
			if(v.getId() == R.id.fotor_shadow_add_button) {
				if(listener != null) listener.onShadowChanged(true);
				viewName = "increase";
			} else {
				if(listener != null) listener.onShadowChanged(false);
				viewName = "decrease";
			}
			AnalyticsHub.reportSingle("edit_text_typesetting_click", "item", "shadow_" + viewName);
		}
	};

	private OnClickListener styleClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			ImageButton btn = (ImageButton) view;
			boolean isSelected = btn.isSelected();
			// The selected state flips before the listener check, so the button toggles even when
			// no listener is set. The listener receives the new state, !isSelected.
			btn.setSelected(!isSelected);
			if(listener == null) return;
			// Buttons are matched by identity; a view other than bold or italic only toggles.
			if(boldButton == btn) {
				listener.onBoldChanged(!isSelected);
			} else if(italicButton == btn) {
				listener.onItalicChanged(!isSelected);
			}
		}
	};

	private OnClickListener alignClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ImageButton btn = (ImageButton) v;
			// Clicking the already selected alignment does nothing, including no analytics report.
			if(btn == selectedAlignButton) return;
			if(selectedAlignButton != null) selectedAlignButton.setSelected(false);
			selectedAlignButton = btn;
			selectedAlignButton.setSelected(true);
			// Unboxes the tag that initViews set to 0, 1 or 2; a button without an Integer tag
			// would throw here.
			int alignment = (Integer) selectedAlignButton.getTag();
			if(listener != null) listener.onAlignmentChanged(alignment);

			String viewName;
			// The analytics name maps 1 to centre and 2 to right; 0, or any other value, is
			// reported as start.
			if(alignment == 1) {
				viewName = "center";
			} else if(alignment == 2) {
				viewName = "right";
			} else {
				viewName = "start";
			}
			AnalyticsHub.reportSingle("edit_text_typesetting_click", "item", "alignment_" + viewName);
		}
	};

	public TextFeatureOptionController(Context context) {
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the caller must attach the view from getPanelView to its own
		// container.
		panelView = inflater.inflate(R.layout.fotor_feature_text_option_panel, null);
		alignLeftButton = (ImageButton)panelView.findViewById(R.id.fotor_text_align_left_button);

		alignLeftButton.setOnClickListener(alignClickListener);
		// These tags are the alignment codes that alignClickListener and getAlignment read back.
		alignLeftButton.setTag(0);
		alignCenterButton = (ImageButton)panelView.findViewById(R.id.fotor_text_align_center_button);
		alignCenterButton.setOnClickListener(alignClickListener);
		alignCenterButton.setTag(1);
		alignRightButton = (ImageButton) panelView.findViewById(R.id.fotor_text_align_right_button);
		alignRightButton.setOnClickListener(alignClickListener);
		alignRightButton.setTag(2);


		horizontalOrientationButton = panelView.findViewById(R.id.fotor_orientation_horizontal_button);
		horizontalOrientationButton.setOnClickListener(orientationClickListener);

		verticalOrientationButton = panelView.findViewById(R.id.fotor_orientation_vertical_button);
		verticalOrientationButton.setOnClickListener(orientationClickListener);

		panelView.findViewById(R.id.fotor_line_spacing_add_button).setOnClickListener(lineSpacingClickListener);
		panelView.findViewById(R.id.fotor_line_spacing_minus_button).setOnClickListener(lineSpacingClickListener);
		panelView.findViewById(R.id.fotor_letter_spacing_add_button).setOnClickListener(letterSpacingClickListener);
		panelView.findViewById(R.id.fotor_letter_spacing_minus_button).setOnClickListener(letterSpacingClickListener);

		panelView.findViewById(R.id.fotor_shadow_add_button).setOnClickListener(shadowClickListener);
		panelView.findViewById(R.id.fotor_shadow_minus_button).setOnClickListener(shadowClickListener);

		// Defaults are centre alignment and horizontal orientation, so getAlignment returns 1
		// before any click or update.
		selectedAlignButton = alignCenterButton;
		selectedAlignButton.setSelected(true);

		selectedOrientationView = horizontalOrientationButton;
		selectedOrientationView.setSelected(true);

		boldButton = (ImageButton) panelView.findViewById(R.id.fotor_text_bold_button);
		boldButton.setOnClickListener(styleClickListener);

		italicButton = (ImageButton) panelView.findViewById(R.id.fotor_text_italic_button);
		italicButton.setOnClickListener(styleClickListener);
	}

	public int getAlignment() {
		// Reads the tag of the selected button, so the value always follows the last click or
		// updateSelection.
		return (Integer) selectedAlignButton.getTag();
	}

	public View getPanelView() {
		return panelView;
	}

	public int getMaxValue() {
		// A fixed 100; no state in this class changes it.
		return 100;
	}

	/**
	 *  更新UI状态
	 */
	public void updateSelection(int align, int orientation) {
		// An align value outside 0 to 2 deselects and then reselects the current button, leaving
		// alignment unchanged. Orientation 0 picks horizontal and any other value picks vertical.
		if(selectedAlignButton != null) {
			selectedAlignButton.setSelected(false);
			switch (align) {
				case 0:
					selectedAlignButton = alignLeftButton;
					break;
				case 1:
					selectedAlignButton = alignCenterButton;
					break;
				case 2:
					selectedAlignButton = alignRightButton;
					break;
			}
			selectedAlignButton.setSelected(true);
		}
		if(selectedOrientationView != null) {
			selectedOrientationView.setSelected(false);
			if(orientation == 0) {
				selectedOrientationView = horizontalOrientationButton;
			} else {
				selectedOrientationView = verticalOrientationButton;
			}
			selectedOrientationView.setSelected(true);
		}
	}

	public void setListener(TextOptionListener listener) {
		this.listener = listener;
	}

	/**
	 * Maps a Typeface style to which of the two buttons is enabled. BOLD enables only bold, ITALIC
	 * only italic, and BOLD | ITALIC both. Any other value, such as NORMAL (0), disables both.
	 */
	public void updateBoldItalic(int typeface) {
		boolean boldEnable, italicEnable;
		switch (typeface) {
			case Typeface.BOLD:
				boldEnable = true;
				italicEnable = false;
				break;
			case Typeface.ITALIC:
				boldEnable = false;
				italicEnable = true;
				break;
			case Typeface.ITALIC | Typeface.BOLD:
				italicEnable = boldEnable = true;
				break;
			default:
				boldEnable = italicEnable = false;
				break;
		}
		// Both buttons lose their selected state on every call, whatever the style, and the
		// listener is not told.
		boldButton.setSelected(false);
		italicButton.setSelected(false);
		boldButton.setEnabled(boldEnable);
		italicButton.setEnabled(italicEnable);
	}
}
