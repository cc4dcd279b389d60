// Stand-in for the ad networks of the native ad widget (an ad stack of another version; ads are a service): hears of an AppLovin video ad's playback; none ever plays.
package com.caldebex.fotorsdk.ad.applovin;

import android.media.MediaPlayer;
import android.widget.VideoView;

public interface AppLovinVideoListener {
    void onError(VideoView view);

    void onPrepared(VideoView videoView, MediaPlayer mediaPlayer);

    void onCompleted(VideoView videoView);
}
