/*
 * Logging contract with four levels; only warn and error carry a Throwable.
 */
package com.tradplus.ads;

public interface Logger {
    void debug(String message);

    void info(String message);

    void warn(String message, Throwable tr);

    void error(String message, Throwable tr);
}
