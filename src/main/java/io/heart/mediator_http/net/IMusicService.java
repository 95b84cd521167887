/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, with each method bound to a
 * path relative to the base URL set where the Retrofit instance is built. Every call returns an
 * RxJava Observable, and Retrofit's Rx adapter sends the request only when that Observable is
 * subscribed. Each response is wrapped in HeartBaseResponse, which carries a payload bean when one
 * is declared and is left raw when the caller only needs the status. Requests pass data as a
 * RequestBody body, as query maps or path segments, or as separate multipart parts for file
 * uploads. The HTTP annotation lets the DELETE endpoint carry a body.
 */
package io.heart.mediator_http.net;

import io.heart.config.http.model.HeartBaseResponse;
import io.reactivex.Observable;
import io.speak.mediator_bean.responsebean.AnswerBean;
import io.speak.mediator_bean.responsebean.BoxBean;
import io.speak.mediator_bean.responsebean.ChangeFollowBean;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.CheckCodeBean;
import io.speak.mediator_bean.responsebean.CheckPublishBean;
import io.speak.mediator_bean.responsebean.CheckTextBean;
import io.speak.mediator_bean.responsebean.EditChannelBean;
import io.speak.mediator_bean.responsebean.FileBean;
import io.speak.mediator_bean.responsebean.GreetBean;
import io.speak.mediator_bean.responsebean.GreetTipBean;
import io.speak.mediator_bean.responsebean.HeartUpdateBean;
import io.speak.mediator_bean.responsebean.HistoryBoxBean;
import io.speak.mediator_bean.responsebean.InviteCodeBean;
import io.speak.mediator_bean.responsebean.LabelListBean;
import io.speak.mediator_bean.responsebean.LaunchBean;
import io.speak.mediator_bean.responsebean.LoginBean;
import io.speak.mediator_bean.responsebean.MatchStatusBean;
import io.speak.mediator_bean.responsebean.MemberBean;
import io.speak.mediator_bean.responsebean.MessageBean;
import io.speak.mediator_bean.responsebean.OnlineMemberBean;
import io.speak.mediator_bean.responsebean.PhoneBean;
import io.speak.mediator_bean.responsebean.ProvinceBean;
import io.speak.mediator_bean.responsebean.PublishListBean;
import io.speak.mediator_bean.responsebean.PublishedBean;
import io.speak.mediator_bean.responsebean.QuestionListBean;
import io.speak.mediator_bean.responsebean.RoomIdBean;
import io.speak.mediator_bean.responsebean.ShareBean;
import io.speak.mediator_bean.responsebean.StatusBean;
import io.speak.mediator_bean.responsebean.SystemMessageBean;
import io.speak.mediator_bean.responsebean.ThridLoginBean;
import io.speak.mediator_bean.responsebean.UnreadBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;
import io.speak.mediator_bean.responsebean.VoiceBean;
import io.speak.mediator_bean.responsebean.WXInviteBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 娱乐app接口
 */
public interface IMusicService {

    /**
     * 发送验证码
     */
    @POST("user/common/sendVerifyCode")
    Observable<HeartBaseResponse> requestCode(@Body RequestBody body);

    /**
     * 检查登录手机号
     */
    @POST("user/login/checkphone")
    Observable<HeartBaseResponse<PhoneBean>> requestCheckPhone(@Body RequestBody body);

    /**
     * 登录
     */
    @POST("user/login")
    Observable<HeartBaseResponse<LoginBean>> requestLogin(@Body RequestBody body);

    /**
     * Third-party login. It posts the caller-built body to user/login/third and parses the result
     * as ThridLoginBean rather than LoginBean. That is the type
     * LocalDataSource.updateThridLoginInfo accepts. In LocalDataSourceImpl, that method takes the
     * user, the token and the new-user flag from the bean. It keeps the flag in memory for
     * isNewUser and stores a non-empty token in HttpCache.
     */
    @POST("user/login/third")
    Observable<HeartBaseResponse<ThridLoginBean>> requestLoginWX(@Body RequestBody body);

