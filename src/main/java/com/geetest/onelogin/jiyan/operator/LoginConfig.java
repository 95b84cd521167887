/*
 * Holds the mutable per-login state shared by the operator tasks and callbacks: app identity,
 * device and SIM details, the scrip and openId returned by the operator, and running trace
 * strings. Tasks and HTTP callbacks append semicolon-terminated entries to the trace fields, so
 * one instance should be kept across the pre-fetch and token steps of a login. The constructor
 * gives most strings an empty default, then overwrites some with app constants and a fresh random
 * key.
 */
package com.geetest.onelogin.jiyan.operator;

import java.util.UUID;

/**
 * The login config of OperatorSdk.
 */
public final class LoginConfig {

    /**
     * Result codes, one per request, appended by the HTTP callbacks; starts empty so the first
     * append yields e.g. "103000;".
     */
    public String interfaceCode;

    /**
     * Names of called interfaces, appended by each task's doTask.
     */
    public String interfaceType;

    public String operatorType;

    public boolean isCloseCertVerify;

    /**
     * Millisecond durations in the same order as interfaceCode.
     */
    public String interfaceElapsed;

    /**
     * Replaced by PrePhoneScripTask with the key it generated for that request.
     */
    public String aesKey;

    public String authType;

    public String appPackage;

    public String appSign;

    public String networkType;

    public boolean keyIsSimKeyIccid;

    public String iccid;

    public String imsi;

    public String imei;

    /**
     * Set from the pre-fetch response, using its alternate field when empty, and again from the
     * token response.
     */
    public String openId;

    /**
     * Filled from the pre-fetch response and sent back as scrip in the token request and its
     * signature.
     */
    public String phoneScrip;

    public String securityPhone;

    /**
     * Copied from the pre-fetch response into the token request body.
     */
    public String sourceId;

    /**
     * Defaults to "50"; AuthTokenTask sets "200" when loginType is 1.
     */
    public String userCapaId;

    /**
     * -1 by default, so the "200" change happens only when a caller sets 1.
     */
    public int loginType;

    public String authenticatedAppid;

    public String genTokenByAppid;

    public boolean isNeedToGetCert;

    /**
     * Overwritten per request: "7.0" for pre-fetch, "6.0" for token.
     */
    public String interfaceVersion;

    public String pgwResultCode;

    public String timeOut;

    public String imsiState;

    public boolean isCacheScrip;

    public String loginMethod;

    public String traceId;

    public String startTime;

    public long startTimeMillis;

    public String appKey;

    public String appId;

    public boolean hasReadPhoneStatePermission;

    public String networkClass;

    public String simCardNum;

    public int startNetworkType;

    public int sdkRequestCode;

    public String serviceType;

    public String caller;

    public long methodTimes;

    public long loginTime;

    /**
     * Instantiates a new Login config.
     */
    public LoginConfig() {
        /*
         * Initial LoginConfig.
         */
        interfaceCode = "";
        interfaceType = "";
        operatorType = "0";
        isCloseCertVerify = true;
        interfaceElapsed = "";
        aesKey = "";
        authType = "";
        appPackage = "";
        appSign = "";
        networkType = "";
        keyIsSimKeyIccid = false;
        iccid = "";
        imsi = "";
        imei = "";
        openId = "";
        phoneScrip = "";
        securityPhone = "";
        sourceId = "";
        userCapaId = "50";
        loginType = -1;
        authenticatedAppid = "";
        genTokenByAppid = "";
        isNeedToGetCert = false;
        interfaceVersion = "";

        // App configs
        operatorType = SdkConstants.DEFAULT_OPERATOR_TYPE;
        isCloseCertVerify = true;
        // First 16 characters of a random UUID, hyphens included, e.g. "123e4567-e89b-12"; each
        // instance gets its own.
        aesKey = UUID.randomUUID().toString().substring(0, 16);
        authType = "3";
        appPackage = SdkConstants.APP_PACKAGE;
        appSign = SdkConstants.APP_SIGN;
        networkType = SdkConstants.NETWORK_TYPE;

        isCacheScrip = false;
        loginMethod = "preGetMobile";
        loginTime = 0;
    }

    /**
     * Fields the constructor leaves unset, such as traceId or appId, print as null; the output
     * includes aesKey and appKey.
     */
    @Override
    public final String toString() {
        return "KVTransformer{"
            + "interfacecode='" + this.interfaceCode + '\''
            + ", interfacetype='" + this.interfaceType + '\''
            + ", operatorType='" + this.operatorType + '\''
            + ", isCloseCertVerify=" + isCloseCertVerify
            + ", interfaceelasped='" + this.interfaceElapsed + '\''
            + ", aesKey='" + this.aesKey + '\''
            + ", authtype='" + this.authType + '\''
            + ", apppackage='" + this.appPackage + '\''
            + ", appsign='" + this.appSign + '\''
            + ", networkType='" + this.networkType + '\''
            + ", keyIsSimKeyICCID=" + this.keyIsSimKeyIccid
            + ", iccid='" + this.iccid + '\''
            + ", imsi='" + this.imsi + '\''
            + ", imei='" + this.imei + '\''
            + ", openId='" + this.openId + '\''
            + ", phonescrip='" + this.phoneScrip + '\''
            + ", securityphone='" + this.securityPhone + '\''
            + ", sourceid='" + this.sourceId + '\''
            + ", userCapaid='" + this.userCapaId + '\''
            + ", loginType=" + this.loginType
            + ", authenticatedAppid='" + this.authenticatedAppid + '\''
            + ", genTokenByAppid='" + this.genTokenByAppid + '\''
            + ", isNeedToGetCert=" + this.isNeedToGetCert
            + ", interfaceVersion='" + this.interfaceVersion + '\''
            + ", pgwResultCode='" + this.pgwResultCode + '\''
            + ", timeOut='" + this.timeOut + '\''
            + ", imsiState='" + this.imsiState + '\''
            + ", isCacheScrip=" + this.isCacheScrip
            + ", loginMethod='" + this.loginMethod + '\''
            + ", traceId='" + this.traceId + '\''
            + ", startTime='" + this.startTime + '\''
            + ", startTimeMills=" + this.startTimeMillis
            + ", appKey='" + this.appKey + '\''
            + ", appId='" + this.appId + '\''
            + ", hasReadPhoneStatePermission=" + this.hasReadPhoneStatePermission
            + ", networkClass='" + this.networkClass + '\''
            + ", simCardNum='" + this.simCardNum + '\''
            + ", startNetWorkType=" + this.startNetworkType
            + ", sdKRequestCode=" + this.sdkRequestCode
            + ", serviceType='" + this.serviceType + '\''
            + ", caller='" + this.caller + '\''
            + ", methodTimes=" + this.methodTimes
            + ", loginTime=" + this.loginTime
            + '}';
    }
}
