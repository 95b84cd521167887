/*
 * Serves the match screen. Click commands open the message page or the deep links behind two
 * cached images. Request methods forward avatar paging, the match on/off switch, the switch status
 * and unread counts to the shared data model together with the caller's handler. The left and
 * right image commands look up a cached entry by key and launch an ACTION_VIEW intent only when
 * the entry exists and its type is 2; in every other case the click does nothing.
 */
package com.fenvenix.modulemain.viewmodel.speak;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvenix.modulemain.fragment.MatchFragment;

import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.base.binding.BindingCommand;
import io.heart.mediator_http.app.BaseDataFactory;
import io.heart.speak_resource.AppImageResCache;
import io.speak.mediator_bean.requestbean.MatchSwitchRequestBean;
import io.speak.mediator_bean.responsebean.UnreadBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.HashMap;

public class MatchFragmentViewModel extends BaseViewModel<BaseDataFactory> {


    private MatchFragment component;

    /**
     * Opens the message activity route through ARouter and passes no extras.
     */
    public BindingCommand onClickNotice = new BindingCommand(() -> {
        ARouter.getInstance().build("/activity/message").navigation();
    });
    public BindingCommand onClickLeft = new BindingCommand(() -> {
        // The cache is queried again for each use, so the null check, the type check and the
        // scheme come from separate lookups of the same key.
        if (AppImageResCache.getImageFileCache("matchLeft") != null){
            if (AppImageResCache.getImageFileCache("matchLeft").getType() ==2){
                // The cached scheme string is parsed as a Uri and handed to whichever activity
                // handles ACTION_VIEW for it.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppImageResCache.getImageFileCache("matchLeft").getScheme()));
                mActivity.startActivity(intent);
            }
        }

    });
    /**
     * Same flow as onClickLeft, but it uses the matchRight cache key.
     */
    public BindingCommand onClickRight = new BindingCommand(() -> {
        if (AppImageResCache.getImageFileCache("matchRight") != null){
            if (AppImageResCache.getImageFileCache("matchRight").getType() ==2){
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppImageResCache.getImageFileCache("matchRight").getScheme()));
                mActivity.startActivity(intent);
            }
        }
    });

    public MatchFragmentViewModel(Application application, FragmentActivity activity, BaseDataFactory model) {
        super(application, activity, model);
    }
    public void setComponent(MatchFragment matchFragment) {
        this.component = matchFragment;
    }
    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }
    public UnreadBean getUnreadMessage() {
        return model.getUnreadMessage();
    }
    /**
     * Asks for seven avatars per page; the cursor is sent as its decimal string, e.g. 40 becomes
     * "40".
     */
    public void requestAvatar(long cursor,RequestHandler handler) {
        HashMap<String,String> map = new HashMap<>();
        map.put("count","7");
        map.put("cursor",cursor+"");
        model.requestAvatars(map,handler);
    }

    public void requestMatchSwitch(boolean isOpen,RequestHandler handler) {
        MatchSwitchRequestBean requestBean = new MatchSwitchRequestBean();
        // The switch is sent as an int status, 1 when isOpen is true and 0 otherwise.
        requestBean.setStatus(isOpen?1:0);
        model.requestMatchSwitch(requestBean,handler);
    }
    public void requestSwitchStatus(RequestHandler handler) {
        // Asks for the status under the fixed key matchStatus; the answer comes back only through
        // the handler.
        model.requestSwitchStatus("matchStatus",handler);
    }
    public void requestUnreadMessage(RequestHandler handler) {
        model.requestUnRead(handler);
    }

    /**
     * Passes the given unread counts to the model's local update and makes no request of its own.
     */
    public void updateUnReadMessage(UnreadBean bean) {
        model.updateLocalUnreadMessage(bean);
    }
}
