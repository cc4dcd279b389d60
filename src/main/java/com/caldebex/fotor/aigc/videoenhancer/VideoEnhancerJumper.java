package com.caldebex.fotor.aigc.videoenhancer;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.caldebex.fotor.jump.BaseJumper;
import com.caldebex.fotor.jump.JumpType;

/**
 * Video Enhancer: fotor://videoEnhancer opens the enhancer. "localVideoPath" hands it a video;
 * without one it opens the video album. "from" names the source page.
 */
public class VideoEnhancerJumper extends BaseJumper {

    public VideoEnhancerJumper(String schemeStr, JumpType jumpType) {
        super(schemeStr, jumpType);
    }

    @Override
    public Intent generateIntent(@NonNull Context context) {
        String from = mUri.getQueryParameter("from");
        return VideoEnhancerActivity.Companion.genIntent(context, from == null ? "scheme" : from,
                mUri.getQueryParameter("localVideoPath"));
    }
}
