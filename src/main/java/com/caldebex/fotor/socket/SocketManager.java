/*
 * Keeps one authenticated websocket open for the signed-in session and turns pushed text into
 * stored red-point entries. Every attempt goes through connect, which needs an open session and an
 * available network, fetches the host from SocketUrlObtainer when none is cached, and then opens
 * with a bearer token header. Network, session and URL callbacks feed into connect or disconnect,
 * while ConnectionHandler reacts to the open, close, text and pong events its logs name. After an
 * open, timer ticks send a one-byte ping, and a 30-second timeout disconnects unless a matching
 * pong clears it. Unexpected closes schedule retries with growing delays, coordinated by the
 * shared flags connecting, shouldReconnect and retryCount.
 */
package com.caldebex.fotor.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.caldebex.fotor.App;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.message.MsgRedPointNotifier;
import com.caldebex.fotor.message.redpoint.RedPointManager;
import com.caldebex.fotor.message.dao.PersonalMsgDao;
import com.caldebex.fotor.message.entities.MsgRedEntity;
import com.caldebex.fotor.socket.message.PersonalMessage;
import com.caldebex.fotor.timer.TimerReceiver;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangeReceiver;
import com.caldebex.fotorsdk.account.SessionOfflineReceiver;
import com.caldebex.fotorsdk.api.RequestParams;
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

public class SocketManager implements NetworkManager.NetworkStatusListener, TimerReceiver.TimerListener, SocketUrlObtainer.UrlListener {

