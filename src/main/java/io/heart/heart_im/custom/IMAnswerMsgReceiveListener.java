package io.heart.heart_im.custom;

import com.hyphenate.chat.EMMessage;

/**
 * 接收来自答题宝箱的消息
 */
public interface IMAnswerMsgReceiveListener {

    /**
     * 收到答题弹窗的问题消息
     * @param message
     */
    void onReceiveQuestionMsg(EMMessage message);

}
