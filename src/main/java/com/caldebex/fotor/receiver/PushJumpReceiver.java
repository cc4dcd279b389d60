/*
 * Handles a broadcast that carries a push jump action. It restarts the app at SplashActivity,
 * forwarding the action under the same extra key, and logs a click analytics event when the
 * broadcast has a non-empty message title. Broadcasts without the action extra are ignored.
 */
package com.caldebex.fotor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.caldebex.fotor.Analytics;
import com.caldebex.fotor.SplashActivity;

import java.util.HashMap;
import java.util.Map;

public class PushJumpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.hasExtra("extra_push_jump_action")) {
            final String action = intent.getStringExtra("extra_push_jump_action");
            String title = intent.getStringExtra("push_jump_message_title");
            Intent mainIntent = new Intent(context, SplashActivity.class);
            mainIntent.putExtra("extra_push_jump_action", action);
            // NEW_TASK is required to start an activity from a receiver context, which is not an
            // activity. CLEAR_TOP closes any activities above an existing SplashActivity.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
            if (!TextUtils.isEmpty(title)) {
                // The title is logged as the value of a parameter whose key equals the event name.
                Map<String, String> map = new HashMap<>();
                map.put("fotor_push_click_count", title);
                Analytics.logEvent(context, "fotor_push_click_count", map);
            }
        }
    }

}
