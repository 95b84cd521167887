/*
 * Reads a text file from the app's assets into one string, for use as JSON content.
 */
package com.fenvenix.modulemain.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    /**
     * 获取assets文件夹的json文件里面的内容
     *
     * @param context     上下文
     * @param assetsName json文件名
     * @return json文件里面的内容
     */
    public String getJson(Context context, String assetsName) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open(assetsName)));
            String line = null;
            // Lines are appended with no separator, so line breaks are dropped; JSON survives this
            // because breaks there are only whitespace.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
