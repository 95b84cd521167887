/*
 * Receives in-room IM messages, moves them to the main thread, parses each JSON body into a bean
 * and routes it to the speak-room view model, the voice channel manager or the sound player. The
 * constructor registers the instance as the room message listener of SpeakMsgHelper, so messages
 * arrive through onReceiveRoomMsg and onReceiveRoomCustomMsg, which post to onRoomMessage and
 * onCustomMessage. The injected NetworkPresenter supplies the current user's id, which separates
 * messages about this user from messages about others, and it also carries the leave calls. View
 * models are looked up by key on each message and skipped when absent or of another type.
 */
package com.fenvenix.modulemain.manager;

import android.text.TextUtils;

import com.fenvenix.modulemain.activity.SpeakRoomActivity;
import com.fenvenix.modulemain.app.MainModelConstants;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.event.TransRoomEvent;
import com.fenvenix.modulemain.presenter.NetworkPresenter;
import com.fenvenix.modulemain.utils.MediaPlayUtil;
import com.fenvenix.modulemain.viewmodel.SpeakChatViewModel;
import com.fenvenix.modulemain.viewmodel.speak.SpeakRoomViewModel;
import com.socks.library.KLog;

import io.heart.custom.architecture.ModelProviderManager;
import io.heart.heart_im.custom.IMRoomMsgReceiveListener;
import io.heart.heart_im.model.ImMessageBean;
import io.heart.heart_im.thread.ThreadManager;
import io.heart.kit.base.AppManager;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.ToastUtil;
import io.heart.speak_resource.player.SoundPoolUtil2;
import io.speak.mediator_bean.data.BodyParser;
import io.speak.mediator_bean.responsebean.AgoraCloseMicroBean;
import io.speak.mediator_bean.responsebean.ChatTextBean;
import io.speak.mediator_bean.responsebean.RoomLineBean;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 弹幕消息管理类
 */
public class SpeakRoomImManager implements IMRoomMsgReceiveListener {
    /**
     * Source of the current user's info and of the report and leave calls; it is never reassigned
     * after construction.
     */
    private NetworkPresenter networkPresenter;

    public SpeakRoomImManager(NetworkPresenter networkPresenter) {
        this.networkPresenter = networkPresenter;
        // From here on the helper delivers room messages to this instance.
        SpeakMsgHelper.getInstance().setRoomMsgReceiveListener(this);
    }

    @Override
    public void onReceiveRoomMsg(int type, String message) {
        // The handlers touch view models and UI, so they are posted to the main thread and run
        // later rather than inline in the IM callback.
        ThreadManager.getInstance().runOnMainThread(() -> onRoomMessage(type, message));
    }

    @Override
    public void onReceiveRoomCustomMsg(Map<String, Object> customMap) {
        ThreadManager.getInstance().runOnMainThread(() -> onCustomMessage(customMap));
    }

