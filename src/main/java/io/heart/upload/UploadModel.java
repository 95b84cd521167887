/*
 * Describes one file to upload: local path, file type, operation, extra form parameters, and its
 * destination. A Builder fills the first four; host, upload key and a full upload URL are set
 * afterwards through setters, and getUploadUrl prefers a full URL over one built from host and
 * key. build2 also adds platform, app and version entries to the parameters.
 */
package io.heart.upload;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class UploadModel implements Serializable {

    //图片
    public static final int IMAGE = 0;
    //音频
    public static final int AUDIO = 1;
    //视频
    public static final int VIDEO = 2;
    //文件
    public static final int FILE = 3;
    private String localPath;
    /**
     * One of IMAGE, AUDIO, VIDEO or FILE; nothing in this class checks the range.
     */
    private int fileType;
    private String operation;
    private String host;
    private String uploadKey;
    private String uploadUrl;
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getUploadKey() {
        return uploadKey;
    }

    /**
     * An explicit uploadUrl wins; otherwise host and key form an https URL, and an empty host or
     * key, or a value HttpUrl rejects, gives an empty string.
     */
    public String getUploadUrl() {
        if (!TextUtils.isEmpty(uploadUrl)) return uploadUrl;
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(uploadKey)) {
            return "";
        }

        try {
            return new HttpUrl.Builder()
                    .scheme("https")
                    .host(host)
                    .addPathSegments(uploadKey)
                    .build()
                    .toString();
        } catch (Exception ignored) {
        }
        return "";
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setUploadKey(String uploadKey) {
        this.uploadKey = uploadKey;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getOperation() {
        return operation;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    /**
     * Copies only the builder's four fields; host, key and URL stay null until their setters run.
     */
    private UploadModel(Builder builder) {
        setLocalPath(builder.localPath);
        setFileType(builder.fileType);
        setOperation(builder.operation);
        setMap(builder.map);
    }


    public static final class Builder {
        private String localPath;
        private int fileType;
        private String operation;
        private Map<String, String> map;

        public Builder() {
        }

        public Builder withLocalPath(String val) {
            localPath = val;
            return this;
        }

        public Builder withFileType(int val) {
            fileType = val;
            return this;
        }

        public Builder withOperation(String val) {
            operation = val;
            return this;
        }

        public Builder withParameters(Map<String, String> parameters){
            // An empty or absent map is replaced by the caller's map object itself, not a copy;
            // later calls and build2 then write into that object.
            if (map == null || map.isEmpty()) {
                map = parameters;
            } else {
                map.putAll(parameters);
            }
            return this;
        }

        /**
         * 指定了Operation type
         */
        public UploadModel build() {
            return new UploadModel(this);
        }


        /**
         * 没有指定Operation type，附加平台、应用和版本参数
         */
        public UploadModel build2(Context context) {
            if (map == null) {
                map = new HashMap<>();
            }
            // These keys overwrite same-named entries already passed in.
            map.put("__plat", "android");
            map.put("__app", "freedomspeak");
            // "" if the versionName lookup fails.
            map.put("__version", appVersionName(context));
            return new UploadModel(this);
        }
    }

    /**
     * Reads versionName from the PackageManager entry for this app's own package name.
     */
    private static String appVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
