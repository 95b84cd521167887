/*
 * Builds and posts the getAuthToken request on a TaskExecutor thread, using the scrip and source
 * id the pre-fetch step left on the shared LoginConfig. It first sets the server URL holder,
 * appends to the interface-type trace and marks version 6.0. The JSON body is assembled by hand
 * from config and device values with a signature over version, app id, app key and scrip. The
 * response goes to an AuthTokenHttpCallback carrying this task and the start time, which records
 * timing and forwards to the callback.
 */
package com.geetest.onelogin.jiyan.operator;

import android.content.Context;
import android.os.SystemClock;

/**
 * This class requests the operator auth token.
 */
final class AuthTokenTask extends SdkTask {

    final LoginConfig config;

    final Context context;

    final OneKeyManager owner;

    final OperatorCallback callback;

    /**
     * Instantiates a new get token task.
     *
     * @param owner         the owner
     * @param unusedContext the context, not kept
     * @param unusedConfig  the config, not kept
     * @param config        the config
     * @param context       the context
     * @param callback      the callback
     */
    AuthTokenTask(final OneKeyManager owner, final Context unusedContext, final LoginConfig unusedConfig,
                  final LoginConfig config, final Context context, final OperatorCallback callback) {
        // The byte argument makes SdkTask install a SafeExceptionHandler for the run.
        super((byte) 0);
        this.owner = owner;
        this.config = config;
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected final void doTask() {
        ErrorLogger.log();
        (new String[1])[0] = "get platform token >>>>>>>>";

        // Only login type 1 changes the config's capability id; the body below always sends "200".
        if (config.loginType == 1) {
            config.userCapaId = "200";
        }

        ServerUrlHolder.setUrl(ConfigStore.buildUrl("https://" + ConfigStore.getServerHost() + "/unisdk/", ""));

        // Add type
        config.interfaceType += "getAuthToken;";
        config.interfaceVersion = "6.0";

        // Taken before building and signing the body, so the recorded elapsed time includes that
        // work.
        long startTime = SystemClock.elapsedRealtime();
        String appId = config.appId;
        String appKey = config.appKey;
        String scrip = config.phoneScrip;
        String sourceId = config.sourceId;
        CryptoUtil.getDeviceId();
        CryptoUtil.getSimId();
        CryptoUtil.getNetworkType();
        String brand = CryptoUtil.getDeviceBrand();
        String model = CryptoUtil.getDeviceModel();
        String systemVersion = CryptoUtil.getOsVersion();
        String msgId = CryptoUtil.getMessageId();
        CryptoUtil.getSimState();
        CryptoUtil.getNetworkSubtype();
        CryptoUtil.getClientTime();
        String ipv4List = CryptoUtil.getIpv4List();

        // Values are concatenated without escaping, so they must hold no double quotes or
        // backslashes for the body to stay valid JSON; the sign input "0.1" matches the body's
        // version field.
        String reqData = "{\"sourceid\":\"" + sourceId + "\",\"rcData\":{\"ipv6_list\":\"" + CryptoUtil.getIpv6List()
            + "\",\"mnc\":\"1\",\"os\":\"" + systemVersion + "\",\"dev_brand\":\"" + brand + "\",\"ipv4_list\":\""
            + ipv4List + "\",\"client_type\":\"0\",\"is_cert\":\"0\",\"dev_model\":\"" + model + "\",\"phone_id\":\""
            + CryptoUtil.getPhoneId()
            + "\"},\"clienttype\":\"0\",\"genTokenByAppid\":\"\",\"appid\":\"" + appId + "\",\"sign\":\""
            + CryptoUtil.computeSign("0.1" + appId + appKey + scrip) + "\",\"authenticated_appid\":\"\",\"msgid\":\""
            + msgId + "\",\"interfacever\":\"6.0\",\"scrip\":\"" + scrip
            + "\",\"version\":\"0.1\",\"userCapaid\":\"200\"}";

        String url = "https://onekey.cmpassport.com:443/unisdk/api/getAuthToken";
        new HttpClient(context).send(
            url, reqData, true, new AuthTokenHttpCallback(this, startTime), "POST", config);
    }
}
