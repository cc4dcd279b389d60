/*
 * Keeps one WebSocket connection open for the signed-in session, reacting to network changes,
 * session changes and the socket URL provider. connectIfReady is the central entry: it reuses a
 * cached URL or asks the provider, whose onUrlReady callback comes back into it, and connect then
 * opens the socket with a bearer-token header. Once the socket is open, the heartbeat sends a
 * one-byte ping on each tick, and a 30-second timeout disconnects if no matching pong cancels it.
 * Closes queue delayed retries through reconnectHandler. Text frames are parsed into personal
 * messages, deduplicated per group type and stored as red-point entries.
 */
package com.tradplus.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.caldebex.fotor.App;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.message.MsgRedPointNotifier;
import com.caldebex.fotor.message.entities.MsgRedEntity;
import com.caldebex.fotor.message.redpoint.RedPointManager;
import com.caldebex.fotor.socket.message.PersonalMessage;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotorsdk.account.SessionOfflineReceiver;
import com.caldebex.fotorsdk.api.ApiParams;
import com.caldebex.fotorsdk.connectivity.NetworkManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.tavendo.autobahn.WebSocketException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FotorSocketManager implements NetworkManager.ConnectivityListener, NetworkHeartbeat.TimerListener, SocketUrlProvider.UrlCallback {
    private Context context;
    /**
     * Set true only when a delayed retry message fires, and cleared by connect or after too many
     * retries; autoReconnect does nothing while it is false.
     */
    private boolean reconnectEnabled;
    private WebSocketClient socketClient;
    private String socketUrl;
    /**
     * Reset to 0 by connect and onOpen and raised by autoReconnect; it scales the retry delay in
     * onClose and caps retries at four.
     */
    private int retryCount;
    private Session session;
    /**
     * True from construction until dispose; onClose queues a retry only while it is set.
     */
    private boolean active;
    /**
     * Marks an attempt in flight: it is set before connecting and cleared on open, close or a
     * connect exception. tryConnect and a non-forced connectIfReady skip while it is set.
     */
    private boolean connecting;
    private SocketUrlProvider urlProvider;
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(FotorSocketManager.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);
    /**
     * Lazily created singleton; dispose clears it, so the next getInstance builds a fresh manager
     * with new registrations.
     */
    private static FotorSocketManager instance;
    private SocketListener socketListener = new SocketListener();
    private PingTimeoutHandler pingHandler = new PingTimeoutHandler();
    /**
     * Message 2 is the delayed retry. The no-argument Handler binds to the looper of the thread
     * that first calls getInstance.
     */
    private Handler reconnectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                FotorSocketManager.this.reconnectEnabled = true;
                FotorSocketManager.this.autoReconnect();
            }
        }
    };
    private SessionChangedReceiver sessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int state) {
            LOGGER.debug("session:" + session);
            FotorSocketManager.this.session = session;
            // States 5 or 1, or a session that is not open, tear the socket down. States 2 or 0
            // force a reconnect. Any other state only stores the session.
            if (state == 5 || state == 1 || !Session.isSessionOpend(session)) {
                LOGGER.debug("session has expire or logout.");
                FotorSocketManager.this.disconnect();
            } else if (state == 2 || state == 0) {
                FotorSocketManager.this.connectIfReady(true);
            }
        }
    };
    private NetworkHeartbeat heartbeatMonitor = new NetworkHeartbeat(this);

    /**
     * Pings only while the network and session are ready and the socket is connected, so ticks
     * during a reconnect are ignored.
     */
    @Override
    public void onTimerFired(NetworkHeartbeat heartbeat) {
        if (isConnected()) {
            sendPing();
        }
    }

    /**
     * Only logs; nothing here retries the URL fetch, so a connect waits for the next call to
     * connectIfReady.
     */
    @Override
    public void onError(SocketUrlProvider provider) {
        LOGGER.error("obtain socket url error.");
    }

    @Override
    public void onConnectivityChanged(NetworkManager manager, boolean isConnected) {
        // Network recovery uses a non-forced connect, so an open or in-flight connection is left
        // as it is; network loss disconnects.
        if (isConnected) {
            connectIfReady(false);
        } else {
            LOGGER.debug("network has disconnect...");
            disconnect();
        }
    }

    @Override
    public void onUrlReady(SocketUrlProvider provider, String url) {
        // Stores the URL on the client, then forces connectIfReady, which drops any open socket
        // before connecting again.
        setSocketUrl(url);
        connectIfReady(true);
    }

    public class SocketListener extends WebSocketClient.WebSocketListener {
        public SocketListener() {
        }

        @Override
        public void onOpen() {
            super.onOpen();
            FotorSocketManager.this.connecting = false;
            LOGGER.debug("onOpen:" + FotorSocketManager.this.socketClient.getUrl());
            FotorSocketManager.this.retryCount = 0;
            // Resetting retryCount means the next failure waits from the shortest delay again; the
            // heartbeat starts only once the socket is open.
            FotorSocketManager.this.heartbeatMonitor.register(FotorSocketManager.this.context);
        }

        @Override
        public void onClose(int code, String reason) {
            FotorSocketManager.this.connecting = false;
            LOGGER.debug("onClose code:" + code + ",reason:" + reason);
            // Close code 1 skips both the retry and the offline handling, but still stops the
            // heartbeat below.
            if (code != 1) {
                // Clears any queued retry so that at most one is pending.
                FotorSocketManager.this.reconnectHandler.removeMessages(2);
                // Codes 402 and 4000 mean the session went offline, which broadcasts that and
                // queues no retry.
                if (code != 402 && code != 4000) {
                    if (FotorSocketManager.this.active) {
                        // back off longer with every failed retry
                        long delayMillis = (FotorSocketManager.this.retryCount + 1) * 10000;
                        // With retryCount 0 the retry fires after 10000 ms, and with 3 after 40000
                        // ms.
                        FotorSocketManager.this.reconnectHandler.sendEmptyMessageDelayed(2, delayMillis);
                    }
                } else {
                    FotorSocketManager.this.onSessionOffline();
                }
            }
            // Runs on every close, so no ping or ping timeout survives a dead socket.
            FotorSocketManager.this.heartbeatMonitor.unregister(FotorSocketManager.this.context);
            FotorSocketManager.this.pingHandler.removeMessages(1);
        }

        @Override
        public void onTextMessage(String payload) {
            LOGGER.debug("onTextMessage received:" + payload);
            FotorSocketManager.this.handleTextMessages(payload);
        }

        @Override
        public void onPong(byte[] pingArry) {
            // Accepts only a non-empty payload whose first byte is 15, the value sendPing sends.
            // Any other pong leaves the pending timeout in place, so it still disconnects after 30
            // s.
            if (pingArry != null && pingArry.length > 0 && pingArry[0] == 15) {
                LOGGER.debug("onPong message:" + ((int) pingArry[0]));
                FotorSocketManager.this.pingHandler.removeMessages(1);
                return;
            }
            LOGGER.debug("invalid pong data will close");
        }
    }

    /**
     * At this point socketUrl is still null; the real URL reaches the client later through
     * setSocketUrl. The provider listener, the network listener and the session receiver
     * registered here are undone by dispose.
     */
    private FotorSocketManager() {
        this.active = true;
        LOGGER.debug("FOSocketManager pid:" + android.os.Process.myPid());
        this.urlProvider = SocketUrlProvider.getInstance();
        this.urlProvider.setListener(this);
        this.socketClient = new WebSocketClient(this.socketUrl, this.socketListener);
        NetworkManager.getInstance().addListener(this);
        this.context = App.instance;
        this.sessionReceiver.register(this.context);
    }

    /**
     * Buckets messages by group type and keeps arrival order within each bucket. For example,
     * types 3, 1, 3 for a, b, c give {3: [a, c], 1: [b]}. The HashMap gives no order across types.
     */
    private Map<Integer, List<PersonalMessage>> groupMessagesByType(List<PersonalMessage> pushMsgs) {
        Map<Integer, List<PersonalMessage>> msgMap = new HashMap<>();
        for (PersonalMessage pMsg : pushMsgs) {
            int type = pMsg.getMsgGroupType();
            List<PersonalMessage> list = msgMap.get(Integer.valueOf(type));
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(pMsg);
            msgMap.put(Integer.valueOf(type), list);
        }
        return msgMap;
    }

    /**
     * Makes one red-point entity per message, all tagged with the same uid.
     */
    private List<MsgRedEntity> toRedEntities(List<PersonalMessage> pushMsgs, String uid) {
        List<MsgRedEntity> redEntities = new ArrayList<>();
        for (PersonalMessage pMsg : pushMsgs) {
            redEntities.add(new MsgRedEntity(pMsg.getMsgId(), pMsg.getPersonalMsgType(), uid));
        }
        return redEntities;
    }

    /**
     * Message 1 is queued 30 s after each ping and is removed by a valid pong; if it runs, the
     * socket is dropped.
     */
    private class PingTimeoutHandler extends Handler {
        private PingTimeoutHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                FotorSocketManager.LOGGER.debug("ping cann't response will auto close.");
                FotorSocketManager.this.disconnect();
            }
        }
    }

    public static FotorSocketManager getInstance() {
        if (instance == null) {
            instance = new FotorSocketManager();
        }
        return instance;
    }

    /**
     * Only stores the session; it starts no connection.
     */
    public void updateSession(Session session) {
        this.session = session;
    }

    /**
     * Both canConnect and isConnected need the network to be up and an open session; they differ
     * only in the socket's connected state.
     */
    private boolean canConnect() {
        return isNetworkAndSessionReady() && !this.socketClient.isConnected();
    }

    private boolean isConnected() {
        return isNetworkAndSessionReady() && this.socketClient.isConnected();
    }

    private boolean isNetworkAndSessionReady() {
        boolean isNetOk = NetworkManager.getInstance().isNetworkAvailable();
        return Session.isSessionOpend(this.session) && isNetOk;
    }

    /**
     * Keeps the field and the client's URL in step.
     */
    private void setSocketUrl(String socketUrl) {
        this.socketUrl = socketUrl;
        this.socketClient.setUrl(socketUrl);
    }

    /**
     * Sends the session's access token as a bearer Authorization header. reconnectEnabled is
     * cleared even when canConnect is false, so an autoReconnect that has already been queued does
     * nothing. On a WebSocketException, connecting is cleared and reconnectEnabled is left
     * unchanged.
     */
    public void connect() {
        try {
            this.connecting = true;
            this.retryCount = 0;
            if (canConnect()) {
                LoggerFactory.Logger logger = LOGGER;
                logger.debug("connect to:" + this.socketClient.getUrl());
                HashMap<String, String> headers = new HashMap<>();
                String accessToken = this.session.getAccessToken().access_token;
                LOGGER.info("connect token = ***");
                headers.put("Authorization", ApiParams.bearerToken(accessToken));
                this.socketClient.connect(headers);
            }
            this.reconnectEnabled = false;
        } catch (WebSocketException e) {
            this.connecting = false;
            LoggerFactory.Logger logger2 = LOGGER;
            logger2.error("connect error:" + e.getMessage());
        }
    }

    /**
     * Unlike connect, this leaves retryCount and reconnectEnabled untouched, builds no new
     * headers, and calls the client's reconnect only if no attempt is already marked in flight.
     */
    public void tryConnect() {
        boolean ok = canConnect();
        Object[] objArr = new Object[1];
        objArr[0] = "canConnect:" + ok;
        LoggerFactory.Logger logger = LOGGER;
        logger.debug(objArr);
        if (ok && !this.connecting) {
            this.connecting = true;
            this.socketClient.reconnect();
        }
    }

    private void sendPing() {
        try {
            LOGGER.debug("send ping message");
            // single-byte ping frame, answered in onPong
            byte[] pingMsg = {15};
            this.socketClient.sendBytes(pingMsg);
            // Removing before re-queuing keeps only one timeout pending, measured from the latest
            // ping. Any exception while sending disconnects at once.
            this.pingHandler.removeMessages(1);
            this.pingHandler.sendEmptyMessageDelayed(1, 30000L);
        } catch (Exception e) {
            LOGGER.debug("send pint error disconnect..");
            disconnect();
        }
    }

    /**
     * Expects a JSON array of strings, each itself a PersonalMessage JSON. An element that fails
     * to decode is logged and skipped, so ["{valid}", "bad"] yields one message. A malformed outer
     * payload, or an exception thrown later during processing, is dropped without logging.
     */
    private void handleTextMessages(String payload) {
        try {
            Gson gson = new GsonBuilder().create();
            ArrayList<String> messageJsons = (ArrayList) gson.fromJson(payload, new TypeToken<ArrayList<String>>() {
            }.getType());
            if (messageJsons != null && messageJsons.size() > 0) {
                List<PersonalMessage> pushMsgs = new ArrayList<>();
                for (int i = 0; i < messageJsons.size(); i++) {
                    try {
                        PersonalMessage pMsg = gson.fromJson(messageJsons.get(i), PersonalMessage.class);
                        if (pMsg != null) {
                            pushMsgs.add(pMsg);
                        }
                    } catch (Exception e) {
                        LOGGER.error("decode message json error:" + e.getMessage());
                    }
                }
                processMessages(pushMsgs);
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Does nothing without a session UID or without messages. Otherwise, for each type group, it
     * removes the ids that MessageDeduper reports, saves the rest as red-point entities, and then
     * sends one broadcast.
     */
    private void processMessages(List<PersonalMessage> pushMsgs) {
        Session session = this.session;
        if (session == null || TextUtils.isEmpty(session.getUID()) || pushMsgs.size() <= 0) {
            return;
        }
        MessageDeduper msgFilter = new MessageDeduper();
        Map<Integer, List<PersonalMessage>> msgMap = groupMessagesByType(pushMsgs);
        for (Integer type : msgMap.keySet()) {
            int intValue = type.intValue();
            List<PersonalMessage> list = msgMap.get(type);
            // filterDuplicates returns message ids to drop. Removal goes through the iterator so
            // that the list can change while it is being walked.
            List<Integer> filterList = msgFilter.filterDuplicates(this.context, list, intValue);
            Iterator<PersonalMessage> iter = list.iterator();
            while (iter.hasNext()) {
                PersonalMessage m = iter.next();
                for (Integer id : filterList) {
                    if (id.intValue() == m.getMsgId()) {
                        iter.remove();
                        break;
                    }
                }
            }
            List<MsgRedEntity> redEntities = toRedEntities(list, this.session.getUID());
            RedPointManager.saveRedEntities(this.context, redEntities);
        }
        // Sent once after all groups, even if every message was filtered out.
        MsgRedPointNotifier.sendRedPointBroadcast(this.context);
    }

    /**
     * Runs only when a connect is possible and reconnectEnabled is set. retryCount values 0
     * through 3 each trigger tryConnect and an increment, so there are four attempts. On the next
     * call, with the count at 4, the URL provider is reset and retrying stops until onOpen or
     * connect zeroes the count.
     */
    public void autoReconnect() {
        if (canConnect()) {
            LOGGER.debug("autoTriggerConnect current retry count:" + this.retryCount);
            if (this.reconnectEnabled) {
                int i = this.retryCount;
                if (i <= 3) {
                    tryConnect();
                    this.retryCount++;
                    return;
                }
                LOGGER.error("Server has shutdown or other reason");
                this.urlProvider.reset();
                this.reconnectEnabled = false;
            }
        }
    }

    /**
     * A non-forced connect, so it does nothing while a socket is open or an attempt is in flight.
     */
    public void reconnectIfNeeded() {
        connectIfReady(false);
    }

    /**
     * When forceConnect is true, it proceeds even while connected or connecting and disconnects
     * first; when false, it proceeds only when idle. If the provider is already fetching, it only
     * logs. With no cached URL, the connect happens later in onUrlReady.
     */
    public synchronized void connectIfReady(boolean forceConnect) {
        if (isNetworkAndSessionReady() && (forceConnect || (!this.socketClient.isConnected() && !this.connecting))) {
            if (this.socketClient.isConnected()) {
                disconnect();
            }
            if (!this.urlProvider.isRunning()) {
                if (!this.urlProvider.hasCachedUrl()) {
                    this.urlProvider.fetchUrl();
                } else {
                    setSocketUrl(this.urlProvider.getCachedUrl());
                    connect();
                }
            } else {
                LOGGER.error("obtainer socket url is running...");
            }
        }
    }

    /**
     * Cancels the ping timeout and any queued retry. A later onClose can still queue a new retry
     * while active is true.
     */
    public void disconnect() {
        LOGGER.debug("disconnect...");
        if (this.socketClient.isConnected()) {
            this.socketClient.disconnect();
        }
        this.pingHandler.removeMessages(1);
        this.reconnectHandler.removeMessages(2);
    }

    /**
     * Clears active before disconnecting, so close callbacks that follow queue no retries; it then
     * detaches every listener registered in the constructor.
     */
    public void dispose() {
        this.active = false;
        LOGGER.debug("FOSocketManager dispose");
        disconnect();
        NetworkManager.getInstance().removeListener(this);
        this.sessionReceiver.unRegister(this.context);
        this.urlProvider.setListener(null);
        instance = null;
    }

    private void onSessionOffline() {
        LOGGER.error("your account has exit...");
        SessionOfflineReceiver.sendToTarget(this.context);
    }
}
