// Stand-in for FFmpegKit's FFmpegSession (no registry here serves FFmpegKit): one run of ffmpeg,
// with its return code once finished, or the stack trace of why it could not run.
package com.arthenica.ffmpegkit;

import java.util.concurrent.atomic.AtomicLong;

public class FFmpegSession {
    private static final AtomicLong SESSION_IDS = new AtomicLong(1);

    private final long sessionId = SESSION_IDS.getAndIncrement();
    private final String[] arguments;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;

    FFmpegSession(String[] arguments) {
        this.arguments = arguments;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String[] getArguments() {
        return arguments;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    void setReturnCode(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    void setFailStackTrace(String failStackTrace) {
        this.failStackTrace = failStackTrace;
    }
}
