package com.caldebex.fotorsdk.engine;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tracks the editing engine for the app: screens report their engine state (0 when they hold no
 * session), and a Client, made with the application context, tells its listener how many engine
 * sessions are open.
 */
public class EngineTracker {

    private static final Map<Context, Integer> states = new WeakHashMap<>();
    private static final CopyOnWriteArraySet<Client> clients = new CopyOnWriteArraySet<>();

    /** Records the state of the screen; 0 closes its session. Clients hear the new count. */
    public static void reportState(Context context, int state) {
        int count;
        synchronized (states) {
            if (state == 0) {
                states.remove(context);
            } else {
                states.put(context, state);
            }
            count = states.size();
        }
        for (Client client : clients) {
            if (client.listener != null) {
                client.listener.onCountChanged(count);
            }
        }
    }

    public static class Client {

        /** Hears the number of open engine sessions. */
        public interface Listener {
            void onCountChanged(int count);
        }

        private final Context context;
        private Listener listener;

        public Client(Context context) {
            this.context = context.getApplicationContext();
            clients.add(this);
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }
    }
}
