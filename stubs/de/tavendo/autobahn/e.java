// Stand-in for the Autobahn websocket library (de.tavendo.autobahn, not served on Maven Central): a websocket connection, handed on to OkHttp's WebSocket.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class e {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebSocket socket;
    private boolean connected;
    private String url;
    private d_2 handler;
    private Map<String, String> headers;

    /** Opens the connection; the handler hears of it on the main thread. */
    public void a(String url, String[] protocols, d_2 handler, t options, Map<String, String> headers) throws WebSocketException {
        // Autobahn sends the protocols in the handshake and applies the options, but this stub
        // ignores both arguments.
        if (connected) throw new WebSocketException("already connected");
        this.url = url;
        this.handler = handler;
        this.headers = headers;
        open();
    }

    private void open() throws WebSocketException {
        Request.Builder request;
        try {
            // OkHttp also takes http and https addresses here, where Autobahn throws a
            // WebSocketException for any scheme other than ws or wss.
            request = new Request.Builder().url(url);
        } catch (IllegalArgumentException ex) {
            throw new WebSocketException(ex.getMessage());
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) request.addHeader(header.getKey(), header.getValue());
        }
        socket = CLIENT.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                main.post(() -> {
                    connected = true;
                    handler.a();
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                main.post(() -> handler.a(text));
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                byte[] payload = bytes.toByteArray();
                main.post(() -> handler.b(payload));
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                closed(code == 1000 ? 1 : code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                closed(connected ? 3 : 2, t.getMessage());
            }
        });
    }

    private void closed(int code, String reason) {
        main.post(() -> {
            connected = false;
            socket = null;
            if (handler != null) handler.a(code, reason);
        });
    }

    /** Sends a binary message. */
    public void a(byte[] payload) {
        if (socket != null) socket.send(ByteString.of(payload));
    }

    /** Closes the connection normally. */
    public void d() {
        if (socket != null) socket.close(1000, null);
    }

    public boolean e() {
        return connected;
    }

    /** Opens the connection again, to the last address. */
    public boolean f() {
        if (connected || url == null) return false;
        try {
            open();
            return true;
        } catch (WebSocketException ex) {
            return false;
        }
    }
}
