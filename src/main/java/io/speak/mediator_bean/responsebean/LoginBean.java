/*
 * A read-only nested result: the token string sits one level down, so callers reach it as
 * getToken().getToken(), which throws a NullPointerException if the outer token is null.
 */
package io.speak.mediator_bean.responsebean;

/**
 * Login result: the token and the logged-in user.
 */
public class LoginBean {
    private TokenBean token;
    private UserInfoBean user;

    public TokenBean getToken() {
        return token;
    }

    public UserInfoBean getUser() {
        return user;
    }

    /**
     * The token object; only its token string is read.
     */
    public static class TokenBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
