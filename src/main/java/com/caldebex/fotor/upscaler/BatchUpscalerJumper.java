package com.caldebex.fotor.upscaler;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.caldebex.fotor.jump.BaseJumper;
import com.caldebex.fotor.jump.JumpType;

/**
 * Batch upscaler: fotor://batchSuperResolution opens the batch screen. The pictures come from the
 * multi picker as the "extraPics" extra; without them the screen opens its own picker.
 */
public class BatchUpscalerJumper extends BaseJumper {

    public BatchUpscalerJumper(String schemeStr, JumpType jumpType) {
        super(schemeStr, jumpType);
    }

    @Override
    public Intent generateIntent(@NonNull Context context) {
        return new Intent(context, BatchUpscalerActivity.class);
    }
}
