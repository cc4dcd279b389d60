/*
 * Opens the editor's image picker as soon as it is created. When a photo comes back, it starts
 * TrailActivity with that photo, the feature type and resource id from its own intent, and the
 * album id the picker returned, then closes itself. The type and id arrive as extras written by
 * createIntent, with the type sent as its ordinal.
 */
package com.caldebex.fotorsdk.editor.trail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity;
import com.caldebex.fotorsdk.editor.trail.features.TrailFeatureType;

/**
 * 选择图片透明Activity
 */
public class SelectPhotoTranslucentActivity extends FotorBaseActivity {

    private int resItemId;
    private TrailFeatureType featureType;

    /**
     * onActivityResult handles only this request code; other results go only to super.
     */
    private static final int REQUEST_CODE_PICK_ALBUM_IMAGE = 2;

    private void handleIntent(Intent intent) {
        if (intent == null || !intent.hasExtra("extra_type_ordinal") || !intent.hasExtra("extra_res_item_id")) {
            finish();
            return;
        }
        featureType = TrailFeatureType.values()[intent.getIntExtra("extra_type_ordinal", 0)];
        resItemId = intent.getIntExtra("extra_res_item_id", -1);
        if (resItemId < 0) {
            finish();
        }
    }

    public static Intent createIntent(Context context, TrailFeatureType type, int resItemId) {
        Intent intent = new Intent(context, SelectPhotoTranslucentActivity.class);
        intent.putExtra("extra_type_ordinal", type.ordinal());
        intent.putExtra("extra_res_item_id", resItemId);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_ALBUM_IMAGE) {
            // A cancelled pick falls through to the finish below, so every result for this request
            // closes this activity.
            if (resultCode == RESULT_OK) {
                // The album id returned by the picker is passed on to TrailActivity as the save
                // folder.
                String fileSaveDir = data.getStringExtra("current_album_id");
                boolean isFromCamera = data.getBooleanExtra("is_from_camera", false);
                Uri outputFileUri = data.getData();
                // Without a Uri there is no image to edit, so the activity closes without starting
                // TrailActivity.
                if (outputFileUri == null) {
                    finish();
                    return;
                }
                TrailActivity.start(this, featureType, outputFileUri, resItemId, fileSaveDir);
            }
            // 关闭自己
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before the picker opens, so onActivityResult can later pass
        // featureType and resItemId on.
        handleIntent(getIntent());
        Intent intent = EditorImagePickerActivity.createIntent(this, null, null, Boolean.TRUE, null);
        startActivityForResult(intent, REQUEST_CODE_PICK_ALBUM_IMAGE);
    }

}
