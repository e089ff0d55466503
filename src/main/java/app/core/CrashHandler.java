package app.core;

import app.logging.Logger;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        // Only the throwable's string form is logged, so its stack trace is not recorded.
        Logger.e("caughtException: " + e);
    }
}
