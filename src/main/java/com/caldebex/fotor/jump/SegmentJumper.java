package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.imagesegmentation.ui.ISegmentationPickerAct;

/**
 * Opens the cutout tool's image picker, which goes on to the segmentation screen.
 */
public class SegmentJumper extends BaseJumper {

    public SegmentJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        return new Intent(context, ISegmentationPickerAct.class);
    }
}
