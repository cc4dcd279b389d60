package com.caldebex.fotorsdk.editor.trail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity;

/**
 * Gets a picture: opens the image picker (album or camera) and hands the picture to onCaptured
 * when the camera took it, else to onPicked; each returns its uri as this screen's result. The
 * screen then closes.
 */
public class PhotoOptionActivity extends FotorBaseActivity {

    private static final int REQUEST_CODE_PICK_IMAGE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null && !isFinishing()) {
            startActivityForResult(EditorImagePickerActivity.createIntent(this, null, null, Boolean.TRUE, null),
                    REQUEST_CODE_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PICK_IMAGE) {
            return;
        }
        Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (uri != null) {
            if (data.getBooleanExtra("is_from_camera", false)) {
                onCaptured(uri);
            } else {
                onPicked(uri);
            }
        }
        finish();
    }

    public void onPicked(Uri uri) {
        setResult(RESULT_OK, new Intent().setData(uri));
    }

    public void onCaptured(Uri uri) {
        setResult(RESULT_OK, new Intent().setData(uri));
    }
}
