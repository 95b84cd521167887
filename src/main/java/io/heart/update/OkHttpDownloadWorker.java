/*
 * Downloads the update package synchronously with a plain OkHttp client and writes it to the given
 * file, reporting progress and completion through the DownloadWorker base. A status outside 200 to
 * 299 ends the download with an exception instead of a file.
 */
package io.heart.update;

import io.heart.kit_update.base.DownloadWorker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDownloadWorker extends DownloadWorker {
    private static OkHttpClient sOkClient = new OkHttpClient();
    @Override
    protected void download(String apkUrl, File saveFile) throws Exception {

        Request request = new Request.Builder()
                .url(apkUrl)
                .get().build();
        Call call = sOkClient.newCall(request);
        // Removes any earlier copy before the request; the output stream below also opens in
        // overwrite mode.
        saveFile.delete();
        Response response = call.execute();
        int code = response.code();
        if(code >=200 && code < 300) {
            // OkHttp gives -1 here when the server sends no length.
            long total = response.body().contentLength();
            InputStream stream = response.body().byteStream();
            OutputStream fos = new FileOutputStream(saveFile,false);
            int len;
            byte[] buf = new byte[8192];
            int current = 0;
            long time = System.currentTimeMillis();
            while((len = stream.read(buf)) != -1){
                fos.write(buf, 0, len);
                fos.flush();
                current += len;
                // Progress is sent for a chunk only when more than 1000 ms have passed since
                // copying began.
                if(System.currentTimeMillis() - time > 1000){
                    sendDownloadProgress(current, total);
                }
            }
            sendDownloadComplete(saveFile);
        }else{
            throw new RuntimeException("下载失败");
        }
    }
}
