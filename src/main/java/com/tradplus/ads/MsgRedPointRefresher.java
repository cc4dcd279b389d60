package com.tradplus.ads;

import android.content.Context;

import com.caldebex.fotor.message.MsgRedPointReceiver;

/**
 * The message poll's tick (MessagePollReceiver, on every alarm, in the foreground or not): the message
 * red points are reloaded from the local store by every screen that shows them.
 */
public final class MsgRedPointRefresher {
    private MsgRedPointRefresher() {
    }

    public static void refresh(Context context) {
        MsgRedPointReceiver.broadcastRedPoint(context);
    }
}
