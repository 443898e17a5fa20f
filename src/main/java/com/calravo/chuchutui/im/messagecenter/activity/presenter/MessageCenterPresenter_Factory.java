/*
 * Creates message center presenters: each get or newInstance call constructs a new presenter
 * through its package-private constructor and passes it through the members injector before
 * returning it.
 */
package com.calravo.chuchutui.im.messagecenter.activity.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MessageCenterPresenter_Factory implements Factory {

    private final MembersInjector<MessageCenterPresenter> membersInjector;

    /**
     * Same as newInstance, so every call yields a separate, freshly injected presenter.
     */
    @Override
    public Object get() {
        return this.newInstance();
    }

    public MessageCenterPresenter_Factory(MembersInjector<MessageCenterPresenter> membersInjector) {
        // Non-null injector required; the assert is active only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public MessageCenterPresenter newInstance() {
        return MembersInjectors.injectMembers(
                membersInjector, new MessageCenterPresenter()
        );
    }

    public static Factory<MessageCenterPresenter> create(MembersInjector<MessageCenterPresenter> membersInjector) {
        return new MessageCenterPresenter_Factory(membersInjector);
    }
}
