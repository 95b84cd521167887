/*
 * Shows a full-screen, bottom-anchored profile card for a user in a room. newInstance packs the
 * passed user bean and two role codes into arguments, initParam reads them back, and initData
 * wires the click listener and asks the view model for the user's full profile. The success
 * callback stores it in userInfoBean and fills the card through setUserInfo. The follow, greet and
 * more-menu actions all read userInfoBean, and the follow and more handlers return early while it
 * is still null. Following goes through requestChangeFollow, greeting joins the user's current
 * group chat through ChatGroupEnterManager, and the more menu offers report and, for a room owner,
 * kick-out.
 */
package com.fenvenix.modulemain.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.LayoutProfileBinding;
import com.fenvenix.modulemain.event.OnlineRefreshEvent;
import com.fenvenix.modulemain.manager.ChannelType;
import com.fenvenix.modulemain.manager.ChatGroupEnterManager;
import com.fenvenix.modulemain.viewmodel.ProfileViewModel;

import io.heart.config.http.constants.ApiConstant;
import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.DateFormatUtils;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.StatusBarUtil;
import io.heart.kit.utils.ToastUtil;
import io.speak.mediator_bean.responsebean.ChangeFollowBean;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class ProfileDialog extends BaseDialogFragment<LayoutProfileBinding, ProfileViewModel> {

    /**
     * Holds the more menu currently shown so its item handlers can dismiss it; each
     * showPopupWindow call replaces it with a new window.
     */
    private PopupWindow popupWindow;
    private UserInfoBean infoBean;//传入的用户信息
    /**
     * Role of the viewed user in the room, defaulting to 1; setUserInfo shows the owner label for
     * 9, hides it for 1, and leaves it as laid out for any other value.
     */
    private int userRole;
    /**
     * Role of the current user, defaulting to 1; showPopupWindow reveals the kick-out item only
     * when this is 9.
     */
    private int myRole;
    /**
     * Full profile from the server, null until requestUserInfo succeeds; infoBean only supplies
     * the user id for that request.
     */
    private UserInfoBean userInfoBean;
    /**
     * Created in setUserInfo only when the profile has an online room, which is also the only case
     * that makes the greet button visible, so requestEnter relies on setUserInfo having run first.
     */
    private ChatGroupEnterManager chatGroupManager;

    /**
     * Debounced handler shared by the close, more, greet and follow views; the clicked view's id
     * picks the action.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.rl_close) {
                dismiss();
            } else if (v.getId() == R.id.iv_more) {
                showPopupWindow(myRole);
            } else if (v.getId() == R.id.tv_greet) {
                dismiss();
                // The dialog closes before the entry request is sent; with no online room nothing
                // is entered.
                ChannelBean channelBean = userInfoBean.getOnlineRoom();
                if (channelBean != null)
                    requestEnter(channelBean.getChatRoomId(), channelBean.getId(), "");
            } else if (v.getId() == R.id.tv_follow) {
                if (userInfoBean == null)
                    return;
                //首頁刷新
                EventBus.getDefault().post(new OnlineRefreshEvent());
                //跟随
                if (userInfoBean.getFollowStatus() == 0) {
                    requestChangeFollow(userInfoBean.getUserId(), 1);
                } else {
                    requestChangeFollow(userInfoBean.getUserId(), 0);
                }
            }
        }
    };


    /**
     * The keys "bean", "userRole" and "myRole" must match those read in initParam.
     */
    public static ProfileDialog newInstance(@NonNull UserInfoBean infoBean, int userRole, int myRole) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", infoBean);
        bundle.putInt("userRole", userRole);//房间中角色
        bundle.putInt("myRole", myRole);//自己的角色
        ProfileDialog fragment = new ProfileDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置statusBar的颜色
     */
    protected void setBarStatus() {
        // Makes the status bar translucent and, from API 23, lays the activity out beneath it with
        // dark status bar icons.
        StatusBarUtil.setTranslucentForImageView(getMActivity(), 0, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getMActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int getStyleId() {
        return R.style.TransBottomDialog;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.layout_profile;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    protected void initWindow() {
        // The window fills the screen with a tinted background, sits at the bottom, and closes on
        // back or an outside touch.
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getMActivity(), R.color._5A0B0919)));
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        params.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setAttributes(params);
    }

    @Override
    public void initParam() {
        super.initParam();
        setBarStatus();
        infoBean = getArguments().getParcelable("bean");
        // Missing role arguments fall back to 1, the value setUserInfo treats as a guest.
        userRole = getArguments().getInt("userRole", 1);
        myRole = getArguments().getInt("myRole", 1);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setComponent(this);
        binding.rlClose.setOnClickListener(listener);
        binding.ivMore.setOnClickListener(listener);
        binding.tvFollow.setOnClickListener(listener);
        binding.tvGreet.setOnClickListener(listener);
        // Only the id of the passed bean is used; the card stays unfilled until the server
        // responds.
        if (infoBean != null)
            requestUserInfo(infoBean.getUserId());
    }

    /**
     * Fills every view from userInfoBean, so callers must have set it non-null first.
     */
    private void setUserInfo() {
        if (!TextUtils.isEmpty(userInfoBean.getAvatar()))
            GlideUtils.loadRound(getMActivity(), userInfoBean.getAvatar(), binding.ivAvatar);
        binding.tvNickname.setText(userInfoBean.getUserName());
        if (userRole == 9) {//房主
            binding.tvLabel.setVisibility(View.VISIBLE);
        } else if (userRole == 1) {//嘉宾
            binding.tvLabel.setVisibility(View.GONE);
        }
        // When the viewed user is the current user, compared by id, the follow, greet and more
        // controls are hidden.
        if (TextUtils.equals(userInfoBean.getUserId(), viewModel.getUserInfo().getUserId())) {
            binding.tvFollow.setVisibility(View.GONE);
            binding.tvGreet.setVisibility(View.GONE);
            binding.ivMore.setVisibility(View.GONE);
        } else {
            binding.tvFollow.setVisibility(View.VISIBLE);
            binding.tvGreet.setVisibility(View.VISIBLE);
            binding.ivMore.setVisibility(View.VISIBLE);
        }
        binding.tvOnline.setText("•" + userInfoBean.getHeadsetStatus());
        if (userInfoBean.isOnlineStatus()) {
            binding.tvOnline.setTextColor(ContextCompat.getColor(getMActivity(), R.color._51CA9D));
        } else {
            binding.tvOnline.setTextColor(ContextCompat.getColor(getMActivity(), R.color._9191AB));
        }
        // Runs after the self check, so this check decides the greet button's final visibility.
        if (userInfoBean.getOnlineRoom() == null) {
            binding.tvGreet.setVisibility(View.GONE);
        } else {
            chatGroupManager = new ChatGroupEnterManager();
            binding.tvGreet.setVisibility(View.VISIBLE);
        }
        // Any gender value other than 1 gets the female icon and background.
        if (userInfoBean.getGender() == 1) {//性别1=男，2=女
            binding.tvGender.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_sex_boy_white, 0, 0, 0);
            binding.tvGender.setBackground(ContextCompat.getDrawable(getMActivity(), R.drawable.shape_blue_light4));
        } else {
            binding.tvGender.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_sex_girl_white, 0, 0, 0);
            binding.tvGender.setBackground(ContextCompat.getDrawable(getMActivity(), R.drawable.shape_red4));
        }
        // 出生日期
        String birthday = userInfoBean.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            binding.tvConstellation.setVisibility(View.VISIBLE);
            try {
                // Parses the birthday as yyyy-MM-dd and puts the computed age into the gender
                // badge; if parsing fails, the badge keeps only its icon.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                int age = DateFormatUtils.getAge(sdf.parse(birthday));
                binding.tvGender.setText(age + "");
                binding.tvGender.setCompoundDrawablePadding(3);
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Takes the month and day by position: "1995-08-20" splits into "1995", "08" and "20",
            // giving month 8 and day 20. This step sits outside the try block, so it also expects
            // the yyyy-MM-dd shape.
            String[] bir = birthday.split("-");
            String strConstellation = DateFormatUtils.getConstellation(Integer.valueOf(bir[1]), Integer.valueOf(bir[2]));
            binding.tvConstellation.setText(strConstellation);
        } else {
            binding.tvConstellation.setVisibility(View.GONE);
        }
        //所在城市
        String address = userInfoBean.getAddress();
        if (!TextUtils.isEmpty(address)) {
            binding.tvLocation.setVisibility(View.VISIBLE);
            // Shows only the last dash-separated part: "A-B-C" shows "C", and an address without
            // dashes shows in full. An address made only of dashes splits to an empty array, so
            // the guard skips setText.
            String[] parts = address.split("-");
            if (parts.length > 0) {
                binding.tvLocation.setText(parts[parts.length - 1]);
            }
        } else {
            binding.tvLocation.setVisibility(View.GONE);
        }
        // Status values other than 0, 1 and 2 leave the button as laid out; requestChangeFollow
        // repeats this same mapping.
        if (userInfoBean.getFollowStatus() == 0) {//关注状态：0=没有关注，1=已关注，2=互相关注
            binding.tvFollow.setText("关注TA");
            binding.tvFollow.setTextColor(ContextCompat.getColor(getMActivity(), R.color.white));
            binding.tvFollow.setBackgroundResource(R.mipmap.icon_focus_on_shadow);
        } else if (userInfoBean.getFollowStatus() == 1) {
            binding.tvFollow.setText("已关注");
            binding.tvFollow.setTextColor(ContextCompat.getColor(getMActivity(), R.color._70747A));
            binding.tvFollow.setBackgroundResource(R.mipmap.icon_focus_off_shadow);
        } else if (userInfoBean.getFollowStatus() == 2) {
            binding.tvFollow.setText("互相关注");
            binding.tvFollow.setTextColor(ContextCompat.getColor(getMActivity(), R.color._70747A));
            binding.tvFollow.setBackgroundResource(R.mipmap.icon_focus_off_shadow);
        }
    }

    /**
     * Returns without a menu until the profile has loaded; otherwise it builds a new popup from
     * layout_more on each call.
     */
    public void showPopupWindow(int role) {
        if (userInfoBean == null)
            return;

        View contentView = LayoutInflater.from(getMActivity()).inflate(R.layout.layout_more, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        TextView tv_kickout = contentView.findViewById(R.id.tv_kickout); //踢出
        TextView tv_report = contentView.findViewById(R.id.tv_report); //舉報
        View viewLine = contentView.findViewById(R.id.view_line); //分割线

        tv_report.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                popupWindow.dismiss();
                // The room id stays empty when the view model holds no channel.
                String roomId = "";
                if (viewModel.getChannelBean() != null)
                    roomId = viewModel.getChannelBean().getId();
                // Opens an in-app web page through a deep link, passing the host URL, the
                // reporter's id (the current user), the reported user's id, the room id and a
                // title as query parameters.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("scheme://speak:8888/webActivity" + "?webUrl=" + ApiConstant.getHostUrl(3)
                        + "&reportFromUserid=" + viewModel.getUserInfo().getUserId()
                        + "&reportToUserid=" + userInfoBean.getUserId() + "&roomId=" + roomId
                        + "&title=举报"));
                startActivity(intent);
            }
        });

        tv_kickout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                popupWindow.dismiss();
                KickOutDialog.newInstance(userInfoBean).show(getFragmentManager());
            }
        });

        // Role 9 shows the kick-out item and its divider; any other role hides both, leaving only
        // report.
        if (role == 9) {//房主
            tv_kickout.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        } else {//嘉宾
            tv_kickout.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        // Anchors the menu under the more icon, 10 pixels lower.
        popupWindow.showAsDropDown(binding.ivMore, 0, 10);
    }

    //---------------------------------------------------------------------
    public void requestUserInfo(String toUserId) {
        // An error shows a toast. Result code 0 with data stores the profile and fills the card,
        // and code 0 without data toasts the server message. Any other result code does nothing.
        viewModel.requestUserInfo(toUserId, new RequestHandler<HeartBaseResponse<UserInfoBean>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getContext(), msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<UserInfoBean> data) {
                if (data.getResultCode() == 0) {
                    userInfoBean = data.getData();
                    if (userInfoBean != null) {
                        setUserInfo();
                    } else {
                        ToastUtil.showToast(getContext(), data.getMsg());
                    }
                }
            }
        });
    }

    /**
     * On result code 0, stores the status the server returns, not the one requested, and restyles
     * the follow button from it.
     */
    public void requestChangeFollow(String toUserId, int followStatus) {
        viewModel.requestChangeFollow(toUserId, followStatus, new RequestHandler<HeartBaseResponse<ChangeFollowBean>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getContext(), msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<ChangeFollowBean> data) {
                if (data.getResultCode() == 0) {
                    // Relies on userInfoBean being non-null, which the follow click checks before
                    // sending.
                    userInfoBean.setFollowStatus(data.getData().getFollowStatus());
                    if (userInfoBean.getFollowStatus() == 0) {//关注状态：0=没有关注，1=已关注，2=互相关注
                        binding.tvFollow.setText("关注TA");
                        binding.tvFollow.setTextColor(ContextCompat.getColor(getMActivity(), R.color.white));
                        binding.tvFollow.setBackgroundResource(R.mipmap.icon_focus_on_shadow);
                    } else if (userInfoBean.getFollowStatus() == 1) {
                        binding.tvFollow.setText("已关注");
                        binding.tvFollow.setTextColor(ContextCompat.getColor(getMActivity(), R.color._70747A));
                        binding.tvFollow.setBackgroundResource(R.mipmap.icon_focus_off_shadow);
                    } else if (userInfoBean.getFollowStatus() == 2) {
                        binding.tvFollow.setText("互相关注");
                        binding.tvFollow.setTextColor(ContextCompat.getColor(getMActivity(), R.color._70747A));
                        binding.tvFollow.setBackgroundResource(R.mipmap.icon_focus_off_shadow);
                    }
                }
            }
        });
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    //打招呼,进入聊天群
    public void requestEnter(String chatRoomId, String channelId, String anchorUserId) {
        // Joins the room as a group chat through the manager created in setUserInfo; the
        // anchorUserId argument is not forwarded, and an empty string is passed in its place.
        chatGroupManager.requestRoomEnter(chatRoomId, channelId, "", false, ChannelType.GROUPCHAT, new ChatGroupEnterManager.OnRequestEnterListener() {
            @Override
            public void enterSucess(ChannelBean bean) {

            }

            @Override
            public void leaveChannel() {

            }
        });
    }
    //---------------------------------------------------------------------

    @Override
    public ProfileViewModel initViewModel() {
        // The view model is scoped to this dialog and built by the shared factory from the
        // activity and its application.
        ViewModelProvider.Factory factory = MainViewModelFactory.getInstance(getMActivity().getApplication(), getMActivity());
        return ViewModelProviders.of(this, factory).get(ProfileViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
