// Stand-in for FFmpegKit's LogCallback (no registry here serves FFmpegKit): called with each line
// ffmpeg prints.
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface LogCallback {
    void apply(Log log);
}