    /** 绑定三方 */
    @POST("user/bindThird")
    Observable<HeartBaseResponse<UserInfoBean>> requestBindThird(@Body RequestBody body);

    /** 绑定手机号 */
    @POST("user/bindPhone")
    Observable<HeartBaseResponse<UserInfoBean>> requestBindPhone(@Body RequestBody body);

    /**
     * 自动登录
     */
    @POST("user/auto")
    Observable<HeartBaseResponse<LoginBean>> requestAutoLogin();

    /**
     * 获取用户信息
     */
    @GET("user/info/{userId}")
    Observable<HeartBaseResponse<UserInfoBean>> requestUserInfo(@Path("userId") String id);

    /**
     * 获取用户头像列表
     */
    @GET("user/avatars")
    Observable<HeartBaseResponse<ArrayList<UserInfoBean>>> requestAvatars(@QueryMap HashMap<String, String> map);

    /**
     * 修改个人信息
     */
    @POST("user/edit")
    Observable<HeartBaseResponse> requestEditUserInfo(@Body RequestBody body);

    /**
     * 上传图片
     */
    @Multipart
    @POST("user/common/uploadImage")
    Observable<HeartBaseResponse<FileBean>> requestUploadPic(@Part MultipartBody.Part file);

    /**
     * 上传语音
     */
    @Multipart
    @POST("user/common/uploadAudio")
    Observable<HeartBaseResponse<GreetBean>> requestUploadAudio(@Part() MultipartBody.Part speakingFile,
                                       @Part() MultipartBody.Part speakingDura,
                                       @Part MultipartBody.Part speakingText);

    /* 升级包 */
    @GET("user/common/appVersion")
    Observable<HeartBaseResponse<HeartUpdateBean>> getAppVersion(@QueryMap HashMap<String, String> map);

    /** 省份数据 */
    @GET("user/common/cities")
    Observable<HeartBaseResponse<ArrayList<ProvinceBean>>> getCityList();

    /**
     * 获取标签
     */
    @GET("user/common/tag")
    Observable<HeartBaseResponse<LabelListBean>> requestTagList();

    /**
     * 获取近期
     */
    @GET("channel/getListByRelation")
    Observable<HeartBaseResponse<ArrayList<ChannelBean>>> requestNearChannel(@QueryMap HashMap<String, String> params);

    /**
     * 获取历史
     */
    @GET("channel/getHistoryList")
    Observable<HeartBaseResponse<ArrayList<ChannelBean>>> requestChannelHistory(@QueryMap HashMap<String, String> params);

    /**
     * 获取附近的频道
     */
    @GET("channel/getNearList")
    Observable<HeartBaseResponse<ArrayList<ChannelBean>>> requestNearList(@Query("cursor") String cursor,//偏移位置
                                                                          @Query("count") int count,//条数
                                                                          @Query("cityCode") String cityCode);//城市编号

    /**
     * 获取推荐的频道
     */
    @GET("channel/getRecommendList")
    Observable<HeartBaseResponse<ArrayList<ChannelBean>>> requestRecommendList(@Query("cursor") String cursor,//偏移位置
                                                                               @Query("count") int count,//条数
                                                                               @Query("cityCode") String cityCode); //城市编号


    /**
     * 获取朋友们
     */
    @GET("channel/getMixList")
    Observable<HeartBaseResponse<ArrayList<ChannelBean>>> requestChannelFriend(@QueryMap HashMap<String, String> params);

    /*
     * 创建频道
     */
    @POST("channel/create")
    Observable<HeartBaseResponse<ChannelBean>> requestCreateChannel(@Body RequestBody body);

    /*
     * 进入频道 或者近期列表记录
     */
    @POST("channel/enter")
    Observable<HeartBaseResponse<ChannelBean>> requestEnterChannel(@Body RequestBody body);

    /**
     * 进入朋友频道
     */
    @POST("private/enter")
    Observable<HeartBaseResponse<ChannelBean>> requestEnterSingleChat(@Body RequestBody body);

