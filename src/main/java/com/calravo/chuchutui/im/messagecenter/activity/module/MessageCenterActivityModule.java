/*
 * Binds the message center view to the activity: provideView returns the activity itself, which
 * implements that view interface.
 */
package com.calravo.chuchutui.im.messagecenter.activity.module;

import com.calravo.chuchutui.im.messagecenter.activity.view.MessageCenterActivity;
import com.calravo.chuchutui.im.messagecenter.activity.view.MessageCenterView;

public class MessageCenterActivityModule {

    MessageCenterView provideView(MessageCenterActivity activity) {
        return activity;
    }
}
