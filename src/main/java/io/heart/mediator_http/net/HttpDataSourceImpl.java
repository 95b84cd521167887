/*
 * Sends each request of the HttpDataSource interface to the server behind Host.APP and reports the
 * outcome to a RequestHandler the caller supplies. Callers get the shared instance from
 * getInstance and call one request method. Results arrive later through the handler; no method
 * returns a value or waits for the reply. Request data takes one of three shapes: a bean
 * serialized by JsonHelper.getPostBody, a query map or plain string passed through unchanged, or
 * multipart parts built here from a local file path and text fields. Only requestEditUserInfo and
 * requestChangeFollow do more than forward: the first filters its arguments, the second posts an
 * EventBus event.
 */
package io.heart.mediator_http.net;

import android.text.TextUtils;

import io.heart.config.http.constants.Host;
import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.http.HttpException;
import io.heart.http.JsonHelper;
import io.heart.http.NetObserver;
import io.heart.http.RetrofitFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.speak.mediator_bean.event.IMFollowEvent;
import io.speak.mediator_bean.requestbean.AcceptQuestionRequestBean;
import io.speak.mediator_bean.requestbean.CheckCodeRequestBean;
import io.speak.mediator_bean.requestbean.CheckMatchRequestBean;
import io.speak.mediator_bean.requestbean.CheckTextRequestBean;
import io.speak.mediator_bean.requestbean.CreateChannelRequestBean;
import io.speak.mediator_bean.requestbean.EditRequestBean;
import io.speak.mediator_bean.requestbean.FeedbackRequestBean;
import io.speak.mediator_bean.requestbean.FollowRequestBean;
import io.speak.mediator_bean.requestbean.HeadSetRequestBean;
import io.speak.mediator_bean.requestbean.IDRequestBean;
import io.speak.mediator_bean.requestbean.LockRequestBean;
import io.speak.mediator_bean.requestbean.LoginRequestBean;
import io.speak.mediator_bean.requestbean.LoginThirdRequestBean;
import io.speak.mediator_bean.requestbean.MarkDeleteRequestBean;
import io.speak.mediator_bean.requestbean.MatchSwitchRequestBean;
import io.speak.mediator_bean.requestbean.MicActionRequestBean;
import io.speak.mediator_bean.requestbean.MicDurationRequestBean;
import io.speak.mediator_bean.requestbean.PhoneCheckRequestBean;
import io.speak.mediator_bean.requestbean.PhoneRequestBean;
import io.speak.mediator_bean.requestbean.PublishRequestBean;
import io.speak.mediator_bean.requestbean.ReplyIdRequestBean;
import io.speak.mediator_bean.requestbean.RoomIdRequestBean;
import io.speak.mediator_bean.requestbean.RoomUserIdRequestBean;
import io.speak.mediator_bean.requestbean.SpeakHelloAcceptBean;
import io.speak.mediator_bean.responsebean.ChangeFollowBean;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.CheckTextBean;
import io.speak.mediator_bean.responsebean.DeviceRegisterBean;
import io.speak.mediator_bean.responsebean.EditChannelBean;
import io.speak.mediator_bean.responsebean.HeartUpdateBean;
import io.speak.mediator_bean.responsebean.InviteCodeBean;
import io.speak.mediator_bean.responsebean.LabelListBean;
import io.speak.mediator_bean.responsebean.LoginBean;
import io.speak.mediator_bean.responsebean.MemberBean;
import io.speak.mediator_bean.responsebean.MessageBean;
import io.speak.mediator_bean.responsebean.OnlineMemberBean;
import io.speak.mediator_bean.responsebean.PhoneBean;
import io.speak.mediator_bean.responsebean.ProvinceBean;
import io.speak.mediator_bean.responsebean.StatusBean;
import io.speak.mediator_bean.responsebean.SystemMessageBean;
import io.speak.mediator_bean.responsebean.ThridLoginBean;
import io.speak.mediator_bean.responsebean.UnreadBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;
import io.speak.mediator_bean.responsebean.VoiceBean;
import io.speak.mediator_bean.responsebean.WXInviteBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton gateway that turns each HttpDataSource call into one Retrofit request on
 * RetrofitFactory.getRetrofit(Host.APP). Every method follows the same pattern. The request is subscribed
 * on the IO scheduler and its result is delivered on the Android main thread. Its Disposable goes
 * to the caller's RequestHandler, so the caller can cancel it. A non-null response is passed to
 * handler.onSucceed, and an HttpException's message is passed to handler.onError. A null response
 * is dropped, so the handler gets neither callback.
 */
