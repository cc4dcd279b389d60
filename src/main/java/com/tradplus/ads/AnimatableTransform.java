/*
 * Holds one keyframe animation per transform property, built from a TransformModel, and turns
 * their current values into an android.graphics.Matrix. A caller hands the animations to a layer,
 * attaches a change listener, moves every animation to a frame with setProgress, then reads
 * getMatrix for the full transform or getMatrixForProgress for one scaled step. applyValueCallback
 * overrides a property at runtime and creates a callback-backed animation where the model had
 * none. Any field may be null, and each method checks for that.
 */
package com.tradplus.ads;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.Collections;

public class AnimatableTransform{
  /**
   * The wildcard source type lets this field hold different animation kinds; applyValueCallback
   * routes the per-axis keys only when it is a SplitDimensionPathAnimation.
   */
  private KeyframeAnimation<?, PointF> position;
  private KeyframeAnimation<PointF, PointF> anchor;
  private KeyframeAnimation<ScaleXY, ScaleXY> scale;
  private KeyframeAnimation<Float, Float> rotation;
  /**
   * Opacity is an Integer, while start and end opacity are Float; RepeaterContent divides the
   * latter two by 100, and callback fallbacks start all three at 100.
   */
  private KeyframeAnimation<Integer, Integer> opacity;
  private KeyframeAnimation<?, Float> startOpacity;
  private KeyframeAnimation<?, Float> endOpacity;
  private FloatKeyframeAnimation skew;
  private FloatKeyframeAnimation skewAxis;

  /**
   * Shared result: getMatrix and getMatrixForProgress both reset and return this instance, so a
   * caller that keeps it across calls must copy it first, as RepeaterContent.getPath does with
   * matrix.set.
   */
  private final Matrix matrix = new Matrix();
  private final Matrix skewMatrixX;
  private final Matrix skewMatrixY;
  private final Matrix skewMatrixResult;
  /**
   * Holds one 3x3 matrix in the row-major order that Matrix.setValues reads.
   */
  private final float[] skewValues;
  /**
   * Copied from the model's auto-orient flag; when true, getMatrix ignores the rotation animation
   * and turns along the direction of motion instead.
   */
  private final boolean separateDimensions;

  public AnimatableTransform(TransformModel transformModel) {
    this.anchor = transformModel.getAnchorPoint() == null ? null : transformModel.getAnchorPoint().createAnimation();
    this.position = transformModel.getPosition() == null ? null : transformModel.getPosition().createAnimation();
    this.scale = transformModel.getScale() == null ? null : transformModel.getScale().createAnimation();
    this.rotation = transformModel.getRotation() == null ? null : transformModel.getRotation().createAnimation();
    this.skew = transformModel.getSkew() == null ? null : transformModel.getSkew().createAnimation();
    this.separateDimensions = transformModel.isAutoOrient();
    // The skew scratch matrices and value array always exist, so a skew added later by a value
    // callback can use them.
    skewMatrixX = new Matrix();
    skewMatrixY = new Matrix();
    skewMatrixResult = new Matrix();
    skewValues = new float[9];
    this.skewAxis = transformModel.getSkewAngle() == null ? null : transformModel.getSkewAngle().createAnimation();
    if (transformModel.getOpacity() != null) {
      this.opacity = transformModel.getOpacity().createAnimation();
    }
    if (transformModel.getStartOpacity() != null) {
      this.startOpacity = transformModel.getStartOpacity().createAnimation();
    } else {
      this.startOpacity = null;
    }
    if (transformModel.getEndOpacity() != null) {
      this.endOpacity = transformModel.getEndOpacity().createAnimation();
    } else {
      this.endOpacity = null;
    }
  }

  /**
   * Zeroes all nine entries so each skew matrix in getMatrix starts blank; without it, entries set
   * for the previous matrix would carry over.
   */
  private void resetSkewValues() {
    for (int i = 0; i < 9; i++) {
      skewValues[i] = 0f;
    }
  }

