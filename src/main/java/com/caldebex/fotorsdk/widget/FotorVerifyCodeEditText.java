/*
 * Verification-code input that draws its own row of figureCount cells instead of the normal edit
 * text rendering. onDraw does not call the superclass, so only the custom cells, characters and
 * underlines appear. Each text watcher callback records the text length and requests a redraw, and
 * afterTextChanged cuts any text past figureCount. The cell whose index equals the text length
 * gets the highlight background, filled cells get the selected underline, and styled attributes
 * read once in the constructor set the count, spacing, colors and line thickness.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.caldebex.fotorsdk.R;

public class FotorVerifyCodeEditText extends FotorEditText implements TextWatcher {

  private Paint selectedLinePaint; //已选中的下边线画笔
  private Paint normalLinePaint; //未选中下边线的画笔
  private Paint selectedBackgroundPaint; //选中背景画笔
  private Paint normalBackgroundPaint; //默认背景画笔

  private int selectedBackgroundColor;

  private float lineHeight; //下边线的高度

  private int figureCount; //验证码的位数
  private int selectedLineColor; //选中边线的颜色
  private int normalLineColor; //未选中的边线的颜色
  private int verCodeMargin; //每个验证码之间的间隔
  private int inputLength = 0; //输入框的内容长度
  private int charWidth = 0; //每个字符的宽度

  public FotorVerifyCodeEditText(final Context context, final AttributeSet attrs) {
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public FotorVerifyCodeEditText(final Context context, final AttributeSet attrs,
                                 final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Attributes must be read before initPaints, which copies the colors and line height into the
    // paints.
    readAttributes(attrs);
    initPaints();
    // The transparent background and zero padding leave the whole measured area to the custom
    // drawing.
    setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
    addTextChangedListener(this);
    setPadding(0, 0, 0, 0);
  }

  private int dpToPx(int dp) {
    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    // The result is truncated: 5 dp at density 2.625 is 13.125 and becomes 13.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
  }

  private void readAttributes(AttributeSet attrs) {
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FotorVerifyCodeEditText);
    // Defaults are 4 cells, no gap, the text color for the selected underline, darker gray for
    // both the normal underline and the highlight, and a 5 dp line.
    figureCount = a.getInteger(R.styleable.FotorVerifyCodeEditText_figures, 4);
    verCodeMargin =
        (int) a.getDimension(R.styleable.FotorVerifyCodeEditText_verCodeMargin, 0);
    selectedLineColor =
        a.getColor(R.styleable.FotorVerifyCodeEditText_bottomLineSelectedColor, getCurrentTextColor());
    normalLineColor =
        a.getColor(R.styleable.FotorVerifyCodeEditText_bottomLineNormalColor, ContextCompat.getColor(getContext(), android.R.color.darker_gray));
    lineHeight =
        a.getDimension(R.styleable.FotorVerifyCodeEditText_bottomLineHeight, dpToPx(5));
    selectedBackgroundColor = a.getColor(R.styleable.FotorVerifyCodeEditText_selectedBackgroundColor,
            ContextCompat.getColor(getContext(), android.R.color.darker_gray));
    a.recycle();
  }

  private void initPaints() {
    selectedBackgroundPaint = new Paint();
    selectedBackgroundPaint.setColor(selectedBackgroundColor);
    normalBackgroundPaint = new Paint();
    normalBackgroundPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
    selectedLinePaint = new Paint();
    selectedLinePaint.setColor(selectedLineColor);
    selectedLinePaint.setStrokeWidth(lineHeight);
    normalLinePaint = new Paint();
    normalLinePaint.setColor(normalLineColor);
    normalLinePaint.setStrokeWidth(lineHeight);
  }

  public interface VerifyCodeListener {
  }

  private void setVerifyCodeListener(VerifyCodeListener verifyCodeListener) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    inputLength = getText().length();
    postInvalidate();
    if (getText().length() > figureCount) { //多余输入进行删除
      // Deleting inside afterTextChanged fires the watchers again. On that pass the length equals
      // figureCount, so no further deletion happens.
      getText().delete(figureCount, getText().length());
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    inputLength = getText().length();
    postInvalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    inputLength = getText().length();
    // Worked example with the zero padding set in the constructor: width 300, margin 20 and 4
    // cells give (300 - 60) / 4 = 60 per cell. Cells then start at 0, 80, 160 and 240 and each
    // ends 60 pixels later, filling exactly 300.
    charWidth = (getMeasuredWidth() - verCodeMargin * (figureCount - 1)) / figureCount;
    int contentWidth = charWidth - getPaddingLeft() - getPaddingRight();
    int contentHeight = getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
    for (int i = 0; i < figureCount; i++) {
      canvas.save();
      int startX = i * contentWidth + i * verCodeMargin;
      int stopX = startX + contentWidth;
      // Only the next empty cell is highlighted, and once every cell is filled no index matches.
      if (i == inputLength) {
        canvas.drawRect(startX,0, stopX,contentHeight,selectedBackgroundPaint);
      } else {
        canvas.drawRect(startX,0, stopX,contentHeight,normalBackgroundPaint);
      }
      canvas.restore();
    }
    String textStr = getText().toString();
    for (int i = 0; i < textStr.length(); i++) {
      canvas.save();

      int xPos = i * contentWidth + i * verCodeMargin + contentWidth/2;
      Paint textPaint = getPaint();
      textPaint.setTextAlign(Paint.Align.CENTER);
      textPaint.setColor(getCurrentTextColor());
      // The baseline is chosen so the font's top-to-bottom box is centered: h/2 - (top +
      // bottom)/2, since top is negative above the baseline.
      float yPos = ((contentHeight - textPaint.getFontMetrics().bottom) + textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().top;
      canvas.drawText(String.valueOf(textStr.charAt(i)), xPos, yPos, textPaint);
      canvas.restore();
    }
    for (int i = 0; i < figureCount; i++) {
      canvas.save();
      // Raising the line by half its stroke keeps the full thickness inside the bottom edge.
      float lineY = contentHeight - lineHeight/2;
      int startX = i * contentWidth + i * verCodeMargin;
      int stopX = startX + contentWidth;
      if (i < inputLength) {
        canvas.drawLine(startX, lineY, stopX, lineY, selectedLinePaint);
      } else {
        canvas.drawLine(startX, lineY, stopX, lineY, normalLinePaint);
      }
      canvas.restore();
    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    inputLength = getText().length();
    postInvalidate();
  }
}
