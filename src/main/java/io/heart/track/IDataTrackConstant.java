/*
 * Holds the string names used when reporting analytics: event names (EVENT_*), property keys
 * (KEY_*) and property values (VALUE_*), plus a service key. As interface fields they are
 * implicitly public static final, so an implementing class can use them unqualified and the
 * compiler inlines them as constants. Several constants share their text with another constant, so
 * the reported data identifies an event or key by the string, not by the constant name.
 */
package io.heart.track;

public interface IDataTrackConstant {

    /**
     * Amplitude的appkey
     */
    String AMPLITUDE_API_KEY = "YOUR_AMPLITUDE_API_KEY";
    ////////////////////////////////////////////////////////////////////////////////
    //  事件
    ////////////////////////////////////////////////////////////////////////////////
    /**
     * 进入app事件
     */
    String EVENT_INTO_PAGE = "Into_Page";
    /**
     * These keys carry an APP_START prefix in their constant names, but the strings sent are the
     * plain texts such as Device_ID.
     */
    String APP_START_DEVICE_ID_KEY = "Device_ID";
    String APP_START_DEVICE_MODEL_KEY = "Device_Model";
    String APP_START_IMEI_KEY = "IMEI";
    String APP_START_SYSTEM_VERSION_KEY = "System_Version";
    String APP_START_APP_VERSION_KEY = "App_Version";
    /**
     * The KEY_PAGENAME_* constants share the KEY_PAGENAME prefix but hold page labels such as
     * MainPage rather than key strings. KEY_PAGENAME_BACKGROUND has the same text as
     * VALUE_BACKGROUND.
     */
    String KEY_PAGENAME = "PageName";
    String KEY_PAGENAME_MAINPAGE = "MainPage";
    String KEY_PAGENAME_NEARBY = "Nearby";
    String KEY_PAGENAME_NOTICEPAGE = "NoticePage";
    String KEY_PAGENAME_SELFPAGE = "SelfPage";
    String KEY_PAGENAME_ROOMPAGE = "RoomPage";
    String KEY_PAGENAME_BACKGROUND = "Background";
    String KEY_PAGENAME_MSGCREATE = "MsgCreate";
    String KEY_PAGENAME_MSGPUBLISHED = "MsgPublished";
    String KEY_PAGENAME_MSGBOARD = "MsgBoard";

    /**
     * 结束与app事件
     */
    String EVENT_OUT_PAGE = "Out_Page";
    /**
     * The KEY_LOCATION_* constants further down hold location labels despite their KEY prefix.
     * KEY_LOCATION_CREATE_CHANNEL has the same text as EVENT_CREATE_CHANNEL.
     */
    String KEY_LOCATION = "Location";
    String EVENT_ENTER_THE_CHANNEL = "Enter_the_channel";
    String KEY_CHANNELID = "ChannelID";

    String EVENT_CREATE_CHANNEL = "Create_channel";
    String KEY_LOCATION_CREATE_CHANNEL = "Create_channel";

    /**
     * VALUE_WX through VALUE_QZONE are the four share-target labels placed with KEY_CHOOSE_TYPE.
     */
    String EVENT_CHOOSE_SHARE = "Choose_Share_Platform";
    String KEY_LOCATION_SHARE_CARD = "Share_card";
    String KEY_CHOOSE_TYPE = "Choose_Type";
    String VALUE_WX = "Wechat_Friends";
    String VALUE_WXLINE = "Wechat_Moments";
    String VALUE_QQ = "QQ_Friends";
    String VALUE_QZONE = "QZone";

    String KEY_LOCATION_POP_UPS = "Pop_ups";
    String KEY_LOCATION_SYSTEM_INFORMATION = "System_Information";
    String EVENT_INVITE_FRIEND = "Invite_friend";

    String KEY_LOCATION_FRIEND_IS_PLAYING = "Friend_is_playing";
    String KEY_PLATFORM = "Platform_Type";
    String KEY_STATUS_TYPE = "Status_Type";
    String EVENT_TRANSFER_CHANNEL = "Transfer_channel";