    /**
     * 离开朋友频道
     */
    @POST("private/out")
    Observable<HeartBaseResponse> requestOutSingleChat(@Body RequestBody body);

    /**
     * 离开频道
     */
    @POST("channel/out")
    Observable<HeartBaseResponse<ChannelBean>> requestOutChannel(@Body RequestBody body);

    /* 删除导播的频道 */
    @HTTP(method = "DELETE", path = "channel/deleteHistory", hasBody = true)
    Observable<HeartBaseResponse> requestDeleteChannel(@Body RequestBody body);

    /*
     * 在线成员 - 频道
     */
    @GET("channel/onlinemembers/{id}")
    Observable<HeartBaseResponse<OnlineMemberBean>> requestChannelOnline(@Path("id") String id);

    /*
     * 频道成员
     */
    @GET("channel/member")
    Observable<HeartBaseResponse<LinkedList<MemberBean>>> requestChannelMember(@QueryMap HashMap<String, String> params);

    /*
     * 修改频道信息
     */
    @PUT("channel/{id}")
    Observable<HeartBaseResponse<EditChannelBean>> requestEditChannel(@Path("id") String id, @Body RequestBody body);

    /*
     * 频道转让
     */
    @PUT("channel/transfer")
    Observable<HeartBaseResponse> requestTransferChannel(@Body RequestBody body);

    /*
     * 在线好友
     */
    @GET("user/onlinefriends")
    Observable<HeartBaseResponse<ArrayList<UserInfoBean>>> requestChannelOnline(@QueryMap HashMap<String, String> params);

    /*
     * 被屏蔽/封禁列表
     */
    @GET("channel/getBlockList")
    Observable<HeartBaseResponse<ArrayList<UserInfoBean>>> requestBlockList(@QueryMap HashMap<String, String> params);

    /*
     * 封禁/取消封禁
     */
    @POST("channel/lockUser")
    Observable<HeartBaseResponse> requestLock(@Body RequestBody body);

    /*
     * 取消屏蔽
     */
    @POST("channel/unlockUser")
    Observable<HeartBaseResponse> requestUnLock(@Body RequestBody body);

    /*
     * 同意开启麦
     */
    @POST("channel/mic/switch")
    Observable<HeartBaseResponse> submitOpenMicro(@Body RequestBody body);

    /*
     * 上传发言时长
     */
    @POST("channel/mic/stat")
    Observable<HeartBaseResponse> submitSpeakTime(@Body RequestBody body);

    /*
     * 修改用户与其它用户的关系
     */
    @POST("user/relation/follow")
    Observable<HeartBaseResponse<ChangeFollowBean>> requestChangeFollow(@Body RequestBody body);

    /*
     * 获取用户粉丝列表
     */
    @GET("user/relation/fanslist")
    Observable<HeartBaseResponse<ArrayList<UserInfoBean>>> requestFansList(@QueryMap HashMap<String, String> params);

    /*
     * 获取用户关注列表
     */
    @GET("user/relation/followlist")
    Observable<HeartBaseResponse<ArrayList<UserInfoBean>>> requestFollowList(@QueryMap HashMap<String, String> params);

    /*
     * 分享频道
     */
    @GET("share/invitecode")
    Observable<HeartBaseResponse<String>> requestInviteCode(@Query("roomId") String roomId);

    /*
     * 生成邀请好友
     */
    @GET("share/inviteusercode")
    Observable<HeartBaseResponse<String>> requestInviteFriend();

    /*
     * 根据验证码获取房间号
     */
    @POST("share/checkcode")
    Observable<HeartBaseResponse<CheckCodeBean>> requestCheckCode(@Body RequestBody body);

    /** 邀请关注列表 / 手机通讯录*/
    @GET("user/relation/invitelist")
    Observable<HeartBaseResponse<ArrayList<UserInfoBean>>> requestInviteList(@QueryMap HashMap<String, String> map);

    /** 点击邀请小程序 */
    @POST("user/relation/inviteByThird")
    Observable<HeartBaseResponse<WXInviteBean>> requestInviteWX(@Body RequestBody body);

