/*
 * Maps the ints 0 to 3 to fixed tag strings in a SparseArray filled when the class loads.
 */
package app.core;

import android.util.SparseArray;

public abstract class NavTags {

    public static final SparseArray<String> screenNames = new SparseArray<>(4);

    static {
        screenNames.put(0, "_all");
        screenNames.put(1, "home");
        screenNames.put(2, "main");
        screenNames.put(3, "track_name");
    }
}
