/*
 * Gives each analytics event or screen a fixed string name, gathered in nested static classes that
 * serve only as namespaces, one per screen, so a caller writes
 * GAEventsConstants.POST_DETAIL.VIEW_POST. Every value is the group's class name, one space, then
 * the field's name in lower case. This keeps equal action names in different groups, such as BACK
 * or OPEN_MAP_APP, apart in the log. The strings hold no state and need no call order, and the
 * shown GAUtils methods take such names as plain strings.
 */
package com.brilalin.bizplay.collabo.ga;

/** Analytics event and screen names, one group a screen: "<SCREEN> <action>". */
public class GAEventsConstants {

    /**
     * Chat list actions. Being static final String literals, these values are compile-time
     * constants copied into each caller's class file, so a caller compiled earlier keeps the old
     * text until it is rebuilt.
     */
    public static class CHAT_MAIN {
        public static final String CHAT_ROOM_ADD = "CHAT_MAIN chat_room_add";
        public static final String CHAT_ROOM_OPEN = "CHAT_MAIN chat_room_open";
        public static final String CHAT_SCREEN = "CHAT_MAIN chat_screen";
    }

    /**
     * Actions inside an open chat room. CAMERA and GALLERY are separate names, so the two picture
     * sources are logged apart.
     */
    public static class CHAT_ROOM {
        public static final String CAMERA = "CHAT_ROOM camera";
        public static final String GALLERY = "CHAT_ROOM gallery";
        public static final String RIGHT_MENU = "CHAT_ROOM right_menu";
    }

    /**
     * Actions of the chat room's more menu. ALARM, ALARM_OFF and ALARM_ON are three distinct
     * strings, and a log filter on the prefix "CHAT_ROOM_MORE alarm" matches all three.
     */
    public static class CHAT_ROOM_MORE {
        public static final String ALARM = "CHAT_ROOM_MORE alarm";
        public static final String ALARM_OFF = "CHAT_ROOM_MORE alarm_off";
        public static final String ALARM_ON = "CHAT_ROOM_MORE alarm_on";
        public static final String BACK = "CHAT_ROOM_MORE back";
        public static final String CHAT_ROOM_NAME_EDIT = "CHAT_ROOM_MORE chat_room_name_edit";
        public static final String EXIT = "CHAT_ROOM_MORE exit";
        public static final String LEAVE = "CHAT_ROOM_MORE leave";
        public static final String SETTING = "CHAT_ROOM_MORE setting";
        public static final String TITLE_EDIT = "CHAT_ROOM_MORE title_edit";
        /**
         * A camel-case field name is lowered whole, with no underscore inserted: eventName gives
         * "eventname", not "event_name".
         */
        public static final String eventName = "CHAT_ROOM_MORE eventname";
    }

    /**
     * A one-action group. Its FILTER differs from TASK_MAIN.FILTER only by the prefix, which is
     * enough to tell the two apart.
     */
    public static class DETAIL_TASK {
        public static final String FILTER = "DETAIL_TASK filter";
    }

    public static class DETAIL_VIEW {
        public static final String eventName = "DETAIL_VIEW eventname";
    }

    public static class IMG_COL {
        public static final String CLICK_IMAGE = "IMG_COL click_image";
    }

    /**
     * Image viewer actions, plus SCREEN as the viewer's own name. POST_DETAIL here is an action
     * string of this group, not the POST_DETAIL group further down.
     */
    public static class IMG_VIEWER {
        public static final String CLOSE = "IMG_VIEWER close";
        public static final String POST_DETAIL = "IMG_VIEWER post_detail";
        public static final String SAVE_ALBUM = "IMG_VIEWER save_album";
        public static final String SCREEN = "IMG_VIEWER screen";
    }

    /**
     * Sign-in screen names. RESET_PASSWORD is the action taken on the sign-in screen, while the
     * RESET_PWD group holds the reset screen's own names.
     */
    public static class LOGIN_ALL {
        public static final String LOGIN = "LOGIN_ALL login";
        public static final String RESET_PASSWORD = "LOGIN_ALL reset_password";
        public static final String SCREEN = "LOGIN_ALL screen";
    }

    public static class MYPROFILE {
        public static final String CANCEL_PREMIUM = "MYPROFILE cancel_premium";
        public static final String DROP_OUT = "MYPROFILE drop_out";
    }

