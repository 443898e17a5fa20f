/*
 * Creates a new image message for the given path, copying width and height from the source message
 * and, for a path that isn't empty and doesn't start with "http", replacing them with the local
 * file's real pixel size.
 */
package com.calravo.imlib.ui.message;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.calravo.imlib.core.message.ImageMessage;

/**
 * 生成用于显示的图片消息: 本地图片的宽高从文件中读出
 */
public class ImageMessageFactory {

    public static ImageMessage create(Context context, ImageMessage message, String imagePath) {
        ImageMessage imageMessage = ImageMessage.obtain(imagePath);
        imageMessage.setWidth(message.getWidth());
        imageMessage.setHeight(message.getHeight());
        if (!TextUtils.isEmpty(imagePath) && !imagePath.startsWith("http")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes bounds only, so no pixels are loaded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath.replace("file://", ""), options);
            // A failed decode keeps the source message's sizes.
            if (options.outWidth > 0 && options.outHeight > 0) {
                imageMessage.setWidth(options.outWidth);
                imageMessage.setHeight(options.outHeight);
            }
        }
        return imageMessage;
    }
}
