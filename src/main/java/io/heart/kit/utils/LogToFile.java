/*
 * Appends timestamped lines to the file given to init, but only when init turned debug mode on;
 * until init runs, mIsDebug is false and write does nothing. Each write opens the file in append
 * mode, writes one line and closes it, so no handle is held between calls.
 */
package io.heart.kit.utils;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogToFile {
    private static String mFile;
    private static boolean mIsDebug;
    /**
     * A single formatter shared by all writes, giving local time down to milliseconds.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss:SSS");
    public static void init(boolean isDebug,String file){
        mIsDebug=isDebug;
        mFile=file;
    }
    public static void write(String str){
        writeToFile(str);
    }
    private static void writeToFile(String str) {
        if (!mIsDebug) {
            /**不是debug版本不写文件*/
            return;
        }
        Date date = new Date(System.currentTimeMillis());
        String content ="time= " +simpleDateFormat.format(date)+" msg = "+str+"\n";
        BufferedWriter bufferedWriter = null;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(mFile, true);
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream));
            bufferedWriter.write(content);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    // Closing flushes the BufferedWriter; without it the line could stay in the
                    // buffer and never reach the file.
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
