/*
 * Single callback receiving a TypingStatus; ListenerDispatcher holds at most one such listener at
 * a time.
 */
package com.calravo.imlib.core.callback;

import com.calravo.imlib.core.message.TypingStatus;

/**********************************************************************************
 * : 人工和机器人的typing的监听
 *
 ******************************************************************************************/
public interface TypingStatusListener {

    void onTypingStatus(TypingStatus typingStatus);
}
