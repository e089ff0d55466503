/*
 * Holds the int ids of views, one public static field per name, each copied from R.id when the
 * class initializes on the first read of any field. Each value is the kind of int that
 * View.findViewById takes and View.getId returns. Because the fields are not final, they are not
 * constant expressions, so code comparing a view's id with them needs if chains rather than switch
 * case labels. The same id name can be declared in several layouts under a single R.id value, so a
 * field does not by itself say which layout a view belongs to.
 */
package app.core;

import com.dalvirex.android.R;

/**
 * As in ColorIds, these fields are static but not final. Their values come from the R class that
 * aapt makes, so they always match the view ids in the resources.
 */
public abstract class ViewIds {

    /**
     * Entries are kept in name order. Only the names the code uses are listed.
     */
    public static int actionDown = R.id.actionDown;

    /**
     * app_im and app_im2 are separate ids, because a numeric suffix makes a new resource name. The
     * shorter name sorts first, since a prefix precedes any longer string.
     */
    public static int app_im = R.id.app_im;

    public static int app_im2 = R.id.app_im2;

    public static int app_name = R.id.app_name;

    public static int app_name2 = R.id.app_name2;

    /**
     * appname_tv follows app_name2 because '_' sorts before letters ("app_" before "appn"), a rule
     * that recurs throughout, as with check_net before checkBox2.
     */
    public static int appname_tv = R.id.appname_tv;

    public static int arrow_left = R.id.arrow_left;

    /**
     * The right-hand name must match the R.id name letter for letter, spelled as arrow_rigth.
     * Renaming the resource without changing this line stops the file from compiling.
     */
    public static int arrow_rigth = R.id.arrow_rigth;

    public static int attach_log_files = R.id.attach_log_files;

    public static int audio = R.id.audio;

    public static int audio_library = R.id.audio_library;

    public static int audio_select = R.id.audio_select;

    /**
     * The order ignores case, so Bit128 sorts as "bit128", just after audio_select. Within the Bit
     * family, characters are compared one by one. A Bit64 would therefore land after Bit320,
     * because '6' is greater than '3'.
     */
    public static int Bit128 = R.id.Bit128;

    public static int Bit192 = R.id.Bit192;

    public static int Bit256 = R.id.Bit256;

    public static int Bit320 = R.id.Bit320;

    /**
     * btn_cancel, btn_confirm, btnCancel and btnConfirm are four different ids, with the
     * underscore forms first because '_' precedes 'c'. In a layout that declares only one
     * spelling, findViewById with the other returns null.
     */
    public static int btn_cancel = R.id.btn_cancel;

    public static int btn_confirm = R.id.btn_confirm;

    public static int btnCancel = R.id.btnCancel;

    public static int btnConfirm = R.id.btnConfirm;

    public static int btnExperience = R.id.btnExperience;

    public static int btnNext = R.id.btnNext;

    public static int btnPlay = R.id.btnPlay;

    public static int btnPrev = R.id.btnPrev;

    public static int buttonConfirm = R.id.buttonConfirm;

    public static int buyNow = R.id.buyNow;

    public static int by_download_date = R.id.by_download_date;

    public static int check_delete_local = R.id.check_delete_local;

    public static int check_for_updates = R.id.check_for_updates;

    public static int check_net = R.id.check_net;

    public static int checkBox2 = R.id.checkBox2;

    public static int checkIcon = R.id.checkIcon;

    public static int choose_format_desc = R.id.choose_format_desc;

    public static int choose_format_imge = R.id.choose_format_imge;

    public static int close = R.id.close;

    public static int closeDialog = R.id.closeDialog;

    public static int constraintLayout = R.id.constraintLayout;

    public static int constraintLayout2 = R.id.constraintLayout2;

    public static int constraintLayout4 = R.id.constraintLayout4;

    public static int constraintLayout5 = R.id.constraintLayout5;

    public static int constraintLayout6 = R.id.constraintLayout6;

    public static int copyright = R.id.copyright;

    /**
     * This shares its name with StringRes.delete, but it is an R.id value. Passing it to getString
     * throws Resources.NotFoundException, because it names no string.
     */
    public static int delete = R.id.delete;

    public static int delete_music = R.id.delete_music;

