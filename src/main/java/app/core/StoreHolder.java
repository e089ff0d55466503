package app.core;

import androidx.lifecycle.MutableLiveData;

public final class StoreHolder {
    public static final StoreHolder INSTANCE = new StoreHolder();
    /**
     * A single MutableLiveData instance is created at class initialization and shared by every caller.
     */
    public static final MutableLiveData<String> sharedStore = new MutableLiveData<>();
}
