/*
 * Builds tagged loggers that send output to the Android log, to the Android log plus a text file
 * for errors, or nowhere except errors. createLogger picks the implementation by checking the
 * static enabled switch first and the requested type second, and getLogger only forwards to it.
 * BaseLogger holds the tag, joins the arguments and supplies no-op timing. ConsoleLogger adds real
 * mark/elapsed timing, FileLogger extends it to append each error to a file under the SD path, and
 * SilentLogger drops everything but error. The switch is read only when a logger is created, so
 * changing it later leaves existing loggers as they are.
 */
package com.caldebex.fotor.log;

import android.util.Log;

import com.caldebex.fotor.aigc.utils.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

/**
 * 日志工厂(可以随意关闭使用哪个日志输出)
 */
public class LoggerFactory {
    
    /**
     * Static and false by default, so every logger is a SilentLogger until this is set to true
     * before createLogger runs.
     */
    public static boolean enabled;
    
    public enum LoggerType {
        NONE,// 静默方式
        CONSOLE,// 控制台
        LOCAL_FILE// 输出至文件(暂时先以fotor_log/log.txt为输出)
    }

    /**
     * The same as createLogger, under the name many callers use.
     */
    public static Logger getLogger(String tag, LoggerType type) {
        return createLogger(tag, type);
    }

    // [public API]创建Logger
    public static Logger createLogger(String tag, LoggerType type) {
        Logger logger;
        
        // When logging is disabled the type is ignored, so even LOCAL_FILE yields a SilentLogger.
        if (!enabled) {
            logger = new SilentLogger(tag);
        } else {
            if (type == LoggerType.CONSOLE) {
                logger = new ConsoleLogger(tag);
            } else if (type == LoggerType.LOCAL_FILE) {
                logger = new FileLogger(tag);
            } else {
                // NONE lands here, and so does a null type, since it matches neither comparison.
                logger = new SilentLogger(tag);
            }
        }
        return logger;
    }
    
    /**
     * Logger行为定义
     */
    public interface Logger {
        void verbose(Object... args);
        
        void debug(Object... args);
        
        void info(Object... args);
        
        void warn(Object... args);
        
        void error(Object... args);
        
        void mark();
        
        long elapsed();// return elapsed milliseconds since the last mark
    }
    
    static abstract class BaseLogger implements Logger {
        
        protected String tag;
        
        public BaseLogger(String tag) {
            this.tag = tag;
        }
        
        /**
         * No-op timing, so loggers that do not override it, such as SilentLogger, always report 0
         * from elapsed.
         */
        @Override
        public void mark() {
        
        }
        
        @Override
        public long elapsed() {
            return 0;
        }
        
        /**
         * Every argument is followed by ", ", the last one included: ("a", 3) gives "a, 3, ", a
         * null element becomes "null", and an empty array gives "".
         */
        protected String joinArgs(Object... args) {
            StringBuilder sb = new StringBuilder();
            for (Object arg : args) {
                sb.append(arg + ", ");
            }
            return sb.toString();
        }
    }
    
    /**
     * 写入文件Logger
     */
    static class FileLogger extends ConsoleLogger {
        
        /**
         * Resolved once, when the logger is constructed, so every later error call uses that same
         * base directory.
         */
        final String sdPath = Utils.getSDPath();
        
        public FileLogger(String tag) {
            super(tag);
        }
        
        @Override
        public void error(Object... args) {
            // Passing the array straight through keeps the varargs flat, so the console line
            // matches the file line.
            super.error(args);
            
            String fileName = "fotor_log/log.txt";
            File file = new File(sdPath, fileName);
            // A directory sitting at the log file path is removed first, but File.delete only
            // succeeds on an empty directory.
            if (file.exists() && file.isDirectory()) {
                file.delete();
            }
            
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            
            // Checked again because createNewFile may have failed with only a printed stack trace.
            if (file.exists() && file.isFile()) {
                FileWriter writer = null;
                try {
                    // Opened in append mode, so earlier entries are kept and each error call adds
                    // to the end.
                    writer = new FileWriter(file, true);
                    // The LONG date instance formats only the date in the default locale, with no
                    // time of day.
                    writer.write(DateFormat.getDateInstance(DateFormat.LONG).format(new Date()) + " - " + joinArgs(args));
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (writer != null) {
                        // /Close the stream where you have written the data
                        try {
                            writer.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Android输出Logger
     */
    static class ConsoleLogger extends BaseLogger {
        
        /**
         * Stays 0 until mark is called, so elapsed before the first mark returns milliseconds
         * since the epoch.
         */
        private long startTime;
        
        public ConsoleLogger(String tag) {
            super(tag);
        }
        
        @Override
        public void verbose(Object... args) {
            Log.v(tag, joinArgs(args));
        }
        
        @Override
        public void debug(Object... args) {
            Log.d(tag, joinArgs(args));
        }
        
        @Override
        public void info(Object... args) {
            Log.i(tag, joinArgs(args));
        }
        
        @Override
        public void warn(Object... args) {
            Log.w(tag, joinArgs(args));
        }
        
        @Override
        public void error(Object... args) {
            Log.e(tag, joinArgs(args));
        }
        
        @Override
        public void mark() {
            this.startTime = System.currentTimeMillis();
        }
        
        @Override
        public long elapsed() {
            return System.currentTimeMillis() - this.startTime;
        }
    }
    
    /**
     * 静默Logger
     */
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
        
        /**
         * Even the silent logger still sends errors to Log.e.
         */
        @Override
        public void error(Object... args) {
            Log.e(tag, joinArgs(args));
        }
    }
}
