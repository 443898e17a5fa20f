/*
 * Creates message center models: each request constructs a fresh instance with the no-argument
 * constructor, runs the supplied members injector on it, then hands it out.
 */
package com.calravo.chuchutui.im.messagecenter.activity.model;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MessageCenterModel_Factory implements Factory {

    private final MembersInjector<MessageCenterModel> membersInjector;

    /**
     * Every call builds and injects a new model; nothing is cached between calls.
     */
    @Override
    public Object get() {
        return this.newInstance();
    }

    public MessageCenterModel_Factory(MembersInjector<MessageCenterModel> membersInjector) {
        // The injector must be non-null; the assert checks this only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public MessageCenterModel newInstance() {
        return MembersInjectors.injectMembers(
                membersInjector, new MessageCenterModel()
        );
    }

    public static Factory<MessageCenterModel> create(MembersInjector<MessageCenterModel> membersInjector) {
        return new MessageCenterModel_Factory(membersInjector);
    }
}
