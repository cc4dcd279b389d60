/*
 * Configures the shared camera screen for HDR capture: it fixes the mode to "auto", shows the HDR
 * header control, hides the settings and album buttons, marks the capture button selected, and
 * reports HDR support with camera type 0.
 */
package com.caldebex.fotor.camera.hdr;

import android.os.Bundle;
import android.view.View;

import com.caldebex.fotor.camera.CameraActivity;

public final class HdrCameraActivity extends CameraActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        // The mode is set before super.onCreate runs, so it is already in place during the base
        // class's setup.
        this.setCameraMode("auto");
        super.onCreate(bundle);
        View cameraHdrFolder = this.getBinding().includeHeader.cameraHdrFolder;
        cameraHdrFolder.setVisibility(View.VISIBLE);
        View cameraBtnSetting = this.getBinding().cameraBtnSetting;
        cameraBtnSetting.setVisibility(View.GONE);
        View cameraBtnAlbum = this.getBinding().cameraBtnAlbum;
        cameraBtnAlbum.setVisibility(View.GONE);
        getBinding().cameraBtnCapture.setSelected(true);
    }

    @Override
    public boolean isHdrSupported() {
        return true;
    }

    @Override
    public int getCameraType() {
        return 0;
    }

    @Override
    public void onCameraReady() {
    }

    @Override
    public void onCameraClosed() {
    }
}
