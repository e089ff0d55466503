// Stand-in for FFmpegKit's FFmpegSessionCompleteCallback (no registry here serves FFmpegKit):
// called once a session has finished.
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
