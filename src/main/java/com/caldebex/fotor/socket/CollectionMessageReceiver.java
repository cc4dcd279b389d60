/*
 * Passes lists of socket messages within the app by broadcast. sendMessages wraps a list in an
 * intent limited to this package. A registered instance unpacks it in onReceive and hands it to
 * onMessagesReceived, which subclasses override because the base body is empty. register must be
 * called before messages can arrive, and unregister must later be called on the same context.
 */
package com.caldebex.fotor.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.socket.message.BaseMessage;

import java.util.ArrayList;

public class CollectionMessageReceiver extends BroadcastReceiver {

    /**
     * The fully qualified class name is the broadcast action, matched by the filter in register
     * and checked again in onReceive.
     */
    public static final String ACTION = CollectionMessageReceiver.class.getName();

    private final String tag = CollectionMessageReceiver.class.getSimpleName();
    private final LoggerFactory.Logger logger = LoggerFactory.getLogger(tag, LoggerFactory.LoggerType.CONSOLE);

    public static void sendMessages(Context context, ArrayList<? extends BaseMessage> messages) {
        Intent intent = new Intent(ACTION);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        // Elements are parcelled with their own CREATOR, so subclasses such as CollectionMessage
        // come back as their own types.
        intent.putParcelableArrayListExtra("extra_messages", messages);
        context.sendBroadcast(intent);
    }

    public void register(Context mContext) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        // From API 33, a runtime receiver for non-system broadcasts must declare whether it is
        // exported. RECEIVER_NOT_EXPORTED stops other apps from sending to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(this, intentFilter);
        }

    }

    public void onMessagesReceived(ArrayList<? extends BaseMessage> messages) {

    }

    public void unregister(Context mContext) {
        // unregisterReceiver throws IllegalArgumentException if this receiver is not registered on
        // that context, so each call must pair with register.
        mContext.unregisterReceiver(this);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        logger.info("onReceive:" + intent);
        if (intent != null) {
            if (ACTION.equals(intent.getAction())) {
                // The list is null when the extra is missing and is passed on unchanged, so
                // overrides of onMessagesReceived must handle null.
                ArrayList<BaseMessage> messages = intent.getParcelableArrayListExtra("extra_messages");
                logger.info("has message:" + intent.hasExtra("extra_messages") + ",messages:" + messages);
                onMessagesReceived(messages);
            }
        }
    }
}
