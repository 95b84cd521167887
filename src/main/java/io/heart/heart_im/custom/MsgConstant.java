/*
 * String constants for custom IM messages: type tags such as room_text, volume, online, micro,
 * match and command; payload keys for barrage text, gift id and count, and praise count; and codes
 * for the box answering flow. As interface fields they are implicitly public, static and final.
 */
package io.heart.heart_im.custom;

/**
 * im 消息 自定义 直播消息规范
 */
public interface MsgConstant {
    /**
     * 弹幕
     */
    String CUSTOM_MSG_ROOMTEXT = "room_text";
    String CUSTOM_BARRAGE_KEY_TXT = "txt";

    /**
     * 礼物
     */
    String CUSTOM_GIFT_KEY_ID = "id";
    /**
     * Gift and praise counts share the key "num", so the message type, not the key, tells them
     * apart.
     */
    String CUSTOM_GIFT_KEY_NUM = "num";


    /**
     * 点赞
     */
    String CUSTOM_PRAISE_KEY_NUM = "num";

    /**
     * 音量
     */
    String CUSTOM_MSG_VOLUME = "volume";//音量

    /**
     * 在房间内的上下线
     */
    String CUSTOM_MSG_ONLINE = "online";
    String CUSTOM_MSG_BLUETOOTH = "bluetooth";


    /**
     * 麦的操作
     */
    String CUSTOM_MSG_MICRO = "micro";

    /**
     * 匹配房间
     */
    String CUSTOM_MSG_INVITE = "invite";

    /**
     * 匹配成功
     */
    String CUSTOM_MSG_MATCH = "match";

    /**
     * 禁，禁麦，解禁，取消禁言。。。
     */
    String CUSTOM_MSG_COMMAND = "command";

    /**
     * 加入一对一
     */
    String CUSTOM_MSG_ONEBYONE = "onebyone";

    /**
     * 关注
     */
    String CUSTOM_MSG_FOLLOW = "follow";

    /**
     * 加入一对一前的IM消息
     */
    String CUSTOM_MSG_ONEBYONE_ENTER = "onebyone_enter";

    /**
     * 音效
     */
    String CUSTOM_MSG_SOUND = "sound";

    /**
     * 撕福袋，开箱页面，收到的消息 400100<未读问题> 400101关闭<正常退出> 400102弹出问题  400103作答 400104<周围人全退了>  400105倒计时结束 400106 超时
     */
    String CUSTOM_BOX_OPEN = "400100";
    /**
     * The box codes are strings, so they are matched as text, not as integers.
     */
    String CUSTOM_BOX_CLOSE = "400101";
    String CUSTOM_BOX_QUESTION = "400102";
    String CUSTOM_BOX_ANSWER = "400103";
    String CUSTOM_BOX_DENY = "400104";
    String CUSTOM_BOX_TIMEOUT = "400105";
    String CUSTOM_BOX_ANSWEROVER = "400106";
}
