/*
 * Dagger factory that builds a new MessageCenterModel on every get() and runs the members injector
 * on it before returning it.
 */
package com.calravo.chuchutui.im.messagecenter.fragment.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ModelFactory implements Factory<MessageCenterModel> {
    private final MembersInjector<MessageCenterModel> membersInjector;

    public ModelFactory(MembersInjector<MessageCenterModel> membersInjector) {
        // The assert is checked only when the JVM runs with assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public MessageCenterModel get() {
        // Nothing is cached, so each call injects a separate instance.
        return MembersInjectors.injectMembers(membersInjector, new MessageCenterModel());
    }

    public static Factory<MessageCenterModel> create(MembersInjector<MessageCenterModel> membersInjector) {
        return new ModelFactory(membersInjector);
    }
}
