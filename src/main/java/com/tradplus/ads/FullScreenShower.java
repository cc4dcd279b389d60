/*
 * Contract for showing content full screen in an activity and reporting an AdResult through a
 * listener.
 */
package com.tradplus.ads;

import android.app.Activity;

public interface FullScreenShower {

    void show(Activity activity, ShowListener onShowResult);

    interface ShowListener {

        void onComplete(AdResult adResult);
    }
}
