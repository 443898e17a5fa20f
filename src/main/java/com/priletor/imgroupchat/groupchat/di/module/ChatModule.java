/*
 * Supplies the chat screen's View2 contract by returning the IMChatActivity instance itself.
 */
package com.priletor.imgroupchat.groupchat.di.module;

import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.groupchat.presenter.GroupChatContract.View2;

public class ChatModule {
    View2 provideView(IMChatActivity activity) {
        return activity;
    }
}
