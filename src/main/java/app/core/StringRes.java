/*
 * Holds the int ids of string resources, each copied from R.string when the class initializes,
 * which happens on the first read of any of its fields. An id becomes text only through
 * Context.getString or Resources.getString, which resolve it against the configuration's locale,
 * so a change of interface language needs no change here. Because the fields are public and not
 * final, they are read at run time and cannot serve as switch case labels.
 */
package app.core;

import com.dalvirex.android.R;

/**
 * As in ColorIds, these fields are static but not final. Their values come from the R class that
 * aapt makes, so they always match the strings in the resources.
 */
public abstract class StringRes {

    /**
     * Entries are kept in name order. Only the names the code uses are listed.
     */
    public static int about = R.string.about;

    /**
     * Each right-hand side must name a string that exists in the resources. Removing or renaming
     * that resource breaks compilation of this line, because R.string then has no such field. The
     * left-hand name is what callers use; here each one matches its resource name.
     */
    public static int album = R.string.album;

    public static int apk_updata = R.string.apk_updata;

    public static int app_name = R.string.app_name;

    public static int app_title = R.string.app_title;

    public static int artist = R.string.artist;

    public static int attach_log_files = R.string.attach_log_files;

    public static int audio_library = R.string.audio_library;

    public static int audios = R.string.audios;

    public static int buy_now = R.string.buy_now;

    public static int by_download_date = R.string.by_download_date;

    public static int cancel = R.string.cancel;

    /**
     * A name that is a prefix of another sorts first, so cancel precedes cancel_all. Both precede
     * check_for_updates, since 'a' comes before 'h'.
     */
    public static int cancel_all = R.string.cancel_all;

    public static int check_for_updates = R.string.check_for_updates;

    public static int check_version_failed = R.string.check_version_failed;

    public static int confirm = R.string.confirm;

    public static int copyright = R.string.copyright;

    /**
     * This shares its name with ViewIds.delete, but the two are different resources with different
     * ints. Passing this value to findViewById will not find the view whose id is R.id.delete.
     */
    public static int delete = R.string.delete;

    public static int delete_local_files = R.string.delete_local_files;

    public static int download = R.string.download;

    public static int download_music = R.string.download_music;

    public static int download_settings = R.string.download_settings;

    public static int downloaded = R.string.downloaded;

    /**
     * downloaded comes before downloading because 'e' precedes 'i'. downloading then precedes
     * downloading_and_paused by the prefix rule.
     */
    public static int downloading = R.string.downloading;

    public static int downloading_and_paused = R.string.downloading_and_paused;

    public static int email_address = R.string.email_address;

    public static int fail_tips = R.string.fail_tips;

    public static int failed_to_uploading = R.string.failed_to_uploading;

    public static int fast_download = R.string.fast_download;

    public static int feed_fail = R.string.feed_fail;

    public static int feed_success = R.string.feed_success;

    public static int feedback = R.string.feedback;

    public static int feedback_details = R.string.feedback_details;

    public static int file_not_exist = R.string.file_not_exist;

    public static int file_too_large = R.string.file_too_large;

    public static int full_format_conversion = R.string.full_format_conversion;

    public static int general_settings = R.string.general_settings;

    public static int home = R.string.home;

    public static int i_kown = R.string.i_kown;

    /**
     * Ordering uses the whole name, so the desc entries group before the title entries instead of
     * pairing by number. A fourth pair would add indicator_desc4 after indicator_desc3 and
     * indicator_title4 after indicator_title3.
     */
    public static int indicator_desc1 = R.string.indicator_desc1;

    public static int indicator_desc2 = R.string.indicator_desc2;

    public static int indicator_desc3 = R.string.indicator_desc3;

    public static int indicator_title1 = R.string.indicator_title1;

    public static int indicator_title2 = R.string.indicator_title2;

    public static int indicator_title3 = R.string.indicator_title3;

    public static int interface_language = R.string.interface_language;

    public static int is_new_version = R.string.is_new_version;

    public static int left_time = R.string.left_time;

    public static int library_no_music = R.string.library_no_music;

    public static int license_has_expired = R.string.license_has_expired;

    public static int license_has_maximum_number = R.string.license_has_maximum_number;

    public static int lifetime = R.string.lifetime;

    public static int limited_time_offer = R.string.limited_time_offer;

    public static int login_failed_code_error = R.string.login_failed_code_error;

    public static int login_failed_net_error = R.string.login_failed_net_error;

    public static int logining = R.string.logining;

    public static int logining_wait = R.string.logining_wait;

    public static int logout = R.string.logout;

    public static int logout_confirm = R.string.logout_confirm;

    public static int logout_error = R.string.logout_error;

    public static int logouting = R.string.logouting;

    public static int logtips = R.string.logtips;

    public static int need_email = R.string.need_email;

    public static int new_version = R.string.new_version;

    public static int no_email = R.string.no_email;

    public static int no_feedback = R.string.no_feedback;

    public static int no_results = R.string.no_results;

    public static int no_tasks = R.string.no_tasks;

    public static int none = R.string.none;

    public static int not_enough_space = R.string.not_enough_space;

    public static int not_support_notPlayable = R.string.not_support_notPlayable;

    public static int not_support_videos = R.string.not_support_videos;

    public static int not_updata = R.string.not_updata;

    public static int only_downloading = R.string.only_downloading;

    public static int only_paused = R.string.only_paused;

    public static int parser_fail = R.string.parser_fail;

    /**
     * The order ignores case, so Percent sits between parser_fail and permanent ("perc" before
     * "perm"). Java names are case-sensitive, though, so a reference to StringRes.percent does not
     * compile.
     */
    public static int Percent = R.string.Percent;

    public static int permanent = R.string.permanent;

    public static int playlist = R.string.playlist;

    public static int remove_download_desc = R.string.remove_download_desc;

    public static int remove_from_download = R.string.remove_from_download;

    public static int remove_from_library = R.string.remove_from_library;

    public static int remove_music_desc = R.string.remove_music_desc;

    /**
     * By the same case-blind order, Search falls between remove_music_desc and select_all ("sea"
     * before "sel").
     */
    public static int Search = R.string.Search;

    public static int select_all = R.string.select_all;

    public static int select_one = R.string.select_one;

    public static int select_songs = R.string.select_songs;

    public static int setting = R.string.setting;

    public static int setting_language = R.string.setting_language;

    public static int share = R.string.share;

    public static int sign_in = R.string.sign_in;

    public static int status_completed = R.string.status_completed;

    public static int status_failed = R.string.status_failed;

    public static int status_paused = R.string.status_paused;

    public static int status_running = R.string.status_running;

    public static int status_waiting = R.string.status_waiting;

    public static int stop_select = R.string.stop_select;

    public static int storage_path = R.string.storage_path;

    public static int submit = R.string.submit;

    public static int submiting = R.string.submiting;

    public static int success_tips = R.string.success_tips;

    public static int success_to_uploading = R.string.success_to_uploading;

    public static int tip = R.string.tip;

    /**
     * totalSongs is placed as if lowercased: after tip, since 'i' precedes 'o'.
     */
    public static int totalSongs = R.string.totalSongs;

    public static int unlock_all_features = R.string.unlock_all_features;

    public static int unselect_all = R.string.unselect_all;

    public static int updatanow = R.string.updatanow;

    public static int updating = R.string.updating;

    public static int uploading_wait = R.string.uploading_wait;

    public static int urlNotSupported = R.string.urlNotSupported;

    /**
     * A new name that sorts after version goes below this line. A second field with an existing
     * name is rejected by the compiler.
     */
    public static int version = R.string.version;
}
