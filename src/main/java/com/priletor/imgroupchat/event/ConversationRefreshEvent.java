/*
 * A singleton Observable. onRefresh notifies its observers synchronously on the calling thread and
 * passes no argument.
 */
package com.priletor.imgroupchat.event;

import java.util.Observable;

/** Tells observers that the IM conversations were refreshed (after logging in to IM). */
public class ConversationRefreshEvent extends Observable {
    private static final ConversationRefreshEvent INSTANCE = new ConversationRefreshEvent();

    private ConversationRefreshEvent() {
    }

    public static ConversationRefreshEvent getInstance() {
        return INSTANCE;
    }

    public void onRefresh() {
        // setChanged is required here. Without it notifyObservers returns without calling anyone.
        setChanged();
        notifyObservers();
    }
}
