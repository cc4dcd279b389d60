/*
 * Draws a tag shape behind a centered bold title: a slanted rounded rectangle with a small
 * triangular tail under it. onMeasure lets the title measure itself, grows the size for padding
 * and the tail, and rebuilds the rectangle and tail paths from that size. onDraw paints the
 * rectangle into a separate layer, cuts the tail's area out of it, then fills the tail and strokes
 * its two outer edges, so the tail joins the frame without a line between them. Colours and text
 * can be changed after construction.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mbridge.msdk.splash.f.PWY.iGxWq;

public final class ProTagView extends FrameLayout {

   /**
    * Shared by every drawing step; onDraw resets its xfermode, style and colour before each use.
    */
   private final Paint paint;
   private final RectF bounds;
   /**
    * Closed triangle for the tail, filled and used to clear the frame under it.
    */
   private final Path tagPath;
   /**
    * Open polyline along the tail's two slanted sides only.
    */
   private final Path outlinePath;
   private int frameColor;
   private int fillColor;
   /**
    * The size fields hold dp values and are converted with dpToPx wherever they are used.
    */
   private final float strokeWidth;
   private final float topPadding;
   private final float leftInset;
   private final float textOffsetY;
   private final float bottomPadding;
   private final float cornerRadius;
   private final float tailWidth;
   private final PorterDuffXfermode clearMode;
   private TextView titleView;

   public ProTagView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.paint = new Paint();
      this.bounds = new RectF();
      this.tagPath = new Path();
      this.outlinePath = new Path();
      // Parsed from a colour string constant; fillColor is a translucent dark grey.
      this.frameColor = Color.parseColor(iGxWq.uwZQkRWgtmCfdj);
      this.fillColor = Color.parseColor("#A0333335");
      this.strokeWidth = 0.5F;
      this.topPadding = 13.0F;
      this.leftInset = 6.0F;
      this.textOffsetY = 5.0F;
      this.bottomPadding = 8.0F;
      this.cornerRadius = 8.0F;
      this.tailWidth = 12.0F;
      // DST_OUT clears what is already drawn wherever the source is painted.
      this.clearMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
      this.initViews();
   }

   private final float dpToPx(float value) {
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, with system display metrics: at density 2, 8 dp
      // becomes 16 px.
      return TypedValue.applyDimension(1, value, Resources.getSystem().getDisplayMetrics());
   }

   private final void initViews() {
      // A FrameLayout skips onDraw unless this is turned off.
      this.setWillNotDraw(false);
      this.titleView = new TextView(this.getContext());
      // -1 is white; gravity 17 is center, and gravity 1 below centers horizontally; -2 is
      // WRAP_CONTENT.
      this.titleView.setTextColor(-1);
      this.titleView.setTextSize(16.0F);
      this.titleView.setText("Welcome");
      this.titleView.setGravity(17);
      this.titleView.setTypeface(Typeface.DEFAULT_BOLD);
      this.titleView.setMaxLines(2);
      this.titleView.setEllipsize(TextUtils.TruncateAt.END);
      this.titleView.setMaxWidth((int)this.dpToPx(240.0F));
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
      params.gravity = 1;
      this.addView(this.titleView, params);
      // Pushes the title down by the extra top space onMeasure adds.
      this.titleView.setTranslationY(this.dpToPx(this.textOffsetY));
      this.paint.setColor(this.frameColor);
      this.paint.setStrokeWidth(this.dpToPx(this.strokeWidth));
      this.paint.setAntiAlias(true);
      this.tagPath.setFillType(Path.FillType.EVEN_ODD);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      // The offscreen layer keeps the DST_OUT cut inside the frame's own pixels instead of
      // clearing what lies under this view.
      int saveCount = canvas.saveLayer((RectF)null, (Paint)null);
      canvas.save();
      // The skew slants only the rounded rectangle; restore removes it so the tail is drawn
      // unslanted.
      canvas.skew(-0.13F, 0.0F);
      this.paint.setXfermode(null);
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setColor(this.fillColor);
      canvas.drawRoundRect(this.bounds, this.dpToPx(this.cornerRadius), this.dpToPx(this.cornerRadius), this.paint);
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setColor(this.frameColor);
      canvas.drawRoundRect(this.bounds, this.dpToPx(this.cornerRadius), this.dpToPx(this.cornerRadius), this.paint);
      canvas.restore();
      // cut the tail's area out of the rounded frame
      this.paint.setXfermode(this.clearMode);
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setColor(-1);
      canvas.drawPath(this.tagPath, this.paint);
      // Composites the cut frame back before the tail is drawn over the gap.
      canvas.restoreToCount(saveCount);
      this.paint.setXfermode(null);
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setColor(this.fillColor);
      canvas.drawPath(this.tagPath, this.paint);
      this.paint.setXfermode(null);
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setColor(this.frameColor);
      // The stroke goes only down one side to the tip and up the other, leaving the tail's top
      // edge open where it meets the frame.
      canvas.drawPath(this.outlinePath, this.paint);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Lets the title measure first; the extra space is then added around its size.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      float horizontalPadding = this.dpToPx(this.topPadding + this.strokeWidth);
      float two = 2;
      // At density 2 the width grows by 2 * 27 = 54 px and the height by 2 * 11 + 16 = 38 px.
      int extraHeight = (int)(this.dpToPx(this.textOffsetY + this.strokeWidth) * two + this.dpToPx(this.bottomPadding));
      this.setMeasuredDimension(this.getMeasuredWidth() + (int)(horizontalPadding * two), this.getMeasuredHeight() + extraHeight);
      // The rectangle starts leftInset in from the left and stops above the tail's space at the
      // bottom.
      this.bounds.set(this.dpToPx(this.leftInset), 0.0F, (float)this.getMeasuredWidth(), (float)this.getMeasuredHeight() - this.dpToPx(this.bottomPadding) - this.dpToPx(this.strokeWidth));
      this.tagPath.reset();
      // Centres the tail at 72% of the width: width 200 px at density 2 gives left 144 - 12 = 132
      // and right 156.
      float tailLeft = (float)this.getMeasuredWidth() * 0.72F - this.dpToPx(this.tailWidth) * 0.5F;
      float tailTop = this.bounds.bottom - this.dpToPx(this.strokeWidth);
      float tailRight = this.dpToPx(this.tailWidth) + tailLeft;
      // The tip sits 1 dp left of the tail's left edge, so the triangle leans left, and it reaches
      // bottomPadding below the frame.
      float tipX = tailLeft - this.dpToPx(1.0F);
      float tipY = this.dpToPx(this.bottomPadding) + tailTop;
      this.tagPath.moveTo(tailLeft, tailTop);
      this.tagPath.lineTo(tailRight, tailTop);
      this.tagPath.lineTo(tipX, tipY);
      this.tagPath.lineTo(tailLeft, tailTop);
      this.tagPath.close();
      // The outline starts one stroke width inside, so its ends sit under the frame's own stroke.
      float outlineTop = tailTop + this.dpToPx(this.strokeWidth);
      float outlineRight = tailRight - this.dpToPx(this.strokeWidth);
      this.outlinePath.reset();
      this.outlinePath.moveTo(outlineRight, outlineTop);
      this.outlinePath.lineTo(tipX, tipY);
      this.outlinePath.lineTo(tailLeft, outlineTop);
   }

   public final void setFillColor(int fillColor) {
      this.fillColor = fillColor;
      // Takes effect on the next draw; no size or path changes.
      this.invalidate();
   }

   public final void setFrameColor(int frameColor) {
      this.frameColor = frameColor;
      this.invalidate();
   }

   public final void setText(String text) {
      TextView view = this.titleView;
      if (view != null) {
         view.setText(text);
      }
      this.invalidate();
   }

   public final void setTextMaxLines(int maxLines) {
      TextView view = this.titleView;
      if (view != null) {
         view.setMaxLines(maxLines);
      }
      // Line count and width change the title's size, so the tag must be measured again and its
      // paths rebuilt.
      this.requestLayout();
   }

   public final void setTextMaxWidth(int maxWidth) {
      TextView view = this.titleView;
      if (view != null) {
         view.setMaxWidth(maxWidth);
      }
      this.requestLayout();
   }
}
