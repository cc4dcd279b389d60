// Stand-in for FFmpegKit's session: the command, its return code and failure text.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

public class FFmpegSession {
    private final String command;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;

    FFmpegSession(String command) {
        this.command = command;
    }

    void finish(ReturnCode code, String failure) {
        this.returnCode = code;
        this.failStackTrace = failure;
    }

    public String getCommand() {
        return command;
    }

    /** Null while the command runs. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    /** The log lines the command printed; none without the native engine. */
    public List<Log> getLogs() {
        return new ArrayList<>();
    }
}
