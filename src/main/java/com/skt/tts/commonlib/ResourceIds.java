/*
 * Gathers int ID constants into nested holder classes, StringRes for text entries and AnimRes for
 * animation entries, which callers read as static fields such as ResourceIds.StringRes.ok. Most
 * fields get their value in the declaration and are compile-time constants that the Java compiler
 * copies into each class that uses them. The rest are blank finals filled in by each nested
 * class's static block, so they are read from this class at run time. Nothing here has state or
 * methods, and no value is computed.
 */
package com.skt.tts.commonlib;

/**
 * Only a namespace: it is final and declares no fields of its own, so it holds nothing but the two
 * nested classes.
 */
public final class ResourceIds {

    /**
     * Text IDs; the entries from ask_keep_going to ssl_error_title are assigned in the static
     * block below, all others inline.
     */
    public static final class StringRes {
        public static final int s1 = 2131624654;
        public static final int s2 = 2131624655;
        public static final int s3 = 2131624656;
        public static final int s4 = 2131624657;
        public static final int s5 = 2131624658;
        public static final int s6 = 2131624659;
        public static final int s7 = 2131624660;

        /**
         * Entries are not sorted by value (save, 2131624666, follows
         * status_bar_notification_info_overflow, 2131624776), so the order of declarations carries
         * no meaning.
         */
        public static final int abc_action_bar_home_description = 2131623938;
        public static final int abc_action_bar_up_description = 2131623939;
        public static final int abc_action_menu_overflow_description = 2131623940;
        public static final int abc_action_mode_done = 2131623941;
        public static final int abc_activity_chooser_view_see_all = 2131623942;
        public static final int abc_activitychooserview_choose_application = 2131623943;
        public static final int abc_capital_off = 2131623944;
        public static final int abc_capital_on = 2131623945;
        public static final int abc_search_hint = 2131623956;
        public static final int abc_searchview_description_clear = 2131623957;
        public static final int abc_searchview_description_query = 2131623958;
        public static final int abc_searchview_description_search = 2131623959;
        public static final int abc_searchview_description_submit = 2131623960;
        public static final int abc_searchview_description_voice = 2131623961;
        public static final int abc_shareactionprovider_share_with = 2131623962;
        public static final int abc_shareactionprovider_share_with_application = 2131623963;
        public static final int abc_toolbar_collapse_description = 2131623964;
        public static final int close = 2131624084;
        public static final int common_google_play_services_enable_button = 2131624111;
        public static final int common_google_play_services_enable_text = 2131624112;
        public static final int common_google_play_services_enable_title = 2131624113;
        public static final int common_google_play_services_install_button = 2131624114;
        public static final int common_google_play_services_install_text = 2131624115;
        public static final int common_google_play_services_install_title = 2131624116;
        public static final int common_google_play_services_notification_channel_name = 2131624117;
        public static final int common_google_play_services_notification_ticker = 2131624118;
        public static final int common_google_play_services_unknown_issue = 2131624119;
        public static final int common_google_play_services_unsupported_text = 2131624120;
        public static final int common_google_play_services_update_button = 2131624121;
        public static final int common_google_play_services_update_text = 2131624122;
        public static final int common_google_play_services_update_title = 2131624123;
        public static final int common_google_play_services_updating_text = 2131624124;
        public static final int common_google_play_services_wear_update_text = 2131624125;
        public static final int common_open_on_phone = 2131624127;
        public static final int common_signin_button_text = 2131624128;
        public static final int common_signin_button_text_long = 2131624129;
        public static final int fcm_fallback_notification_channel_label = 2131624284;
        public static final int next = 2131624441;
        public static final int search_menu_title = 2131624671;
        public static final int status_bar_notification_info_overflow = 2131624776;
        public static final int save = 2131624666;
        /**
         * Blank final: Java requires the static block to assign it exactly once, and because its
         * value is not a constant expression it cannot be used as a case label in a switch, unlike
         * ok or delete.
         */
        public static final int cancel;
        public static final int delete = 2131624153;
        public static final int ok = 2131624492;
        public static final int ssl_error_title;
        public static final int ssl_error_message_expired_ssl;
        public static final int ssl_error_message_invalid_ssl;
        public static final int ssl_error_message_untrusted_ssl;
        public static final int ssl_error_message_default;
        public static final int ask_keep_going;
        public static final int keep_going;

        static {
            // Runs once, when StringRes is first initialized; every blank final above must be
            // assigned here or compilation fails, and assigning one twice also fails.
            ask_keep_going = 2131623988;
            cancel = 2131624036;
            keep_going = 2131624366;
            ssl_error_message_default = 2131624710;
            ssl_error_message_expired_ssl = 2131624711;
            ssl_error_message_invalid_ssl = 2131624712;
            ssl_error_message_untrusted_ssl = 2131624713;
            ssl_error_title = 2131624714;
        }
    };

    /**
     * Animation IDs, split the same way: the entries from left_in to top_out are blank finals set
     * in the static block, the rest inline.
     */
    public static final class AnimRes {
        public static final int abc_fade_in = 2130771968;
        public static final int abc_fade_out = 2130771969;
        public static final int abc_grow_fade_in_from_bottom = 2130771970;
        public static final int abc_popup_enter = 2130771971;
        public static final int abc_popup_exit = 2130771972;
        public static final int abc_shrink_fade_out_from_bottom = 2130771973;
        public static final int abc_slide_in_bottom = 2130771974;
        public static final int abc_slide_in_top = 2130771975;
        public static final int abc_slide_out_bottom = 2130771976;
        public static final int abc_slide_out_top = 2130771977;
        public static final int fade_in = 2130772001;
        public static final int fade_out = 2130772002;
        /**
         * Because these are read at run time, code that uses left_in through top_out picks up a
         * changed value without being recompiled, whereas inline constants like fade_in are copied
         * into callers and need them rebuilt.
         */
        public static final int left_in;
        public static final int left_out;
        public static final int right_in;
        public static final int right_out;
        public static final int slide_down;
        public static final int slide_up;
        public static final int top_in;
        public static final int top_out;

        public static final int zoom_in = 2130772042;
        public static final int zoom_out = 2130772043;
        public static final int none = 2130772019;

        static {
            left_in = 2130772013;
            left_out = 2130772014;
            right_in = 2130772023;
            right_out = 2130772024;
            slide_down = 2130772031;
            slide_up = 2130772038;
            top_in = 2130772040;
            top_out = 2130772041;
        }
    }
}
