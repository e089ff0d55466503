/*
 * Holds fixed strings shared across the app: two web page addresses, an API base address, the name
 * of a settings store with the key strings used inside it, a product label, and the choices for
 * grouping saved files into folders. Every member is static, so callers read them by class name.
 */
package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Final with a public INSTANCE, yet every field is static, so the instance carries no state of its
 * own.
 */
public final class AppConstants {
    public static final String LoginUrl = "https://accounts.spotify.com/login";
    public static final String HomeUrl = "https://open.spotify.com/";
    public static final String APIBASEURL = "https://api.vendor.example/api";

    public static final String SPName = "app_settings";

    /**
     * The value text, not the field name, is what gets stored, and here the two differ.
     */
    public static final String SPRegisterType = "registerType";
    public static final String SPEmail = "SPEmail";
    public static final String SPCode = "SPCode";

    public static final String UUID = "UUID";
    public static final String DeviceId = "DeviceId";

    public static final String ExpirationDate = "expirationDate";
    public static final String CheckUpdateTime = "checkUpdateTime";

    public static final String PathNotReminder = "PathNotReminder";
    public static final String PathOption = "pathOption";

    public static final String OutputQualityKB = "outputQualityKB";
    public static final String OutputQualityBIT = "outputQualityBIT";

    public static final String SaveFormat = "saveFormat";

    public static final String ProductName = "SpotifyC Android";

    public static final AppConstants INSTANCE = new AppConstants();

    /**
     * Kotlin's listOf with eight arguments gives a fixed-size list whose index 0 is "None";
     * entries with a slash, such as "Artist/Album", name two levels.
     */
    public static final List<String> folderNameOptions = CollectionsKt.listOf(
            "None",
         "Playlist",
        "Artist",
        "Album",
        "Artist/Album",
        "Album/Artist",
        "Playlist/Artist",
        "Playlist/Album");
}
