/*
 * Gathers the third-party account details through one setter per field, with no getters. A caller
 * fills in the profile and token data it has and passes the object on.
 */
package io.speak.mediator_bean.requestbean;

/**
 * Third-party (WeChat) login and bind body. oauthType 3 is WeChat.
 */
public class LoginThirdRequestBean {
    private String oauthAccount;
    /**
     * This is a primitive, so it stays 0 if setOauthType is never called.
     */
    private int oauthType;
    private String unionId;
    private String oauthToken;
    private String nickname;
    /**
     * This is also a primitive: an unset sex stays 0 rather than null.
     */
    private int sex;
    private String portrait;
    private String encryptData;

    public void setOauthAccount(String oauthAccount) {
        this.oauthAccount = oauthAccount;
    }

    public void setOauthType(int oauthType) {
        this.oauthType = oauthType;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setOauthToken(String oauthToken) {
        this.oauthToken = oauthToken;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setEncryptData(String encryptData) {
        this.encryptData = encryptData;
    }
}
