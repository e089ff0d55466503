package app.core;

import com.dalvirex.android.R;

/**
 * As in ColorIds, these fields are static but not final. Their values come from the R class that
 * aapt makes, so they always match the layouts in the resources.
 */
public final class LayoutIds {

    /**
     * Entries are kept in name order. Only the layouts the code uses are listed.
     */
    public static int activity_login = R.layout.activity_login;

    public static int activity_logout = R.layout.activity_logout;

    public static int activity_main = R.layout.activity_main;

    public static int activity_welcome = R.layout.activity_welcome;

    public static int bottom_player = R.layout.bottom_player;

    public static int dialog_app_updata = R.layout.dialog_app_updata;

    public static int dialog_login_tip = R.layout.dialog_login_tip;

    public static int dialog_logout = R.layout.dialog_logout;

    public static int dialog_music_remove = R.layout.dialog_music_remove;

    public static int dialog_not_select = R.layout.dialog_not_select;

    public static int dialog_progress = R.layout.dialog_progress;

    public static int fragment_abort = R.layout.fragment_abort;

    public static int fragment_download = R.layout.fragment_download;

    public static int fragment_download_setting = R.layout.fragment_download_setting;

    public static int fragment_feedback = R.layout.fragment_feedback;

    public static int fragment_home = R.layout.fragment_home;

    public static int fragment_language_setting = R.layout.fragment_language_setting;

    public static int fragment_library = R.layout.fragment_library;

    public static int fragment_parser = R.layout.fragment_parser;

    public static int fragment_setting = R.layout.fragment_setting;

    public static int fragment_setting_path = R.layout.fragment_setting_path;

    public static int fragment_welcome_page = R.layout.fragment_welcome_page;

    public static int item_audio = R.layout.item_audio;

    public static int item_language = R.layout.item_language;

    public static int item_output_path = R.layout.item_output_path;

    public static int item_task = R.layout.item_task;

    public static int item_track = R.layout.item_track;

    public static int popup_layout_sorting = R.layout.popup_layout_sorting;
}
