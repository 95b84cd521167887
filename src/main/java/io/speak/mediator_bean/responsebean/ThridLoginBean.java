/*
 * Reuses LoginBean's nested TokenBean for the token, so it has the same token shape as the
 * ordinary login response. It adds the user and a newUser flag.
 */
package io.speak.mediator_bean.responsebean;

/**
 * Third-party login result: the token, the user, and whether the account was just created.
 */
public class ThridLoginBean {
    private LoginBean.TokenBean token;
    private UserInfoBean user;
    private boolean newUser;

    public LoginBean.TokenBean getToken() {
        return token;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
