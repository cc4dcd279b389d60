/*
 * Inflates the camera frame layout into itself and shades everything outside the frame image with
 * the mask colour, leaving a clear window over the frame. getFrameBounds reports the frame's
 * position in window coordinates. onDraw turns the same position into local coordinates by
 * subtracting this view's own window location.
 */
package com.caldebex.fotor.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caldebex.photoeffectstudio.R;

public class CameraFrameMaskView extends RelativeLayout {
    private Paint maskPaint;
    private ImageView frameView;

    public CameraFrameMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        maskPaint = new Paint();
        maskPaint.setColor(getResources().getColor(R.color.camera_mask_background));
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.camera_frame, this, true);

        frameView = (ImageView) findViewById(R.id.frame);

        // ViewGroups skip onDraw by default, so without this call the mask would never be painted.
        setWillNotDraw(false);
    }

    /**
     * The rect is in window coordinates, not relative to this view, and only holds real values
     * after layout.
     */
    public Rect getFrameBounds() {

        int[] location = new int[2];
        frameView.getLocationInWindow(location);
        Rect rect = new Rect();
        rect.top = location[1];
        rect.left = location[0];
        rect.bottom = rect.top + frameView.getHeight();
        rect.right = rect.left + frameView.getWidth();
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int[] location = new int[2];
        frameView.getLocationInWindow(location);
        int[] parentLocation = new int[2];
        getLocationInWindow(parentLocation);

        // For example, a frame at window position (100, 300) inside a parent at (0, 200) gives top
        // 100 and left 100.
        int top = location[1] - parentLocation[1];
        int left = location[0] - parentLocation[0];

        // Paint the mask on the four sides around the frame
        canvas.drawRect(0, 0, getWidth(), top, maskPaint);
        // The left and right strips span only the frame's height, so they do not overlap the
        // full-width top and bottom bands.
        canvas.drawRect(0, top, left, top + frameView.getHeight(), maskPaint);
        canvas.drawRect(0, top + frameView.getHeight(), getWidth(), getHeight(), maskPaint);
        canvas.drawRect(left + frameView.getWidth(), top, getWidth(), top + frameView.getHeight(),
                maskPaint);

        // Children are drawn after onDraw, so the inflated frame appears above the mask.
        super.onDraw(canvas);
    }
}