    /**邀请注册 */
    @POST("user/relation/invite")
    Observable<HeartBaseResponse<InviteCodeBean>> requestInviteApp(@Body RequestBody body);

    /** 加载动画 */
    @GET("user/common/launchscreen")
    Observable<HeartBaseResponse<ArrayList<LaunchBean>>> requestLaunchScreen();

    /** 发送音频问候 */
    @Multipart
    @POST("private/greeting")
    Observable<HeartBaseResponse<GreetBean>> requestGreet(@Part()MultipartBody.Part inviteUserId,
                                                          @Part MultipartBody.Part type,
                                                          @Part MultipartBody.Part file,
                                                          @Part MultipartBody.Part durationTime);

    /** 发起对话 */
    @POST("private/accept")
    Observable<HeartBaseResponse<RoomIdBean>> isAcceptSpeakHello(@Body RequestBody body);

    /**
     * 获取打招呼TIP
     */
    @GET("tips/greeting")
    Observable<HeartBaseResponse<LinkedList<GreetTipBean>>> requestGreetTip();

    /** 上传未使用耳机 */
    @POST("stats/headset")
    Observable<HeartBaseResponse> requestHeadSet(@Body RequestBody body);

    /** 未接受打招呼消息/建议反馈 */
    @GET("user/notice/list")
    Observable<HeartBaseResponse<ArrayList<MessageBean>>> requestMessage(@QueryMap HashMap<String, String> map);

    /** 点击接受打招呼 */
    @POST("questionanswer/acceptquestion")
    Observable<HeartBaseResponse> requestAcceptQuestion(@Body RequestBody body);

    /** 点击确定多条问题已读 */
    @POST("questionanswer/haveread")
    Observable<HeartBaseResponse> requestQuestionRead();

    /** 接收音频问题 */
    @Multipart
    @POST("questionanswer/newanswer")
    Observable<HeartBaseResponse<AnswerBean>> requestNewAnswer(@Part()MultipartBody.Part type,
                                                       @Part MultipartBody.Part file,
                                                       @Part MultipartBody.Part questAnswerId);

    /** 查看匹配 */
    @POST("msgboard/checkmatch")
    Observable<HeartBaseResponse> requestCheckMatch(@Body RequestBody body);

    /** 抽屉 - 获取回答的问题/答题不提示 /匹配开关 */
    @GET("user/switchStatus")
    Observable<HeartBaseResponse<MatchStatusBean>> requestSwitchStatus(@Query("name") String name);

    /** 查看问题是否被其他人抢答 */
    @GET("questionanswer/questionstatus")
    Observable<HeartBaseResponse> requestQuestionStatus(@Query("questionId") String id);

    /**
     * Fetches the current box with a GET to questionanswer/info. It takes no parameters, so the
     * caller's identity has to come from request state set up outside this interface, such as the
     * token kept in HttpCache. The result is returned as a BoxBean.
     */
    @GET("questionanswer/info")
    Observable<HeartBaseResponse<BoxBean>> requestBoxInfo();

    /**
     * Posts the edited box to questionanswer/edit. It returns the same BoxBean type as
     * requestBoxInfo, so a caller can read the box's updated state from the edit response without
     * fetching it again.
     */
    @POST("questionanswer/edit")
    Observable<HeartBaseResponse<BoxBean>> requestBoxEdit(@Body RequestBody body);

    /** 问题箱页面 -历史问题列表 */
    @GET("questionanswer/historybytype")
    Observable<HeartBaseResponse<HistoryBoxBean>> requestBoxHistory(@QueryMap HashMap<String, String> map);

    /** 分享问题箱 */
    @GET("questionanswer/share/{boxId}")
    Observable<HeartBaseResponse<ShareBean>> requestShareBox(@Path("boxId") String id);

    /**
     * 问题箱页面 - 获取下一次的问题
     */
    @GET("questionanswer/nextlist/v2")
    Observable<HeartBaseResponse<QuestionListBean>> requestQuestionList();