    public static int delete_music_all = R.id.delete_music_all;

    public static int delete_music_desc = R.id.delete_music_desc;

    public static int delete_music_img = R.id.delete_music_img;

    public static int delete_tv = R.id.delete_tv;

    public static int deleteAll = R.id.deleteAll;

    public static int deleteButton = R.id.deleteButton;

    public static int deleteButtonContainer = R.id.deleteButtonContainer;

    public static int deleteDesc = R.id.deleteDesc;

    public static int deleteDownload = R.id.deleteDownload;

    public static int deleteImg = R.id.deleteImg;

    public static int deleteView = R.id.deleteView;

    public static int download = R.id.download;

    public static int download_badge = R.id.download_badge;

    public static int download_music = R.id.download_music;

    public static int download_select = R.id.download_select;

    public static int duration = R.id.duration;

    public static int email_address = R.id.email_address;

    public static int empty_view = R.id.empty_view;

    public static int enter_email_address = R.id.enter_email_address;

    public static int enter_feedback_details = R.id.enter_feedback_details;

    public static int feedback = R.id.feedback;

    public static int feedback_details = R.id.feedback_details;

    public static int fileSize = R.id.fileSize;

    public static int formate = R.id.formate;

    /**
     * Despite the fragment_ prefix it shares with LayoutIds names, this is a view id. Inflating it
     * as a layout throws Resources.NotFoundException.
     */
    public static int fragment_container = R.id.fragment_container;

    public static int got_it = R.id.got_it;

    /**
     * Worked order: guideline1, then guideline10 through guideline17, then guideline2 and
     * guideline21, because '0' precedes '2' at the tenth character. A guideline3 would go between
     * guideline27 and guideline30. Numbers with no field here, such as 3, 18 or 28, fail to
     * compile when referenced until a line is added.
     */
    public static int guideline1 = R.id.guideline1;

    public static int guideline10 = R.id.guideline10;

    public static int guideline11 = R.id.guideline11;

    public static int guideline12 = R.id.guideline12;

    public static int guideline13 = R.id.guideline13;

    public static int guideline14 = R.id.guideline14;

    public static int guideline15 = R.id.guideline15;

    public static int guideline16 = R.id.guideline16;

    public static int guideline17 = R.id.guideline17;

    public static int guideline2 = R.id.guideline2;

    public static int guideline21 = R.id.guideline21;

    public static int guideline22 = R.id.guideline22;

    public static int guideline23 = R.id.guideline23;

    public static int guideline24 = R.id.guideline24;

    public static int guideline25 = R.id.guideline25;

    public static int guideline26 = R.id.guideline26;

    public static int guideline27 = R.id.guideline27;

    public static int guideline30 = R.id.guideline30;

    public static int guideline31 = R.id.guideline31;

    public static int guideline32 = R.id.guideline32;

    public static int guideline35 = R.id.guideline35;

    public static int guideline36 = R.id.guideline36;

    public static int guideline37 = R.id.guideline37;

    public static int guideline38 = R.id.guideline38;

    public static int guideline39 = R.id.guideline39;

    public static int guideline4 = R.id.guideline4;

    public static int guideline5 = R.id.guideline5;

    public static int guideline6 = R.id.guideline6;

    public static int guideline7 = R.id.guideline7;

    public static int guideline8 = R.id.guideline8;

    public static int guideline9 = R.id.guideline9;

    /**
     * guideline_center ends the family because '_' sorts after every digit.
     */
    public static int guideline_center = R.id.guideline_center;

    public static int hideImg = R.id.hideImg;

    public static int home_im = R.id.home_im;

    public static int home_select = R.id.home_select;

    public static int ikown = R.id.ikown;

    public static int image128 = R.id.image128;

    public static int image192 = R.id.image192;

    public static int image256 = R.id.image256;

    public static int image320 = R.id.image320;

    public static int image_app = R.id.image_app;

    public static int image_user = R.id.image_user;

    public static int imageAac = R.id.imageAac;

    public static int imageFlac = R.id.imageFlac;

    public static int imageMp3 = R.id.imageMp3;

    public static int imageOriginal = R.id.imageOriginal;

    public static int imageView16 = R.id.imageView16;

