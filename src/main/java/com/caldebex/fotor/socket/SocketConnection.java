/*
 * Wraps a single connection object for a host address supplied from outside. It builds the full
 * socket address from that host, passes each of its calls on to the connection, and hands the
 * handler given at construction to it when connecting.
 */
package com.caldebex.fotor.socket;

import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.d_2;
import de.tavendo.autobahn.e;
import de.tavendo.autobahn.t;

import java.util.HashMap;

public class SocketConnection {

    private BaseConnectionHandler handler;
    protected String url;
    protected e connection = new e();

    private String cachedUrl;

    public SocketConnection(String url, BaseConnectionHandler handler) {
        this.handler = handler;
        this.url = url;
    }

    public void disconnect() {
        connection.d();
    }

    /**
     * Clearing the cache here keeps getUrl from returning an address built from the previous host.
     */
    public void setUrl(String url) {
        this.url = url;
        cachedUrl = null;
    }

    public void connect(HashMap<String, String> map) throws WebSocketException {
        connection.a(getUrl(), null, handler, new t(), map);
    }

    public void sendMessage(byte[] data){
        connection.a(data);
    }

    public String getUrl() {
        if (cachedUrl == null) {
            cachedUrl = "ws://" + url + "?version=5";
        }
        return cachedUrl;
    }

    public boolean isConnected() {
        return connection.e();
    }

    public void reconnect() {
        connection.f();
    }

    public static class BaseConnectionHandler implements d_2 {

        @Override
        public void a() {

        }

        @Override
        public void a(byte[] payload) {

        }

        @Override
        public void c(byte[] payload) {

        }
    }

}
