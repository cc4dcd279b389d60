// Stand-in for the Autobahn websocket library (de.tavendo.autobahn, not served on Maven Central): only what this app calls.
package de.tavendo.autobahn;

public class WebSocketException extends Exception {
    public WebSocketException(String message) {
        super(message);
    }
}
