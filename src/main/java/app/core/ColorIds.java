/*
 * Gives colour resource numbers a name each as static int fields, listed in name order. Each field
 * is read straight by class name, and because none is final, any code may reassign one at runtime
 * and none can serve as a switch case label.
 */
package app.core;

public abstract class ColorIds {

    /**
     * The values rise with the names: this first one ends 145, and each next field is larger,
     * usually by one.
     */
    public static int bg_color_22 = 2131034145;

    public static int bg_color_bg = 2131034146;

    public static int bg_color_component = 2131034147;

    public static int bg_color_container = 2131034148;

    public static int bg_color_container_hover = 2131034149;

    public static int bg_color_navbg = 2131034150;

    public static int bg_color_net_error = 2131034151;

    public static int bg_color_secondarycomponent = 2131034152;

    public static int bg_color_secondarycontainer = 2131034153;

    public static int bg_color_specialcomponent = 2131034154;

    public static int bg_color_view = 2131034155;

    public static int black = 2131034156;

    public static int black_tv = 2131034157;

    public static int brand_color_subject = 2131034158;

    /**
     * The sequence jumps from 158 to 167 here, so numbers in between belong to no name in this
     * class.
     */
    public static int buy_color = 2131034167;

    public static int component_border = 2131034172;

    public static int component_stroke = 2131034173;

    public static int darker_gray = 2131034174;

    /**
     * Another gap, from 174 up to 217.
     */
    public static int error_color = 2131034217;

    public static int imegebackground = 2131034224;

    public static int linear_gradient = 2131034225;

    /**
     * The largest jump in the table, from 225 to 860.
     */
    public static int purple_200 = 2131034860;

    public static int purple_500 = 2131034861;

    public static int purple_700 = 2131034862;

    /**
     * Runs on from the purple_700 value 862 with a gap of seven.
     */
    public static int spotify_web_bg = 2131034869;

    public static int teal_200 = 2131034876;

    public static int teal_700 = 2131034877;

    /**
     * From here text_color_disabled through text_colort_anti_white take six consecutive values,
     * 878 to 882.
     */
    public static int text_color_disabled = 2131034878;

    public static int text_color_primary = 2131034879;

    public static int text_color_specialty = 2131034880;

    public static int text_colort_anti = 2131034881;

    public static int text_colort_anti_white = 2131034882;

    /**
     * Skips 883 and 884 after the value 882 above.
     */
    public static int transparent_white_55 = 2131034885;

    public static int update_color_bg = 2131034886;

    public static int update_color_tab = 2131034887;

    public static int update_color_tabtext = 2131034888;

    public static int update_color_text = 2131034889;

    public static int update_color_text_title = 2131034890;

    public static int view_color = 2131034891;

    public static int viewbackblack = 2131034892;

    public static int viewbackground = 2131034893;

    public static int vip_color_bg = 2131034894;

    public static int vip_color_brand = 2131034895;

    /**
     * The highest value in the class, ending 896.
     */
    public static int white = 2131034896;
}
