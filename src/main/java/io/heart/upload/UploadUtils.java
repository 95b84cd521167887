/*
 * Uploads local files described by UploadModel to a server with OkHttp, wrapping each request in
 * an RxJava Observable or Single. Most public entries get connection details from the Parameter
 * stream that UpLoadConfig supplies; uploadCrashFile takes that stream from its caller. Each entry
 * hands the stream and the model to one of five builders. Each builder flatMaps a Parameter into
 * an Observable.create that builds a multipart POST, enqueues it on the shared OkHttp client and
 * maps the callback onto the emitter. The chat, diagnose, progress and crash builders authenticate
 * with a cookie plus a timestamp and an MD5 signature from getSign in the query string, while
 * uploadFile sends the token and device details as headers.
 */
package io.heart.upload;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.socks.library.KLog;

import io.heart.upload.func.OnRequestProgressListener;
import io.heart.upload.func.ProgressRequestBody;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传工具类
 */
public class UploadUtils {

    /**
     * Shared by every response callback, and those run on OkHttp's worker threads; Gson instances
     * are thread-safe, so one static instance serves concurrent uploads.
     */
    private static Gson mGson = new Gson();

    /**
     * Uploads every model in the list. For each Parameter the outer getParameter() emits,
     * concatMap replays the whole list, and flatMap then starts one uploadFile per model with its
     * own fresh getParameter() stream. The requests therefore run concurrently and results arrive
     * in completion order, not list order. One failed upload errors the merged stream, and flatMap
     * then disposes the uploads still running.
     */
    public static Observable<UploadModel> multiFileObserver(List<UploadModel> uploads) {
        return getParameter()
                .concatMap(parameter -> Observable.fromIterable(uploads))
                .flatMap(upload -> uploadFile(getParameter(), upload));
    }

    /**
     * Gathers the emitted models into one ArrayList in completion order once the merged stream
     * completes. An empty input list gives an empty result list, and any single failure fails the
     * Single instead of returning partial results.
     */
    public static Single<List<UploadModel>> multiFileSingle(List<UploadModel> uploads) {
        return multiFileObserver(uploads).collect(ArrayList::new, (lists, uploadModel) -> {
                    lists.add(uploadModel);
                }
        );
    }

    /**
     * Plain upload through uploadFile, which authenticates with headers; on success it emits the
     * same model instance without setting an upload key.
     */
    public static Observable<UploadModel> singleFile(UploadModel uploadModel) {
        return uploadFile(getParameter(), uploadModel);
    }

    /**
     * Unlike singleFile, this path signs the URL and posts with the cookie, and it reports write
     * progress to the listener; a null listener is allowed because the wrapper in
     * uploadFileWithProgress checks for it.
     */
    public static Observable<UploadModel> singleFileWithProgress(UploadModel uploadModel, OnRequestProgressListener listener) {
        return uploadFileWithProgress(getParameter(), uploadModel, listener);
    }

    /**
     * collect starts from the caller's own model and its accumulator does nothing, so the Single
     * yields that same instance once the upload completes. An upload error still fails the Single,
     * because collect passes errors through.
     */
    public static Single<UploadModel> singleFileSingle(UploadModel uploadModel) {
        return uploadFile(getParameter(), uploadModel).collect(() ->
                uploadModel, (model, model2) -> {
                });
    }

    /**
     * Same collect pattern over the chat upload. uploadChatFile calls setUploadKey on this very
     * instance before emitting it, so the returned model carries the server's key.
     */
    public static Single<UploadModel> singleChatSingle(UploadModel uploadModel) {
        return uploadChatFile(getParameter(), uploadModel).collect(() ->
                uploadModel, (model, model2) -> {
                });
    }

    /**
     * Diagnose counterpart of singleChatSingle; on success the returned instance has the upload
     * key set by uploadDiagnoseFile.
     */
    public static Single<UploadModel> singleDiagnoseSingle(UploadModel uploadModel) {
        return uploadDiagnoseFile(getParameter(), uploadModel).collect(() ->
                uploadModel, (model, model2) -> {
                });
    }

