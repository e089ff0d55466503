// Stand-in for FFmpegKit's StatisticsCallback (no registry here serves FFmpegKit): the type of
// executeWithArgumentsAsync's statistics argument, which the app passes as null; the stand-in
// reports no statistics.
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface StatisticsCallback {
    void apply(Statistics statistics);
}