    public static class NOTICE {
        public static final String GO_CLICK = "NOTICE go_click";
        public static final String HIDE_CLICK = "NOTICE hide_click";
    }

    public static class NOTIFICATION_LIST {
        public static final String ITEM_CLICK = "NOTIFICATION_LIST item_click";
    }

    /**
     * Actions on a participant list. CHANGE_MANAGER and RELEASE_MANAGER carry distinct values, so
     * granting and removing the manager role are logged apart.
     */
    public static class PARTICIPANT_LIST {
        public static final String CHANGE_MANAGER = "PARTICIPANT_LIST change_manager";
        public static final String DELETE_INVITE = "PARTICIPANT_LIST delete_invite";
        public static final String LEAVE_PROJECT = "PARTICIPANT_LIST leave_project";
        public static final String REINVITE = "PARTICIPANT_LIST reinvite";
        public static final String RELEASE_MANAGER = "PARTICIPANT_LIST release_manager";
        public static final String REMOVE_PARTICIPANT = "PARTICIPANT_LIST remove_participant";
        public static final String SETTING_MENU = "PARTICIPANT_LIST setting_menu";
    }

    /**
     * One name for each way of picking or inviting people. groupAction and userAction follow the
     * camel-case rule and give "groupaction" and "useraction".
     */
    public static class PARTICIPANT_SELECT {
        public static final String BAND = "PARTICIPANT_SELECT band";
        public static final String CONTACT_USER_LIST = "PARTICIPANT_SELECT contact_user_list";
        public static final String EMAIL = "PARTICIPANT_SELECT email";
        public static final String FLOW = "PARTICIPANT_SELECT flow";
        public static final String INVITE_LIST = "PARTICIPANT_SELECT invite_list";
        public static final String KAKAO = "PARTICIPANT_SELECT kakao";
        public static final String LINE = "PARTICIPANT_SELECT line";
        public static final String LINK = "PARTICIPANT_SELECT link";
        public static final String SMS = "PARTICIPANT_SELECT sms";
        public static final String groupAction = "PARTICIPANT_SELECT groupaction";
        public static final String userAction = "PARTICIPANT_SELECT useraction";
    }

    /**
     * All three fields are camel case, so every value here is lowered whole: saveEvent gives
     * "PLACE_SEARCH saveevent".
     */
    public static class PLACE_SEARCH {
        public static final String itemClickEvent = "PLACE_SEARCH itemclickevent";
        public static final String saveEvent = "PLACE_SEARCH saveevent";
        public static final String screenName = "PLACE_SEARCH screenname";
    }

    /**
     * Post detail actions. Many of them are about a task's charger, dates, status, priority and
     * progress.
     */
    public static class POST_DETAIL {
        public static final String ATTACH_PHOTO = "POST_DETAIL attach_photo";
        public static final String CHARGER_RESET = "POST_DETAIL charger_reset";
        public static final String CHARGER_SELECT = "POST_DETAIL charger_select";
        public static final String CLICK_PLACE = "POST_DETAIL click_place";
        public static final String DELETE_POST = "POST_DETAIL delete_post";
        public static final String END_DATE = "POST_DETAIL end_date";
        public static final String OPEN_MAP_APP = "POST_DETAIL open_map_app";
        /**
         * SELECT_STATUS_0 to SELECT_STATUS_4 are five values that differ only in the trailing
         * digit. An index n in 0..4 appended to "POST_DETAIL select_status_" gives the same text
         * as the constant, and any other n matches no constant here.
         */
        public static final String SELECT_STATUS_0 = "POST_DETAIL select_status_0";
        public static final String SELECT_STATUS_1 = "POST_DETAIL select_status_1";
        public static final String SELECT_STATUS_2 = "POST_DETAIL select_status_2";
        public static final String SELECT_STATUS_3 = "POST_DETAIL select_status_3";
        public static final String SELECT_STATUS_4 = "POST_DETAIL select_status_4";
        public static final String TASK_CHARGER = "POST_DETAIL task_charger";
        public static final String TASK_DATE = "POST_DETAIL task_date";
        public static final String TASK_MORE_ITEMS = "POST_DETAIL task_more_items";
        public static final String TASK_PRIORITY = "POST_DETAIL task_priority";
        public static final String TASK_PROGRESS = "POST_DETAIL task_progress";
        public static final String TASK_STATE = "POST_DETAIL task_state";
        public static final String VIEW_POST = "POST_DETAIL view_post";
    }

