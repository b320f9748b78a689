/*
 * Groups named int constants in the nested StringIds class. Most are set in their declarations,
 * which makes them compile-time constants that are copied into any code that uses them. The five
 * rta_dialog fields are assigned in a static initializer instead, so they are not constant
 * expressions and are read from StringIds at run time.
 */
package com.quabetra;

public final class Resources {

    public static final class StringIds {
        public static final int abc_action_bar_home_description = 2131558403;
        public static final int abc_action_bar_home_description_format = 2131558404;
        public static final int abc_action_bar_home_subtitle_description_format = 2131558405;
        public static final int abc_action_bar_up_description = 2131558406;
        public static final int abc_action_menu_overflow_description = 2131558407;
        public static final int abc_action_mode_done = 2131558408;
        public static final int abc_activity_chooser_view_see_all = 2131558409;
        public static final int abc_activitychooserview_choose_application = 2131558410;
        public static final int abc_capital_off = 2131558411;
        public static final int abc_capital_on = 2131558412;
        public static final int abc_search_hint = 2131558425;
        public static final int abc_searchview_description_clear = 2131558426;
        public static final int abc_searchview_description_query = 2131558427;
        public static final int abc_searchview_description_search = 2131558428;
        public static final int abc_searchview_description_submit = 2131558429;
        public static final int abc_searchview_description_voice = 2131558430;
        public static final int abc_shareactionprovider_share_with = 2131558431;
        public static final int abc_shareactionprovider_share_with_application = 2131558432;
        public static final int abc_toolbar_collapse_description = 2131558433;
        /**
         * Declared without a value, so the static block below must assign each of these fields
         * exactly once or compilation fails.
         */
        public static final int rta_dialog_cancel;
        public static final int rta_dialog_message;
        public static final int rta_dialog_no;
        public static final int rta_dialog_ok;
        public static final int rta_dialog_title;
        public static final int status_bar_notification_info_overflow = 2131558551;

        static {
            rta_dialog_cancel = 2131558496;
            rta_dialog_message = 2131558497;
            rta_dialog_no = 2131558498;
            rta_dialog_ok = 2131558499;
            rta_dialog_title = 2131558500;
        }
    }
}
