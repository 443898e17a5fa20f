package com.calravo.chuchutui.im.messagecenter.activity.subcomponent;

import com.calravo.chuchutui.im.messagecenter.activity.view.MessageCenterActivity;

import dagger.android.AndroidInjector;

/**
 * Per-activity injector; its Builder takes the MessageCenterActivity instance that the activity
 * module then exposes as the view.
 */
public interface MessageCenterActivitySubcomponent extends AndroidInjector<MessageCenterActivity> {

    abstract class Builder extends AndroidInjector.Builder<MessageCenterActivity> {

    }
}
