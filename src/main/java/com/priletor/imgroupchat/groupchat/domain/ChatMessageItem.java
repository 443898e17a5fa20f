/*
 * Wraps one TIMMessage as a list item whose view type is the class name of the adapter or delegate
 * that draws it. The type is resolved once, in the private constructor reached through create,
 * from the message's first element only. Custom elements are decoded from UTF-8 JSON and routed by
 * their numeric type field. position is a plain mutable index that the item never sets itself.
 */
package com.priletor.imgroupchat.groupchat.domain;

import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.core.widget.recyclerview.ItemData;
import com.priletor.imgroupchat.groupchat.adapter.AudioMessageDelegate;
import com.priletor.imgroupchat.groupchat.adapter.DefaultMessageDelegate;
import com.priletor.imgroupchat.groupchat.adapter.FileMessageDelegate;
import com.priletor.imgroupchat.groupchat.adapter.ImageMessageAdapter;
import com.priletor.imgroupchat.groupchat.adapter.TextMessageAdapter;
import com.priletor.imgroupchat.groupchat.adapter.TipsMessageAdapter;
import com.priletor.imgroupchat.groupchat.adapter.UgcVideoMessageAdapter;
import com.priletor.imgroupchat.groupchat.adapter.VideoMessageAdapter;
import com.priletor.imgroupchat.groupchat.adapter.delegate.CustomFileDelegate;
import com.priletor.imgroupchat.groupchat.adapter.delegate.EmptyMessageDelegate;
import com.priletor.imgroupchat.groupchat.adapter.delegate.ImageMessageDelegate;
import com.priletor.imgroupchat.groupchat.adapter.delegate.ProductMessageDelegate;
import com.priletor.imgroupchat.groupchat.adapter.delegate.TrainMessageDelegate;
import com.priletor.imgroupchat.groupchat.adapter.delegate.TrainSignDelegate;
import com.priletor.imgroupchat.groupchat.adapter.delegate.VideoMessageDelegate;
import com.calravo.core.utils.log.LogUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 每个对话消息
 *
 */

public class ChatMessageItem implements ItemData{

    private TIMMessage message;
    /**
     * Fixed at construction; later changes to the message's elements do not change it.
     */
    private String viewType;
    private int position;

    private static String TAG = ChatMessageItem.class.getSimpleName();

    private ChatMessageItem(TIMMessage msg) {
        message = msg;
        viewType = resolveViewType(msg);
    }

    public static ChatMessageItem create(TIMMessage timMessage){
        return new ChatMessageItem(timMessage);
    }

    @Override
    public String getViewType() {
        return viewType;
    }

    public TIMMessage getMessage() {
        return message;
    }

    /**
     * 根据消息元素类型确定视图类型
     * @param message
     */
    private String resolveViewType(TIMMessage message) {
        // Only element 0 is inspected, so a message with several elements is routed by its first
        // one.
        TIMElem elem = message.getElement(0);
        String type = "";
        switch (elem.getType()) {
            // Text and Face share the text adapter.
            case Text:
            case Face:
                type = TextMessageAdapter.class.getName();
                break;
            case Image:
                type = ImageMessageAdapter.class.getName();
                break;
            case Sound:
                type = AudioMessageDelegate.class.getName();
                break;
            case Video:
                type = VideoMessageAdapter.class.getName();
                break;
            // GroupTips, GroupSystem, SNSTips and ProfileTips all map to TipsMessageAdapter; any
            // element type not listed falls to DefaultMessageDelegate.
            case GroupTips:
                type = TipsMessageAdapter.class.getName();
                break;
            case File:
                type =  FileMessageDelegate.class.getName();
                break;
            case Custom:
                type = resolveCustomViewType(message);
                break;
            case UGC:
                type = UgcVideoMessageAdapter.class.getName();
                break;
            case GroupSystem:
                type = TipsMessageAdapter.class.getName();
                break;
            case SNSTips:
                type = TipsMessageAdapter.class.getName();
                break;
            case ProfileTips:
                type = TipsMessageAdapter.class.getName();
                break;
            default:
                type = DefaultMessageDelegate.class.getName();
                break;
        }
        return type;
    }

    /**
     * Decodes the custom element's bytes as UTF-8, parses them into BaseCustomData and maps its
     * type: 1 to ImageMessageDelegate, 2 to VideoMessageDelegate, 3 to CustomFileDelegate, 4 to
     * EmptyMessageDelegate, 5 to ProductMessageDelegate, 519004 to TrainSignDelegate, and 519001,
     * 519002, 519003 and 519005 to TrainMessageDelegate. For example, a payload whose type is
     * 519004 returns TrainSignDelegate's name. Any other type ends in DefaultMessageDelegate. So
     * does any exception on the way, such as a failed cast or a null parse result; the exception
     * is logged first.
     */
    private static String resolveCustomViewType(TIMMessage message) {
        try {
            TIMCustomElem customElem = (TIMCustomElem) message.getElement(0);
            BaseCustomData msgData = ParamsCodec.fromJson(new String(customElem.getData(), "UTF-8"), BaseCustomData.class);
            if (msgData.getType() == 1) {
                return ImageMessageDelegate.class.getName();
            } else if (msgData.getType() == 4) {
                return EmptyMessageDelegate.class.getName();
            } else if (msgData.getType() == 2) {
                return VideoMessageDelegate.class.getName();
            } else if (msgData.getType() == 3) {
                return CustomFileDelegate.class.getName();
            } else if (msgData.getType() == 519001) {
                return TrainMessageDelegate.class.getName();
            } else if (msgData.getType() == 519002) {
                return TrainMessageDelegate.class.getName();
            } else if (msgData.getType() == 519003) {
                return TrainMessageDelegate.class.getName();
            } else if (msgData.getType() == 519004) {
                return TrainSignDelegate.class.getName();
            } else if (msgData.getType() == 519005) {
                return TrainMessageDelegate.class.getName();
            } else if (msgData.getType() == 5) {
                return ProductMessageDelegate.class.getName();
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "processs custom message exception:" + e.getMessage());
        }
        return DefaultMessageDelegate.class.getName();
    }

    public int getPosition() {
        return position;
    }

    /**
     * Holds whatever index the caller sets; the item never updates it itself.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