public class HttpDataSourceImpl implements HttpDataSource {
    /**
     * Holds the shared instance. It is volatile so the unlocked null test in getInstance never
     * sees a partly constructed object written by another thread. destroyInstance resets it to
     * null.
     */
    private static volatile HttpDataSourceImpl INSTANCE;
    /**
     * Creates the instance lazily with double-checked locking. The outer null test skips the lock
     * once an instance exists. The inner test runs while holding the class lock, so two threads
     * that both saw null cannot each build an instance. After destroyInstance, the next call
     * builds a fresh instance.
     */
    public static HttpDataSourceImpl getInstance() {
        if(INSTANCE==null){
            synchronized (HttpDataSourceImpl.class){
                if(INSTANCE==null)
                    INSTANCE = new HttpDataSourceImpl();
            }
        }
        return INSTANCE;
    }

    /**
     * Clears the reference without taking the class lock. Callers that already hold the old
     * instance keep using it. Requests already subscribed keep their own observers and handlers,
     * so clearing the field does not cancel them; only the handlers' Disposables can.
     */
    public static void destroyInstance(){
        INSTANCE = null;
    }

    private UploadComponent uploadComponent;

    /**
     * Each construction makes its own UploadComponent, so a getInstance call after destroyInstance
     * also yields a new component.
     */
    private HttpDataSourceImpl() {
        uploadComponent = new UploadComponent();
    }


