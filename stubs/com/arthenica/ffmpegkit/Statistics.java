// Stand-in for FFmpegKit's Statistics (no registry here serves FFmpegKit): the type
// StatisticsCallback takes; the stand-in makes none.
package com.arthenica.ffmpegkit;

public class Statistics {
}
