package com.tencent.imsdk;

import java.util.List;

/** Stand-in for the Tencent IM SDK 3.x TIMMessageListener. */
public interface TIMMessageListener {
    /** Returning true stops the SDK from handing the messages to later listeners. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