  /**
   * Hands all nine animations to the layer, null ones included, in the same order that setProgress
   * uses.
   */
  public void addAnimationsToLayer(BaseLayer layer) {
    layer.i(this.opacity);
    layer.i(this.startOpacity);
    layer.i(this.endOpacity);
    layer.i(this.anchor);
    layer.i(this.position);
    layer.i(this.scale);
    layer.i(this.rotation);
    layer.i(this.skew);
    layer.i(this.skewAxis);
  }

  /**
   * Only animations present at call time get the listener; one that applyValueCallback creates
   * afterwards is not attached by this method.
   */
  public void addListeners(KeyframeAnimation.AnimationListener listener) {
    if (opacity != null) {
      opacity.addUpdateListener(listener);
    }
    if (startOpacity != null) {
      startOpacity.addUpdateListener(listener);
    }
    if (endOpacity != null) {
      endOpacity.addUpdateListener(listener);
    }
    if (anchor != null) {
      anchor.addUpdateListener(listener);
    }
    if (position != null) {
      position.addUpdateListener(listener);
    }
    if (scale != null) {
      scale.addUpdateListener(listener);
    }
    if (rotation != null) {
      rotation.addUpdateListener(listener);
    }
    if (skew != null) {
      skew.addUpdateListener(listener);
    }
    if (skewAxis != null) {
      skewAxis.addUpdateListener(listener);
    }
  }

  /**
   * Compares property by reference against the AnimationProperties transform keys, and returns
   * false for any other key so that RepeaterContent.addValueCallback can handle its own.
   */
  public <T> boolean applyValueCallback(T property, ValueCallback<T> callback) {
    if (property == AnimationProperties.TRANSFORM_ANCHOR_POINT) {
      if (anchor == null) {
        // The model had no animation for this property, so a callback-driven one is created around
        // a fresh PointF at (0, 0).
        anchor = new CallbackValueAnimation<>(callback, new PointF());
      } else {
        anchor.setValueCallback((ValueCallback<PointF>) callback);
      }
    } else if (property == AnimationProperties.TRANSFORM_POSITION) {
      if (position == null) {
        position = new CallbackValueAnimation<>(callback, new PointF());
      } else {
        // The per-axis position keys below match only when position is a
        // SplitDimensionPathAnimation; otherwise they fall through to the later checks.
        position.setValueCallback((ValueCallback<PointF>) callback);
      }
    } else if (property == AnimationProperties.TRANSFORM_POSITION_X && position instanceof SplitDimensionPathAnimation) {
      ((SplitDimensionPathAnimation) position).setXValueCallback((ValueCallback) callback);
    } else if (property == AnimationProperties.TRANSFORM_POSITION_Y && position instanceof SplitDimensionPathAnimation) {
      ((SplitDimensionPathAnimation) position).setYValueCallback((ValueCallback) callback);
    } else if (property == AnimationProperties.TRANSFORM_SCALE) {
      if (scale == null) {
        scale = new CallbackValueAnimation<>(callback, new ScaleXY());
      } else {
        scale.setValueCallback((ValueCallback<ScaleXY>) callback);
      }
    } else if (property == AnimationProperties.TRANSFORM_ROTATION) {
      if (rotation == null) {
        rotation = new CallbackValueAnimation<>(callback, 0f);
      } else {
        rotation.setValueCallback((ValueCallback<Float>) callback);
      }
    } else if (property == AnimationProperties.TRANSFORM_OPACITY) {
      if (opacity == null) {
        opacity = new CallbackValueAnimation<>(callback, 100);
      } else {
        opacity.setValueCallback((ValueCallback<Integer>) callback);
      }
    } else if (property == AnimationProperties.TRANSFORM_START_OPACITY) {
      if (startOpacity == null) {
        startOpacity = new CallbackValueAnimation<>(callback, 100f);
      } else {
        startOpacity.setValueCallback((ValueCallback<Float>) callback);
      }
    } else if (property == AnimationProperties.TRANSFORM_END_OPACITY) {
      if (endOpacity == null) {
        endOpacity = new CallbackValueAnimation<>(callback, 100f);
      } else {
        endOpacity.setValueCallback((ValueCallback<Float>) callback);
      }
    } else if (property == AnimationProperties.TRANSFORM_SKEW) {
      if (skew == null) {
        // The field is typed FloatKeyframeAnimation, so a single keyframe at 0 is created instead
        // of a CallbackValueAnimation, and the callback is then set in either case.
        skew = new FloatKeyframeAnimation(Collections.<Keyframe3<Float>>singletonList(new Keyframe3<>(0f)));
      }
      skew.setValueCallback((ValueCallback<Float>) callback);
    } else if (property == AnimationProperties.TRANSFORM_SKEW_ANGLE) {
      if (skewAxis == null) {
        skewAxis = new FloatKeyframeAnimation(Collections.<Keyframe3<Float>>singletonList(new Keyframe3<>(0f)));
      }
      skewAxis.setValueCallback((ValueCallback<Float>) callback);
    } else {
      return false;
    }
    return true;
  }