    /**
     * Serializes the phone bean with JsonHelper.getPostBody and declares the reply with the raw
     * HeartBaseResponse type. No payload class is fixed here, so the handler has to interpret the
     * payload itself.
     */
    @Override
    public void requestCode(PhoneRequestBean phoneRequestBean, final RequestHandler handler) {
        // Retrofit.create returns a new service proxy on each call, and this class caches nothing
        // between requests. Each method therefore stands alone and does not depend on which
        // methods ran before it.
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestCode(JsonHelper.getPostBody(phoneRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        // Only the message text reaches the handler. The exception's type and
                        // cause are dropped, and the text is null when the exception was built
                        // without a message.
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs before the request is sent. Storing the Disposable in the handler
                        // lets the caller cancel the call, for example when its screen closes.
                        // Once it is disposed, none of these callbacks is delivered.
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse requestCodeBeanHeartResponse) {
                        // A null reply is skipped silently, with no onSucceed and no onError. A
                        // caller that waits for one of the two, for example to hide a progress
                        // view, would wait with no end.
                        if (requestCodeBeanHeartResponse != null)
                            handler.onSucceed(requestCodeBeanHeartResponse);
                    }
                });
    }

    /**
     * Posts the serialized login bean and types the payload as LoginBean. The handler gets the
     * whole HeartBaseResponse wrapper, not just the LoginBean, so result code checks stay with the
     * caller.
     */
    @Override
    public void requestLogin(LoginRequestBean loginRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestLogin(JsonHelper.getPostBody(loginRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<LoginBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<LoginBean> loginBeanHeartResponse) {
                        // The response is passed on whatever its result code, so a login the
                        // server rejects still arrives through onSucceed.
                        if (loginBeanHeartResponse != null)
                            handler.onSucceed(loginBeanHeartResponse);
                    }
                });
    }

    /**
     * Takes a LoginThirdRequestBean, the same bean type requestBindThird uses. The reply is typed
     * as ThridLoginBean rather than LoginBean, so a handler shared with requestLogin must tell the
     * two payloads apart.
     */
    @Override
    public void requestLoginWX(LoginThirdRequestBean loginThirdRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestLoginWX(JsonHelper.getPostBody(loginThirdRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ThridLoginBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ThridLoginBean> requestCodeBeanHeartResponse) {
                        if (requestCodeBeanHeartResponse != null)
                            handler.onSucceed(requestCodeBeanHeartResponse);
                    }
                });
    }

    /**
     * Reuses LoginRequestBean as the body, the bean requestLogin takes, but sends it to a
     * different service method and types the reply as UserInfoBean.
     */
    @Override
    public void requestBindPhone(LoginRequestBean loginRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestBindPhone(JsonHelper.getPostBody(loginRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<UserInfoBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<UserInfoBean> loginBeanHeartResponse) {
                        if (loginBeanHeartResponse != null)
                            handler.onSucceed(loginBeanHeartResponse);
                    }
                });
    }

    /**
     * Serializes the PhoneCheckRequestBean and expects a PhoneBean payload. The observer wiring is
     * the same as in every other method here.
     */
    @Override
    public void requestCheckPhone(PhoneCheckRequestBean phoneCheckRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestCheckPhone(JsonHelper.getPostBody(phoneCheckRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<PhoneBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<PhoneBean> loginBeanHeartResponse) {
                        if (loginBeanHeartResponse != null)
                            handler.onSucceed(loginBeanHeartResponse);
                    }
                });
    }

    /**
     * Uses the same body type as requestLoginWX but calls a different service method. The reply is
     * typed as UserInfoBean, the same as requestBindPhone.
     */
    @Override
    public void requestBindThird(LoginThirdRequestBean loginThirdRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestBindThird(JsonHelper.getPostBody(loginThirdRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<UserInfoBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<UserInfoBean> requestCodeBeanHeartResponse) {
                        if (requestCodeBeanHeartResponse != null)
                            handler.onSucceed(requestCodeBeanHeartResponse);
                    }
                });
    }

    /**
     * Passes no argument at all, so the request carries no data from the caller through this
     * class. The reply is typed as LoginBean, the same payload as requestLogin.
     */
    @Override
    public void requestAutoLogin(final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestAutoLogin()
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<LoginBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<LoginBean> loginBeanHeartResponse) {
                        if (loginBeanHeartResponse != null)
                            handler.onSucceed(loginBeanHeartResponse);
                    }
                });

    }

    /**
     * Passes the user id string straight to the service method. There is no null or empty check
     * here, so such values reach the service call unchanged.
     */
    @Override
    public void requestUserInfo(String userId, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestUserInfo(userId)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<UserInfoBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<UserInfoBean> loginBeanHeartResponse) {
                        if (loginBeanHeartResponse != null)
                            handler.onSucceed(loginBeanHeartResponse);


                    }
                });

    }

    /**
     * Builds an EditRequestBean from separate arguments instead of taking one from the caller.
     * Each string is copied only when TextUtils.isEmpty is false, that is, when it is neither null
     * nor zero length. An empty argument therefore leaves that bean field at its default rather
     * than clearing it. The description and the audio duration follow their own rules below.
     */
    @Override
    public void requestEditUserInfo(String name, String introduce, String url, int gender, String birthday, String area, String hometown,
                                    String audioGreeting, int duration, final RequestHandler handler) {
        EditRequestBean editRequestBean = new EditRequestBean();
        // Name, birthday, area and hometown all follow this rule: null and "" are both skipped.
        if(!TextUtils.isEmpty(name)){
            editRequestBean.setUserName(name);
        }

        // A non-empty introduce always sets the description, whatever the other arguments hold.
        if(!TextUtils.isEmpty(introduce)){
            editRequestBean.setDesc(introduce);
        } else {
            // The description is sent as an empty string only when introduce, url, name, birthday,
            // area, hometown and audioGreeting are all empty. gender is not part of this test.
            // For example, an edit that only changes gender also sends an empty description. An
            // edit that only sets the avatar url or the greeting leaves the description unset.
            if (TextUtils.isEmpty(url) && TextUtils.isEmpty(name) && TextUtils.isEmpty(birthday) && TextUtils.isEmpty(area) && TextUtils.isEmpty(hometown) && TextUtils.isEmpty(audioGreeting)){
                editRequestBean.setDesc("");
            }
        }

        // The url becomes the avatar field. A null or empty url leaves the avatar unset in the
        // bean.
        if(!TextUtils.isEmpty(url)){
            editRequestBean.setAvatar(url);
        }

        // Zero means gender was not supplied, so gender 0 can never be sent through this method.
        // Any other value, including a negative one, is copied. For example, gender 2 sets the
        // field and gender 0 skips it.
        if(gender != 0){
            editRequestBean.setGender(gender);
        }

        if(!TextUtils.isEmpty(birthday)){
            editRequestBean.setBirthday(birthday);
        }

        // The area argument is stored in the bean's address field, not a field named area.
        if(!TextUtils.isEmpty(area)){
            editRequestBean.setAddress(area);
        }

        if(!TextUtils.isEmpty(hometown)){
            editRequestBean.setHometown(hometown);
        }

        // The duration goes with the greeting. It is copied only when audioGreeting is non-empty,
        // so a duration passed with an empty greeting is dropped. For example, audioGreeting ""
        // with duration 15 sends neither field, while audioGreeting "g" with duration 15 sends
        // both.
        if(!TextUtils.isEmpty(audioGreeting)){
            editRequestBean.setAudioGreeting(audioGreeting);
            editRequestBean.setAudioDuration(duration);
        }

        // The request is sent even when every argument was empty. Tracing that case: all strings
        // empty and gender 0 leaves only the description, set to "".
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestEditUserInfo(JsonHelper.getPostBody(editRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });
    }

    /**
     * Wraps the file at picPath in a multipart part under the field name "image". When picPath is
     * null or empty the part stays null, and the service method is still called with that null
     * part.
     */
    @Override
    public void requestUploadPic(String picPath, final RequestHandler handler) {
        MultipartBody.Part formdataPart = null;
        if (!TextUtils.isEmpty(picPath)) {
            File file = new File(picPath);
            // The body refers to the file and does not copy it. OkHttp reads the bytes only when
            // it writes the request on the IO thread, so a file that is missing or changed by then
            // affects the upload at that point, not here.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The filename sent is File.getName, the last path segment. For example, photos/b.jpg
            // is sent as b.jpg.
            formdataPart = MultipartBody.Part.createFormData("image", file.getName(), requestBody);

        }
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestUploadPic(formdataPart)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Hands the caller's map to the service unchanged. This class adds no keys, so any values the
     * server needs must already be in params. The payload is typed as a list of MessageBean.
     */
    @Override
    public void requestMessage(HashMap<String, String> params, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestMessage(params)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ArrayList<MessageBean>>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ArrayList<MessageBean>> arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }

    /**
     * Same shape as requestMessage, but the list elements are typed as SystemMessageBean.
     */
    @Override
    public void requestSystemMessage(HashMap<String, String> params, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestSystemMessage(params)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ArrayList<SystemMessageBean>>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ArrayList<SystemMessageBean>> arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }

    /**
     * Takes no input and types the payload as a plain String. requestUnRead, by contrast, types
     * its payload as UnreadBean.
     */
    @Override
    public void requestMsgboardUnread(final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestMsgboardUnread()
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<String>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<String> stringHeartResponse) {
                        if (stringHeartResponse != null)
                            handler.onSucceed(stringHeartResponse);
                    }
                });

    }

    /**
     * The only method that inspects a reply before calling the handler. The handler is still
     * called for every non-null reply, including replies whose result code is not 0. Callers must
     * check the code themselves even though the event below is only posted for 0.
     */
    @Override
    public void requestChangeFollow(FollowRequestBean followRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestChangeFollow(JsonHelper.getPostBody(followRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ChangeFollowBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ChangeFollowBean> requestCodeBeanHeartResponse) {
                        if (requestCodeBeanHeartResponse != null) {
                            // Result code 0 is the only case that posts the event. For example, a
                            // code 0 reply for a bean whose user id is X posts IMFollowEvent(X)
                            // and then calls onSucceed. A code 1 reply only calls onSucceed.
                            if(requestCodeBeanHeartResponse.getResultCode() == 0) {
                                // The user id comes from the request bean this observer captured,
                                // not from the response. The event therefore names the user the
                                // caller asked to follow or unfollow.
                                IMFollowEvent imFollowEvent = new IMFollowEvent(followRequestBean.getUserId());
                                // Posted before onSucceed, so subscribers that EventBus delivers
                                // on the posting thread finish before the handler runs. That
                                // thread is the main thread because of observeOn.
                                EventBus.getDefault().post(imFollowEvent);
                            }

                            handler.onSucceed(requestCodeBeanHeartResponse);
                        }

                    }
                });


    }

    /**
     * Passes the query map through and types each element as UserInfoBean. requestFansList,
     * requestBlockList, requestInviteList, requestSearchUser and the map overload of
     * requestChannelOnline return the same element type.
     */
    @Override
    public void requestFollowList(HashMap<String, String> params, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestFollowList(params)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ArrayList<UserInfoBean>>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ArrayList<UserInfoBean>> arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }

    /**
     * Identical to requestFollowList except for the service method called. The handler cannot tell
     * the two replies apart by type, so callers that share one handler must track which request
     * they made.
     */
    @Override
    public void requestFansList(HashMap<String, String> params, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestFansList(params)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ArrayList<UserInfoBean>>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ArrayList<UserInfoBean>> arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }

    /**
     * Map in, list of ChannelBean out. requestChannelFriend, requestNearChannel, requestNearList
     * and requestRecommendList deliver the same element type.
     */
    @Override
    public void requestChannelHistory(HashMap<String, String> params, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestChannelHistory(params)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ArrayList<ChannelBean>>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ArrayList<ChannelBean>> arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }

    /**
     * Same wiring and payload type as requestChannelHistory. Only the service method differs.
     */
    @Override
    public void requestChannelFriend(HashMap<String, String> params, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestChannelFriend(params)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ArrayList<ChannelBean>>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ArrayList<ChannelBean>> arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }

    /**
     * Overload taking a query map. It yields a list of UserInfoBean, while the overload taking a
     * channel id string yields a single OnlineMemberBean. The compiler picks the overload from the
     * argument type at the call site, so the same name can produce two payload shapes.
     */
    @Override
    public void requestChannelOnline(HashMap<String, String> params, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestChannelOnline(params)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ArrayList<UserInfoBean>>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ArrayList<UserInfoBean>> arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }


    /**
     * Serializes the CreateChannelRequestBean and expects a ChannelBean back. requestEditChannel
     * takes the same bean type but returns an EditChannelBean.
     */
    @Override
    public void requestCreateChannel(CreateChannelRequestBean createChannelRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestCreateChannel(JsonHelper.getPostBody(createChannelRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ChannelBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ChannelBean> channelBeanHeartResponse) {
                        if (channelBeanHeartResponse != null)
                            handler.onSucceed(channelBeanHeartResponse);
                    }
                });

    }

    /**
     * No input. The payload is a single LabelListBean, not a list.
     */
    @Override
    public void requestTagList(final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestTagList()
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<LabelListBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<LabelListBean> labelListBeanHeartResponse) {
                        if (labelListBeanHeartResponse != null)
                            handler.onSucceed(labelListBeanHeartResponse);
                    }
                });

    }

    /**
     * Sends an IDRequestBean and types the reply as ChannelBean. requestEnterChannel,
     * requestDeleteChannel, requestEnterSingleChat and requestOutSingleChat take the same bean
     * type, so what the id stands for depends on the method that sends it.
     */
    @Override
    public void requestOutChannel(IDRequestBean idRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestOutChannel(JsonHelper.getPostBody(idRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ChannelBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ChannelBean> arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }

    /**
     * Uses LockRequestBean, the same bean as requestLock and requestUnlock, and declares no
     * payload type.
     */
    @Override
    public void requestTransferChannel(LockRequestBean lockRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestTransferChannel(JsonHelper.getPostBody(lockRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }

    /**
     * Map in, list of UserInfoBean out, with no filtering here.
     */
    @Override
    public void requestBlockList(HashMap<String, String> params, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestBlockList(params)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ArrayList<UserInfoBean>>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ArrayList<UserInfoBean>> arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }

    /**
     * Serializes the LockRequestBean, declares no payload type, and reports every non-null reply
     * as success.
     */
    @Override
    public void requestLock(LockRequestBean lockRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestLock(JsonHelper.getPostBody(lockRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Calls the service method spelled requestUnLock. The bean type matches requestLock; only the
     * service method differs.
     */
    @Override
    public void requestUnlock(LockRequestBean lockRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestUnLock(JsonHelper.getPostBody(lockRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * The channel id is passed as its own service argument next to the serialized bean. The reply
     * is typed as EditChannelBean, not ChannelBean.
     */
    @Override
    public void requestEditChannel(String channelId, CreateChannelRequestBean createChannelRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestEditChannel(channelId, JsonHelper.getPostBody(createChannelRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<EditChannelBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<EditChannelBean> createChannelBeanHeartResponse) {
                        if (createChannelBeanHeartResponse != null)
                            handler.onSucceed(createChannelBeanHeartResponse);
                    }
                });

    }

    /**
     * Typed as ChannelBean, like requestOutChannel and requestCreateChannel.
     */
    @Override
    public void requestEnterChannel(IDRequestBean idRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestEnterChannel(JsonHelper.getPostBody(idRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ChannelBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ChannelBean> channelBeanHeartResponse) {
                        if (channelBeanHeartResponse != null)
                            handler.onSucceed(channelBeanHeartResponse);
                    }
                });

    }

    /**
     * The member list is declared as LinkedList<MemberBean>, the only LinkedList payload in this
     * class. requestVoiceUserList returns the same element type in an ArrayList.
     */
    @Override
    public void requestChannelMember(HashMap<String, String> params, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestChannelMember(params)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<LinkedList<MemberBean>>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<LinkedList<MemberBean>> arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }

    /**
     * Sends the IDRequestBean and declares no payload type.
     */
    @Override
    public void requestDeleteChannel(IDRequestBean idRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestDeleteChannel(JsonHelper.getPostBody(idRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Overload taking a channel id string. It yields one OnlineMemberBean rather than the list the
     * map overload returns.
     */
    @Override
    public void requestChannelOnline(String channelId, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestChannelOnline(channelId)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<OnlineMemberBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<OnlineMemberBean> arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }

    /**
     * Serializes the CheckTextRequestBean and expects a CheckTextBean. Acting on the result is
     * left to the handler.
     */
    @Override
    public void requestCheckText(CheckTextRequestBean checkTextRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestCheckText(JsonHelper.getPostBody(checkTextRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<CheckTextBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<CheckTextBean> checkTextBeanHeartResponse) {
                        if (checkTextBeanHeartResponse != null)
                            handler.onSucceed(checkTextBeanHeartResponse);
                    }
                });

    }

    /**
     * Map in, list of UserInfoBean out, sharing its payload type with the follow and fans lists.
     */
    @Override
    public void requestInviteList(HashMap<String, String> params, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestInviteList(params)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ArrayList<UserInfoBean>>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ArrayList<UserInfoBean>> arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }

    /**
     * Map in, list of UserInfoBean out. The map is passed unchanged, so an empty map sends no
     * parameters from this class.
     */
    @Override
    public void requestSearchUser(HashMap<String, String> params, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestSearchUser(params)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ArrayList<UserInfoBean>>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ArrayList<UserInfoBean>> arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }

    /**
     * RoomUserIdRequestBean body, InviteCodeBean payload.
     */
    @Override
    public void requestInviteApp(RoomUserIdRequestBean roomUserIdRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestInviteApp(JsonHelper.getPostBody(roomUserIdRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<InviteCodeBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<InviteCodeBean> codeBeanHeartResponse) {
                        if (codeBeanHeartResponse != null)
                            handler.onSucceed(codeBeanHeartResponse);
                    }
                });

    }

    /**
     * RoomIdRequestBean body, WXInviteBean payload.
     */
    @Override
    public void requestInviteWX(RoomIdRequestBean roomIdRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestInviteWX(JsonHelper.getPostBody(roomIdRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<WXInviteBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<WXInviteBean> wxInviteBeanHeartResponse) {
                        if (wxInviteBeanHeartResponse != null)
                            handler.onSucceed(wxInviteBeanHeartResponse);
                    }
                });

    }

    /**
     * No input. The payload is typed as UnreadBean.
     */
    @Override
    public void requestUnRead(final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestUnRead()
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<UnreadBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<UnreadBean> unreadBeanHeartResponse) {
                        if (unreadBeanHeartResponse != null)
                            handler.onSucceed(unreadBeanHeartResponse);
                    }
                });

    }

    /**
     * Builds its query map here: the caller's version plus channel and plat, both fixed at the
     * string "1". HashMap accepts null values, so a null version is still stored under the version
     * key.
     */
    @Override
    public void requestAppVersion(String version, final RequestHandler handler) {
        // A new map is built on every call, so callers cannot add or override keys. Changing
        // channel or plat means editing these lines.
        HashMap<String, String> params = new HashMap<>();
        params.put("version", version);
        params.put("channel", "1");
        params.put("plat", "1");
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .getAppVersion(params)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<HeartUpdateBean>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<HeartUpdateBean> updateBeanHeartResponse) {
                        if (updateBeanHeartResponse != null)
                            handler.onSucceed(updateBeanHeartResponse);
                    }
                });
    }

    /**
     * Packs the channel id, start, end and success into a new MicDurationRequestBean and
     * serializes it. start and end are passed as given; nothing here checks that end is not before
     * start, or their unit.
     */
    @Override
    public void submitSpeakTime(String channelId, long start, long end, boolean success, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .submitSpeakTime(JsonHelper.getPostBody(new MicDurationRequestBean(channelId, start, end, success)))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });
    }


    /**
     * Wraps the channel id and the open flag in a MicActionRequestBean. true and false go to the
     * same service method, so this one call reports either state.
     */
    @Override
    public void submitOpenMicro(String channelId, boolean open, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .submitOpenMicro(JsonHelper.getPostBody(new MicActionRequestBean(channelId, open)))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Map in, list of ChannelBean out.
     */
    @Override
    public void requestNearChannel(HashMap<String, String> params, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestNearChannel(params)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ArrayList<ChannelBean>>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ArrayList<ChannelBean>> arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }

    /**
     * User id string in, list of VoiceBean out.
     */
    @Override
    public void requestVoiceList(String userId, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestVoiceList(userId)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ArrayList<VoiceBean>>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ArrayList<VoiceBean>> arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }

    /**
     * User id string in, list of MemberBean out in an ArrayList.
     */
    @Override
    public void requestVoiceUserList(String userId, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestVoiceUserList(userId)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ArrayList<MemberBean>>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ArrayList<MemberBean>> arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }

    /**
     * Passes lonlat, page and aid straight through as separate service arguments. The coordinate
     * string and the page number are not checked here. requestRecommendList takes the same three
     * arguments.
     */
    @Override
    public void requestNearList(String lonlat, int page, String aid, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestNearList(lonlat, page, aid)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ArrayList<ChannelBean>>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ArrayList<ChannelBean>> arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }

    /**
     * Same arguments and payload type as requestNearList, sent to a different service method.
     */
    @Override
    public void requestRecommendList(String lonlat, int page, String aid, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestRecommendList(lonlat, page, aid)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ArrayList<ChannelBean>>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ArrayList<ChannelBean>> arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }

    /**
     * No input. The payload is a list of ProvinceBean.
     */
    @Override
    public void getCityList(final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .getCityList()
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse<ArrayList<ProvinceBean>>>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse<ArrayList<ProvinceBean>> arrayListHeartResponse) {
                        if (arrayListHeartResponse != null)
                            handler.onSucceed(arrayListHeartResponse);
                    }
                });

    }

    /**
     * Serializes the FeedbackRequestBean. The reply is untyped and reported as success whenever it
     * is non-null.
     */
    @Override
    public void requestFeedback(FeedbackRequestBean feedbackRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestFeedback(JsonHelper.getPostBody(feedbackRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });


    }

    /**
     * Serializes the HeadSetRequestBean and declares no payload type.
     */
    @Override
    public void requestHeadSet(HeadSetRequestBean headSetRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestHeadSet(JsonHelper.getPostBody(headSetRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });


    }

    /**
     * Passes the code string as the only service argument. requestCheckCode, by contrast, wraps
     * its input in a CheckCodeRequestBean body.
     */
    @Override
    public void requestInviteCode(String code, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestInviteCode(code)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });


    }

    /**
     * Serializes the CheckCodeRequestBean and declares no payload type.
     */
    @Override
    public void requestCheckCode(CheckCodeRequestBean checkCodeRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestCheckCode(JsonHelper.getPostBody(checkCodeRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });


    }

    /**
     * No input and no payload type. The handler gets the raw response.
     */
    @Override
    public void requestInviteFriend(final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestInviteFriend()
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });


    }

    /**
     * Serializes the PublishRequestBean and declares no payload type.
     */
    @Override
    public void requestPublish(PublishRequestBean publishRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestPublish(JsonHelper.getPostBody(publishRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });


    }

    /**
     * No input, untyped reply.
     */
    @Override
    public void requestCheckPublish(final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestCheckPublish()
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Builds four multipart parts: the optional file under the field name "video", and text fields
     * msgId, duration and replyMsg. Only the file part can be null; the three text parts are
     * always created.
     */
    @Override
    public void requestReply(String filePath, String msgId, String duration, String msg, final RequestHandler handler) {
        MultipartBody.Part audioPart = null;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The file field is named "video" here. requestGreet, requestUploadAudio and
            // requestNewAnswer use "audio".
            audioPart = MultipartBody.Part.createFormData("video", file.getName(), requestBody);
        }

        MultipartBody.Part msgIdPart = MultipartBody.Part.createFormData("msgId", msgId);
        // The duration is sent as text exactly as the caller wrote it; it is not converted or
        // checked here.
        MultipartBody.Part durationPart = MultipartBody.Part.createFormData("duration", duration);
        MultipartBody.Part replyMsgPart = MultipartBody.Part.createFormData("replyMsg", msg);

        // The parts go in the order file, msgId, duration, replyMsg. The service method's
        // parameters are positional, so any reordering must match them.
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestReply(audioPart, msgIdPart, durationPart, replyMsgPart)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });


    }

    /**
     * Map in, untyped reply.
     */
    @Override
    public void requestPublishList(HashMap<String, String> params, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestPublishList(params)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Differs from requestPublishList only in the service method called.
     */
    @Override
    public void requestPublishedList(HashMap<String, String> params, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestPublishedList(params)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Serializes the MarkDeleteRequestBean and declares no payload type.
     */
    @Override
    public void requestMarkDelete(MarkDeleteRequestBean markDeleteRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestMarkDelete(JsonHelper.getPostBody(markDeleteRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });


    }

    /**
     * Serializes the CheckMatchRequestBean and declares no payload type.
     */
    @Override
    public void requestCheckMatch(CheckMatchRequestBean checkMatchRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestCheckMatch(JsonHelper.getPostBody(checkMatchRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Serializes the ReplyIdRequestBean and declares no payload type.
     */
    @Override
    public void requestReplyRead(ReplyIdRequestBean replyIdRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestReplyRead(JsonHelper.getPostBody(replyIdRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Map in, untyped reply.
     */
    @Override
    public void requestAvatars(HashMap<String, String> params, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestAvatars(params)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }


    /**
     * Returns void like every method here. The server's answer comes only through the handler,
     * carried in the raw HeartBaseResponse.
     */
    @Override
    public void isAcceptSpeakHello(SpeakHelloAcceptBean speakHelloAcceptBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .isAcceptSpeakHello(JsonHelper.getPostBody(speakHelloAcceptBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Passes the target user id string as the only service argument.
     */
    @Override
    public void requestCheckGreet(String targeUserId, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestCheckGreet(targeUserId)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Same multipart pattern as requestReply, with the file under "audio" and text fields
     * targetUserId, duration and content. An empty filePath still sends the three text fields,
     * with a null file part.
     */
    @Override
    public void requestGreet(String filePath, String targetUserId, String duration, String contentText, final RequestHandler handler) {
        MultipartBody.Part audioPart = null;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            audioPart = MultipartBody.Part.createFormData("audio", file.getName(), requestBody);

        }
        // The parts go to the service in the order file, targetUserId, duration, content.
        MultipartBody.Part targetUserIdPart = MultipartBody.Part.createFormData("targetUserId", targetUserId);
        MultipartBody.Part durationPart = MultipartBody.Part.createFormData("duration", duration);
        MultipartBody.Part contentPart = MultipartBody.Part.createFormData("content", contentText);

        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestGreet(audioPart, targetUserIdPart, durationPart, contentPart)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });
    }

    /**
     * Sends an IDRequestBean and declares no payload type.
     */
    @Override
    public void requestEnterSingleChat(IDRequestBean idRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestEnterSingleChat(JsonHelper.getPostBody(idRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Mirrors requestEnterSingleChat with a different service method.
     */
    @Override
    public void requestOutSingleChat(IDRequestBean idRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestOutSingleChat(JsonHelper.getPostBody(idRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Chat id string passed through as the only argument.
     */
    @Override
    public void requestSingleOnline(String chatId, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestSingleOnline(chatId)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Chat id string passed through, the same as requestSingleOnline, to a different service
     * method.
     */
    @Override
    public void requestSingleChatInfo(String chatId, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestSingleChatInfo(chatId)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * No input, untyped reply.
     */
    @Override
    public void requestGreetTip(final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestGreetTip()
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Serializes the MatchSwitchRequestBean and declares no payload type.
     */
    @Override
    public void requestMatchSwitch(MatchSwitchRequestBean matchSwitchRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestMatchSwitch(JsonHelper.getPostBody(matchSwitchRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Builds three parts: type and duration as text fields, and the optional file under "audio".
     * The service receives them in the order type, file, duration, which differs from this
     * method's argument order.
     */
    @Override
    public void requestUploadAudio(String type, String filePath, String duration, final RequestHandler handler) {
        MultipartBody.Part audioPart = null;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            audioPart = MultipartBody.Part.createFormData("audio", file.getName(), requestBody);

        }
        MultipartBody.Part durationPart = MultipartBody.Part.createFormData("duration", duration);
        // type is a plain text form field. Its allowed values are not checked here.
        MultipartBody.Part typePart = MultipartBody.Part.createFormData("type", type);
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestUploadAudio(typePart, audioPart, durationPart)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Status string passed through as the only argument. requestShareBox takes a status string the
     * same way but calls a different service method.
     */
    @Override
    public void requestSwitchStatus(String status, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestSwitchStatus(status)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * No input, untyped reply.
     */
    @Override
    public void requestBoxInfo(final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestBoxInfo()
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });
    }

    /**
     * Serializes a StatusBean, a type from the response-bean package, as the request body.
     */
    @Override
    public void requestBoxEdit(StatusBean statusBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestBoxEdit(JsonHelper.getPostBody(statusBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });
    }

    /**
     * Map in, untyped reply.
     */
    @Override
    public void requestBoxHistory(HashMap<String, String> params, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestBoxHistory(params)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * User id string passed through, untyped reply.
     */
    @Override
    public void requestBoxStatus(String userId, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestBoxStatus(userId)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Serializes the AcceptQuestionRequestBean and declares no payload type.
     */
    @Override
    public void requestAcceptQuestion(AcceptQuestionRequestBean acceptQuestionRequestBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestAcceptQuestion(JsonHelper.getPostBody(acceptQuestionRequestBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * questionId and duration become text parts, and the optional file goes under "audio". The
     * service receives them in the order questionId, file, duration.
     */
    @Override
    public void requestNewAnswer(String questionId, String filePath, String duration, final RequestHandler handler) {
        MultipartBody.Part audioPart = null;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            audioPart = MultipartBody.Part.createFormData("audio", file.getName(), requestBody);

        }
        MultipartBody.Part durationPart = MultipartBody.Part.createFormData("duration", duration);
        MultipartBody.Part questionIdPart = MultipartBody.Part.createFormData("questionId", questionId);

        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestNewAnswer(questionIdPart, audioPart, durationPart)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Status string passed through as the only argument.
     */
    @Override
    public void requestShareBox(String status, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestShareBox(status)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });


    }

    /**
     * User id string passed through, untyped reply.
     */
    @Override
    public void requestQuestionStatus(String userId, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestQuestionStatus(userId)
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * Serializes a DeviceRegisterBean, also from the response-bean package, as the body.
     */
    @Override
    public void requestDevicesRegister(DeviceRegisterBean deviceRegisterBean, final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestDevicesRegister(JsonHelper.getPostBody(deviceRegisterBean))
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * No input, untyped reply.
     */
    @Override
    public void requestQuestionList(final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestQuestionList()
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * No input, untyped reply. It is sent to a different service method than requestQuestionList.
     */
    @Override
    public void requestQuestionRead(final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestQuestionRead()
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }

    /**
     * No input, untyped reply. Like every method here, it reports only through the handler.
     */
    @Override
    public void requestLaunchScreen(final RequestHandler handler) {
        RetrofitFactory.getRetrofit(Host.APP)
                .create(IMusicService.class)
                .requestLaunchScreen()
                .subscribeOn(Schedulers.io())//被观察者运行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//订阅者处理运行在主线程
                .subscribe(new NetObserver<HeartBaseResponse>() {
                    @Override
                    public void onError(HttpException e) {
                        handler.onError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        handler.addDisposable(d);
                    }

                    @Override
                    public void onNext(HeartBaseResponse heartResponse) {
                        if (heartResponse != null)
                            handler.onSucceed(heartResponse);
                    }
                });

    }
}
