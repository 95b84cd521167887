/*
 * Holds app-wide constants and mutable static state that code across the module reads and writes:
 * sign-in identifiers for social login and sharing, audio file paths, preference keys, timestamps
 * and counters for greetings and online presence, and numeric message type codes. The non-final
 * fields are plain statics shared by every caller with no synchronization, so the last write wins.
 */
package com.fenvenix.modulemain.constants;

import android.os.Environment;

import io.heart.config.http.constants.ApiConstant;

public class Constants {

    /**
     * Stays null until code elsewhere assigns it.
     */
    public static String IDENTITY_TYPE;
    public static int currentItem = 0;

    public static String NEW_CHANNEL = "100000";

    public static int RESP_SECERT = 100015;

    public static final String APP_ID  = "WECHAT_APP_ID_PLACEHOLDER";//微信APPID
    public static final String APP_SECRET  = "WECHAT_APP_SECRET_PLACEHOLDER";//微信APP密钥
    public static final String APP_SNSAPI  = "snsapi_userinfo";
    public static final String APP_STATE  = "freedomspeak";
    /**
     * Built from the host at index 0 when the class loads; whatever a caller appends becomes the
     * value of the url parameter.
     */
    public static final String APP_SHAREQRCODE  =  ApiConstant.getHostUrl(0) + "user/common/QrCode?url=";//分享链接地址
    public static final String QQ_APP_ID  =  "QQ_APP_ID_PLACEHOLDER";//腾讯APPID

    /**
     * Resolved once when the class loads, all under an msc folder on external storage;
     * concatenating the File and concatenating getPath() give the same text.
     */
    public static String PATH_MSC = Environment.getExternalStorageDirectory() + "/msc/iat.wav";
    public static String PATH_GREET = Environment.getExternalStorageDirectory() + "/msc/greet.wav";
    public static String PATH_GREET_SELF = Environment.getExternalStorageDirectory() + "/msc/greet_self.wav";
    public static String PATH_WAKEUP = Environment.getExternalStorageDirectory().getPath() + "/msc/ivw.wav";
    public static String PATH_ANSWER = Environment.getExternalStorageDirectory().getPath() + "/msc/answer.wav";


    public static boolean HEADSET_STATE = false;
    public static boolean ISFIRST_ANIMATOR = true;//是否就是首次加入动画
    public static long SEND_START_TIME = 0L;//发送开始录音时的时间记录
    public static int SEND_INTERVAL_TIME = 0;//发送间隔时间

    /**
     * 回答问题的开关提醒
     */
    public static String KEY_ANSWERBOX_STATUS = "answerbox";
    /**
     * 是否是第一次打开回答问题界面
     */
    public static String KEY_FIRST_OPEN_ANSWER = "first_open_answer";
    /**
     * 是否是第一次有动画
     */
    public static String KEY_FIRST_ANSWER_ANIM = "first_anim_answer";
    /**
     * 是否是第一次显示跳转弹窗
     */
    public static String KEY_FIRST_SHOW_JUMP_POP = "first_show_jump_pop";
    /**
     * 是否是第一次说话
     */
    public static String KEY_FIRST_SHOW_TIPS = "first_show_tips";

    public static boolean ISCHATROOM = false;//是否允许开启聊天室
    public static boolean ISANSWER = false;

    public static int USER_STATUS = 0;

    public static long GREET_TIME = 0L;//打招呼时间
    public static int GREET_DURATION = 0;//打招呼时长

    public static long GREETING_TIME = 0L;//用户被打招呼时间
    public static int GREETING_DURATION = 0;//用户被打招呼时长

    public static long ONLINE_TIME = 0L;//在线时长记录
    public static int ONLINE_NUMBER = 0;//在线人数

    public static int OPENMIC_NUMBER = 0;//上麦人数

    //公告消息
    public static final int SPEAK_INTO_ROOM = 200100;//进入房间
    /**
     * Announcement codes run in sequence from 200100 to 200105 and must stay distinct from the
     * 3001xx match codes below.
     */
    public static final int SPEAK_EXIT_ROOM = 200101;//退出房间
    public static final int SPEAK_KICKOUT_ROOM = 200102;//踢出房间
    public static final int SPEAK_TRANSFORM_ROOM = 200103;//切换房间
    public static final int SPEAK_FORBID_ROOM = 200104;//禁言
    public static final int SPEAK_AGORA_OUTMIC = 200105;//下麦


    /**
     * Key names for hourly and daily figures.
     */
    public static final String HOUR_TODAY = "hour_data";
    public static final String DAY_TODAY = "today_data";
    public static final String NUMBER_ONEHOUR = "number_onehour";
    public static final String NUMBER_ONEDAY = "number_oneday";

    /**
     * Two minutes in milliseconds: 2 * 60 * 1000 = 120000.
     */
    public static final int TIME_LIMIT = 2*60*1000;


    //匹配消息
    public static final int SPEAK_MATCH_USER = 300100;//匹配用户结果
    public static final int SPEAK_MATCH_REJUCT = 300101;//匹配人数不够

}
