/*
 * Maps the text "layout/<name>_0" to the matching LayoutIds value for 22 layouts. The map is
 * filled once in a static block when the class is first loaded and then read by key.
 */
package app.core;

import java.util.HashMap;

public abstract class LayoutMap {

    /**
     * A capacity of 22 rounds up to a table of 32; at the default 0.75 load factor it resizes
     * above 24 entries, so the 22 puts below never trigger a resize. The map is public, mutable
     * and unsynchronized.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(22);

    static {
        // A lookup of a key not put here returns null, and unboxing that null into an int throws a
        // NullPointerException.
        layoutIds.put("layout/activity_login_0", LayoutIds.activity_login);
        layoutIds.put("layout/activity_logout_0", LayoutIds.activity_logout);
        layoutIds.put("layout/activity_main_0", LayoutIds.activity_main);
        layoutIds.put("layout/activity_welcome_0", LayoutIds.activity_welcome);
        layoutIds.put("layout/bottom_player_0", LayoutIds.bottom_player);
        layoutIds.put("layout/dialog_progress_0", LayoutIds.dialog_progress);
        layoutIds.put("layout/fragment_abort_0", LayoutIds.fragment_abort);
        layoutIds.put("layout/fragment_download_0", LayoutIds.fragment_download);
        layoutIds.put("layout/fragment_download_setting_0", LayoutIds.fragment_download_setting);
        layoutIds.put("layout/fragment_feedback_0", LayoutIds.fragment_feedback);
        layoutIds.put("layout/fragment_home_0", LayoutIds.fragment_home);
        layoutIds.put("layout/fragment_language_setting_0", LayoutIds.fragment_language_setting);
        layoutIds.put("layout/fragment_library_0", LayoutIds.fragment_library);
        layoutIds.put("layout/fragment_parser_0", LayoutIds.fragment_parser);
        layoutIds.put("layout/fragment_setting_0", LayoutIds.fragment_setting);
        layoutIds.put("layout/fragment_setting_path_0", LayoutIds.fragment_setting_path);
        layoutIds.put("layout/fragment_welcome_page_0", LayoutIds.fragment_welcome_page);
        layoutIds.put("layout/item_audio_0", LayoutIds.item_audio);
        layoutIds.put("layout/item_language_0", LayoutIds.item_language);
        layoutIds.put("layout/item_output_path_0", LayoutIds.item_output_path);
        layoutIds.put("layout/item_task_0", LayoutIds.item_task);
        // Last of the 22 puts; every key ends in "_0".
        layoutIds.put("layout/item_track_0", LayoutIds.item_track);
    }
}
