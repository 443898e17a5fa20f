/*
 * Dagger factory that creates a new MessageCenterPresenter on each get() and runs the members
 * injector on it before returning it.
 */
package com.calravo.chuchutui.im.messagecenter.fragment.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * MessageCenterPresenter 的注入工厂
 */
public final class PresenterFactory implements Factory<MessageCenterPresenter> {
    private final MembersInjector<MessageCenterPresenter> membersInjector;

    public PresenterFactory(MembersInjector<MessageCenterPresenter> membersInjector) {
        // The assert is checked only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public MessageCenterPresenter get() {
        // Nothing is cached, so every get() returns a separate presenter.
        return MembersInjectors.injectMembers(membersInjector, new MessageCenterPresenter());
    }

    public static Factory<MessageCenterPresenter> create(MembersInjector<MessageCenterPresenter> membersInjector) {
        return new PresenterFactory(membersInjector);
    }
}
