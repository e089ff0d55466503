// Stand-in for FFmpegKit's FFmpegKit (no registry here serves FFmpegKit): runs the system's
// `ffmpeg` program with the given arguments on a background thread, passes each line it prints to
// the log callback, then the finished session to the complete callback.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FFmpegKit {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ffmpeg");
        thread.setDaemon(true);
        return thread;
    });

    private FFmpegKit() {
    }

    /**
     * The statisticsCallback is never called in this stub, unlike FFmpegKit, which passes it
     * progress statistics while the session runs.
     */
    public static FFmpegSession executeWithArgumentsAsync(String[] arguments,
            FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback,
            StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(arguments);
        EXECUTOR.submit(() -> {
            List<String> command = new ArrayList<>();
            command.add("ffmpeg");
            command.add("-nostdin");
            command.addAll(Arrays.asList(arguments));
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (logCallback != null) {
                            logCallback.apply(new Log(session.getSessionId(), line));
                        }
                    }
                }
                session.setReturnCode(new ReturnCode(process.waitFor()));
            } catch (Exception e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                session.setFailStackTrace(trace.toString());
            }
            if (completeCallback != null) {
                completeCallback.apply(session);
            }
        });
        return session;
    }
}
