package app.core;

import androidx.lifecycle.r1_2;

public final class StoreHolder {
    public static final StoreHolder INSTANCE = new StoreHolder();
    /**
     * A single r1_2 instance is created at class initialization and shared by every caller.
     */
    public static final r1_2 sharedStore = new r1_2();
}