  /**
   * Null when neither the model nor applyValueCallback supplied it.
   */
  public KeyframeAnimation<?, Float> getEndOpacity() {
    return endOpacity;
  }

  /**
   * Each step is pre-concatenated, so a point is moved by -anchor first, then scaled, skewed and
   * rotated, and moved by position last. For example, with anchor (10, 0), scale 2 and position
   * (100, 0), the point (10, 0) goes to (0, 0) and ends at (100, 0).
   */
  public Matrix getMatrix() {
    matrix.reset();

    if (position != null) {
      PointF position = this.position.getValue();
      if (position != null && (position.x != 0 || position.y != 0)) {
        matrix.preTranslate(position.x, position.y);
      }
    }

    if (separateDimensions) {
      if (this.position != null) {
        float startProgress = this.position.getProgress();
        PointF startValue = this.position.getValue();
        float startX = startValue.x;
        float startY = startValue.y;
        // Samples the position a 0.0001 progress step ahead, then restores the progress so later
        // reads still see this frame. The atan2 of the step vector, in degrees, becomes the
        // rotation: motion from (0, 0) toward (1, 1) gives 45°.
        this.position.setProgress(startProgress + 0.0001f);
        PointF endValue = this.position.getValue();
        this.position.setProgress(startProgress);
        double u = Math.toDegrees(Math.atan2(endValue.y - startY, endValue.x - startX));
        matrix.preRotate((float) u);
      }
    } else if (rotation != null) {
      float rotation;
      // A rotation that is not a CallbackValueAnimation must be a FloatKeyframeAnimation, or this
      // cast throws.
      if (this.rotation instanceof CallbackValueAnimation) {
        rotation = this.rotation.getValue();
      } else {
        rotation = ((FloatKeyframeAnimation)this.rotation).getFloatValue();
      }
      if (rotation != 0f) {
        matrix.preRotate(rotation);
      }
    }

    if (skew != null) {
      // A skew axis angle a gives the cos and sin of 90 − a; with no skew axis, the defaults 0 and
      // 1 equal the a = 0 case.
      float cosAngle =
          skewAxis == null
              ? 0
              : (float) Math.cos(Math.toRadians(-skewAxis.getFloatValue() + 90));
      float sinAngle =
          skewAxis == null
              ? 1
              : (float) Math.sin(Math.toRadians(-skewAxis.getFloatValue() + 90));
      float tanAngle = (float) Math.tan(Math.toRadians(skew.getFloatValue()));
      // Skew along the skew axis: rotate onto the axis, shear, rotate back.
      resetSkewValues();
      float[] skewValues = this.skewValues;
      skewValues[0] = cosAngle;
      skewValues[1] = sinAngle;
      float temp = -sinAngle;
      skewValues[3] = temp;
      skewValues[4] = cosAngle;
      skewValues[8] = 1f;
      skewMatrixX.setValues(skewValues);
      resetSkewValues();
      skewValues[0] = 1f;
      skewValues[3] = tanAngle;
      skewValues[4] = 1f;
      skewValues[8] = 1f;
      skewMatrixY.setValues(skewValues);
      resetSkewValues();
      skewValues[0] = cosAngle;
      skewValues[1] = temp;
      skewValues[3] = sinAngle;
      skewValues[4] = cosAngle;
      skewValues[8] = 1f;
      skewMatrixResult.setValues(skewValues);
      // Pre-concatenation yields skewMatrixResult · skewMatrixY · skewMatrixX, so skewMatrixX acts
      // first. The two rotations are transposes and therefore inverses: with no skew axis, X is [0
      // 1; −1 0] and the result matrix is [0 −1; 1 0].
      skewMatrixY.preConcat(skewMatrixX);
      skewMatrixResult.preConcat(skewMatrixY);
      matrix.preConcat(skewMatrixResult);
    }

    if (scale != null) {
      ScaleXY scale = this.scale.getValue();
      if (scale != null && (scale.getScaleX() != 1 || scale.getScaleY() != 1)) {
        matrix.preScale(scale.getScaleX(), scale.getScaleY());
      }
    }

    if (anchor != null) {
      PointF anchor = this.anchor.getValue();
      if (anchor != null && (anchor.x != 0 || anchor.y != 0)) {
        matrix.preTranslate(-anchor.x, -anchor.y);
      }
    }

    return matrix;
  }