    /**
     * Dispatches on the numeric message type; a type with no matching case is only logged. In each
     * case an anonymous BodyParser turns the message text into the given bean class and hands the
     * bean to onSuccess.
     */
    public void onRoomMessage(int type, String message) {
        KLog.e("HeartIM", type + "弹幕消息message----" + message);
        switch (type) {
            case Constants.SPEAK_INTO_ROOM:
                //进入房间
                new BodyParser<RoomLineBean>(message, RoomLineBean.class) {
                    @Override
                    public void onSuccess(RoomLineBean bean) {
                        KLog.e("HeartIM", "有人进入房间viewmodel：" + ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM));
                        // The model is fetched again on each use; if no speak-room model is
                        // registered, the join notice is dropped.
                        if (ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM) != null && ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM) instanceof SpeakRoomViewModel) {
                            ((SpeakRoomViewModel) ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM)).enterUserInfo(bean);
                        }
                    }
                };
                break;

            case Constants.SPEAK_EXIT_ROOM:
                //离开房间
                new BodyParser<RoomLineBean>(message, RoomLineBean.class) {
                    @Override
                    public void onSuccess(RoomLineBean bean) {
                        // A leave notice about the current user is ignored.
                        if (TextUtils.equals(bean.getUser().getUserId(), networkPresenter.getUserInfo().getUserId())) {
                            return;
                        }
                        // What another user's leaving means depends on the channel type: in a
                        // group chat the bean goes to logoutUserInfo, while in a one-to-one chat
                        // the other side is gone, so a hang-up sound plays and this client leaves
                        // too.
                        if (SpeakAgoraManager.getInstance().getChannelType() == ChannelType.GROUPCHAT) {
                            if (ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM) != null && ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM) instanceof SpeakRoomViewModel) {
                                ((SpeakRoomViewModel) ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM)).logoutUserInfo(bean);
                            }
                        } else if (SpeakAgoraManager.getInstance().getChannelType() == ChannelType.SINGLECHAT) {
                            SoundPoolUtil2.getInstance().play("soundHangUp ");
                            // The empty callback means nothing further is done once leaving
                            // completes.
                            SpeakAgoraManager.getInstance().speakLeaveRoom(() -> {
                            });
                        }
                    }
                };
                break;

            case Constants.SPEAK_KICKOUT_ROOM:
                //踢出房间
                new BodyParser<RoomLineBean>(message, RoomLineBean.class) {
                    @Override
                    public void onSuccess(RoomLineBean bean) {
                        // Only a kick of the current user tears this client down; for anyone else
                        // the view model is told through kickOutUserInfo.
                        if (TextUtils.equals(bean.getUser().getUserId(), networkPresenter.getUserInfo().getUserId())) {
                            ToastUtil.showToast(BaseApp.getApplication(), "行为违规，已被踢出该群");
                            // Both server calls read the channel id from the Agora manager, so
                            // they come before any release below.
                            networkPresenter.reportLeave(SpeakAgoraManager.getInstance().getChannelBean().getId(), "Close");
                            networkPresenter.leaveChannel(SpeakAgoraManager.getInstance().getChannelBean().getId());
                            //踢出房间
                            SpeakVadManager.getInstance().setRelease(true);
                            SpeakAgoraManager.getInstance().setRelease(true);
                            // If the room screen is open, finishing it is all that is done here.
                            // Otherwise the IM room, floating window, media player, VAD and Agora
                            // engine are released directly, with Agora last after its listener is
                            // cleared.
                            if (AppManager.getAppManager().getActivity(SpeakRoomActivity.class) != null) {
                                AppManager.getAppManager().getActivity(SpeakRoomActivity.class).finish();
                            } else {
                                SpeakMsgHelper.getInstance().leaveRoom();
                                FloatWindowView.getInstance(BaseApp.getApplication()).dismiss();
                                MediaPlayUtil.newInstance().release();
                                SpeakVadManager.getInstance().releaseVad();
                                SpeakAgoraManager.getInstance().setRoomAgoraListener(null);
                                SpeakAgoraManager.getInstance().releaseAgora();
                            }
                        } else {
                            if (ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM) != null && ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM) instanceof SpeakRoomViewModel) {
                                ((SpeakRoomViewModel) ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM)).kickOutUserInfo(bean);
                            }
                        }
                    }
                };
                break;

            case Constants.SPEAK_TRANSFORM_ROOM:
                //转让房间
                new BodyParser<RoomLineBean>(message, RoomLineBean.class) {
                    @Override
                    public void onSuccess(RoomLineBean bean) {
                        // When the room is handed to the current user an event is posted; the view
                        // model is updated in every case, whoever receives the room.
                        if (TextUtils.equals(bean.getUser().getUserId(), networkPresenter.getUserInfo().getUserId())) {
                            EventBus.getDefault().post(new TransRoomEvent());
                        }
                        if (ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM) != null && ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM) instanceof SpeakRoomViewModel) {
                            ((SpeakRoomViewModel) ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM)).transUserInfo(bean);
                        }
                    }
                };
                break;

            // This type is handled without parsing the body: the client simply leaves the room.
            case 200104:
                //房间解散
                SpeakAgoraManager.getInstance().speakLeaveRoom(() -> {
                });
                break;

            case Constants.SPEAK_AGORA_OUTMIC:
                //主持人关闭麦克风
                new BodyParser<AgoraCloseMicroBean>(message, AgoraCloseMicroBean.class) {
                    @Override
                    public void onSuccess(AgoraCloseMicroBean bean) {
                        // In question-advice mode the host's close-mic signal is ignored.
                        if (networkPresenter.isQuestionAdvice()){
                            return;
                        }
                        // The target list may name several users; the mic is closed only if one of
                        // them is the current user and the VAD reports nobody speaking right now.
                        // Example: targets [a, b] with current user b and mPeopleSpeaking false
                        // closes the mic once and ends the loop; with mPeopleSpeaking true nothing
                        // happens.
                        for (String target : bean.getTarget()) {
                            if (networkPresenter.getUserInfo() != null && TextUtils.equals(networkPresenter.getUserInfo().getUserId(), target)
                                    && !SpeakVadManager.getInstance().ismPeopleSpeaking()) {
                                KLog.e("HeartIM", "执行声网下麦信号");
                                SpeakAgoraManager.getInstance().agoraRecoder(3,true,false);
                                break;
                            }
                        }
                    }
                };
                break;
        }
    }

    /**
     * Custom messages are keyed by kind. A map with both sound and room_text is handled only as a
     * sound message, because sound is checked first. A map with neither key is ignored.
     */
    public void onCustomMessage(Map<String, Object> customMap) {
        if (customMap.containsKey("sound")) {
            //声效消息
            KLog.e("HeartIM", "声效消息" + customMap.get("sound").toString());
            new BodyParser<ImMessageBean>(customMap.get("sound").toString(), ImMessageBean.class) {
                @Override
                public void onSuccess(ImMessageBean bean) {
                    // Sound types 1 and 2 each play a clip; any other value plays nothing, but the
                    // routing below still runs.
                    if (bean.getSoundType() == 1) {
                        SoundPoolUtil2.getInstance().play("speak_hi");
                    } else if (bean.getSoundType() == 2) {
                        SoundPoolUtil2.getInstance().play("speak_zan");
                    }
                    // sourceType picks the target: 1 adds a danmaku to the speak-room model, and 2
                    // sets the value on the chat model's lv_dm. Any other value is dropped.
                    if (bean.getSourceType() == 1) {
                        //来源于弹幕
                        KLog.e("HeartIM", "收到弹幕：" + ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM));
                        if (ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM) instanceof SpeakRoomViewModel && ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM) != null) {
                            ((SpeakRoomViewModel) ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM)).addRoomDanmaku(bean);
                        }

                    } else if (bean.getSourceType() == 2) {
                        //来源于聊天布局
                        if (ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKCHAT) instanceof SpeakChatViewModel && ((SpeakChatViewModel) ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKCHAT)).lv_dm != null) {
                            ((SpeakChatViewModel) ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKCHAT)).lv_dm.setValue(bean);
                        }
                    }
                }
            };

        } else if (customMap.containsKey("room_text")) {
            //文字消息
            KLog.e("HeartIM", "文字消息" + customMap.get("room_text").toString());
            // Room text goes only to the speak-room model; if that model is absent, the text is
            // dropped.
            new BodyParser<ChatTextBean>(customMap.get("room_text").toString(), ChatTextBean.class) {
                @Override
                public void onSuccess(ChatTextBean bean) {
                    if (ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM) instanceof SpeakRoomViewModel && ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM) != null) {
                        ((SpeakRoomViewModel) ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM)).receiveMsg(bean);
                    }
                }
            };

        }
    }
}