    public static int imageView2 = R.id.imageView2;

    public static int imageView3 = R.id.imageView3;

    public static int imageView4 = R.id.imageView4;

    public static int imageView5 = R.id.imageView5;

    public static int imageView6 = R.id.imageView6;

    public static int imageView7 = R.id.imageView7;

    public static int imageView8 = R.id.imageView8;

    public static int imageView9 = R.id.imageView9;

    public static int imageWav = R.id.imageWav;

    public static int imgCover = R.id.imgCover;

    /**
     * Imhome is placed as "imhome" after imgCover, since 'g' precedes 'h'.
     */
    public static int Imhome = R.id.Imhome;

    public static int interface_language = R.id.interface_language;

    public static int ivIcon = R.id.ivIcon;

    public static int keySearch = R.id.keySearch;

    public static int languageName = R.id.languageName;

    public static int layoutAac = R.id.layoutAac;

    public static int layoutFlac = R.id.layoutFlac;

    public static int layoutMp3 = R.id.layoutMp3;

    public static int layoutOriginal = R.id.layoutOriginal;

    public static int layoutWav = R.id.layoutWav;

    public static int left_back = R.id.left_back;

    public static int leftTime = R.id.leftTime;

    public static int lib_no_music = R.id.lib_no_music;

    public static int linearLayout = R.id.linearLayout;

    public static int linearLayout3 = R.id.linearLayout3;

    public static int login_but = R.id.login_but;

    public static int login_desc = R.id.login_desc;

    public static int login_tip = R.id.login_tip;

    public static int logining = R.id.logining;

    public static int logining_wait = R.id.logining_wait;

    /**
     * loginProcess comes after logining_wait because "loginp" sorts after "logini".
     */
    public static int loginProcess = R.id.loginProcess;

    public static int message = R.id.message;

    public static int miniPlayer = R.id.miniPlayer;

    public static int music_list = R.id.music_list;

    public static int net_error = R.id.net_error;

    public static int no_email = R.id.no_email;

    public static int no_feedback = R.id.no_feedback;

    public static int no_tasks = R.id.no_tasks;

    public static int not_code = R.id.not_code;

    public static int not_email = R.id.not_email;

    public static int not_net_desc = R.id.not_net_desc;

    public static int not_updata = R.id.not_updata;

    public static int notReminder = R.id.notReminder;

    public static int notReminder_im = R.id.notReminder_im;

    public static int optionDesc = R.id.optionDesc;

    public static int optionText = R.id.optionText;

    public static int output = R.id.output;

    public static int output_format = R.id.output_format;

    public static int output_format_tv = R.id.output_format_tv;

    public static int output_organized = R.id.output_organized;

    public static int output_path = R.id.output_path;

    public static int output_path2 = R.id.output_path2;

    public static int output_quality_tv = R.id.output_quality_tv;

    public static int outputQuality = R.id.outputQuality;

    public static int pageIndicator = R.id.pageIndicator;

    public static int parseing = R.id.parseing;

    public static int parseingProgress = R.id.parseingProgress;

    public static int parser_progress = R.id.parser_progress;

    public static int pause = R.id.pause;

    public static int pauseAll = R.id.pauseAll;

    public static int play = R.id.play;

    public static int play_last = R.id.play_last;

    public static int play_next = R.id.play_next;

    public static int please_login = R.id.please_login;

    public static int process = R.id.process;

    public static int progressBar = R.id.progressBar;

    public static int progressBar2 = R.id.progressBar2;

    public static int rbAac = R.id.rbAac;

    public static int rbFlac = R.id.rbFlac;

    public static int rbMp3 = R.id.rbMp3;

    public static int rbOriginal = R.id.rbOriginal;

    public static int rbWav = R.id.rbWav;

    public static int recyclerView = R.id.recyclerView;

    public static int resultDesc = R.id.resultDesc;

    public static int resultTitle = R.id.resultTitle;

    public static int search_music = R.id.search_music;

    public static int searchTrack = R.id.searchTrack;

    public static int searchTrack_im = R.id.searchTrack_im;

    public static int seekBar = R.id.seekBar;

    public static int select_music = R.id.select_music;

    public static int selected = R.id.selected;

