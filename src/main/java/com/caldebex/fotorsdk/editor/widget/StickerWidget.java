/*
 * Draws an image sticker on an editing canvas with a white outline and three corner buttons, and
 * turns touches into moving, rotate-and-scale dragging, two-finger pinch scaling, an animated
 * rotation reset and deletion. The constructor loads the sticker and button drawables once. draw()
 * renders the preview from rotation, scale and position, and also recomputes the outline corners
 * and the button positions that onTouchEvent tests, so hit areas follow the last draw.
 * onTouchEvent keeps a gesture mode in flags from press to release. drawItem renders the same
 * transform onto an output canvas of another size, and updateBounds rescales the stored placement
 * when the display area is resized.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff.Mode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.entity.StickersEntity;
import com.caldebex.fotorsdk.editor.utils.StickersDecodeUtils;
import com.caldebex.fotorsdk.editor.utils.StickersDecodeUtils.StickersResLoadMode;

public class StickerWidget extends TransformableItem {
	private PointF firstTouchPoint = new PointF();
	private PointF secondTouchPoint = new PointF();
	/**
	 * Finger distance and scale captured when a pinch or zoom-button drag starts; each step sets
	 * scale to startScale times the ratio of the current distance to the starting one.
	 */
	private float startPinchDistance, startScale;
	/**
	 * lastX/lastY hold the previous touch point for incremental moves and rotation; downX/downY
	 * keep the point where a zoom-button drag began.
	 */
	private float lastX, lastY, downX, downY;
	private Path outlinePath;
	private Paint strokePaint;
	/**
	 * Scale applied at the previous step, used to shift position by the size change so scaling
	 * stays centred.
	 */
	private float lastScale;

	/**
	 * Button top-left corners in view coordinates, written by draw() and read by onTouchEvent as
	 * hit rectangles.
	 */
	private float zoomX, zoomY;
	private int zoomSize, deleteSize, resetSize;
	private float resetX, resetY;
	private float deleteX, deleteY;
	private float minTouchSize;
	private Drawable resetDrawable;
	private Drawable deleteDrawable;
	private Drawable zoomDrawable;
	private BitmapDrawable stickerDrawable;
	/**
	 * Intrinsic size at load time, replaceable through setOriginalSize; in MODE_ORIGINAL
	 * drawBitmap scales the drawable to fit it.
	 */
	private int originalWidth, originalHeight;

	private StickersEntity stickerEntity;
	private StickersDecodeUtils.StickersResLoadMode loadMode;

	private int opacity, colorFilterColor;
	private boolean colorEnabled;

	private int animDuration;

	public StickerWidget(Context context, StickersEntity stickerEntity, StickersResLoadMode mode) {
		super(context);
		this.stickerEntity = stickerEntity;
		loadSticker(mode);
	}

	private void loadSticker(final StickersResLoadMode mode) {
		this.loadMode = mode;
		// 加载贴图
		stickerDrawable = stickerEntity.isSvg ? StickersDecodeUtils.loadSvgSticker(context, stickerEntity, mode, scale)
				: StickersDecodeUtils.loadStickerDrawable(context, stickerEntity, mode);

		// Filtering smooths the bitmap when the canvas matrix scales or rotates it.
		stickerDrawable.setFilterBitmap(true);
		stickerDrawable.setAntiAlias(true);
		originalWidth = stickerDrawable.getIntrinsicWidth();
		originalHeight = stickerDrawable.getIntrinsicHeight();
		// 设置显示范围
		int width = stickerDrawable.getIntrinsicWidth();
		int height = stickerDrawable.getIntrinsicHeight();
		stickerDrawable.setBounds(new Rect(0, 0, width, height));

		// Corners as x,y pairs in drawable pixels: top-left, top-right, bottom-right, bottom-left;
		// draw() puts delete on the first, reset on the second and zoom on the third.
		cornerPoints[0] = 0;
		cornerPoints[1] = 0;
		cornerPoints[2] = width;
		cornerPoints[3] = 0;
		cornerPoints[4] = width;
		cornerPoints[5] = height;
		cornerPoints[6] = 0;
		cornerPoints[7] = height;

		// 加载控制按钮
		Resources res = context.getResources();
		zoomDrawable = res.getDrawable(R.drawable.fotor_sticker_text_zoom_button);
		// Each button size is its intrinsic width, so buttons are laid out as squares.
		zoomSize = zoomDrawable.getIntrinsicWidth();
		deleteDrawable = res.getDrawable(R.drawable.fotor_sticker_text_delete_button);
		deleteSize = deleteDrawable.getIntrinsicWidth();
		resetDrawable = res.getDrawable(R.drawable.fotor_sticker_text_reset_button);
		resetSize = resetDrawable.getIntrinsicWidth();
		// The outline is never narrower than two zoom buttons, e.g. a 48 px button gives 96 px,
		// keeping the buttons apart on tiny stickers.
		minTouchSize = zoomSize * 2;

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(3);
		outlinePath = new Path();

		animDuration = context.getResources().getInteger(R.integer.fotor_anim_short_duration);

		// Placeholder colour; it is applied only after setColorFilterColor turns colorEnabled on.
		colorFilterColor = Integer.MAX_VALUE;
		colorEnabled = false;
		opacity = 255;
	}

	/**
	 * Distance between pointers 0 and 1, so a second pointer must be down; it is called only in
	 * pinch handling.
	 */
	private float getPinchDistance(final MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void drawBitmap(Canvas canvas, float canvasWidth, float canvasHeight) {
		// s is the bounds-to-output ratio, the smaller axis so the aspect is kept; e.g. 540x960
		// bounds for a 1080x1920 output give s = 0.5, doubling scale and position.
		float s = Math.min(bounds.width() / canvasWidth, bounds.height() / canvasHeight);
		Matrix matrix = new Matrix();
		float sticker_scale = scale / s;
		float x = positionX / s;
		float y = positionY / s;
		float reScale = 1;
		// The decoded drawable may differ from the recorded original size; reScale maps it back,
		// e.g. a 400 px original over a 200 px drawable gives 2.
		if (loadMode == StickersResLoadMode.MODE_ORIGINAL) {
			float w_s = originalWidth / (float) stickerDrawable.getIntrinsicWidth();
			float h_s = originalHeight / (float) stickerDrawable.getIntrinsicHeight();
			reScale = Math.min(w_s, h_s);
			matrix.postScale(reScale, reScale);
		}
		// Rotating about the rescaled drawable's middle spins it in place before the output scale
		// and translation.
		matrix.postRotate(rotation, stickerDrawable.getIntrinsicWidth() * reScale / 2, stickerDrawable.getIntrinsicHeight() * reScale / 2);
		matrix.postScale(sticker_scale, sticker_scale);
		matrix.postTranslate(x, y);
		canvas.save();
		canvas.concat(matrix);
		stickerDrawable.setAlpha(opacity);
		if (stickerEntity.isEnableColor && colorEnabled) {
			stickerDrawable.setColorFilter(colorFilterColor, Mode.SRC_IN);
		} else {
			stickerDrawable.clearColorFilter();
		}
		stickerDrawable.draw(canvas);

		canvas.restore();
	}

	/**
	 * The SVG is rasterised again at the final output scale, so the matrix holds only rotation and
	 * translation and edges stay sharp at any export size.
	 */
	private void drawSvg(Canvas canvas, float canvasWidth, float canvasHeight) {
		float s = Math.min(bounds.width() / canvasWidth, bounds.height() / canvasHeight);
		Matrix matrix = new Matrix();
		float sticker_scale = scale / s;
		BitmapDrawable svgDrawable = StickersDecodeUtils.loadSvgSticker(context, stickerEntity, StickersResLoadMode.MODE_ORIGINAL, sticker_scale);
		if (rotation != 0) {
			matrix.postRotate(rotation, svgDrawable.getIntrinsicWidth() / 2f, svgDrawable.getIntrinsicHeight() / 2f);
		}
		float x = positionX / s;
		float y = positionY / s;
		matrix.postTranslate(x, y);
		canvas.save();
		canvas.concat(matrix);
		svgDrawable.setAlpha(opacity);
		if (stickerEntity.isEnableColor && colorEnabled) {
			svgDrawable.setColorFilter(colorFilterColor, Mode.SRC_IN);
		} else {
			svgDrawable.clearColorFilter();
		}
		svgDrawable.draw(canvas);
		canvas.restore();
	}

	/**
	 * Maps the drawable corners to view coordinates in transformedPoints and rebuilds outlinePath
	 * from them; the button positions in draw() come from the result.
	 */
	private void updateOutline() {
		Matrix matrix = new Matrix();
		float px = stickerDrawable.getIntrinsicWidth() / 2f;
		float py = stickerDrawable.getIntrinsicHeight() / 2f;
		float sc = this.scale;
		// Only the outline is enlarged, not the sticker; e.g. a 50 px drawable at scale 1 with
		// minTouchSize 96 gets sc = 1.92.
		if (stickerDrawable.getIntrinsicWidth() * scale < minTouchSize) {
			sc = minTouchSize / stickerDrawable.getIntrinsicWidth();
		}
		// Rotating and scaling about the drawable middle, then shifting by center minus that
		// middle, lands the middle on center; adding bounds.left/top converts to view coordinates.
		float tx = center.x - px;
		float ty = center.y - py;
		matrix.postRotate(rotation, px, py);
		matrix.postScale(sc, sc, px, py);
		matrix.postTranslate(tx, ty);
		matrix.postTranslate(bounds.left, bounds.top);
		matrix.mapPoints(transformedPoints, cornerPoints);
		outlinePath.reset();
		outlinePath.moveTo(transformedPoints[0], transformedPoints[1]);
		outlinePath.lineTo(transformedPoints[2], transformedPoints[2 + 1]);
		outlinePath.lineTo(transformedPoints[4], transformedPoints[4 + 1]);
		outlinePath.lineTo(transformedPoints[6], transformedPoints[6 + 1]);
		outlinePath.close();
	}

	/**
	 * Passes the listener a tween from the current rotation to the nearest full turn: above 180 it
	 * goes to 360, otherwise to 0, e.g. 270 to 360 and 90 to 0; with no listener nothing happens.
	 */
	private void startRotateAnimation() {
		if (null != listener) {
			float to = rotation > 180 ? 360 : 0;
			Tween anim = new CubicTween(animDuration, rotation, to);
			listener.onTweenUpdated(anim);
		}
	}

	/**
	 * Used as drawable alpha, 0 transparent to 255 opaque, by all three draw paths.
	 */
	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	/**
	 * Sizes the sticker to a third of the bounds and places it at slot index; e.g. 900x900 bounds,
	 * a 100x100 drawable, deleteSize 60 and 4 widgets give scale 3, xGap 180, yGap 540, so index 3
	 * lands at 570,570.
	 */
	public void layoutAt(int index, int totalWidgetCount) {
		int w = stickerDrawable.getIntrinsicWidth(), h = stickerDrawable.getIntrinsicHeight();
		// Flooring at minTouchSize keeps tiny bounds from producing a vanishing scale.
		float vW = Math.max(bounds.width(), minTouchSize);
		float vH = Math.max(bounds.height(), minTouchSize);
		scale = Math.min(vW / 3f / w, vH / 3f / h);
		float xGap = (bounds.width() - scale * w - deleteSize) / (totalWidgetCount - 1);
		float yGap = (bounds.height() - scale * h - deleteSize) / ((float) totalWidgetCount / 2f - 1f);
		positionX = xGap * index + deleteSize / 2f;
		positionY = yGap * (index % ((float) totalWidgetCount / 2f)) + deleteSize / 2f;

		// center is the middle of the scaled, unrotated sticker, the point updateOutline and zoom
		// dragging measure from.
		center.set(positionX + w * scale / 2f, positionY + h * scale / 2f);
		rotation = 0;
	}

	/**
	 * Preview in view coordinates: the sticker is drawn through transformMatrix, then the outline
	 * and, while visible, the buttons at its corners, storing each button's corner for hit
	 * testing.
	 */
	@Override
	public void draw(Canvas canvas) {
		float tx = bounds.left;
		float ty = bounds.top;
		canvas.save();
		canvas.translate(tx, ty);
		// Rotate about the drawable middle, scale, then translate, so positionX/positionY is the
		// top-left of the scaled box within bounds.
		transformMatrix.reset();
		transformMatrix.postRotate(rotation, stickerDrawable.getIntrinsicWidth() / 2f, stickerDrawable.getIntrinsicHeight() / 2f);
		transformMatrix.postScale(scale, scale);
		transformMatrix.postTranslate(positionX, positionY);
		canvas.concat(transformMatrix);

		stickerDrawable.setAlpha(opacity);
		if (stickerEntity.isEnableColor && colorEnabled) {
			stickerDrawable.setColorFilter(colorFilterColor, Mode.SRC_IN);
		} else {
			stickerDrawable.clearColorFilter();
		}
		stickerDrawable.draw(canvas);

		// The outline uses its own matrix that already includes the bounds offset, so the path is
		// drawn after restore.
		updateOutline();
		canvas.restore();

		// Buttons are centred on corners, delete top-left, zoom bottom-right, reset top-right;
		// their rects use truncated coordinates while hit tests use the float values.
		if (visible) {
			canvas.drawPath(outlinePath, strokePaint);

			// 删除按钮
			deleteX = transformedPoints[0] - deleteSize / 2f;
			deleteY = transformedPoints[1] - deleteSize / 2f;
			Rect deleteR = new Rect();
			deleteR.left = (int) deleteX;
			deleteR.top = (int) deleteY;
			deleteR.right = deleteR.left + deleteSize;
			deleteR.bottom = deleteR.top + deleteSize;
			deleteDrawable.setBounds(deleteR);
			deleteDrawable.draw(canvas);

			// 变换按钮
			zoomX = transformedPoints[4] - zoomSize / 2f;
			zoomY = transformedPoints[5] - zoomSize / 2f;
			// 缩放按钮Rect
			Rect zoomR = new Rect();
			zoomR.left = (int) zoomX;
			zoomR.top = (int) zoomY;
			zoomR.right = zoomR.left + zoomSize;
			zoomR.bottom = zoomR.top + zoomSize;
			zoomDrawable.setBounds(zoomR);
			zoomDrawable.draw(canvas);

			// 重置按钮
			resetX = transformedPoints[2] - resetSize / 2f;
			resetY = transformedPoints[3] - resetSize / 2f;
			// 重置按钮Rect
			Rect resetR = new Rect();
			resetR.left = (int) resetX;
			resetR.top = (int) resetY;
			resetR.right = resetR.left + resetSize;
			resetR.bottom = resetR.top + resetSize;
			resetDrawable.setBounds(resetR);
			resetDrawable.draw(canvas);
		}
	}

	/**
	 * Unlike draw(), no outline or buttons are drawn and the canvas is not offset by
	 * bounds.left/top.
	 */
	@Override
	public void drawItem(Canvas canvas, float canvasWidth, float canvasHeight) {
		// 在最终的渲染中，需要根据贴图类型选择渲染方式
		if (stickerEntity.isSvg) {
			drawSvg(canvas, canvasWidth, canvasHeight);
		} else {
			drawBitmap(canvas, canvasWidth, canvasHeight);
		}
	}

	@Override
	public void updateBounds(RectF newBounds) {
		// 根据新旧BOUNDS的变化率调整各个属性
		float oldWidth = bounds.width();
		float oldHeight = bounds.height();
		float newWidth = newBounds.width();
		float newHeight = newBounds.height();
		// The smaller ratio keeps the aspect; e.g. resizing 500x800 to 1000x1200 gives 2 and 1.5,
		// so position, center and scale are multiplied by 1.5.
		float xRatio = newWidth / oldWidth;
		float yRatio = newHeight / oldHeight;
		float ratio = xRatio < yRatio ? xRatio : yRatio;
		super.setBounds(newBounds);
		positionX *= ratio;
		positionY *= ratio;
		center.x *= ratio;
		center.y *= ratio;
		scale *= ratio;
	}

	/**
	 * Returns true while consuming a gesture; a press that misses the buttons and the sticker
	 * returns false so other widgets can take it.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// flags: 0 idle, 2 move, 3 zoom, 4 reset, 5 delete, 6 pinch
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
				// Reset and delete act only if the finger is released inside the pressed button,
				// so sliding off cancels; each mode clears its pressed state and returns to idle.
				if (flags == 3) {
					zoomDrawable.setState(new int[] {});
				} else if (flags == 4) {// 重置
					if (visible && x >= resetX && x <= (resetX + resetSize) && y >= resetY && y <= (resetY + resetSize)) {
						startRotateAnimation();
					}
					resetDrawable.setState(new int[] {});
				} else if (flags == 5) {
					if (visible && x >= deleteX && x <= (deleteX + deleteSize) && y >= deleteY && y <= (deleteY + deleteSize)) {
						if (listener != null) {
							listener.onItemDeleted(this);
						}
					}
					deleteDrawable.setState(new int[] {});
				}
				flags = 0;
				break;
			case MotionEvent.ACTION_DOWN:
				// Presses are handled only from idle; buttons are tested zoom, delete, reset, and
				// only while visible since their positions come from the last draw.
				if (flags == 0) {
					// 如果是可见状态，需要额外判断按下的位置是否是按钮
					if (visible && x >= zoomX && x <= (zoomX + zoomSize) && y >= zoomY && y <= (zoomY + zoomSize)) {
						flags = 3;
						lastX = x;
						lastY = y;
						// 计算需要用到的直线的两端a与b坐标参数
						downX = x;
						downY = y;
						lastScale = startScale = scale;
						zoomDrawable.setState(new int[] { android.R.attr.state_pressed });
						return true;
					} else if (visible && x >= deleteX && x <= (deleteX + deleteSize) && y >= deleteY && y <= (deleteY + deleteSize)) {
						flags = 5;
						deleteDrawable.setState(new int[] { android.R.attr.state_pressed });
						return true;
					} else if (visible && x >= resetX && x <= (resetX + resetSize) && y >= resetY && y <= (resetY + resetSize)) {
						flags = 4;
						resetDrawable.setState(new int[] { android.R.attr.state_pressed });
						return true;
					} else {
						// Hitting the sticker selects it and starts a move; missing it deselects
						// it and hides the controls.
						if (containsPoint(new PointF(x, y), null)) {
							flags = 2;
							visible = true;
							if (listener != null) {
								listener.onItemSelected(this);
							}
							lastX = x;
							lastY = y;
							return true;
						} else {
							if (listener != null) {
								listener.onItemDeselected(this);
							}
							visible = false;
						}
					}
				}
				return false;
			case MotionEvent.ACTION_MOVE:
				if (flags == 2) {
					// Position and center move by the same delta so the drawing and the outline
					// stay aligned.
					positionX += x - lastX;
					positionY += y - lastY;
					center.x += x - lastX;
					center.y += y - lastY;
					lastX = x;
					lastY = y;
				} else if (flags == 3) {
					float da = computeAngle(lastX, lastY, x, y);
					setRotation(rotation + da);
					// 计算距离长度
					float veticalX = downX - (center.x + bounds.left);
					float veticalY = downY - (center.y + bounds.top);
					float horizonX = x - (center.x + bounds.left);
					float horizonY = y - (center.y + bounds.top);

					float fixLength = (float) Math.sqrt(veticalX * veticalX + veticalY * veticalY);
					float moveLength = (float) Math.sqrt(horizonX * horizonX + horizonY * horizonY);
					float ds = moveLength / fixLength;
					float s = startScale * ds;
					setScale(s);

					// 修正位置
					float width = stickerDrawable.getIntrinsicWidth();
					float height = stickerDrawable.getIntrinsicHeight();
					// Shifting by half the size change since the last step grows the sticker about
					// its middle; e.g. width 200 going from scale 1 to 1.5 moves positionX left by
					// 50.
					positionX -= (width * s - width * lastScale) / 2f;
					positionY -= (height * s - height * lastScale) / 2f;

					lastX = x;
					lastY = y;
					lastScale = s;
				} else if (flags == 6) {
					float newDistance = getPinchDistance(event);
					// Steps with fingers 10 px or closer are skipped.
					if (newDistance > 10) {
						float ds = newDistance / startPinchDistance;
						float s = startScale * ds;
						setScale(s);

						float width = stickerDrawable.getIntrinsicWidth();
						float height = stickerDrawable.getIntrinsicHeight();
						positionX -= (width * s - width * lastScale) / 2f;
						positionY -= (height * s - height * lastScale) / 2f;

						lastScale = s;
					}
				}
				return true;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A pinch starts only with a second finger more than 10 px away and only while
				// moving; in other modes the extra finger is consumed and ignored.
				if (event.getPointerCount() == 2) {
					firstTouchPoint.set(event.getX(0), event.getY(0));
					secondTouchPoint.set(event.getX(1), event.getY(1));
					startPinchDistance = getPinchDistance(event);
					if (startPinchDistance > 10) {
						if (flags == 2) {
							lastScale = startScale = scale;
							flags = 6;
						}
					}
				}
				return true;
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting a finger ends the pinch in idle, so the remaining finger does not resume
				// moving the sticker.
				if (event.getPointerCount() <= 2) {
					if (flags == 6) {
						flags = 0;
					}
				}
				return true;
		}
		return false;
	}

	/**
	 * Any call turns tinting on; it is drawn only if the entity also allows colour, and SRC_IN
	 * keeps the sticker's alpha while replacing its pixels with this colour.
	 */
	public void setColorFilterColor(int colorFilterColor) {
		this.colorEnabled = true;
		this.colorFilterColor = colorFilterColor;
	}

	/**
	 * Affects only drawBitmap in MODE_ORIGINAL, where the drawable is scaled to fit these
	 * dimensions.
	 */
	public void setOriginalSize(int width, int height) {
		originalWidth = width;
		originalHeight = height;
	}

	@Override
	public void setBounds(RectF bounds) {
		super.setBounds(bounds);
	}

	public int getOpacity() {
		return opacity;
	}

	public int getColorFilterColor() {
		return colorFilterColor;
	}

	public boolean isColorEnabled() {
		return colorEnabled;
	}

	public StickersEntity getStickerEntity() {
		return stickerEntity;
	}

	/**
	 * Size of the loaded drawable, which can differ from the original size.
	 */
	public int getDrawableHeight() {
		return stickerDrawable.getIntrinsicHeight();
	}

	public int getDrawableWidth() {
		return stickerDrawable.getIntrinsicWidth();
	}
}
