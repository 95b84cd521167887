/*
 * Reads an image file from disk and, if it decodes as a nine-patch, sets it as a view's
 * stretchable background.
 */
package io.heart.heart_imageload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 九宫格工具
 * */
public class NinePatchImageLoader {

    public static void load(String path,View view) throws FileNotFoundException {
        if(view == null || view.getContext() == null || view.getResources() == null){
            return;
        }
        if(path.startsWith("file://")){
            path = path.substring(7);
        }
        // A missing file throws to the caller, and a null path throws NullPointerException. The
        // stream is closed after decoding.
        FileInputStream inputStream = new FileInputStream(path);
        Bitmap bitmap;
        try{
            bitmap = BitmapFactory.decodeStream(inputStream);
        }finally {
            try{
                inputStream.close();
            }catch (IOException ignored){
            }
        }
        // Applied only when the decoded bitmap carries nine-patch chunk data. An ordinary image or
        // an undecodable file leaves the background unchanged. The empty Rect gives zero padding.
        if(bitmap != null && bitmap.getNinePatchChunk() != null){
            Drawable drawable = new NinePatchDrawable(view.getResources(), bitmap, bitmap.getNinePatchChunk(), new Rect(), null);
            view.setBackground(drawable);
        }
    }

}
