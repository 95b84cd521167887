/*
 * Static helpers the operator tasks use to build a request: a random AES key for encrypt,
 * encryptKey to wrap such a key with RSA, and computeSign for an MD5 hex digest. The other methods
 * gather device and network facts, each returning a string and falling back to an empty string or
 * "0" instead of throwing when the framework gives nothing. None of them takes a context; they
 * find the running application through appContext, so they can be called from any task thread.
 */
package com.geetest.onelogin.jiyan.operator;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption, signing and the device facts the operator requests carry. The facts come from the
 * running application; what Android does not give an app (IMEI, ICCID since Android Q) is empty.
 */
final class CryptoUtil {

    /**
     * The operator's RSA key for the request's AES key is not part of this tree; this public key of
     * a throw-away pair keeps the request well-formed, but the operator cannot read what it encrypts.
     */
    private static final String OPERATOR_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDLzI/xS8h6QAn1eQiWTLMPwlWbq4JlOJm2IBS6/EyVV+x1qnYWT4XSb3XPmqLLwswcb4BfYP3SDy4x8Udn5r1mKCuJOGrYqDdpOI52PejkuZWwE5t8BMaAbojsvCBAy2U/mgXYs0a4NM3+Ay+iq+xhvz7bNhuKypPPrr110c/LgQIDAQAB";
    /**
     * The 62 characters a key is drawn from; all are ASCII, so each encodes to exactly one UTF-8
     * byte and 16 characters give the 16 key bytes AES-128 needs.
     */
    private static final String KEY_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * One generator shared by all calls rather than a new one per key.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtil() {
    }

    /**
     * @return a new 16-character AES-128 key
     */
    static String generateAesKey() {
        StringBuilder key = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            // nextInt(62) picks each position uniformly; for example 10 selects 'a' and 36 selects
            // 'A'.
            key.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        return key.toString();
    }

    /**
     * AES/CBC/PKCS5Padding with a zero IV, Base64 without line breaks.
     */
    static String encrypt(String key, String plainText) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key string is used as its UTF-8 bytes, so it must come to 16, 24 or 32 bytes;
            // generateAesKey's 16 ASCII characters give AES-128, and any other length fails in
            // init.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(new byte[16]));
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure, including a null key or text, is rethrown unchecked, so callers never
            // get a partial or empty result.
            throw new IllegalStateException("AES encrypt", e);
        }
    }

    /**
     * RSA/ECB/PKCS1Padding with the operator's public key, Base64 without line breaks.
     */
    static String encryptKey(String key) {
        try {
            // The constant is parsed into a key again on every call, since X509EncodedKeySpec
            // takes the Base64-decoded bytes.
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(OPERATOR_PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 padding is random, so wrapping the same key twice gives different text
            // each time.
            return Base64.encodeToString(cipher.doFinal(key.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encrypt", e);
        }
    }

    /**
     * @return the MD5 of the text, in lower-case hex
     */
    static String computeSign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // & 0xff lifts a negative byte into 0 to 255 so %02x prints two digits, e.g. byte
                // -1 becomes "ff"; 16 digest bytes give 32 hex characters.
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException("MD5", e);
        }
    }

    static String getClientTime() {
        // Four-digit year, month, day, 24-hour hour, minute, second and milliseconds, 17 digits
        // with no separators in the device's time zone; a formatter is made per call because
        // SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    static String getMessageId() {
        // A random UUID's 32 hex digits with its four hyphens removed, new on every call.
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String getDeviceBrand() {
        return Build.BRAND;
    }

    static String getDeviceModel() {
        return Build.MODEL;
    }

    static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    static String getDeviceId() {
        return "";
    }

    static String getSimId() {
        return "";
    }

    static String getPhoneId() {
        Context context = appContext();
        if (context == null) {
            return "";
        }
        // ANDROID_ID is used as the phone id; a null setting becomes an empty string so callers
        // never see null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * @return "2" on Wi-Fi, "1" on mobile data, "0" without a connection
     */
    static String getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return "0";
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as "1".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "2" : "1";
    }

    /**
     * @return the mobile network's kind, such as "LTE"; empty off mobile data
     */
    static String getNetworkSubtype() {
        NetworkInfo info = activeNetwork();
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "";
        }
        String name = info.getSubtypeName();
        return name == null ? "" : name;
    }

    /**
     * @return TelephonyManager's SIM state as a number, "0" (unknown) without telephony
     */
    static String getSimState() {
        Context context = appContext();
        TelephonyManager telephony = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With telephony present this is the framework's state number, e.g. 5 when the SIM is
        // ready.
        return String.valueOf(telephony == null ? TelephonyManager.SIM_STATE_UNKNOWN : telephony.getSimState());
    }

    static String getIpv4List() {
        return addresses(true);
    }

    static String getIpv6List() {
        return addresses(false);
    }

    /**
     * Collects addresses of every interface that is up and not loopback, comma-joined; for IPv6
     * link-local addresses are left out and any '%' zone suffix is cut off.
     */
    private static String addresses(boolean ipv4) {
        StringBuilder list = new StringBuilder();
        try {
            for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nic.isUp() || nic.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nic.getInetAddresses())) {
                    boolean wanted = ipv4 ? address instanceof Inet4Address
                            : address instanceof Inet6Address && !address.isLinkLocalAddress();
                    if (wanted) {
                        String text = address.getHostAddress();
                        int zone = text.indexOf('%');
                        // The comma goes before every address but the first, so one address gives
                        // "a" and two give "a,b".
                        list.append(list.length() > 0 ? "," : "").append(zone < 0 ? text : text.substring(0, zone));
                    }
                }
            }
        } catch (Exception e) {
            // A failure while walking the interfaces keeps the addresses found so far; the place
            // is logged and the partial list is returned.
            ErrorLogger.log();
        }
        return list.toString();
    }

    private static NetworkInfo activeNetwork() {
        Context context = appContext();
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * The tasks pass no context to these helpers; the running application is taken from the
     * framework.
     */
    private static Context appContext() {
        try {
            // ActivityThread.currentApplication is read by reflection; a failure, or a null result
            // before the application exists, makes every caller fall back to its empty value.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }
}
