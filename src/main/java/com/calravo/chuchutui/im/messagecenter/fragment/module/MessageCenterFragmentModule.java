/*
 * Binds the fragment's message center view, a different interface from the activity's one of the
 * same name, to the fragment itself.
 */
package com.calravo.chuchutui.im.messagecenter.fragment.module;

import com.calravo.chuchutui.im.messagecenter.fragment.view.MessageCenterFragment;
import com.calravo.chuchutui.im.messagecenter.fragment.view.MessageCenterView;

public class MessageCenterFragmentModule {

    MessageCenterView provideView(MessageCenterFragment fragment) {
        return fragment;
    }
}
