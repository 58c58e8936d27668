/*
 * Maps inflated Android layouts to their data-binding classes, and maps string keys back to layout
 * resource ids and binding variable names. A layout resource id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a dense internal id from 1 to 62. getDataBinder then picks one of
 * two switch methods by blocks of 50 ids. That method checks the root view's tag against the
 * expected "layout/<name>_0" string and builds the matching binding class. getLayoutId and
 * convertBrIdToString read two static holder maps, which must stay consistent with the tag strings
 * and layout ids used in the switches.
 */
package com.brilalin.bizplay.collabo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.databinding.ActivityAttendListBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ActivityChattingSearchBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ActivityConfigChannelNotificationOffBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ActivityImageCustomBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ActivitySettingViewModeBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ActivityTestInAppUpdateBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ActivityUserInfoBindingImpl;
import com.brilalin.bizplay.collabo.databinding.AttachFilelistDialogBindingImpl;
import com.brilalin.bizplay.collabo.databinding.AttendListItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.BoraworkForTeamFragmentBindingImpl;
import com.brilalin.bizplay.collabo.databinding.BoraworkSignTypeFragmentBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ChatAttachMenuItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ChattingListActivityBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ChattingListFragmentBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ChattingListMainBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ChattingSearchItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.CommBottomMenuBarBindingImpl;
import com.brilalin.bizplay.collabo.databinding.CommonNotiBarBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ConfigBannerItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ConfigBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ConfigMenuItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ConfigNotificationSettingBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ConfigSettingBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ContentPostAttachFileItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ContentPostAttachPhotoItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ContentTemplateScheduleFullviewLayoutBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ContentTemplateTodoWriteFragmentBindingImpl;
import com.brilalin.bizplay.collabo.databinding.CopyChattingListItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.CounselingProjectListItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.DetailViewListItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.EditPasswordSettingActivityBindingImpl;
import com.brilalin.bizplay.collabo.databinding.FragmentCopySearchChattingListBindingImpl;
import com.brilalin.bizplay.collabo.databinding.FragmentTestBindingImpl;
import com.brilalin.bizplay.collabo.databinding.LinkListActivityBindingImpl;
import com.brilalin.bizplay.collabo.databinding.LinkListItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.NotificationListActivityBindingImpl;
import com.brilalin.bizplay.collabo.databinding.NotificationSoundListItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ProjectCustomImageItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ScheduleAttendActivityBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ScheduleDetailActivityBindingImpl;
import com.brilalin.bizplay.collabo.databinding.ScheduleRepeatSettingActivityBindingImpl;
import com.brilalin.bizplay.collabo.databinding.SelectAccountTypeFragmentBindingImpl;
import com.brilalin.bizplay.collabo.databinding.SelectVideoMeetingDialogBindingImpl;
import com.brilalin.bizplay.collabo.databinding.SelectVideoMeetingItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.SimpleToolbarBindingImpl;
import com.brilalin.bizplay.collabo.databinding.SlideMenuMainActivityBindingImpl;
import com.brilalin.bizplay.collabo.databinding.SlideMenuToolbarMainBindingImpl;
import com.brilalin.bizplay.collabo.databinding.SubTaskAddItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.SubTaskItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.SubTaskListItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.SubTaskMoreItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.SubTaskTitleItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.TaskActivityBindingImpl;
import com.brilalin.bizplay.collabo.databinding.TaskAllFragmentBindingImpl;
import com.brilalin.bizplay.collabo.databinding.TaskChargerFragmentBindingImpl;
import com.brilalin.bizplay.collabo.databinding.TaskChargerSelectItemBindingImpl;
import com.brilalin.bizplay.collabo.databinding.TaskPrioritySelectActivityBindingImpl;
import com.brilalin.bizplay.collabo.databinding.TaskStatusSelectActivityBindingImpl;
import com.brilalin.bizplay.collabo.databinding.WalkthroughsBindingImpl;
import com.brilalin.bizplay.collabo.databinding.WalkthroughsFragmentBindingImpl;
import com.brilalin.bizplay.collabo.databinding.WriteTaskActivityBindingImpl;
import com.brilalin.bizplay.collabo.databinding.WriteTaskFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the application's DataBinderMapper. It answers binding, layout-id and variable-name
 * lookups for this package's layouts, and hands the base adapters mapper out through
 * collectDependencies. It has no instance state: every lookup table is a static final map filled
 * once in a static initializer, so any number of instances share the same tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1 to 62 with no gaps, and 0 is never used as an id. The dense
   * range lets getDataBinder split ids into blocks of 50 with plain arithmetic. Leaving 0 unused
   * lets a 0 from INTERNAL_LAYOUT_ID_LOOKUP mean "not one of ours". A new layout needs the next
   * free number, a put in the static block, a case in the right switch method and a key in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYATTENDLIST = 1;

  private static final int LAYOUT_ACTIVITYCHATTINGSEARCH = 2;

  private static final int LAYOUT_ACTIVITYCONFIGCHANNELNOTIFICATIONOFF = 3;

  private static final int LAYOUT_ACTIVITYIMAGECUSTOM = 4;

  private static final int LAYOUT_ACTIVITYSETTINGVIEWMODE = 5;

  private static final int LAYOUT_ACTIVITYTESTINAPPUPDATE = 6;

  private static final int LAYOUT_ACTIVITYUSERINFO = 7;

  private static final int LAYOUT_ATTACHFILELISTDIALOG = 8;

  private static final int LAYOUT_ATTENDLISTITEM = 9;

  private static final int LAYOUT_BORAWORKFORTEAMFRAGMENT = 10;

  private static final int LAYOUT_BORAWORKSIGNTYPEFRAGMENT = 11;

  private static final int LAYOUT_CHATATTACHMENUITEM = 12;

  private static final int LAYOUT_CHATTINGLISTACTIVITY = 13;

  private static final int LAYOUT_CHATTINGLISTFRAGMENT = 14;

  private static final int LAYOUT_CHATTINGLISTMAIN = 15;

  private static final int LAYOUT_CHATTINGSEARCHITEM = 16;

  private static final int LAYOUT_COMMBOTTOMMENUBAR = 17;

  private static final int LAYOUT_COMMONNOTIBAR = 18;

  private static final int LAYOUT_CONFIG = 19;

  private static final int LAYOUT_CONFIGBANNERITEM = 20;

  private static final int LAYOUT_CONFIGMENUITEM = 21;

  private static final int LAYOUT_CONFIGNOTIFICATIONSETTING = 22;

  private static final int LAYOUT_CONFIGSETTING = 23;

  private static final int LAYOUT_CONTENTPOSTATTACHFILEITEM = 24;

  private static final int LAYOUT_CONTENTPOSTATTACHPHOTOITEM = 25;

  private static final int LAYOUT_CONTENTTEMPLATESCHEDULEFULLVIEWLAYOUT = 26;

  private static final int LAYOUT_CONTENTTEMPLATETODOWRITEFRAGMENT = 27;

  private static final int LAYOUT_COPYCHATTINGLISTITEM = 28;

  private static final int LAYOUT_COUNSELINGPROJECTLISTITEM = 29;

  private static final int LAYOUT_DETAILVIEWLISTITEM = 30;

  private static final int LAYOUT_EDITPASSWORDSETTINGACTIVITY = 31;

  private static final int LAYOUT_FRAGMENTCOPYSEARCHCHATTINGLIST = 32;

  private static final int LAYOUT_FRAGMENTTEST = 33;

  private static final int LAYOUT_LINKLISTACTIVITY = 34;

  private static final int LAYOUT_LINKLISTITEM = 35;

  private static final int LAYOUT_NOTIFICATIONLISTACTIVITY = 36;

  private static final int LAYOUT_NOTIFICATIONSOUNDLISTITEM = 37;

  private static final int LAYOUT_PROJECTCUSTOMIMAGEITEM = 38;

  private static final int LAYOUT_SCHEDULEATTENDACTIVITY = 39;

  private static final int LAYOUT_SCHEDULEDETAILACTIVITY = 40;

  private static final int LAYOUT_SCHEDULEREPEATSETTINGACTIVITY = 41;

  private static final int LAYOUT_SELECTACCOUNTTYPEFRAGMENT = 42;

  private static final int LAYOUT_SELECTVIDEOMEETINGDIALOG = 43;

  private static final int LAYOUT_SELECTVIDEOMEETINGITEM = 44;

  private static final int LAYOUT_SIMPLETOOLBAR = 45;

  private static final int LAYOUT_SLIDEMENUMAINACTIVITY = 46;

  private static final int LAYOUT_SLIDEMENUTOOLBARMAIN = 47;

  private static final int LAYOUT_SUBTASKADDITEM = 48;

  private static final int LAYOUT_SUBTASKITEM = 49;

  /**
   * Id 50 is the last id handled by internalGetViewDataBinding0, because (50 - 1) / 50 is 0.
   */
  private static final int LAYOUT_SUBTASKLISTITEM = 50;

  /**
   * Id 51 is the first id sent to internalGetViewDataBinding1, because (51 - 1) / 50 is 1.
   */
  private static final int LAYOUT_SUBTASKMOREITEM = 51;

  private static final int LAYOUT_SUBTASKTITLEITEM = 52;

  private static final int LAYOUT_TASKACTIVITY = 53;

  private static final int LAYOUT_TASKALLFRAGMENT = 54;

  private static final int LAYOUT_TASKCHARGERFRAGMENT = 55;

  private static final int LAYOUT_TASKCHARGERSELECTITEM = 56;

  private static final int LAYOUT_TASKPRIORITYSELECTACTIVITY = 57;

  private static final int LAYOUT_TASKSTATUSSELECTACTIVITY = 58;

  private static final int LAYOUT_WALKTHROUGHS = 59;

  private static final int LAYOUT_WALKTHROUGHSFRAGMENT = 60;

  private static final int LAYOUT_WRITETASKACTIVITY = 61;

  /**
   * The highest internal id is 62. This matches the initial capacity of INTERNAL_LAYOUT_ID_LOOKUP
   * and of InnerLayoutIdLookup.sKeys. It also means only groups 0 and 1 ever occur, since (62 - 1)
   * / 50 is 1.
   */
  private static final int LAYOUT_WRITETASKFRAGMENT = 62;

  /**
   * Maps R.layout resource ids to the internal ids above. SparseIntArray.get returns 0 for a key
   * that was never put, so an unknown layout reads back as 0, which getDataBinder treats as "not
   * handled here". The capacity of 62 equals the number of puts below, so the array starts large
   * enough for every entry.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(62);

  static {
    // Runs once when the class initializes, before any getDataBinder call can read the table. The
    // order of the puts does not matter for lookups, because SparseIntArray keeps its keys sorted
    // itself. If two layouts ever shared a resource id, the later put would silently replace the
    // earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attend_list, LAYOUT_ACTIVITYATTENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chatting_search, LAYOUT_ACTIVITYCHATTINGSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config_channel_notification_off, LAYOUT_ACTIVITYCONFIGCHANNELNOTIFICATIONOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_custom, LAYOUT_ACTIVITYIMAGECUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_view_mode, LAYOUT_ACTIVITYSETTINGVIEWMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_in_app_update, LAYOUT_ACTIVITYTESTINAPPUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attach_filelist_dialog, LAYOUT_ATTACHFILELISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attend_list_item, LAYOUT_ATTENDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.borawork_for_team_fragment, LAYOUT_BORAWORKFORTEAMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.borawork_sign_type_fragment, LAYOUT_BORAWORKSIGNTYPEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_attach_menu_item, LAYOUT_CHATATTACHMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chatting_list_activity, LAYOUT_CHATTINGLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chatting_list_fragment, LAYOUT_CHATTINGLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chatting_list_main, LAYOUT_CHATTINGLISTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chatting_search_item, LAYOUT_CHATTINGSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_bottom_menu_bar, LAYOUT_COMMBOTTOMMENUBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_noti_bar, LAYOUT_COMMONNOTIBAR);
    // This layout's name has no underscore-separated parts, so its expected tag is simply
    // "layout/config_0". The same string is used in the LAYOUT_CONFIG case and as the key in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config, LAYOUT_CONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_banner_item, LAYOUT_CONFIGBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_menu_item, LAYOUT_CONFIGMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_notification_setting, LAYOUT_CONFIGNOTIFICATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_setting, LAYOUT_CONFIGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_post_attach_file_item, LAYOUT_CONTENTPOSTATTACHFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_post_attach_photo_item, LAYOUT_CONTENTPOSTATTACHPHOTOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_template_schedule_fullview_layout, LAYOUT_CONTENTTEMPLATESCHEDULEFULLVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_template_todo_write_fragment, LAYOUT_CONTENTTEMPLATETODOWRITEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.copy_chatting_list_item, LAYOUT_COPYCHATTINGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.counseling_project_list_item, LAYOUT_COUNSELINGPROJECTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_view_list_item, LAYOUT_DETAILVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_password_setting_activity, LAYOUT_EDITPASSWORDSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_copy_search_chatting_list, LAYOUT_FRAGMENTCOPYSEARCHCHATTINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.link_list_activity, LAYOUT_LINKLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.link_list_item, LAYOUT_LINKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_list_activity, LAYOUT_NOTIFICATIONLISTACTIVITY);
    // The internal id here is mapped from the plain R.layout id. The tag that
    // internalGetViewDataBinding0 accepts for this layout is the one under the "layout-v23" folder
    // prefix, not "layout".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_sound_list_item, LAYOUT_NOTIFICATIONSOUNDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.project_custom_image_item, LAYOUT_PROJECTCUSTOMIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_attend_activity, LAYOUT_SCHEDULEATTENDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_detail_activity, LAYOUT_SCHEDULEDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_repeat_setting_activity, LAYOUT_SCHEDULEREPEATSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_account_type_fragment, LAYOUT_SELECTACCOUNTTYPEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_video_meeting_dialog, LAYOUT_SELECTVIDEOMEETINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_video_meeting_item, LAYOUT_SELECTVIDEOMEETINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_toolbar, LAYOUT_SIMPLETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slide_menu_main_activity, LAYOUT_SLIDEMENUMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slide_menu_toolbar_main, LAYOUT_SLIDEMENUTOOLBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_task_add_item, LAYOUT_SUBTASKADDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_task_item, LAYOUT_SUBTASKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_task_list_item, LAYOUT_SUBTASKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_task_more_item, LAYOUT_SUBTASKMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_task_title_item, LAYOUT_SUBTASKTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_activity, LAYOUT_TASKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_all_fragment, LAYOUT_TASKALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_charger_fragment, LAYOUT_TASKCHARGERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_charger_select_item, LAYOUT_TASKCHARGERSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_priority_select_activity, LAYOUT_TASKPRIORITYSELECTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_status_select_activity, LAYOUT_TASKSTATUSSELECTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.walkthroughs, LAYOUT_WALKTHROUGHS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.walkthroughs_fragment, LAYOUT_WALKTHROUGHSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.write_task_activity, LAYOUT_WRITETASKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.write_task_fragment, LAYOUT_WRITETASKFRAGMENT);
  }

  /**
   * Builds the binding for internal ids 1 to 50. getDataBinder calls it only after it has
   * confirmed that the id came from INTERNAL_LAYOUT_ID_LOOKUP and that the tag is non-null. The
   * internal id picks the case, and the tag is only checked against the single string that case
   * expects. A matching tag yields a new binding built on the given view and component; a wrong
   * tag throws.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case has the same shape: compare the tag with one literal, return a new binding when
    // they are equal, and throw otherwise. None of the cases falls through to the next one.
    switch(internalId) {
      // Calling equals on the literal rather than on tag means a tag of any non-String type just
      // compares as unequal instead of failing with a cast or null error. For example, an Integer
      // tag 5 reaches the throw, and its message ends in "Received: 5".
      case  LAYOUT_ACTIVITYATTENDLIST: {
        if ("layout/activity_attend_list_0".equals(tag)) {
          return new ActivityAttendListBindingImpl(component, view);
        }
        // A view whose layout id is known but whose tag names another layout or variant stops
        // here. The message includes the received tag through string concatenation, which shows
        // which layout the view actually came from.
        throw new IllegalArgumentException("The tag for activity_attend_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATTINGSEARCH: {
        if ("layout/activity_chatting_search_0".equals(tag)) {
          return new ActivityChattingSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chatting_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONFIGCHANNELNOTIFICATIONOFF: {
        if ("layout/activity_config_channel_notification_off_0".equals(tag)) {
          return new ActivityConfigChannelNotificationOffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_config_channel_notification_off is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGECUSTOM: {
        if ("layout/activity_image_custom_0".equals(tag)) {
          return new ActivityImageCustomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGVIEWMODE: {
        if ("layout/activity_setting_view_mode_0".equals(tag)) {
          return new ActivitySettingViewModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_view_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTINAPPUPDATE: {
        if ("layout/activity_test_in_app_update_0".equals(tag)) {
          return new ActivityTestInAppUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_in_app_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFO: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ATTACHFILELISTDIALOG: {
        if ("layout/attach_filelist_dialog_0".equals(tag)) {
          return new AttachFilelistDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attach_filelist_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ATTENDLISTITEM: {
        if ("layout/attend_list_item_0".equals(tag)) {
          return new AttendListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attend_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BORAWORKFORTEAMFRAGMENT: {
        if ("layout/borawork_for_team_fragment_0".equals(tag)) {
          return new BoraworkForTeamFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for borawork_for_team_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BORAWORKSIGNTYPEFRAGMENT: {
        if ("layout/borawork_sign_type_fragment_0".equals(tag)) {
          return new BoraworkSignTypeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for borawork_sign_type_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATATTACHMENUITEM: {
        if ("layout/chat_attach_menu_item_0".equals(tag)) {
          return new ChatAttachMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_attach_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATTINGLISTACTIVITY: {
        if ("layout/chatting_list_activity_0".equals(tag)) {
          return new ChattingListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chatting_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATTINGLISTFRAGMENT: {
        if ("layout/chatting_list_fragment_0".equals(tag)) {
          return new ChattingListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chatting_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATTINGLISTMAIN: {
        if ("layout/chatting_list_main_0".equals(tag)) {
          return new ChattingListMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chatting_list_main is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATTINGSEARCHITEM: {
        if ("layout/chatting_search_item_0".equals(tag)) {
          return new ChattingSearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chatting_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMBOTTOMMENUBAR: {
        if ("layout/comm_bottom_menu_bar_0".equals(tag)) {
          return new CommBottomMenuBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comm_bottom_menu_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONNOTIBAR: {
        if ("layout/common_noti_bar_0".equals(tag)) {
          return new CommonNotiBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_noti_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIG: {
        if ("layout/config_0".equals(tag)) {
          return new ConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for config is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIGBANNERITEM: {
        if ("layout/config_banner_item_0".equals(tag)) {
          return new ConfigBannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for config_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIGMENUITEM: {
        if ("layout/config_menu_item_0".equals(tag)) {
          return new ConfigMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for config_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIGNOTIFICATIONSETTING: {
        if ("layout/config_notification_setting_0".equals(tag)) {
          return new ConfigNotificationSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for config_notification_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIGSETTING: {
        if ("layout/config_setting_0".equals(tag)) {
          return new ConfigSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for config_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPOSTATTACHFILEITEM: {
        if ("layout/content_post_attach_file_item_0".equals(tag)) {
          return new ContentPostAttachFileItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_post_attach_file_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPOSTATTACHPHOTOITEM: {
        if ("layout/content_post_attach_photo_item_0".equals(tag)) {
          return new ContentPostAttachPhotoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_post_attach_photo_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTTEMPLATESCHEDULEFULLVIEWLAYOUT: {
        if ("layout/content_template_schedule_fullview_layout_0".equals(tag)) {
          return new ContentTemplateScheduleFullviewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_template_schedule_fullview_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTTEMPLATETODOWRITEFRAGMENT: {
        if ("layout/content_template_todo_write_fragment_0".equals(tag)) {
          return new ContentTemplateTodoWriteFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_template_todo_write_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COPYCHATTINGLISTITEM: {
        if ("layout/copy_chatting_list_item_0".equals(tag)) {
          return new CopyChattingListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for copy_chatting_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COUNSELINGPROJECTLISTITEM: {
        if ("layout/counseling_project_list_item_0".equals(tag)) {
          return new CounselingProjectListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for counseling_project_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILVIEWLISTITEM: {
        if ("layout/detail_view_list_item_0".equals(tag)) {
          return new DetailViewListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_view_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPASSWORDSETTINGACTIVITY: {
        if ("layout/edit_password_setting_activity_0".equals(tag)) {
          return new EditPasswordSettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_password_setting_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOPYSEARCHCHATTINGLIST: {
        if ("layout/fragment_copy_search_chatting_list_0".equals(tag)) {
          return new FragmentCopySearchChattingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_copy_search_chatting_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEST: {
        if ("layout/fragment_test_0".equals(tag)) {
          return new FragmentTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
      }
      case  LAYOUT_LINKLISTACTIVITY: {
        if ("layout/link_list_activity_0".equals(tag)) {
          return new LinkListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for link_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_LINKLISTITEM: {
        if ("layout/link_list_item_0".equals(tag)) {
          return new LinkListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for link_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONLISTACTIVITY: {
        if ("layout/notification_list_activity_0".equals(tag)) {
          return new NotificationListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONSOUNDLISTITEM: {
        // Unlike every other case in this method, the accepted tag here starts with the
        // "layout-v23" folder prefix. A view tagged "layout/notification_sound_list_item_0" would
        // therefore be rejected. This string must equal the matching key in InnerLayoutIdLookup.
        if ("layout-v23/notification_sound_list_item_0".equals(tag)) {
          return new NotificationSoundListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_sound_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROJECTCUSTOMIMAGEITEM: {
        if ("layout/project_custom_image_item_0".equals(tag)) {
          return new ProjectCustomImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for project_custom_image_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SCHEDULEATTENDACTIVITY: {
        if ("layout/schedule_attend_activity_0".equals(tag)) {
          return new ScheduleAttendActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_attend_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SCHEDULEDETAILACTIVITY: {
        if ("layout/schedule_detail_activity_0".equals(tag)) {
          return new ScheduleDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SCHEDULEREPEATSETTINGACTIVITY: {
        if ("layout/schedule_repeat_setting_activity_0".equals(tag)) {
          return new ScheduleRepeatSettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_repeat_setting_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTACCOUNTTYPEFRAGMENT: {
        if ("layout/select_account_type_fragment_0".equals(tag)) {
          return new SelectAccountTypeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_account_type_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTVIDEOMEETINGDIALOG: {
        if ("layout/select_video_meeting_dialog_0".equals(tag)) {
          return new SelectVideoMeetingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_video_meeting_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTVIDEOMEETINGITEM: {
        if ("layout/select_video_meeting_item_0".equals(tag)) {
          return new SelectVideoMeetingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_video_meeting_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLETOOLBAR: {
        if ("layout/simple_toolbar_0".equals(tag)) {
          return new SimpleToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_SLIDEMENUMAINACTIVITY: {
        if ("layout/slide_menu_main_activity_0".equals(tag)) {
          return new SlideMenuMainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for slide_menu_main_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SLIDEMENUTOOLBARMAIN: {
        if ("layout/slide_menu_toolbar_main_0".equals(tag)) {
          return new SlideMenuToolbarMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for slide_menu_toolbar_main is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBTASKADDITEM: {
        if ("layout/sub_task_add_item_0".equals(tag)) {
          return new SubTaskAddItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_task_add_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBTASKITEM: {
        if ("layout/sub_task_item_0".equals(tag)) {
          return new SubTaskItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_task_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBTASKLISTITEM: {
        if ("layout/sub_task_list_item_0".equals(tag)) {
          return new SubTaskListItemBindingImpl(component, view);
        }
        // sub_task_list_item is id 50, the last one in this block of 50. The next id, 51, is
        // handled in internalGetViewDataBinding1.
        throw new IllegalArgumentException("The tag for sub_task_list_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case here, which means anything outside 1 to 50.
    // getDataBinder never passes such an id to this method, so through that path the caller either
    // gets a binding or an exception.
    return null;
  }

  /**
   * Resolves a binding for a single root view. It goes from layout resource id, to internal id, to
   * tag check, to the group method. It returns null for any layout id missing from
   * INTERNAL_LAYOUT_ID_LOOKUP, which leaves such layouts to other mappers. A known layout with a
   * missing tag throws RuntimeException, and one with the wrong tag throws
   * IllegalArgumentException from the group method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids come back as 0 from SparseIntArray.get, and no internal id is 0, so 0
    // safely means "not handled here".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids from the table are always between 1 and 62, so this test passes exactly for the layouts
    // listed in the static block.
    if(localizedLayoutId > 0) {
      // The tag is read once and then passed down to the group method, so both the null check here
      // and the string comparison there see the same object.
      final Object tag = view.getTag();
      // The null check comes before dispatch so that a missing tag gives this fixed message rather
      // than an IllegalArgumentException showing "Received: null" from the group method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50, one lookup method per group
      switch((localizedLayoutId - 1) / 50) {
        // Subtracting 1 before dividing keeps id 50 in group 0. For example, id 1 gives 0 / 50 =
        // 0, id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 = 1, and id 62 gives 61 / 50 = 1.
        // Without the subtraction, id 50 would land in group 1, where no case handles it.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Group 1 covers internal ids 51 to 62. No id above 62 exists, so no third group is needed
        // until a layout with id 101 is added.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. With ids capped at 62 the
    // switch always matches group 0 or 1, so a known layout returns from inside it or throws
    // instead.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 62 and follows the same tag rule as
   * internalGetViewDataBinding0. Every case here expects a tag starting with "layout/". Each
   * expected string must equal the key for the same layout in InnerLayoutIdLookup, so that
   * getLayoutId and this method agree on which tag belongs to which layout.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51 opens this block. Its case label takes the same constant that
      // INTERNAL_LAYOUT_ID_LOOKUP returns for R.layout.sub_task_more_item.
      case  LAYOUT_SUBTASKMOREITEM: {
        if ("layout/sub_task_more_item_0".equals(tag)) {
          return new SubTaskMoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_task_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBTASKTITLEITEM: {
        if ("layout/sub_task_title_item_0".equals(tag)) {
          return new SubTaskTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_task_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TASKACTIVITY: {
        if ("layout/task_activity_0".equals(tag)) {
          return new TaskActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_TASKALLFRAGMENT: {
        if ("layout/task_all_fragment_0".equals(tag)) {
          return new TaskAllFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_all_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TASKCHARGERFRAGMENT: {
        if ("layout/task_charger_fragment_0".equals(tag)) {
          return new TaskChargerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_charger_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TASKCHARGERSELECTITEM: {
        if ("layout/task_charger_select_item_0".equals(tag)) {
          return new TaskChargerSelectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_charger_select_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TASKPRIORITYSELECTACTIVITY: {
        if ("layout/task_priority_select_activity_0".equals(tag)) {
          return new TaskPrioritySelectActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_priority_select_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_TASKSTATUSSELECTACTIVITY: {
        if ("layout/task_status_select_activity_0".equals(tag)) {
          return new TaskStatusSelectActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_status_select_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_WALKTHROUGHS: {
        if ("layout/walkthroughs_0".equals(tag)) {
          return new WalkthroughsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for walkthroughs is invalid. Received: " + tag);
      }
      case  LAYOUT_WALKTHROUGHSFRAGMENT: {
        if ("layout/walkthroughs_fragment_0".equals(tag)) {
          return new WalkthroughsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for walkthroughs_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_WRITETASKACTIVITY: {
        if ("layout/write_task_activity_0".equals(tag)) {
          return new WriteTaskActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for write_task_activity is invalid. Received: " + tag);
      }
      // Id 62 is the highest internal id and the last case handled anywhere in this class.
      case  LAYOUT_WRITETASKFRAGMENT: {
        if ("layout/write_task_fragment_0".equals(tag)) {
          return new WriteTaskFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for write_task_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 51 to 62. getDataBinder sends only ids in that range here, so
    // this return does not happen on that path.
    return null;
  }

  /**
   * Array form of getDataBinder, for a binding whose root is several views. An empty or null array
   * returns null without touching the lookup table. For a known layout only the first view's tag
   * is read and checked for null, and a null tag throws RuntimeException. Every path that does not
   * throw returns null, so no layout in this class gets a binding through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check runs before views[0] is read, so an empty array returns null instead of
    // throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as in the single-view form. An unknown layout gives 0 and skips the tag
    // check completely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined. Tags on the other views in the array are never read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both the unknown-layout path and the known-layout-with-tag path end here with null.
    return null;
  }

  /**
   * Turns a tag string such as "layout/task_activity_0" back into its R.layout id by reading
   * InnerLayoutIdLookup. It returns 0 for a null tag and for any tag that is not a key, so callers
   * cannot tell a null input from an unknown one. The match is exact, so
   * "layout-v23/notification_sound_list_item_0" resolves but
   * "layout/notification_sound_list_item_0" does not.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early because HashMap.get would accept a null key and simply miss. The early return
    // keeps the null case explicit and skips loading the holder class.
    if (tag == null) {
      return 0;
    }
    // The map lives in a nested holder class, so its 62 entries are built only when a tag is first
    // looked up, not when this class loads. The HashMap has no synchronization, but it is only
    // written in the holder's static initializer, which the JVM runs once before any read.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields a null Integer. The ternary turns that into 0 before auto-unboxing,
    // which would otherwise throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the binding variable name for a numeric variable id, for example 16 gives "viewModel"
   * and 9 gives "item". Ids outside 0 to 19 return null, because SparseArray.get returns null for
   * a missing key. Unlike getLayoutId, no default value is substituted.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding one new instance of the base adapters mapper. The
   * list is created with capacity 1, matching the single entry added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the 20 binding variable names, keyed 0 to 19, for convertBrIdToString. As a nested
   * static class it is initialized on its first access, which happens on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Key 0 is "_all", and the remaining names follow from key 1 in alphabetical order. A lookup
      // depends only on the numbers used as keys, not on the order of the puts.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "adapter");
      sKeys.put(3, "bottomMenuBar");
      sKeys.put(4, "configViewModel");
      sKeys.put(5, "data");
      sKeys.put(6, "dialog");
      sKeys.put(7, "isEditMode");
      sKeys.put(8, "isImageMode");
      sKeys.put(9, "item");
      sKeys.put(10, "position");
      sKeys.put(11, "subTaskItem");
      sKeys.put(12, "subTaskItemCount");
      sKeys.put(13, "taskFragment");
      sKeys.put(14, "todoFragment");
      sKeys.put(15, "view");
      sKeys.put(16, "viewModel");
      sKeys.put(17, "vm");
      sKeys.put(18, "walkthroughs");
      sKeys.put(19, "walkthroughsFragment");
    }
  }

  /**
   * Reverse of the tag strings used in the two switch methods: each "<folder>/<name>_0" key maps
   * to the R.layout id for that layout. Its 62 entries match INTERNAL_LAYOUT_ID_LOOKUP one for
   * one. A key that differs from the string a switch case expects makes getLayoutId and
   * getDataBinder disagree for that layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(62);

    static {
      // Every key ends in "_0" and, with one exception, starts with "layout/", matching the
      // literal compared against the view tag in the corresponding switch case.
      sKeys.put("layout/activity_attend_list_0", R.layout.activity_attend_list);
      sKeys.put("layout/activity_chatting_search_0", R.layout.activity_chatting_search);
      sKeys.put("layout/activity_config_channel_notification_off_0", R.layout.activity_config_channel_notification_off);
      sKeys.put("layout/activity_image_custom_0", R.layout.activity_image_custom);
      sKeys.put("layout/activity_setting_view_mode_0", R.layout.activity_setting_view_mode);
      sKeys.put("layout/activity_test_in_app_update_0", R.layout.activity_test_in_app_update);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/attach_filelist_dialog_0", R.layout.attach_filelist_dialog);
      sKeys.put("layout/attend_list_item_0", R.layout.attend_list_item);
      sKeys.put("layout/borawork_for_team_fragment_0", R.layout.borawork_for_team_fragment);
      sKeys.put("layout/borawork_sign_type_fragment_0", R.layout.borawork_sign_type_fragment);
      sKeys.put("layout/chat_attach_menu_item_0", R.layout.chat_attach_menu_item);
      sKeys.put("layout/chatting_list_activity_0", R.layout.chatting_list_activity);
      sKeys.put("layout/chatting_list_fragment_0", R.layout.chatting_list_fragment);
      sKeys.put("layout/chatting_list_main_0", R.layout.chatting_list_main);
      sKeys.put("layout/chatting_search_item_0", R.layout.chatting_search_item);
      sKeys.put("layout/comm_bottom_menu_bar_0", R.layout.comm_bottom_menu_bar);
      sKeys.put("layout/common_noti_bar_0", R.layout.common_noti_bar);
      sKeys.put("layout/config_0", R.layout.config);
      sKeys.put("layout/config_banner_item_0", R.layout.config_banner_item);
      sKeys.put("layout/config_menu_item_0", R.layout.config_menu_item);
      sKeys.put("layout/config_notification_setting_0", R.layout.config_notification_setting);
      sKeys.put("layout/config_setting_0", R.layout.config_setting);
      sKeys.put("layout/content_post_attach_file_item_0", R.layout.content_post_attach_file_item);
      sKeys.put("layout/content_post_attach_photo_item_0", R.layout.content_post_attach_photo_item);
      sKeys.put("layout/content_template_schedule_fullview_layout_0", R.layout.content_template_schedule_fullview_layout);
      sKeys.put("layout/content_template_todo_write_fragment_0", R.layout.content_template_todo_write_fragment);
      sKeys.put("layout/copy_chatting_list_item_0", R.layout.copy_chatting_list_item);
      sKeys.put("layout/counseling_project_list_item_0", R.layout.counseling_project_list_item);
      sKeys.put("layout/detail_view_list_item_0", R.layout.detail_view_list_item);
      sKeys.put("layout/edit_password_setting_activity_0", R.layout.edit_password_setting_activity);
      sKeys.put("layout/fragment_copy_search_chatting_list_0", R.layout.fragment_copy_search_chatting_list);
      sKeys.put("layout/fragment_test_0", R.layout.fragment_test);
      sKeys.put("layout/link_list_activity_0", R.layout.link_list_activity);
      sKeys.put("layout/link_list_item_0", R.layout.link_list_item);
      sKeys.put("layout/notification_list_activity_0", R.layout.notification_list_activity);
      // The single key with the "layout-v23" prefix. It mirrors the tag accepted in the
      // LAYOUT_NOTIFICATIONSOUNDLISTITEM case and resolves to the same
      // R.layout.notification_sound_list_item id as the plain entry in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout-v23/notification_sound_list_item_0", R.layout.notification_sound_list_item);
      sKeys.put("layout/project_custom_image_item_0", R.layout.project_custom_image_item);
      sKeys.put("layout/schedule_attend_activity_0", R.layout.schedule_attend_activity);
      sKeys.put("layout/schedule_detail_activity_0", R.layout.schedule_detail_activity);
      sKeys.put("layout/schedule_repeat_setting_activity_0", R.layout.schedule_repeat_setting_activity);
      sKeys.put("layout/select_account_type_fragment_0", R.layout.select_account_type_fragment);
      sKeys.put("layout/select_video_meeting_dialog_0", R.layout.select_video_meeting_dialog);
      sKeys.put("layout/select_video_meeting_item_0", R.layout.select_video_meeting_item);
      sKeys.put("layout/simple_toolbar_0", R.layout.simple_toolbar);
      sKeys.put("layout/slide_menu_main_activity_0", R.layout.slide_menu_main_activity);
      sKeys.put("layout/slide_menu_toolbar_main_0", R.layout.slide_menu_toolbar_main);
      sKeys.put("layout/sub_task_add_item_0", R.layout.sub_task_add_item);
      sKeys.put("layout/sub_task_item_0", R.layout.sub_task_item);
      sKeys.put("layout/sub_task_list_item_0", R.layout.sub_task_list_item);
      sKeys.put("layout/sub_task_more_item_0", R.layout.sub_task_more_item);
      sKeys.put("layout/sub_task_title_item_0", R.layout.sub_task_title_item);
      sKeys.put("layout/task_activity_0", R.layout.task_activity);
      sKeys.put("layout/task_all_fragment_0", R.layout.task_all_fragment);
      sKeys.put("layout/task_charger_fragment_0", R.layout.task_charger_fragment);
      sKeys.put("layout/task_charger_select_item_0", R.layout.task_charger_select_item);
      sKeys.put("layout/task_priority_select_activity_0", R.layout.task_priority_select_activity);
      sKeys.put("layout/task_status_select_activity_0", R.layout.task_status_select_activity);
      sKeys.put("layout/walkthroughs_0", R.layout.walkthroughs);
      sKeys.put("layout/walkthroughs_fragment_0", R.layout.walkthroughs_fragment);
      sKeys.put("layout/write_task_activity_0", R.layout.write_task_activity);
      // Last of the 62 keys. A new layout needs its key added here as well as in
      // INTERNAL_LAYOUT_ID_LOOKUP and a switch method.
      sKeys.put("layout/write_task_fragment_0", R.layout.write_task_fragment);
    }
  }
}
