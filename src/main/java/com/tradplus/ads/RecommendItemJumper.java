package com.tradplus.ads;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.entity.MainRecommendData;
import com.caldebex.fotorsdk.jump.JumpHelper;

/**
 * Opens a home entry from a list, as the home lists do: its scheme with the floor type and the
 * item's tid, through JumpHelper.
 */
public class RecommendItemJumper {

    /** notGuide skips the entry's guide page (the scheme's notGuide query). */
    public static void jump(FragmentActivity activity, MainRecommendData item, boolean notGuide) {
        String scheme = item.getScheme();
        if (scheme == null) {
            return;
        }
        scheme = JumpHelper.appendFloorType(scheme);
        scheme = JumpHelper.appendFloorItemId(scheme, item.getTid());
        if (notGuide) {
            scheme = JumpHelper.appendNotGuide(scheme);
        }
        JumpHelper.jump(activity, scheme);
    }
}
