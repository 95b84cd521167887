/*
 * Collects string constants, most named as broadcast actions, that parts of the app can share to
 * signal user, network, message, room and music events. Interface fields are implicitly public
 * static final, so any class can read them without implementing the interface. Because they are
 * compile-time constants, they are inlined into the code that uses them, so changing a value
 * requires recompiling those users. Each value is distinct, and a sender and receiver match only
 * when they use the same string, so code should reference these names rather than copy the text.
 * In several values the trailing part differs from the field name, so search by field name, not by
 * string.
 */
package io.heart.mediator_http.net;

public interface IConstantUser {
    /**
     * 用户信息清空广播
     */
    String BROADCAST_LOCAL_USER_INFO_CLEAR = "com.example.heartmusic.data.IConstantUser.BROADCAST_LOCAL_USER_INFO_CLEAR";
    /**
     * 断网重连
     */
    String BROADCAST_NET_RECONNECTED = "com.example.heartmusic.data.IConstantUser.BROADCAST_NET_RECONNECTED";
    /**
     * 断网
     */
    String BROADCAST_NET_DISRECONNECTED = "com.example.heartmusic.data.IConstantUser.BROADCAST_NET_DISRECONNECTED";
    /**
     * 用户信息修改广播 （单个信息）
     */
    String BROADCAST_LOCAL_USER_INFO_UPDATED = "com.example.heartmusic.data.IConstantUser.BROADCAST_LOCAL_USER_INFO_UPDATED";
    /**
     * 消息未读数更新广播
     */
    String BROADCAST_LOCAL_UNREAD_MESSAGE_UPDATED = "com.example.heartmusic.data.IConstantUser.BROADCAST_LOCAL_UNREAD_MESSAGE_UPDATED";
    /**
     * 用户关注数量更新广播
     */
    String BROADCAST_LOCAL_FOLLOW_COUNT_UPDATED = "com.example.heartmusic.data.IConstantUser.BROADCAST_LOCAL_FOLLOW_COUNT_UPDATED";
    /**
     * 私聊确认广播
     */
    String BROADCAST_LOCAL_AGREE_PRIVATE = "com.example.heartmusic.data.IConstantUser.AGREE_PRIVATE";
    /**
     * 答疑反馈
     */
    String BROADCAST_LOCAL_QUESTION_ADVICE = "com.example.heartmusic.data.IConstantUser.QUESTION_ADVICE";
    /**
     * tab栏目留言板未读
     */
    String BROADCAST_LOCAL_MSGBOARD_UNREAD = "com.example.heartmusic.data.IConstantUser.BROADCAST_LOCAL_MSGBOARD_UNREAD";

    /**
     * 强制旧用户退出
     */
    String FORBID_LOGIN = "com.example.heartmusic.data.IConstantUser.FORBID_LOGIN_USER";
    /**
     * token 过期重新登录
     */
    String BROADCAST_TOKEN_EXPIRE = "com.example.heartmusic.data.IConstantUser.BROADCAST_TOKEN_EXPIRE";

    /**
     * 房间更新广播
     */
    String BROADCAST_LOCAL_CHANNEL_ROOM_INFO = "com.example.heartmusic.data.IConstantUser.BROADCAST_LOCAL_CHANNEL_ROOM_INFO";
    /**
     * 演出广播
     */
    String BROADCAST_LOCAL_PERFORMANCE = "com.example.heartmusic.data.IConstantUser.BROADCAST_LOCAL_PERFORMANCE";
    /**
     * 推荐页点击音乐添加到房间列表
     */
    String CLICK_ADD_MUSIC_TO_RECOMMEND = "com.example.heartmusic.data.IConstantUser.CLICK_ADD_MUSIC_TO_RECOMMEND";
    /**
     * 添加点击到房间列表
     */
    String CLICK_ADD_MUSIC_TO_MAIN = "com.example.heartmusic.data.IConstantUser.CLICK_ADD_MUSIC_TO_MAIN";

    /**
     * 添加曲子到下一首
     */
    String ADD_MUSIC_NEXT = "com.example.heartmusic.data.IConstantUser.ADD_MUSIC_NEXT";
    /**
     * 移除点赞并隐藏加入演出列表layout
     */
    String REMOVE_LIKE_HIDE_FULL_LAYOUT = "com.example.heartmusic.data.IConstantUser.REMOVE_LIKE_HIDE_FULL_LAYOUT";
    /**
     * Unlike its neighbours it has no description; its string follows the shared prefix with a
     * suffix matching the field name.
     */
    String CHANGE_INTRODUCTION = "com.example.heartmusic.data.IConstantUser.CHANGE_INTRODUCTION";
}
