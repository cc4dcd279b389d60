/*
 * Photo picker activity that carries a trail feature type and resource item id through its launch
 * intent and hands the picked or captured image on to TrailActivity. createIntent stores the type
 * by its enum ordinal. onCreate reads both extras into fields before the parent runs, and both
 * callbacks pass them along with the image Uri.
 */
package com.caldebex.fotorsdk.editor.trail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.caldebex.fotorsdk.editor.trail.features.TrailFeatureType;

public class TrailPhotoOptionActivity extends PhotoOptionActivity {

    private TrailFeatureType featureType;
    private int resItemId;

    /**
     * The type travels as its ordinal, so readExtras must index TrailFeatureType.values() in the
     * same enum order.
     */
    public static Intent createIntent(Context context, TrailFeatureType featureType, int resId) {
        Intent intent = new Intent(context, TrailPhotoOptionActivity.class);
        intent.putExtra("extra_type_ordinal", featureType.ordinal());
        intent.putExtra("extra_res_item_id", resId);
        return intent;
    }

    private boolean readExtras(Intent intent) {
        boolean success = false;
        // Both extras must be present; otherwise the fields stay unset and false is returned.
        if (null != intent && intent.hasExtra("extra_type_ordinal") && intent.hasExtra("extra_res_item_id")) {
            featureType = TrailFeatureType.values()[intent.getIntExtra("extra_type_ordinal", 0)];
            resItemId = intent.getIntExtra("extra_res_item_id", 0);
            success = true;
        }
        return success;
    }

    @Override
    public void onPicked(Uri uri) {
        super.onPicked(uri);
        TrailActivity.start(this, featureType, uri, resItemId);
    }

    @Override
    public void onCaptured(Uri uri) {
        super.onCaptured(uri);
        TrailActivity.start(this, featureType, uri, resItemId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With missing extras the activity finishes before super.onCreate, so the parent opens no
        // picker.
        if (!readExtras(getIntent())) {
            finish();
        }
        super.onCreate(savedInstanceState);
    }
    
}
