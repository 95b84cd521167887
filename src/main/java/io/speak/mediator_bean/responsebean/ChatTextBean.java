/*
 * Represents one chat list entry for a multi-type list adapter: an int type, the sending user and
 * a text message. getItemType returns the same type value, which the imported library's adapter
 * uses to choose the item layout.
 */
package io.speak.mediator_bean.responsebean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChatTextBean implements MultiItemEntity {

    /**
     * These are the three type values 1, 2 and 3. Neither the constructor nor setType restricts
     * type to them, so any int can be stored.
     */
    public final static int SYSTEM_MSG = 1;
    public final static int ENTER_MSG = 2;
    public final static int TEXT_MSG = 3;
    private int type;
    private UserInfoBean userInfoBean;
    private String message;

    public ChatTextBean(int type, UserInfoBean userInfoBean, String message) {
        this.type = type;
        this.userInfoBean = userInfoBean;
        this.message = message;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public int getType() {
        return type;
    }

    /**
     * Changing type here also changes what getItemType returns, because both read the same field.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
