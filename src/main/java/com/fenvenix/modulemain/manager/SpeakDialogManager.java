/*
 * Queues incoming greeting messages and shows them one at a time in a SpeakHelloView, with the
 * head of the list being the greeting on screen. A new message starts display only when the queue
 * was empty; otherwise the dismiss callback of the current view removes the head, reports to the
 * hello listener and shows the next. The greeting payload is the JSON stored under the onebyone
 * extension key, the same key SpeakMsgHelper.sendGreetMessage writes.
 */
package com.fenvenix.modulemain.manager;

import com.hyphenate.chat.EMMessage;
import com.fenvenix.modulemain.listener.OnHelloListener;
import com.fenvenix.modulemain.views.SpeakHelloView;

import io.heart.heart_im.model.ImVolumeBean;
import io.heart.speak_resource.player.SoundPoolUtil2;
import io.speak.mediator_bean.data.BodyParser;

import java.util.ArrayList;
import java.util.List;

public class SpeakDialogManager {
    public static SpeakDialogManager speakDialogManager;
    private OnHelloListener helloListener;
    /**
     * Index 0 stays in the list while its dialog is open and is removed only on dismiss or when it
     * lacks a payload.
     */
    private List<EMMessage> emMessageList = new ArrayList<>();
    private SpeakHelloView speakHelloView;

    public static SpeakDialogManager getInstance() {
        if (speakDialogManager == null) {
            synchronized (SpeakDialogManager.class) {
                if (speakDialogManager == null) {
                    speakDialogManager = new SpeakDialogManager();
                }
            }
        }
        return speakDialogManager;
    }

    public OnHelloListener getHelloListener() {
        return helloListener;
    }

    /***
     * 监听到打招呼
     *
     * @param helloListener
     */
    public void setHelloListener(OnHelloListener helloListener) {
        this.helloListener = helloListener;
    }

    /**
     * 收到打招呼
     *
     * @param message
     */
    public void addHelloDialogData(EMMessage message) {
        emMessageList.add(message);
        // Size one means nothing was showing, so display starts; with more, this message waits for
        // the current greeting to be dismissed.
        if (emMessageList.size() == 1) {
            showHelloDialog();
        }
    }

    public void showHelloDialog() {
        if (emMessageList.size() <= 0) {
            return;
        }
        EMMessage emMessage = emMessageList.get(0);
        // Messages without the onebyone payload are dropped and the method recurses, e.g. a queue
        // of [bad, good] removes bad and then shows good.
        if (emMessage == null || emMessage.ext() == null || emMessage.ext().get("onebyone") == null) {
            emMessageList.remove(0);
            showHelloDialog();
            return;
        }
        new BodyParser<ImVolumeBean>(emMessage.ext().get("onebyone").toString(), ImVolumeBean.class) {
            @Override
            public void onSuccess(ImVolumeBean imVolumeBean) {
                speakHelloView = new SpeakHelloView(imVolumeBean, emMessage);
                speakHelloView.setMediaListener(new SpeakHelloView.OnCompletionListener() {
                    @Override
                    public void onPrepared(EMMessage message) {
                        // When the view's media is prepared, the greeting tone plays and
                        // SpeakAgoraManager.setVolume is called with false.
                        SoundPoolUtil2.getInstance().play("soundNewGreeting");
                        SpeakAgoraManager.getInstance().setVolume(false);
                    }

                    @Override
                    public void onCompletion() {
                        speakHelloView.dismiss(false, false);
                    }
                });
                speakHelloView.setListener((isTouch, isAgree, volumeBean) -> {
                    // Guarded removal of the head before chaining to the next greeting, so an
                    // already emptied queue does not throw.
                    if (!emMessageList.isEmpty()) {
                        emMessageList.remove(0);
                    }
                    if (helloListener != null) {
                        helloListener.onDismiss(isTouch, isAgree, volumeBean);
                    }
                    showHelloDialog();

                });
                speakHelloView.show();
            }
        };
    }


}