    public static int selected_log = R.id.selected_log;

    public static int selectPath = R.id.selectPath;

    public static int selectTask = R.id.selectTask;

    public static int setFormat = R.id.setFormat;

    public static int setPath = R.id.setPath;

    public static int setPathBack = R.id.setPathBack;

    public static int setPathRc = R.id.setPathRc;

    public static int setPathTv = R.id.setPathTv;

    public static int setting = R.id.setting;

    public static int setting_language = R.id.setting_language;

    public static int setting_select = R.id.setting_select;

    public static int sign_out = R.id.sign_out;

    public static int sort_album = R.id.sort_album;

    public static int sort_album_by_artist = R.id.sort_album_by_artist;

    public static int sort_artist = R.id.sort_artist;

    public static int sort_date_added = R.id.sort_date_added;

    public static int sort_name = R.id.sort_name;

    public static int sort_track_number = R.id.sort_track_number;

    public static int sortButton = R.id.sortButton;

    /**
     * Statistics is placed as "statistics", between sortButton and status_bar_placeholder, since
     * "stati" precedes "statu".
     */
    public static int Statistics = R.id.Statistics;

    public static int status_bar_placeholder = R.id.status_bar_placeholder;

    public static int submit = R.id.submit;

    public static int submit_process_dialog = R.id.submit_process_dialog;

    public static int submit_result = R.id.submit_result;

    public static int submiting = R.id.submiting;

    public static int submitProcess = R.id.submitProcess;

    public static int swipeRefreshLayout = R.id.swipeRefreshLayout;

    public static int task_img = R.id.task_img;

    public static int taskList = R.id.taskList;

    public static int taskStatus = R.id.taskStatus;

    public static int textContainer = R.id.textContainer;

    public static int textMessage = R.id.textMessage;

    public static int textView2 = R.id.textView2;

    public static int title = R.id.title;

    public static int title_bar = R.id.title_bar;

    public static int touchBlocker = R.id.touchBlocker;

    public static int track_desc = R.id.track_desc;

    public static int trackArtists = R.id.trackArtists;

    public static int trackDescription = R.id.trackDescription;

    public static int trackImg = R.id.trackImg;

    public static int trackName = R.id.trackName;

    public static int try_again = R.id.try_again;

    /**
     * TvAudio, tvBit128, TvDownload, Tvhome, tvrbAac and tvTitle interleave because the order
     * ignores case. Java does not, so a tvAudio field could sit beside TvAudio as a different
     * name, and a wrong-case reference fails to compile.
     */
    public static int TvAudio = R.id.TvAudio;

    public static int tvBit128 = R.id.tvBit128;

    public static int tvBit192 = R.id.tvBit192;

    public static int tvBit256 = R.id.tvBit256;

    public static int tvBit320 = R.id.tvBit320;

    public static int tvDescription = R.id.tvDescription;

    public static int TvDownload = R.id.TvDownload;

    public static int Tvhome = R.id.Tvhome;

    public static int tvrbAac = R.id.tvrbAac;

    public static int tvrbFlac = R.id.tvrbFlac;

    public static int tvrbMp3 = R.id.tvrbMp3;

    public static int tvrbOriginal = R.id.tvrbOriginal;

    public static int tvrbWav = R.id.tvrbWav;

    public static int tvTitle = R.id.tvTitle;

    public static int txtArtist = R.id.txtArtist;

    public static int txtTitle = R.id.txtTitle;

    public static int updata_desc = R.id.updata_desc;

    public static int updata_now = R.id.updata_now;

    public static int uploading = R.id.uploading;

    public static int uploading_wait = R.id.uploading_wait;

    public static int user = R.id.user;

    /**
     * user precedes userName because it is a prefix of it.
     */
    public static int userName = R.id.userName;

    public static int version = R.id.version;

    public static int versionName = R.id.versionName;

    public static int view = R.id.view;

    public static int view3 = R.id.view3;

    public static int view4 = R.id.view4;

    public static int view6 = R.id.view6;

    public static int viewPager = R.id.viewPager;

    /**
     * A new name that sorts after webView goes below it. An assignment to any of these fields
     * anywhere changes the id that every later reader sees.
     */
    public static int webView = R.id.webView;
}
