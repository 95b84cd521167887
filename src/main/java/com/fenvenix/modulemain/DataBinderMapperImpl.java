/*
 * Turns an Android layout resource ID and an inflated root view into the matching data-binding
 * object, and answers the reverse lookups the data-binding runtime asks of a mapper. A resource ID
 * is first mapped through a sparse table to a small internal number from 1 to 70. That number
 * picks a switch case, which checks the root view's tag string before building the binding. Two
 * nested holder classes keep static tables for tag-to-layout and binding-ID-to-name lookups,
 * filled once when each class is first used. The mapper also returns the list of other mappers it
 * relies on, so the runtime can look in them too.
 */
package com.fenvenix.modulemain;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvenix.modulemain.databinding.ActivityAnswerHistoryBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityAnswerQuickBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityChangeDescBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityChangeNameBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityFeedbackBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityFollowListBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityGreetBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityGuideBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityHistoryChannelBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityInviteBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityLoginBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityLoginCodeBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityLoginPhoneBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityLoginWxBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityMainBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityMessageBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityMineBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityPersonInfoBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityProvinceBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityPublishBindingImpl;
import com.fenvenix.modulemain.databinding.ActivityPublishedBindingImpl;
import com.fenvenix.modulemain.databinding.ActivitySampleWebViewBindingImpl;
import com.fenvenix.modulemain.databinding.ActivitySettingBindingImpl;
import com.fenvenix.modulemain.databinding.ActivitySpeakChatBindingImpl;
import com.fenvenix.modulemain.databinding.ActivitySpeakRoomBindingImpl;
import com.fenvenix.modulemain.databinding.ActivitySpeakToBindingImpl;
import com.fenvenix.modulemain.databinding.ActivitySplashBindingImpl;
import com.fenvenix.modulemain.databinding.ActivitySystemMessageBindingImpl;
import com.fenvenix.modulemain.databinding.DialogChannelSwitchBindingImpl;
import com.fenvenix.modulemain.databinding.DialogGreetBindingImpl;
import com.fenvenix.modulemain.databinding.DialogIntroductionBindingImpl;
import com.fenvenix.modulemain.databinding.DialogPrivateBindingImpl;
import com.fenvenix.modulemain.databinding.DialogPrivateCommitBindingImpl;
import com.fenvenix.modulemain.databinding.DialogSpeakSettingBindingImpl;
import com.fenvenix.modulemain.databinding.DialogSpeaktoBindingImpl;
import com.fenvenix.modulemain.databinding.FragmentAnswerBindingImpl;
import com.fenvenix.modulemain.databinding.FragmentAppUpdateBindingImpl;
import com.fenvenix.modulemain.databinding.FragmentChannelBindingImpl;
import com.fenvenix.modulemain.databinding.FragmentHeartWebviewBindingImpl;
import com.fenvenix.modulemain.databinding.FragmentMatchBindingImpl;
import com.fenvenix.modulemain.databinding.FragmentMyBindingImpl;
import com.fenvenix.modulemain.databinding.FragmentNearBindingImpl;
import com.fenvenix.modulemain.databinding.ItemChannelBindingImpl;
import com.fenvenix.modulemain.databinding.ItemCityBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutAvatarBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutChanenlLabelBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutChanenlNameBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutChangeChannelLabelBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutChangeChannelNameBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutComponentTitleBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutCreateRoomBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutInviteBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutInviteCodeBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutInviteFriendBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutInviteListBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutInviteSearchBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutKickoutBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutMatchSuccessBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutNormalBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutNormalMultipleBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutOnlineBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutProfileBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutQuestionBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutRecorderSendBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutRemoveBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutSecertBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutSexSelectBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutShareBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutShareImageBindingImpl;
import com.fenvenix.modulemain.databinding.LayoutShieldBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance state, so every method's result depends only on its arguments and on the static
 * tables below. Adding a layout means changing four places in step: a new constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. If one of them is left out, that layout either returns null or fails its
 * tag check.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder treats 0 as "not a layout of this module". The numbers run from 1 to 70
   * with no gaps or repeats, and each is only used as a switch label, so each new layout needs a
   * value that no other constant uses.
   */
  private static final int LAYOUT_ACTIVITYANSWERHISTORY = 1;

  private static final int LAYOUT_ACTIVITYANSWERQUICK = 2;

  private static final int LAYOUT_ACTIVITYCHANGEDESC = 3;

  private static final int LAYOUT_ACTIVITYCHANGENAME = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYFOLLOWLIST = 6;

  private static final int LAYOUT_ACTIVITYGREET = 7;

  private static final int LAYOUT_ACTIVITYGUIDE = 8;

  private static final int LAYOUT_ACTIVITYHISTORYCHANNEL = 9;

  private static final int LAYOUT_ACTIVITYINVITE = 10;

  private static final int LAYOUT_ACTIVITYLOGIN = 11;

  private static final int LAYOUT_ACTIVITYLOGINCODE = 12;

  private static final int LAYOUT_ACTIVITYLOGINPHONE = 13;

  private static final int LAYOUT_ACTIVITYLOGINWX = 14;

  /**
   * Used in the worked example at the activity_main switch case: R.layout.activity_main is looked
   * up, gives 15, and selects that case.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 15;

  private static final int LAYOUT_ACTIVITYMESSAGE = 16;

  private static final int LAYOUT_ACTIVITYMINE = 17;

  private static final int LAYOUT_ACTIVITYPERSONINFO = 18;

  private static final int LAYOUT_ACTIVITYPROVINCE = 19;

  private static final int LAYOUT_ACTIVITYPUBLISH = 20;

  private static final int LAYOUT_ACTIVITYPUBLISHED = 21;

  private static final int LAYOUT_ACTIVITYSAMPLEWEBVIEW = 22;

  private static final int LAYOUT_ACTIVITYSETTING = 23;

  private static final int LAYOUT_ACTIVITYSPEAKCHAT = 24;

  private static final int LAYOUT_ACTIVITYSPEAKROOM = 25;

  private static final int LAYOUT_ACTIVITYSPEAKTO = 26;

  private static final int LAYOUT_ACTIVITYSPLASH = 27;

  private static final int LAYOUT_ACTIVITYSYSTEMMESSAGE = 28;

  private static final int LAYOUT_DIALOGCHANNELSWITCH = 29;

  private static final int LAYOUT_DIALOGGREET = 30;

  private static final int LAYOUT_DIALOGINTRODUCTION = 31;

  private static final int LAYOUT_DIALOGPRIVATE = 32;

  private static final int LAYOUT_DIALOGPRIVATECOMMIT = 33;

  private static final int LAYOUT_DIALOGSPEAKSETTING = 34;

  private static final int LAYOUT_DIALOGSPEAKTO = 35;

  private static final int LAYOUT_FRAGMENTANSWER = 36;

  private static final int LAYOUT_FRAGMENTAPPUPDATE = 37;

  private static final int LAYOUT_FRAGMENTCHANNEL = 38;

  private static final int LAYOUT_FRAGMENTHEARTWEBVIEW = 39;

  private static final int LAYOUT_FRAGMENTMATCH = 40;

  private static final int LAYOUT_FRAGMENTMY = 41;

  private static final int LAYOUT_FRAGMENTNEAR = 42;

  private static final int LAYOUT_ITEMCHANNEL = 43;

  private static final int LAYOUT_ITEMCITY = 44;

  private static final int LAYOUT_LAYOUTAVATAR = 45;

  private static final int LAYOUT_LAYOUTCHANENLLABEL = 46;

  private static final int LAYOUT_LAYOUTCHANENLNAME = 47;

  private static final int LAYOUT_LAYOUTCHANGECHANNELLABEL = 48;

  private static final int LAYOUT_LAYOUTCHANGECHANNELNAME = 49;

  private static final int LAYOUT_LAYOUTCOMPONENTTITLE = 50;

  private static final int LAYOUT_LAYOUTCREATEROOM = 51;

  private static final int LAYOUT_LAYOUTINVITE = 52;

  private static final int LAYOUT_LAYOUTINVITECODE = 53;

  private static final int LAYOUT_LAYOUTINVITEFRIEND = 54;

  private static final int LAYOUT_LAYOUTINVITELIST = 55;

  private static final int LAYOUT_LAYOUTINVITESEARCH = 56;

  private static final int LAYOUT_LAYOUTKICKOUT = 57;

  private static final int LAYOUT_LAYOUTMATCHSUCCESS = 58;

  private static final int LAYOUT_LAYOUTNORMAL = 59;

  private static final int LAYOUT_LAYOUTNORMALMULTIPLE = 60;

  private static final int LAYOUT_LAYOUTONLINE = 61;

  private static final int LAYOUT_LAYOUTPROFILE = 62;

  private static final int LAYOUT_LAYOUTQUESTION = 63;

  private static final int LAYOUT_LAYOUTRECORDERSEND = 64;

  private static final int LAYOUT_LAYOUTREMOVE = 65;

  private static final int LAYOUT_LAYOUTSECERT = 66;

  private static final int LAYOUT_LAYOUTSEXSELECT = 67;

  private static final int LAYOUT_LAYOUTSHARE = 68;

  private static final int LAYOUT_LAYOUTSHAREIMAGE = 69;

  /**
   * The largest internal number, 70, is also the count of layouts handled and the initial capacity
   * passed to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Going past 70 only makes
   * those tables grow; it does not limit them.
   */
  private static final int LAYOUT_LAYOUTSHIELD = 70;

  /**
   * Maps each layout resource ID (the key) to its internal number (the value). Capacity 70 is only
   * a starting size. Lookups with an unknown resource ID return 0, and the binder methods rely on
   * that to return null for layouts this mapper does not own.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(70);

  static {
    // Runs once, when the class is initialized, before any getDataBinder call can read the table.
    // Resource IDs are not known when this code is written, so the table has to be filled at run
    // time. A plain switch on R.layout values would not be possible here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_history, LAYOUT_ACTIVITYANSWERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_quick, LAYOUT_ACTIVITYANSWERQUICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_desc, LAYOUT_ACTIVITYCHANGEDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_name, LAYOUT_ACTIVITYCHANGENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_list, LAYOUT_ACTIVITYFOLLOWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_greet, LAYOUT_ACTIVITYGREET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_channel, LAYOUT_ACTIVITYHISTORYCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite, LAYOUT_ACTIVITYINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_code, LAYOUT_ACTIVITYLOGINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_phone, LAYOUT_ACTIVITYLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_wx, LAYOUT_ACTIVITYLOGINWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine, LAYOUT_ACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_info, LAYOUT_ACTIVITYPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_province, LAYOUT_ACTIVITYPROVINCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish, LAYOUT_ACTIVITYPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_published, LAYOUT_ACTIVITYPUBLISHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sample_web_view, LAYOUT_ACTIVITYSAMPLEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speak_chat, LAYOUT_ACTIVITYSPEAKCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speak_room, LAYOUT_ACTIVITYSPEAKROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speak_to, LAYOUT_ACTIVITYSPEAKTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_message, LAYOUT_ACTIVITYSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_channel_switch, LAYOUT_DIALOGCHANNELSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_greet, LAYOUT_DIALOGGREET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_introduction, LAYOUT_DIALOGINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_private, LAYOUT_DIALOGPRIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_private_commit, LAYOUT_DIALOGPRIVATECOMMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_speak_setting, LAYOUT_DIALOGSPEAKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_speakto, LAYOUT_DIALOGSPEAKTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer, LAYOUT_FRAGMENTANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_update, LAYOUT_FRAGMENTAPPUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_channel, LAYOUT_FRAGMENTCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_heart_webview, LAYOUT_FRAGMENTHEARTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match, LAYOUT_FRAGMENTMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_near, LAYOUT_FRAGMENTNEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel, LAYOUT_ITEMCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city, LAYOUT_ITEMCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_avatar, LAYOUT_LAYOUTAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chanenl_label, LAYOUT_LAYOUTCHANENLLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chanenl_name, LAYOUT_LAYOUTCHANENLNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_change_channel_label, LAYOUT_LAYOUTCHANGECHANNELLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_change_channel_name, LAYOUT_LAYOUTCHANGECHANNELNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_component_title, LAYOUT_LAYOUTCOMPONENTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_create_room, LAYOUT_LAYOUTCREATEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invite, LAYOUT_LAYOUTINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invite_code, LAYOUT_LAYOUTINVITECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invite_friend, LAYOUT_LAYOUTINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invite_list, LAYOUT_LAYOUTINVITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invite_search, LAYOUT_LAYOUTINVITESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_kickout, LAYOUT_LAYOUTKICKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_match_success, LAYOUT_LAYOUTMATCHSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_normal, LAYOUT_LAYOUTNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_normal_multiple, LAYOUT_LAYOUTNORMALMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_online, LAYOUT_LAYOUTONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile, LAYOUT_LAYOUTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_question, LAYOUT_LAYOUTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recorder_send, LAYOUT_LAYOUTRECORDERSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_remove, LAYOUT_LAYOUTREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_secert, LAYOUT_LAYOUTSECERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sex_select, LAYOUT_LAYOUTSEXSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share, LAYOUT_LAYOUTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_image, LAYOUT_LAYOUTSHAREIMAGE);
    // If two puts used the same resource ID key, the later one would replace the earlier one. The
    // table would then send that layout to the wrong switch case, so each key here must be a
    // distinct layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shield, LAYOUT_LAYOUTSHIELD);
  }

  /**
   * Builds the binding for a single root view. It finds the layout's internal number, insists that
   * the view carries a tag, and then requires that tag to equal the exact string for the layout
   * before it constructs the binding class. It returns null only when the resource ID is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. For a known layout it either returns a new binding or throws.
   * Example: activity_main with tag "layout/activity_main_0" returns an ActivityMainBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource ID gives 0 here, because 0 is SparseIntArray's default for a missing
    // key. No constant uses 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // With the internal numbers running from 1 to 70, this test means "the layout is registered".
    // For any other ID, such as one owned by a dependency mapper, control skips straight to the
    // final return null.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view that was passed in. No child views are searched, so the
      // caller must pass the root of the inflated layout.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked against its expected string. It
      // fails with a RuntimeException instead of returning null, so the caller sees the error at
      // once and does not carry on with no binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws IllegalArgumentException. None of them falls
      // through to the next case, and only an unregistered layout reaches the return null after
      // the switch.
      switch(localizedLayoutId) {
        // Every case follows the same pattern: compare the tag to one fixed string and build one
        // binding class. Internal number 1 is activity_answer_history.
        case  LAYOUT_ACTIVITYANSWERHISTORY: {
          // The literal sits on the left of equals, so a tag of any type can be compared without a
          // cast. A tag that is not a String with exactly this text is rejected, including a tag
          // with the right text stored in another object type.
          if ("layout/activity_answer_history_0".equals(tag)) {
            return new ActivityAnswerHistoryBindingImpl(component, view);
          }
          // The message adds the received tag through string concatenation, which calls toString
          // on it. This shows what tag was actually on the view and helps spot a layout that was
          // inflated for the wrong resource ID.
          throw new IllegalArgumentException("The tag for activity_answer_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANSWERQUICK: {
          if ("layout/activity_answer_quick_0".equals(tag)) {
            return new ActivityAnswerQuickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer_quick is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEDESC: {
          if ("layout/activity_change_desc_0".equals(tag)) {
            return new ActivityChangeDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGENAME: {
          if ("layout/activity_change_name_0".equals(tag)) {
            return new ActivityChangeNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLLOWLIST: {
          if ("layout/activity_follow_list_0".equals(tag)) {
            return new ActivityFollowListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_follow_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGREET: {
          if ("layout/activity_greet_0".equals(tag)) {
            return new ActivityGreetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_greet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYCHANNEL: {
          if ("layout/activity_history_channel_0".equals(tag)) {
            return new ActivityHistoryChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITE: {
          if ("layout/activity_invite_0".equals(tag)) {
            return new ActivityInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
        }
        // activity_login and activity_login_code (next case) have separate numbers, 11 and 12. The
        // tag test is an exact match, not a prefix match, so "layout/activity_login_code_0" fails
        // this case and passes only the next one.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // A view tagged "layout/activity_login_0" but passed with R.layout.activity_login_code
        // reaches this case, fails the equals test, and throws. The tag and the resource ID must
        // agree.
        case  LAYOUT_ACTIVITYLOGINCODE: {
          if ("layout/activity_login_code_0".equals(tag)) {
            return new ActivityLoginCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPHONE: {
          if ("layout/activity_login_phone_0".equals(tag)) {
            return new ActivityLoginPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINWX: {
          if ("layout/activity_login_wx_0".equals(tag)) {
            return new ActivityLoginWxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_wx is invalid. Received: " + tag);
        }
        // Worked example: layoutId R.layout.activity_main gives internal number 15 from the table,
        // which selects this case. A tag "layout/activity_main_0" returns a new
        // ActivityMainBindingImpl built from the component and view. A tag such as
        // "layout/activity_mine_0" throws IllegalArgumentException that names activity_main.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINE: {
          if ("layout/activity_mine_0".equals(tag)) {
            return new ActivityMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONINFO: {
          if ("layout/activity_person_info_0".equals(tag)) {
            return new ActivityPersonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_person_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROVINCE: {
          if ("layout/activity_province_0".equals(tag)) {
            return new ActivityProvinceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_province is invalid. Received: " + tag);
        }
        // activity_publish (20) and activity_published (21) differ only by a suffix. Exact string
        // matching keeps them apart, so each tag is accepted only by its own case.
        case  LAYOUT_ACTIVITYPUBLISH: {
          if ("layout/activity_publish_0".equals(tag)) {
            return new ActivityPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHED: {
          if ("layout/activity_published_0".equals(tag)) {
            return new ActivityPublishedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_published is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAMPLEWEBVIEW: {
          if ("layout/activity_sample_web_view_0".equals(tag)) {
            return new ActivitySampleWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sample_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPEAKCHAT: {
          if ("layout/activity_speak_chat_0".equals(tag)) {
            return new ActivitySpeakChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_speak_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPEAKROOM: {
          if ("layout/activity_speak_room_0".equals(tag)) {
            return new ActivitySpeakRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_speak_room is invalid. Received: " + tag);
        }
        // activity_speak_to here and dialog_speakto further down are different layouts with
        // different tag strings and binding classes, even though their names are close.
        case  LAYOUT_ACTIVITYSPEAKTO: {
          if ("layout/activity_speak_to_0".equals(tag)) {
            return new ActivitySpeakToBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_speak_to is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMMESSAGE: {
          if ("layout/activity_system_message_0".equals(tag)) {
            return new ActivitySystemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHANNELSWITCH: {
          if ("layout/dialog_channel_switch_0".equals(tag)) {
            return new DialogChannelSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_channel_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGREET: {
          if ("layout/dialog_greet_0".equals(tag)) {
            return new DialogGreetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_greet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINTRODUCTION: {
          if ("layout/dialog_introduction_0".equals(tag)) {
            return new DialogIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_introduction is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVATE: {
          if ("layout/dialog_private_0".equals(tag)) {
            return new DialogPrivateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_private is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVATECOMMIT: {
          if ("layout/dialog_private_commit_0".equals(tag)) {
            return new DialogPrivateCommitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_private_commit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPEAKSETTING: {
          if ("layout/dialog_speak_setting_0".equals(tag)) {
            return new DialogSpeakSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_speak_setting is invalid. Received: " + tag);
        }
        // The tag text has no underscore between "speak" and "to", unlike activity_speak_to above.
        // The literal must match the layout file's name exactly as it stands.
        case  LAYOUT_DIALOGSPEAKTO: {
          if ("layout/dialog_speakto_0".equals(tag)) {
            return new DialogSpeaktoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_speakto is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWER: {
          if ("layout/fragment_answer_0".equals(tag)) {
            return new FragmentAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPUPDATE: {
          if ("layout/fragment_app_update_0".equals(tag)) {
            return new FragmentAppUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANNEL: {
          if ("layout/fragment_channel_0".equals(tag)) {
            return new FragmentChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEARTWEBVIEW: {
          if ("layout/fragment_heart_webview_0".equals(tag)) {
            return new FragmentHeartWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_heart_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATCH: {
          if ("layout/fragment_match_0".equals(tag)) {
            return new FragmentMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_match is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEAR: {
          if ("layout/fragment_near_0".equals(tag)) {
            return new FragmentNearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_near is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHANNEL: {
          if ("layout/item_channel_0".equals(tag)) {
            return new ItemChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITY: {
          if ("layout/item_city_0".equals(tag)) {
            return new ItemCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAVATAR: {
          if ("layout/layout_avatar_0".equals(tag)) {
            return new LayoutAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_avatar is invalid. Received: " + tag);
        }
        // The spelling "chanenl" in the tag, constant and class name is used as it stands. It must
        // match the layout file's name, and the separate layout_change_channel_label case below is
        // a different layout.
        case  LAYOUT_LAYOUTCHANENLLABEL: {
          if ("layout/layout_chanenl_label_0".equals(tag)) {
            return new LayoutChanenlLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chanenl_label is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHANENLNAME: {
          if ("layout/layout_chanenl_name_0".equals(tag)) {
            return new LayoutChanenlNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chanenl_name is invalid. Received: " + tag);
        }
        // Distinct from layout_chanenl_label above. Both have their own internal numbers (46 and
        // 48) and their own binding classes.
        case  LAYOUT_LAYOUTCHANGECHANNELLABEL: {
          if ("layout/layout_change_channel_label_0".equals(tag)) {
            return new LayoutChangeChannelLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_change_channel_label is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHANGECHANNELNAME: {
          if ("layout/layout_change_channel_name_0".equals(tag)) {
            return new LayoutChangeChannelNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_change_channel_name is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMPONENTTITLE: {
          if ("layout/layout_component_title_0".equals(tag)) {
            return new LayoutComponentTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_component_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCREATEROOM: {
          if ("layout/layout_create_room_0".equals(tag)) {
            return new LayoutCreateRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_create_room is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINVITE: {
          if ("layout/layout_invite_0".equals(tag)) {
            return new LayoutInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINVITECODE: {
          if ("layout/layout_invite_code_0".equals(tag)) {
            return new LayoutInviteCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_invite_code is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINVITEFRIEND: {
          if ("layout/layout_invite_friend_0".equals(tag)) {
            return new LayoutInviteFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_invite_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINVITELIST: {
          if ("layout/layout_invite_list_0".equals(tag)) {
            return new LayoutInviteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_invite_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINVITESEARCH: {
          if ("layout/layout_invite_search_0".equals(tag)) {
            return new LayoutInviteSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_invite_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKICKOUT: {
          if ("layout/layout_kickout_0".equals(tag)) {
            return new LayoutKickoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kickout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMATCHSUCCESS: {
          if ("layout/layout_match_success_0".equals(tag)) {
            return new LayoutMatchSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_match_success is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNORMAL: {
          if ("layout/layout_normal_0".equals(tag)) {
            return new LayoutNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNORMALMULTIPLE: {
          if ("layout/layout_normal_multiple_0".equals(tag)) {
            return new LayoutNormalMultipleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_normal_multiple is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTONLINE: {
          if ("layout/layout_online_0".equals(tag)) {
            return new LayoutOnlineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_online is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILE: {
          if ("layout/layout_profile_0".equals(tag)) {
            return new LayoutProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTQUESTION: {
          if ("layout/layout_question_0".equals(tag)) {
            return new LayoutQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_question is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECORDERSEND: {
          if ("layout/layout_recorder_send_0".equals(tag)) {
            return new LayoutRecorderSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recorder_send is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREMOVE: {
          if ("layout/layout_remove_0".equals(tag)) {
            return new LayoutRemoveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_remove is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSECERT: {
          if ("layout/layout_secert_0".equals(tag)) {
            return new LayoutSecertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_secert is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEXSELECT: {
          if ("layout/layout_sex_select_0".equals(tag)) {
            return new LayoutSexSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sex_select is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHARE: {
          if ("layout/layout_share_0".equals(tag)) {
            return new LayoutShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHAREIMAGE: {
          if ("layout/layout_share_image_0".equals(tag)) {
            return new LayoutShareImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_image is invalid. Received: " + tag);
        }
        // The last case, internal number 70. Any new layout's case belongs after it, with the next
        // unused number.
        case  LAYOUT_LAYOUTSHIELD: {
          if ("layout/layout_shield_0".equals(tag)) {
            return new LayoutShieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_shield is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource IDs missing from INTERNAL_LAYOUT_ID_LOOKUP. A null return tells
    // the caller that this mapper does not handle the layout, which leaves room for one of the
    // mappers listed by collectDependencies.
    return null;
  }

  /**
   * The variant for a layout whose inflation yields several root views. It checks the array and
   * the first view's tag the same way as the single-view method. Its switch lists no layouts,
   * though, so the result is null whenever it does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index or
    // null-pointer failure on that access.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-ID table as the single-view method, so a missing layout again gives 0
    // and leads to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read. The others in the array are not looked at before
      // the switch.
      final Object tag = views[0].getTag();
      // A registered layout whose first root has no tag still throws here, even though no case
      // follows that could use the tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case labels are present, so every registered layout that passes the tag check leaves
      // the switch without returning and reaches the final null.
      switch(localizedLayoutId) {
      }
    }
    // The outcome for unknown layouts, and for every registered layout whose first view has a
    // non-null tag.
    return null;
  }

  /**
   * The reverse of the tag check: it turns a tag string such as "layout/activity_main_0" back into
   * its layout resource ID. It returns 0 for a null or unknown tag, so callers can test for 0
   * rather than catch an exception.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early on null, so the map is never queried with a null key. The result for null is
    // the same 0 used for "not found".
    if (tag == null) {
      return 0;
    }
    // The first touch of InnerLayoutIdLookup.sKeys loads that nested class and runs its static
    // block, so its 70 entries are built on first use, not when this outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing tag. Checking before unboxing avoids a
    // NullPointerException that returning tmpVal directly would cause. Example: tag
    // "layout/unknown_0" gives null and then 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable ID from InnerBrLookup. For example, 5 gives "viewModel"
   * and 2 gives "item". Any ID other than 0 to 6 gives null, because SparseArray.get returns null
   * for a missing key and the value is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading sKeys here is what first loads InnerBrLookup and fills its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one new instance of each mapper this module relies
   * on. The data-binding runtime can use them for layouts and IDs that this mapper answers with
   * null or 0. Their order here is the order they appear in the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 fits the exact number of add calls that follow, so the list does not resize while
    // it is built.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The base-adapters mapper from the androidx data-binding library comes first. The three after
    // it are mappers from the other packages this module depends on, and each is created fresh on
    // every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new io.heart.kit.DataBinderMapperImpl());
    result.add(new io.heart.kit_picture.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable IDs 0 to 6 to their names. It is a separate nested class so that the
   * table is built only when convertBrIdToString first needs it. Capacity 7 matches the seven puts
   * below.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by int to avoid boxing. The shown code only reads the array after the static block has
     * filled it, and Java runs that block once, under the class-initialization lock.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // ID 0 maps to "_all". IDs 1 to 6 follow with names in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "holder");
      sKeys.put(2, "item");
      sKeys.put(3, "position");
      sKeys.put(4, "presenter");
      // "viewModel" at 5 and "viewmodel" at 6 differ only in letter case. They are two separate
      // variable names with two IDs, so a lookup by ID never mixes them up.
      sKeys.put(5, "viewModel");
      // The lowercase variant. Layouts that declare "viewmodel" get ID 6, not 5, so the two
      // spellings must not be treated as one.
      sKeys.put(6, "viewmodel");
    }
  }

  /**
   * Maps each full root-view tag string to its layout resource ID, for getLayoutId. It is the
   * inverse of the tag checks in the single-view getDataBinder: a string stored here must be the
   * same text that the matching switch case compares against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 70 for 70 entries. With HashMap's default load factor the map may resize
     * once while being filled, which changes speed but not results.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(70);

    static {
      // The tag's layout name always matches the R.layout field on the same line. If a tag here
      // and its literal in getDataBinder drifted apart, getLayoutId and getDataBinder would
      // disagree about the same view.
      sKeys.put("layout/activity_answer_history_0", R.layout.activity_answer_history);
      sKeys.put("layout/activity_answer_quick_0", R.layout.activity_answer_quick);
      sKeys.put("layout/activity_change_desc_0", R.layout.activity_change_desc);
      sKeys.put("layout/activity_change_name_0", R.layout.activity_change_name);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_follow_list_0", R.layout.activity_follow_list);
      sKeys.put("layout/activity_greet_0", R.layout.activity_greet);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_history_channel_0", R.layout.activity_history_channel);
      sKeys.put("layout/activity_invite_0", R.layout.activity_invite);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_code_0", R.layout.activity_login_code);
      sKeys.put("layout/activity_login_phone_0", R.layout.activity_login_phone);
      sKeys.put("layout/activity_login_wx_0", R.layout.activity_login_wx);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_mine_0", R.layout.activity_mine);
      sKeys.put("layout/activity_person_info_0", R.layout.activity_person_info);
      sKeys.put("layout/activity_province_0", R.layout.activity_province);
      sKeys.put("layout/activity_publish_0", R.layout.activity_publish);
      sKeys.put("layout/activity_published_0", R.layout.activity_published);
      sKeys.put("layout/activity_sample_web_view_0", R.layout.activity_sample_web_view);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_speak_chat_0", R.layout.activity_speak_chat);
      sKeys.put("layout/activity_speak_room_0", R.layout.activity_speak_room);
      sKeys.put("layout/activity_speak_to_0", R.layout.activity_speak_to);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_system_message_0", R.layout.activity_system_message);
      sKeys.put("layout/dialog_channel_switch_0", R.layout.dialog_channel_switch);
      sKeys.put("layout/dialog_greet_0", R.layout.dialog_greet);
      sKeys.put("layout/dialog_introduction_0", R.layout.dialog_introduction);
      sKeys.put("layout/dialog_private_0", R.layout.dialog_private);
      sKeys.put("layout/dialog_private_commit_0", R.layout.dialog_private_commit);
      sKeys.put("layout/dialog_speak_setting_0", R.layout.dialog_speak_setting);
      sKeys.put("layout/dialog_speakto_0", R.layout.dialog_speakto);
      sKeys.put("layout/fragment_answer_0", R.layout.fragment_answer);
      sKeys.put("layout/fragment_app_update_0", R.layout.fragment_app_update);
      sKeys.put("layout/fragment_channel_0", R.layout.fragment_channel);
      sKeys.put("layout/fragment_heart_webview_0", R.layout.fragment_heart_webview);
      sKeys.put("layout/fragment_match_0", R.layout.fragment_match);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_near_0", R.layout.fragment_near);
      sKeys.put("layout/item_channel_0", R.layout.item_channel);
      sKeys.put("layout/item_city_0", R.layout.item_city);
      sKeys.put("layout/layout_avatar_0", R.layout.layout_avatar);
      sKeys.put("layout/layout_chanenl_label_0", R.layout.layout_chanenl_label);
      sKeys.put("layout/layout_chanenl_name_0", R.layout.layout_chanenl_name);
      sKeys.put("layout/layout_change_channel_label_0", R.layout.layout_change_channel_label);
      sKeys.put("layout/layout_change_channel_name_0", R.layout.layout_change_channel_name);
      sKeys.put("layout/layout_component_title_0", R.layout.layout_component_title);
      sKeys.put("layout/layout_create_room_0", R.layout.layout_create_room);
      sKeys.put("layout/layout_invite_0", R.layout.layout_invite);
      sKeys.put("layout/layout_invite_code_0", R.layout.layout_invite_code);
      sKeys.put("layout/layout_invite_friend_0", R.layout.layout_invite_friend);
      sKeys.put("layout/layout_invite_list_0", R.layout.layout_invite_list);
      sKeys.put("layout/layout_invite_search_0", R.layout.layout_invite_search);
      sKeys.put("layout/layout_kickout_0", R.layout.layout_kickout);
      sKeys.put("layout/layout_match_success_0", R.layout.layout_match_success);
      sKeys.put("layout/layout_normal_0", R.layout.layout_normal);
      sKeys.put("layout/layout_normal_multiple_0", R.layout.layout_normal_multiple);
      sKeys.put("layout/layout_online_0", R.layout.layout_online);
      sKeys.put("layout/layout_profile_0", R.layout.layout_profile);
      sKeys.put("layout/layout_question_0", R.layout.layout_question);
      sKeys.put("layout/layout_recorder_send_0", R.layout.layout_recorder_send);
      sKeys.put("layout/layout_remove_0", R.layout.layout_remove);
      sKeys.put("layout/layout_secert_0", R.layout.layout_secert);
      sKeys.put("layout/layout_sex_select_0", R.layout.layout_sex_select);
      sKeys.put("layout/layout_share_0", R.layout.layout_share);
      sKeys.put("layout/layout_share_image_0", R.layout.layout_share_image);
      // The last entry, matching internal number 70 and the last switch case. A new layout's tag
      // entry goes here, together with its constant, table put and case.
      sKeys.put("layout/layout_shield_0", R.layout.layout_shield);
    }
  }
}
