/*
 * Timeout bound to a single socket: TimeoutBase's hooks are overridden so that expiry closes the
 * socket and timeout failures surface as SocketTimeoutException. Close failures are logged at
 * WARNING and not rethrown, except AssertionErrors that ThrowableUtils.isFatal rejects, which
 * propagate.
 */
package com.tradplus.ads;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

final class SocketTimeout extends TimeoutBase {

    private final Socket socket;

    public SocketTimeout(Socket socket) {
        super();
        this.socket = socket;
    }

    @Override
    protected IOException newTimeoutException(IOException cause) {
        // The cause is attached only when non-null, so a timeout without an underlying error
        // yields a bare SocketTimeoutException.
        final SocketTimeoutException ioe = new SocketTimeoutException("timeout");

        if (cause != null) {
            ioe.initCause(cause);
        }
        return ioe;
    }

    @Override
    protected void timedOut() {
        try {
            // Closing the socket is what releases a read or write still blocked on it when the
            // timeout fires.
            socket.close();
        } catch (Exception e) {
            LoggerProvider.getLogger().log(
                    Level.WARNING,
                    "Failed to close timed out socket " + socket,
                    e
            );
        } catch (AssertionError e) {
            // only assertion errors recognised by the check are swallowed and logged
            if (!ThrowableUtils.isFatal(e)) {
                throw e;
            }

            LoggerProvider.getLogger().log(
                    Level.WARNING,
                    "Failed to close timed out socket " + socket,
                    e
            );
        }
    }
}
