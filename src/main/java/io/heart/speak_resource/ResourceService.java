/*
 * Fetches the resource config on a background thread and stores the results through AppResCache
 * and AppImageResCache. onStartCommand moves the service to the foreground on O and later and
 * starts a single loader thread that runs load. That thread always ends in finish, which removes
 * the notification and stops the service for its start id. load applies text values first, then
 * makes the storage directory, then downloads sounds and images into it. It skips any entry whose
 * recorded url matches and whose file is still present, and each download is written to a .part
 * file that is renamed into place.
 */
package io.heart.speak_resource;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import io.heart.config.http.constants.ApiConstant;
import io.heart.config.http.constants.IHostStatic;
import io.heart.config.http.model.HeartBaseResponse;
import io.heart.kit.utils.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the app resources named by the server's resource config (IHostStatic.RESOURCE): text
 * values into AppResCache, sound files for SoundPoolUtil2 and banner images into AppImageResCache.
 * A file whose url has not changed is not fetched again. Runs once per start, then stops itself.
 * <p>
 * The config's data: {"values": {name: text}, "sounds": {name: url},
 * "images": {key: {"type": 2, "scheme": link, "url": url}}}.
 */
public class ResourceService extends Service {

    private static final String CHANNEL_ID = "speak_resource";
    private static final int NOTIFICATION_ID = 0x5e50;

    /**
     * Shared by the config request and all downloads. The read timeout applies to each socket
     * read, so a large file has no limit on its total time.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * The current loader thread; it is checked so that a start arriving during a load does not
     * launch a second one.
     */
    private Thread loader;

    /**
     * Gson target for the config's data; any of the three maps may be absent and is then null.
     */
    static class ResourceConfig {
        Map<String, String> values;
        Map<String, String> sounds;
        Map<String, ImageConfig> images;
    }

    static class ImageConfig {
        int type;
        String scheme;
        String url;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Started with startForegroundService on O and later, so it shows its notification first.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NOTIFICATION_ID, notification());
        }
        if (loader == null || !loader.isAlive()) {
            loader = new Thread(() -> {
                try {
                    load();
                } finally {
                    // In finally, so the notification is removed and the service stopped even when
                    // load throws or returns early.
                    finish(startId);
                }
            }, "ResourceService");
            loader.start();
        }
        // If the process is killed, the system does not recreate the service to deliver this
        // command again.
        return START_NOT_STICKY;
    }

    private void finish(int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        stopSelf(startId);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private Notification notification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists is allowed by NotificationManager, so this can
        // run on every start; minimum importance keeps the notification unobtrusive.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "资源更新", NotificationManager.IMPORTANCE_MIN));
        return new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle("资源更新")
                .build();
    }

    void load() {
        ResourceConfig config;
        try {
            config = fetchConfig();
        } catch (IOException | RuntimeException e) {
            KLog.e("resource", "资源配置获取失败", e);
            return;
        }
        if (config == null) {
            return;
        }
        // Values are written before the directory check, so text resources update even when files
        // cannot be stored.
        if (config.values != null) {
            for (Map.Entry<String, String> value : config.values.entrySet()) {
                AppResCache.putValue(value.getKey(), value.getValue());
            }
        }
        File dir = new File(StorageUtil.getAbleDataDir(this), "speak_resource");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            KLog.e("resource", "无法创建目录" + dir);
            return;
        }
        if (config.sounds != null) {
            for (Map.Entry<String, String> sound : config.sounds.entrySet()) {
                String name = sound.getKey();
                String url = sound.getValue();
                // Skips an empty url, and also a url equal to the recorded one while that file
                // still exists. For example, "speak_up" with the same url as last time and its
                // file present is not fetched again. A changed url, or a deleted file, causes a
                // fresh download to sound_speak_up plus the url's extension.
                if (TextUtils.isEmpty(url)
                        || (url.equals(AppResCache.getSoundUrl(name)) && AppResCache.getSoundPath(name) != null)) {
                    continue;
                }
                File file = download(url, new File(dir, "sound_" + name + extension(url)));
                // After a failed download, any earlier record for the name stays as it was.
                if (file != null) {
                    AppResCache.putSound(name, url, file.getAbsolutePath());
                }
            }
        }
        if (config.images != null) {
            for (Map.Entry<String, ImageConfig> image : config.images.entrySet()) {
                ImageConfig item = image.getValue();
                if (item == null || TextUtils.isEmpty(item.url)) {
                    continue;
                }
                AppImageResCache cached = AppImageResCache.getImageFileCache(image.getKey());
                // Reuses the cached path only when the url is unchanged; getImageFileCache has
                // already returned null if that file is gone.
                String path = cached != null && item.url.equals(cached.getUrl()) ? cached.getDataPath() : null;
                if (path == null) {
                    File file = download(item.url, new File(dir, "image_" + image.getKey() + extension(item.url)));
                    if (file == null) {
                        continue;
                    }
                    path = file.getAbsolutePath();
                }
                // Written even when nothing was downloaded, so a changed type or scheme with the
                // same url still updates the record.
                AppImageResCache.putImageFileCache(image.getKey(),
                        new AppImageResCache(item.type, item.scheme, item.url, path));
            }
        }
        KLog.e("resource", "资源更新完成");
    }

    private ResourceConfig fetchConfig() throws IOException {
        Request request = new Request.Builder().url(ApiConstant.onThisMachine(IHostStatic.RESOURCE())).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body yields null, which load treats as nothing to do.
            if (!response.isSuccessful() || body == null) {
                KLog.e("resource", "资源配置请求失败" + response.code());
                return null;
            }
            HeartBaseResponse<ResourceConfig> result = new Gson().fromJson(body.string(),
                    new TypeToken<HeartBaseResponse<ResourceConfig>>() {
                    }.getType());
            // The envelope's result code must be 0; any other code also yields null.
            if (result == null || result.getResultCode() != 0) {
                KLog.e("resource", "资源配置错误" + (result == null ? "" : result.getMsg()));
                return null;
            }
            return result.getData();
        }
    }

    /**
     * Writes to a temporary file first, so a broken download never replaces a good file.
     */
    private File download(String url, File target) {
        // Bytes are streamed into target plus ".part", and the target itself is only touched after
        // the stream has been fully written.
        File part = new File(target.getPath() + ".part");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                KLog.e("resource", "下载失败" + response.code() + " " + url);
                return null;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // Any existing target is deleted before the rename. If that delete or the rename
            // fails, null is returned and the .part file stays on disk until the next download to
            // this target overwrites it.
            if (target.exists() && !target.delete() || !part.renameTo(target)) {
                return null;
            }
            return target;
        } catch (IOException | RuntimeException e) {
            KLog.e("resource", "下载失败" + url, e);
            // Removes the incomplete temporary file after a read or write error.
            part.delete();
            return null;
        }
    }

    private static String extension(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash && path.length() - dot <= 5 ? path.substring(dot) : "";
    }
}
