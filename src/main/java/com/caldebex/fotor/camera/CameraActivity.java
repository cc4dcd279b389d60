package com.caldebex.fotor.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.camera.hdr.HDRComposeExecutor;
import com.caldebex.fotor.camera.save.HdrSavedActivity;
import com.caldebex.fotorsdk.api.pojo.HdrPhoto;
import com.caldebex.fotorsdk.db.room.AllUserDatabaseHelper;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.databinding.ActivityCamera2Binding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The camera screen: the device's camera (android.hardware.Camera) previews into the surface
 * while the screen is shown. An HDR capture (HdrCameraActivity) takes three preview frames, over-,
 * normally and under-exposed, merges them with the hdr engine (HDRComposeExecutor), keeps the
 * result and the three exposures in the app's "hdr" folder and the HDR album, and opens the result.
 * Other captures report that no camera is available. Subclasses set the mode before onCreate and
 * tell their HDR support and camera type.
 */
public class CameraActivity extends BaseActivity {
    public static final String EXTRA_START_CAMERA = "extra_start_camera";
    public static final String EXTRA_MESSENGER_FLOW = "extra_messenger_flow";
    public static final String EXTRA_OPEN_FLAG = "extra_open_flag";
    public static final String INTENT_PARAME_FACE_EDIT = "intent_parame_face_edit";

    private ActivityCamera2Binding binding;
    private String cameraMode = "normal";
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCamera2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.llHdrLoading.setVisibility(View.GONE);
        binding.cameraBtnCapture.setOnClickListener(v -> onCaptureClick());
        onCameraClosed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (camera == null && Camera.getNumberOfCameras() > 0) {
            try {
                camera = Camera.open(0);
                camera.setPreviewDisplay(binding.surface.getHolder());
                camera.startPreview();
                onCameraReady();
            } catch (IOException | RuntimeException e) {
                if (camera != null) {
                    camera.release();
                }
                camera = null;
            }
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            onCameraClosed();
        }
        super.onPause();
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
        if (camera != null && isHdrSupported()) {
            binding.llHdrLoading.setVisibility(View.VISIBLE);
            Camera.Parameters params = camera.getParameters();
            int[] exposures = {params.getMaxExposureCompensation(), 0, params.getMinExposureCompensation()};
            captureFrame(exposures, new ArrayList<>());
            return;
        }
        Toast.makeText(this, R.string.camera_open_error_message, Toast.LENGTH_SHORT).show();
        binding.getRoot().post(new CameraActivityRunnable(this));
    }

    /** Takes the next preview frame at the next exposure; the last one starts the merge. */
    private void captureFrame(int[] exposures, ArrayList<Bitmap> frames) {
        Camera.Parameters params = camera.getParameters();
        params.setExposureCompensation(exposures[frames.size()]);
        camera.setParameters(params);
        camera.setOneShotPreviewCallback((data, cam) -> {
            if (frames.size() == exposures.length) {
                return;
            }
            Camera.Size size = cam.getParameters().getPreviewSize();
            frames.add(nv21ToBitmap(data, size.width, size.height));
            if (frames.size() < exposures.length) {
                captureFrame(exposures, frames);
            } else {
                Camera.Parameters normal = cam.getParameters();
                normal.setExposureCompensation(0);
                cam.setParameters(normal);
                new Thread(() -> composeHdr(frames)).start();
            }
        });
    }

    /** Off the main thread: merges the exposures, keeps the four pictures and records them. */
    private void composeHdr(ArrayList<Bitmap> frames) {
        HdrPhoto photo = null;
        try {
            Bitmap result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> new HDRComposeExecutor().compose(frames, continuation));
            File dir = new File(getExternalFilesDir(null), "hdr");
            dir.mkdirs();
            String name = String.valueOf(System.currentTimeMillis());
            photo = new HdrPhoto(0, save(result, new File(dir, name + ".jpg")), save(frames.get(0), new File(dir, name + "_over.jpg")),
                    save(frames.get(1), new File(dir, name + "_medium.jpg")), save(frames.get(2), new File(dir, name + "_under.jpg")));
            AllUserDatabaseHelper.Companion.getDao(this).insert(photo);
        } catch (Exception e) {
            e.printStackTrace();
            photo = null;
        }
        HdrPhoto saved = photo;
        runOnUiThread(() -> CameraActivityHdrResultKt.showHdrResult(this, saved != null, saved));
    }

    private static String save(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    /** A preview frame (NV21: the luma plane, then interleaved V and U at half size) as a picture. */
    private static Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = (nv21[y * width + x] & 0xFF) - 16;
                int uv = width * height + (y / 2) * width + (x & ~1);
                int v = (nv21[uv] & 0xFF) - 128;
                int u = (nv21[uv + 1] & 0xFF) - 128;
                float l = 1.164f * Math.max(luma, 0);
                int r = Math.min(255, Math.max(0, Math.round(l + 1.596f * v)));
                int g = Math.min(255, Math.max(0, Math.round(l - 0.813f * v - 0.391f * u)));
                int b = Math.min(255, Math.max(0, Math.round(l + 2.018f * u)));
                argb[y * width + x] = 0xFF000000 | r << 16 | g << 8 | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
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
