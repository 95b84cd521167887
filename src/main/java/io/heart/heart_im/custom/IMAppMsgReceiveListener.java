/*
 * Receiver for app-level IM traffic: custom messages, match messages with a count, single app
 * volume messages, and batches of chat volume messages.
 */
package io.heart.heart_im.custom;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;

/**
 * 将EMMessage message转为其他类型的消息供其他业务逻辑使用
 */
public interface IMAppMsgReceiveListener {

    void onReceiveAppCustomMsg(EMMessage message);

    void onReceiveMatchMsg(int num, EMMessage message);

    void onReceiveAppVolumeMsg(EMMessage message);

    void onReceiveChatVolumeMsg(ArrayList<EMMessage> messages);
}
