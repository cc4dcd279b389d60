// Stand-in for the Autobahn websocket library (de.tavendo.autobahn, not served on Maven Central): the connection's event handler, under the names the app calls.
package de.tavendo.autobahn;

public interface d_2 {
    /** The connection is open. */
    void a();

    /** The connection closed: 1 is a normal close, 2 could not connect, 3 lost; other codes are the server's. */
    default void a(int code, String reason) {
    }

    /** A text message. */
    default void a(String payload) {
    }

    /** A text message, as its bytes. */
    void a(byte[] payload);

    /** A binary message. */
    default void b(byte[] payload) {
    }

    void c(byte[] payload);
}