    /** 问题箱切换状态 */
    @GET("questionanswer/status/{id}")
    Observable<HeartBaseResponse> requestBoxStatus(@Path("id") String id);

    /** 获取留言回复未读数 */
    @GET("msgboard/reply/unreadCount")
    Observable<HeartBaseResponse<String>> requestMsgboardUnread();

    /** 发布留言 */
    @POST("msgboard/create")
    Observable<HeartBaseResponse> requestPublish(@Body RequestBody body);

    /** 新通知检查 */
    @GET("user/common/unread")
    Observable<HeartBaseResponse<UnreadBean>> requestUnRead();

    /** 留言加到我的留言 */
    @POST("msgboard/mark")
    Observable<HeartBaseResponse> requestMarkDelete(@Body RequestBody body);

    /** 留言回复已读 */
    @POST("msgboard/reply/read")
    Observable<HeartBaseResponse<StatusBean>> requestReplyRead(@Body RequestBody body);

    /** 留言人的点击回复 */
    @Multipart
    @POST("msgboard/reply")
    Observable<HeartBaseResponse<StatusBean>> requestReply(@Part()MultipartBody.Part msgId,
                                                           @Part MultipartBody.Part type,
                                                           @Part MultipartBody.Part file,
                                                           @Part MultipartBody.Part time);

    /** 建议反馈 */
    @POST("user/common/feedback")
    Observable<HeartBaseResponse> requestFeedback(@Body RequestBody body);

    /** 搜索用户 */
    @GET("user/searchuser")
    Observable<HeartBaseResponse<ArrayList<UserInfoBean>>> requestSearchUser(@QueryMap HashMap<String, String> map);

    /** 群对话进入单对话 */
    @GET("private/roomdetails/{id}")
    Observable<HeartBaseResponse<ChannelBean>> requestSingleChatInfo(@Path("id") String id);

    /** 在线成员 - 朋友 */
    @GET("private/onlinedetails/{id}")
    Observable<HeartBaseResponse<ArrayList<MemberBean>>> requestSingleOnline(@Path("id") String id);

    /** 检查私信内容是否合法 */
    @POST("channel/textcheck")
    Observable<HeartBaseResponse<CheckTextBean>> requestCheckText(@Body RequestBody body);

    /** 改变打招呼 */
    @POST("private/matchSwitch")
    Observable<HeartBaseResponse> requestMatchSwitch(@Body RequestBody body);

    /** 接受未读的系统通知 */
    @GET("user/notice/list")
    Observable<HeartBaseResponse<ArrayList<SystemMessageBean>>> requestSystemMessage(@QueryMap HashMap<String, String> map);

    /** 检查打招呼是否开启 */
    @GET("private/greetingcheck")
    Observable<HeartBaseResponse> requestCheckGreet(@Query("targetUserId") String id);

    /** 朋友上传设备ID */
    @POST("device/register")
    Observable<HeartBaseResponse> requestDevicesRegister(@Body RequestBody body);

    /** 允许留言本发布 */
    @GET("msgboard/checkenable")
    Observable<HeartBaseResponse<CheckPublishBean>> requestCheckPublish();

    /** 留言本朋友留言 --- 我的留言 / 朋友留言 */
    @GET("msgboard/list")
    Observable<HeartBaseResponse<ArrayList<PublishListBean>>> requestPublishList(@QueryMap HashMap<String, String> map);

    /** 留言本朋友留言详情 */
    @GET("msgboard/msgs")
    Observable<HeartBaseResponse<ArrayList<PublishedBean>>> requestPublishedList(@QueryMap HashMap<String, String> map);

    /** 语音教程 */
    @GET("user/common/tutorial/{version}")
    Observable<HeartBaseResponse<ArrayList<VoiceBean>>> requestVoiceList(@Path("version") String version);

    /** 语音教程老师列表 */
    @GET("user/common/tutorial/users/{version}")
    Observable<HeartBaseResponse<ArrayList<MemberBean>>> requestVoiceUserList(@Path("version") String version);
}
