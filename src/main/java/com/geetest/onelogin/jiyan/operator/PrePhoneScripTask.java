/*
 * Builds, encrypts and posts the getPrePhonescrip request that asks the operator for a phone
 * scrip, on a TaskExecutor thread. It gathers device, SIM and network values, joins them into an
 * ampersand-separated plain text that includes a signature over most of the same values plus the
 * app key, then encrypts that text with a freshly generated key. The body carries the wrapped key
 * and ciphertext, the raw key is moved into config.aesKey, and the response flows through
 * PrePhoneScripHttpCallback to the supplied callback.
 */
package com.geetest.onelogin.jiyan.operator;

import android.content.Context;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

final class PrePhoneScripTask extends SdkTask {

    final LoginConfig config;

    final Context context;

    final OneKeyManager owner;

    final OperatorCallback callback;

    PrePhoneScripTask(final OneKeyManager owner, final Context unusedContext, final LoginConfig unusedConfig,
                      final LoginConfig config, final Context context, final OperatorCallback callback) {
        // The byte argument makes SdkTask install a SafeExceptionHandler.
        super((byte) 0);
        this.owner = owner;
        this.config = config;
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected final void doTask() {
        ErrorLogger.log();
        (new String[1])[0] = "getPhoneScrip >>>>>>>>";

        // Add type
        config.interfaceType += "getPrePhonescrip;";
        // Overwrites any version an earlier step set; the plain text embeds 7.0 as well.
        config.interfaceVersion = "7.0";

        long startTime = SystemClock.elapsedRealtime();
        String appId = config.appId;
        String appKey = config.appKey;
        String imei = CryptoUtil.getDeviceId();
        String iccid = CryptoUtil.getSimId();
        String networkType = CryptoUtil.getNetworkType();
        String brand = CryptoUtil.getDeviceBrand();
        String model = CryptoUtil.getDeviceModel();
        String systemVersion = CryptoUtil.getOsVersion();
        String msgId = CryptoUtil.getMessageId();
        String imsi = CryptoUtil.getSimState();
        String networkClass = CryptoUtil.getNetworkSubtype();
        String timestamp = CryptoUtil.getClientTime();
        String ipv4List = CryptoUtil.getIpv4List();
        String ipv6List = CryptoUtil.getIpv6List();
        // The signed part reads these values again
        String signImei = CryptoUtil.getDeviceId();
        String signIccid = CryptoUtil.getSimId();
        String signBrand = CryptoUtil.getDeviceBrand();
        String signModel = CryptoUtil.getDeviceModel();
        String signSystemVersion = CryptoUtil.getOsVersion();
        String signTimestamp = CryptoUtil.getClientTime();

        // Fields are positional, including the empty sections between ampersands, so adding or
        // removing one shifts every later field; the sign input reads getNetworkSubtype again but
        // reuses the first networkType, msgId and imsi.
        String plainText = "1.0&quick_login_android_5.7.2&" + appId + "&3&&" + imei + "&" + iccid + "&1&" + networkType
            + "&" + brand + "&" + model + "&" + systemVersion + "&0&7.0&&" + msgId + "&" + imsi + "&&&&&&&&&&"
            + networkClass + "&" + timestamp + "&"
            + CryptoUtil.computeSign("quick_login_android_5.7.2" + appId + "3" + signImei + signIccid + "1" + networkType
            + signBrand + signModel + signSystemVersion + "0" + msgId + imsi + appKey + CryptoUtil.getNetworkSubtype()
            + signTimestamp + ipv4List + ipv6List) + "&&" + ipv4List + "&" + ipv6List;

        // A new key per request: it encrypts the plain text and is also wrapped by encryptKey for
        // the server.
        String secret = CryptoUtil.generateAesKey();
        String content = CryptoUtil.encrypt(secret, plainText);

        String reqData = "{\"encrypted\":\"" + CryptoUtil.encryptKey(secret) + "\",\"reqdata\":\"" + content
            + "\",\"aesKey\":\"" + secret + "\"}";

        // Round-trips through JSONObject to strip the raw key; if that throws, reqData keeps its
        // aesKey field and config.aesKey keeps its earlier value.
        try {
            JSONObject reqBody = new JSONObject(reqData);
            String tempAesKey = reqBody.getString("aesKey");
            reqBody.remove("aesKey");
            reqData = reqBody.toString();
            // Update aesKey by tempAesKey real content
            config.aesKey = tempAesKey;
        } catch (JSONException e) {
            ErrorLogger.log();
            e.getMessage();
        }

        String url = "https://onekey.cmpassport.com/unisdk/rs/getPrePhonescrip";
        new HttpClient(context).send(
            url, reqData, true, new PrePhoneScripHttpCallback(this, startTime), "POST", config);
    }
}
