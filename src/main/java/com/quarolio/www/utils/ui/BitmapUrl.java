package com.quarolio.www.utils.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 图片工具：按地址加载图片，图片转字节
 */
public class BitmapUrl {

    /**
     * @param url http或本地文件(file://)地址
     * @return 图片，加载失败为null
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        // Try-with-resources closes the stream; decodeStream returns null for data it cannot
        // decode, so null covers both unreadable and undecodable input.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e("BitmapUrl", url, e);
            return null;
        }
    }

    /**
     * @return 图片的PNG字节
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
