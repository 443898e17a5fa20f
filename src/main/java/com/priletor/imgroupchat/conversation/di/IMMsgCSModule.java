/*
 * Dagger module that provides IMMsgCSFragment itself as the conversation view.
 */
package com.priletor.imgroupchat.conversation.di;

import com.priletor.imgroupchat.conversation.fragment.IMMsgCSFragment;
import com.priletor.imgroupchat.conversation.fragment.ConversationContract;

public class IMMsgCSModule {

    public ConversationContract.ConversationView provideView(final IMMsgCSFragment fragment) {
        return fragment;
    }
}
