/*
 * Interpolates PointF values between keyframes along each axis, and a value callback's result
 * takes precedence when present.
 */
package com.tradplus.ads;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeInterpolator extends xn2<PointF> {
    private final PointF tempPoint = new PointF();

    public PointKeyframeInterpolator(List<Keyframe3<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF i(Keyframe3<PointF> keyframe, float progress) {
        // Uses the same progress for both axes.
        return this.j(keyframe, progress, progress, progress);
    }

    @Override
    protected PointF j(Keyframe3<PointF> keyframe, float progress, float xProgress, float yProgress) {
        if (keyframe.startValue != null && keyframe.endValue != null) {
            PointF startPoint = (PointF) keyframe.startValue;
            PointF endPoint = (PointF) keyframe.endValue;
            // A non-null result from the callback replaces the linear value; a null result falls
            // back to it.
            KeyframeValueCallback<PointF> valueCallback = this.e;
            if (valueCallback != null) {
                PointF value = valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, progress, this.e(), this.f());
                if (value != null) {
                    return value;
                }
            }

            // Example: start (0, 0), end (10, 20), xProgress 0.5 and yProgress 0.25 give (5, 5).
            // The same tempPoint is overwritten and returned on every call, so a caller that holds
            // the result must copy it.
            this.tempPoint.set(startPoint.x + xProgress * (endPoint.x - startPoint.x), startPoint.y + yProgress * (endPoint.y - startPoint.y));
            return this.tempPoint;
        } else {
            throw new IllegalStateException("Missing values for keyframe.");
        }
    }
}
