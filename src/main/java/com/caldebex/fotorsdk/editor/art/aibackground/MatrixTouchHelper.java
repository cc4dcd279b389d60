/*
 * Handles pinch zoom and drag for content drawn through two matrices, applying every scale and
 * translation to both matrix and textureMatrix so they stay in step. Limits come from mapping
 * contentRect through textureMatrix and comparing the result with viewRect. Scale steps are cut so
 * the content does not grow past the view, and drags are corrected so the content edges stay
 * inside it. Pointer spacing, current scale and the last action position come from
 * CommonTouchHelper.
 */
package com.caldebex.fotorsdk.editor.art.aibackground;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.caldebex.fotorsdk.utils.CommonTouchHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MatrixTouchHelper extends CommonTouchHelper {
    private static final Log logger = LogFactory.getLog(MatrixTouchHelper.class);
    protected Matrix matrix;
    protected RectF viewRect;
    protected RectF contentRect;
    protected RectF tempRect = new RectF();
    /**
     * These bound getScale() times the step factor; a step landing outside 0.3 to 5 is skipped
     * entirely rather than clamped.
     */
    private float maxScale = 5;
    private float minScale = 0.3f;

    private final Matrix tempMatrix = new Matrix();
    private final RectF tempBounds = new RectF();


    public MatrixTouchHelper(Matrix textureMatrix, Matrix matrix, RectF contentRect, RectF viewRect) {
        super(textureMatrix, false);
        this.matrix = matrix;
        this.contentRect = contentRect;
        this.viewRect = viewRect;
        // ScaleCallback allows every scale change, because isScaleAllowed returns true.
        setScaleSafeCallback(new ScaleCallback());
    }

    public static Boolean allowScaleChange(MotionEvent event, Float scale, Float pivotX, Float pivotY) {
        return MatrixTouchHelper.isScaleAllowed(event, scale, pivotX, pivotY);
    }

    private static Boolean isScaleAllowed(MotionEvent event, Float scale, Float pivotX, Float pivotY) {
        return true;
    }

    @Override
    public void calculationScaleAndRotation(MotionEvent event, float px, float py) {
        float spacing = getSpacing(event);
        float scalar = spacing / this.spacing;

        float deltaScale = getScale() * scalar;

        // The spacing is stored before the range check, so a skipped step does not carry over into
        // the next factor.
        this.spacing = spacing;
        if (deltaScale < minScale || deltaScale > maxScale) {
            return;
        }

        // keep the scaled content from growing beyond the view bounds
        if (viewRect.width() > 0 && viewRect.height() > 0) {
            tempMatrix.set(textureMatrix);
            tempBounds.setEmpty();
            tempMatrix.mapRect(tempBounds, contentRect);

            tempMatrix.postScale(scalar, scalar, px, py);
            tempRect.setEmpty();
            tempMatrix.mapRect(tempRect, contentRect);
            if (tempRect.width() > viewRect.width()) {
                // Caps the factor so the scaled size equals the view size. For example, with a
                // view width of 1000, a current width of 900 and a factor of 1.2, the width would
                // become 1080, so the factor becomes 1000/900, about 1.11. A current width already
                // above 1000 gives a factor below 1, which shrinks the content.
                scalar = Math.min(scalar, viewRect.width() / tempBounds.width());
            }
            if (tempRect.height() > viewRect.height()) {
                scalar = Math.min(scalar, viewRect.height() / tempBounds.height());
            }
        }

        // apply the scale
        matrix.postScale(scalar, scalar, px, py);
        // Both matrices get the same pivot scale to stay aligned, and the translation then follows
        // so a moving pinch also pans.
        textureMatrix.postScale(scalar, scalar, px, py);

        // apply the translation
        calculationTranslation(event);

    }

    @Override
    public void calculationTranslation(MotionEvent event) {
        // no point of worrying about translation when it's not the input pointer
        int pointerId = event.getPointerId(event.getActionIndex());

        // Only the tracked action pointer moves the content; any other pointer is ignored.
        if (pointerId != getActionPointerId()) {
            return;
        }

        float dx = event.getX() - getActionX();
        float dy = event.getY() - getActionY();
        if (viewRect.width() > 0 && viewRect.height() > 0) {

            tempRect.setEmpty();
            textureMatrix.mapRect(tempRect, contentRect);
            float newLeft = tempRect.left + dx;
            float newRight = tempRect.right + dx;
            float newTop = tempRect.top + dy;
            float newBottom = tempRect.bottom + dy;
            // Each correction is the distance needed to bring an edge back inside the view:
            // positive for the left and top, negative for the right and bottom, and zero when the
            // edge is already inside.
            float dxLeft = (newLeft < viewRect.left) ? viewRect.left - newLeft : 0;
            float dxRight = (newRight > viewRect.right) ? viewRect.right - newRight : 0;
            float dyTop = (newTop < viewRect.top) ? viewRect.top - newTop : 0;
            float dyBottom = (newBottom > viewRect.bottom) ? viewRect.bottom - newBottom : 0;
            float dxApply;
            // The larger correction wins, and a tie goes to the left. For example, with a view of
            // 0 to 1000, content at 100 to 900 and dx of -150, the left edge moves to -50 and
            // dxLeft is 50, so dx becomes -100 and the left edge lands at 0.
            if (Math.abs(dxLeft) < Math.abs(dxRight)) {
                dxApply = dxRight;
            } else {
                dxApply = dxLeft;
            }
            float dyApply;
            if (Math.abs(dyTop) < Math.abs(dyBottom)) {
                dyApply = dyBottom;
            } else {
                dyApply = dyTop;
            }
            dx += dxApply;
            dy += dyApply;
        }
        textureMatrix.postTranslate(dx, dy);
        matrix.postTranslate(dx, dy);
        // The action point moves to this event, so the next move is measured from here.
        setActionX(event.getX());
        setActionY(event.getY());

    }


}
