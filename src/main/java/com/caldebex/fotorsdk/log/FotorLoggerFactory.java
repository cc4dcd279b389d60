/*
 * Hands out tag-bound loggers that either write to the Android log or stay mostly quiet.
 * createLogger checks the global consoleEnabled switch together with the requested type, so
 * console output needs both the flag set and CONSOLE requested. In every other case it returns a
 * SilentLogger, which drops every level except error. Both loggers share BaseLogger's argument
 * formatting, and only ConsoleLogger keeps a real timer.
 */
package com.caldebex.fotorsdk.log;

import android.util.Log;

public class FotorLoggerFactory {
    /**
     * Read only when a logger is created, so changing it later does not affect loggers already
     * handed out; a static logger built before it is set stays silent.
     */
    public static boolean consoleEnabled = false;
    /** Turns on the extra debug output of some callers; follows the build's log switch. */
    public static final boolean DEBUG = com.caldebex.photoeffectstudio.BuildConfig.LOG_DEBUG;
    public enum LoggerType {
        NONE, CONSOLE
    }

    public static Logger createLogger(String tag, LoggerType type) {
        if (consoleEnabled && type == LoggerType.CONSOLE) {
            return new ConsoleLogger(tag);
        }
        return new SilentLogger(tag);
    }

    static abstract class BaseLogger implements Logger {
        protected String tag;

        public BaseLogger(String tag) {
            this.tag = tag;
        }

        @Override
        public void startTimer() {

        }

        /**
         * Timing does nothing by default, so a SilentLogger always reports zero.
         */
        @Override
        public long elapsedTime() {
            return 0;
        }

        /**
         * Each argument is followed by the separator, including the last: ("a", 3) gives "a, 3, ",
         * a null argument prints as "null", and no arguments give an empty string.
         */
        protected String formatArgs(Object... args) {
            StringBuilder sb = new StringBuilder("");
            for (Object arg : args) {
                sb.append(arg + ", ");
            }
            return sb.toString();
        }
    }

    static class ConsoleLogger extends BaseLogger {

        private long startTime;

        public ConsoleLogger(String tag) {
            super(tag);
        }

        @Override
        public void verbose(Object... args) {
            Log.v(tag, formatArgs(args));
        }

        @Override
        public void debug(Object... args) {
            Log.d(tag, formatArgs(args));
        }

        @Override
        public void info(Object... args) {
            Log.i(tag, formatArgs(args));
        }

        @Override
        public void warn(Object... args) {
            Log.w(tag, formatArgs(args));
        }

        @Override
        public void error(Object... args) {
            Log.e(tag, formatArgs(args));
        }

        @Override
        public void startTimer() {
            // elapsedTime measures from the latest call here, so calling it again restarts the
            // interval.
            startTime = System.currentTimeMillis();
        }

        @Override
        public long elapsedTime() {
            return System.currentTimeMillis() - startTime;
        }
    }

    static class SilentLogger extends BaseLogger {

        public SilentLogger(String tag) {
            super(tag);
        }

        @Override
        public void verbose(Object... args) {

        }

        @Override
        public void debug(Object... args) {

        }

        @Override
        public void info(Object... args) {

        }

        @Override
        public void warn(Object... args) {

        }

        @Override
        public void error(Object... args) {
            // Errors are written even by the silent logger, so this level is never dropped.
            Log.e(tag, formatArgs(args));
        }
    }

    public interface Logger {
        void verbose(Object... args);

        void debug(Object... args);

        void info(Object... args);

        void warn(Object... args);

        void error(Object... args);

        void startTimer();

        long elapsedTime();

        /** Short forms that callers use: d, c and log are debug, w is warn, e is error, trace is verbose. */
        default void d(Object... args) {
            debug(args);
        }

        default void c(Object... args) {
            debug(args);
        }

        default void log(Object... args) {
            debug(args);
        }

        default void w(Object... args) {
            warn(args);
        }

        default void e(Object... args) {
            error(args);
        }

        default void e(String msg, Throwable t) {
            error(msg, t);
        }

        default void trace(Object... args) {
            verbose(args);
        }

        /** Same as {@link #startTimer}. */
        default void startTiming() {
            startTimer();
        }

        /** Same as {@link #elapsedTime}. */
        default long getTimeUsed() {
            return elapsedTime();
        }
    }
}
