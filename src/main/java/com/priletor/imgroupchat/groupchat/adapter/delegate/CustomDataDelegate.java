/*
 * Turns the byte payload of a custom instant-messaging element into a typed object and hands it to
 * a subclass to display. bindContent decodes the bytes as UTF-8 JSON. parseData picks the class to
 * build from the subclass's type argument. bind then receives the result, which is null when
 * decoding fails.
 */
package com.priletor.imgroupchat.groupchat.adapter.delegate;

import android.util.Log;

import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.groupchat.adapter.BaseMessageAdapter;
import com.priletor.imgroupchat.groupchat.domain.BaseCustomData;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.tencent.imsdk.TIMCustomElem;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CustomDataDelegate<T extends BaseCustomData> extends BaseMessageAdapter<TIMCustomElem> {

    private String tag = CustomDataDelegate.class.getSimpleName();

    @Override
    protected void bindContent(ViewHolder holder, ChatMessageItem chatMessageItem, int position,TIMCustomElem message) {
        bind(holder,chatMessageItem,position,parseData(message.getData()));
    }

    /**
     * Returns null when decoding throws an IOException, so every bind implementation must accept a
     * null payload.
     */
    private T parseData(byte[] customData) {
        T data = null;
        try {
            String json = new String(customData, "UTF-8");
            Class<T> clazz = null;
            // 获得当前类型的带有泛型信息的父类
            Type type = getClass().getGenericSuperclass();
            // 会把 super class 的那个带泛型的截取出来
            if (type instanceof ParameterizedType) {
                // Reads the first type argument of the direct superclass, e.g. CustomFileMsgData
                // for CustomFileDelegate; if that superclass carries no type arguments, clazz
                // stays null.
                clazz =  (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            data = ParamsCodec.parse(json, clazz);
        } catch (IOException e1) {
            Log.e(tag, "parse json error");
        }
        return data;
    }

    public abstract void bind(ViewHolder viewHolder, ChatMessageItem item, int position,T data);

}