    public static class POST_WRITE {
        public static final String eventName = "POST_WRITE eventname";
    }

    /**
     * Profile screen actions. CELL_PHONE and COMPANY_PHONE are separate names, so each number is
     * logged on its own.
     */
    public static class PROFILE_VIEW {
        public static final String CELL_PHONE = "PROFILE_VIEW cell_phone";
        public static final String CHAT = "PROFILE_VIEW chat";
        public static final String COMPANY_PHONE = "PROFILE_VIEW company_phone";
        public static final String EDIT_PROFILE = "PROFILE_VIEW edit_profile";
        public static final String SCREEN = "PROFILE_VIEW screen";
    }

    public static class PROJ_INFO {
        public static final String ALARM_SETTING = "PROJ_INFO alarm_setting";
        public static final String CATEGORY = "PROJ_INFO category";
        public static final String DELETE = "PROJ_INFO delete";
        public static final String EXIT = "PROJ_INFO exit";
        public static final String JOIN_LIST = "PROJ_INFO join_list";
        public static final String PARTICIPANT = "PROJ_INFO participant";
        public static final String SCREEN = "PROJ_INFO screen";
    }

    /**
     * Password-reset screen. Its own-name field is SCREEN_VIEW where other groups use SCREEN, so
     * the value ends in "screen_view".
     */
    public static class RESET_PWD {
        public static final String SCREEN_VIEW = "RESET_PWD screen_view";
        public static final String SEND_EMAIL = "RESET_PWD send_email";
    }

    /**
     * OPEN_MAP_APP here and in POST_DETAIL share the action part but not the prefix, so the
     * schedule form and the post detail are logged apart.
     */
    public static class SCHED_WRITE {
        public static final String MAP_CLICK = "SCHED_WRITE map_click";
        public static final String OPEN_MAP_APP = "SCHED_WRITE open_map_app";
    }

    public static class TASK_MAIN {
        public static final String ALL_TASK = "TASK_MAIN all_task";
        public static final String FILTER = "TASK_MAIN filter";
        public static final String MY_TASK = "TASK_MAIN my_task";
        public static final String REQUEST_TASK = "TASK_MAIN request_task";
        public static final String SEARCH = "TASK_MAIN search";
    }

    /**
     * Task form actions, with charger and status names parallel to POST_DETAIL's but under the
     * TASK_WRITE prefix.
     */
    public static class TASK_WRITE {
        public static final String ADD_CHARGER = "TASK_WRITE add_charger";
        public static final String ADD_ITEM = "TASK_WRITE add_item";
        public static final String BACK = "TASK_WRITE back";
        public static final String CHARGER_RESET = "TASK_WRITE charger_reset";
        public static final String CHARGER_SELECT = "TASK_WRITE charger_select";
        public static final String FINISH_DATE = "TASK_WRITE finish_date";
        public static final String PRIORITY = "TASK_WRITE priority";
        public static final String PROGRESS = "TASK_WRITE progress";
        /**
         * The same five-step numbering as in POST_DETAIL: index n in 0..4 maps to "TASK_WRITE
         * select_status_" plus n.
         */
        public static final String SELECT_STATUS_0 = "TASK_WRITE select_status_0";
        public static final String SELECT_STATUS_1 = "TASK_WRITE select_status_1";
        public static final String SELECT_STATUS_2 = "TASK_WRITE select_status_2";
        public static final String SELECT_STATUS_3 = "TASK_WRITE select_status_3";
        public static final String SELECT_STATUS_4 = "TASK_WRITE select_status_4";
        public static final String START_DATE = "TASK_WRITE start_date";
        public static final String STATUS = "TASK_WRITE status";
    }

    /**
     * To-do form actions. BACK shares its action part with CHAT_ROOM_MORE.BACK and TASK_WRITE.BACK
     * and is kept distinct by its prefix.
     */
    public static class TODO_WRITE {
        public static final String ADD_ITEM = "TODO_WRITE add_item";
        public static final String ASSISTANT_CLICK = "TODO_WRITE assistant_click";
        public static final String BACK = "TODO_WRITE back";
        public static final String DATE_SET = "TODO_WRITE date_set";
        public static final String SAVE = "TODO_WRITE save";
    }
}