  public KeyframeAnimation<?, Integer> getOpacity() {
    return opacity;
  }

  /**
   * Null when neither the model nor applyValueCallback supplied it.
   */
  public KeyframeAnimation<?, Float> getStartOpacity() {
    return startOpacity;
  }

  /**
   * Builds the transform for one repeated copy, where progress is a step count (RepeaterContent
   * passes index + offset); it applies neither skew nor the anchor translation that getMatrix
   * uses.
   */
  public Matrix getMatrixForProgress(float progress) {
    PointF position = this.position == null ? null : this.position.getValue();
    ScaleXY scale = this.scale == null ? null : this.scale.getValue();
    matrix.reset();

    if (position != null) {
      // Translation grows linearly: position (10, 0) at progress 3 moves the copy by (30, 0).
      matrix.preTranslate(position.x * progress, position.y * progress);
    }

    // Scale compounds per step: scale 2 at progress 3 gives 2³ = 8, and progress 0 gives 1.
    if (scale != null) {
      //noinspection SuspiciousNameCombination
      matrix.preScale(
          (float) Math.pow(scale.getScaleX(), progress), (float) Math.pow(scale.getScaleY(), progress));
    }

    // Rotation grows linearly and pivots on the anchor, or on the origin when there is no anchor;
    // 30° at progress 2 turns 60°.
    if (rotation != null) {
      float rotation = this.rotation.getValue();
      PointF anchorPoint = anchor == null ? null : anchor.getValue();
      float anchorX = anchorPoint == null ? 0f : anchorPoint.x;
      float anchorY = anchorPoint == null ? 0f : anchorPoint.y;
      matrix.preRotate(rotation * progress, anchorX, anchorY);
    }

    return matrix;
  }

  /**
   * Moves every present animation to the same progress, in addAnimationsToLayer's order; call it
   * before reading a matrix so the values belong to this frame.
   */
  public void setProgress(float progress) {
    if (opacity != null) {
      opacity.setProgress(progress);
    }
    if (startOpacity != null) {
      startOpacity.setProgress(progress);
    }
    if (endOpacity != null) {
      endOpacity.setProgress(progress);
    }
    if (anchor != null) {
      anchor.setProgress(progress);
    }
    if (position != null) {
      position.setProgress(progress);
    }
    if (scale != null) {
      scale.setProgress(progress);
    }
    if (rotation != null) {
      rotation.setProgress(progress);
    }
    if (skew != null) {
      skew.setProgress(progress);
    }
    if (skewAxis != null) {
      skewAxis.setProgress(progress);
    }
  }
}