    /**
     * 离开频道事件
     */
    String EVENT_LEAVE_CHANNEL = "Leave_channel";
    /**
     * These two events have the same strings as VALUE_OPEN_MICROPHONE and VALUE_CLOSE_MICROPHONE,
     * so an event name and a status value read identically in the data.
     */
    String EVENT_OPEN_MICROPHONE = "Open_microphone";
    String EVENT_CLOSE_MICROPHONE = "Close_microphone";
    String EVENT_SENDMSG = "SendTextMsg";
    String KEY_MSG_NUMBER = "Send_TextMsg_Number";
    String EVENT_CLICK_LIKE_BUTTON = "Click_the_Like_button";
    String EVENT_CLICK_SAYHI_BUTTON = "Click_the_SayHi_button";
    String EVENT_CLICK_FAQA = "Click_FAQA_Button";
    String EVENT_CLICK_PAIR = "Click_Pair_Button";
    String EVENT_MORE_ONLINE_NUMBER = "Click_More_Online_Number_Button";
    String KEY_ONLINE_NUMBER = "Online_Number";
    String KEY_MICRO_NUMBER = "Open_microphone_Number";
    String EVENT_CLICK_SHARE = "Click_Share_Button";

    /**
     * 在线时长
     */
    String KEY_ONLINE_TIME = "OnlineTime";
    String EVENT_CLICK_ANSWERCARD = "Click_AnswerCard";

    String EVENT_CLICK_REPLY = "Click_Reply";
    String KEY_REASON = "Reason";
    String EVENT_HEAR_REPLY = "Hear_Reply";
    String EVENT_DISABLE_PAIR = "DisablePair";
    String EVENT_KEEP_ENABLE_PAIR = "KeepEnablePair";
    String EVENT_CONFLICT_MACHINE = "Conflict_machine";
    String EVENT_SHIELD = "Shield";
    String EVENT_ONETOONE_CREATE_CALL = "OneToOne_Create_Call";
    /**
     * KEY_CALL_WAITTIME further down also holds CallWaitTime, so both constants produce the same
     * property key.
     */
    String KEY_CALLWAIT_TIME = "CallWaitTime";
    String KEY_MICTYPE = "MicType";
    String VALUE_EARPHONE_ONLINE = "EarphoneOnline";
    String VALUE_PHONE_ONLINE = "PhoneOnline";
    String KEY_USERID = "UserID";
    String EVENT_ONETOONE_CONNECT_CALL = "OneToOne_Connect_Call";
    String KEY_SEX = "Sex";
    String EVENT_HANGUP_CALL = "HangUp_The_Call";

    String EVENT_CLICK_THE_BUTTON1 = "Click_the_button1";
    String EVENT_CLICK_THE_BUTTON2 = "Click_the_button2";
    String KEY_QUESTIONID = "Question_ID";

    /**
     * VALUE_CLOSE has the same text as KEY_REASON_CLOSE. KEY_REASON_KICKED_OUT sits among these
     * values even though it is named as a key.
     */
    String VALUE_ON_CHANNEL = "On_Channel";
    String VALUE_INTHE_CALL = "In_The_Call";
    String VALUE_CLOSE_MICROPHONE = "Close_microphone";
    String VALUE_OPEN_MICROPHONE = "Open_microphone";
    String VALUE_DISABLE_PAIR = "Disable_Pair";
    String VALUE_ENABLE_PAIR = "Enable_Pair";
    String VALUE_AGREE = "Agree";
    String VALUE_REFUSE = "Refuse";
    String VALUE_TIMEOUT = "Timeout";
    String VALUE_BACKGROUND = "Background";
    String VALUE_FRONTGROUND = "Frontground";
    String VALUE_ACCEPT = "Accept";
    String VALUE_CLOSE = "Close";
    String VALUE_EXIT = "Exit";
    String VALUE_VOICE_ACCEPT = "VoiceAccept";
    String VALUE_PASSIVE_CALL_USERSTOP = "PassiveCallUserStop";
    String VALUE_NOSOUND = "NoSound";
    String VALUE_MANUELIGNORE = "ManuelIgnore";
    String VALUE_INITIAIVE_CALL_USERSTOP = "InitiativeCallUserStop";
    String VALUE_TOUCH_ACCEPT = "TouchAccept";
    String KEY_REASON_KICKED_OUT = "Kicked_out";
    String VALUE_SWIPEIGNORE = "SwipeIgnore";
    String KEY_REASON_CLOSE = "Close";
    String KEY_ISFINISHED = "IsFinished";
    String VALUE_FORCE_EARPHONE_ONLINE = "ForceEarphoneOnline";
    String VALUE_OTHER = "Other";

