package com.caldebex.fotor.bgremoval;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.caldebex.fotor.jump.BaseJumper;
import com.caldebex.fotor.jump.JumpType;

/**
 * Batch background remover: fotor://batchBackgroundRemover opens the batch screen. The pictures
 * come from the multi picker as the "extraPics" extra; without them the screen opens its own
 * picker.
 */
public class BatchBgRemovalJumper extends BaseJumper {

    public BatchBgRemovalJumper(String schemeStr, JumpType jumpType) {
        super(schemeStr, jumpType);
    }

    @Override
    public Intent generateIntent(@NonNull Context context) {
        return new Intent(context, BatchBgRemovalActivity.class);
    }
}