    /**
     * Observable form of the chat upload: on success it emits the model once, with its upload key
     * set, and then completes.
     */
    public static Observable<UploadModel> singleChatFile(UploadModel uploadModel) {
        return uploadChatFile(getParameter(), uploadModel);
    }

    /**
     * Observable form of the diagnose upload, emitting the model with its upload key once the
     * server returns a data value.
     */
    public static Observable<UploadModel> singleDiagnoseFile(UploadModel uploadModel) {
        return uploadDiagnoseFile(getParameter(), uploadModel);
    }

    /**
     * Builds the chat upload. Each Parameter becomes one POST to the CHAT URL. Observable.create
     * runs subscribe anew for each subscriber, so subscribing twice sends the file twice.
     */
    private static Observable<UploadModel> uploadChatFile(Observable<Parameter> parameterObservable, final UploadModel upload) {
        return parameterObservable.flatMap(new Function<Parameter, ObservableSource<UploadModel>>() {
            @Override
            public ObservableSource<UploadModel> apply(final Parameter parameter) throws Exception {
                if (parameter == null) {
                    return Observable.just(upload);
                }
                return Observable.create(new ObservableOnSubscribe<UploadModel>() {
                    @Override
                    public void subscribe(final ObservableEmitter<UploadModel> emitter) throws Exception {
                        // The token goes into the query string, the c value goes into a Cookie
                        // header, and uid is used only inside the signature.
                        String token = parameter.getT();
                        String cookie = String.format("c=%s", parameter.getC());
                        String uid = parameter.getUid();
                        // rt is Unix time in whole seconds. The same string is sent as the rt
                        // query parameter and passed to getSign, so the signed and the sent
                        // timestamp match.
                        String rt = String.valueOf(System.currentTimeMillis() / 1000);
                        String sign = getSign(rt, uid);
                        // 创建文件
                        File file = new File(upload.getLocalPath());
                        // A File-backed RequestBody opens the file only when OkHttp writes the
                        // body, so a missing or unreadable path shows up later as an IOException
                        // in onFailure, not here.
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // HttpUrl.parse returns null for an unparsable URL; the resulting
                        // exception is thrown inside subscribe, and Observable.create turns it
                        // into onError.
                        HttpUrl.Builder httpBuilder = HttpUrl.parse(parameter.getUrl(Parameter.CHAT)).newBuilder();
                        httpBuilder.addQueryParameter("t", token);
                        httpBuilder.addQueryParameter("_caller", "android");
                        httpBuilder.addQueryParameter("rt", rt);
                        httpBuilder.addQueryParameter("sign", sign);
                        httpBuilder.addQueryParameter("file_name", file.getName());
                        // Chat uploads always send the fixed operation "chat", while the diagnose,
                        // progress and crash builders take it from the model.
                        httpBuilder.addQueryParameter("operation", "chat");
                        // Entries from the model's map are appended after the fixed parameters.
                        // addQueryParameter appends and does not replace, so a map key such as "t"
                        // adds a second value next to the fixed one.
                        if (upload.getMap() != null && !upload.getMap().isEmpty()) {
                            for (Map.Entry<String, String> entry : upload.getMap().entrySet()) {
                                httpBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                            }
                        }

                        // One form part named "file". There is no userId field, unlike uploadFile;
                        // the uid reaches the server only inside the sign value.
                        RequestBody requestBody = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("file", file.getName(), fileBody)
                                .build();
                        Request request = new Request.Builder().addHeader("Cookie", cookie)
                                .url(httpBuilder.build())
                                .post(requestBody)
                                .build();
                        // enqueue runs the call on OkHttp's dispatcher, so both callbacks below
                        // run on a worker thread and emit from there.
                        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // Results are dropped once the subscriber has disposed; nothing
                                // here cancels the call itself, so the request still runs to the
                                // end.
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(e);
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                if (emitter != null && !emitter.isDisposed()) {
                                    if (response != null && response.body() != null) {
                                        // string() reads the whole body and closes it. It is read
                                        // once here, and every branch below uses this one string.
                                        String body = response.body().string();
                                        // Error path, taken for any status that is neither 2xx nor
                                        // a redirect. If the body parses, the server's msg becomes
                                        // the UploadException message.
                                        if (!response.isSuccessful() && !response.isRedirect()) {
                                            if (TextUtils.isEmpty(body)) {
                                                emitter.onError(new UploadException("Response 0 Length"));
                                                emitter.onComplete();
                                            } else {
                                                try {
                                                    // Parsed with its own try/catch, so malformed JSON
                                                    // becomes "Response Parser Error". Gson returns null
                                                    // for a whitespace-only body, which gives "File
                                                    // Token Error" instead.
                                                    BaseUploadResponse baseUploadResponse = mGson.fromJson(body, BaseUploadResponse.class);
                                                    if (baseUploadResponse != null) {
                                                        emitter.onError(new UploadException(baseUploadResponse.getMsg()));
                                                        emitter.onComplete();
                                                    } else {
                                                        emitter.onError(new UploadException("File Token Error"));
                                                        emitter.onComplete();
                                                    }
                                                } catch (Exception e) {
                                                    emitter.onError(new UploadException("Response Parser Error"));
                                                    emitter.onComplete();
                                                }
                                            }
                                        } else {
                                            // A successful status still needs a body that parses
                                            // and carries data before the upload counts as done.
                                            if (TextUtils.isEmpty(body)) {
                                                emitter.onError(new UploadException("response 0 length"));
                                                emitter.onComplete();
                                            } else {
                                                // The same body is parsed twice: as
                                                // BaseUploadResponse to confirm it is JSON and to
                                                // get msg, then as UploadChatResponse to get the
                                                // data value.
                                                BaseUploadResponse baseUploadResponse = parseOrNull(body, BaseUploadResponse.class);
                                                if (baseUploadResponse != null) {
                                                    UploadChatResponse uploadResponse = parseOrNull(body, UploadChatResponse.class);
                                                    // Success here depends only on a non-empty data
                                                    // string, which becomes the model's upload key;
                                                    // resultCode is not read on this path.
                                                    if (uploadResponse != null && !TextUtils.isEmpty(uploadResponse.getData())) {
                                                        upload.setUploadKey(uploadResponse.getData());
                                                        emitter.onNext(upload);
                                                    } else {
                                                        // When data is empty, the server's msg is used as
                                                        // the error text, and onComplete below runs after
                                                        // either branch.
                                                        emitter.onError(new UploadException(baseUploadResponse.getMsg()));
                                                    }
                                                    emitter.onComplete();
                                                } else {
                                                    emitter.onError(new UploadException("File Token Error"));
                                                    emitter.onComplete();
                                                }
                                            }
                                        }
                                    } else {
                                        // A null response body is reported as an IOException, the
                                        // same type that network failures get in onFailure.
                                        emitter.onError(new IOException("Response 0 Length"));
                                        emitter.onComplete();
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Same flow as uploadChatFile, with two differences: it posts to the NORMAL URL and takes
     * operation from the model. Success likewise needs a non-empty data value, which is stored as
     * the upload key.
     */
    private static Observable<UploadModel> uploadDiagnoseFile(Observable<Parameter> parameterObservable, final UploadModel upload) {
        return parameterObservable.flatMap(new Function<Parameter, ObservableSource<UploadModel>>() {
            @Override
            public ObservableSource<UploadModel> apply(final Parameter parameter) throws Exception {
                if (parameter == null) {
                    return Observable.just(upload);
                }
                return Observable.create(new ObservableOnSubscribe<UploadModel>() {
                    @Override
                    public void subscribe(final ObservableEmitter<UploadModel> emitter) throws Exception {
                        String token = parameter.getT();
                        String cookie = String.format("c=%s", parameter.getC());
                        String uid = parameter.getUid();
                        // Seconds-based timestamp, shared between the rt query parameter and the
                        // signature so both carry the same value.
                        String rt = String.valueOf(System.currentTimeMillis() / 1000);
                        String sign = getSign(rt, uid);
                        // 创建文件
                        File file = new File(upload.getLocalPath());
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // Unlike the chat builder, this one uses the NORMAL URL from Parameter.
                        HttpUrl.Builder httpBuilder = HttpUrl.parse(parameter.getUrl(Parameter.NORMAL)).newBuilder();
                        httpBuilder.addQueryParameter("t", token);
                        httpBuilder.addQueryParameter("_caller", "android");
                        httpBuilder.addQueryParameter("rt", rt);
                        httpBuilder.addQueryParameter("sign", sign);
                        httpBuilder.addQueryParameter("file_name", file.getName());
                        // The model's own operation is sent. The fixed and map parameters are all
                        // added with addQueryParameter, so duplicates appear as repeated keys.
                        httpBuilder.addQueryParameter("operation", upload.getOperation());
                        if (upload.getMap() != null && !upload.getMap().isEmpty()) {
                            for (Map.Entry<String, String> entry : upload.getMap().entrySet()) {
                                httpBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                            }
                        }

                        // A single "file" form part, built the same way as in the chat upload.
                        RequestBody requestBody = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("file", file.getName(), fileBody)
                                .build();
                        Request request = new Request.Builder()
                                .addHeader("Cookie", cookie)
                                .url(httpBuilder.build())
                                .post(requestBody)
                                .build();
                        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // Network or I/O failure, including an unreadable local file, is
                                // passed to the subscriber unchanged.
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(e);
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                if (emitter != null && !emitter.isDisposed()) {
                                    if (response != null && response.body() != null) {
                                        // The body is consumed once here; every branch below reads
                                        // this string.
                                        String body = response.body().string();
                                        if (!response.isSuccessful() && !response.isRedirect()) {
                                            if (TextUtils.isEmpty(body)) {
                                                emitter.onError(new UploadException("Response 0 Length"));
                                                emitter.onComplete();
                                            } else {
                                                try {
                                                    // On an error status a parsable body supplies the
                                                    // msg text; malformed JSON becomes "Response Parser
                                                    // Error".
                                                    BaseUploadResponse baseUploadResponse = mGson.fromJson(body, BaseUploadResponse.class);
                                                    if (baseUploadResponse != null) {
                                                        emitter.onError(new UploadException(baseUploadResponse.getMsg()));
                                                        emitter.onComplete();
                                                    } else {
                                                        emitter.onError(new UploadException("File Token Error"));
                                                        emitter.onComplete();
                                                    }
                                                } catch (Exception e) {
                                                    emitter.onError(new UploadException("Response Parser Error"));
                                                    emitter.onComplete();
                                                }
                                            }
                                        } else {
                                            if (TextUtils.isEmpty(body)) {
                                                emitter.onError(new UploadException("response 0 length"));
                                                emitter.onComplete();
                                            } else {
                                                // Two parses of one body: BaseUploadResponse gives
                                                // msg, and UploadChatResponse gives the data that
                                                // becomes the upload key.
                                                BaseUploadResponse baseUploadResponse = parseOrNull(body, BaseUploadResponse.class);
                                                if (baseUploadResponse != null) {
                                                    UploadChatResponse uploadResponse = parseOrNull(body, UploadChatResponse.class);
                                                    // Diagnose uploads reuse the chat response shape, so
                                                    // success again depends on a non-empty data value
                                                    // and not on resultCode.
                                                    if (uploadResponse != null && !TextUtils.isEmpty(uploadResponse.getData())) {
                                                        upload.setUploadKey(uploadResponse.getData());
                                                        emitter.onNext(upload);
                                                    } else {
                                                        emitter.onError(new UploadException(baseUploadResponse.getMsg()));
                                                    }
                                                    emitter.onComplete();
                                                } else {
                                                    emitter.onError(new UploadException("File Token Error"));
                                                    emitter.onComplete();
                                                }
                                            }
                                        }
                                    } else {
                                        emitter.onError(new IOException("Response 0 Length"));
                                        emitter.onComplete();
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Plain upload used by singleFile and multiFileObserver. It adds no query parameters or
     * signature; identity goes in headers and a userId form field, and success depends on
     * resultCode alone.
     */
    private static Observable<UploadModel> uploadFile(Observable<Parameter> parameterObservable, final UploadModel upload) {
        return parameterObservable.flatMap(parameter -> {
            if (parameter == null) {
                return Observable.just(upload);
            }
            return Observable.create(new ObservableOnSubscribe<UploadModel>() {
                @Override
                public void subscribe(final ObservableEmitter<UploadModel> emitter) throws Exception {
                    String token = parameter.getT();
                    String uid = parameter.getUid();
                    // The app version goes out as the app_version header; this builder uses no
                    // cookie or timestamp.
                    String version = parameter.getAppVersion();
                    // 创建文件
                    File file = new File(upload.getLocalPath());
                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The configured NORMAL URL is used as it stands, since nothing is added to
                    // this builder.
                    HttpUrl.Builder httpBuilder = HttpUrl.parse(parameter.getUrl(Parameter.NORMAL)).newBuilder();

                    // The userId field carries the same uid that is also sent below as the udid
                    // header.
                    RequestBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", file.getName(), fileBody)
                            .addFormDataPart("userId", uid)
                            .build();
                    Request.Builder requestBuilder = new Request.Builder();
                    // The token header is added only when the token is non-empty, so a request
                    // without a token still goes out, with just the device headers.
                    if (!TextUtils.isEmpty(token)) {
                        requestBuilder.addHeader("token", token);
                    }
                    // Device details come from android.os.Build: the model, the manufacturer and
                    // the OS release string.
                    Request request = requestBuilder
                            .addHeader("device_platform", "android")
                            .addHeader("udid", uid)
                            .addHeader("device_type", Build.MODEL)
                            .addHeader("device_brand", Build.MANUFACTURER)
                            .addHeader("os_version", Build.VERSION.RELEASE)
                            .addHeader("app_version", version)
                            .url(httpBuilder.build())
                            .post(requestBody)
                            .build();
                    OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(e);
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (emitter != null && !emitter.isDisposed()) {
                                if (response != null && response.body() != null) {
                                    String body = response.body().string();
                                    // Logs the raw response body at error level for every
                                    // response, including successful ones.
                                    KLog.e("UploadUtils", "上传图片接口返回------" + body);
                                    if (!response.isSuccessful() && !response.isRedirect()) {
                                        if (TextUtils.isEmpty(body)) {
                                            emitter.onError(new UploadException("Response 0 Length"));
                                            emitter.onComplete();
                                        } else {
                                            try {
                                                // Same error handling as the signed builders, except
                                                // that a body Gson maps to null reports "File Url
                                                // Error".
                                                BaseUploadResponse baseUploadResponse = mGson.fromJson(body, BaseUploadResponse.class);
                                                if (baseUploadResponse != null) {
                                                    emitter.onError(new UploadException(baseUploadResponse.getMsg()));
                                                } else {
                                                    emitter.onError(new UploadException("File Url Error"));
                                                }
                                                emitter.onComplete();
                                            } catch (Exception e) {
                                                emitter.onError(new UploadException("Response Parser Error"));
                                                emitter.onComplete();
                                            }
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(body)) {
                                            emitter.onError(new UploadException("response 0 length"));
                                            emitter.onComplete();
                                        } else {
                                            BaseUploadResponse baseUploadResponse = parseOrNull(body, BaseUploadResponse.class);
                                            if (baseUploadResponse != null) {
                                                // A resultCode of 0 is the only success value. The
                                                // model is emitted unchanged, because this path
                                                // reads no upload key from the body.
                                                if (baseUploadResponse.getResultCode() == 0) {
                                                    emitter.onNext(upload);
                                                    emitter.onComplete();
                                                } else {
                                                    emitter.onError(new UploadException(baseUploadResponse.getMsg()));
                                                    emitter.onComplete();
                                                }
                                            } else {
                                                // A body that parseOrNull cannot read, or that Gson
                                                // maps to null, fails with "File Url Error" even
                                                // though the status was successful.
                                                emitter.onError(new UploadException("File Url Error"));
                                                emitter.onComplete();
                                            }
                                        }
                                    }
                                } else {
                                    emitter.onError(new IOException("Response 0 Length"));
                                    emitter.onComplete();
                                }
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Signs the URL like the chat builder but uses the NORMAL URL and the model's operation. It
     * wraps the multipart body in a ProgressRequestBody that reports to requestListener, and
     * success depends on resultCode 0.
     */
    private static Observable<UploadModel> uploadFileWithProgress(Observable<Parameter> parameterObservable, final UploadModel upload, OnRequestProgressListener requestListener) {
        return parameterObservable.flatMap(new Function<Parameter, ObservableSource<UploadModel>>() {
            @Override
            public ObservableSource<UploadModel> apply(final Parameter parameter) throws Exception {
                if (parameter == null) {
                    return Observable.just(upload);
                }
                return Observable.create(new ObservableOnSubscribe<UploadModel>() {
                    @Override
                    public void subscribe(final ObservableEmitter<UploadModel> emitter) throws Exception {
                        String token = parameter.getT();
                        String cookie = String.format("c=%s", parameter.getC());
                        String uid = parameter.getUid();
                        // The same seconds value goes into both the rt query parameter and the
                        // sign computed from it.
                        String rt = String.valueOf(System.currentTimeMillis() / 1000);
                        String sign = getSign(rt, uid);
                        // 创建文件
                        File file = new File(upload.getLocalPath());
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        HttpUrl.Builder httpBuilder = HttpUrl.parse(parameter.getUrl(Parameter.NORMAL)).newBuilder();
                        httpBuilder.addQueryParameter("t", token);
                        httpBuilder.addQueryParameter("_caller", "android");
                        httpBuilder.addQueryParameter("rt", rt);
                        httpBuilder.addQueryParameter("sign", sign);
                        httpBuilder.addQueryParameter("file_name", file.getName());
                        httpBuilder.addQueryParameter("operation", upload.getOperation());
                        if (upload.getMap() != null && !upload.getMap().isEmpty()) {
                            for (Map.Entry<String, String> entry : upload.getMap().entrySet()) {
                                httpBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                            }
                        }

                        // The multipart has two parts built from the same file: the named "file"
                        // part and an extra part whose Content-Disposition gives only a filename,
                        // typed application/octet-stream.
                        MultipartBody multipartBody = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("file", file.getName(), fileBody)
                                .addPart(Headers.of("Content-Disposition", "form-data; filename=" + file.getName()),
                                        RequestBody.create(MediaType.parse("application/octet-stream"), file)
                                )
                                .build();
                        // Forwards progress and finish events to the caller's listener and checks
                        // it for null each time, so callers may pass none.
                        ProgressRequestBody requestBody = new ProgressRequestBody(multipartBody, new OnRequestProgressListener() {
                            @Override
                            public void onRequestProgress(long current, long total) {
                                if (requestListener != null) {
                                    requestListener.onRequestProgress(current, total);
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (requestListener != null) {
                                    requestListener.onFinish();
                                }
                            }
                        });
                        // The wrapping ProgressRequestBody is posted instead of the multipart
                        // itself, so the body is written through the wrapper that reports
                        // progress.
                        Request request = new Request.Builder().addHeader("Cookie", cookie)
                                .url(httpBuilder.build())
                                .post(requestBody)
                                .build();
                        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(e);
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Callback results are discarded once the subscriber has disposed;
                                // the progress listener is outside this check.
                                if (emitter != null && !emitter.isDisposed()) {
                                    if (response != null && response.body() != null) {
                                        String body = response.body().string();
                                        if (!response.isSuccessful() && !response.isRedirect()) {
                                            if (TextUtils.isEmpty(body)) {
                                                emitter.onError(new UploadException("Response 0 Length"));
                                                emitter.onComplete();
                                            } else {
                                                try {
                                                    BaseUploadResponse baseUploadResponse = mGson.fromJson(body, BaseUploadResponse.class);
                                                    if (baseUploadResponse != null) {
                                                        emitter.onError(new UploadException(baseUploadResponse.getMsg()));
                                                    } else {
                                                        emitter.onError(new UploadException("File Url Error"));
                                                    }
                                                    emitter.onComplete();
                                                } catch (Exception e) {
                                                    emitter.onError(new UploadException("Response Parser Error"));
                                                    emitter.onComplete();
                                                }
                                            }
                                        } else {
                                            if (TextUtils.isEmpty(body)) {
                                                emitter.onError(new UploadException("response 0 length"));
                                                emitter.onComplete();
                                            } else {
                                                BaseUploadResponse baseUploadResponse = parseOrNull(body, BaseUploadResponse.class);
                                                if (baseUploadResponse != null) {
                                                    // Success needs resultCode 0, as in uploadFile; no
                                                    // upload key is read from the response.
                                                    if (baseUploadResponse.getResultCode() == 0) {
                                                        emitter.onNext(upload);
                                                        emitter.onComplete();
                                                    } else {
                                                        emitter.onError(new UploadException(baseUploadResponse.getMsg()));
                                                        emitter.onComplete();
                                                    }
                                                } else {
                                                    emitter.onError(new UploadException("File Url Error"));
                                                    emitter.onComplete();
                                                }
                                            }
                                        }
                                    } else {
                                        emitter.onError(new IOException("Response 0 Length"));
                                        emitter.onComplete();
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Builds the request signature. rt.substring(2) drops the first two characters, so rt
     * "1234567890" signs as "34567890"; with uid "42" the hashed input is "android4234567890"
     * followed by the fixed suffix.
     */
    private static String getSign(String rt, String uid) {
        String sign = "";
        try {
            sign = md5("android" + uid + rt.substring(2, rt.length()) + "SIGN_SALT_PLACEHOLDER");
            // md5 already emits lowercase hex, so toLowerCase leaves the value unchanged.
            sign = sign.toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * The only Parameter source for the public entries. Each call returns whatever UpLoadConfig
     * supplies, and multiFileObserver calls it once for the list and once more per model.
     */
    private static Observable<Parameter> getParameter() {
        return UpLoadConfig.getParameter();
    }

    /**
     * Returns null instead of throwing, so callers handle malformed JSON and a null Gson result in
     * one check.
     */
    private static <T> T parseOrNull(String body, Class<T> type) {
        try {
            return mGson.fromJson(body, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Hex MD5 of the string. A null or empty input returns "" without hashing.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // The & 0xff mask turns the signed byte into 0..255: byte -1 becomes 255 and "ff",
                // while byte 10 becomes "a" and is padded to "0a". The 16 digest bytes give 32 hex
                // characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 上传crash文件
     */
    public static Observable<UploadModel> uploadCrashFile(Observable<Parameter> parameterObservable, final UploadModel uploadModel) {

        // Unlike the other builders, this one is public and takes its Parameter stream from the
        // caller. It signs with the literal "crash" in place of a uid, sends the model's operation
        // and map, and succeeds on resultCode 0.
        return parameterObservable.flatMap(new Function<Parameter, ObservableSource<UploadModel>>() {
            @Override
            public ObservableSource<UploadModel> apply(final Parameter parameter) throws Exception {

                if (parameter == null) {
                    return Observable.just(uploadModel);
                }
                return Observable.create(new ObservableOnSubscribe<UploadModel>() {
                    @Override
                    public void subscribe(final ObservableEmitter<UploadModel> emitter) throws Exception {
                        String token = parameter.getT();
                        String cookie = String.format("c=%s", parameter.getC());
                        String rt = String.valueOf(System.currentTimeMillis() / 1000);
                        // The literal "crash" stands where the uid goes in getSign, so no user id
                        // is part of this request.
                        String sign = getSign(rt, "crash");
                        // 创建文件
                        File file = new File(uploadModel.getLocalPath());
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // Posts to the NORMAL URL with the same signed query scheme as
                        // uploadFileWithProgress.
                        HttpUrl.Builder httpBuilder = HttpUrl.parse(parameter.getUrl(Parameter.NORMAL)).newBuilder();
                        httpBuilder.addQueryParameter("t", token);
                        httpBuilder.addQueryParameter("_caller", "android");
                        httpBuilder.addQueryParameter("rt", rt);
                        httpBuilder.addQueryParameter("sign", sign);
                        httpBuilder.addQueryParameter("file_name", file.getName());
                        httpBuilder.addQueryParameter("operation", uploadModel.getOperation());
                        if (uploadModel.getMap() != null && !uploadModel.getMap().isEmpty()) {
                            for (Map.Entry<String, String> entry : uploadModel.getMap().entrySet()) {
                                httpBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                            }
                        }

                        RequestBody requestBody = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("file", file.getName(), fileBody)
                                .build();
                        // Cookie authentication with the c value, as in the other signed builders;
                        // there is no progress wrapper here.
                        Request request = new Request.Builder().addHeader("Cookie", cookie)
                                .url(httpBuilder.build())
                                .post(requestBody)
                                .build();
                        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(e);
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                if (emitter != null && !emitter.isDisposed()) {
                                    // The body is read once into a string, and the branches below
                                    // use only that string.
                                    if (response != null && response.body() != null) {
                                        String body = response.body().string();
                                        if (!response.isSuccessful() && !response.isRedirect()) {
                                            if (TextUtils.isEmpty(body)) {
                                                emitter.onError(new UploadException("Response 0 Length"));
                                                emitter.onComplete();
                                            } else {
                                                try {
                                                    // A parsable body on an error status supplies the
                                                    // msg text; malformed JSON becomes "Response Parser
                                                    // Error".
                                                    BaseUploadResponse baseUploadResponse = mGson.fromJson(body, BaseUploadResponse.class);
                                                    if (baseUploadResponse != null) {
                                                        emitter.onError(new UploadException(baseUploadResponse.getMsg()));
                                                    } else {
                                                        emitter.onError(new UploadException("File Url Error"));
                                                    }
                                                    emitter.onComplete();
                                                } catch (Exception e) {
                                                    emitter.onError(new UploadException("Response Parser Error"));
                                                    emitter.onComplete();
                                                }
                                            }
                                        } else {
                                            if (TextUtils.isEmpty(body)) {
                                                emitter.onError(new UploadException("response 0 length"));
                                                emitter.onComplete();
                                            } else {
                                                BaseUploadResponse baseUploadResponse = parseOrNull(body, BaseUploadResponse.class);
                                                if (baseUploadResponse != null) {
                                                    // A resultCode of 0 counts as success, and the
                                                    // caller's model is emitted unchanged.
                                                    if (baseUploadResponse.getResultCode() == 0) {
                                                        emitter.onNext(uploadModel);
                                                        emitter.onComplete();
                                                    } else {
                                                        emitter.onError(new UploadException(baseUploadResponse.getMsg()));
                                                        emitter.onComplete();
                                                    }
                                                } else {
                                                    emitter.onError(new UploadException("File Url Error"));
                                                    emitter.onComplete();
                                                }
                                            }
                                        }
                                    } else {
                                        // A null response body is reported as an IOException,
                                        // matching the failure type from onFailure.
                                        emitter.onError(new IOException("Response 0 Length"));
                                        emitter.onComplete();
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