    String KEY_REASON_SWITCH = "Switch";
    String KEY_MSGID = "MsgID";

    /**
     * 通知栏点击触发事件
     */
    String EVENT_NOTICE_CLICK_PLAY = "Notice_Click_Play";

    String KEY_TYPE = "Type";
    String KEY_DISPLAY_TIME = "Display_Time";
    String EVENT_OUT_CALLPAGE = "Out_CallPage";
    /**
     * Values for KEY_IDENTITYTYPE are camel-cased (isGroupOwner, isListener), unlike the
     * underscore style of most other values.
     */
    String KEY_IDENTITYTYPE = "IdentityType";
    String VALUE_IDENTITYTYPE_GROUP = "isGroupOwner";
    String VALUE_IDENTITYTYPE_LISTENER = "isListener";

    /**
     * 设备品牌
     */
    String KEY_DEVICE_BRAND = "Device_Brand";

    /**
     * This has the same text as EVENT_HEAR_REPLY.
     */
    String VALUE_HEAR_REPLY = "Hear_Reply";

    /**
     * The event sent is Out_GroupChatPage, which is not derived from the constant's name, so
     * search the reported data by that string.
     */
    String EVENT_ROOM_BACKGROUND = "Out_GroupChatPage";

    String KEY_WORD_NUMBER = "Text_Word_Number";
    String KEY_USER1ID = "User1ID";
    String KEY_USER2ID = "User2ID";
    String EVENT_PAIR_TO_CONNECT = "PairToConnect";
    String KEY_MATCH_RESULT = "MatchResult";
    String VALUE_FAIL = "Fail";
    String VALUE_SUCCESS = "Succeed";
    String KEY_TEMPLATEID = "TemplateID";
    String KEY_KEYWORDS = "Keywords";
    String KEY_GREETINGSRECORD_TIME = "GreetingsRecordTime";
    /**
     * This duplicates KEY_CALLWAIT_TIME's string CallWaitTime.
     */
    String KEY_CALL_WAITTIME = "CallWaitTime";

    String EVENT_READ_MSG = "Read_Msg";
    String EVENT_CLICK_RECORD_COMPLETE = "ClickRecordComplete";
    String EVENT_CLICK_RECORD_PAIR_AUDIO = "ClickRecordPairAudio";
    String EVENT_DISABLE_FAQA = "Click_Disable_FAQA";
    String EVENT_OPEN_FAQA = "Open_FAQA";
    String EVENT_FAQA_HISTORY = "Click_FAQA_History_Button";
    String KEY_USER_SCENE_STATUS = "UserSceneStatus";

    /**
     * VALUE_MSG_BOARD, VALUE_MSG_CREATE, VALUE_MSG_PUBLISHED and VALUE_NEARBY repeat the text of
     * the matching KEY_PAGENAME_* constants.
     */
    String KEY_SOURCE = "Source";
    String VALUE_MSG_BOARD = "MsgBoard";
    String VALUE_MSG_CREATE = "MsgCreate";
    String VALUE_MSG_PUBLISHED = "MsgPublished";
    String VALUE_NEARBY = "Nearby";
    /**
     * The KEY_SOURCE_* constants hold labels such as App and Home, not key strings.
     */
    String KEY_SOURCE_APP = "App";
    String KEY_SOURCE_HOME = "Home";
    String KEY_SOURCE_MINI = "Mini";
    String KEY_SOURCE_EMPTY_STATE = "Empty_state";
    String KEY_PAIRUSERID = "PairUserID";
    String KEY_PAIR_GREETING_RECORD_TIME = "PairGreetingsRecordTime";
    /**
     * The constant names spell UERID, while the keys sent spell UserID.
     */
    String KEY_INITIATIVECALL_UERID = "InitiativeCallUserID";
    String KEY_PASSIVECALL_UERID = "PassiveCallUserID";
    String KEY_ANSWER_DURATION = "AnswerMsgDuration";
    String VALUE_IMG = "Save_Picture";
    String VALUE_LINK = "Copy_Links";

    String KEY_LOCATION_HAVE_JOINED = "Have_joined";

    String KEY_ACTION = "Action";

    String VALUE_CLICK = "Click";
    String KEY_OPTION = "Option";
    String KEY_TIME = "Time";
}
