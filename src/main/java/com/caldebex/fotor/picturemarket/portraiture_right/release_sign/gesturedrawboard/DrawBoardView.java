/*
 * A signature pad: it draws touch strokes onto an off-screen bitmap with a white background, sized
 * to the view. Each move event draws a line segment onto the bitmap and triggers a repaint, and
 * onDraw copies the bitmap to the screen. save writes the bitmap to a temporary JPEG on a
 * background task and reports start and result through SignBoardEventListener, keeping the path in
 * filePath. The bitmap and canvas are created only in onSizeChanged, so clearing, drawing and
 * saving depend on the view having been sized first.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign.gesturedrawboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotor.aigc.utils.Utils;

public class DrawBoardView extends View {

    /**
     * The previous touch point; each move draws from here to the new point.
     */
    private float lastX;
    private float lastY;

    private Paint strokePaint;
    private Bitmap bitmap;
    private Canvas canvas;

    private Matrix matrix;

    /**
     * Path of the last successful save, null until one succeeds; SignBoardLayout.getFilePath reads
     * it.
     */
    public String filePath;

    public DrawBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DrawBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        // A fixed 5-pixel black stroke.
        strokePaint.setStrokeWidth(5);
        strokePaint.setColor(Color.BLACK);
        matrix = new Matrix();
    }

    /**
     * Runs on every size change, so a resize replaces the bitmap and drops any strokes already
     * drawn.
     */
    private void initBitmap(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
    }


    public void clear() {
        // Paints white over the strokes, keeping the same bitmap.
        canvas.drawColor(Color.WHITE);
        invalidate();
    }

    public void save(final SignBoardLayout.SignBoardEventListener listener) {
        // Called synchronously, before the background task starts.
        listener.onSaveStart();
        new SaveBitmapTask(new SaveBitmapTask.SaveCallback() {
            @Override
            public void onSaveFailed() {
                // On failure a toast shows and the result is (null, false); filePath keeps any
                // earlier path.
                Toast.makeText(getContext(), "Save Failed", Toast.LENGTH_SHORT).show();
                listener.onSaveResult(null, false);
            }

            @Override
            public void onSaveSuccess(String path) {
                filePath = path;
                listener.onSaveResult(path, true);
            }
        }).execute(bitmap);
    }

    /**
     * Static, so the task holds only the callback and no implicit reference to the view.
     */
    private static class SaveBitmapTask extends AsyncTask<Bitmap, Void, String> {

        private final SaveCallback callback;

        SaveBitmapTask(SaveCallback callback) {
            this.callback = callback;
        }

        @Override
        protected String doInBackground(Bitmap... params) {
            String filePath = FotorCommonDirUtils.getTemporaryPath();
            filePath = Utils.generateJPGFullPath(filePath);
            // Saves at quality 70 into a generated JPG name in the temporary directory; a false
            // return makes the task return null.
            if (Utils.saveBitmap2Path(filePath, params[0], 70, true)) {
                return filePath;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            if (callback == null) {
                return;
            }
            // A null or empty path, as returned when saving fails, is reported as a failure.
            if (TextUtils.isEmpty(filePath)) {
                callback.onSaveFailed();
                return;
            }
            callback.onSaveSuccess(filePath);
        }

        public interface SaveCallback {
            void onSaveFailed();
            void onSaveSuccess(String path);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The matrix is never changed from identity, so the bitmap is drawn one-to-one at the
        // view's origin.
        canvas.drawBitmap(bitmap, matrix, strokePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initBitmap(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press only records the start point; a tap without movement draws nothing.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float newX = event.getX();
                float newY = event.getY();
                // Draws onto the off-screen canvas, then invalidate makes onDraw copy it to the
                // screen.
                canvas.drawLine(lastX, lastY, newX, newY, strokePaint);
                invalidate();
                lastX = newX;
                lastY = newY;
                break;
            default:
                break;
        }
        // Every event is consumed, so the view keeps receiving the move events of a gesture.
        return true;
    }
}
