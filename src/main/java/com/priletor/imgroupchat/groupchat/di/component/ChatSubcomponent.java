/*
 * Dagger Android injector for IMChatActivity; the abstract Builder lets Dagger generate the code
 * that builds it.
 */
package com.priletor.imgroupchat.groupchat.di.component;

import com.priletor.imgroupchat.groupchat.IMChatActivity;

import dagger.android.AndroidInjector;

public interface ChatSubcomponent extends AndroidInjector<IMChatActivity> {
    public abstract class Builder extends AndroidInjector.Builder<IMChatActivity> {

    }

}
