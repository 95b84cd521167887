/*
 * Drives entry into a group voice room or a one-to-one call. It saves the request and waits for an
 * IM re-login if needed. If the cached answer-box status is on, it asks the user to close the box,
 * and it asks before dropping a running one-to-one call. It then leaves any current room, joins
 * the IM chat room, calls the enter API and opens the matching screen. Every step reads the
 * request from the fields set by requestRoomEnter, so a new request overwrites the previous one.
 * The instance stays registered with EventBus from construction until release.
 */
package com.fenvenix.modulemain.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.fenvenix.modulemain.activity.AnswerHistoryActivity;
import com.fenvenix.modulemain.activity.AnswerQuickActivity;
import com.fenvenix.modulemain.activity.MainActivity;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.dialog.LoadingDialog;
import com.fenvenix.modulemain.dialog.NormalMultipleDialog;
import com.fenvenix.modulemain.dialog.SecertDialog;
import com.fenvenix.modulemain.event.IMLoginSuccessEvent;
import com.fenvenix.modulemain.event.IMReLoginEvent;
import com.fenvenix.modulemain.listener.DialogOnClickListener;
import com.socks.library.KLog;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.heart_im.EMClientHelper;
import io.heart.kit.base.AppManager;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.PreUtils;
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.app.BaseDataFactory;
import io.heart.widget.dialog.SpeakSampleDialog;
import io.speak.mediator_bean.requestbean.IDRequestBean;
import io.speak.mediator_bean.responsebean.BoxBean;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.StatusBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatGroupEnterManager {
    /**
     * Data layer for the box, enter and channel requests; requestRoomEnter stops right after
     * saving its arguments while this is null.
     */
    private BaseDataFactory factory;
    /**
     * Looked up once at construction; it is used for preferences, for posting IM callbacks to the
     * UI thread and to decide whether the loading dialog is shown.
     */
    private FragmentActivity mActivity;
    private OnRequestEnterListener mEnterListener;
    private ChannelType mChannelType;
    /**
     * mChatRoomId, mId, mEnterCode, mHasShareCode, mChannelType and mEnterListener hold the
     * pending request; later steps and the login retry read them back.
     */
    private String mChatRoomId;
    private String mId;
    private String mEnterCode;
    /**
     * True while a request is parked waiting for IM login.
     */
    private boolean isEnter;
    private boolean mHasShareCode;
    /**
     * Created on the first chatGroupEnter and reused; every enter-API outcome and a failed
     * chat-room join close it.
     */
    private LoadingDialog dialog;

    /**
     * Registering here means each instance must call release, or EventBus keeps holding it.
     */
    public ChatGroupEnterManager() {
        EventBus.getDefault().register(this);
        mActivity = (FragmentActivity) AppManager.getAppManager().getActivity(MainActivity.class);
        factory = MainViewModelFactory.getInstance(BaseApp.getApplication(), ((FragmentActivity) AppManager.getAppManager().getActivity(MainActivity.class))).getmBaseDataFactory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imLoginSuccess(IMLoginSuccessEvent msg) {
        KLog.e("HeartIM","IM登陆成功----");
        if (isEnter) {
            if (msg.getType() == IMReLoginEvent.LoginType.ENTER_CHANNEL) { //发现类别是对的
                KLog.e("HeartIM","类别是对的");
                // Cleared before the retry so that, if IM is still disconnected, requestRoomEnter
                // can park the request again and wait for the next login.
                isEnter = false;
                requestRoomEnter(mChatRoomId, mId, mEnterCode, mHasShareCode, mChannelType,mEnterListener);
            }
        }
    }

    public void requestRoomEnter(String chatRoomId, String id, String enterCode, boolean hasShareCode, ChannelType channelType, OnRequestEnterListener enterListener) {
        // The arguments are stored before any check so that the login retry and the async
        // callbacks below can read them.
        this.mChatRoomId = chatRoomId;
        this.mId = id;
        this.mEnterCode = enterCode;
        this.mHasShareCode = hasShareCode;
        this.mChannelType = channelType;
        this.mEnterListener = enterListener;
        if (factory == null) {
            return;
        }
        KLog.e("HeartIM","viewModel.isIMLogin()----"+EMClientHelper.getInstance().isConnected());
        // With IM disconnected, the request is parked and a re-login is requested; imLoginSuccess
        // resumes it.
        if (!EMClientHelper.getInstance().isConnected()) { //判断IM是否登录成功
            isEnter = true;
            EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_CHANNEL));
            return;
        }
        enterCheck();
    }

    //群聊进入判断---
    public void enterCheck() {
        // The cached box status defaults to 0 when absent; only 1 makes entry wait for the user to
        // agree to close the box.
        int cacheBoxStatus = PreUtils.getInt(mActivity,Constants.KEY_ANSWERBOX_STATUS,0);
        if (cacheBoxStatus == 1) {
            String content = null;
            if (mChannelType == ChannelType.GROUPCHAT) {
                content = "确定要加入群聊通话并关闭问答盒子？关闭后你将收不到任何提问";
            } else if (mChannelType == ChannelType.SINGLECHAT) {
                content = "确定要加入1V1通话并关闭问答盒子？关闭后你将收不到任何提问";
            }
            NormalMultipleDialog dialog = NormalMultipleDialog.newInstance("确定", "取消", content);
            dialog.show(((FragmentActivity) AppManager.getAppManager().getCurrentActivity()).getSupportFragmentManager());
            // On commit, the box is closed through the API and entry continues from that call's
            // success callback; cancel ends the flow without doing anything else.
            dialog.setDialogListener(new DialogOnClickListener() {
                @Override
                public void onCommitClick() {
                    //关闭盒子
                    closeBox();
                    //关掉可能存在的问答盒子页面
                    closeAnswerActivity();
                }

                @Override
                public void onCancelClick() {

                }
            });
        } else {
            handlerEnter();
        }
    }

    //关闭盒子接口
    private void closeBox() {
        // Asks the server to set the box status to 0. Only result code 0 caches the returned
        // status and continues entry; an error or any other code shows a toast, and the flow
        // stops.
        KLog.e("HeartIM","关闭盒子接口");
        StatusBean bean = new StatusBean(0);
        factory.requestBoxEdit(bean, new RequestHandler<HeartBaseResponse<BoxBean>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(BaseApp.getApplication(), msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<BoxBean> heartBaseResponse) {
                KLog.e("HeartIM","进入群聊成功" + heartBaseResponse.getResultCode());
                if (heartBaseResponse.getResultCode() == 0) {
                    int status = heartBaseResponse.getData().getStatus();
                    PreUtils.putInt(mActivity, Constants.KEY_ANSWERBOX_STATUS, status);
                    handlerEnter();
                } else {
                    ToastUtil.showToast(BaseApp.getApplication(), heartBaseResponse.getMsg());
                }
            }
        });


    }

    //关闭存在的（即将销毁的）问答盒子页面
    public void closeAnswerActivity() {
        // Checks only the top activity. On the quick page, that page is finished; on the history
        // page, both the history and quick pages are finished; any other top activity leaves both
        // open.
        Activity lastActivity = AppManager.getAppManager().getCurrentActivity();
        if (lastActivity instanceof AnswerQuickActivity) {
            AppManager.getAppManager().finishActivity(AnswerQuickActivity.class);
        } else if (lastActivity instanceof AnswerHistoryActivity) {
            AppManager.getAppManager().finishActivity(AnswerHistoryActivity.class);
            AppManager.getAppManager().finishActivity(AnswerQuickActivity.class);
        }
    }

    //处理进入群聊或者1v1通话
    private void handlerEnter() {
        // A null channel type matches neither branch, and nothing further happens.
        if (mChannelType == ChannelType.GROUPCHAT) {
            enterRoomCheck();
        } else if (mChannelType == ChannelType.SINGLECHAT) {
            enterSingleCheck();
        }
    }

    private void enterRoomCheck() {
        // While the current Agora channel is one-to-one, the user must confirm dropping it;
        // confirm goes on to chatGroupEnter, and cancel only dismisses the dialog. Otherwise entry
        // continues directly.
        if (SpeakAgoraManager.getInstance().getChannelType() == ChannelType.SINGLECHAT) {
            SpeakSampleDialog dialog = new SpeakSampleDialog(AppManager.getAppManager().getCurrentActivity());
            dialog.withTitleVisibility(View.GONE).
                    withContext("确定中止当前语音聊天进入群聊?").
                    withConfirmText("确定").
                    withCancelText("取消").
                    onConfirm(v -> {
                        chatGroupEnter();
                    }).onCancel(v -> {
                dialog.getAlertDialog().dismiss();
            }).create();
            dialog.getAlertDialog().show();
        } else {
            chatGroupEnter();
        }
    }

    private void enterSingleCheck() {
        // Same confirmation as enterRoomCheck with different wording; both paths end in
        // chatGroupEnter, and later steps branch on mChannelType.
        if (SpeakAgoraManager.getInstance().getChannelType() == ChannelType.SINGLECHAT) {
            SpeakSampleDialog dialog = new SpeakSampleDialog(AppManager.getAppManager().getCurrentActivity());
            dialog.withTitleVisibility(View.GONE).
                    withContext("确定要中止当前语音聊天?").
                    withConfirmText("确定").
                    withCancelText("取消").
                    onConfirm(v -> {
                        chatGroupEnter();
                    }).onCancel(v -> {
                dialog.getAlertDialog().dismiss();
            }).create();
            dialog.getAlertDialog().show();
        } else {
            chatGroupEnter();
        }
    }

    private void chatGroupEnter() {
        if (dialog == null) {
            dialog = LoadingDialog.newInstance(() -> {
            });
        }
        // The dialog is shown only when the saved activity is a MainActivity, but it is placed on
        // the current top activity's fragment manager.
        if (mActivity instanceof MainActivity) {//加到MainActivity启动页面就好
            dialog.show(((FragmentActivity) AppManager.getAppManager().getCurrentActivity()).getSupportFragmentManager(), "dialog");
        }
        // A stored channel bean together with a current room id means a room is still active. The
        // listener is told first, and the new join starts only from the Agora leave callback.
        if (factory.getChannelBean() != null && !TextUtils.isEmpty(SpeakMsgHelper.getInstance().getCurrentRoomId())) {
            if (mEnterListener != null) {
                mEnterListener.leaveChannel();
            }
            SpeakAgoraManager.getInstance().speakLeaveRoom(() -> {
                //Agora离开当前频道成功
                //房间加入
                speakJoinRoom(mChatRoomId);
            });
        } else {
            speakJoinRoom(mChatRoomId);
        }
    }


    private void speakJoinRoom(String chatRoomId) {
        // An empty room id ends the flow before any IM call is made.
        if (TextUtils.isEmpty(chatRoomId)) {
            return;
        }
        KLog.e("HeartIM","开始加入房间");
        // Work that touches the UI or the request layer is posted through runOnUiThread, so it
        // runs on the main thread whatever thread the IM callback uses.
        EMClient.getInstance().chatroomManager().joinChatRoom(chatRoomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
                KLog.e("HeartIM","加入房间成功" + mChannelType+chatRoomId);
                //加入房间成功，并且SpeakMsgHelper更新房间信息
                SpeakMsgHelper.getInstance().init(chatRoomId);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mChannelType == ChannelType.GROUPCHAT) {
                            //进入群聊
                            netRequestGroupEnter(mId, mEnterCode);
                        } else if (mChannelType == ChannelType.SINGLECHAT) {
                            //进入1vs1
                            netRequestSingleEnter(mId);
                        }
                    }
                });

            }

            @Override
            public void onError(int i, String s) {
                KLog.e("HeartIM","加入房间失败Code："+i+"-msg："+s);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(BaseApp.getApplication(), "加入房间失败，请重新加入");
                        dialog.closeDialog();
                    }
                });
                // Code 201 also posts a re-login of type ENTER_NULL; since isEnter stays false,
                // imLoginSuccess does not replay this request after that login.
                if (i == 201) { //用户没有登录，去登录
                    EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_NULL));
                }
            }
        });
    }

    //进入群聊接口请求
    private void netRequestGroupEnter(String id, String enterCode) {
        KLog.e("HeartIM","进入群聊接口请求");
        IDRequestBean bean = new IDRequestBean(id);
        // The enter code is sent only when it is non-empty, while the share-code flag is always
        // sent.
        if (!TextUtils.isEmpty(enterCode)) {
            bean.setEnterCode(enterCode);
        }
        bean.setHasShareCode(mHasShareCode);
        factory.requestEnterChannel(bean, new RequestHandler<HeartBaseResponse<ChannelBean>>() {
            @Override
            public void onError(String msg) {
                KLog.e("HeartIM","进入群聊失败");
                dialog.closeDialog();
                ToastUtil.showToast(BaseApp.getApplication(), msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<ChannelBean> beanHeartBaseResponse) {
                KLog.e("HeartIM","进入群聊成功" + beanHeartBaseResponse.getResultCode());
                dialog.closeDialog();
                // Code 0 with data stores the channel in the factory, opens the speak room screen
                // and notifies the listener; code 0 without data does nothing more. Any other code
                // leaves the IM room joined above, and RESP_SECERT additionally shows
                // SecertDialog.
                if (beanHeartBaseResponse.getResultCode() == 0) {
                    ChannelBean channelBean = beanHeartBaseResponse.getData();
                    if (channelBean != null) {
                        factory.setChannelBean(channelBean, false);
                        ARouter.getInstance().build("/activity/speakroom").navigation();
                        if (mEnterListener != null) {
                            mEnterListener.enterSucess(channelBean);
                        }
                    }
                } else if (beanHeartBaseResponse.getResultCode() == Constants.RESP_SECERT) {
                    SpeakMsgHelper.getInstance().leaveRoom();
                    SecertDialog.newInstance().show(((FragmentActivity) AppManager.getAppManager().getCurrentActivity()).getSupportFragmentManager());
                } else {
                    SpeakMsgHelper.getInstance().leaveRoom();
                    ToastUtil.showToast(BaseApp.getApplication(), beanHeartBaseResponse.getMsg());
                }
            }
        });
    }

    private void netRequestSingleEnter(String id) {
        KLog.e("HeartIM","进入1v1接口请求");
        // One-to-one entry sends only the id, with no enter code or share flag.
        IDRequestBean bean = new IDRequestBean(id);
        factory.requestEnterSingleChat(bean, new RequestHandler<HeartBaseResponse<ChannelBean>>() {
            @Override
            public void onError(String msg) {
                KLog.e("HeartIM","进入1v1接口失败");
                dialog.closeDialog();
                ToastUtil.showToast(BaseApp.getApplication(), msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<ChannelBean> beanHeartBaseResponse) {
                KLog.e("HeartIM","进入1v1接口成功" + beanHeartBaseResponse.getResultCode());
                dialog.closeDialog();
                // On success the chat room screen is opened and the listener is notified; unlike
                // group entry, the channel bean is not stored in the factory here.
                if (beanHeartBaseResponse.getResultCode() == 0) {
                    ChannelBean channelBean = beanHeartBaseResponse.getData();
                    if (channelBean != null) {
                        ARouter.getInstance().build("/activity/chatroom").navigation();
                        if (mEnterListener != null) {
                            mEnterListener.enterSucess(channelBean);
                        }
                    }
                } else {
                    SpeakMsgHelper.getInstance().leaveRoom();
                    ToastUtil.showToast(BaseApp.getApplication(), beanHeartBaseResponse.getMsg());
                }
            }
        });
    }

    public void release() {
        // Calls already in flight still run their callbacks, but after this they no longer reach a
        // listener.
        mEnterListener = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * enterSucess receives the channel after a successful entry, and leaveChannel is called before
     * an active room is left for a new one.
     */
    public interface OnRequestEnterListener {
        void enterSucess(ChannelBean bean);
        void leaveChannel();
    }
}
