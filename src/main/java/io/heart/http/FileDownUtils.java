/*
 * Downloads a file through the default Retrofit instance, writes the response stream to a local
 * path and emits that path when done.
 */
package io.heart.http;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownUtils {


    /**
     * 下载文件
     */
    public static Observable<String> downFile(String fileUrl, String savePath) {
        // An exception thrown by writeFile inside map reaches the subscriber through onError.
        return RetrofitFactory.getRetrofit().create(IDownService.class).download(fileUrl).map(responseBody -> {
            writeFile(responseBody.byteStream(), savePath);
            return savePath;
        });
    }

    /**
     * 写入文件
     */
    private static void writeFile(InputStream inputStream, String localPath) {
        int len;
        byte[] bytes = new byte[1024];
        FileOutputStream fos;
        File rFile = new File(localPath);
        if (rFile.exists()) {
            rFile.delete();
        }
        try {
            fos = new FileOutputStream(rFile);
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((len = inputStream.read(bytes)) != -1) {
                fos.write(bytes, 0, len);
            }
            inputStream.close();
            fos.close();
        } catch (FileNotFoundException e) {
            // Both kinds of I/O failure are rethrown as UserRuntimeException carrying only the
            // message.
            throw new UserRuntimeException(e.getMessage());
        } catch (IOException e) {
            throw new UserRuntimeException(e.getMessage());
        }
    }
}
