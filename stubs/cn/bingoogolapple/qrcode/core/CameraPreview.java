// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode, not served on Maven Central): only what this app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** The camera picture: a surface that shows the preview of the camera it is given. */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera mCamera;
    private boolean mSurfaceCreated = false;
    private boolean mPreviewing = false;

    public CameraPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    void setCamera(Camera camera) {
        mCamera = camera;
        if (mCamera != null) {
            startCameraPreview();
        }
    }

    void startCameraPreview() {
        if (mCamera == null || !mSurfaceCreated || mPreviewing) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
            mPreviewing = true;
        } catch (Exception e) {
            mPreviewing = false;
        }
    }

    void stopCameraPreview() {
        if (mCamera != null && mPreviewing) {
            try {
                mCamera.stopPreview();
            } catch (Exception ignored) {
            }
        }
        mPreviewing = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        stopCameraPreview();
        startCameraPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceCreated = false;
        stopCameraPreview();
    }
}
