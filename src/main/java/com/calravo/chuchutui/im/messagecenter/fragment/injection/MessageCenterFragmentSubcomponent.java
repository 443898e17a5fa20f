/*
 * Dagger subcomponent that injects a MessageCenterFragment, with the nested abstract Builder that
 * Dagger uses to create it.
 */
package com.calravo.chuchutui.im.messagecenter.fragment.injection;

import com.calravo.chuchutui.im.messagecenter.fragment.view.MessageCenterFragment;

import dagger.android.AndroidInjector;

/**
 * 类描述： 消息中心 Fragment 注入Component入口
 */
public interface MessageCenterFragmentSubcomponent extends AndroidInjector<MessageCenterFragment>{
    abstract class Builder extends AndroidInjector.Builder<MessageCenterFragment> {
    }
}
