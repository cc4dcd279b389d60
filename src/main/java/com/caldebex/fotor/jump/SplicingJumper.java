/*
 * Builds a fixed intent for SplicingImagePickerAct without reading the link's URI.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotorlongpicturesplicing.activity.SplicingImagePickerAct;

/**
 * Opens the long picture splicing picker, with the extra SplicingImagePickerAct.launch puts.
 */
public class SplicingJumper extends BaseJumper {

    public SplicingJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        Intent intent = new Intent(context, SplicingImagePickerAct.class);
        // This picker type must match the one SplicingImagePickerAct.launch puts, so a link and an
        // in-app launch open the same picker.
        intent.putExtra("extra_image_picker_type", 2);
        return intent;
    }
}
