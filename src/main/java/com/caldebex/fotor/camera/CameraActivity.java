package com.caldebex.fotor.camera;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.camera.save.HdrSavedActivity;
import com.caldebex.fotorsdk.api.pojo.HdrPhoto;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.databinding.ActivityCamera2Binding;

/**
 * The camera screen. The camera device is a service this build does not drive: the screen shows
 * its controls with no preview, and a capture reports that no camera is available. Subclasses
 * (HdrCameraActivity) set the mode before onCreate and tell their HDR support and camera type.
 */
public class CameraActivity extends BaseActivity {
    public static final String EXTRA_START_CAMERA = "extra_start_camera";
    public static final String EXTRA_MESSENGER_FLOW = "extra_messenger_flow";
    public static final String EXTRA_OPEN_FLAG = "extra_open_flag";
    public static final String INTENT_PARAME_FACE_EDIT = "intent_parame_face_edit";

    private ActivityCamera2Binding binding;
    private String cameraMode = "normal";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCamera2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.llHdrLoading.setVisibility(View.GONE);
        binding.cameraBtnCapture.setOnClickListener(v -> onCaptureClick());
        onCameraClosed();
    }

    public ActivityCamera2Binding getBinding() {
        return binding;
    }

    public String getCameraMode() {
        return cameraMode;
    }

    public void setCameraMode(String mode) {
        this.cameraMode = mode;
    }

    public boolean isHdrSupported() {
        return false;
    }

    /** 1 for the plain camera; HdrCameraActivity gives 0. */
    public int getCameraType() {
        return 1;
    }

    public void onCameraReady() {
    }

    public void onCameraClosed() {
    }

    private void onCaptureClick() {
        binding.cameraBtnCapture.setEnabled(false);
        Toast.makeText(this, R.string.camera_open_error_message, Toast.LENGTH_SHORT).show();
        binding.getRoot().post(new CameraActivityRunnable(this));
    }

    /** Makes the capture button usable again after a shot ends. */
    public void resetCaptureState() {
        binding.cameraBtnCapture.setEnabled(true);
    }

    /** An HDR shot is composed: it opens in the saved-photo screen. */
    public void onHdrPhotoReady(HdrPhoto hdrPhoto) {
        resetCaptureState();
        if (hdrPhoto != null) {
            HdrSavedActivity.Companion.launchSingle(this, hdrPhoto, "camera");
        }
    }

    public void onHdrPhotoFailed() {
        resetCaptureState();
    }
}
