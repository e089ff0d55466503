package app.core;

import app.logging.Logger;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    // The handler in place before this one (the platform's), which ends the process.
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        // Only the throwable's string form is logged, so its stack trace is not recorded.
        Logger.e("caughtException: " + e);
        if (previous != null) previous.uncaughtException(t, e);
    }
}
