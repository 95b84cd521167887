/*
 * Collects crash reports in one log file and sends them to a server when it asks for them. A
 * single shared instance keeps the application context set by getInstance, so getInstance must run
 * before write or report. write appends the time, app and device details and the stack trace to
 * crash/crash.log under the external cache directory. report asks the crash service whether to
 * collect. If it says yes, upload sends the log file, then uploadKey passes the returned key to
 * diagnose, and the log is deleted once that call succeeds.
 */
package io.heart.repair;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.socks.library.KLog;

import io.heart.http.HttpException;
import io.heart.http.NetObserver;
import io.heart.http.RetrofitFactory;
import io.heart.kit.origin.BaseApp;
import io.heart.upload.IOperate;
import io.heart.upload.UpLoadConfig;
import io.heart.upload.UploadModel;
import io.heart.upload.UploadUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

public class Crash {

    /**
     * Created eagerly; every getInstance call overwrites its context, so the most recent caller's
     * application context is the one used.
     */
    private static final Crash INSTANCE = new Crash();
    private Context context;

    private Crash() {
    }

    public static Crash getInstance(Context context) {
        // Storing the application context rather than the caller's context keeps the singleton
        // from holding on to an activity.
        INSTANCE.context = context.getApplicationContext();
        return INSTANCE;
    }

    public void write(final Throwable throwable) {
        // Each call starts its own thread, so the caller, such as a crash handler, does not wait
        // on disk I/O.
        new Thread() {
            @Override
            public void run() {
                File extDir = context.getExternalCacheDir();

                // getExternalCacheDir returns null when shared storage is unavailable; the crash
                // is then dropped silently.
                if (extDir == null) {
                    return;
                }
                File dir = new File(extDir.getAbsolutePath() + File.separator + "crash");

                if (!dir.exists()) {
                    if (!dir.mkdirs()) {
                        return;
                    }
                }

                long current = System.currentTimeMillis();
                // The timestamp only goes into the log text; the file name is fixed, so every
                // crash piles up in the same file.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(current));
                File file = new File(dir, "crash.log");

                PrintWriter pw;
                try {
                    // Opening the FileWriter in append mode keeps earlier reports; any failure
                    // here or in the package lookup is caught below and only printed.
                    pw = new PrintWriter(new BufferedWriter(new FileWriter(file, true)));
                    PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                    pw.println("发生异常时间：" + time);
                    pw.println("应用版本：" + pi.versionName);
                    pw.println("应用版本号：" + pi.versionCode);
                    pw.println("android版本号：" + Build.VERSION.RELEASE);
                    pw.println("android版本号API：" + Build.VERSION.SDK_INT);
                    pw.println("手机制造商:" + Build.MANUFACTURER);
                    pw.println("手机型号：" + Build.MODEL);
                    // The stack trace follows the header lines, so each entry reads as a header
                    // block and then its trace.
                    throwable.printStackTrace(pw);
                    // Closing flushes the BufferedWriter; without it the buffered text would not
                    // reach the file.
                    pw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void report() {
        KLog.d("report....");
        // Runs the request on the io scheduler and handles the result on the main thread; errors
        // are only logged and nothing is uploaded.
        RetrofitFactory.getRetrofit(ICrashService.baseUrl()).create(ICrashService.class).crash()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<CrashResponse>() {

                    @Override
                    public void onError(HttpException e) {
                        KLog.d(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CrashResponse crashResponse) {
                        // isData acts as the server's switch: only true triggers the file upload.
                        if (crashResponse.isData()) {
                            upload();
                        }
                    }
                });
    }

    private void upload() {
        // null when no context has been set or the cache directory cannot be resolved; the file
        // itself may still not exist.
        File file = getFile();
        if(null == file){
            return;
        }
        UploadModel uploadModel = new UploadModel.Builder()
                .withFileType(UploadModel.FILE)
                .withOperation(IOperate.CRASH)
                .withLocalPath(getFile().getAbsolutePath())
                .build2(BaseApp.getApplication());
        UploadUtils.uploadCrashFile(UpLoadConfig.getParameter(), uploadModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<UploadModel>() {
                    @Override
                    public void onError(HttpException e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadModel uploadModel) {
                        if(uploadModel != null){
                            // The key identifies the uploaded file to the diagnose call, together
                            // with the OS release, device model and current epoch milliseconds as
                            // a string.
                            uploadKey(uploadModel.getUploadKey());
                        }
                    }
                });
    }

    private void uploadKey(String uploadKey){
        try {
            RetrofitFactory.getRetrofit(ICrashService.baseUrl()).create(ICrashService.class).
                    diagnose(uploadKey,Build.VERSION.RELEASE,Build.MODEL,System.currentTimeMillis()+"")
            .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetObserver<ResponseBody>() {
                        @Override
                        public void onError(HttpException e) {
                            // On failure deletion is only scheduled for JVM exit, so the log
                            // survives until the process ends.
                            getFile().deleteOnExit();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            // Removing the log after a confirmed report stops the same crashes
                            // from being sent again on the next report.
                            getFile().delete();
                        }
                    });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the same crash/crash.log path that write uses; a null cache directory raises an
     * exception that is caught and turned into null.
     */
    private File getFile() {
        if(context == null){
            return null;
        }
        try {
            return new File(context.getExternalCacheDir().getAbsolutePath() +
                    File.separator + "crash" +
                    File.separator +"crash.log");
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    private String getFilePath() {
       return context.getExternalCacheDir().getAbsolutePath() + File.separator + "crash" + File.separator +"crash.log";
    }

}
