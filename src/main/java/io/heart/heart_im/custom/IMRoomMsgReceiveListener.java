/*
 * Chat room receiver taking either a custom data map or typed text.
 */
package io.heart.heart_im.custom;

import java.util.Map;

/**
 * 聊天室消息接收
 */
public interface IMRoomMsgReceiveListener {

    void onReceiveRoomCustomMsg(Map<String, Object> data);

    void onReceiveRoomMsg(int type, String content);
}