    private static final LoggerFactory.Logger LOG = LoggerFactory.createLogger(SocketManager.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    private static SocketManager instance;

    private ConnectionHandler wsHandler = new ConnectionHandler();
    private PingHandler pingHandler = new PingHandler();
    /**
     * Attempts made by autoReconnect since the last open or connectNow; it also scales the delay
     * before the next scheduled retry.
     */
    private int retryCount;
    /**
     * Set only when a scheduled reconnect message fires; autoReconnect acts only while it is true,
     * and connectNow or giving up clears it.
     */
    private boolean shouldReconnect;
    /**
     * True from the start of an attempt until the handler sees open or close, or connectNow
     * catches a WebSocketException; it blocks duplicate attempts in connect(false) and
     * tryConnectIfIdle.
     */
    private boolean connecting;
    private SocketConnection connection;

    private String url;

    /**
     * Message 2 is the delayed reconnect posted by the close handler; the no-argument constructor
     * binds it to the looper of the thread that creates the manager.
     */
    private Handler reconnectHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                shouldReconnect = true;
                autoReconnect();
            }
        }
    };
    /**
     * Cleared by dispose so any later close schedules no further reconnect.
     */
    private boolean active = true;
    private Context context;

    private SessionChangeReceiver sessionListener = new SessionChangeReceiver() {

        @Override
        public void onSessionChanged(Session session, int state) {
            LOG.debug("session:" + session);
            SocketManager.this.session = session;
            // States 1 and 5, or a session that is not open, tear the socket down; of the
            // remaining states only 2 and 0 force a fresh connection, and others leave the socket
            // as it is.
            if (state != 1 && state != 5 && Session.isSessionOpend(session)) {
                if (state == 2 || state == 0) {
                    connect(true);
                }
            } else {
                LOG.debug("session has expire or logout.");
                disconnect();
            }

        }
    };

    /**
     * Registered on open and unregistered on close, so its ticks drive pings only while a socket
     * is up.
     */
    private TimerReceiver connectivityReceiver = new TimerReceiver(this);
    private Session session;
    private SocketUrlObtainer urlObtainer;

    private SocketManager() {
        LOG.debug("FOSocketManager pid:" + android.os.Process.myPid());
        urlObtainer = SocketUrlObtainer.getInstance();
        urlObtainer.setListener(this);
        // url is still null here; the real host reaches the connection through setUrl before any
        // connect.
        connection = new SocketConnection(url, wsHandler);

        NetworkManager.getInstance().registerListener(this);
        context = App.instance;
        sessionListener.register(context);
    }

    /**
     * Keeps each message's id and personal type and stamps it with the given user id, in input
     * order.
     */
    private List<MsgRedEntity> toRedEntities(List<PersonalMessage> messages, String uid) {
        List<MsgRedEntity> entities = new ArrayList<>();
        for (PersonalMessage msg : messages) {
            entities.add(new MsgRedEntity(msg.getMsgId(), msg.getPersonalMsgType(), uid));
        }
        return entities;
    }

    /**
     * Buckets messages by group type, keeping arrival order within each bucket; for example types
     * 3, 1, 3 give {3: [first, third], 1: [second]}.
     */
    private Map<Integer, List<PersonalMessage>> groupByType(List<PersonalMessage> messages) {
        Map<Integer, List<PersonalMessage>> map = new HashMap<>();
        for (PersonalMessage msg : messages) {
            int type = msg.getMsgGroupType();
            List<PersonalMessage> typeMessages = map.get(type);
            if (typeMessages == null) {
                typeMessages = new ArrayList<>();
            }
            typeMessages.add(msg);
            map.put(type, typeMessages);
        }
        return map;
    }

    private void parseMessages(String msg) {
        Gson gson = null;
        try {
            gson = new GsonBuilder().create();
            // The payload is a JSON array of strings, each string itself a JSON PersonalMessage,
            // so decoding happens in two stages.
            ArrayList<String> message = gson.fromJson(msg, new TypeToken<ArrayList<String>>() {
            }.getType());
            if (message != null && message.size() > 0) {
                List<PersonalMessage> messages = new ArrayList<>();
                for (int i = 0; i < message.size(); i++) {
                    // A bad element is logged and skipped so the rest still count; for a
                    // two-element array with one undecodable string, only one message reaches
                    // notifyRedPoints.
                    try {
                        PersonalMessage data = gson.fromJson(message.get(i), PersonalMessage.class);
                        if (data != null) {
                            messages.add(data);
                        }
                    } catch (Exception ex) {
                        LOG.error("decode message json error:" + ex.getMessage());
                    }
                }
                notifyRedPoints(messages);
            }
        } catch (Exception ex) {
            // If the outer array fails to parse, the whole payload is dropped with only a log.
            LOG.error("parse messages error:" + ex.getMessage());
        }
    }

    /**
     * Keeps the manager's copy and the connection's address in step; the connection rebuilds its
     * full address from this host.
     */
    private void setUrl(String url) {
        this.url = url;
        connection.setUrl(url);
    }

    private void notifyRedPoints(List<PersonalMessage> messages) {
        // Nothing is stored without a user id to own the entries, or when no message was decoded.
        if (session != null && !TextUtils.isEmpty(session.getUID()) && messages.size() > 0) {
            PersonalMsgDao personalMsgDao = new PersonalMsgDao();
            Map<Integer, List<PersonalMessage>> map = groupByType(messages);
            for (Integer key : map.keySet()) {
                List<PersonalMessage> list = map.get(key);
                // ids are those already stored for this group type; the loop below removes
                // matching messages so only new ones become red points.
                List<Integer> ids = personalMsgDao.queryMsgIdsByGroupType(context, list, key);
                // The explicit iterator allows removal during the walk; the inner loop stops at
                // the first matching id.
                for (Iterator<PersonalMessage> it = list.iterator(); it.hasNext(); ) {
                    PersonalMessage msg = it.next();
                    for (Integer integer : ids) {
                        if (integer.intValue() == msg.getMsgId()) {
                            it.remove();
                            break;
                        }
                    }
                }
                List<MsgRedEntity> redEntities = toRedEntities(list, session.getUID());
                RedPointManager.saveRedEntities(context, redEntities);
            }
            // One broadcast follows all groups, sent even when every message was filtered out.
            MsgRedPointNotifier.sendRedPointBroadcast(context);
        }
    }

    /**
     * Both helpers below require isReady, so a live socket with a closed session or a lost network
     * counts as neither connectable nor connected.
     */
    private boolean canConnect() {
        return isReady() && !connection.isConnected();
    }

    private boolean isConnected() {
        return isReady() && connection.isConnected();
    }

    private boolean isReady() {
        boolean networkState = NetworkManager.getInstance().isNetworkAvailable();
        return Session.isSessionOpend(session) && networkState;
    }

    /**
     * Created lazily on first call; dispose clears it, so the next call builds a new manager with
     * fresh registrations.
     */
    public static SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    /**
     * 如果账号退出或过期 处理
     */
    private void onAccountExit() {
        LOG.error("your account has exit...");
        // Reached from the close handler for codes 402 and 4000 in place of a scheduled reconnect.
        SessionOfflineReceiver.broadcastSessionOffline(context);
    }

    /**
     * 发送PING消息
     */
    private void sendPing() {
        try {
            LOG.debug("send ping message");
            // The single byte 0x0f is the marker that the pong handler checks for.
            connection.sendMessage(new byte[]{(byte) 0x0f});
            // Replacing any earlier timeout gives each ping its own 30-second window; a matching
            // pong removes it, otherwise PingHandler disconnects.
            pingHandler.removeMessages(1);
            pingHandler.sendEmptyMessageDelayed(1, 30 * 1000);
        } catch (Exception e) {
            LOG.debug("send pint error disconnect..");
            // A send failure is handled like a lost heartbeat.
            disconnect();
        }
    }

    /**
     * 定时自动重新发起登陆
     */
    public void autoReconnect() {
        if (canConnect()) {
            // 未连接 &&网络可用 && 令牌未过期
            LOG.debug("autoTriggerConnect current retry count:" + retryCount);
            if (shouldReconnect) {
                // Counts 0 through 3 allow four retries. With the close handler's delays of
                // (retryCount + 1) * 10 s, they follow waits of 10, 20, 30 and 40 s, and the call
                // after a 50 s wait gives up.
                if (retryCount <= 3) {
                    // 无延迟连接 尝试连接
                    tryConnectIfIdle();
                    retryCount++;
                } else {
                    // 请求服务不可用 清空地址强制重新请求地址
                    LOG.error("Server has shutdown or other reason");
                    // Dropping the cached host makes the next connect call fetch a new one through
                    // restart instead of reusing it.
                    urlObtainer.clearUrl();
                    shouldReconnect = false;
                }
            }
        }
    }

    @Override
    public void onTimerFired(TimerReceiver receiver) {
        // Pings go out only over a live socket with a ready session and network.
        if (isConnected()) {
            // 发起PING
            sendPing();
        }
    }

    @Override
    public void onUrlError(SocketUrlObtainer sub) {
        LOG.error("obtain socket url error.");
    }

    @Override
    public void onUrlObtained(SocketUrlObtainer sub, String url) {
        setUrl(url);
        // A freshly obtained host forces a connect, which first closes any socket that is still
        // up.
        connect(true);
    }

    public void setSession(Session session) {
        this.session = session;
    }

    @Override
    public void onNetworkChanged(NetworkManager manager, boolean connected) {
        if (connected) {
            connect(false);
        } else {
            LOG.debug("network has disconnect...");
            disconnect();
        }
    }

    public synchronized void connect(boolean force) {
        // force bypasses the already-connected and in-progress checks; without it the call does
        // nothing while a socket is up or an attempt is pending.
        if (isReady() && (force || (!connection.isConnected() && !connecting))) {
            if (connection.isConnected()) {
                disconnect();
            }
            // While a fetch runs, its success callback calls connect(true) itself, so this call
            // only logs.
            if (!urlObtainer.isObtaining()) {
                if (urlObtainer.hasNoUrl()) {
                    // With no host yet, this starts a fetch and leaves onUrlObtained to finish the
                    // connection.
                    urlObtainer.restart();
                } else {
                    setUrl(urlObtainer.getUrl());
                    connectNow();
                }
            } else {
                LOG.error("obtainer socket url is running...");
            }
        }
    }

    public void tryConnect() {
        connect(false);
    }

    public void disconnect() {
        LOG.debug("disconnect...");
        // The ping timeout and the scheduled reconnect are cleared even when no socket is up, so
        // neither fires after this call.
        if (connection.isConnected()) {
            connection.disconnect();
        }
        pingHandler.removeMessages(1);
        reconnectHandler.removeMessages(2);
    }

    public void dispose() {
        active = false;
        LOG.debug("FOSocketManager dispose");
        disconnect();
        NetworkManager.getInstance().unregisterListener(this);
        sessionListener.unregister(context);
        urlObtainer.setListener(null);
        instance = null;
    }

    public void connectNow() {
        try {
            connecting = true;
            // Resetting retryCount here restarts the backoff at 10 s for the next unexpected
            // close.
            retryCount = 0;
            if (canConnect()) {
                LOG.debug("connect to:" + connection.getUrl());
                HashMap<String, String> map = new HashMap<>();
                // The session is known to be open because canConnect checked it; its access token
                // goes into an Authorization bearer header for the handshake.
                String token = session.getAccessToken().access_token;
                map.put("Authorization", RequestParams.buildBearerToken(token));
                connection.connect(map);
            }
            // Cleared after the attempt so that only a newly scheduled reconnect re-enables
            // autoReconnect.
            shouldReconnect = false;
        } catch (WebSocketException e) {
            connecting = false;
            LOG.error("connect error:" + e.getMessage());
        }
    }

    /**
     * Used by autoReconnect: unlike connectNow it neither rebuilds the header nor resets
     * retryCount, and it hands over to SocketConnection.reconnect.
     */
    public void tryConnectIfIdle() {
        boolean canConnect = canConnect();
        LOG.debug("canConnect:" + canConnect);
        if (canConnect && !connecting) {
            connecting = true;
            connection.reconnect();
        }
    }

    /**
     * Runs the manager's reactions to connection events, reading and writing the manager's shared
     * flags directly.
     */
    public class ConnectionHandler extends SocketConnection.BaseConnectionHandler {

        @Override
        public void a() {
            super.a();
            // An open ends the attempt, resets the backoff count and starts the timer that drives
            // pings.
            connecting = false;
            LOG.debug("onOpen:" + connection.getUrl());
            retryCount = 0;
            connectivityReceiver.register(context);
        }

        @Override
        public void a(int code, String reason) {
            connecting = false;
            LOG.debug("onClose code:" + code + ",reason:" + reason);
            // Code 1 closes quietly; 402 and 4000 go to account-exit handling; any other code
            // schedules a reconnect after (retryCount + 1) * 10 s, e.g. 30000 ms when retryCount
            // is 2, unless the manager was disposed.
            if (code != 1) {
                // Dropping any earlier message 2 keeps at most one reconnect pending.
                reconnectHandler.removeMessages(2);
                if (code == 402 || code == 4000) {
                    // 断开连接 走账号失效处理
                    onAccountExit();
                } else {
                    if (active) {
                        // 按重试次数递增延迟后自动重连
                        long delay = (retryCount + 1) * 10 * 1000;
                        reconnectHandler.sendEmptyMessageDelayed(2, delay);
                    }
                }
            }
            // Runs for every code, so ping ticks and the ping timeout stop with the socket.
            connectivityReceiver.unregister(context);
            pingHandler.removeMessages(1);
        }

        @Override
        public void a(String payload) {
            LOG.debug("onTextMessage received:" + payload);
            parseMessages(payload);
        }

        @Override
        public void b(byte[] payload) {
            // Only a payload whose first byte is the ping marker clears the timeout; anything else
            // is logged and left to the pending timeout.
            if (payload != null && payload.length > 0 && payload[0] == 0x0f) {
                LOG.debug("onPong message:" + payload[0]);
                pingHandler.removeMessages(1);
            } else {
                LOG.debug("invalid pong data will close");
            }
        }

    }

    /**
     * Message 1 is the ping timeout posted by sendPing; reaching handleMessage means no valid pong
     * removed it within 30 s.
     */
    private class PingHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 心跳检测失败 关闭
                LOG.debug("ping cann't response will auto close.");
                disconnect();
            }
        }
    }

}
