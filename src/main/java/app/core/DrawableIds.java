/*
 * Names drawable resource numbers as static int fields in name order, with values rising as the
 * names go down. Two entries read their number from the generated R class when this class is first
 * loaded; all others are literals. No field is final, so any code can overwrite one, none is a
 * compile-time constant, and none can be a switch case label.
 */
package app.core;

import com.dalvirex.android.R;

/**
 * Abstract and holding only static fields, so it is used by class name and never instantiated.
 */
public abstract class DrawableIds {

    /**
     * Sequence start: add_parse ends 308 and app_updata 309, one apart.
     */
    public static int add_parse = 2131165308;

    public static int app_updata = 2131165309;

    public static int arrow_downward = 2131165310;

    public static int arrow_left = 2131165311;

    public static int arrow_rigth = 2131165312;

    public static int arrow_up = 2131165313;

    public static int audio_select = 2131165314;

    /**
     * Skips 315 and 316 after arrow_up at 313 and audio_select at 314.
     */
    public static int badge_background = 2131165317;

    public static int baseline_pause_24 = 2131165318;

    public static int baseline_play_circle_24 = 2131165319;

    public static int bg_buy = 2131165320;

    public static int bg_buy4 = 2131165321;

    public static int bg_color_component4 = 2131165322;

    public static int bg_color_component6 = 2131165323;

    public static int bg_color_component8 = 2131165324;

    public static int bg_color_container16 = 2131165325;

    public static int bg_color_container8 = 2131165326;

    public static int bg_error = 2131165327;

    public static int bg_gradient = 2131165328;

    public static int bg_main = 2131165329;

    public static int bg_navbg = 2131165330;

    public static int bg_navbg_18 = 2131165331;

    public static int bg_option_selector = 2131165332;

    public static int bg_play_mini = 2131165333;

    public static int bg_subject = 2131165334;

    public static int bg_updata = 2131165335;

    public static int bg_version = 2131165336;

    public static int btn_blue_background = 2131165337;

    public static int btn_blue_background6 = 2131165338;

    public static int btn_blue_background8 = 2131165339;

    /**
     * Jumps from 339 to 344, leaving four numbers unnamed.
     */
    public static int btn_gray_background = 2131165344;

    public static int btn_gray_background12 = 2131165345;

    public static int btn_gray_background8 = 2131165346;

    /**
     * Picks up at 351 after btn_gray_background8 at 346.
     */
    public static int buld_radius4 = 2131165351;

    public static int checkbox_circle_choose = 2131165352;

    public static int checkbox_rectangles = 2131165353;

    public static int checkbox_rectangles_choose = 2131165354;

    public static int checkbox_select = 2131165355;

    public static int circle = 2131165356;

    public static int continue_download = 2131165357;

    public static int custom_checkbox = 2131165358;

    public static int dashed_border = 2131165359;

    public static int delete = 2131165360;

    public static int delete22 = 2131165361;

    public static int delete_90 = 2131165362;

    public static int delete_but = 2131165363;

    public static int delete_select = 2131165364;

    /**
     * Resumes at 370 after delete_select at 364.
     */
    public static int dialog_background = 2131165370;

    public static int down_s = 2131165371;

    public static int download = 2131165372;

    public static int download_complete = 2131165373;

    public static int download_pause = 2131165374;

    public static int download_select = 2131165375;

    public static int download_start = 2131165376;

    public static int ellipse_654 = 2131165377;

    public static int ellipse_655 = 2131165378;

    public static int ellipse_656 = 2131165379;

    public static int ellipse_657 = 2131165380;

    public static int ellipse_658 = 2131165381;

    public static int feedback = 2131165382;

    public static int frame_632300 = 2131165383;

    public static int group_8 = 2131165384;

    public static int hide = 2131165385;

    public static int home_select = 2131165386;

    /**
     * Follows home_select at 386 with a gap of three.
     */
    public static int ic_format = 2131165390;

    public static int ic_high_speed = 2131165391;

    public static int ic_launcher_background = 2131165393;

    public static int ic_launcher_foreground = 2131165394;

    /**
     * Sits at 402 after ic_launcher_foreground at 394; the next literal, ic_progress, is 403.
     */
    public static int ic_notification = 2131165402;

    /**
     * The range above has no free number for these two, so they take the number aapt gives them.
     */
    public static int ic_pause_circle = R.drawable.ic_pause_circle;

    /**
     * Like ic_pause_circle, this value comes from R at class load, so it follows R, not this
     * table's literal sequence.
     */
    public static int ic_play_circle = R.drawable.ic_play_circle;

    /**
     * The literal sequence resumes at 403; ic_tag then skips 404.
     */
    public static int ic_progress = 2131165403;

    public static int ic_tag = 2131165405;

    public static int information = 2131165406;

    public static int left_back = 2131165407;

    public static int left_back8c = 2131165408;

    public static int left_s = 2131165409;

    public static int left_s_disable = 2131165410;

    public static int library_no_music = 2131165411;

    public static int limited_time = 2131165412;

    public static int login_error_tip = 2131165413;

    public static int login_profile = 2131165414;

    /**
     * Jumps from login_profile at 414 to 474, the largest gap here.
     */
    public static int next = 2131165474;

    public static int no_download_task = 2131165475;

    public static int no_net = 2131165476;

    public static int no_select_dowmload = 2131165477;

    public static int no_select_home = 2131165478;

    public static int no_select_library = 2131165479;

    public static int no_select_profile = 2131165480;

    public static int not_select = 2131165481;

    public static int not_select1 = 2131165482;

    /**
     * Resumes at 495 after not_select1 at 482.
     */
    public static int pause = 2131165495;

    public static int pause_dowmload = 2131165496;

    public static int pause_dowmload22 = 2131165497;

    public static int play = 2131165498;

    public static int play_last = 2131165499;

    public static int play_next = 2131165500;

    public static int player_background = 2131165501;

    public static int profile = 2131165502;

    public static int progress_bar_rounded = 2131165503;

    public static int protectbg = 2131165504;

    public static int radio_select = 2131165505;

    public static int rectangle = 2131165506;

    public static int rectangle_12748 = 2131165507;

    public static int right_s = 2131165508;

    public static int right_s_disable = 2131165509;

    public static int search = 2131165510;

    public static int seekbar_progress = 2131165511;

    public static int seekbar_thumb = 2131165512;

    public static int select = 2131165513;

    public static int select_download = 2131165514;

    public static int select_home = 2131165515;

    public static int select_library = 2131165516;

    public static int select_profile = 2131165517;

    public static int setting_select = 2131165518;

    public static int settings = 2131165519;

    public static int share = 2131165520;

    public static int spotify = 2131165521;

    public static int tab_indicator_selector = 2131165522;

    /**
     * Skips 523 to 525 after tab_indicator_selector at 522.
     */
    public static int vip_background = 2131165526;

    public static int vip_background10 = 2131165527;

    public static int vip_bg = 2131165528;

    public static int vip_icon = 2131165529;

    public static int warn = 2131165530;

    public static int web_home = 2131165531;

    public static int white_radius4 = 2131165532;

    /**
     * Highest literal in the class, ending 533.
     */
    public static int white_radius8 = 2131165533;
}
